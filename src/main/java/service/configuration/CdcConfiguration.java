/*
 * Registers the change-data-capture beans: a Canal connection settings reader built from
 * cdc.connect properties, a server that is created only after that reader, and default producer,
 * consumer and processor implementations. The producer, consumer and processor are built with no
 * arguments here.
 */
package service.configuration;

import com.xforceplus.ultraman.cdc.CDCServer;
import com.xforceplus.ultraman.cdc.core.CanalDataConsumer;
import com.xforceplus.ultraman.cdc.core.CanalDataProducer;
import com.xforceplus.ultraman.cdc.core.SourceDataConsumer;
import com.xforceplus.ultraman.cdc.core.SourceDataProducer;
import com.xforceplus.ultraman.cdc.processor.DataProcessor;
import com.xforceplus.ultraman.cdc.processor.impl.DefaultDataProcessor;
import com.xforceplus.ultraman.cdc.reader.CanalPropertiesReader;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

@Configuration
public class CdcConfiguration {
    /**
     * Host, username, password, destination, batchSize and subscribeFilter have no defaults, so
     * startup fails if any of them is unset; port falls back to 3306, slaveId to 99 and dataDir to
     * an empty string.
     */
    @Bean
    public CanalPropertiesReader canalPropertiesReader(
            @Value("${cdc.connect.host}") String masterHost,
            @Value("${cdc.connect.port:3306}") int masterPort,
            @Value("${cdc.connect.username}") String userName,
            @Value("${cdc.connect.password}") String password,
            @Value("${cdc.connect.destination}") String destination,
            @Value("${cdc.connect.dataDir:}") String dataDir,
            @Value("${cdc.connect.batchSize}") int batchSize,
            @Value("${cdc.connect.slaveId:99}") int slaveId,
            @Value("${cdc.connect.subscribeFilter}") String filter
    ) {
        CanalPropertiesReader canalPropertiesReader = new CanalPropertiesReader(masterHost, masterPort, userName, password);
        canalPropertiesReader.setDestination(destination);
        // An empty or absent dataDir skips the setter, which leaves the reader's own value in
        // place.
        if (null != dataDir && !dataDir.isEmpty()) {
            canalPropertiesReader.setDataDir(dataDir);
        }
        // Only a positive batch size is applied; for example batchSize=0 skips the setter and the
        // reader keeps its default.
        if (batchSize > 0) {
            canalPropertiesReader.setBatchSize(batchSize);
        }
        canalPropertiesReader.setSlaveId(slaveId);
        canalPropertiesReader.setFilter(filter);
        return canalPropertiesReader;
    }

    /**
     * DependsOn forces the settings reader to be created before the server, which takes no
     * constructor arguments.
     */
    @Bean
    @DependsOn("canalPropertiesReader")
    public CDCServer cdcServer() {
        return new CDCServer();
    }

    @Bean
    public SourceDataProducer sourceDataProducer() {
        return new CanalDataProducer();
    }

    @Bean
    public SourceDataConsumer sourceDataConsumer() {
        return new CanalDataConsumer();
    }

    @Bean
    public DataProcessor dataProcessor() {
        return new DefaultDataProcessor();
    }
}
