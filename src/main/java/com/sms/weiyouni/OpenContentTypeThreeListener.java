/*
 * Topic click for the fourth group: it sets ContentUI.tabIndex to 3 before starting ContentUI with
 * the topic's tag as id.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class OpenContentTypeThreeListener implements OnClickListener {

	private MainUi mainUi;

	OpenContentTypeThreeListener(MainUi mainUi) {
		super();
		this.mainUi = mainUi;
	}

	public final void onClick(View v) {
		ContentUI.tabIndex = 3;
		AppUtil.startActivity(MainUi.activity, v.getTag().toString(), ContentUI.class);
	}

}
