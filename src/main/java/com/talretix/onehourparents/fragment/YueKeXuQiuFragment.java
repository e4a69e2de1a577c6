/*
 * Shows a paged list of the user's orders, lets the user act on each one, and counts down the grab
 * time left on open orders once per second. onActivityCreated calls init, which builds the adapter
 * and the refresh listener. Both refresh and load-more go through getDataForNet, which posts the
 * page number and fills the adapter. Each successful load restarts the handler tick, which lowers
 * shengYuMiaoShu on every adapter row and redraws, so convert always reads the live countdown.
 * pageNum and isLoadMore are shared by the listener, every network callback and
 * completeRefreshOrLoad; the order status string picks both each row's labels and what its buttons
 * do.
 */
package com.talretix.onehourparents.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.DdXiangQingActivity;
import com.talretix.onehourparents.activity.QiangDanTeacherActivity;
import com.talretix.onehourparents.activity.TuiJianLaoShiActivity;
import com.talretix.onehourparents.activity.YuYueTeacherActivity;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.bean.YuYueTeacherListBean;
import com.talretix.onehourparents.bean.YuYueTeacherListBean.YuYueTeacherBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class YueKeXuQiuFragment extends BaseFragment {
    /**
     * Shown in place of the list only when a successful first-page load returns an empty list.
     */
    @BindView(R.id.rl_empty_yueke)
    RelativeLayout rlEmptyYueke;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Its text is set in init rather than in the layout.
     */
    @BindView(R.id.tv_wudingdan)
    TextView tvWudingdan;
    /**
     * Taps are handled by onClick at the end of the class.
     */
    @BindView(R.id.tv_find_teacher)
    TextView tvFindTeacher;

    /**
     * Holds the rows that are shown. The tick handler and the network callbacks change its data
     * list in place and then call notifyDataSetChanged.
     */
    CommonRyAdapter<YuYueTeacherBean> commonRyAdapter;
    List<String> mDatas = new ArrayList<>();
    /**
     * One-based page index sent as dangQianYeMa. Refresh resets it to 1 and load-more raises it
     * before the request. A failed load-more lowers it again, so the same page is asked for on the
     * next try.
     */
    int pageNum = 1;
    /**
     * Tells whether the request in flight is a load-more or a refresh. This decides which
     * indicator completeRefreshOrLoad stops and whether a failure rolls pageNum back.
     */
    boolean isLoadMore = false;
    /**
     * Shared by the btn_2 click handlers; each click builds a new Intent here before starting the
     * activity.
     */
    Intent intent;
    /**
     * Most recent parsed list response, replaced on every successful load.
     */
    private YuYueTeacherListBean yuYueTeacherListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_yueke_xuqiu, container, false);
        // Binding here fills the @BindView fields before onActivityCreated runs init, which uses
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and the BaseFragment context are ready to
        // use.
        init();
    }

    private void init() {
        tvWudingdan.setText("暂无订单，赶紧去发布需求吧！");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        // Starts empty. getDataForNet fills it page by page, ten rows per page.
        commonRyAdapter = new CommonRyAdapter<YuYueTeacherBean>(mContext, new ArrayList<YuYueTeacherBean>(), R.layout.adapter_wode_yueke) {
            @Override
            public void convert(final CommonRyViewHolder holder, final YuYueTeacherBean bean, final int position) {
                // Rows are recycled, so every view that a branch below changes must be set on
                // every bind; otherwise a row keeps the state of the order it showed before.
                holder.setText(R.id.tv_yuyue_bianhao, "预约编号：" + bean.dingDanBianHao);
                holder.setText(R.id.tv_xueduan_nianji_xueke, NianJiXueKeUtil.xueDuan(bean.xueDuan) + " " + NianJiXueKeUtil.nianJi(bean.nianJi) + " " + NianJiXueKeUtil.xueKe(bean.xueKe));
                holder.setText(R.id.tv_dizhi, bean.shangKeDiZhi);
                // btn_1 is hidden by default. It stays visible only when the status is "0", the
                // countdown has reached zero, and qiangDanZongRenShu is "0", because the non-zero
                // branch in case "0" hides it again.
                holder.setViewVisibility(R.id.btn_1, View.GONE);
                holder.setText(R.id.tv_qiangdan_renshu, bean.qiangDanZongRenShu + "位老师已抢单");
                // Captured as a final local, so the click handlers below use the status at bind
                // time. Changing the status also requires a rebind, as cancelOrDeleteOrder does,
                // before the buttons follow it.
                final String dingDanZhuangTai = bean.dingDanZhuangTai;
                if ("0".equals(dingDanZhuangTai)) {
                    // Throws NumberFormatException if shengYuMiaoShu is null or not an integer
                    // string. It is parsed here only for status "0".
                    int parseInt = Integer.parseInt(bean.shengYuMiaoShu);//剩余抢单秒数
                    if (parseInt > 0) {
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        // Example: 125 seconds gives min 2 and sec 5, shown as "02:05". 45 seconds
                        // gives min 0, so only the seconds show, as "45". 7 seconds shows as "07".
                        int min = parseInt / 60;
                        int sec = parseInt % 60;
                        if (min != 0) {
                            // Padding adds a leading zero only below 10. Minutes above 99 print in
                            // full, for example 6000 seconds shows as "100:00".
                            holder.setText(R.id.tv_shenyu_shijian, "剩余抢单时间：" + (min > 9 ? min : "0" + min) + ":" + (sec > 9 ? sec : "0" + sec));
                        } else {
                            holder.setText(R.id.tv_shenyu_shijian, "剩余抢单时间：" + (sec > 9 ? sec : "0" + sec));
                        }
                    } else {
                        // The countdown has run out, so the creation time replaces it and btn_1 is
                        // offered.
                        holder.setViewVisibility(R.id.btn_1, View.VISIBLE);
                        holder.setText(R.id.tv_shenyu_shijian, bean.chuangJianShiJian);
                    }
                } else {
                    holder.setText(R.id.tv_shenyu_shijian, bean.chuangJianShiJian);
                }
                // A switch on a null String throws NullPointerException, so dingDanZhuangTai must
                // be set on every row. Statuses "1" to "10" share one layout, "11" and "12" share
                // another, and "0" depends on the number of teachers who took the order.
                switch (dingDanZhuangTai) {
                    case "0":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "取消需求");
                        // Compared as a string, so a count sent as "00" or " 0" takes the else
                        // branch.
                        if ("0".equals(bean.qiangDanZongRenShu)) {
                            holder.setText(R.id.tv_state, "");
                            holder.setText(R.id.btn_2, "推荐老师");
                            holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_green_20dp);
                        } else {
                            holder.setText(R.id.tv_state, "");
                            holder.setText(R.id.btn_2, "立即查看");
                            holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                            holder.setViewVisibility(R.id.btn_1, View.GONE);
                        }
                        break;
                    // Statuses "1" to "10" all show "已找到" with an orange btn_2, and the taker
                    // count is cleared.
                    case "1":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "2":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "3":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "4":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "5":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "6":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "7":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "8":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "9":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    case "10":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "查看订单");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_orange_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已找到");
                        break;
                    // "11" is also the status that cancelOrDeleteOrder sets locally after a
                    // successful cancel, so a cancelled row turns into this layout at once.
                    case "11":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "再次预约");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_green_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已取消");
                        break;
                    case "12":
                        holder.setViewVisibility(R.id.btn_0, View.VISIBLE);
                        holder.setViewVisibility(R.id.btn_1, View.GONE);
                        holder.setViewVisibility(R.id.btn_2, View.VISIBLE);
                        holder.setText(R.id.btn_0, "删除需求");
                        holder.setText(R.id.btn_2, "再次预约");
                        holder.setBackgroud(R.id.btn_2, R.drawable.sel_bg_green_20dp);
                        holder.setText(R.id.tv_qiangdan_renshu, "");
                        holder.setText(R.id.tv_state, "已过期");
                        break;

                }
                // btn_0 cancels an open order (status "0") right away, with no prompt. For every
                // other status it deletes the order, but only after the user confirms in a dialog.
                holder.setOnClickListener(R.id.btn_0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(dingDanZhuangTai)) {//取消需求
                            cancelOrDeleteOrder(bean, position);
                        } else {//删除
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("是否确定删除?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrDeleteOrder(bean, position);
                                }
                            });
                            // A null listener makes the negative button just close the dialog.
                            builder.setNegativeButton("取消", null);
                            builder.show();
                        }

                    }
                });
                // The btn_1 label comes from the layout; this binding only sets what a tap does.
                holder.setOnClickListener(R.id.btn_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        waitTeacherGetOrderAgain(bean, position);
                    }
                });
                // The target screen follows the status branches above. Every target gets the order
                // id as the "dingDanId" extra. A status outside "0" to "12" matches no branch, so
                // the tap does nothing.
                holder.setOnClickListener(R.id.btn_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(dingDanZhuangTai)) {
                            // With zero takers, the green button opens the screen that matches the
                            // order to a teacher. Otherwise it opens the list of teachers who took
                            // the order.
                            if ("0".equals(bean.qiangDanZongRenShu)) {//推荐老师
                                intent = new Intent(mContext, TuiJianLaoShiActivity.class);
                                intent.putExtra("dingDanId", bean.dingDanId);
                                startActivity(intent);
                            } else {//查看已抢单老师
                                intent = new Intent(mContext, QiangDanTeacherActivity.class);
                                intent.putExtra("dingDanId", bean.dingDanId);
                                startActivity(intent);
                            }
                        } else if ("11".equals(dingDanZhuangTai) || "12".equals(dingDanZhuangTai)) {//再次预约
                            intent = new Intent(mContext, YuYueTeacherActivity.class);
                            intent.putExtra("dingDanId", bean.dingDanId);
                            startActivity(intent);
                        } else if ("1".equals(dingDanZhuangTai) || "2".equals(dingDanZhuangTai) || "3".equals(dingDanZhuangTai) || "4".equals(dingDanZhuangTai) || "5".equals(dingDanZhuangTai) || "6".equals(dingDanZhuangTai) || "7".equals(dingDanZhuangTai) || "8".equals(dingDanZhuangTai) || "9".equals(dingDanZhuangTai) || "10".equals(dingDanZhuangTai)) {//查看订单
                            intent = new Intent(mContext, DdXiangQingActivity.class);
                            intent.putExtra("dingDanId", bean.dingDanId);
                            startActivity(intent);
                        }
                    }
                });


            }
        };
        // The adapter must be attached before the first load so addList has a list to fill.
        xRecyclerView.setAdapter(commonRyAdapter);
        // The listener is registered before setRefreshing, so any refresh it starts already goes
        // through onRefresh.
        initListener();
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending ticks stops the countdown after the fragment is gone. Setting the field
        // to null also keeps a late getDataForNet response from starting it again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //取消需求 或者 删除需求
    private void cancelOrDeleteOrder(final YuYueTeacherBean bean, final int position) {
        String url;
        if ("0".equals(bean.dingDanZhuangTai)) {//待抢单 取消需求
            url = CommLinUtils.URL_QUXIAOXUQIU;
        } else {//删除需求
            url = CommLinUtils.URL_SHANCHUXUQIU;
        }
        // Every exit from the callback below closes this dialog, on success and on failure alike.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("dingDanId", bean.dingDanId);
        NetUtils.doPost(mContext, url, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                if ("0".equals(bean.dingDanZhuangTai)) {//成功已取消
                    // The row is changed locally, not reloaded. Status "11" makes the next bind
                    // show the cancelled layout and routes btn_2 to a new booking.
                    commonRyAdapter.getDatas().get(position).dingDanZhuangTai = "11";
                    commonRyAdapter.notifyDataSetChanged();
                } else {//删除成功
                    // Removing by the position captured at bind time relies on the full rebind
                    // after each change. notifyDataSetChanged rebinds every row, so later rows get
                    // their new positions.
                    commonRyAdapter.getDatas().remove(position);
                    commonRyAdapter.notifyDataSetChanged();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                // On failure the list is left as it was, so the row keeps its old state.
                dismissProgressDialog();
            }
        });
    }

    //等待老师接单
    private void waitTeacherGetOrderAgain(YuYueTeacherBean bean, final int position) {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("dingDanId", bean.dingDanId);
        LogUtils.i("URL_jiXuDengDai>>  " + CommLinUtils.URL_jiXuDengDai + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_jiXuDengDai, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                // Resetting to page 1 as a refresh makes getDataForNet clear and refill the
                // adapter, so the row shows the countdown the server sends back.
                isLoadMore = false;
                pageNum = 1;
                getDataForNet();
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }
        });
    }

    private void initListener() {
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Set before the request so that the callbacks, completeRefreshOrLoad and the
                // page-1 clear in getDataForNet all see a refresh.
                pageNum = 1;
                isLoadMore = false;
                getDataForNet();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request. getDataForNet lowers it again on error or failure: at
                // page 3, a failed load returns it to 2, so the next load-more asks for 3 again.
                pageNum++;
                isLoadMore = true;
                getDataForNet();
            }
        });
    }

    /**
     * Stops only the indicator that isLoadMore says was started. Calling the wrong one would leave
     * the other spinner running.
     */
    private void completeRefreshOrLoad() {
        if (isLoadMore) {
            xRecyclerView.loadMoreComplete();
        } else {
            xRecyclerView.refreshComplete();
        }
    }

    /**
     * Created with the Looper of the thread that builds the fragment. Each tick lowers every
     * positive remaining-seconds value by one and redraws the list. It walks every row the
     * adapter holds, and it is first sent at line 458, after yuYueTeacherListBean has
     * been assigned.
     */
    private Handler handler = new Handler() {
        // Runs on the Looper it was created with. Each message updates every row once and then
        // posts the next tick one second later, so the chain keeps going until
        // removeCallbacksAndMessages clears it.
        @Override
        public void handleMessage(Message msg) {
            if (commonRyAdapter.getDatas() != null) {
                for (YuYueTeacherBean orderItem : commonRyAdapter.getDatas()) {
                    // Parsed for every row, whatever its status, so every row needs a numeric
                    // shengYuMiaoShu or this throws NumberFormatException.
                    int longTime = Integer.parseInt(orderItem.shengYuMiaoShu);
                    // Example: "3" becomes "2", then "1", then "0" on the next ticks. A row at "0"
                    // stays there and a negative value is left as it is, so the count never goes
                    // below zero.
                    if (longTime > 0) {
                        longTime--;
                        orderItem.shengYuMiaoShu = String.valueOf(longTime);
                    } else if (longTime == 0) {
                        orderItem.shengYuMiaoShu = "0";
                        commonRyAdapter.notifyDataSetChanged();
                    }
                }
            }
            // One redraw per tick lets convert reformat every visible countdown from the changed
            // values.
            commonRyAdapter.notifyDataSetChanged();
            // Calls the field, so it needs onDestroy to remove pending messages before the field
            // is set to null.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };


    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // Needs a logged-in user in application.landUser; each request asks for ten rows of the
        // page in pageNum.
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("dangQianYeMa", String.valueOf(pageNum));
        params.put("meiYeShuLiang", "10");
        LogUtils.i("URL_WODEYUYUELIEBIAO>>  " + CommLinUtils.URL_WODEYUYUELIEBIAO + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_WODEYUYUELIEBIAO, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                yuYueTeacherListBean = GsonUtils.json2Bean(json, YuYueTeacherListBean.class);
                // Only code "1" counts as success. Any other code goes to the else branch, which
                // undoes the page step and shows the server message.
                if ("1".equals(yuYueTeacherListBean.code)) {
                    //空布局
                    if (yuYueTeacherListBean.list != null && yuYueTeacherListBean.list.size() == 0 && pageNum == 1) {
                        rlEmptyYueke.setVisibility(View.VISIBLE);
                        xRecyclerView.setVisibility(View.GONE);
                    } else if (yuYueTeacherListBean.list != null && yuYueTeacherListBean.list.size() > 0) {
                        rlEmptyYueke.setVisibility(View.GONE);
                        xRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (yuYueTeacherListBean.list != null && yuYueTeacherListBean.list.size() > 0) {
                        // Page 1 replaces the rows and later pages append to them. So a
                        // pull-to-refresh after some load-mores shows only the newest first page.
                        if (pageNum == 1) {
                            commonRyAdapter.clearAll();
                        }
                        commonRyAdapter.addList(yuYueTeacherListBean.list);
                    }
                    // An empty page past the first marks the end. The no-more state takes the
                    // place of completeRefreshOrLoad for this load.
                    if (yuYueTeacherListBean.list != null && yuYueTeacherListBean.list.size() == 0 && pageNum > 1) {
                        xRecyclerView.setNoMore(true, true, "没有更多了");
                        commonRyAdapter.notifyDataSetChanged();
                    } else completeRefreshOrLoad();
                    // Removing pending messages first keeps exactly one tick chain running.
                    // Without it, each reload would add another chain and the countdown would drop
                    // several seconds per second.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageAtTime(0, 1000);
                    }
                } else {
                    // Undoes the raise from onLoadMore so the failed page is asked for again next
                    // time.
                    if (isLoadMore) pageNum--;
                    completeRefreshOrLoad();
                    showToast(yuYueTeacherListBean.message);
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                // A network failure gets the same rollback and indicator stop as an error code,
                // but shows no toast.
                if (isLoadMore) pageNum--;
                completeRefreshOrLoad();
            }
        });


    }

    @OnClick(R.id.tv_find_teacher)
    public void onClick() {
        // Opens the booking screen with no order id, unlike the "再次预约" button, which passes
        // dingDanId.
        startActivity(YuYueTeacherActivity.class);
    }
}
