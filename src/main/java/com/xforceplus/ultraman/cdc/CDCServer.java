/*
 * Runs the change-capture loop: once the application is ready it starts the producer, has it hand
 * batches to the consumer again and again until shutdown clears the flag, then stops the producer.
 */
package com.xforceplus.ultraman.cdc;

import com.xforceplus.ultraman.cdc.core.SourceDataConsumer;
import com.xforceplus.ultraman.cdc.core.SourceDataProducer;

import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;

public class CDCServer {

    @Autowired
    private SourceDataProducer sourceDataProducer;

    @Autowired
    private SourceDataConsumer sourceDataConsumer;

    /**
     * Volatile so the looping thread sees the write made by stop().
     */
    private volatile boolean running = true;

    @Async
    @EventListener(ApplicationReadyEvent.class)
    public void run() {
        sourceDataProducer.start();
        while (running) {
            // Shutdown takes effect only after the current produce call returns.
            sourceDataProducer.produce(sourceDataConsumer);
        }
        sourceDataProducer.stop();
    }

    @PreDestroy
    public void stop() {
        running = false;
    }
}
