/*
 * Shows a web page passed in the intent extras url and title, with an optional read count (ismsg
 * and count) and an optional finish bar (needfinish). Cookies and the cache are cleared before
 * loading. Links that start with tel: raise a confirm dialog that places the call, and the page
 * can close the screen through the koclashop JavaScript bridge. When the activity finishes without
 * ismsg or needfinish, it opens the next screen, which startMainUi picks from two stored
 * preference flags.
 */
package com.easemob.chatuidemo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.WelcomeActivity;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.ruanko.R;

public class Activity_ShowAdvertis extends Activity {
	private RelativeLayout mRlFinish;
	private TextView mTvCount;
	private boolean mIsmsg;
	/**
	 * Together with mIsmsg, decides in finish whether another screen is started.
	 */
	private boolean needFinish;
	private int mCount;
	private String url = "";
	private boolean youKe = false;

	ImageView rl_left;
	TextView tv_center;
	private WebView webView;
	private ProgressBar progressBar;
	private String baseUrl ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_advertis);
		StatusBarUtils.setColor(this, Color.parseColor("#08ce5b"));
		initView();
	}

	public void initView() {
		mRlFinish = (RelativeLayout) findViewById(R.id.line_title);
		mTvCount = (TextView) findViewById(R.id.tv_count);
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		rl_left = (ImageView) findViewById(R.id.img_fanhui);
		tv_center = (TextView) findViewById(R.id.text_title);

		baseUrl = getIntent().getStringExtra("url");
		mIsmsg = getIntent().getBooleanExtra("ismsg", false);
		needFinish = getIntent().getBooleanExtra("needfinish", false);
		mCount = getIntent().getIntExtra("count", 0);
		String title = getIntent().getStringExtra("title");
		if (mIsmsg) {
			mTvCount.setVisibility(View.VISIBLE);
			mTvCount.setText(mCount + "人已阅读");
		} else {
			mTvCount.setVisibility(View.GONE);
		}
		if (needFinish) {
			mRlFinish.setVisibility(View.VISIBLE);
		}
		WebSettings settings = webView.getSettings();

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


		webView.setWebViewClient(new MyWebViewClient());
		// Pages reach JavaScriptInterface as window.koclashop; backToApp goes through finish, so
		// it routes onward just like the back icon.
		webView.addJavascriptInterface(new JavaScriptInterface(), "koclashop");


		url = baseUrl;
		CookieSyncManager.createInstance(this);
		// Removes every stored WebView cookie and the cache, so the page never sees a session from
		// an earlier visit.
		CookieManager.getInstance().removeAllCookie();
		webView.clearCache(true);
		webView.loadUrl(url);

		// Titles longer than 10 characters are cut; a 12-character title shows its first 10
		// characters followed by "..".
		if(title.length() <=10){
			tv_center.setText(title);
		}else {
			tv_center.setText(title.substring(0,10)+"..");
		}
		rl_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	class JavaScriptInterface {

		@JavascriptInterface
		public void backToApp() {
			finish();
		}
	}




	private void addImageClickListner() {
		// Runs after every page load; it gives the elements weiXin2 and qqZone2 onclick handlers
		// that call window.androidlistner and return false so that the link itself is not
		// followed.
		webView.loadUrl("javascript:(function(){   var obj = document.getElementById(\"weiXin2\");   obj.onclick = function()                  {                         window.androidlistner.shareToWeixin();                       return false;                  };    obj = document.getElementById(\"qqZone2\");   obj.onclick = function()                  {                         window.androidlistner.shareToQQZone();                       return false;                  }; })()");
	}

	private class MyWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			boolean deal = false;
			// Shows the number after "tel:" and, on confirm, sends ACTION_CALL with the original
			// URI, which places the call directly instead of opening the dialer.
			if (url.startsWith("tel:")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Activity_ShowAdvertis.this);
				builder.setTitle("提示");
				builder.setMessage(url.substring(4, url.length()));
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse(url);
						intent.setData(data);
						startActivity(intent);
						dialog.dismiss();
					}
				});
				builder.show();
				deal = true;
			}
			// Returning false for any other scheme lets the WebView load the URL itself.
			return deal;
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			// Re-sends POST data at once without asking the user.
			resend.sendToTarget();
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}

		;

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			addImageClickListner();
			progressBar.setVisibility(View.GONE);
		}

		;

	}

	@Override
	public void finish() {
		// Screens opened as a message or with needfinish simply close; otherwise the next screen
		// is launched before closing.
		if (!mIsmsg && !needFinish) {
			startMainUi();
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Steps back through the page history first and finishes only when there is none left.
		if (!webView.canGoBack()) {
			finish();
		} else {
			webView.goBack();
		}
	}

	private void startMainUi() {
		youKe = SharedPreferencesUtils.getBoolean(Activity_ShowAdvertis.this,
				"is_youke", false);
		// If is_youke is false, goes to WelcomeActivity; if it is true, opens MainUI when
		// is_zidonglogin is set and LoginOneActivity otherwise.
		if (!youKe) {
			Intent intent = new Intent(this, WelcomeActivity.class);
			startActivity(intent);
		} else {
			boolean is_zdlogin = SharedPreferencesUtils.getBoolean(
					Activity_ShowAdvertis.this, "is_zidonglogin", false);
			Intent intent;
			if (is_zdlogin) {
				intent = new Intent(this, MainUI.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, LoginOneActivity.class);
				startActivity(intent);
			}
		}
	}
}
