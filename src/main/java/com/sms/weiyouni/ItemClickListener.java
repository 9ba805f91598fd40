/*
 * Row click handler for SearchUI's list; it opens the phrase dialog for the tapped row's view.
 */
package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ItemClickListener implements OnItemClickListener {
	private SearchUI searchUi;

	ItemClickListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onItemClick(AdapterView adapter, View v, int position, long id) {
		// Negative positions are skipped.
		if (position >= 0) {
			SearchUI.showMessageDialog(searchUi, v);
		}
	}
}
