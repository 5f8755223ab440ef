/*
 * Runs an embedded Canal server for one destination built from the properties reader, then pulls
 * batches of row changes and acknowledges each one after the consumer has handled it. start() must
 * run before produce(), since it sets the client identity that every fetch and ack uses.
 */
package com.xforceplus.ultraman.cdc.core;

import com.alibaba.otter.canal.instance.manager.CanalInstanceWithManager;
import com.alibaba.otter.canal.instance.manager.model.Canal;
import com.alibaba.otter.canal.protocol.ClientIdentity;
import com.alibaba.otter.canal.protocol.Message;
import com.alibaba.otter.canal.server.embedded.CanalServerWithEmbedded;
import com.xforceplus.ultraman.cdc.reader.CanalPropertiesReader;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;

public class CanalDataProducer implements SourceDataProducer {

    @Autowired
    private CanalPropertiesReader canalPropertiesReader;

    private final CanalServerWithEmbedded server = new CanalServerWithEmbedded();

    private ClientIdentity clientIdentity;

    @Override
    public void start() {
        Canal canal = canalPropertiesReader.canal();
        // Every destination the server asks for gets an instance with the same configuration and
        // table filter.
        server.setCanalInstanceGenerator(destination -> new CanalInstanceWithManager(canal, canalPropertiesReader.getFilter()));
        server.start();
        server.start(canal.getName());
        clientIdentity = new ClientIdentity(canal.getName(), (short) 1001);
        server.subscribe(clientIdentity);
    }

    @Override
    public void produce(SourceDataConsumer consumer) {
        Message message = server.getWithoutAck(clientIdentity, canalPropertiesReader.getBatchSize(), 100L, TimeUnit.MILLISECONDS);
        // An id of -1 is an empty batch, so nothing is consumed or acknowledged; if consume
        // throws, the batch stays unacknowledged.
        if (message.getId() != -1) {
            consumer.consume(message);
            server.ack(clientIdentity, message.getId());
        }
    }

    @Override
    public void stop() {
        server.stop();
    }
}
