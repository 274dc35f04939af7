/*
 * Hook through which the app sets up and shows ads.
 */
package com.evromex.framework;

import android.app.Activity;
import android.app.Application;

public interface AdProvider {

	void init(Application application);

	void showAd(Activity activity);
}
