/*
 * Shows a class album as a three-column grid of square photos, where the album type comes from the
 * subclass through xiangCeLeiXing. onCreateView caches that type and the cell width, then initView
 * sets up the adapter and posts a request with the host activity's keTangId and the type. A
 * success code "1" with a non-empty list fills both the adapter and the parallel photos URL list;
 * any other outcome shows the empty layout. Tapping a photo opens XiangCeActivity with every URL
 * and the tapped index.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeTangXiangCeActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.KeTangXiangCeLieBiaoBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeTangXiangCeFragment extends BaseFragment {
    private GridView gridView;
    LinearLayout ll_no_photo;
    CommonLvAdapter<KeTangXiangCeLieBiaoBean.ListEntity> commonLvAdapter;
    private int picWidth;
    /**
     * Cached once per view creation from the subclass's xiangCeLeiXing.
     */
    private int xiangCeLeiXing;
    /**
     * Holds the URLs in the same order as the adapter data, so an item's position is also its
     * index in this list.
     */
    List<String> photos=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(mContext, R.layout.fragment_ketang_xiangce,null);
        xiangCeLeiXing = xiangCeLeiXing();
        // Screen width minus two 2dp gaps, split into three columns; with a width of 1080 and
        // dip2px returning 6, (1080 − 12) / 3 = 356.
        picWidth=(DemoApplication.width-ToolLinlUtils.dip2px(mContext,2)*2)/3;
        initView(view);
        return view;
    }

    /**
     * Callers pass opposite visibilities so exactly one of the grid and the empty view shows.
     */
    private void setPhotoViewEmptyLayout(int photos_v,int empty_v){
        gridView.setVisibility(photos_v);
        ll_no_photo.setVisibility(empty_v);
    }
    private void initView(View view) {
        ll_no_photo = (LinearLayout) view.findViewById(R.id.ll_no_photo);
        gridView = (GridView) view.findViewById(R.id.gridView);

        commonLvAdapter = new CommonLvAdapter<KeTangXiangCeLieBiaoBean.ListEntity>(mContext, new ArrayList<KeTangXiangCeLieBiaoBean.ListEntity>(),R.layout.adapter_item_tupian) {
            @Override
            public void convert(CommonLvViewHolder holder, KeTangXiangCeLieBiaoBean.ListEntity bean, final int position) {
             ImageView iv_pic=   (ImageView) holder.getView(R.id.iv_pic);
            // Each cell is forced square at picWidth before its image loads.
            iv_pic.getLayoutParams().width= picWidth;
            iv_pic.getLayoutParams().height= picWidth;
                    iv_pic.requestLayout();
                ImageLoader.getInstance().displayImage(bean.getKeTangTuPianUrl() , (ImageView)holder.getView(R.id.iv_pic), ImageTools.getFadeOptionsDefault());
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext,XiangCeActivity.class);
                        // The whole URL list is passed along with the tapped position so the
                        // gallery can page through every photo.
                        intent.putStringArrayListExtra("XiangCeList",(ArrayList)photos );
                        intent.putExtra("XiangCeList_position",position);
                        startActivity(intent);
                    }
                });
            }
        };
        gridView.setAdapter(commonLvAdapter);

        // The cast requires the host to be KeTangXiangCeActivity, whose keTangId selects the
        // class.
        getDataForNet(((KeTangXiangCeActivity)getActivity()).keTangId, xiangCeLeiXing);
    }


    private void getDataForNet(String keTangId, int xiangCeLeiXing) {
        RequestParams params = new RequestParams();
        params.put("keTangId", keTangId);
        params.put("leiXing", String.valueOf(xiangCeLeiXing));
        LogUtil.i("URL_KETANGXIANGCELIEBIAO     " + CommLinUtils.URL_KETANGXIANGCELIEBIAO + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_KETANGXIANGCELIEBIAO, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                KeTangXiangCeLieBiaoBean keTangXiangCeLieBiaoBean=GsonUtils.json2Bean(json, KeTangXiangCeLieBiaoBean.class);
                // Comparing from the literal tolerates a null code, which falls into the
                // empty-layout branch.
                if ("1".equals(keTangXiangCeLieBiaoBean.getCode())) {
                  if(keTangXiangCeLieBiaoBean.getList()==null||keTangXiangCeLieBiaoBean.getList().size()<=0) {
                      setPhotoViewEmptyLayout(View.GONE, View.VISIBLE);
                  }else {
                      List<KeTangXiangCeLieBiaoBean.ListEntity> listEntities = keTangXiangCeLieBiaoBean.getList();
                      commonLvAdapter.setDatas(listEntities);
                      // Clearing first keeps a repeated load from appending duplicate URLs.
                      photos.clear();
                      for (int i = 0; i < listEntities.size(); i++) {
                          photos.add(listEntities.get(i).getKeTangTuPianUrl());
                      }
                      setPhotoViewEmptyLayout(View.VISIBLE,View.GONE);
                      }
                } else {
                      setPhotoViewEmptyLayout(View.GONE, View.VISIBLE);
                }
            }
            @Override
            public void onFail(String json,Throwable error) {
                // A failed request shows the empty layout just like an unsuccessful code.
                setPhotoViewEmptyLayout(View.GONE, View.VISIBLE);
            }
        });
    }


    /**
     * Subclasses return the album type that is sent to the server as leiXing.
     */
    protected abstract int xiangCeLeiXing();
}
