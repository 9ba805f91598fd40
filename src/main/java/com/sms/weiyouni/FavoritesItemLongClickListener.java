/*
 * A long press on a favourites row opens ShoucangUI's message dialog for that view and position.
 * Any exception from it is caught and dropped, and returning false reports the long press as not
 * consumed.
 */
package com.sms.weiyouni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class FavoritesItemLongClickListener implements OnItemLongClickListener {

	private ShoucangUI favoritesUi;

	FavoritesItemLongClickListener(ShoucangUI favoritesUi) {
		super();
		this.favoritesUi = favoritesUi;
	}

	public final boolean onItemLongClick(AdapterView adapter, View v, int position, long id) {
		try {
			ShoucangUI.showMessageDialog(favoritesUi, v, position);
		} catch (Exception e) {
		}
		return false;
	}
	
}
