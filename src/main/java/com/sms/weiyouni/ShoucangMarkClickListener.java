/*
 * Ignores which tag was clicked and never searches. Every click only cancels
 * favoritesUi.popupDialog.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A tag in the favourite's dialog: favourites are local and a tag has nothing to load here, so it
 * only closes the dialog.
 */
final class ShoucangMarkClickListener implements OnClickListener {
	private ShoucangUI favoritesUi;

	ShoucangMarkClickListener(ShoucangUI favoritesUi) {
		super();
		this.favoritesUi = favoritesUi;
	}

	public final void onClick(View v) {
		favoritesUi.popupDialog.cancel();
	}
}
