/*
 * Shows signup details for one course offering: the organisation's name, address and distance, the
 * number signed up, and a row of round avatars of those people. onCreate binds the views, reads
 * the oId, ykId and classId extras in initViews, then initData posts them with the stored
 * coordinates and fills the views from the parsed reply. initViews must run before initData,
 * because the request parameters are read from the fields it sets. The signup button opens
 * YKSelectKeCiActivity with oId and classId, or shows the login dialog when isLan is false.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.YkBmDetailBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.XCRoundImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.utils.XCFlowLayout;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YKBaoMingDetailActivity extends BaseActivity{
    @BindView(R.id.ykbm_jigou_name)
    TextView ykbmJigouName;
    @BindView(R.id.ykbm_jigou_address)
    TextView ykbmJigouAddress;
    @BindView(R.id.ykbm_distance)
    TextView ykbmDistance;
    @BindView(R.id.ykbm_btn_baoming)
    Button ykbmBtnBaoming;
    @BindView(R.id.ykbm_baoming_num)
    TextView ykbmBaomingNum;
    @BindView(R.id.ykbm_baoming_fl)
    XCFlowLayout ykbmBaomingFl;
    @BindView(R.id.ll_img_bm)
    LinearLayout mLlImgBm;
    @BindView(R.id.ll_bm_item)
    LinearLayout mLlBmItem;
    private String oId;
    private double latPointer;// 纬度
    private double lngPointer;// 经度
    private String ykId;
    private String classId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ykbm_detail);
        // Binding has to follow setContentView so the ids resolve, and precede initViews, which
        // already touches mLlBmItem.
        ButterKnife.bind(this);
        showView("报名明细",View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
        initViews();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initViews(){
       Intent intent = getIntent();
       oId = intent.getStringExtra("oId");
       ykId = intent.getStringExtra("ykId");
        classId = intent.getStringExtra("classId");
        // The item section is shown only when both oId and ykId were passed in; a failed request
        // hides it again in onFail.
        if (oId !=null && ykId !=null){
            mLlBmItem.setVisibility(View.VISIBLE);
        }else {
            mLlBmItem.setVisibility(View.GONE);
        }
    }

    /**
     * 请求网络数据
     */
    private void initData(){
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("oId", oId);
        params.put("primeCourseId", ykId);
        // The coordinates come from the application object, with jingDuY sent as x and weiDuX sent
        // as y.
        params.put("x", application.jingDuY);
        params.put("y", application.weiDuX);
        LogUtils.d("影课报名详情："+CommLinUtils.YINGKE_BAOMING_DETAIL+"?"+params.toString());
        NetUtils.doPost(this, CommLinUtils.YINGKE_BAOMING_DETAIL, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onOk(String json) {
                YkBmDetailBean ykBmDetailBean = GsonUtils.json2Bean(json, YkBmDetailBean.class);
                // A code of 0 counts as success; any other code shows the server's msg instead. On
                // success the views are filled only when data is present.
                if (ykBmDetailBean.code == 0){
                    YkBmDetailBean.DataBean data = ykBmDetailBean.data;
                    if (data !=null){
                        ykbmJigouName.setText(data.orgName);
                        ykbmJigouAddress.setText(data.orgAddress);
                        // The distance is shown as the raw juLi value with a km suffix, so a value
                        // of 3.5 appears as "3.5km".
                        ykbmDistance.setText(data.juLi + "km");
                        ykbmBaomingNum.setText("已报名：" + data.regNum + "人");
                        addBaoMing(data.regList);
                    }
                }else{
                    showToast(ykBmDetailBean.msg);
                }
                // Reached on both the success branch and the error-code branch, so either outcome
                // closes the progress dialog.
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
                showToast("未找到相关数据");
                mLlBmItem.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @OnClick({R.id.ykbm_btn_baoming})
    public void onClick() {
        // When isLan on the DemoApplication instance is false, the login dialog is shown and no
        // navigation happens.
        if (!DemoApplication.getInstance().isLan){
            DialogUtil.showLoginDialog(YKBaoMingDetailActivity.this);
        }else{
            Intent intent = new Intent(YKBaoMingDetailActivity.this,YKSelectKeCiActivity.class);
            intent.putExtra("oId",oId);
            intent.putExtra("classId",classId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    /**
     * Adds one round avatar view per signup entry to the flow layout, keeping any views already
     * there; a null or empty list adds nothing.
     */
    private void addBaoMing(List<YkBmDetailBean.DataBean.RegListBean> list){
        if (list==null || list.size()==0){
            return;
        }
        int imgLeft = getResources().getDimensionPixelOffset(R.dimen.ykbm_detail_img_gap_2dp);
        int imgSize = getResources().getDimensionPixelOffset(R.dimen.ykbm_detail_img_32dp);

        // One LayoutParams object is shared by every avatar. Each avatar is a square of the 32dp
        // size with the 2dp gap on all four sides, so two neighbours sit 2dp + 2dp = 4dp apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
        params.setMargins(imgLeft, imgLeft, imgLeft, imgLeft);
        for (YkBmDetailBean.DataBean.RegListBean bean :list) {
            XCRoundImageView iv = new XCRoundImageView(this,null);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each avatar path is appended to a fixed image host, and icon_user is shown both
            // while the image loads and if the load fails.
            Picasso.with(this).load("http://images.example/"+bean.avatar)
                    .placeholder(R.drawable.icon_user)
                    .error(R.drawable.icon_user)
                    .into(iv);
            iv.setLayoutParams(params);
            ykbmBaomingFl.addView(iv);
        }

    }
}
