/*
 * Implements the transport executor; its constructor takes the data source package and route
 * mapping provider and keeps neither.
 */
package com.xforceplus.ultraman.oqsengine.plus.storage.route.index;

import com.xforceplus.ultraman.oqsengine.plus.common.datasource.DataSourcePackage;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic.RouteMappingProvider;

public class ElasticsearchTransportExecutor implements TransportExecutor {

    public ElasticsearchTransportExecutor(DataSourcePackage dataSourcePackage, RouteMappingProvider routeMappingProvider) {
    }
}
