/*
 * A long press on a phrase row opens ContentUI's message dialog for the pressed row view.
 * Returning true marks the long press as consumed by this handler.
 */
package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class ContentItemLongClickListener implements OnItemLongClickListener {

	private ContentUI contentUi;

	ContentItemLongClickListener(ContentUI contentUi) {
		super();
		this.contentUi = contentUi;
	}

	public final boolean onItemLongClick(AdapterView adapter, final View v, final int position, final long id) {
		ContentUI.showMessageDialog(contentUi, v);
		return true;
	}

}
