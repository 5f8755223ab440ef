/*
 * Builds one Hikari pool per JDBC URL listed in datasource-<profile> resource bundles, keyed by
 * property name.
 */
package com.xforceplus.ultraman.oqsengine.plus.common.datasource;

import com.zaxxer.hikari.HikariDataSource;

import java.util.ResourceBundle;

public class DataSourceFactory {

    public static DataSourcePackage build(boolean readOnly, boolean registerMbeans, String[] profiles) {
        DataSourcePackage dataSourcePackage = new DataSourcePackage();
        // No profiles means the default bundle only; a name repeated in a later profile replaces
        // the earlier pool, and a missing bundle throws MissingResourceException.
        for (String profile : profiles.length == 0 ? new String[] {"default"} : profiles) {
            ResourceBundle settings = ResourceBundle.getBundle("datasource-" + profile);
            for (String name : settings.keySet()) {
                HikariDataSource dataSource = new HikariDataSource();
                dataSource.setJdbcUrl(settings.getString(name));
                dataSource.setReadOnly(readOnly);
                dataSource.setRegisterMbeans(registerMbeans);
                dataSourcePackage.put(name, dataSource);
            }
        }
        return dataSourcePackage;
    }
}
