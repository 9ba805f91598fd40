/*
 * Close button of SearchUI's result popup; it only cancels popupDialog and leaves the search
 * results as they are.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class SearchDismissListener implements OnClickListener {

	private SearchUI searchUi;

	SearchDismissListener(SearchUI searchUi) {
		super();
		this.searchUi = searchUi;
	}

	public final void onClick(View v) {
			searchUi.popupDialog.cancel();
	}
	
}
