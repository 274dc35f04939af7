/*
 * Contract for one emulator core. EmulatorActivity calls start, then loadGame, then emulateFrame
 * and renderFrame once per frame, with setKeyPressed between frames. It calls saveState before
 * stop and loadState after a fresh start and loadGame. Profiles come from autoDetectGfx and
 * autoDetectSfx.
 */
package com.evromex.framework;

import android.content.Context;
import android.graphics.Bitmap;

import com.evromex.framework.ui.gamegallery.GameDescription;

import java.io.File;

public interface Emulator {

	EmulatorInfo getInfo();

	GfxProfile autoDetectGfx(GameDescription gameDescription);

	SfxProfile autoDetectSfx(GameDescription gameDescription);

	void start(GfxProfile gfx, SfxProfile sfx, EmulatorSettings settings);

	void loadGame(GameDescription game);

	void setKeyPressed(int key, boolean pressed);

	void emulateFrame();

	void renderFrame(Bitmap bitmap);

	/**
	 * @return the file that keeps the game's saved state of the slot
	 */
	File getSlotFile(Context context, GameDescription game, int slot);

	void saveState(File slotFile);

	void loadState(File slotFile);

	void stop();
}
