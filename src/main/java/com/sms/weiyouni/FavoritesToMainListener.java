/*
 * Navigation button on the favourites screen that starts MainUi through AppUtil.startActivity,
 * using ShoucangUI's activity as the launching context.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class FavoritesToMainListener implements OnClickListener {

	private ShoucangUI favoritesUi;

	FavoritesToMainListener(ShoucangUI favoritesUi) {
		super();
		this.favoritesUi = favoritesUi;
	}

	public final void onClick(View v) {
		AppUtil.startActivity(favoritesUi.activity, MainUi.class);
	}

}
