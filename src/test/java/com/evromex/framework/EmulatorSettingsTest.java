/*
 * Checks how EmulatorSettings.toInt packs its flags into low bits and its quality level above
 * them.
 */
package com.evromex.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmulatorSettingsTest {

	@Test
	public void toIntCarriesTheFlagsAndTheQuality() {
		EmulatorSettings settings = new EmulatorSettings();
		assertEquals(0, settings.toInt());
		settings.loadSavFiles = true;
		settings.zapperEnabled = true;
		settings.quality = 2;
		// loadSavFiles gives 1, zapperEnabled 8 and quality 2 shifted by four gives 32, so 41; the
		// two other flags then add 2 and 4 for 47.
		assertEquals(1 | 8 | 2 << 4, settings.toInt());
		settings.saveSavFiles = true;
		settings.historyEnabled = true;
		assertEquals(1 | 2 | 4 | 8 | 2 << 4, settings.toInt());
	}
}
