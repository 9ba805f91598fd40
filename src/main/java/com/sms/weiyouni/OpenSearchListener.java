/*
 * Starts SearchUI with MoreSetUI's activity as the launching context each time the view is
 * clicked.
 */
package com.sms.weiyouni;

import android.view.View;

import com.common.util.AppUtil;

final class OpenSearchListener implements View.OnClickListener {
	private MoreSetUI ui;

	OpenSearchListener(final MoreSetUI ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.startActivity(this.ui.activity, SearchUI.class);
	}
}
