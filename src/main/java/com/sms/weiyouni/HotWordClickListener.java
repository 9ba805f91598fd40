/*
 * Hot-word button on SearchUI. Its tag indexes SearchUI.categoryWords, and the chosen word is
 * searched.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class HotWordClickListener implements OnClickListener {

	private SearchUI searchUi;

	HotWordClickListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
		// The tag must parse as an int inside the array. A null or empty word still sets keyword
		// but runs no search.
		searchUi.keyword = SearchUI.categoryWords[Integer.parseInt(v.getTag().toString())];
		if (searchUi.keyword != null && !searchUi.keyword.equals("")) {
			searchUi.searchEdit.setText(searchUi.keyword);
			SearchUI.search(searchUi, searchUi.keyword);
		}
	}
	
}
