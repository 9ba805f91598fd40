/*
 * Handler that turns RandomUI's fetch replies, sent with what 0, into list rows; other codes are
 * ignored.
 */
package com.sms.weiyouni;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Takes RandomUI's pages of phrases from the server, parsed as SearchHandler does; a reply for
 * page 1 replaces the list, later pages are appended.
 */
final class RandomHandler extends Handler {
	private RandomUI ui;

	RandomHandler(final RandomUI ui) {
		this.ui = ui;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			final String text = (String) msg.obj;
			if (this.ui.currentPage == 1) {
				this.ui.items.clear();
			}
			// addRows reports whether any rows came back. When none did and the list is empty, the
			// centre text shows the failure and the spinner hides. A failed later page keeps the
			// rows already shown.
			if (SearchHandler.addRows(this.ui.items, text)) {
				this.ui.showList();
			} else if (this.ui.items.size() == 0) {
				this.ui.centerText.setText("抱歉,短语内容获取失败.");
				this.ui.progressBar.setVisibility(View.GONE);
			}
			this.ui.refreshList();

			// The footer button is reset after every reply, successful or not.
			this.ui.footerButton.setText("获取更多短语");
			this.ui.footerButton.setFocusable(false);
			this.ui.footerButton.setTextColor(0xfff7941c);
			break;
		default:
			break;
		}
	}
}
