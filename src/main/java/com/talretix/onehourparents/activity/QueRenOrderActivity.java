/*
 * Shows the summary of a lesson purchase, calculates what the user owes, and submits the order
 * before opening the payment screen. onCreate reads every input from the launching Intent and
 * fills the summary. It prices the order one of three ways: a classroom booking when keTangId is
 * set, a list of individual sessions when shouKeLeiXing is "2", and otherwise unit price times
 * total hours. It then requests a default child. The child id mHaiZiId is shared state: the
 * network fetch or the child picker's result fills it, and the pay click will not continue without
 * it. Paying posts to one of two endpoints depending on keTangId, and both responses go to
 * queRenZhiFuComplete, which opens ZhiFuActivity on success.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KuaiZhaoKeCiBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:确认订单界面
 */
public class QueRenOrderActivity extends BaseActivity {

    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_yingfu_jine)
    TextView tvYingfuJine;
    @BindView(R.id.tv_qianwang_zhifu)
    TextView tvQianwangZhifu;
    @BindView(R.id.rl_bottom_zhifu)
    RelativeLayout rlBottomZhifu;
    @BindView(R.id.tv_laoshi_name)
    TextView tvLaoshiName;
    @BindView(R.id.tv_shangke_kemu)
    TextView tvShangkeKemu;
    @BindView(R.id.tv_keshi_danjia)
    TextView tvKeshiDanjia;
    @BindView(R.id.tv_goumai_keshi)
    TextView tvGoumaiKeshi;
    @BindView(R.id.tv_goumai_keci)
    TextView tvGoumaiKeci;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_keci_anpai)
    LinearLayout llKeciAnpai;
    @BindView(R.id.ll_keci_list)
    LinearLayout ll_keci_list;
    @BindView(R.id.ll_changdi_feiyong)
    LinearLayout ll_changdi_feiyong;
    @BindView(R.id.tv_changdi_feiyong)
    TextView tv_changdi_feiyong;
    /**
     * The total shown in both price views. The per-session branch adds to it inside a loop, so it
     * must start at 0.
     */
    double zongJiaDouble = 0;
    /**
     * The venue part of the total. It is computed only in the classroom and per-session branches;
     * otherwise it stays 0.
     */
    double changDiFeiYong = 0;
    @BindView(R.id.tv_shangke_haizi)
    TextView tvShangkeHaizi;
    @BindView(R.id.ll_shangke_haizi)
    LinearLayout llShangkeHaizi;
    /**
     * The id of the child the lesson is for. It stays null until the default-child fetch or the
     * picker result sets it.
     */
    private String mHaiZiId;

    /**
     * All of these come from Intent extras as strings. The price and hour fields among them go
     * through Double.parseDouble when the order is priced.
     */
    String xianShiMing, xueDuan, nianJi, xueKe, zongKeShi, keCi, keChengDanJia, miaoShu, voiceFilePath, dingDanId,
            shouKeLeiXing, meiKeCiKeShi, qqHaoMa, keTangDaiJinQuanId, yongHuDaiJinQuanId, laoshiId, keTangId;
    double mianZhi;
    double mianTiaoJian;
    double keTangDanJia;
    int leiXing;
    /**
     * This value is not used here; it is only forwarded to ZhiFuActivity.
     */
    boolean isVipPay;
    /**
     * The sessions chosen for the order. It stays null when the extras have no list or an empty
     * one.
     */
    ArrayList<KuaiZhaoKeCiBean> mKuaiZhaoKeCiBeanList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_queren_order);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // set there.
        ButterKnife.bind(this);
        showView("确认订单", View.VISIBLE, View.GONE, View.GONE);
        keTangId = getIntent().getStringExtra("keTangId");
        keTangDaiJinQuanId = getIntent().getStringExtra("keTangDaiJinQuanId");
        yongHuDaiJinQuanId = getIntent().getStringExtra("yongHuDaiJinQuanId");
        // Missing numeric extras default to 0, so with no classroom price the venue fee is 0.
        keTangDanJia = getIntent().getDoubleExtra("keTangDanJia", 0);
        leiXing = getIntent().getIntExtra("leiXing", 0);
        mianTiaoJian = getIntent().getDoubleExtra("mianTiaoJian", 0);
        mianZhi = getIntent().getDoubleExtra("mianZhi", 0);
        dingDanId = getIntent().getStringExtra("dingDanId");
        laoshiId = getIntent().getStringExtra("laoshiId");
        xianShiMing = getIntent().getStringExtra("xianShiMing");
        xueDuan = getIntent().getStringExtra("xueDuan");
        nianJi = getIntent().getStringExtra("nianJi");
        xueKe = getIntent().getStringExtra("xueKe");
        zongKeShi = getIntent().getStringExtra("zongKeShi");
        keCi = getIntent().getStringExtra("keCi");
        isVipPay = getIntent().getBooleanExtra("isVipPay", false);
        shouKeLeiXing = getIntent().getStringExtra("shouKeLeiXing");
        keChengDanJia = getIntent().getStringExtra("keChengDanJia");
        meiKeCiKeShi = getIntent().getStringExtra("meiKeCiKeShi");
        miaoShu = getIntent().getStringExtra("miaoShu");
        voiceFilePath = getIntent().getStringExtra("voiceFilePath");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The list is read from the whole extras bundle. An empty list leaves the field null,
            // and getDataForNet then sends no per-session entries.
            ArrayList<KuaiZhaoKeCiBean> mList = (ArrayList<KuaiZhaoKeCiBean>) extras.get("keCiBeanList");
            if (mList != null && mList.size() != 0) {
                mKuaiZhaoKeCiBeanList = (ArrayList<KuaiZhaoKeCiBean>) extras.get("keCiBeanList");
            }
        }
        tvLaoshiName.setText("上课老师: " + xianShiMing);
        tvShangkeKemu.setText(NianJiXueKeUtil.xueDuan(xueDuan) + NianJiXueKeUtil.nianJi(nianJi)
                + NianJiXueKeUtil.xueKe(xueKe));
        // keChengDanJia must be a numeric string, and it is shown with two decimals; for example
        // "80" is displayed as ￥80.00/课时.
        tvKeshiDanjia.setText("￥" + String.format("%.2f", Double.parseDouble(keChengDanJia)) + "/课时");
        tvGoumaiKeshi.setText(zongKeShi + "课时");
        tvGoumaiKeci.setText(keCi + "次");

        // Classroom booking: hours = meiKeCiKeShi × keCi. For example, unit price 80, classroom
        // price 20, 2 hours per session and 3 sessions give 6 hours, a venue fee of 20×6=120, and
        // a total of (80+20)×6=600.
        if (!TextUtils.isEmpty(keTangId)) {
            ll_changdi_feiyong.setVisibility(View.VISIBLE);
            changDiFeiYong = keTangDanJia * (Double.parseDouble(meiKeCiKeShi) * Double.parseDouble(keCi));
            zongJiaDouble = (Double.parseDouble(keChengDanJia) + keTangDanJia) * (Double.parseDouble(meiKeCiKeShi) * Double.parseDouble(keCi));
            tv_changdi_feiyong.setText("￥" + String.format("%.2f", changDiFeiYong));
            tvZongjia.setText("￥" + String.format("%.2f", zongJiaDouble));
            tvYingfuJine.setText("￥" + String.format("%.2f", zongJiaDouble));
            // Overwrites the purchased-hours text set earlier with the computed hour count as a
            // plain double, for example "6.0", without the hours suffix.
            tvGoumaiKeshi.setText(String.valueOf(Double.parseDouble(meiKeCiKeShi) * Double.parseDouble(keCi)));
            llKeciAnpai.setVisibility(View.GONE);

        } else if ("2".equals(shouKeLeiXing)) {
            ll_changdi_feiyong.setVisibility(View.VISIBLE);
            int i = 0;
            for (KuaiZhaoKeCiBean bean : mKuaiZhaoKeCiBeanList) {
                i++;
                if (TextUtils.isEmpty(bean.getJiaGe())) {
                    zongJiaDouble = zongJiaDouble + (Double.parseDouble(keChengDanJia) * Double.parseDouble(bean.getTimeLength()));
                } else {
                    zongJiaDouble = zongJiaDouble + ((Double.parseDouble(bean.getJiaGe()) + Double.parseDouble(keChengDanJia)) * Double.parseDouble(bean.getTimeLength()));
                    changDiFeiYong = changDiFeiYong + (Double.parseDouble(bean.getJiaGe()) * Double.parseDouble(bean.getTimeLength()));
                }
                // i is incremented before the row is built, so session numbers start at 1.
                ll_keci_list.addView(addKeCi(bean, i));
            }
            tv_changdi_feiyong.setText("￥" + String.format("%.2f", changDiFeiYong));
            // The session rows are built but start hidden; the arrow click shows them.
            ll_keci_list.setVisibility(View.GONE);
        } else {
            ll_changdi_feiyong.setVisibility(View.GONE);
            zongJiaDouble = Double.parseDouble(keChengDanJia) * Double.parseDouble(zongKeShi);
            llKeciAnpai.setVisibility(View.GONE);
        }

        // This runs after every branch, so the classroom branch's earlier text is overwritten with
        // the same value.
        tvZongjia.setText("￥" + String.format("%.2f", zongJiaDouble));
        tvYingfuJine.setText("￥" + String.format("%.2f", zongJiaDouble));

        // The default child is requested last, after the price summary has already been drawn.
        getHaiZiFromNet();
    }

    @Override
    protected void setStatusBar() {
        // Makes the title bar fit the system windows, so its content is not drawn under the status
        // bar.
        line_title.setFitsSystemWindows(true);
    }

    /**
     * Builds one session row for the hidden session list. qiShiShiJianStr must have the form
     * "<date> <time>" with a space between them: part 0 becomes the date and part 1 the time, and
     * without a space there is no part 1.
     */
    public View addKeCi(KuaiZhaoKeCiBean bean, int i) {
        View inflate = getLayoutInflater().inflate(R.layout.item_yuyue_keci, null);
        inflate.findViewById(R.id.rl_go_point).setVisibility(View.GONE);
        TextView tv_number = (TextView) inflate.findViewById(R.id.tv_number);
        // The number badge is forced to a 20dp square, converted to pixels for this screen.
        tv_number.getLayoutParams().width = ToolLinlUtils.dip2px(mContext, 20);
        tv_number.getLayoutParams().height = ToolLinlUtils.dip2px(mContext, 20);
        tv_number.setText(String.valueOf(i++));
        TextView tv_year_month_day = (TextView) inflate.findViewById(R.id.tv_year_month_day);
        tv_year_month_day.setText(bean.getQiShiShiJianStr().split(" ")[0]);
        TextView tv_week = (TextView) inflate.findViewById(R.id.tv_week);
        tv_week.setText(DateUtils.getWeekFromTimeStr(bean.getQiShiShiJianStr()));
        TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        tv_time.setText(bean.getQiShiShiJianStr().split(" ")[1]);
        TextView tv_time_length = (TextView) inflate.findViewById(R.id.tv_time_length);
        tv_time_length.setText(bean.getTimeLength() + "课时");
        TextView tv_classroom_address = (TextView) inflate.findViewById(R.id.tv_classroom_address);
        tv_classroom_address.setText(bean.getShangKeDiZhi());

        TextView tv_service_money = (TextView) inflate.findViewById(R.id.tv_service_money);
        TextView tv_class_unit_price = (TextView) inflate.findViewById(R.id.tv_class_unit_price);
        // Shows the unit price times this session's hours, for example "￥80.00/课时x2".
        tv_class_unit_price.setText("￥" + String.format("%.2f", Double.parseDouble(keChengDanJia)) + "/课时x" + bean.getTimeLength());
        TextView tv_total_money = (TextView) inflate.findViewById(R.id.tv_total_money);
        // The same arithmetic as onCreate's per-session branch, so the row totals add up to the
        // order total shown.
        if (TextUtils.isEmpty(bean.getJiaGe())) {
            tv_service_money.setText("￥0");
            tv_total_money.setText("￥" + String.format("%.2f", (Double.parseDouble(keChengDanJia) * Double.parseDouble(bean.getTimeLength()))));
        } else {
            tv_service_money.setText("￥" + String.format("%.2f", Double.parseDouble(bean.getJiaGe())) + "/课时x" + bean.getTimeLength());
            tv_total_money.setText("￥" + String.format("%.2f", ((Double.parseDouble(bean.getJiaGe()) + Double.parseDouble(keChengDanJia)) * Double.parseDouble(bean.getTimeLength()))));
        }
        return inflate;
    }

    /**
     * Asks the server for the user's children and preselects the first one. The progress dialog is
     * closed in the finally block on success and in onFail on failure.
     */
    private void getHaiZiFromNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        NetUtils.doPost(this, CommLinUtils.HUOQUMORENHAIZI_URL, params, new HttpCallBack() {

            @Override
            public void onOk(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code", 0);
                    String msg = jsonObject.optString("msg");
                    // Any code other than 1 leaves the child unset, so the pay button will ask the
                    // user to choose a child.
                    if (code == 1) {
                        String name = "";
                        JSONArray optJSONArray = jsonObject.optJSONArray("list");
                        if (optJSONArray != null && optJSONArray.length() > 0) {
                            // Only the first entry is used; the others are ignored.
                            JSONObject opt = optJSONArray.optJSONObject(0);
                            if (opt != null) {
                                name = opt.optString("xingMing");
                                mHaiZiId = opt.optString("haiZiId");
                                tvShangkeHaizi.setText(name);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, because the opt methods
                    // return defaults instead of throwing.
                    showToast("网络出错，稍后再试");
                } finally {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String responseString, Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int progress, int max) {

            }
        });
    }

    /**
     * Submits a classroom order: the classroom id, hours per session and session count are sent
     * instead of a session list. The location comes from the application object and the saved
     * preferences.
     */
    private void qianWangZhiFuV4() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());// 用户id
        params.put("laoShiId", laoshiId);// 老师id
        params.put("keTangId", keTangId);// 课堂Id
        params.put("haiZiId", mHaiZiId);// 孩子id
        params.put("xueDuan", xueDuan);// 学段
        params.put("nianJi", nianJi);// 年级
        params.put("xueKe", xueKe);// 学科
        params.put("meiKeCiKeShi", meiKeCiKeShi);
        params.put("keCi", keCi);
        params.put("keChengDanJia", keChengDanJia);
        // Voucher ids are sent only when they are non-empty.
        if (!TextUtils.isEmpty(keTangDaiJinQuanId)) {
            params.put("keTangDaiJinQuanId", keTangDaiJinQuanId);// 代金券Id
        }
        if (!TextUtils.isEmpty(yongHuDaiJinQuanId)) {
            params.put("yongHuDaiJinQuanId", yongHuDaiJinQuanId);// 代金券Id
        }
        params.put("jingDu", application.jingDuY);// 经度
        params.put("weiDu", application.weiDuX);// 纬度
        // When nothing is saved in the preferences, the defaults given here are sent.
        params.put("sheng", SharedPreferencesUtils.getString(mContext, "sheng", "广东省"));// 省
        params.put("shi", SharedPreferencesUtils.getString(mContext, "shi", "深圳市"));// 市
        params.put("xian", SharedPreferencesUtils.getString(mContext, "xian", "南山区"));// 县

        if (!TextUtils.isEmpty(miaoShu)) {
            params.put("miaoShu", miaoShu);// 描述
        }

        // The voice recording is attached as a file. If the file does not exist, the error is only
        // logged and the order is still sent without it.
        if (!TextUtils.isEmpty(voiceFilePath)) {
            try {
                params.put("voices", new File(voiceFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }// 语音文件
        }
        LogUtils.i("URL_QIANWANGZHIFUV4>> " + CommLinUtils.URL_QIANWANGZHIFUV4 + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_QIANWANGZHIFUV4, params, new HttpCallBack() {
            @Override
            public void onOk(String responseString) {
                // Both order endpoints use the same completion handler.
                queRenZhiFuComplete(responseString);
            }

            @Override
            public void onFail(String responseString, Throwable e) {
                showToast("网络出错，稍后再试");
            }

            @Override
            public void onProgress(int progress, int max) {

            }
        });

    }

    // 从网络获取数据
    private void getDataForNet() {
        // Submits an order without a classroom. An existing order id is added when one was passed
        // in, so the request can refer to that order.
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());// 用户id
        if (!TextUtils.isEmpty(dingDanId)) {
            params.put("dingDanId", dingDanId);// 订单Id
        }
        params.put("laoShiId", laoshiId);// 老师id
        params.put("haiZiId", mHaiZiId);// 孩子id
        params.put("xueDuan", xueDuan);// 学段
        params.put("nianJi", nianJi);// 年级
        params.put("xueKe", xueKe);// 学科
        params.put("zongKeShi", zongKeShi);// 总课时
        if (!TextUtils.isEmpty(meiKeCiKeShi)) {
            params.put("meiKeCiKeShi", meiKeCiKeShi);// 每课次课时
        }

        if (!TextUtils.isEmpty(keTangDaiJinQuanId)) {
            params.put("keTangDaiJinQuanId", keTangDaiJinQuanId);// 代金券Id
        }
        if (!TextUtils.isEmpty(yongHuDaiJinQuanId)) {
            params.put("yongHuDaiJinQuanId", yongHuDaiJinQuanId);// 代金券Id
        }
        params.put("keCi", keCi);// 总课次
        params.put("shouKeLeiXing", shouKeLeiXing);// 授课类型
        params.put("keChengDanJia", keChengDanJia);// 课程单价
        if (!TextUtils.isEmpty(qqHaoMa)) {
            params.put("qqHaoMa", qqHaoMa);// QQ号码
        }

        if (!TextUtils.isEmpty(miaoShu)) {
            params.put("miaoShu", miaoShu);// 描述
        }

        if (!TextUtils.isEmpty(voiceFilePath)) {
            try {
                params.put("voices", new File(voiceFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }// 语音文件
        }
        // Each session is sent as a set of indexed keys, such as list[0].keTangId and
        // list[1].shangKeDiZhi, so the server receives them as a list.
        if (mKuaiZhaoKeCiBeanList != null && mKuaiZhaoKeCiBeanList.size() > 0) {
            for (int i = 0; i < mKuaiZhaoKeCiBeanList.size(); i++) {
                String ziDuanName = "list[" + i + "].";
                KuaiZhaoKeCiBean kuaiZhaoKeCiBean = mKuaiZhaoKeCiBeanList.get(i);
                if (!TextUtils.isEmpty(kuaiZhaoKeCiBean.getKeTangId())) {
                    params.put(ziDuanName + "keTangId", kuaiZhaoKeCiBean.getKeTangId());
                }
                if (!TextUtils.isEmpty(kuaiZhaoKeCiBean.getShangKeDiZhi())) {
                    params.put(ziDuanName + "shangKeDiZhi", kuaiZhaoKeCiBean.getShangKeDiZhi());
                }
                if (!TextUtils.isEmpty(kuaiZhaoKeCiBean.getQqHaoMa())) {
                    params.put(ziDuanName + "qqHaoMa", kuaiZhaoKeCiBean.getQqHaoMa());
                }
                // The location fields are always added, even when empty; the fields above are
                // skipped when empty.
                params.put(ziDuanName + "jingDu", kuaiZhaoKeCiBean.getJingDu());
                params.put(ziDuanName + "weiDu", kuaiZhaoKeCiBean.getWeiDu());
                params.put(ziDuanName + "sheng", kuaiZhaoKeCiBean.getSheng());
                params.put(ziDuanName + "shi", kuaiZhaoKeCiBean.getShi());
                params.put(ziDuanName + "xian", kuaiZhaoKeCiBean.getXian());
                // The start and end times are sent only when both are present, with ":00" added so
                // a value ending in 09:30 becomes 09:30:00.
                if (!TextUtils.isEmpty(kuaiZhaoKeCiBean.getQiShiShiJianStr()) && !TextUtils.isEmpty(kuaiZhaoKeCiBean.getJieZhiShiJianStr())) {
                    params.put(ziDuanName + "qiShiShiJianStr", kuaiZhaoKeCiBean.getQiShiShiJianStr() + ":00");
                    params.put(ziDuanName + "jieZhiShiJianStr", kuaiZhaoKeCiBean.getJieZhiShiJianStr() + ":00");
                }

            }
        }
        LogUtils.i("URL_qianWangZhiFuNew>> " + CommLinUtils.URL_qianWangZhiFuNew + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_qianWangZhiFuNew, params, new HttpCallBack() {
            @Override
            public void onOk(String responseString) {
                queRenZhiFuComplete(responseString);
            }

            @Override
            public void onFail(String responseString, Throwable e) {
                showToast("网络出错，稍后再试");
            }

            @Override
            public void onProgress(int progress, int max) {

            }
        });
    }

    /**
     * Reads code as a string, so a numeric 1 in the JSON still matches "1". The dingDanId read
     * here comes from the response and shadows the field. On success it opens the payment screen
     * and finishes this activity, so going back does not return to this screen; otherwise it shows
     * the server's message.
     */
    private void queRenZhiFuComplete(String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            String code = json.optString("code");
            String message = json.optString("message");
            String dingDanId = json.optString("dingDanId");
            if ("1".equals(code)) {
               Intent intent = new Intent(mContext, ZhiFuActivity.class);
               intent.putExtra("lyl", true);
               intent.putExtra("kecibean_list",mKuaiZhaoKeCiBeanList);
               intent.putExtra("laoshiId",laoshiId);
               intent.putExtra("isVipPay",isVipPay);
               intent.putExtra("dingDanId",dingDanId);
               intent.putExtra("content",0);
               startActivity(intent);
               finish();
            } else {
                showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("网络出错，稍后再试");
        }

    }

    @OnClick({R.id.tv_qianwang_zhifu, R.id.iv_arrow, R.id.ll_shangke_haizi})
    public void onClick(View view) {
        // Pay needs both a displayed child name and a child id. The endpoint is chosen by
        // keTangId, the same test onCreate used to choose the classroom pricing branch.
        switch (view.getId()) {
            // 前往支付
            case R.id.tv_qianwang_zhifu:
                String haiZi = tvShangkeHaizi.getText().toString().trim();
                if (TextUtils.isEmpty(haiZi) || TextUtils.equals("", haiZi) || TextUtils.isEmpty(mHaiZiId) || TextUtils.equals("", mHaiZiId)) {
                    showToast("请选择上课孩子");
                    return;
                }
                if (!TextUtils.isEmpty(keTangId)) {
                    qianWangZhiFuV4();
                } else {
                    getDataForNet();
                }
                break;
            case R.id.ll_shangke_haizi:
                // The request code 3 is what onActivityResult checks to recognise the child
                // picker's result.
                Intent intent = new Intent(this, SelectChildrenActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_arrow:
                // Toggles the session list and switches the arrow image to match the new state.
                if (ll_keci_list.getVisibility() == View.GONE) {
                    ll_keci_list.setVisibility(View.VISIBLE);
                    ivArrow.setBackgroundResource(R.drawable.arrow_up_double);
                } else {
                    ll_keci_list.setVisibility(View.GONE);
                    ivArrow.setBackgroundResource(R.drawable.arrow_down_double);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the child picker is used; it replaces both the child id
        // and the displayed name.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            String childName = data.getStringExtra("childName");
            String xingBie = data.getStringExtra("xingBie");
            String HaiZiXueDuan = data.getStringExtra("HaiZiXueDuan");
            String HaiZiNianJi = data.getStringExtra("HaiZiNianJi");
            String touXiangUrl = data.getStringExtra("touXiangUrl");
            mHaiZiId = data.getStringExtra("haiZiId");
            tvShangkeHaizi.setText(childName);
        }
    }
}
