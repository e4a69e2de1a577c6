/*
 * Hosts the shop site in a WebView. onCreate enables JavaScript and DOM storage, keeps link
 * navigation inside the view, mirrors load progress on a bar and opens the entry URL built from
 * the logged-in user's id. Both the base class's back action and the hardware Back key step back
 * through the WebView history before closing. The WebView is destroyed along with the activity.
 */
package com.talretix.shop.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;

/**
 * 商城: the shop's web pages, entered through its login page (BASE_URL_BK_SHOP) with the user's
 * account name; links open in this view and Back goes back through the pages.
 */
public class TalretixShopWebViewActivity extends BaseActivity {

	private WebView wv_shop;
	private ProgressBar pb_shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talretix_shop_webview);
		showView("商城", View.VISIBLE, View.GONE, View.GONE);
		wv_shop = (WebView) findViewById(R.id.wv_shop);
		pb_shop = (ProgressBar) findViewById(R.id.pb_shop);

		WebSettings settings = wv_shop.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Loading the URL here and returning true keeps every followed link in this WebView rather
		// than handing it to another app.
		wv_shop.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		wv_shop.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pb_shop.setProgress(newProgress);
				// The bar hides once progress reaches 100 and shows again when the next page
				// starts loading below 100.
				pb_shop.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
			}
		});

		// With no user_2, or a null id, the parameter is sent empty, so the page still loads as
		// "yongHuMing=".
		String yongHuMing = application.getUser_2() == null ? "" : application.getUser_2().getHuanXinDengLuId();
		// The constant is joined directly to the parameter, so it must already end where a query
		// parameter can follow; Uri.encode escapes characters such as spaces or '&' so the id
		// cannot split the query.
		String url = CommLinUtils.BASE_URL_BK_SHOP + "yongHuMing=" + Uri.encode(yongHuMing == null ? "" : yongHuMing);
		LogUtils.i("商城>>>  " + url);
		wv_shop.loadUrl(url);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onBackPressOnBase() {
		if (wv_shop.canGoBack()) {
			wv_shop.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while there is history; otherwise the default handling runs and
		// the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && wv_shop.canGoBack()) {
			wv_shop.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy so it is released while the activity is
		// still being torn down.
		wv_shop.destroy();
		super.onDestroy();
	}
}
