/*
 * Runs on the handler's thread and turns a what-0 message, whose obj is the raw network reply,
 * into list rows for ContentUI. Parsed entries become maps keyed by ContentUI.columnNames and are
 * added to ui.items, then the list is shown and the adapter refreshed. If the reply lacks the mark
 * tag and the list is still empty, it shows a failure notice instead.
 */
package com.sms.weiyouni;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.common.net.ContentFetchThread;

import java.util.HashMap;

/**
 * Appends phrases fetched from the network to ContentUI's list. It never clears the list;
 * ContentSelectListener empties it before a tag's phrases load.
 */
final class ContentHandler extends Handler {
	private ContentUI ui;

	ContentHandler(final ContentUI ui) {
		this.ui = ui;
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {
		case 0:

			final String text = (String) msg.obj;
			// A null reply, or one without the mark tag, counts as a failed fetch.
			if (text != null && text.indexOf("mark") >= 0) {
				// 解析网络返回的短语信息.
				final String[][] markArr = ContentFetchThread.parse(text,
						"mark", "id", "mar", "con");

				if (markArr != null && markArr.length > 0) {
					for (int i = 0; i < markArr.length; i++) {

						// Each entry needs a fresh map because every map is kept in items; reusing
						// one map would make all rows show the last entry.
						this.ui.itemMap = new HashMap<String, String>();
						this.ui.itemMap.put(ContentUI.columnNames[0],
								markArr[i][0]);
						this.ui.itemMap.put(ContentUI.columnNames[1],
								markArr[i][1]);
						this.ui.itemMap.put(ContentUI.columnNames[2],
								markArr[i][2]);

						this.ui.items.add(this.ui.itemMap);
					}
				}
				ContentUI.showListView(this.ui);
			} else if (this.ui.items == null || this.ui.items.size() == 0) {
				this.ui.centerText.setText("抱歉,短语内容获取失败.");
				this.ui.progressBar.setVisibility(View.GONE);
			}
			// Runs on every what-0 message, so the adapter is refreshed after both success and
			// failure.
			ContentUI.refreshAdapter(this.ui);

			// The footer label is reset on every outcome.
			this.ui.footerButton.setText("获取更多短语");
			this.ui.footerButton.setFocusable(false);
			this.ui.footerButton.setTextColor(0xfff7941c);

			break;
		default:
			break;
		}
	}
}
