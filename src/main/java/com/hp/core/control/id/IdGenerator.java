/*
 * Source of successive long ids, created per key by AutoIdGeneratorFactroy.
 */
package com.hp.core.control.id;

public interface IdGenerator {

	long getNextValue();
}
