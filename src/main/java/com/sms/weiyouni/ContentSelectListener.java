/*
 * Tag button in ContentUI's tag dialog. The tapped label becomes markKey, the dialog closes and
 * the label is displayed. The list is then emptied and redrawn before a search by that tag starts
 * behind a loading view.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class ContentSelectListener implements OnClickListener {

	private ContentUI contentUi;

	ContentSelectListener(ContentUI contentUi) {
		super();
		this.contentUi = contentUi;
	}

	public final void onClick(View v) {
		// The clicked view must be a TextView, because its label text is the tag that gets
		// searched.
		contentUi.markKey = ((TextView) v).getText().toString();
		if (contentUi.markKey != null) {
			contentUi.detailDialog.cancel();
			contentUi.letterText.setText(contentUi.markKey);
			// The tag's phrases replace the topic's; ContentHandler only appends to the list.
			contentUi.items.clear();
			ContentUI.refreshAdapter(contentUi);
			ContentUI.searchByMark(contentUi, contentUi.markKey);
			ContentUI.showLoadingView(contentUi);
		}
	}

}
