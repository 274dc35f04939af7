package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;

final class AdSystemCallback extends DataCallback {

	private AdSystem adSystem;

	static {
		fixHelper.fixfunc(new int[]{3030, 3031, 3032});
	}

	AdSystemCallback(AdSystem adSystem) {
		this.adSystem = adSystem;
	}

	@Override
	public final native void onSuccess(String type, String data);

	@Override
	public final native void onFail(int errorCode, String errorMessage);

}
