/*
 * Footer of RandomUI's list: asks for the page after currentPage, then shows a loading text until
 * the reply resets the footer.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class SmsButtonListener implements OnClickListener {
	private RandomUI randomUi;

	SmsButtonListener(RandomUI randomUi) {
		super();
		this.randomUi = randomUi;
	}

	public final void onClick(View v) {
		randomUi.loadPage(randomUi.currentPage + 1);
		randomUi.footerButton.setText("正在获取短语...");
		randomUi.footerButton.setTextColor(0xFFBA6F15);
	}
}
