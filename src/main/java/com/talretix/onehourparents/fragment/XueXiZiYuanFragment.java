/*
 * Shows the user's learning resources as a paged list, ten items per request, filtered by four
 * dropdowns that share a single popup list. It also opens a resource, or downloads it first, when
 * its row is tapped. loadData runs init once, after onCreateView has bound the views; init sets up
 * the list, the option lists and the tags, then asks for page 1. Filter choices, pull-to-refresh
 * and the reset event all reload page 1 through initZiYuanData, while load-more increments
 * dangQianYeMa and appends. Rows of types 1 and 7 fetch a detail record and then open a document
 * viewer, an image pager or a file downloaded by DownloadTask, with progress shown through
 * mHandler.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_SeleTag;
import com.talretix.onehourparents.activity.Activity_SelectedContacts;
import com.talretix.onehourparents.activity.Activity_ShowVideo;
import com.talretix.onehourparents.activity.BaiDuDocShowActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.adapter.JingXuanPopLeiXingAdapter;
import com.talretix.onehourparents.bean.BaseDataResult;
import com.talretix.onehourparents.bean.JingXuanPaiXuBean;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.MyResourceEvent;
import com.talretix.onehourparents.bean.MyResourceResult;
import com.talretix.onehourparents.bean.MyTags;
import com.talretix.onehourparents.bean.MyTagsInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.bean.SubjectBean;
import com.talretix.onehourparents.download.DownLoadListener;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.event.TagEvent;
import com.talretix.onehourparents.event.XueXiEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.ExtractFile;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.FileUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.PopupWindowUtils;
import com.talretix.onehourparents.view.PtrHeaderView;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.ImagePagerActivity;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XueXiZiYuanFragment extends BaseLazyFragment implements DialogHelper.OnClickListener  {

    private static final String TAG = "XueXiZiYuanFragment";
    /**
     * Backing list of the single popup adapter. changeList refills it with the beans of whichever
     * filter was tapped, so a position clicked in the popup indexes this copy. Setting isChecked
     * on its items also changes the same bean objects in the filter's own list.
     */
    private ArrayList<JingXuanPaiXuBean> mZiYuanList = new ArrayList<>();
    private ListView mLaiYuanLv;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<JingXuanPaiXuBean> mLaiYuanList;
    private JingXuanPopLeiXingAdapter mLaiYuanAdapter;
    /**
     * Text view of the filter whose popup is open, set by changeList and written by the popup's
     * item click; it stays null until a filter is first tapped.
     */
    private TextView tvZiYuan;
    private PopupWindow mLaiYuanPop;
    private ArrayList<JingXuanPaiXuBean> mXueKeList;
    private ArrayList<JingXuanPaiXuBean> mLeiXingList;
    private ArrayList<JingXuanPaiXuBean> mBiaoQianList;
    private List<MyTagsInfo> tags;
    private List<SubjectBean.DataBean.SubListBean> mSubList;
    /**
     * Query values that initZiYuanData sends; 0 leaves the parameter out. ziYuanLaiYuan is the
     * list position, which equals the bean type because mLaiYuanList types run 0 to 3 in order.
     * xueKe and ZiYuanLeiXing hold the chosen bean's type instead.
     */
    private int xueKe, ziYuanLaiYuan, ZiYuanLeiXing;// 记录当前点击id
    private ArrayList<String> subjectNames = new ArrayList<>();

    /**
     * Set from the detail response before broswer runs. When true, the downloaded file is treated
     * as an archive that is extracted into Constant.filePath/<title>, and that folder is then
     * searched for index.html.
     */
    private boolean isH5ZipH5BiaoZhi=false;
    boolean error;
    /**
     * Last chosen position in each filter list, read by getLastIndex to uncheck the old choice;
     * all four start at 0.
     */
    private int indexLaiyuan = 0, indexXueke = 0, indexLeixing = 0, indexBiaoqian = 0;
    /**
     * An empty string means no tag filter; the synthetic first tag entry also carries an empty id.
     */
    private String BiaoQianId="";
    /**
     * helper shows the long-press action menu; dialogHelper shows the delete confirmation.
     */
    private DialogHelper helper;
    /**
     * The row most recently long-pressed; the action menu and deletRes act on it.
     */
    public MyResc myResc;
    private DialogHelper dialogHelper;
    /**
     * Placeholder icons indexed by resource type minus one, so a row's type must be 1 to 7; for
     * example type 2 uses index 1.
     */
    private int[] img = new int[]{
            R.drawable.icon_jiaoan,
            R.drawable.icon_shiping,
            R.drawable.icon_shiti,
            R.drawable.icon_shijuan,
            R.drawable.icon_xuexidang,
            R.drawable.icon_yuejuan,
            R.drawable.icon_kejian,};
    /**
     * Refreshed on every scroll; pull-to-refresh may start only while this is true or the empty
     * view is showing.
     */
    private boolean isTop=false;
    /**
     * Once a TagEvent sets this, initTags stops rebuilding the popup; nothing in this class sets
     * it back to false.
     */
    boolean isRefreshTag = false;
    /**
     * Decides whether a response appends to the list or replaces it, and whether a failure ends a
     * load-more or a refresh.
     */
    private boolean isLoadMore = false;//是否处于加载更多状态 默认不处于 false
    private int dangQianYeMa = 1;//当前页码 默认是第一页
    private ArrayList<MyResc> xueXiList = new ArrayList<>();
    /**
     * The list the adapter displays. A successful page-1 response replaces this reference with the
     * response's own list, so later appends, removals and clears act on that list, which therefore
     * has to be mutable.
     */
    private List<MyResc> myResces;
    private CommonRyAdapter mXxAdapter;
    // 筛选栏 4个 来源 学科 类型 标签
    @BindView(R.id.zy_laiyuan_text)
    TextView mZyLaiyuanText;
    @BindView(R.id.zy_laiyuan_arrow)
    ImageView mZyLaiyuanArrow;
    @BindView(R.id.zy_laiyuan_layout)
    LinearLayout mZyLaiyuanLayout;
    @BindView(R.id.zy_xueke_text)
    TextView mZyXuekeText;
    @BindView(R.id.zy_xueke_arrow)
    ImageView mZyXuekeArrow;
    @BindView(R.id.zy_xueke_layout)
    LinearLayout mZyXuekeLayout;
    @BindView(R.id.zy_leixing_text)
    TextView mZyLeixingText;
    @BindView(R.id.zy_leixing_arrow)
    ImageView mZyLeixingArrow;
    @BindView(R.id.zy_leixing_layout)
    LinearLayout mZyLeixingLayout;
    @BindView(R.id.zy_biaoqian_text)
    TextView mZyBiaoqianText;
    @BindView(R.id.zy_biaoqian_arrow)
    ImageView mZyBiaoqianArrow;
    @BindView(R.id.zy_biaoqian_layout)
    LinearLayout mZyBiaoqianLayout;
    @BindView(R.id.ll_sx_container)
    LinearLayout mLlSxContainer;
    @BindView(R.id.xxzy_recyclerview)
    XRecyclerView mXxzyRecyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout emptyView;
    @BindView(R.id.ptr_ziyuan)
    PtrFrameLayout ptrZiYuan;

    /**
     * What codes the download progress dialog understands, posted to mHandler.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    DialogHelper downloadProgress;
    /**
     * Target path of the current broswer call, read again in onDone when the download finishes.
     */
    private String mFilepath;

    //下载进度对话框的显示、更新与隐藏
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages come from DownloadTask's listener, which may run on the download thread.
            // Posting them here moves dialog changes onto the looper of the thread that
            // constructed the fragment.
            if (msg.what == PROGRESS_SHOW) {
                downloadProgress.showProgress();

            } else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                // Resetting to 0 makes the next download start from an empty bar.
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                // arg1 carries the percentage sent by onPercentUpdate.
                downloadProgress.setProgress(msg.arg1);
            }
        }
    };
    /**
     * Tasks started by download, kept so onDestroyView can cancel them.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();
    public String openZipOrRarPath = "";
    /**
     * Detail record of the last type 1 or 7 row tapped; broswer and the download's onDone read it.
     */
    private ResourceDetailfoJiaoAnInfo mListinfo;

    @Override
    public void loadData() {
        // isPrepared is set in onCreateView; isVisible and isFirstData come from BaseLazyFragment.
        // isFirstData makes init run at most once per instance. onCreateView also calls this
        // method, so a page that is already visible loads right away.
        if (isPrepared && isVisible && !isFirstData) {
            init();
            isFirstData = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_xuexiziyuan,container,false);
        // Views are bound before registering and loading, because init and the event handlers use
        // the bound fields.
        ButterKnife.bind(this, view);
        // Unregistered in onDestroyView, so the onEvent methods receive events only while the view
        // exists.
        EventBus.getDefault().register(this);
        isPrepared =true;
        loadData();
        return view;
    }

    private void initView() {
        mLaiYuanPop = PopupWindowUtils.setTopPopStyle(getActivity(), R.layout.jingxuan_pop_right, R.id.jx_pop_leixing_listview);
        mLaiYuanLv = (ListView) mLaiYuanPop.getContentView().findViewById(R.id.jx_pop_leixing_listview);
        mLaiYuanAdapter = new JingXuanPopLeiXingAdapter(mContext);
        // Seeds the popup with the source options so the adapter has content before any filter is
        // tapped.
        mZiYuanList.addAll(mLaiYuanList);
        mLaiYuanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the option that is already checked only closes the popup and sends no
                // request.
                if (mZiYuanList.get(position).isChecked) {
                    //点击的是已选中的
                    mLaiYuanPop.dismiss();
                } else {
                    //点击的是未选中的
                    int state = mZiYuanList.get(position).state;
                    // The bean's state (1 source, 2 subject, 3 type, 4 tag, as set where the lists
                    // are built) selects whose saved index to uncheck.
                    int index = getLastIndex(state);
                    mZiYuanList.get(index).isChecked = false;
                    mZiYuanList.get(position).isChecked = true;

                    String name = mZiYuanList.get(position).getName();
                    // Names longer than three characters are cut to their first two plus "..", so
                    // a five-character name shows two characters and "..".
                    if (name.length() > 3) {
                        name = name.substring(0, 2) + "..";
                    }
                    tvZiYuan.setText(name);

                    // The saved index and the query value must be updated before initZiYuanData
                    // below reads them.
                    setLastIndex(state, position);

                    mLaiYuanAdapter.notifyDataSetChanged();
                    // Clearing the list, resetting to page 1 and leaving load-more mode make the
                    // reload replace the rows instead of appending to them.
                    myResces.clear();
                    dangQianYeMa = 1;
                    isLoadMore = false;
                    initZiYuanData();
                    mLaiYuanPop.dismiss();
                }

            }
        });
        mLaiYuanAdapter.setList(mZiYuanList);
        mLaiYuanLv.setAdapter(mLaiYuanAdapter);
        mLaiYuanPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup, however it closes, removes the highlight from all four
                // filters.
                changeLayoutColor(false, false, false, false);
            }
        });
    }

    private int getLastIndex(int state) {
        // Any state other than 1, 2 or 3 falls through to the tag index.
        return state == 1 ? indexLaiyuan : state == 2 ? indexXueke : state == 3 ? indexLeixing : indexBiaoqian;
    }

    /**
     * Stores the chosen position and turns it into that filter's query value. Source uses the
     * position itself, subject and type use the bean's type, and tag uses the id at the same
     * position in tags. That works because initTags builds mBiaoQianList from tags position for
     * position.
     */
    private void setLastIndex(int state, int index) {
        switch (state) {
            case 1:
                indexLaiyuan = index;
                ziYuanLaiYuan = index;
                break;
            case 2:
                indexXueke = index;
                xueKe = mXueKeList.get(index).getType();
                break;
            case 3:
                indexLeixing = index;
                ZiYuanLeiXing = mLeiXingList.get(index).getType();
                break;
            case 4:
                indexBiaoqian = index;
                // With an empty tags list the tag filter is cleared; otherwise index must be a
                // valid position in tags.
                if (tags.size() > 0) {
                    BiaoQianId = tags.get(index).getBiaoQianId();
                } else {
                    BiaoQianId = "";
                }
            default:
                break;
        }
    }

    /**
     * Requires the three lists to exist and be empty; init and the XueXiEvent reset both meet
     * that. In each bean the second argument is the query value and the fourth is the filter
     * state. Unlike source and type, no subject entry starts checked.
     */
    private void initLists() {
        mLaiYuanList.add(new JingXuanPaiXuBean("全部", 0, true, 1));
        mLaiYuanList.add(new JingXuanPaiXuBean("课表推送", 1, false, 1));
        mLaiYuanList.add(new JingXuanPaiXuBean("官方精选", 2, false, 1));
        mLaiYuanList.add(new JingXuanPaiXuBean("好友分享", 3, false, 1));
        // Subject options come from base-data JSON cached in the private "basedata" preferences,
        // taken from the first entry of its list.
        String result = getActivity().getSharedPreferences("basedata", getActivity().MODE_PRIVATE).getString("basedata", "");
        BaseDataResult basedata = GsonUtils.json2Bean(result, BaseDataResult.class);
        List<BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingListEntity> xuekelist = basedata.getList().get(0).getXueKeLeiXingList();
        for (BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingListEntity info : xuekelist) {
            JingXuanPaiXuBean bean = new JingXuanPaiXuBean(info.getXueKeLeiXingMingCheng(), info.getXueKeLeiXingValue(), false, 2);
            mXueKeList.add(bean);
        }
        // Type positions do not follow type values: choosing 教案 at position 2 stores 1, so the
        // request sends ziYuanLeiXing=1.
        mLeiXingList.add(new JingXuanPaiXuBean("全部", 0, true, 3));
        mLeiXingList.add(new JingXuanPaiXuBean("学习单", 5, false, 3));
        mLeiXingList.add(new JingXuanPaiXuBean("教案", 1, false, 3));
        mLeiXingList.add(new JingXuanPaiXuBean("视频", 2, false, 3));
        mLeiXingList.add(new JingXuanPaiXuBean("试卷", 4, false, 3));
        mLeiXingList.add(new JingXuanPaiXuBean("课件", 7, false, 3));
    }


    /**
     * Order matters here. initRy creates myResces and the adapter before any response can arrive.
     * The lists must exist before initLists fills them, and mLaiYuanList must be filled before
     * initTags' callback calls initView, which copies it into the popup.
     */
    private void init() {
        // Created first so that any later download has a dialog for mHandler to drive.
        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);
        initRy();
        tags = new ArrayList<>();
        mLaiYuanList = new ArrayList<>();
        mXueKeList = new ArrayList<>();
        mLeiXingList = new ArrayList<>();
        mBiaoQianList = new ArrayList<>();
        initPtr();
        initLists();
        initTags();
        initZiYuanData();
    }

    private void initPtr() {
        mXxzyRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a first fully visible item at position 1 counts as the top for refresh.
                isTop=mLayoutManager.findFirstCompletelyVisibleItemPosition()==1;
            }
        });

        //刷新头部 这里可以换自己的头部
        final PtrHeaderView ptrHeaderView = new PtrHeaderView(mContext);
        ptrZiYuan.setHeaderView(ptrHeaderView);
        //刷新的回调监听
        ptrZiYuan.addPtrUIHandler(ptrHeaderView);
        //刷新的各个状态的回调监听
        ptrZiYuan.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the list is at its top or the empty view is visible,
                // and the library's default check also confirms the content can be pulled down.
                return (isTop|| emptyView.getVisibility()==View.VISIBLE) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes back to page 1 but keeps the current filters.
                dangQianYeMa=1;
                isLoadMore = false;
                initZiYuanData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels running downloads and drops queued progress messages. mHandler and
        // downloadProgress then become null, and the download callbacks check mHandler, so
        // callbacks that arrive late do nothing.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        mDownloadTask.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        downloadProgress=null;
    }

    private void initTags() {
        RequestParams params = new RequestParams();
        // Tags are requested for the current user. On code "1" they are rebuilt with a synthetic
        // first entry (all_tag name, empty id) followed by the server's tags.
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
        LogUtils.d("标签详情： " + CommLinUtils.getMyTag + "?" + params.toString());
        NetUtils.doPost(CommLinUtils.getMyTag, params, new HttpCallBack() {

            @Override
            public void onOk(String json) {
                if (this == null) return;
                MyTags myTags = GsonUtils.json2Bean(json, MyTags.class);
                // Any other code shows the server's message and leaves tags and mBiaoQianList as
                // they were.
                if (myTags.getCode().equals("1")) {
                    tags.clear();
                    MyTagsInfo myTagsInfo = new MyTagsInfo();
                    myTagsInfo.setBiaoQianMing(mContext.getResources().getString(R.string.all_tag));
                    myTagsInfo.setBiaoQianId("");
                    tags.add(0, myTagsInfo);
                    tags.addAll(myTags.getList());

                    mBiaoQianList.clear();
                    for (int i = 0; i < tags.size(); i++) {
                        // Each tag bean's value is its position, and only position 0 starts
                        // checked, so tag choices resolve back through tags by index.
                        mBiaoQianList.add(new JingXuanPaiXuBean(tags.get(i).getBiaoQianMing(), i, i == 0, 4));
                    }
                    //如果是更新标签，则不初始化pop的view
                    if (!isRefreshTag) {
                        // On the first load the popup is built here, once the tags exist, instead
                        // of directly in init.
                        initView();
                    }
                } else {
                    Toast.makeText(mContext, myTags.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }
        });
    }

    private void initRy() {
        helper = new DialogHelper(mContext);
        helper.setOnClickListener(onClickListener);
        dialogHelper = new DialogHelper(mContext);
        helper.setOnClickListener(onClickListener);
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mXxzyRecyclerview.setLayoutManager(mLayoutManager);
        mXxzyRecyclerview.setHasFixedSize(true);
        mXxzyRecyclerview.setNestedScrollingEnabled(false);
        mXxzyRecyclerview.setFadingEdgeLength(0);
        // These style constants are passed through to XRecyclerView unchanged.
        mXxzyRecyclerview.setRefreshProgressStyle(22);
        mXxzyRecyclerview.setLoadingMoreProgressStyle(7);
        mXxzyRecyclerview.setArrowImageView(R.drawable.xlistview_arrow);
        mXxzyRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // XRecyclerView's own pull-to-refresh is off because the surrounding PtrFrameLayout
        // handles refresh; the list only provides load-more.
        mXxzyRecyclerview.setPullRefreshEnabled(false);
        mXxzyRecyclerview.setLoadingMoreEnabled(true);

        // Created here and handed to the adapter, so myResces and the adapter start out sharing
        // one list.
        myResces = new ArrayList<>();
        mXxAdapter = new CommonRyAdapter<MyResc>(mContext, myResces, R.layout.item_xx_recycle) {
            @Override
            public void convert(CommonRyViewHolder holder, final MyResc bean, int position) {

                String leixing = getLeiXing(bean.getZiYuanLeiXing());
                // The tag line is the grade, subject and type names joined by spaces.
                String biaoqian = Dictionary.NianJi(bean.getNianJi()) + " " + Dictionary.XueKe(bean.getXueKe()) + " " + leixing;
                holder.setText(R.id.tv_kemu, biaoqian);
                holder.setText(R.id.tv_title, bean.getZiYuanBiaoTi());
                // getZiYuanLaiYuan is parsed as an integer, so a non-numeric value throws
                // NumberFormatException during binding.
                holder.setText(R.id.tv_tuisong, getLaiYuan(Integer.valueOf(bean.getZiYuanLaiYuan())));
                holder.setText(R.id.tv_time, bean.getChuangJianShiJian());
                // Three cases for the name line: student names only; student names followed by
                // "(sharer分享)" when a sharing friend is set; or just "(sharer分享)" when there are
                // no students. With neither, the view's text is left as it was.
                if (TextUtils.isEmpty(bean.fenXiangHaoYouName) && bean.xueShengXingMings != null && bean.xueShengXingMings.size() > 0) {
                    holder.setText(R.id.tv_name, getName(bean.xueShengXingMings));
                } else if (!TextUtils.isEmpty(bean.fenXiangHaoYouName) && bean.xueShengXingMings != null && bean.xueShengXingMings.size() > 0) {
                    holder.setText(R.id.tv_name, getName(bean.xueShengXingMings) + " (" + bean.fenXiangHaoYouName + "分享)");
                } else if (!TextUtils.isEmpty(bean.fenXiangHaoYouName)) {
                    holder.setText(R.id.tv_name, "(" + bean.fenXiangHaoYouName + "分享)");
                }

                // Rows with source 2 hide the name view.
                if (Integer.valueOf(bean.getZiYuanLaiYuan()) == 2) {
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                }

                Picasso.with(mContext)
                        .load(bean.getZiYuanTuPianUrl())
                        .placeholder(img[bean.getZiYuanLeiXing() - 1])
                        .error(img[bean.getZiYuanLeiXing() - 1])
                        .into((ImageView) holder.getView(R.id.iv_leixing));
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 opens the video screen directly with the resource id and title.
                        if (bean.getZiYuanLeiXing() == 2) {
                            Intent intent = new Intent(getActivity(), Activity_ShowVideo.class);
                            intent.putExtra("woDeZiYuanId", bean.getWoDeZiYuanId() + "");
                            intent.putExtra("biaoti", bean.getZiYuanBiaoTi());
                            startActivity(intent);
                            return;
                        }
//                        1.教案 7.课件
                        if (bean.getZiYuanLeiXing() == 1 || bean.getZiYuanLeiXing() == 7) {
                            // Types 1 and 7 need a detail request before anything opens; every
                            // other type opens MyResourceDetails_New with the row bean and its
                            // position.
                            getData_kejian(bean.getWoDeZiYuanId());
                        } else {
                            Intent intent = new Intent(getActivity(), MyResourceDetails_New.class);
                            intent.putExtra("title", bean.getZiYuanBiaoTi());
                            intent.putExtra("type", bean.getZiYuanLeiXing() + "");
                            intent.putExtra("resourceId", bean.getWoDeZiYuanId() + "");
                            intent.putExtra("myResces", bean);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                });
                holder.getView(R.id.ll_item).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Records the row before showing the menu, because onClickListener and
                        // deletRes read myResc.
                        myResc = bean;
                        helper.myFloderV2();
                        return false;
                    }
                });

            }
        };
        mXxzyRecyclerview.setAdapter(mXxAdapter);
        // Shown by XRecyclerView when the adapter has no rows.
        View view = View.inflate(mContext, R.layout.include_ziyuan_empty, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_show);
        tv.setText("你暂无该筛选条件下的资源哦~");
        mXxzyRecyclerview.setEmptyView(view);
        mXxzyRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests the next page and marks the request as an append.
                dangQianYeMa++;
                isLoadMore = true;
                initZiYuanData();
            }
        });
    }

    /**
     * Each name gets a trailing space, so two students A and B give "A B ".
     */
    private String getName(List<MyResc.Student> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).studentName + " ");
        }
        return sb.toString();
    }

    private String getLeiXing(Integer i) {
        // Any type other than 1, 2, 4 or 5 is labelled 课件, including 3 and 6.
        return i == 1 ? "教案" : i == 2 ? "视频" : i == 4 ? "试卷" : i == 5 ? "学习单" : "课件";
    }

    private String getLaiYuan(int i) {
        // 1 and 2 have their own labels; every other value, 0 included, is labelled 好友分享.
        return i == 1 ? "课表推送" : i == 2 ? "官方精选" : "好友分享";
    }

    /**
     * Builds a GET for page dangQianYeMa with ten items, adds each filter only when it is set, and
     * always adds xueDuan=6. With only xueKe=3 on page 1, the request carries yongHuId,
     * dangQianYeMa=1, meiYeShuLiang=10, xueKe=3 and xueDuan=6. ziyuanUrl repeats the query only
     * for the log line.
     */
    private void initZiYuanData() {
        showProgressDialogNoCancle();

        String ziyuanUrl = CommLinUtils.URL_GETXUEXIZIYUAN + "?yongHuId=" + application.parentInfo.ruankoUserId + "&dangQianYeMa=" + dangQianYeMa + "&meiYeShuLiang=" + 10;
        GetBuilder getBuilder = OkHttpUtils.get().url(CommLinUtils.URL_GETXUEXIZIYUAN)
                .addParams("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId())
                .addParams("dangQianYeMa", dangQianYeMa + "")
                .addParams("meiYeShuLiang", "10");

        if (xueKe != 0) {
            getBuilder.addParams("xueKe", xueKe + "");
            ziyuanUrl += ("&xueKe=" + xueKe);
        }
        if (ziYuanLaiYuan != 0) {
            getBuilder.addParams("ziYuanLaiYuan", ziYuanLaiYuan + "");
            ziyuanUrl += ("&ziYuanLaiYuan=" + ziYuanLaiYuan);
        }
        if (ZiYuanLeiXing != 0) {
            getBuilder.addParams("ziYuanLeiXing", ZiYuanLeiXing + "");
            ziyuanUrl += ("&ziYuanLeiXing=" + ZiYuanLeiXing);
        }
        if (!BiaoQianId.equals("")) {
            getBuilder.addParams("biaoQianId", BiaoQianId + "");
            ziyuanUrl += ("&biaoQianId=" + BiaoQianId);
        }
        getBuilder.addParams("xueDuan", "6");
        ziyuanUrl += ("&xueDuan=" + 6);

        LogUtils.d("获取_学习资源url_data :  " + ziyuanUrl);
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // A failed first page replaces the list with the empty view. A failed
                        // later page ends load-more and disables it.
                        if (!isLoadMore) {
                            ptrZiYuan.refreshComplete();
                            emptyView.setVisibility(View.VISIBLE);
                            mXxzyRecyclerview.setVisibility(View.GONE);
                        } else {
                            mXxzyRecyclerview.loadMoreComplete();
                            mXxzyRecyclerview.setLoadingMoreEnabled(false);
                            showToast("没有更多数据了");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyResourceResult myResourceResult = JSON.parseObject(response, MyResourceResult.class);
                        if (myResourceResult.getCode().equals("1")) {
                            // A non-empty page shows the list. Load-more stays on only for a full
                            // page of ten; a page of 7 turns it off because no further page is
                            // expected.
                            if (myResourceResult.getList() != null && myResourceResult.getList().size() != 0) {
                                mXxzyRecyclerview.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                if (isLoadMore) {

                                    myResces.addAll(myResourceResult.getList());

                                    mXxzyRecyclerview.loadMoreComplete();
                                } else {
                                    myResces.clear();
                                    // The old list is cleared, then the response list takes its
                                    // place as the adapter's data.
                                    myResces = myResourceResult.getList();
                                    ptrZiYuan.refreshComplete();
                                }
                                mXxzyRecyclerview.setLoadingMoreEnabled(myResourceResult.getList().size()>=10);
                                mXxAdapter.setDatas(myResces);
                            } else if (myResourceResult.getList() != null && myResourceResult.getList().size() == 0) {//没有数据了
                                if (isLoadMore) {
                                    mXxzyRecyclerview.loadMoreComplete();
                                    mXxzyRecyclerview.setLoadingMoreEnabled(false);
                                    showToast("没有更多数据了");
                                } else {
                                    myResces.clear();
                                    ptrZiYuan.refreshComplete();

                                    emptyView.setVisibility(View.VISIBLE);
                                    mXxzyRecyclerview.setVisibility(View.GONE);
                                }
                                mXxAdapter.setDatas(myResces);
                            }
                        } else if (myResourceResult.getCode().equals("-2")) { //没有更多数据了
                            if (!isLoadMore) {
                                ptrZiYuan.refreshComplete();
                                emptyView.setVisibility(View.VISIBLE);
                                mXxzyRecyclerview.setVisibility(View.GONE);
                            } else {
                                mXxzyRecyclerview.loadMoreComplete();
                                mXxzyRecyclerview.setLoadingMoreEnabled(false);
                                showToast("没有更多数据了");
                            }
                        } else {//处理错误信息
                            // Any other code shows the empty view.
                            emptyView.setVisibility(View.VISIBLE);
                            mXxzyRecyclerview.setVisibility(View.GONE);
                        }
                        dismissProgressDialog();
                    }
                });

    }


    /**
     * Fetches subjects for 学前, puts an added 全部 entry first, and appends one bean per subject to
     * mXueKeList using its position as the value. It then builds the popup; mXueKeList is not
     * cleared first.
     */
    private void initSubJectData() {
        OkHttpUtils.get().url(CommLinUtils.URL_GETSUBJECT).addParams("subject", "学前").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                mSubList = new ArrayList<>();
                SubjectBean.DataBean.SubListBean subListBean = new SubjectBean.DataBean.SubListBean();
                subListBean.textValue = "全部";
                mSubList.add(subListBean);
                mSubList.addAll(GsonUtils.json2Bean(response, SubjectBean.class).data.subList);

                for (int i = 0; i < mSubList.size(); i++) {
                    SubjectBean.DataBean.SubListBean bean = mSubList.get(i);
                    mXueKeList.add(new JingXuanPaiXuBean(bean.textValue, i, i == 0, 2));
                }

                initView();
            }
        });
    }

    /**
     * Sets the selected state on each filter's views so selectors can highlight the active one;
     * passing all false clears the highlight everywhere.
     */
    private void changeLayoutColor(boolean selectLeft, boolean selectMid, boolean selectRight, boolean selectLast) {
        mZyLaiyuanText.setSelected(selectLeft);
        mZyLaiyuanArrow.setSelected(selectLeft);

        mZyXuekeText.setSelected(selectMid);
        mZyXuekeArrow.setSelected(selectMid);

        mZyLeixingLayout.setSelected(selectRight);
        mZyLeixingArrow.setSelected(selectRight);

        mZyBiaoqianLayout.setSelected(selectLast);
        mZyBiaoqianArrow.setSelected(selectLast);
    }

    @Override
    @OnClick({R.id.zy_laiyuan_layout, R.id.zy_xueke_layout, R.id.zy_leixing_layout, R.id.zy_biaoqian_layout})
    public void onClick(View view) {
        // Each filter tap loads that filter's options into the shared popup, toggles the popup,
        // and highlights that filter.
        switch (view.getId()) {
            case R.id.zy_laiyuan_layout:
                changeList(mLaiYuanList, mZyLaiyuanText, mZyLaiyuanLayout);
                changeLayoutColor(true, false, false, false);
                break;
            case R.id.zy_xueke_layout:
                changeList(mXueKeList, mZyXuekeText, mZyXuekeLayout);
                changeLayoutColor(false, true, false, false);
                break;
            case R.id.zy_leixing_layout:
                changeList(mLeiXingList, mZyLeixingText, mZyLeixingLayout);
                changeLayoutColor(false, false, true, false);
                break;
            case R.id.zy_biaoqian_layout:
                changeList(mBiaoQianList, mZyBiaoqianText, mZyBiaoqianLayout);
                changeLayoutColor(false, false, false, true);
                break;
        }
    }


    /**
     * Copies the filter's bean references into the popup list, so checking an item there also
     * updates the filter's own list. tvZiYuan records which filter text the click handler should
     * rewrite.
     */
    private void changeList(ArrayList<JingXuanPaiXuBean> list, TextView tv, LinearLayout layout) {
        mZiYuanList.clear();
        mZiYuanList.addAll(list);
        mLaiYuanAdapter.notifyDataSetChanged();
        tvZiYuan = tv;
        if (mLaiYuanPop.isShowing()) {
            mLaiYuanPop.dismiss();
        } else {
            mLaiYuanPop.showAsDropDown(layout);
        }
    }

    //课件
    private void getData_kejian(String woDeZiYuanId) {
        // Fetches the detail record and picks how to open it. An H5 archive goes to broswer in
        // archive mode. A document id opens BaiDuDocShowActivity. An image URL opens
        // ImagePagerActivity with that one URL. Anything else goes to broswer to be opened or
        // downloaded.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", woDeZiYuanId);
        LogUtil.d(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App + "?" + params.toString());
        NetUtils.doPost(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                ResourceDetailfoJiaoAnResult resRet = GsonUtils.json2Bean(json, ResourceDetailfoJiaoAnResult.class);
                dismissProgressDialog();
                if (resRet.getCode().equals("1")) {
                    // Only the first entry of the response list is used, so the list must not be
                    // empty.
                    mListinfo = resRet.getList().get(0);
                    if (mListinfo == null) {
                        showToast("获取文件失败");
                    } else if (TextUtils.isEmpty(mListinfo.getUrl())) {
                        showToast("获取链接失败");

                    } else {
                        if (mListinfo.getShiFouZipH5BiaoZhi() == 1) {
                            isH5ZipH5BiaoZhi = true;
                            broswer(mListinfo.getUrl(), mListinfo.getBiaoTi() + "." + mListinfo.getTuoZhanMing());
                        } else {//课件
                            isH5ZipH5BiaoZhi = false;
                            if (!TextUtils.isEmpty(mListinfo.getBaiDuYunDocId())) {//百度转的文档
                                Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
                                intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, mListinfo);
                                startActivity(intent);

                            } else {

                                if (FileUtil.isImage(mListinfo.getUrl())) {//图片那样处理

                                    if (!TextUtils.isEmpty(mListinfo.getUrl())) {
                                        ArrayList<String> imgsUrl = new ArrayList<String>();
                                        imgsUrl.add(mListinfo.getUrl());


                                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                                        intent.putStringArrayListExtra("image_urls", imgsUrl);
                                        intent.putExtra("image_index", 0);
                                        // NEW_TASK is added to this intent only.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }


                                } else {
                                    broswer(mListinfo.getUrl(), mListinfo.getBiaoTi() + "." + mListinfo.getTuoZhanMing());
                                }

                            }
                        }


                    }
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }


    //标签
    public void onEvent(TagEvent event) {
        // Marks tags as refreshing so initTags keeps the existing popup, resets the tag filter's
        // text, and empties the tag options until the reload answers.
        isRefreshTag = true;
        mZyBiaoqianText.setText("标签");
        mBiaoQianList.clear();
        mLaiYuanAdapter.notifyDataSetChanged();
        initTags();
    }


    /**
     * 删除通知 选中位置移除
     */
    public void onEvent(MyResourceEvent myResourceEvent) {
        // Removes the row at the position carried by the event, which must still be within
        // myResces; nothing is reloaded.
        if (myResourceEvent.getOperaSuccess()) {
            isLoadMore=false;
            if (mXxAdapter != null) {
                myResces.remove(myResourceEvent.position);
                mXxAdapter.setDatas(myResces);
            }
        }
    }

    /**
     * 学习列表 恢复默认
     */
    public void onEvent(XueXiEvent event) {
        // Runs only once the adapter exists, that is, after init. Filters, texts and saved indexes
        // return to their defaults, and the lists are rebuilt as new beans so old checked states
        // disappear; then page 1 reloads.
        isLoadMore=false;
        if (mXxAdapter != null) {
            BiaoQianId = "";
            xueKe = 0;
            ziYuanLaiYuan = 0;
            ZiYuanLeiXing = 0;
            // Position 0 maps to source 0, to the first subject's type, to type 0 from 全部, and to
            // the synthetic tag's empty id, or "" when tags is empty.
            setLastIndex(1, 0);
            setLastIndex(2, 0);
            setLastIndex(3, 0);
            setLastIndex(4, 0);
            mZyLaiyuanText.setText("来源");
            mZyXuekeText.setText("学科");
            mZyLeixingText.setText("类型");
            mZyBiaoqianText.setText("标签");
            mLaiYuanList.clear();
            mXueKeList.clear();
            mLeiXingList.clear();
            initLists();
            mLaiYuanAdapter.notifyDataSetChanged();
            dangQianYeMa=1;
            initZiYuanData();
        }
    }


    private void broswer(String url, String filename) {
        // A null extension leaves a name ending in "null", which is then filled from the URL; for
        // example "A.null" for a URL ending in .pdf becomes "A.pdf".
        if (filename.endsWith("null")) {
            String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(url);
            filename = filename.replace("null", fileExtenstion);
        }

        // Whether an app can view the file is checked against the extension from mListinfo, not
        // against the repaired file name.
        if (IntentHelper.isIntentAvailable(getActivity(), android.content.Intent.ACTION_VIEW, mListinfo.getTuoZhanMing())) {
            String filepath = Constant.filePath + "/" + filename;
            // The file path must resolve inside Constant.filePath, and in archive mode so must the
            // extraction folder named after the title; a title such as "../x" resolves outside and
            // is refused.
            if (!isInsideFilePath(filepath)
                    || (isH5ZipH5BiaoZhi && !isInsideFilePath(Constant.filePath + "/" + mListinfo.getBiaoTi()))) {
                showToast("获取文件失败");
                return;
            }
            mFilepath = filepath;
            File f = new File(mFilepath);

            // In archive mode an existing archive file is taken as already extracted, and its
            // folder is searched instead of the file being opened.
            if (f.exists()) {
                if(isH5ZipH5BiaoZhi){
                    openZipOrRarPath = Constant.filePath + "/" + mListinfo.getBiaoTi();
                    LogUtils.d("file路径： " + openZipOrRarPath);
                    refreshFileList(openZipOrRarPath);
                }else{
                    open(mFilepath);
                }

            } else {
                // The dialog is shown before the download thread starts, so progress updates have
                // a visible bar to change.
                mHandler.sendEmptyMessage(PROGRESS_SHOW);
                download(url, filename);
            }

        } else {
            String msg = "没有可以打开该类型资源的应用！";
            DialogHelper.showComfirm(getActivity(), "", msg, "取消", "确定", null);
        }
    }

    private static boolean isInsideFilePath(String path) {
        try {
            // Canonical paths resolve ".." segments and symlinks before comparing. The trailing
            // separator keeps a sibling such as "<base>x/f" from matching as a prefix. An
            // IOException counts as outside.
            String base = new File(Constant.filePath + "/").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Static, so it is shared by every instance and outlives the fragment; refreshFileList appends
     * each file path it visits.
     */
    private static ArrayList<String> filelist = new ArrayList<String>();

    /**
     * 递归遍历文件夹,子文件夹继续递归;有index.html时打开,文件夹里有文件却没有index.html时提示打开失败
     *
     * @param strPath
     */
    public void refreshFileList(String strPath) {
        // Depth-first search: subfolders are searched as they come in the listing, and the first
        // file named exactly index.html is opened. That return ends only the current level, so the
        // caller keeps looping. A level that has other files but no index.html shows a failure
        // toast. A path that cannot be listed is opened directly as a file.
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        if (files != null) {
            boolean b = false;
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) { // 判断是文件还是文件夹
                    refreshFileList(files[i].getAbsolutePath()); // 获取文件绝对路径
                } else if (files != null && files.length > 0) {

                    File tempFile = files[i];
                    // 获取文件名
                    String fileName = tempFile.getName();

                    String strFileName = files[i].getAbsolutePath().toLowerCase();
                    filelist.add(files[i].getAbsolutePath());
                    if (fileName.equals("index.html")) {//判断是不是所要找的文件
                        IntentHelper.openFile(mContext, new File(files[i].getAbsolutePath()));
                        return;
                    } else {
                        b = true;
                    }

                }
            }
            if (b) {
                showToast("打开失败");
            }

        } else {
            boolean b = IntentHelper.openFile(mContext, dir);
            if (!b) {
                showToast("打开失败");
            }

        }
    }


    private void open(String tempPath) {
        boolean b = IntentHelper.openFile(mContext, new File(tempPath));
        if (!b) {
        }

    }

    private void download(String url, String fileName) {
        // The file is written into Constant.filePath, the same folder that broswer checked.
        final String filename = Constant.filePath + "/" + fileName;
        LogUtils.d("DownloadTask file位置 : " + filename);
        DownloadTask task = new DownloadTask(new DownLoadListener() {
            @Override
            public void onCancel() {
                // A cancelled download deletes its partial file.
                FileUtils.deleteFile(filename);
            }

            @Override
            public void onDone(boolean canceled, int error) {
                // Skipped entirely after onDestroyView has nulled mHandler.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    // Error 3 shows a failure toast and deletes the partial file, 2 reports a bad
                    // link, 4 reports insufficient storage, and any other value is handled as
                    // success.
                    if (error == 3) {
                        Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_LONG).show();
                        FileUtils.deleteFile(filename);
                    } else if (error == 2) {
                        Toast.makeText(getActivity(), "下载链接错误", Toast.LENGTH_LONG).show();
                    } else if (error == 4) {
                        Toast.makeText(getActivity(), "存储空间不足", Toast.LENGTH_LONG).show();
                    } else {
                        //H5压缩包则解压
                        if (isH5ZipH5BiaoZhi) {
                            try {
                                // In archive mode the download is extracted into a folder named
                                // after the title; otherwise the downloaded file is opened.
                                openZipOrRarPath = Constant.filePath + "/" + mListinfo.getBiaoTi();
                                ExtractFile ef = new ExtractFile(getActivity(),mFilepath, Constant.filePath + "/" + mListinfo.getBiaoTi());
                                ef.exec();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "解压失败", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            open(mFilepath);
                        }
                    }
                }
            }

            @Override
            public void onPercentUpdate(int percent) {
                if (mHandler != null) {
                    // The percentage travels as arg1 so the dialog is updated on the handler's
                    // looper.
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }
        }, url, filename);
        // Registered before the thread starts, so onDestroyView can cancel it.
        mDownloadTask.add(task);
        new Thread(task).start();
    }


    /**
     * Item 长点击事件  删除
     *
     * @param woDeZiYuanIdHeLeiXings
     */
    public void deletRes(final String woDeZiYuanIdHeLeiXings) {
        // Sends the "id/type" string built by the confirm dialog. On code "1" the current myResc,
        // the row long-pressed before the dialog, is removed from the shown list.
        RequestParams params = new RequestParams();
        params.put("woDeZiYuanIdHeLeiXings", woDeZiYuanIdHeLeiXings);
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());

        LogUtils.d("删除资源情况： " + CommLinUtils.deleteMyResc + "?" + params.toString());
        NetUtils.doPost(CommLinUtils.deleteMyResc, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // A response without a code makes getString throw JSONException, which is only
                    // printed, so no toast appears.
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        myResces.remove(myResc);
                        mXxAdapter.setDatas(myResces);
                    } else {
                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }
        });
    }

    /**
     * Handles the long-press menu for myResc: tag editing, sending it to contacts as a one-item
     * list with type 2, or a confirm dialog whose btn_2 starts the delete.
     */
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_tag_:
                    Intent intent = new Intent(mContext, Activity_SeleTag.class);
                    intent.putExtra("resouceId", myResc.getWoDeZiYuanId());
                    startActivity(intent);
                    break;
                case R.id.tv_send_resource:
                    //跳转到发送资源界面
                    Intent intent_sec = new Intent(mContext, Activity_SelectedContacts.class);
                    List<MyResc> res = new ArrayList<>();
                    res.add(myResc);
                    intent_sec.putExtra("type", 2);
                    intent_sec.putExtra("myResces", (Serializable) res);
                    startActivity(intent_sec);
                    break;
                case R.id.tv_delete:
                    dialogHelper.showComfirm(mContext, "", getResources().getString(R.string.sure_delete), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btn_2:
                                    // The argument is the resource id and type joined by "/", so
                                    // id 15 of type 1 gives "15/1".
                                    deletRes(myResc.getWoDeZiYuanId() + "/" + (myResc.getZiYuanLeiXing()));
                                    break;
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

}
