package com.sms.weiyouni;

import android.view.View;

import com.base.util.AppUtil;

/**
 * Starts RandomUI from the static MainUi.activity on click.
 */
final class OpenRandomListener implements View.OnClickListener {
	private MainUi ui;

	OpenRandomListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.openActivity(MainUi.activity, RandomUI.class);
	}
}
