/*
 * Shows the sessions of one order as a numbered list and reloads them from the server on every
 * resume. onCreate reads the order id, the contact extras and dingDanLaiYuan from the launching
 * Intent, and sets up the adapter and the row click. getDataForNet posts yongHuId and dingDanId;
 * on code "1" it passes the parsed list to TimeTableAdapter. mTimeTableList is shared: the network
 * callback replaces it, and onClick forwards its list with the contact extras to
 * XuanZeKeCiActivity. dingDanLaiYuan controls both the row styling in getView and whether the
 * bottom bar and the header action are shown.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.TimeTableList;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class TimeTableActivity extends BaseActivity implements View.OnClickListener {

    private String dingDanId;
    private String touXiangUrl;
    private String xianShiMing;
    private String dianHua;
    private String laoShiId;
    private String huanXinZhangHao;
    /**
     * Read with a default of -1. Values 0 and 1 select the two styling branches in getView; any
     * other value calls no fillView, so the state label and colors are left as they were.
     */
    private int dingDanLaiYuan;
    private Intent intent;
    private ListView listView;
    private TimeTableAdapter mAdapter;
    /**
     * Last parsed response. It stays null until the first successful load, which is why onClick
     * checks it before forwarding its list.
     */
    private TimeTableList mTimeTableList;
    private RelativeLayout rl_bottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);
        showView("课表", View.VISIBLE, View.GONE, View.GONE);

        // The header's filter text view acts as an action button here; onClick only reacts to the
        // id R.id.tv_shaixuan.
        getTextShaiXuan().setVisibility(View.VISIBLE);
        getTextShaiXuan().setText("操作");
        getTextShaiXuan().setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mAdapter = new TimeTableAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter's list directly, since this code adds no
                // header rows to the ListView.
                TimeTableList.TimeTableBean bean = mAdapter.getList().get(position);
                startActivity(new Intent(mContext, KeCiDetailActivity.class)
                        .putExtra("keCiId", bean.dingDanShangKeShiJianId)
                        .putExtra("kuangKeYuanYin", bean.kuangKeYuanYin)
                        .putExtra("qingJiaShiYou", bean.qingJiaShiYou));
            }
        });
        // Only dingDanId is used for loading; the other extras are read here so onClick can
        // forward them unchanged.
        dingDanId=getIntent().getStringExtra("dingDanId");
        touXiangUrl = getIntent().getStringExtra("touXiangUrl");
        xianShiMing = getIntent().getStringExtra("xianShiMing");
        dianHua = getIntent().getStringExtra("dianHua");
        laoShiId = getIntent().getStringExtra("laoShiId");
        huanXinZhangHao = getIntent().getStringExtra("huanXinZhangHao");
        // Because a missing extra yields -1, it is never mistaken for source 0.
        dingDanLaiYuan = getIntent().getIntExtra("dingDanLaiYuan", -1);
        // Source 0 hides the bottom bar and the header action, so XuanZeKeCiActivity cannot be
        // opened from this screen for such orders.
        if (dingDanLaiYuan == 0) {
            rl_bottom.setVisibility(View.GONE);
            getTextShaiXuan().setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate re-fetches the list each time the screen returns to
        // the front, including after coming back from KeCiDetailActivity or XuanZeKeCiActivity.
        getDataForNet();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shaixuan:
                // Forwards only when a non-empty list has loaded. A null response, a null list and
                // an empty list all show the toast instead.
                if (mTimeTableList != null && mTimeTableList.list != null && mTimeTableList.list.size() != 0) {
                    intent = new Intent(mContext, XuanZeKeCiActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    final Bundle bundle = new Bundle();
                    // The cast throws ClassCastException if the list type Gson produced does not
                    // implement Serializable.
                    bundle.putSerializable("timeTableList", (Serializable) mTimeTableList.list);
                    intent.putExtras(bundle);
                    intent.putExtra("touXiangUrl", touXiangUrl);
                    intent.putExtra("xianShiMing", xianShiMing);
                    intent.putExtra("dianHua", dianHua);
                    intent.putExtra("laoShiId", laoShiId);
                    intent.putExtra("huanXinZhangHao", huanXinZhangHao);
                    startActivity(intent);
                } else {
                    showToast("课表为空");
                }
                break;
        }
    }

    private void getDataForNet() {
        // Without an order id no request is sent, no dialog is shown, and the list stays as it
        // was.
        if(!TextUtils.isEmpty(dingDanId)){
            RequestParams params = new RequestParams();
            params.put("yongHuId", application.landUser.getYongHuId());
            params.put("dingDanId", dingDanId);
            // The dialog is dismissed in both onOk and onFail, so either outcome closes it.
            showProgressDialog();

            LogUtils.i("家长查看课次列表>>>  " + CommLinUtils.URL_JIAZHANGCHAKANKECILIEBIAO + "?yongHuId="
                    + application.landUser.getYongHuId() + "&dingDanId=" + dingDanId);
            NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGCHAKANKECILIEBIAO, params, new HttpCallBack() {
                @Override
                public void onOk(String json) {
                    // The response replaces mTimeTableList even when its code is not "1", so
                    // onClick then sees that response's list.
                    mTimeTableList = GsonUtils.json2Bean(json, TimeTableList.class);
                    if ("1".equals(mTimeTableList.code)) {
                        // An empty list is passed to setList too, so rows from an earlier load are
                        // cleared from the screen.
                        if (mTimeTableList.list != null) {
                            mAdapter.setList(mTimeTableList.list);

                        }
                    } else {
                        // A non-success code shows the server's message and leaves the adapter's
                        // rows untouched.
                        showToast(mTimeTableList.message);
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {

                }

                @Override
                public void onFail(String json, Throwable error) {
                    // A failed request only closes the dialog, so the previous rows stay on
                    // screen.
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Applies one row state. resId becomes the number badge background, stateString the state
     * label, and the color resource is applied to the label and all three time text views.
     */
    private void fillView(ViewHolder holder,int resId,String stateString,int color ){
        holder.tv_number.setBackgroundResource(resId);
        holder.tv_keci_state.setText(stateString);
        holder.tv_keci_state.setTextColor(mContext.getResources().getColor(color));
        holder.tv_year_month_day.setTextColor(mContext.getResources().getColor(color));
        holder.tv_week_time.setTextColor(mContext.getResources().getColor(color));
        holder.tv_time_length.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * Stored in each row's tag, so recycled rows reuse their child views without calling
     * findViewById again.
     */
    static class ViewHolder {
        TextView tv_number;
        TextView tv_keci_state;
        TextView tv_year_month_day;
        TextView tv_week_time;
        TextView tv_time_length;
        ImageView img_state;

    }

    /**
     * An inner, non-static class, so getView can read dingDanLaiYuan and call the activity's
     * fillView.
     */
    class TimeTableAdapter extends ListViewAdapter<TimeTableList.TimeTableBean> {
        public TimeTableAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.adapter_item_timetable, null);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_keci_state = (TextView) convertView.findViewById(R.id.tv_keci_state);
                holder.tv_year_month_day = (TextView) convertView.findViewById(R.id.tv_year_month_day);
                holder.tv_week_time = (TextView) convertView.findViewById(R.id.tv_week_time);
                holder.tv_time_length = (TextView) convertView.findViewById(R.id.tv_time_length);
                holder.img_state = (ImageView) convertView.findViewById(R.id.img_state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The state icon is hidden on every bind, including recycled rows.
            holder.img_state.setVisibility(View.GONE);
            TimeTableList.TimeTableBean bean = myList.get(position);
            // Rows are numbered from 1; for example, position 0 shows "1".
            holder.tv_number.setText("" + (position+1));
            // For source 0 only shangKeBiaoZhi matters: "0" gives the green style and "1" the gray
            // style, both with an empty label. Any other value calls no fillView, so a recycled
            // row keeps its previous badge and colors.
            if (dingDanLaiYuan == 0) {
                if ("0".equals(bean.shangKeBiaoZhi)) {
                    fillView(holder,R.drawable.icon_keci_green,"",R.color.main_green);
                } else if ("1".equals(bean.shangKeBiaoZhi)) {
                    fillView(holder,R.drawable.icon_keci_gray,"",R.color.low_gray);
                }
            } else if (dingDanLaiYuan == 1) {
                // A String switch throws NullPointerException when keCiZhuangTai is null. Codes
                // outside "0" to "9" call no fillView.
                switch (bean.keCiZhuangTai) {
                    case "0":
                        // Calling equals on shangKeBiaoZhi throws if it is null. "0" gives green
                        // with no label; any other value, for example "1", gives gray with
                        // "待老师确认".
                        if(bean.shangKeBiaoZhi.equals("0")){
                            fillView(holder,R.drawable.icon_keci_green,"",R.color.main_green);
                        }else{
                            fillView(holder,R.drawable.icon_keci_gray,"待老师确认",R.color.low_gray);
                        }
                        break;
                    case "1":
                        fillView(holder,R.drawable.icon_keci_gray,"待确认出勤",R.color.low_gray);
                        break;
                    case "2":
                        fillView(holder,R.drawable.icon_keci_gray,"请假",R.color.low_gray);
                        break;
                    case "3":
                        fillView(holder,R.drawable.icon_keci_gray,"旷课",R.color.low_gray);
                        break;
                    case "4":
                        fillView(holder,R.drawable.icon_keci_gray,"已出勤",R.color.low_gray);
                        break;
                    case "5":  //待调课
                        // Only code "5" uses the yellow badge and color. The other codes use gray,
                        // and some labels repeat: "4" and "7" both show "已出勤".
                        fillView(holder,R.drawable.icon_keci_yellow,"待调课",R.color.support_yellow);
                        break;
                    case "6":
                        fillView(holder,R.drawable.icon_keci_gray,"已调课",R.color.low_gray);
                        break;
                    case "7":
                        fillView(holder,R.drawable.icon_keci_gray,"已出勤",R.color.low_gray);
                        break;
                    case "8":
                        fillView(holder,R.drawable.icon_keci_gray,"旷课",R.color.low_gray);
                        break;
                    case "9":
                        fillView(holder,R.drawable.icon_keci_gray,"请假",R.color.low_gray);
                        break;
                }
            }

            // Both time lines come from qiShiShiJian through StringLinUtils.splitTime. Index 0
            // fills tv_year_month_day, and index 1 is appended after the weekday text built from
            // xingQiJi.
            holder.tv_year_month_day.setText(StringLinUtils.splitTime(bean.qiShiShiJian, 0));
            holder.tv_week_time.setText(StringLinUtils.toWeek(bean.xingQiJi) + " " + StringLinUtils.splitTime(bean.qiShiShiJian, 1));
            // shiJianChangDu is concatenated as is; for example, "2" shows "2课时", and null shows
            // "null课时".
            holder.tv_time_length.setText(bean.shiJianChangDu + "课时");
            return convertView;
        }

    }

}
