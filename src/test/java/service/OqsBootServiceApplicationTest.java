/*
 * Checks that connections follow the per-thread routing key, and that captured row changes from
 * the subscribed schema reach the log while changes to another schema do not.
 */
package service;

import com.xforceplus.ultraman.oqsengine.plus.storage.route.dynamic.DynamicDataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(properties = "dynamic.datasource.routing={'default':'master','tenant':'second'}")
@ExtendWith(OutputCaptureExtension.class)
class OqsBootServiceApplicationTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void routesConnectionsByTheThreadsKey() {
        // With no key set, the default entry routes to master, whose current database is oqs.
        assertThat(jdbc.queryForObject("SELECT DATABASE()", String.class)).isEqualTo("oqs");
        DynamicDataSource.setRoutingKey("tenant");
        assertThat(jdbc.queryForObject("SELECT DATABASE()", String.class)).isEqualTo("other");
        // Clears the key so later work on this thread routes to the default again.
        DynamicDataSource.setRoutingKey(null);
    }

    @Test
    void processesRowChangesOfSubscribedTablesOnly(CapturedOutput output) throws InterruptedException {
        jdbc.batchUpdate("INSERT INTO other.item VALUES (1, 'pear')", "DELETE FROM other.item",
                "INSERT INTO item VALUES (1, 'apple')", "UPDATE item SET name = 'plum'", "DELETE FROM item");
        // Polls up to 100 times at 100 ms, about ten seconds, until the delete from the last
        // statement is logged.
        for (int i = 0; i < 100 && !output.getOut().contains("oqs.item DELETE"); i++) {
            Thread.sleep(100);
        }
        // The update and delete lines both show the row as it was after the update, name=plum.
        assertThat(output.getOut()).contains("oqs.item INSERT id=1, name=apple", "oqs.item UPDATE id=1, name=plum",
                "oqs.item DELETE id=1, name=plum").doesNotContain("other.item");
    }
}
