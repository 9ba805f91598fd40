/*
 * Builds the "more" screen. onCreate wires six option rows to listeners that open dialogs through
 * the show methods. It also wires a five-tab bottom bar, where each tab's button and its
 * surrounding layout share one listener instance. Each show method builds a fresh untitled Dialog
 * from an inflated layout and overwrites the shared dialog, dialogView and button fields, so those
 * fields refer only to the most recently opened dialog. The back key leads to MainUi.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

/**
 * The handler field is created during construction, before onCreate runs. Like the listener
 * classes, it receives the activity itself rather than individual views.
 */
public class MoreSetUI extends Activity {
	LinearLayout aboutLayout, updateLayout, feedbackLayout, recommendLayout,
			skinLayout, softRecommendLayout;
	Dialog dialog;
	View dialogView;
	EditText qqEdit, contentEdit;
	Button submitButton, cancelButton, closeButton;
	/**
	 * Being static, this flag is shared by every instance of the screen and keeps its value after
	 * an activity is destroyed.
	 */
	public static boolean updateCheckCancelled;
	// 提示进度框
	ProgressDialog progressDialog;
	// 提示消息框
	AlertDialog.Builder alertBuilder;
	String downloadPath;
	// 父容器
	Activity activity;
	// 底部菜单工具条
	private Button callButton, contactButton, chatButton, chargeButton,
			moreButton;
	private LinearLayout layoutCall, layoutContact, layoutChat, layoutCharge,
			layoutMore;
	private TextView moreText;

	// 创建方法
	@Override
	public void onCreate(Bundle icicle) {
		// requestWindowFeature must run before setContentView, because Android rejects window
		// features requested after content is set. The findViewById calls below work only once the
		// layout is in place.
		super.onCreate(icicle);
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 重新定向窗口
		setContentView(R.layout.moerset);
		// 初始化
		activity = this;
		// 设置层次
		ApplicationBase.getInstance().addActivity(this);
		// 设置各种布局样式
		recommendLayout = (LinearLayout) findViewById(R.id.lay_tuijian);
		feedbackLayout = (LinearLayout) findViewById(R.id.lay_fankui);
		updateLayout = (LinearLayout) findViewById(R.id.lay_update);
		aboutLayout = (LinearLayout) findViewById(R.id.lay_about);
		skinLayout = (LinearLayout) findViewById(R.id.lay_pifu);
		softRecommendLayout = (LinearLayout) findViewById(R.id.lay_softtuijian);
		// 绑定事件
		recommendLayout.setOnClickListener(new RecommendClickListener(this));
		feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
		updateLayout.setOnClickListener(new CheckUpdateListener(this));
		aboutLayout.setOnClickListener(new AboutClickListener(this));
		skinLayout.setOnClickListener(new SkinClickListener(this));
		softRecommendLayout
				.setOnClickListener(new FeaturedClickListener(this));
		// 底部工具条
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

		moreText = (TextView) findViewById(R.id.text_more);
		// The colour is ARGB with full alpha and highlights this screen's own tab label, the same
		// way RandomUI highlights its tab.
		moreText.setTextColor(0xffEAF301);

		// One listener per tab is attached to both the button and its layout below, so a tap on
		// either does the same thing.
		OpenFavoritesListener openFavorites = new OpenFavoritesListener(this);
		OpenSearchListener openSearch = new OpenSearchListener(this);
		MoreSetToMainListener toChat = new MoreSetToMainListener(this);
		MoreSetToRandomListener toCharge = new MoreSetToRandomListener(this);
		MoreSetNoOpListener openMore = new MoreSetNoOpListener(this);

		callButton.setOnClickListener(openFavorites);
		contactButton.setOnClickListener(openSearch);
		chatButton.setOnClickListener(toChat);
		chargeButton.setOnClickListener(toCharge);
		moreButton.setOnClickListener(openMore);

		layoutCall.setOnClickListener(openFavorites);
		layoutContact.setOnClickListener(openSearch);
		layoutChat.setOnClickListener(toChat);
		layoutCharge.setOnClickListener(toCharge);
		layoutMore.setOnClickListener(openMore);
	}

	// 用于接受子线程的更新UI的操作
	public Handler handler = new MoreSetUiHandler(this);

	// 好友推荐窗口
	void showShareDialog() {
		// Each call creates a new Dialog and replaces the previous reference without dismissing
		// it; the other show methods do the same.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflating with a null root applies no parent layout parameters; dialog.setContentView
		// supplies the container afterwards.
		dialogView = LayoutInflater.from(this).inflate(R.layout.twobutton,
				null);
		TextView title = (TextView) dialogView.findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setText("\u597d\u53cb\u63a8\u8350");
		((TextView) dialogView.findViewById(R.id.con))
				.setText("\u6bcf\u6210\u529f\u63a8\u8350\u4e00\u4f4d\u4eb2\u53cb\u4f7f\u7528\u6211\u4eec\u201c\u552f\u6709\u4f60\u201c\u77ed\u4fe1\u795d\u798f\u8bed,\u60a8\u5c06\u6709\u673a\u4f1a\u83b7\u5f97\u6211\u4eec\u9001\u51fa\u7684\u795e\u79d8\u793c\u7269\u3002\u597d\u4e1c\u897f\uff0c\u8ddf\u597d\u53cb\u4e00\u8d77\u5206\u4eab...\u662f\u5426\u9a6c\u4e0a\u5206\u4eab?");
		// The two-button layout's buttons get their labels from code. Close and cancel get
		// separate listener objects.
		submitButton = (Button) dialogView.findViewById(R.id.tijiao);
		cancelButton = (Button) dialogView.findViewById(R.id.quxiao);
		submitButton.setText("\u5206\u4eab");
		cancelButton.setText("\u53d6\u6d88");
		closeButton = (Button) dialogView.findViewById(R.id.buttonclose);
		closeButton.setOnClickListener(new CancelDialogListener(this));
		submitButton.setOnClickListener(new ShareDialogShareListener(this));
		cancelButton.setOnClickListener(new MoreSetCancelListener(this));
		dialog.setContentView(dialogView);
		dialog.show();
	}

	// 意见反馈窗口
	void showFeedbackDialog() {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogView = LayoutInflater.from(this).inflate(R.layout.fankui, null);
		// The inputs are kept in fields rather than locals, so they stay reachable from the
		// activity after the dialog is shown.
		qqEdit = (EditText) dialogView.findViewById(R.id.fankuiqq);
		contentEdit = (EditText) dialogView.findViewById(R.id.fankuicon);
		submitButton = (Button) dialogView.findViewById(R.id.tijiao);
		closeButton = (Button) dialogView.findViewById(R.id.buttonclose);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		closeButton.setOnClickListener(new DismissFeedbackListener(this));
		dialog.setContentView(dialogView);
		dialog.show();
	}

	// 关于窗口
	void showAboutDialog() {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogView = LayoutInflater.from(this).inflate(R.layout.aboutdialog,
				null);
		closeButton = (Button) dialogView.findViewById(R.id.buttonclose);
		closeButton.setOnClickListener(new DismissDialogListener(this));
		dialog.setContentView(dialogView);
		dialog.show();
	}

	// 更换皮肤窗口
	void showSkinDialog() {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogView = LayoutInflater.from(this).inflate(R.layout.popdialog,
				null);
		TextView title = (TextView) dialogView.findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setText("\u66f4\u6362\u76ae\u80a4");
		((TextView) dialogView.findViewById(R.id.msgtext))
				.setText("\u76ae\u80a4\u66f4\u6362\u529f\u80fd\u6b63\u5728\u5f00\u53d1\u4e2d,\u656c\u8bf7\u671f\u5f85!");
		closeButton = (Button) dialogView.findViewById(R.id.buttonclose);
		closeButton.setOnClickListener(new DismissListener(this));
		dialog.setContentView(dialogView);
		dialog.show();
	}

	// 精品推荐窗口
	void showFeaturedDialog() {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogView = LayoutInflater.from(this).inflate(R.layout.jingpin, null);
		TextView title = (TextView) dialogView.findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setText("\u7cbe\u54c1\u63a8\u8350");
		closeButton = (Button) dialogView.findViewById(R.id.buttonclose);
		// Both layouts are handed to the chrome client together with the WebView; this method
		// never changes their visibility itself.
		LinearLayout textLayout = (LinearLayout) dialogView
				.findViewById(R.id.layouttext);
		LinearLayout featuredLayout = (LinearLayout) dialogView
				.findViewById(R.id.layoutjingpin);
		WebView webView = (WebView) dialogView.findViewById(R.id.webjingpin);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setWebChromeClient(new FeaturedChromeClient(this, webView,
				textLayout, featuredLayout));
		// The version and platform values are concatenated into the query without encoding, so
		// they must already be valid in a URL.
		webView.loadUrl("http://m.greetings.example/jp.htm?ver="
				+ ContentFetchThread.version + "&platform="
				+ ContentFetchThread.platform);
		webView.setWebViewClient(new MoreSetWebViewClient(this));
		webView.setFocusable(true);
		closeButton.setOnClickListener(new MoreSetDismissListener(this));
		dialog.setContentView(dialogView);
		dialog.show();
	}

	// 重新定义返回按钮的点击事件 //
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens MainUi without passing the event to super.onKeyDown, so the default back
			// handling is skipped and this activity is not finished here. Returning false reports
			// the key as not handled.
			AppUtil.startActivity(this, MainUi.class);
			return false;
		}
		// Every other key keeps the default Activity behaviour.
		return super.onKeyDown(keyCode, event);
	}
}
