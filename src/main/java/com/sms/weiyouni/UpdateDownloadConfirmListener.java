package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.common.net.ContentFetchThread;
import com.common.net.DownloadThread;
import com.common.util.AppUtil;

/**
 * Download button of an update prompt tied to MainUiHandler. It shows a wait message on
 * MainUi.activity and starts a DownloadThread for the static ContentFetchThread.downloadUrl, which
 * reports progress to the handler of the UI held by updateHost.
 */
final class UpdateDownloadConfirmListener implements OnClickListener {

	private MainUiHandler updateHost;

	UpdateDownloadConfirmListener(MainUiHandler updateHost) {
		super();
		this.updateHost = updateHost;
	}

	public final void onClick(DialogInterface dialog, int which) {
		AppUtil.showMessage(MainUi.activity, "正在下载更新,请稍候...");
		new DownloadThread(ContentFetchThread.downloadUrl, updateHost.ui.handler).start();
	}

}
