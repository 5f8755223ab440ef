/*
 * Declares the master storage type, which has no methods.
 */
package com.xforceplus.ultraman.oqsengine.plus.master.mysql;

public interface MasterStorage {
}
