/*
 * Maps routing keys to data source names and unknown keys to the default entry: with default
 * mapped to master and tenant to second, key tenant gives second and any other key gives master.
 */
package com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic;

import java.util.Map;

public class DynamicRouteMappingProvider implements RouteMappingProvider {

    private final Map<String, String> mapping;

    public DynamicRouteMappingProvider(Map<String, String> mapping) {
        this.mapping = mapping;
    }

    @Override
    public String getDataSourceName(String key) {
        return mapping.getOrDefault(key, mapping.get("default"));
    }
}
