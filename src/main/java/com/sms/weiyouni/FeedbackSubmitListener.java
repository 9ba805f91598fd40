/*
 * Validates the contact and feedback fields of MoreSetUI's feedback dialog. When both are filled,
 * it sends them to the server's FeedBack.asp on a background ContentFetchThread that replies to
 * ui.handler. If both are empty it just closes the dialog; if only one is empty it shows a toast
 * and keeps the dialog open.
 */
package com.sms.weiyouni;

import android.util.Log;
import android.view.View;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

import java.net.URLEncoder;

final class FeedbackSubmitListener implements View.OnClickListener {
	private MoreSetUI ui;

	FeedbackSubmitListener(final MoreSetUI ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		final String contact = this.ui.qqEdit.getText().toString().trim();
		final String content = this.ui.contentEdit.getText().toString().trim();

		// 当联系方式和反馈内容都为空时
		if ((contact == null || contact.equals(""))
				&& (content == null || content.equals(""))) {
			this.ui.dialog.cancel();
		} else if (contact == null || contact.equals("")) {
			AppUtil.showToast(this.ui.activity,
					"请输入您的联系方式,方便我们联系您,谢谢.");
		} else if (content == null || content.equals("")) {
			AppUtil.showToast(this.ui.activity, "请输入您的反馈内容,谢谢.");
		} else {

			this.ui.dialog.cancel();

			// 提交反馈信息到sever上.
			if (ContentFetchThread.imei == null
					|| ContentFetchThread.imei.equals("")) {
				// Without an IMEI a fixed fallback is sent, so the imei parameter and the sid
				// signature are never built from an empty value.
				ContentFetchThread.imei = "000000000000000";
			}
			// Only contact and content are URL-encoded; sid is AppUtil.sign over the IMEI and
			// version placed between the fixed salt strings.
			final String url = ContentFetchThread.serverUrl
					+ "FeedBack.asp?ver="
					+ ContentFetchThread.version
					+ "&contact=" + URLEncoder.encode(contact) + "&content="
					+ URLEncoder.encode(content) + "&imei="
					+ ContentFetchThread.imei + "&sid="
					+ AppUtil.sign("SID_SALT_PREFIX" + ContentFetchThread.imei
							+ "SID_SALT_SEPARATOR" + ContentFetchThread.version);

			Log.i("AliLog", url);
			// Passes 1, the what that MoreSetUiHandler handles as a feedback reply.
			new ContentFetchThread(
					this.ui.activity, url, this.ui.handler, 1, "NOMAL").start();
			AppUtil.showMessage(this.ui.activity, "感谢您的反馈,正在提交中...");
		}
	}
}
