/*
 * Shows an earlier evaluation fetched from the server and lets the user append follow-up text and
 * photos, in one kecheng step or, when a pingJiaKeTangId extra is present, a kecheng step then a
 * ketang step. onCreate reads the ids, prepares inputs and thumbnail sizes, then calls
 * getDataForNet, whose callback fills the read-only views and reply lists. The step field steers
 * onClick, pressBack and addImageView; photo paths return through onActivityResult into one list
 * per step. Submitting compresses chosen photos on a worker thread, returns to the main thread
 * through mHandler, and tiJiaoPingJia posts everything, finishing with RESULT_OK on code "1".
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.keCiPingJiaDetailBean;
import com.talretix.onehourparents.morephoto.PhotoWallActivity;
import com.talretix.onehourparents.morephoto.SDCardImageLoader;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageCompressUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.ImageUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuiPingKeCiActivity extends BaseActivity {


    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_pingJia)
    TextView tvPingJia;
    @BindView(R.id.ll_kecheng_ketang)
    LinearLayout llKechengKetang;
    @BindView(R.id.iv_laoshi_touxiang)
    CircleImageView ivLaoshiTouxiang;
    @BindView(R.id.tv_laoshi_mingzi)
    TextView tvLaoshiMingzi;
    @BindView(R.id.tv_xueduan_nianji_kemu)
    TextView tvXueduanNianjiKemu;
    @BindView(R.id.rl_arrow_more)
    RelativeLayout rlArrowMore;
    @BindView(R.id.tv_pingfen)
    TextView tvPingfen;
    @BindView(R.id.rating_miaoshu)
    RatingBar ratingMiaoshu;
    @BindView(R.id.rating_taidu)
    RatingBar ratingTaidu;
    @BindView(R.id.rating_sudu)
    RatingBar ratingSudu;
    @BindView(R.id.ll_laoshi_pingfen)
    LinearLayout llLaoshiPingfen;
    @BindView(R.id.iv_et_input)
    ImageView ivEtInput;
    @BindView(R.id.et_pingjia)
    EditText etPingjia;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.ll_imageview_list)
    LinearLayout llImageviewList;
    @BindView(R.id.iv_jiazhang_touxiang)
    CircleImageView ivJiazhangTouxiang;
    @BindView(R.id.tv_jiazhang_mingzi)
    TextView tvJiazhangMingzi;
    @BindView(R.id.tv_nian_yue_ri)
    TextView tvNianYueRi;
    @BindView(R.id.tv_pingjia_neirong)
    TextView tvPingjiaNeirong;
    @BindView(R.id.ll_last_ivList)
    LinearLayout llLastIvList;
    @BindView(R.id.ll_last_pingjia)
    LinearLayout llLastPingjia;
    @BindView(R.id.ll_choice_kecheng)
    LinearLayout llChoiceKecheng;
    @BindView(R.id.iv_ketang_touxiang)
    CircleImageView ivKetangTouxiang;
    @BindView(R.id.tv_ketang_mingzi)
    TextView tvKetangMingzi;
    @BindView(R.id.tv_ketang_address)
    TextView tvKetangAddress;
    @BindView(R.id.rl_ketang_arrow_more)
    RelativeLayout rlKetangArrowMore;
    @BindView(R.id.tv_kang_pingfen)
    TextView tvKangPingfen;
    @BindView(R.id.rating_ketang_miaoshu)
    RatingBar ratingKetangMiaoshu;
    @BindView(R.id.rating_ketang_taidu)
    RatingBar ratingKetangTaidu;
    @BindView(R.id.rating_ketang_sudu)
    RatingBar ratingKetangSudu;
    @BindView(R.id.ll_ketang_pingfen)
    LinearLayout llKetangPingfen;
    @BindView(R.id.iv_et_ketang_input)
    ImageView ivEtKetangInput;
    @BindView(R.id.et_ketang_pingjia)
    EditText etKetangPingjia;
    @BindView(R.id.iv_ketang_camera)
    ImageView ivKetangCamera;
    @BindView(R.id.ll_ketang_imageview_list)
    LinearLayout llKetangImageviewList;
    @BindView(R.id.iv_ketang_jiazhang_touxiang)
    CircleImageView ivKetangJiazhangTouxiang;
    @BindView(R.id.tv_ketang_jiazhang_mingzi)
    TextView tvKetangJiazhangMingzi;
    @BindView(R.id.tv_ketang_nian_yue_ri)
    TextView tvKetangNianYueRi;
    @BindView(R.id.tv_ketang_pingjia_neirong)
    TextView tvKetangPingjiaNeirong;
    @BindView(R.id.ll_ketang_last_ivList)
    LinearLayout llKetangLastIvList;
    @BindView(R.id.ll_ketang_last_pingjia)
    LinearLayout llKetangLastPingjia;
    @BindView(R.id.ll_choice_ketang)
    LinearLayout llChoiceKetang;
    @BindView(R.id.tv_ketang_feiyong)
    TextView tv_ketang_feiyong;
    @BindView(R.id.tv_kecheng_feiyong)
    TextView tv_kecheng_feiyong;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.iv_ketang_point)
    ImageView iv_ketang_point;
    @BindView(R.id.ll_huifu)
    LinearLayout ll_huifu;
    @BindView(R.id.ll_ketang_huifu)
    LinearLayout ll_ketang_huifu;
    @BindView(R.id.tv_xueduan_nianji_kemu_item)
    TextView tv_xueduan_nianji_kemu_item;
    @BindView(R.id.tv_shouke_fangshi)
    TextView tv_shouke_fangshi;
    @BindView(R.id.tv_shijian)
    TextView tv_shijian;
    @BindView(R.id.tv_xueduan_nianji_kemu_item_ketang)
    TextView tv_xueduan_nianji_kemu_item_ketang;
    @BindView(R.id.tv_ketang_shouke_fangshi)
    TextView tv_ketang_shouke_fangshi;
    @BindView(R.id.tv_ketang_shijian)
    TextView tv_ketang_shijian;
    /**
     * Reused for every screen this activity starts; each handler overwrites it just before
     * startActivity or startActivityForResult, so it carries nothing between launches.
     */
    Intent mIntent;
    /**
     * Both evaluation ids go into the detail and submit requests; pingJiaKeTangId also picks the
     * flow, empty meaning a single kecheng step and non-empty adding a ketang step.
     */
    String pingJiaLaoShiId;
    /**
     * laoShiId and keTangId are used only by the all-evaluations link set up in onCreate.
     */
    String laoShiId;
    String pingJiaKeTangId;
    String keTangId;
    /**
     * Current page, 1 or 2: onClick moves it to 2 only when pingJiaKeTangId is set, pressBack
     * returns it to 1, and addImageView and the all-evaluations link read it at tap time.
     */
    int step = 1;
    /**
     * Size of one picked-photo thumbnail; after onCreate it is the same object held by both camera
     * views, and onActivityResult sets its leftMargin and reuses it for every thumbnail it adds.
     */
    LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Size of one server-image thumbnail, read by addImageViewFromNet when each view is made;
     * getDataForNet and addJiaZhangZhuiPing replace it with their own width before adding images,
     * so call order decides each row's size.
     */
    LinearLayout.LayoutParams itemLayoutParams2;
    /**
     * Local paths chosen for step 1, kept across picker and viewer round trips; the matching File
     * list is built from it only at submit time.
     */
    ArrayList<String> keChengPingJiaPath = new ArrayList<>();
    /**
     * Compressed files uploaded as images[i]; cleared and refilled from the path list on every
     * submit, so it holds no photos from an earlier attempt.
     */
    List<File> keChengPingJiaFile = new ArrayList<>();
    ArrayList<String> keTangPingJiaPath = new ArrayList<>();
    List<File> keTangPingJiaFile = new ArrayList<>();
    /**
     * Request codes used both for PhotoWallActivity and for the XiangCeActivity opened from a
     * thumbnail; onActivityResult separates the two cases by the LookPic extra, not by the code.
     */
    public static final int KECHENGIMGS = 1;
    public static final int KETANGIMGS = 2;
    /**
     * Built on the main thread with the no-argument constructor, so handleMessage runs there; this
     * is how the compression thread started in onClick gets tiJiaoPingJia to run on the main
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // 2 is the only code handled; onClick's worker thread sends it once per submit, after
            // all photo files are compressed.
            if (msg.what == 2) {
                tiJiaoPingJia();
            }
        }
    };
    /**
     * Trimmed contents of the two text boxes, captured in onClick and read by tiJiaoPingJia; an
     * empty value is left out of the request.
     */
    String zhuiPingLaoShiNeiRong;
    String zhuiPingKeTangNeiRong;
    /**
     * Last detail response; its code decides whether the views are filled or its message is shown
     * as a toast.
     */
    keCiPingJiaDetailBean mKeCiPingJiaDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks the views up in the
        // layout just set, and every @BindView field used below depends on that.
        setContentView(R.layout.activity_zhuiping_keci);
        ButterKnife.bind(this);
        pingJiaLaoShiId = getIntent().getStringExtra("pingJiaLaoShiId");
        laoShiId = getIntent().getStringExtra("laoShiId");
        pingJiaKeTangId = getIntent().getStringExtra("pingJiaKeTangId");
        keTangId = getIntent().getStringExtra("keTangId");
        showView("追加评价",View.VISIBLE,View.GONE,View.GONE);
        // tv_shaixuan comes from BaseActivity; here it opens SuoYouPingJiaActivity, sending
        // keTangId as an empty string when absent and the step in force when tapped.
        tv_shaixuan.setVisibility(View.VISIBLE);
        tv_shaixuan.setText("所有评价");
        tv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntent = new Intent(mContext, SuoYouPingJiaActivity.class);
                mIntent.putExtra("laoShiId", laoShiId);
                mIntent.putExtra("keTangId", TextUtils.isEmpty(keTangId) ? "" : keTangId);
                mIntent.putExtra("step", step);
                startActivity(mIntent);
            }
        });

        // Without a ketang evaluation id the llKechengKetang view is hidden and the button submits
        // at once; otherwise its first tap only advances to step 2.
        if (TextUtils.isEmpty(pingJiaKeTangId)) {
            llKechengKetang.setVisibility(View.GONE);
            tvPingJia.setText("提交评价");
        } else {
            tvPingJia.setText("下一步");
        }
        // Both inputs reject what FilterUtil.FILTER_EMOJI matches and stop at 200 characters, so
        // pasting 250 characters into an empty box keeps the first 200.
        etPingjia.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200)});
        etPingjia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the ivEtInput image only while the box is empty; deleting the last
                // character brings it back.
                if (charSequence.toString().length() > 0) {
                    ivEtInput.setVisibility(View.GONE);
                } else {
                    ivEtInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etKetangPingjia.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200)});
        etKetangPingjia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    ivEtKetangInput.setVisibility(View.GONE);
                } else {
                    ivEtKetangInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Picked-photo thumbnails, five per row: with a DemoApplication.width of 1080 and
        // dip2px(mContext, 30) returning 90, (1080 - 90 - 40) / 5 = 190 px square.
        itemLayoutParams = (LinearLayout.LayoutParams) ivCamera.getLayoutParams();
        itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 30) - 40) / 5;
        itemLayoutParams.height = itemLayoutParams.width;
        ivCamera.setLayoutParams(itemLayoutParams);
        // Both camera views get this one LayoutParams object, so later changes to itemLayoutParams
        // reach both.
        ivKetangCamera.setLayoutParams(itemLayoutParams);
        itemLayoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Server-image thumbnails, four per row: with the same 1080 width and dip2px(mContext, 80)
        // returning 240, (1080 - 240 - 30) / 4 = 202 px after integer division.
        itemLayoutParams2.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
        itemLayoutParams2.height = itemLayoutParams2.width;
        // Runs after the views and sizes above exist, since its callback writes into those views
        // and builds thumbnails from itemLayoutParams2.
        getDataForNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler!=null){
            // Drops a pending submit message, so a compression thread that finishes after the
            // screen closes does not start tiJiaoPingJia on a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onBackPressOnBase() {
        // This BaseActivity hook and onBackPressed both route through pressBack, so either back
        // path leaves page 2 instead of closing the screen.
        pressBack();
    }

    /**
     * Requests the detail of the existing evaluations; keTangPingJiaId is added only when present.
     */
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("laoShiPingJiaId", this.pingJiaLaoShiId);
        if (!TextUtils.isEmpty(pingJiaKeTangId))
            params.put("keTangPingJiaId", this.pingJiaKeTangId);
        LogUtils.i("URL_laoShiChaKanPingJiaXiangQing>>> " + CommLinUtils.URL_laoShiChaKanPingJiaXiangQing + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_laoShiChaKanPingJiaXiangQing, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                // Parsed with GsonUtils into keCiPingJiaDetailBean; the views are filled only when
                // its code equals the string "1".
                mKeCiPingJiaDetailBean = GsonUtils.json2Bean(json, keCiPingJiaDetailBean.class);
                if ("1".equals(mKeCiPingJiaDetailBean.getCode())) {
                    mLaoShiPingJiaEntity = mKeCiPingJiaDetailBean.getLaoShiPingJia();
                    mKeTangPingJiaEntity = mKeCiPingJiaDetailBean.getKeTangPingJia();
                    tvLaoshiMingzi.setText(mLaoShiPingJiaEntity.getLaoShiXianShiMing());
                    // Shows the fee without decimals when it is whole and with two otherwise: 30.0
                    // gives ￥30 and 12.5 gives ￥12.50.
                    if (mLaoShiPingJiaEntity.getDanCiZongFeiYong() % 1 != 0)
                        tv_kecheng_feiyong.setText("￥" + String.format("%.2f", mLaoShiPingJiaEntity.getDanCiZongFeiYong()));
                    else
                        tv_kecheng_feiyong.setText("￥" +String.format("%.0f", mLaoShiPingJiaEntity.getDanCiZongFeiYong()));
                    ImageLoader.getInstance().displayImage(mLaoShiPingJiaEntity.getLaoShiTouXiangUrl(), ivLaoshiTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                    tvXueduanNianjiKemu.setText(NianJiXueKeUtil.xueDuan(mLaoShiPingJiaEntity.getXueDuan() + "")
                            + NianJiXueKeUtil.nianJi(mLaoShiPingJiaEntity.getNianJi() + "")
                            + NianJiXueKeUtil.xueKe(mLaoShiPingJiaEntity.getXueKe() + ""));
                    // Scores arrive as strings and go through Float.parseFloat; the average is
                    // shown with one decimal, so "4" displays as 4.0, and the three bars take the
                    // parsed values as they are.
                    tvPingfen.setText(String.format("%.1f", Float.parseFloat(mLaoShiPingJiaEntity.getPingJunPingJia())));
                    ratingMiaoshu.setRating(Float.parseFloat(mLaoShiPingJiaEntity.getMiaoShuXiangFuPingJia()));
                    ratingTaidu.setRating(Float.parseFloat(mLaoShiPingJiaEntity.getJiaoXueTaiDuPingJia()));
                    ratingSudu.setRating(Float.parseFloat(mLaoShiPingJiaEntity.getXiangYingSuDuPingJia()));
                    ImageLoader.getInstance().displayImage(mLaoShiPingJiaEntity.getPingJiaRenTouXiangUrl(), ivJiazhangTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                    tvJiazhangMingzi.setText(mLaoShiPingJiaEntity.getPingJiaRenXingMing());
                    // Keeps the part before the first space and splits it on '-', expecting year,
                    // month and day in that order, then rebuilds it with the 年, 月 and 日 suffixes.
                    String[] nianYueRiStr = mLaoShiPingJiaEntity.getChuangJianShiJian().split(" ")[0].split("-");
                    tvNianYueRi.setText(nianYueRiStr[0] + "年" + nianYueRiStr[1] + "月" + nianYueRiStr[2] + "日");
                    tvPingjiaNeirong.setText(mLaoShiPingJiaEntity.getNeiRong());
                    if (mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList() != null && mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().size() > 0) {
                        // Recomputed with the same formula as in onCreate so this row's size does
                        // not depend on earlier changes to the shared field.
                        itemLayoutParams2 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        itemLayoutParams2.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
                        itemLayoutParams2.height = itemLayoutParams2.width;
                        llLastIvList.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().size(); i++) {
                            // Only the first four images get thumbnails, yet every one is logged,
                            // and each thumbnail passes the whole list so the viewer it opens
                            // receives all of them.
                            if (i < 4)
                                llLastIvList.addView(addImageViewFromNet(mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().get(i), i, mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList()));
                            LogUtils.i("老师图片>> " + mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().get(i));
                        }
                    } else {
                        llLastIvList.setVisibility(View.GONE);
                    }

                    tv_xueduan_nianji_kemu_item.setText(NianJiXueKeUtil.xueDuan(mLaoShiPingJiaEntity.getXueDuan() + "")
                            + NianJiXueKeUtil.nianJi(mLaoShiPingJiaEntity.getNianJi() + "")
                            + NianJiXueKeUtil.xueKe(mLaoShiPingJiaEntity.getXueKe() + ""));
                    // Maps getShouKeLeiXing values 0 to 3 onto four labels; any other value leaves
                    // the view's text unchanged.
                    if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 0) {
                        tv_shouke_fangshi.setText("老师上门");
                    } else if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 1) {
                        tv_shouke_fangshi.setText("学生上门");
                    } else if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 2) {
                        tv_shouke_fangshi.setText("认证课堂");
                    } else if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 3) {
                        tv_shouke_fangshi.setText("视频辅导");
                    }
                    // getShiJianChangDu is appended as returned, followed by 课时.
                    tv_shijian.setText(mLaoShiPingJiaEntity.getShiJianChangDu() + "课时");
                    if (mLaoShiPingJiaEntity.getZhuiPingList() != null && mLaoShiPingJiaEntity.getZhuiPingList().size() > 0) {
                        ll_huifu.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mLaoShiPingJiaEntity.getZhuiPingList().size(); i++) {
                            keCiPingJiaDetailBean.LaoShiPingJiaEntity.ZhuiPingListEntity zhuiPingListEntity = mLaoShiPingJiaEntity.getZhuiPingList().get(i);
                            // Entries render in list order: getLeiXing 0 becomes a follow-up block
                            // from addJiaZhangZhuiPing, timed against the original evaluation's
                            // creation time, and 1 becomes a reply line from addLaoShiHuiFu; other
                            // values are skipped.
                            if (zhuiPingListEntity.getLeiXing() == 0) {
                                ll_huifu.addView(addJiaZhangZhuiPing(zhuiPingListEntity.getChuangJianShiJian(),
                                        zhuiPingListEntity.getNeiRong(), zhuiPingListEntity.getLaoShiPingJiaHuiFuTuPianList(),mLaoShiPingJiaEntity.getChuangJianShiJian()));
                            } else if (zhuiPingListEntity.getLeiXing() == 1) {
                                ll_huifu.addView(addLaoShiHuiFu(TextUtils.isEmpty(zhuiPingListEntity.getNeiRong())?"":zhuiPingListEntity.getNeiRong()));
                            }

                        }
                    } else {
                        ll_huifu.setVisibility(View.GONE);
                    }

                    // The ketang part is filled only when the response carries one; otherwise
                    // those views keep what the layout gives them.
                    if (mKeTangPingJiaEntity != null) {
                        tvKetangMingzi.setText(mKeTangPingJiaEntity.getChangDiMing());
                        if (mKeTangPingJiaEntity.getDanCiChangDiFeiYong() % 1 != 0)
                            tv_ketang_feiyong.setText("￥" + String.format("%.2f", mKeTangPingJiaEntity.getDanCiChangDiFeiYong()));
                        else
                            tv_ketang_feiyong.setText("￥" + String.format("%.0f", mKeTangPingJiaEntity.getDanCiChangDiFeiYong()));
                        ImageLoader.getInstance().displayImage(mKeTangPingJiaEntity.getKeTangTouXiangUrl(), ivKetangTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                        tvKetangAddress.setText(mKeTangPingJiaEntity.getKeTangDiZhi());
                        tvKangPingfen.setText(String.format("%.1f", Float.parseFloat(mKeTangPingJiaEntity.getPingJunPingJia())));
                        ratingKetangMiaoshu.setRating(Float.parseFloat(mKeTangPingJiaEntity.getMiaoShuXiangFuPingJia()));
                        // The middle bar reads getFuWuTaiDu here, where the kecheng part reads
                        // getJiaoXueTaiDuPingJia.
                        ratingKetangTaidu.setRating(Float.parseFloat(mKeTangPingJiaEntity.getFuWuTaiDu()));
                        ratingKetangSudu.setRating(Float.parseFloat(mKeTangPingJiaEntity.getXiangYingSuDuPingJia()));
                        ImageLoader.getInstance().displayImage(mKeTangPingJiaEntity.getPingJiaRenTouXiangUrl(), ivKetangJiazhangTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                        tvKetangJiazhangMingzi.setText(mKeTangPingJiaEntity.getPingJiaRenXingMing());
                        String[] keTangNianYueRiStr = mKeTangPingJiaEntity.getChuangJianShiJian().split(" ")[0].split("-");
                        tvKetangNianYueRi.setText(keTangNianYueRiStr[0] + "年" + keTangNianYueRiStr[1] + "月" + keTangNianYueRiStr[2] + "日");
                        tvKetangPingjiaNeirong.setText(mKeTangPingJiaEntity.getNeiRong());
                        if (mKeTangPingJiaEntity.getKeTangPingJiaTuPianList() != null && mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().size() > 0) {
                            // Must be recomputed here: the reply loop above may have called
                            // addJiaZhangZhuiPing, which leaves itemLayoutParams2 at its narrower
                            // 100 dp width.
                            itemLayoutParams2 = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            itemLayoutParams2.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
                            itemLayoutParams2.height = itemLayoutParams2.width;
                            llKetangLastIvList.setVisibility(View.VISIBLE);
                            for (int i = 0; i < mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().size(); i++) {
                                if (i < 4)
                                    llKetangLastIvList.addView(addImageViewFromNet(mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().get(i), i, mKeTangPingJiaEntity.getKeTangPingJiaTuPianList()));
                                LogUtils.i("课堂图片>> " + mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().get(i));
                            }
                        } else {
                            llKetangLastIvList.setVisibility(View.GONE);
                        }

                        tv_xueduan_nianji_kemu_item_ketang.setText(NianJiXueKeUtil.xueDuan(mKeTangPingJiaEntity.getXueDuan() + "")
                                + NianJiXueKeUtil.nianJi(mKeTangPingJiaEntity.getNianJi() + "")
                                + NianJiXueKeUtil.xueKe(mKeTangPingJiaEntity.getXueKe() + ""));
                        if (mKeTangPingJiaEntity.getShouKeLeiXing() == 0) {
                            tv_ketang_shouke_fangshi.setText("老师上门");
                        } else if (mKeTangPingJiaEntity.getShouKeLeiXing() == 1) {
                            tv_ketang_shouke_fangshi.setText("学生上门");
                        } else if (mKeTangPingJiaEntity.getShouKeLeiXing() == 2) {
                            tv_ketang_shouke_fangshi.setText("认证课堂");
                        } else if (mKeTangPingJiaEntity.getShouKeLeiXing() == 3) {
                            tv_ketang_shouke_fangshi.setText("视频辅导");
                        }
                        tv_ketang_shijian.setText(mKeTangPingJiaEntity.getShiJianChangDu() + "课时");

                        if (mKeTangPingJiaEntity.getZhuiPingList() != null && mKeTangPingJiaEntity.getZhuiPingList().size() > 0) {
                            ll_ketang_huifu.setVisibility(View.VISIBLE);
                            for (int i = 0; i < mKeTangPingJiaEntity.getZhuiPingList().size(); i++) {
                                keCiPingJiaDetailBean.KeTangPingJiaEntity.ZhuiPingListEntity zhuiPingListEntity = mKeTangPingJiaEntity.getZhuiPingList().get(i);
                                if (zhuiPingListEntity.getLeiXing() == 0) {
                                    ll_ketang_huifu.addView(addJiaZhangZhuiPing(zhuiPingListEntity.getChuangJianShiJian(),
                                            zhuiPingListEntity.getNeiRong(), zhuiPingListEntity.getKeTangPingLunHuiFuTuPianList(),mKeTangPingJiaEntity.getChuangJianShiJian()));
                                } else if (zhuiPingListEntity.getLeiXing() == 1) {
                                    ll_ketang_huifu.addView(addLaoShiHuiFu(TextUtils.isEmpty(zhuiPingListEntity.getNeiRong())?"":zhuiPingListEntity.getNeiRong()));
                                }

                            }
                        } else {
                            ll_ketang_huifu.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // Any code other than "1" leaves the views untouched and shows the server's
                    // message.
                    showToast(mKeCiPingJiaDetailBean.getMessage());
                }
            }

            @Override
            public void onFail(String json, Throwable error) {

            }


            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    /**
     * Builds one reply row: the fixed prefix is coloured through Html.fromHtml and the content
     * follows it, with null or empty content shown as nothing.
     */
    private View addLaoShiHuiFu(String neiRong) {
        View view = View.inflate(mContext, R.layout.view_laoshi_huifu, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml("<font color=#0c678c>"
                + "【老师回复】" + " : "+ "</font>"
                + (TextUtils.isEmpty(neiRong) ? "" : neiRong)));
        return view;
    }

    /**
     * Builds one follow-up block. shouPingShiJian is the original evaluation's creation time and
     * chuanJianShiJian the follow-up's; DateUtils.getDayTimeGap must return a whole-number string
     * because Long.parseLong reads it.
     */
    private View addJiaZhangZhuiPing(String chuanJianShiJian, String neiRong, List<String> imagePathList,String shouPingShiJian) {
        View view = View.inflate(mContext, R.layout.view_jiazhang_zhuiping, null);
        TextView tv_pingjia_neirong = (TextView) view.findViewById(R.id.tv_pingjia_neirong);
        LinearLayout ll_imageview_list =(LinearLayout) view.findViewById(R.id.ll_imageview_list);
        long timeGapDay = Long.parseLong(DateUtils.getDayTimeGap(shouPingShiJian, chuanJianShiJian));
       // A gap of 0 days gets the within-one-day wording; a gap of 3 gives 用户3天后追评.
       if(timeGapDay<1){
           tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>"
                   + "用户1天内追评: "+ " " + "</font>"
                   + (TextUtils.isEmpty(neiRong) ? "" : neiRong)));
       }else{
           tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>"
                   + "用户" + (int) timeGapDay + "天后追评: "+ " " + "</font>"
                   + (TextUtils.isEmpty(neiRong) ? "" :neiRong)));
       }
       

        if(imagePathList != null && imagePathList.size()>0 ){
            // Replaces the shared itemLayoutParams2 with a narrower 100 dp formula, e.g. at 1080
            // with dip2px returning 300, (1080 - 300 - 30) / 4 = 187 px; the field keeps this
            // value after the method returns.
            itemLayoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            itemLayoutParams2.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 100) - 30) / 4;
            itemLayoutParams2.height = itemLayoutParams2.width;
            ll_imageview_list.setVisibility(View.VISIBLE);
            for (int i = 0; i < imagePathList.size(); i++) {
                if (i < 4) ll_imageview_list.addView(addImageViewFromNet(imagePathList.get(i), i, imagePathList));
            }
        }else{
            ll_imageview_list.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        pressBack();
    }

    /**
     * On step 1 the screen closes; on step 2 it returns to the kecheng panel with the 下一步 label
     * and step image. Step 2's text and photos are kept, so moving forward again shows them.
     */
    private void pressBack() {
        if (step == 1) {
            finish();
        } else if (step == 2) {
            step = 1;
            llChoiceKecheng.setVisibility(View.VISIBLE);
            llChoiceKetang.setVisibility(View.GONE);
            tvPingJia.setText("下一步");
            ivStep.setImageResource(R.drawable.kecheng_step);
        }
    }

    /**
     * Builds and posts the submission on the main thread; it expects keChengPingJiaFile and
     * keTangPingJiaFile to be filled already, and both callbacks dismiss the progress dialog.
     */
    private void tiJiaoPingJia() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("laoShiPingJiaId", this.pingJiaLaoShiId);
        if (!TextUtils.isEmpty(pingJiaKeTangId))
            params.put("keTangPingJiaId", this.pingJiaKeTangId);
        if (!TextUtils.isEmpty(zhuiPingLaoShiNeiRong))
            params.put("zhuiPingLaoShiNeiRong", zhuiPingLaoShiNeiRong);
        if (!TextUtils.isEmpty(zhuiPingKeTangNeiRong))
            params.put("zhuiPingKeTangNeiRong", zhuiPingKeTangNeiRong);
        // Files go under indexed names, images[0], images[1] and so on, and keTangImages[...] for
        // the second list; a file RequestParams cannot open is logged and its index left out, so
        // the indexes can have gaps.
        if (keChengPingJiaFile != null && keChengPingJiaFile.size() > 0) {
            for (int i = 0; i < keChengPingJiaFile.size(); i++) {
                try {
                    params.put("images[" + i + "]", keChengPingJiaFile.get(i));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        if (keTangPingJiaFile != null && keTangPingJiaFile.size() > 0) {
            for (int i = 0; i < keTangPingJiaFile.size(); i++) {
                try {
                    params.put("keTangImages[" + i + "]", keTangPingJiaFile.get(i));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.i("URL_jiaZhangZhuiPingKeCi>>> " + CommLinUtils.URL_jiaZhangZhuiPingKeCi + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_jiaZhangZhuiPingKeCi, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                try {
                    // Read with JSONObject and optString, so a missing code or message becomes an
                    // empty string and counts as failure.
                    JSONObject object = new JSONObject(json);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // Success shows the message, reports RESULT_OK to the caller and closes the
                    // screen; any other code only shows the message and keeps the input for
                    // another try.
                    if ("1".equals(code)) {
                        showToast(message);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the dialog is dismissed even when the body is not valid
                // JSON.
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
     * Makes one thumbnail for a server image; its size is whatever itemLayoutParams2 holds at call
     * time, and tapping it opens XiangCeActivity at pos within list.
     */
    private View addImageViewFromNet(String imgPath, int pos, List<String> list) {
        View view = View.inflate(mContext, R.layout.view_imageview, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_img.getLayoutParams().height = itemLayoutParams2.height;
        iv_img.getLayoutParams().width = itemLayoutParams2.width;
        // The first thumbnail gets no left margin and the rest get 10 px; the 30 subtracted in the
        // four-per-row width formulas equals three such gaps.
        if (pos > 0) {
            ((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 10;
        } else {
            ((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 0;
        }
        ImageLoader.getInstance().displayImage(imgPath, iv_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, XiangCeActivity.class);
                mIntent.putStringArrayListExtra("XiangCeList", (ArrayList<String>) list);
                mIntent.putExtra("XiangCeList_position", pos);
                startActivity(mIntent);
            }
        });
        return view;
    }

    /**
     * Makes one thumbnail for a locally chosen photo, sized from itemLayoutParams and loaded
     * through the SDCardImageLoader, with the path stored as the view's tag first.
     */
    private View addImageView(String imgPath, final int pos) {
        View view = View.inflate(mContext, R.layout.view_imageview, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_img.getLayoutParams().height = itemLayoutParams.height;
        iv_img.getLayoutParams().width = itemLayoutParams.width;
        iv_img.setTag(imgPath);
        loader.loadImage(3, imgPath, iv_img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and request code come from step at tap time, not when the thumbnail was
                // built; the position travels as a string in photoNum.
                if (step == 1) {
                    mIntent = new Intent(mContext, XiangCeActivity.class);
                    mIntent.putStringArrayListExtra("yueKeTuPianList", keChengPingJiaPath);
                    mIntent.putExtra("photoNum", pos + "");
                    startActivityForResult(mIntent, KECHENGIMGS);
                } else if (step == 2) {
                    mIntent = new Intent(mContext, XiangCeActivity.class);
                    mIntent.putStringArrayListExtra("yueKeTuPianList", keTangPingJiaPath);
                    mIntent.putExtra("photoNum", pos + "");
                    startActivityForResult(mIntent, KETANGIMGS);
                }


            }
        });
        return view;
    }

    /**
     * Only RESULT_OK is handled; cancelling the picker or the viewer leaves the lists and
     * thumbnails as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == KECHENGIMGS) {
                ArrayList<String> cacheFilePathList = data.getStringArrayListExtra("paths");
                String LookPic = data.getStringExtra("LookPic");
                // A non-empty LookPic extra means the returned paths replace the whole list;
                // without it they are appended, so choosing 2 photos and later 3 more gives 5.
                if (!TextUtils.isEmpty(LookPic)) {//大图查看
                    keChengPingJiaPath = cacheFilePathList;
                } else {//选择图片
                    if (keChengPingJiaPath == null) {
                        keChengPingJiaPath = new ArrayList<>();
                    }
                    if (cacheFilePathList != null && cacheFilePathList.size() > 0) {
                        keChengPingJiaPath.addAll(cacheFilePathList);
                    }
                }
                // The row is rebuilt from scratch each time, so the thumbnail count equals the
                // list size.
                if (keChengPingJiaPath != null && keChengPingJiaPath.size() > 0) {
                    llImageviewList.removeAllViews();
                    // Sets the margin on the object both camera views hold, then passes it to
                    // addView for every thumbnail, so all of them, the first included, get 10 px.
                    itemLayoutParams.leftMargin = 10;
                    for (int i = 0; i < keChengPingJiaPath.size(); i++) {
                        llImageviewList.addView(addImageView(keChengPingJiaPath.get(i), i), itemLayoutParams);
                    }
                } else {
                    llImageviewList.removeAllViews();
                    keChengPingJiaPath.clear();
                }

            } else if (requestCode == KETANGIMGS) {
                ArrayList<String> cacheFilePathList = data.getStringArrayListExtra("paths");
                String LookPic = data.getStringExtra("LookPic");
                if (!TextUtils.isEmpty(LookPic)) {//大图查看
                    keTangPingJiaPath = cacheFilePathList;
                } else {//选择图片
                    if (keTangPingJiaPath == null) {
                        keTangPingJiaPath = new ArrayList<>();
                    }
                    if (cacheFilePathList != null && cacheFilePathList.size() > 0) {
                        keTangPingJiaPath.addAll(cacheFilePathList);
                    }
                }
                if (keTangPingJiaPath != null && keTangPingJiaPath.size() > 0) {
                    llKetangImageviewList.removeAllViews();
                    itemLayoutParams.leftMargin = 10;
                    for (int i = 0; i < keTangPingJiaPath.size(); i++) {
                        llKetangImageviewList.addView(addImageView(keTangPingJiaPath.get(i), i), itemLayoutParams);
                    }
                } else {
                    llKetangImageviewList.removeAllViews();
                    keTangPingJiaPath.clear();
                }
            }
        }
    }

    /**
     * Loads local photos sized to the screen dimensions held by DemoApplication; only addImageView
     * uses it.
     */
    private SDCardImageLoader loader = new SDCardImageLoader(DemoApplication.width, DemoApplication.height);
    /**
     * Set from the detail response in getDataForNet; the ketang entity stays null when the
     * response has none, which is the test used before filling that part.
     */
    keCiPingJiaDetailBean.LaoShiPingJiaEntity mLaoShiPingJiaEntity = null;
    keCiPingJiaDetailBean.KeTangPingJiaEntity mKeTangPingJiaEntity = null;

    /**
     * Single handler for the five views wired by ZhuiPingKeCiActivity$$ViewBinder; the switch on
     * the view id picks the action.
     */
    @OnClick({R.id.tv_pingJia, R.id.rl_arrow_more, R.id.iv_camera, R.id.rl_ketang_arrow_more, R.id.iv_ketang_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                // Tells PhotoWallActivity how many photos are already chosen, as a string, and
                // only when there is at least one.
                mIntent = new Intent(mContext, PhotoWallActivity.class);
                if (keChengPingJiaPath != null && keChengPingJiaPath.size() > 0) {
                    mIntent.putExtra("imgFilePathListSize", keChengPingJiaPath.size() + "");
                }
                startActivityForResult(mIntent, KECHENGIMGS);
                break;
            case R.id.tv_pingJia:

                // The first tap in the two-step flow only swaps panels, label and step image;
                // nothing is checked or sent yet.
                if (step == 1 && !TextUtils.isEmpty(pingJiaKeTangId)) {
                    step = 2;
                    llChoiceKecheng.setVisibility(View.GONE);
                    llChoiceKetang.setVisibility(View.VISIBLE);
                    tvPingJia.setText("提交评价");
                    ivStep.setImageResource(R.drawable.ketang_step);
                } else if ((step == 1 && TextUtils.isEmpty(pingJiaKeTangId)) || step == 2) {
                    zhuiPingLaoShiNeiRong = etPingjia.getText().toString().trim();
                    zhuiPingKeTangNeiRong = etKetangPingjia.getText().toString().trim();
                    // The one-step flow requires kecheng text; the two-step flow requires text in
                    // at least one box, so photos alone cannot be submitted.
                    if (TextUtils.isEmpty(pingJiaKeTangId)) {
                        if (TextUtils.isEmpty(zhuiPingLaoShiNeiRong)) {
                            showToast("评价内容不能为空");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(zhuiPingLaoShiNeiRong) && TextUtils.isEmpty(zhuiPingKeTangNeiRong)) {
                            showToast("提交失败！请完成课程或课堂评价后再提交");
                            return;
                        }
                    }
                    // Emptied before compression so a repeated submit rebuilds the upload lists
                    // from the current paths instead of adding to the previous attempt's files.
                    keChengPingJiaFile.clear();
                    keTangPingJiaFile.clear();
                    // With no chosen photos there is nothing to compress, so the request is built
                    // straight away on the main thread.
                    if ((keChengPingJiaPath != null && keChengPingJiaPath.size() > 0) || (keTangPingJiaPath != null && keTangPingJiaPath.size() > 0)) {
                        showProgressDialog();
                        // compress the chosen images off the main thread, then submit via mHandler
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads only the path lists and appends to the File lists; it
                                // touches no views.
                                if (keChengPingJiaPath != null && keChengPingJiaPath.size() > 0) {
                                    for (int i = 0, len = keChengPingJiaPath.size(); i < len; i++) {
                                        // Skips a path that fails the local-file check; the
                                        // photos after it in the same list are still sent.
                                        if (!ImageUtil.checkLocalFile(keChengPingJiaPath.get(i))) {
                                            LogUtils.i("imagePaht>>>  " + keChengPingJiaPath.get(i));
                                            continue;
                                        } else {
                                            // ImageCompressUtils.compressImage turns each accepted
                                            // path into the File that tiJiaoPingJia uploads.
                                            keChengPingJiaFile.add(ImageCompressUtils.compressImage(keChengPingJiaPath.get(i)));
                                        }
                                    }
                                }
                                if (keTangPingJiaPath != null && keTangPingJiaPath.size() > 0) {
                                    for (int i = 0, len = keTangPingJiaPath.size(); i < len; i++) {
                                        if (!ImageUtil.checkLocalFile(keTangPingJiaPath.get(i))) {
                                            LogUtils.i("imagePaht>>>  " + keTangPingJiaPath.get(i));
                                            continue;
                                        } else {
                                            keTangPingJiaFile.add(ImageCompressUtils.compressImage(keTangPingJiaPath.get(i)));
                                        }
                                    }
                                }
                                // what = 2 is the code mHandler checks; the dialog shown before
                                // the thread started stays up until tiJiaoPingJia's callbacks
                                // dismiss it.
                                android.os.Message message = new android.os.Message();
                                message.what = 2;
                                mHandler.sendMessage(message);
                            }
                        }).start();

                    } else {
                        tiJiaoPingJia();
                    }
                }
                break;
            case R.id.rl_arrow_more:
                // Each arrow row toggles its score panel between GONE and VISIBLE and flips its
                // arrow icon to match.
                if (llLaoshiPingfen.getVisibility() == View.GONE) {
                    llLaoshiPingfen.setVisibility(View.VISIBLE);
                    iv_point.setImageResource(R.drawable.icon_point_up);
                } else {
                    llLaoshiPingfen.setVisibility(View.GONE);
                    iv_point.setImageResource(R.drawable.icon_point_down);
                }
                break;
            case R.id.rl_ketang_arrow_more:
                if (llKetangPingfen.getVisibility() == View.GONE) {
                    llKetangPingfen.setVisibility(View.VISIBLE);
                    iv_ketang_point.setImageResource(R.drawable.icon_point_up);
                } else {
                    llKetangPingfen.setVisibility(View.GONE);
                    iv_ketang_point.setImageResource(R.drawable.icon_point_down);
                }
                break;
            case R.id.iv_ketang_camera:
                mIntent = new Intent(mContext, PhotoWallActivity.class);
                if (keTangPingJiaPath != null && keTangPingJiaPath.size() > 0) {
                    mIntent.putExtra("imgFilePathListSize", keTangPingJiaPath.size() + "");
                }
                startActivityForResult(mIntent, KETANGIMGS);
                break;
        }
    }

}
