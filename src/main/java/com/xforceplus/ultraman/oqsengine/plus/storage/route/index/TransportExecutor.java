/*
 * Declares the transport executor type, which has no methods.
 */
package com.xforceplus.ultraman.oqsengine.plus.storage.route.index;

public interface TransportExecutor {
}
