/*
 * Checks that EmulatorException takes its message either from a string resource resolved through a
 * Context or from the text it was built with, and that the NES Core singleton can be obtained.
 */
package com.evromex.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.dorvarex.nes.R;
import com.evromex.nes1.Core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmulatorExceptionTest {

	@Test
	public void messageComesFromResourcesOrFromTheException() {
		Context context = RuntimeEnvironment.getApplication();
		// The id is resolved against the test application's resources, so this text must match the
		// string resource.
		assertEquals("Unable to load the game",
				new EmulatorException(R.string.act_emulator_load_game_failed).getMessage(context));
		assertEquals("broken", new EmulatorException("broken").getMessage(context));
	}

	@Test
	public void coreLoadsItsLibrary() {
		assertNotNull(Core.getInstance());
	}
}
