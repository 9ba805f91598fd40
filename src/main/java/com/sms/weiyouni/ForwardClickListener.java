/*
 * Click handler that hands a phrase to the system SMS composer, started from the given activity.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a phrase: opens the SMS composer with the phrase as its body. The phrase screens share
 * it.
 */
final class ForwardClickListener implements OnClickListener {
	private final Activity activity;
	private final String content;

	ForwardClickListener(final Activity activity, final String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	public final void onClick(View v) {
		// The "smsto:" URI carries no number, so the composer opens without a recipient, and the
		// sms_body extra fills in the text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		activity.startActivity(intent);
	}
}
