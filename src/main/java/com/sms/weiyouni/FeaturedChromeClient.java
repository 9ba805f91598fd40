/*
 * Progress callback for the featured web page. Once loading reaches 100, it hides the text layout
 * and shows the featured layout.
 */
package com.sms.weiyouni;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Keeps the featured dialog's loading text up until the page has loaded, then shows the page.
 */
final class FeaturedChromeClient extends WebChromeClient {
	private MoreSetUI moreSetUi;
	private final WebView webView;
	private final LinearLayout textLayout;
	private final LinearLayout featuredLayout;

	FeaturedChromeClient(MoreSetUI moreSetUi, final WebView webView, final LinearLayout textLayout,
			final LinearLayout featuredLayout) {
		super();
		this.moreSetUi = moreSetUi;
		this.webView = webView;
		this.textLayout = textLayout;
		this.featuredLayout = featuredLayout;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Only 100 switches the layouts; earlier values change nothing, and a repeated 100 just
		// sets the same visibility again. The super call still runs for every value.
		if (newProgress == 100) {
			textLayout.setVisibility(View.GONE);
			featuredLayout.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
