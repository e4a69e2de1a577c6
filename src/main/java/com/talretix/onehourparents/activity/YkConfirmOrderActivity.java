/*
 * Confirms an order for a set of selected lessons. initViews reads the lesson list and order
 * details from the launching intent, shows the lesson count and total, and fills a RecyclerView.
 * It then asks the server for the user's default child, and the user can replace that choice
 * through SelectChildrenActivity. The pay row needs a child name and id. It then posts the order
 * with one indexed group of fields per lesson. On code "1" it opens YingKeZhiFuActivity with the
 * returned order id and closes itself.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.YKSelectKeCiAdapter;
import com.talretix.onehourparents.bean.YKSelectKeCIBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YkConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.yk_order_haizi_tv)
    TextView ykOrderHaiziTv;
    @BindView(R.id.yk_order_haizi_ll)
    LinearLayout ykOrderHaiziLl;
    @BindView(R.id.yk_order_coursename_tv)
    TextView ykOrderCoursenameTv;
    @BindView(R.id.yk_order_ketang_tv)
    TextView ykOrderKetangTv;
    @BindView(R.id.yk_order_keci_tv)
    TextView ykOrderKeciTv;
    @BindView(R.id.yk_order_rv)
    RecyclerView ykOrderRv;
    @BindView(R.id.yk_order_zongjia_tv)
    TextView ykOrderZongjiaTv;

    @BindView(R.id.ykbm_ll_op)
    LinearLayout ykbmLlOp;

    @BindView(R.id.ykbm_footer)
    LinearLayout ykbmFooter;
    @BindView(R.id.ykbm_zhifu_keci)
    TextView ykbmZhifuKeci;
    @BindView(R.id.ykbm_zhifu_price)
    TextView ykbmZhifuPrice;
    /**
     * These are the selected lessons from the "data" bundle. Their count is shown on screen and
     * sent as keCi, and each entry becomes one list[i] group in the order request.
     */
    private List<YKSelectKeCIBean.DataBean.CuListBean> mList;
    private String orgName;
    private String primecourseId;
    private int orderType;
    private String courseName;
    private String laoShiId;
    private String keTangId;
    private double keChengDanJia;
    private int zongKeShi;
    private double price;
    private String shangKeDiZhi;
    private int xueDuan;
    private int xueKe;
    /**
     * childId and childName come from whichever answered last, the default-child lookup or the
     * selection screen. The pay row requires both to be non-empty.
     */
    private String childId;
    private String childName;
    private String banJiUuid;

    private YKSelectKeCiAdapter mAdapter;
    private String description;
    private String miaoShu;
    /**
     * Set from the start of an order post until its response or failure arrives; qianWangZhifuNew
     * returns early while it is true.
     */
    private boolean isSubmitting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yk_confirm_order);
        ButterKnife.bind(this);
        showView("确认订单", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);//顶部View初始化


        initViews();
    }

    private void initViews() {
        //解析意图
        Intent intent = getIntent();
        Bundle incomingData = intent.getBundleExtra("data");
        mList = (List<YKSelectKeCIBean.DataBean.CuListBean>) incomingData.getSerializable("selects");
        orgName = intent.getStringExtra("orgName");
        primecourseId = intent.getStringExtra("primecourseId");
        // When an extra is missing it takes a default: orderType, xueDuan and xueKe become 1, and
        // counts and prices become zero.
        orderType = intent.getIntExtra("orderType", 1);
        courseName = intent.getStringExtra("courseName");
        laoShiId = intent.getStringExtra("laoShiId");
        keTangId = intent.getStringExtra("keTangId");
        keChengDanJia = intent.getDoubleExtra("keChengDanJia", 0.0);
        zongKeShi = intent.getIntExtra("zongKeShi", 0);
        price = intent.getDoubleExtra("price", 0.0);
        shangKeDiZhi = intent.getStringExtra("shangKeDiZhi");
        xueDuan = intent.getIntExtra("xueDuan", 1);
        xueKe = intent.getIntExtra("xueKe", 1);
        banJiUuid = intent.getStringExtra("banJiUuid");

        //显示课堂名称
        if (!TextUtils.isEmpty(orgName)) {
            ykOrderKetangTv.setText(orgName);
        }

        //课程名称
        if (!TextUtils.isEmpty(courseName)) {
            ykOrderCoursenameTv.setText(courseName);
        }
        //底部课次
        if (mList != null) {
            ykbmZhifuKeci.setText("共" + mList.size() + "课次 合计：");
            ykOrderKeciTv.setText(mList.size() + "次");
        }
        //合计
        ykOrderZongjiaTv.setText("￥" + price);

        ykbmZhifuPrice.setText("￥" + price);


        // The adapter gets the same list instance that qianWangZhifuNew later loops over to build
        // the request.
        mAdapter = new YKSelectKeCiAdapter(YkConfirmOrderActivity.this, mList, R.layout.item_ykbm, false);

        ykOrderRv.setLayoutManager(new LinearLayoutManager(YkConfirmOrderActivity.this));
        ykOrderRv.setItemAnimator(new DefaultItemAnimator());
        ykOrderRv.setAdapter(mAdapter);

        // This runs after the views are set up because onOk writes straight into ykOrderHaiziTv.
        getHaiZiFromNet();
    }

    private void getHaiZiFromNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        NetUtils.doPost(YkConfirmOrderActivity.this, CommLinUtils.HUOQUMORENHAIZI_URL, params, new HttpCallBack() {


            @Override
            public void onOk(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    // Only code 1 with a non-empty list sets a child, and only the first entry is
                    // used. Any other code leaves the child unset, so the user must pick one.
                    int code = obj.optInt("code", 0);
                    obj.optString("msg");
                    switch (code) {
                        case 1:
                            JSONArray data = obj.optJSONArray("list");
                            if (data != null && data.length() > 0) {
                                JSONObject bean = data.optJSONObject(0);
                                if (bean != null) {
                                    childName = bean.optString("xingMing");
                                    childId = bean.optString("haiZiId");
                                    ykOrderHaiziTv.setText(childName);
                                }
                            }
                            break;
                    }

                } catch (JSONException e) {
                    showToast("网络出错，稍后再试");
                } finally {
                    // The finally block closes the dialog on both the success path and the
                    // JSON-error path.
                    dismissProgressDialog();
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

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }


    @OnClick({R.id.yk_order_haizi_ll, R.id.ykbm_ll_op})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yk_order_haizi_ll:
                //孩子选择页面
                Intent intent = new Intent(this, SelectChildrenActivity.class);
                // Request code 3 is matched in onActivityResult to read back the chosen child.
                startActivityForResult(intent, 3);
                break;
            case R.id.ykbm_ll_op:

                //报名缴费支付按钮
                if (!TextUtils.isEmpty(childName) && !TextUtils.isEmpty(childId)) {

                    qianWangZhifuNew();

                } else {
                    showToast("请选择孩子");
                }

                break;
        }
    }

    private void qianWangZhifuNew() {
        // This guards against a double submission. The flag is cleared in both onOk and onFail, so
        // another attempt is possible once the request finishes.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());

        params.put("laoShiId", laoShiId);
        params.put("orderType", orderType);
        params.put("zongKeShi", new BigDecimal(zongKeShi));
        params.put("keCi", mList.size());
        params.put("shouKeLeiXing", 1);
        params.put("keChengDanJia", keChengDanJia);
        if (!TextUtils.isEmpty(miaoShu)) {
            params.put("miaoShu", miaoShu);
        }
        params.put("haiZiId", childId);

        params.put("primecourseId", primecourseId);
        //家长
        params.put("parentId", application.parentInfo.pId);

        params.put("xueDuan", xueDuan);
        params.put("xueKe", xueKe);
        params.put("banJiUuid",banJiUuid);
        // curriculumId is the lesson ids joined with commas; ids 7, 9 and 12 give "7,9,12". It is
        // only sent when the list has entries.
        StringBuilder curriculumIdSb = new StringBuilder();
        if (mList != null && mList.size() > 0) {
            // Region values come from saved preferences, with fixed fallbacks, and are copied into
            // every lesson group.
            String sheng = SharedPreferencesUtils.getString(mContext, "sheng", "广东省");
            String shi = SharedPreferencesUtils.getString(mContext, "shi", "深圳市");
            String xian = SharedPreferencesUtils.getString(mContext, "xian", "南山区");

            for (int i = 0; i < mList.size(); i++) {
                YKSelectKeCIBean.DataBean.CuListBean bean = mList.get(i);
                curriculumIdSb.append(bean.id);
                if (i != mList.size() - 1) {
                    curriculumIdSb.append(",");
                }
                //课次集合
                String ziDuanName = "list[" + i + "].";
                params.put(ziDuanName + "keTangId", keTangId);
                params.put(ziDuanName + "shangKeDiZhi", shangKeDiZhi);
                params.put(ziDuanName + "sheng", sheng);
                params.put(ziDuanName + "shi", shi);
                params.put(ziDuanName + "xian", xian);
                // Start and end times are sent only as a pair. If either one is empty, neither is
                // added for that lesson.
                if (!TextUtils.isEmpty(bean.startTime2) && !TextUtils.isEmpty(bean.endTime2)) {
                    params.put(ziDuanName + "qiShiShiJian", bean.startTime2);
                    params.put(ziDuanName + "jieZhiShiJian", bean.endTime2);
                }
            }
            params.put("curriculumId", curriculumIdSb.toString());
        }

        LogUtils.i("URL_qianWangZhiFuNew>> " + CommLinUtils.YINGKE_QIANWANGZHIFUNEW + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.YINGKE_QIANWANGZHIFUNEW,
                params, new HttpCallBack() {
                    @Override
                    public void onOk(String json) {
                        LogUtils.d("影课前往支付结果》》" + json);
                        // The flag is reset before the result is handled, so a rejected order
                        // still lets the user press pay again.
                        isSubmitting = false;
                        queRenZhiFuComplete(json);

                    }

                    @Override
                    public void onFail(String json, Throwable error) {
                        isSubmitting = false;
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }
                });
    }

    private void queRenZhiFuComplete(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // code is read as a string, so a JSON value of numeric 1 or text "1" both match case
            // "1".
            String code = jsonObject.optString("code");
            String message = jsonObject.optString("message");
            String dingDanId = jsonObject.optString("dingDanId");
            switch (code) {
                case "1":
                    Intent intent = new Intent(mContext, YingKeZhiFuActivity.class);
                    intent.putExtra("dingDanId", dingDanId);
                    intent.putExtra("content", 0);
                    startActivity(intent);
                    // finish removes this screen, so going back from payment does not return to
                    // the order just submitted.
                    finish();

                    break;
                default:
                    // For any other code the server's message field is shown to the user.
                    showToast(message);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("网络出错，稍后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //选择孩子后返回的数据
            case 3:
                switch (resultCode) {
                    case RESULT_OK:
                        // Only a RESULT_OK with data replaces the child. Of the returned extras,
                        // only childName and haiZiId are stored, and a cancel keeps the previous
                        // child.
                        if (data != null) {
                            data.getStringExtra("xingBie");
                            data.getStringExtra("HaiZiXueDuan");
                            data.getStringExtra("HaiZiNianJi");
                            data.getStringExtra("touXiangUrl");
                            childName = data.getStringExtra("childName");
                            childId = data.getStringExtra("haiZiId");
                            ykOrderHaiziTv.setText(childName);
                        }
                        break;
                }

                break;
        }
    }
}
