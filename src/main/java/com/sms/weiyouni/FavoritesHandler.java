/*
 * Shows saved phrases in ShoucangUI from a what-0 message whose obj is a String[][] of id, mark
 * and content, the shape MessageStore.loadAllMessages produces. Each row becomes a map keyed by
 * ContentUI.columnNames. A new items list replaces the old one, then the adapter is refreshed and
 * bound and the list is shown.
 */
package com.sms.weiyouni;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class FavoritesHandler extends Handler {
	private ShoucangUI ui;

	FavoritesHandler(final ShoucangUI ui) {
		this.ui = ui;
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {
		// 获取收藏的短语信息.
		case 0:
			// A null obj means the store found no rows, which leads to the else branch.
			this.ui.savedRows = (String[][]) msg.obj;
			// 判断数据.
			if (this.ui.savedRows != null && this.ui.savedRows.length > 0) {
				this.ui.items = new ArrayList<Map<String, String>>();
				for (int i = 0; i < this.ui.savedRows.length; i++) {
					this.ui.map = new HashMap<String, String>();
					this.ui.map.put(ContentUI.columnNames[0],
							this.ui.savedRows[i][0]);
					this.ui.map.put(ContentUI.columnNames[1],
							this.ui.savedRows[i][1]);
					this.ui.map.put(ContentUI.columnNames[2],
							this.ui.savedRows[i][2]);
					this.ui.items.add(this.ui.map);
				}

				// 刷新适配器.
				this.ui.refreshAdapter();
				// 绑定适配器.
				ShoucangUI.notifyAdapter(this.ui);
				// 显示列表信息.
				ShoucangUI.showList(this.ui);
			} else {

				// Shown for both a null array and an empty one.
				this.ui.centerText.setText("您还没有收藏短语.");
				this.ui.progressBar.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}
	}
}
