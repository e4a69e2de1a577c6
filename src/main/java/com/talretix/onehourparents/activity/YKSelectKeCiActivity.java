/*
 * Shows one course and its list of sessions, lets the user pick sessions, prices the choice and
 * hands it to an order confirmation screen. onCreate reads the order and class ids from the
 * intent, sets up the list and posts the ids to the server. The reply fills the header views,
 * loads the sessions into the adapter and selects them all. Every checkbox change and every
 * selectAll runs change, which rewrites the count and total and sets orderType and mPrice. onClick
 * later packs those two fields and the selects list into the intent for the confirmation screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.YKSelectKeCiAdapter;
import com.talretix.onehourparents.bean.YKSelectKeCIBean;
import com.talretix.onehourparents.bean.YingKeBaoMingBean;
import com.talretix.onehourparents.bean.YkDetailBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate.
 */
public class YKSelectKeCiActivity extends BaseActivity {

    @BindView(R.id.ykbm_shihe_nianji)
    TextView ykbmShiheNianji;
    @BindView(R.id.ykbm_subject)
    TextView ykbmSubject;
    @BindView(R.id.ykbm_ll_content)
    LinearLayout ykbmLlContent;
    @BindView(R.id.ykbm_select_keci)
    TextView ykbmSelectKeci;
    @BindView(R.id.ykbm_select_price)
    TextView ykbmSelectPrice;
    @BindView(R.id.ykbm_ll_op)
    LinearLayout ykbmLlOp;
    @BindView(R.id.ykbm_footer)
    LinearLayout ykbmFooter;
    @BindView(R.id.ykbm_rv)
    RecyclerView ykbmRv;
    @BindView(R.id.ykbm_select_tv)
    TextView ykbmSelectTv;
    @BindView(R.id.ykbm_tv_xuanzekeci)
    TextView ykbmTvXuanzekeci;
    @BindView(R.id.ykbm_right_arrow)
    ImageView ykbmRightArrow;
    @BindView(R.id.ykbm_price)
    TextView ykbmPrice;
    @BindView(R.id.ll_detail_item)
    LinearLayout llDetailItem;
    @BindView(R.id.ykbm_course_img)
    ImageView ykbmCourseImg;
    @BindView(R.id.ykbm_course_name)
    TextView ykbmCourseName;
    @BindView(R.id.ykbm_zongkeci)
    TextView ykbmZongkeci;
    private YKSelectKeCiAdapter adapter;
    private List<YKSelectKeCIBean.DataBean.CuListBean> list;
    /**
     * Stays null until the first reply with code 0, and change and the detail click both check for
     * that.
     */
    private YKSelectKeCIBean.DataBean dataBean;
    private String mClassId;
    private String oId;
    private int orderType;//按课次购买 0  全部购买 1
    private double mPrice;//合计价格
    private String subjectStr;
    private String sectionStr;
    private YingKeBaoMingBean.DataBean mBmBean;
    private ArrayList<YkDetailBean.DataBean.CurriculumBean> mMlList;
    private List<YKSelectKeCIBean.DataBean.CuListBean> selects;//选择的课次 集合
    private static final String TAG = "querenkeci";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yk_select_keci);
        ButterKnife.bind(this);
        showView("示例课堂", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        // getStringExtra gives null if the caller left an extra out; both ids are only forwarded
        // as request parameters.
        oId = getIntent().getStringExtra("oId");
        mClassId = getIntent().getStringExtra("classId");
        LogUtils.d("影课报名 ：oid " + oId + "classid " + mClassId);
        // initViews must run before the request so that the adapter and selects exist when the
        // reply or change uses them.
        initViews();
        getDataFromNet();
    }

    private void initViews() {
        ykbmPrice.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        selects = new ArrayList<>();
        adapter = new YKSelectKeCiAdapter(this, list, R.layout.item_ykbm, true);
        // The adapter calls this when a row's check state changes; it keeps selects in step with
        // the rows, then recomputes the totals.
        adapter.setListener(new YKSelectKeCiAdapter.YingKeCheckListener() {
            @Override
            public void check(boolean isChecked, YKSelectKeCIBean.DataBean.CuListBean bean) {
                // A newly checked bean is added once; any other case removes it, and remove does
                // nothing if the bean is absent.
                if (isChecked && !selects.contains(bean)) { //已选
                    selects.add(bean);
                } else { //未选
                    selects.remove(bean);
                }
                change();
            }
        });
        ykbmRv.setLayoutManager(new LinearLayoutManager(this));
        ykbmRv.setItemAnimator(new DefaultItemAnimator());
        ykbmRv.setAdapter(adapter);
    }

    /**
     * Writes the label as selected/total (for example 3/5) and shows the total price. Call it
     * after any change to selects or to the adapter's data.
     */
    private void change() {
        ykbmSelectTv.setText(selects.size() + "/" + adapter.getDatas().size());
        ykbmSelectKeci.setText(String.format("共%1$d课次 合计:", selects.size()));
        // 全部选中按整课价格，否则按单次价格累计
        mPrice = 0d;
        // While dataBean is null the price stays 0 and orderType keeps its earlier value.
        if (selects != null && dataBean != null) {
            // A full selection uses the whole-course price: with all 5 sessions chosen, mPrice is
            // coursePrice whatever ticketPrice is. The non-zero check keeps an empty list from
            // counting as a full selection.
            if (adapter.getItemCount() != 0 && selects.size() == adapter.getItemCount()) {
                orderType = 1;
                mPrice = dataBean.coursePrice;
            } else if (selects.size() != adapter.getItemCount()) {
                orderType = 0;
                mPrice = selects.size() * dataBean.ticketPrice;
            }
        }

        // Two decimals, so 60 shows as ￥60.00.
        ykbmSelectPrice.setText(String.format("￥%1$.2f", mPrice));
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts oId and cId and fills the screen from the reply. The progress dialog is dismissed on
     * success, on a non-zero code and on failure.
     */
    private void getDataFromNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("oId", oId);
        params.put("cId", mClassId);

        LogUtils.d("影课选择课次页面》》》》" + CommLinUtils.YINGKE_SELECT_KECI_URL + "?oId=" + oId + "&cId=" + mClassId);
        NetUtils.doPost(this, CommLinUtils.YINGKE_SELECT_KECI_URL, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                LogUtils.d("影课=" + json);
                YKSelectKeCIBean ykSelectKeCIBean = GsonUtils.json2Bean(json, YKSelectKeCIBean.class);
                // A non-zero code leaves every view and the list untouched; only the dialog is
                // closed.
                if (ykSelectKeCIBean.code == 0) {
                    dataBean = ykSelectKeCIBean.data;
                    String courseName = dataBean.courseName;
                    // An empty value skips setText, so the view keeps its layout text.
                    if (!TextUtils.isEmpty(courseName)) {
                        ykbmCourseName.setText(courseName);
                    }
                    String picture = dataBean.picture;
                    if (!TextUtils.isEmpty(picture)) {
                        // The placeholder and the error image are the same drawable, so a missing
                        // picture and a failed one look alike.
                        Picasso.with(mContext).load("http://cdn.example/" + picture).placeholder(R.drawable.img_pic_default).error(R.drawable.img_pic_default).into(ykbmCourseImg);
                    }
                    sectionStr = dataBean.sectionStr;
                    if (!TextUtils.isEmpty(sectionStr)) {
                        ykbmShiheNianji.setText("适合年级：" + sectionStr);
                    }
                    subjectStr = dataBean.subjectStr;
                    if (!TextUtils.isEmpty(subjectStr)) {
                        ykbmSubject.setText("相关科目：" + subjectStr);
                    }
                    // The header shows the server's session count, which can differ from the size
                    // of cuList.
                    int keCi = dataBean.keCi;
                    ykbmZongkeci.setText("总课次：" + keCi + "课次");
                    double coursePrice = dataBean.coursePrice;
                    ykbmPrice.setText("¥" + coursePrice);
                    List<YKSelectKeCIBean.DataBean.CuListBean> cuList = dataBean.cuList;
                    adapter.setDatas(cuList);
                    // New sessions start fully selected. selectAll marks each bean, adds it to
                    // selects and refreshes the totals.
                    selectAll();
                }
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }
        });
        // Runs as soon as doPost returns. If the reply has not been handled by then, dataBean is
        // still null and the price shows 0 until selectAll runs again.
        change();
    }

    /**
     * One handler serves the three views that have click listeners; it dispatches on the view id.
     */
    @OnClick({R.id.ll_detail_item, R.id.ykbm_ll_op, R.id.ykbm_tv_xuanzekeci})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ykbm_tv_xuanzekeci: //全部选择
                selectAll();
                break;

            case R.id.ll_detail_item:
                // Ignored until a reply has been parsed, since the class id comes from dataBean.
                if (dataBean == null) {
                    break;
                }
                Intent intentDetail = new Intent(this,YingKeDetailActivity.class);
                intentDetail.putExtra("classId",dataBean.classId);
                startActivity(intentDetail);
                break;
            case R.id.ykbm_ll_op: //确认订单
                // An empty selection stops here with a toast, so the confirmation screen always
                // receives at least one session.
                if (selects.size() == 0) {
                    showToast("请选择课程");
                    break;
                }
                Intent intent = new Intent(this, YkConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                // The selects list goes into a Bundle stored under "data"; the other values go
                // directly on the intent.
                bundle.putSerializable("selects", (Serializable) selects);
                intent.putExtra("data", bundle);
                intent.putExtra("orgName", dataBean.orgName);
                intent.putExtra("courseName", dataBean.courseName);
                intent.putExtra("keTangId", dataBean.keTangId);
                intent.putExtra("orderType", orderType);
                intent.putExtra("primecourseId", dataBean.primecourseId);
                intent.putExtra("laoShiId", dataBean.teacherIdWd);
                intent.putExtra("keChengDanJia", dataBean.ticketPrice);
                intent.putExtra("banJiUuid", dataBean.banJiUuid);
                // Sums classTime over the chosen sessions; for example 2 + 2 + 3 gives 7.
                int zongKeShi = 0;
                if (selects != null) {
                    for (YKSelectKeCIBean.DataBean.CuListBean cuListBean : selects) {
                        zongKeShi += cuListBean.classTime;
                    }
                }
                intent.putExtra("zongKeShi", zongKeShi);
                intent.putExtra("shangKeDiZhi", dataBean.orgAddress);
                ykbmSelectPrice.getText().toString().trim();
                // Sends the computed mPrice, not the text shown on screen.
                intent.putExtra("price", mPrice);
                int xueDuan = NianJiXueKeUtil.xueDuan2Code(sectionStr);
                intent.putExtra("xueDuan", xueDuan);
                LogUtils.d("xueDuan==" + xueDuan);
                // Only the first comma-separated subject is mapped to a code, and a null subject
                // string is treated as empty.
                int xueKe = NianJiXueKeUtil.xueKe2Code((subjectStr == null ? "" : subjectStr).split(",")[0]);
                LogUtils.d("xueKe===" + xueKe);
                intent.putExtra("xueKe", xueKe);
                startActivity(intent);
                break;

        }
    }

    /**
     * Marks every row in the adapter as selected and adds each bean that is not yet in selects, so
     * repeated calls add no duplicates. It then redraws all rows and recomputes the totals.
     */
    private void selectAll() {
        List<YKSelectKeCIBean.DataBean.CuListBean> datas = adapter.getDatas();
        for (YKSelectKeCIBean.DataBean.CuListBean bean :
                datas) {
            if (!selects.contains(bean)) {
                selects.add(bean);
            }
            // Set even for beans already in selects, so after this call each bean's flag matches
            // its membership in the list.
            bean.select = true;
        }
        adapter.notifyDataSetChanged();
        change();
    }

}
