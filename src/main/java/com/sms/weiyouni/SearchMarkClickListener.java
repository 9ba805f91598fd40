/*
 * Cancels popupDialog first, then searches with the clicked view's own text, so it must be
 * attached to a TextView.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * A tag in the phrase dialog: closes the dialog and searches for the tag.
 */
final class SearchMarkClickListener implements OnClickListener {
	private SearchUI searchUi;

	SearchMarkClickListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
		searchUi.popupDialog.cancel();
		SearchUI.search(searchUi, ((TextView) v).getText().toString());
	}
}
