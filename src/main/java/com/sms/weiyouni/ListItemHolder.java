/*
 * Caches the three TextViews of one inflated row, so RowListAdapter can refill a recycled row
 * without calling findViewById again.
 */
package com.sms.weiyouni;

import android.widget.TextView;

final class ListItemHolder {

	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	
	private RowListAdapter adapter;

	ListItemHolder(RowListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
