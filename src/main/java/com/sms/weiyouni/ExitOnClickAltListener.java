/*
 * Dialog button handler tied to MainUiHandler that ignores which button was pressed. It calls
 * System.exit(0) only when ContentFetchThread.updateFlag equals "2".
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.common.net.ContentFetchThread;

final class ExitOnClickAltListener implements OnClickListener {

	private MainUiHandler updateHost;

	ExitOnClickAltListener(MainUiHandler updateHost) {
		super();
		this.updateHost = updateHost;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (ContentFetchThread.updateFlag.equals("2")) {
			System.exit(0);
		}
	}

}
