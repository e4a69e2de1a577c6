/*
 * Shows a paged list of the parent's orders, filtered by a list type that each subclass supplies
 * through dingDanZhuangTai(). onCreateView builds the views and adapter, and the first fetch waits
 * in loadData until the fragment is prepared and visible. Pull-to-refresh, load-more and an
 * "order_refresh" EventBus event all lead to getDataForNet, which shares the pageNum, isLoadMore
 * and loadData fields with them; loadData acts as a busy flag so only one request runs at a time.
 * Each row shows state-dependent buttons that open the detail, payment, timetable or teacher
 * screens, or post delete and confirm-teaching requests that remove the row on success. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.talretix.onehourparents.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.DdXiangQingActivity;
import com.talretix.onehourparents.activity.FuJinLaoShiActivity;
import com.talretix.onehourparents.activity.TeacherListActivity;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.activity.TimeTableActivity;
import com.talretix.onehourparents.activity.YingKeZhiFuActivity;
import com.talretix.onehourparents.activity.ZhiFuActivity;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.OrderformBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses only choose which orders are listed; the value they return is read once in
 * onCreateView, before the first request, and sent as the leiXing parameter.
 */
public abstract class OrderformFragment extends BaseLazyFragment {
    private XListView listview;
    private CommonLvAdapter<OrderformBean.ListEntity> mCommonLvAdapter = null;
    private View in_empty;
    private TextView tv_wudingdan, tv_find_teacher;
    /**
     * Stays -1 until onCreateView runs, so no request should be made before that point.
     */
    private int leiXing = -1;//订单列表类型，由子类提供
    /**
     * Shared by several click handlers; each one overwrites it before starting an activity.
     */
    Intent intent;
    /**
     * One-based page sent as dangQianYeMa: reset to 1 on refresh or event reload, raised by one on
     * load-more, and lowered again when a load-more request fails.
     */
    int pageNum = 1;
    /**
     * Tells the response handlers which pull indicator to stop and, on failure, whether pageNum
     * must be rolled back.
     */
    boolean isLoadMore = false;
    /**
     * Busy flag: set true just before each request and cleared in both onOk and onFail, so
     * refresh, load-more and event reloads are ignored while a request is pending.
     */
    boolean loadData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        View view = View.inflate(mContext, R.layout.quanbu_fragment, null);
        // Must run before loadData() below, because getDataForNet sends leiXing with the first
        // request.
        leiXing = dingDanZhuangTai();
        // isPrepared, isVisible and isFirstData are not declared in this class; setting isPrepared
        // here lets loadData know the views now exist.
        isPrepared = true;
        initView(view);
        // Does nothing unless the fragment is already marked visible; otherwise the first fetch
        // waits for a later loadData call.
        loadData();
        return view;
    }

    @Override
    public void loadData() {
        // Lazy-load gate: fetches only when the views exist, the fragment is visible and no first
        // load has happened yet; isFirstData then keeps later calls from reloading.
        if (isPrepared && isVisible && !isFirstData) {
            // A first load always starts at page 1, and loadData is cleared so the check below
            // passes.
            pageNum = 1;
            loadData = false;
            if (!loadData) {
                loadData = true;
                getDataForNet();
                isFirstData = true;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEvent to receive order_refresh broadcasts; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventBusBean busBean) {
        // Only code 6 carrying the message "order_refresh" triggers a reload; any other event is
        // ignored.
        if (busBean.getCode() == 6 && busBean.getMessage().equals("order_refresh")) {
            // Reloads page 1 after an order changes elsewhere, unless a request is already in
            // flight.
            if (!loadData) {
                // Clearing isLoadMore makes the response stop the refresh indicator, and pageNum 1
                // makes it replace the current rows.
                isLoadMore = false;
                pageNum = 1;
                loadData = true;
                getDataForNet();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化布局
     */
    private void initView(View view) {
        // Empty-state layout that getDataForNet shows in place of the list when the adapter has no
        // rows.
        in_empty = view.findViewById(R.id.in_empty);
        listview = (XListView) view.findViewById(R.id.listview);
        tv_wudingdan = (TextView) view.findViewById(R.id.tv_wudingdan);
        tv_find_teacher = (TextView) view.findViewById(R.id.tv_find_teacher);
        // The teacher search filters come from static fields of FuJinLaoShiActivity, read at click
        // time rather than when the view is built.
        tv_find_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, TeacherListActivity.class);
                intent.putExtra("TeacherListtype", "0");
                intent.putExtra("selected_xueduan", FuJinLaoShiActivity.selected_xueduan);
                intent.putExtra("selected_nianji", FuJinLaoShiActivity.selected_nianji);
                intent.putExtra("selected_kemu", FuJinLaoShiActivity.selected_kemu);
                intent.putExtra("jiaoShiLeiXing", FuJinLaoShiActivity.paiXuLeiXing);
                intent.putExtra("juli", FuJinLaoShiActivity.juli);
                startActivity(intent);
            }
        });
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

                // Refresh restarts at page 1; a pull while a request is pending is ignored.
                if (!loadData) {
                    isLoadMore = false;
                    pageNum = 1;
                    loadData = true;
                    getDataForNet();
                }
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if it fails, onFail steps it back, so a
                // failed page 3 leaves pageNum at 2 and the next pull asks for 3 again.
                if (!loadData) {
                    isLoadMore = true;
                    pageNum++;
                    loadData = true;
                    getDataForNet();
                }
            }
        });
        // Ten density-independent pixels converted to pixels for the gap between rows.
        listview.setDividerHeight(DisplayUtil.dip2px(getActivity(), 10));
        // Load-more stays off until a response returns a full page of 10 orders.
        listview.setPullLoadEnable(false);//默认不加载更多
        listview.setPullRefreshEnable(true);//默认刷新

        // The adapter starts empty and is filled only by getDataForNet; convert binds one order to
        // a recycled row view.
        mCommonLvAdapter = new CommonLvAdapter<OrderformBean.ListEntity>(mContext, new ArrayList<OrderformBean.ListEntity>(), R.layout.adapter_dingdan_item2) {
            @Override
            public void convert(CommonLvViewHolder holder, final OrderformBean.ListEntity bean, int position) {

                TextView tv_class_mode = (TextView) holder.getView(R.id.tv_class_mode);//上课方式（一对一等等）
                TextView tv_class_state = (TextView) holder.getView(R.id.tv_class_state);//交易状态（已关闭  申诉失败等等）
                TextView tv_keci = (TextView) holder.getView(R.id.tv_keci);//服务课次
                TextView tv_keshi = (TextView) holder.getView(R.id.tv_keshi);//剩余课时
                TextView tv_jine = (TextView) holder.getView(R.id.tv_jine);//订单总金额
                TextView tv_erp = (TextView) holder.getView(R.id.tv_erp);//机构订单标识
                TextView tv_ketang_money = (TextView) holder.getView(R.id.tv_ketang_money);//课堂费用
                LinearLayout ll_bottom_handle = (LinearLayout) holder.getView(R.id.ll_bottom_handle);//底部状态控制布局
                LinearLayout ll_click = (LinearLayout) holder.getView(R.id.ll_click);//中部控制点击布局
                TextView btn_erp_state = (TextView) holder.getView(R.id.btn_erp_state);//机构名称
                TextView dingdan_shanchu = (TextView) holder.getView(R.id.dingdan_shanchu);//删除
                TextView dingdan_queding = (TextView) holder.getView(R.id.dingdan_queding);//确定
                TextView btn_kebiao = (TextView) holder.getView(R.id.btn_kebiao);//课表控制布局


                // Rows are recycled, so every optional button is first reset to its default;
                // without this, a button shown for an earlier order would stay visible on a row
                // that should not have it.
                ll_bottom_handle.setVisibility(View.VISIBLE);
                btn_erp_state.setVisibility(View.GONE);
                dingdan_shanchu.setVisibility(View.GONE);
                dingdan_queding.setVisibility(View.GONE);
                btn_kebiao.setVisibility(View.GONE);

                // Stage, grade and subject arrive as numbers; each is turned into a string, mapped
                // to a display name by NianJiXueKeUtil, then joined and passed through FilterUtil.
                String xueDuan = String.valueOf(bean.getXueDuan());
                xueDuan = NianJiXueKeUtil.xueDuan(xueDuan);
                String nianJi = String.valueOf(bean.getNianJi());
                nianJi = NianJiXueKeUtil.nianJi(nianJi);
                String xueKe = String.valueOf(bean.getXueKe());
                xueKe = NianJiXueKeUtil.xueKe(xueKe);
                holder.setText(R.id.tv_xueduan_nianji_xueke, FilterUtil.FilterStr(xueDuan + nianJi + xueKe));
                //  一对一(0) , 小组课(1) , 多科强化班(2) , 影课(3) , 托管(4)

                if (bean.getYeWuLeiXing() == 0) {
                    // Each known business type shows its label; the branch for type 3 may also
                    // overwrite the subject line set above.
                    tv_class_mode.setVisibility(View.VISIBLE);
                    tv_class_mode.setText("一对一");
                } else if (bean.getYeWuLeiXing() == 1) {
                    tv_class_mode.setVisibility(View.VISIBLE);
                    tv_class_mode.setText("小组课");
                } else if (bean.getYeWuLeiXing() == 2) {
                    tv_class_mode.setVisibility(View.VISIBLE);
                    tv_class_mode.setText("多科强化班");
                } else if (bean.getYeWuLeiXing() == 3) {
                    tv_class_mode.setVisibility(View.VISIBLE);
                    tv_class_mode.setText("影课");
                    // For type 3 the course name, when present, replaces the stage-grade-subject
                    // text.
                    if (bean.getPrimecourseName() != null) {
                        holder.setText(R.id.tv_xueduan_nianji_xueke, bean.getPrimecourseName());
                    }
                } else if (bean.getYeWuLeiXing() == 4) {
                    tv_class_mode.setVisibility(View.VISIBLE);
                    tv_class_mode.setText("托管");
                } else {
                    // Any unknown business type hides the mode label entirely.
                    tv_class_mode.setVisibility(View.GONE);
                }
                //加载头像
                ImageLoader.getInstance().displayImage(bean.getTouXiangUrl(), (ImageView) holder.getView(R.id.cir_touXiang), ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

                holder.setText(R.id.tv_teacher_name, bean.getXianShiMing());

                // Source 0 shows remaining lessons and the total price; source 1 shows the same
                // shengYuKeCi value as attended lessons, hides the price and shows the tv_erp
                // marker.
                if (bean.getDingDanLaiYuan() == 0) {
                    tv_keci.setText(Html.fromHtml("剩余" + "<font color=#FFAF30>" + bean.getShengYuKeCi() + "</font>" + "次课"));
                    tv_jine.setVisibility(View.VISIBLE);
                    tv_erp.setVisibility(View.GONE);
                    tv_jine.setText("￥" + bean.getDingDanZongFeiYong());
                    // A positive venue fee adds a note, for example 30 gives "(含课堂服务费￥30)"; zero
                    // or less shows nothing.
                    if (bean.getChangDiZongFeiYong() > 0) {
                        tv_ketang_money.setText("(含课堂服务费￥" + bean.getChangDiZongFeiYong() + ")");
                    } else {
                        tv_ketang_money.setText("");
                    }
                } else if (bean.getDingDanLaiYuan() == 1) {
                    tv_keci.setText(Html.fromHtml("已出勤" + "<font color=#FFAF30 >" + bean.getShengYuKeCi() + "</font>" + "次课"));
                    tv_jine.setVisibility(View.GONE);
                    tv_erp.setVisibility(View.VISIBLE);
                    tv_ketang_money.setText("");
                }
                // Remaining class hours are shown for every source, with the number highlighted in
                // the same colour as the lesson count.
                tv_keshi.setText(Html.fromHtml("<font color=#FFAF30 >" + bean.getShengYuKeShi() + "</font>" + "课时"));
                // The order state sets the status text, whether that label is enabled, and which
                // action button appears; states 3 and 4 hide the whole bottom bar instead.
                switch (bean.getDingDanZhuangTai()) {
                    case 0:
                        tv_class_state.setEnabled(true);
                        tv_class_state.setText("");
                        break;
                    case 1://待支付
                        tv_class_state.setEnabled(true);
                        tv_class_state.setText("待支付");
                        dingdan_queding.setText("立即支付");
                        dingdan_queding.setVisibility(View.VISIBLE);
                        break;
                    case 2://已关闭
                        tv_class_state.setEnabled(false);
                        tv_class_state.setText("已关闭");
                        dingdan_queding.setText("再次下单");
                        dingdan_queding.setVisibility(View.VISIBLE);
                        dingdan_shanchu.setVisibility(View.VISIBLE);
                        break;
                    case 3://申诉中
                        tv_class_state.setEnabled(true);
                        tv_class_state.setText("申诉中");
                        ll_bottom_handle.setVisibility(View.GONE);
                        break;
                    case 4://已支付，待确认
                        tv_class_state.setEnabled(true);
                        tv_class_state.setText("已支付,待确认");
                        ll_bottom_handle.setVisibility(View.GONE);
                        break;
                    case 5://待授课
                        tv_class_state.setEnabled(true);
                        tv_class_state.setText("待授课");
                        break;
                    case 6://已授课
                        tv_class_state.setEnabled(false);
                        tv_class_state.setText("已授课");
                        dingdan_queding.setText("确认授课");
                        dingdan_queding.setVisibility(View.VISIBLE);
                        break;
                    case 7://已结课
                        tv_class_state.setEnabled(false);
                        tv_class_state.setText("已结课");
                        break;
                    case 8://申诉成功
                        tv_class_state.setEnabled(false);
                        tv_class_state.setText("申诉成功");
                        break;
                    case 9://老师确认超时
                        tv_class_state.setEnabled(false);
                        tv_class_state.setText("老师确认超时");
                        dingdan_queding.setText("再次下单");
                        dingdan_queding.setVisibility(View.VISIBLE);
                        break;
                    case 10://申诉失败
                        tv_class_state.setEnabled(false);
                        tv_class_state.setText("申诉失败");
                        break;
                    default:
                        tv_class_state.setText("");
                        break;
                }
                // For source 0 orders, the timetable button appears only in states 5, 6, 7, 8 and
                // 10.
                if ((bean.getDingDanZhuangTai() == 5 || bean.getDingDanZhuangTai() == 6 || bean.getDingDanZhuangTai() == 7 || bean.getDingDanZhuangTai() == 8 || bean.getDingDanZhuangTai() == 10) && bean.getDingDanLaiYuan() == 0) {
                    btn_kebiao.setVisibility(View.VISIBLE);
                }

                // Institution orders run after the switch and override it: delete only when closed
                // (state 2), the institution name is shown, the action button is hidden and the
                // timetable is always available.
                if (bean.getDingDanLaiYuan() == 1) {//机构订单
                    if (bean.getDingDanZhuangTai() == 2) {
                        dingdan_shanchu.setVisibility(View.VISIBLE);
                    } else {
                        dingdan_shanchu.setVisibility(View.GONE);
                    }
                    btn_erp_state.setVisibility(View.VISIBLE);
                    //机构名称
                    btn_erp_state.setText(TextUtils.isEmpty(bean.getJiGouMingCheng()) ? "" : bean.getJiGouMingCheng());
                    dingdan_queding.setVisibility(View.GONE);
                    btn_kebiao.setVisibility(View.VISIBLE);//机构订单拥有的课表显示
                }

                // Opens the order details with request code 1, passing the order id, business type
                // and the banZhuRenBiaoZh value.
                ll_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DdXiangQingActivity.class);
                        //订单号
                        intent.putExtra("dingDanId", bean.getDingDanId());
                        intent.putExtra("leixing", bean.getYeWuLeiXing());
                        intent.putExtra("banZhuRenBiaoZh",bean.getBanZhuRenBiaoZh());
                        startActivityForResult(intent, 1);
                    }
                });

                dingdan_shanchu.setOnClickListener(new View.OnClickListener() {
                    // Holds the shown dialog so the positive button's listener can dismiss it; it
                    // is assigned only when builder.show() returns.
                    private AlertDialog alertDialog;

                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("是否删除订单");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除订单接口
                                cancelDingdan(bean.getDingDanId(), "1", bean);
                                // Dismisses the confirmation right away; the delete request keeps
                                // running and removes the row when it succeeds.
                                alertDialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        alertDialog = builder.show();
                    }
                });
                // The order id is turned into a string with + "", while the other extras are
                // passed as the bean returns them.
                btn_kebiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看课表
                        startActivity(new Intent(mContext, TimeTableActivity.class)
                                .putExtra("dingDanId", bean.getDingDanId() + "")
                                .putExtra("touXiangUrl", bean.getTouXiangUrl())
                                .putExtra("xianShiMing", bean.getXianShiMing())
                                .putExtra("dianHua", bean.getDianHua())
                                .putExtra("laoShiId", bean.getYongHuId())
                                .putExtra("huanXinZhangHao", bean.getHuanXinZhangHao())
                                .putExtra("dingDanLaiYuan", bean.getDingDanLaiYuan()));//是否是机构订单
                    }
                });
                dingdan_queding.setOnClickListener(new View.OnClickListener() {
                    private AlertDialog alertDialog;

                    @Override
                    public void onClick(View v) {
                        // The action follows the order state: 2 or 9 reorder from the teacher's
                        // profile, 1 goes to payment, 6 asks to confirm teaching; any other state
                        // does nothing.
                        if (bean.getDingDanZhuangTai() == 2 || bean.getDingDanZhuangTai() == 9) {
                            //再次下单，跳转到老师资料页
                            intent = new Intent(mContext, TeacherZiLiaoActivity.class);
                            intent.putExtra("laoShiId", bean.getYongHuId());
                            startActivity(intent);
                        } else if (bean.getDingDanZhuangTai() == 1) {
                            //立即支付，待支付订单
                            //跳转至支付界面
                            if (bean.getYeWuLeiXing() == 3) {
                                // Business type 3 pays through YingKeZhiFuActivity, every other
                                // type through ZhiFuActivity; both get the order id and content 1.
                                intent = new Intent(mContext, YingKeZhiFuActivity.class);
                            } else {
                                intent = new Intent(mContext, ZhiFuActivity.class);
                            }
                            intent.putExtra("dingDanId", bean.getDingDanId());
                            intent.putExtra("content", 1);
                            startActivity(intent);
                        } else if (bean.getDingDanZhuangTai() == 6) {
                            //确认授课完毕
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("确认授课完毕?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Sends the confirmation; on success queRenShouKe removes this
                                    // row from the adapter.
                                    queRenShouKe(bean.getDingDanId(), bean);
                                    alertDialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", null);
                            alertDialog = builder.show();
                        }
                    }
                });
            }
        };
        listview.setAdapter(mCommonLvAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates; visibility handling is left to the base class.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 删除已关闭的订单
     */
    private void cancelDingdan(String dingDanId, String duanLeiXing, final OrderformBean.ListEntity bean) {
        // Posts the order id and duanLeiXing; the server message is toasted whatever the result,
        // and only code "1" removes the row locally instead of reloading the list.
        RequestParams params = new RequestParams();
        params.put("dingDanId", dingDanId);
        params.put("duanLeiXing", duanLeiXing);
        NetUtils.doPost(mContext, CommLinUtils.URL_shanChuYiGuanBiDingDan, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    showToast(message);
                    if (code.equals("1")) {
                        mCommonLvAdapter.removeItem(bean);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only printed, with no toast and no
                    // change to the list.
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onFail(String json, Throwable error) {

            }
        });
    }


    /**
     * 确认授课完毕
     */
    private void queRenShouKe(String dingDanId, final OrderformBean.ListEntity bean) {
        RequestParams params = new RequestParams();
        params.put("dingDanId", dingDanId);
        // Logs the full request as a URL with its query, for debugging.
        LogUtils.i("URL_JIAZHANGQUERENSHOUKE>>  " + CommLinUtils.URL_JIAZHANGQUERENSHOUKE + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGQUERENSHOUKE, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                try {
                    LogUtils.i("返回的确认授课类型的数据:" + json);
                    // Any exception while parsing or reading the result lands in the catch below
                    // and shows the same network error toast as a failed request.
                    LandBean landBean = GsonUtils.json2Bean(json, LandBean.class);
                    // Only code "1" removes the confirmed row; any other code toasts the server's
                    // message and leaves the list as it is.
                    if (landBean.code.equals("1")) {
                        showToast("确认授课成功");
                        mCommonLvAdapter.removeItem(bean);
                    } else {
                        showToast(landBean.message);
                    }
                } catch (Exception e) {
                    showToast("网络出错了,稍后再试");
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onFail(String json, Throwable error) {
                showToast("网络出错了,稍后再试");
            }
        });
    }

    /**
     * Holds the most recent list response; it is replaced on every successful reply.
     */
    OrderformBean mOrderformBean;

    /**
     * 获取服务器数据
     */
    private void getDataForNet() {

        RequestParams params = new RequestParams();
        // Requests 10 orders per page for the current user; the full-page check in onOk depends on
        // this page size.
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("dangQianYeMa", String.valueOf(pageNum));
        params.put("meiYeShuLiang", "10");
        params.put("leiXing", String.valueOf(leiXing));
        // The institution id is added only when a non-empty value is stored in shared preferences.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "jiGouId", ""))) {
            params.put("jiGouId", SharedPreferencesUtils.getString(mContext, "jiGouId", ""));
        }

        // The progress dialog is dismissed at the end of both onOk and onFail.
        showProgressDialog();
        LogUtil.i(">>>家长订单列表接口 " + CommLinUtils.URL_JIAZHANGDINGDANLIEBIAO + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGDINGDANLIEBIAO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mOrderformBean = GsonUtils.json2Bean(json, OrderformBean.class);
                if ("1".equals(mOrderformBean.getCode())) {
                    // Page 1 replaces the list, any later page appends to it, so a refresh never
                    // keeps stale rows.
                    if (pageNum == 1) {
                        if (mCommonLvAdapter.getDatas().size() > 0) {
                            //清除
                            mCommonLvAdapter.clearAll();
                        }
                    }
                    // An empty or missing list adds nothing, which on page 1 leaves the adapter
                    // empty.
                    if (mOrderformBean.getList() != null && mOrderformBean.getList().size() > 0) {
                        //添加
                        mCommonLvAdapter.addList(mOrderformBean.getList());
                    }

                    // Exactly 10 orders may mean more pages, so load-more is enabled; 7 disables
                    // it. When the total is an exact multiple of 10, the next page comes back
                    // empty and switches it off.
                    if (mOrderformBean.getList() != null && mOrderformBean.getList().size() == 10) {
                        //满页时显示加载更多
                        listview.setPullLoadEnable(true);
                    } else {
                        listview.setPullLoadEnable(false);
                    }
                    // Stops whichever indicator started this request, based on isLoadMore.
                    if (isLoadMore) {
                        listview.stopLoadMore();
                    } else {
                        listview.stopRefresh();
                    }
                    // The empty state depends on the adapter's whole list, not just this page, so
                    // an empty later page keeps the rows already shown.
                    if (mCommonLvAdapter.getDatas() != null && mCommonLvAdapter.getDatas().size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        in_empty.setVisibility(View.GONE);
                    } else {
                        in_empty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        // MainUI.nearlyTab selects the empty message; only when it is true does
                        // the find-teacher button appear with the prompt to look for teachers.
                        if (!MainUI.nearlyTab) {
                            tv_find_teacher.setVisibility(View.GONE);
                            tv_wudingdan.setText("暂无订单!");
                        } else {
                            tv_find_teacher.setVisibility(View.GONE);
                            tv_find_teacher.setVisibility(View.VISIBLE);
                            tv_wudingdan.setText("暂无订单，赶紧去寻找老师吧！");
                        }
                    }
                } else {
                    // A response code other than "1" only toasts the server message and leaves the
                    // list as it is.
                    showToast(mOrderformBean.getMessage());
                }
                // Cleared after both branches so the next refresh or load-more is accepted.
                loadData = false;
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onFail(String json, Throwable error) {
                // On failure the list is left as it is. A failed load-more steps pageNum back, and
                // the pull indicator, the busy flag and the dialog are reset.
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore, so the same page is requested again
                    // on the next pull.
                    pageNum--;
                    listview.stopLoadMore();
                } else {
                    listview.stopRefresh();
                }
                loadData = false;
                dismissProgressDialog();
            }
        });
    }

    //获取订单类型
    protected abstract int dingDanZhuangTai();

}
