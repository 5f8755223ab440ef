/*
 * Declares a change source's lifecycle: start, repeated produce calls, then stop.
 */
package com.xforceplus.ultraman.cdc.core;

public interface SourceDataProducer {

    void start();

    void produce(SourceDataConsumer consumer);

    void stop();
}
