package com.dorvarex.framework;

import android.os.Handler;
import android.view.View;

public class DispatchKeyEvent implements Runnable{
	private boolean isUp;
	private Handler handler;
	private int keyCode;
	private View view;

	public void run() {
		
		
	}
	
	public DispatchKeyEvent(View view, int keyCode)
	{
		
		
	}
	public DispatchKeyEvent(View view, int keyCode, long time)
	{
		
		
	}
}
