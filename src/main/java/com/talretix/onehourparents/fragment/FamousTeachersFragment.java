/*
 * Lists the teachers for one classroom near the user's location, ten per page, and opens a
 * teacher's detail page when an item is tapped. getValues reads the arguments packed by
 * getInstance, the views are built, and getDataForNet loads page one. onRefresh and onLoadMore set
 * pageNum and isLoadMore. Those two values decide whether a response replaces or extends mDatas,
 * and how XRecyclerUtils ends the refresh or load-more state. The last successful response, held
 * in mDataBean, supplies the classroom details. onItemDetailsClick forwards them together with the
 * voucher arguments when a voucher id is present.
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

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.adapter.FamousTeachersAdapter;
import com.talretix.onehourparents.bean.JingXuanKeTangLaoShiLieBiaoBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.xrecyclerview.XRecyclerUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class FamousTeachersFragment extends BaseFragment implements XRecyclerView.LoadingListener, FamousTeachersAdapter.OnItemDetailsClickListener {
    /**
     * This fragment's own dialog, replacing the base class one. It is nulled on dismiss, so each
     * show after a dismiss creates a new dialog.
     */
    public CustomProgressDialog pd = null;
    private DemoApplication application;
    /**
     * The most recent successful response; onItemDetailsClick reads the classroom name,
     * coordinates and price from it.
     */
    private JingXuanKeTangLaoShiLieBiaoBean mDataBean;
    private XRecyclerView mXrcv_famousTeachers;
    /**
     * The same list instance is passed to the adapter, so item positions index straight into it.
     */
    private ArrayList<JingXuanKeTangLaoShiLieBiaoBean.ListEntity> mDatas;
    private FamousTeachersAdapter mAdapter;
    /**
     * False for the first load and for refreshes, true for the next-page request; it decides
     * whether old rows are cleared.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number sent as dangQianYeMa.
     */
    private int pageNum = 1;
    private String keTangId;
    /**
     * The voucher and price fields below are not used in requests; they are only forwarded to the
     * teacher detail page.
     */
    private String keTangDaiJinQuanId;
    private String yongHuDaiJinQuanId;
    private int leiXing;
    private double mianTiaoJian;
    private double mianZhi;

    /**
     * Values travel in the arguments Bundle, which the framework keeps when the fragment is
     * recreated, rather than in fields.
     */
    public static FamousTeachersFragment getInstance(String keTangId, String keTangDaiJinQuanId, String yongHuDaiJinQuanId, int leiXing, double mianTiaoJian, double mianZhi) {
        FamousTeachersFragment sf = new FamousTeachersFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("keTangId", keTangId);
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
        // Must run before initEvents, because the first request sends keTangId.
        getValues();
        initViews(mView);
        initEvents();
        return mView;
    }

    private void getValues() {
        // getArguments is used without a null check, so instances must come from getInstance;
        // missing keys fall back to "" or 0.
        keTangId = this.getArguments().getString("keTangId", "");
        keTangDaiJinQuanId = this.getArguments().getString("keTangDaiJinQuanId", "");
        yongHuDaiJinQuanId = this.getArguments().getString("yongHuDaiJinQuanId", "");
        leiXing = this.getArguments().getInt("leiXing", 0);
        mianTiaoJian = this.getArguments().getDouble("mianTiaoJian", 0);
        mianZhi = this.getArguments().getDouble("mianZhi", 0);
    }

    private void initViews(View mView) {
        mDatas = new ArrayList<>();
        application = DemoApplication.getInstance();
        mXrcv_famousTeachers = (XRecyclerView) mView.findViewById(R.id.xrcv_famous_teachers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_famousTeachers.setLayoutManager(layoutManager);
        mXrcv_famousTeachers.setRefreshProgressStyle(22);
        mXrcv_famousTeachers.setLoadingMoreProgressStyle(7);
        mXrcv_famousTeachers.setArrowImageView(R.drawable.xlistview_arrow);
        mXrcv_famousTeachers.setPullRefreshEnabled(true);
        mXrcv_famousTeachers.setLoadingMoreEnabled(true);
        mAdapter = new FamousTeachersAdapter(getActivity(), R.layout.adapter_ketang_mingshi, mDatas);
        mXrcv_famousTeachers.setAdapter(mAdapter);
    }

    private void initEvents() {
        // The first page is requested before the listener is attached, with pageNum at 1 and
        // isLoadMore false.
        getDataForNet();
        mXrcv_famousTeachers.setLoadingListener(this);
        mAdapter.setOnItemDetailsClickListener(this);
    }

    //请求网络,本市名师讲堂列表
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // The user id is sent only when logged in; the location and classroom id are always sent.
        if (application.isLan) {
            params.put("yongHuId", application.landUser.getYongHuId());
        }
        params.put("keTangId", keTangId);
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        params.put("dangQianYeMa", String.valueOf(pageNum));
        // Page size 10 matches the 10 passed to setRefreshAndLoad, which uses it together with the
        // returned list to end the refresh or load-more state.
        params.put("meiYeShuLiang", 10);
        LogUtil.i("URL_KETANGLAOSHILIEBIAO     " + CommLinUtils.URL_KETANGLAOSHILIEBIAO + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(getActivity(), CommLinUtils.URL_KETANGLAOSHILIEBIAO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mDataBean = GsonUtils.json2Bean(json, JingXuanKeTangLaoShiLieBiaoBean.class);
                if ("1".equals(mDataBean.getCode())) {
                    // On a refresh, old rows are dropped before adding; on load more, page 2's ten
                    // rows are appended after page 1's ten.
                    if (!isLoadMore) {//刷新
                        mDatas.clear();
                    }
                    if (mDataBean.getList() != null && mDataBean.getList().size() > 0) {
                        mDatas.addAll(mDataBean.getList());
                        // Passes the same list the adapter already holds, after it has been
                        // modified in place.
                        mAdapter.setDatas(mDatas);
                    }
                    //刷新fragment的adapter和xrecycler
                    XRecyclerUtils.setRefreshAndLoad(isLoadMore, mDataBean.getList(), 10, mXrcv_famousTeachers);
                } else {
                    // A non-success code ends the pending refresh or load-more the same way a
                    // network failure does.
                    XRecyclerUtils.fallStopRefresh(isLoadMore, mXrcv_famousTeachers, pageNum);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
                XRecyclerUtils.fallStopRefresh(isLoadMore, mXrcv_famousTeachers, pageNum);
            }

            @Override
            public void onProgress(int totalSize, int currentSize) {
            }
        });
    }


    @Override
    public void showProgressDialog() {
        // Reuses a dialog that is still open, so repeated calls only update its message.
        if (pd == null) {
            pd = CustomProgressDialog.createDialog(getActivity());
        }
        pd.setMessage("努力加载中...");
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    /**
     * Same as showProgressDialog, except that touching outside the dialog does not dismiss it.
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
        // The null check makes extra dismiss calls harmless.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 with isLoadMore false makes the response replace all rows.
        pageNum = 1;
        isLoadMore = false;
        getDataForNet();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so the first load-more asks for page 2.
        pageNum++;
        isLoadMore = true;
        getDataForNet();
    }

    @Override
    public void onItemDetailsClick(int position) {
        Intent intent = new Intent(getActivity(), TeacherZiLiaoActivity.class);
        // position indexes mDatas, the list the adapter displays.
        intent.putExtra("laoShiId", mDatas.get(position).getLaoShiId());
        intent.putExtra("huanXinZhangHao", mDatas.get(position).getHuanXinZhangHao());

        // Booking extras are added only when either voucher id is non-empty. They come from the
        // latest mDataBean, so after a load-more they reflect the last page's response.
        if (!TextUtils.isEmpty(keTangDaiJinQuanId) || !TextUtils.isEmpty(yongHuDaiJinQuanId)) {
            intent.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId);
            intent.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
            intent.putExtra("keTangId", keTangId);
            intent.putExtra("changDiMing", mDataBean.getChangDiMing());
            intent.putExtra("keTangWeiDu", mDataBean.getWeiDu());
            intent.putExtra("keTangJinDu", mDataBean.getJingDu());
            intent.putExtra("keTangDanJia", mDataBean.getJiaGe());

            intent.putExtra("leiXing", leiXing);
            intent.putExtra("mianTiaoJian", mianTiaoJian);
            intent.putExtra("mianZhi", mianZhi);
        }

        startActivity(intent);
    }
}
