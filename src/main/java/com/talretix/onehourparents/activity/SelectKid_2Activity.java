/*
 * Lists the students linked to the parent's account, optionally within one organization, and
 * returns the tapped student as an activity result. The flow matches the kid picker above: extras
 * are read, views built, and one POST fills a shared row list that may start with an "all" row.
 * Preselection is by studentId alone, stopping at the first match, and falls back to the first row
 * when no id was passed. Tapping a row returns its name, id and position, then finishes.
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
import com.talretix.onehourparents.adapter.SelectKid_2Adapter;
import com.talretix.onehourparents.base.rcvadapter.OnItemClickListener;
import com.talretix.onehourparents.bean.SelectKid_2Entity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectKid_2Activity extends BaseActivity implements OnItemClickListener {

    private XRecyclerView mXrcv_selectKid;
    private SelectKid_2Adapter mAdapter;
    private List<SelectKid_2Entity.MListBean> mDatas;
    private SelectKid_2Entity mDatas_kid;
    private int indext;
    private boolean mIsShowAll;
    private String organizationId;
    private String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The kid picker's layout and row layout are reused, so the view ids looked up below are
        // the same as in that screen.
        setContentView(R.layout.activity_select_kid);
        indext = getIntent().getIntExtra("indext", 0);
        mIsShowAll = getIntent().getBooleanExtra("show_all", false);
        organizationId = getIntent().getStringExtra("organizationId");
        // An empty or absent studentId makes parseDatas preselect row 0 instead of searching.
        studentId = getIntent().getStringExtra("studentId");

        // initViews must run first: it creates the list and adapter that initEvents attaches and
        // the request callback fills.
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
        showView(getString(R.string.select_kid_title), View.VISIBLE, View.GONE, View.GONE);

        mXrcv_selectKid = (XRecyclerView) findViewById(R.id.xrv_select_kid);
        mAdapter = new SelectKid_2Adapter(this, R.layout.item_select_kid, mDatas);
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
        // With refresh and load-more disabled, the request from onCreate is the only source of
        // rows.
        mXrcv_selectKid.setPullRefreshEnabled(false);
        mXrcv_selectKid.setLoadingMoreEnabled(false);
        mXrcv_selectKid.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    private void loadDatas() {
        RequestParams params = new RequestParams();
        // The account id is sent as ruankoId; organizationId is added only when non-empty to
        // restrict the students to that organization.
        params.put("ruankoId", application.parentInfo.ruankoUserId);
        if (!TextUtils.isEmpty(organizationId)) {
            params.put("organizationId", organizationId);
        }
        LogUtils.i("选择孩子列表>>" + CommLinUtils.URL_XUANZEXUESHENG + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(this, CommLinUtils.URL_XUANZEXUESHENG, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mDatas_kid = GsonUtils.json2Bean(json, SelectKid_2Entity.class);
                // This endpoint signals success with code "1", not "0" as in the other kid list;
                // other codes leave the list empty while the dialog is still dismissed.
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

    private void parseDatas(SelectKid_2Entity datas_kid) {
        List<SelectKid_2Entity.MListBean> mList = datas_kid.list;
        if (mIsShowAll) {
            SelectKid_2Entity.MListBean all = new SelectKid_2Entity.MListBean();
            all.studentName = "全部";
            all.studentId = "";
            // Inserting at index 0 of the response list puts the "all" row, with its empty
            // studentId, ahead of every student.
            mList.add(0, all);
        }

        mDatas.addAll(mList);

        if (mDatas.size() > 0) {
            // The loop stops at the first row whose studentId matches, so at most one row is
            // marked, and an id that matches nothing leaves every row unselected. An empty
            // studentId counts as absent, so with show_all set the "all" row at index 0 is the one
            // marked.
            if (!TextUtils.isEmpty(studentId)) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (studentId.equals(mDatas.get(i).studentId)) {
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
        data.putExtra("studentName", mDatas.get(position).studentName);
        // The "all" row returns an empty studentId, which, if passed back, again makes parseDatas
        // preselect row 0.
        data.putExtra("studentId", mDatas.get(position).studentId);
        // The position counts the "all" row when it is shown.
        data.putExtra("indext", position);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
        return false;
    }


}
