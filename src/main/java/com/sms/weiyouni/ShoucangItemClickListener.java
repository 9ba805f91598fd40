/*
 * A tap on a favourites row opens ShoucangUI's message dialog for the tapped view and position.
 * The position check passes only values of 0 or more, so a negative position is ignored.
 */
package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ShoucangItemClickListener implements OnItemClickListener {

	private ShoucangUI favoritesUi;

	ShoucangItemClickListener(ShoucangUI favoritesUi) {
		super();
		this.favoritesUi = favoritesUi;
	}

	public final void onItemClick(AdapterView adapter, View v, int position, long id) {
		if (position >= 0) {
			ShoucangUI.showMessageDialog(favoritesUi, v, position);
		}
	}
	
}
