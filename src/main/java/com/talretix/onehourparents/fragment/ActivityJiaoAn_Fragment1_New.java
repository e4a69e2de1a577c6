/*
 * Shows the details of one resource and lets the user open, download or update it. onCreateView
 * inflates the layout, binds the views, and sets up the reading-record grid and the download
 * progress dialog. It then calls getData, whose response setData parses to fill the title, labels,
 * tags and reading records. The open control goes through openJiaoAn to a document viewer, an
 * image pager or broswer. broswer reuses a file already under Constant.filePath or starts a
 * DownloadTask, whose callbacks drive the dialog through mHandler. The update bar calls AsyModel
 * and, on success, reloads through getData. onDestroyView cancels downloads, detaches the handler
 * and recycles bitmaps.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import co.lujun.androidtagview.TagContainerLayout;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.BaiDuDocShowActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.adapter.MyGradViewAdapter;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.bean.MyResc;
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
import com.talretix.onehourparents.utils.ExtractFile;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.FileUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.utils.diskcache2.ImageCacheManager;
import com.talretix.onehourparents.view.GrapeGridview;
import com.talretix.onehourparents.view.ScaleLayout;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.ImagePagerActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class ActivityJiaoAn_Fragment1_New extends BaseFragment implements UpdateResListener {
    /**
     * Argument keys; ARG_PARAM2 carries the flag that chooses which request getData sends.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "isRuanko";

    /**
     * Resource id sent as ziYuanId or woDeZiYuanId depending on isRuanko, and also passed as the
     * first argument when updating.
     */
    private String mParam1;
    private boolean isRuanko;

    private Activity mContext;
    @BindView(R.id.ll_knowledge)
    LinearLayout mLlKnowledge;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    private View view;
    public String mFilepath;
    /**
     * Backs mAdapter; setData may replace this reference, and then passes the new list to the
     * adapter at its end.
     */
    public List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();
    /**
     * Message codes handled by mHandler to show, update and hide the download dialog.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    /**
     * Set by openJiaoAn when the resource is marked as a zip package. broswer and the download
     * callback then work with a folder named after the title instead of opening the file.
     */
    private boolean isH5ZipH5BiaoZhi = false;
    /**
     * True while the knowledge panel is expanded, which is when the down arrow is shown.
     */
    private boolean knowLedgeSwitch = false;
    /**
     * Tasks started by download; onDestroyView cancels and clears them.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();
    DialogHelper downloadProgress;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_jiaoan)
    LinearLayout mIvJiaoan;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_xueduan)
    TextView mTvXueduan;
    @BindView(R.id.tv_nianduan)
    TextView mTvNianduan;
    @BindView(R.id.tv_xueke)
    TextView mTvXueke;
    @BindView(R.id.tv_leixing)
    TextView mTvLeixing;
    @BindView(R.id.tag_groups)
    TagGroup mTagGroups;
    @BindView(R.id.tag_group_)
    TagContainerLayout mTagGroup_;
    @BindView(R.id.tagcontainerLayout1)
    TagContainerLayout mTagcontainerLayout1;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.ll_jiaoan)
    LinearLayout mLlJiaoan;
    @BindView(R.id.tag_group)
    TagGroup mTagGroup;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_laiyuan)
    TextView mTvLaiyuan;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_liulanshu)
    TextView mTvLiulanshu;
    @BindView(R.id.tv_readall)
    TextView mTvReadall;
    @BindView(R.id.gradview1)
    GrapeGridview mGradview1;
    MyGradViewAdapter mAdapter;
    @BindView(R.id.rl_title_image)
    ScaleLayout mRlTitleImage;
    Bitmap typeBitmap;
    @BindView(R.id.tv_neirong2)
    TextView mTvNeirong2;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_knowledge)
    TextView mTvKnowledge;
    @BindView(R.id.tv_neirong)
    TextView mTvNeirong;
    Drawable drawableknowleup, drawableknowledown;
    @BindView(R.id.tv_to_Update)
    TextView mTvToUpdate;
    @BindView(R.id.rl_res_update)
    RelativeLayout mRlResUpdate;

    /**
     * Taken from the response only when an update is offered, and then passed to the update call.
     */
    private String shiChangZiYuanId;

    private AsyModel asyModel;

    @BindView(R.id.iv_image)
    ImageView mIvImage;
    /**
     * Encoded cover URL; it is used to load the image and as the key for clearCaches.
     */
    String fengMian;
    Bitmap logoBitmap;


    public ActivityJiaoAn_Fragment1_New() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1   Parameter 1.
     * @param isRuanko Parameter 2.
     * @return A new instance of fragment ActivityJiaoAn_Fragment1_New.
     */
    public static ActivityJiaoAn_Fragment1_New newInstance(String param1, boolean isRuanko) {
        // Storing the values in arguments lets onCreate read them back.
        ActivityJiaoAn_Fragment1_New fragment = new ActivityJiaoAn_Fragment1_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isRuanko);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without the flag, getBoolean in onCreate yields false, so getData sends the woDeZiYuanId
     * request.
     */
    public static ActivityJiaoAn_Fragment1_New newInstance(String param1) {
        ActivityJiaoAn_Fragment1_New fragment = new ActivityJiaoAn_Fragment1_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor; mParam1 then
        // stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            isRuanko = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MyResourceDetails_New, or this cast throws ClassCastException.
        mContext = (MyResourceDetails_New) context;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses the parent fragment's activity when this fragment has none of its own.
     */
    private Activity getActivity_() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = getParentFragment().getActivity();
        }
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = View.inflate(getActivity_(), R.layout.fragment_jiaoan, null);
        // Binding must come before the @BindView fields are used below.
        ButterKnife.bind(this, view);
        mIvLogo.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_talretix_logo));
        mIvType.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_jiaoan_touming));

        // The adapter starts with the current list object; setData later gives it the loaded list
        // through setList.
        mAdapter = new MyGradViewAdapter(haoYouYiDuJiLuList, getActivity_());
        mGradview1.setAdapter(mAdapter);
        downloadProgress = new DialogHelper(getActivity_());
        // Prepared before any download so mHandler can show it at once.
        downloadProgress.intiProgressHorizontal(false);
        initData();
        // The request is asynchronous, so the view is returned before setData fills it.
        getData();
        return view;
    }

    private void initData() {
        // In scan mode the update bar is hidden here, and setData checks the same flag before
        // showing it.
        if (((MyResourceDetails_New) getActivity()).isScanYuejuan) {
            mRlResUpdate.setVisibility(View.GONE);
        }


        // setCompoundDrawables uses the drawable's bounds, so both arrows are given a 20 by 20 box
        // first.
        drawableknowleup = getActivity_().getResources().getDrawable(R.drawable.icon_arrowupgreen);
        drawableknowleup.setBounds(0, 0, 20, 20);
        drawableknowledown = getActivity_().getResources().getDrawable(R.drawable.icon_arrowdowngreen);
        drawableknowledown.setBounds(0, 0, 20, 20);
        mTvKnowledge.setCompoundDrawables(null, null, drawableknowleup, null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling a task triggers its onCancel, which deletes the partly written file.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        mDownloadTask.clear();

        // Download callbacks check mHandler for null, so a task that finishes after this shows
        // nothing.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        downloadProgress = null;
        clearMemery();
    }

    public void clearMemery() {
        ImageCacheManager.clearCaches(fengMian);
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
        if (typeBitmap != null && !typeBitmap.isRecycled()) {
            typeBitmap.recycle();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The user id is sent with both requests.
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
        // isRuanko chooses both the endpoint and the name of the id parameter.
        if (isRuanko) {
            params.put("ziYuanId", mParam1);
            LogUtil.d(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingTwo + "?" + params.toString());
            NetUtils.doPost(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingTwo, params, new HttpCallBack() {
                @Override
                public void onProgress(int bytesWritten, int totalSize) {

                }

                @Override
                public void onOk(String json) {
                    setData(json);
                }

                // On failure the spinner is hidden and no message is shown.
                @Override
                public void onFail(String json, Throwable error) {
                    mProgressbar.setVisibility(View.GONE);
                }
            });
        } else {
            params.put("woDeZiYuanId", mParam1);
            LogUtil.d(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App + "?" + params.toString());
            NetUtils.doPost(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, params, new HttpCallBack() {
                @Override
                public void onProgress(int bytesWritten, int totalSize) {

                }

                @Override
                public void onOk(String json) {
                    setData(json);
                }

                @Override
                public void onFail(String json, Throwable error) {
                    mProgressbar.setVisibility(View.GONE);
                }
            });
        }

    }


    ResourceDetailfoJiaoAnResult resRet;

    /**
     * Parses the response and fills the views when the code is "1". Any other code shows the
     * server message, and "-2" also sets error, which stops openJiaoAn. The reading-record grid is
     * refreshed at the end on both paths.
     */
    void setData(String json) {
        resRet = GsonUtils.json2Bean(json, ResourceDetailfoJiaoAnResult.class);
        mProgressbar.setVisibility(View.GONE);

        // The update bar appears only when the flag is "1" and the activity is not in scan mode.
        if (resRet.getShiFouXuYaoGengXin() != null && resRet.getShiFouXuYaoGengXin().equals("1")) {
            if (!((MyResourceDetails_New) getActivity()).isScanYuejuan) {
                shiChangZiYuanId = resRet.getShiChangZiYuanId();
                mRlResUpdate.setVisibility(View.VISIBLE);
            }

        }

        //判断好友记录列表长度
        if (resRet.getHaoYouYiDuJiLuList() != null) {
            // At most five reading records are kept. A list of 0 to 5 entries replaces the field
            // outright. With 6 or more, the list is cleared and refilled with the first five.
            if (resRet.getHaoYouYiDuJiLuList().size() < 6) {
                haoYouYiDuJiLuList = resRet.getHaoYouYiDuJiLuList();
            } else {
                haoYouYiDuJiLuList.clear();
                for (int i = 0; i < 5; i++) {
                    haoYouYiDuJiLuList.add(resRet.getHaoYouYiDuJiLuList().get(i));
                }

            }
        }


        if (resRet.getCode().equals("1")) {

            // Returning here skips the mAdapter.setList at the end, so the grid keeps the list it
            // already had.
            if (ListUtils.isEmpty(resRet.getList())) {
                return;
            }

            if (ListUtils.isEmpty(resRet.getList())) {
                return;
            }

            // Only the first entry is shown. listinfo stays set for the click handlers.
            listinfo = resRet.getList().get(0);
            fengMian = URLHelper.encodedURL(listinfo.getZiYuanTuPian());
            ImageLoader.getInstance().displayImage(fengMian, mIvImage, ImageTools.getFadeOptions(R.drawable.default_image, R.drawable.default_image, R.drawable.default_image));
            // Knowledge names come comma-separated: "A,B" gives two tags in both containers, and
            // the toggle appears only when names exist.
            if (!TextUtils.isEmpty(listinfo.getZhiShiDianMingChengs())) {
                mTvKnowledge.setVisibility(View.VISIBLE);
                mTagGroups.setTags(listinfo.getZhiShiDianMingChengs().split(","));
                mTagcontainerLayout1.setTags(listinfo.getZhiShiDianMingChengs().split(","));
            }
            if (!TextUtils.isEmpty(listinfo.getBiaoTi())) {
                mTvTitle.setText(Html.fromHtml(listinfo.getBiaoTi()));
            } else {
                mTvTitle.setText("");
            }
            mTvTime.setText(DateTimeFormatUtil.getDefault(listinfo.getChuangJianShiJian()));
            // A null code hides its label; otherwise Dictionary maps the code to the text shown.
            if (listinfo.getXueDuan() == null) {
                mTvXueduan.setVisibility(View.GONE);
            } else {
                mTvXueduan.setText("" + Dictionary.XueDuan(listinfo.getXueDuan()));
            }
            if (listinfo.getNianJi() == null) {
                mTvNianduan.setVisibility(View.GONE);
            } else {
                mTvNianduan.setText("" + Dictionary.NianJi(listinfo.getNianJi()));
            }
            if (listinfo.getXueKe() == null) {
                mTvXueke.setVisibility(View.GONE);
            } else {
                mTvXueke.setText("" + Dictionary.XueKe(listinfo.getXueKe()));
            }
            mTvLeixing.setText("" + Dictionary.ZiyuanLeixing(listinfo.getLeiXing()));
            mTvLaiyuan.setText("来源 : " + listinfo.getZiYuanLaiYuan());

            // Tells EventBus subscribers the source kind: "0" when the source is "原创", "1" for any
            // other source.
            MyResc myResc = new MyResc();
            if (listinfo.getZiYuanLaiYuan().equals("原创")) {
                myResc.setZiYuanLaiYuan("0");
            } else {
                myResc.setZiYuanLaiYuan("1");
            }
            EventBus.getDefault().post(myResc);

            // Only these two sources get a click handler. It shows a toast when the resource is
            // delisted (ShiFouXiaJia not 0), or when it is listed but has no market id.
            if (listinfo.getZiYuanLaiYuan().equals("获取") || listinfo.getZiYuanLaiYuan().equals("市场")) {
                mTvLaiyuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listinfo.getShiFouXiaJia() == 0) {
                            if (TextUtils.isEmpty(resRet.getShiChangZiYuanId())) {
                                Toast.makeText(mContext, "资源不存在", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "该资源已下架", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Shows the viewed count over the sent count, for example 3/10.
            mTvLiulanshu.setText("阅读:" + listinfo.getLiuLanRenShu() + "/" + listinfo.getFaSongRenShu());

            // The reading-record section is hidden only for an explicit 0; a null count leaves it
            // visible.
            if (listinfo.getFaSongRenShu() != null && listinfo.getFaSongRenShu() == 0) {//控制好友阅读记录的显示
                mLlScan.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(listinfo.getMiaoShu())) {
                mTvNeirong.setText(Html.fromHtml(listinfo.getMiaoShu()));
            } else {
                mTvNeirong.setText("");
            }

            // The array is sized to the tag list and filled with each tag's name; the same array
            // goes to both tag views.
            String[] tags = new String[listinfo.getSuoShuBiaoQianList().size()];
            for (int i = 0; i < listinfo.getSuoShuBiaoQianList().size(); i++) {
                tags[i] = listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
            }

            mTagGroup.setTags(tags);
            mTagGroup_.setTags(tags);

        } else {
            if (resRet.getCode().equals("-2")) {
                error = true;
            }

            Toast.makeText(mContext, resRet.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs on both the success and the error path, so the grid shows the records taken from
        // this response.
        mAdapter.setList(haoYouYiDuJiLuList);
    }

    /**
     * Walks baseDirName recursively. A path that is missing or not a directory prints a message
     * and returns.
     */
    public static void findFiles(String baseDirName, String targetFileName,
                                 List<File> fileList) {

        File baseDir = new File(baseDirName); // 创建一个File对象
        if (!baseDir.exists() || !baseDir.isDirectory()) { // 判断目录是否存在

            System.out.println("文件查找失败：" + baseDirName + "不是一个目录！");
            return;
        }
        File[] files = baseDir.listFiles(); // 获得baseDir目录中所有的文件和目录
        for (int i = 0; i < files.length; i++) {
            File tempFile = files[i];
            if (tempFile.isDirectory()) {
                findFiles(tempFile.getAbsolutePath(), targetFileName, fileList);
            } else if (tempFile.isFile()) {
                String tempFileName = tempFile.getName();
            }
        }
    }


    public ResourceDetailfoJiaoAnInfo listinfo;

    /**
     * A null extension turns the name into "title.null". That suffix is replaced with the
     * extension taken from the URL: "Intro.null" with a URL ending in ".pdf" becomes "Intro.pdf".
     * replace changes every occurrence of "null" in the name.
     */
    private void broswer(String url, String filename) {
        if (filename.endsWith("null")) {
            String fileExtenstion = MimeTypeMap
                    .getFileExtensionFromUrl(url);
            filename = filename.replace("null", fileExtenstion);
        }
        // Continues only when some app can handle ACTION_VIEW for this extension; otherwise the
        // user sees a dialog.
        if (IntentHelper.isIntentAvailable(getActivity_(), Intent.ACTION_VIEW,
                listinfo.getTuoZhanMing())) {
            String targetPath = Constant.filePath + "/" + filename;
            // A name such as "../x.pdf" would resolve outside Constant.filePath, so it is rejected
            // with a toast. In zip mode, the folder named after the title must also stay inside.
            if (!isInsideDir(Constant.filePath, targetPath)
                    || (isH5ZipH5BiaoZhi && !isInsideDir(Constant.filePath,
                    Constant.filePath + "/" + listinfo.getBiaoTi()))) {
                Toast.makeText(getActivity_(), "下载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Set before downloading so that onDone opens or extracts this same path.
            mFilepath = targetPath;
            File f = new File(mFilepath);
            // An existing file is reused without downloading it again. In zip mode the activity is
            // pointed at the extracted folder, and its list is refreshed.
            if (f.exists()) {
                if (isH5ZipH5BiaoZhi) {
                    ((MyResourceDetails_New) getActivity()).openZipOrRarPath = Constant.filePath
                            + "/" + listinfo.getBiaoTi();
                    ((MyResourceDetails_New) getActivity())
                            .refreshFileList(((MyResourceDetails_New) getActivity()).openZipOrRarPath);
                } else {


                    open(mFilepath);
                }
            } else {
                // The dialog is requested before the download thread starts, so progress updates
                // find it shown.
                mHandler.sendEmptyMessage(PROGRESS_SHOW);
                download(url, filename);
            }
        } else {
            String msg = "没有可以打开该类型资源的应用！";

            DialogHelper.showComfirm(getActivity(), "", msg,
                    "取消", "确定", null);

        }
    }


    /**
     * Canonical paths resolve ".." and links before the comparison. The separator added to the
     * prefix keeps "/base2/x" from counting as inside "/base". The base itself counts as inside,
     * and an IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir + "/").getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void open(String tempPath) {


        if (!IntentHelper.openFile(mContext, new File(tempPath))) {

        }

    }

    private void download(String url, String fileName) {
        // Same full path that broswer stored in mFilepath.
        final String filename = Constant.filePath + "/" + fileName;
        DownloadTask task = new DownloadTask(new DownLoadListener() {

            @Override
            public void onCancel() {
                FileUtils.deleteFile(filename);
            }

            @Override
            public void onDone(boolean canceled, int error) {

                // Does nothing after onDestroyView has nulled the handler.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    // Codes 2, 3 and 4 each show their own message, and only 3 also deletes the
                    // file. Any other value counts as success and opens or extracts mFilepath.
                    if (error == 3) {
                        Toast.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG)
                                .show();
                        FileUtils.deleteFile(filename);
                    } else if (error == 2) {
                        Toast.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
                    } else if (error == 4) {
                        Toast.makeText(getActivity_(), "存储空间不足", Toast.LENGTH_LONG).show();
                    } else {

                        try {
                            // In zip mode the file is extracted into a folder named after the
                            // title, and the activity is given that folder.
                            if (isH5ZipH5BiaoZhi) {
                                ((MyResourceDetails_New) getActivity()).openZipOrRarPath = Constant.filePath
                                        + "/" + listinfo.getBiaoTi();

                                ExtractFile ef = new ExtractFile(getActivity(), mFilepath, Constant.filePath + "/" + listinfo.getBiaoTi());
                                ef.exec();
                            } else {

                                open(mFilepath);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity_(), "解压失败", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }

            @Override
            public void onPercentUpdate(int percent) {
                // Progress arrives on the download thread, so it is posted as arg1 for the handler
                // to apply on its own thread.
                if (mHandler != null)
                    mHandler.sendMessage(mHandler.obtainMessage(
                            PROGRESS_UPDATE_PROGRESS, percent, 0));
            }
        }, url, filename);
        mDownloadTask.add(task);
        // Each download gets its own thread; the task is kept so it can be cancelled.
        new Thread(task).start();
    }


    /**
     * The handler is bound to the looper of the thread that constructs the fragment, and it
     * touches the dialog there.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == PROGRESS_SHOW) {
                downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                // Resets the bar to 0 so the next download starts from an empty bar.
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                downloadProgress.setProgress(msg.arg1);
            }
        }

    };

    @OnClick(R.id.tv_to_Update)
    public void updateRes() {
        upDateResource();
    }

    /**
     * Set by setData when the response code is "-2"; once set, openJiaoAn does nothing.
     */
    boolean error;

    @OnClick(R.id.iv_jiaoan)
    public void openJiaoAn() {
        // Does nothing before data has loaded or after an error code.
        if (listinfo != null && !error) {
            if (TextUtils.isEmpty(listinfo.getUrl())) {
                Toast.makeText(getActivity(), getString(R.string.invalid_load_url), Toast.LENGTH_SHORT).show();
            } else {
                // Order of choice: zip package first, then the document viewer when a doc id
                // exists, then the image pager for image URLs, and otherwise broswer.
                if (listinfo.getShiFouZipH5BiaoZhi() == 1) {
                    isH5ZipH5BiaoZhi = true;
                    broswer(listinfo.getUrl(), listinfo.getBiaoTi() + "." + listinfo.getTuoZhanMing());
                } else {
                    if (!TextUtils.isEmpty(listinfo.getBaiDuYunDocId())) {
                        Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
                        intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, listinfo);
                        startActivity(intent);
                    } else {
                        if (FileUtil.isImage(listinfo.getUrl())) {
                            if (!TextUtils.isEmpty(listinfo.getUrl())) {
                                ArrayList<String> imgsUrl = new ArrayList<>();
                                imgsUrl.add(listinfo.getUrl());
                                Intent intent = new Intent(getActivity_(), ImagePagerActivity.class);
                                intent.putStringArrayListExtra("image_urls", imgsUrl);
                                intent.putExtra("image_index", 0);
                                // NEW_TASK lets the start succeed even though it goes through
                                // getActivity_().
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity_().startActivity(intent);
                            }
                        } else {
                            broswer(listinfo.getUrl(), listinfo.getBiaoTi() + "." + listinfo.getTuoZhanMing());
                        }
                    }
                }

            }
        }
    }

    @OnClick(R.id.tv_readall)
    public void openBrowser() {
        if (error) {

        }

    }

    @OnClick(R.id.tv_knowledge)
    public void getKnowLedge() {
        // Each tap flips the panel between shown and hidden and swaps the arrow to match.
        if (!knowLedgeSwitch) {
            knowLedgeSwitch = true;
            mTvKnowledge.setCompoundDrawables(null, null, drawableknowledown, null);
            mLlKnowledge.setVisibility(View.VISIBLE);
        } else {
            knowLedgeSwitch = false;
            mTvKnowledge.setCompoundDrawables(null, null, drawableknowleup, null);
            mLlKnowledge.setVisibility(View.GONE);
        }
    }

    /**
     * AsyModel is created once and reused. This fragment receives the result through updateSuccess
     * or updateFail.
     */
    private void upDateResource() {
        if (asyModel == null) {
            asyModel = new AsyModel();
        }
        mProgressbar.setVisibility(View.VISIBLE);
        asyModel.gengXinWoDeZiYuan(mParam1, shiChangZiYuanId, this);
    }

    @Override
    public void updateSuccess(String jsonObject) {

        // Hides the bar and reloads; getData's callbacks hide the spinner again.
        mRlResUpdate.setVisibility(View.GONE);
        getData();
    }

    @Override
    public void updateFail(String jsonObject) {
        // On failure the spinner is hidden and the bar stays, so the user can retry.
        mProgressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();
    }
}
