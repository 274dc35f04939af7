/*
 * Sends a key press to a view as a down event now and an up event after a delay, 100 ms by
 * default. Each object is single use: after the first run it stays in the up state.
 */
package com.dorvarex.framework;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

public class DispatchKeyEvent implements Runnable{
	private boolean isUp;
	private Handler handler;
	private int keyCode;
	private View view;
	private long time;

	// Key down now, key up after the time
	public void run() {
		// The first call sends ACTION_DOWN. Because isUp is then set, the delayed repost sends
		// ACTION_UP and does not repost again.
		view.dispatchKeyEvent(new KeyEvent(isUp ? KeyEvent.ACTION_UP : KeyEvent.ACTION_DOWN, keyCode));
		if (!isUp) {
			isUp = true;
			handler.postDelayed(this, time);
		}
	}
	
	public DispatchKeyEvent(View view, int keyCode)
	{
		this(view, keyCode, 100);
	}
	public DispatchKeyEvent(View view, int keyCode, long time)
	{
		this.view = view;
		this.keyCode = keyCode;
		this.time = time;
		// The Handler binds to the Looper of the thread running the constructor, so the delayed up
		// event runs on that thread.
		this.handler = new Handler();
	}
}
