/*
 * Shows the detail page of one resource: a cover image, title, classification texts,
 * knowledge-point tags, label tags, source, read counts and description. The page also lets the
 * user play the video, open the browse records, expand the knowledge points and request an update.
 * newInstance stores the id and an optional flag in the arguments, and onCreate reads them back.
 * onCreateView then binds the views, sets placeholder bitmaps, runs initData and calls getData,
 * which posts a request and hands the JSON reply to setData. setData fills the views and stores
 * the state (listinfo, shiChangZiYuanId, fengMian, error) that the click handlers and the update
 * request depend on. Update results come back through UpdateResListener, where success reloads the
 * details. The host activity must be a MyResourceDetails_New, because initData casts to it.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import co.lujun.androidtagview.TagContainerLayout;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ActivityBrowseRecord;
import com.talretix.onehourparents.activity.Activity_ShowVideo;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.ResourceDetailResultBean;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.interfaces.UpdateResListener;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.utils.diskcache2.ImageCacheManager;
import com.talretix.onehourparents.view.GrapeGridview;
import com.talretix.onehourparents.view.ScaleLayout;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import me.gujun.android.taggroup.TagGroup;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivityShiPin_Fragment2_New#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ActivityShiPin_Fragment2_New extends BaseFragment implements UpdateResListener {


    @BindView(R.id.tv_to_Update)
    TextView mTvToUpdate;
    @BindView(R.id.rl_res_update)
    RelativeLayout mRlResUpdate;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the flag that selects the request parameter name in getData. The
     * one-argument newInstance omits it, so onCreate reads false.
     */
    private static final String ARG_PARAM2 = "isRuanko";
    /**
     * The resource id. It is sent as ziYuanId or woDeZiYuanId, passed as ResId to the browse
     * records and given as the first argument of the update request.
     */
    private String mParam1;
    private boolean isRuanko;

    private View view;
    /**
     * Created on the first update request and reused for any later ones.
     */
    private AsyModel asyModel;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_shipin)
    LinearLayout mIvShipin;
    @BindView(R.id.rl_title_image)
    ScaleLayout mRlTitleImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_xueduan)
    TextView mTvXueduan;
    @BindView(R.id.tv_nianduan)
    TextView mTvNianduan;
    @BindView(R.id.tv_xueke)
    TextView mTvXueke;
    @BindView(R.id.tv_leixing)
    TextView mTvLeixing;
    @BindView(R.id.tv_knowledge)
    TextView mTvKnowledge;
    @BindView(R.id.tag_group)
    TagGroup mTagGroup;
    @BindView(R.id.tag_group_)
    TagContainerLayout mTagGroup_;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.tag_groups)
    TagGroup mTagGroups;
    @BindView(R.id.tagcontainerLayout1)
    TagContainerLayout mTagcontainerLayout1;
    @BindView(R.id.ll_knowledge)
    LinearLayout mLlKnowledge;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_laiyuan)
    TextView mTvLaiyuan;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_liulanshu)
    TextView mTvLiulanshu;
    @BindView(R.id.tv_readall)
    TextView mTvReadall;
    @BindView(R.id.gradview1)
    GrapeGridview mGradview1;
    @BindView(R.id.ll_browse)
    LinearLayout mLlBrowse;
    @BindView(R.id.tv_neirong)
    TextView mTvNeirong;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    //是否展开看知识点
    private boolean knowLedgeSwitch = false;
    /**
     * Arrow icons for the knowledge toggle. initData creates them with fixed bounds, and they must
     * exist before getKnowLedge runs.
     */
    Drawable drawableknowleup;
    Drawable drawableknowledown;
    /**
     * Copied from every detail response and passed to the update request. It stays null until the
     * first reply arrives.
     */
    private String shiChangZiYuanId;
    /**
     * The first entry of a successful response's list. While it is null, playVideo does nothing.
     */
    private ResourceDetailResultBean.ListBean listinfo;
    /**
     * Set only when the server answers with code "-2", and nothing shown clears it. It blocks both
     * playVideo and openBrowser.
     */
    boolean error;
    /**
     * The encoded cover URL, whose cached image clearMemery evicts when the view is destroyed.
     */
    String fengMian;
    Bitmap logoBitmap;
    Bitmap typeBitmap;

    /**
     * Does nothing until details have loaded without a "-2" error. It passes the resource id and
     * title of the loaded entry to the video screen.
     */
    @OnClick(R.id.iv_shipin)
    public void playVideo() {
        if (listinfo == null||error) {
            return;
        }
        Intent intent = new Intent(getActivity_(), Activity_ShowVideo.class);
        intent.putExtra("woDeZiYuanId", listinfo.getWoDeZiYuanId());
        intent.putExtra("biaoti", listinfo.getBiaoTi());
        startActivity(intent);
    }

    /**
     * The result of the update arrives later through updateSuccess or updateFail.
     */
    @OnClick(R.id.tv_to_Update)
    public void updateRes() {
        upDateResource();
    }

    /**
     * Uses the argument id rather than the loaded entry, so only the error flag gates it.
     */
    @OnClick(R.id.ll_browse)
    public void openBrowser() {
        if (!error) {
            startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mParam1));
        }
    }

    /**
     * Falls back to the parent fragment's activity when this fragment has no activity of its own.
     */
    private Activity getActivity_() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = getParentFragment().getActivity();
        }
        return activity;
    }

    /**
     * Toggles the knowledge section. For example, the first tap turns the switch false to true,
     * shows the down arrow and makes the section visible, and the next tap reverses all three.
     */
    @OnClick(R.id.tv_knowledge)
    public void getKnowLedge() {
        if (!knowLedgeSwitch) {
            knowLedgeSwitch = true;
            mTvKnowledge.setCompoundDrawables(null, null, drawableknowledown, null);
            mLlKnowledge.setVisibility(View.VISIBLE);
        } else {
            knowLedgeSwitch = false;
            mTvKnowledge.setCompoundDrawables(null, null, drawableknowleup, null);
            mLlKnowledge.setVisibility(View.GONE);
        }
    }

    public ActivityShiPin_Fragment2_New() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ActivityShiPin_Fragment2_New.
     */
    public static ActivityShiPin_Fragment2_New newInstance(String param1, boolean isRuanko) {
        // Stores both the id and the flag, so getData picks its parameter name from the flag.
        ActivityShiPin_Fragment2_New fragment = new ActivityShiPin_Fragment2_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isRuanko);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Omits the flag, so this instance always requests with woDeZiYuanId.
     */
    public static ActivityShiPin_Fragment2_New newInstance(String param1) {
        ActivityShiPin_Fragment2_New fragment = new ActivityShiPin_Fragment2_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays null and isRuanko stays false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            isRuanko = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = View.inflate(getActivity_(), R.layout.fragment_shipin, null);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this, view);

        // Placeholders that stay on screen until setData starts loading the cover image.
        mIvImage.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.bg_resource));
        mIvLogo.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_talretix_logo));
        mIvType.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_shiping_touming));
        // initData runs first so that scan mode hides the update bar before any response can
        // arrive.
        initData();
        getData(isRuanko);
        return view;
    }

    private void initData() {
        // When the host activity is in scan mode, the update bar is hidden here, and setData also
        // refuses to show it.
        if (((MyResourceDetails_New) getActivity()).isScanYuejuan) {
            mRlResUpdate.setVisibility(View.GONE);
        }
        drawableknowleup = getActivity_().getResources().getDrawable(R.drawable.icon_arrowupgreen);
        // setCompoundDrawables draws with the bounds already set on the drawable, so each arrow
        // gets an explicit 20 by 20 box.
        drawableknowleup.setBounds(0, 0, 20, 20);

        drawableknowledown = getActivity_().getResources().getDrawable(R.drawable.icon_arrowdowngreen);
        drawableknowledown.setBounds(0, 0, 20, 20);

        mTvKnowledge.setCompoundDrawables(null, null, drawableknowleup, null);
    }

    /**
     * This fragment acts as the listener, so progress shown here is hidden again in updateFail or
     * in setData after the reload.
     */
    private void upDateResource() {
        if (asyModel == null) {
            asyModel = new AsyModel();
        }
        mProgressbar.setVisibility(View.VISIBLE);
        asyModel.gengXinWoDeZiYuan(mParam1, shiChangZiYuanId, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearMemery();
    }

    /**
     * Evicts the cover image from the cache and recycles the logo and type bitmaps when they are
     * present and not yet recycled.
     */
    public void clearMemery() {
        ImageCacheManager.clearCaches(fengMian);
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
        if (typeBitmap != null && !typeBitmap.isRecycled()) {
            typeBitmap.recycle();
        }
    }

    /**
     * Both branches post to the same endpoint and differ only in the name given to mParam1:
     * ziYuanId when the flag is true, otherwise woDeZiYuanId. A reply goes to setData, while a
     * failure only hides the progress bar and shows no message.
     */
    private void getData(boolean isRuanko) {

        RequestParams params = new RequestParams();
        // Every request carries the id of the user currently held by the application instance.
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());

        if (isRuanko) {
            params.put("ziYuanId", mParam1);
            LogUtil.d(CommLinUtils.huoQuWoDeShiPingZiYuanXiangQingTwo + "?" + params.toString());
            NetUtils.doPost(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, params, new HttpCallBack() {
                @Override
                public void onOk(String json) {
                    setData(json);
                }

                @Override
                public void onFail(String json, Throwable error) {
                    mProgressbar.setVisibility(View.GONE);
                }


                @Override
                public void onProgress(int bytesWritten, int totalSize) {

                }
            });
        } else
        {
            params.put("woDeZiYuanId", mParam1);
            LogUtil.d(CommLinUtils.getMyVideo + "?" + params.toString());
            NetUtils.doPost(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, params, new HttpCallBack() {
                @Override
                public void onOk(String json) {
                    setData(json);
                }

                @Override
                public void onFail(String json, Throwable error) {
                    mProgressbar.setVisibility(View.GONE);
                }


                @Override
                public void onProgress(int bytesWritten, int totalSize) {

                }
            });
        }
    }

    /**
     * Parses the reply and hides the progress bar whatever the result. Code "1" with a non-empty
     * list fills the page. Any other code shows the server message, and "-2" additionally sets the
     * error flag. shiChangZiYuanId is stored before the code is checked.
     */
    void setData(String json) {

        ResourceDetailResultBean resRet = GsonUtils.json2Bean(json, ResourceDetailResultBean.class);
        shiChangZiYuanId = resRet.getShiChangZiYuanId();
        mProgressbar.setVisibility(View.GONE);
        if (resRet.getCode().equals("1")) {

            if (!ListUtils.isEmpty(resRet.getList())) {

                listinfo = resRet.getList().get(0);

                // The update bar appears only when the server flags an update as "1", the fragment
                // is attached and the host is not in scan mode.
                if (resRet.getShiFouXuYaoGengXin().equals("1") && getActivity() != null && !((MyResourceDetails_New) getActivity()).isScanYuejuan) {
                    mRlResUpdate.setVisibility(View.VISIBLE);
                }

                // Knowledge names arrive comma-separated: "A,B" becomes the tags A and B in both
                // tag views. The toggle is shown only when the string is non-empty.
                if (!TextUtils.isEmpty(listinfo.getZhiShiDianMingChengs())) {
                    mTvKnowledge.setVisibility(View.VISIBLE);
                    mTagGroups.setTags(listinfo.getZhiShiDianMingChengs().split(","));
                    mTagcontainerLayout1.setTags(listinfo.getZhiShiDianMingChengs().split(","));
                }
                fengMian = URLHelper.encodedURL(listinfo.getZiYuanTuPian());
                ImageCacheManager.loadImage(fengMian, mIvImage, R.drawable.bg_resource, R.drawable.bg_resource);
                mTvTitle.setText(listinfo.getBiaoTi());
                mTvTime.setText(listinfo.getChuangJianShiJian());
                // The empty-string prefix turns each dictionary result into text, and a null
                // result would display as "null".
                mTvXueduan.setText("" + Dictionary.XueDuan(listinfo.getXueDuan()));
                mTvNianduan.setText("" + Dictionary.NianJi(listinfo.getNianJi()));
                mTvXueke.setText("" + Dictionary.XueKe(listinfo.getXueKe()));
                // The type arrives as text and is converted to an Integer before the dictionary
                // lookup.
                mTvLeixing.setText("" + Dictionary.LeiXing(Integer.valueOf(listinfo.getLeiXing())));
                mTvLaiyuan.setText("来源 : " + listinfo.getZiYuanLaiYuan());
                // Publishes the source kind on the default EventBus: "原创" maps to "0" and every
                // other source maps to "1".
                MyResc myResc = new MyResc();
                if (listinfo.getZiYuanLaiYuan().equals("原创")) {

                    myResc.setZiYuanLaiYuan("0");
                }else{
                    myResc.setZiYuanLaiYuan("1");
                }
                EventBus.getDefault().post(myResc);
                // Shows viewers over recipients, for example 3 of 10 as "3/10".
                mTvLiulanshu.setText("阅读 :" + listinfo.getLiuLanRenShu() + "/" + listinfo.getFaSongRenShu());
                // The browse entry is hidden only when the recipient count is known and zero; a
                // null count leaves it visible.
                if (listinfo.getFaSongRenShu() != null) {
                    if (listinfo.getFaSongRenShu() == 0) {
                        mLlBrowse.setVisibility(View.GONE);
                    }
                }
                mTvNeirong.setText(listinfo.getMiaoShu());
                // Builds the label tags in list order from each entry's name, and an empty list
                // gives both tag views no tags.
                String[] tags = new String[listinfo.getSuoShuBiaoQianList().size()];
                for (int i = 0; i < listinfo.getSuoShuBiaoQianList().size(); i++) {
                    tags[i] = listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
                }
                mTagGroup.setTags(tags);
                mTagGroup_.setTags(tags);
            }
        } else {
            if (resRet.getCode().equals("-2")) {
                error = true;

            }
            // Any exception while showing the toast is caught and printed, so setData still
            // returns normally.
            try {
                Toast.makeText(mContext, resRet.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getRuanko() {
    }

    /**
     * Hides the update bar and reloads the details with the same flag, so fresh data and a new
     * shiChangZiYuanId replace the old ones.
     */
    @Override
    public void updateSuccess(String success) {
        mRlResUpdate.setVisibility(View.GONE);
        getData(isRuanko);
    }



    /**
     * The update bar stays visible after a failure, so the user can try again.
     */
    @Override
    public void updateFail(String fail) {
        mProgressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();
    }


}
