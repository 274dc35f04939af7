/*
 * Hosts one running game. onCreate stacks a TextView over an ImageView, starts the emulator, loads
 * the game from the intent's data path and, if requested, a saved slot. The activity itself is the
 * Runnable posted to a main-thread handler: each run emulates, draws and reposts. onPause saves
 * state to a cache file and stops the core; onResume restarts it and restores from that file. Key
 * events go through the keyboard profile to the emulator.
 */
package com.evromex.framework.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evromex.framework.Emulator;
import com.evromex.framework.EmulatorApplication;
import com.evromex.framework.EmulatorException;
import com.evromex.framework.EmulatorSettings;
import com.evromex.framework.GfxProfile;
import com.evromex.framework.KeyboardProfile;
import com.evromex.framework.ui.gamegallery.GameDescription;

import java.io.File;

/**
 * Runs the game of the intent's file on screen; EXTRA_SLOT names a saved slot to load.
 */
public abstract class EmulatorActivity extends Activity implements Runnable {
	public static final String EXTRA_SLOT = "slot";

	public Emulator emulator;
	public GameDescription game;
	public GfxProfile gfxProfile;
	public Bitmap frame;
	public ImageView screen;
	public TextView message;
	/**
	 * Incremented once per emulated frame and never reset here.
	 */
	public int framesRun;
	private KeyboardProfile keyboardProfile;
	/**
	 * Null until the first onPause. onResume restores from it and onDestroy deletes it.
	 */
	private File pausedState;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public abstract Emulator getEmulatorInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		screen = new ImageView(this);
		message = new TextView(this);
		root.addView(screen);
		root.addView(message);
		setContentView(root);

		emulator = getEmulatorInstance();
		keyboardProfile = emulator.getInfo().getDefaultKeyboardProfile();
		try {
			game = new GameDescription(new File(getIntent().getData().getPath()));
			gfxProfile = emulator.autoDetectGfx(game);
			emulator.start(gfxProfile, emulator.autoDetectSfx(game), new EmulatorSettings());
			emulator.loadGame(game);
			// The default of -1 means no slot; slot 0 or higher restores that saved slot on top of
			// the freshly loaded game.
			int slot = getIntent().getIntExtra(EXTRA_SLOT, -1);
			if (slot >= 0)
				emulator.loadState(emulator.getSlotFile(this, game, slot));
		} catch (EmulatorException e) {
			// Returning here leaves frame null, which onResume and onPause check to skip running
			// and saving. The ad is also not shown.
			message.setText(e.getMessage(this));
			return;
		}
		// Sized to the core's native resolution; renderFrame fills exactly width × height pixels
		// of it.
		frame = Bitmap.createBitmap(gfxProfile.originalScreenWidth,
				gfxProfile.originalScreenHeight, Bitmap.Config.ARGB_8888);
		screen.setImageBitmap(frame);
		((EmulatorApplication) getApplication()).getAdProvider().showAd(this);
	}

	/**
	 * Runs frames while in front; back from behind, goes on with this screen's game where it left it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Null frame means onCreate failed, so no frame loop is started.
		if (frame == null)
			return;
		// onPause called stop, so after a pause the core must be started and the game loaded again
		// before the saved state can be restored. On the first resume this is skipped, since
		// onCreate already started it.
		if (pausedState != null) {
			emulator.start(gfxProfile, emulator.autoDetectSfx(game), new EmulatorSettings());
			emulator.loadGame(game);
			emulator.loadState(pausedState);
		}
		// Starts the frame loop; run keeps reposting itself.
		handler.post(this);
	}

	@Override
	protected void onPause() {
		// Removing the callback first means no frame runs against the emulator after stop.
		handler.removeCallbacks(this);
		if (frame != null) {
			// The name joins the game checksum with this object's hash code.
			pausedState = new File(getCacheDir(), game.md5 + "." + hashCode());
			emulator.saveState(pausedState);
		}
		// Runs even when onCreate failed.
		emulator.stop();
		super.onPause();
	}

	/**
	 * Emulates and shows one frame, then waits for the next one.
	 */
	@Override
	public void run() {
		emulator.emulateFrame();
		emulator.renderFrame(frame);
		screen.invalidate();
		framesRun++;
		// Integer division: fps 60 gives a 16 ms delay, about 62 frames per second before the time
		// spent emulating. fps must be positive or this throws.
		handler.postDelayed(this, 1000 / gfxProfile.fps);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is always consumed, whether or not a menu opens.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (((EmulatorApplication) getApplication()).hasGameMenu())
				openOptionsMenu();
			return true;
		}
		// Keys with no mapping fall through to the default handling, so keys such as back keep
		// working.
		return onKey(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return onKey(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	private boolean onKey(int keyCode, boolean pressed) {
		// Converts the device key code to an emulator key code such as KEY_A.
		Integer key = keyboardProfile.keyMap.get(keyCode);
		if (key == null)
			return false;
		emulator.setKeyPressed(key, pressed);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Removes the temporary pause snapshot; slot files are separate and kept.
		if (pausedState != null)
			pausedState.delete();
		super.onDestroy();
	}
}
