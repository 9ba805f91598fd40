/*
 * Runs on the thread that owns it and writes SearchUI's package fields directly: items,
 * centerText, progressBar and footerButton. Case 0 reads ui.currentPage to choose between
 * replacing and appending, so the page number must be set before the reply is handled. addRows is
 * static and depends only on its arguments.
 */
package com.sms.weiyouni;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.common.net.ContentFetchThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes SearchUI's results: what 0 a page of phrases from the server, parsed as ContentHandler
 * does (a reply for page 1 replaces the list, later pages are appended); what 1 the marks loaded
 * from MessageStore.
 */
final class SearchHandler extends Handler {
	private SearchUI ui;

	SearchHandler(final SearchUI ui) {
		this.ui = ui;
	}

	/**
	 * Adds the reply's phrases to the list, one map per row as ContentHandler makes them; false
	 * when the reply holds none.
	 */
	static boolean addRows(final ArrayList items, final String text) {
		// A null reply, or one without the "mark" tag anywhere, yields no rows and returns false
		// without touching the list.
		if (text == null || text.indexOf("mark") < 0) {
			return false;
		}
		// Each parsed row holds id, mar and con in that order, and a missing field comes back
		// empty; for example, a mark without mar gives {"8", "", "yo"}.
		final String[][] markArr = ContentFetchThread.parse(text, "mark", "id", "mar", "con");
		for (int i = 0; i < markArr.length; i++) {
			final HashMap<String, String> row = new HashMap<String, String>();
			row.put(ContentUI.columnNames[0], markArr[i][0]);
			row.put(ContentUI.columnNames[1], markArr[i][1]);
			row.put(ContentUI.columnNames[2], markArr[i][2]);
			items.add(row);
		}
		return true;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			final String text = (String) msg.obj;
			// Old rows are cleared before page 1 is added, even when that page then fails.
			if (this.ui.currentPage == 1) {
				this.ui.items.clear();
			}
			if (addRows(this.ui.items, text)) {
				SearchUI.showList(this.ui);
			} else if (this.ui.items.size() == 0) {
				this.ui.centerText.setText("抱歉,短语内容获取失败.");
				this.ui.progressBar.setVisibility(View.GONE);
			}
			SearchUI.notifyAdapter(this.ui);

			// The footer is reset after every reply, success or failure, so it always leaves its
			// loading state.
			this.ui.footerButton.setText("获取更多短语");
			this.ui.footerButton.setFocusable(false);
			this.ui.footerButton.setTextColor(0xfff7941c);
			break;
		// 本地收藏的短语分类.
		case 1:
			SearchUI.showMarks(this.ui, (String[]) msg.obj);
			break;
		default:
			break;
		}
	}
}
