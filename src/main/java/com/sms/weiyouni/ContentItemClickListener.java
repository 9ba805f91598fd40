/*
 * Opens ContentUI's message dialog for the tapped list row, passing the row's view; negative
 * positions are ignored.
 */
package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;

final class ContentItemClickListener implements AdapterView.OnItemClickListener {
	private ContentUI ui;

	ContentItemClickListener(final ContentUI ui) {
		this.ui = ui;
	}

	public final void onItemClick(final AdapterView l, final View v,
			final int position, final long id) {
		if (position >= 0) {
			ContentUI.showMessageDialog(this.ui, v);
		}
	}
}
