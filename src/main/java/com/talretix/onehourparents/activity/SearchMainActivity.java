/*
 * Drives a search screen with five search modes held in leiXing. The user picks a mode, types a
 * keyword and presses Enter; the start panel (hot-search labels and saved history) is then swapped
 * for a result panel showing one list per mode. Modes 0, 2 and 3 share a POST request whose reply
 * is parsed by the mode current when it arrives, while modes 1 and 4 each have their own GET
 * request. History lives in mHotSearchItemList, the same list as mHotSearchBean.list; it is
 * trimmed to ten and saved as JSON in onDestroy. Header and footer views must exist before
 * initAdapter attaches them.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.google.gson.Gson;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.adapter.JingXuanAdapter;
import com.talretix.onehourparents.bean.HotSearchBean;
import com.talretix.onehourparents.bean.ReMenBean;
import com.talretix.onehourparents.bean.ShouYeJingXuanListBean;
import com.talretix.onehourparents.bean.SouSuoTeacherBean;
import com.talretix.onehourparents.bean.TuiJianKeChengListBean;
import com.talretix.onehourparents.bean.TuoGuanBean;
import com.talretix.onehourparents.bean.YingKeBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.AutoNextView;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Fields annotated with BindView are filled by ButterKnife.bind in onCreate; the other view fields
 * are inflated by hand in initHeaderView and initFootView.
 */
public class SearchMainActivity extends BaseActivity {
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.ll_change_search_type)
    LinearLayout llChangeSearchType;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.flowLayout)
    AutoNextView flowLayout;
    private TextView ykContent;
    LinearLayout ll_tv_click;
    @BindView(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @BindView(R.id.history_search_listview)
    ListView historySearchListview;
    @BindView(R.id.ll_search_start)
    LinearLayout llSearchStart;
    @BindView(R.id.ll_search_end)
    FrameLayout llSearchEnd;
    @BindView(R.id.ll_item_mianshouke)
    LinearLayout llItemMianshouke;
    @BindView(R.id.ll_item_ketang)
    LinearLayout llItemKetang;
    @BindView(R.id.ll_item_teacher)
    LinearLayout llItemTeacher;
    @BindView(R.id.ll_popupMenu)
    LinearLayout llPopupMenu;
    @BindView(R.id.ls_listview)
    ListView lsListview;

    @BindView(R.id.jgXRecyclerView)
    XRecyclerView jgXRecyclerView;
    @BindView(R.id.ykXRecyclerView)
    XRecyclerView ykXRecyclerView;
    @BindView(R.id.msk_listview)
    ListView mskListview;
    @BindView(R.id.ll_item_yingke)
    LinearLayout mLlItemYingke;
    @BindView(R.id.ll_item_tuoguan)
    LinearLayout mLlItemTuoguan;
    @BindView(R.id.item_yingke_view)
    View item_yingke_view;
    @BindView(R.id.item_tuoguan_view)
    View item_tuoguan_view;
    @BindView(R.id.tgXRecyclerView)
    XRecyclerView mTgXRecyclerView;

    @BindView(R.id.item_teacher_view)
    View mItemTeacherView;
    /**
     * The numbered widgets come from separate copies of view_no_result: no suffix belongs to the
     * teacher list (lsListview), 2 to mskListview, 3 to jgXRecyclerView, 4 to ykXRecyclerView and
     * 5 to mTgXRecyclerView.
     */
    TextView tv_no_result_label;
    TextView tv_no_result_label2;
    TextView tv_no_result_label3;
    private TextView tv_no_result_label4;
    private TextView tv_no_result_label5;
    TextView tv_recommend_label;
    TextView tv_recommend_label2;
    TextView tv_recommend_label3;
    private TextView tv_recommend_label4;
    private TextView tv_recommend_label5;
    /**
     * These banners' visibility also acts as state: the Yk and Tg row adapters read rl_no_result4
     * and rl_no_result5 to decide whether row 0 shows the result count.
     */
    RelativeLayout rl_no_result;
    RelativeLayout rl_no_result2;
    RelativeLayout rl_no_result3;
    private RelativeLayout rl_no_result4;
    private RelativeLayout rl_no_result5;
    View headerView;
    View headerView2;
    View headerView3;
    private View mHeaderView4;
    private View mHeaderView5;
    View laoShiHeaderView;
    View footView;
    View listFootView;
    RelativeLayout rl_footer_view;
    View mskHeaderView;
    TextView mskContent;
    View mskFootView;
    TextView laoShiContent;
    private View ykHeaderView;
    private View tgHeaderView;
    private TextView tgContent;
    /**
     * Serves jgXRecyclerView only; init declares a local of the same name for the Tg list.
     */
    LinearLayoutManager layoutManager;
    JingXuanAdapter mSearchClassRoomAdapter;
    CommonLvAdapter<TuiJianKeChengListBean.ListEntity> mskAdapter;
    ReMenBean mReMenBean;
    CommonLvAdapter<HotSearchBean.HotSearchItem> mHistorySearchItemCommonLvAdapter;
    CommonLvAdapter<SouSuoTeacherBean.ListEntity> mSearchTeacherAdapter;
    private ArrayList<YingKeBean.DataBean> mYkList;
    private CommonRyAdapter<YingKeBean.DataBean> mYkRyAdapter;
    private ArrayList<TuoGuanBean.DataBean.ListBean> mTgList;
    private CommonRyAdapter<TuoGuanBean.DataBean.ListBean> mTgAdapter;
    /**
     * Once initAdapter runs, this is the same object as mHotSearchBean.list, so every add, remove
     * or clear here is what onDestroy serialises.
     */
    List<HotSearchBean.HotSearchItem> mHotSearchItemList;
    HotSearchBean mHotSearchBean;
    LinearLayout ll_del;
    /**
     * getSouSuoConent sends this value, and its callback reads it again when the reply arrives to
     * choose which list and parser to use.
     */
    int leiXing = 0;//0面授课，1影课，2机构，3老师，4托管
    /**
     * Raw JSON of a saved HotSearchBean; an empty string means there is no saved history.
     */
    String historySearch;// 历史搜索记录
    /**
     * Last searched text; onResume repeats the search with it for modes 0, 2 and 3.
     */
    String keyWord;

    /**
     * bind must run before init, which uses the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        ButterKnife.bind(this);
        setBaseTitle(false);
        init();
    }

    /**
     * Saves the whole bean as JSON when history has entries, otherwise an empty string, which init
     * reads back as no history.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHotSearchItemList.size() > 0) {
            // Serialising mHotSearchBean captures the current items because its list is the live
            // history list.
            SharedPreferencesUtils.putString(mContext, "historySearch", new Gson().toJson(mHotSearchBean));

        } else {
            SharedPreferencesUtils.putString(mContext, "historySearch", "");
        }


    }

    /**
     * Hides the teacher and Tg entries of the mode popup, so from the popup only modes 0, 1 and 2
     * can be picked, though hot labels can still switch to mode 3. historySearch is read next,
     * before initAdapter decides from it whether to restore history.
     */
    private void init() {
        llItemTeacher.setVisibility(GONE);
        mItemTeacherView.setVisibility(GONE);
        item_tuoguan_view.setVisibility(GONE);
        mLlItemTuoguan.setVisibility(GONE);
        llSearchStart.setVisibility(VISIBLE);
        // 初始化数据
        historySearch = SharedPreferencesUtils.getString(mContext, "historySearch", "");
        // Each result RecyclerView gets its own LinearLayoutManager because one manager cannot
        // serve two RecyclerViews.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jgXRecyclerView.setLayoutManager(layoutManager);
        // The numeric style codes are passed to XRecyclerView unchanged; pull-to-refresh and
        // load-more are disabled, so each list shows only what one request returns.
        jgXRecyclerView.setRefreshProgressStyle(22);
        jgXRecyclerView.setLoadingMoreProgressStyle(7);
        jgXRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        jgXRecyclerView.setPullRefreshEnabled(false);
        jgXRecyclerView.setLoadingMoreEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);


        ykXRecyclerView.setLayoutManager(manager);
        ykXRecyclerView.setRefreshProgressStyle(22);
        ykXRecyclerView.setLoadingMoreProgressStyle(7);
        ykXRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        ykXRecyclerView.setPullRefreshEnabled(false);
        ykXRecyclerView.setLoadingMoreEnabled(false);

        // This local manager for the Tg list shadows the field; nested scrolling is off and
        // auto-measure on for this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mTgXRecyclerView.setLayoutManager(layoutManager);
        mTgXRecyclerView.setHasFixedSize(true);
        mTgXRecyclerView.setNestedScrollingEnabled(false);
        mTgXRecyclerView.setRefreshProgressStyle(22);
        mTgXRecyclerView.setLoadingMoreProgressStyle(7);
        mTgXRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        mTgXRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTgXRecyclerView.setPullRefreshEnabled(false);
        mTgXRecyclerView.setLoadingMoreEnabled(false);

        // Order matters: initAdapter attaches the header and footer views, and reads ll_del, which
        // the two calls before it create.
        initHeaderView();
        initFootView();
        initAdapter();

        // Only a key-down of Enter is handled; every other event, including Enter's release,
        // returns false and goes on to the view's default handling.
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before any search starts, including the blank-input
                    // case below.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // 搜索内容
                    if (TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
                        showToast("请输入搜索条件");
                        return true;
                    }
                    // keyWord keeps the untrimmed text; the emptiness check above trims only to
                    // test for blank input.
                    keyWord = etSearchContent.getText().toString();
                    // History entries carry a type code that differs from leiXing: mode 3 stores
                    // "1", mode 2 stores "2", mode 0 stores "4", mode 1 stores "5" and mode 4
                    // stores "6". An entry is added only when historySearchChongFu finds no entry
                    // with the same text and code.
                    if (leiXing == 3) {//老师
                        getSouSuoConent();
                        if (!historySearchChongFu(new HotSearchBean.HotSearchItem("1", keyWord))) {
                            mHotSearchItemList.add(new HotSearchBean.HotSearchItem("1", keyWord));
                            mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        }
                    } else if (leiXing == 2) {//机构
                        getSouSuoConent();
                        if (!historySearchChongFu(new HotSearchBean.HotSearchItem("2", keyWord))) {
                            mHotSearchItemList.add(new HotSearchBean.HotSearchItem("2", keyWord));
                            mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        }
                    } else if (leiXing == 0) {//面授课
                        getSouSuoConent();
                        if (!historySearchChongFu(new HotSearchBean.HotSearchItem("4", keyWord))) {
                            mHotSearchItemList.add(new HotSearchBean.HotSearchItem("4", keyWord));
                            mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        }
                    } else if (leiXing == 1) {//影课
                        initYkViewFormNet(keyWord);
                        if (!historySearchChongFu(new HotSearchBean.HotSearchItem("5", keyWord))) {
                            mHotSearchItemList.add(new HotSearchBean.HotSearchItem("5", keyWord));
                            mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        }
                    } else if (leiXing == 4) {// 托管
                        initTgViewFormNet(keyWord);
                        if (!historySearchChongFu(new HotSearchBean.HotSearchItem("6", keyWord))) {
                            mHotSearchItemList.add(new HotSearchBean.HotSearchItem("6", keyWord));
                            mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        }
                    }

                    // At most one entry is dropped per search, and index 0 holds the oldest entry.
                    // Example: ten saved entries plus a new keyword make eleven, index 0 is
                    // removed, ten remain.
                    if (mHotSearchItemList.size() > 10) {
                        mHotSearchItemList.remove(0);
                    }
                    // Reveals the history block once it has entries; this path never hides it.
                    if (mHotSearchItemList != null && mHotSearchItemList.size() > 0) {
                        llHistorySearch.setVisibility(VISIBLE);
                        ll_del.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });

        getReMenSouSuo();
        LogUtils.d("search   remen ");


    }

    /**
     * Mode 1 search: switches to the result panel with only the Yk list visible, then fetches
     * matches by course name. The reply replaces mYkList; rl_no_result4 is shown when there are no
     * items or when the first item has an empty classId, and in that case the list is emptied.
     * onError only closes the dialog, so the previous rows stay on screen.
     */
    private void initYkViewFormNet(String keyWord) {
        showProgressDialog("正在加载中");
        llSearchStart.setVisibility(GONE);
        llSearchEnd.setVisibility(VISIBLE);
        mskListview.setVisibility(GONE);
        lsListview.setVisibility(GONE);
        jgXRecyclerView.setVisibility(GONE);
        ykXRecyclerView.setVisibility(VISIBLE);
        mTgXRecyclerView.setVisibility(GONE);

        // Always requests page 1 with pageSize 10 and from 0, so at most ten matches are fetched.
        OkHttpUtils.get()
                .url(CommLinUtils.URL_YKSEARCH)
                .addParams("pageNo", "1")
                .addParams("courseName", keyWord)
                .addParams("from", "0")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("yk res search" + response);
                        dismissProgressDialog();
                        YingKeBean mYkb = GsonUtils.json2Bean(response, YingKeBean.class);

                        // mYkList is replaced with the parsed list, and convert reads
                        // mYkList.size() for the count line, so this field and the adapter data
                        // must stay in step.
                        mYkList = (ArrayList<YingKeBean.DataBean>) mYkb.data;

                        if (mYkList != null && mYkList.size() > 0) {
                            mYkRyAdapter.setDatas(mYkList);
                            for (int i = 0; i < mYkList.size(); i++) {
                                LogUtils.d("mYkList  bean " + mYkList.get(i));
                            }

                            // Only the first item is checked: an empty classId on it marks the
                            // whole reply as no results.
                            if (!TextUtils.isEmpty(mYkList.get(0).classId)) {
                                rl_no_result4.setVisibility(GONE);
                            } else {
                                rl_no_result4.setVisibility(VISIBLE);
                                mYkList.clear();
                                mYkRyAdapter.setDatas(mYkList);
                            }


                        } else {
                            // When the reply's data is null, mYkList would be null, so a new list
                            // is made before clearing to keep the adapter and the count line
                            // working.
                            if (mYkList == null) {
                                mYkList = new ArrayList<>();
                            }
                            mYkList.clear();
                            rl_no_result4.setVisibility(VISIBLE);
                            mYkRyAdapter.setDatas(mYkList);
                        }
                    }
                });
    }


    /**
     * Builds every list adapter and attaches the headers and footers, so initHeaderView,
     * initFootView and the historySearch read must come first. It also restores history, leaving
     * mHotSearchBean.list and mHotSearchItemList as one list.
     */
    private void initAdapter() {
        // 历史搜索的条目
        mHistorySearchItemCommonLvAdapter = new CommonLvAdapter<HotSearchBean.HotSearchItem>(mContext, new ArrayList<>(), R.layout.adapter_item_check) {

            // A tapped history row is searched again under the current leiXing, not under the type
            // code stored in the item.
            @Override
            public void convert(CommonLvViewHolder holder, final HotSearchBean.HotSearchItem bean, int position) {
                holder.setText(R.id.tv_content, bean.xianShiMing);
                holder.setViewVisibility(R.id.iv_check_state, GONE);
                ((TextView) holder.getView(R.id.tv_content)).setTextSize(15);

                holder.setOnClickListener(R.id.ll_item_click, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keyWord = bean.xianShiMing;
                        etSearchContent.setText(keyWord);
                        switch (leiXing) {
                            case 0:
                                tvSearchType.setText(getResources().getString(R.string.mian_shou_ke));

                                getSouSuoConent();
                                break;
                            case 1:
                                tvSearchType.setText("影课");
                                initYkViewFormNet(keyWord);
                                break;
                            case 2:
                                // In modes 2 and 3, an item carrying a non-empty keTangId or
                                // laoShiId (saved from a hot label) opens its detail page instead
                                // of searching.
                                if (!TextUtils.isEmpty(bean.keTangId)) {

                                    startActivity(new Intent(mContext, KeTangZhuYeActivity.class).putExtra("keTangId", bean.keTangId).putExtra("touXiangUrl", "").putExtra("type", 1));

                                } else {
                                    tvSearchType.setText(getResources().getString(R.string.ji_gou));
                                    getSouSuoConent();
                                }
                                break;
                            case 3:
                                if (!TextUtils.isEmpty(bean.laoShiId)) {
                                    startActivity(new Intent(mContext, TeacherZiLiaoActivity.class).putExtra("laoShiId", bean.laoShiId));

                                } else {
                                    tvSearchType.setText("老师");
                                    getSouSuoConent();
                                }
                                break;
                            case 4:
                                tvSearchType.setText("托管");
                                initTgViewFormNet(keyWord);
                                break;
                        }
                    }
                });
            }
        };
        // Rows start empty; the restored list, if any, is passed to the adapter just below.
        historySearchListview.setAdapter(mHistorySearchItemCommonLvAdapter);
        // 历史记录的list如果有数据，将其转为历史记录的bean
        if (!TextUtils.isEmpty(historySearch)) {
            LogUtils.i("historySearch>>> " + historySearch);
            llHistorySearch.setVisibility(VISIBLE);
            ll_del.setVisibility(View.VISIBLE);
            // A non-empty preference string is parsed and its list becomes the live history list.
            mHotSearchBean = GsonUtils.json2Bean(historySearch, HotSearchBean.class);
            mHotSearchItemList = mHotSearchBean.list;
            mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
        } else {
            // With no saved history, a fresh bean and list are linked so later additions are saved
            // in onDestroy.
            mHotSearchBean = new HotSearchBean();
            mHotSearchItemList = new ArrayList<>();
            mHotSearchBean.list = mHotSearchItemList;
            llHistorySearch.setVisibility(GONE);
            ll_del.setVisibility(View.GONE);

        }

        // This footer is the clear-history control, and ll_del inside it is shown or hidden along
        // with the history block.
        historySearchListview.addFooterView(footView);

        mSearchTeacherAdapter = new CommonLvAdapter<SouSuoTeacherBean.ListEntity>(mContext, new ArrayList<>(), R.layout.adapter_item_teacher) {
            // Fills one teacher row; the avatar falls back to icon_empty while loading, on error
            // and for an empty URL.
            @Override
            public void convert(CommonLvViewHolder holder, final SouSuoTeacherBean.ListEntity bean, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                RatingBar item_rating = holder.getView(R.id.item_rating);
                TextView tv_jiaoling = holder.getView(R.id.tv_jiaoling);
                TextView tv_money = holder.getView(R.id.tv_money);
                ImageLoader.getInstance().displayImage(bean.getTouXiangUrl(), (ImageView) holder.getView(R.id.iv_touxiang), ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

                // A non-zero online status appends a grey tag to the name via Html.fromHtml.
                if (bean.getZaiXianZhuangTai() == 0) {
                    tv_name.setText(bean.getXianShiMing());
                } else {
                    tv_name.setText(Html.fromHtml(bean.getXianShiMing() + "<font color=#666666>[在线]</font>"));
                }

                item_rating.setRating(Float.parseFloat(String.valueOf(bean.getPingJiaFenShu())));
                if (!TextUtils.isEmpty(bean.getJiaoLing())) {
                    // More than 10 years of teaching shows as "10 years or more"; otherwise only
                    // the integer part is shown, e.g. "6.5" splits at the dot into "6", while
                    // "10.5" shows 10. An empty value shows 0.
                    if (Double.parseDouble(bean.getJiaoLing()) >10){
                        tv_jiaoling.setText(Html.fromHtml("<font color=#FE8277>10</font>年以上教龄"));
                    }else {
                        tv_jiaoling.setText(Html.fromHtml("<font color=#FE8277>" + (bean.getJiaoLing().split("\\.")[0]) + "</font>年教龄"));
                    }
                } else {
                    tv_jiaoling.setText(Html.fromHtml("<font color=#FE8277>0</font>年教龄"));
                }

                // Grade and subject text are joined and every occurrence of the literal 不限 is
                // removed.
                holder.setText(R.id.tv_nianji_xueke, (NianJiXueKeUtil.nianJi("" + bean.getShanChangNianji()) + NianJiXueKeUtil.xueKe("" + bean.getShanChangXueKe())).replace("不限", ""));
                tv_money.setText(Html.fromHtml("￥" + bean.getShouKeZuiDiJiaGe() + "/课时<font color=#666666>起</font>"));

                holder.setText(R.id.tv_qianming, bean.getGeRenQianMing());

                // Status 0 and 1 show the same badge and 2 a second one; any other value leaves
                // whatever image the reused row already had.
                if (bean.getYiJiaJiaoRenZhengZhuangTai() == 0) {
                    holder.setImageResoure(R.id.img_renzheng_state, R.drawable.bingo1);
                } else if (bean.getYiJiaJiaoRenZhengZhuangTai() == 1) {
                    holder.setImageResoure(R.id.img_renzheng_state, R.drawable.bingo1);
                } else if (bean.getYiJiaJiaoRenZhengZhuangTai() == 2) {
                    holder.setImageResoure(R.id.img_renzheng_state, R.drawable.bingo2);
                }


                // Hours and distance are shown as returned, with a unit appended.
                holder.setText(R.id.tv_chengjiao, "成交" + bean.getLeiJiShiChang() + "课时");
                holder.setText(R.id.tv_juli, bean.getJuLi() + "km");


                // Opens the teacher page keyed by the row's user id.
                holder.setOnClickListener(R.id.ll_item_click, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, TeacherZiLiaoActivity.class).putExtra("laoShiId", bean.getYongHuId()));

                    }
                });
            }
        };

        // Two headers sit above the teacher rows, the no-result banner and then the count line;
        // the footer links to the full teacher list and starts hidden.
        lsListview.addHeaderView(headerView);
        lsListview.addHeaderView(laoShiHeaderView);
        lsListview.addFooterView(listFootView);
        lsListview.setAdapter(mSearchTeacherAdapter);
        rl_no_result.setVisibility(GONE);
        rl_footer_view.setVisibility(GONE);


        //精选 类 设置 适配器
        mSearchClassRoomAdapter = new JingXuanAdapter(mContext, new ArrayList<>(), true);

        // The institution results use the third no-result header; its recommendation label is
        // toggled per reply.
        jgXRecyclerView.addHeaderView(headerView3);

        jgXRecyclerView.setAdapter(mSearchClassRoomAdapter);

        mskAdapter = new CommonLvAdapter<TuiJianKeChengListBean.ListEntity>(mContext, new ArrayList<>(), R.layout.adapter_hot_course) {
            // Fills one course row for the mode 0 results.
            @Override
            public void convert(CommonLvViewHolder holder, final TuiJianKeChengListBean.ListEntity bean, int position) {
                if (!StringUtils.isEmpty(bean.getCoverUrl())) {
                    Picasso.with(mContext)
                            .load("http://images.example/" + bean.getCoverUrl())
                            .placeholder(R.drawable.img_pic_default)
                            .into((ImageView) holder.getView(R.id.attention_course_head_img));
                } else {
                    // With no cover URL, any pending Picasso load for this reused ImageView is
                    // cancelled before the default image is set, so a late load from an earlier
                    // row cannot overwrite it.
                    Picasso.with(mContext).cancelRequest((ImageView) holder.getView(R.id.attention_course_head_img));
                    ((ImageView) holder.getView(R.id.attention_course_head_img)).setImageResource(R.drawable.img_pic_default);
                }
                // Each optional field is written or cleared on every bind, because rows are reused
                // and would otherwise keep an earlier row's text or visibility.
                if (bean.getPrimeState() == 1) {
                    holder.setViewVisibility(R.id.attention_course_prime_img, VISIBLE);
                } else {
                    holder.setViewVisibility(R.id.attention_course_prime_img, GONE);
                }

                if (!StringUtils.isEmpty(bean.getName())) {
                    holder.setText(R.id.attention_course_name, bean.getName());
                } else {
                    holder.setText(R.id.attention_course_name, "");
                }

                if (!StringUtils.isEmpty(bean.getDistrict())) {
                    holder.setText(R.id.attention_course_qu, bean.getDistrict());
                } else {
                    holder.setText(R.id.attention_course_qu, "");
                }
                if (!StringUtils.isEmpty(bean.getJuli())) {
                    holder.setText(R.id.attention_course_juli, bean.getJuli() + "km");
                } else {
                    holder.setText(R.id.attention_course_juli, "");
                }
                if (!StringUtils.isEmpty(bean.getOname())) {
                    holder.setText(R.id.attention_course_class, bean.getOname() + "（" + bean.getScore() + "分）");
                } else {
                    holder.setText(R.id.attention_course_class, "");
                }
                if (!StringUtils.isEmpty(String.valueOf(bean.getPrice()))) {
                    holder.setText(R.id.attention_course_price, "￥" + StringFormatUtil.keciToStr(bean.getPrice()));
                }


                // The discount block and its divider show only when getDisCount is non-zero.
                if (!StringUtils.isEmpty(String.valueOf(bean.getDisCount()))) {
                    if (bean.getDisCount() != 0) {
                        holder.setViewVisibility(R.id.youhui_layout, VISIBLE);
                        holder.setViewVisibility(R.id.attention_course_view1, VISIBLE);
                        holder.setText(R.id.attention_course_discount, "预报名抵扣￥" + StringFormatUtil.keciToStr(bean.getDisCount()));
                    } else {
                        holder.setViewVisibility(R.id.youhui_layout, GONE);
                        holder.setViewVisibility(R.id.attention_course_view1, GONE);
                    }
                } else {
                    holder.setViewVisibility(R.id.youhui_layout, GONE);
                    holder.setViewVisibility(R.id.attention_course_view1, GONE);

                }
                if (!StringUtils.isEmpty(String.valueOf(bean.getNums()))) {
                    holder.setText(R.id.excelent_course_regnum, bean.getNums() + "人报名");
                }

                // Opens the course page with the course's id and name.
                holder.setOnClickListener(R.id.ll_click, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CourseHomeActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("name", bean.getName());
                        startActivity(intent);
                    }
                });
            }

        };
        // Headers: the no-result banner, then the count line; the footer is the end-of-data note.
        mskListview.addHeaderView(headerView2);
        mskListview.addHeaderView(mskHeaderView);
        mskListview.addFooterView(mskFootView);
        mskListview.setAdapter(mskAdapter);


        //影课

        mYkList = new ArrayList<>();
        // Built on mYkList; later responses replace both the field and the adapter data through
        // setDatas.
        mYkRyAdapter = new CommonRyAdapter<YingKeBean.DataBean>(mContext, mYkList, R.layout.item_yk_recycle) {
            @Override
            public void convert(CommonRyViewHolder holder, final YingKeBean.DataBean bean, int position) {
                // Row 0 shows the "found N results" line only while the no-result banner is
                // hidden; N is mYkList.size(), so seven items show 7. Every other row hides the
                // line.
                if (position == 0 && rl_no_result4.getVisibility() == GONE) {
                    TextView tvCount = holder.getView(R.id.tv_content);
                    tvCount.setVisibility(VISIBLE);
                    Spanned text = Html.fromHtml("为你找到<font color=#fa5559>" + mYkList.size() + "个</font>相关结果");
                    tvCount.setText(text);
                } else {
                    holder.getView(R.id.tv_content).setVisibility(GONE);
                }

                holder.setText(R.id.tv_from, bean.cName);
                holder.setText(R.id.tv_title, bean.courseName);
                holder.setText(R.id.tv_time, bean.startTime);
                holder.setText(R.id.tv_count, bean.rNums + "人报名");
                holder.setText(R.id.tv_price, "￥" + bean.ticketPrice + "/课次");

                // The cover path from the item is appended to a fixed image host.
                Picasso.with(mContext).load("http://images.example/" + bean.picture).into((ImageView) holder.getView(R.id.iv_yk_item));

                // Opens the Yk sign-up page for this item's classId.
                holder.setOnClickListener(R.id.ll_yk_item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, YingKeBaoMingActivity.class);
                        intent.putExtra("classId", bean.classId);
                        startActivity(intent);
                    }
                });
            }
        };
        // The header carries the Yk no-result banner that the response toggles.
        ykXRecyclerView.addHeaderView(mHeaderView4);
        ykXRecyclerView.setAdapter(mYkRyAdapter);



        // 托管
        mTgList = new ArrayList<>();
        // Tg rows follow the same count rule as Yk rows, reading rl_no_result5 and mTgList.
        mTgAdapter = new CommonRyAdapter<TuoGuanBean.DataBean.ListBean>(mContext, mTgList, R.layout.item_tg_recycle) {
            @Override
            public void convert(CommonRyViewHolder holder, final TuoGuanBean.DataBean.ListBean bean, int position) {
                if (position == 0 && rl_no_result5.getVisibility() == GONE) {
                    TextView tvCount = holder.getView(R.id.tv_content);
                    tvCount.setVisibility(VISIBLE);
                    Spanned text = Html.fromHtml("为你找到<font color=#fa5559>" + mTgList.size() + "个</font>相关结果");
                    tvCount.setText(text);
                } else {
                    holder.getView(R.id.tv_content).setVisibility(GONE);
                }

                Picasso.with(mContext).load("http://images.example/" + bean.coverUrl).into((ImageView) holder.getView(R.id.iv_tg_pic));
                holder.setText(R.id.tv_tg_name, bean.name);
                holder.setText(R.id.tv_tg_house_name, bean.oname + "(" + bean.score + "分)");
                holder.setText(R.id.tv_tg_place, bean.district + " " + bean.juLi + "km");
                holder.setText(R.id.tv_tg_price, "￥" + bean.price);
                holder.setText(R.id.tv_tg_count, bean.nums + "人报名");
                // A non-zero disCount shows the pre-registration credit line; zero hides it on the
                // reused row.
                if (bean.disCount != 0) {
                    holder.getView(R.id.tv_tg_youhui).setVisibility(VISIBLE);
                    holder.setText(R.id.tv_tg_youhui, "预报名抵扣￥" + bean.disCount);
                } else {
                    holder.getView(R.id.tv_tg_youhui).setVisibility(GONE);
                }
                holder.setOnClickListener(R.id.ll_tg_item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TuoGuanDetailActivity.class);
                        intent.putExtra("id", bean.id);
                        startActivity(intent);
                    }
                });
            }
        };
        // The header carries the Tg no-result banner that the response toggles.
        mTgXRecyclerView.addHeaderView(mHeaderView5);
        mTgXRecyclerView.setAdapter(mTgAdapter);

    }

    /**
     * Mode 4 search: shows only the Tg list, then fetches matches for the keyword with sort -1 and
     * the stored coordinates. onError only closes the dialog.
     */
    private void initTgViewFormNet(String keyword) {
        showProgressDialog("正在加载中");
        llSearchStart.setVisibility(GONE);
        llSearchEnd.setVisibility(VISIBLE);
        mskListview.setVisibility(GONE);
        lsListview.setVisibility(GONE);
        jgXRecyclerView.setVisibility(GONE);
        ykXRecyclerView.setVisibility(GONE);
        mTgXRecyclerView.setVisibility(VISIBLE);
        // x is given application.jingDuY and y is given application.weiDuX.
        OkHttpUtils.get()
                .url(CommLinUtils.URL_TUOGUANLIST)
                .addParams("sort", "-1")
                .addParams("keyword", keyword)
                .addParams("x", application.jingDuY)
                .addParams("y", application.weiDuX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("tg res" + response);
                        dismissProgressDialog();
                        TuoGuanBean.DataBean data = GsonUtils.json2Bean(response, TuoGuanBean.class).data;
                        // A non-empty list replaces mTgList so the count line in convert matches
                        // the adapter data, and the banner is hidden.
                        if (data.list != null && data.list.size() > 0) {
                            mTgList = data.list;
                            mTgAdapter.setDatas(mTgList);
                            rl_no_result5.setVisibility(GONE);
                        } else {
                            // A missing or empty list empties the current rows and shows the
                            // banner.
                            mTgList.clear();
                            mTgAdapter.setDatas(mTgList);
                            rl_no_result5.setVisibility(VISIBLE);
                        }
                    }
                });

    }

    /**
     * Inflates a separate view_no_result copy for each result list, because one view can have only
     * one parent; copies 4 and 5 hide their ll_recommend_tap row. The header_view_tv copies hold
     * the "found N results" lines.
     */
    private void initHeaderView() {
        // header view
        headerView = View.inflate(mContext, R.layout.view_no_result, null);
        // Copy 1 carries the teacher wording and goes above lsListview.
        tv_no_result_label = (TextView) headerView.findViewById(R.id.tv_no_result_label);
        tv_recommend_label = (TextView) headerView.findViewById(R.id.tv_recommend_label);
        rl_no_result = (RelativeLayout) headerView.findViewById(R.id.rl_no_result);
        tv_no_result_label.setText("找不到相对应的老师，换");
        tv_recommend_label.setText("为您推荐以下老师");


        // 面授课
        headerView2 = View.inflate(mContext, R.layout.view_no_result, null);
        tv_no_result_label2 = (TextView) headerView2.findViewById(R.id.tv_no_result_label);
        tv_recommend_label2 = (TextView) headerView2.findViewById(R.id.tv_recommend_label);
        rl_no_result2 = (RelativeLayout) headerView2.findViewById(R.id.rl_no_result);
        tv_no_result_label2.setText(getResources().getString(R.string.no_mian_shou_ke));
        tv_recommend_label2.setText(getResources().getString(R.string.prediction_mian_shou_ke));

        headerView3 = View.inflate(mContext, R.layout.view_no_result, null);
        tv_no_result_label3 = (TextView) headerView3.findViewById(R.id.tv_no_result_label);
        tv_recommend_label3 = (TextView) headerView3.findViewById(R.id.tv_recommend_label);
        rl_no_result3 = (RelativeLayout) headerView3.findViewById(R.id.rl_no_result);
        tv_no_result_label3.setText(getResources().getString(R.string.no_ji_gou));
        tv_recommend_label3.setText(getResources().getString(R.string.prediction_ji_gou));

        mskHeaderView = View.inflate(mContext, R.layout.header_view_tv, null);
        mskContent = (TextView) mskHeaderView.findViewById(R.id.tv_content);

        laoShiHeaderView = View.inflate(mContext, R.layout.header_view_tv, null);
        laoShiContent = (TextView) laoShiHeaderView.findViewById(R.id.tv_content);


        // 影课
        mHeaderView4 = View.inflate(mContext, R.layout.view_no_result, null);
        tv_no_result_label4 = (TextView) mHeaderView4.findViewById(R.id.tv_no_result_label);
        tv_recommend_label4 = (TextView) mHeaderView4.findViewById(R.id.tv_recommend_label);
        rl_no_result4 = (RelativeLayout) mHeaderView4.findViewById(R.id.rl_no_result);
        // Copy 4 has only the no-result text; its recommendation row is hidden.
        mHeaderView4.findViewById(R.id.ll_recommend_tap).setVisibility(View.GONE);
        tv_no_result_label4.setText(getResources().getString(R.string.no_ying_ke));

        ykHeaderView = View.inflate(mContext, R.layout.header_view_tv, null);
        ykContent = (TextView) ykHeaderView.findViewById(R.id.tv_content);


        // 托管
        mHeaderView5 = View.inflate(mContext, R.layout.view_no_result, null);
        tv_no_result_label5 = (TextView) mHeaderView5.findViewById(R.id.tv_no_result_label);
        tv_recommend_label5 = (TextView) mHeaderView5.findViewById(R.id.tv_recommend_label);
        rl_no_result5 = (RelativeLayout) mHeaderView5.findViewById(R.id.rl_no_result);
        // Copy 5 likewise hides its recommendation row and shows only the no-result text.
        mHeaderView5.findViewById(R.id.ll_recommend_tap).setVisibility(View.GONE);
        tv_no_result_label5.setText("找不到相对应的托管，换");

        tgHeaderView = View.inflate(mContext, R.layout.header_view_tv, null);
        tgContent = (TextView) tgHeaderView.findViewById(R.id.tv_content);

    }

    /**
     * Creates the clear-history footer, the teacher see-more footer and the course end-of-list
     * footer; must run before initAdapter, which reads ll_del.
     */
    private void initFootView() {
        // 清空历史记录的item
        footView = View.inflate(mContext, R.layout.footview_delete, null);
        ll_del = (LinearLayout) footView.findViewById(R.id.ll_del);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the live history list, so onDestroy then saves an empty string;
                // an already empty list leaves the views untouched.
                if (mHotSearchItemList != null && mHotSearchItemList.size() > 0) {
                    mHotSearchItemList.clear();
                    llHistorySearch.setVisibility(GONE);
                    ll_del.setVisibility(View.GONE);
                }
            }
        });

        // 老师查看更多
        listFootView = View.inflate(mContext, R.layout.footview_chakan_more, null);
        rl_footer_view = (RelativeLayout) listFootView.findViewById(R.id.rl_footer_view);
        // Passes a TeacherListtype of "0" to TeacherListActivity unchanged.
        listFootView.findViewById(R.id.ll_chakan_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TeacherListActivity.class);
                intent.putExtra("TeacherListtype", "0");
                startActivity(intent);
            }
        });


        // 面授课尾部item
        mskFootView = View.inflate(mContext, R.layout.view_footview, null);
        // ll_tv_click is shown by getSouSuoConent after each mode 0 reply.
        ll_tv_click = (LinearLayout) mskFootView.findViewById(R.id.ll_tv_click);
        TextView tv_foot = (TextView) mskFootView.findViewById(R.id.tv_foot);

        tv_foot.setText("不要拉啦！没有数据啦！");

    }

    /**
     * 判断是否重复
     *
     * @param hotSearchItem
     * @return
     */
    private boolean historySearchChongFu(HotSearchBean.HotSearchItem hotSearchItem) {
        // Matches on both the text and the type code, case-sensitively: "math" stored under "4"
        // does not block "math" under "2".
        if (mHotSearchItemList != null && mHotSearchItemList.size() > 0) {
            for (int pos = 0; pos < mHotSearchItemList.size(); pos++) {
                if (mHotSearchItemList.get(pos).xianShiMing.equals(hotSearchItem.xianShiMing)
                        && mHotSearchItemList.get(pos).leiXing.equals(hotSearchItem.leiXing)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads hot-search labels once from init and turns each item into a tappable label in
     * flowLayout.
     */
    private void getReMenSouSuo() {
        // 获取热门搜索
        RequestParams params = new RequestParams();
        // xueDuan is always 7 for this request.
        params.put("xueDuan", 7);
        LogUtils.i("URL_reMenSouSuoLieBiao>>   " + CommLinUtils.URL_reMenSouSuoLieBiao);

        NetUtils.doPost(this, CommLinUtils.URL_reMenSouSuoLieBiao, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                LogUtils.d("搜索数据u:   ");
                mReMenBean = GsonUtils.json2Bean(json, ReMenBean.class);
                // Labels are added only when code is "1" and the list is non-empty; onFail does
                // nothing, so the strip stays empty on failure.
                if ("1".equals(mReMenBean.code) && mReMenBean.list != null && mReMenBean.list.size() > 0) {

                    // Labels are appended to whatever flowLayout already holds.
                    for (final ReMenBean.ReMenBeanItem bean : mReMenBean.list) {
                        View view = newView(bean);
                        flowLayout.addView(view);
                    }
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

    /**
     * Shared search for modes 0, 2 and 3: it hides every list, shows the result panel and posts
     * the mode, keyword and location for page 1. When the reply arrives, a non-empty
     * recommendation list (tuiJianList) is shown under the no-result banner; otherwise the main
     * list is shown with a count line. If leiXing is 1 or 4 when the reply arrives, no branch
     * matches and every list stays hidden.
     */
    private void getSouSuoConent() {
        // 获得搜索内容
        mskListview.setVisibility(GONE);
        // Hiding every list first keeps stale rows off screen while the request runs; onOk reveals
        // only the list for the current mode.
        lsListview.setVisibility(GONE);
        jgXRecyclerView.setVisibility(GONE);
        ykXRecyclerView.setVisibility(GONE);
        mTgXRecyclerView.setVisibility(GONE);
        llSearchStart.setVisibility(GONE);
        llSearchEnd.setVisibility(VISIBLE);
        showProgressDialog();
        RequestParams params = new RequestParams();

        params.put("leiXing", leiXing);
        params.put("keyWord", keyWord);
        // yongHuId is sent only when application.isLan is true.
        if (application.isLan) {
            params.put("yongHuId", application.landUser.yongHuId);
        }
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        params.put("dangQianYeMa", 1);

        // Up to 100 results in one page; the lists do not load more, so nothing beyond this page
        // is shown.
        params.put("meiYeShuLiang", 100);
        // A missing lastCityId is sent as an empty string rather than omitted.
        params.put("cityId", TextUtils.isEmpty(DemoApplication.lastCityId) ? "" : DemoApplication.lastCityId);
        params.put("areaId", "");
        params.put("section", "大学");

        LogUtils.i("URL_SHOUYESOUSUO>>> " + CommLinUtils.URL_SHOUYESOUSUO + "?" + params.toString());

        NetUtils.doPost(mContext, CommLinUtils.URL_SHOUYESOUSUO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                dismissProgressDialog();
                LogUtils.d("URL_SHOUYESOUSUO>>> 1111 " + json);
                // Each branch first makes its own list the only visible one, then parses the reply
                // with its own bean type.
                if (leiXing == 0) {// 面授课
                    mskListview.setVisibility(VISIBLE);
                    lsListview.setVisibility(GONE);
                    jgXRecyclerView.setVisibility(GONE);
                    ykXRecyclerView.setVisibility(GONE);
                    mTgXRecyclerView.setVisibility(GONE);
                    TuiJianKeChengListBean mskListBean = GsonUtils.json2Bean(json, TuiJianKeChengListBean.class);
                    // A code other than "1" shows the server's message as a toast and leaves the
                    // adapter unchanged.
                    if ("1".equals(mskListBean.getCode())) {
                        // Recommendations are treated as no direct match: they fill the list under
                        // the no-result banner and the count line is hidden. Otherwise the main
                        // list fills and the count line shows its size, e.g. 12 items show 12.
                        if (mskListBean.getTuiJianList().size() > 0) {
                            mskAdapter.setDatas(mskListBean.getTuiJianList());
                            rl_no_result2.setVisibility(VISIBLE);
                            ll_tv_click.setVisibility(View.VISIBLE);
                            mskContent.setVisibility(GONE);
                        } else {
                            mskAdapter.setDatas(mskListBean.getList());
                            mskContent.setVisibility(VISIBLE);
                            rl_no_result2.setVisibility(GONE);
                            ll_tv_click.setVisibility(View.VISIBLE);
                            Spanned text = Html.fromHtml("为你找到<font color=#fa5559>" + mskListBean.getList().size() + "个</font>相关结果");
                            mskContent.setText(text);
                        }
                    } else {
                        showToast(mskListBean.getMessage());
                    }
                } else if (leiXing == 2) {// 机构
                    mskListview.setVisibility(GONE);
                    lsListview.setVisibility(GONE);
                    jgXRecyclerView.setVisibility(VISIBLE);
                    ykXRecyclerView.setVisibility(GONE);
                    mTgXRecyclerView.setVisibility(GONE);
                    ShouYeJingXuanListBean shouYeJingXuanListBean = GsonUtils.json2Bean(json, ShouYeJingXuanListBean.class);

                    if ("1".equals(shouYeJingXuanListBean.getCode())) {
                        // Every item's open flag is reset to false before the list is handed over;
                        // setList receives false for recommendations and true for direct matches.
                        if (shouYeJingXuanListBean.getTuiJianList().size() > 0) {
                            for (int mI = 0; mI < shouYeJingXuanListBean.getTuiJianList().size(); mI++) {
                                shouYeJingXuanListBean.getTuiJianList().get(mI).setOpen(false);
                            }

                            mSearchClassRoomAdapter.setList(shouYeJingXuanListBean.getTuiJianList(), false);
                            rl_no_result3.setVisibility(VISIBLE);
                            tv_recommend_label3.setVisibility(VISIBLE);
                        } else if (shouYeJingXuanListBean.getList().size() > 0) {
                            for (int mI = 0; mI < shouYeJingXuanListBean.getList().size(); mI++) {
                                shouYeJingXuanListBean.getList().get(mI).setOpen(false);
                            }
                            mSearchClassRoomAdapter.setList(shouYeJingXuanListBean.getList(), true);
                            rl_no_result3.setVisibility(GONE);
                            tv_recommend_label3.setVisibility(GONE);
                        } else {
                            // Both lists empty: the empty main list is set and the banner shows
                            // without its recommendation label.
                            mSearchClassRoomAdapter.setList(shouYeJingXuanListBean.getList(), true);
                            rl_no_result3.setVisibility(VISIBLE);
                            tv_recommend_label3.setVisibility(GONE);
                        }


                    } else {
                        showToast(shouYeJingXuanListBean.getMessage());
                    }
                } else if (leiXing == 3) {//老师
                    mskListview.setVisibility(GONE);
                    lsListview.setVisibility(VISIBLE);
                    jgXRecyclerView.setVisibility(GONE);
                    ykXRecyclerView.setVisibility(GONE);
                    mTgXRecyclerView.setVisibility(GONE);
                    SouSuoTeacherBean souSuoTeacherBean = GsonUtils.json2Bean(json, SouSuoTeacherBean.class);
                    if ("1".equals(souSuoTeacherBean.getCode())) {
                        // The see-more footer appears only alongside teacher recommendations.
                        if (souSuoTeacherBean.getTuiJianList().size() > 0) {
                            mSearchTeacherAdapter.setDatas(souSuoTeacherBean.getTuiJianList());
                            rl_no_result.setVisibility(VISIBLE);
                            rl_footer_view.setVisibility(VISIBLE);
                            laoShiContent.setVisibility(GONE);
                        } else {
                            mSearchTeacherAdapter.setDatas(souSuoTeacherBean.getList());
                            rl_no_result.setVisibility(GONE);
                            rl_footer_view.setVisibility(GONE);
                            laoShiContent.setVisibility(VISIBLE);
                            Spanned text = Html.fromHtml("为你找到<font color=#fa5559>" + souSuoTeacherBean.getList().size() + "个</font>相关结果");
                            laoShiContent.setText(text);
                        }
                    } else {
                        showToast(souSuoTeacherBean.getMessage());
                    }

                }

            }

            @Override
            public void onFail(String json, Throwable error) {
                // On failure the raw response text is shown as a toast.
                dismissProgressDialog();
                showToast(json);

            }


            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }
        });

    }


    /**
     * Builds one hot-search label. A tap maps the item's code to a mode (1 and 3 to mode 3, 2 to
     * mode 2, 4 to mode 0), fills the search box and saves history with the item's ids. Code 1
     * opens the teacher page, 2 the KeTangZhuYe page and 3 runs a search; code 4 only switches the
     * mode and text, without searching or saving.
     */
    private View newView(final ReMenBean.ReMenBeanItem bean) {
        View view = View.inflate(this, R.layout.view_label, null);
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        // Padding is 8 dp horizontally and 6 dp vertically, converted to pixels for the screen
        // density.
        textView.setPadding(ToolLinlUtils.dip2px(mContext, 8), ToolLinlUtils.dip2px(mContext, 6), ToolLinlUtils.dip2px(mContext, 8), ToolLinlUtils.dip2px(mContext, 6));
        textView.setBackgroundResource(R.drawable.view_label_wirte);
        textView.setText(bean.xianShiMing);
        textView.setTextSize(15);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(bean.leiXing) == 1) {//老师
                    leiXing = 3;
                    tvSearchType.setText("老师");
                } else if (Integer.parseInt(bean.leiXing) == 2) {// 机构
                    leiXing = 2;
                    tvSearchType.setText(getResources().getString(R.string.ji_gou));
                } else if (Integer.parseInt(bean.leiXing) == 3) {// 科目
                    leiXing = 3;
                    tvSearchType.setText("老师");
                } else if (Integer.parseInt(bean.leiXing) == 4) {// 面授课
                    leiXing = 0;
                    tvSearchType.setText(getResources().getString(R.string.mian_shou_ke));
                }
                // keyWord is set before any search so getSouSuoConent sends the label's text.
                keyWord = bean.xianShiMing;
                etSearchContent.setText(bean.xianShiMing);
                if ("1".equals(bean.leiXing)) {//老师

                    // Duplicates are found by historyDataChongFu, whose rule depends on the code,
                    // not by historySearchChongFu.
                    if (!historyDataChongFu(bean)) {
                        mHotSearchItemList.add(new HotSearchBean.HotSearchItem("1", bean.xianShiMing, bean.laoShiId, "", "", "", ""));
                        mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        // On this path the trim runs only when an entry was added, keeping at most
                        // ten.
                        if (mHotSearchItemList.size() > 10) {
                            mHotSearchItemList.remove(0);
                        }
                    }
                    startActivity(new Intent(mContext, TeacherZiLiaoActivity.class).putExtra("laoShiId", bean.laoShiId));

                } else if ("2".equals(bean.leiXing)) {// 课堂
                    if (!historyDataChongFu(bean)) {
                        mHotSearchItemList.add(new HotSearchBean.HotSearchItem("2", bean.xianShiMing, "", bean.keTangId, "", "", ""));
                        mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        if (mHotSearchItemList.size() > 10) {
                            mHotSearchItemList.remove(0);
                        }
                    }

                    startActivity(new Intent(mContext, KeTangZhuYeActivity.class).putExtra("keTangId", bean.keTangId).putExtra("touXiangUrl", "").putExtra("type", 1));

                } else if ("3".equals(bean.leiXing)) {//科目
                    if (!historyDataChongFu(bean)) {
                        mHotSearchItemList.add(new HotSearchBean.HotSearchItem("3", bean.xianShiMing, "", "", bean.xueDuan, bean.nianJi, bean.xueKe));
                        mHistorySearchItemCommonLvAdapter.setDatas(mHotSearchItemList);
                        if (mHotSearchItemList.size() > 10) {
                            mHotSearchItemList.remove(0);
                        }
                    }
                    // Code 3 labels search in mode 3, set above.
                    getSouSuoConent();
                }
                // 有历史记录时显示历史列表和删除按钮
                if (mHotSearchItemList != null && mHotSearchItemList.size() > 0) {
                    // The history block and its clear control are revealed whenever history has
                    // entries after the tap.
                    ll_del.setVisibility(View.VISIBLE);
                    llHistorySearch.setVisibility(VISIBLE);

                }
            }
        });
        return view;

    }

    /**
     * The duplicate rule depends on the label's code: "1" compares laoShiId, "2" keTangId and "3"
     * the text, each against every saved entry whatever that entry's own type. Any other code
     * never counts as a duplicate.
     */
    private boolean historyDataChongFu(ReMenBean.ReMenBeanItem reMenBeanItem) {
        if (mHotSearchItemList != null && mHotSearchItemList.size() > 0) {
            for (HotSearchBean.HotSearchItem bean : mHotSearchItemList) {
                if ("1".equals(reMenBeanItem.leiXing)) {
                    if (reMenBeanItem.laoShiId.equals(bean.laoShiId)) {
                        return true;
                    }
                } else if ("2".equals(reMenBeanItem.leiXing)) {
                    if (reMenBeanItem.keTangId.equals(bean.keTangId)) {
                        return true;
                    }
                } else if ("3".equals(reMenBeanItem.leiXing)) {
                    if (reMenBeanItem.xianShiMing.equals(bean.xianShiMing)) {
                        return true;
                    }
                }

            }
        }
        return false;

    }

    /**
     * Lets the title bar fit system windows so its content stays clear of the status bar.
     */
    @Override
    protected void setStatusBar() {
        findViewById(R.id.ll_title_bar).setFitsSystemWindows(true);
    }

    /**
     * One handler for every bound click. Picking a mode sets leiXing, updates the label and hint,
     * clears the text and closes the popup, but starts no search.
     */
    @OnClick({R.id.tv_cancel_search, R.id.ll_change_search_type, R.id.ll_item_mianshouke, R.id.ll_popupMenu, R.id.ll_item_ketang, R.id.ll_item_teacher, R.id.ll_item_yingke, R.id.ll_item_tuoguan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_search:
                backAction();
                break;
            case R.id.ll_change_search_type:
                // The type selector toggles the popup, while a tap on the popup's backdrop only
                // closes it.
                if (llPopupMenu.getVisibility()==View.VISIBLE){
                    llPopupMenu.setVisibility(View.GONE);

                }else {
                    llPopupMenu.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.ll_popupMenu:
                // 点击空白处 取消 搜索方式菜单
                if (llPopupMenu.getVisibility()==View.VISIBLE){
                    llPopupMenu.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_item_mianshouke:// 面授课
                // Each mode entry writes only leiXing and the visible texts; a search then needs
                // Enter, a history row or a hot label.
                leiXing = 0;
                tvSearchType.setText(getResources().getString(R.string.mian_shou_ke));
                etSearchContent.setHint(getResources().getString(R.string.search_mian_shou_ke));
                etSearchContent.setText("");
                llPopupMenu.setVisibility(View.GONE);
                break;
            case R.id.ll_item_ketang:// 机构
                leiXing = 2;
                tvSearchType.setText(getResources().getString(R.string.ji_gou));
                etSearchContent.setHint(getResources().getString(R.string.search_jigou));
                etSearchContent.setText("");
                llPopupMenu.setVisibility(View.GONE);
                break;
            case R.id.ll_item_teacher:// 老师
                // 搜索老师
                leiXing = 3;
                tvSearchType.setText("老师");
                etSearchContent.setHint("搜索老师手机号/姓名");
                etSearchContent.setText("");
                llPopupMenu.setVisibility(View.GONE);

                break;
            case R.id.ll_item_yingke:// 影课
                leiXing = 1;
                tvSearchType.setText(getResources().getString(R.string.ying_ke));
                etSearchContent.setHint(getResources().getString(R.string.search_ying_ke));
                etSearchContent.setText("");
                llPopupMenu.setVisibility(View.GONE);
                break;
            case R.id.ll_item_tuoguan:// 托管
                leiXing = 4;
                tvSearchType.setText("托管");
                etSearchContent.setHint("搜索托管");
                etSearchContent.setText("");
                llPopupMenu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Back goes through backAction, so on the result panel it returns to the start panel instead
     * of leaving.
     */
    @Override
    public void onBackPressed() {
       backAction();
    }

    // 结果页时返回搜索页，否则关闭页面
    private void backAction() {
        // Only the exact pair, start hidden and results shown, counts as the result page.
        if (llSearchStart.getVisibility() == GONE && llSearchEnd.getVisibility() == VISIBLE) {
            llSearchStart.setVisibility(VISIBLE);
            llSearchEnd.setVisibility(GONE);
        } else {
            // The keyboard is closed before finish so it does not stay open over the previous
            // screen.
            closeSoftKey();
            finish();
        }
    }

    /**
     * Re-runs the last search in modes 0, 2 and 3 on every resume, for example after returning
     * from a detail page; modes 1 and 4 keep their current lists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume keyWord is still null, so no request is made.
        if (!TextUtils.isEmpty(keyWord) && leiXing != 1 && leiXing != 4) {
            getSouSuoConent();
        }
    }
}
