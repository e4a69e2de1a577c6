/*
 * Shows the detail of one resource whose id arrives as the fragment argument. It posts that id and
 * the user id to a server endpoint, parses the JSON reply, fills header text views, tag groups and
 * a reader grid, and renders the HTML body in a WebView inside a generated stylesheet. Once a page
 * finishes loading, injected JavaScript routes image and source-element clicks to a Java bridge,
 * which opens a gallery, opens a video screen, or downloads a file to Constant.filePath and opens
 * it. Download progress travels as mProgressHandler messages that drive a horizontal progress
 * dialog. An update banner calls AsyModel and, on success, reloads the detail.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.lujun.androidtagview.TagContainerLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.Activity_Fujian_Shiping;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.MyGradViewAdapter;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.download.DownLoadListener;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.interfaces.UpdateResListener;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.DateTimeFormatUtil;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.RegularUtil;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.utils.diskcache2.ImageCacheManager;
import com.talretix.onehourparents.utils.imagedownload.HtmlTextUtil;
import com.talretix.onehourparents.xutls.GsonUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * 显示试题片段。
 * 不要嵌套使用，原因：在界面销毁时对webview进行内存清理。
 */

public class ActivityShiTi_Fragment3_Native_UI extends BaseFragment implements View.OnClickListener,UpdateResListener {
	/**
	 * Inflated root layout; onCreateView assigns the same object to mHeader.
	 */
	private View view;
    /**
     * Bundle key under which newInstance stores the resource id that onCreate reads back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Resource id from the arguments. It is sent as woDeZiYuanId, passed as ResId to the browse
     * record screen and given to gengXinWoDeZiYuan.
     */
    private String mParam1;
	ImageView iv_image;
	TextView tv_readall;
	TagGroup tag_group,tag_groups;
	TagContainerLayout tag_group_,tagcontainerLayout1;
	LinearLayout iv_jiaoan;
	GridView gradview1;
	/**
	 * Message codes understood by mProgressHandler; for PROGRESS_UPDATE_PROGRESS the percent
	 * travels in arg1.
	 */
	private static final int PROGRESS_SHOW = 0;
	private static final int PROGRESS_UPDATE_PROGRESS = 1;
	private static final int PROGRESS_HIDE = 2;
	/**
	 * Local path last computed by either broswer overload, under Constant.filePath.
	 */
	private String mFilepath;
	/**
	 * Set by the JavaScript bridge only for sources whose type is not 2, just before they are
	 * downloaded or opened.
	 */
	private String mUrl;
	/**
	 * Created lazily on the first update request, then reused.
	 */
	private AsyModel asyModel;
	/**
	 * Assigned only when the detail reply flags shiFouXuYaoGengXin as "1"; it is sent with mParam1
	 * when the update is requested.
	 */
	private String shiChangZiYuanId;
	DialogHelper downloadProgress;
	/**
	 * Pixel sizes read once in onCreate and spliced into the WebView CSS as px values.
	 */
	private int text_height;
	private int textsize_mulu_title,textsize_mulu_beizhu,textsize_daan_jiexi,
			textsize_mulu_paddingBottom,textsize_mulu_paddingLeft,textsize_mulu_paddingRight
			,textsize_mulu_paddingTop;
	int dividerHeight;
	/**
	 * Share of the screen width, as a whole percent, left after both beizhu paddings.
	 */
	int width_mulu_beizhu_percent;
	/**
	 * One callback instance serves every detail request, including the reload after a successful
	 * update.
	 */
	HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler huoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler = new HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler();

	/**
	 * Bundles the resource id so the system can recreate the fragment with the same argument.
	 */
	public static ActivityShiTi_Fragment3_Native_UI newInstance(String param1) {
		ActivityShiTi_Fragment3_Native_UI fragment = new ActivityShiTi_Fragment3_Native_UI();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Falls back to the parent fragment's activity when this fragment's own getActivity() returns
	 * null, so a context can still be found through the parent.
	 */
	private Activity getActivity_() {
		Activity activity = getActivity();
		if (activity == null) {
			activity = getParentFragment().getActivity();
		}
		return activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
		}
		text_height = getResources().getDimensionPixelOffset(R.dimen.text_height);
		textsize_mulu_title = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_title);
		// getDimensionPixelSize rounds and keeps a nonzero size at least 1 px; the
		// getDimensionPixelOffset calls around it truncate instead.
		textsize_mulu_beizhu = getResources().getDimensionPixelSize(R.dimen.textsize_mulu_beizhu);
		textsize_daan_jiexi = getResources().getDimensionPixelSize(R.dimen.textsize_daan_jiexi);
		textsize_mulu_paddingBottom =getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingBottom);
		textsize_mulu_paddingLeft = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingLeft);
		textsize_mulu_paddingRight = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingRight);
		textsize_mulu_paddingTop = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingTop);
		dividerHeight = getResources().getDimensionPixelOffset(R.dimen.dividerHeight);

		Point outSize =  DisplayUtil.getScreenMetrics(getActivity_());
		int width = outSize.x;
		float dimension = getResources().getDimension(R.dimen.textsize_mulu_beizhu_paddingRight);
		float dimension1 = getResources().getDimension(R.dimen.textsize_mulu_beizhu_paddingLeft);
		// Example: width 1080 with paddings of 40 and 20 px gives (1080 - 60) * 100 / 1080 =
		// 94.44, cast down to 94.
		width_mulu_beizhu_percent = (int) ((width -dimension-dimension1)*100.0f / width);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// mHeader must be set before findViews, which looks up every child through it; the layout
		// is inflated with no parent.
		mHeader = view=View.inflate(getActivity_(), R.layout.fragment_activity_shiti_fragment3_native_ui, null);
		// Restores the handler alias, because onDestroyView sets mHandler to null and a recreated
		// view needs it again.
		mHandler = mProgressHandler;
		findViews();
		initView();
		iv_image.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.bg_resource));
		return view;
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Child views are removed before destroy so the WebView is torn down together with its
		// view tree.
		if(tv_shiTiNeiRong!=null){
			tv_shiTiNeiRong.removeAllViews();
			tv_shiTiNeiRong.destroy();
		}
		// Drops every pending progress message. Nulling mHandler afterwards makes the download
		// callbacks skip their work, because they check it first.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		downloadProgress = null;
		clearMemery();
	}

	/**
	 * Clears cached images for the cover URL. Each bitmap is recycled only when it is set and not
	 * already recycled, so a repeated call does not recycle twice.
	 */
	public void clearMemery(){
		ImageCacheManager.clearCaches(fengMian);
		if(logoBitmap!=null&&!logoBitmap.isRecycled()){
			logoBitmap.recycle();
		}
		if(typeBitmap!=null&&!typeBitmap.isRecycled()){
			typeBitmap.recycle();
		}
	}

	View mHeader;
	RelativeLayout rl_title_image;
	ImageView iv_logo,iv_type;
	TextView tv_to_Update;
	RelativeLayout rl_res_update;

	TextView tv_title,tv_time,tv_xueduan,tv_nianduan,tv_xueke,tv_leixing,tv_laiyuan,tv_liulanshu,tv_neirong;
	WebView tv_shiTiNeiRong;
	TextView tv_knowledge;
	LinearLayout ll_knowledge;
	LinearLayout ll_scan;
	/**
	 * Binds every view, wires the click targets and configures the WebView. It runs once per
	 * created view, before initView starts the request.
	 */
	private void findViews() {

		rl_title_image=(RelativeLayout) mHeader.findViewById(R.id.rl_title_image);

		iv_jiaoan=(LinearLayout) mHeader.findViewById(R.id.ll_jiaoan);
		// The jiaoan section is always hidden in this screen.
		iv_jiaoan.setVisibility(View.GONE);
		tv_readall=(TextView) mHeader.findViewById(R.id.tv_readall);
		tv_readall.setOnClickListener(this);
		tv_title=(TextView) mHeader.findViewById(R.id.tv_title);
		tv_time=(TextView) mHeader.findViewById(R.id.tv_time);
		tv_xueduan=(TextView) mHeader.findViewById(R.id.tv_xueduan);

		tv_xueke=(TextView) mHeader.findViewById(R.id.tv_xueke);
		tv_nianduan=(TextView) mHeader.findViewById(R.id.tv_nianduan);
		tv_leixing=(TextView) mHeader.findViewById(R.id.tv_leixing);
		tv_laiyuan=(TextView) mHeader.findViewById(R.id.tv_laiyuan);
		tv_liulanshu=(TextView) mHeader.findViewById(R.id.tv_liulanshu);
		tv_neirong=(TextView) mHeader.findViewById(R.id.tv_neirong);
		iv_image=(ImageView) mHeader.findViewById(R.id.iv_image);
		iv_image.setOnClickListener(this);
		tag_group=(TagGroup) mHeader.findViewById(R.id.tag_group);
		tag_group_=(TagContainerLayout) mHeader.findViewById(R.id.tag_group_);
		tagcontainerLayout1=(TagContainerLayout) mHeader.findViewById(R.id.tagcontainerLayout1);
		gradview1=(GridView) mHeader.findViewById(R.id.gradview1);

		tv_shiTiNeiRong=(WebView) mHeader.findViewById(R.id.tv_shiTiNeiRong);
		progressbar=(ProgressBar) mHeader.findViewById(R.id.progressbar);

		iv_logo = (ImageView) mHeader.findViewById(R.id.iv_logo);
		iv_type = (ImageView)  mHeader.findViewById(R.id.iv_type);

		tv_knowledge=(TextView) mHeader.findViewById(R.id.tv_knowledge);
		tag_groups=(TagGroup) mHeader.findViewById(R.id.tag_groups);

		ll_knowledge=(LinearLayout) mHeader.findViewById(R.id.ll_knowledge);
		tv_knowledge.setOnClickListener(this);

		ll_scan=(LinearLayout) mHeader.findViewById(R.id.ll_scan);

		rl_res_update = (RelativeLayout) mHeader.findViewById(R.id.rl_res_update);
		tv_to_Update = (TextView) mHeader.findViewById(R.id.tv_to_Update);
		tv_to_Update.setOnClickListener(this);

		iv_image.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.bg_resource));

		// Single-column layout, no wide viewport and overview mode make the page fit the view
		// width instead of its own declared width.
		WebSettings settings = tv_shiTiNeiRong.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(false);
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true);
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			settings.setPluginState(WebSettings.PluginState.ON);
		}
		tv_shiTiNeiRong.setVerticalScrollBarEnabled(false);
		tv_shiTiNeiRong.setHorizontalScrollBarEnabled(false);

		// Text zoom and initial scale are fixed at 100 percent so the px values in the generated
		// CSS render at their stated size.
		int fontSize = 100;
		settings.setTextZoom(fontSize);
		tv_shiTiNeiRong.setInitialScale(100);

		// From Honeycomb on, zoom controls are hidden through settings. Older releases reach the
		// zoom buttons controller by reflection, and any exception there is printed and ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 隐藏缩放工具
			settings.setBuiltInZoomControls(false);
			settings.setDisplayZoomControls(false);
		} else {
			try {
				Class<?> webview = Class.forName("android.webkit.WebView");
				Method method = webview.getMethod("getZoomButtonsController");
				android.widget.ZoomButtonsController zoom_controll = (android.widget.ZoomButtonsController) method.invoke(this, true);
				zoom_controll.setZoomInEnabled(false);
				zoom_controll.setZoomOutEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The bridge name must match window.androidlistner in the script injected by
		// addImageClickListner; otherwise clicks in the page reach nothing.
		settings.setJavaScriptEnabled(true);
		tv_shiTiNeiRong.addJavascriptInterface(new JavaScriptInterface(), "androidlistner");
		tv_shiTiNeiRong.setWebViewClient(new MyWebViewClient());
		tv_shiTiNeiRong.setWebChromeClient(new WebChromeClient());
		// setCompoundDrawables draws with the bounds it is given, so both arrows are given fixed
		// 20 x 20 px bounds before use.
		drawableknowleup = getActivity_().getResources().getDrawable(R.drawable.icon_arrowupgreen);
		drawableknowleup.setBounds(0, 0, 20, 20);
		drawableknowledown = getActivity_().getResources().getDrawable(R.drawable.icon_arrowdowngreen);
		drawableknowledown.setBounds(0, 0, 20, 20);
		tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
		tv_neirong.setVisibility(View.GONE);
		rl_title_image.setVisibility(View.GONE);

	}

	Drawable drawableknowleup;
	Drawable drawableknowledown;
	@Override
	public void onClick(View v) {

		switch(v.getId())
		{
			case R.id.tv_knowledge:
				// knowLedgeSwitch starts false, so the first tap shows ll_knowledge with the down
				// arrow and the next tap hides it again with the up arrow.
				if(!knowLedgeSwitch)
				{
					knowLedgeSwitch=true;
					tv_knowledge.setCompoundDrawables(null, null, drawableknowledown,null);
					ll_knowledge.setVisibility(View.VISIBLE);
				}else
				{
					knowLedgeSwitch=false;
					tv_knowledge.setCompoundDrawables(null, null, drawableknowleup,null);
					ll_knowledge.setVisibility(View.GONE);
				}
				break;
			case R.id.iv_image:
				// The cover opens in the gallery only when its URL is non-empty and the last load
				// produced a bitmap, as a one-item list at position 0.
				if((!TextUtils.isEmpty(fengMian))&&fengMianLoadSucceed){
					Intent intent = new Intent();
					ArrayList<String> imgsUrl = new ArrayList<String>();
					imgsUrl.add(fengMian);
					intent.putStringArrayListExtra("XiangCeList", imgsUrl);
					intent.putExtra("XiangCeList_position", 0);
					intent.setClass(getActivity_(), XiangCeActivity.class);
					// NEW_TASK lets the gallery start from the context returned by getActivity_.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity_().startActivity(intent);
				}

				break;
			case R.id.tv_readall:
				// error is set only by the failure callback and nothing in this class clears it,
				// so after one failed load the read-all link stays inert.
				if(!error){
					startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mParam1));
				}
				break;
			case R.id.tv_to_Update:
				upDateResource();
				break;
		}
	}

	Bitmap logoBitmap;
	Bitmap typeBitmap;
	private boolean knowLedgeSwitch=false;
	/**
	 * The progress dialog must exist before any download message reaches mProgressHandler; the
	 * detail request starts only after it is built.
	 */
	private void initView() {
		downloadProgress = new DialogHelper(getActivity_());
		downloadProgress.intiProgressHorizontal(false);
		getDateShiti();
	}

	String fengMian;
	MyGradViewAdapter haoYouYiDuJiLuAdapter;
	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList=new ArrayList<HaoYouYiDuJiLuList>();

	boolean error;
	
	/**
	 * Posts the user id and mParam1. The reply arrives in the handler below, which fills the views
	 * through bindDataToView.
	 */
	private void getDateShiti() {
		com.loopj.android.http.RequestParams params  = new com.loopj.android.http.RequestParams();
		params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
		params.put("woDeZiYuanId", mParam1);
		String url = CommLinUtils.huoQuWoDeShiTiZiYuanXiangQing;
		NetUtils.doPost(url, params, huoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler);
	}

	/**
	 * Callback for the detail request; upload progress is ignored.
	 */
	private final class HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler implements HttpCallBack {
		@Override
		public void onProgress(int bytesWritten,int totalSize){

		}
		@Override
		public void onFail(String json, Throwable error) {
			ActivityShiTi_Fragment3_Native_UI.this.error = true;
			showToast("加载失败");
		}
		@Override
		public void onOk(String json) {
			// Only code "1" counts as success. A successful reply with an empty list renders
			// nothing and shows no toast, while any other code shows the server message.
			final ResourceDetailfoJiaoAnResult resRet = GsonUtils.json2Bean(json, ResourceDetailfoJiaoAnResult.class);
			if (resRet.getCode().equals("1")) {// 成功
				if (!ListUtils.isEmpty(resRet.getList())) {
					// Shows the update banner only when the flag equals "1"; a null flag leaves
					// the banner as it is.
					if(resRet.getShiFouXuYaoGengXin()!=null&&resRet.getShiFouXuYaoGengXin().equals("1")){
						shiChangZiYuanId = resRet.getShiChangZiYuanId();
						rl_res_update.setVisibility(View.VISIBLE);
					}
					bindDataToView(resRet);
					// The reader list is cleared and refilled on each reply, and a new adapter is
					// set each time, so a reload replaces the readers rather than appending to
					// them.
					haoYouYiDuJiLuList.clear();
					haoYouYiDuJiLuList.addAll(resRet.getHaoYouYiDuJiLuList());
					haoYouYiDuJiLuAdapter=new MyGradViewAdapter(haoYouYiDuJiLuList,getActivity_());
					gradview1.setAdapter(haoYouYiDuJiLuAdapter);
				}
			} else {
				showToast(resRet.getMessage());
			}
		}
	}

	/**
	 * Only the first entry of the reply list is rendered; the guard repeats the caller's empty
	 * check, so direct calls are covered too.
	 */
	private void bindDataToView(ResourceDetailfoJiaoAnResult result) {
		if (!ListUtils.isEmpty(result.getList())) {
			final ResourceDetailfoJiaoAnInfo listinfo = result.getList().get(0); 	if(!TextUtils.isEmpty(listinfo.getZhiShiDianMingChengs())){
				tv_knowledge.setVisibility(View.VISIBLE);
				// Knowledge point names are comma-separated: "A,B" becomes two tags in each of the
				// two tag views.
				tag_groups.setTags(listinfo.getZhiShiDianMingChengs().split(","));
				tagcontainerLayout1.setTags(listinfo.getZhiShiDianMingChengs().split(","));

			}
			// The encoded cover URL is kept both for loading and for the gallery opened by a tap
			// on iv_image.
			fengMian = URLHelper.encodedURL(listinfo.getZiYuanTuPian());
			// Volley's ImageLoader can answer first with a null bitmap while a load is still
			// running, so the flag becomes true only once a real bitmap arrives.
			ImageLoader.ImageListener listener = new ImageLoader.ImageListener(){
				@Override
				public void onErrorResponse(VolleyError er) {
					fengMianLoadSucceed = false;
				}
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
					if(response.getBitmap()!=null){
						fengMianLoadSucceed = true;
					}else{
						fengMianLoadSucceed = false;
					}
				}
			};
			ImageCacheManager.loadImage(
					fengMian, 
					iv_image,
					R.drawable.bg_resource,
					R.drawable.bg_resource,
					listener);
			if(!TextUtils.isEmpty(listinfo.getBiaoTi())){
				tv_title.setText(Html.fromHtml(listinfo.getBiaoTi()));
			}else{
				tv_title.setText("");
			}
			tv_time.setText(DateTimeFormatUtil.getDefault(listinfo.getChuangJianShiJian()));
			// Concatenating with an empty string turns each Dictionary lookup into text, whatever
			// type it returns.
			tv_xueduan.setText(""+ Dictionary.XueDuan(listinfo.getXueDuan()));
			tv_nianduan.setText(""+ Dictionary.NianJi(listinfo.getNianJi()));
			tv_xueke.setText(""+ Dictionary.XueKe(listinfo.getXueKe()));
			tv_leixing.setText(""+ Dictionary.LeiXing(listinfo.getLeiXing()));
			tv_laiyuan.setText("来源 : " + listinfo.getZiYuanLaiYuan());

			// Only these two origin values get a click handler. It shows the shelved toast when
			// shiFouXiaJia is nonzero, and the missing-resource toast when it is 0 and no market
			// id came back.
			if(listinfo.getZiYuanLaiYuan().equals("获取") ||
					listinfo.getZiYuanLaiYuan().equals("市场")
					){
				tv_laiyuan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(listinfo.getShiFouXiaJia()==0){
							if(result.getShiChangZiYuanId()==null){
								showToast("资源不存在");
								return;
							}
						}else{
							showToast("该资源已下架");
						}
					}
				});
			}
			// Shows read count over send count, e.g. 3 and 10 give "阅读:3/10".
			tv_liulanshu.setText("阅读:" + listinfo.getLiuLanRenShu()+"/"+listinfo.getFaSongRenShu());
			// The scan row is hidden only when the send count is present and exactly 0; a null
			// count leaves it visible.
			if(listinfo.getFaSongRenShu()!=null&&listinfo.getFaSongRenShu().intValue()==0){
				ll_scan.setVisibility(View.GONE);
			}
			// A fresh image cache is made for each bind, so embedded description images are not
			// shared across reloads.
			HashMap<String, Drawable> mImageCache = new HashMap<String, Drawable>();
			if(!TextUtils.isEmpty(listinfo.getMiaoShu())){
				HtmlTextUtil.fromHtml(tv_neirong,listinfo.getMiaoShu(), getActivity_(), mImageCache);
			}else{
				tv_neirong.setText("");
			}
			
			// CSS built from the pixel dimensions read in onCreate. For example, text_height 40
			// yields ".shiti *{line-height:40px;...}", and the question body is wrapped in that
			// shiti class below.
			String	css =  "   .shiti *{line-height:"+text_height+"px;" +
					"       background-color:#FFFFFF;" +
					"       font-size:"+textsize_mulu_title+"px;   }" +
					"    .col-lg-offset-1 {" +
					"       margin-left: 0;" +
					"    }" +
					"        " +
					".col-lg-1{" +
					"       margin: 0px auto;" +
					"       padding-left: 0;" +
					"   }" +
					"   "+
					".col-lg-11 {" +
					"        width: 100%;" +
					"        font-size: "+textsize_mulu_beizhu+"px;" +
					"        margin: 10px auto;" +
					"        padding-left: 0;" +
					"   }" +
					"   " +
					"span.label-default{" +
					"       margin-bottom: 15px;" +
					"       font-size:"+textsize_daan_jiexi+"px;" +
					"   }" +
					"   div.well {" +
					"       width: 100%;" +
					"       font-size: "+textsize_mulu_beizhu+"px;;" +
					"        margin:auto;" +
					"    }" +
					"   div.well{" +
					"       background:inherit;" +
					"   }" +
					"" +
					"    .content div{" +
					"       font-size: "+textsize_mulu_beizhu+"px;" +
					"    }" +
					"   .well div{" +
					"       font-size: "+textsize_mulu_beizhu+"px;" +
					"    }" +
					"   td {" +
					"      font-size: "+textsize_mulu_beizhu+"px;" +
					"            margin:auto;" +
					"          padding:"+ textsize_mulu_paddingLeft+"px;" +
					"   }" +
					"   p {" +
					"      font-size: "+textsize_mulu_title+"px;         }" +
					"   div.col-lg-1{" +
					"       margin-top: 14px;" +
					"   }" + "" +
					"   div.col-xs-1{" +
					"       font-size:"+textsize_mulu_title+"px;" +
					"       padding-top:10px;" +
					"       padding-bottom:10px;" +
					"    }" +
					"    div.col-xs-11{" +
					"       font-size:"+textsize_mulu_title+"px;" +
					"       padding-top:10px;" +
					"       padding-bottom:10px;" +
					"    }" +
					"    .row{" +
					"       padding-left:"+textsize_mulu_paddingLeft+"px;" +
					"       padding-right:"+textsize_mulu_paddingRight+"px;" +
					"       width: 100%;" +
					"   }";
			
			 // The viewport meta disables user scaling. The head pulls remote stylesheets and
			 // scripts, and configures MathJax to treat $...$ and \(...\) as inline math.
			 String header = "<head>" +
					 "  <title>试题详情</title>" +
					 "  <meta charset=\"utf-8\"/>" +
					 "  <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>" +
					 "  <meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width, initial-scale=1, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"/>" +
					 "  <meta content=\"telephone=no\" name=\"format-detection\" />" +
					 "" +
					 "  <!-- Latest compiled and minified CSS -->" +
					 "  <link rel=\"stylesheet\" href=\"http://203.0.113.10:8080/marketGateway/css/bootstrap.css\"/>" +
					 "  <!-- Optional theme -->" +
					 "  <link rel=\"stylesheet\" href=\"http://203.0.113.10:8080/marketGateway/css/bootstrap-theme.css\"/>" +
					 "  <link href=\"http://203.0.113.10:8080/marketGateway/css/examPaperStyle.css\" rel=\"stylesheet\"/>" +
					 "  <!-- Latest compiled and minified JavaScript -->" +
					 "  <script src=\"http://203.0.113.10:8080/marketGateway/js/jquery-1.10.2.min.js\"></script>" +
					 "  <script src=\"http://203.0.113.10:8080/marketGateway/js/bootstrap-3.0.0.min.js\"></script>" +
					 "  <script src=\"https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>" +
					 "  <script type=\"text/x-mathjax-config\">" +
					 "    MathJax.Hub.Config({" +
					 "      tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}" +
					 "    });" +
					 "  </script>" +
					 "  <style type=\"text/css\">" + css +
					 "  </style>" +
					 "</head>";			    
			   
			    // Body background, top margin from dividerHeight and word breaking are inline
			    // styles. The question HTML passes through RegularUtil with textsize_mulu_beizhu
			    // before it goes inside the shiti div.
			    StringBuffer buffer = new StringBuffer();
			    buffer.append(header)
					.append("<body style=\"background-color:#E5E5E5; width:100%;  padding:0px;  margin:"+dividerHeight+"px 0px auto; word-break:break-all;\">")
					.append("<div class=\"shiti\">")
			    .append(RegularUtil.filterTextWhenFontsizeSmall2(listinfo.getShiTiNeiRong(),textsize_mulu_beizhu)).append("</div>");
			    buffer.append("</body>");

				// A null base URL loads the markup directly. The stylesheets and scripts are given
				// as absolute URLs, so they do not depend on a base.
				tv_shiTiNeiRong.loadDataWithBaseURL(null, buffer.toString(), "text/html", "UTF-8", null);

			// Label names are copied in list order into one array shared by both tag views.
			String[] tags=new String[listinfo.getSuoShuBiaoQianList().size()];
			for(int i=0;i<listinfo.getSuoShuBiaoQianList().size();i++)
			{
				tags[i]=listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
			}
			tag_group.setTags(tags);
			tag_group_.setTags(tags);
		}
	}

	ProgressBar progressbar;
	/**
	 * Injected after each page load. Every img whose class is not exactly "video" gets a click
	 * handler with its own src and its index among non-video images. Example: img, video, img
	 * gives positions 0 and 1, because the counter starts as '' and the first ++ turns it into a
	 * number. Every handler passes the comma-joined src list as built when the loop ends. Elements
	 * with class "source" forward their resourceurl, name, type and resourceid attributes to
	 * onBroswer.
	 */
	private void addImageClickListner() {
		 tv_shiTiNeiRong.loadUrl("javascript:(function(){" +
			        "   var objs = document.getElementsByTagName(\"img\");" +
			        "   var imgurl='';" +
			        "    var video_button_count='';" +
			        "    for(var i=0;i<objs.length;i++)" +
			        "   {" +
			        "       clazz_ = objs[i].getAttribute(\"class\");" +
			        "       console.log(\"class=\"+clazz_);" +
			        "        isvideo = (clazz_ === \"video\");" +
			        "        console.log(\"(clazz_=== video)-->\" + isvideo );" +
			        "       if(!isvideo){" +
			        "           console.log(\"src-->\" + objs[i].src );" +
			        "           imgurl+=objs[i].src+',';" +
			        "           objs[i].onclick = function(url,position,allurls) " +
			        "                          {" +
			        "                                return function() " +
			        "                                     {" +
			        "                                           window.androidlistner.openImage(url,position,imgurl);" +
			        "                                           return false;" +
			        "                                     };" +
			        "                          }(objs[i].src,i-video_button_count); " +
			        "       }" +
			        "       else{"+
			        "           video_button_count ++;"+
			        "        }" +
			        "   }" +
			        "   objs = document.getElementsByClassName(\"source\");" +
			        "    for(var i=0;i<objs.length;i++)" +
			        "   {" +
			        "        resourceurl = objs[i].getAttribute(\"resourceurl\") ;" +
			        "        name = objs[i].getAttribute(\"name\") ;" +
			        "        type = objs[i].getAttribute(\"type\") ;" +
			        "        resourceid = objs[i].getAttribute(\"resourceid\") ;" +
			        "        objs[i].onclick= function (resourceurl,name,type,resourceid) " +
			        "                      {" +
			        "                         return function() " +
			        "                                {" +
			        "                                     window.androidlistner.onBroswer(resourceurl,name,type,resourceid); " +
			        "                                     return false;" +
			        "                                };" +
			        "                      }(resourceurl,name,type,resourceid); " +
			        "   }" +
			        "})()");
	}
	
	 class JavaScriptInterface {
		 

	    @JavascriptInterface
		public void onBroswer(final String url,String name,String type_string,final String id) {
	    	// type must be a decimal integer string; Integer.valueOf throws on anything else,
	    	// before any work is posted.
	    	final int type = Integer.valueOf(type_string);
	    	 new Handler().post(new Runnable() {
                 public void run() {
                	 // Type 2 opens the video screen with the resource id; any other type goes to
                	 // broswer, which opens the file if it is cached and downloads it otherwise.
                	 if(type!=2){
         		    	mUrl = url;
    				  	broswer(mUrl);
         	    	}else{
         	    		startActivity(new Intent(getActivity_(), Activity_Fujian_Shiping.class).
     						   putExtra("xueXiDanMuLuFuJianId", id));
         	    	}
                 } 
			 });
		}

	    @JavascriptInterface
		public void openImage(String img,int position,String allUlrs) {
			// The list arrives with a trailing comma. String.split drops trailing empty strings,
			// so "a,b," yields just a and b, and position indexes into that list.
			String[] imgs = allUlrs.split(",");
	        ArrayList<String> imgsUrl = new ArrayList<String>();
			for(String s:imgs){
				imgsUrl.add(s);
			}
			Intent intent = new Intent();
	        intent.putStringArrayListExtra("XiangCeList",imgsUrl);
	        intent.putExtra("XiangCeList_position",position);
	        intent.setClass(getActivity(), XiangCeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        getActivity().startActivity(intent);
		}

	  }

    /**
     * Saves under the given name. Percent updates and completion are relayed as messages to
     * mHandler, and the file opens after a completion that reports no listed error.
     */
    private void download(final String url,final String fileName) {
    	String filename = Constant.filePath +"/"+fileName;
    	final String tempPath = filename;
		DownloadTask downloadTask = new DownloadTask(new DownLoadListener() {
			@Override
			public void onPercentUpdate(int percent) {
				if (null != mHandler) {
					// The percent rides in arg1, which mProgressHandler copies into the dialog.
					mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent,0));
				}
			} 
			@Override
			public void onDone(boolean canceled, int error) {
				// When the view has been destroyed mHandler is null, and completion is skipped
				// entirely: no dialog change, toast or file open.
				if (null != mHandler) {
					mHandler.sendEmptyMessage(PROGRESS_HIDE);
					// Codes 3, 2 and 4 each show their own long toast. Any other code opens the
					// saved file, whatever the canceled flag says.
					if(error==3){
						Toast.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
					}else if(error==2){
						Toast.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
					}else if(error==4){
						Toast.makeText(getActivity_(), "存储空间不足", Toast.LENGTH_LONG).show();
					}else{
						open(tempPath);
					}
				}
			}
			@Override
			public void onCancel() {
			}
		}, url, tempPath);
		// DownloadTask is posted as a Runnable to a Handler on the calling thread's looper.
		new Handler().post(downloadTask);
    }
    
    /**
     * Same flow as the overload above, but the file name comes from FileUtil.getFileName(url), the
     * same name that broswer(url) checks for.
     */
    private void download(final String url) {
    	String filename = Constant.filePath +"/"+FileUtil.getFileName(url);
    	final String tempPath = filename;
		DownloadTask downloadTask = new DownloadTask(new DownLoadListener() {
			@Override
			public void onPercentUpdate(int percent) {
				if (null != mHandler) {
					mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent,0));
				}
			} 
			@Override
			public void onDone(boolean canceled, int error) {
				if (null != mHandler) {
					mHandler.sendEmptyMessage(PROGRESS_HIDE);
					if(error==3){
						Toast.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
					}else if(error==2){
						Toast.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
					}else if(error==4){
						Toast.makeText(getActivity_(), "存储空间不足", Toast.LENGTH_LONG).show();
					}else{
						open(tempPath);
					}
				}
			}
			@Override
			public void onCancel() {
			}
		}, url, tempPath);
		new Handler().post(downloadTask);
    }

	/**
	 * 下载进度框
	 */
	private final Handler mProgressHandler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == PROGRESS_SHOW) {
				downloadProgress.showProgress();
			} else if(msg.what == PROGRESS_HIDE) {
				downloadProgress.dismiss();
				// The progress is reset to 0 on hide, so the next download starts from an empty
				// bar.
				downloadProgress.setProgress(0);
			}else if(msg.what==PROGRESS_UPDATE_PROGRESS){
				downloadProgress.setProgress(msg.arg1);
			}
		};
	};
	/**
	 * Working alias used for sending. onDestroyView sets it to null and onCreateView points it
	 * back at mProgressHandler.
	 */
	Handler mHandler = mProgressHandler;

	/**
	 * Example: a file name of a.pdf checks Constant.filePath + "/a.pdf". An existing file opens at
	 * once; otherwise the dialog is shown and the download starts.
	 */
	private void broswer(String url,String filename) {
    	mFilepath = Constant.filePath +"/"+filename;
    	File f = new File(mFilepath);
        boolean isExists = f.exists();
        if(isExists){
        	open(mFilepath);
		}else{
        	mHandler.sendEmptyMessage(PROGRESS_SHOW);
			download(url,filename);
        }
	}
	
	/**
	 * Same check as above, with the name from FileUtil.getFileName(url), so a repeated click on
	 * the same URL reuses the downloaded copy.
	 */
	private void broswer(String url) {
		mFilepath = Constant.filePath +"/"+FileUtil.getFileName(url);
    	File f = new File(mFilepath);
        boolean isExists = f.exists();
        if(isExists){
        	open(mFilepath);
		}else{
			mHandler.sendEmptyMessage(PROGRESS_SHOW);
			download(url);
        }
	}
    
	private void open(String tempPath) {
        IntentHelper.openFile(getActivity_(), new File(tempPath));
	}

	/**
	 * Keeps navigation out of the WebView and hooks script injection into page completion.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Log.i("test", "=========" + url);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
		
		@Override
		public void onFormResubmission(WebView view, Message dontResend,Message resend) {
			// Form resubmission proceeds without asking the user.
			resend.sendToTarget();
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			view.requestLayout();
			view.invalidate();
			super.onPageFinished(view, url);
			progressbar.setVisibility(View.GONE);
			addImageClickListner();
		}
	}
	
	/**
	 * Shows the progress bar, which a successful reload hides in onPageFinished and updateFail
	 * hides directly; this fragment receives the result.
	 */
	private void upDateResource(){
		if(null == asyModel){
			asyModel = new AsyModel();
		}
		progressbar.setVisibility(View.VISIBLE);
		asyModel.gengXinWoDeZiYuan(mParam1, shiChangZiYuanId,this);
	}
	@Override
	public void updateSuccess(String success) {
		rl_res_update.setVisibility(View.GONE);
		getDateShiti();
	}
	@Override
	public void updateFail(String fail) {
		progressbar.setVisibility(View.GONE);
		Toast.makeText(getActivity(), getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();	
	}
	/**
	 * Starts false, so the cover cannot open in the gallery until a bitmap has loaded.
	 */
	boolean fengMianLoadSucceed;

}
