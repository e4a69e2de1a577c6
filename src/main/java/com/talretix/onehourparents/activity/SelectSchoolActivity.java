/*
 * Lists the organizations available to the parent's account, optionally for one student, and
 * returns the tapped organization with its company as an activity result. It follows the same
 * sequence as the kid pickers: extras are read, views set up, and one POST whose callback fills a
 * shared row list with an optional leading "all" row. Preselection matches organizationId and
 * falls back to the first row. Tapping a row returns four identifying strings plus its position
 * and finishes.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.SelectOrgAdapter;
import com.talretix.onehourparents.base.rcvadapter.OnItemClickListener;
import com.talretix.onehourparents.bean.SelectOrganizationEntity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolActivity extends BaseActivity implements OnItemClickListener {

    private XRecyclerView mXrcv_selectKid;
    private SelectOrgAdapter mAdapter;
    private List<SelectOrganizationEntity.MListBean> mDatas;
    private SelectOrganizationEntity mDatas_kid;
    private int indext;
    private String studentId;
    private String organizationId;
    private boolean mIsShowAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The kid picker's layouts are reused; only the title string differs, set in initViews.
        setContentView(R.layout.activity_select_kid);
        indext = getIntent().getIntExtra("indext", 0);
        mIsShowAll = getIntent().getBooleanExtra("show_all", false);
        studentId = getIntent().getStringExtra("studentId");
        // An empty or absent organizationId makes parseDatas preselect row 0.
        organizationId = getIntent().getStringExtra("organizationId");

        // Order matters: the list and adapter from initViews are attached in initEvents and filled
        // by the callback started in loadDatas.
        initViews();
        initEvents();
        loadDatas();
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    private void initViews() {
        mDatas = new ArrayList<>();
        showView(getString(R.string.select_org_title), View.VISIBLE, View.GONE, View.GONE);

        mXrcv_selectKid = (XRecyclerView) findViewById(R.id.xrv_select_kid);
        mAdapter = new SelectOrgAdapter(this, R.layout.item_select_kid, mDatas);
    }

    private void initEvents() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mXrcv_selectKid.setLayoutManager(layoutManager);
        mXrcv_selectKid.setHasFixedSize(true);
        mXrcv_selectKid.setNestedScrollingEnabled(false);

        mXrcv_selectKid.setRefreshProgressStyle(22);
        mXrcv_selectKid.setLoadingMoreProgressStyle(7);
        mXrcv_selectKid.setArrowImageView(R.drawable.xlistview_arrow);
        mXrcv_selectKid.setItemAnimator(new DefaultItemAnimator());
        // Refresh and load-more are off, so rows come only from the single request made in
        // onCreate.
        mXrcv_selectKid.setPullRefreshEnabled(false);
        mXrcv_selectKid.setLoadingMoreEnabled(false);
        mXrcv_selectKid.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    private void loadDatas() {
        RequestParams params = new RequestParams();
        // studentId is added only when non-empty, limiting the organizations to those of that
        // student.
        params.put("ruankoId", application.parentInfo.ruankoUserId);
        if (!TextUtils.isEmpty(studentId)) {
            params.put("studentId", studentId);
        }
        LogUtils.i("选择教学点>> " + CommLinUtils.URL_XUANZEJIAOXUEDIAN + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(this, CommLinUtils.URL_XUANZEJIAOXUEDIAN, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mDatas_kid = GsonUtils.json2Bean(json, SelectOrganizationEntity.class);
                // Success is code "1"; any other code leaves the list empty, and the dialog is
                // dismissed on every response and on failure.
                if ("1".equals(mDatas_kid.code)) {
                    parseDatas(mDatas_kid);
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
    }

    private void parseDatas(SelectOrganizationEntity datas_kid) {
        List<SelectOrganizationEntity.MListBean> mList = datas_kid.list;
        if (mIsShowAll) {
            SelectOrganizationEntity.MListBean all = new SelectOrganizationEntity.MListBean();
            all.organizationName = "全部";
            // All four id and name fields of the "all" row are set, with empty ids and company
            // name, so onItemClick returns empty strings for it.
            all.organizationId = "";
            all.companyName = "";
            all.companyId = "";
            mList.add(0, all);
        }

        mDatas.addAll(mList);

        if (mDatas.size() > 0) {
            // The loop stops at the first matching organizationId, so at most one row is marked,
            // and an id that matches nothing leaves every row unselected. With show_all set and no
            // id passed, the "all" row at index 0 is the one marked.
            if (!TextUtils.isEmpty(organizationId)) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (organizationId.equals(mDatas.get(i).organizationId)) {
                        mDatas.get(i).isSelect = true;
                        break;
                    }
                }
            } else {
                mDatas.get(0).isSelect = true;
            }
        }

        mAdapter.setDatas(mDatas);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Intent data = new Intent();
        data.putExtra("organizationName", mDatas.get(position).organizationName);
        data.putExtra("organizationId", mDatas.get(position).organizationId);

        // The company fields travel with the organization so the caller gets both from one pick;
        // the "all" row returns empty strings here.
        data.putExtra("companyName", mDatas.get(position).companyName);
        data.putExtra("companyId", mDatas.get(position).companyId);
        // The position counts the "all" row when shown, while parseDatas preselects by
        // organizationId rather than by this index.
        data.putExtra("indext", position);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
        return false;
    }


}
