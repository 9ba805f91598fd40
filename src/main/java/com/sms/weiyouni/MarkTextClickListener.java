/*
 * Click handler for a saved mark on SearchUI; it runs SearchUI.search with the view's tag as the
 * keyword.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A saved mark: searches for its first tag, which showMarks keeps as the view's tag.
 */
final class MarkTextClickListener implements OnClickListener {
	private SearchUI searchUi;

	MarkTextClickListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
		SearchUI.search(searchUi, v.getTag().toString());
	}
}
