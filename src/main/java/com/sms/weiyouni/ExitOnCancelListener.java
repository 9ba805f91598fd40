/*
 * Cancel hook for a dialog tied to MainUiHandler. It calls System.exit(0) only when
 * ContentFetchThread.updateFlag is exactly "2"; for other values the cancel does nothing more.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.common.net.ContentFetchThread;

final class ExitOnCancelListener implements OnCancelListener {

	private MainUiHandler updateHost;

	ExitOnCancelListener(MainUiHandler updateHost) {
		super();
		this.updateHost = updateHost;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (ContentFetchThread.updateFlag.equals("2")) {
			System.exit(0);
		}
	}

}
