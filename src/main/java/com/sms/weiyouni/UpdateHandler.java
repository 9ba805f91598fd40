/*
 * Handles message 8 only. When ContentFetchThread.updateFlag is "1" or "2", it forwards message 11
 * to MainUi's handler. In every case it then starts another ContentFetchThread, tagged "UPDATE",
 * that replies to app.handler with code 9.
 */
package com.sms.weiyouni;

import android.os.Handler;
import android.os.Message;

import com.common.net.ContentFetchThread;

final class UpdateHandler extends Handler {

	private ApplicationBase app;

	UpdateHandler(ApplicationBase app) {
		super();
		this.app = app;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			if ("1".equals(ContentFetchThread.updateFlag)
					|| "2".equals(ContentFetchThread.updateFlag)) {
				// The forward is skipped if MainUi has no instance or handler yet, but the
				// follow-up fetch below still starts.
				if (MainUi.instance != null && MainUi.instance.handler != null) {
					Message message = new Message();
					message.what = 11;
					MainUi.instance.handler.sendMessage(message);
				}
			}
			new ContentFetchThread(ApplicationBase.context, "https://www.vendor.example/myreg.html", app.handler, 9, "UPDATE").start();
			break;
		}
	}

}
