/*
 * Click listener for MainUi whose onClick has an empty body.
 */
package com.sms.weiyouni;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	private MainUi ui;

	EmptyClickListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
	}
}
