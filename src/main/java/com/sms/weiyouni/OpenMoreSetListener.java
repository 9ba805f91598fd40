/*
 * Starts the MoreSetUI screen from MainUi's static activity whenever the view is clicked.
 */
package com.sms.weiyouni;

import android.view.View;

import com.common.util.AppUtil;

final class OpenMoreSetListener implements View.OnClickListener {
	private MainUi ui;

	OpenMoreSetListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.startActivity(MainUi.activity, MoreSetUI.class);
	}
}
