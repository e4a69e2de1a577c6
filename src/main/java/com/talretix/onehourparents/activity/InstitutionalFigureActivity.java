/*
 * Lists the parent's balances per institution, fetched for the parent's user name and narrowed to
 * one child when a student id is known. onCreate sets up the list, then starts the child-list
 * request and the balance request. The child list decides whether the child selector on the right
 * is shown (more than one child) or fixes studentWdId (exactly one child). A child returned from
 * SelectKidActivity or FigureDetailsActivity updates studentWdId and studentName and reloads the
 * balances, and onResume reloads them too. Tapping an entry opens its details, forwarding the
 * coupon extras when the screen was opened with "isCoupon".
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.InstitutionalFigureAdapter;
import com.talretix.onehourparents.base.rcvadapter.OnItemClickListener;
import com.talretix.onehourparents.bean.InsttutionalFigureEntity;
import com.talretix.onehourparents.bean.SelectKidEntity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构余额页面
 */
public class InstitutionalFigureActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    private XRecyclerView mXrcv_figure;
    private InstitutionalFigureAdapter mAdapter;
    private List<InsttutionalFigureEntity.DataBean.BalanceListBean> mDatas;
    private RelativeLayout mRl_back;
    private TextView mTv_title;
    private LinearLayout mLl_right;
    private TextView mTv_right;
    /**
     * Id of the selected child; while it is empty the balance request carries no studentId.
     */
    private String studentWdId;
    /**
     * Position of the chosen child, sent to and read back from SelectKidActivity; starts at 0.
     */
    private int indext_stu=0;
    private String studentName;
    /**
     * Set from the "isCoupon" extra; only when it is true are oid and biaoZhi read and forwarded
     * to the detail screen.
     */
    private boolean mIsCoupon;
    private String oid;
    private String biaoZhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar on KitKat and later. setStatusBar is overridden empty in this
            // class, so the call below does nothing here.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBar();
        }

        setContentView(R.layout.activity_institutional_figure);
        // The base title bar is hidden because this layout has its own back button, title and
        // right-hand selector.
        this.line_title.setVisibility(View.GONE);
        initViews();
        initEvents();
        // Both requests start together, and nothing orders their replies. onResume, which follows
        // onCreate, requests the balances again, and that request carries a child's id only if
        // getKids has already stored one.
        getKids();
        loadDatas();
    }

    @Override
    protected void setStatusBar() {
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mDatas = new ArrayList<>();
        mRl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mLl_right = (LinearLayout) findViewById(R.id.ll_right);
        mTv_right = (TextView) findViewById(R.id.tv_right);
        mXrcv_figure = (XRecyclerView) findViewById(R.id.xrv_figure);
        // The adapter starts with the empty mDatas. loadDatas later replaces both, and onItemClick
        // reads mDatas, so the two must stay the same list.
        mAdapter = new InstitutionalFigureAdapter(this, R.layout.item_institutional_figure, mDatas);
        mIsCoupon=getIntent().getBooleanExtra("isCoupon",false);
        if(mIsCoupon){
            oid = getIntent().getStringExtra("oId");
            biaoZhi = getIntent().getStringExtra("biaoZhi");

        }

    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        mRl_back.setOnClickListener(this);
        mLl_right.setOnClickListener(this);
        // Hidden until the child list shows more than one child.
        mLl_right.setVisibility(View.GONE);
        mTv_title.setText(getStringById(R.string.institutional_figure_title));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //smooth
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        mXrcv_figure.setLayoutManager(layoutManager);
        mXrcv_figure.setHasFixedSize(true);
        //禁用嵌套滑动
        mXrcv_figure.setNestedScrollingEnabled(false);
        mXrcv_figure.setRefreshProgressStyle(22);
        mXrcv_figure.setLoadingMoreProgressStyle(7);
        mXrcv_figure.setArrowImageView(R.drawable.xlistview_arrow);
        mXrcv_figure.setItemAnimator(new DefaultItemAnimator());
        // Pull refresh and load more are off; the list is filled by one request.
        mXrcv_figure.setPullRefreshEnabled(false);
        mXrcv_figure.setLoadingMoreEnabled(false);
        mXrcv_figure.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

    }



    /**
     * 加载数据
     */
    private void loadDatas() {

        RequestParams params = new RequestParams();
        params.put("userName", application.parentInfo.ruankoUserName);
        // studentId is added only when a child is known.
        if (!TextUtils.isEmpty(studentWdId)) {
            params.put("studentId",studentWdId);
        }
        showProgressDialog();
        LogUtils.i("机构余额列表>>>  " + CommLinUtils.URL_COMPANYBALANCE +  "?" +params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_COMPANYBALANCE, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                InsttutionalFigureEntity mDataBean = GsonUtils.json2Bean(json, InsttutionalFigureEntity.class);
                // The balance response uses a numeric code of 0 for success, while the child list
                // below compares the string "0".
                if (mDataBean.code == 0) {//成功
                    // mDatas is replaced by the response list, not refilled, so it must be passed
                    // to the adapter again.
                    mDatas = mDataBean.data.balanceList;
                    mAdapter.setDatas(mDatas);
                }
                dismissProgressDialog();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(this, SelectKidActivity.class);
                // The current index and student id go to the selector along with the "show_all"
                // flag.
                intent.putExtra("show_all", true);
                intent.putExtra("indext",indext_stu);
                intent.putExtra("studentWdId",studentWdId);
                startActivityForResult(intent,1);

                break;
        }
    }

    /**
     * 获取孩子列表
     */
    private void getKids() {
        RequestParams params = new RequestParams();
        params.put("userName", application.parentInfo.ruankoUserName);
        LogUtils.i("选择孩子列表>>  " + CommLinUtils.URL_HAIZILIEBIAO2_WD + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(InstitutionalFigureActivity.this, CommLinUtils.URL_HAIZILIEBIAO2_WD, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                SelectKidEntity mDatas_kid = GsonUtils.json2Bean(json, SelectKidEntity.class);
                if ("0".equals(mDatas_kid.code)) {//成功
                    parseDatas(mDatas_kid);
                }
                dismissProgressDialog();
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

    /**
     * 解析孩子列表数据
     */

    private void parseDatas(SelectKidEntity datas) {
        // More than one child shows the selector. Exactly one child has its id stored and the
        // selector hidden. A null or empty list hides the selector and leaves studentWdId
        // unchanged.
        if (datas.data.mList != null && datas.data.mList.size() > 1) {
            mLl_right.setVisibility(View.VISIBLE);
        }else{
            mLl_right.setVisibility(View.GONE);
            if(datas.data.mList != null && datas.data.mList.size()==1){
                studentWdId=datas.data.mList.get(0).studentWdId;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the child selector and also returns the index; request 0 below is the
        // detail screen, which returns a child but no index.
        if (requestCode == 1 && resultCode == RESULT_OK && data!=null) {
            studentName= data.getStringExtra("studentName");
            studentWdId=data.getStringExtra("studentWdId");
            indext_stu=data.getIntExtra("indext",0);
            if(!TextUtils.isEmpty(studentName)) {
                mTv_right.setText(studentName);
            }
            // onResume also runs after this result, so the balances are requested twice on return.
            loadDatas();
        }
        if (requestCode == 0 && resultCode == RESULT_OK && data!=null) {
            studentName= data.getStringExtra("studentName");
            studentWdId=data.getStringExtra("studentWdId");
            if(!TextUtils.isEmpty(studentName)) {
                mTv_right.setText(studentName);
            }
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Intent intent=new Intent(this,FigureDetailsActivity.class);
        if(mIsCoupon) {
            intent.putExtra("oId",oid);
            intent.putExtra("biaoZhi",biaoZhi);
        }
        intent.putExtra("companyId", mDatas.get(position).id);
        intent.putExtra("name", mDatas.get(position).name);
        intent.putExtra("studentWdId",studentWdId);
        intent.putExtra("studentName",studentName);
        startActivityForResult(intent,0);

    }

    /**
     * Returns false, so long clicks do nothing here.
     */
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object mO, int position) {

        return false;
    }
    /**
     * Reloads on every resume, including the first one right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDatas();
    }
}
