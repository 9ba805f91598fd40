/*
 * On click, runs SearchUI.search with the text in searchUi.searchEdit as it stands at that moment.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class SearchClickListener implements OnClickListener {
	private SearchUI searchUi;

	SearchClickListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
		SearchUI.search(searchUi, searchUi.searchEdit.getText().toString());
	}
}
