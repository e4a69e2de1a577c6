/*
 * Shows one lesson session to a parent and launches the follow-up actions it allows. onCreate
 * reads the session id and absence texts from the launching intent, wires the replay and resource
 * lists, then calls getDataForNet. That response fills the shared fields mKeCiDetailBean, bean and
 * laoShiListEntityList, sets every label and decides what the multi-purpose button does. The click
 * handlers and later requests read those fields, so they rely on a successful detail load. The
 * button confirms attendance, opens an evaluation screen, or, during a live stream, fetches room
 * info before opening the live player; evaluation results return through onActivityResult, which
 * reloads and may offer a share voucher.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.KeCiHuiFangAdapter;
import com.talretix.onehourparents.adapter.KeCiZiYuanAdapter;
import com.talretix.onehourparents.bean.KeCiDetailBean;
import com.talretix.onehourparents.bean.LiveRoomBean;
import com.talretix.onehourparents.bean.MarketList;
import com.talretix.onehourparents.bean.MarketResDetailInfo;
import com.talretix.onehourparents.bean.ResDetailBean;
import com.talretix.onehourparents.bean.ShareVoucherBean;
import com.talretix.onehourparents.bean.ShiJingTiXingBean;
import com.talretix.onehourparents.bean.ZhiBoTangBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.live.MainLiveActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.utils.shareutil.ShareSomething;
import com.talretix.onehourparents.view.ListViewLin;
import com.talretix.onehourparents.view.MyAlertDialog;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class KeCiDetail_DirectActivity extends BaseActivity {
    /**
     * Request code for the follow-up evaluation screen; an OK result only reloads the detail.
     */
    private static int REFRESH_DATA = 1;
    /**
     * Request code for the first evaluation screen; an OK result reloads the detail and also asks
     * for a voucher offer.
     */
    private static int VOUCHER_DATA = 2;//点评领取分享券
    @BindView(R.id.btn_pingjia)
    Button btnPingjia;
    @BindView(R.id.kecheng_state)
    TextView kechengState;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_loc)
    ImageView imgLoc;
    @BindView(R.id.ll_dizhi)
    LinearLayout ll_dizhi;
    @BindView(R.id.ll_qingjia_liyou)
    LinearLayout ll_qingjia_liyou;
    /**
     * Shared by the onClick branches; only the intent of the latest launch is kept.
     */
    Intent mIntent;
    private String keTangId;
    @BindView(R.id.tv_qingjia_liyou)
    TextView tv_qingjia_liyou;
    /**
     * Absence texts from the launching intent; onCreate shows whichever is non-empty, truancy
     * reason first.
     */
    String kuangKeYuanYin;
    String qingJiaShiYou;
    @BindView(R.id.tv_state)
    TextView mTv_state;
    @BindView(R.id.tv_method_type)
    TextView mtv_method;

    /**
     * Full detail response from getDataForNet; null until the first load, and read by onClick, the
     * list listeners and getResDetail.
     */
    KeCiDetailBean mKeCiDetailBean;
    /**
     * First entry of the response list, the session itself; onClick, goToDirect and the live-scene
     * calls all read it.
     */
    KeCiDetailBean.ListEntity bean;
    KeCiHuiFangAdapter mAdapter_hf;
    KeCiZiYuanAdapter mKeCiZiYuanAdapter;

    @BindView(R.id.kcxy_ziyuan_list)
    ListViewLin mKcxyZiyuanList;
    @BindView(R.id.lv_relook)
    ListViewLin mLv_relook;
    @BindView(R.id.kcxq_ziyuan_layout)
    LinearLayout mKcxqZiyuanLayout;
    @BindView(R.id.ll_reLook)
    LinearLayout mLl_reLook;

    @BindView(R.id.tv_haizi)
    TextView tvHaizi;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.list_four_01)
    ImageView listFour01;
    @BindView(R.id.list_four_02)
    ImageView listFour02;
    @BindView(R.id.list_four_03)
    ImageView listFour03;
    @BindView(R.id.list_four_04)
    ImageView listFour04;
    @BindView(R.id.ll_iv_04)
    LinearLayout llIv04;
    @BindView(R.id.iv_three_01)
    ImageView ivThree01;
    @BindView(R.id.iv_three_02)
    ImageView ivThree02;
    @BindView(R.id.iv_three_03)
    ImageView ivThree03;
    @BindView(R.id.ll_iv_03)
    LinearLayout llIv03;
    @BindView(R.id.iv_two_01)
    ImageView ivTwo01;
    @BindView(R.id.iv_two_02)
    ImageView ivTwo02;
    @BindView(R.id.ll_iv_02)
    LinearLayout llIv02;
    @BindView(R.id.iv_one_01)
    ImageView ivOne01;
    @BindView(R.id.ll_iv_01)
    LinearLayout llIv01;
    @BindView(R.id.ll_laoshi_list)
    LinearLayout llLaoshiList;

    /**
     * Set by the resource-list click right before getResDetail, which sends both as request
     * parameters.
     */
    private String mWoDeZiYuanId;

    private String mYongHuId;
    /**
     * First entry from the voucher response; showVoucherDialog reads its title, summary, icon and
     * claim link.
     */
    public ShareVoucherBean.VoucherBean voucherBean;

    /**
     * Session id from the launching intent and the only parameter of the detail request.
     */
    String keCiId;
    List<KeCiDetailBean.LaoShiListEntity> laoShiListEntityList;
    /**
     * Hour extra from the intent, joined with nianyueri to form the live-scene screen's time
     * value.
     */
    private String hour;
    /**
     * Session date from the detail response, read when the live-scene entry is tapped.
     */
    private String nianyueri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecidetail_direct);
        // Binding follows setContentView so the ids resolve; it also attaches onClick to the four
        // clickable views.
        ButterKnife.bind(this);
        showView("课次详情", View.VISIBLE, View.GONE, View.GONE);
        keCiId = getIntent().getStringExtra("keCiId");
        kuangKeYuanYin = getIntent().getStringExtra("kuangKeYuanYin");
        qingJiaShiYou = getIntent().getStringExtra("qingJiaShiYou");
        hour = getIntent().getStringExtra("hour");
        ll_dizhi.setVisibility(View.GONE);
        // Both texts empty hides the reason row; otherwise the truancy reason wins, e.g. both set
        // shows kuangKeYuanYin and ignores qingJiaShiYou.
        if (TextUtils.isEmpty(kuangKeYuanYin) && TextUtils.isEmpty(qingJiaShiYou)) {
            ll_qingjia_liyou.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(kuangKeYuanYin)) {
                tv_qingjia_liyou.setText(kuangKeYuanYin);
            } else {
                tv_qingjia_liyou.setText(qingJiaShiYou);
            }
        }
        //listView回放
        mAdapter_hf = new KeCiHuiFangAdapter(mContext, R.layout.item_relook);
        // The replay adapter starts empty and is filled by getDataForNet once replays exist.
        mLv_relook.setAdapter(mAdapter_hf);
        mLv_relook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Title is the class name plus the 1-based position, e.g. the first item gives the
                // class name followed by 1; both lists come from the loaded detail.
                relook(mKeCiDetailBean.getHuiFangList().get(position).getLuBoUrl(), mKeCiDetailBean.getList().get(0).getBanJiMingCheng() + (position + 1));
            }
        });

        mKeCiZiYuanAdapter = new KeCiZiYuanAdapter(mContext);
        mKcxyZiyuanList.setAdapter(mKeCiZiYuanAdapter);

        //点击课程资源列表 调用推送接口
        mKcxyZiyuanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The user cannot cancel this dialog; only getResDetail's callbacks dismiss it.
                showProgressDialogNoCancel();
                // The item comes from the adapter, which holds the xueXiZiLiaoList set by
                // getDataForNet.
                KeCiDetailBean.XueXiZiLiaoListBean mXueXiZiLiaoListBean = (KeCiDetailBean.XueXiZiLiaoListBean) parent.getAdapter().getItem(position);
                mWoDeZiYuanId = mXueXiZiLiaoListBean.getWoDeZiYuanId();
                mYongHuId = DemoApplication.getInstance().getUser_2().getYongHuId();

                getResDetail();
            }
        });
        // Loads last, after both adapters exist, because the response hands its lists to them.
        getDataForNet();
    }

    /**
     * Opens the player with the replay URL and title as the rp_url and rp_title extras.
     */
    private void relook(String luBoUrl, String biaoTi) {
        Intent playIntent = new Intent(this, PlayerActivity.class);
        playIntent.putExtra("rp_url", luBoUrl);
        playIntent.putExtra("rp_title", biaoTi);
        startActivity(playIntent);

    }

    /**
     * 获取资源详情
     */
    private void getResDetail() {

        LogUtils.d("获取推送状态: " + CommLinUtils.URL_TUISONGDETAIL
                + "?woDeZiYuanId=" + mWoDeZiYuanId
                + "&yongHuId=" + DemoApplication.getInstance().getUser_2().getYongHuId()
                + "?erpDaKeBiaoKeCiUuid=" + mKeCiDetailBean.getList().get(0).getKeCiId()
                + "?laoShiRuankoId=" + mKeCiDetailBean.getList().get(0).getLaoShiId()
        );
        // Sends the chosen resource id, the user id, and the session and teacher ids of the first
        // detail entry as GET parameters.
        OkHttpUtils.get().url(CommLinUtils.URL_TUISONGDETAIL)
                .addParams("woDeZiYuanId", mWoDeZiYuanId)
                .addParams("yongHuId", mYongHuId)
                .addParams("erpDaKeBiaoKeCiUuid", mKeCiDetailBean.getList().get(0).getKeCiId())
                .addParams("laoShiRuankoId", mKeCiDetailBean.getList().get(0).getLaoShiId())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error closes the dialog and shows a network-error toast; nothing is
                // opened.
                dismissProgressDialog();
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // The same body is parsed twice, with Gson for type and title and with fastjson
                // for the object passed on; both use element 0, so an empty list throws.
                ResDetailBean bean = GsonUtils.json2Bean(response, ResDetailBean.class);

                MarketResDetailInfo marketResDetailInfo = JSON.parseObject(response, MarketResDetailInfo.class);
                MarketList marketList = marketResDetailInfo.getList().get(0);

                Intent intent = new Intent(mContext, MyResourceDetails_New.class);
                intent.putExtra("yongHuId", mYongHuId);
                // The numeric type is turned into text for the type extra.
                intent.putExtra("type", "" + bean.list.get(0).leiXing + "");
                // The fastjson object is patched with the resource id and the Gson-parsed type and
                // title before it goes out as the myResces extra.
                marketList.setWoDeZiYuanId(mWoDeZiYuanId);
                marketList.setZiYuanLeiXing(bean.list.get(0).leiXing);
                marketList.setZiYuanBiaoTi(bean.list.get(0).biaoTi);

                intent.putExtra("myResces", marketList);
                startActivity(intent);


            }
        });
    }


    @Override
    protected void setStatusBar() {
        // Overrides the base hook so the title bar fits the system windows.
        line_title.setFitsSystemWindows(true);
    }

    /**
     * All branches read bean, and the evaluation branches mKeCiDetailBean, so they assume
     * getDataForNet has succeeded.
     */
    @OnClick({R.id.btn_pingjia, R.id.ll_dizhi, R.id.tv_order_num, R.id.ll_laoshi_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dizhi:
                // With a classroom id the row opens the classroom page; otherwise it falls back to
                // the map, subject to the guards below.
                if (!TextUtils.isEmpty(bean.getKeTangId())) {
                    //课次详情-跳转-课堂详情
                    mIntent = new Intent(mContext, KeTangZhuYeActivity.class);
                    mIntent.putExtra("keTangId", bean.getKeTangId());
                    mIntent.putExtra("touXiangUrl", bean.getTouXiangUrl());
                    mIntent.putExtra("type", 1);
                    startActivity(mIntent);
                } else {
                    //没有经纬度数据则不能跳转
                    if (bean.getJingDu() == -1 || bean.getWeiDu() == -1) {
                        return;
                    }
                    if (bean.getShouKeLeiXing() == 3) {
                        return;
                    }
                    //课次详情-跳转到地图
                    mIntent = new Intent(mContext, BaiduMapActivity.class);
                    // Latitude comes from weiDu and longitude from jingDu.
                    mIntent.putExtra("latitude", bean.getWeiDu());
                    mIntent.putExtra("longitude", bean.getJingDu());
                    mIntent.putExtra("gone", "gone");
                    startActivity(mIntent);
                }
                break;
            case R.id.btn_pingjia:
                //按钮是调用确认出勤还是在线评价，需要判断课次状态
                if (bean.getDingDanLaiYuan() == 0) {
                    //订单1.0
                    if ("1".equals(bean.getShangKeBiaoZhi())) {
                        // "0" opens the first evaluation with VOUCHER_DATA, "1" the follow-up with
                        // REFRESH_DATA, and "2" the read-only view with no result; other values do
                        // nothing.
                        if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                            mIntent = new Intent(mContext, KeChengPingJiaActivity.class);
                            mIntent.putExtra("dingDanId", bean.getDingDanId());
                            mIntent.putExtra("keCiId", bean.getKeCiId());
                            // A missing classroom id is sent as an empty string, so the receiving
                            // screen never gets null here.
                            mIntent.putExtra("keTangId", TextUtils.isEmpty(bean.getKeTangId()) ? "" : bean.getKeTangId());
                            startActivityForResult(mIntent, VOUCHER_DATA);
                        } else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                            mIntent = new Intent(mContext, ZhuiPingKeCiActivity.class);
                            mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
                            mIntent.putExtra("laoShiId", bean.getLaoShiId());
                            // Classroom ids are only added when the session belongs to a
                            // classroom.
                            if (!TextUtils.isEmpty(bean.getKeTangId())) {
                                mIntent.putExtra("pingJiaKeTangId", mKeCiDetailBean.getPingJiaKeTangId());
                                mIntent.putExtra("keTangId", bean.getKeTangId());
                            }
                            startActivityForResult(mIntent, REFRESH_DATA);
                        } else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                            mIntent = new Intent(mContext, KeCiPingJiaDetailActivity.class);
                            mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
                            mIntent.putExtra("pingJiaKeTangId", TextUtils.isEmpty(mKeCiDetailBean.getPingJiaKeTangId()) ? "" : mKeCiDetailBean.getPingJiaKeTangId());
                            mIntent.putExtra("laoShiId", bean.getLaoShiId());
                            mIntent.putExtra("keTangId", TextUtils.isEmpty(bean.getKeTangId()) ? "" : bean.getKeTangId());
                            startActivity(mIntent);
                        }
                    }

                } else {
                    //订单2.0
                    if (bean.getKeCiZhuangTai() == 1) {
                        queRenChuQing();
                    } else if (bean.getKeCiZhuangTai() == 4 || bean.getKeCiZhuangTai() == 7) {
                        //跳转到评价界面，是否有回复标志
                        if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                            mIntent = new Intent(mContext, KeChengPingJiaActivity.class);
                            mIntent.putExtra("dingDanId", bean.getDingDanId());
                            mIntent.putExtra("keCiId", bean.getKeCiId());
                            mIntent.putExtra("keTangId", TextUtils.isEmpty(bean.getKeTangId()) ? "" : bean.getKeTangId());
                            startActivityForResult(mIntent, VOUCHER_DATA);
                        } else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                            mIntent = new Intent(mContext, ZhuiPingKeCiActivity.class);
                            mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
                            mIntent.putExtra("laoShiId", bean.getLaoShiId());
                            if (!TextUtils.isEmpty(bean.getKeTangId())) {
                                mIntent.putExtra("pingJiaKeTangId", mKeCiDetailBean.getPingJiaKeTangId());
                                mIntent.putExtra("keTangId", bean.getKeTangId());
                            }
                            startActivityForResult(mIntent, REFRESH_DATA);
                        } else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                            mIntent = new Intent(mContext, KeCiPingJiaDetailActivity.class);
                            mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
                            mIntent.putExtra("pingJiaKeTangId", TextUtils.isEmpty(mKeCiDetailBean.getPingJiaKeTangId()) ? "" : mKeCiDetailBean.getPingJiaKeTangId());
                            mIntent.putExtra("laoShiId", bean.getLaoShiId());
                            mIntent.putExtra("keTangId", TextUtils.isEmpty(bean.getKeTangId()) ? "" : bean.getKeTangId());
                            startActivity(mIntent);
                        }
                    } else {
                        btnPingjia.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.ll_laoshi_list:
                Intent intent = new Intent(mContext, LaoShiXinXiActivity.class);
                Bundle bundle = new Bundle();
                // Hands the teacher list stored by getDataForNet to the teacher-info screen as a
                // serializable extra.
                bundle.putSerializable("laoShiListEntityList", (Serializable) laoShiListEntityList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_order_num:
                Intent in_DDDetailAty1 = new Intent(mContext, DdXiangQingActivity.class);
                // The order detail screen is keyed only by the session's order id.
                in_DDDetailAty1.putExtra("dingDanId", bean.getDingDanId());
                startActivity(in_DDDetailAty1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts, so a cancelled evaluation triggers neither a reload nor a voucher
        // request.
        if (resultCode == RESULT_OK) {
            if (requestCode == REFRESH_DATA) {
                getDataForNet();
            } else if (requestCode == VOUCHER_DATA) {
                // The reload updates the button label, e.g. "0" becoming "1" after a first
                // evaluation, and the voucher request may then open its dialog.
                getDataForNet();
                getVoucherData();
            }
        }
    }

    /**
     * 确认出勤接口
     */
    private void queRenChuQing() {
        // Posts the user, order and session ids; ids carries just this one session id.
        RequestParams params = new RequestParams();

        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("dingDanId", bean.getDingDanId());
        params.put("ids", bean.getKeCiId());

        LogUtils.i("家长确认出勤>>>  " + CommLinUtils.URL_JIAZHANGQUERENCHUQIN + "?" + params
                .toString());
        // 家长的提交数据
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGQUERENCHUQIN,
                params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // Code "1" is success: the server message is shown, an EventBusBean with 5 and
                    // "day_refresh" is posted for other subscribers, and the screen closes; any
                    // other code only shows the message.
                    if ("1".equals(code)) {
                        showToast(message);
                        EventBus.getDefault().post(new EventBusBean(5, "day_refresh"));
                        finish();
                    } else {
                        showToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                // A failed post only closes the dialog, with no message.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Picks one avatar row by list size and fills it from the front; this method only makes rows
     * visible.
     */
    private void setTouXiangList(List<KeCiDetailBean.LaoShiListEntity> laoShiListEntities) {
        // More than three entries use the four-slot row with entries 0 to 3, so a list of 5 drops
        // the fifth; exactly 3, 2 or 1 use their own rows, and an empty list shows none.
        if (laoShiListEntities.size() > 3) {
            llIv04.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(0).getTouXiangUrl(),
                    listFour01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(1).getTouXiangUrl(),
                    listFour02, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(2).getTouXiangUrl(),
                    listFour03, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(3).getTouXiangUrl(),
                    listFour04, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        } else if (laoShiListEntities.size() == 3) {
            llIv03.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(0).getTouXiangUrl(),
                    ivThree01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(1).getTouXiangUrl(),
                    ivThree02, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(2).getTouXiangUrl(),
                    ivThree03, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        } else if (laoShiListEntities.size() == 2) {
            llIv02.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(0).getTouXiangUrl(),
                    ivTwo01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(1).getTouXiangUrl(),
                    ivTwo02, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        } else if (laoShiListEntities.size() == 1) {
            llIv01.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(laoShiListEntities.get(0).getTouXiangUrl(),
                    ivOne01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        }
    }

    /**
     * Used for class type 3: finds the first entry whose banZhuRenBiaoZhi is 0, shows its avatar
     * in the first four-row slot and returns its name, e.g. flags 1, 0 (Z), 0 give Z. With no such
     * entry it returns the fallback text.
     */
    private String setTouXiangList_Yk(List<KeCiDetailBean.LaoShiListEntity> laoShiListEntities) {
        String nameStr = "没有助教信息";
        for (KeCiDetailBean.LaoShiListEntity laoShiData : laoShiListEntities) {
            int banZhuRenBiaoZhi = laoShiData.getBanZhuRenBiaoZhi();
            if (banZhuRenBiaoZhi == 0) {
                //0代表助教  1代表班主任
                ImageLoader.getInstance().displayImage(laoShiData.getTouXiangUrl(),
                        listFour01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                nameStr = laoShiData.getZhenShiXingMing();
                // Stops at the first match, so later assistants are neither shown nor named.
                break;
            }
        }
        return nameStr;
    }

    /**
     * 初始化数据
     */
    private void getDataForNet() {
        // The session id is the only parameter, and the progress dialog stays until onOk or onFail
        // closes it.
        RequestParams params = new RequestParams();
        params.put("keCiId", keCiId);
        showProgressDialog();

        LogUtils.i("获取家长课次详情>>>  " + CommLinUtils.URL_HUOQUJIAZHANGKECIXIANGQING_V2 + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUJIAZHANGKECIXIANGQING_V2, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                LogUtils.e("课次详情JSON--" + json);
                // Code "1" marks success, and bean is then list element 0, so a success response
                // must carry at least one entry.
                mKeCiDetailBean = GsonUtils.json2Bean(json, KeCiDetailBean.class);
                if ("1".equals(mKeCiDetailBean.getCode())) {
                    //课次状态
                    bean = mKeCiDetailBean.getList().get(0);
                    // Kept for the teacher-list click, which forwards it unchanged.
                    laoShiListEntityList = mKeCiDetailBean.getLaoShiList();
                    // Hidden for order source 0 and class type 4. Otherwise, when shangKeBiaoZhi
                    // is "1", statuses 0 to 9 get labels (4 and 7 read alike, as do 3 and 8, and 2
                    // and 9) and other statuses keep the previous text; without that flag only
                    // status 6 is shown.
                    if (bean.getDingDanLaiYuan() == 0 || bean.getPinKeLeiXing() == 4) {
                        //订单1.0状态  托管班不显示状态
                        kechengState.setVisibility(View.GONE);
                    } else if ("1".equals(bean.getShangKeBiaoZhi())) {
                        kechengState.setVisibility(View.VISIBLE);
                        if (bean.getKeCiZhuangTai() == 0) {
                            kechengState.setText("课次状态: 待老师确认");
                        } else if (bean.getKeCiZhuangTai() == 1) {
                            kechengState.setText("课次状态: 待确认");
                        } else if (bean.getKeCiZhuangTai() == 2) {
                            kechengState.setText("课次状态: 请假");
                        } else if (bean.getKeCiZhuangTai() == 3) {
                            kechengState.setText("课次状态: 旷课");
                        } else if (bean.getKeCiZhuangTai() == 4) {
                            kechengState.setText("课次状态: 已出勤");
                        } else if (bean.getKeCiZhuangTai() == 5) {
                            kechengState.setText("课次状态: 待调课");
                        } else if (bean.getKeCiZhuangTai() == 6) {
                            kechengState.setText("课次状态: 已调课");
                        } else if (bean.getKeCiZhuangTai() == 7) {
                            kechengState.setText("课次状态: 已出勤");
                        } else if (bean.getKeCiZhuangTai() == 8) {
                            kechengState.setText("课次状态: 旷课");
                        } else if (bean.getKeCiZhuangTai() == 9) {
                            kechengState.setText("课次状态: 请假");
                        }
                    } else if (bean.getKeCiZhuangTai() == 6) {
                        kechengState.setVisibility(View.VISIBLE);
                        kechengState.setText("课次状态:已调课");
                    } else {
                        kechengState.setVisibility(View.GONE);
                    }
                    //老师姓名
                    String teacherName = "";
                    //老师头像
                    if (laoShiListEntityList != null && laoShiListEntityList.size() > 0) {
                        if (bean.getPinKeLeiXing() == 3) {
                            //影课 - 取助教信息
                            teacherName = setTouXiangList_Yk(laoShiListEntityList);
                        } else {
                            setTouXiangList(laoShiListEntityList);
                            for (int i = 0; i < laoShiListEntityList.size(); i++) {
                                if (i == 0) {
                                    teacherName = laoShiListEntityList.get(i).getZhenShiXingMing();
                                } else {
                                    teacherName += "、" + laoShiListEntityList.get(i).getZhenShiXingMing();
                                }
                            }
                        }
                    }
                    tvTeacherName.setText(teacherName);//上课老师 老师不一定只有一个哦
                    // The order number label is also the clickable view that opens the order
                    // details.
                    tvOrderNum.setText("订单编号:" + bean.getDingDanBianHao());
                    tvHaizi.setText(bean.getHaiZiXingMing());

                    // Types 0 to 4 set the class-type label; type 3 also retitles the teacher
                    // heading and type 4 opens the live-scene entry, while other values change
                    // neither.
                    switch (bean.getPinKeLeiXing()) {
                        case 0:
                            tvClassType.setText("一对一");
                            break;
                        case 1:
                            tvClassType.setText("小组课");
                            break;
                        case 2:
                            tvClassType.setText("多科强化班");
                            break;
                        case 3:
                            tvClassType.setText("影课");
                            mTvTeacher.setText("助教信息");
                            break;
                        case 4:
                            tvClassType.setText("托管");
                            showShijing();//托管班课时 显示实景入口
                            break;
                    }

                    // Business type 2 shows a fixed all-subjects text and type 3 the course name
                    // when present; anything else joins stage, grade and subject looked up from
                    // the numeric codes.
                    if (bean.getYeWuLeiXing() == 2) {
                        //2全科
                        tvSubject.setText("全科");
                    } else if (bean.getYeWuLeiXing() == 3 && bean.getPrimecourseName() != null) {
                        tvSubject.setText(bean.getPrimecourseName());
                    } else {
                        tvSubject.setText(NianJiXueKeUtil.xueDuan("" + bean.getXueDuan()) + NianJiXueKeUtil.nianJi("" + bean.getNianJi()) + NianJiXueKeUtil.xueKe("" + bean.getXueKe()));//科目
                    }
                    // Stored for the live-scene click, which runs after this response has
                    // finished.
                    nianyueri = bean.getNianYueRi();
                    // Date, weekday from xingQiJi, start time and length followed by the
                    // lesson-hour unit, separated by spaces.
                    tvTime.setText(bean.getNianYueRi() + " " + StringLinUtils.toWeek("" + bean.getXingQiJi()) + " " + bean.getShiJian() + " " + bean.getShiJianChangDu() + "课时");//时间

                    //订单1.0 的地点加下划线
                    if (bean.getShouKeLeiXing() != 3) {
                        // setFlags replaces every paint flag with the underline flag, which drops
                        // anti-aliasing, so the next call restores it.
                        if (bean.getDingDanLaiYuan() == 0) {
                            tvAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            tvAddress.getPaint().setAntiAlias(true);
                        }
                    }
                    // Without place text both the icon and the text are hidden, though the row
                    // itself stays.
                    if (!TextUtils.isEmpty(bean.getDiDian())) {
                        tvAddress.setText(bean.getDiDian());//地点
                    } else {
                        imgLoc.setVisibility(View.GONE);
                        tvAddress.setVisibility(View.GONE);
                    }
                    //根据直播状态来判断是否能评价
                    String zhiBoZhuangTai = bean.getZhiBoZhuangTai();

                    // Only "0" means no live stream; any other value, null included, takes the
                    // live branch and turns the button into the class entry.
                    if ("0".equals(zhiBoZhuangTai)) {
                        mTv_state.setText("目前尚无直播");
                        // Order source 0 shows the button only for shangKeBiaoZhi "1", labelled by
                        // huiFuBiaoZhi; an unknown huiFuBiaoZhi hides it.
                        if (bean.getDingDanLaiYuan() == 0) {
                            if ("1".equals(bean.getShangKeBiaoZhi())) {
                                btnPingjia.setVisibility(View.VISIBLE);
                                if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                                    btnPingjia.setText("评价");
                                } else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                                    btnPingjia.setText("追加评价");
                                } else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                                    btnPingjia.setText("查看评价");
                                } else {
                                    btnPingjia.setVisibility(View.GONE);
                                }
                            } else {
                                btnPingjia.setVisibility(View.GONE);
                            }
                        } else {
                            //订单2.0
                            if (bean.getKeCiZhuangTai() == 1) {
                                btnPingjia.setVisibility(View.VISIBLE);
                                btnPingjia.setText("确认出勤");
                            } else if (bean.getKeCiZhuangTai() == 4 || bean.getKeCiZhuangTai() == 7) {
                                btnPingjia.setVisibility(View.VISIBLE);
                                //是否有回复状态 0--评价   1--追加评价   2--查看评价
                                if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                                    btnPingjia.setText("评价");
                                } else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                                    btnPingjia.setText("追加评价");
                                } else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
                                    btnPingjia.setText("查看评价");
                                } else {
                                    btnPingjia.setVisibility(View.GONE);
                                }

                            } else {
                                btnPingjia.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mTv_state.setText("正在直播中");
                        btnPingjia.setVisibility(View.VISIBLE);
                        btnPingjia.setText("进入听课");
                        // Replaces the debouncing listener from binding, so later taps go to
                        // goToDirect and no longer reach onClick.
                        btnPingjia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToDirect();
                            }
                        });

                    }
                    // Empty resource or replay lists hide their sections; otherwise the adapters
                    // receive the new data.
                    if (mKeCiDetailBean.getXueXiZiLiaoList().size() == 0) {
                        mKcxqZiyuanLayout.setVisibility(View.GONE);
                    } else {
                        mKcxqZiyuanLayout.setVisibility(View.VISIBLE);
                        mKeCiZiYuanAdapter.setList(mKeCiDetailBean.getXueXiZiLiaoList());
                    }
                    if (mKeCiDetailBean.getHuiFangList().size() == 0) {
                        mLl_reLook.setVisibility(View.GONE);
                    } else {
                        mLl_reLook.setVisibility(View.VISIBLE);
                        // The replay adapter receives the class name before its items.
                        mAdapter_hf.setBanJiMingCheng(bean.getBanJiMingCheng());
                        mAdapter_hf.setDatas(mKeCiDetailBean.getHuiFangList());
                    }

                    //上课方式

                    if (mKeCiDetailBean.getList() != null && mKeCiDetailBean.getList().size() > 0) {
                        // The teaching-mode label is set only when the list has an entry.
                        mtv_method.setText(mKeCiDetailBean.getList().get(0).getShouKeLeiXingStr());
                    }
                } else {
                    // A failed code only shows the server message; earlier labels stay, though
                    // mKeCiDetailBean now holds the failed response.
                    showToast(mKeCiDetailBean.getMessage());
                }

                // Runs on both outcomes of a parsed response, closing the dialog opened at the
                // start of the request.
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                // A failed request only closes the dialog, leaving earlier data and labels as they
                // were.
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    /**
     * 进入直播间
     */
    private void goToDirect() {
        // Builds the live-list entry the room flow expects from the current session: room uuid,
        // teacher id and name, course and class names.
        ZhiBoTangBean.JiaZhangKeBiaoListBean entity = new ZhiBoTangBean.JiaZhangKeBiaoListBean();
        // The room uuid comes from getErpDaKeBiaoUuid, not from the session id used elsewhere.
        entity.erpDaKeBiaoKeCiUuid = bean.getErpDaKeBiaoUuid();
        entity.laoShiRuanKoId = bean.getLaoShiRuanKoId();
        entity.laoShiXingMing = bean.getZhenShiXingMing();
        entity.keChengMingCheng = bean.getKeChengMingCheng();
        entity.banJiMingCheng = bean.getBanJiMingCheng();
        goToLiveRoom(entity);
    }

    /**
     * 获取房间信息
     *
     * @param bean
     */
    private void goToLiveRoom(final ZhiBoTangBean.JiaZhangKeBiaoListBean bean) {
        showProgressDialog();
        LogUtils.d("获取房间信息： " + CommLinUtils.LIVEROOM_URL + "?" +
                "jiaZhangRuankoId=" + application.parentInfo.ruankoUserId + "&" +
                "erpDaKeBiaoKeCiUuid=" + bean.erpDaKeBiaoKeCiUuid + "&" +
                "laoShiRuankoId=" + bean.laoShiRuanKoId
        );
        // Parent, session uuid and teacher id are sent as GET parameters, with the teacher id
        // turned into text.
        OkHttpUtils.get().url(CommLinUtils.LIVEROOM_URL)
                .addParams("jiaZhangRuankoId", application.parentInfo.ruankoUserId)
                .addParams("erpDaKeBiaoKeCiUuid", bean.erpDaKeBiaoKeCiUuid)
                .addParams("laoShiRuankoId", "" + bean.laoShiRuanKoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("获取房间信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        LiveRoomBean liveRoomBean = GsonUtils.json2Bean(response, LiveRoomBean.class);
                        // The player opens only when code is "1", platform is "0" and live state
                        // is "1"; each other case shows its own toast.
                        if ("1".equals(liveRoomBean.code)) {
                            if ("0".equals(liveRoomBean.zhiBoPingTai)) {
                                if ("1".equals(liveRoomBean.zhiBoZhuangTai)) {
                                    Intent mIntent = new Intent(mContext, MainLiveActivity.class);
                                    // The permission flag from the room response is stored on the
                                    // entry as an Integer.
                                    bean.isHaveQuanXian = Integer.valueOf(liveRoomBean.isHaveQuanXian);
                                    mIntent.putExtra("bean", bean);
                                    mIntent.putExtra("roomId", liveRoomBean.roomId);
                                    mIntent.putExtra("liveChannelName", liveRoomBean.liveChannelName);
                                    mIntent.putExtra("rtmpPullUrl", liveRoomBean.rtmpPullUrl);
                                    startActivity(mIntent);
                                } else {
                                    showToast("直播已结束");
                                }
                            } else {
                                showToast("抱歉，目前只支持网易平台");
                            }
                        } else {
                            showToast("获取房间信息失败");
                        }
                    }
                });
    }

    /**
     * Asks for the user's share-voucher offer; failures and progress are ignored, and no dialog
     * appears for them.
     */
    private void getVoucherData() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        NetUtils.doPost(mContext, CommLinUtils.URL_huoQuFenXiangQuanHuoDongXinXi, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                ShareVoucherBean shareVoucherBean = GsonUtils.json2Bean(json, ShareVoucherBean.class);
                // Needs code "1" and a non-empty list; only the first voucher is used.
                if (shareVoucherBean.code.equals("1")
                        && shareVoucherBean.list != null
                        && shareVoucherBean.list.size() != 0) {
                    voucherBean = shareVoucherBean.list.get(0);
                    showVoucherDialog();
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

    private MyAlertDialog dialog;

    /**
     * Confirm closes the dialog and shares the title, the summary, both joined by a newline, the
     * icon URL and the claim link; cancel only closes.
     */
    private void showVoucherDialog() {
        dialog = new MyAlertDialog(mContext, new MyAlertDialog.ClickListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
                new ShareSomething(mContext).forShare(voucherBean.biaoTi, voucherBean.zhaiYao, voucherBean.biaoTi + "\n" + voucherBean.zhaiYao, voucherBean.fenXiangTuBiaoUrl, voucherBean.lingQuanUrl, true);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        // Outside touches do not dismiss the dialog, so the user must pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(voucherBean.biaoTi, voucherBean.zhaiYao, voucherBean.fenXiangTuBiaoUrl);
    }

    /**
     * 顯示实景按钮
     */
    private void showShijing() {
        // Runs from the detail response for class type 4; each reload sets a fresh listener and
        // requests the reminder state again.
        rl_shijing.setVisibility(View.VISIBLE);
        rl_shijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KeCiDetail_DirectActivity.this, ShijingActivity.class);
                intent.putExtra("classId", bean.getErpBanJiId());
                intent.putExtra("oId", bean.getoId());
                // Time is the date and hour joined by an underscore, with nianyueri read at tap
                // time, after the response has set it.
                intent.putExtra("time", nianyueri+"_"+hour);
                startActivity(intent);
            }
        });
        getShijingState();
    }

    /**
     * 获取实景消息提醒状态
     */
    private void getShijingState() {
        RequestParams params = new RequestParams();
        // The reminder request is keyed by the current session's class id.
        params.put("classId", bean.getErpBanJiId());
        LogUtils.d("获取实景消息提醒》》》》" + CommLinUtils.SHIJINGXIAOXI_URL + "?" + params.toString());
        NetUtils.doPost(this, CommLinUtils.SHIJINGXIAOXI_URL, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                ShiJingTiXingBean bean = GsonUtils.json2Bean(json, ShiJingTiXingBean.class);
                // Here code 0 is success, unlike the "1" of the other requests; a count of at
                // least 1 shows the badge, anything else hides it and logs the message. The local
                // bean shadows the field, and failures leave the badge unchanged.
                if (bean.getCode() == 0 && bean.getData().getI() >= 1) {
                    img_shijing_tx.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.d(bean.getMsg());
                    img_shijing_tx.setVisibility(View.GONE);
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

}
