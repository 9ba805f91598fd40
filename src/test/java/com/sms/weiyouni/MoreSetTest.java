/*
 * Tests of MoreSetUI's rows: share, feedback, an update check with download and install, and the
 * about, skin and featured dialogs. A further test checks that an update found by BootService is
 * offered on MainUi. The helpers find dialogs through ShadowDialog and run the main looper through
 * waitFor, because replies come from background threads that post back. Stopping the server
 * partway through a test reaches the failure paths.
 */
package com.sms.weiyouni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.common.net.ContentFetchThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

public class MoreSetTest extends ServerTestBase {

	/**
	 * Walks every dialog shown so far and keeps the last ProgressDialog, because an alert shown
	 * later may now be the latest dialog. Returns null if none was shown.
	 */
	private static ProgressDialog latestProgress() {
		ProgressDialog progress = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			progress = dialog instanceof ProgressDialog ? (ProgressDialog) dialog : progress;
		}
		return progress;
	}

	/**
	 * Clicks a row on the screen and returns the dialog shown last.
	 */
	private static Dialog open(MoreSetUI ui, int row) {
		click(content(ui), row);
		return ShadowDialog.getLatestDialog();
	}

	private static View view(Dialog dialog) {
		return dialog.getWindow().getDecorView();
	}

	/**
	 * Fills the contact and content boxes, then presses submit. The share dialog also has a button
	 * with this id.
	 */
	private static void feedback(Dialog dialog, String contact, String text) {
		((EditText) dialog.findViewById(R.id.fankuiqq)).setText(contact);
		((EditText) dialog.findViewById(R.id.fankuicon)).setText(text);
		click(view(dialog), R.id.tijiao);
	}

	/**
	 * Idles until the newest alert is showing and its message starts with the given text, so
	 * version numbers or details may follow.
	 */
	private static AlertDialog waitForAlert(String startOfMessage) throws InterruptedException {
		waitFor(() -> latestAlert() != null && latestAlert().isShowing()
				&& message(latestAlert()).startsWith(startOfMessage));
		return latestAlert();
	}

	private static void confirm(AlertDialog dialog) throws InterruptedException {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles once so the work posted by the click runs before the caller reads any dialog.
		waitFor(() -> true);
	}

	/** Confirms the update prompt, then the install prompt; returns the installer's intent. */
	private static Intent downloadAndInstall(Activity screen) throws InterruptedException {
		// The first confirm answers the update prompt and starts the download. Its ProgressDialog
		// is captured before the install alert takes its place as the latest dialog.
		confirm(latestAlert());
		ProgressDialog progress = latestProgress();
		confirm(waitForAlert("确定要安装"));
		// The progress reached 100% and was dismissed before the install prompt appeared.
		assertEquals("已下载 100%...", shadowOf(progress).getMessage().toString());
		assertFalse(progress.isShowing());
		return shadowOf(screen).getNextStartedActivity();
	}

	private static void assertOpensPackage(Intent install) {
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The data URI must name a local file of exactly 65536 bytes, the whole download.
		assertEquals(65536, new File(install.getData().getPath()).length());
	}

	@Test
	public void shareOpensComposerAndCancelOrCloseCloseIt() throws Exception {
		MoreSetUI ui = start(MoreSetUI.class, null);
		Dialog dialog = open(ui, R.id.lay_tuijian);
		// Submit in the share dialog opens the composer, while quxiao and buttonclose only close
		// the dialog. The final null shows that neither of them started another activity.
		click(view(dialog), R.id.tijiao);
		assertFalse(dialog.isShowing());
		Intent sms = shadowOf(ui).getNextStartedActivity();
		assertEquals("smsto:", sms.getData().toString());
		assertTrue(sms.getStringExtra("sms_body").contains("推荐"));
		for (int button : new int[] { R.id.quxiao, R.id.buttonclose }) {
			dialog = open(ui, R.id.lay_tuijian);
			click(view(dialog), button);
			assertFalse(dialog.isShowing());
		}
		assertEquals(null, shadowOf(ui).getNextStartedActivity());
	}

	@Test
	public void feedbackChecksItsFieldsThenShowsTheServersReply() throws Exception {
		MoreSetUI ui = start(MoreSetUI.class, null);
		Dialog dialog = open(ui, R.id.lay_fankui);
		// With both fields empty, submit just closes the dialog.
		feedback(dialog, "", "");
		assertFalse(dialog.isShowing());
		dialog = open(ui, R.id.lay_fankui);
		// When one field is missing, the dialog stays open and a toast names the missing field.
		feedback(dialog, "qq12345", "");
		assertEquals("请输入您的反馈内容,谢谢.", latestToast());
		feedback(dialog, "", "很好用");
		assertEquals("请输入您的联系方式,方便我们联系您,谢谢.", latestToast());
		assertTrue(dialog.isShowing());
		feedback(dialog, "qq12345", "很好用");
		assertFalse(dialog.isShowing());
		ProgressDialog progress = latestProgress();
		assertEquals("感谢您的反馈,正在提交中...", shadowOf(progress).getMessage().toString());
		waitForAlert("感谢您的反馈,我们会尽快处理.");
		assertFalse(progress.isShowing());
		// With the server stopped, the same submission ends in the failure alert.
		server.stop();
		feedback(open(ui, R.id.lay_fankui), "qq12345", "很好用");
		waitForAlert("您的反馈信息提交失败.");
	}

	@Test
	public void checkUpdateDownloadsThenOpensTheInstaller() throws Exception {
		MoreSetUI ui = start(MoreSetUI.class, null);
		click(content(ui), R.id.lay_update);
		// The check shows ui.progressDialog at once and hides it again when the prompt appears.
		assertEquals("正在检查升级,请稍候...", shadowOf(ui.progressDialog).getMessage().toString());
		// ServerTestBase sets the app's version to 1.0 and the server offers 1.1, so an update is
		// offered.
		AlertDialog prompt = waitForAlert("发现新版本 1.1");
		assertEquals("升级提示", shadowOf(prompt).getTitle().toString());
		assertFalse(ui.progressDialog.isShowing());
		assertOpensPackage(downloadAndInstall(ui));
	}

	@Test
	public void upToDateAndRequiredUpdateAnswers() throws Exception {
		// ContentFetchThread.version is the app's own version. A version equal to the server's
		// gives the up-to-date alert, and a lower one, 0.9, gives the must-update alert.
		ContentFetchThread.version = "1.1";
		MoreSetUI ui = start(MoreSetUI.class, null);
		click(content(ui), R.id.lay_update);
		waitForAlert("当前是最新版本，请继续关注.");
		ContentFetchThread.version = "0.9";
		click(content(ui), R.id.lay_update);
		waitForAlert("您的版本过低,必须更新到 1.1");
	}

	@Test
	public void cancellingTheCheckStopsThePercentages() throws Exception {
		MoreSetUI ui = start(MoreSetUI.class, null);
		click(content(ui), R.id.lay_update);
		// Once the check's dialog is cancelled, the download's progress dialog keeps its starting
		// message to the end instead of showing percentages. ServerTestBase resets
		// MoreSetUI.updateCheckCancelled, so the flag does not carry into other tests.
		ui.progressDialog.cancel();
		confirm(waitForAlert("发现新版本"));
		ProgressDialog progress = latestProgress();
		waitForAlert("确定要安装");
		assertEquals("正在下载更新,请稍候...", shadowOf(progress).getMessage().toString());
	}

	@Test
	public void failedDownloadSaysSo() throws Exception {
		MoreSetUI ui = start(MoreSetUI.class, null);
		click(content(ui), R.id.lay_update);
		AlertDialog prompt = waitForAlert("发现新版本");
		// Stopping the server after the prompt makes the download itself fail.
		server.stop();
		confirm(prompt);
		waitForAlert("升级文件下载失败,请确保网络连接正常");
	}

	@Test
	public void updateFoundAtStartIsOfferedOnMain() throws Exception {
		MainUi ui = start(MainUi.class, null);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Creating BootService from the intent that MainUi started runs its check. The prompt and
		// the install must then work over MainUi.
		Robolectric.buildService(BootService.class, service).create();
		assertEquals("升级提示", shadowOf(waitForAlert("发现新版本 1.1")).getTitle().toString());
		assertOpensPackage(downloadAndInstall(ui));
	}

	@Test
	public void aboutSkinAndFeaturedOpenAndClose() throws Exception {
		MoreSetUI ui = start(MoreSetUI.class, null);
		// Each row opens a dialog that buttonclose closes. The skin dialog must show some text,
		// and the featured dialog has its own checks.
		for (int row : new int[] { R.id.lay_about, R.id.lay_pifu, R.id.lay_softtuijian }) {
			Dialog dialog = open(ui, row);
			assertTrue(dialog.isShowing());
			if (row == R.id.lay_pifu) {
				assertFalse(text(view(dialog), R.id.msgtext).isEmpty());
			}
			if (row == R.id.lay_softtuijian) {
				WebView web = (WebView) dialog.findViewById(R.id.webjingpin);
				ShadowWebView shadow = shadowOf(web);
				assertEquals("http://m.greetings.example/jp.htm?ver=1.0&platform=android", shadow.getLastLoadedUrl());
				// Links must load inside the dialog's web view, with the client returning true.
				// Its content stays hidden until the chrome client reports 100%, which hides the
				// loading text and shows the page.
				assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://m.greetings.example/a.htm"));
				assertEquals("http://m.greetings.example/a.htm", shadow.getLastLoadedUrl());
				assertEquals(View.GONE, dialog.findViewById(R.id.layoutjingpin).getVisibility());
				shadow.getWebChromeClient().onProgressChanged(web, 100);
				assertEquals(View.GONE, dialog.findViewById(R.id.layouttext).getVisibility());
				assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutjingpin).getVisibility());
			}
			click(view(dialog), R.id.buttonclose);
			assertFalse(dialog.isShowing());
		}
	}
}
