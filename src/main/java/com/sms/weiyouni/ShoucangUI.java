/*
 * Favorites screen: shows phrases held in a local MessageStore and lets the user forward, copy or
 * remove them. loadData asks the store for all messages, with code 0, to a FavoritesHandler that
 * drives showList and notifyAdapter. It runs from onCreate and again from every onResume, so the
 * list reloads whenever the screen returns. Tapping a row opens showMessageDialog, whose third
 * button removes the phrase using the row's id and list position. showDeleteDialog builds a
 * confirm dialog that hands the same id and position to DeleteConfirmListener.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.util.AppUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ShoucangUI extends Activity {
	Activity activity;
	TextView centerText;
	private TextView centerTextTab;
	LinearLayout layoutList, layoutText;
	ListView listView;
	ArrayList items;
	HashMap map;
	RowListAdapter adapter;
	String[][] savedRows;
	/**
	 * Shared with SearchUI; six underlined slots for the tokens of a phrase's mark. Tokens past
	 * the sixth are not shown.
	 */
	public static int[] colorTextIds = new int[] { R.id.colortextmark,
			R.id.colortextmark1, R.id.colortextmark2, R.id.colortextmark3,
			R.id.colortextmark4, R.id.colortextmark5 };
	TextView[] colorTexts; // 关键词色彩文字
	MessageStore messageStore;
	String currentId;
	String currentMark;
	String currentContent;
	Dialog popupDialog;
	View dialogView;
	Button closeButton;
	ProgressBar progressBar;
	private String[] menuLabels = new String[] { "转发", "复制", "移除", "属性",
			"关闭" };
	private Button callButton;
	private Button contactButton;
	private Button chatButton;
	private Button chargeButton;
	private Button moreButton;
	private LinearLayout layoutCall;
	private LinearLayout layoutContact;
	private LinearLayout layoutChat;
	private LinearLayout layoutCharge;
	private LinearLayout layoutMore;

	/**
	 * Receives the store's message load, sent with code 0 by loadData.
	 */
	private Handler handler = new FavoritesHandler(this);

	/**
	 * Replaces the adapter instead of notifying it, so the list restarts from a new adapter over
	 * whatever items refers to now.
	 */
	final void refreshAdapter() {
		adapter = new RowListAdapter(activity, items, ContentUI.columnNames,
				ContentUI.columnViewIds);
		listView.setAdapter(adapter);
	}

	// 弹出收藏短语详情对话框
	static void showMessageDialog(ShoucangUI ui, View view, int position) {
		// There is no try/catch here, unlike the search screen's version. The casts assume each
		// row view holds plain String text, and any failure propagates to the caller.
		ui.currentId = (String) ((TextView) view.findViewById(R.id.id)).getText();
		ui.currentMark = (String) ((TextView) view.findViewById(R.id.mark)).getText();
		ui.currentContent = (String) ((TextView) view.findViewById(R.id.tv_content)).getText();
		Activity act = ui.activity;
		String id = ui.currentId;
		String mark = ui.currentMark;
		String content = ui.currentContent;
		ui.popupDialog = new Dialog(act);
		ui.popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ui.popupDialog.setCanceledOnTouchOutside(true);
		ui.dialogView = LayoutInflater.from(ui).inflate(R.layout.onebutton, null);
		ui.closeButton = (Button) ui.dialogView.findViewById(R.id.buttonclose);
		TextView msgText = (TextView) ui.dialogView.findViewById(R.id.msgtext);
		msgText.setText(content);
		Button forwardButton = (Button) ui.dialogView.findViewById(R.id.btnzhuanfa);
		Button copyButton = (Button) ui.dialogView.findViewById(R.id.btnfuzhi);
		Button removeButton = (Button) ui.dialogView.findViewById(R.id.btnshoucang);
		// The shared dialog layout's favorite button is relabeled and used as the remove action.
		removeButton.setText("移除");
		String[] marks;
		// Same precedence as the search screen: '|' before ','. A mark with neither separator
		// gives null.
		if (mark.indexOf("|") >= 0) {
			marks = AppUtil.split(mark, "|");
		} else if (mark.indexOf(",") >= 0) {
			marks = AppUtil.split(mark, ",");
		} else {
			marks = null;
		}
		// Two or more tokens each get an underlined slot, up to six. A single or unsplit mark goes
		// whole into the first slot.
		if (marks != null && marks.length > 1) {
			int length = marks.length;
			ui.colorTexts = new TextView[length];
			for (int i = 0; i < length && i < colorTextIds.length; i++) {
				ui.colorTexts[i] = (TextView) ui.dialogView.findViewById(colorTextIds[i]);
				ui.colorTexts[i].setText(Html.fromHtml("<u>" + marks[i] + "</u>"));
				ui.colorTexts[i].setVisibility(View.VISIBLE);
				ui.colorTexts[i].setOnClickListener(new ShoucangMarkClickListener(ui));
			}
		} else {
			((TextView) ui.dialogView.findViewById(R.id.colortextmark))
					.setText(Html.fromHtml("<u>" + mark + "</u>"));
		}
		forwardButton.setOnClickListener(new ForwardClickListener(ui, content));
		copyButton.setOnClickListener(new ShoucangCopyListener(ui, content, act));
		// Removal receives both the stored id and the tapped row's position in the list.
		removeButton.setOnClickListener(new RemoveFavoriteListener(ui, act, id, position));
		ui.closeButton.setOnClickListener(new ShoucangCloseListener(ui));
		ui.popupDialog.setContentView(ui.dialogView);
		ui.popupDialog.show();
	}

	private void loadData() {
		// A null store is skipped. Results come back through handler with code 0 rather than as a
		// return value.
		if (messageStore != null) {
			messageStore.setResultTarget(handler, 0);
			messageStore.loadAllMessages();
		}
	}

	static void showList(ShoucangUI ui) {
		// Swaps the waiting text for the list. Exceptions are swallowed.
		try {
			ui.layoutText.setVisibility(View.GONE);
			ui.centerText.setVisibility(View.GONE);
			ui.layoutList.setVisibility(View.VISIBLE);
			ui.listView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	static void notifyAdapter(ShoucangUI ui) {
		try {
			ui.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	public final void showDeleteDialog(final Activity act, final String id,
			final int position) {
		// Nothing is deleted here. Confirm hands the id, activity and position to
		// DeleteConfirmListener, and cancel goes to CancelDeleteListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				act);
		builder.setMessage("是否从收藏列表删除该条短语吗?");
		builder.setTitle("温馨提示");
		builder.setIcon(R.drawable.icon);
		builder.setPositiveButton("确认", new DeleteConfirmListener(this, id,
				act, position));
		builder.setNegativeButton("取消", new CancelDeleteListener(this));
		builder.create().show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoucang);
		ApplicationBase.getInstance().addActivity(this);
		activity = this;

		messageStore = new MessageStore();
		// Opened before loadData runs, and closed in onDestroy.
		messageStore.openDatabase(activity);
		layoutList = (LinearLayout) findViewById(R.id.layoutlist);
		layoutText = (LinearLayout) findViewById(R.id.layouttext);
		centerText = (TextView) findViewById(R.id.centertext);
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar02);
		listView = (ListView) findViewById(R.id.listcontent);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 替换快速滚动条的滑块图片
		try {
			// Same reflective thumb swap as the search screen. On any failure the default thumb
			// stays.
			Field f = AbsListView.class.getDeclaredField("mFastScroller");
			f.setAccessible(true);
			Object o = f.get(listView);
			f = f.getType().getDeclaredField("mThumbDrawable");
			f.setAccessible(true);
			f.set(o, getResources().getDrawable(R.drawable.listfastdown));
		} catch (Exception e) {
		}
		// items has to exist before refreshAdapter and loadData, since the adapter is built over
		// it.
		items = new ArrayList();
		refreshAdapter();
		if (listView != null) {
			listView.setOnItemClickListener(new ShoucangItemClickListener(this));
			listView.setOnItemLongClickListener(new FavoritesItemLongClickListener(this));
		}
		// The first load runs here, and onResume runs it again right after creation.
		loadData();
		
		layoutCall = (LinearLayout) findViewById(R.id.layout_call);
		layoutContact = (LinearLayout) findViewById(R.id.layout_contact);
		layoutChat = (LinearLayout) findViewById(R.id.layout_chat);
		layoutCharge = (LinearLayout) findViewById(R.id.layout_charge);
		layoutMore = (LinearLayout) findViewById(R.id.layout_more);
		
		callButton = (Button)findViewById(R.id.bottom_call);
		contactButton = (Button)findViewById(R.id.bottom_contact);
		chatButton = (Button)findViewById(R.id.bottom_chat);		
		chargeButton = (Button)findViewById(R.id.bottom_charge);
		moreButton = (Button)findViewById(R.id.bottom_more);
		centerTextTab =  (TextView)findViewById(R.id.text_shoucang);		
		centerTextTab.setTextColor(0xffeaf301);
		
		FavoritesNoOpListener callTabListener = new FavoritesNoOpListener(this);
		FavoritesToSearchListener contactTabListener = new FavoritesToSearchListener(this);
		FavoritesToMainListener chatTabListener = new FavoritesToMainListener(this);
		FavoritesToRandomListener chargeTabListener = new FavoritesToRandomListener(this);
		FavoritesToMoreSetListener moreTabListener = new FavoritesToMoreSetListener(this);
		callButton.setOnClickListener(callTabListener);
		contactButton.setOnClickListener(contactTabListener);
		chatButton.setOnClickListener(chatTabListener);
		chargeButton.setOnClickListener(chargeTabListener);
		moreButton.setOnClickListener(moreTabListener);	
	}

	// 按下键的监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens MainUi and returns false instead of calling the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtil.startActivity(this, MainUi.class);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads favorites each time the screen comes to the front, including the resume that
		// follows onCreate.
		loadData();
	}

	@Override
	protected void onDestroy() {
		// Closes the store opened in onCreate.
		messageStore.closeDatabase();
		super.onDestroy();
	}
}
