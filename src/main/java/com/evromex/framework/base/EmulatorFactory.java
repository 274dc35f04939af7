/*
 * Single-method interface handing an Emulator instance to its callers.
 */
package com.evromex.framework.base;

import com.evromex.framework.Emulator;

public interface EmulatorFactory {

	Emulator getEmulatorInstance();
}
