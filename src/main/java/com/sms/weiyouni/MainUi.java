/*
 * The start screen builds its topic grid in code. onCreate records itself in the static activity
 * and instance fields, joins ApplicationBase's list and queues message 8001; the handler later
 * calls initLayout. Each of ContentUI's five title arrays becomes rows of four equal-width topics
 * that open ContentUI. startDownload fetches the update package, and its result arrives at the
 * same handler.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.net.ContentFetchThread;
import com.common.net.DownloadThread;
import com.common.util.AppUtil;

/**
 * The start screen: ContentUI's five topic lists, sixteen topics each, and the bottom bar.
 * onCreate only registers; MainUiHandler builds the layout when it takes message 8001.
 */
public class MainUi extends Activity {
	/**
	 * Static so that listeners and MainInstallConfirmListener can reach the last MainUi created; a
	 * newer instance replaces it.
	 */
	static Activity activity;
	static MainUi instance;
	Handler handler = new MainUiHandler(this);
	// 下载完成的升级文件路径
	String downloadPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		instance = this;
		ApplicationBase.getInstance().addActivity(this);
		// Queues 8001 instead of building the layout directly inside onCreate.
		handler.sendEmptyMessage(8001);
	}

	/**
	 * Each topic's tag is its index as a String; the tab's listener sets ContentUI.tabIndex and
	 * hands the tag on as the "id" extra.
	 */
	static void initLayout(MainUi ui) {
		ui.setContentView(R.layout.main);
		String[][] titles = new String[][] { ContentUI.festivalTitles, ContentUI.greetingTitles,
				ContentUI.jokeTitles, ContentUI.loveTitles, ContentUI.lifeTitles };
		View.OnClickListener[] listeners = new View.OnClickListener[] {
				new OpenContentTypeZeroListener(ui), new OpenContentTypeOneListener(ui),
				new OpenContentTypeTwoListener(ui), new OpenContentTypeThreeListener(ui),
				new OpenContentTypeFourListener(ui) };
		LinearLayout mainLayout = (LinearLayout) ui.findViewById(R.id.layoutmain);
		for (int tab = 0; tab < titles.length; tab++) {
			LinearLayout row = null;
			for (int i = 0; i < titles[tab].length; i++) {
				// 每行四个分类, 每组分类之间留出间隔.
				if (i % 4 == 0) {
					row = new LinearLayout(ui);
					row.setPadding(0, i == 0 ? 24 : 0, 0, 0);
					mainLayout.addView(row);
				}
				TextView topic = new TextView(ui);
				topic.setText(titles[tab][i]);
				topic.setTag(String.valueOf(i));
				topic.setPadding(8, 16, 8, 16);
				topic.setOnClickListener(listeners[tab]);
				// Width 0 with weight 1 splits each row into four equal columns; a last row with
				// fewer titles stretches each of them wider.
				row.addView(topic, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		ui.findViewById(R.id.bottom_call).setOnClickListener(new OpenFavoritesFromMainListener(ui));
		ui.findViewById(R.id.bottom_contact).setOnClickListener(new OpenSearchFromMainListener(ui));
		ui.findViewById(R.id.bottom_chat).setOnClickListener(new EmptyClickListener(ui));
		ui.findViewById(R.id.bottom_charge).setOnClickListener(new OpenRandomListener(ui));
		ui.findViewById(R.id.bottom_more).setOnClickListener(new OpenMoreSetListener(ui));
		((TextView) ui.findViewById(R.id.text_main)).setTextColor(0xffeaf301);
	}

	// 下载升级文件, 结果由handler处理.
	void startDownload() {
		AppUtil.showMessage(activity, "正在下载更新,请稍候...");
		// downloadUrl is whatever the last update check stored. The thread reports 2022, 2023 or
		// 2024 to this screen's handler.
		new DownloadThread(ContentFetchThread.downloadUrl, handler).start();
	}
}
