/*
 * Drives MainUi's startup and self-update flow. What 8001 builds the layout and starts the boot
 * service. What 11 checks ContentFetchThread.updateFlag and, for flag 1 or 2, posts 1002, which
 * shows the upgrade prompt. What 2022 reports download progress, while 2023 and 2024 close the
 * progress display and then either offer the install or report the failure. Dialog buttons use
 * listener classes that receive this handler.
 */
package com.sms.weiyouni;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

final class MainUiHandler extends Handler {
final MainUi ui;

	MainUiHandler(final MainUi ui) {
		this.ui = ui;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Only case 11 reads hasUpdate; it starts false on every message.
		boolean hasUpdate = false;
		switch (msg.what) {

		// A null flag, or any value other than 1 or 2, leaves the screen unchanged.
		case 11:
			if (ContentFetchThread.updateFlag != null) {
				if (ContentFetchThread.updateFlag.equals("1")) {
					hasUpdate = true;
				} else if (ContentFetchThread.updateFlag.equals("2")) {
					hasUpdate = true;
				}
			}

			if (hasUpdate) {
				// The upgrade dialog is built only in case 1002, which is reached by posting
				// through ui.handler.
				final Message m = new Message();
				m.what = 1002;
				this.ui.handler.sendMessage(m);
			}

			break;
		case 1002:
			// 查看更新.
			new AlertDialog.Builder(MainUi.activity)
					.setIcon(R.drawable.icon)
					.setTitle("升级提示")
					.setMessage(ContentFetchThread.updateMessage)
					.setOnCancelListener(new ExitOnCancelListener(this))
					.setPositiveButton(
							"确定",
							new UpdateDownloadConfirmListener(this))
					.setNegativeButton(
							"取消",
							new ExitOnClickListener(this)).create().show();

			break;
		// 实时显示下载长度.
		case 2022:
			if (!MoreSetUI.updateCheckCancelled) {
				AppUtil.showStatus("已下载 " + msg.obj + "%...");
			} else {
				// Returning here skips super.handleMessage; every other case calls it.
				return;
			}
			break;
		// 短信助手下载返回成功信息.
		case 2023:
			AppUtil.dismissProgress();
			// msg.obj must be the downloaded file's path; it is kept on MainUi for the install
			// step.
			this.ui.downloadPath = (String) msg.obj;
			new AlertDialog.Builder(MainUi.activity)
					.setIcon(R.drawable.icon)
					.setTitle("温馨提示")
					.setMessage("确定要安装最新版本的“唯有你”的短信助手?")
					.setOnCancelListener(new ExitOnCancelDialogListener(this))
					.setPositiveButton(
							"确定",
							new MainInstallConfirmListener(this))
					.setNegativeButton(
							"取消",
							new ExitOnClickDialogListener(this)).create().show();
			break;

		// 短信助手下载失败.
		case 2024:
			AppUtil.dismissProgress();
			new AlertDialog.Builder(MainUi.activity)
					.setIcon(R.drawable.icon)
					.setTitle("温馨提示")
					.setMessage("升级文件下载失败,请确保网络连接正常")
					.setNegativeButton("取消",
							new ExitOnClickAltListener(this)).create().show();

			break;
		
		// Builds the layout, sets pan mode for the soft keyboard, then starts the service by its
		// action name, within this package.
		case 8001:
			MainUi.initLayout(this.ui);
			this.ui.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			final Intent startIntent = new Intent();
			startIntent.setAction("com.sms.BootService");
			startIntent.setPackage(this.ui.getPackageName());
			MainUi.activity.startService(startIntent);
			break;
		default:
			break;
		}
		// Handler's own handleMessage has an empty body, so this call adds no behaviour.
		super.handleMessage(msg);
	}
}
