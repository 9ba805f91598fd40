/*
 * Long-press handler for SearchUI's list that opens the same phrase dialog as a tap.
 */
package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class ItemLongClickListener implements OnItemLongClickListener {
	private SearchUI searchUi;

	ItemLongClickListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final boolean onItemLongClick(AdapterView adapter, View v, int position, long id) {
		SearchUI.showMessageDialog(searchUi, v);
		// Returning true consumes the long press, so no plain click fires after it.
		return true;
	}
}
