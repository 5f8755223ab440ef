/*
 * Declares the engine adapter type, which has no methods to implement.
 */
package com.xforceplus.ultraman.adapter.elasticsearch.service;

public interface EngineAdapterService {
}
