/*
 * Static helpers for the screens. The progress dialog is a single static slot, so showMessage,
 * showStatus and dismissProgress all act on whichever dialog was opened last.
 */
package com.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: toasts, the one progress dialog, the request signature,
 * splitting and starting screens.
 */
public final class AppUtil {
	/**
	 * Holds at most one dialog at a time, and is null when none is open.
	 */
	private static ProgressDialog progressDialog;

	private AppUtil() {
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Shows the progress dialog with this text, closing one that is still open. */
	public static void showMessage(Context context, String text) {
		dismissProgress();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	/** Changes the text of the open progress dialog, if there is one. */
	public static void showStatus(String text) {
		if (progressDialog != null) {
			progressDialog.setMessage(text);
		}
	}

	public static void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/** The request signature: the MD5 of the text's UTF-8 bytes, in lower-case hex. */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so byte -1 prints as "ff" and every
				// byte gives exactly two digits; the 16 bytes of the digest give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A failure yields an empty signature instead of throwing.
			return "";
		}
	}

	/** Splits on the separator taken literally, not as a regular expression. */
	public static String[] split(String text, String sep) {
		// Pattern.quote makes "." or "|" split literally, so "a|b" split on "|" gives {"a", "b"};
		// String.split still drops trailing empty strings.
		return text.split(Pattern.quote(sep));
	}

	public static void startActivity(Activity activity, Class cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	/** Starts the screen with the extra "id", which ContentUI reads as the topic's index. */
	public static void startActivity(Activity activity, String id, Class cls) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("id", id);
		activity.startActivity(intent);
	}
}
