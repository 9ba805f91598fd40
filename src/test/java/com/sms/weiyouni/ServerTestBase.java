package com.sms.weiyouni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.net.ContentFetchThread;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.SmsServer;

/** Starts the stub server for each test, points the app at it and resets the app's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	SmsServer server;

	@Before
	public void startServer() throws Exception {
		server = SmsServer.start(0);
		ContentFetchThread.serverUrl = server.url();
		ContentFetchThread.version = "1.0";
		ContentFetchThread.updateFlag = null;
		MoreSetUI.enabled = false;
		ContentUI.tabIndex = 0;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as the app's threads post their results. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append('[').append(((TextView) view).getText()).append(']');
		}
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
}
