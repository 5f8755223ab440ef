/*
 * Declares an entity class engine type with an empty body.
 */
package com.xforceplus.ultraman.metadata.engine;

public class EntityClassEngine {
}
