/*
 * Starts SearchUI on each click, using MainUi's static activity as the launching context.
 */
package com.sms.weiyouni;

import android.view.View;

import com.common.util.AppUtil;

final class OpenSearchFromMainListener implements View.OnClickListener {
	private MainUi ui;

	OpenSearchFromMainListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.startActivity(MainUi.activity, SearchUI.class);
	}
}
