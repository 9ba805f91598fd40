package com.sms.weiyouni;

import android.view.View;

import com.base.util.AppUtil;

/**
 * Starts MoreSetUI from the static MainUi.activity on click.
 */
final class OpenMoreSetListener implements View.OnClickListener {
	private MainUi ui;

	OpenMoreSetListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.openActivity(MainUi.activity, MoreSetUI.class);
	}
}
