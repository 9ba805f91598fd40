/*
 * Bottom-bar handler on SearchUI that starts MainUi, the start screen, from SearchUI's activity
 * field.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class ChatTabListener implements OnClickListener {
	private SearchUI searchUi;

	ChatTabListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
		AppUtil.startActivity(searchUi.activity, MainUi.class);
	}
}
