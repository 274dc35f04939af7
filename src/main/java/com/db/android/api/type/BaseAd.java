/*
 * Abstract ad type whose subclasses implement fetching, showing and clearing. Any Message sent to
 * handler is routed to the subclass's handleCmd.
 */
package com.db.android.api.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 广告基类：消息经handler交给handleCmd
 */
public abstract class BaseAd {
	protected Activity activity;
	protected Handler handler;

	public BaseAd(Activity activity) {
		this.activity = activity;
		// Because the handler is bound to the main looper, handleCmd always runs on the UI thread,
		// whichever thread sends the message.
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				handleCmd(message);
			}
		};
	}

	public abstract void getDataFromNet();

	public abstract void open();

	public abstract void open(boolean isVideo);

	public abstract void getFromLoc();

	public abstract void loadData();

	public abstract void initView(int sw);

	public abstract void onClear();

	public abstract void handleCmd(Message message);

	public abstract void postDataToNet();
}
