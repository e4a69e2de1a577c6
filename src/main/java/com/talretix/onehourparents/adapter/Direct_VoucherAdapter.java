/*
 * Binds each voucher into a list row. The title is built from the VIP flag, and for non-VIP
 * vouchers from the voucher type; a radio icon shows whether the voucher's isSelect flag is set.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.base.AbsBaseAdapter;
import com.talretix.onehourparents.bean.DaiJinQuanListV4Bean;

public class Direct_VoucherAdapter extends AbsBaseAdapter<DaiJinQuanListV4Bean.ListEntity> {

    public Direct_VoucherAdapter(Context context, int resid) {
        super(context, resid);
    }

    @Override
    public void bindDatas(ViewHolder viewHolder, DaiJinQuanListV4Bean.ListEntity data) {
        ImageView mIv_sel = (ImageView) viewHolder.getView(R.id.iv_select);
        // VIP flag 1 appends the VIP label and face value, and -1 shows the bare title. For other
        // flags, type 1 is a general voucher and type 0 a threshold voucher: with threshold 100
        // and face value 10 it reads "满100元减10元". Any other type leaves tv_name unwritten in this
        // call.
        if (data.getVipBiaoZhi()==1){
            viewHolder.bindTextView(R.id.tv_name, data.getBiaoTi()+"VIP代金券"+data.getMianZhi()+"元");
        }else if (data.getVipBiaoZhi()==-1){
            viewHolder.bindTextView(R.id.tv_name, data.getBiaoTi());
        }else {
            if (data.getLeiXing()==1){
                viewHolder.bindTextView(R.id.tv_name, data.getBiaoTi()+data.getMianZhi()+"元通用券");
            }else if (data.getLeiXing()==0){
                viewHolder.bindTextView(R.id.tv_name, data.getBiaoTi()+"满"+data.getMianTiaoJian()+"元减"+ data.getMianZhi()+"元");
            }
        }
        if (data.isSelect()) {
            mIv_sel.setImageResource(R.drawable.sel_radio_on);
        } else {
            mIv_sel.setImageResource(R.drawable.sel_radio_off);
        }
    }
}
