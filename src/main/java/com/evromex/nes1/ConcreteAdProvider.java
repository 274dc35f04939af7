/*
 * Ad provider built on an ad SDK: the SDK is initialised once with the app id and key from string
 * resources, and showAd places a title ad in a full-screen layer added over the activity's current
 * content.
 */
package com.evromex.nes1;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.db.android.api.AdSystem;
import com.db.android.api.type.TitleAd;
import com.db.android.api.ui.factory.ViewConfig;
import com.dorvarex.nes.R;
import com.evromex.framework.AdProvider;

/**
 * Ads through the Dangbei SDK: a title ad over the emulator screen.
 */
public class ConcreteAdProvider implements AdProvider {

	@Override
	public void init(Application application) {
		// The static init runs before getInstance, whose init then receives the app id and key.
		AdSystem.init(application);
		AdSystem.getInstance(application).init(application.getString(R.string.DANGBEIAD_APPID),
				application.getString(R.string.DANGBEIAD_APPKEY));
	}

	@Override
	public void showAd(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		// addContentView adds this layer on top of the existing content instead of replacing it,
		// so the ad covers the emulator screen.
		activity.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		new TitleAd(activity, layout, new ViewConfig()).open();
	}
}
