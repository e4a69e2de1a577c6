/*
 * Lists the logged-in user's usable vouchers, requested with status "0", in a vertical
 * XRecyclerView. The list is reloaded on every onResume and on every RefreshJuan event received
 * while the view exists, since the fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView. Each successful load rebuilds mDatas and ends the list with a
 * blank footer entry whose leiXing is -1. Row taps and the adapter's "used" callback read the
 * entry at the given position from mDatas and start a voucher screen with that entry's ids and
 * amounts.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.CouponUse_NorActivity;
import com.talretix.onehourparents.activity.CouponUse_VipActivity;
import com.talretix.onehourparents.activity.JingXuanDaiJinQuanActivity;
import com.talretix.onehourparents.adapter.CouponRcvAdapter;
import com.talretix.onehourparents.base.rcvadapter.OnItemClickListener;
import com.talretix.onehourparents.bean.DaiJinQuanListV4Bean;
import com.talretix.onehourparents.event.RefreshJuan;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券可用
 */

public class CouponAbleFragment extends BaseFragment implements OnItemClickListener, CouponRcvAdapter.OnUsedListener {

    /**
     * When this is 1, only entries with vipBiaoZhi 1 are kept. Any other value keeps every entry.
     */
    int                type;
    private XRecyclerView                       mXrcv_coupon;
    private CouponRcvAdapter mAdapter;
    /**
     * The callbacks index into this list by adapter position, so it has to hold the same rows,
     * footer included, in the same order as the adapter.
     */
    private List<DaiJinQuanListV4Bean.ListEntity>      mDatas;

    /**
     * Assigned in initViews. It supplies the user id for the list request.
     */
    public DemoApplication                 application;

    public static CouponAbleFragment getInstance() {
        return new CouponAbleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_coupon_able,null);
        // Registering here is paired with unregistering in onDestroyView, so onEvent only reloads
        // while a view exists.
        EventBus.getDefault().register(this);
        initViews(mView);
        initEvents();
        return mView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from a voucher-use
        // screen.
        getDataForNet();
    }

    private void initViews(View view) {
        mDatas = new ArrayList<>();
        application = DemoApplication.getInstance();
        mXrcv_coupon = (XRecyclerView) view.findViewById(R.id.xrcv_coupon_able);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_coupon.setLayoutManager(layoutManager);
        mXrcv_coupon.setRefreshProgressStyle(22);
        mXrcv_coupon.setLoadingMoreProgressStyle(7);
        mXrcv_coupon.setArrowImageView(R.drawable.xlistview_arrow);
        // Pull-to-refresh and load-more are both disabled. Only onResume and RefreshJuan trigger a
        // load.
        mXrcv_coupon.setPullRefreshEnabled(false);
        mXrcv_coupon.setLoadingMoreEnabled(false);

        mAdapter =new CouponRcvAdapter(getActivity(),R.layout.adapter_coupon_able,mDatas);

        mXrcv_coupon.setAdapter(mAdapter);

    }

    private void initEvents() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnUsedListener(this);
    }

    /**
     * 收到 RefreshJuan 事件时重新加载数据
     */
    public void onEvent(RefreshJuan event){
        getDataForNet();
    }
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        // Status "0" requests usable vouchers. The expired list sends "2" to the same endpoint.
        params.put("daiJinQuanZhuangTai", "0");
        LogUtils.i("URL_DAIJINQUANLIEBIAOV5>>  " + CommLinUtils.URL_DAIJINQUANLIEBIAOV5+"?"+params.toString());
        showProgressDialog();
        NetUtils.doPost(getActivity(), CommLinUtils.URL_DAIJINQUANLIEBIAOV5, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                DaiJinQuanListV4Bean entity = GsonUtils.json2Bean(json, DaiJinQuanListV4Bean.class);
                // This endpoint signals success with the string "1". On a failure code the rows
                // already on screen are kept; an empty list or an empty filtered result clears them.
                if ("1".equals(entity.getCode())) {
                    mDatas.clear();
                    // The adapter is given the emptied list first, so a response with no rows, or
                    // no VIP rows, ends with an empty screen.
                    mAdapter.setDatas(mDatas);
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
                            // footer below is appended to that list.
                            list=entity.getList();
                        }

                        if (list.size()>0){
                            // The footer is a blank entity marked with leiXing -1, which
                            // onItemClick checks so that taps on it are ignored. For example, with
                            // type 1 and two VIP entries out of five, the list ends with three
                            // rows: the two VIP entries and the footer.
                            DaiJinQuanListV4Bean.ListEntity bottom=new DaiJinQuanListV4Bean.ListEntity();
                            bottom .setLeiXing(-1);
                            list.add(bottom);
                            // mDatas receives the same rows as the adapter, footer included, so
                            // click positions resolve to the right entries.
                            mDatas.addAll(list);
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

    @Override
    public void onItemClick(ViewGroup parent, View view,  int position) {
        // laXinDaiJinQuanBiaoZhi 4 opens the detail screen for that coupon, except on the footer
        // row. Every other value opens CouponUse_VipActivity, whatever the VIP flag, except on the footer row.
        int details_type = mDatas.get(position).getLaXinDaiJinQuanBiaoZhi();
        switch (details_type){
            case 4:
                if (mDatas.get(position).getLeiXing()!=-1){
                    startActivity(new Intent(getActivity(),JingXuanDaiJinQuanActivity.class).
                            putExtra("yongHuDaiJinQuanId",mDatas.get(position).getYongHuDaiJinQuanId()));
                }
                break;
            default:
                if (mDatas.get(position).getLeiXing()==-1){
                    break;
                }
                Intent intent=new Intent(getActivity(), CouponUse_VipActivity.class);
                intent.putExtra("keTangId",mDatas.get(position).getKeTangId());
                intent.putExtra("yongHuDaiJinQuanId",mDatas.get(position).getYongHuDaiJinQuanId());
                intent.putExtra("leiXing",mDatas.get(position).getLeiXing());
                intent.putExtra("erpJiGouId",mDatas.get(position).getErpJiGouId());
                intent.putExtra("erpJiaoXueDianId",mDatas.get(position).getErpJiaoXueDianId());
                intent.putExtra("mianTiaoJian",mDatas.get(position).getMianTiaoJian());
                intent.putExtra("mianZhi",mDatas.get(position).getMianZhi());
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }

    @Override
    public void onUsed(int position) {
        // A vipBiaoZhi of 0 opens CouponUse_NorActivity without the two erp ids. Any other value
        // opens CouponUse_VipActivity with them. This path does not check for the footer entry.
        int mVipBiaoZhi = mDatas.get(position).getVipBiaoZhi();
        if (mVipBiaoZhi==0){
            Intent intent=new Intent(getActivity(), CouponUse_NorActivity.class);
            intent.putExtra("keTangId",mDatas.get(position).getKeTangId());
            intent.putExtra("yongHuDaiJinQuanId",mDatas.get(position).getYongHuDaiJinQuanId());
            intent.putExtra("leiXing",mDatas.get(position).getLeiXing());
            intent.putExtra("mianTiaoJian",mDatas.get(position).getMianTiaoJian());
            intent.putExtra("mianZhi",mDatas.get(position).getMianZhi());
            startActivity(intent);
        }else {
            Intent intent=new Intent(getActivity(), CouponUse_VipActivity.class);
            intent.putExtra("keTangId",mDatas.get(position).getKeTangId());
            intent.putExtra("yongHuDaiJinQuanId",mDatas.get(position).getYongHuDaiJinQuanId());
            intent.putExtra("leiXing",mDatas.get(position).getLeiXing());
            intent.putExtra("erpJiGouId",mDatas.get(position).getErpJiGouId());
            intent.putExtra("erpJiaoXueDianId",mDatas.get(position).getErpJiaoXueDianId());
            intent.putExtra("mianTiaoJian",mDatas.get(position).getMianTiaoJian());
            intent.putExtra("mianZhi",mDatas.get(position).getMianZhi());
            startActivity(intent);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops RefreshJuan reloads once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
