/*
 * Handles the check-for-update button on the settings screen. It shows a cancellable progress
 * dialog, then builds a server_config.asp request carrying a timestamp, the version, the platform
 * and a signed sid. It hands that request to a ContentFetchThread tagged "UPDATE", which reports
 * to MoreSetUI's handler with code 0.
 */
package com.sms.weiyouni;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

final class CheckUpdateListener implements OnClickListener {

	private MoreSetUI moreSetUi;

	CheckUpdateListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		// The dialog is kept on the shared MoreSetUI rather than in a local variable. Cancelling
		// it only sets a flag through UpdateCancelListener; the fetch thread started below keeps
		// running.
		moreSetUi.progressDialog = new ProgressDialog(moreSetUi.activity);
		moreSetUi.progressDialog.setCancelable(true);
		moreSetUi.progressDialog.setMessage("正在检查升级,请稍候...");
		moreSetUi.progressDialog.show();
		moreSetUi.progressDialog.setOnCancelListener(new UpdateCancelListener(this));
		// One timestamp feeds both the time parameter and the signed sid, so the two always
		// describe the same moment.
		long longTime = System.currentTimeMillis();
		StringBuilder paramsSb = new StringBuilder();
		paramsSb.append(ContentFetchThread.serverUrl).append("server_config.asp");
		paramsSb.append("?time=").append(longTime);
		paramsSb.append("&ver=").append(ContentFetchThread.version);
		paramsSb.append("&platform=").append(ContentFetchThread.platform);
		paramsSb.append("&sid=").append(AppUtil.sign("SID_SALT_PLACEHOLDER" + longTime));
		String url = paramsSb.toString();
		Log.i("AliLog", url);
		new ContentFetchThread(moreSetUi.activity, url, moreSetUi.handler, 0, "UPDATE").start();
	}

}
