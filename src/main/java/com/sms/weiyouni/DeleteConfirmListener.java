/*
 * Confirm button of the delete dialog. It carries the favourite's store id and its list index as
 * they were when the dialog was built.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.common.util.AppUtil;

/**
 * Deletes the favourite from the store; on success its row leaves the list.
 */
final class DeleteConfirmListener implements OnClickListener {
	private ShoucangUI favoritesUi;
	private final String id;
	private final Activity activity;
	private final int position;

	DeleteConfirmListener(ShoucangUI favoritesUi, final String id, final Activity activity, final int position) {
		super();
		this.favoritesUi = favoritesUi;
		this.id = id;
		this.activity = activity;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// A count above zero means a row was deleted, and only then are the list row at position
		// and the adapter updated, so a failed delete leaves the list unchanged. position must
		// still point at the same row when this runs.
		if (favoritesUi.messageStore.deleteMessage(id) > 0) {
			favoritesUi.items.remove(position);
			ShoucangUI.notifyAdapter(favoritesUi);
			AppUtil.showToast(activity, "短语删除成功.");
		} else {
			AppUtil.showToast(activity, "短语删除失败.");
		}
	}
}
