/*
 * Click handler tied to a ShoucangUI whose onClick body is empty, so any click it receives causes
 * no action.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class FavoritesNoOpListener implements OnClickListener {

	private ShoucangUI favoritesUi;

	FavoritesNoOpListener(ShoucangUI favoritesUi) {
		super();
		this.favoritesUi = favoritesUi;
	}

	public final void onClick(View v) {
	}

}
