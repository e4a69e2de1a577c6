/*
 * Redeems a voucher for one of the parent's children. The factory packs the course and voucher ids
 * and the face value into the fragment arguments, and onCreateView reads them back, shows the
 * value and requests the child list. The first child returned is preselected, and the picker
 * screen (request code 1) can replace that choice. The convert button posts a redemption request
 * that carries whichever voucher id is present. On success, a WaitDialog is given this fragment as
 * its finish listener, and onFinish opens FigureDetailsActivity, posts EventBusBean(7) and
 * finishes the host activity.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.FigureDetailsActivity;
import com.talretix.onehourparents.activity.SelectKidActivity;
import com.talretix.onehourparents.bean.SelectKidEntity;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.WaitDialog;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

public class ConvertFragment extends BaseFragment implements View.OnClickListener,WaitDialog.OnFinishListener {
    private TextView      mTv_value;
    private TextView      mTv_account;
    private LinearLayout mLl_account;
    private TextView      mTv_convert;
    private ImageView     mIv_go;
    private SelectKidEntity mDatas_kid;
    /**
     * Id of the chosen child. It stays empty until the child list or the picker supplies one, and
     * onClick refuses to redeem while it is empty.
     */
    private String studentWdId="";
    private String studentName="";
    /**
     * Index of the chosen child as the picker reports it. It is sent back to the picker on the
     * next launch and starts at 0.
     */
    private int indext_stu=0;
    private String keTangId;
    /**
     * Exactly one voucher-id form is sent by commit: a non-empty keTangDaiJinQuanId takes priority
     * over yongHuDaiJinQuanId.
     */
    private String keTangDaiJinQuanId;
    private String yongHuDaiJinQuanId;
    private String oId;
    private String companyId;
    private String biaoZhi;
    /**
     * Face value, shown by concatenating the double after "￥", so a value of 50 displays as
     * "￥50.0".
     */
    private double mianZhi;

    /**
     * Every value goes into the arguments Bundle rather than into fields, so getValues can read
     * them back under the same keys when the fragment's view is created.
     */
    public static ConvertFragment getInstance(String keTangId, String keTangDaiJinQuanId, String yongHuDaiJinQuanId, double mianZhi, String oId, String companyId, String biaoZhi) {
        ConvertFragment fragment=new ConvertFragment();
        Bundle mBundle=new Bundle();
        mBundle.putString("keTangId",keTangId);
        mBundle.putString("keTangDaiJinQuanId",keTangDaiJinQuanId);
        mBundle.putString("yongHuDaiJinQuanId",yongHuDaiJinQuanId);
        mBundle.putString("oId",oId);
        mBundle.putString("companyId",companyId);
        mBundle.putString("biaoZhi",biaoZhi);
        mBundle.putDouble("mianZhi",mianZhi);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_convert,null);
        // The order matters: getValues must run before initEvents, which displays mianZhi, and
        // initViews must run before loadDatas, whose response writes into the views.
        getValues();
        initViews(view);
        initEvents();
        loadDatas();
        return view;
    }

    private void getValues() {
        Bundle mArguments = getArguments();
        // With no arguments, the id fields stay null and mianZhi stays 0, so "￥0.0" is shown and
        // commit stops at its empty-id check.
        if (mArguments != null){
            keTangId = mArguments.getString("keTangId", "");
            keTangDaiJinQuanId = mArguments.getString("keTangDaiJinQuanId", "");
            yongHuDaiJinQuanId = mArguments.getString("yongHuDaiJinQuanId", "");
            oId = mArguments.getString("oId", "");
            companyId = mArguments.getString("companyId", "");
            biaoZhi = mArguments.getString("biaoZhi", "");
            mianZhi = mArguments.getDouble("mianZhi", 0);
        }
    }

    private void initViews(View view) {
        mLl_account = (LinearLayout) view.findViewById(R.id.ll_account);
        mTv_account = (TextView)     view.findViewById(R.id.tv_account);
        mIv_go = (ImageView)         view.findViewById(R.id.iv_go);
        mTv_value = (TextView)       view.findViewById(R.id.tv_value);
        mTv_convert = (TextView)     view.findViewById(R.id.tv_convert);
    }

    private void initEvents() {
        mLl_account.setOnClickListener(this);
        mTv_convert.setOnClickListener(this);
        mTv_value.setText("￥"+mianZhi);
    }

    private void loadDatas() {
        getKids();
    }

    private void getKids() {
        RequestParams params=new RequestParams();
        // The child list is looked up by the logged-in parent's user name held by the application.
        params.put("userName", application.parentInfo.ruankoUserName);
        LogUtils.i("选择孩子列表>>  " + CommLinUtils.URL_HAIZILIEBIAO2_WD+"?"+params.toString());
        // Each callback path below dismisses this dialog, whether the request succeeds or fails.
        showProgressDialog();
        NetUtils.doPost(getActivity(), CommLinUtils.URL_HAIZILIEBIAO2_WD, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mDatas_kid = GsonUtils.json2Bean(json, SelectKidEntity.class);
                // This endpoint reports success with the string "0". Any other code leaves the
                // account row as it is in the layout, and studentWdId stays empty.
                if ("0".equals(mDatas_kid.code)){
                    parseDatas(mDatas_kid);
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

    /**
     * Chooses the row state from the number of children. With none, the row is not clickable, the
     * arrow is hidden and "暂无孩子" is shown. With one, the row is fixed but the arrow stays visible.
     * With two or more, the row opens the picker. data.data must be present.
     */
    private void parseDatas(SelectKidEntity data) {
        if (data.data.mList==null || data.data.mList.size()==0){
            mLl_account.setClickable(false);
            mIv_go.setVisibility(View.GONE);
            mTv_account.setText("暂无孩子");
        }else {
            if (data.data.mList.size()==1){
                mLl_account.setClickable(false);
                mTv_account.setText(data.data.mList.get(0).studentName);
                studentWdId = data.data.mList.get(0).studentWdId;
                studentName = data.data.mList.get(0).studentName;
                mIv_go.setVisibility(View.VISIBLE);
            }else {
                mLl_account.setClickable(true);
                mIv_go.setVisibility(View.VISIBLE);
            }
        }
        // Whenever at least one child exists, the first child becomes the default selection. For
        // example, with three children the row is clickable and shows the first child's name, and
        // studentWdId holds that child's id until the picker returns another.
        if (data.data.mList!=null && data.data.mList.size()>0){
            mTv_account.setText(data.data.mList.get(0).studentName);
            studentWdId = data.data.mList.get(0).studentWdId;
            studentName =  data.data.mList.get(0).studentName;
        }
    }

    @Override
    public void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker launch in onClick. Other request codes and cancelled
        // results are ignored, so the previous selection stays.
        switch (requestCode){
            case 1:
                switch (resultCode){
                    case Activity.RESULT_OK:
                        if (data != null){
                            // If the picker returns no studentWdId extra, this becomes null, and
                            // the convert button then asks for a child again.
                            studentName = data.getStringExtra("studentName");
                            studentWdId = data.getStringExtra("studentWdId");
                            indext_stu = data.getIntExtra("indext", 0);
                            mTv_account.setText(studentName);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_account:
                Intent intent=new Intent(getActivity(),SelectKidActivity.class);
                // The picker is opened with show_all false and the current index.
                intent.putExtra("show_all",false);
                intent.putExtra("indext",indext_stu);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_convert:
                if (TextUtils.isEmpty(studentWdId)){
                    showToast("请选择孩子");
                }else {
                    commit();
                }
                break;
        }
    }

    /**
     * Both request forms send keTangId and studentWdId. For example, if keTangDaiJinQuanId is ""
     * and yongHuDaiJinQuanId is "abc", the request carries keTangId, studentWdId and
     * yongHuDaiJinQuanId=abc. If both ids are empty, a toast is shown and no request is made.
     */
    private void commit() {
        RequestParams params=new RequestParams();
        params.put("keTangId",keTangId);
        params.put("studentWdId",studentWdId);
        if (TextUtils.isEmpty(keTangDaiJinQuanId)){
            if (TextUtils.isEmpty(yongHuDaiJinQuanId)){
                showToast("用户代金券ID不能为空");
                // The method returns before showProgressDialog, so no progress dialog is left open
                // on this path.
                return;
            }else {
                params.put("yongHuDaiJinQuanId",yongHuDaiJinQuanId);
            }
        }else {
            // The course-voucher form also identifies the user, using the logged-in user's id.
            params.put("yongHuId",application.landUser.getYongHuId());
            params.put("keTangDaiJinQuanId",keTangDaiJinQuanId);
        }

        LogUtils.i("URL_TONGYONGQUANDUIHUANDAOERP>>  " + CommLinUtils.URL_TONGYONGQUANDUIHUANDAOERP+"?"+params.toString());
        showProgressDialog();
        NetUtils.doPost(getActivity(), CommLinUtils.URL_TONGYONGQUANDUIHUANDAOERP, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                MsgEntity entity = GsonUtils.json2Bean(json,MsgEntity.class);
                // Unlike the child list, this endpoint signals success with the integer 0. The
                // server's message is shown on both paths.
                if (entity.code==0){
                    Toast.makeText(getContext(),entity.message,Toast.LENGTH_SHORT).show();
                    WaitDialog mDialog=new WaitDialog(mContext);
                    // Completion is handed to onFinish through this listener. No navigation
                    // happens here.
                    mDialog.setOnFinishListener(ConvertFragment.this);
                }else {
                    showToast(entity.message);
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

    /**
     * Holds the redemption response, filled by GsonUtils.json2Bean from the fields code and
     * message.
     */
    public class MsgEntity {
        public int code;
        public String message;
    }

    @Override
    public void onFinish() {
        // The detail screen receives oId, biaoZhi and companyId from the arguments, together with
        // the currently selected child, and isCoupon marks it as reached through a voucher.
        Intent intent=new Intent(getActivity(),FigureDetailsActivity.class);
        intent.putExtra("isCoupon",true);
        intent. putExtra("oId",oId);
        intent. putExtra("biaoZhi",biaoZhi);
        intent. putExtra("companyId",companyId);
        intent. putExtra("studentWdId",studentWdId);
        intent. putExtra("studentName",studentName);
        intent. setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The event is posted after the new screen is started and before the host activity
        // finishes. getActivity() must still be attached here.
        EventBus.getDefault().post(new EventBusBean(7));
        getActivity().finish();
    }
}
