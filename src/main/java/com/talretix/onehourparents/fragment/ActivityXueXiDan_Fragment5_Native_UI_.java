/*
 * Shows one resource's details in a fragment: it posts a request for the resource id passed to
 * newInstance, then builds a header and a two-level outline of MuLuInfo entries, each with notes
 * and attachment views. Every attachment view carries a ResrouceTagObj and uses this fragment as
 * its click listener, so onClick can open, download or forward that attachment by its kind.
 * Downloads run on their own thread and report progress through mHandler messages to a progress
 * dialog. The isH5ZipH5BiaoZhi flag is shared state: onClick sets it, and broswer or the download
 * callback reads and clears it to choose extracting over opening. The update button calls
 * AsyModel, which answers through updateSuccess (reload) or updateFail.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import co.lujun.androidtagview.TagContainerLayout;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.Activity_Fujian_Shiping;
import com.talretix.onehourparents.activity.BaiDuDocShowActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.MyGradViewAdapter;
import com.talretix.onehourparents.bean.BiaoQianInfo;
import com.talretix.onehourparents.bean.FuJianInfo;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.bean.HuoQuXueXiDanXiangQingResult;
import com.talretix.onehourparents.bean.MuLuInfo;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.XueXiDanXiangQing;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.download.DownLoadListener;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.interfaces.UpdateResListener;
import com.talretix.onehourparents.interfaces.XueDanFuJianXiuGaiZiYuanChaKanZhuangTai_View;
import com.talretix.onehourparents.utils.BaseDataUtil;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.talretix.onehourparents.utils.ExtractFile;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.FileUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NativeAdapterUtil;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.RegularUtil;
import com.talretix.onehourparents.utils.StudyUtils;
import com.talretix.onehourparents.utils.TypeHelper;
import com.talretix.onehourparents.utils.data.Data;
import com.talretix.onehourparents.utils.diskcache2.ImageCacheManager;
import com.talretix.onehourparents.utils.html.HtmlHelper;
import com.talretix.onehourparents.utils.treeadapter.bean.FileBean;
import com.talretix.onehourparents.view.ScaleLayout;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and for every attachment view it builds, and as
 * the listener that receives AsyModel update results.
 */
public class ActivityXueXiDan_Fragment5_Native_UI_ extends BaseFragment
		implements View.OnClickListener, XueDanFuJianXiuGaiZiYuanChaKanZhuangTai_View, UpdateResListener {

	/**
	 * Bundle key that newInstance writes and onCreate reads to carry the resource id.
	 */
	private static final String ARG_PARAM1 = "param1";

	private static final String ARG_PARAM2 = "param2";

	/**
	 * what-codes handled by mHandler; the three values must stay distinct.
	 */
	private static final int PROGRESS_HIDE = 2;

	private static final int PROGRESS_SHOW = 0;

	private static final int PROGRESS_UPDATE_PROGRESS = 1;

	/**
	 * Created on first use in upDateResource and kept for later update requests.
	 */
	private AsyModel asyModel;

	/**
	 * Set in onAttach; addTitleView loads the cover image with it.
	 */
	Context context;

	DialogHelper downloadProgress;

	boolean error;

	String fengMian;

	MyGradViewAdapter haoYouYiDuJiLuAdapter;

	int imageHeight;

	private ImageView image_fengmian;

	/**
	 * Set when a tapped attachment is flagged as a zipped H5 package. broswer or the download
	 * callback clears it once the archive has been handled.
	 */
	private boolean isH5ZipH5BiaoZhi;

	private LinearLayout ll_content;

	private LinearLayout ll_head;

	/**
	 * Last local path that broswer resolved for an attachment.
	 */
	private String mFilepath;

	View mHeader;

	private LayoutInflater mInflater;

	/**
	 * Resource id from the fragment arguments. It is sent as woDeZiYuanId, as the "ResId" extra
	 * and in the update request.
	 */
	private String mZiyuanId;

	ProgressBar progressbar;

	RelativeLayout rl_res_update;

	private RelativeLayout rl_yuedu;

	/**
	 * Taken from the first list entry of the response; upDateResource sends a request only when it
	 * is non-empty.
	 */
	private String shiChangZiYuanId;

	private int shiJuanDaTiZhuangTai;

	private TagContainerLayout tag_group_;

	private TextView tv_biaoti;

	private TextView tv_laiyuan;

	private TextView tv_miaoshu;

	private TextView tv_more;

	private TextView tv_scanmore;

	private TextView tv_time;

	TextView tv_to_Update;

	private TextView tv_xd_nj_xk_lx;

	private TextView tv_yuedu;
	/**
	 * Flat, depth-first list of outline entries built by initDatas and findChileMulu, and searched
	 * by contain.
	 */
	private List<FileBean> mDatas2 = new ArrayList<FileBean>();// 文件夹或者文件夹对应的信息（实际上就是MulInfo)
	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();// 好友的列表
	/**
	 * Every DownloadTask started by download, kept so onDestroyView can cancel it.
	 */
	private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();

	int width_tupian_percent = 86;

	/**
	 * Gains one Data entry for each image attachment that generateHtml builds.
	 */
	private ArrayList<Data> mImageBrowser = new ArrayList<>();

	/**
	 * Single response handler reused by every getDate call.
	 */
	HuoQuXueXiDanXiangQingJsonHttpResponseHandler huoQuXueXiDanXiangQing = new HuoQuXueXiDanXiangQingJsonHttpResponseHandler();

	private int icon_wid_hei = 60;

	/**
	 * Bound to the looper of the thread that constructs the fragment, so progress messages sent
	 * from the download thread are handled there. onDestroyView sets it to null, and the download
	 * listener checks for that.
	 */
	Handler mHandler = new Handler(Looper.myLooper()) {

		@Override

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// PROGRESS_HIDE also resets the bar to 0, so the next download starts from an empty
			// bar.
			if (msg.what == PROGRESS_SHOW) {

				downloadProgress.showProgress();

			} else if (msg.what == PROGRESS_HIDE) {

				downloadProgress.dismiss();

				downloadProgress.setProgress(0);

			} else if (msg.what == PROGRESS_UPDATE_PROGRESS) {

				// arg1 carries the percent value sent by onPercentUpdate.
				downloadProgress.setProgress(msg.arg1);

			}

		}

	};

	/**
	 * Stores the id with putSerializable. onCreate reads it back with getString, which works
	 * because the stored value is a String.
	 */
	public static ActivityXueXiDan_Fragment5_Native_UI_ newInstance(String param1) {
		ActivityXueXiDan_Fragment5_Native_UI_ fragment = new ActivityXueXiDan_Fragment5_Native_UI_();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, param1);

		fragment.setArguments(args);

		return fragment;

	}

	/**
	 * Falls back to the parent fragment's activity when getActivity() returns null.
	 */
	private Activity getActivity_() {
		Activity activity = getActivity();
		if (activity == null) {
			activity = getParentFragment().getActivity();
		}
		return activity;
	}
	/**
	 * 
	 *构造方法
	 * 
	 */
	public ActivityXueXiDan_Fragment5_Native_UI_() {
		// Required empty public constructor
	}
	@Override

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Without arguments, mZiyuanId stays null and getDate sends a null woDeZiYuanId.
		if (getArguments() != null) {
			mZiyuanId = getArguments().getString(ARG_PARAM1);
		}

	}

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates with no parent, and the root becomes the fragment view. findViews needs
		// mHeader, so it must run after this line.
		mHeader = View.inflate(getActivity_(), R.layout.fragment_activity_xuexidan_fragment5_native_ui_, null);

		findViews();

		initView();

		return mHeader;

	}

	@Override

	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Loading waits until the activity exists, because getActivity_ and the screen metrics
		// need it.
		int screenWidth = DisplayUtil.getScreenMetrics(getActivity_()).x;

		// Height for a 16:9 frame using integer division: a 1080 px width gives 9720 / 16 = 607.
		imageHeight = (screenWidth * 9) / 16;

		getDate();

	}

	/**
	 * Binds the header views and registers only the three buttons here. Attachment views get the
	 * same listener later in generateHtml.
	 */
	private void findViews() {

		ll_content = (LinearLayout) mHeader.findViewById(R.id.ll_content);

		rl_res_update = (RelativeLayout) mHeader.findViewById(R.id.rl_res_update);

		image_fengmian = (ImageView) mHeader.findViewById(R.id.image_fengmian);

		tv_biaoti = (TextView) mHeader.findViewById(R.id.tv_biaoti);

		tv_xd_nj_xk_lx = (TextView) mHeader.findViewById(R.id.tv_xd_nj_xk_lx);

		tv_more = (TextView) mHeader.findViewById(R.id.tv_more);

		tag_group_ = (TagContainerLayout) mHeader.findViewById(R.id.tag_group_);

		tv_laiyuan = (TextView) mHeader.findViewById(R.id.tv_laiyuan);

		tv_time = (TextView) mHeader.findViewById(R.id.tv_time);

		tv_miaoshu = (TextView) mHeader.findViewById(R.id.tv_miaoshu);

		tv_yuedu = (TextView) mHeader.findViewById(R.id.tv_yuedu);

		tv_scanmore = (TextView) mHeader.findViewById(R.id.tv_scanmore);

		ll_head = (LinearLayout) mHeader.findViewById(R.id.ll_head);

		rl_yuedu = (RelativeLayout) mHeader.findViewById(R.id.rl_yuedu);

		tv_to_Update = (TextView) mHeader.findViewById(R.id.tv_to_Update);

		tv_to_Update.setOnClickListener(this);

		tv_more.setOnClickListener(this);

		tv_scanmore.setOnClickListener(this);

		progressbar = (ProgressBar) mHeader.findViewById(R.id.progressbar);

	}

	@Override

	public void onClick(View v) {

		// Known button ids are checked first. Any other view that reaches this listener is
		// expected to carry a ResrouceTagObj tag.
		switch (v.getId()) {

		case R.id.tv_more:

			// The more button toggles the extra header block between VISIBLE and GONE.
			if (ll_head.getVisibility() == View.GONE) {

				ll_head.setVisibility(View.VISIBLE);

			} else {

				ll_head.setVisibility(View.GONE);

			}

			break;

		case R.id.tv_scanmore:
			// Opens the browse-record screen for this resource, passing the id as "ResId".
			startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mZiyuanId));

			break;
		case R.id.tv_to_Update:
			upDateResource();

			break;
		default:
			final ResrouceTagObj tagObj = (ResrouceTagObj) v.getTag();
			final String tuoZhanMing = tagObj.fuJianInfo.getTuoZhanMing();

			final String url = tagObj.url;
			final String name = tagObj.name;
			final int type = tagObj.type;
			final String id = tagObj.id;

			// The dispatch runs later on mHandler's looper. Checks go in order and the first match
			// wins: image extension, Baidu doc id, mp3, zip-H5 flag, type 6, video type, test or
			// paper type. A tag that matches none does nothing; for example, a .jpg that also has
			// a doc id opens as an image.
			mHandler.post(new Runnable() {

				@Override

				public void run() {
					// A single image goes to XiangCeActivity as a one-entry URL list.
					if (FileUtil.isPostfixImage(tagObj.fuJianInfo.getTuoZhanMing())) {

						ArrayList<String> imgsUrl = new ArrayList<>();
						imgsUrl.add(tagObj.fuJianInfo.getZiYuanLuJing());

						Intent intent = new Intent();
						intent.putStringArrayListExtra("XiangCeList", imgsUrl);
						intent.setClass(getActivity(), XiangCeActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getActivity().startActivity(intent);
					} else if (!TextUtils.isEmpty(tagObj.fuJianInfo.getBaiDuYunDocId())) {

						Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
						// The doc screen gets the attachment id, with FROM set to 5.
						intent.putExtra(BaiDuDocShowActivity.FUJIANID, tagObj.fuJianInfo.getFuJianId());// 附件id
						intent.putExtra(BaiDuDocShowActivity.FROM, 5);
						startActivity(intent);

					} else if (FileUtil.isPostfixMp3(tagObj.fuJianInfo.getTuoZhanMing())) {

						// The file name is the current time in milliseconds plus the extension, so
						// broswer never finds an earlier copy and each tap downloads again.
						broswer(url, System.currentTimeMillis() + "." + tagObj.fuJianInfo.getTuoZhanMing());

					} else if (tagObj.fuJianInfo.getShiFouZipH5BiaoZhi() == 1) {

						// The flag must be set before broswer runs so it can extract the archive
						// instead of opening it.
						isH5ZipH5BiaoZhi = true;
						broswer(url, name + "." + tuoZhanMing);

					} else if (type == 6) {
						String finalUrlTmp = url;
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							finalUrlTmp = "http://" + url;
						}
						Intent intent = new Intent();

						intent.setAction("android.intent.action.VIEW");

						Uri content_url = Uri.parse(finalUrlTmp);

						intent.setData(content_url);
						startActivity(intent);

					} else if (BaseDataUtil.isShiPin(type)) {

						// Video attachments open Activity_Fujian_Shiping with the id from the tag.
						startActivity(
								new Intent(getActivity_(), Activity_Fujian_Shiping.class).putExtra("xueXiDanMuLuFuJianId", id));

					} else if (BaseDataUtil.isShiTi(type) || BaseDataUtil.isShiJuan(type)) {
						// Tests and papers open MyResourceDetails_New with a MyResc holding the
						// tag id, name and answer status; the type goes as a string and "from" as
						// 5.
						MyResc myResc = new MyResc();
						myResc.setWoDeZiYuanId(id);
						myResc.setZiYuanBiaoTi(name);
						myResc.setShiJuanDaTiZhuangTai(tagObj.fuJianInfo.getShiJuanDaTiZhuangTai());
						Intent intent = new Intent(getActivity(), MyResourceDetails_New.class);
						intent.putExtra("title", name);
						intent.putExtra("myResces", myResc);
						intent.putExtra("type", type + "");
						intent.putExtra("from", 5);
						startActivity(intent);
					}

				}

			});
			break;
		}

	}

	/**
	 * Resolves the attachment to a file under Constant.filePath. An existing file is opened (or,
	 * for a zip, shown as an already-extracted folder); a missing one is downloaded. For
	 * "lesson.zip" the extraction folder is Constant.filePath + "/lesson".
	 */
	private void broswer(final String url, final String filename) {
		String filePath = Constant.filePath + "/" + filename;
		// Rejects names whose canonical path leaves the base folder, such as one containing "../".
		// For zips it also checks the extraction folder. The flag is cleared so a later tap is not
		// treated as a zip.
		if (!isInsideFolder(Constant.filePath, filePath) || (isH5ZipH5BiaoZhi && !isInsideFolder(Constant.filePath,
				Constant.filePath + "/" + filename.substring(0, filename.lastIndexOf("."))))) {
			isH5ZipH5BiaoZhi = false;
			showToast("下载链接错误");
			return;
		}
		mFilepath = filePath;

		File f = new File(mFilepath);

		if (f.exists()) {

			// An existing archive is taken as already extracted. The host activity is cast to
			// MyResourceDetails_New, given the folder path, and asked to list it.
			if (isH5ZipH5BiaoZhi) {
				isH5ZipH5BiaoZhi = false;
				((MyResourceDetails_New) getActivity()).openZipOrRarPath = Constant.filePath + "/"
						+ filename.substring(0, filename.lastIndexOf("."));
				((MyResourceDetails_New) getActivity())
						.refreshFileList(((MyResourceDetails_New) getActivity()).openZipOrRarPath);
			} else {

				open(mFilepath);
			}
		} else {

			// Shows the dialog before the download starts; it is hidden again in onDone.
			mHandler.sendEmptyMessage(PROGRESS_SHOW);

			download(url, filename);
		}

	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test. The trailing
	 * separator keeps "/data/files2" from matching base "/data/files". Any IOException counts as
	 * outside.
	 */
	private static boolean isInsideFolder(String base, String path) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return new File(path).getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The progress bar is shown at once. The update request goes out only when shiChangZiYuanId is
	 * set, and the result arrives in updateSuccess or updateFail because this is passed as the
	 * listener.
	 */
	private void upDateResource() {
		if (asyModel == null) {
			asyModel = new AsyModel();
		}
		progressbar.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(shiChangZiYuanId)) {
			asyModel.gengXinWoDeZiYuan(mZiyuanId, shiChangZiYuanId, this);
		}
	}

	@Override

	public void onDestroyView() {

		// Cancels downloads and clears the handler before the dialog goes away. Download callbacks
		// then see a null mHandler and skip all reporting.
		super.onDestroyView();

		for (DownloadTask task : mDownloadTask) {

			task.cancel();

		}

		mDownloadTask.clear();

		// Drops pending progress messages and any click Runnables still queued.
		mHandler.removeCallbacksAndMessages(null);

		mHandler = null;

		downloadProgress.dismiss();

		downloadProgress = null;

		clearMemery();

		System.gc();

	}

	/**
	 * 清内存
	 */

	public void clearMemery() {

		// Clears the image cache entries kept for the cover value.
		ImageCacheManager.clearCaches(fengMian);

	}

	/**
	 * Prepares a horizontal progress dialog that the download flow drives through mHandler.
	 */
	private void initView() {

		downloadProgress = new DialogHelper(getActivity_());

		downloadProgress.intiProgressHorizontal(false);

		haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();

	}

	/**
	 * Sends nothing when no user is logged in. The response goes to huoQuXueXiDanXiangQing, and
	 * updateSuccess calls this again to reload.
	 */
	private void getDate() {

		RequestParams params = new RequestParams();

		if (DemoApplication.getInstance().getUser_2() != null) {

			params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());

			params.put("woDeZiYuanId", mZiyuanId);

			String url = CommLinUtils.huoQuXueXiDanXiangQingChuLiH5App;

			LogUtil.d("学习单： " + url + "?" + params);

			NetUtils.doPost(url, params, huoQuXueXiDanXiangQing);

		}

	}

	@Override

	public void updateSuccess(String success) {

		// Hides the update bar, then reloads; generateHtml clears the old content first.
		rl_res_update.setVisibility(View.GONE);

		getDate();

	}

	@Override

	public void updateFail(String fail) {

		// The bar stays visible, so the user can try the update again.
		progressbar.setVisibility(View.GONE);

		Toast.makeText(getActivity(), R.string.update_error, Toast.LENGTH_SHORT).show();

	}

	@Override

	public void xiuGaiZiYuanChaKanZhuangTaiSuccess(JSONObject response) {

	}

	@Override

	public void xiuGaiZiYuanChaKanZhuangTaiFail(JSONObject response) {

	}

	/**
	 * 画界面：按顺序排列目录，加载头部和目录内容，并把资源来源通过EventBus发出
	 *
	 * @param result
	 */

	private void generateView(HuoQuXueXiDanXiangQingResult result) {

		// Only the first list entry is used. Nothing happens on an empty list.
		if (!ListUtils.isEmpty(result.getList())) {

			// The update bar is only ever shown here; updateSuccess hides it.
			if (result.getList().get(0).getShiFouXuYaoGengXin() == 1) {

				rl_res_update.setVisibility(View.VISIBLE);

			}

			shiChangZiYuanId = result.getList().get(0).getShiChangZiYuanId();

			final List<MuLuInfo> muLuInfos = result.getList().get(0).getMuLu();

			// Sorts the response's own list in place by ascending getShunXu; equal values compare
			// as 0 and keep their order.
			Collections.sort(muLuInfos, new Comparator<MuLuInfo>() {

				@Override

				public int compare(MuLuInfo lhs, MuLuInfo rhs) {

					return lhs.getShunXu() > rhs.getShunXu() ? 1
							: (lhs.getShunXu() < rhs.getShunXu() ? -1 : (lhs.getShunXu() - rhs.getShunXu()));

				}

			});

			XueXiDanXiangQing listinfo = result.getList().get(0);

			addTitleView(listinfo);

			StringBuffer buffer = generateHtml(listinfo, muLuInfos);

			MyResc myResc = new MyResc();
			// A source equal to the literal "原创" is posted as "0" and anything else as "1", for
			// EventBus subscribers of MyResc.
			if ("原创".equals(listinfo.getLaiYuan())) {
				myResc.setZiYuanLaiYuan("0");
			} else {

				myResc.setZiYuanLaiYuan("1");
			}
			EventBus.getDefault().post(myResc);

			// Writes the buffer text to xuexidan.html under Constant.filePath, replacing an
			// earlier file through FileUtils.
			FileUtils.writeFile(Constant.filePath + "/xuexidan.html", buffer.toString());

			buffer.toString();

		}

	}

	/**
	 * 加载头部
	 *
	 * @param listinfo
	 */

	private void addTitleView(XueXiDanXiangQing listinfo) {
		// Loads the cover through loadLargeImageWithGlide with the context stored in onAttach.
		loadLargeImageWithGlide(context, listinfo.getFengMian(), image_fengmian);

		tv_biaoti.setText(listinfo.getBiaoTi());

		// Joins four dictionary lookups with single spaces. An empty lookup adds nothing but
		// leaves its spaces, so an empty second part gives "A  C D". Each code goes through
		// Integer.valueOf first.
		String biaoqian = (TextUtils.isEmpty(Dictionary.XueDuan(Integer.valueOf(listinfo.getXueDuan()))) ? ""
				: Dictionary.XueDuan(Integer.valueOf(listinfo.getXueDuan()))) + " "

				+ (TextUtils.isEmpty(Dictionary.NianJi(Integer.valueOf(listinfo.getNianJi()))) ? ""
						: Dictionary.NianJi(Integer.valueOf(listinfo.getNianJi())))
				+ " "

				+ (TextUtils.isEmpty(Dictionary.getXueKeName(Integer.valueOf(listinfo.getXueKe()))) ? ""
				: Dictionary.getXueKeName(Integer.valueOf(listinfo.getXueKe())))

				+ " " + (TextUtils.isEmpty(Dictionary.getZiyuanLeixingName(Integer.valueOf(listinfo.getLeiXing()))) ? ""
				: Dictionary.getZiyuanLeixingName(Integer.valueOf(listinfo.getLeiXing())));

		tv_xd_nj_xk_lx.setText(biaoqian);

		tv_laiyuan.setText("来源：" + listinfo.getLaiYuan());

		tv_time.setText(listinfo.getChuangJianShiJian());

		tv_miaoshu.setText(listinfo.getMiaoShu());

		// The read-count row is hidden when the send count is 0; its text is still set below.
		if (listinfo.getFaSongRenShu() == 0) {

			rl_yuedu.setVisibility(View.GONE);

		}

		tv_yuedu.setText("阅读：" + listinfo.getYueDuRenShu() + "/" + listinfo.getFaSongRenShu());

		List<BiaoQianInfo> biaoQianInfoList = listinfo.getBiaoQian();

		List<String> biaoqianmingcheng = new ArrayList<String>();

		// Tag names are shown in the order the response lists them.
		for (BiaoQianInfo biaoqianinfo : biaoQianInfoList) {

			biaoqianmingcheng.add(biaoqianinfo.getMingCheng());

		}

		tag_group_.setTags(biaoqianmingcheng);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// mInflater is needed by generateHtml, so this must run before the response arrives.
		mInflater = LayoutInflater.from(context);
		this.context = context;

	}

	/**
	 * 把学习单的目录内容生成视图加入ll_content，返回的buffer为空
	 *
	 * @param listinfo
	 * @param muLuInfos
	 * @return
	 */

	private StringBuffer generateHtml(XueXiDanXiangQing listinfo, List<MuLuInfo> muLuInfos) {

		// Scale passed to every HtmlHelper.fromHtml call below.
		float imageScale = 2.5f;

		StringBuffer buffer = new StringBuffer();

		// Clears earlier content so a reload does not duplicate views.
		ll_content.removeAllViews();

		MuLuInfo rootMulu = NativeAdapterUtil.getRootMulu(muLuInfos);

		List<MuLuInfo> childMulu;

		// Without a root entry the outline is empty and no views are added.
		if (rootMulu == null) {

			childMulu = new ArrayList<MuLuInfo>();

		} else {

			// Only two levels are drawn: the root's direct children, then their children. Deeper
			// entries are not shown here.
			childMulu = NativeAdapterUtil.getMuLuInfo(muLuInfos, rootMulu.getXueXiDanMuLuId());

		}

		int i = 0, size = childMulu.size();

		for (MuLuInfo item1 : childMulu) {

			// Puts a dashed separator between top-level entries but not before the first, so 3
			// entries get 2 separators.
			if (i != 0 && i < size) {

				View line = mInflater.inflate(R.layout.view_xuexidan_dashline, null);

				ll_content.addView(line);

			}

			// 显示菜单名

			if (item1.getMingCheng() != null) {

				View titleView = mInflater.inflate(R.layout.view_xuexidan_title, null);

				TextView title = (TextView) titleView.findViewById(R.id.tv_title);

				HtmlHelper.fromHtml(getActivity(), item1.getMingCheng(), title, imageScale);

				ll_content.addView(titleView);

			}

			// 显示菜单备注
			if (!TextUtils.isEmpty(item1.getBeiZhu())) {

				View beizhView = mInflater.inflate(R.layout.view_xuexidan_beizhu, null);

				TextView beizhu = (TextView) beizhView.findViewById(R.id.tv_beizhu);

				// Wraps the note through RegularUtil with the argument 480 before it is rendered
				// as HTML.
				String beizhuStr = RegularUtil.generateBeiZhuDiv(item1.getBeiZhu(), 480);

				HtmlHelper.fromHtml(getActivity(), beizhuStr, beizhu, imageScale);

				ll_content.addView(beizhView);

			}

			List<MuLuInfo> childMulu2 = NativeAdapterUtil.getMuLuInfo(muLuInfos, item1.getXueXiDanMuLuId());

			if (childMulu2 == null || childMulu2.size() == 0) {
			} else {
				for (MuLuInfo item2 : childMulu2) {

					if (!TextUtils.isEmpty(item2.getMingCheng())) {

						View titleView = mInflater.inflate(R.layout.view_xuexidan_title_sub, null);

						TextView title = (TextView) titleView.findViewById(R.id.tv_title);

						HtmlHelper.fromHtml(getActivity(), item2.getMingCheng(), title, imageScale);

						ll_content.addView(titleView);

					}

					if (!TextUtils.isEmpty(item2.getBeiZhu())) {

						View beizhView = mInflater.inflate(R.layout.view_xuexidan_beizhu, null);

						TextView beizhu = (TextView) beizhView.findViewById(R.id.tv_beizhu);

						String beizhuStr = RegularUtil.generateBeiZhuDiv(item2.getBeiZhu(), 480);

						HtmlHelper.fromHtml(getActivity(), beizhuStr, beizhu, imageScale);

						ll_content.addView(beizhView);

					}

					// Attachment kind is chosen in this order: image extension, type 2 (video
					// layout), type 6 (external link), then a generic resource link. The same
					// order is repeated for the entry's own attachments below.
					for (FuJianInfo fuJianInfo : item2.getFuJian()) {

						if (FileUtil.isPostfixImage(fuJianInfo.getTuoZhanMing())) {

							View imageView = mInflater.inflate(R.layout.view_xuexidan_image, null);

							ImageView image = (ImageView) imageView.findViewById(R.id.iv_image);

							loadLargeImageWithGlide(getActivity(), fuJianInfo.getZiYuanLuJing(), image);

							ll_content.addView(imageView);

							String url = fuJianInfo.getZiYuanLuJing();

							String name = fuJianInfo.getBiaoTi();

							int type = fuJianInfo.getLeiXing();

							String id = fuJianInfo.getFuJianId();

							// This tag is read back in onClick's default branch.
							imageView.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

							// Mirrors each image into mImageBrowser with its title and URL.
							mImageBrowser.add(new Data(0, name, url, url, null, 20));

							imageView.setOnClickListener(this);

						} else if (fuJianInfo.getLeiXing() == 2) {

							View vedioView = mInflater.inflate(R.layout.view_xuexidan_shipin, null);

							ScaleLayout sl_vedio = (ScaleLayout) vedioView.findViewById(R.id.sl_vedio);

							ll_content.addView(vedioView);

							String url = fuJianInfo.getZiYuanLuJing();

							String name = fuJianInfo.getBiaoTi();

							int type = fuJianInfo.getLeiXing();

							String id = fuJianInfo.getFuJianId();

							sl_vedio.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

							sl_vedio.setOnClickListener(this);

						} else if (fuJianInfo.getLeiXing() == 6) {

							View outlinkView = mInflater.inflate(R.layout.view_xuexidan_outlink, null);

							// Focusable so the row can take focus like the other link rows.
							outlinkView.setFocusable(true);

							TextView outlink = (TextView) outlinkView.findViewById(R.id.tv_outline);

							HtmlHelper.fromHtml(getActivity(), fuJianInfo.getBiaoTi(), outlink, imageScale);

							ll_content.addView(outlinkView);

							TextPaint paint = outlink.getPaint();

							// setFlags replaces the whole flag set with underline only, which
							// drops anti-aliasing, so the next line turns it back on.
							paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

							outlink.getPaint().setAntiAlias(true);

							// External links store getWaiBuLianJieUrl as the URL; onClick's type 6
							// branch opens it.
							String url = fuJianInfo.getWaiBuLianJieUrl();

							String name = fuJianInfo.getBiaoTi();

							int type = fuJianInfo.getLeiXing();

							String id = fuJianInfo.getFuJianId();

							outlinkView.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

							outlinkView.setOnClickListener(this);

						} else {

							View resourceLinkView = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);

							resourceLinkView.setFocusable(true);

							TextView resourceLink = (TextView) resourceLinkView.findViewById(R.id.tv_resource_link);
							ImageView icon_type = (ImageView) resourceLinkView.findViewById(R.id.icon_type);

							HtmlHelper.fromHtml(getActivity(), fuJianInfo.getBiaoTi(), resourceLink, imageScale);
							// Icon picked from the attachment type and extension.
							icon_type.setImageResource(TypeHelper.getSmallDefaultHolder(fuJianInfo.getLeiXing(),
									fuJianInfo.getTuoZhanMing()));

							resourceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
							resourceLink.getPaint().setAntiAlias(true);

							ll_content.addView(resourceLinkView);

							String url = fuJianInfo.getZiYuanLuJing();

							String name = fuJianInfo.getBiaoTi();

							int type = fuJianInfo.getLeiXing();

							// Generic links carry getKaoLaZiYuanId as the id, unlike the other
							// kinds, which use getFuJianId. onClick passes it as woDeZiYuanId for
							// tests and papers.
							String id = fuJianInfo.getKaoLaZiYuanId();

							resourceLinkView.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

							resourceLinkView.setOnClickListener(this);

						}

					}

				}
			}

			// 显示菜单自身的附件：图片、视频、外链、资源链接

			for (FuJianInfo fuJianInfo : item1.getFuJian()) {

				// The entry's own attachments come after all of its child entries.
				if (FileUtil.isPostfixImage(fuJianInfo.getTuoZhanMing())) {

					View imageView = mInflater.inflate(R.layout.view_xuexidan_image, null);

					ImageView image = (ImageView) imageView.findViewById(R.id.iv_image);

					loadLargeImageWithGlide(getActivity(), fuJianInfo.getZiYuanLuJing(), image);

					ll_content.addView(imageView);

					String url = fuJianInfo.getZiYuanLuJing();

					String name = fuJianInfo.getBiaoTi();

					int type = fuJianInfo.getLeiXing();

					String id = fuJianInfo.getFuJianId();

					imageView.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

					mImageBrowser.add(new Data(0, name, url, url, null, 20));

					imageView.setOnClickListener(this);

				} else if (fuJianInfo.getLeiXing() == 2) {

					View vedioView = mInflater.inflate(R.layout.view_xuexidan_shipin, null);

					ScaleLayout sl_vedio = (ScaleLayout) vedioView.findViewById(R.id.sl_vedio);

					ll_content.addView(vedioView);

					String url = fuJianInfo.getZiYuanLuJing();

					String name = fuJianInfo.getBiaoTi();

					int type = fuJianInfo.getLeiXing();

					String id = fuJianInfo.getFuJianId();

					sl_vedio.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

					sl_vedio.setOnClickListener(this);

				} else if (fuJianInfo.getLeiXing() == 6) {

					View outlinkView = mInflater.inflate(R.layout.view_xuexidan_outlink, null);

					outlinkView.setFocusable(true);

					TextView outlink = (TextView) outlinkView.findViewById(R.id.tv_outline);

					HtmlHelper.fromHtml(getActivity(), fuJianInfo.getBiaoTi(), outlink, imageScale);

					ll_content.addView(outlinkView);

					outlink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

					outlink.getPaint().setAntiAlias(true);

					String url = fuJianInfo.getWaiBuLianJieUrl();

					String name = fuJianInfo.getBiaoTi();

					int type = fuJianInfo.getLeiXing();

					String id = fuJianInfo.getFuJianId();

					outlinkView.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

					outlinkView.setOnClickListener(this);

				} else {

					View resourceLinkView = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);

					resourceLinkView.setFocusable(true);

					TextView resourceLink = (TextView) resourceLinkView.findViewById(R.id.tv_resource_link);


					ImageView icon_type = (ImageView) resourceLinkView.findViewById(R.id.icon_type);

					icon_type.setImageResource(TypeHelper.getSmallDefaultHolder(fuJianInfo.getLeiXing(),fuJianInfo.getTuoZhanMing()));
					HtmlHelper.fromHtml(getActivity(), fuJianInfo.getBiaoTi(), resourceLink, imageScale);

					resourceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

					resourceLink.getPaint().setAntiAlias(true);

					ll_content.addView(resourceLinkView);

					String url = fuJianInfo.getZiYuanLuJing();

					String name = fuJianInfo.getBiaoTi();

					int type = fuJianInfo.getLeiXing();

					// Same id choice as the second-level resource links.
					String id = fuJianInfo.getKaoLaZiYuanId();

					resourceLinkView.setTag(new ResrouceTagObj(url, name, type, id, fuJianInfo));

					resourceLinkView.setOnClickListener(this);

				}

			}

			// Counts top-level entries, which the separator check uses.
			i++;

		}

		return buffer;

	}

	/**
	 * Uses the Universal Image Loader singleton with the default fade options. Errors, including
	 * OutOfMemoryError, are printed and leave the view without that image.
	 */
	public static void loadLargeImageWithGlide(Context context, String url, ImageView target) {
		try {

			ImageLoader.getInstance().displayImage(url, target, ImageTools.getFadeOptionsDefault());
		} catch (OutOfMemoryError e) {

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把目录整理成树形的FileBean列表，放入mDatas2
	 */

	private void initDatas(List<MuLuInfo> muLuInfos) {

		// Builds FileBean nodes depth-first, where each id is the list size plus one and top-level
		// nodes get parent 0. Root children A (child A1) and B give A=1/parent 0, A1=2/parent 1,
		// B=3/parent 0.
		MuLuInfo rootMulu = NativeAdapterUtil.getRootMulu(muLuInfos);

		if (rootMulu != null) {

			int rootParentId = 0;

			int i = 0;

			List<MuLuInfo> childMulu = NativeAdapterUtil.getMuLuInfo(muLuInfos, rootMulu.getXueXiDanMuLuId());

			for (MuLuInfo itemMulu : childMulu) {

				int _id = mDatas2.size() + 1;

				String name = itemMulu.getMingCheng();

				FileBean mulu = new FileBean<MuLuInfo>(_id, rootParentId, name, itemMulu);

				// Only top-level entries record their position among their siblings.
				itemMulu.setChildPositionInParent(i);

				mDatas2.add(mulu);

				findChileMulu(muLuInfos, itemMulu, _id);

				i++;

			}

		}

	}

	/**
	 * 找到子目录,递归加入mDatas2
	 * 
	 * @param muLuInfos
	 * @param fatherMulu
	 * @param fatherId
	 */

	private void findChileMulu(List<MuLuInfo> muLuInfos, MuLuInfo fatherMulu, int fatherId) {

		// Recurses with each child's new id as the parent id, so descendants follow their parent
		// directly in mDatas2.
		List<MuLuInfo> childMulu = NativeAdapterUtil.getMuLuInfo(muLuInfos, fatherMulu.getXueXiDanMuLuId());

		for (MuLuInfo itemMulu : childMulu) {

			int _id = mDatas2.size() + 1;

			String name = itemMulu.getMingCheng();

			FileBean mulu_ = new FileBean<MuLuInfo>(_id, fatherId, name, itemMulu);

			mDatas2.add(mulu_);

			findChileMulu(muLuInfos, itemMulu, _id);

		}

	}

	/**
	 * Linear scan by outline id. Every FileBean info is expected to be a MuLuInfo.
	 */
	private boolean contain(String xueXiDanMuLuId) {

		for (FileBean item : mDatas2) {

			if (((MuLuInfo) item.getInfo()).getXueXiDanMuLuId().equals(xueXiDanMuLuId)) {

				return true;

			}

		}

		return false;

	}

	/**
	 * Saves to Constant.filePath plus the name, runs the task on a new thread and reports through
	 * the listener. Any error code other than 2, 3 or 4 counts as success.
	 */
	private void download(String url, String fileName) {

		final String filename = Constant.filePath + "/" + fileName;

		DownloadTask task = new DownloadTask(new DownLoadListener() {

			@Override

			public void onCancel() {

				// A cancelled download deletes its partial file.
				FileUtils.deleteFile(filename);

			}

			@Override

			public void onPercentUpdate(int percent) {

				if (mHandler != null) {

					mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));

				}

			}

			@Override

			public void onDone(boolean canceled, int error) {

				// Once the view is destroyed, mHandler is null and the result is ignored.
				if (mHandler != null) {

					mHandler.sendEmptyMessage(PROGRESS_HIDE);
					// Code 3 also deletes the partial file; codes 2 and 4 only show a toast.
					if (error == 3) {

						Toast.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
						FileUtils.deleteFile(filename);
					} else if (error == 2) {
						Toast.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
					} else if (error == 4) {
						Toast.makeText(getActivity_(), "存储空间不足", Toast.LENGTH_LONG).show();
					} else {
						if (isH5ZipH5BiaoZhi) {
							isH5ZipH5BiaoZhi = false;
							try {
								// Extracts into a folder named after the file without its
								// extension and gives that path to the host MyResourceDetails_New.
								// If extraction fails, the archive is deleted and a toast is
								// shown.
								ExtractFile ef = new ExtractFile(getActivity(), filename, Constant.filePath + "/"
										+ fileName.substring(0, fileName.lastIndexOf(".")));
								ef.exec();
								((MyResourceDetails_New) getActivity()).openZipOrRarPath = Constant.filePath + "/"
										+ fileName.substring(0, fileName.lastIndexOf("."));

							} catch (IOException e) {
								e.printStackTrace();
								FileUtils.deleteFile(filename);
								Toast.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
							}

						} else

						{
							open(filename);
						}
					}
				}

			}

		}, url, filename);

		// Kept so onDestroyView can cancel it.
		mDownloadTask.add(task);

		new Thread(task).start();

	}

	/**
	 * Opens the file through IntentHelper, or shows a toast when the path no longer exists.
	 */
	private void open(String tempPath) {
		File file = new File(tempPath);
		if (file.exists()) {
			IntentHelper.openFile(getActivity_(), file);
		} else {
			showToast("文件不存在");
		}
	}

	@Override

	public void onResume() {

		super.onResume();

		LogUtils.d(" study xuexidan start");

		// Starts the study timer; onDestroy saves the time.
		StudyUtils.startTimer();

	}

	@Override

	public void onPause() {

		super.onPause();

	}

	@Override

	public void onDestroy() {

		LogUtils.d(" study xuexidan end");

		// Saves the study time before the fragment is destroyed.
		StudyUtils.saveStudyTime(getContext());

		super.onDestroy();

	}

	/**
	 * 便于贴标签和响应事件时传递一些必要参数
	 */

	private static final class ResrouceTagObj {

		/**
		 * Attachment id, or the KaoLa resource id for generic resource links.
		 */
		final String id;// 附属id

		final String url;

		final String name;

		final int type;

		final FuJianInfo fuJianInfo;// 附加信息

		ResrouceTagObj(String url, String name, int type, String id, FuJianInfo fuJianInfo) {

			this.url = url;

			this.name = name;

			this.type = type;

			this.id = id;

			this.fuJianInfo = fuJianInfo;

		}

	}

	/**
	 * Loads every requested URL in the same WebView, re-sends form resubmissions and hides the
	 * progress bar when a page finishes.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);

			return true;

		}

		@Override

		public void onFormResubmission(WebView view, Message dontResend, Message resend) {

			resend.sendToTarget();

		}

		@Override

		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);

		}

		@Override

		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);

			progressbar.setVisibility(View.GONE);

		}

	}

	private class HuoQuXueXiDanXiangQingJsonHttpResponseHandler implements HttpCallBack {

		@Override
		public void onOk(String json) {

			// Builds the UI only for code "1" with a non-empty list; other codes show the server
			// message. The progress bar is hidden on every path.
			HuoQuXueXiDanXiangQingResult result = GsonUtils.json2Bean(json, HuoQuXueXiDanXiangQingResult.class);

			if (result.getCode().equals("1")) {

				if (!ListUtils.isEmpty(result.getList())) {

					generateView(result);

				}

			} else {

				showToast(result.getMessage());

			}
			progressbar.setVisibility(View.GONE);
		}

		@Override
		public void onFail(String json, Throwable error) {
			// On failure the fragment only hides the progress bar; no message is shown.
			progressbar.setVisibility(View.GONE);
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {
		}

	}

}
