/*
 * Flattens each Canal message into per-table change records and hands every row to the data
 * processor, keyed as database.table with its change type, for example oqs.item and INSERT.
 */
package com.xforceplus.ultraman.cdc.core;

import com.alibaba.otter.canal.connector.core.consumer.CommonMessage;
import com.alibaba.otter.canal.connector.core.util.MessageUtil;
import com.alibaba.otter.canal.protocol.Message;
import com.xforceplus.ultraman.cdc.processor.DataProcessor;

import org.springframework.beans.factory.annotation.Autowired;

public class CanalDataConsumer implements SourceDataConsumer {

    @Autowired
    private DataProcessor dataProcessor;

    @Override
    public void consume(Message message) {
        for (CommonMessage change : MessageUtil.convert(message)) {
            // Records without row data are skipped.
            if (null != change.getData()) {
                change.getData().forEach(row -> dataProcessor.process(change.getDatabase() + "." + change.getTable(), change.getType(), row));
            }
        }
    }
}
