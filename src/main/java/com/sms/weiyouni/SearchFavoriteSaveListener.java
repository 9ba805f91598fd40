/*
 * Save-to-favourites button of SearchUI's popup. It stores SearchUI's current id, mark and content
 * through messageStore and reports the outcome in a toast.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class SearchFavoriteSaveListener implements OnClickListener {

	private SearchUI searchUi;
	private final Activity activity;

	SearchFavoriteSaveListener(SearchUI searchUi, final Activity activity) {
		super();
		this.searchUi = searchUi;
		this.activity = activity;
	}

	public final void onClick(View v) {
		// With no store, nothing is saved and the toast shows failure 2. A store result of -1 or
		// lower shows failure 1, and 0 or more counts as success.
		if (searchUi.messageStore != null) {
			long result = searchUi.messageStore.saveMessage(searchUi.currentId, searchUi.currentMark, searchUi.currentContent);
			if (result > -1) {
				AppUtil.showToast(activity, "短语收藏成功.");
			} else {
				AppUtil.showToast(activity, "短语收藏失败1.");
			}
		} else {
			AppUtil.showToast(activity, "短语收藏失败2.");
		}
		// The popup closes whatever the outcome.
		searchUi.popupDialog.cancel();
	}
	
}
