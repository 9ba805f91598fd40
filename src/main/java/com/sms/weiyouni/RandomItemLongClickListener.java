package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

/**
 * Long-press handler for RandomUI's list; it opens the phrase dialog and returns true, so no click
 * follows.
 */
final class RandomItemLongClickListener implements OnItemLongClickListener {
	private RandomUI randomUi;

	RandomItemLongClickListener(RandomUI randomUi) {
		super();
		this.randomUi = randomUi;
	}

	public final boolean onItemLongClick(AdapterView adapter, View v, int position, long id) {
		randomUi.showItemDialog(v);
		return true;
	}
}
