/*
 * Save button of RandomUI's phrase dialog: it writes the open phrase's id, mark and text to the
 * store, then closes the dialog.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class FavoriteClickListener implements OnClickListener {
	private RandomUI randomUi;
	private final Activity activity;

	FavoriteClickListener(RandomUI randomUi, final Activity activity) {
		super();
		this.randomUi = randomUi;
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (randomUi.messageStore != null) {
			long result = randomUi.messageStore.saveMessage(randomUi.itemId, randomUi.mark, randomUi.content);
			// A result of -1 marks a failed insert and gives the first failure toast. A null store
			// gives the second. The dialog is cancelled in every case.
			if (result > -1) {
				AppUtil.showToast(activity, "短语收藏成功.");
			} else {
				AppUtil.showToast(activity, "短语收藏失败1.");
			}
		} else {
			AppUtil.showToast(activity, "短语收藏失败2.");
		}
		randomUi.dialog.cancel();
	}
}
