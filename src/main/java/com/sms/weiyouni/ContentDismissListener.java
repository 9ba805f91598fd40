/*
 * Close button of ContentUI's phrase detail dialog; it only cancels detailDialog and leaves the
 * list and selection as they are.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class ContentDismissListener implements OnClickListener {

	private ContentUI contentUi;

	ContentDismissListener(ContentUI contentUi) {
		super();
		this.contentUi = contentUi;
	}

	public final void onClick(View v) {
		contentUi.detailDialog.cancel();
	}

}
