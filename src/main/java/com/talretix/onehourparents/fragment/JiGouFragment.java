/*
 * Shows a paged course list, filtered by distance or area and sorted by a chosen order, with two
 * dropdown tabs above it and pull-to-refresh around it. onCreateView binds the views and marks the
 * fragment prepared, and loadData then runs init once. init sets up the list, builds the sort
 * popup, requests the area counts that build the region popup, and fetches page 1. Every fetch
 * goes through getKeTangList, which reads the shared fields areaId, juLi, paiXuType, dangQianYeMa
 * and isLoadMore, so callers set those first.
 */
package com.talretix.onehourparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.JingXuanAdapter;
import com.talretix.onehourparents.adapter.JingXuanPopLeiXingAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuLeftAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuRightAdapter;
import com.talretix.onehourparents.bean.JingXuanPaiXuBean;
import com.talretix.onehourparents.bean.KeTangDiQuTongJiBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuchildBean;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.ShouYeJingXuanListBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.event.LingQuEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.PopupWindowUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.view.PtrHeaderView;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class JiGouFragment extends BaseLazyFragment {

    @BindView(R.id.shouye_recyclerview)
    XRecyclerView shouyeRecyclerView;
    @BindView(R.id.jx_mid_left_text)
    TextView jxMidLeftText;
    @BindView(R.id.jx_mid_left_arrow)
    ImageView jxMidLeftArrow;
    @BindView(R.id.jx_mid_left_bottom_img)
    ImageView jxMidLeftBottomImg;
    @BindView(R.id.jx_mid_left_layout)
    LinearLayout jxMidLeftLayout;
    @BindView(R.id.jx_mid_right_text)
    TextView jxMidRightText;
    @BindView(R.id.jx_mid_right_arrow)
    ImageView jxMidRightArrow;
    @BindView(R.id.jx_mid_right_bottom_img)
    ImageView jxMidRightBottomImg;
    @BindView(R.id.jx_mid_right_layout)
    LinearLayout jxMidRightLayout;
    @BindView(R.id.jx_mid_layout)
    LinearLayout jxMidLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ptr_jg)
    PtrFrameLayout ptr_jg;
    /**
     * Handed to JingXuanAdapter when it is constructed; each response is then passed to the
     * adapter's setList or addList rather than being added here.
     */
    private List<ShouYeJingXuanListBean.ListBean> shouYeJingXuanList = new ArrayList<ShouYeJingXuanListBean.ListBean>();
    LinearLayoutManager layoutManager;
    JingXuanAdapter jingXuanAdapter;

    ShouYeJingXuanListBean mShouYeJingXuanListBean;
    /**
     * True when the list is judged to be at its top in initPtr; pull-to-refresh is allowed only
     * then, or while the empty view is shown.
     */
    private boolean mIsTop;
    KeTangDiQuTongJiBean mKeTangDiQuTongJiBean;

    JingXuanQuYuLeftAdapter leftAdapter;
    JingXuanQuYuRightAdapter rightAdapter;
    PopupWindow leftPop;
    private PopupWindow rightPop;
    private List<JingXuanPaiXuBean> leiXingList;
    List<PopJxPopQuYuBean> quYuList;
    List<PopJxPopQuYuchildBean> mQuYuChildList;

    /**
     * Filter and paging state read by getKeTangList. An areaId or juLi of 0 is sent as an empty
     * string rather than 0, dangQianYeMa is the 1-based page and meiYeShuLiang the page size.
     */
    int areaId;
    int paiXuType = 0;
    int juLi;
    int dangQianYeMa = 1;
    int meiYeShuLiang = 10;
    /**
     * Index of the chosen group in the region popup (0 is the distance group, 1 the area group)
     * and of the chosen child within that group.
     */
    int selectedLeft = 0;
    int selectedRight = 0;
    boolean isLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jigou, container, false);
        ButterKnife.bind(this, view);
        // Registers the onEvent handlers below; onDestroyView unregisters them, so events arrive
        // only while this view exists.
        EventBus.getDefault().register(this);

        // isPrepared tells loadData that the bound views now exist.
        isPrepared = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs once, from loadData. initPaiXu sets paiXuType and rightPop before the first
     * getKeTangList call. The area request starts only when a city id is known; without one,
     * leftPop stays null and taps on the left tab are ignored.
     */
    private void init() {
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shouyeRecyclerView.setLayoutManager(layoutManager);
        shouyeRecyclerView.setLoadingMoreProgressStyle(7);
        shouyeRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        shouyeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        jingXuanAdapter = new JingXuanAdapter(mContext, shouYeJingXuanList,false);
        shouyeRecyclerView.setAdapter(jingXuanAdapter);
        // Pull-down is handled by the surrounding PtrFrameLayout, so the list's own refresh is
        // switched off and onRefresh stays empty.
        shouyeRecyclerView.setPullRefreshEnabled(false);
        shouyeRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                dangQianYeMa++;
                getKeTangList();
            }
        });
        initPtr();

        if (!TextUtils.isEmpty(DemoApplication.lastCityId)) {
            getKeTangDiQu();
        }
        initPaiXu();
        getKeTangList();
    }

    private void initPtr() {
        shouyeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 1, not 0, counts as the top here; the check runs on every scroll, so
                // mIsTop reflects the latest position.
                mIsTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 1;
            }
        });

        final PtrHeaderView ptrHeaderView = new PtrHeaderView(mContext);
        ptr_jg.setHeaderView(ptrHeaderView);
        ptr_jg.addPtrUIHandler(ptrHeaderView);
        ptr_jg.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh needs two things: the fragment's own top test, or the empty view being
                // shown with no list to scroll, and the library's check that the content can be
                // pulled down.
                return (mIsTop || ll_empty.getVisibility() == View.VISIBLE) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1 and replaces the list.
                dangQianYeMa = 1;
                isLoadMore = false;
                getKeTangList();
            }
        });
    }

    //获取课堂地区统计
    private void getKeTangDiQu() {

        // Sends the city, the location and the current distance to fetch per-area counts; a juLi
        // of 0 is sent as an empty string, and the stored jiGouId is added only when it is
        // non-empty.
        final RequestParams params = new RequestParams();
        params.put("cityId", DemoApplication.lastCityId);
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        params.put("juLi", juLi == 0 ? "" : String.valueOf(juLi));
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext,"jiGouId",""))) {
            params.put("jiGouId", SharedPreferencesUtils.getString(mContext, "jiGouId", ""));
        }
        params.put("section","大学");
        LogUtils.i("课堂地区统计列表  >> " + CommLinUtils.URL_KETANGDIQUTONGJILIEBIAO + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_KETANGDIQUTONGJILIEBIAO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                // Rebuilds both popup groups from scratch on each response. Group 0 is the fixed
                // distance list, whose last entry has juLi 0 and starts checked, so juLi is reset
                // to match it.
                mKeTangDiQuTongJiBean = GsonUtils.json2Bean(json, KeTangDiQuTongJiBean.class);
                quYuList = new ArrayList<PopJxPopQuYuBean>();
                List<PopJxPopQuYuchildBean> mChildList = new ArrayList<PopJxPopQuYuchildBean>();
                mChildList.add(new PopJxPopQuYuchildBean("3km", 3000, false));
                mChildList.add(new PopJxPopQuYuchildBean("5km", 5000, false));
                mChildList.add(new PopJxPopQuYuchildBean("10km", 10000, false));
                mChildList.add(new PopJxPopQuYuchildBean("全部", 0, true));
                quYuList.add(new PopJxPopQuYuBean("附近", true, mChildList));
                juLi = 0;

                mQuYuChildList = new ArrayList<PopJxPopQuYuchildBean>();
                // The area group is added only when the code is "1". It lists each area with its
                // count and ends with an entry of areaId 0 carrying the summed count, so areas of
                // 4 and 6 give 全部(10). With any other code only group 0 exists, and initShiQuPop
                // resets a selectedLeft of 1 to 0.
                if (mKeTangDiQuTongJiBean.getCode().equals("1")) {
                    int totalCount = 0;
                    for (int mI = 0; mI < mKeTangDiQuTongJiBean.getList().size(); mI++) {
                        totalCount = totalCount + mKeTangDiQuTongJiBean.getList().get(mI).getJiaoXueDianShu();
                        mQuYuChildList.add(new PopJxPopQuYuchildBean(mKeTangDiQuTongJiBean.getList().get(mI).getAreaName() + "(" + mKeTangDiQuTongJiBean.getList().get(mI).getJiaoXueDianShu() + ")", false, mKeTangDiQuTongJiBean.getList().get(mI).getAreaId()));
                    }
                    mQuYuChildList.add(new PopJxPopQuYuchildBean("全部(" + totalCount + ")", false, 0));
                    quYuList.add(new PopJxPopQuYuBean("地区", false, mQuYuChildList));
                }


                // Runs on every successful response, so the left popup and its adapters are
                // replaced each time the counts reload.
                initShiQuPop();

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
     * Creates the left popup with two lists: tapping a group on the left fills the right list with
     * that group's children, and tapping a child applies the filter and refetches. The tab label
     * is reset to 全部 on every rebuild.
     */
    private void initShiQuPop() {
        leftPop = PopupWindowUtils.setTopPopStyle(mContext, R.layout.jingxuan_pop_left, R.id.jx_pop_quyu_left_layout);
        ListView jx_pop_quyu_left_listview = (ListView) leftPop.getContentView().findViewById(R.id.jx_pop_quyu_left_listview);
        ListView jx_pop_quyu_right_listview = (ListView) leftPop.getContentView().findViewById(R.id.jx_pop_quyu_right_listview);

        leftAdapter = new JingXuanQuYuLeftAdapter(mContext);
        jx_pop_quyu_left_listview.setAdapter(leftAdapter);

        rightAdapter = new JingXuanQuYuRightAdapter(mContext);
        jx_pop_quyu_right_listview.setAdapter(rightAdapter);

        jxMidLeftText.setText("全部");
        leftAdapter.setList(quYuList);
        // selectedLeft survives rebuilds while its group still exists, so the right column opens on
        // the last chosen group.
        if (selectedLeft >= quYuList.size()) {
            selectedLeft = 0;
        }
        rightAdapter.setList(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList());

        jx_pop_quyu_left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one group is checked at a time; the adapter is notified so its rows redraw,
                // and the right list then switches to that group's children.
                for (int mI = 0; mI < quYuList.size(); mI++) {
                    quYuList.get(mI).isChecked = false;
                }
                quYuList.get(position).isChecked = true;
                selectedLeft = position;
                ((JingXuanQuYuLeftAdapter) parent.getAdapter()).notifyDataSetChanged();
                rightAdapter.setList(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList());
            }
        });

        jx_pop_quyu_right_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks every child in every group, so choosing in one group clears any earlier
                // choice in the other.
                for (int mI = 0; mI < quYuList.size(); mI++) {
                    for (int mJ = 0; mJ < quYuList.get(mI).getPopJxPopQuYuchildBeanList().size(); mJ++) {
                        quYuList.get(mI).getPopJxPopQuYuchildBeanList().get(mJ).isChecked = false;
                    }
                }
                quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).isChecked = true;
                selectedRight = position;
                rightAdapter.setList(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList());

                jxMidLeftText.setText(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).getName());

                // Group 0 filters by distance and clears the area, and its last entry gives juLi
                // 0. Group 1 filters by area and clears the distance. For example, tapping 5km
                // sets juLi to 5000 and areaId to 0, so the request sends juLi=5000 and an empty
                // areaId.
                if (selectedLeft == 0) {
                    areaId = 0;
                    if (position == quYuList.get(0).getPopJxPopQuYuchildBeanList().size() - 1) {
                        juLi = 0;
                    } else {
                        juLi = quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).getJuLi();
                    }
                } else if (selectedLeft == 1) {
                    juLi = 0;
                    areaId = quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).getAreaId();
                }
                // A new filter restarts paging at page 1 and replaces the list, and then the popup
                // closes.
                isLoadMore = false;
                dangQianYeMa = 1;
                getKeTangList();
                leftPop.dismiss();
            }
        });
    }

    //精选列表
    private void getKeTangList() {

        // Builds the list request from the shared filter fields; yongHuId is added only when
        // application.isLan is true.
        RequestParams params = new RequestParams();
        if (application.isLan) {
            params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        }
        params.put("jingDu", DemoApplication.getInstance().jingDuY);
        params.put("weiDu", DemoApplication.getInstance().weiDuX);
        params.put("dangQianYeMa", dangQianYeMa);
        params.put("meiYeShuLiang", meiYeShuLiang);
        params.put("cityId", DemoApplication.getInstance().lastCityId);
        params.put("areaId", areaId == 0 ? "" : areaId);
        params.put("paiXu", paiXuType);
        params.put("juLi", juLi == 0 ? "" : juLi);
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext,"jiGouId",""))) {
            params.put("jiGouId", SharedPreferencesUtils.getString(mContext, "jiGouId", ""));
        }
        params.put("section","大学");
        LogUtils.i("家长首页课堂列表  >> " + CommLinUtils.URL_JIAZHANGSHOUYEKETANGLIEBIAO + "?" + params.toString());
        // The mode is copied into the callback's own field, so a response is appended or replaces
        // the list according to the request that produced it, even if isLoadMore changes before it
        // arrives.
        final boolean loadMore = isLoadMore;
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGSHOUYEKETANGLIEBIAO, params, new HttpCallBack() {
            private final boolean isLoadMore = loadMore;
            @Override
            public void onOk(String json) {
                mShouYeJingXuanListBean = GsonUtils.json2Bean(json, ShouYeJingXuanListBean.class);
                if (mShouYeJingXuanListBean.getCode().equals("1")) {
                    // Each item's open flag is set to false before the items are shown.
                    if (mShouYeJingXuanListBean.getList() != null && mShouYeJingXuanListBean.getList().size() > 0) {
                        for (int mI = 0; mI < mShouYeJingXuanListBean.getList().size(); mI++) {
                            mShouYeJingXuanListBean.getList().get(mI).setOpen(false);
                        }
                        if (isLoadMore) {
                            jingXuanAdapter.addList(mShouYeJingXuanListBean.getList());
                            shouyeRecyclerView.loadMoreComplete();
                        } else {
                            jingXuanAdapter.setList(mShouYeJingXuanListBean.getList());
                            ptr_jg.refreshComplete();
                        }

                        shouyeRecyclerView.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        // Loading more stays on only when a full page came back; with
                        // meiYeShuLiang at 10, a reply of 7 items turns it off.
                        shouyeRecyclerView.setLoadingMoreEnabled(mShouYeJingXuanListBean.getList().size() >= 10);
                    } else {
                        // An empty page: on load-more the existing list stays visible and paging
                        // stops, while on a refresh the empty view replaces the list.
                        if (isLoadMore) {
                            shouyeRecyclerView.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            shouyeRecyclerView.loadMoreComplete();
                            shouyeRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            ptr_jg.refreshComplete();
                            shouyeRecyclerView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // A code other than "1" is handled the same way as an empty page.
                    if (isLoadMore) {
                        shouyeRecyclerView.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        shouyeRecyclerView.loadMoreComplete();
                        shouyeRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        ptr_jg.refreshComplete();
                        shouyeRecyclerView.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                // A failed request takes the same path as an empty page.
                if (isLoadMore) {
                    shouyeRecyclerView.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    shouyeRecyclerView.loadMoreComplete();
                    shouyeRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    ptr_jg.refreshComplete();
                    shouyeRecyclerView.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });

    }

    // 排序
    private void initPaiXu() {

        // Builds the sort popup with four fixed options, each carrying the paiXu value sent to the
        // server (0, 2, 3, 4), and applies the first as the default. Running this again on a city
        // change replaces the popup and resets the choice.
        rightPop = PopupWindowUtils.setTopPopStyle(getActivity(), R.layout.jingxuan_pop_right, R.id.jx_pop_leixing_listview);
        ListView jx_pop_leixing_listview = (ListView) rightPop.getContentView().findViewById(R.id.jx_pop_leixing_listview);
        JingXuanPopLeiXingAdapter adapter = new JingXuanPopLeiXingAdapter(mContext);
        jx_pop_leixing_listview.setAdapter(adapter);

        leiXingList = new ArrayList<JingXuanPaiXuBean>();
        leiXingList.add(new JingXuanPaiXuBean("智能排序", 0, true));
        leiXingList.add(new JingXuanPaiXuBean("距离最近", 2, false));
        leiXingList.add(new JingXuanPaiXuBean("成交最多", 3, false));
        leiXingList.add(new JingXuanPaiXuBean("猜你喜欢", 4, false));

        paiXuType = leiXingList.get(0).getType();
        jxMidRightText.setText(leiXingList.get(0).getName());
        adapter.setList(leiXingList);

        jx_pop_leixing_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every option is unchecked and the tapped one checked, its name
                // goes on the right tab and its type is stored, then page 1 is fetched again.
                for (int mI = 0; mI < leiXingList.size(); mI++) {
                    leiXingList.get(mI).isChecked = false;
                }
                leiXingList.get(position).isChecked = true;
                ((JingXuanPopLeiXingAdapter) parent.getAdapter()).notifyDataSetChanged();
                jxMidRightText.setText(leiXingList.get(position).getName());
                paiXuType = leiXingList.get(position).getType();

                isLoadMore = false;
                dangQianYeMa = 1;
                getKeTangList();
                rightPop.dismiss();
            }
        });


    }

    /**
     * Acts on a city change only after the first load. It clears the area, distance and sort,
     * rebuilds the sort popup, and reloads both the area counts and page 1. The two requests run
     * independently, so the list may arrive before the region popup is rebuilt.
     */
    public void onEvent(SelectCityBean.ListBean mListBean) {

        if(!isFirstData){
            return;
        }
        areaId = 0;
        juLi = 0;
        paiXuType = 0;
        initPaiXu();
        isLoadMore = false;
        dangQianYeMa = 1;
        getKeTangDiQu();
        getKeTangList();

    }

    /**
     * Reloads page 1 only for events with code 7; every other code is ignored.
     */
    public void onEvent(EventBusBean busBean) {

        if (!isFirstData) {
            return;
        }
        if (busBean.getCode() == 7) {
            isLoadMore = false;
            dangQianYeMa = 1;
            getKeTangList();
        }
    }

    /**
     * Any LingQuEvent reloads page 1, once the first load has happened.
     */
    public void onEvent(LingQuEvent event) {
        if(!isFirstData){
            return;
        }
        isLoadMore = false;
        dangQianYeMa = 1;
        getKeTangList();
    }

    //选中悬停的布局
    void changeLayoutColor(boolean selectLeft, boolean selectRight) {
        // Sets the selected state on each tab's text and arrow, so drawables or colors keyed on
        // that state can mark which tab's popup is open.
        jxMidLeftText.setSelected(selectLeft);
        jxMidLeftArrow.setSelected(selectLeft);

        jxMidRightText.setSelected(selectRight);
        jxMidRightArrow.setSelected(selectRight);
    }

    @OnClick({R.id.jx_mid_left_layout, R.id.jx_mid_right_layout})
    public void onClick(View view) {
        // Each tab opens its popup below itself only once that popup exists; leftPop stays null
        // until the first area response, so earlier taps on the left tab do nothing.
        switch (view.getId()) {
            case R.id.jx_mid_left_layout:
                if (leftPop != null) {
                    leftPop.showAsDropDown(jxMidLeftLayout);
                    changeLayoutColor(true, false);
                }
                break;
            case R.id.jx_mid_right_layout:
                if (rightPop != null) {
                    rightPop.showAsDropDown(jxMidRightLayout);
                    changeLayoutColor(false, true);
                }
                break;
        }
    }

    @Override
    public void loadData() {
        // init runs at most once: it needs bound views (isPrepared), a visible fragment and no
        // earlier load. Setting isFirstData then also lets the EventBus handlers act.
        if(isPrepared && isVisible && !isFirstData){
            init();
            isFirstData = true;
        }
    }
}
