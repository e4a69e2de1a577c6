/*
 * Shows a web page whose address and title arrive as the "url" and "title" intent extras, in a
 * WebView with JavaScript and zoom turned on and with caching and cookies cleared. MyWebViewClient
 * shows the progress bar while a page loads. It also intercepts "tel:" links so that the user
 * confirms them before a call is placed. After every finished page it calls addImageClickListner,
 * which injects a script. That script points the click handlers of two page elements at the
 * JavaScriptInterface object, registered under the name "androidlistner".
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;

public class WebBannerCourseActivity extends Activity {

    private static final String TAG = "WebBannerCourseActivity";

    private WebView webView;
    /**
     * Both fields hold the "url" extra; url starts as an empty string and is set from baseUrl just
     * before the page loads.
     */
    private String baseUrl, url = "";
    private ProgressBar progressBar;
    ImageView rl_left;
    TextView tv_center;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webcourse);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.parseColor("#08ce5b"));
        initView();
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        rl_left = (ImageView) findViewById(R.id.img_fanhui);
        tv_center = (TextView) findViewById(R.id.text_title);

        // The page address is read once here; nothing else changes it for the life of this screen.
        baseUrl = getIntent().getStringExtra("url");

        // 使能JavaScript，不然打开的html页面无法读取JS、css
        WebSettings settings = webView.getSettings();
        // Single-column layout together with the wide viewport and overview mode makes the page
        // fit the screen width instead of opening zoomed in.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //support zoom
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // No-cache mode, clearing all cookies and clearing the cache mean every visit fetches the
        // page fresh, with no session left over from an earlier visit.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // CookieSyncManager.createInstance is called before CookieManager is used, which older
        // Android versions require.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        webView.clearCache(true);

        // The client and the JavaScript bridge are attached before loadUrl so the very first page
        // already gets them. The bridge name "androidlistner" must match the window.androidlistner
        // calls in the injected script.
        webView.setWebViewClient(new MyWebViewClient());
        webView.addJavascriptInterface(new JavaScriptInterface(), "androidlistner");
        url = baseUrl;
        LogUtils.d("广告url： " + url);
        webView.loadUrl(url);
        String title = getIntent().getStringExtra("title");
        // Titles longer than 10 characters are cut to their first 10 plus "..". For example, a
        // 14-character title shows 10 characters and "..", while a title of exactly 10 characters
        // shows unchanged.
        if (title.length() <= 10) {
            tv_center.setText(title);
        } else {
            tv_center.setText(title.substring(0, 10) + "..");
        }
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        //js在大括号里面写代码
        webView.loadUrl("javascript:(function(){" +
                "   var obj = document.getElementById(\"weiXin2\");" +
                "   obj.onclick = function()" +
                "                  {" +
                "                         window.androidlistner.shareToWeixin();" +
                "                       return false;" +
                "                  };" +
                "    obj = document.getElementById(\"qqZone2\");" +
                "   obj.onclick = function()" +
                "                  {" +
                "                         window.androidlistner.shareToQQZone();" +
                "                       return false;" +
                "                  };" +
                " })()");
    }


    class JavaScriptInterface {
        @JavascriptInterface
        public void shareToWeixin() {
        }

        @JavascriptInterface
        public void shareToQQZone() {
        }
    }

    /**
     * Handles navigation, form resubmission and page start and finish events for the single
     * WebView on this screen.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // A "tel:" link does not navigate. Instead a dialog shows the number, taken from
            // character 4 on, so "tel:4001234" shows "4001234". Returning true tells the WebView
            // this screen handled the URL.
            if (url.startsWith("tel:")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebBannerCourseActivity.this);
                builder.setTitle("提示");
                builder.setMessage(url.substring(4, url.length()));
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL places the call directly without passing through the dialer,
                        // so the dialog is the step where the user confirms.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                builder.show();
                return true;
            }
            // Every other URL is loaded by the WebView itself inside this screen.
            return false;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // When a page reached by a form post is reloaded, the form data is always sent again
            // without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script is injected again on each finished page because the click handlers live
            // in the page DOM and are lost when a new page loads.
            addImageClickListner();
            // This hides the bar that onPageStarted showed, so it is visible only while a page is
            // loading.
            progressBar.setVisibility(View.GONE);
        }
    }
}
