/*
 * Shows the logged-in user's expired vouchers, requested with status "2", in a vertical
 * XRecyclerView backed by Coupon_UseRcvAdapter. The list is requested only once per view creation,
 * from initEvents, with no reload on resume and no event subscription. The rows are display-only,
 * since no click listeners are attached.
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

/**
 * 代金券已过期
 */

public class CouponTimeoutFragment extends BaseFragment {

    /**
     * When this is 1, only entries with vipBiaoZhi 1 are kept. Any other value keeps every entry.
     */
    int                type;
    private XRecyclerView                     mXrcv_coupon;
    private Coupon_UseRcvAdapter mAdapter;
    private List<DaiJinQuanListV4Bean.ListEntity> mDatas;

    /**
     * Assigned in initViews. It supplies the user id for the request.
     */
    public  DemoApplication                   application;
    public static CouponTimeoutFragment getInstance() {
        return new CouponTimeoutFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_coupon_use,null);
        initViews(mView);
        initEvents();
        return mView;
    }

    private void initViews(View view) {
        mDatas = new ArrayList<>();
        application = DemoApplication.getInstance();
        mXrcv_coupon = (XRecyclerView) view.findViewById(R.id.xrcv_coupon_use);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_coupon.setLayoutManager(layoutManager);
        mXrcv_coupon.setRefreshProgressStyle(22);
        mXrcv_coupon.setLoadingMoreProgressStyle(7);
        mXrcv_coupon.setArrowImageView(R.drawable.xlistview_arrow);
        mXrcv_coupon.setPullRefreshEnabled(false);
        mXrcv_coupon.setLoadingMoreEnabled(false);
        // The adapter starts over the empty mDatas. A successful load replaces its data with a new
        // list.
        mAdapter = new Coupon_UseRcvAdapter(getActivity(),R.layout.adapter_coupon_use,mDatas);
        mXrcv_coupon.setAdapter(mAdapter);
    }

    private void initEvents() {
        // This is the only place a load starts, so the list reflects the moment the view was
        // created.
        getDataForNet();
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        // Status "2" requests expired vouchers from the same endpoint the usable list calls with
        // "0".
        params.put("daiJinQuanZhuangTai", "2");
        LogUtils.i("URL_DAIJINQUANLIEBIAOV5>>  " + CommLinUtils.URL_DAIJINQUANLIEBIAOV5+"?"+params.toString());
        showProgressDialog();
        NetUtils.doPost(getActivity(), CommLinUtils.URL_DAIJINQUANLIEBIAOV5, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                DaiJinQuanListV4Bean entity = GsonUtils.json2Bean(json, DaiJinQuanListV4Bean.class);
                // Success is the string "1". A failure code, or an empty result after filtering,
                // leaves the adapter showing whatever it held before.
                if ("1".equals(entity.getCode())) {
                    if (entity.getList() != null && entity.getList().size() > 0) {
                        List<DaiJinQuanListV4Bean.ListEntity> list=new ArrayList<>();
                        if (type==1){
                            for (DaiJinQuanListV4Bean.ListEntity listEntity : entity.getList()) {
                                if (listEntity.getVipBiaoZhi()==1){
                                    list.add(listEntity);
                                }
                            }
                        }else {
                            // With no filter, list is the parsed response list itself, so the
                            // append below extends that list.
                            list=entity.getList();
                        }
                        if (list.size()>0){
                            // The first entry of the unfiltered response is appended again as the
                            // last row, so a response of three entries gives four rows, the fourth
                            // being the same object as the first.
                            list.add(entity.getList().get(0));
                            mAdapter.setDatas(list);
                        }
                    }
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


}
