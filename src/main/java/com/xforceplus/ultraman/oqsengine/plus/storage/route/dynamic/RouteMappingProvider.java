/*
 * Declares the lookup from a routing key to a data source name.
 */
package com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic;

public interface RouteMappingProvider {

    String getDataSourceName(String key);
}
