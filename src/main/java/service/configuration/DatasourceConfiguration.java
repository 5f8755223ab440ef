/*
 * Builds the relational storage layer: a routing data source over the datasources built for the
 * active profiles, a Spring transaction manager on top of it, and a SQL master storage. The master
 * storage combines both with a JSON mapper, the shared fork-join pool and an entity class engine.
 * Routing rules come from the dynamic.datasource.routing property.
 */
package service.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.xforceplus.ultraman.metadata.engine.EntityClassEngine;
import com.xforceplus.ultraman.oqsengine.plus.common.datasource.DataSourceFactory;
import com.xforceplus.ultraman.oqsengine.plus.common.datasource.DataSourcePackage;
import com.xforceplus.ultraman.oqsengine.plus.master.mysql.MasterStorage;
import com.xforceplus.ultraman.oqsengine.plus.master.mysql.SQLMasterStorage;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic.DynamicDataSource;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic.DynamicRouteMappingProvider;
import com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic.RouteMappingProvider;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

@Configuration
public class DatasourceConfiguration {


    private String DATA_SOURCES = "dataSources";

    /**
     * The #{${...}} form makes Spring evaluate the property text as a SpEL map literal, so a value
     * like {'a':'b'} yields a one-entry map. That map becomes the route mapping, while the
     * datasource package is built from the active profiles with both boolean flags false.
     */
    @Bean
    public DynamicDataSource dynamicDataSource(@Value("#{${dynamic.datasource.routing}}") Map<String, String> dynamic, Environment env) {
        DataSourcePackage dataSourcePackage = DataSourceFactory.build(false, false, env.getActiveProfiles());
        RouteMappingProvider routeMappingProvider = new DynamicRouteMappingProvider(dynamic);
        return new DynamicDataSource(dataSourcePackage ,routeMappingProvider);
    }

    /**
     * This bean is created only when no other PlatformTransactionManager bean exists, so
     * masterStorage receives whichever one the context holds.
     */
    @ConditionalOnMissingBean(PlatformTransactionManager.class)
    @Bean(name = "springTransactionManager")
    public PlatformTransactionManager transactionManager(@Autowired DynamicDataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    /**
     * Exposes the JVM-wide shared ForkJoinPool rather than a new pool, so tasks submitted by
     * masterStorage share threads with every other commonPool user in the process.
     */
    @Bean
    public ExecutorService commonPool() {
        return ForkJoinPool.commonPool();
    }

    @Bean
    public EntityClassEngine entityClassEngine() {
        return new EntityClassEngine();
    }

    @Bean
    @DependsOn(value = "dynamicDataSource")
    public MasterStorage masterStorage(
                                       PlatformTransactionManager executor,
                                       DynamicDataSource ds,
                                       ObjectMapper mapper, @Qualifier("commonPool") ExecutorService executorService,
                                       EntityClassEngine engine,
                                       @Value("${xplat.oqsengine.sdk.schema.schedule.init:300}") long initTime,
                                       @Value("${xplat.oqsengine.sdk.schema.schedule.period:60}") long periodTime) {
        // The fixed 30000 is passed alongside the two schedule settings, which default to 300 for
        // init and 60 for period when unset.
        return new SQLMasterStorage( executor, ds
                , mapper, executorService, engine,30000L, periodTime, initTime);
    }
}
