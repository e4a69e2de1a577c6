/*
 * Shows one paper resource in a ListView: a header with title, time, dictionary-mapped labels,
 * tags, knowledge points and a reader grid, and below it the question blocks drawn by
 * DatikaAdapter. The ResourceDetailfoJiaoAnResult passed in the arguments is bound in init(),
 * which runs from onActivityCreated because it needs the views that onCreateView and initView
 * already found. Tapping a question opens ShijuanDatiActivity for a result, and the flat answer
 * list that comes back is split per block by each block's item count and written back onto the
 * items. btn_pigai builds default answer entries when none exist, asks for confirmation and
 * submits them through IShiJuanPresenterImpl. btn_commit either looks up the sender through
 * AsyModel, then shows a dialog or opens a selection screen, or it opens the reward screen.
 * Callbacks from the presenter, AsyModel and the host's NotifySwitchPaperListener drive toasts,
 * progress visibility and switching the host to other paper views.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.lujun.androidtagview.TagContainerLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.Activity_ReadPaper_Select;
import com.talretix.onehourparents.activity.Activity_Select_Hind;
import com.talretix.onehourparents.activity.Activity_ZuoDa_Reward;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.ShijuanDatiActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.DatikaAdapter;
import com.talretix.onehourparents.adapter.MyGradViewAdapter;
import com.talretix.onehourparents.bean.BaseInfo;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.DatiXiangqingInfo;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.bean.HuoQuShiJuanFaSongEntity;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.RefreshShijuan;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.ShiJuanTiMuList;
import com.talretix.onehourparents.bean.ShiJuanTiMuListDetail;
import com.talretix.onehourparents.bean.UploadFileInfo;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.interfaceimpl.IShiJuanPresenterImpl;
import com.talretix.onehourparents.interfaceimpl.IShiJuanView;
import com.talretix.onehourparents.interfaces.HuoQuShiJuanFaSongRen;
import com.talretix.onehourparents.interfaces.IOnButtonClickListener;
import com.talretix.onehourparents.interfaces.NotifySwitchPaperListener;
import com.talretix.onehourparents.interfaces.SendMessageResutl;
import com.talretix.onehourparents.interfaces.SwitchModeForPaper;
import com.talretix.onehourparents.interfaces.UpdateResListener;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateTimeFormatUtil;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.diskcache2.ImageCacheManager;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter, AsyModel and chat-result callback interfaces so that each async call
 * can report back here. The host must be MyResourceDetails_New, because onAttach casts the context
 * to it without checking.
 */
public class ActivityShiJuan_Fragment4_DaiPiGai extends BaseFragment implements View.OnClickListener ,IShiJuanView  ,IOnButtonClickListener , SwitchModeForPaper, HuoQuShiJuanFaSongRen, SendMessageResutl, UpdateResListener{
    /**
     * Argument keys: newInstance and onCreate both map 1 to data, 2 to myResc, 3 to isScanYueJuan,
     * 4 to xuanShangId and 5 to isChangeMode, so the two methods must stay in step.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    String daanJsonStr;
    /**
     * Buttons of this instance's current view.
     */
    Button btn_pigai;
    /**
     * The label of btn_commit also acts as a mode flag: onClick compares it with
     * let_teacher_read_paper to pick a branch, and switchModePiGai is what sets it.
     */
    Button btn_commit;
    ListView mListView;
    DatikaAdapter mXuanxiangAdapter;
    /**
     * Flat answer list covering every block's items in block order. It is null until
     * toCalculateAnaserQuestion builds defaults or onActivityResult replaces it with the list
     * returned by the detail screen.
     */
    ArrayList<DatiXiangqingInfo> mDaans;
    /**
     * Per-block sublists made with subList, so they are views over mDaans and share its storage.
     */
    List<List<DatiXiangqingInfo>> mDaansSameToShiJuanTiMuListDetail;
    /**
     * Blocks taken from result.getShiJuanList().getList(); this stays null until bindDataToView
     * gets a paper list.
     */
    List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail;
    ShiJuanTiMuList mShiJuanTiMuList;
    IShiJuanPresenterImpl mIShiJuanPresenter;
    LinearLayout iv_jiaoan;
    TextView tv_title;
    TextView tv_readall;
    TextView tv_time;
    TextView tv_xueduan;
    GridView gradview1;
    /**
     * 知识点
     */
    TextView tv_knowledge ;
    TagContainerLayout tag_groups;
    /**
     * 知识点 标签展开收起
     */
    LinearLayout ll_knowledge ;
    //标签
    TagGroup tag_group;
    ImageView iv_image;
    //图片必要判断
    boolean fengMianLoadSucceed;


    TextView tv_nianduan;
    TextView tv_xueke;
    TextView tv_leixing;
    TextView tv_laiyuan;
    TextView tv_liulanshu;
    TextView tv_neirong;
    TextView tv_neirong2;
    RelativeLayout rl_title_image;
    List<UploadFileInfo> files = new ArrayList<>();



    DialogHelper dialogHelper;
    DialogHelper dialogHelperProgress;
    /**
     * Message codes handled by mHandler; show, update and hide drive the horizontal
     * downloadProgress dialog.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    private static final int SEND_MESSAGE_SUCCESS = 3;
    private static final int SEND_MESSAGE_FAIL = 4;
    DialogHelper downloadProgress ;


    private boolean loadFinished;
    private AsyModel asyModel ;
    /**
     * Copied from the host in onAttach. When it is true and myResc already has a ShiYongRenId,
     * btn_commit skips the sender lookup and goes straight to otherReadWay.
     */
    private boolean isCodeResource = false;
    TextView tv_respondents;
    TextView tv_respondents_time;
    RelativeLayout rl_res_update;
    TextView tv_to_Update;

    /**
     * Result of gengXinWoDeZiYuan started by upDateResource. Code "1" hides the update bar and
     * asks the host to reload the paper data; any other code shows the server message.
     */
    @Override
    public void updateSuccess(String string) {

        try {
            JSONObject jsonObject = new JSONObject(string);
            String code = jsonObject.optString("code");
            // optString returns "" when the key is missing, so a reply without a code falls into
            // the toast branch.
            if (code.equals("1")) {
                rl_res_update.setVisibility(View.GONE);
                ((MyResourceDetails_New)getActivity()).getShijuanDada();
            }else{
                Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Sits after the try so the progress bar is hidden even when the reply is not valid JSON.
        progressbar.setVisibility(View.GONE);

    }

    /**
     * Failure of the update request: hides the progress bar shown by upDateResource and shows the
     * update_error string.
     */
    @Override
    public void updateFail(String jsonObject) {

        progressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Packs the five values into arguments under ARG_PARAM1 to ARG_PARAM5, so they survive the
     * fragment being recreated and are read back in onCreate.
     */
    public static ActivityShiJuan_Fragment4_DaiPiGai newInstance(ResourceDetailfoJiaoAnResult data, MyResc myResc, boolean isScanYuejuan, String xuanShangId, boolean piGaiModel) {
        ActivityShiJuan_Fragment4_DaiPiGai fragment = new ActivityShiJuan_Fragment4_DaiPiGai();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, data);
        args.putSerializable(ARG_PARAM2,myResc);
        args.putBoolean(ARG_PARAM3, isScanYuejuan);
        args.putString(ARG_PARAM4, xuanShangId);
        args.putBoolean(ARG_PARAM5, piGaiModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to the parent fragment's activity when getActivity() returns null; in that case a
     * parent fragment must exist.
     */
    private Activity getActivity_(){
        Activity activity = getActivity();
        if(activity == null ){
            activity = getParentFragment().getActivity();
        }
        return activity;
    }

    /**
     * Restores the argument values. Without arguments the fields keep their defaults: data null,
     * so init binds nothing; isScanYueJuan false; and isChangeMode true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (ResourceDetailfoJiaoAnResult) getArguments().getSerializable(ARG_PARAM1);
            myResc=(MyResc)getArguments().getSerializable(ARG_PARAM2);
            isScanYueJuan = getArguments().getBoolean(ARG_PARAM3,false);
            xuanShangId = getArguments().getString(ARG_PARAM4);
            isChangeMode = getArguments().getBoolean(ARG_PARAM5);
        }

    }

    /**
     * Set only when the host implements the interface. Several callbacks below call it without a
     * null check, so in practice the host must implement it.
     */
    public NotifySwitchPaperListener notifySwitchPaperListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof NotifySwitchPaperListener){
            notifySwitchPaperListener = (NotifySwitchPaperListener) context;
        }
        // Unchecked cast: attaching to any other activity throws ClassCastException.
        isCodeResource = ((MyResourceDetails_New)context).isCodeResource;

    }




    private View view;

    private View mHeader;
    private  View mFooter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the header and footer are attached to the ListView in initView
        // rather than to a container.
        view = View.inflate(getActivity_(), R.layout.fragment_activity_shijuan_fragment4_dati, null);
        mHeader = View.inflate(getActivity_(), R.layout.include_jiaoan2, null);
        mFooter = View.inflate(getActivity_(), R.layout.footer_divider_20dp, null);
        initView();
        // Scan mode hides the commit button and forces the non-change mode, which hides btn_pigai
        // and resets the commit label.
        if(isScanYueJuan){
            btn_commit.setVisibility(View.GONE);
            switcherMode(false);
        }

        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }
    /**
     *
     * 是否显示批改
     */
    public boolean isChangeMode = true;
    boolean isScanYueJuan = false;
    /**
     * 存储赏金ID,判断
     */
    String xuanShangId=null;
    /**
     * Flags returned by Activity_Select_Hind under request code 125; hindAnswer sends them back
     * when reopening that screen.
     */
    boolean daAnHind;
    boolean zuoDaHind;
    boolean piGaiHind;
    /**
     * Always three "0"/"1" strings in the fixed order daAnHind, zuoDaHind, piGaiHind. init seeds
     * three "0" and request 125 rebuilds the list; it goes to ShijuanDatiActivity as
     * yingChangBiaoZhi.
     */
    ArrayList<String> hidList = new ArrayList<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if(requestCode == 125){
                hidList.clear();
                daAnHind = data.getBooleanExtra("daAnHind", false);
                zuoDaHind = data.getBooleanExtra("zuoDaHind",false);
                piGaiHind = data.getBooleanExtra("piGaiHind",false);
                // Each boolean becomes "1" or "0", so true, false, true gives the list "1", "0",
                // "1".
                hidList.add(daAnHind?1+"":0+"");
                hidList.add(zuoDaHind?1+"":0+"");
                hidList.add(piGaiHind?1+"":0+"");
            }else{
                // Replaces mDaans with the detail screen's flat list, which is expected in the
                // same block and item order as mShiJuanTiMuListDetail.
                mDaans = (ArrayList<DatiXiangqingInfo>) data.getSerializableExtra("DaAn");
                for (DatiXiangqingInfo info : mDaans){
                }
                //mDaansSameToShiJuanTiMuListDetail  把每道试题的答案集合分类存到子集合中
                mDaansSameToShiJuanTiMuListDetail = new ArrayList<List<DatiXiangqingInfo>>(mShiJuanTiMuListDetail
                        .size());
                // Example: blocks holding 3, 2 and 4 items give counts [3,2,4] and sublists [0,3),
                // [3,5) and [5,9). mDaans must hold at least the total (9 here), or subList throws
                // IndexOutOfBoundsException.
                int[] itemPerCount = new int[mShiJuanTiMuListDetail.size()];
                for (int i = 0; i < itemPerCount.length; i++) {
                    itemPerCount[i] = mShiJuanTiMuListDetail.get(i).getXuanXiang().size();
                }

                int start = 0;
                int end = 0;
                for (int i = 0; i < itemPerCount.length; i++) {
                    end += itemPerCount[i];
                    List<DatiXiangqingInfo> tmp = mDaans.subList(start, end);
                    mDaansSameToShiJuanTiMuListDetail.add(tmp);
                    start = end;
                }

                // Copies each answer onto its matching item as the extra and copies its checked
                // state, then refreshes the list so the new states are drawn.
                for (int i = 0; i < mDaansSameToShiJuanTiMuListDetail.size(); i++) {
                    for (int j = 0; j < mDaansSameToShiJuanTiMuListDetail.get(i).size(); j++) {
                        mShiJuanTiMuListDetail.get(i).getXuanXiang().get(j)
                                .setExtra(mDaansSameToShiJuanTiMuListDetail.get(i).get(j));
                        mShiJuanTiMuListDetail.get(i).getXuanXiang().get(j)
                                .setChecked(mDaansSameToShiJuanTiMuListDetail.get(i).get(j).isChecked());
                    }
                }
                mXuanxiangAdapter.notifyDataSetChanged();
            }
        }
    }

    //检查是否有试题已批改
    public boolean toCheckIsPiGai() {
        boolean isPiGai = false;
        
        if(mDaans != null ){
            for(DatiXiangqingInfo datiXiangqingInfo : mDaans){
                if (datiXiangqingInfo.isChecked()){
                    isPiGai = true;
                    break;
                }else{
                    isPiGai = false;
                }
            }
        }
        return isPiGai;
    }

    /**
     * Runs once the views exist: it seeds hidList, builds the dialogs and the presenter, and then
     * binds the data from the arguments as if it were a presenter result.
     */
    private void init() {



        if(isScanYueJuan){
            // Scan mode never offers the resource update bar.
            rl_res_update.setVisibility(View.GONE);
        }
        //初始化提示框
        hidList.add("0");
        hidList.add("0");
        hidList.add("0");
        dialogHelperProgress = new DialogHelper(getActivity_());
        // Modal progress dialog shown while grading results are submitted in piGaiShiJuan.
        dialogHelperProgress.initProgressDialog("",false);

        dialogHelper = new DialogHelper(getActivity_());

        // The presenter reports back through the IShiJuanView methods of this fragment.
        mIShiJuanPresenter = new IShiJuanPresenterImpl(this);
        if(data != null ){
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
        for(DownloadTask task : mDownloadTask){
            task.cancel();
        }
        mDownloadTask.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        clearMemery();
        System.gc();
    }

    public void clearMemery() {
        // Clears the image caches for the cover URL; fengMian is null if no data was ever bound.
        ImageCacheManager.clearCaches(fengMian);
    }


    ProgressBar progressbar;
    /**
     * Must run after view, mHeader and mFooter are inflated. Most widgets live in the header,
     * while the list, buttons and update bar live in the main layout.
     */
    private void initView() {
        mListView = (ListView) view.findViewById(R.id.list);
        progressbar = (ProgressBar)view.findViewById(R.id.progressbar);




        rl_title_image = (RelativeLayout)mHeader.findViewById(R.id.rl_title_image);
        iv_jiaoan = (LinearLayout) mHeader.findViewById(R.id.iv_jiaoan);
        // The lesson-plan block of the shared header layout is hidden on this screen.
        iv_jiaoan.setVisibility(View.GONE);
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
        tv_neirong2 = (TextView) mHeader.findViewById(R.id.tv_neirong2);
        iv_image = (ImageView) mHeader.findViewById(R.id.iv_image);
        tag_group = (TagGroup)  mHeader.findViewById(R.id.tag_group);
        gradview1= (GridView) mHeader.findViewById(R.id.gradview1);
        tv_knowledge= (TextView) mHeader.findViewById(R.id.tv_knowledge);
        tag_groups=(TagContainerLayout) mHeader.findViewById(R.id.tagcontainerLayout1);
        ll_knowledge= (LinearLayout)mHeader.findViewById(R.id.ll_knowledge);
        tv_knowledge.setOnClickListener(this);

        ll_scan = (LinearLayout) mHeader.findViewById(R.id.ll_scan);


        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_pigai = (Button) view.findViewById(R.id.btn_pigai);

        // Starting label; switchModePiGai, called from binding or from switcherMode, may replace
        // it.
        btn_commit.setText(getActivity_().getResources().getString(R.string.let_teacher_read_paper));
        btn_commit.setOnClickListener(this);
        btn_pigai.setOnClickListener(this);
        downloadProgress = new DialogHelper(getActivity_());
        // Horizontal progress dialog that the PROGRESS_* messages on mHandler drive.
        downloadProgress.intiProgressHorizontal(false);
        tv_respondents= (TextView) mHeader.findViewById(R.id.tv_respondents);
        tv_respondents_time= (TextView) mHeader.findViewById(R.id.tv_respondents_time);
        rl_res_update = (RelativeLayout)view.findViewById(R.id.rl_res_update);
        tv_to_Update = (TextView)view.findViewById(R.id.tv_to_Update);
        tv_to_Update.setOnClickListener(this);
        // setCompoundDrawables draws drawables at their own bounds, so each arrow gets explicit
        // 20x20 bounds before use; without bounds it would have no size.
        drawableknowleup = getActivity_().getResources().getDrawable(R.drawable.icon_green_arrow_up_);
        drawableknowleup.setBounds(0,0,20,20);
        drawableknowledown = getActivity_().getResources().getDrawable(R.drawable.icon_green_arrow_down_);
        drawableknowledown.setBounds(0,0,20,20);

        // Collapsed state: the up arrow matches knowLedgeSwitch starting as false.
        tv_knowledge.setCompoundDrawables(null,null,drawableknowleup,null);
        
        rl_title_image.setVisibility(View.GONE);
        tv_neirong2.setVisibility(View.GONE);
        // Header and footer are added before bindDataToView sets the adapter, so the list wraps
        // them around the question blocks.
        mListView.addHeaderView(mHeader);
        mListView.addFooterView(mFooter);
    }
    Drawable drawableknowleup;
    Drawable drawableknowledown;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:

                // The label decides the branch: let_teacher_read_paper starts the read-by-teacher
                // flow, and any other label, reward_read_paper in change mode, opens the reward
                // screen.
                if(btn_commit.getText().equals(getActivity_().getResources().getString(R.string.let_teacher_read_paper))) {
                    if(asyModel==null){
                        asyModel=new AsyModel();
                    }
                    //扫码资源且已有使用人时直接选择其他阅卷方式，否则先获取试卷发送人
                    if (isCodeResource && !TextUtils.isEmpty(myResc.getShiYongRenId())){
                        otherReadWay();
                    }else{
                        // Asynchronous; the reply arrives in huoQuShiJuanFaSongRenSuccess or
                        // huoQuShiJuanFaSongRenFail.
                        asyModel.huoQuShiJuanFaSongRen(myResc.getWoDeZiYuanId(),this);
                    }
                }else{//悬赏布局
                    Intent intent = new Intent(getActivity(), Activity_ZuoDa_Reward.class);
                    intent.putExtra("wherefrome",2);
                    intent.putExtra("whichXuanShang",2);
                    intent.putExtra("ziYuanObject",myResc);
                    startActivity(intent);
                }
                break;
            case R.id.btn_pigai:
                // toCalculateAnaserQuestion returns false only once the block list is bound,
                // building default answers on the way if none exist. Before the data is bound the
                // button does nothing.
                if(!toCalculateAnaserQuestion()){
                    //提交批改结果
                    dialogHelper.showComfirm(getActivity(),"","是否完成批改？"
                            ,getActivity().getResources().getString(R.string.cancel)
                            ,getActivity().getResources().getString(R.string.sure)
                            ,new DialogHelper.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()){
                                        case R.id.btn_2:
                                            // btn_2 is the confirm button of the dialog and
                                            // submits mDaans.
                                            piGaiShiJuan();
                                            break;
                                        default:
                                            // Cancel discards mDaans only when isEntryShiTiDetail
                                            // is false, which toCalculateAnaserQuestion sets when
                                            // it builds defaults. The flag is then reset, so later
                                            // cancels keep mDaans until defaults are built again.
                                            if(!isEntryShiTiDetail){
                                                isEntryShiTiDetail = true;
                                                mDaans = null;
                                            }
                                            break;
                                    }
                                }
                            });
                    return;
                }

                break;
            case R.id.tv_knowledge:

                // Toggles the knowledge-point block, with the down arrow while it is open and the
                // up arrow while it is closed.
                if (!knowLedgeSwitch){
                    knowLedgeSwitch = true;
                    tv_knowledge.setCompoundDrawables(null,null,drawableknowledown,null);
                    ll_knowledge.setVisibility(View.VISIBLE);
                }else{
                    knowLedgeSwitch= false;
                    tv_knowledge.setCompoundDrawables(null,null,drawableknowleup,null);
                    ll_knowledge.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_image:
                //查看封面大图
                if(!TextUtils.isEmpty(fengMian)){
                    if(fengMianLoadSucceed) {
                        Intent intent = new Intent();
                        ArrayList<String> imgsUrl = new ArrayList<>();
                        imgsUrl.add(fengMian);
                        intent.putStringArrayListExtra("yueKeTuPianList", imgsUrl);
                        intent.putExtra("photoNum", "0");
                        intent.setClass(getActivity_(), XiangCeActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context
                        // resolved by getActivity_ is not the one on screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity_().startActivity(intent);
                    }
                }

                break;
            case R.id.tv_readall:
                // Opens the browse record for woDeZiYuanId, which is set when data is bound, only
                // while error is false.
                if(error == false) {
                    Intent intent = new Intent(getActivity_(), ActivityBrowseRecord.class);
                    intent.putExtra("ResId", woDeZiYuanId);
                    startActivity(intent);
                }

                break;
            case R.id.tv_to_Update:
                upDateResource();
                break;

        }

    }


    /**
     * Creates AsyModel lazily, as btn_commit does. shiChangZiYuanId is only set when the result
     * flagged an update, which is also the only time the update bar is shown.
     */
    private void upDateResource(){
        if(asyModel==null){
            asyModel=new AsyModel();
        }
        progressbar.setVisibility(View.VISIBLE);
        asyModel.gengXinWoDeZiYuan(woDeZiYuanId,shiChangZiYuanId,this);
    }

    /*
    *评改老悦卷弹框展示详情
    * **/
    private void setDaiPiGaiDialogDetail(MyResc myResc){


        DialogHelper.showLaoYueJuan(getActivity(), myResc.getShiYongRenTouXiang(), myResc.getShiYongRenNiCheng(), onClickListener,true).show();



    }

    /**
     * Handles the sender dialog. Here asyModel is non-null, because the dialog only opens after
     * btn_commit has created it.
     */
    DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_2://评改布局
                    if (!TextUtils.isEmpty(faSongZheId)){
                        // Sends the resource to the sender found by the lookup; the reply comes
                        // back in sendMessageSuccess or sendMessageSFail. An empty faSongZheId
                        // sends nothing.
                        asyModel.appFaSongWoDeZiYuanTwo(myResc.getWoDeZiYuanId(),faSongZheId,"",null,null,0,ActivityShiJuan_Fragment4_DaiPiGai.this);
                    }
                    break;

                case R.id.tv_other_read_method://其他方式阅卷

                    otherReadWay();

                    break;
            }
        }
    };

    /**
     * Sets the status to 1 on this fragment's own myResc before passing it, so the change also
     * remains on the object held here.
     */
    private void otherReadWay(){
        myResc.setShiJuanDaTiZhuangTai(1);
        Intent i = new Intent(getActivity(), Activity_ReadPaper_Select.class).putExtra("myRes", myResc);
        startActivity(i);
    }

    /**
     * 清空试卷（清空标志为2）
     */
    private void qingKongShiJuan() {
        RequestParams params = new RequestParams();
        params.put("woDeZiYuanId", woDeZiYuanId);
        params.put("qingKongBiaoZhi", 2);

        NetUtils.doPost(CommLinUtils.qingKongZuoDaYuPiGai, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onOk(String json) {

                CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                // On code "1" the host is told to switch paper view through switchPaper3; the
                // server message is shown whether or not the call succeeded.
                if (mCodeAndMsgBean.getCode().equals("1")) {
                    if (notifySwitchPaperListener != null) {
                        notifySwitchPaperListener.switchPaper3(woDeZiYuanId);
                    }
                }
                showToast(mCodeAndMsgBean.getMessage());
            }

            @Override
            public void onFail(String json, Throwable error) {
                showToast("失败");

            }

        });
    }
    //计算学生是否做题
    private boolean toCalculateAnaserQuestion() {
        boolean isdo = false;
        if(mShiJuanTiMuListDetail != null ){
                if(mDaans == null ) {
                    mDaans = new ArrayList<DatiXiangqingInfo>();
                    // Marks mDaans as defaults so a cancelled confirmation in onClick throws them
                    // away.
                    isEntryShiTiDetail = false;
                    for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
                        for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuListDetail.getXuanXiang()) {
                            DatiXiangqingInfo daan = new DatiXiangqingInfo();
                            daan.setType(shiJuanTiMuInfo.getType());
                            daan.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                            if (shiJuanTiMuInfo.getType() == 0 || shiJuanTiMuInfo.getType() == 1) {
                                daan.setShiTiDeFne(shiJuanTiMuInfo.getShiTiDeFen());
                            } else {
                                daan.setShiTiDeFne(0.0);
                            }
                            mDaans.add(daan);
                        }
                    }
                }
            isdo = false;
        }else{
            isdo = true;
        }
        return isdo;
    }

    //提交批改结果
    private void piGaiShiJuan() {
        dialogHelperProgress.showProgress();
        mIShiJuanPresenter.shiTiHuoShiJuanPiGaiWanCheng(woDeZiYuanId,shiJuanId,mDaans,4);
    }
    /*
     * 获取试卷的信息
     * */
    public  String shiJuanId="";
    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult result) {

        try {
            progressbar.setVisibility(View.GONE);
            // Scan mode keeps the commit button hidden, as onCreateView set it.
            if(!isScanYueJuan)
                btn_commit.setVisibility(View.VISIBLE);
            // Applies the current mode to btn_pigai and the commit label, replacing the label
            // initView set.
            switchModePiGai();
            String code = result.getCode();
            if (code.equals("1")) {
                if (!ListUtils.isEmpty(result.getList())) {
                    final ResourceDetailfoJiaoAnInfo listinfo = result.getList().get(0);
                    woDeZiYuanId = listinfo.getWoDeZiYuanId();
                    // The update bar appears only when the server flag is "1" and the screen is
                    // not in scan mode.
                    if(result.getShiFouXuYaoGengXin()!=null) {
                        if (result.getShiFouXuYaoGengXin().equals("1")) {
                            if(!isScanYueJuan) {
                                shiChangZiYuanId = result.getShiChangZiYuanId();
                                rl_res_update.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if(ActivityShiJuan_Fragment4_DaiPiGai.this!=null) {
                        // Status 0 hands control to the host through daSanZhuangTai and skips
                        // binding. A null status throws, and the catch below handles it.
                        if (listinfo.getShiJuanDaSanZhuangTai().intValue() == 0) {
                            getActivity_().runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    notifySwitchPaperListener.daSanZhuangTai(woDeZiYuanId);
                                }
                            });
                        } else {
                            bindDataToView(result);
                            // The reader list is refilled and given a new grid adapter on every
                            // bind.
                            haoYouYiDuJiLuList.clear();
                            if (!ListUtils.isEmpty(result.getHaoYouYiDuJiLuList())) {
                                haoYouYiDuJiLuList.addAll(result.getHaoYouYiDuJiLuList());
                            }
                            haoYouYiDuJiLuAdapter = new MyGradViewAdapter(haoYouYiDuJiLuList, getActivity_());
                            gradview1.setAdapter(haoYouYiDuJiLuAdapter);
                        }
                    }
                }
            } else {
                showToast(result.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取数据失败
     */
    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(String error) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void baoCunShiTiZuoDaResult(String result) {

    }

    @Override
    public void baoCunShiTiZuoDaError(String error) {
        progressbar.setVisibility(View.GONE);

    }

    /*
     * 保存试卷作答结果
     * */
    @Override
    public void baoCunShiJuanZuoDaResult(String result) {

    }

    @Override
    public void baoCunShiJuanTiZuoDaError(String error) {

    }

    @Override
    public void baoCunShiJuanTiZuoDaError() {

    }

    /**
     * Code "1" tells the host to switch view through switchPaper2 and posts RefreshShijuan(true)
     * on the default EventBus for any subscribers; the server message is shown in both cases.
     */
    @Override
    public void shiTiHuoShiJuanPiGaiResutl(String result) {
        dialogHelperProgress.dismissProgressDialog();
        BaseInfo baseInfo = GsonUtils.json2Bean(result.toString(), BaseInfo.class);
        showToast(baseInfo.getMessage());
        if(baseInfo.getCode().equals("1")){
            notifySwitchPaperListener.switchPaper2(woDeZiYuanId);
            EventBus.getDefault().post(new RefreshShijuan(true));
        }
    }

    /**
     * Dismisses the submission progress and shows a fixed failure toast.
     */
    @Override
    public void shiTiHuoShiJuanPiGaiError() {
        dialogHelperProgress.dismissProgressDialog();
        showToast("批阅失败");
    }

    boolean error;

    /**
     * Fills the header from the first list entry, installs the block adapter, and marks each item
     * as right or answered from the stored answers.
     */
    private void bindDataToView(final ResourceDetailfoJiaoAnResult result) {

        //注意判断 这里的资源是不是列表
        if (!ListUtils.isEmpty(result.getList())) {
            //获取数据的集合
            final ResourceDetailfoJiaoAnInfo jiaoAnInfo = result.getList().get(0);
            /**
             * 知识点
             */
            if (!TextUtils.isEmpty(jiaoAnInfo.getZhiShiDianMingChengs())){
                tv_knowledge.setVisibility(View.VISIBLE);
                // Knowledge points arrive as one comma-separated string; for example "a,b" becomes
                // two tags.
                String[] tags = jiaoAnInfo.getZhiShiDianMingChengs().split(",");
                tag_groups.setTags(tags);
            }
            fengMian = jiaoAnInfo.getZiYuanTuPian();
            ImageLoader.ImageListener imageListener;
            imageListener = new ImageLoader.ImageListener() {
                public void onErrorResponse(VolleyError error) {
                    fengMianLoadSucceed = false;
                }

                // Volley's ImageLoader can report a null bitmap, for example on an immediate cache
                // miss, so a null bitmap counts as not loaded.
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    //返回的图片为空时视为加载失败
                    if (response.getBitmap() != null) {
                        fengMianLoadSucceed = true;
                    }else{
                        fengMianLoadSucceed = false;
                    }
                }
            };

            //加载标题，为空时置空
            if (!TextUtils.isEmpty(jiaoAnInfo.getBiaoTi())) {
                tv_title.setText(Html.fromHtml(jiaoAnInfo.getBiaoTi()));
            } else {
                tv_title.setText("");
            }
            //设置时间
            tv_time.setText(DateTimeFormatUtil.getDefault(jiaoAnInfo.getChuangJianShiJian()));
            //分别加载 学段 年级 学科 类型
            tv_xueduan.setText("" + Dictionary.XueDuan(jiaoAnInfo.getXueDuan()));
            tv_nianduan.setText("" + Dictionary.NianJi(jiaoAnInfo.getNianJi()));
            tv_xueke.setText("" + Dictionary.XueKe(jiaoAnInfo.getXueKe()));
            tv_leixing.setText("试卷");

            tv_laiyuan.setText("来源 : " + jiaoAnInfo.getZiYuanLaiYuan());
            // Only the two source values compared here get a click handler. It shows a toast when
            // the resource is delisted, or when it is not delisted but has no market id.
            if (jiaoAnInfo.getZiYuanLaiYuan().equals("获取")||jiaoAnInfo.getZiYuanLaiYuan().equals("市场")){
                tv_laiyuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(jiaoAnInfo.getShiFouXiaJia() == 0){
                            if (result.getShiChangZiYuanId() == null){
                                showToast("资源不存在");
                            }
                        }else{
                            showToast("该资源已下架");
                        }

                    }
                });
            }
            //设置浏览数
            tv_liulanshu.setText("\u9605\u8bfb:" + jiaoAnInfo.getLiuLanRenShu() + "/" + jiaoAnInfo.getFaSongRenShu());
            // Hides the reader block when nothing was sent; a null count leaves it as it is.
            if (jiaoAnInfo.getFaSongRenShu()!= null&&jiaoAnInfo.getFaSongRenShu().intValue() == 0){
                ll_scan.setVisibility(View.GONE);
            }
            if (jiaoAnInfo.getFaSongRenShu()!= null&&jiaoAnInfo.getFaSongRenShu().intValue() == 0){
                ll_scan.setVisibility(View.GONE);
            }
            //简介为空时置空
            if (!TextUtils.isEmpty(jiaoAnInfo.getMiaoShu())) {
                tv_neirong.setText(Html.fromHtml(jiaoAnInfo.getMiaoShu()));
            } else {
                tv_neirong.setText("");
            }

            //为标签显示赋值
            String[] tags = new String[jiaoAnInfo.getSuoShuBiaoQianList().size()];
            for (int i = 0; i < jiaoAnInfo.getSuoShuBiaoQianList().size(); i++) {
                tags[i] = jiaoAnInfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
            }
            tag_group.setTags(tags);

            if (result.getList() != null) {
                // The answerer's name and time are shown only when both are present.
                if(jiaoAnInfo.getShiJuanZuoDaRenName()!=null&&jiaoAnInfo.getShiJuanZuoDaShiJian() !=null){
                    tv_respondents.setText(getResources().getString(R.string.datiren)+jiaoAnInfo.getShiJuanZuoDaRenName());
                    tv_respondents_time.setText(DateTimeFormatUtil.getDefault(jiaoAnInfo.getShiJuanZuoDaShiJian()));
                }

                shiJuanId = jiaoAnInfo.getZiYuanId();
            }

            //学生做题时， 获取的试题信息集合
            if (result.getShiJuanList() != null) {
                mShiJuanTiMuList = result.getShiJuanList();
                mShiJuanTiMuListDetail = result.getShiJuanList().getList();
                // Block totals are computed before the adapter is created, so they are ready when
                // the blocks are drawn.
                initBlockScore(mShiJuanTiMuListDetail);
                mXuanxiangAdapter = new DatikaAdapter(getActivity_(), mShiJuanTiMuListDetail,1);
                // 设置选项卡中的点击事件
                mXuanxiangAdapter.setOnButtonClickListener(this);
                mListView.setAdapter(mXuanxiangAdapter);

            }

            // A null block list is swapped for an empty list so the loop is skipped.
            for(ShiJuanTiMuListDetail shiJuanTiMuListDetail:mShiJuanTiMuListDetail != null ? mShiJuanTiMuListDetail : new ArrayList<ShiJuanTiMuListDetail>()){
                for(ShiJuanTiMuInfo shiJuanTiMuInfo:shiJuanTiMuListDetail.getXuanXiang()){
                    if (shiJuanTiMuInfo.getType() == 0 ||shiJuanTiMuInfo.getType() == 1) {
                        if (shiJuanTiMuInfo.getShiTiZuoDaNeiRong() != null) {
                            // Exact string comparison: "A" against "A" marks the item right, while
                            // "AB" against "BA" marks it wrong. An item with no stored answer is
                            // marked wrong.
                            if (shiJuanTiMuInfo.getAnswers().equals(shiJuanTiMuInfo.getShiTiZuoDaNeiRong())) {
                                shiJuanTiMuInfo.setIsRight(true);
                            }else{
                                shiJuanTiMuInfo.setIsRight(false);
                            }
                        } else {
                            shiJuanTiMuInfo.setIsRight(false);
                        }
                    }else{
                        // Other types count as answered when any of the image, voice or text
                        // answers is non-empty.
                        if(TextUtils.isEmpty(shiJuanTiMuInfo.getShiTiZuoDaTuPian())
                                && TextUtils.isEmpty(shiJuanTiMuInfo.getShiTiZuoDaYuYin())
                                && TextUtils.isEmpty(shiJuanTiMuInfo.getShiTiZuoDaNeiRong())){
                            shiJuanTiMuInfo.setIsZuoDaGuo(false);
                        }else{
                            shiJuanTiMuInfo.setIsZuoDaGuo(true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets each block's total to the sum of its items' ShiTiDeFen; for example 2.0, 3.0 and 5.0
     * give 10.0, and an empty block gets 0.
     */
    private void initBlockScore( List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail) {

        for(ShiJuanTiMuListDetail shiJuanTiMuListDetail:mShiJuanTiMuListDetail){
            int j = shiJuanTiMuListDetail.getXuanXiang().size();
            double blockScore = 0;
            for(int i = 0;i<j;i++){
                blockScore += shiJuanTiMuListDetail.getXuanXiang().get(i).getShiTiDeFen();
            }
            shiJuanTiMuListDetail.setPaperBlocksScore(blockScore);
        }

    }

    @Override
    public void onButtonClicked(int totalPosition) {

    }

    boolean isEntryShiTiDetail = true;
    @Override
    public void onButtonClicked(int positionOfListView, int positionOnGridView, int totalPosition) {
        int current = totalPosition;
        startActivityForResult(
                new Intent(getActivity_(), ShijuanDatiActivity.class).putExtra("ShiJuanTiMuList", mShiJuanTiMuList)
                        .putExtra("Current", current).putExtra("DaAn", mDaans).putExtra("isChangeMode", isChangeMode).putExtra("shiJuanDaTiZhuangTai",1).putStringArrayListExtra("yingChangBiaoZhi",hidList),1000);
    }
    //退出
    public void onBackPressed(){
        getActivity_().finish();
    }
    // 切换显示
    @Override
    public void switcherMode(boolean isChangeMode) {
        this.isChangeMode = isChangeMode;
        switchModePiGai();
    }
    //清空试卷
    @Override
    public void clearPaper(int mode) {

        // Clears the paper only after the confirm button (btn_2); any other button does nothing.
        dialogHelper.showComfirm(getActivity_(), "", getResources().getString(R.string.sure_clear)
                , getResources().getString(R.string.cancel)
                , getResources().getString(R.string.sure)
                , new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_2:
                                qingKongShiJuan();
                                break;
                            default:


                                break;
                        }
                    }
                });
    }

    @Override
    public void hindAnswer() {
        Intent intent = new Intent(getActivity(),Activity_Select_Hind.class);
        intent.putExtra("daAnHind",daAnHind);
        intent.putExtra("zuoDaHind",zuoDaHind);
        intent.putExtra("piGaiHind",piGaiHind);
        startActivityForResult(intent, 125);
    }

    /**
     * false means collapsed; each tap on tv_knowledge flips it.
     */
    private boolean knowLedgeSwitch = false;
    /**
     * Change mode shows btn_pigai and labels btn_commit reward_read_paper, which sends commit
     * clicks to the reward screen. Otherwise btn_pigai is hidden and the let_teacher_read_paper
     * label selects the sender lookup.
     */
    public void switchModePiGai(){
        if (isChangeMode) {
            btn_pigai.setVisibility(View.VISIBLE);
            btn_commit.setText(getActivity_().getResources().getString(R.string.reward_read_paper));
        } else {
            btn_pigai.setVisibility(View.GONE);
            btn_commit.setText(getActivity_().getResources().getString(R.string.let_teacher_read_paper));
        }
    }


    public void clearSuccess(JSONObject jsonObject) {

    }

    private BaseInfo getResultInfo(String json) {
        return GsonUtils.json2Bean(json, BaseInfo.class);
    }
    /**
     * Builds a text chat message whose body is the resource title and copies each non-null field
     * of myResc as a string attribute. It sends the message asynchronously and returns it at once,
     * before delivery.
     */
    public EMMessage sendMyMsgFriends(
            MyResc myResc, String yongHuId,
             String token){
        //创建一条文本消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        //设置消息body
        TextMessageBody txtBody = new TextMessageBody(myResc.getZiYuanBiaoTi());
        message.addBody(txtBody);
        //设置扩展属性
        if (myResc.getJiaGe() != null) {
            message.setAttribute("jiaGe", myResc.getJiaGe() + "");
        }
        if (myResc.getMiaoShu() != null) {
            message.setAttribute("miaoShu", myResc.getMiaoShu() + "");
        }
        if (myResc.getNianJi() != null) {
            message.setAttribute("nianJi", myResc.getNianJi() + "");
        }
        if (myResc.getSize() != null) {
            message.setAttribute("size", myResc.getSize() + "");
        }
        if (myResc.getTuoZhanMing() != null) {
            message.setAttribute("tuoZhanMing", myResc.getTuoZhanMing() + "");
        }
        if (myResc.getWoDeZiYuanId() != null) {
            message.setAttribute("woDeZiYuanId", myResc.getWoDeZiYuanId() + "");
        }
        if (myResc.getWoDeZiYuanIdNew() != null) {
            message.setAttribute("woDeZiYuanIdNew", myResc.getWoDeZiYuanIdNew() + "");
        }
        if (myResc.getXueDuan() != null) {
            message.setAttribute("xueDuan", myResc.getXueDuan() + "");
        }
        if (myResc.getXueKe() != null) {
            message.setAttribute("xueKe", myResc.getXueKe() + "");
        }
        if (myResc.getZhangTai() != null) {
            message.setAttribute("zhangTai", myResc.getZhangTai() + "");
        }
        if (myResc.getZiYuanLeiXing() != null) {
            message.setAttribute("ziYuanLeiXing", myResc.getZiYuanLeiXing() + "");
        }
        if (myResc.getZiYuanBiaoTi() != null) {
            message.setAttribute("ziYuanBiaoTi", myResc.getZiYuanBiaoTi() + "");
        }
        if (myResc.getZiYuanTuPianUrl() != null) {
            message.setAttribute("ziYuanTuPianUrl", myResc.getZiYuanTuPianUrl() + "");
        }
        if (myResc.getShiJuanDaTiZhuangTai() != null) {
            // The status attribute is always written as "1" whenever a status is set, whatever its
            // value.
            message.setAttribute("shiJuanDaTiZhuangTai", "1");
        }
        //设置接收人
        message.setReceipt(yongHuId);
        // The send callbacks are empty, so the user gets no report of delivery success or failure
        // from here.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {

            }

        });
        return message;
    }

    /**
     * 获取试卷发送人的接口
     * @param jsonObject
     */
    @Override
    public void huoQuShiJuanFaSongRenSuccess(String jsonObject) {
        HuoQuShiJuanFaSongEntity huoQuShiJuanFaSongEntity = GsonUtils.json2Bean(jsonObject, HuoQuShiJuanFaSongEntity.class);
        if (huoQuShiJuanFaSongEntity.getCode().equals("1")){
            if (huoQuShiJuanFaSongEntity.getIsHuoQu() == 0) {//获取到了进行dialog展示
                myResc.setShiYongRenId(huoQuShiJuanFaSongEntity.getFaSongZheYongHuId());
                myResc.setShiYongRenNiCheng(huoQuShiJuanFaSongEntity.getFaSongZheYongHuNiCheng());
                myResc.setShiYongRenTouXiang(huoQuShiJuanFaSongEntity.getFaSongZheYongHuTouXiang());
                faSongZheId = huoQuShiJuanFaSongEntity.getFaSongZheYongHuId();
                setDaiPiGaiDialogDetail(myResc);
            }else {
                // Concatenating with "" always yields non-empty text, so this branch depends only
                // on ShowFlag being 1.
                if (!TextUtils.isEmpty(""+huoQuShiJuanFaSongEntity.getShowFlag())&&huoQuShiJuanFaSongEntity.getShowFlag() == 1){//获取到了进行dialog展示
                    myResc.setShiYongRenId(huoQuShiJuanFaSongEntity.getFaSongZheYongHuId());
                    myResc.setShiYongRenNiCheng(huoQuShiJuanFaSongEntity.getFaSongZheYongHuNiCheng());
                    myResc.setShiYongRenTouXiang(huoQuShiJuanFaSongEntity.getFaSongZheYongHuTouXiang());
                    faSongZheId = huoQuShiJuanFaSongEntity.getFaSongZheYongHuId();
                    setDaiPiGaiDialogDetail(myResc);
                }else {
                    otherReadWay();
                }
            }
        }else{
            Toast.makeText(getActivity(), "获取试卷发送人失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void huoQuShiJuanFaSongRenFail() {
        Toast.makeText(getActivity(), "获取试卷发送人失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Backing list of the reader grid adapter, refilled in place on each bind.
     */
    private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();

    /**
     * Cover image URL from ZiYuanTuPian; the cover click and clearMemery use it.
     */
    String fengMian;
    public ResourceDetailfoJiaoAnResult data = null;
    private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
    MyGradViewAdapter haoYouYiDuJiLuAdapter;

    /**
     * Created in an instance initializer and bound to the looper of the thread that builds the
     * fragment; onDestroyView clears it and sets it to null.
     */
    Handler mHandler ;
    {
        mHandler = new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == PROGRESS_SHOW) {
                    downloadProgress.showProgress();
                }else if (msg.what == PROGRESS_HIDE) {
                    // The progress is reset to 0 on hide so the next show starts from zero.
                    downloadProgress.dismiss();
                    downloadProgress.setProgress(0);
                }else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                    downloadProgress.setProgress(msg.arg1);
                }else if (msg.what == SEND_MESSAGE_SUCCESS) {
                    Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                }else if (msg.what == SEND_MESSAGE_FAIL) {
                    Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    LinearLayout ll_scan;
    private String shiChangZiYuanId;

    MyResc myResc;
    private String woDeZiYuanId;
    private String faSongZheId="";
    private ArrayList<MyResc> myResrcess;
    /**
     * Reply to appFaSongWoDeZiYuanTwo. On code "1" the list is parsed into MyResc objects, the
     * first one is sent as a chat message and the host activity finishes. An empty list does
     * nothing.
     */
    @Override
    public void sendMessageSuccess(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String code = jsonObject.optString("code");
            if (code.equals("1")) {
                JSONArray json = new JSONArray(jsonObject.optString("list").toString());
                myResrcess = new ArrayList<>();
                for (int i = 0; i < json.length(); i++) {
                    MyResc myResc = new MyResc();
                    JSONObject obj = (JSONObject) json.get(i);
                    // optString returns "null" for a JSON null, so that text is mapped explicitly
                    // to 0 for these three fields.
                    if (obj.optString("xueDuan").equalsIgnoreCase("null")) {
                        myResc.setXueDuan(0);
                    } else {
                        myResc.setXueDuan(obj.optInt("xueDuan"));
                    }
                    if (obj.optString("nianJi").equalsIgnoreCase("null")) {
                        myResc.setNianJi(0);
                    } else {
                        myResc.setNianJi(obj.optInt("nianJi"));
                    }
                    if (obj.optString("xueKe").equalsIgnoreCase("null")) {
                        myResc.setXueKe(0);
                    } else {
                        myResc.setXueKe(obj.optInt("xueKe"));
                    }
                    // optDouble returns NaN for a missing key, and the cast keeps it as a float
                    // NaN.
                    myResc.setJiaGe((float) obj.optDouble("jiaGe"));
                    myResc.setMiaoShu(obj.optString("miaoShu"));
                    myResc.setShiJuanDaTiZhuangTai(obj.optInt("shiJuanDaTiZhuangTai"));
                    myResc.setQunId(obj.optString("qunId"));
                    myResc.setZhangTai(obj.optInt("zhangTai"));
                    myResc.setFaSongLeiXing(obj.optInt("faSongLeiXing"));
                    myResc.setToken(obj.optString("token"));
                    myResc.setSize((float) obj.optDouble("size"));
                    myResc.setZiYuanTuPianUrl(obj.optString("ziYuanTuPianUrl"));
                    myResc.setTuoZhanMing(obj.optString("tuoZhanMing"));
                    myResc.setZiYuanLeiXing(obj.optInt("ziYuanLeiXing"));
                    myResc.setWoDeZiYuanId(obj.optString("woDeZiYuanId"));
                    myResc.setWoDeZiYuanIdNew(obj.optString("woDeZiYuanIdNew"));
                    myResc.setZiYuanBiaoTi(obj.optString("ziYuanBiaoTi"));
                    // The receiver id is read from the jieShouYongHuMing field of each entry.
                    myResc.setJieShouYongHuId(obj.optString("jieShouYongHuMing"));
                    myResrcess.add(myResc);
                }
                if(myResrcess!=null&&myResrcess.size()>0){
                    // Only the first entry is sent, with an empty token; the activity is finished
                    // right after the asynchronous send starts.
                    sendMyMsgFriends(myResrcess.get(0),myResrcess.get(0).getJieShouYongHuId(),"");
                    getActivity().finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessageSFail() {
        // Only a toast; the screen stays open so the user can retry.
        Toast.makeText(getActivity(), "发送消息失败", Toast.LENGTH_SHORT).show();
    }
}
