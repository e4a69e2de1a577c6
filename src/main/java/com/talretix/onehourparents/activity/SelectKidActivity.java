/*
 * Shows a one-shot list of the parent's children and returns the tapped one to the calling screen
 * as an activity result. onCreate reads the caller's extras, builds the list views, and starts a
 * single POST. The POST's callback fills the shared row list, can prepend an "all" row, and marks
 * which row starts selected. Tapping a row puts that row's name, id and position into the result
 * and finishes, so the position can be passed back later as "indext" to preselect the same row.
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
import com.talretix.onehourparents.adapter.SelectKidAdapter;
import com.talretix.onehourparents.base.rcvadapter.OnItemClickListener;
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

public class SelectKidActivity extends BaseActivity implements OnItemClickListener {

    private XRecyclerView mXrcv_selectKid;
    private SelectKidAdapter mAdapter;
    private List<SelectKidEntity.DataBean.MListBean> mDatas;
    private SelectKidEntity mDatas_kid;
    private int indext;
    private boolean mIsShowAll;
    private String companyId;
    private String studentWdId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_kid);
        // Without the extra, indext is 0, so the first row (the "all" row when it is shown) is
        // preselected unless both companyId and studentWdId are passed.
        indext = getIntent().getIntExtra("indext", 0);
        mIsShowAll = getIntent().getBooleanExtra("show_all", false);
        companyId = getIntent().getStringExtra("companyId");
        studentWdId = getIntent().getStringExtra("studentWdId");

        // Order matters: initViews creates the row list and adapter that initEvents attaches, and
        // loadDatas fills that same list once the response arrives.
        initViews();
        initEvents();
        loadDatas();
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    private void initViews() {
        // The same list instance is handed to the adapter and later indexed by onItemClick, so
        // rows are appended to it rather than replaced.
        mDatas = new ArrayList<>();
        showView(getString(R.string.select_kid_title), View.VISIBLE, View.GONE, View.GONE);

        mXrcv_selectKid = (XRecyclerView) findViewById(R.id.xrv_select_kid);
        mAdapter = new SelectKidAdapter(this, R.layout.item_select_kid, mDatas);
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
        // Pull-to-refresh and load-more are both off, so the list is filled only by the one
        // request made from onCreate.
        mXrcv_selectKid.setPullRefreshEnabled(false);
        mXrcv_selectKid.setLoadingMoreEnabled(false);
        mXrcv_selectKid.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    private void loadDatas() {
        RequestParams params = new RequestParams();
        // The user name comes from the parent info kept on the application object; companyId is
        // sent only when non-empty, narrowing the list to that company.
        params.put("userName", application.parentInfo.ruankoUserName);
        if (!TextUtils.isEmpty(companyId)) {
            params.put("companyId", companyId);
        }
        LogUtils.i("选择孩子列表>>" + CommLinUtils.URL_HAIZILIEBIAO2_WD + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(this, CommLinUtils.URL_HAIZILIEBIAO2_WD, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mDatas_kid = GsonUtils.json2Bean(json, SelectKidEntity.class);
                // Only a code of "0" fills the list; any other code, or a failed request, leaves
                // it empty, and the progress dialog is dismissed in every outcome.
                if ("0".equals(mDatas_kid.code)) {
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

    private void parseDatas(SelectKidEntity datas_kid) {
        // The "all" row is inserted into the parsed response list itself before copying, so it
        // sits at index 0 and shifts every child's position by one.
        List<SelectKidEntity.DataBean.MListBean> mList = datas_kid.data.mList;
        if (mIsShowAll) {
            SelectKidEntity.DataBean.MListBean all = new SelectKidEntity.DataBean.MListBean();
            all.studentName = "全部";
            all.studentWdId = "";
            mList.add(0, all);
        }
        mDatas.addAll(mList);

        // Example for the index path: with show_all set, two children returned and no ids passed,
        // mDatas has three rows; indext 2 marks the second child, while indext 3 marks nothing.
        if (mDatas.size() > 0) {
            // Matching by id wins when both companyId and studentWdId were passed; there is no
            // break, so every row with that id is marked, and the "all" row with its empty id
            // never matches a non-empty one.
            if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(studentWdId)) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (studentWdId.equals(mDatas.get(i).studentWdId)) {
                        mDatas.get(i).isSelect = true;
                    }
                }
            } else if (indext < mDatas.size()) {
                // Otherwise the row at the passed position is marked when that index is below the
                // list size, counting the "all" row when it is shown.
                mDatas.get(indext).isSelect = true;
            }
        }

        mAdapter.setDatas(mDatas);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Intent data = new Intent();
        // The position indexes mDatas directly, so with the "all" row shown, position 0 returns
        // that row with an empty studentWdId.
        data.putExtra("studentName", mDatas.get(position).studentName);
        data.putExtra("studentWdId", mDatas.get(position).studentWdId);
        // Returning the position lets the caller pass it back as the "indext" extra next time to
        // preselect this row.
        data.putExtra("indext", position);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }


}
