/*
 * Starts RandomUI from MainUi's static activity whenever the bound view is clicked.
 */
package com.sms.weiyouni;

import android.view.View;

import com.common.util.AppUtil;

final class OpenRandomListener implements View.OnClickListener {
	private MainUi ui;

	OpenRandomListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.startActivity(MainUi.activity, RandomUI.class);
	}
}
