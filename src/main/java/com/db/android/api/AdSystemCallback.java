package com.db.android.api;

import com.ali.fixHelper;
import com.db.android.api.callback.DataCallback;
import com.db.android.api.utils.LogUtil;

final class AdSystemCallback extends DataCallback {

	private AdSystem adSystem;

	static {
		fixHelper.fixfunc(new int[]{3030, 3031, 3032});
	}

	AdSystemCallback(AdSystem adSystem) {
		this.adSystem = adSystem;
	}

	@Override
	public final void onSuccess(String type, String data) {
		LogUtil.logDebug("app switch of " + adSystem.context.getPackageName() + ": " + data);
	}

	@Override
	public final void onFail(int errorCode, String errorMessage) {
		LogUtil.logError("app switch failed: " + errorCode + " " + errorMessage);
	}

}
