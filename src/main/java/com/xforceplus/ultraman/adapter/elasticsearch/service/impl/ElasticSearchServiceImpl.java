/*
 * Implements the engine adapter type with an empty class body.
 */
package com.xforceplus.ultraman.adapter.elasticsearch.service.impl;

import com.xforceplus.ultraman.adapter.elasticsearch.service.EngineAdapterService;

public class ElasticSearchServiceImpl implements EngineAdapterService {
}
