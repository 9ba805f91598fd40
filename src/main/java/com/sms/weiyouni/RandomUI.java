/*
 * Lists messages for one tag, starting from a tag picked at random. onCreate picks a key from one
 * of five ContentUI arrays, URL-encodes it into keyword and calls loadPage(1), which starts a
 * ContentFetchThread that reports back through handler. items is the same list instance the
 * RowListAdapter draws from, and showLoading, showList and refreshList switch the views.
 * showItemDialog shows one row's text and tags in a dialog, and searchByMark restarts the query at
 * page 1. A MessageStore database is open from onCreate to onDestroy.
 */
package com.sms.weiyouni;

import android.app.Activity;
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

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RandomUI extends Activity {
	/**
	 * Holds the URL-encoded tag once onCreate or searchByMark has set it; loadPage appends it to
	 * the query as is.
	 */
	public String keyword = "";

	// 底部菜单工具条
	private Button callButton, contactButton, chatButton, chargeButton,
			moreButton;
	private LinearLayout layoutCall, layoutContact, layoutChat, layoutCharge,
			layoutMore;
	private TextView randomText;

	/**
	 * Must run after setContentView, since every view is looked up in the activity's layout.
	 */
	private void initBottomBar() {
		layoutCall = (LinearLayout) this.findViewById(R.id.layout_call);
		layoutContact = (LinearLayout) this.findViewById(R.id.layout_contact);
		layoutChat = (LinearLayout) this.findViewById(R.id.layout_chat);
		layoutCharge = (LinearLayout) this.findViewById(R.id.layout_charge);
		layoutMore = (LinearLayout) this.findViewById(R.id.layout_more);

		callButton = (Button) this.findViewById(R.id.bottom_call);
		contactButton = (Button) this.findViewById(R.id.bottom_contact);
		chatButton = (Button) this.findViewById(R.id.bottom_chat);
		chargeButton = (Button) this.findViewById(R.id.bottom_charge);
		moreButton = (Button) this.findViewById(R.id.bottom_more);

		randomText = (TextView) findViewById(R.id.text_rondom);
		randomText.setTextColor(0xffEAF301);

		CallClickListener openFavorites = new CallClickListener(this);
		ContactClickListener openSearch = new ContactClickListener(this);
		ChatClickListener toChat = new ChatClickListener(this);
		ChargeClickListener toCharge = new ChargeClickListener(this);
		RandomMoreSetListener openMore = new RandomMoreSetListener(this);

		callButton.setOnClickListener(openFavorites);
		contactButton.setOnClickListener(openSearch);
		chatButton.setOnClickListener(toChat);
		chargeButton.setOnClickListener(toCharge);
		moreButton.setOnClickListener(openMore);
	}

	Dialog dialog; // 窗口的显示
	View dialogView; // 窗口视图
	LinearLayout listLayout, textLayout; // 布局控件
	Activity activity; // 父容器
	TextView centerText; // 文字内容显示
	ProgressBar progressBar; // 进度条
	ListView listView;// 列表
	private View footerView;
	Button footerButton, closeButton; // 按钮
	RowListAdapter adapter; // 适配器
	/**
	 * Because the adapter holds this same instance, changes to it appear once refreshList calls
	 * notifyDataSetChanged.
	 */
	ArrayList items; // 列表数据
	String itemId, mark; // 编号, 标签
	String[][] dataGroups; // 数据分组
	MessageStore messageStore;
	TextView[] tagViews; // 标签视图组
	HashMap cache;
	String content; // 短信内容
	int currentPage; // 当前页面
	/**
	 * Zero until onCreate sets it to 10. It is sent both as a query value and inside the signed
	 * sid.
	 */
	private int pageTotal; // 分页数量

	// 用于接受子线程的更新UI的操作
	private Handler handler = new RandomHandler(this);

	// 该方法直接查询第N页的数据内容//
	final void loadPage(int pageNumberIndex) {
		// Pages are 1-based, and both callers start at 1. For example, with pageTotal 10 and page
		// 1 the query ends "&pagtotal=10&pags=1&sid=", followed by AppUtil.sign of "SID_SALT10".
		// keyword is appended unchanged, so it must already be URL-encoded.
		currentPage = pageNumberIndex;
		String url = ContentFetchThread.serverUrl + "MarkCont.asp?mark="
				+ keyword + "&pagtotal=" + pageTotal + "&pags="
				+ currentPage + "&sid=" + AppUtil.sign("SID_SALT" + pageTotal);
		// The fetch runs on its own thread and returns nothing here. Its result reaches the
		// activity only through handler.
		new ContentFetchThread(activity, url, handler, 0, "CONTENT")
				.start();
	}

	// 显示短信内容窗口
	void showItemDialog(View view) {
		// Any exception here, such as a row lacking the id, mark or tv_content views, is ignored
		// and no dialog appears.
		try {
			itemId = ((TextView) view.findViewById(R.id.id)).getText()
					.toString();
			mark = ((TextView) view.findViewById(R.id.mark)).getText()
					.toString();
			content = ((TextView) view.findViewById(R.id.tv_content))
					.getText().toString();
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.onebutton, null);
			closeButton = (Button) dialogView.findViewById(R.id.buttonclose);
			TextView msgText = (TextView) dialogView
					.findViewById(R.id.msgtext);
			msgText.setText(content);
			Button forwardButton = (Button) dialogView
					.findViewById(R.id.btnzhuanfa);
			Button copyButton = (Button) dialogView.findViewById(R.id.btnfuzhi);
			Button favoriteButton = (Button) dialogView
					.findViewById(R.id.btnshoucang);
			// 标签可能以"|"或","分隔
			String[] marks;
			// '|' is checked before ',', so a mark holding both is split on '|' only.
			if (mark.indexOf("|") >= 0) {
				marks = AppUtil.split(mark, "|");
			} else if (mark.indexOf(",") >= 0) {
				marks = AppUtil.split(mark, ",");
			} else {
				marks = null;
			}
			// A mark with no separator, or one that splits into a single piece, is shown whole in
			// the single colortextmark view.
			if (marks != null && marks.length > 1) {
				int length = marks.length;
				// Sized to every tag, so entries beyond the available view ids stay null.
				tagViews = new TextView[length];
				for (int i = 0; i < length && i < ShoucangUI.colorTextIds.length; i++) {
					// One view id per tag comes from ShoucangUI.colorTextIds; tags past its length
					// are not shown.
					tagViews[i] = (TextView) dialogView
							.findViewById(ShoucangUI.colorTextIds[i]);
					tagViews[i].setText(Html.fromHtml("<u>" + marks[i]
							+ "</u>"));
					tagViews[i].setVisibility(View.VISIBLE);
					tagViews[i].setOnClickListener(new TagClickListener(this));
				}
			} else {
				((TextView) dialogView.findViewById(R.id.colortextmark))
						.setText(Html.fromHtml("<u>" + mark + "</u>"));
			}
			// The listeners capture content as it is now, so each dialog keeps its own message
			// text.
			forwardButton.setOnClickListener(new ForwardClickListener(this,
					content));
			copyButton.setOnClickListener(new CopyClickListener(this, content,
					activity));
			favoriteButton.setOnClickListener(new FavoriteClickListener(this,
					activity));
			closeButton.setOnClickListener(new ItemDialogCloseListener(this));
			dialog.setContentView(dialogView);
			dialog.show();
		} catch (Exception e) {
		}
	}

	// 按标签查询第一页
	void searchByMark(String markText) {
		try {
			// URLEncoder turns "a b" into "a+b". If encoding throws, keyword keeps its previous
			// value and that tag's first page reloads.
			keyword = URLEncoder.encode(markText, "UTF-8");
		} catch (Exception e) {
		}
		loadPage(1);
	}

	// 显示列表
	void showList() {
		try {
			textLayout.setVisibility(View.GONE);
			centerText.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	// 刷新列表
	void refreshList() {
		try {
			// Exceptions, such as adapter still being null before onCreate, are ignored.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	// 显示加载提示
	void showLoading() {
		try {
			progressBar.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.VISIBLE);
			centerText.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	// 创建方法
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.random);
		ApplicationBase.getInstance().addActivity(this);
		activity = this;
		messageStore = new MessageStore();
		messageStore.openDatabase(activity);

		listLayout = (LinearLayout) findViewById(R.id.layoutlist);
		textLayout = (LinearLayout) findViewById(R.id.layouttext);
		centerText = (TextView) findViewById(R.id.centertext);
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar02);
		listView = (ListView) findViewById(R.id.listcontent);
		// A transparent colour hint keeps the list background from being painted over while
		// scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 给各ListView设置Scrollbar
		try {
			// Reflection reaches AbsListView's private fast scroller and swaps its thumb drawable
			// for listfastdown. If either field is missing, or no fast scroller exists so f.get
			// returns null, the exception is caught and the default thumb stays.
			Field f = AbsListView.class.getDeclaredField("mFastScroller");
			f.setAccessible(true);
			Object o = f.get(listView);
			f = f.getType().getDeclaredField("mThumbDrawable");
			f.setAccessible(true);
			f.set(o, this.getResources().getDrawable(R.drawable.listfastdown));
		} catch (Exception e) {
			// 这里出现错误不用抛出，因为不影响功能
		}

		// 设置发送按钮
		footerView = LayoutInflater.from(this).inflate(R.layout.sms_listbtn,
				null);
		// The footer is added before setAdapter, which older Android versions require for ListView
		// footers.
		listView.addFooterView(footerView);
		footerButton = (Button) footerView.findViewById(R.id.sms_button);
		// Non-focusable, so the button does not take focus away from the list's item clicks.
		footerButton.setFocusable(false);
		footerButton.setOnClickListener(new SmsButtonListener(this));
		items = new ArrayList();

		adapter = new RowListAdapter(activity, items, ContentUI.columnNames,
				ContentUI.columnViewIds);

		listView.setAdapter(adapter);

		if (listView != null)
			listView.setOnItemClickListener(new RandomItemClickListener(this));

		// 长点击列表内容
		if (listView != null)
			listView.setOnItemLongClickListener(new RandomItemLongClickListener(this));

		// 初始化底部工具条
		initBottomBar();

		// 分页数量
		pageTotal = 10;

		Random rand = new Random();
		// listIndex 0..4 picks one of five arrays and keyIndex 0..15 picks one entry, so each
		// array needs at least 16 keys. For example, 2 and 7 give ContentUI.jokeKeys[7]. The
		// switch covers every value nextInt(5) can return, so keyword is always set.
		int listIndex = rand.nextInt(5);
		int keyIndex = rand.nextInt(16);
		switch (listIndex) {
		case 0:
			keyword = ContentUI.festivalKeys[keyIndex];
			break;
		case 1:
			keyword = ContentUI.greetingKeys[keyIndex];
			break;
		case 2:
			keyword = ContentUI.jokeKeys[keyIndex];
			break;
		case 3:
			keyword = ContentUI.loveKeys[keyIndex];
			break;
		case 4:
			keyword = ContentUI.lifeKeys[keyIndex];
			break;
		}
		try {
			keyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (Exception e) {
		}
		loadPage(1);
	}

	// 重新定义返回按钮的点击事件 //
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainUi instead of the default handling, and this activity is not finished
		// here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtil.startActivity(this, MainUi.class);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate before the activity is torn down.
		messageStore.closeDatabase();
		super.onDestroy();
	}
}
