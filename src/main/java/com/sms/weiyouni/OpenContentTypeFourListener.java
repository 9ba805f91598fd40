/*
 * Topic click for the fifth group: it sets ContentUI.tabIndex to 4 before starting ContentUI with
 * the topic's tag as id.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class OpenContentTypeFourListener implements OnClickListener {

	private MainUi mainUi;

	OpenContentTypeFourListener(MainUi mainUi) {
		super();
		this.mainUi = mainUi;
	}

	public final void onClick(View v) {
		ContentUI.tabIndex = 4;
		AppUtil.startActivity(MainUi.activity, v.getTag().toString(), ContentUI.class);
	}

}
