/*
 * Shows a company's tuition details ("学费明细") as one ViewPager page and tab per balance entry, for
 * a selected child. onCreate sets up the views from intent extras and then starts two requests at
 * once: getKids, whose result decides whether the child selector on the right is shown and
 * clickable, and loadDatas, whose result rebuilds the tabs. Picking a child in SelectKidActivity
 * (request code 1) updates studentName and studentWdId and reloads the balances. The back button
 * returns the current child to the caller through setResult.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.FigureVpAdapter;
import com.talretix.onehourparents.bean.FigureDetailsEntity;
import com.talretix.onehourparents.bean.SelectKidEntity;
import com.talretix.onehourparents.fragment.FigureClassFragment;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.tablayout.SlidingTabLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FigureDetailsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Replaced by each successful balance response; each entry becomes one fragment and one tab.
     */
    private List<FigureDetailsEntity.DataBean.BalanceListBean> mDatas;
    private FigureVpAdapter mAdapter;
    private String oId;
    private String biaoZhi;
    private String companyId;
    private String name;
    private String studentWdId;
    private String studentName;
    /**
     * Index of the chosen child as returned by SelectKidActivity under "indext"; it is sent back
     * on the next launch and starts at 0.
     */
    private int indext_stu = 0;
    /**
     * Cleared and refilled on every load so that the pages always match the latest balance list.
     */
    private List<Fragment> mFragments=new ArrayList<>();
    /**
     * These fields are filled by ButterKnife.bind through FigureDetailsActivity$$ViewBinder and
     * are null until that call.
     */
    @BindView(R.id.rl_back) RelativeLayout mRl_back;
    @BindView(R.id.tv_title) TextView mTv_title;
    @BindView(R.id.ll_right) LinearLayout mLl_right;
    @BindView(R.id.tv_right) TextView mTv_right;
    @BindView(R.id.tab_nav) SlidingTabLayout mTab_nav;
    @BindView(R.id.vp_figure) ViewPager mVp_figure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //4.4以上透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above the status bar is made translucent; this screen's setStatusBar
            // override is empty, so only the window flag takes effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBar();
        }
        setContentView(R.layout.activity_figure_details);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout and throws if they are absent.
        ButterKnife.bind(this);
        // The base title bar is hidden; this screen uses its own bound views (back row, title,
        // right-hand selector) instead.
        line_title.setVisibility(View.GONE);
        initViews();
        initEvents();
        getKids();
        loadDatas();
    }

    /**
     * Any extra may be null. The right-hand label is set only when studentName is non-empty.
     */
    private void initViews() {
        mDatas = new ArrayList<>();
        oId = getIntent().getStringExtra("oId");
        biaoZhi = getIntent().getStringExtra("biaoZhi");
        companyId = getIntent().getStringExtra("companyId");
        name = getIntent().getStringExtra("name");
        studentWdId = getIntent().getStringExtra("studentWdId");
        studentName = getIntent().getStringExtra("studentName");
        if (!TextUtils.isEmpty(studentName)) {
            mTv_right.setText(studentName);
        }
    }

    private void initEvents() {
        mRl_back.setOnClickListener(this);
        mLl_right.setOnClickListener(this);
        // Hidden until parseDatas learns how many children exist.
        mLl_right.setVisibility(View.GONE);
        mTv_title.setText("学费明细");
        // mAdapter is still null here; the real adapter is created in initFragment once balance
        // data arrives.
        mVp_figure.setAdapter(mAdapter);
    }

    /**
     * Called from onCreate and again after each child change. studentId, oId and biaoZhi are added
     * only when non-empty, while userName and companyId are always sent.
     */
    private void loadDatas() {
        RequestParams params = new RequestParams();
        params.put("userName",application.parentInfo.ruankoUserName);
        params.put("companyId",companyId);
        if (!TextUtils.isEmpty(studentWdId)) {
            params.put("studentId",studentWdId);
        }
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId",oId);
        }
        if (!TextUtils.isEmpty(biaoZhi)) {
            params.put("biaoZhi",biaoZhi);
        }
        showProgressDialog();
        LogUtils.i("金额明细>>>  "+CommLinUtils.URL_ORGANIZATIONBALANCE+"?"+params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_ORGANIZATIONBALANCE, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
              FigureDetailsEntity mDataBean= GsonUtils.json2Bean(json,FigureDetailsEntity.class);
                // Here success is the numeric code 0, whereas the child-list response in getKids
                // compares its code with the string "0".
                if (mDataBean.code==0) {
                    mDatas = mDataBean.data.balanceList;
                    initFragment();
                }else {
                    showToast(mDataBean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                //不需要
            }
        });
    }

    /**
     * Rebuilds the pager from scratch: for example, 3 balance entries give 3 fragments, a new
     * adapter and 3 tabs. setViewPager runs last because the tab layout reads its pages from the
     * adapter that has just been set.
     */
    private void initFragment() {
        //清空碎片 重新加载
        mFragments.clear();
        //清空tablayout的按钮点击状态
        mTab_nav.reSetCurrent();
        for (int i=0;i<mDatas.size();i++){
            mFragments.add(FigureClassFragment.getInstance(mDatas.get(i)));
        }
        mAdapter=new FigureVpAdapter(getSupportFragmentManager(), mFragments,mDatas);
        mVp_figure.setAdapter(mAdapter);
        mTab_nav.setViewPager(mVp_figure);
    }

    @Override
    protected void setStatusBar() {
    }

    /**
     * 选择孩子
     */
    private void getKids() {
        // parseDatas runs only when the code is "0"; on any other code or a failure the selector
        // keeps the GONE state set in initEvents.
        RequestParams params = new RequestParams();
        params.put("userName",application.parentInfo.ruankoUserName);
        params.put("companyId", companyId);
        LogUtils.i("选择孩子列表>>  " + CommLinUtils.URL_HAIZILIEBIAO2_WD + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(this, CommLinUtils.URL_HAIZILIEBIAO2_WD, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                SelectKidEntity mDatas_kid = GsonUtils.json2Bean(json, SelectKidEntity.class);
                if ("0".equals(mDatas_kid.code)) {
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
     * 解析数据
     *
     * @param data
     */
    private void parseDatas(SelectKidEntity data) {
        // Null or empty list: the selector is hidden. Exactly one child: it is shown but not
        // clickable, and it adopts that child's name and id. Two or more children: it is shown and
        // clickable, and the label keeps whatever name it already had.
        if (data.data.mList != null && data.data.mList.size() != 0 ){
            if (data.data.mList.size() == 1){
                mLl_right.setVisibility(View.VISIBLE);
                mLl_right.setClickable(false);
                studentName = data.data.mList.get(0).studentName;
                studentWdId = data.data.mList.get(0).studentWdId;
                mTv_right.setText(studentName);
            }else if (data.data.mList.size()>=2){
                mLl_right.setVisibility(View.VISIBLE);
                mLl_right.setClickable(true);
            }
        }else {
            mLl_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Back hands the current child id and name to the caller with RESULT_OK, so the caller can
        // keep the selection. The selector opens SelectKidActivity with request code 1, passing
        // show_all, the last index, companyId and the current child id.
        switch (v.getId()) {
            case R.id.rl_back:
                Intent tent = new Intent();
                tent.putExtra("studentWdId",studentWdId);
                tent.putExtra("studentName",studentName);
                setResult(RESULT_OK,tent);
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(this,SelectKidActivity.class);
                intent.putExtra("show_all",true);
                intent.putExtra("indext",indext_stu);
                intent.putExtra("companyId",companyId);
                intent.putExtra("studentWdId",studentWdId);
                startActivityForResult(intent,1);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request-code-1 result with RESULT_OK and data is used. The id and index are
        // replaced even when the returned name is empty (the label then keeps its old text), and a
        // missing index falls back to 0 before the balances are reloaded.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null){
            studentName = data.getStringExtra("studentName");
            studentWdId = data.getStringExtra("studentWdId");
            indext_stu = data.getIntExtra("indext",0);
            if (!TextUtils.isEmpty(studentName)) {
                mTv_right.setText(studentName);
            }
            loadDatas();
        }

    }
}
