/*
 * Logs each changed row at info level as table, event type and its column entries joined by
 * commas.
 */
package com.xforceplus.ultraman.cdc.processor.impl;

import com.xforceplus.ultraman.cdc.processor.DataProcessor;

import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultDataProcessor implements DataProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultDataProcessor.class);

    @Override
    public void process(String table, String eventType, Map<String, Object> values) {
        // Entries print as key=value in map order, for example oqs.item INSERT id=1, name=apple.
        LOGGER.info("{} {} {}", table, eventType, values.entrySet().stream().map(Object::toString).collect(Collectors.joining(", ")));
    }
}
