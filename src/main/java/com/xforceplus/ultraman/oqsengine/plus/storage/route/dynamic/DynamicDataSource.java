/*
 * Routes each connection request by a per-thread key: the key is mapped to a data source name,
 * which selects one of the package's data sources.
 */
package com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic;

import com.xforceplus.ultraman.oqsengine.plus.common.datasource.DataSourcePackage;

import java.util.HashMap;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {

    /**
     * A key stays set on its thread until replaced, so callers reset it, as the test does with
     * null.
     */
    private static final ThreadLocal<String> ROUTING_KEY = new ThreadLocal<>();

    private final RouteMappingProvider routeMappingProvider;

    public DynamicDataSource(DataSourcePackage dataSourcePackage, RouteMappingProvider routeMappingProvider) {
        this.routeMappingProvider = routeMappingProvider;
        setTargetDataSources(new HashMap<>(dataSourcePackage));
    }

    public static void setRoutingKey(String key) {
        ROUTING_KEY.set(key);
    }

    @Override
    protected Object determineCurrentLookupKey() {
        return routeMappingProvider.getDataSourceName(ROUTING_KEY.get());
    }
}
