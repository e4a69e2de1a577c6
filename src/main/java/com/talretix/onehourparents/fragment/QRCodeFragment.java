/*
 * Shows a scan card for a parent or a student: an avatar, a name, a message, a sex icon on student
 * cards only, and a QR code image. getInstance packs the values into the arguments bundle.
 * onCreateView inflates the layout and binds the views, and only then does initView read the
 * bundle back and fill them. genQRUrl builds the text to encode from the card type, the logged-in
 * parent's pId, and either the given id or today's date.
 */
package com.talretix.onehourparents.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ParentInfo;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.weishiparent.utils.QRUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QRCodeFragment extends BaseFragment {

    /**
     * Keys into the arguments bundle; getInstance writes them and initView reads them back.
     */
    public static final String QR_INTENT_HEAD="qr_head";
    public static final String QR_INTENT_NAME="qr_name";
    public static final String QR_INTENT_MSG="qr_msg";
    public static final String QR_INTENT_ID="qr_id";
    public static final String QR_INTENT_SEX = "qr_sex";
    public static final String QR_INTENT_TYPE="qr_type";

    /**
     * Values for QR_INTENT_TYPE. initView gives these two special handling and genQRUrl treats
     * every type other than CHILD_QR as a parent code.
     */
    public static final int PARENT_QR=0;//代表家长二维码
    public static final int  CHILD_QR=1;// 代表学生二维码

    @BindView(R.id.saosao_head)
    CircleImageView saosaoHead;
    @BindView(R.id.saosao_name)
    TextView saosaoName;
    @BindView(R.id.saosao_child_sex_img)
    ImageView saosaoChildSexImg;
    @BindView(R.id.saosao_msg)
    TextView saosaoMsg;
    @BindView(R.id.iv_saosao)
    ImageView ivSaosao;

    /**
     * Everything goes through setArguments, so the values are still there if the fragment is
     * recreated. qr_sex is only read for CHILD_QR.
     */
    public static QRCodeFragment getInstance(int QR_type, String qr_ID, String qr_HEAD, String qr_NAME, String qr_MSG, String qr_sex) {
        QRCodeFragment codeFragment = new QRCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QR_INTENT_TYPE, QR_type);
        bundle.putString(QR_INTENT_ID, qr_ID);
        bundle.putString(QR_INTENT_HEAD, qr_HEAD);
        bundle.putString(QR_INTENT_NAME, qr_NAME);
        bundle.putString(QR_INTENT_MSG, qr_MSG);
        bundle.putString(QR_INTENT_SEX,qr_sex);
        codeFragment.setArguments(bundle);
        return codeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saosao_content, container, false);
        // Binding has to come before initView, because initView writes straight into the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle arguments = getArguments();
        // getInt returns 0 when the key is absent, so a bundle without a type is handled as
        // PARENT_QR. Any type other than 0 or 1 leaves the sex icon as the layout defines it.
        int QR_type = arguments.getInt(QR_INTENT_TYPE);
        String qr_ID = arguments.getString(QR_INTENT_ID);
        String qr_NAME = arguments.getString(QR_INTENT_NAME);
        String qr_MSG = arguments.getString(QR_INTENT_MSG);
        String qr_HEAD = arguments.getString(QR_INTENT_HEAD);
        if (QR_type== PARENT_QR){
           saosaoChildSexImg.setVisibility(View.INVISIBLE);
        }else if (QR_type==CHILD_QR){
            String sex = arguments.getString(QR_INTENT_SEX);
            saosaoChildSexImg.setVisibility(View.VISIBLE);
            // TextUtils.equals accepts null, so a null or unexpected sex value falls through to
            // the male icon; only the exact string "0" shows the female one.
            if (TextUtils.equals("0",sex)){              //0女生
                saosaoChildSexImg.setImageResource(R.drawable.icon_female);
            }else {                                    //其它1男生
                saosaoChildSexImg.setImageResource(R.drawable.icon_ale);
            }
        }
        saosaoName.setText(qr_NAME);
        saosaoMsg.setText(qr_MSG);
        // icon_empty is passed for all three placeholder slots of the fade options.
        ImageLoader.getInstance().displayImage(qr_HEAD, saosaoHead, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        // The code is drawn as a 250dp square, converted to pixels for this screen. If
        // createQRImage returns null, the image view keeps whatever the layout gave it.
        Bitmap qrImage = QRUtils.createQRImage(genQRUrl(QR_type, qr_ID), DisplayUtil.dip2px(getActivity(), 250), DisplayUtil.dip2px(getActivity(), 250));
        if (qrImage!=null){
            ivSaosao.setImageBitmap(qrImage);
        }
    }




    /**
     * Builds the fields joined by " & ". CHILD_QR gives "talretix & 3 & huoQuStudent & parentID &
     * qrID". Any other type gives "talretix & 3 & huoQuParent & parentID & yyyy-MM-dd", so a parent
     * code changes every day.
     */
    private String genQRUrl(int qrType, String qrID) {
        StringBuilder sb = new StringBuilder();
        String parentID = "";
        // With no logged-in parent, parentID stays empty and the text still has all its fields,
        // e.g. "talretix & 3 & huoQuParent &  & 2024-01-01" with two spaces where the id would be.
        ParentInfo currentUser = DemoApplication.getInstance().parentInfo;
        if (currentUser==null){
            parentID="";
        }else {
            parentID = currentUser.pId;
        }
        sb.append("talretix")
                .append(" & ")
                .append(3);
        if (qrType==CHILD_QR){//根据二维码类型  生成字符串
            sb.append(" & ").append("huoQuStudent").append(" & ").append(parentID).append(" & ").append(qrID);
        }else {
            // The date uses the device's default time zone, so the code changes at local midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf.format(new Date());
            sb.append(" & ").append("huoQuParent").append(" & ").append(parentID).append(" & ").append(format);
        }
        LogUtils.d("生成二维码》》》》"+sb.toString());
        return sb.toString();
    }

}
