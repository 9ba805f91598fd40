/*
 * Cancel button of the delete dialog. onClick does nothing, so neither the store nor the
 * favourites list changes.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Keeps the favourite: the dialog closes by itself.
 */
final class CancelDeleteListener implements OnClickListener {
	private ShoucangUI favoritesUi;

	CancelDeleteListener(ShoucangUI favoritesUi) {
		super();
		this.favoritesUi = favoritesUi;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
