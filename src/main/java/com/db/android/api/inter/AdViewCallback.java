/*
 * Attach and detach hooks; PictureAdView sets its attached flag through them.
 */
package com.db.android.api.inter;

import android.view.View;

public interface AdViewCallback {

	void onViewAttached(View view);

	void onViewDetached(View view);
}
