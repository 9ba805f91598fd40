/*
 * Keeps every link tapped in a settings-screen WebView inside that same view. It loads the URL
 * itself and returns true, which tells WebView the load is already handled.
 */
package com.sms.weiyouni;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MoreSetWebViewClient extends WebViewClient {
	
	private MoreSetUI moreSetUi;

	MoreSetWebViewClient(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
}
