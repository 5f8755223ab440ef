/*
 * Maps data source names to data sources, as DataSourceFactory fills it.
 */
package com.xforceplus.ultraman.oqsengine.plus.common.datasource;

import java.util.HashMap;

import javax.sql.DataSource;

public class DataSourcePackage extends HashMap<String, DataSource> {
}
