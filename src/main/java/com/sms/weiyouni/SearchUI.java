/*
 * Search screen for short phrases. search() hides the keyboard, shows the waiting text and
 * URL-encodes the input into keyword, and loadContent then starts a ContentFetchThread for one
 * page of phrases. That request's result is posted to a SearchHandler bound to this activity with
 * code 0. The same handler gets code 1 when the local MessageStore, opened in onCreate and closed
 * in onDestroy, loads every mark. The static helpers showList, showLoading, notifyAdapter,
 * showMarks, loadPage and showMessageDialog let the handler and the listener classes switch views,
 * refresh the list built over items, and open a phrase's detail dialog.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchUI extends Activity {
	public static String[] categoryWords = new String[] { "祝福", "生日", "搞笑",
			"幽默", "新年", "端午", "中秋", "国庆", "五一", "圣诞", "愚人", "开心", "笑话", "爱情", "表白",
			"求爱" };
	Activity activity;
	EditText searchEdit;
	TextView centerText;
	LinearLayout layoutSearch, layoutList, layoutText;
	ListView listView;
	ArrayList items;
	HashMap map;
	RowListAdapter adapter;
	/**
	 * Twelve mark views. showMarks fills at most the first nine of them, in this order, so the
	 * last three are never filled from here.
	 */
	int[] letterIds = new int[] { R.id.lettertext0, R.id.lettertext1,
			R.id.lettertext2, R.id.lettertext4, R.id.lettertext5,
			R.id.lettertext6, R.id.lettertext8, R.id.lettertext9,
			R.id.lettertext10, R.id.lettertext12, R.id.lettertext13,
			R.id.lettertext14 };
	/**
	 * Sixteen hot-word views. initLetters tags each one with its index in this array, so a click
	 * carries its position.
	 */
	private int[] hotIds = new int[] { R.id.letterhot0, R.id.letterhot1,
			R.id.letterhot2, R.id.letterhot3, R.id.letterhot4,
			R.id.letterhot5, R.id.letterhot6, R.id.letterhot7,
			R.id.letterhot8, R.id.letterhot9, R.id.letterhot10,
			R.id.letterhot11, R.id.letterhot12, R.id.letterhot13,
			R.id.letterhot14, R.id.letterhot15 };
	/**
	 * Holds the URL-encoded search text, not the raw input. loadContent pastes it straight into
	 * the query string, so it stays empty until search() has run once.
	 */
	public String keyword = "";
	boolean searching;
	private View footerView;
	Button footerButton;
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
	private TextView searchTitle;
	ScrollView contentScroll;
	TextView[] colorTexts; // 关键词色彩文字
	TextView[] letterTexts;
	String[][] cacheTable;
	MessageStore messageStore;
	String currentId;
	String currentMark;
	String currentContent;
	private Button searchButton;
	ProgressBar progressBar;
	Dialog popupDialog;
	View popupView;
	Button popupCloseButton;
	/**
	 * One handler for both sources: fetched page content arrives with code 0 and the store's marks
	 * with code 1.
	 */
	private Handler handler = new SearchHandler(this);
	/**
	 * Last page number requested. It is set before the fetch starts, so it changes even if that
	 * request never returns.
	 */
	int currentPage;
	/**
	 * Sent as the pagtotal parameter and also signed into sid. onCreate sets it to 10.
	 */
	private int pageCount;

	/**
	 * Returns the text before the first "|", or before the first "," when there is no "|"; "|"
	 * wins, so "a,b|c" gives "a,b". Null gives "", and a string with neither separator is its own
	 * first tag, so "生日|祝福" and a bare "生日" both give "生日".
	 */
	private static String firstToken(String mark) {
		String firstMark = "";
		if (mark != null) {
			if (mark.indexOf("|") >= 0) {
				String[] tokens = AppUtil.split(mark, "|");
				if (tokens != null && tokens.length > 0)
					firstMark = tokens[0];
			} else if (mark.indexOf(",") >= 0) {
				String[] tokens = AppUtil.split(mark, ",");
				if (tokens != null && tokens.length > 0)
					firstMark = tokens[0];
			} else {
				firstMark = mark;
			}
		}
		return firstMark;
	}

	/**
	 * The views must be found and wired before the store is asked for marks, because the marks
	 * come back later through handler and showMarks writes into views.
	 */
	private void initLetters() {
		hotTexts = new TextView[hotIds.length];
		for (int i = 0; i < hotIds.length; i++) {
			hotTexts[i] = (TextView) findViewById(hotIds[i]);
			// The tag is the boxed array index. For example, the fourth hot view gets 3.
			hotTexts[i].setTag(Integer.valueOf(i));
			hotTexts[i].setOnClickListener(new HotWordClickListener(this));
		}
		if (messageStore != null) {
			messageStore.setResultTarget(handler, 1);
			messageStore.loadAllMarks();
		}
	}

	// 按关键词分页获取短语
	private void loadContent(int page) {
		// The page is stored first, so code reading currentPage sees the page being fetched rather
		// than the last one shown.
		currentPage = page;
		int pagetotal = pageCount;
		// The signature covers the fixed salt text followed by pagetotal. With pageCount 10 the
		// signed text is SID_SALT10.
		String sid = AppUtil.sign("SID_SALT" + pagetotal);
		// keyword is used as already encoded. A new search asks for page 1, and loadPage asks for
		// any other page with the same keyword.
		String url = ContentFetchThread.serverUrl + "MarkCont.asp?mark="
				+ keyword + "&pagtotal="
				+ pagetotal + "&pags=" + currentPage + "&sid=" + sid;
		// The fetch runs on its own thread, so this method returns at once. Its result reaches
		// handler with code 0 and the label CONTENT.
		new ContentFetchThread(activity, url, handler, 0, "CONTENT").start();
	}

	// 弹出短语详情对话框
	static void showMessageDialog(SearchUI ui, View view) {
		// Any exception, such as a row lacking one of the three text views, is swallowed and no
		// dialog appears.
		try {
			// id, mark and content are read back from the tapped row's views and kept on the
			// activity for the dialog's listeners.
			ui.currentId = ((TextView) view.findViewById(R.id.id)).getText().toString();
			ui.currentMark = ((TextView) view.findViewById(R.id.mark)).getText().toString();
			ui.currentContent = ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
			Activity act = ui.activity;
			String content = ui.currentContent;
			ui.popupDialog = new Dialog(act);
			ui.popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ui.popupDialog.setCanceledOnTouchOutside(true);
			ui.popupView = LayoutInflater.from(ui).inflate(R.layout.onebutton, null);
			ui.popupCloseButton = (Button) ui.popupView.findViewById(R.id.buttonclose);
			TextView msgText = (TextView) ui.popupView.findViewById(R.id.msgtext);
			msgText.setText(content);
			Button forwardButton = (Button) ui.popupView.findViewById(R.id.btnzhuanfa);
			Button copyButton = (Button) ui.popupView.findViewById(R.id.btnfuzhi);
			Button favoriteButton = (Button) ui.popupView.findViewById(R.id.btnshoucang);
			String[] marks;
			// Same precedence as firstToken: '|' before ','. A mark with neither separator gives
			// null and is shown whole.
			if (ui.currentMark.indexOf("|") >= 0) {
				marks = AppUtil.split(ui.currentMark, "|");
			} else if (ui.currentMark.indexOf(",") >= 0) {
				marks = AppUtil.split(ui.currentMark, ",");
			} else {
				marks = null;
			}
			// Separate underlined links appear only for two or more tokens, one slot each from
			// ShoucangUI.colorTextIds while slots last. Otherwise the whole mark string goes into
			// the first slot.
			if (marks != null && marks.length > 1) {
				int length = marks.length;
				// The array is sized to all tokens, but only the first six are filled. For
				// example, eight tokens leave entries 6 and 7 null.
				ui.colorTexts = new TextView[length];
				for (int i = 0; i < length && i < ShoucangUI.colorTextIds.length; i++) {
					ui.colorTexts[i] = (TextView) ui.popupView.findViewById(ShoucangUI.colorTextIds[i]);
					ui.colorTexts[i].setText(Html.fromHtml("<u>" + marks[i] + "</u>"));
					ui.colorTexts[i].setVisibility(View.VISIBLE);
					ui.colorTexts[i].setOnClickListener(new SearchMarkClickListener(ui));
				}
			} else {
				((TextView) ui.popupView.findViewById(R.id.colortextmark))
						.setText(Html.fromHtml("<u>" + ui.currentMark + "</u>"));
			}
			forwardButton.setOnClickListener(new ForwardClickListener(ui, content));
			copyButton.setOnClickListener(new SearchCopyListener(ui, content, act));
			favoriteButton.setOnClickListener(new SearchFavoriteSaveListener(ui, act));
			ui.popupCloseButton.setOnClickListener(new SearchDismissListener(ui));
			// The content is set only after requestWindowFeature, which has to come before it.
			ui.popupDialog.setContentView(ui.popupView);
			ui.popupDialog.show();
		} catch (Exception e) {
		}
	}

	// 按关键词搜索
	static void search(SearchUI ui, String text) {
		// Null or empty text does nothing: no request is sent and the visible state is unchanged.
		if (text != null && !text.equals("")) {
			((InputMethodManager) ui.getSystemService(Activity.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(ui.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			// Enters the loading state, with progress and waiting text shown and the list and
			// scroll area hidden, until the handler calls showList.
			ui.progressBar.setVisibility(View.VISIBLE);
			ui.layoutText.setVisibility(View.VISIBLE);
			ui.centerText.setVisibility(View.VISIBLE);
			ui.layoutList.setVisibility(View.GONE);
			ui.contentScroll.setVisibility(View.GONE);
			ui.centerText.setText("稍等一会,努力获取短语中...");
			try {
				// UTF-8 encoding keeps Chinese keywords intact in the query. If it throws, keyword
				// keeps its previous value and that keyword is fetched again.
				ui.keyword = URLEncoder.encode(text, "UTF-8");
			} catch (Exception e) {
			}
			// Every new search restarts at page 1.
			ui.loadContent(1);
		}
	}

	// 显示关键词列表(最多9个)
	static void showMarks(SearchUI ui, String[] marks) {
		// A null or empty array leaves the mark views untouched.
		if (marks != null && marks.length > 0) {
			int length = marks.length;
			// The array is sized to marks.length, but the loop stops at nine. Views past the last
			// mark keep their layout visibility.
			ui.letterTexts = new TextView[length];
			for (int i = 0; i < length && i < 9; i++) {
				ui.letterTexts[i] = (TextView) ui.findViewById(ui.letterIds[i]);
				// Tag and label both hold only the first tag of the mark. For example, 生日|祝福
				// becomes 生日.
				ui.letterTexts[i].setTag(firstToken(marks[i]));
				ui.letterTexts[i].setText(firstToken(marks[i]));
				ui.letterTexts[i].setVisibility(View.VISIBLE);
				ui.letterTexts[i].setOnClickListener(new MarkTextClickListener(ui));
			}
		}
	}

	static void loadPage(SearchUI ui, int page) {
		// Lets listener classes request another page. The keyword stays as set by the last search.
		ui.loadContent(page);
	}

	static void showList(SearchUI ui) {
		try {
			// Leaves the loading state. Exceptions are only printed, so a partial switch can
			// remain.
			ui.layoutText.setVisibility(View.GONE);
			ui.centerText.setVisibility(View.GONE);
			ui.layoutList.setVisibility(View.VISIBLE);
			ui.listView.setVisibility(View.VISIBLE);
			ui.layoutSearch.setBackgroundResource(R.drawable.bglist9);
		} catch (Exception e) {
			System.out.println("+++++++++++++++++++165++++++++++++++++eee=" + e.getMessage());
		}
	}

	static void notifyAdapter(SearchUI ui) {
		try {
			// Refreshes the list after items changes. Exceptions, such as a null adapter, are
			// swallowed.
			ui.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	static void showLoading(SearchUI ui) {
		try {
			// The list container is hidden while the list view inside it is set visible, so only
			// the waiting text and progress show.
			ui.layoutText.setVisibility(View.VISIBLE);
			ui.centerText.setVisibility(View.VISIBLE);
			ui.progressBar.setVisibility(View.VISIBLE);
			ui.layoutList.setVisibility(View.GONE);
			ui.listView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			System.out.println("+++++++++++++++++++165++++++++++++++++eee=" + e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		activity = this;
		ApplicationBase.getInstance().addActivity(this);

		// Opened before initLetters runs at the end of onCreate, because initLetters asks it for
		// marks. It is closed in onDestroy.
		messageStore = new MessageStore();
		messageStore.openDatabase(activity);

		layoutSearch = (LinearLayout) findViewById(R.id.layoutsearch);
		layoutList = (LinearLayout) findViewById(R.id.layoutlist);
		layoutText = (LinearLayout) findViewById(R.id.layouttext);
		centerText = (TextView) findViewById(R.id.centertext);
		listView = (ListView) findViewById(R.id.listcontent);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 替换快速滚动条的滑块图片
		try {
			// Reaches the list's private fast-scroll helper by reflection to swap its thumb image.
			// Any failure, such as the field being absent on this platform release, leaves the
			// default thumb.
			Field f = AbsListView.class.getDeclaredField("mFastScroller");
			f.setAccessible(true);
			Object o = f.get(listView);
			f = f.getType().getDeclaredField("mThumbDrawable");
			f.setAccessible(true);
			f.set(o, getResources().getDrawable(R.drawable.listfastdown));
		} catch (Exception e) {
		}
		contentScroll = (ScrollView) findViewById(R.id.layoutscroolview);
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar02);
		searchEdit = (EditText) findViewById(R.id.searshedit);
		searchButton = (Button) findViewById(R.id.searsh_button);
		SearchClickListener searchClicker = new SearchClickListener(this);
		searchButton.setOnClickListener(searchClicker);
		// 短信列表关于更多
		footerView = LayoutInflater.from(this)
				.inflate(R.layout.sms_listbtn, null);
		// The footer is added before setAdapter; older platform releases reject addFooterView
		// after an adapter is set.
		listView.addFooterView(footerView);
		footerButton = (Button) this.footerView.findViewById(R.id.sms_button);
		// Not focusable, so the footer button does not take focus away from the list rows.
		footerButton.setFocusable(false);
		MoreClickListener moreClickListener = new MoreClickListener(this);
		footerButton.setOnClickListener(moreClickListener);
		// The adapter is built over this list object, and notifyAdapter redraws it after entries
		// change.
		items = new ArrayList();
		adapter = new RowListAdapter(activity, items, ContentUI.columnNames,
				ContentUI.columnViewIds);
		listView.setAdapter(adapter);
		if (listView != null) {
			listView.setOnItemClickListener(new ItemClickListener(this));
			listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		}

		layoutCall = (LinearLayout) findViewById(R.id.layout_call);
		layoutContact = (LinearLayout) findViewById(R.id.layout_contact);
		layoutChat = (LinearLayout) findViewById(R.id.layout_chat);
		layoutCharge = (LinearLayout) findViewById(R.id.layout_charge);
		layoutMore = (LinearLayout) findViewById(R.id.layout_more);

		callButton = (Button) findViewById(R.id.bottom_call);
		contactButton = (Button) findViewById(R.id.bottom_contact);
		chatButton = (Button) findViewById(R.id.bottom_chat);
		chargeButton = (Button) findViewById(R.id.bottom_charge);
		moreButton = (Button) findViewById(R.id.bottom_more);
		searchTitle = (TextView) findViewById(R.id.text_search);
		searchTitle.setTextColor(0xffeaf301);

		SearchToFavoritesListener callTabListener = new SearchToFavoritesListener(this);
		ContactTabListener contactTabListener = new ContactTabListener(this);
		ChatTabListener chatTabListener = new ChatTabListener(this);
		ChargeTabListener chargeTabListener = new ChargeTabListener(this);
		MoreTabListener moreTabListener = new MoreTabListener(this);
		callButton.setOnClickListener(callTabListener);
		contactButton.setOnClickListener(contactTabListener);
		chatButton.setOnClickListener(chatTabListener);
		chargeButton.setOnClickListener(chargeTabListener);
		moreButton.setOnClickListener(moreTabListener);

		// Read only when a request is built, so setting it here, before any search, is early
		// enough.
		pageCount = 10;
		// Runs last because it needs both the inflated views and the opened messageStore.
		initLetters();
	}

	private TextView[] hotTexts;

	// 按下键的监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens MainUi and returns false, so this method does not report the key as
		// consumed and the default back handling is not called from here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtil.startActivity(this, MainUi.class);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the store opened in onCreate.
		messageStore.closeDatabase();
		super.onDestroy();
	}
}
