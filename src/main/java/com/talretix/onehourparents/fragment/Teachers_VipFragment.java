/*
 * Shows a paged, pull-to-refresh list of teachers fetched from the server and opens a teacher
 * detail screen when an item is tapped. The factory stores the voucher values as arguments, and
 * onCreateView reads them back, builds the list and adapter, and then fires the first request.
 * onRefresh and onLoadMore set pageNum and isLoadMore before each request. The shared response
 * callback reads those two fields to decide whether to replace or append the items and, on
 * failure, whether to roll the page number back.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.adapter.TeachersVipAdapter;
import com.talretix.onehourparents.bean.TeacherList_VipEntity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.xrecyclerview.XRecyclerUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * Vip学费支付名师页面
 */
public class Teachers_VipFragment extends BaseFragment implements XRecyclerView.LoadingListener, TeachersVipAdapter.OnItemDetailsClickListener {
    public CustomProgressDialog pd = null;
    private XRecyclerView mXrcv_famousTeachers;
    /**
     * The same list instance is handed to the adapter in initViews and is only cleared or appended
     * in place, so replacing it with a new list would leave the adapter showing the old one.
     */
    private ArrayList<TeacherList_VipEntity.SuccListBean> mDatas;
    /**
     * Set together with pageNum by onRefresh and onLoadMore and read later by the asynchronous
     * callback, so both reflect the most recently started request.
     */
    private boolean isLoadMore = false;
    private int pageNum = 1;
    private TeachersVipAdapter mAdapter;
    private TextView mTv_noData;
    private TeacherList_VipEntity mDataBean;
    private DemoApplication application;

    private String keTangDaiJinQuanId;
    private String yongHuDaiJinQuanId;
    private int leiXing;
    private double mianTiaoJian;
    private double mianZhi;

    /**
     * Values go through arguments rather than fields so that getValues can read them back once the
     * view is created.
     */
    public static Teachers_VipFragment getInstance(String keTangDaiJinQuanId, String yongHuDaiJinQuanId,
                                                   int leiXing, double mianTiaoJian, double mianZhi) {
        Teachers_VipFragment sf = new Teachers_VipFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("keTangDaiJinQuanId", keTangDaiJinQuanId);
        mBundle.putString("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
        mBundle.putInt("leiXing", leiXing);
        mBundle.putDouble("mianTiaoJian", mianTiaoJian);
        mBundle.putDouble("mianZhi", mianZhi);
        sf.setArguments(mBundle);
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_famous_teachers, null);
        // Order matters: initViews must create application, mAdapter and mTv_noData before
        // initEvents starts the request whose callback uses them.
        getValues();
        initViews(mView);
        initEvents();
        return mView;
    }

    private void getValues() {
        // Missing ids read as empty strings, which onItemDetailsClick treats as no voucher.
        keTangDaiJinQuanId = getArguments().getString("keTangDaiJinQuanId", "");
        yongHuDaiJinQuanId = getArguments().getString("yongHuDaiJinQuanId", "");
        leiXing = getArguments().getInt("leiXing", 0);
        mianTiaoJian = getArguments().getDouble("mianTiaoJian", 0d);
        mianZhi = getArguments().getDouble("mianZhi", 0d);
    }

    private void initViews(View view) {
        mDatas = new ArrayList<>();
        application = DemoApplication.getInstance();

        mXrcv_famousTeachers = (XRecyclerView) view.findViewById(R.id.xrcv_famous_teachers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_famousTeachers.setLayoutManager(layoutManager);
        mXrcv_famousTeachers.setRefreshProgressStyle(22);
        mXrcv_famousTeachers.setLoadingMoreProgressStyle(7);
        mXrcv_famousTeachers.setArrowImageView(R.drawable.xlistview_arrow);
        mXrcv_famousTeachers.setPullRefreshEnabled(true);
        mXrcv_famousTeachers.setLoadingMoreEnabled(true);
        mAdapter = new TeachersVipAdapter(getActivity(), R.layout.adapter_ketang_mingshi, mDatas);
        mXrcv_famousTeachers.setAdapter(mAdapter);

        mTv_noData = (TextView) view.findViewById(R.id.tv_nodata);
    }

    private void initEvents() {
        // The first request runs with pageNum 1 and isLoadMore false, so it behaves like a
        // refresh.
        getDataForNet();
        mXrcv_famousTeachers.setLoadingListener(this);
        mAdapter.setOnItemDetailsClickListener(this);
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        // Pages are numbered from 1. The page size of 10 must match the 10 given to
        // setRefreshAndLoad, which uses it to judge whether more pages remain.
        params.put("dangQianYeMa", String.valueOf(pageNum));
        params.put("meiYeShuLiang", 10);

        LogUtil.i("URL_KETANGLAOSHILIEBIAO     " + CommLinUtils.URL_KETANGLAOSHILIEBIAO_2 + "?" + params.toString());
        // Each request opens the dialog, and both onOk and onFail close it.
        showProgressDialog();
        NetUtils.doPost(getActivity(), CommLinUtils.URL_KETANGLAOSHILIEBIAO_2, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mDataBean = GsonUtils.json2Bean(json, TeacherList_VipEntity.class);

                // Any code other than 0 is handled like a failed request.
                if (mDataBean.code == 0) {
                    /* 刷新时清空旧数据 */
                    if (!isLoadMore) {
                        // On refresh the old items are dropped before page 1 is added, so a reload
                        // never duplicates rows.
                        mDatas.clear();
                        mAdapter.setDatas(mDatas);
                    }
                    // A null succList leaves the no-data views as they were. Only a
                    // non-null list updates them.
                    if (mDataBean.succList != null) {
                        mTv_noData.setVisibility(View.GONE);
                        mXrcv_famousTeachers.setVisibility(View.VISIBLE);
                        // An empty page only shows the no-data text on refresh. For example, if
                        // load-more page 3 comes back empty, the two pages already shown stay
                        // visible.
                        if (mDataBean.succList.size() > 0) {
                            mDatas.addAll(mDataBean.succList);
                            mAdapter.setDatas(mDatas);
                        } else if (!isLoadMore) {
                            mTv_noData.setVisibility(View.VISIBLE);
                            mXrcv_famousTeachers.setVisibility(View.GONE);
                        }
                    }
                    /* 结束刷新/加载，每页10条 */
                    XRecyclerUtils.setRefreshAndLoad(isLoadMore, mDataBean.succList, 10, mXrcv_famousTeachers);
                } else {
                    // onLoadMore has already advanced pageNum, so it is stepped back here and the
                    // next load-more asks for the same page again. For example, a load moves
                    // pageNum from 2 to 3, fails, and pageNum returns to 2. A refresh keeps page
                    // 1.
                    XRecyclerUtils.fallStopRefresh(isLoadMore, mXrcv_famousTeachers, pageNum);
                    if (isLoadMore) {
                        pageNum = pageNum - 1;
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
                // Same rollback as the error-code branch, for transport failures.
                XRecyclerUtils.fallStopRefresh(isLoadMore, mXrcv_famousTeachers, pageNum);
                if (isLoadMore) {
                    pageNum = pageNum - 1;
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }
        });
    }

    @Override
    public void showProgressDialog() {
        if (pd == null) {
            pd = CustomProgressDialog.createDialog(getActivity());
        }
        pd.setMessage("努力加载中...");
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    /**
     * Same as showProgressDialog, except that touching outside the dialog does not close it.
     */
    public void showProgressDialogNoCancel() {
        if (pd == null) {
            pd = CustomProgressDialog.createDialog(getActivity());
        }
        pd.setMessage("努力加载中...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void showProgressDialog(String msg) {
        if (pd == null) {
            pd = CustomProgressDialog.createDialog(getActivity());
        }
        pd.setMessage(msg);
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check lets this run when no dialog is open, and clearing pd makes the next show
        // create a fresh dialog.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 in replace mode, so the callback clears the current items.
        pageNum = 1;
        isLoadMore = false;
        getDataForNet();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request. The callback undoes the step if the request fails.
        pageNum = pageNum + 1;
        isLoadMore = true;
        getDataForNet();
    }

    @Override
    public void onItemDetailsClick(int position) {
        Intent intent = new Intent(getActivity(), TeacherZiLiaoActivity.class);
        intent.putExtra("laoShiId", mDatas.get(position).list.laoShiId);
        intent.putExtra("huanXinZhangHao", mDatas.get(position).list.huanXinZhangHao);
        if (!TextUtils.isEmpty(keTangDaiJinQuanId) || !TextUtils.isEmpty(yongHuDaiJinQuanId)) {
            intent.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId);
            intent.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
            intent.putExtra("isVipPay", true);
            intent.putExtra("changDiMing", mDatas.get(position).changDiMing);
            intent.putExtra("keTangWeiDu", mDatas.get(position).weiDu);
            intent.putExtra("keTangJinDu", mDatas.get(position).jingDu);
            intent.putExtra("keTangDanJia", mDatas.get(position).jiaGe);
            intent.putExtra("leiXing", leiXing);
            intent.putExtra("mianTiaoJian", mianTiaoJian);
            intent.putExtra("mianZhi", mianZhi);
        }
        startActivity(intent);
    }
}
