/*
 * Opens the favourites screen, ShoucangUI, from the phrase list through AppUtil.startActivity,
 * using ContentUI's activity as the launching context.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class ContentFavoritesListener implements OnClickListener {

	private ContentUI contentUi;

	ContentFavoritesListener(ContentUI contentUi) {
		super();
		this.contentUi = contentUi;
	}

	public final void onClick(View v) {
		AppUtil.startActivity(contentUi.activity, ShoucangUI.class);
	}

}
