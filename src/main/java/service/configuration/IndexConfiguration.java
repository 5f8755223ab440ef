/*
 * Sets up the Elasticsearch side: a transport executor given the dynamic.index.routing map as its
 * route mapping, plus the Elasticsearch adapter service, which takes no constructor arguments.
 */
package service.configuration;

import com.xforceplus.ultraman.adapter.elasticsearch.service.EngineAdapterService;
import com.xforceplus.ultraman.adapter.elasticsearch.service.impl.ElasticSearchServiceImpl;
import com.xforceplus.ultraman.oqsengine.plus.common.datasource.DataSourceFactory;
import com.xforceplus.ultraman.oqsengine.plus.common.datasource.DataSourcePackage;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic.DynamicRouteMappingProvider;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic.RouteMappingProvider;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.index.ElasticsearchTransportExecutor;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.index.TransportExecutor;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class IndexConfiguration {

    @Bean
    public TransportExecutor transportExecutor(@Value("#{${dynamic.index.routing}}") Map<String, String> dynamic, Environment env) {

        // Builds its own datasource package with the same flags and active profiles as the
        // relational data source, separate from the one inside dynamicDataSource. The routing
        // property uses the same SpEL map syntax, so a value like {'a':'b'} yields a one-entry
        // map.
        DataSourcePackage dataSourcePackage = DataSourceFactory.build(false, false, env.getActiveProfiles());
        RouteMappingProvider routeMappingProvider = new DynamicRouteMappingProvider(dynamic);

        return new ElasticsearchTransportExecutor(dataSourcePackage, routeMappingProvider);
    }

    @Bean
    public EngineAdapterService engineAdapterService() {
        return new ElasticSearchServiceImpl();
    }
}
