/*
 * Cancel hook for the update-check progress dialog that CheckUpdateListener creates. It only sets
 * the static MoreSetUI.updateCheckCancelled flag and does not stop the fetch thread already
 * running.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class UpdateCancelListener implements OnCancelListener {

	private CheckUpdateListener checkUpdateListener;

	UpdateCancelListener(CheckUpdateListener checkUpdateListener) {
		super();
		this.checkUpdateListener = checkUpdateListener;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		MoreSetUI.updateCheckCancelled = true;
	}

}
