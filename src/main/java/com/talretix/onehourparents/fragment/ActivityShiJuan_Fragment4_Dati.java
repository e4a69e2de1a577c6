/*
 * Shows one paper resource inside the host MyResourceDetails_New. It fills a list header with
 * title, metadata, tags and a reader grid, lists the paper's blocks through DatikaAdapter, and
 * drives one button that either begins answering or submits. newInstance puts the result object
 * into the arguments, onCreate reads it back, onCreateView inflates the views and
 * onActivityCreated binds them, so init must run after initView. Opening a question starts
 * ShijuanDatiActivity for a result, and the flat answer list that comes back is split per block
 * into the adapter's items. Submitting goes through IShiJuanPresenterImpl, and a successful save
 * is reported to the host and posted on EventBus.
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
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.ShijuanDatiActivity;
import com.talretix.onehourparents.adapter.DatikaAdapter;
import com.talretix.onehourparents.adapter.MyGradViewAdapter;
import com.talretix.onehourparents.bean.BaoCunChengGongEntity;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.DatiXiangqingInfo;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.RefreshShijuan;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.bean.ShiJuanTiMuList;
import com.talretix.onehourparents.bean.ShiJuanTiMuListDetail;
import com.talretix.onehourparents.bean.UploadFileInfo;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.interfaceimpl.IShiJuanPresenterImpl;
import com.talretix.onehourparents.interfaceimpl.IShiJuanView;
import com.talretix.onehourparents.interfaces.IOnButtonClickListener;
import com.talretix.onehourparents.interfaces.NotifySwitchPaperListener;
import com.talretix.onehourparents.interfaces.SwitchModeForPaper;
import com.talretix.onehourparents.interfaces.UpdateResListener;
import com.talretix.onehourparents.utils.DateTimeFormatUtil;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.diskcache2.ImageCacheManager;
import com.talretix.onehourparents.xutls.GsonUtils;

import de.greenrobot.event.EventBus;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * 试卷问答
 * Use the {@link ActivityShiJuan_Fragment4_Dati#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivityShiJuan_Fragment4_Dati extends BaseFragment implements OnClickListener, IShiJuanView, IOnButtonClickListener, SwitchModeForPaper, UpdateResListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Assigned only in onAttach, and only when the attached context implements
     * NotifySwitchPaperListener, so it can stay null.
     */
    NotifySwitchPaperListener notifySwitchPaperListener;


    private Context mContext;
    /**
     * True while the knowledge tag panel ll_knowledge is shown; tv_knowledge clicks flip it and
     * swap the arrow icon to match.
     */
    private boolean knowLedgeSwitch = false;


    DatikaAdapter mXuanxiangAdapter;
    ProgressBar progressbar;
    /**
     * Flat list returned by ShijuanDatiActivity under "DaAn", one entry per question across all
     * blocks in order. It is null until the first return. It is sent back on the next launch,
     * counted before submitting and sent to the presenter on save.
     */
    ArrayList<DatiXiangqingInfo> mDaans;
    /**
     * mDaans cut into one subList per block, each sized to that block's getXuanXiang() list, so
     * index i matches mShiJuanTiMuListDetail.get(i).
     */
    List<List<DatiXiangqingInfo>> mDaansSameToShiJuanTiMuListDetail;
    TagContainerLayout tag_groups;
    LinearLayout ll_knowledge;
    Button btn_commit;
    String daanJsonStr;
    /**
     * Passed whole to ShijuanDatiActivity as the "ShiJuanTiMuList" extra; taken from the bound
     * result in bindDataToView.
     */
    ShiJuanTiMuList mShiJuanTiMuList;
    /**
     * Block list that backs mXuanxiangAdapter; onActivityResult writes the returned answers into
     * its items, so it must be bound first.
     */
    List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail;
    TagGroup tag_group;
    TextView tv_neirong;
    Drawable drawableknowleup;
    Drawable drawableknowledown;
    /**
     * Written only by the image listener built in bindDataToView.
     */
    boolean fengMianLoadSucceed;
    IShiJuanPresenterImpl mIShiJuanPresenter;
    private AsyModel asyModel;
    TextView tv_to_Update;
    RelativeLayout rl_res_update;
    TextView tv_knowledge;
    TextView tv_laiyuan;
    TextView tv_liulanshu;
    TextView tv_leixing;
    TextView tv_nianduan;
    TextView tv_xueke;
    TextView tv_xueduan;
    TextView tv_time;
    TextView tv_title, tv_readall;
    ListView mListView;

    /**
     * Message codes handled by mHandler to show, update and hide the horizontal download progress
     * dialog.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    DialogHelper downloadProgress;

    /**
     * Backing list for the gradview1 adapter; it is cleared and refilled from the result each time
     * the details are bound.
     */
    private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();
    MyGradViewAdapter haoYouYiDuJiLuAdapter;

    /**
     * Every task in this list is cancelled, and the list cleared, in onDestroyView.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();

    /**
     * Result passed through newInstance and read back from the arguments in onCreate; init binds
     * it directly.
     */
    ResourceDetailfoJiaoAnResult data;

    private UploadFileInfo file;
    List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
    /**
     * Set by switcherMode and forwarded as the "isChangeMode" extra on the next question launch.
     */
    public boolean isChangeMode = false;
    private String shiTiId;
    private String woDeZiYuanId;
    private String shiChangZiYuanId;
    private View view;
    private View mHeader;
    private View mFooter;
    /**
     * Stays -1 unless setFrom is called; newInstance sets it on the field, and startToShiTiDetail
     * forwards it as the "from" extra.
     */
    private int from = -1;
    GridView gradview1;
    String ziYuanBiaoTi;
    private boolean loadFinished;
    /**
     * Read by the tv_readall click: the browse record screen opens only while this is false.
     */
    boolean error;
    String fengMian;
    DialogHelper dialogHelper;
    DialogHelper dialogHelperProgress;
    LinearLayout ll_scan;


    /**
     * The result is serialized into the arguments bundle, while from is written straight to the
     * field rather than the bundle.
     */
    public static ActivityShiJuan_Fragment4_Dati newInstance(ResourceDetailfoJiaoAnResult data, int from) {
        ActivityShiJuan_Fragment4_Dati fragment = new ActivityShiJuan_Fragment4_Dati();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, data);
        fragment.setFrom(from);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Falls back to the parent fragment's activity when this fragment reports no activity of its
     * own.
     */
    private Activity getActivity_() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = getParentFragment().getActivity();
        }
        return activity;
    }


    public ActivityShiJuan_Fragment4_Dati() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the empty constructor is used without newInstance, and then
        // data stays null and init binds nothing.
        if (getArguments() != null) {
            data = (ResourceDetailfoJiaoAnResult) getArguments().getSerializable(ARG_PARAM1);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = View.inflate(getActivity(), R.layout.fragment_activity_shijuan_fragment4_dati, null);
        mHeader = View.inflate(getActivity(), R.layout.shijuan_header_view, null);
        mFooter = View.inflate(getActivity(), R.layout.footer_divider_20dp, null);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init casts getActivity() to MyResourceDetails_New and uses views from initView, so it
        // runs here, after both exist.
        init();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any result carrying an intent is handled. COMMIT_SUCCESS
        // means the paper was saved inside the answering screen; any other code carries the
        // current answers.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            if (resultCode != ShijuanDatiActivity.COMMIT_SUCCESS) {
                mDaans = (ArrayList<DatiXiangqingInfo>) data.getSerializableExtra("DaAn");
                // The label set below is the state that onClick reads: "commit" if any question is
                // checked, otherwise "begin".
                boolean isCheck = false;
                for (DatiXiangqingInfo item : mDaans) {

                    if (item.isChecked() == true) {
                        isCheck = true;
                        break;
                    }

                }
                if (isCheck) {
                    btn_commit.setText(getActivity().getResources().getString(R.string.commit_paper));
                } else {
                    btn_commit.setText(getActivity().getResources().getString(R.string.begin_answer));
                }
                // For blocks with 3 and 2 questions, itemPerCount is {3,2}, giving ranges [0,3)
                // and [3,5). mDaans must hold at least the summed count, or subList throws
                // IndexOutOfBoundsException.
                mDaansSameToShiJuanTiMuListDetail = new ArrayList<List<DatiXiangqingInfo>>(mShiJuanTiMuListDetail.size());
                int[] itemPerCount = new int[mShiJuanTiMuListDetail.size()];
                for (int i = 0; i < itemPerCount.length; i++) {
                    itemPerCount[i] = mShiJuanTiMuListDetail.get(i).getXuanXiang().size();
                }

                //列表区间
                int start = 0;
                int end = 0;
                List<DatiXiangqingInfo> tmp;
                for (int i = 0; i < itemPerCount.length; i++) {
                    end += itemPerCount[i];
                    // subList returns a view backed by mDaans, not a copy, so each block list
                    // shares storage with the flat list.
                    tmp = mDaans.subList(start, end);
                    mDaansSameToShiJuanTiMuListDetail.add(tmp);
                    start = end;
                }
                // Copies each returned entry onto the matching block item, both as extra data and
                // as its checked flag, then redraws the list.
                for (int i = 0; i < mDaansSameToShiJuanTiMuListDetail.size(); i++) {
                    for (int j = 0; j < mDaansSameToShiJuanTiMuListDetail.get(i).size(); j++) {
                        mShiJuanTiMuListDetail.get(i).getXuanXiang().get(j).setExtra(mDaansSameToShiJuanTiMuListDetail.get(i).get(j));
                        mShiJuanTiMuListDetail.get(i).getXuanXiang().get(j).setChecked(mDaansSameToShiJuanTiMuListDetail.get(i).get(j).isChecked());
                    }
                }
                mXuanxiangAdapter.notifyDataSetChanged();
            } else {
                // A save made inside the answering screen comes back here; only code "1" counts as
                // success, and it takes the same path as a save made from this screen.
                BaoCunChengGongEntity baoCunChengGongEntity = (BaoCunChengGongEntity) data.getSerializableExtra("baoCunChengGongEntity");
                if (baoCunChengGongEntity != null && baoCunChengGongEntity.getCode().equals("1")) {
                    saveSuccessTodo(baoCunChengGongEntity);
                }
            }
        }
    }


    /**
     * Reports the new answering state to the host, which may switch to another paper view.
     */
    private void saveSuccessTodo(BaoCunChengGongEntity baoCunChengGongEntity) {


        notifSwitchPaper(baoCunChengGongEntity);

        if (baoCunChengGongEntity.getShiJuanDaTiZhuangTai() == 2) {

        }

    }

    private void init() {
        // In scan mode the update bar stays hidden; the same flag also blocks it from being shown
        // when the details are bound.
        if (((MyResourceDetails_New) getActivity()).isScanYuejuan) {
            rl_res_update.setVisibility(View.GONE);
        }
        dialogHelperProgress = new DialogHelper(getActivity());
        dialogHelperProgress.initProgressDialog("", false);
        dialogHelper = new DialogHelper(getActivity());
        // The presenter reports back to this fragment through the IShiJuanView callbacks below.
        mIShiJuanPresenter = new IShiJuanPresenterImpl(this, 1);
        // The details come from the arguments, not a request, so the result callback is called
        // directly.
        if (data != null) {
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
        // Cancels any downloads still running, then drops pending progress messages so none reach
        // a dialog of a destroyed view.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        mDownloadTask.clear();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        System.gc();
    }

    public void clearMemery() {
        // Evicts the cached cover image whose key is the fengMian value saved during binding.
        ImageCacheManager.clearCaches(fengMian);
    }


    /**
     * One shared array that toCalculateAnaserQuestion overwrites and returns on every call: [0]
     * answered, [1] unanswered.
     */
    int[] zuoda_weizuoda = new int[2];
    //试题总数
    private int TIMUTOTAL = 0;
    /**
     * Set once, on the first question launch, and sent as its string form. Java string
     * concatenation turns a null value into "null".
     */
    public Timestamp kaiShiZuoDaShiJian = null;

    private void initView() {
        mListView = (ListView) view.findViewById(R.id.list);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        tv_readall = (TextView) mHeader.findViewById(R.id.tv_readall);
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

        tag_group = (TagGroup) mHeader.findViewById(R.id.tag_group);

        gradview1 = (GridView) mHeader.findViewById(R.id.gradview1);
        tv_knowledge = (TextView) mHeader.findViewById(R.id.tv_knowledge);
        tag_groups = (TagContainerLayout) mHeader.findViewById(R.id.tagcontainerLayout1);
        ll_knowledge = (LinearLayout) mHeader.findViewById(R.id.ll_knowledge);
        tv_knowledge.setOnClickListener(this);
        ll_scan = (LinearLayout) mHeader.findViewById(R.id.ll_scan);

        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);

        rl_res_update = (RelativeLayout) view.findViewById(R.id.rl_res_update);

        tv_to_Update = (TextView) view.findViewById(R.id.tv_to_Update);
        tv_to_Update.setOnClickListener(this);

        // setCompoundDrawables draws only within a drawable's bounds, so both arrows get a fixed
        // 20x20 box before use.
        drawableknowleup = getActivity().getResources().getDrawable(R.drawable.icon_green_arrow_up_);
        drawableknowleup.setBounds(0, 0, 20, 20);
        drawableknowledown = getActivity().getResources().getDrawable(R.drawable.icon_green_arrow_down_);
        drawableknowledown.setBounds(0, 0, 20, 20);
        tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
        // Header and footer are added before any adapter is set, which older ListView versions
        // require.
        mListView.addHeaderView(mHeader);
        mListView.addFooterView(mFooter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the browse record screen for this resource id unless the error flag is set.
            case R.id.tv_readall:
                if (!error) {
                    startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).putExtra("ResId", woDeZiYuanId));
                }
                break;
            case R.id.tv_to_Update:
                upDateResource();
                break;
            case R.id.tv_knowledge:
                if (!knowLedgeSwitch) {
                    knowLedgeSwitch = true;
                    tv_knowledge.setCompoundDrawables(null, null, drawableknowledown, null);
                    ll_knowledge.setVisibility(View.VISIBLE);
                } else {
                    knowLedgeSwitch = false;
                    tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
                    ll_knowledge.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_commit:

                // With no signed-in user the button opens the login screen instead of answering.
                if (DemoApplication.getInstance().getUser_2() == null) {
                    startActivity(new Intent(getActivity(), LoginOneActivity.class));
                } else {
                    // The button's meaning is taken from its current label text, set in
                    // onActivityResult. "Begin" opens question 0; any other label moves on to
                    // submitting.
                    if (btn_commit.getText().toString().equals(getActivity().getResources().getString(R.string.begin_answer))) {
                        if (TIMUTOTAL > 0) {
                            startToShiTiDetail(0);
                        }
                    } else {
                        int[] datiArray = toCalculateAnaserQuestion();
                        // When nothing is answered the confirm dialog is only a notice: neither
                        // button saves.
                        if (datiArray[0] == 0) {
                            dialogHelper.showComfirm(getActivity(), "", "你还没作答任何试题哦！", getActivity().getResources().getString(R.string.cancel), getActivity().getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.btn_2:

                                            break;

                                    }
                                }
                            });
                        } else {
                            String msg = "";
                            // For example, with 5 entries of which 3 are checked, datiArray is
                            // {3,2} and the message reports 2 unanswered questions.
                            if (!(datiArray[1] == 0)) {
                                msg = "还有" + datiArray[1] + "题未作答,确认交卷?";
                            } else {
                                msg = "确认交卷?";
                            }
                            dialogHelper.showComfirm(getActivity(), "", msg, getActivity().getResources().getString(R.string.cancel), getActivity().getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {


                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        // Only a click on btn_2 submits; any other button just
                                        // closes the dialog.
                                        case R.id.btn_2:
                                            baoCunShiJuanZuoDa();
                                            break;

                                    }
                                }
                            });
                        }
                    }

                }


                break;

        }

    }

    private void upDateResource() {
        // AsyModel is created on first use and reused. The progress bar shown here is hidden by
        // updateFail or by a failed updateSuccess.
        if (asyModel == null) {
            asyModel = new AsyModel();
        }
        progressbar.setVisibility(View.VISIBLE);
        asyModel.gengXinWoDeZiYuan(woDeZiYuanId, shiChangZiYuanId, this);
    }

    /**
     * Counts checked and unchecked entries in mDaans. For example, 4 entries with 1 checked gives
     * {1,3}, and a null list gives {0,0}. The returned array is the shared field, not a new one.
     */
    private int[] toCalculateAnaserQuestion() {
        int yiDaTi = 0;
        int weiDaTi = 0;

        if (mDaans != null) {
            for (DatiXiangqingInfo datiXiangqingInfo : mDaans) {
                if (datiXiangqingInfo.isChecked()) {
                    yiDaTi++;
                } else {
                    weiDaTi++;
                }
            }

            zuoda_weizuoda[0] = yiDaTi;
            zuoda_weizuoda[1] = weiDaTi;

            return zuoda_weizuoda;

        } else {
            zuoda_weizuoda[0] = 0;
            zuoda_weizuoda[1] = 0;

            return zuoda_weizuoda;
        }


    }


    /**
     * 保存试卷答案
     */
    private void baoCunShiJuanZuoDa() {

        // The progress dialog stays up until baoCunShiJuanZuoDaResult or the no-argument
        // baoCunShiJuanTiZuoDaError dismisses it.
        dialogHelperProgress.showProgress();
        mIShiJuanPresenter.baoCunShiJuanZuoDa(woDeZiYuanId, mDaans, kaiShiZuoDaShiJian + "");

    }

    private void createKaiShiZuoDaShiJian() {
        // Only the first call records the time, so reopening questions keeps the original start.
        if (kaiShiZuoDaShiJian == null) {
            kaiShiZuoDaShiJian = new Timestamp(System.currentTimeMillis());
        }
    }

    public String getKaiShiZuoDaSHIjian() {
        // Returns null, not the text "null", when answering has not started.
        return kaiShiZuoDaShiJian != null ? kaiShiZuoDaShiJian + "" : null;
    }

    /**
     * 获取试卷资源详情
     */
    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult data) {
        // Called from init with the argument data. Any exception, such as a failed cast of the
        // host activity, is printed and swallowed, which leaves the view partly bound.
        try {
            progressbar.setVisibility(View.GONE);
            if (data.getCode().equals("1")) {

                if (!ListUtils.isEmpty(data.getList())) {
                    // Only the first list entry is used for the ids and the state.
                    ResourceDetailfoJiaoAnInfo listinfo = data.getList().get(0);
                    woDeZiYuanId = listinfo.getWoDeZiYuanId();

                    // The update bar appears only when the flag is "1" and the host is not in scan
                    // mode; the market id kept here is sent with the update request.
                    if (data.getShiFouXuYaoGengXin() != null && data.getShiFouXuYaoGengXin().equals("1")
                            && !((MyResourceDetails_New) getActivity()).isScanYuejuan) {
                        shiChangZiYuanId = data.getShiChangZiYuanId();
                        rl_res_update.setVisibility(View.VISIBLE);
                    }

                    // State 0 hands control to the host through daSanZhuangTai and binds nothing
                    // here.
                    if (listinfo.getShiJuanDaSanZhuangTai() == 0) {
                        notifySwitchPaperListener.daSanZhuangTai(woDeZiYuanId);
                    } else {
                        bindDataToView(data);
                        haoYouYiDuJiLuList.clear();
                        if (!ListUtils.isEmpty(data.getHaoYouYiDuJiLuList())) {
                            haoYouYiDuJiLuList.addAll(data.getHaoYouYiDuJiLuList());
                        }
                        // A new grid adapter is built on every bind over the refilled list.
                        haoYouYiDuJiLuAdapter = new MyGradViewAdapter(haoYouYiDuJiLuList, getActivity());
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
        // A failed detail request only hides the progress bar; no message is shown.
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
        // The toast uses the context saved in onAttach.
        dialogHelperProgress.dismissProgressDialog();
        Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void baoCunShiJuanZuoDaResult(String result) {
        try {
            dialogHelperProgress.dismissProgressDialog();
            // The server's message is shown whether or not the save succeeded; only code "1"
            // notifies the host and posts the event.
            BaoCunChengGongEntity baoCunChengGongEntity = GsonUtils.json2Bean(result, BaoCunChengGongEntity.class);
            showToast(baoCunChengGongEntity.getMessage());
            if (baoCunChengGongEntity.getCode().equals("1")) {
                saveSuccessTodo(baoCunChengGongEntity);

                // EventBus subscribers for RefreshShijuan receive this after each successful save
                // from this screen.
                EventBus.getDefault().post(new RefreshShijuan(true));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shiTiHuoShiJuanPiGaiResutl(String result) {

    }

    @Override
    public void shiTiHuoShiJuanPiGaiError() {
    }

    /*
    * 绑定试题
    * */
    private void bindDataToView(final ResourceDetailfoJiaoAnResult result) {

        // Only the first entry of the list is bound, and binding runs inside the caller's try, so
        // an exception here ends binding early.
        if (!ListUtils.isEmpty(result.getList())) {
            final ResourceDetailfoJiaoAnInfo jiaoAnInfo = result.getList().get(0);

            if (!TextUtils.isEmpty(jiaoAnInfo.getZhiShiDianMingChengs())) {
                tv_knowledge.setVisibility(View.VISIBLE);
                // Knowledge names arrive as one comma-separated string and become one tag each;
                // the label stays hidden when the string is empty.
                String[] knowle = jiaoAnInfo.getZhiShiDianMingChengs().split(",");
                tag_groups.setTags(knowle);
            }

            fengMian = jiaoAnInfo.getZiYuanTuPian();

            new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fengMianLoadSucceed = false;
                }

                @Override
                public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        fengMianLoadSucceed = true;
                    } else {
                        fengMianLoadSucceed = false;
                    }
                }
            };


            if (!TextUtils.isEmpty(jiaoAnInfo.getBiaoTi())) {
                ziYuanBiaoTi = jiaoAnInfo.getBiaoTi();
                // The title is rendered as HTML, and the raw text is kept in ziYuanBiaoTi.
                tv_title.setText(Html.fromHtml(ziYuanBiaoTi));
            } else {
                tv_title.setText("");
            }

            tv_time.setText(DateTimeFormatUtil.getDefault(jiaoAnInfo.getChuangJianShiJian()));

            // Concatenating with "" turns each dictionary lookup into text, including "null" for a
            // null lookup.
            tv_xueduan.setText(Dictionary.XueDuan(jiaoAnInfo.getXueDuan()) + "");
            tv_nianduan.setText(Dictionary.NianJi(jiaoAnInfo.getNianJi()) + "");
            tv_xueke.setText(Dictionary.XueKe(jiaoAnInfo.getXueKe()) + "");
            tv_leixing.setText("试卷");
            tv_laiyuan.setText("来源 : " + jiaoAnInfo.getZiYuanLaiYuan());
            MyResc myResc = new MyResc();
            // The source flag sent over EventBus is "0" only for the 原创 source and "1" for every
            // other value.
            if (jiaoAnInfo.getZiYuanLaiYuan().equals("原创")) {
                myResc.setZiYuanLaiYuan("0");
            } else {
                myResc.setZiYuanLaiYuan("1");
            }

            EventBus.getDefault().post(myResc);
            // Only the 获取 and 市场 sources get a click handler, which toasts when the resource is
            // taken down or has no market id.
            if (jiaoAnInfo.getZiYuanLaiYuan().equals("获取") || jiaoAnInfo.getZiYuanLaiYuan().equals("市场")) {
                tv_laiyuan.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
            // Shows the reader count over the sent count, for example "阅读:3/10".
            tv_liulanshu.setText("阅读:" + jiaoAnInfo.getLiuLanRenShu() + "/" + jiaoAnInfo.getFaSongRenShu());
            // The scan row is hidden only when the sent count is present and equals 0; null leaves
            // it as it is.
            if (jiaoAnInfo.getFaSongRenShu() != null) {
                if (jiaoAnInfo.getFaSongRenShu() == 0) {
                    ll_scan.setVisibility(View.GONE);
                }
            }
            if (jiaoAnInfo.getFaSongRenShu() != null) {
                if (jiaoAnInfo.getFaSongRenShu() == 0) {
                    ll_scan.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(jiaoAnInfo.getMiaoShu())) {
                tv_neirong.setText(Html.fromHtml(jiaoAnInfo.getMiaoShu()));
            } else {
                tv_neirong.setText("");
            }
            // Copies each tag name from the tag list into an array of the same size for TagGroup.
            String[] tags = new String[jiaoAnInfo.getSuoShuBiaoQianList().size()];
            for (int i = 0; i < jiaoAnInfo.getSuoShuBiaoQianList().size(); i++) {
                tags[i] = jiaoAnInfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
            }
            tag_group.setTags(tags);

            // Without a paper list the question list and the commit button stay unset.
            if (result.getShiJuanList() != null) {
                mShiJuanTiMuList = result.getShiJuanList();

                mShiJuanTiMuListDetail = result.getShiJuanList().getList();


                // Block scores and the question total are computed before the adapter is built.
                initBlockScore(mShiJuanTiMuListDetail);

                initCountTimu(mShiJuanTiMuListDetail);

                mXuanxiangAdapter = new DatikaAdapter(getActivity(), mShiJuanTiMuListDetail, 0);
                mXuanxiangAdapter.setOnButtonClickListener(this);
                mListView.setAdapter(mXuanxiangAdapter);

                btn_commit.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sums each item's score per block. For example, items scored 2.0, 3.0 and 5.0 give a block
     * score of 10.0.
     */
    private void initBlockScore(List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail) {
        for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
            int i;
            int j = shiJuanTiMuListDetail.getXuanXiang().size();
            double blockScore = 0;
            for (i = 0; i < j; i++) {
                blockScore = blockScore + shiJuanTiMuListDetail.getXuanXiang().get(i).getScore();
            }
            shiJuanTiMuListDetail.setPaperBlocksScore(blockScore);

        }

    }

    /**
     * Adds every block's item count to TIMUTOTAL. For example, blocks of 3 and 2 items add 5.
     */
    private void initCountTimu(List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail) {
        for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
            int j = shiJuanTiMuListDetail.getXuanXiang().size();

            TIMUTOTAL += j;
        }
    }

    @Override
    public void onButtonClicked(int positionOnGridView) {


    }

    @Override
    public void onButtonClicked(int positionOfListView, int positionOnGridView, int totalPosition) {
        // totalPosition is the flat index across all blocks, the same indexing as mDaans, and it
        // is passed on as the "Current" extra.
        int current = totalPosition;
        startToShiTiDetail(current);
    }

    private void startToShiTiDetail(int current) {
        // The start time is set first so that the "zuoDaShijian" extra carries it.
        createKaiShiZuoDaShiJian();
        startActivityForResult(new Intent(getActivity(), ShijuanDatiActivity.class).putExtra("ShiJuanTiMuList", mShiJuanTiMuList)
                .putExtra("Current", current).putExtra("DaAn", mDaans).putExtra("isChangeMode", isChangeMode)
                .putExtra("shiJuanDaTiZhuangTai", 0).putExtra("woDeZiYuanId", woDeZiYuanId).
                        putExtra("zuoDaShijian", kaiShiZuoDaShiJian + "").putExtra("from", from), 1000);
    }

    /**
     * Bound to the looper of the thread that creates the fragment. PROGRESS_UPDATE_PROGRESS reads
     * the value from arg1, and PROGRESS_HIDE also resets the dialog to 0.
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
                int pos = msg.arg1;
                downloadProgress.setProgress(pos);
            }

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The saved context is used later for the save error toast.
        mContext = context;
        if (context instanceof NotifySwitchPaperListener) {
            notifySwitchPaperListener = (NotifySwitchPaperListener) context;
        }
    }

    private void notifSwitchPaper(BaoCunChengGongEntity baoCunChengGongEntity) {
        // Sends the resource id and the new answering state to the host when it implements the
        // listener; otherwise nothing happens.
        if (notifySwitchPaperListener != null) {
            notifySwitchPaperListener.commonSwitcher(woDeZiYuanId, baoCunChengGongEntity.getShiJuanDaTiZhuangTai());
        }
    }

    @Override
    public void switcherMode(boolean isChangeMode) {
        // In change mode the commit button is hidden; the flag also travels to the answering
        // screen on the next launch.
        this.isChangeMode = isChangeMode;
        if (isChangeMode) {
            btn_commit.setVisibility(View.GONE);
        } else {
            btn_commit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearPaper(int qingKongBiaoZhi) {

    }

    @Override
    public void hindAnswer() {

    }

    @Override
    public void updateSuccess(String success) {

        // On code "1" the update bar is hidden and the host reloads the paper, while the progress
        // bar stays visible here. Any other code hides it and shows the server message.
        CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(success, CodeAndMsgBean.class);
        if (mCodeAndMsgBean.getCode().equals("1")) {
            rl_res_update.setVisibility(View.GONE);
            ((MyResourceDetails_New) getActivity()).getShijuanDada();
        } else {
            progressbar.setVisibility(View.GONE);
            showToast(mCodeAndMsgBean.getMessage());
        }
    }

    @Override
    public void updateFail(String jsonObject) {
        // A failed update request hides the progress bar and shows the generic update error text.
        progressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();
    }
}
