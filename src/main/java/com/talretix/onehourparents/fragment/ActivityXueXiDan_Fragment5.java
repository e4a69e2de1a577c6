/*
 * Shows a resource's study page in a WebView and lets the page's JavaScript open a browse record,
 * an image gallery or a document through the "androidlistner" bridge. onCreate reads the MyResc
 * argument, and initView then builds the page URL from it, so the fragment needs arguments set by
 * newInstance. When a page finishes loading, MyWebViewClient injects a script that reports image
 * clicks back to openImage, and sets loadFinished, which gates that method. Documents are opened
 * from Constant.filePath when present there; otherwise they are downloaded while mHandler drives a
 * progress dialog from download callbacks. CustomerWebChromeClient swaps the WebView for a
 * full-screen video container and tells the host activity when it enters or leaves that mode.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.bean.MyResc;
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

public class ActivityXueXiDan_Fragment5 extends BaseFragment{
	
	
	@BindView(R.id.wv_Show_Document)
	WebView mWvShowDocument;
	@BindView(R.id.progressBar2)
	ProgressBar mProgressBar2;
	@BindView(R.id.rl_open_file)
	RelativeLayout mRlOpenFile;

	//展示视频功能
	@BindView(R.id.customViewContainer)
	FrameLayout mCustomViewContainer;

	/**
	 * Non-null exactly while a full-screen video view is shown in mCustomViewContainer;
	 * inCustomView reads only this field.
	 */
	private View mCustomView;
	private WebChromeClient.CustomViewCallback customViewCallback;

    private CustomerWebChromeClient mWebChromeClient;
    JavaScriptInterface javaScriptInterface;
    public boolean inCustomView() {
        return (mCustomView != null);
    }
    /**
     * Delegates to the chrome client, whose onHideCustomView returns early when nothing is shown,
     * so calling this twice does nothing more.
     */
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }
    @Override
    public void onPause() {
        super.onPause();

        mWvShowDocument.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mWvShowDocument.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves full-screen video when the fragment stops, so the WebView is visible again and
        // the container is emptied.
        if (inCustomView()) {
            hideCustomView();
        }
    }
	

	
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private MyResc param1;

	private String url;
	private String mUrl;
	private View view;
	
	public ActivityXueXiDan_Fragment5() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @return A new instance of fragment ActivityXueXiDan_Fragment5.
	 */
	public static ActivityXueXiDan_Fragment5 newInstance(MyResc param1) {
		// The MyResc is stored as a Serializable under ARG_PARAM1 and read back in onCreate.
		ActivityXueXiDan_Fragment5 fragment = new ActivityXueXiDan_Fragment5();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments param1 stays null, but initView dereferences it, so instances must
		// come from newInstance.
		if (getArguments() != null) {
			param1 = (MyResc) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view=View.inflate(getActivity(), R.layout.fragment_activity_xuexidan_fragment5, null);
        // Binding must come before initView, which configures mWvShowDocument and therefore needs
        // the bound fields.
        ButterKnife.bind(this, view);
		initView();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        mWebChromeClient=null;
        javaScriptInterface=null;
        // Dropping queued messages and nulling mHandler makes the download listeners' callbacks
        // return early once the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
	}

	private void initView() {
		// The dialog built here is the one mHandler shows, updates and dismisses for downloads.
		downloadProgress =new DialogHelper(getActivity());
		downloadProgress.intiProgressHorizontal(false);;
		WebSettings webSettings = mWvShowDocument.getSettings();

		//设置webview是否支持缩放
		webSettings.setSupportZoom(true);
		//设置webview是否显示缩放按钮
		webSettings.setBuiltInZoomControls(true);
		//自适应屏幕
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Wide viewport together with overview mode scales the page so it fits the screen width.
		webSettings.setUseWideViewPort(true);//关键点
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小


		//支持javascript
		webSettings.setJavaScriptEnabled(true);

		javaScriptInterface = new JavaScriptInterface();
		// The name "androidlistner" must match what the injected script calls,
		// window.androidlistner.openImage.
		mWvShowDocument.addJavascriptInterface(javaScriptInterface, "androidlistner");
		mWvShowDocument.setWebViewClient(new MyWebViewClient());
		mWebChromeClient = new CustomerWebChromeClient();
		mWvShowDocument.setWebChromeClient(mWebChromeClient);
		RequestParams paramss=new RequestParams();
		paramss.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
		paramss.put("woDeZiYuanId",param1.getWoDeZiYuanId());
	    // The URL is the base address plus the form-encoded query built from the current user's id
	    // and this resource's id, as key=value pairs joined by &.
	    url = CommLinUtils.getXueXiDan+"?"+paramss.toString();
		mWvShowDocument.setVisibility(View.VISIBLE);
		mWvShowDocument.loadUrl(url);
	}

	/**
	 * Stays false until the first onPageFinished and is never reset, so image clicks are ignored
	 * only during the first load.
	 */
	private boolean loadFinished;
	class JavaScriptInterface {
		@JavascriptInterface
		public void openBrowseRecord(){
			// The resource id travels to ActivityBrowseRecord under the extra key "ResId".
			startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).putExtra("ResId",param1.getWoDeZiYuanId()));

		}

		@JavascriptInterface
		public void openImage(String img,int position,String allUlrs) {
			// Clicks that arrive before the page has finished loading are dropped.
			if (loadFinished){
				// The script appends a comma after every src, and String.split drops trailing
				// empty strings, so "a.jpg,b.jpg," yields two entries; position indexes this list
				// because both come from the same loop order.
				String[] imgs = allUlrs.split(",");
				ArrayList<String> imgsUrl = new ArrayList<>();
				for(String s:imgs){
					imgsUrl.add(s);
				}

				Intent intent = new Intent();
				intent.putStringArrayListExtra("XiangCeList",imgsUrl );
				intent.putExtra("XiangCeList_position", position);
				intent.setClass(getActivity(), XiangCeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(intent);
			}
		}

		@JavascriptInterface
		public void openDocument(String url) {
			// The local file name is taken from the URL by FileUtil.getFileName inside broswer.
			mUrl = url;
			broswer(mUrl);
		}

		@JavascriptInterface
		public void openD(String url,String fileName) {
			// Same path as openDocument, but the file is saved and looked up under the
			// caller-supplied fileName.
			mUrl = url;
			broswer(mUrl,fileName);
		}
	}

	/**
	 * The script collects every img src into one comma-separated string and gives each image an
	 * onclick closure holding its own src and index. The handler reads the outer imgurl when
	 * clicked, by which time it holds all sources, so every image passes the full list. Returning
	 * false suppresses the default click action.
	 */
	private void addImageClickListner(){
		mWvShowDocument.loadUrl("javascript:(function(){" +
				"   var objs = document.getElementsByTagName(\"img\");" +
				"   var imgurl='';" +
				"    for(var i=0;i<objs.length;i++)" +
				"   {" +
				"       imgurl+=objs[i].src+',';" +
				"       objs[i].onclick = function(url,position,allurls)" +
				"                           {" +
				"                                 return function()" +
				"                                      {" +
				"                                            window.androidlistner.openImage(url,position,imgurl);" +
				"                                            return false;" +
				"                                      };" +
				"                               }(objs[i].src,i);" +
				"    }" +
				"})()");
	}

    class CustomerWebChromeClient extends WebChromeClient {
        private View mVideoProgressView;
        private Bitmap  mDefaultVideoPoster;
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation variant ignores requestedOrientation and forwards to the
            // two-argument version.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // When a view is already shown, the new one is declined at once through its callback
            // rather than stacked.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                // Shows the video instead of the WebView, keeps the callback for onHideCustomView,
                // and casts the host to MyResourceDetails_New, so this fragment must live in that
                // activity.
                mCustomView = view;
                mWvShowDocument.setVisibility(View.GONE);
                mCustomViewContainer.setVisibility(View.VISIBLE);
                mCustomViewContainer.addView(view);
                customViewCallback = callback;
                ((MyResourceDetails_New)getActivity()).onFullVideoPlayToggle(true);
            }
        }


        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on first request and reused afterwards.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }



        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when no custom view is shown, so repeated calls from onStop or
            // hideCustomView are harmless.
            if (mCustomView == null)//不是全屏播放状态
                return;

            mWvShowDocument.setVisibility(View.VISIBLE);
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            ((MyResourceDetails_New)getActivity()).onFullVideoPlayToggle(false);
            // Remove the custom view from its container.
            mCustomViewContainer.removeView(mCustomView);
            // The callback is told after the view is removed, and mCustomView is cleared last so
            // inCustomView turns false only once teardown is complete.
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }
    }

	/**
	 * Steps back through WebView history and finishes the host activity only at the first page; it
	 * runs only if the host forwards back presses here.
	 */
	public void onBackPressed() {
		if(mWvShowDocument.canGoBack()) {
			mWvShowDocument.goBack();//返回上一页面
		}else{
			getActivity().finish();
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		//shouldOverrideUrlLoading：如果返回值为true，说明交给了用户自己处理了。
		//return false，如果你什么都不设置默认也是false;表示希望应用程序自己来处理url。
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load links itself instead of handing them to
			// another app.
			return false;
		}
		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			// Resubmits the form automatically instead of asking the user.
			resend.sendToTarget();
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mProgressBar2.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every page load, so each newly loaded page gets its image click handlers.
			addImageClickListner();
            mProgressBar2.setVisibility(View.GONE);
            loadFinished=true;
		}
	}



	// 显示进度条
	private static final int PROGRESS_SHOW = 0;
	// 更新进度
	private static final int PROGRESS_UPDATE_PROGRESS = 1;
	// 隐藏进度条
	private static final int PROGRESS_HIDE = 2;
    DialogHelper downloadProgress;
	/** Handle messages */
	Handler mHandler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == PROGRESS_SHOW) {
				downloadProgress.showProgress();
			} else if (msg.what == PROGRESS_HIDE) {
				downloadProgress.dismiss();
				// Resetting to zero keeps the next download from starting at the old percentage.
				downloadProgress.setProgress(0);
			} else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
				// arg1 carries the percentage passed to onPercentUpdate.
				downloadProgress.setProgress(msg.arg1);
			}
		}
	};

	/**
	 * Last local path chosen by either broswer overload.
	 */
	private String mFilepath;

	/**
	 * 下载指定URL并命名打开
	 *
	 * @param fileUrl
	 * @param fileName
	 */
	private void download(String fileUrl, String fileName) {

		// The saved file lives directly under Constant.filePath with the given name.
		final String filename = Constant.filePath + "/" + fileName;

		Handler handler = new Handler();
		// The DownloadTask is posted to a Handler on the calling thread's looper, and its listener
		// reports back through mHandler.
		handler.post(new DownloadTask(new DownLoadListener() {

			@Override
			public void onPercentUpdate(int percent) {
				// mHandler is null after onDestroy, so late callbacks are ignored.
				if (mHandler == null) {
					return;
				}
				mHandler.sendMessage(mHandler.obtainMessage(
						PROGRESS_UPDATE_PROGRESS, percent, 0));
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onDone(boolean canceled, int code) {
				if (mHandler == null) {
					return;
				}
				mHandler.sendEmptyMessage(PROGRESS_HIDE);
				// Codes 3, 2 and 4 each show a toast and leave the file unopened; any other code
				// opens the downloaded file.
				if (code == 3) {
					Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG)
							.show();
				} else if (code == 2) {
					Toast.makeText(getActivity(), "下载链接错误",
							Toast.LENGTH_LONG).show();
				} else if (code == 4) {
					Toast.makeText(getActivity(), "存储空间不足",
							Toast.LENGTH_LONG).show();
				} else {
					open(filename);
				}
			}
		}, fileUrl, filename));
	}

	/**
	 * 下载指定URL并为其命名
	 *
	 * @param fileUrl
	 */
	private void download(String fileUrl) {

		// Unlike the two-argument overload, the local name is derived from the URL itself.
		final String filename = Constant.filePath + "/"
				+FileUtil.getFileName(fileUrl);

		Handler handler = new Handler();
		handler.post(new DownloadTask(new DownLoadListener() {

			@Override
			public void onPercentUpdate(int percent) {
				if (mHandler == null) {
					return;
				}
				mHandler.sendMessage(mHandler.obtainMessage(
						PROGRESS_UPDATE_PROGRESS, percent, 0));
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onDone(boolean canceled, int code) {
				// Same null check as above: after onDestroy the result is discarded.
				if (mHandler == null) {
					return;
				}
				mHandler.sendEmptyMessage(PROGRESS_HIDE);
				if (code == 3) {
					Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG)
							.show();
				} else if (code == 2) {
					Toast.makeText(getActivity(), "下载链接错误",
							Toast.LENGTH_LONG).show();
				} else if (code == 4) {
					Toast.makeText(getActivity(), "存储空间不足",
							Toast.LENGTH_LONG).show();
				} else {
					open(filename);
				}
			}
		}, fileUrl, filename));
	}

	/**
	 * 本地已有该文件则直接打开，否则先以指定文件名下载再打开
	 *
	 * @param fileUrl
	 * @param fileName
	 */
	private void broswer(String fileUrl, String fileName) {

		String filepath = Constant.filePath + "/" + fileName;
		// Paths that resolve outside the download directory are dropped without any message.
		if (!isInDownloadDir(filepath)) {
			return;
		}
		mFilepath = filepath;

		File f = new File(mFilepath);
		// An existing local file is opened directly, so a document is downloaded only the first
		// time.
		if (f.exists()) {
			open(mFilepath);
		} else {
			// The dialog is shown before the download starts, so progress updates find it already
			// visible.
			mHandler.sendEmptyMessage(PROGRESS_SHOW);
			download(fileUrl, fileName);
		}
	}

	/**
	 * 本地已有该文件则直接打开，否则先下载再打开
	 *
	 * @param fileUrl
	 */
	private void broswer(String fileUrl) {

		String filepath = Constant.filePath
				+ "/" + FileUtil.getFileName(fileUrl);
		if (!isInDownloadDir(filepath)) {
			return;
		}
		mFilepath = filepath;

		File f = new File(mFilepath);
		if (f.exists()) {
			open(mFilepath);
		} else {
			mHandler.sendEmptyMessage(PROGRESS_SHOW);
			download(fileUrl);
		}
	}

	/**
	 * 打开本地文件
	 */
	private void open(String tempPath) {
		// Opening is left to IntentHelper.openFile with the local File.
		IntentHelper.openFile(getActivity(), new File(tempPath));
	}

	/**
	 * Both paths are canonicalized, which resolves "..", so a fileName of "../x.pdf" lands outside
	 * the base and yields false. The trailing separator keeps a sibling such as ".../dl2" from
	 * matching base ".../dl", and the length check rejects the base directory itself. An
	 * IOException counts as outside.
	 */
	private static boolean isInDownloadDir(String path) {
		try {
			String base = new File(Constant.filePath + "/").getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base) && target.length() > base.length();
		} catch (IOException e) {
			return false;
		}
	}

}
