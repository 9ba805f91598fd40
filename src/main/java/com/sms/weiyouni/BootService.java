/*
 * A started service whose onCreate launches the signed version-check request on a worker thread.
 * onBind returns null, so the service cannot be bound, only started.
 */
package com.sms.weiyouni;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

/**
 * Started by MainUi with the action "com.sms.BootService". It asks the server for the version
 * check and hands the answer to ApplicationBase's handler with what 8.
 */
public class BootService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		long longTime = System.currentTimeMillis();
		// The signature hashes a fixed prefix plus the same millisecond time that is sent as time,
		// so a request with time=42 carries sid=sign(prefix + "42").
		String url = ContentFetchThread.serverUrl + "server_config.asp?time=" + longTime
				+ "&ver=" + ContentFetchThread.version + "&platform=" + ContentFetchThread.platform
				+ "&sid=" + AppUtil.sign("SID_SALT_PLACEHOLDER" + longTime);
		new ContentFetchThread(this, url, ApplicationBase.getInstance().handler, 8, "UPDATE").start();
	}
}
