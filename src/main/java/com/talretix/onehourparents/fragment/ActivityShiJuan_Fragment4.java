/*
 * Shows one saved resource, identified by the string passed to newInstance. It posts that id to
 * the server and, based on the first returned item, either embeds a child fragment in the
 * container or loads an HTML page into the WebView. The page calls back through a JavaScript
 * bridge named androidlistner: image taps open a gallery activity, a readRecord element opens a
 * browse-record screen, and document links are downloaded into Constant.filePath and opened.
 * Download progress travels from the download listener through mHandler messages to a horizontal
 * progress dialog. Script is injected after each page load to wire up those taps.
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

import cn.aigestudio.datepicker.utils.LogUtil;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.download.DownLoadListener;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityShiJuan_Fragment4 extends BaseFragment {

	JavaScriptInterface javaScriptInterface;
	DialogHelper downloadProgress;
	/**
	 * Becomes true in onPageFinished; until then openImage does nothing.
	 */
	private boolean loadFinished;
	@BindView(R.id.wv_Show_Document)
	WebView mWvShowDocument;
	@BindView(R.id.fl_container_jiaoan)
	FrameLayout mFlContainerJiaoan;
	@BindView(R.id.progressBar2)
	ProgressBar mProgressBar2;
	@BindView(R.id.rl_open_file)
	RelativeLayout mRlOpenFile;
	private View view;
	/**
	 * Resource id taken from the arguments. It is sent as woDeZiYuanId and forwarded as ResId to
	 * the browse-record screen.
	 */
	private String mParam1;
	/**
	 * Last URL received from the page bridge.
	 */
	private String mUrl;
	/**
	 * Local path of the file being opened or downloaded. broswer sets it before any download
	 * starts, and onDone opens it when the download completes.
	 */
	private String mFilepath;
	/**
	 * Handles full-screen custom views, such as video, requested by the page. The view is added to
	 * the container and the WebView is hidden until the page leaves full screen.
	 */
	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		private View mCustomView;
		private CustomViewCallback mCustomViewCallback;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Only one custom view is allowed at a time, so a second request is refused at once by
			// telling its callback the view is hidden.
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			mCustomView = view;
			mCustomViewCallback = callback;
			mFlContainerJiaoan.addView(view);
			mWvShowDocument.setVisibility(View.GONE);
		}

		@Override
		public void onHideCustomView() {
			// The WebView is made visible again even when no custom view was recorded.
			if (mCustomView != null) {
				mFlContainerJiaoan.removeView(mCustomView);
				mCustomView = null;
				mCustomViewCallback.onCustomViewHidden();
				mCustomViewCallback = null;
			}
			mWvShowDocument.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Message codes for mHandler; the values only need to be distinct.
	 */
	private static final int PROGRESS_SHOW = 0;
	private static final int PROGRESS_HIDE = 2;
	private static final int PROGRESS_UPDATE_PROGRESS = 1;
	/**
	 * Bound to the looper of the thread that creates the fragment, so every dialog change runs
	 * there, whichever thread sends the message.
	 */
	Handler mHandler = new Handler(Looper.myLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == PROGRESS_SHOW) {
				downloadProgress.showProgress();
			} else if (msg.what == PROGRESS_HIDE) {
				downloadProgress.dismiss();
				// Resetting to 0 makes the next showProgress start from an empty bar.
				downloadProgress.setProgress(0);
			} else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
				// arg1 carries the percent passed to onPercentUpdate.
				int percent = msg.arg1;
				downloadProgress.setProgress(percent);
			}
		};
	};

	private static final String ARG_PARAM1 = "param1";

	public ActivityShiJuan_Fragment4() {
		// Required empty public constructor
	}

	/**
	 * param1 is the resource id. Keeping it in the arguments Bundle lets it survive recreation of
	 * the fragment.
	 */
	public static ActivityShiJuan_Fragment4 newInstance(String param1) {
		ActivityShiJuan_Fragment4 fragment = new ActivityShiJuan_Fragment4();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent. ButterKnife then fills the four @BindView fields, which
		// initView and the request below depend on.
		view = View.inflate(getActivity(), R.layout.fragment_activity_shijuan_fragment4, null);
		ButterKnife.bind(this, view);

		// Configures the WebView and the bridge before the request, so any page loaded from the
		// response already has JavaScript, the bridge and both clients.
		initView();

		huoQuWoDeShiJuanZiYuanXiangQing();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		javaScriptInterface = null;
		// Drops pending progress messages. Nulling mHandler makes later download callbacks return
		// early instead of touching the dialog.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
	}

	private void initView() {

		// Progress dialog that is driven only through mHandler messages.
		downloadProgress = new DialogHelper(getActivity());
		downloadProgress.intiProgressHorizontal(false);

		WebSettings webSetting = mWvShowDocument.getSettings();
		webSetting.setJavaScriptEnabled(true);
		// 设置可以支持缩放
		webSetting.setSupportZoom(true);
		// 设置出现缩放工具
		webSetting.setBuiltInZoomControls(true);
		// 单列布局
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置view适应屏幕
		webSetting.setUseWideViewPort(true);
		// 自适应屏幕
		webSetting.setLoadWithOverviewMode(true);
		// 设置WebView属性，能够执行Javascript脚本
		webSetting.setJavaScriptEnabled(true);

		javaScriptInterface = new JavaScriptInterface();
		// Exposed to page script as window.androidlistner; the script injected by
		// addImageClickListner calls its methods by that name.
		mWvShowDocument.addJavascriptInterface(javaScriptInterface,
				"androidlistner");

		mWvShowDocument.setWebViewClient(new MyWebViewClient());
		mWvShowDocument.setWebChromeClient(mWebChromeClient);

	}

	/** 获取试卷资源详细信息（我的试卷库） */
	private void huoQuWoDeShiJuanZiYuanXiangQing() {
		// Sends the resource id as woDeZiYuanId; the response decides how the content is shown.
		RequestParams params = new RequestParams();// 创建params
		params.put("woDeZiYuanId",mParam1);
		LogUtil.d(CommLinUtils.huoQuWoDeShiJuanZiYuanXiangQing + "?" + params.toString());
		NetUtils.doPost(CommLinUtils.huoQuWoDeShiJuanZiYuanXiangQing, params,
				new HttpCallBack() {
					@Override
					public void onProgress(int bytesWritten, int totalSize) {

					}
					@Override
					public void onOk(String json) {
						ResourceDetailfoJiaoAnResult mResourceDetailfoJiaoAnResult = GsonUtils.json2Bean(json,ResourceDetailfoJiaoAnResult.class);
						// Only code "1" is acted on. The first list entry is read, so the list
						// must be non-empty.
						if (mResourceDetailfoJiaoAnResult.getCode().equals("1")) {
							ResourceDetailfoJiaoAnInfo listinfo = mResourceDetailfoJiaoAnResult.getList().get(0);
							// A value of 0 places a child fragment in the container; any other
							// value loads the HTML detail page for the same id into the WebView.
							if (listinfo.getShiJuanDaSanZhuangTai() == 0)
							{
								getChildFragmentManager().beginTransaction()
										.replace(R.id.fl_container_jiaoan, ActivityJiaoAn_Fragment1_New.newInstance(mParam1, false))
										.commit();

							} else {
								mWvShowDocument.loadUrl(CommLinUtils.huoQuWoDeZiYuanShiJuanHtmlXiangQing
												+ "?woDeZiYuanId=" + mParam1);// 我的资源
							}
						}
					}

					@Override
					public void onFail(String json, Throwable error) {
					}
				});
	}

	/**
	 * Downloads path to Constant.filePath/name. The two download overloads differ only in how the
	 * file name is chosen.
	 */
	private void download(String path, String name) {
		String tempPath = Constant.filePath+"/"+name;
		// The DownloadTask is posted as a Runnable to a Handler on the current thread's looper.
		// Its listener reports progress and completion back through mHandler.
		new Handler().post(new DownloadTask(new DownLoadListener() {
			@Override
			public void onPercentUpdate(int progress) {
				// Copied to a local so the null check and the send use the same reference, since
				// onDestroy nulls the field.
				Handler handler = mHandler;
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(
							PROGRESS_UPDATE_PROGRESS, progress, 0));
				}
			}

			@Override
			public void onDone(boolean canceled, int code) {
				Handler handler = mHandler;
				if (handler == null) {
					return;
				}
				// The dialog is hidden before any outcome is reported.
				handler.sendEmptyMessage(PROGRESS_HIDE);
				// Codes 3, 2 and 4 each show their own toast; any other code opens the file at
				// mFilepath.
				if (code == 3) {
					Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG)
							.show();
				} else if (code == 2) {
					Toast.makeText(getActivity(), "下载链接错误", Toast.LENGTH_LONG)
							.show();
				} else if (code == 4) {
					Toast.makeText(getActivity(), "存储空间不足", Toast.LENGTH_LONG)
							.show();
				}else{
					open(mFilepath);
				}
			}
			@Override
			public void onCancel() {
			}

		}, path, tempPath));
	}
	/**
	 * Same as the two-argument overload, but the file is named with FileUtil.getFileName(path).
	 */
	private void download(String path) {
		String tempPath = Constant.filePath+"/"+FileUtil.getFileName(path);
		new Handler().post(new DownloadTask(new DownLoadListener() {
			@Override
			public void onPercentUpdate(int progress) {
				Handler handler = mHandler;
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(
							PROGRESS_UPDATE_PROGRESS, progress, 0));
				}
			}

			@Override
			public void onDone(boolean canceled, int code) {
				Handler handler = mHandler;
				if (handler == null) {
					return;
				}
				handler.sendEmptyMessage(PROGRESS_HIDE);
				if (code == 3) {
					Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG)
							.show();
				} else if (code == 2) {
					Toast.makeText(getActivity(), "下载链接错误", Toast.LENGTH_LONG)
							.show();
				} else if (code == 4) {
					Toast.makeText(getActivity(), "存储空间不足", Toast.LENGTH_LONG)
							.show();
				}else{
					open(mFilepath);
				}
			}
			@Override
			public void onCancel() {
			}
		}, path, tempPath));
	}
	/**
	 * Opens the cached copy if it exists; otherwise shows the dialog and downloads. If the target
	 * path does not resolve inside Constant.filePath, nothing happens.
	 */
	private void broswer(String path,String name) {
		String filePath = Constant.filePath+"/"+name;
		if (!isInsideDownloadDir(filePath)) {
			return;
		}
		// Stored in the field because onDone opens mFilepath rather than a path of its own.
		mFilepath = filePath;
		File f = new File(mFilepath);
		if (f.exists()) {
			open(mFilepath);
		} else {
			mHandler.sendEmptyMessage(PROGRESS_SHOW);
			download(path,name);
		}
	}
	/**
	 * Same flow as the overload above, with the file name taken from the URL by
	 * FileUtil.getFileName.
	 */
	private void broswer(String path) {
		String filePath = Constant.filePath+"/"+FileUtil.getFileName(path);
		if (!isInsideDownloadDir(filePath)) {
			return;
		}
		mFilepath = filePath;
		File f = new File(mFilepath);
		if (f.exists()) {
			open(mFilepath);
		} else {
			mHandler.sendEmptyMessage(PROGRESS_SHOW);
			download(path);
		}
	}
	/**
	 * Hands the file to IntentHelper.openFile with the host activity as context.
	 */
	private void open(String tempPath) {
	  IntentHelper.openFile(getActivity(),new File(tempPath));
	}

	/**
	 * Both paths are made canonical, which resolves .. and symlinks, and the target must then
	 * start with the base plus a separator. Example: with base /d, name ../x gives /x and is
	 * rejected, name a.pdf gives /d/a.pdf and is accepted, and the base itself fails. An
	 * IOException from either lookup also yields false.
	 */
	private boolean isInsideDownloadDir(String filePath) {
		try {
			String base = new File(Constant.filePath).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	// 注入js函数监听
	private void addImageClickListner() {

		// Each img gets a click handler from a closure that captures its src and index. The
		// handler passes those two values plus imgurl, which by click time holds every src
		// followed by a comma; for images a and b, openImage receives a, 0 and "a,b,". The element
		// with id readRecord gets a handler that calls openBrowseRecord.
		mWvShowDocument
				.loadUrl("javascript:(function(){ "
						+ "   var objs = document.getElementsByTagName(\"img\"); "
						+ "   var imgurl=''; "
						+ "    for(var i=0;i<objs.length;i++) " + "   { "
						+ "       imgurl+=objs[i].src+','; "
						+ "       objs[i].onclick = function(url,position,allurls) "
						+ "                           { "
						+ "                                 return function() "
						+ "                                      { "
						+ "                                            window.androidlistner.openImage(url,position,imgurl); "
						+ "                                            return false; "
						+ "                                      }; "
						+ "                               }(objs[i].src,i); "
						+ "    } " + "   var obj = document.getElementById(\"readRecord\"); "
						+ "    obj.onclick= function (text) "
						+ "                    { "
						+ "                        return function() "
						+ "                                { "
						+ "                                     window.androidlistner.openBrowseRecord(); "
						+ "                                     return false; "
						+ "                                }; "
						+ "                    }(objs.innerHTML); " + "})()");
	}

	/**
	 * Steps back through the WebView history when possible; otherwise finishes the host activity.
	 */
	public void onBackPressed() {
		if (mWvShowDocument.canGoBack()) {
			mWvShowDocument.goBack(); // goBack()表示返回WebView的前一个页面
		} else {
			getActivity().finish();
		}
	}


	class JavaScriptInterface {
		@JavascriptInterface
		public void openBrowseRecord() {
			// Posts the activity start to a Handler on the calling thread's looper.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(getActivity(),
							ActivityBrowseRecord.class).putExtra("ResId", mParam1));
				}
			});
		}

		@JavascriptInterface
		public void openImage(String img, int position, String allUlrs) {
			if (loadFinished) {
				// String.split drops trailing empty strings, so "a,b," yields just [a, b].
				String[] imgs = allUlrs.split(",");
				ArrayList<String> imgsUrl = new ArrayList<String>();
				for (String s : imgs) {
					imgsUrl.add(s);
				}
				Intent intent = new Intent();
				intent.putStringArrayListExtra("XiangCeList", imgsUrl);
				intent.putExtra("XiangCeList_position", position);
				intent.setClass(getActivity(), XiangCeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(intent);
			}
		}
		@JavascriptInterface
		public void openDocument(String url) {
			// Records the URL, then opens or downloads a file named after it.
			mUrl = url;
			broswer(mUrl);
		}	
		@JavascriptInterface
		public void openD(String url,String name) {
			mUrl = url;
			broswer(mUrl,name);
		}
	}



	/**
	 * Keeps navigation inside the WebView and drives the small progress bar and the script
	 * injection.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every link itself rather than handing it
			// elsewhere.
			return false;
		}

		@Override
		public void onFormResubmission(WebView view,
				android.os.Message dontResend, android.os.Message resend) {
			// Resends the form data without asking the user.
			resend.sendToTarget();
		};

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mProgressBar2.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Injection waits for the page to finish so the img and readRecord elements exist;
			// setting loadFinished afterwards enables openImage.
			addImageClickListner();
			mProgressBar2.setVisibility(View.GONE);
			loadFinished = true;
		}
	}

}
