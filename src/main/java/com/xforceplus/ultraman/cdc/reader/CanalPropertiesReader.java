/*
 * Holds the Canal connection and capture settings for one MySQL server, plus the destination name,
 * batch size and table filter that the producer uses. The constructor fixes the start point at the
 * server's current binlog file and position, so only changes made after construction are captured.
 */
package com.xforceplus.ultraman.cdc.reader;

import com.alibaba.otter.canal.instance.manager.model.Canal;
import com.alibaba.otter.canal.instance.manager.model.CanalParameter;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class CanalPropertiesReader extends CanalParameter {

    private String destination;

    private int batchSize = 1000;

    private String filter;

    public CanalPropertiesReader(String host, int port, String username, String password) {
        setDbAddresses(List.of(new InetSocketAddress(host, port)));
        setDbUsername(username);
        setDbPassword(password);
        setMemoryStorageRawEntry(false);
        // queryForMap needs exactly one row, so a server that reports no master status makes
        // construction fail.
        Map<String, Object> status = new JdbcTemplate(new DriverManagerDataSource("jdbc:mysql://" + host + ":" + port, username, password))
                .queryForMap("SHOW MASTER STATUS");
        setMasterLogfileName((String) status.get("File"));
        setMasterLogfileOffest(((Number) status.get("Position")).longValue());
        setIndexMode(IndexMode.MEMORY_META_FAILBACK);
    }

    public Canal canal() {
        Canal canal = new Canal();
        canal.setName(destination);
        canal.setCanalParameter(this);
        return canal;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    @Override
    public void setDataDir(String dataDir) {
        super.setDataDir(dataDir);
        setMetaMode(MetaMode.LOCAL_FILE);
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setSlaveId(int slaveId) {
        // The cast selects the inherited long overload; without it this method would call itself.
        setSlaveId((long) slaveId);
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
