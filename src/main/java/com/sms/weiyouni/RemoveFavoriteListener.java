/*
 * Delete button of ShoucangUI's item popup, carrying the favourite's store id and its list index.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class RemoveFavoriteListener implements OnClickListener {
	private ShoucangUI favoritesUi;
	private final Activity activity;
	private final String id;
	private final int position;

	RemoveFavoriteListener(ShoucangUI favoritesUi, final Activity activity, final String id, final int position) {
		super();
		this.favoritesUi = favoritesUi;
		this.activity = activity;
		this.id = id;
		this.position = position;
	}

	public final void onClick(View v) {
		// The popup is cancelled first, so only the confirmation dialog stays on screen.
		favoritesUi.popupDialog.cancel();
		favoritesUi.showDeleteDialog(activity, id, position);
	}
}
