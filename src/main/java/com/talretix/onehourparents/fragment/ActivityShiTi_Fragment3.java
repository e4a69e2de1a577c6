/*
 * Loads a page from CommLinUtils.getShiti into a WebView for one user and one resource id, and
 * links clicks inside that page to native screens and file downloads. initView builds the request
 * and registers JavaScriptInterface under "androidlistner". When a page finishes, MyWebViewClient
 * injects script that sends image taps and taps on the "readRecord" element to that interface.
 * Document requests go through broswer, which opens a file already in Constant.filePath or
 * downloads it first with DownloadTask, while mHandler messages drive the progress dialog.
 * onDestroy nulls mHandler, and the download callbacks check for that and stop.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.download.DownLoadListener;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.IntentHelper;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityShiTi_Fragment3 extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the resource id that onCreate reads back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_to_Update)
    TextView mTvToUpdate;
    @BindView(R.id.rl_res_update)
    RelativeLayout mRlResUpdate;
    @BindView(R.id.wv_Show_Document)
    WebView mWvShowDocument;
    @BindView(R.id.progressBar2)
    ProgressBar mProgressBar2;
    @BindView(R.id.rl_open_file)
    RelativeLayout mRlOpenFile;
    /**
     * Sent as woDeZiYuanId with the page request and passed as ResId to ActivityBrowseRecord. It
     * stays null if the fragment was created without arguments.
     */
    private String mParam1;//wodeziyuanid
    private View view;
    private String url;
    JavaScriptInterface javaScriptInterface;
    DialogHelper downloadProgress;
    /**
     * Values of Message.what for mHandler: show the download dialog, set its progress from arg1,
     * or hide it.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    /**
     * Becomes true in onPageFinished, after the click script is injected; openImage ignores taps
     * until then.
     */
    private boolean loadFinished;
    private String mUrl;
    /**
     * Path of the most recent document request, set by both broswer overloads once the path passes
     * isInsideFolder.
     */
    private String mFilepath;
    /**
     * Bound to the looper of the thread that creates the fragment, so dialog changes that the
     * download callbacks request run on that thread.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW) {
                downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                // Resetting the bar after dismissing means the next download's dialog starts from
                // zero rather than the last percentage.
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                downloadProgress.setProgress(msg.arg1);
            }
        }
    };

    public static ActivityShiTi_Fragment3 newInstance(String param1) {
        ActivityShiTi_Fragment3 fragment = new ActivityShiTi_Fragment3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initView, because initView reads mWvShowDocument and the
        // other bound fields.
        view = View.inflate(getActivity(), R.layout.fragment_activity_shiti_fragment3, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending show or update messages are dropped first; the download listeners then see a
        // null mHandler and return instead of touching a released dialog or opening a file.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        downloadProgress = null;
        javaScriptInterface = null;
    }

    private void initView() {
        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);
        WebSettings settings = mWvShowDocument.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);//启动广泛阅读支持
        settings.setLoadWithOverviewMode(true);//默认以全屏显示
        settings.setJavaScriptEnabled(true);
        javaScriptInterface = new JavaScriptInterface();
        // The name must match the window.androidlistner object that the script in
        // addImageClickListner calls.
        mWvShowDocument.addJavascriptInterface(javaScriptInterface, "androidlistner");
        mWvShowDocument.setWebViewClient(new MyWebViewClient());
        mWvShowDocument.setWebChromeClient(new WebChromeClient());
        url = CommLinUtils.getShiti;
        RequestParams params = new RequestParams();
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", mParam1);
        // RequestParams renders as key=value pairs joined by &, so the request becomes
        // getShiti?yongHuId=<user id>&woDeZiYuanId=<mParam1>.
        mWvShowDocument.loadUrl(url + "?" + params.toString());
        mWvShowDocument.setVisibility(View.VISIBLE);
    }

    /**
     * The injected script collects every img src into one comma-joined string and gives each image
     * an onclick that passes its own src, its index and that full string to openImage. It also
     * wires the element with id readRecord to openBrowseRecord.
     */
    private void addImageClickListner() {

//        这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        mWvShowDocument.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "var imgurl='';"
                + " for(var i=0;i<objs.length;i++) "
                + "{"
                + "imgurl+=objs[i].src+',';"
                + "objs[i].onclick = function(url,position,allurls) "
                + " { "
                + "return function()"
                + " { "
                + "window.androidlistner.openImage(url,position,imgurl); "
                + "return false; "
                + "}; "
                + " }(objs[i].src,i); "
                + "}"
                + "var obj = document.getElementById(\"readRecord\");"
                + " obj.onclick= function (text) "
                + " { "
                + " return function()"
                + " { "
                + " window.androidlistner.openBrowseRecord(); "
                + " return false; "
                + "}; "
                + " }(objs.innerHTML);"
                + "})()");
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            // Re-sends the form data without asking the user when a POSTed page is reloaded.
            resend.sendToTarget();
        }

        // 页面开始加载时调用
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar2.setVisibility(View.VISIBLE);
        }

        // 在页面加载结束时调用
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script can only find the img nodes and readRecord once the document has loaded,
            // which is why it runs here and not in onPageStarted.
            addImageClickListner();
            mProgressBar2.setVisibility(View.GONE);
            loadFinished = true;
        }

    }

    class JavaScriptInterface {

        @JavascriptInterface
        public void openBrowseRecord() {
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    startActivity(new Intent(getActivity(), ActivityBrowseRecord.class)
                            .putExtra("ResId", mParam1));
                }
            });
        }


        @JavascriptInterface
        public void openImage(String img, int position, String allUlrs) {
            // Taps that arrive before the first page has finished are ignored.
            if (loadFinished) {
                // Java's split drops trailing empty strings, so "a.jpg,b.jpg," gives two entries,
                // and position indexes into that same order.
                String[] imgs = allUlrs.split(",");
                ArrayList<String> imgsUrl = new ArrayList<>();
                for (String url : imgs) {
                    imgsUrl.add(url);
                }

                Intent intent = new Intent();
                intent.putStringArrayListExtra("XiangCeList", imgsUrl);
                intent.putExtra("XiangCeList_position", position);
                intent.setClass(getActivity(), XiangCeActivity.class);
                // NEW_TASK lets startActivity work from a context outside the activity stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openDocument(String url) {
            mUrl = url;
            broswer(mUrl);
        }

        @JavascriptInterface
        public void openD(String url, String fileName) {
            mUrl = url;
            broswer(mUrl, fileName);
        }
    }

    /**
     * Saves to Constant.filePath/fileName and opens that file once the download completes.
     * Progress and the hide request go through mHandler, and failure codes are reported with a
     * toast.
     */
    private void download(String url, String fileName) {
        final String filename = Constant.filePath + "/" + fileName;
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onPercentUpdate(int percent) {
                // mHandler is null only after onDestroy, so late progress from a running task is
                // dropped.
                if (mHandler == null) {
                    return;
                }
                mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
            }

            // result codes: 3 failed, 2 bad link, 4 not enough storage
            @Override
            public void onDone(boolean userCancel, int downloadType) {
                if (mHandler == null) {
                    return;
                }
                mHandler.sendEmptyMessage(PROGRESS_HIDE);
                if (downloadType == 3) {
                    Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG).show();
                } else if (downloadType == 2) {
                    Toast.makeText(getActivity(), "下载链接错误", Toast.LENGTH_LONG).show();
                } else if (downloadType == 4) {
                    Toast.makeText(getActivity(), "存储空间不足", Toast.LENGTH_LONG).show();
                } else {
                    // Any code other than 2, 3 or 4 counts as success and opens the path built
                    // when the download began, not the current mFilepath.
                    open(filename);
                }
            }

            @Override
            public void onCancel() {

            }
        }, url, filename));
    }

    /**
     * Same as the two-argument download, but the file name comes from FileUtil.getFileName(url),
     * the same derivation broswer(url) uses, so its existence check and the saved file agree.
     */
    private void download(String url) {
        final String filename = Constant.filePath + "/" + FileUtil.getFileName(url);
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onPercentUpdate(int percent) {
                if (mHandler == null) {
                    return;
                }
                mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
            }

            // result codes: 3 failed, 2 bad link, 4 not enough storage
            @Override
            public void onDone(boolean userCancel, int downloadType) {
                if (mHandler == null) {
                    return;
                }
                mHandler.sendEmptyMessage(PROGRESS_HIDE);
                if (downloadType == 3) {
                    Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG).show();
                } else if (downloadType == 2) {
                    Toast.makeText(getActivity(), "下载链接错误", Toast.LENGTH_LONG).show();
                } else if (downloadType == 4) {
                    Toast.makeText(getActivity(), "存储空间不足", Toast.LENGTH_LONG).show();
                } else {
                    open(filename);
                }
            }

            @Override
            public void onCancel() {

            }
        }, url, filename));
    }

    /**
     * Opens Constant.filePath/filename if it already exists; otherwise it shows the progress
     * dialog and downloads it there. Names that resolve outside that folder are silently ignored.
     */
    private void broswer(String url, String filename) {
        String path = Constant.filePath + "/" + filename;
        // For example, a filename of "../x.pdf" resolves to the parent of Constant.filePath, fails
        // the check and returns without downloading.
        if (!isInsideFolder(Constant.filePath, path)) {
            return;
        }
        // mFilepath holds the most recent request; onDone opens the name built in download.
        mFilepath = path;
        File f = new File(mFilepath);
        if (f.exists()) {
            open(mFilepath);
        } else {
            // The show message is queued before the download starts, so later progress updates
            // reach a visible dialog.
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(url, filename);
        }
    }

    private void broswer(String url) {
        String path = Constant.filePath + "/" + FileUtil.getFileName(url);
        if (!isInsideFolder(Constant.filePath, path)) {
            return;
        }
        mFilepath = path;
        File f = new File(mFilepath);
        if (f.exists()) {
            open(mFilepath);
        } else {
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(url);
        }
    }

    private void open(String tempPath) {
        IntentHelper.openFile(getActivity(), new File(tempPath));
    }

    /**
     * Canonical paths resolve "." and ".." segments and symbolic links before comparing. Adding
     * the separator keeps a sibling such as /files2/a from matching a base of /files. Any
     * IOException from resolution counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder == null ? "" : folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Not an override: it steps back through the WebView's history while there is any, and only
     * then finishes the host activity.
     */
    public void onBackPressed() {
        if (mWvShowDocument.canGoBack()) {
            mWvShowDocument.goBack();
        } else {
            getActivity().finish();
        }
    }

}
