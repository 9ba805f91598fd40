/*
 * Base class for the app's Robolectric tests. Around each test it runs an SmsServer on a free port
 * and resets the statics the app keeps across screens. Its helpers drive the UI synchronously by
 * idling the main looper after clicks, read lists and dialogs, and read MessageStore through the
 * same Handler path the screens use. Results that background threads post to the main looper run
 * only when a helper idles it.
 */
package com.sms.weiyouni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.net.ContentFetchThread;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubs.SmsServer;

/** Starts the stub server for each test, points the app at it and resets the app's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	SmsServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server pick a free port, and url() points the app at it.
		server = SmsServer.start(0);
		ContentFetchThread.serverUrl = server.url();
		// Statics outlive a single test in the same JVM, so they are reset here. MoreSetTest
		// changes version and relies on this reset.
		ContentFetchThread.version = "1.0";
		ContentFetchThread.updateFlag = null;
		MoreSetUI.updateCheckCancelled = false;
		ContentUI.tabIndex = 0;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as the app's threads post their results. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Waits ten seconds at most, checking every 20 ms. The first idle lets results already
		// posted count before the first check.
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks row i of the list as a user taps it (long = a long press). */
	static void tapRow(ListView list, int i, boolean longPress) {
		View row = list.getAdapter().getView(i, null, list);
		if (longPress) {
			// A long press calls the list's long-click listener directly, so the list must have
			// one.
			list.getOnItemLongClickListener().onItemLongClick(list, row, i, i);
		} else {
			list.performItemClick(row, i, i);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the visible TextViews (buttons included) under root, in order. */
	static String visibleTexts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A hidden view is skipped together with all its children, so hidden slots and GONE
		// layouts add nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out too, and each text is bracketed, as in "[生日][祝福]".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append('[').append(((TextView) view).getText()).append(']');
		}
		// A ListView's own children are not walked. Its rows are built from the adapter instead,
		// so every row counts, not only those on screen.
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				collect(list.getAdapter().getView(i, null, list), sb);
			}
		}
	}

	static View content(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Idles once so the work posted during setup runs. Replies from other threads may still
		// arrive later.
		waitFor(() -> true);
		return activity;
	}

	/** ContentUI as MainUi opens it: the tab index set, the topic's index as the "id" extra. */
	static ContentUI openTopic(int tab, int topic) throws InterruptedException {
		ContentUI.tabIndex = tab;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentUI.class);
		return start(ContentUI.class, intent.putExtra("id", String.valueOf(topic)));
	}

	/** SearchUI with its edit box focused, as Android focuses it when the screen opens. */
	static SearchUI startSearch() throws InterruptedException {
		SearchUI ui = start(SearchUI.class, null);
		shadowOf(ui).setCurrentFocus(ui.findViewById(R.id.searshedit));
		return ui;
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listcontent);
	}

	/** The id column of the list's rows. */
	static String ids(Activity activity) {
		StringBuilder sb = new StringBuilder();
		ListAdapter adapter = list(activity).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Null items are skipped, and each row map's "ID" entry gives its id.
			if (adapter.getItem(i) != null) {
				sb.append(((HashMap) adapter.getItem(i)).get("ID")).append(' ');
			}
		}
		return sb.toString().trim();
	}

	/** What MessageStore holds, read as the screens read it: its rows, or with marks its marks. */
	static Object fromStore(boolean marks) {
		// A one-slot array lets the anonymous handler hand back the posted object.
		final Object[] box = new Object[1];
		MessageStore store = new MessageStore();
		store.openDatabase(RuntimeEnvironment.getApplication());
		// The load posts to this handler, and the idle below delivers the result. box stays null
		// if nothing was posted.
		store.setResultTarget(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				box[0] = msg.obj;
			}
		}, 0);
		if (marks) {
			store.loadAllMarks();
		} else {
			store.loadAllMessages();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return box[0];
	}

	static String[][] storedMessages() {
		return (String[][]) fromStore(false);
	}

	static AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
