/*
 * Implements master storage; its constructor takes a transaction manager, data source, JSON
 * mapper, executor, entity class engine, a millisecond timeout and period and initial times, and
 * keeps none of them.
 */
package com.xforceplus.ultraman.oqsengine.plus.master.mysql;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.xforceplus.ultraman.metadata.engine.EntityClassEngine;

import java.util.concurrent.ExecutorService;

import javax.sql.DataSource;

import org.springframework.transaction.PlatformTransactionManager;

public class SQLMasterStorage implements MasterStorage {

    public SQLMasterStorage(PlatformTransactionManager transactionManager, DataSource dataSource, ObjectMapper mapper,
            ExecutorService executorService, EntityClassEngine engine, long timeoutMs, long periodTime, long initTime) {
    }
}
