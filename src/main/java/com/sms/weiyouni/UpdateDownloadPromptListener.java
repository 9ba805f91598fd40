package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.common.net.ContentFetchThread;
import com.common.net.DownloadThread;
import com.common.util.AppUtil;

/**
 * Download button of the settings-screen update prompt. It shows a wait message on the activity of
 * the UI held by MoreSetUiHandler and starts a DownloadThread for ContentFetchThread.downloadUrl,
 * which reports to that same UI's handler.
 */
final class UpdateDownloadPromptListener implements OnClickListener {

	private MoreSetUiHandler updatePrompt;

	UpdateDownloadPromptListener(MoreSetUiHandler updatePrompt) {
		super();
		this.updatePrompt = updatePrompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		AppUtil.showMessage(updatePrompt.ui.activity, "正在下载更新,请稍候...");
		new DownloadThread(ContentFetchThread.downloadUrl, updatePrompt.ui.handler).start();
	}

}
