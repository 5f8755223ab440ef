/*
 * Declares the callback that receives each fetched batch of change messages.
 */
package com.xforceplus.ultraman.cdc.core;

import com.alibaba.otter.canal.protocol.Message;

public interface SourceDataConsumer {

    void consume(Message message);
}
