/*
 * Cancels RandomUI.dialog, passes the clicked TextView's text to searchByMark, then shows the
 * loading state while the phrases are fetched.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * A tag in the phrase dialog: closes the dialog and loads the tag's phrases.
 */
final class TagClickListener implements OnClickListener {
	private RandomUI randomUi;

	TagClickListener(RandomUI randomUi) {
		super();
		this.randomUi = randomUi;
	}

	public final void onClick(View v) {
		randomUi.dialog.cancel();
		randomUi.searchByMark(((TextView) v).getText().toString());
		randomUi.showLoading();
	}
}
