/*
 * Save-to-favourites button of ContentUI's detail dialog. It stores the currently selected id,
 * mark and content through messageStore and reports the outcome in a toast.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class ContentFavoriteSaveListener implements OnClickListener {

	private ContentUI contentUi;
	private final Activity activity;

	ContentFavoriteSaveListener(ContentUI contentUi, final Activity activity) {
		super();
		this.contentUi = contentUi;
		this.activity = activity;
	}

	public final void onClick(View v) {
		// With no store, nothing is saved and the toast shows failure 2. A store result of -1 or
		// lower shows failure 1, and 0 or more counts as success.
		if (contentUi.messageStore != null) {
			long result = contentUi.messageStore.saveMessage(contentUi.selectedId, contentUi.selectedMark, contentUi.selectedContent);
			if (result > -1) {
				AppUtil.showToast(activity, "短语收藏成功.");
			} else {
				AppUtil.showToast(activity, "短语收藏失败1.");
			}
		} else {
			AppUtil.showToast(activity, "短语收藏失败2.");
		}
		// The dialog closes whatever the outcome.
		contentUi.detailDialog.cancel();
	}

}
