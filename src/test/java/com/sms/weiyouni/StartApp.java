/*
 * Launches MainUi as the home screen would, creates the BootService it requests, and waits up to
 * three seconds for a dialog before printing the screen's texts and any dialog.
 */
package com.sms.weiyouni;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command, not a test: does the host's part (stub server, launcher, the service that
 * MainUi asks for) and prints what the start screen shows.
 */
public class StartApp extends ServerTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("server: " + server.url());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), MainUi.class);
		MainUi ui = Robolectric.buildActivity(MainUi.class, launch).setup().get();
		waitFor(() -> true);
		// Robolectric records startService calls instead of running them, so this takes MainUi's
		// intent; if MainUi started none, this is null and the next line throws.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		System.out.println("service asked for: " + service.getAction());
		// Only create() runs, so the service gets onCreate but never onStartCommand.
		Robolectric.buildService(BootService.class, service).create();
		long end = System.currentTimeMillis() + 3000;
		// Polls every 50 ms; if no dialog appears within 3 seconds, the screen still prints but no
		// dialog line follows.
		while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
			waitFor(() -> true);
			Thread.sleep(50);
		}
		System.out.println("screen: " + visibleTexts(content(ui)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog) {
			ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
			System.out.println("dialog: [" + shadow.getTitle() + "] " + shadow.getMessage());
		} else if (dialog != null) {
			System.out.println("dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
		}
	}
}
