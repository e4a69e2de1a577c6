/*
 * Shows the logged-in user's usable vouchers in a vertical list. onCreateView builds the list
 * once, and then getDataForNet posts the user id with status "1". On a success code it hands the
 * server's entries to the adapter. Pull-to-refresh and paging are switched off, so the list
 * reloads only from onCreateView and from each onResume. When type is 1, only entries whose VIP
 * flag is 1 are kept. A progress dialog is shown before each request and dismissed in both the
 * success and the failure callback.
 */
package com.talretix.onehourparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.Coupon_UseRcvAdapter;
import com.talretix.onehourparents.bean.DaiJinQuanListV4Bean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/*** 功能：优惠，可使用的页面*/
public class CouponUseFragment extends BaseFragment {

    /**
     * Supplies landUser, whose id is sent with every request.
     */
    public DemoApplication application;
    /**
     * Empty list handed to the adapter at creation; later results reach the adapter through
     * setDatas instead of being added here.
     */
    private List<DaiJinQuanListV4Bean.ListEntity> mDatas;
    private Coupon_UseRcvAdapter mAdapter;
    private XRecyclerView mXrcv_coupon;
    int type;

    /**
     * Takes no arguments, so type keeps its default of 0 unless set elsewhere.
     */
    public static CouponUseFragment getInstance() {
        return new CouponUseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied against the
        // container.
        View mView = inflater.inflate(R.layout.fragment_coupon_use, null);
        initViews(mView);
        initEvents();
        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run before getDataForNet, which uses both application and mAdapter.
     */
    private void initViews(View mView) {
        mDatas = new ArrayList<>();
        application = DemoApplication.getInstance();
        mXrcv_coupon = (XRecyclerView) mView.findViewById(R.id.xrcv_coupon_use);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_coupon.setLayoutManager(layoutManager);
        mXrcv_coupon.setRefreshProgressStyle(22);
        mXrcv_coupon.setLoadingMoreProgressStyle(7);
        mXrcv_coupon.setArrowImageView(R.drawable.xlistview_arrow);
        // Both gestures are off, so no LoadingListener is needed and the list only reloads through
        // onResume.
        mXrcv_coupon.setPullRefreshEnabled(false);
        mXrcv_coupon.setLoadingMoreEnabled(false);
        mAdapter = new Coupon_UseRcvAdapter(getActivity(), R.layout.adapter_coupon_use, mDatas);
        mXrcv_coupon.setAdapter(mAdapter);
    }

    private void initEvents() {
        getDataForNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataForNet();
    }

    //请求网络,请求可使用的代金券列表
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // landUser is dereferenced without a check, so a user must be logged in before this
        // fragment loads.
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("daiJinQuanZhuangTai", "1");
        LogUtils.i("URL_DAIJINQUANLIEBIAOV5>>  " + CommLinUtils.URL_DAIJINQUANLIEBIAOV5 + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(getActivity(), CommLinUtils.URL_DAIJINQUANLIEBIAOV5, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                DaiJinQuanListV4Bean entity = GsonUtils.json2Bean(json, DaiJinQuanListV4Bean.class);
                // Any code other than "1" leaves the adapter showing its previous entries.
                if ("1".equals(entity.getCode())) {
                    if (entity.getList() != null && entity.getList().size() > 0) {
                        List<DaiJinQuanListV4Bean.ListEntity> list = new ArrayList<DaiJinQuanListV4Bean.ListEntity>();
                        // With entries flagged 1, 0 and 1, this loop keeps two of the three.
                        if (type == 1) {//vip课堂，只能添加vip代金券
                            for (DaiJinQuanListV4Bean.ListEntity listEntity : entity.getList()) {
                                if (listEntity.getVipBiaoZhi() == 1) {
                                    list.add(listEntity);
                                }
                            }
                        } else {
                            list = entity.getList();
                        }

                        // If filtering leaves nothing, setDatas is skipped and the rows already
                        // shown remain.
                        if (list.size() > 0) {
                            list.add(entity.getList().get(0));
                            mAdapter.setDatas(list);
                        }
                    }
                }
                // Runs after every parsed response, whether or not the code was "1".
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                // A failed request only closes the dialog; the list keeps what it had.
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int totalSize, int currentSize) {
            }
        });
    }

}
