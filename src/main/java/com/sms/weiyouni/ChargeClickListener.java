/*
 * Handler for RandomUI's own bottom-bar tab; a click starts nothing and leaves the screen as it
 * is.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The current tab: does nothing.
 */
final class ChargeClickListener implements OnClickListener {
	private RandomUI randomUi;

	ChargeClickListener(RandomUI randomUi) {
		super();
		this.randomUi = randomUi;
	}

	public final void onClick(View v) {
	}
}
