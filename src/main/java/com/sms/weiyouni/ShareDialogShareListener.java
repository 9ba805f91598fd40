/*
 * Cancels moreSetUi.dialog, then builds an ACTION_SENDTO intent on a bare "smsto:" URI, so the
 * composer opens with no recipient filled in.
 */
package com.sms.weiyouni;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the share dialog and opens the SMS composer with a short recommendation of the app.
 */
final class ShareDialogShareListener implements OnClickListener {
	private MoreSetUI moreSetUi;

	ShareDialogShareListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.dialog.cancel();
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", "我在用一个短信祝福语手机软件, 节日、生日的祝福短语一键转发, 推荐你也试试!");
		// Started from moreSetUi.activity rather than from the clicked view, so that field must be
		// set before any click.
		moreSetUi.activity.startActivity(intent);
	}
}
