/*
 * Builds a recommendation screen: an ad banner, one large featured card and three two-column
 * grids, each filled by its own network request. onCreateView binds the views, registers for
 * EventBus events, sets up the adapters and pull-to-refresh, and then calls loadData. loadData
 * runs init only when the view is prepared, visible and not yet loaded. init starts four
 * independent requests; each callback parses JSON and either fills its section or hides it, so
 * responses can arrive in any order. A pull-to-refresh reruns init, a city-selection event reloads
 * the two location-based grids, and the "more" links switch the host's tab using count.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.JingXuanKeTangZhuYeActivity;
import com.talretix.onehourparents.activity.KeTangZhuYeActivity;
import com.talretix.onehourparents.activity.YingKeBaoMingActivity;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.adapter.NetworkImageHolderView;
import com.talretix.onehourparents.bean.LunBoAdListBean;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.TuiJianKeChengListBean;
import com.talretix.onehourparents.bean.TuiJianKeTangListBean;
import com.talretix.onehourparents.bean.TuijianTgBean;
import com.talretix.onehourparents.bean.TuijianYkBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.PtrHeaderView;
import com.talretix.onehourparents.view.RoundAngleImageView;
import com.talretix.onehourparents.view.SupportScrollView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TuiJianFragment extends BaseLazyFragment {
    private static final String TAG = "tuijianfrag";
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    List<String> list = new ArrayList<>();
    List<View> views;
    @BindView(R.id.jg_xRecyclerView)
    RecyclerView jgXRecyclerView;
    @BindView(R.id.tv_more_jigou)
    TextView tvMoreJigou;
    @BindView(R.id.msk_xRecyclerView)
    RecyclerView mskXRecyclerView;
    @BindView(R.id.tv_more_msk)
    TextView tvMoreMsk;
    @BindView(R.id.ll_jigou_tuijian)
    LinearLayout llJigouTuijian;
    @BindView(R.id.ll_msk_tuijian)
    LinearLayout llMskTuijian;

    private ArrayList<TuijianTgBean.DataBean> mTgList;
    /**
     * Latest vertical scroll offset, written by the scroll listener in initPtr.
     */
    private int top;
    private CommonRyAdapter<TuijianTgBean.DataBean> mTgAdapter;
    private List<LunBoAdListBean.ListBean> networkImages;
    CommonRyAdapter<TuiJianKeTangListBean.ListEntity> keTangCommonRyAdapter;
    CommonRyAdapter<TuiJianKeChengListBean.ListEntity> keChengCommonRyAdapter;

    /**
     * In onClick, count is compared against Live_ruanko_count (5) and Land_ruanko_count (6) to
     * shift the target tab index.
     */
    private static final int ruanko_count = 4;
    private static final int Live_ruanko_count = 5;
    private static final int Land_ruanko_count = 6;
    /**
     * Set through setCount; onClick uses it to choose which host tab each "more" link opens.
     */
    private int count;
    private CommonRyAdapter<TuijianYkBean.DataBean.ListSmartBean> mYkAdapter;
    private List<Integer> localImages;
    @BindView(R.id.iv_yk_big)
    ImageView mIvYkBig;
    @BindView(R.id.tv_yk_big_title)
    TextView mTvYkBigTitle;
    @BindView(R.id.tv_yk_big_price)
    TextView mTvYkBigPrice;
    @BindView(R.id.tv_more_yk)
    TextView mTvMoreYk;
    @BindView(R.id.ll_yk_tuijian)
    LinearLayout mLlYkTuijian;
    @BindView(R.id.yk_xRecyclerView)
    RecyclerView mYkXRecyclerView;
    @BindView(R.id.tv_bm_renshu_big)
    TextView mTvBmRenshuBig;
    @BindView(R.id.rl_img)
    RelativeLayout mRlImg;
    @BindView(R.id.ll_yk_big_item)
    LinearLayout mLlYkBigItem;
    /**
     * Only its first entry is shown, as the large card; mYkSmartList feeds the grid below it.
     */
    private ArrayList<TuijianYkBean.DataBean.ListBean> mYkList;
    @BindView(R.id.tuijian_ptr)
    PtrFrameLayout mTuijianPtr;
    @BindView(R.id.tj_scroll)
    SupportScrollView mTjScroll;
    private ArrayList<TuijianYkBean.DataBean.ListSmartBean> mYkSmartList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView and the request callbacks
        // use the bound fields.
        View view = inflater.inflate(R.layout.fragment_tuijian, container, false);
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView, so events stop
        // reaching a fragment whose views are gone.
        EventBus.getDefault().register(this);
        initView();
        // isPrepared is set just before loadData, because loadData's gate needs it true to run
        // init on this first call.
        isPrepared = true;
        loadData();
        return view;
    }

    private void initView() {
        initAdapter();
        initPtr();
    }

    private void initPtr() {
        // Stores only the vertical offset t from each scroll callback.
        mTjScroll.setOnScrollListener(new SupportScrollView.onScrollListener() {
            @Override
            public void scorllState(int l, int t, int oldl, int oldt) {
                top = t;
            }
        });
        PtrHeaderView ptrHeaderView = new PtrHeaderView(mContext);
        mTuijianPtr.setHeaderView(ptrHeaderView);
        mTuijianPtr.addPtrUIHandler(ptrHeaderView);
        // A horizontal swipe, for example on the banner, does not start a pull-to-refresh.
        mTuijianPtr.disableWhenHorizontalMove(true);
        mTuijianPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads all four sections through the same init used for the first
                // load.
                init();
                mTuijianPtr.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content cannot scroll further up, that is, when it
                // is at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

    }

    /**
     * Returns the fragment as BaseLazyFragment so the call can be chained where the fragment is
     * created; the value matters only in onClick.
     */
    public BaseLazyFragment setCount(int i) {
        count = i;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted SelectCityBean.ListBean. The payload is not read: both
     * requests take the city from DemoApplication, and they run only after the first load has
     * happened.
     */
    public void onEvent(SelectCityBean.ListBean mListBean) {
        if (isFirstData) {
            getKeTangTuiJianList();
            getTuiJianKeChengLieBiao();
        }
    }

    /**
     * The four requests do not depend on each other; each callback changes only its own section's
     * views and adapter.
     */
    private void init() {
        initLunBoTu();
        initYkTuijian();
        getKeTangTuiJianList();
        getTuiJianKeChengLieBiao();
    }

    /**
     * A GET request with fixed recommend, recommendType and section parameters; it fills both the
     * large card and the grid below it.
     */
    private void initYkTuijian() {
        GetBuilder builder = OkHttpUtils.get()
                .url(CommLinUtils.URL_YINGKETUIJIAN)
                .addParams("recommend", "1")
                .addParams("recommendType", "1");
        builder.addParams("section", "大学");
        builder
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error hides the whole section, card and grid together.
                mLlYkTuijian.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("推荐 影课  ： " + response);
                TuijianYkBean tuijianYkBean = GsonUtils.json2Bean(response, TuijianYkBean.class);
                // Success here is the numeric code 0, while the other three endpoints use the
                // string "1". With any other code, the section's views are left as they were.
                if (tuijianYkBean.code == 0) {

                    mYkList = (ArrayList<TuijianYkBean.DataBean.ListBean>) tuijianYkBean.data.list;
                    mYkSmartList = (ArrayList<TuijianYkBean.DataBean.ListSmartBean>) tuijianYkBean.data.listSmart;
                    // Only entry 0 of list is used, filling the image, title, price and sign-up
                    // count of the large card.
                    if (mYkList != null && mYkList.size() > 0) {
                        mLlYkTuijian.setVisibility(View.VISIBLE);
                        mLlYkBigItem.setVisibility(View.VISIBLE);
                        Picasso.with(mContext).load(mYkList.get(0).coverUrl).placeholder(R.drawable
                                .icon_empty).error(R.drawable.icon_demo3).into(mIvYkBig);
                        mTvYkBigTitle.setText(mYkList.get(0).name);
                        mTvYkBigPrice.setText("￥" + mYkList.get(0).price);
                        mTvBmRenshuBig.setText(mYkList.get(0).parent_nums + "人报名");
                        // The listener reads mYkList.get(0) when tapped, so after a refresh it
                        // opens the current first item's classId.
                        mLlYkBigItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, YingKeBaoMingActivity.class);
                                intent.putExtra("classId", mYkList.get(0).classId);
                                startActivity(intent);
                            }
                        });
                    } else {
                        mLlYkBigItem.setVisibility(View.GONE);
                    }
                    if (mYkSmartList != null && mYkSmartList.size() > 0) {
                        mLlYkTuijian.setVisibility(View.VISIBLE);
                        mYkAdapter.setDatas(mYkSmartList);
                    } else {
                        // An empty list clears any grid items left from an earlier load, rather
                        // than keeping stale entries.
                        mYkAdapter.setDatas(new ArrayList<TuijianYkBean.DataBean.ListSmartBean>());
                    }
                    // The section is hidden only when both lists are empty. Example: list is empty
                    // and listSmart has 2 items, so the card is hidden, the section stays visible
                    // and the grid shows 2 cards.
                    if ((mYkSmartList == null || mYkSmartList.size() == 0)
                            && (mYkList == null || mYkList.size() == 0)) {
                        mLlYkTuijian.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void initAdapter() {
        // Each grid uses two columns, which the item methods rely on when they split margins by
        // position parity.
        jgXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mskXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mYkXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // With nested scrolling off, the outer SupportScrollView scrolls the whole page and the
        // grids lay out at full height inside it.
        jgXRecyclerView.setNestedScrollingEnabled(false);
        mskXRecyclerView.setNestedScrollingEnabled(false);
        mYkXRecyclerView.setNestedScrollingEnabled(false);

        // Both adapters start empty and are filled later through setDatas from the request
        // callbacks.
        keTangCommonRyAdapter = new CommonRyAdapter<TuiJianKeTangListBean.ListEntity>(mContext,
                new ArrayList(), R.layout.adapter_zy_jigou) {
            @Override
            public void convert(CommonRyViewHolder holder, final TuiJianKeTangListBean.ListEntity
                    bean, int position) {
                setTuiJianJiGouItem(holder, bean, position);
            }
        };
        jgXRecyclerView.setAdapter(keTangCommonRyAdapter);

        keChengCommonRyAdapter = new CommonRyAdapter<TuiJianKeChengListBean.ListEntity>
                (mContext, new ArrayList(), R.layout.adapter_zy_kecheng) {
            @Override
            public void convert(CommonRyViewHolder holder, final TuiJianKeChengListBean
                    .ListEntity bean, int position) {
                setTuiJianMskItem(holder, bean, position);
            }
        };

        mskXRecyclerView.setAdapter(keChengCommonRyAdapter);

        mYkList = new ArrayList<>();
        mYkAdapter = new CommonRyAdapter<TuijianYkBean.DataBean.ListSmartBean>(mContext,
                mYkSmartList, R.layout.adapter_tuijian_yingke) {
            @Override
            public void convert(CommonRyViewHolder holder, final TuijianYkBean.DataBean
                    .ListSmartBean bean, int position) {
                setTuijianYkItem(holder, bean, position);
            }
        };
        mYkXRecyclerView.setAdapter(mYkAdapter);
    }

    private void setTuijianYkItem(CommonRyViewHolder holder, final TuijianYkBean.DataBean
            .ListSmartBean bean, int position) {
        // position is 0-based, so (position + 1) % 2 == 0 means the right column. Example:
        // position 0 gives 1 % 2 = 1, so the item gets a 5dp right margin; position 1 gives 0, so
        // it gets a 5dp left margin, which leaves a 10dp gap between the columns.
        if ((position + 1) % 2 == 0) {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_yk_item).getLayoutParams())
                    .leftMargin = ToolLinlUtils.dip2px(mContext, 5);
        } else {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_yk_item).getLayoutParams())
                    .rightMargin = ToolLinlUtils.dip2px(mContext, 5);
        }
        holder.setText(R.id.tv_baoming_renshu, bean.parent_nums + "人报名");
        holder.setText(R.id.tv_yk_name, bean.name);
        holder.setText(R.id.tv_yk_price, "￥" + bean.price);
        // Picasso shows icon_empty while loading and icon_demo3 if the load fails.
        Picasso.with(mContext).load(bean.coverUrl).placeholder(R.drawable.icon_empty).error(R
                .drawable.icon_demo3).into((RoundAngleImageView) holder.getView(R.id
                .iv_baoming_bg));
        // bean is final so the listener keeps this item's classId, even though the holder is later
        // rebound to other items.
        holder.setOnClickListener(R.id.ll_yk_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YingKeBaoMingActivity.class);
                intent.putExtra("classId", bean.classId);
                startActivity(intent);
            }
        });
    }

    /**
     * Uses the same two-column margin split as setTuijianYkItem, applied to ll_msk.
     */
    private void setTuiJianMskItem(CommonRyViewHolder holder, final TuiJianKeChengListBean
            .ListEntity bean, int position) {
        if ((position + 1) % 2 == 0) {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_msk).getLayoutParams())
                    .leftMargin = ToolLinlUtils.dip2px(mContext, 5);
        } else {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_msk).getLayoutParams())
                    .rightMargin = ToolLinlUtils.dip2px(mContext, 5);
        }
        holder.setText(R.id.tv_baoming_renshu, bean.getNums() + "人报名");
        // getCoverUrl is treated as a path and appended to a fixed image host prefix before
        // Picasso loads it.
        Picasso.with(mContext).load("http://images.example/" + bean
                .getCoverUrl()).placeholder(R.drawable.img_pic_default).error(R.drawable.icon_demo3).into((
                        ImageView) holder.getView(R.id.iv_kecheng_beijing));
        holder.setText(R.id.tv_kecheng_mingcheng, bean.getName());
        // The price is formatted by StringFormatUtil.moneyToStr, unlike the featured-lesson
        // prices, which are concatenated as they come.
        holder.setText(R.id.tv_jiage, "￥" + StringFormatUtil.moneyToStr(bean.getPrice()));
        // The discount label and coupon icon are hidden for every item in this grid.
        holder.getView(R.id.tv_kecheng_zhekou).setVisibility(View.GONE);
        holder.getView(R.id.img_kecheng_youhui).setVisibility(View.GONE);
        holder.setOnClickListener(R.id.ll_kecheng_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CourseHomeActivity with the item's id and name as extras.
                Intent intent = new Intent(mContext, CourseHomeActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Uses the same two-column margin split on ll_jigou; the image comes from ImageLoader with
     * fade options, not Picasso.
     */
    private void setTuiJianJiGouItem(CommonRyViewHolder holder, final TuiJianKeTangListBean.ListEntity
            bean, int position) {
        if ((position + 1) % 2 == 0) {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_jigou).getLayoutParams())
                    .leftMargin = ToolLinlUtils.dip2px(mContext, 5);
        } else {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_jigou).getLayoutParams())
                    .rightMargin = ToolLinlUtils.dip2px(mContext, 5);
        }
        holder.setText(R.id.tv_baoming_renshu, bean.getChengJiaoLiang() + "人报名");
        ImageLoader.getInstance().displayImage(bean.getTouXiangUrl(), (ImageView) holder.getView(R
                        .id.iv_kecheng_beijing),
                ImageTools.getFadeOptionsDefault());
        holder.setText(R.id.tv_kecheng_mingcheng, bean.getKeTangMingCheng());
        // An empty or null distance is shown as "0km".
        holder.setText(R.id.tv_pf_juli, (TextUtils.isEmpty(bean.getJuLi()) ? "0" : bean
                .getJuLi()) + "km");
        // When the feature text is empty, tv_tese is not set at all. Otherwise each comma becomes
        // four spaces, so "a,b" is shown as "a    b".
        if (TextUtils.isEmpty(bean.getKeTangJiaoXueTeSe())) {
        } else {
            if (bean.getKeTangJiaoXueTeSe().contains(",")) {
                holder.setText(R.id.tv_tese, bean.getKeTangJiaoXueTeSe().replace(",", "    "));
            } else {
                holder.setText(R.id.tv_tese, bean.getKeTangJiaoXueTeSe());
            }
        }
        holder.setOnClickListener(R.id.ll_kecheng_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 opens JingXuanKeTangZhuYeActivity; any other value opens
                // KeTangZhuYeActivity with an extra type of 0. Both receive keTangId and
                // touXiangUrl.
                if (bean.getDaiJinQuanBiaoZhi() == 1) {
                    mContext.startActivity(new Intent(mContext, JingXuanKeTangZhuYeActivity.class)
                            .putExtra("keTangId", bean.getKeTangId()).putExtra("touXiangUrl",
                                    bean.getTouXiangUrl()));
                } else {
                    mContext.startActivity(new Intent(mContext, KeTangZhuYeActivity.class)
                            .putExtra("keTangId", bean.getKeTangId()).putExtra
                                    ("touXiangUrl", bean.getTouXiangUrl()).putExtra("type",
                                    0));
                }
            }
        });
    }

    private void getTuiJianKeChengLieBiao() {
        RequestParams params = new RequestParams();
        // The user id is sent only when application.isLan is true; the coordinates, city name and
        // section are always sent.
        if (application.isLan) {
            params.put("yongHuId", application.landUser.yongHuId);
        }

        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        params.put("cityName", DemoApplication.lastCity);

        params.put("section", "大学");
        LogUtils.i("URL_SHOUYETUIJIANKECHENGLIEBIAO>> " + CommLinUtils
                .URL_SHOUYETUIJIANKECHENGLIEBIAO + "?" + params.toString());
        // A POST through NetUtils with form parameters; the callback hides or fills llMskTuijian.
        NetUtils.doPost(mContext,
                CommLinUtils.URL_SHOUYETUIJIANKECHENGLIEBIAO,
                params, new HttpCallBack() {

                    @Override
                    public void onOk(String json) {
                        TuiJianKeChengListBean tuiJianKeChengListBean = GsonUtils.json2Bean(json, TuiJianKeChengListBean.class);
                        // Success is the string code "1" together with a non-empty list; any other
                        // result, and onFail, hide the section.
                        if ("1".equals(tuiJianKeChengListBean.getCode())) {
                            if (tuiJianKeChengListBean.getList() != null &&
                                    tuiJianKeChengListBean.getList().size() > 0) {
                                llMskTuijian.setVisibility(View.VISIBLE);
                                keChengCommonRyAdapter.setDatas(tuiJianKeChengListBean.getList());
                            } else {
                                llMskTuijian.setVisibility(View.GONE);
                            }

                        } else {
                            llMskTuijian.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String json, Throwable error) {
                        llMskTuijian.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }
                });
    }


    private void getKeTangTuiJianList() {
        // Without a city id, no request is made and the section keeps its current visibility and
        // items.
        if (!TextUtils.isEmpty(DemoApplication.lastCityId)) {
            RequestParams params = new RequestParams();
            params.put("jingDu", application.jingDuY);
            params.put("weiDu", application.weiDuX);
            // The city is sent as shiId, the id saved in DemoApplication.lastCityId.
            params.put("shiId", DemoApplication.lastCityId);
            params.put("xianId", "");
            params.put("section", "大学");
            LogUtils.i("URL_KETANGTUIJIANLIEBIAO>> " + CommLinUtils
                    .URL_KETANGTUIJIANLIEBIAO + "?" + params.toString());
            NetUtils.doPost(mContext, CommLinUtils.URL_KETANGTUIJIANLIEBIAO,
                    params, new HttpCallBack() {
                        @Override
                        public void onOk(String json) {
                            TuiJianKeTangListBean tuiJianKeTangListBean =
                                    GsonUtils.json2Bean(json, TuiJianKeTangListBean.class);
                            if ("1".equals(tuiJianKeTangListBean.getCode())) {
                                if (tuiJianKeTangListBean.getList() != null
                                        && tuiJianKeTangListBean.getList().size() > 0) {
                                    llJigouTuijian.setVisibility(View.VISIBLE);
                                    keTangCommonRyAdapter.setDatas(tuiJianKeTangListBean
                                            .getList());
                                } else {
                                    llJigouTuijian.setVisibility(View.GONE);
                                }
                            } else {
                                llJigouTuijian.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(String json, Throwable error) {
                            llJigouTuijian.setVisibility(View.GONE);
                        }

                        @Override
                        public void onProgress(int bytesWritten, int totalSize) {

                        }
                    });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's auto-scroll while paused; the only restart in this class is in
        // setBanner, when it gets more than one page.
        convenientBanner.stopTurning();
    }

    private void initLunBoTu() {
        RequestParams params = new RequestParams();
        // duanLeiXing is a fixed value sent with every banner request.
        params.put("duanLeiXing", "10");
        LogUtils.i("URL_HUOQULUNBOGUANGGAOLIEBIAO  >> " + CommLinUtils
                .URL_HUOQULUNBOGUANGGAOLIEBIAO + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQULUNBOGUANGGAOLIEBIAO,
                params, new HttpCallBack() {
                    @Override
                    public void onOk(String json) {
                        LogUtils.d("轮播图：" + json);
                        LunBoAdListBean lunBoAdListBean = GsonUtils.json2Bean(json, LunBoAdListBean.class);
                        // The banner is replaced only on code "1" with a non-empty list. Failures
                        // and empty lists leave the current pages in place.
                        if ("1".equals(lunBoAdListBean.code)) {
                            if (lunBoAdListBean.list != null && lunBoAdListBean.list.size() > 0) {
                                // Kept in a field as well as passed on, so the last successful
                                // page list stays available to the fragment.
                                networkImages = lunBoAdListBean.list;
                                setBanner(networkImages);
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

    private void setBanner(List<LunBoAdListBean.ListBean> networkImages) {
        // Each page is built by a NetworkImageHolderView. The two drawables are the normal and the
        // focused indicator dots.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable
                        .ic_page_indicator_focused});
        // With two or more pages, the banner turns every 5000 ms and shows the dots. A single page
        // stays still and has no dots.
        if (networkImages.size() > 1) {
            convenientBanner.startTurning(5000);
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setPointViewVisible(false);
        }
    }

    @OnClick({R.id.tv_more_jigou, R.id.tv_more_msk,R.id.tv_more_yk})
    public void onClick(View view) {
        // Each "more" link acts only when the host is MainUI and selects a tab. A count of 6 adds
        // 2 to the default index and a count of 5 adds 1. Example: the yk link defaults to 3, so
        // count 6 selects tab 5.
        switch (view.getId()) {
            case R.id.tv_more_jigou:
                if (mContext instanceof MainUI) {
                    int i = 2;
                    if (count == Land_ruanko_count) {
                        i = 4;
                    } else if (count == Live_ruanko_count) {
                        i = 3;
                    }
                    ((MainUI) mContext).selectShouYeIndex(i);
                }
                break;
            case R.id.tv_more_msk:
                if (mContext instanceof MainUI) {
                    int i = 1;
                    if (count == Land_ruanko_count) {
                        i = 3;
                    } else if (count == Live_ruanko_count) {
                        i = 2;
                    }
                    ((MainUI) mContext).selectShouYeIndex(i);
                }
                break;
            case R.id.tv_more_yk:
                if (mContext instanceof MainUI) {
                    int i = 3;
                    if (count == Land_ruanko_count) {
                        i = 5;
                    } else if (count == Live_ruanko_count) {
                        i = 4;
                    }
                    ((MainUI) mContext).selectShouYeIndex(i);
                }
                break;
        }
    }

    @Override
    public void loadData() {
        // A lazy-load gate: init runs only when the view is prepared, the fragment is visible and
        // data has not been loaded. Once isFirstData is set, later calls do nothing here, while
        // refreshes call init directly.
        if (isPrepared && isVisible && !isFirstData) {
            init();
            isFirstData = true;
        }
    }
}
