/*
 * Builds its one view in code: a WebView filling the content and loaded with the given address.
 * Tests and the Launcher find it as the content's first child.
 */
package cdv.tongliang.mobilestation.ui;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page, such as the payment page: title in "key:cntent_name", address in
 * "key:load_url".
 */
public class WebActivity extends AbsActionUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("key:cntent_name"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("key:load_url"));
	}
}
