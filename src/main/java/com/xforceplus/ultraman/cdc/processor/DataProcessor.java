/*
 * Declares the handler for one changed row, given its table and event type.
 */
package com.xforceplus.ultraman.cdc.processor;

import java.util.Map;

public interface DataProcessor {

    void process(String table, String eventType, Map<String, Object> values);
}
