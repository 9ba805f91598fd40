/*
 * Close button of the favourites dialog: it only cancels ShoucangUI.popupDialog and leaves the
 * list and the store untouched.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class ShoucangCloseListener implements OnClickListener {
	private ShoucangUI favoritesUi;

	ShoucangCloseListener(ShoucangUI favoritesUi) {
		super();
		this.favoritesUi = favoritesUi;
	}

	public final void onClick(View v) {
		favoritesUi.popupDialog.cancel();
	}
}
