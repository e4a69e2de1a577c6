/*
 * Shows a paged list of live lessons, reloads it on pull-down or on a refresh event, and opens a
 * live room when an item is tapped. onCreateView binds the views, subscribes to EventBus and calls
 * loadData. loadData runs init only once, and only when the prepared, visible and first-data flags
 * allow it. init builds the list, then sets up pull-to-refresh, then requests page 1.
 * initZhiBoData is the only loader: before each call the caller sets dangQianYeMa and isLoadMore,
 * and these decide whether a page is added to mZbList or replaces it, and which loading indicator
 * is finished.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.bean.LiveRoomBean;
import com.talretix.onehourparents.bean.ZhiBoTangBean;
import com.talretix.onehourparents.event.ZhiBoReFreshEvent;
import com.talretix.onehourparents.image.RoundAngleImageViewAll;
import com.talretix.onehourparents.live.MainLiveActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.utils.TimeUt;
import com.talretix.onehourparents.view.PtrHeaderView;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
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

/**
 * 直播堂
 */

public class ZhiBoTangFragment extends BaseLazyFragment {

    @BindView(R.id.zbt_recyclerview)
    XRecyclerView mZbtRecyclerview;
    @BindView(R.id.ptr_zbt)
    PtrFrameLayout mPtrZbt;
    @BindView(R.id.tv_show)
    TextView mTvShow;
    @BindView(R.id.img_empty)
    ImageView mImgEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * True while adapter position 1 is the first completely visible item; the pull-to-refresh
     * check reads it.
     */
    private boolean mIsTop;
    private LinearLayoutManager mLayoutManager;
    private CommonRyAdapter mZhiboAdapter;
    private List<ZhiBoTangBean.JiaZhangKeBiaoListBean> mZbList;
    /**
     * Page number sent with each list request. It starts at 1, goes back to 1 on every refresh,
     * and goes up by one before each load-more request.
     */
    private int dangQianYeMa = 1;
    /**
     * Tells the shared list callbacks which kind of request they are handling: load-more adds the
     * page and finishes the footer, while a first-page load replaces the list and finishes
     * pull-to-refresh.
     */
    private boolean isLoadMore=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhibotang, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onEvent gets refresh events only
        // while the view exists.
        EventBus.getDefault().register(this);
        // Must be set before loadData, which checks this flag.
        isPrepared = true;
        loadData();
        return view;
    }

    @Override
    public void loadData() {
        // isVisible 为true时才进行初始化，否则不加载数据显示页面。
        if (isPrepared && isVisible && !isFirstData) {
            init();
            // Once the flag is set, later loadData calls do nothing, so the list and its handlers
            // are not built a second time.
            isFirstData = true;
        }
    }

    private void init() {
        // Order matters: initPtr reads mLayoutManager, which initRy creates, and initZhiBoData
        // needs the adapter and list already in place.
        initRy();
        initPtr();
        initZhiBoData();
    }

    //初始化 直播榜 RecyclerView
    private void initRy() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mZbtRecyclerview.setLayoutManager(mLayoutManager);
        mZbtRecyclerview.setHasFixedSize(true);
        mZbtRecyclerview.setNestedScrollingEnabled(false);
        mZbtRecyclerview.setLoadingMoreProgressStyle(7);
        mZbtRecyclerview.setArrowImageView(R.drawable.xlistview_arrow);
        mZbtRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // The surrounding PtrFrameLayout does the pull-down refresh, so the list's own refresh
        // stays off.
        mZbtRecyclerview.setPullRefreshEnabled(false);
        mZbtRecyclerview.setLoadingMoreEnabled(true);
        // The adapter starts with this empty list; later pages replace it or extend it, and
        // setDatas passes the result to the adapter.
        mZbList = new ArrayList<>();
        mZhiboAdapter = new CommonRyAdapter<ZhiBoTangBean.JiaZhangKeBiaoListBean>(mContext, mZbList, R.layout.item_zb_recycle) {

            @Override
            public void convert(CommonRyViewHolder holder, final ZhiBoTangBean.JiaZhangKeBiaoListBean bean, int position) {
                // The flag value 0 hides the icon; any other value shows it.
                holder.getView(R.id.iv_can_zb).setVisibility(bean.isHaveQuanXian == 0 ? View.GONE : View.VISIBLE);
                RoundAngleImageViewAll iv_zb_bg = (RoundAngleImageViewAll) holder.getView(R.id.iv_zb_bg);
                Picasso.with(ZhiBoTangFragment.this.mContext).load(bean.keChengTuPian)
                        .placeholder(R.drawable.img_zb_default)
                        .error(R.drawable.img_zb_default)
                        .into(iv_zb_bg);
                // jieZhiShiJian must have at least 17 characters; only that prefix is passed as
                // the end time of the difference from now.
                String timeDifferenceHour = TimeUt.convertTime(TimeUt.getTimeDifferenceHour(TimeUt.getNowTime(), bean.jieZhiShiJian.substring(0, 17)));
                // If the formatted difference contains a minus sign, it is shown as zero hours and
                // zero minutes instead.
                if (timeDifferenceHour.contains("-")) {
                    timeDifferenceHour = "0小时0分";
                }
                holder.setText(R.id.tv_time, timeDifferenceHour);
                holder.setText(R.id.tv_title, bean.banJiMingCheng+"--("+bean.keChengMingCheng+")");
                holder.setText(R.id.tv_kemu, bean.nianJiName + " " + bean.xueKeName);
                holder.setText(R.id.tv_laoshi, "授课老师： " + bean.laoShiXingMing);
                // A price of exactly 0.0 shows the free label; any other price shows the yuan sign
                // followed by remainPoint's result with argument 2.
                holder.setText(R.id.tv_price, bean.keChengShouJia == 0.0 ? "免费" : "￥" + StringFormatUtil.remainPoint(bean.keChengShouJia+"",2));
                holder.setOnClickListener(R.id.ll_zb_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToLiveRoom(bean);
                    }
                });
            }
        };
        mZbtRecyclerview.setAdapter(mZhiboAdapter);
        mZbtRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request so the callbacks use the new value;
                // for example, after page 1 the first load-more asks for page 2.
                dangQianYeMa++;
                isLoadMore = true;
                initZhiBoData();
            }
        });
    }

    private void goToLiveRoom(final ZhiBoTangBean.JiaZhangKeBiaoListBean bean) {
        // Both callbacks below dismiss this dialog before doing anything else.
        showProgressDialog();
        LogUtils.d("获取房间信息： "+CommLinUtils.LIVEROOM_URL+"?jiaZhangRuankoId="+application.parentInfo.ruankoUserId+"&erpDaKeBiaoKeCiUuid="+bean.erpDaKeBiaoKeCiUuid+"&laoShiRuankoId="+bean.laoShiRuanKoId);
        OkHttpUtils.get()
                .url(CommLinUtils.LIVEROOM_URL)
                .addParams("jiaZhangRuankoId", application.parentInfo.ruankoUserId)
                .addParams("erpDaKeBiaoKeCiUuid", bean.erpDaKeBiaoKeCiUuid)
                .addParams("laoShiRuankoId", bean.laoShiRuanKoId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("获取房间信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        LiveRoomBean liveRoomBean = GsonUtils.json2Bean(response, LiveRoomBean.class);
                        // Only code "1" counts as success; any other code shows the failure toast.
                        // On success, platform "0" with status "1" opens the live screen, status
                        // "2" or any other status only shows a toast, and any other platform shows
                        // a message dialog.
                        if ("1".equals(liveRoomBean.code)) {
                            if ("0".equals(liveRoomBean.zhiBoPingTai)) {
                                if ("1".equals(liveRoomBean.zhiBoZhuangTai)){
                                    Intent intent = new Intent(mContext, MainLiveActivity.class);
                                    // The tapped item and the room fields go to MainLiveActivity
                                    // as extras under these keys.
                                    intent.putExtra("bean",bean);
                                    intent.putExtra("roomId",liveRoomBean.roomId);
                                    intent.putExtra("liveChannelName",liveRoomBean.liveChannelName);
                                    intent.putExtra("rtmpPullUrl",liveRoomBean.rtmpPullUrl);
                                    intent.putExtra("pinKeLeiXing",liveRoomBean.pinKeLeiXing);
                                    startActivity(intent);
                                }else if ("2".equals(liveRoomBean.zhiBoZhuangTai)){
                                    showToast("切换平台中");
                                }else {
                                    showToast("直播已结束");
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                final View convertView = View.inflate(mContext, R.layout.dialog_msg_layout, null);
                                TextView tv_msg = (TextView) convertView.findViewById(R.id.message);
                                tv_msg.setText("当前直播平台暂不支持手机端，请您\n使用电视/平板端进入直播");
                                builder.setView(convertView);
                                final AlertDialog alertDialog = builder.show();
                                // The message dialog closes itself after 2000 ms; the isShowing
                                // check skips the dismiss if the dialog is already closed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alertDialog.isShowing()){
                                            alertDialog.dismiss();
                                        }
                                    }
                                },2000);
                            }
                        } else {
                            showToast("获取房间信息失败");
                        }
                    }
                });
    }

    //初始化 直播榜 刷新
    private void initPtr() {
        mZbtRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断是否为第二个条目  如果为第二条目  则拉刷新可用
                mIsTop = (mLayoutManager.findFirstCompletelyVisibleItemPosition()) == 1;
            }
        });
        PtrHeaderView ptrHeaderView = new PtrHeaderView(mContext);
        mPtrZbt.setHeaderView(ptrHeaderView);
        mPtrZbt.addPtrUIHandler(ptrHeaderView);
        //下拉刷新回调
        mPtrZbt.setPtrHandler(new PtrHandler() {
            // A refresh may start when position 1 is fully visible or when the empty layout is
            // showing, and the library's default check must also find that the content can be
            // pulled down.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //是否滑动到顶  来判断是否拉刷新
                return (mIsTop || mLlEmpty.getVisibility() == View.VISIBLE) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again from page 1 and replaces the list instead of
                // adding to it.
                dangQianYeMa=1;
                isLoadMore = false;
                initZhiBoData();
            }
        });
    }

    /**
     * 获取直播数据
     */
    private void initZhiBoData() {
        // Every request shows the progress dialog, and every callback path below dismisses it.
        showProgressDialog();
        LogUtils.d("获取直播列表： "+CommLinUtils.LIVELIST_URL+"?kaiBoBiaoZhi=0&meiYeShuLiang=10&dangQianYeMa="+dangQianYeMa+"&ruankoId="+application.parentInfo.ruankoUserId);

        GetBuilder builder = OkHttpUtils
                .get()
                .url(CommLinUtils.LIVELIST_URL)
                .addParams("kaiBoBiaoZhi", 0 + "")
                .addParams("meiYeShuLiang", 10 + "")
                .addParams("dangQianYeMa", dangQianYeMa + "")
                .addParams("ruankoId", application.parentInfo.ruankoUserId)
                ;
        builder.addParams("section","大学");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A failed load-more keeps the list visible and turns load-more off; a failed
                // first-page load finishes the refresh and shows the empty layout.
                if (isLoadMore){
                    mZbtRecyclerview.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);
                    mZbtRecyclerview.loadMoreComplete();
                    mZbtRecyclerview.setLoadingMoreEnabled(false);
                }else {
                    mPtrZbt.refreshComplete();
                    mZbtRecyclerview.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                ZhiBoTangBean zbtBean = GsonUtils.json2Bean(response, ZhiBoTangBean.class);
                dismissProgressDialog();
                // Only code "1" with a non-empty list changes mZbList; an empty list and a
                // non-success code are both handled the same way as a network error.
                if ("1".equals(zbtBean.code)){
                    if (zbtBean.jiaZhangKeBiaoList != null&&zbtBean.jiaZhangKeBiaoList.size()>0) {
                        if(isLoadMore){
                            mZbList.addAll(zbtBean.jiaZhangKeBiaoList);
                            mZbtRecyclerview.loadMoreComplete();
                        }else{
                            // A first-page load swaps in the response's list object, so the
                            // setDatas call below gives the adapter this new list.
                            mZbList = zbtBean.jiaZhangKeBiaoList;
                            mPtrZbt.refreshComplete();
                        }
                        mZbtRecyclerview.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        //刷新直播榜 item
                        mZhiboAdapter.setDatas(mZbList);
                        // Load-more stays on only while count is at least the page size of 10; for
                        // example, a count of 7 turns it off.
                        mZbtRecyclerview.setLoadingMoreEnabled(zbtBean.count >= 10);
                    }else {
                        if(isLoadMore){
                            mZbtRecyclerview.setVisibility(View.VISIBLE);
                            mLlEmpty.setVisibility(View.GONE);
                            mZbtRecyclerview.loadMoreComplete();
                            mZbtRecyclerview.setLoadingMoreEnabled(false);
                        }else{
                            mPtrZbt.refreshComplete();
                            mZbtRecyclerview.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    if (isLoadMore){
                        mZbtRecyclerview.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        mZbtRecyclerview.loadMoreComplete();
                        mZbtRecyclerview.setLoadingMoreEnabled(false);
                    }else {
                        mPtrZbt.refreshComplete();
                        mZbtRecyclerview.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    //收到刷新事件 重新加载第一页
    public void onEvent(ZhiBoReFreshEvent event) {
        // The adapter is created in init, so events that arrive before the list is set up are
        // ignored and never load data into unprepared views.
        if (mZhiboAdapter != null) {
            dangQianYeMa=1;
            isLoadMore = false;
            initZhiBoData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }
}
