/*
 * Bottom-bar handler on RandomUI that opens the search screen, SearchUI, from RandomUI's activity
 * field.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class ContactClickListener implements OnClickListener {
	private RandomUI randomUi;

	ContactClickListener(RandomUI randomUi) {
		super();
		this.randomUi = randomUi;
	}

	public final void onClick(View v) {
		AppUtil.startActivity(randomUi.activity, SearchUI.class);
	}
}
