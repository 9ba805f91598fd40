/*
 * Handler for SearchUI's own bottom-bar tab; a click starts nothing, because that screen is
 * already showing.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The current tab: does nothing.
 */
final class ContactTabListener implements OnClickListener {
	private SearchUI searchUi;

	ContactTabListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
	}
}
