/*
 * Footer button on SearchUI: it loads the page after currentPage, then marks the button busy with
 * loading text and a new colour.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreClickListener implements OnClickListener {
	private SearchUI searchUi;

	MoreClickListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
		SearchUI.loadPage(searchUi, searchUi.currentPage + 1);
		searchUi.footerButton.setText("正在获取短语...");
		searchUi.footerButton.setTextColor(0xFFBA6F15);
	}
}
