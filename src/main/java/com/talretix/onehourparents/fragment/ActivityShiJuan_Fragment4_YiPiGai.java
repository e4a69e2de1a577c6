/*
 * Shows a paper resource together with its answering and correction record: a list header with
 * title, dates, dictionary labels, source, read counts, knowledge and label tags, respondent,
 * corrector and total score, then one row per question block through DatikaAdapter. newInstance
 * stores a ResourceDetailfoJiaoAnResult in the arguments, onCreate reads it back, onCreateView
 * inflates and binds the views, and onActivityCreated runs init, which hands that result straight
 * to huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult. That method either asks the host to switch
 * pages when the paper status is 0 or fills the views. Tapping a question opens
 * ShijuanDatiActivity with the paper, the answers, the current mode and the three hide flags. The
 * hide dialog (request 125) and the clear dialog (request 12) report back through
 * onActivityResult.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.Activity_Clear_Answers;
import com.talretix.onehourparents.activity.Activity_Select_Hind;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.ShijuanDatiActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.DatikaAdapter;
import com.talretix.onehourparents.adapter.MyGradViewAdapter;
import com.talretix.onehourparents.bean.DatiXiangqingInfo;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.ShiJuanTiMuList;
import com.talretix.onehourparents.bean.ShiJuanTiMuListDetail;
import com.talretix.onehourparents.bean.UploadFileInfo;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.interfaceimpl.IShiJuanPresenterImpl;
import com.talretix.onehourparents.interfaceimpl.IShiJuanView;
import com.talretix.onehourparents.interfaces.IOnButtonClickListener;
import com.talretix.onehourparents.interfaces.NotifySwitchPaperListener;
import com.talretix.onehourparents.interfaces.SwitchModeForPaper;
import com.talretix.onehourparents.utils.DateTimeFormatUtil;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.diskcache2.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * Use the {@link ActivityShiJuan_Fragment4_YiPiGai#newInstance} factory method to create an instance of this
 * fragment.
 */
public class ActivityShiJuan_Fragment4_YiPiGai extends BaseFragment implements OnClickListener,
        IShiJuanView, IOnButtonClickListener,SwitchModeForPaper {
    /**
     * Argument key under which newInstance stores the serialized result and onCreate reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Result read from the arguments in onCreate; it stays null when the fragment was built
     * without arguments, and init then binds nothing.
     */
    private ResourceDetailfoJiaoAnResult data;
    /**
     * Gates the tv_readall tap: while false, the tap opens ActivityBrowseRecord.
     */
    boolean error;
    private boolean loadFinished;

    private View view;
    TextView tv_title, tv_time, tv_xueduan, tv_xueke, tv_nianduan,
            tv_leixing, tv_laiyuan, tv_liulanshu, tv_neirong, tv_neirong2,
            tv_correction_ren, tv_correction_time, tv_get_score, tv_respondents, tv_respondents_time;
    TextView tv_readall;
    ListView mListView;
    LinearLayout ll_correction, ll_get_score, ll_scan, iv_jiaoan;
    /**
     * Inflated in onCreateView and attached to mListView in initView; most of the bound views live
     * inside mHeader, not view.
     */
    private View mFooter, mHeader;
    /**
     * Arrow icons for tv_knowledge, given 20x20 bounds in initView because setCompoundDrawables
     * draws nothing for a drawable without bounds.
     */
    Drawable drawableknowleup, drawableknowledown;
    /**
     * False means the knowledge panel is collapsed and tv_knowledge shows the up arrow; each tap
     * on tv_knowledge flips it.
     */
    private boolean knowLedgeSwitch = false;
    TextView tv_knowledge;
    RelativeLayout rl_title_image;
    ImageView iv_image;
    /**
     * Bound by initView() for this instance.
     */
    Button btn_commit;
    RelativeLayout rl_bottom;
    TagGroup tag_group;
    TagContainerLayout tag_groups;
    LinearLayout ll_knowledge;
    /**
     * Cover image URL taken from getZiYuanTuPian; it is used to open the picture viewer and to
     * clear its cache entries in onDestroyView.
     */
    String fengMian;
    MyGradViewAdapter haoYouYiDuJiLuAdapter;
    /**
     * Backing list for haoYouYiDuJiLuAdapter; it is cleared and refilled on each bind so the grid
     * never shows stale entries.
     */
    private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<>();
    /**
     * Every task here is cancelled and the list emptied in onDestroyView.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();
    GridView gradview1;
    List<UploadFileInfo> files = new ArrayList<>();
    /**
     * Created in init with this fragment as its view; the correction request goes through it.
     */
    IShiJuanPresenterImpl mIShiJuanPresenter;
    ProgressBar progressbar;//加载进度圆
    DialogHelper downloadProgress;//加载对话框，下载用
    /**
     * Set by the cover image listener: true only when a non-null bitmap arrived. A tap opens the
     * viewer only while this is true.
     */
    boolean fengMianLoadSucceed;
    ShiJuanTiMuList mShiJuanTiMuList;
    /**
     * Question blocks of the paper, taken from result.getShiJuanList(); they are scored by
     * initBlockScore and shown by mXuanxiangAdapter.
     */
    List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail;
    /**
     * Filled from the first list item's getZiYuanId and sent along with the correction request.
     */
    public String shiJuanId = "";
    /**
     * Passed both to the correction call and to ShijuanDatiActivity under "DaAn".
     */
    ArrayList<DatiXiangqingInfo> mDaans;
    List<List<DatiXiangqingInfo>> mDaansSameToShiJuanTiMuListDetail;
    /**
     * Set by the host through switcherMode; it controls the bottom buttons and is forwarded to
     * ShijuanDatiActivity.
     */
    public boolean isChangeMode = false;
    DatikaAdapter mXuanxiangAdapter;
    /**
     * Hide choices returned by Activity_Select_Hind, in this order: answer, response, correction.
     * They are sent back to that activity on the next hindAnswer call.
     */
    boolean daAnHind, zuoDaHind, piGaiHind;
    String daanJsonStr;
    /**
     * Always holds exactly three "0"/"1" strings in the same order as the hide booleans; it is
     * forwarded as "yingChangBiaoZhi".
     */
    ArrayList<String> hidList = new ArrayList<>();
    /**
     * Taken from the first list item when data is bound; used for browse records, clearing, hiding
     * and the host switch callbacks.
     */
    private String woDeZiYuanId;
    /**
     * Bound like btn_commit, so switchModePiGai() acts on this instance's button.
     */
    Button btn_pigai;//批改
    /**
     * Non-null only when the attached context implements NotifySwitchPaperListener.
     */
    private NotifySwitchPaperListener notifySwitchPaperListener;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static ActivityShiJuan_Fragment4_YiPiGai newInstance(ResourceDetailfoJiaoAnResult data) {
        // The result must be Serializable because it travels in the argument Bundle.
        ActivityShiJuan_Fragment4_YiPiGai fragment = new ActivityShiJuan_Fragment4_YiPiGai();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to the parent fragment's activity when this fragment's getActivity returns null;
     * the parent must then exist.
     */
    private Activity getActivity_() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = getParentFragment().getActivity();
        }
        return activity;
    }

    public ActivityShiJuan_Fragment4_YiPiGai() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (ResourceDetailfoJiaoAnResult) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements the interface; otherwise
        // the switch callbacks stay unset.
        if (context instanceof NotifySwitchPaperListener) {
            notifySwitchPaperListener = (NotifySwitchPaperListener) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = View.inflate(getActivity_(),
                R.layout.fragment_activity_shijuan_fragment4_dati, null);
        // Header and footer are inflated without a parent. initView must run after these
        // inflations because it looks up views in all three layouts.
        mHeader = View.inflate(getActivity_(), R.layout.include_jiaoan2, null);
        mFooter = View.inflate(getActivity_(), R.layout.footer_divider_20dp,
                null);
        initView();
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here rather than in onCreate because it writes into the views created by
        // onCreateView.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Hide dialog result. Each boolean becomes "1" or "0"; for example, daAnHind true and
            // the others false give hidList ["1","0","0"].
            if (requestCode == 125) {
                // Cleared first so the list keeps exactly three entries in answer, response,
                // correction order.
                hidList.clear();
                daAnHind = data.getBooleanExtra("daAnHind", false);
                zuoDaHind = data.getBooleanExtra("zuoDaHind", false);
                piGaiHind = data.getBooleanExtra("piGaiHind", false);
                int daAnHindFlag = daAnHind?1:0;
                int zuoDaHindFlag = zuoDaHind?1:0;
                int piGaiHindFlag = piGaiHind?1:0;

                hidList.add(""+daAnHindFlag);
                hidList.add(""+zuoDaHindFlag);
                hidList.add(""+piGaiHindFlag);
            } else if (requestCode == 12) {
                // Clear dialog result: 0 calls switchPaper3 and 1 calls switchPaper, both with
                // woDeZiYuanId. Any other value does nothing, and a missing extra counts as 0.
                int qingKongBiaoZhi = data.getIntExtra("qingKongBiaoZhi", 0);
               if(notifySwitchPaperListener != null){
                   if(qingKongBiaoZhi==0){
                       notifySwitchPaperListener.switchPaper3(woDeZiYuanId);
                   }else if(qingKongBiaoZhi ==1){
                       notifySwitchPaperListener.switchPaper(woDeZiYuanId);
                   }
               }
            }
        }
    }

    private void init() {
        // Defaults are added only when the list is empty, so flags already returned by the hide
        // dialog survive a second init.
        if (hidList.isEmpty()) {
            hidList.add("0");
            hidList.add("0");
            hidList.add("0");
        }
        mIShiJuanPresenter = new IShiJuanPresenterImpl(this);
        // No request is made here: the result passed at creation is fed directly into the
        // presenter callback, as if it had just been loaded.
        if(data != null){
            huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending downloads are cancelled and queued handler messages are dropped before the
        // handler reference is cleared, so nothing touches the destroyed views.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        mDownloadTask.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        clearMemery();
        System.gc();
    }

    public void clearMemery() {
        // Removes the cover image's entries from the image cache. fengMian is still null if no
        // data was ever bound.
        ImageCacheManager.clearCaches(fengMian);
    }

    private void initView() {
        mListView = view.findViewById(R.id.list);
        progressbar = view.findViewById(R.id.progressbar);
        rl_title_image = mHeader.findViewById(R.id.rl_title_image);
        iv_jiaoan = mHeader.findViewById(R.id.iv_jiaoan);
        // This screen never shows the lesson-plan entry or the cover block; both are hidden up
        // front.
        iv_jiaoan.setVisibility(View.GONE);
        tv_readall = mHeader.findViewById(R.id.tv_readall);
        tv_readall.setOnClickListener(this);
        tv_title = (TextView) mHeader.findViewById(R.id.tv_title);
        tv_time = (TextView) mHeader.findViewById(R.id.tv_time);
        tv_xueduan = (TextView) mHeader.findViewById(R.id.tv_xueduan);
        tv_xueke = (TextView) mHeader.findViewById(R.id.tv_xueke);
        tv_nianduan = (TextView) mHeader.findViewById(R.id.tv_nianduan);
        tv_leixing = (TextView) mHeader.findViewById(R.id.tv_leixing);
        tv_laiyuan = (TextView) mHeader.findViewById(R.id.tv_laiyuan);
        tv_liulanshu = (TextView) mHeader.findViewById(R.id.tv_liulanshu);
        tv_neirong = (TextView) mHeader.findViewById(R.id.tv_neirong);
        tv_neirong2 = (TextView) mHeader.findViewById(R.id.tv_neirong2);
        iv_image = (ImageView) mHeader.findViewById(R.id.iv_image);
        tag_group = (TagGroup) mHeader.findViewById(R.id.tag_group);
        gradview1 = (GridView) mHeader.findViewById(R.id.gradview1);
        ll_correction = (LinearLayout) mHeader.findViewById(R.id.ll_correction);
        // The correction and score rows are forced visible because this page always shows the
        // correction result.
        ll_correction.setVisibility(View.VISIBLE);
        ll_get_score = (LinearLayout) mHeader.findViewById(R.id.ll_get_score);
        ll_get_score.setVisibility(View.VISIBLE);
        tv_correction_ren = (TextView) mHeader.findViewById(R.id.tv_correction_ren);
        tv_correction_time = (TextView) mHeader.findViewById(R.id.tv_correction_time);
        tv_get_score = (TextView) mHeader.findViewById(R.id.tv_get_score);
        tv_knowledge = (TextView) mHeader.findViewById(R.id.tv_knowledge);
        tag_groups = mHeader.findViewById(R.id.tagcontainerLayout1);
        ll_knowledge = (LinearLayout) mHeader.findViewById(R.id.ll_knowledge);
        tv_knowledge.setOnClickListener(this);
        ll_scan = mHeader.findViewById(R.id.ll_scan);
        btn_commit = view.findViewById(R.id.btn_commit);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        // The bottom bar starts hidden; switchModePiGai only changes the button inside it and
        // never shows the bar.
        rl_bottom.setVisibility(View.GONE);
        btn_pigai = view.findViewById(R.id.btn_pigai);
        // Initial text matches the non-change mode; switchModePiGai swaps it when the mode
        // changes.
        btn_commit.setText(getActivity_().getResources().getString(R.string.let_teacher_read_paper));
        btn_commit.setOnClickListener(this);
        btn_pigai.setOnClickListener(this);


        // Horizontal progress dialog driven by mHandler's show, update and hide messages.
        this.downloadProgress = new DialogHelper(this.getActivity_());
        this.downloadProgress.intiProgressHorizontal(false);

        tv_respondents = mHeader.findViewById(R.id.tv_respondents);
        tv_respondents_time = mHeader.findViewById(R.id.tv_respondents_time);

        drawableknowleup = getActivity_().getResources().getDrawable(
                R.drawable.icon_green_arrow_up_);
        drawableknowleup.setBounds(0, 0, 20, 20);

        drawableknowledown = getActivity_().getResources().getDrawable(
                R.drawable.icon_green_arrow_down_);
        drawableknowledown.setBounds(0, 0, 20, 20);
        // Starts with the up arrow to match knowLedgeSwitch being false.
        tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
        rl_title_image.setVisibility(View.GONE);

        tv_neirong2.setVisibility(View.GONE);

        // Header and footer are added here, before bindDataToView calls setAdapter, since older
        // Android versions reject addHeaderView after an adapter is set.
        mListView.addHeaderView(mHeader);
        mListView.addFooterView(mFooter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pigai: //批改按钮
                // Correction button: sends the correction through the presenter.
                piGaiShiJuan();
                break;
            case R.id.tv_knowledge:
            // Toggles the knowledge panel: the first tap shows ll_knowledge with the down arrow,
            // the next hides it and restores the up arrow.
            if (!knowLedgeSwitch) {
                knowLedgeSwitch = true;
                tv_knowledge.setCompoundDrawables(null, null, drawableknowledown,
                        null);
                ll_knowledge.setVisibility(View.VISIBLE);
            } else {
                knowLedgeSwitch = false;
                tv_knowledge.setCompoundDrawables(null, null, drawableknowleup,
                        null);
                ll_knowledge.setVisibility(View.GONE);
            }
            break;

            case R.id.iv_image:

                // Opens the viewer only when a cover URL exists and its bitmap loaded. It passes a
                // one-item list and "0" as the photo index, and uses a new-task flag.
                if (!TextUtils.isEmpty(fengMian) && fengMianLoadSucceed) {
                    Intent intent = new Intent();
                    ArrayList<String> imgsUrl = new ArrayList<String>();
                    imgsUrl.add(fengMian);
                    intent.putStringArrayListExtra("yueKeTuPianList", imgsUrl);
                    intent.putExtra("photoNum", "0");
                    intent.setClass(getActivity_(), XiangCeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity_().startActivity(intent);
                }

                break;
            case R.id.tv_readall:
                if(!error){
                    startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", woDeZiYuanId));
                }
                break;

            default:
                break;
        }
    }

    private void piGaiShiJuan() {
        // Sends the resource id, paper id, answers and the fixed type 4 to the presenter. Success
        // and failure come back through shiTiHuoShiJuanPiGaiResutl and shiTiHuoShiJuanPiGaiError,
        // which do nothing here.
        mIShiJuanPresenter.shiTiHuoShiJuanPiGaiWanCheng(woDeZiYuanId, shiJuanId, mDaans, 4);

    }


    //[start]下载进度对话框
    private static final int PROGRESS_SHOW = 0;
    /**
     * Message codes for mHandler: show the dialog, update it from arg1, or hide it.
     */
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    /**
     * Bound to the looper of the thread that builds the fragment. Hiding also resets the progress
     * to 0, so the next showing starts empty.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW) {
                downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                downloadProgress.setProgress(msg.arg1);
            }
        }
    };
    //[end] 下载进度对话框

    @Override
     public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(final ResourceDetailfoJiaoAnResult data) {
        // Any exception during binding is caught and printed; views filled before it keep their
        // values and the rest stay unset.
        try {
            progressbar.setVisibility(View.GONE);
            // Only code "1" counts as success; any other code shows the server message as a toast.
            if (data.getCode().equals("1")) {
                if (!ListUtils.isEmpty(data.getList())) {
                    ResourceDetailfoJiaoAnInfo listinfo = data.getList().get(0);
                    woDeZiYuanId = listinfo.getWoDeZiYuanId();
                    String cePingId = listinfo.getCePingId();
                    // A non-empty evaluation id sets a flag on the host, which this line assumes
                    // is a MyResourceDetails_New.
                    if(!TextUtils.isEmpty(cePingId)){
                        ((MyResourceDetails_New)getActivity()).isShowCePingId = true;
                    }
                    // Status 0 hands control to the host through daSanZhuangTai on the UI thread;
                    // this page binds the data only for any other status.
                    if (listinfo.getShiJuanDaSanZhuangTai() == 0) {
                        getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifySwitchPaperListener.daSanZhuangTai(woDeZiYuanId);
                            }
                        });

                    } else {
                        bindDataToView(data);
                        // The read-record grid gets a fresh adapter on each bind, backed by the
                        // refilled list.
                        haoYouYiDuJiLuList.clear();
                        if (!ListUtils.isEmpty(data.getHaoYouYiDuJiLuList())) {
                            haoYouYiDuJiLuList.addAll(data.getHaoYouYiDuJiLuList());
                        }
                        haoYouYiDuJiLuAdapter = new MyGradViewAdapter(haoYouYiDuJiLuList, getActivity_());
                        gradview1.setAdapter(haoYouYiDuJiLuAdapter);
                    }
                }
            } else {
                showToast(data.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(String error) {
        // On a load failure the spinner is only hidden; no message is shown.
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void baoCunShiTiZuoDaResult(String result) {

    }

    @Override
    public void baoCunShiTiZuoDaError(String error) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(String error) {

    }

    @Override
    public void baoCunShiJuanTiZuoDaError() {

    }

    @Override
    public void baoCunShiJuanZuoDaResult(String result) {

    }


    /**
     * The correction outcome is ignored; the page is not refreshed after correcting.
     */
    @Override
    public void shiTiHuoShiJuanPiGaiResutl(String result) {
    }

    @Override
    public void shiTiHuoShiJuanPiGaiError() {

    }

    /**
     * Only the first item of the result list is shown; the question list comes from
     * getShiJuanList.
     */
    private void bindDataToView(final ResourceDetailfoJiaoAnResult result) {
        if (!ListUtils.isEmpty(result.getList())) {
            final ResourceDetailfoJiaoAnInfo jiaoAnInfo = result.getList().get(0);

            if (!TextUtils.isEmpty(jiaoAnInfo.getZhiShiDianMingChengs())) {
                tv_knowledge.setVisibility(View.VISIBLE);
                // Knowledge names arrive as one comma-separated string; "a,b" becomes two tags.
                // tv_knowledge stays as laid out when the string is empty.
                tag_groups.setTags(jiaoAnInfo.getZhiShiDianMingChengs().split(","));
            }
            fengMian = jiaoAnInfo.getZiYuanTuPian();
            // The listener only records whether the cover bitmap arrived, which later gates the
            // viewer tap.
            ImageListener fengMianImageListener = new ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fengMianLoadSucceed = false;

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        fengMianLoadSucceed = true;
                    } else {
                        fengMianLoadSucceed = false;

                    }
                }

            };

            if (!TextUtils.isEmpty(jiaoAnInfo.getBiaoTi())) {
                tv_title.setText(Html.fromHtml(jiaoAnInfo.getBiaoTi()));
            } else {
                tv_title.setText("");
            }
            tv_time.setText(DateTimeFormatUtil.getDefault(jiaoAnInfo.getChuangJianShiJian()));
            // Dictionary codes are turned into display labels; the "" + makes a string of whatever
            // Dictionary returns.
            tv_xueduan.setText("" + Dictionary.XueDuan(jiaoAnInfo.getXueDuan()));
            tv_nianduan.setText("" + Dictionary.NianJi(jiaoAnInfo.getNianJi()));
            tv_xueke.setText("" + Dictionary.XueKe(jiaoAnInfo.getXueKe()));
            tv_leixing.setText("试卷");
            tv_laiyuan.setText("来源 : " + jiaoAnInfo.getZiYuanLaiYuan());
            // Only the sources "获取" and "市场" become tappable. The tap toasts when the resource is
            // off the shelf, or when it is still listed but has no market id, and otherwise does
            // nothing. A null source throws here and ends binding through the outer catch.
            if (jiaoAnInfo.getZiYuanLaiYuan().equals("获取")
                    || jiaoAnInfo.getZiYuanLaiYuan().equals("市场")) {
                tv_laiyuan.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (jiaoAnInfo.getShiFouXiaJia() == 0) {
                            if (result.getShiChangZiYuanId() == null) {
                                showToast("资源不存在");
                            }
                        } else {
                            showToast("该资源已下架");
                        }
                    }
                });
            }
            // Shows viewed count over sent count, for example 阅读:3/10.
            tv_liulanshu.setText("阅读:" + jiaoAnInfo.getLiuLanRenShu() + "/" + jiaoAnInfo.getFaSongRenShu());
            // A sent count of 0 hides the scan row; a null count leaves it as laid out.
            if (jiaoAnInfo.getFaSongRenShu() != null && jiaoAnInfo.getFaSongRenShu() == 0) {
                ll_scan.setVisibility(View.GONE);
            }
            if (jiaoAnInfo.getFaSongRenShu() != null && jiaoAnInfo.getFaSongRenShu() == 0) {
                ll_scan.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(jiaoAnInfo.getMiaoShu())) {
                tv_neirong.setText(Html.fromHtml(jiaoAnInfo.getMiaoShu()));
            } else {
                tv_neirong.setText("");
            }
            // The total score is inserted into the getScore_new format string and rendered as
            // HTML; a null score leaves the previous text.
            if (jiaoAnInfo.getShiJuanZongDeFen() != null) {
                String getScore_Total = String.format(getActivity_().getResources().getString(R.string.getScore_new), jiaoAnInfo.getShiJuanZongDeFen() + "");
                tv_get_score.setText(Html.fromHtml(getScore_Total));
            }

            // Builds the label array from the label names, one entry per label in list order.
            String[] tag = new String[jiaoAnInfo.getSuoShuBiaoQianList().size()];
            for (int i = 0; i < jiaoAnInfo.getSuoShuBiaoQianList().size(); i++) {
                tag[i] = jiaoAnInfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
            }
            tag_group.setTags(tag);
            if (result.getList() != null) {
                ResourceDetailfoJiaoAnInfo listinfo = result.getList().get(0);
                // The respondent line is filled only when both the name and the time are present;
                // the same rule holds for the corrector line below.
                if (listinfo.getShiJuanZuoDaRenName() != null
                        && listinfo.getShiJuanZuoDaShiJian() != null) {

                    tv_respondents.setText(getResources().getString(R.string.datiren)
                            + listinfo.getShiJuanZuoDaRenName());
                    tv_respondents_time.setText(DateTimeFormatUtil.getDefault(listinfo.getShiJuanZuoDaShiJian()));
                }

                if (listinfo.getShiJuanPiYueRenName() != null
                        && listinfo.getShiJuanPiYueShiJian() != null) {
                    tv_correction_ren.setText(getResources().getString(R.string.pigairen)
                            + listinfo.getShiJuanPiYueRenName());
                    tv_correction_time.setText(DateTimeFormatUtil.getDefault(listinfo.getShiJuanPiYueShiJian()));
                }
                shiJuanId = listinfo.getZiYuanId();

            }
            // Block totals are computed before the adapter is built so its rows can show them.
            // Mode 2 is the adapter type used on this page.
            if (result.getShiJuanList() != null && result.getShiJuanList().getList() != null) {
                mShiJuanTiMuList = result.getShiJuanList();
                mShiJuanTiMuListDetail = result.getShiJuanList().getList();
                initBlockScore(mShiJuanTiMuListDetail);
                mXuanxiangAdapter = new DatikaAdapter(getActivity_(), mShiJuanTiMuListDetail, 2);
                mXuanxiangAdapter.setOnButtonClickListener(this);
                mListView.setAdapter(mXuanxiangAdapter);
            }

            // Marks each option after the list is built. For type 0, the stored answer and the
            // response must be equal strings: "A" and "A" is right, "a" against "A" is wrong, and
            // a null response is wrong. For other types, an option counts as done when it has any
            // correction image, voice or text.
            if (mShiJuanTiMuListDetail != null)
            for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
                for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuListDetail.getXuanXiang()) {
                    if (shiJuanTiMuInfo.getType() == 0) {
                        if (shiJuanTiMuInfo.getShiTiZuoDaNeiRong() != null) {
                            if (shiJuanTiMuInfo.getAnswers().equals(shiJuanTiMuInfo.getShiTiZuoDaNeiRong())) {
                                shiJuanTiMuInfo.setIsRight(true);
                            } else {
                                shiJuanTiMuInfo.setIsRight(false);
                            }
                        } else {
                            shiJuanTiMuInfo.setIsRight(false);
                        }
                    } else {
                        if (TextUtils.isEmpty(shiJuanTiMuInfo.getShiTiPiYueTuPian())
                                && TextUtils.isEmpty(shiJuanTiMuInfo.getShiTiPiYueYuYin())
                                && TextUtils.isEmpty(shiJuanTiMuInfo.getShiTiPiYueNeiRong())) {
                            shiJuanTiMuInfo.setIsZuoDaGuo(false);
                        } else {
                            shiJuanTiMuInfo.setIsZuoDaGuo(true);
                        }
                    }
                }
            }

        }
    }


    /**
     * Each block's score is the plain sum of its options' scores; for example 2.5, 3 and 0 give
     * 5.5, and an empty block gets 0.
     */
    private void initBlockScore(List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail) {
        for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
            int j = shiJuanTiMuListDetail.getXuanXiang().size();
            double blockScore = 0;
            for (int i = 0; i < j; i++) {
                blockScore += shiJuanTiMuListDetail.getXuanXiang().get(i)
                        .getShiTiDeFen();
            }
            shiJuanTiMuListDetail.setPaperBlocksScore(blockScore);
        }
    }


    @Override
    public void onButtonClicked(int positionOnGridView) {

    }

    @Override
    public void onButtonClicked(int positionOfListView, int positionOnGridView, int totalPosition) {
        // The clicked question's overall index becomes "Current", and status 2 is sent with the
        // hide flags. onActivityResult handles only codes 125 and 12, so this request's result
        // (1000) is ignored.
        int current = totalPosition;
        startActivityForResult(
                new Intent(getActivity_(), ShijuanDatiActivity.class)
                        .putExtra("ShiJuanTiMuList", mShiJuanTiMuList)
                        .putExtra("Current", current)
                        .putExtra("DaAn", mDaans)
                        .putExtra("isChangeMode", isChangeMode)
                        .putExtra("shiJuanDaTiZhuangTai",
                                2).putStringArrayListExtra("yingChangBiaoZhi",hidList), 1000);

    }

    public void onBackPressed() {
        // Closes the whole host activity, not just this fragment.
        getActivity_().finish();
    }

    @Override
    public void switcherMode(boolean isChangeMode) {
        // The mode is stored before the buttons change, so switchModePiGai reads the new value.
        this.isChangeMode = isChangeMode;
        switchModePiGai();
    }

    @Override
    public void clearPaper(int qingKongBiaoZhi) {
        // The argument is not forwarded; the user's choice comes back from Activity_Clear_Answers
        // as qingKongBiaoZhi under request 12.
        Intent intent = new Intent(getActivity(), Activity_Clear_Answers.class);
        intent.putExtra("woDeZiYuanId",woDeZiYuanId);
        startActivityForResult(intent,12);
    }

    @Override
    public void hindAnswer() {
        // Sends the current hide flags so the dialog opens with them preset; ISPIGAI marks the
        // call as coming from the correction page.
        Intent intent = new Intent(getActivity(), Activity_Select_Hind.class);
        intent.putExtra("daAnHind",daAnHind);
        intent.putExtra("zuoDaHind",zuoDaHind);
        intent.putExtra("piGaiHind",piGaiHind);
        intent.putExtra("ISPIGAI",true);
        startActivityForResult(intent,125);
    }


    public void switchModePiGai() {
        // Change mode shows the correction button and the reward text; otherwise the correction
        // button is hidden and the default text returns.
        if (isChangeMode) {
            btn_pigai.setVisibility(View.VISIBLE);
            btn_commit.setText(getActivity_().getResources().getString(R.string.reward_read_paper));
        } else {
            btn_pigai.setVisibility(View.GONE);
            btn_commit.setText(getActivity_().getResources().getString(R.string.let_teacher_read_paper));
        }
    }

}
