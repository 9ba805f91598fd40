package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Row click handler for RandomUI's list; it opens the phrase dialog for the tapped row and ignores
 * negative positions.
 */
final class RandomItemClickListener implements OnItemClickListener {
	private RandomUI randomUi;

	RandomItemClickListener(RandomUI randomUi) {
		super();
		this.randomUi = randomUi;
	}

	public final void onItemClick(AdapterView adapter, View v, int position, long id) {
		if (position >= 0) {
			randomUi.showItemDialog(v);
		}
	}
}
