/*
 * Handles replies for MoreSetUI: the version check (what 0), the feedback result (what 1), and the
 * same update prompt, download progress, install and failure steps as MainUiHandler under whats
 * 11, 1002, 2022, 2023 and 2024. Cases 0 and 11 turn ContentFetchThread.updateFlag values 1 or 2
 * into a 1002 message on ui.handler, which opens the upgrade dialog. Dialogs are built inline or
 * through ui.alertBuilder, and their buttons use listener classes that receive this handler.
 */
package com.sms.weiyouni;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

final class MoreSetUiHandler extends Handler {
final MoreSetUI ui;

	MoreSetUiHandler(final MoreSetUI ui) {
		this.ui = ui;
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {
		// 检查版本更新返回时
		case 0:
			// The null check lets this case run when no progress dialog was created.
			if (this.ui.progressDialog != null) {
				this.ui.progressDialog.dismiss();
			}

			// A null flag shows nothing, not even the up-to-date notice; any other non-null value
			// besides 1 or 2 tells the user the version is current.
			if (ContentFetchThread.updateFlag != null) {
				boolean isnew = false;

				if ("1".equals(ContentFetchThread.updateFlag)) {
					isnew = true;
				} else if ("2".equals(ContentFetchThread.updateFlag)) {
					isnew = true;
				} else {

					this.ui.alertBuilder = new AlertDialog.Builder(this.ui.activity);
					this.ui.alertBuilder.setTitle("温馨提示");
					this.ui.alertBuilder.setIcon(R.drawable.icon);
					this.ui.alertBuilder.setMessage("当前是最新版本，请继续关注.");
					this.ui.alertBuilder.setCancelable(true);
					this.ui.alertBuilder
							.setPositiveButton(R.string.alert_dialog_ok,
									new LatestVersionOkListener(this));
					this.ui.alertBuilder.create().show();

				}

				if (isnew) {
					final Message m = new Message();
					m.what = 1002;
					this.ui.handler.sendMessage(m);
				}
			}

			break;
		// 当提交反馈信息返回信息时
		case 1:
			AppUtil.dismissProgress();
			String txtMsg = (String) msg.obj;
			// A null or empty reply body is reported as a failed submission.
			if (txtMsg == null || "".equals(txtMsg)) {
				txtMsg = "您的反馈信息提交失败.";
			}

			// ui.alertBuilder is overwritten for each dialog, so it only ever refers to the latest
			// one.
			this.ui.alertBuilder = new AlertDialog.Builder(this.ui.activity);
			this.ui.alertBuilder.setIcon(R.drawable.icon);
			this.ui.alertBuilder.setTitle("温馨提示");
			this.ui.alertBuilder.setMessage(txtMsg);
			this.ui.alertBuilder.setPositiveButton(R.string.alert_dialog_ok,
					new FeedbackResultOkListener(this));

			this.ui.alertBuilder.create().show();
			break;

		// The same update test as case 0, but silent: no progress dialog is dismissed and nothing
		// is shown when there is no update.
		case 11:
			boolean hasUpdate = false;
			if (ContentFetchThread.updateFlag != null) {
				if (ContentFetchThread.updateFlag.equals("1")) {
					hasUpdate = true;
				} else if (ContentFetchThread.updateFlag.equals("2")) {
					hasUpdate = true;
				}
			}

			if (hasUpdate) {
				Message m = new Message();
				m.what = 1002;
				this.ui.handler.sendMessage(m);
			}

			break;
		// Shows ContentFetchThread.updateMessage; confirming goes to UpdateDownloadPromptListener,
		// while cancelling or pressing the cancel button goes to the exit listeners.
		case 1002:
			// 查看更新.
			new AlertDialog.Builder(this.ui.activity)
					.setIcon(R.drawable.icon)
					.setTitle("升级提示")
					.setMessage(ContentFetchThread.updateMessage)
					.setOnCancelListener(new ExitOnCancelPromptListener(this))
					.setPositiveButton(
							"确定",
							new UpdateDownloadPromptListener(this))
					.setNegativeButton(
							"取消",
							new ExitOnClickPromptListener(this)).create().show();

			break;
		// 实时显示下载长度.
		case 2022:
			// Progress is shown only while MoreSetUI.updateCheckCancelled is false. msg.obj must be a
			// String percentage.
			if (!MoreSetUI.updateCheckCancelled) {
				AppUtil.showStatus("已下载 " + msg.obj + "%...");
			}
			break;
		// 短信助手下载返回成功信息.
		case 2023:
			AppUtil.dismissProgress();
			// msg.obj must be the downloaded file's path; it is kept on MoreSetUI for the install
			// step.
			this.ui.downloadPath = (String) msg.obj;
			new AlertDialog.Builder(this.ui.activity)
					.setIcon(R.drawable.icon)
					.setTitle("温馨提示")
					.setMessage("确定要安装最新版本的“唯有你”的短信助手?")
					.setOnCancelListener(new ExitPromptCancelListener(this))
					.setPositiveButton(
							"确定",
							new InstallConfirmListener(this))
					.setNegativeButton(
							"取消",
							new ExitPromptClickListener(this)).create().show();
			break;

		// 短信助手下载失败.
		case 2024:
			AppUtil.dismissProgress();
			// The failure dialog's only button reuses ExitPromptClickListener, the same listener
			// as the install prompt's cancel button.
			new AlertDialog.Builder(this.ui.activity)
					.setIcon(R.drawable.icon)
					.setTitle("温馨提示")
					.setMessage("升级文件下载失败,请确保网络连接正常")
					.setNegativeButton("取消",
							new ExitPromptClickListener(this)).create().show();
			break;

		default:
			break;
		}
	}
}
