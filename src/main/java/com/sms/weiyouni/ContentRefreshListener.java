/*
 * Footer button of the phrase list that fetches the next page. It advances ContentUI.pageIndex,
 * requests that page, and relabels the footer in a busy colour.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class ContentRefreshListener implements OnClickListener {

	private ContentUI contentUi;

	ContentRefreshListener(ContentUI contentUi) {
		super();
		this.contentUi = contentUi;
	}

	public final void onClick(View v) {
		// The index is raised before loadPage runs, so a list showing page 1 asks for page 2.
		contentUi.pageIndex ++;
		contentUi.loadPage(contentUi.pageIndex);
		contentUi.footerButton.setText("正在获取短语...");
		contentUi.footerButton.setTextColor(0xFFBA6F15);
	}
	
}
