/*
 * Shows the parent's personal page: it inflates and binds the layout, hides some sections once,
 * and fills the rest from server data. On every resume, and each time the fragment is shown again,
 * it posts a request for the parent's summary and writes the membership badge, points, sign-in
 * state, child name, study level and study hours into the bound views. Resume also sets the
 * display name and loads the avatar through a second request. Clicks on the bound views go through
 * one onClick switch that mostly opens other screens. The sign-in button posts a sign-in request,
 * updates the points and opens a SignInPopup whose doTask callback dismisses it and posts an
 * EventBus event.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_MyResource;
import com.talretix.onehourparents.activity.AddChildrenActivity;
import com.talretix.onehourparents.activity.ChildDegreeActivity;
import com.talretix.onehourparents.activity.FriendHoursRankActivity;
import com.talretix.onehourparents.activity.HuiYuanZhongXinActivity;
import com.talretix.onehourparents.activity.IntegralRuleActivity;
import com.talretix.onehourparents.activity.KaoLaQianBaoActivity;
import com.talretix.onehourparents.activity.MeAndChildrenActivity;
import com.talretix.onehourparents.activity.NotificationActivity;
import com.talretix.onehourparents.activity.OrderActivity;
import com.talretix.onehourparents.activity.SelectInstituctionActivity;
import com.talretix.onehourparents.activity.SettingsActivity;
import com.talretix.onehourparents.activity.WoDeDaiJinQuanActivity_N;
import com.talretix.onehourparents.activity.WoDeGuanZhuActivity;
import com.talretix.onehourparents.activity.WoDeYuYueActivity;
import com.talretix.onehourparents.bean.MeAndChildren;
import com.talretix.onehourparents.bean.MeBean;
import com.talretix.onehourparents.bean.SignInBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.popup.SignInPopup;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.EmojiTextView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the popup's click listener so SignInPopup can call doTask back on this fragment.
 */
public class MeFragment extends BaseFragment implements SignInPopup.IClickListener {


    @BindView(R.id.iv_wode_beijing)
    ImageView mIvWodeBeijing;
    @BindView(R.id.img_system_setup)
    ImageView mImgSystemSetup;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @BindView(R.id.ll_me_top_toolbar)
    LinearLayout mLlMeTopToolbar;
    @BindView(R.id.iv_jiazhang_touxiang)
    CircleImageView mIvJiazhangTouxiang;
    @BindView(R.id.tv_mingcheng)
    EmojiTextView mTvMingcheng;
    @BindView(R.id.iv_huiyuan_dengji)
    ImageView mIvHuiyuanDengji;
    @BindView(R.id.ll_jiazhang_xinxi)
    LinearLayout mLlJiazhangXinxi;
    @BindView(R.id.img_qiandao)
    ImageButton mImgQiandao;
    @BindView(R.id.tv_me_integral)
    TextView mTvMeIntegral;
    @BindView(R.id.img_integral_what)
    ImageView mImgIntegralWhat;
    @BindView(R.id.ll_me_integral)
    LinearLayout mLlMeIntegral;
    @BindView(R.id.tv_me_child_name)
    TextView mTvMeChildName;
    @BindView(R.id.ll_me_child_study)
    LinearLayout mLlMeChildStudy;
    @BindView(R.id.rl_beijing)
    RelativeLayout mRlBeijing;
    @BindView(R.id.ll_wode_dingdan)
    LinearLayout mLlWodeDingdan;
    @BindView(R.id.ll_wode_yuyue)
    LinearLayout mLlWodeYuyue;
    @BindView(R.id.ll_kaola_qianbao)
    LinearLayout mLlKaolaQianbao;
    @BindView(R.id.ll_huiyuan_zhongxin)
    LinearLayout mLlHuiyuanZhongxin;
    @BindView(R.id.ll_daijinquan)
    LinearLayout mLlDaijinquan;
    @BindView(R.id.ll_wode_ziyuanquan)
    LinearLayout mLlWodeZiyuanquan;
    @BindView(R.id.ll_wode_guanzhu)
    LinearLayout mLlWodeGuanzhu;
    @BindView(R.id.ll_wode_ketang)
    LinearLayout mLlWodeKetang;
    @BindView(R.id.ll_child_ketang_study)
    LinearLayout mLlChildKetangStudy;
    @BindView(R.id.ll_me_child_degree)
    LinearLayout mLlMeChildDegree;
    @BindView(R.id.tv_me_new_ziyuanxuexi)
    TextView mTvMeNewZiyuanxuexi;
    @BindView(R.id.tv_me_new_ketangxuexi)
    TextView mTvMeNewKetangxuexi;
    @BindView(R.id.img_me_child_degree)
    ImageView mImgMeChildDegree;
    @BindView(R.id.ll_add_child)
    LinearLayout mLlAddChild;
    @BindView(R.id.ll_tousu_jianyi)
    LinearLayout ll_tousu_jianyi;
    @BindView(R.id.ll_wode_ketang_view)
    View mLlWodeKetangView;
    @BindView(R.id.ll_tousu_jianyi_view)
    View mLlTousuJianyiView;
    @BindView(R.id.ll_me_child)
    LinearLayout mLlMeChild;
    @BindView(R.id.me_layout)
    RelativeLayout mMeLayout;
    /**
     * Reused and overwritten by goDingdan; onClick builds its own local intents.
     */
    Intent intent;
    //签到popu
    private SignInPopup mSignInPopup;
    //孩子姓名 孩子id
    private String mHaiZiId;
    /**
     * mHaiZiXingMing and mHaiZiId are set only by getDataForNet and are passed on by the
     * child-degree click. Both are null until the first response arrives.
     */
    private String mHaiZiXingMing;
    /**
     * Holds the latest parsed avatar response from getTouXiangUrl.
     */
    private MeAndChildren mMeAndChildren;
    /**
     * Seven badge drawables. Indexes 0 to 5 are reached as level minus one for levels 1 to 6, and
     * index 6 is used when the level equals the level count. Example: level 3 maps to imgs[2],
     * icon_v3.
     */
    int imgs[] = {R.drawable.icon_v1, R.drawable.icon_v2, R.drawable.icon_v3, R.drawable.icon_v4,
            R.drawable.icon_v5, R.drawable.icon_v6, R.drawable.icon_v6platinum};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.me_fragment, container, false);
        // Must run before initView, which reads bound fields that would still be null without it.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }
    /**
     * Shows the unread count on the message badge and caps it at two characters. Example: 12 shows
     * "9+", 3 shows "3", and 0 or a negative count hides the badge while keeping its space. The
     * null check skips the update when the views are not bound.
     */
    public void setMsgStateImg(int UnreadMsgCount ) {
        if (mUnreadMsgNumber!=null){
            if (UnreadMsgCount > 0) {
                mUnreadMsgNumber.setVisibility(View.VISIBLE);
                if (UnreadMsgCount > 9) {
                    mUnreadMsgNumber.setText("9+");
                } else {
                    mUnreadMsgNumber.setText(String.valueOf(UnreadMsgCount));
                }
            } else {
                mUnreadMsgNumber.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the hidden sections and unread label first, then starts the async summary request
        // that fills the rest.
        refreshMyUi();
        getDataForNet();
        String niCheng;
        // The real name is shown when present; otherwise the nickname is used.
        if (TextUtils.isEmpty(application.landUser.zhenShiXingMin)) {
            niCheng = application.landUser.niCheng;
        } else {
            niCheng = application.landUser.zhenShiXingMin;
        }

        // SmileUtils turns emoji codes in the name into image spans, and BufferType.SPANNABLE
        // keeps those spans in the TextView.
        Spannable span = SmileUtils.getSmiledText(mContext, niCheng);
        mTvMingcheng.setText(span, TextView.BufferType.SPANNABLE);
        getUTF8Str(niCheng);

        // The avatar is only reloaded here, not in onHiddenChanged, so showing a hidden fragment
        // does not refresh it.
        getTouXiangUrl();
    }

    /**
     * 切换到我的页面时刷新数据
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A show or hide through a fragment transaction does not call onResume, so this repeats
        // the summary refresh when the page becomes visible.
        if(!hidden) {
            refreshMyUi();
            getDataForNet();

        }
    }

    /**
     * 设置一次就行
     */
    private void initView() {
        // These five views are hidden once here, and nothing else in this class makes them visible
        // again.
        mImgQiandao.setVisibility(View.GONE);
        mLlWodeKetang.setVisibility(View.GONE);
        mLlWodeKetangView.setVisibility(View.GONE);
        mLlMeIntegral.setVisibility(View.GONE);
        mLlMeChild.setVisibility(View.GONE);

        // Moves the toolbar down by the status bar height. Changing the params object in place is
        // enough because this runs before the first layout pass.
        if (Build.VERSION.SDK_INT >= 19) {
            //安卓4.4以上才有效
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) mLlMeTopToolbar.getLayoutParams();
            params.setMargins(0,StatusBarUtils.statusBarHeight(mContext),0,0);

        }

        // With no logged-in user the name is left blank instead of reading fields from null.
        if(application.landUser!=null){
            String niCheng;
            if (TextUtils.isEmpty(application.landUser.zhenShiXingMin)) {
                niCheng=application.landUser.niCheng;
            } else {
                niCheng = application.landUser.zhenShiXingMin;
            }
            getUTF8Str(niCheng);
            Spannable span = SmileUtils.getSmiledText(mContext, niCheng);
            mTvMingcheng.setText(span, TextView.BufferType.SPANNABLE);
        }else{
            mTvMingcheng.setText("");
        }

    }

    /**
     * Logs the input, its GBK URL-encoded form and the UTF-8 URL-decoding of the original input.
     * Decoding turns each '+' into a space. Returns the decoded text, or null when a charset is
     * unsupported or the input is not valid URL-encoded text.
     */
    private String getUTF8Str(String stri) {
        String StrGB2312;
        String StrUTF8;
        StrGB2312 = stri;
        LogUtils.d("str real" + StrGB2312);


        try {
            // The GBK-encoded form is only logged; it does not feed the decode below.
            StrGB2312 = URLEncoder.encode(StrGB2312, "GBK");
            LogUtils.d("str encode" + StrGB2312);

            // Decoding works on the original input. Example: "a%zz" is not valid percent-encoding,
            // so the IllegalArgumentException path returns null.
            StrUTF8 = URLDecoder.decode(stri, "UTF-8");
            LogUtils.d("str decode" + StrUTF8);

            return StrUTF8;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // The parent id is always sent. jiGouId is added only when a non-empty value is stored in
        // shared preferences.
        params.put("jiaZhangId", application.landUser.getYongHuId());
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext,"jiGouId",""))){
            params.put("jiGouId",SharedPreferencesUtils.getString(mContext,"jiGouId",""));

        }
        LogUtils.i("URL_HUOQUJIAZHANGYONGHUWO>> "+ CommLinUtils.URL_HUOQUJIAZHANGYONGHUWO+params.toString());

        // onFail and onProgress are empty, so a failed request leaves whatever the views showed
        // before.
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUJIAZHANGYONGHUWO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                // Any exception while parsing or filling the views, such as an empty list at
                // get(0), ends in the generic network toast.
                try {
                    MeBean meBean = GsonUtils.json2Bean(json, MeBean.class);
                    // This endpoint reports success as code "1"; any other code shows the server's
                    // message.
                    if ("1".equals(meBean.code)) {
                        MeBean.ListBean userMsg = meBean.list.get(0);

                        if (userMsg != null) {
                            // Badge choice: a member whose level is below both the level count and
                            // 6 gets imgs[level - 1]. A level equal to a count below 7 gets
                            // imgs[6], and anything else hides the badge. Example: level 3 of 6
                            // shows icon_v3, 6 of 6 shows imgs[6], and 6 of 7 hides it.
                            if (userMsg.huiYuanBiaoZhi == 1) {//会员标志
                                mIvHuiyuanDengji.setVisibility(View.VISIBLE);
                                if (userMsg.huiYuanDengJi < userMsg.huiYuanDengJiShu && userMsg.huiYuanDengJi<6) {
                                    mIvHuiyuanDengji.setBackgroundResource(imgs[(userMsg.huiYuanDengJi - 1)]);///显示会员等级
                                } else if(userMsg.huiYuanDengJi == userMsg.huiYuanDengJiShu && userMsg.huiYuanDengJiShu < 7){
                                  mIvHuiyuanDengji.setBackgroundResource(imgs[6]);///显示会员等级
                                }else {
                                    mIvHuiyuanDengji.setVisibility(View.GONE);
                                }
                            }else {
                                mIvHuiyuanDengji.setVisibility(View.GONE);
                            }

                            double jifenNew = userMsg.jiFenNew;
                            //四舍五入一位小数
                            BigDecimal bigDecimal = BigDecimal.valueOf(jifenNew);
                            // BigDecimal.valueOf uses the double's decimal string, so 12.35 rounds
                            // half up to 12.4 and 12.34 to 12.3.
                            BigDecimal valueBegin1 = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);

                            mTvMeIntegral.setText(valueBegin1.toString() + "积分");

                            int qianDao = userMsg.qianDao;
                            // Only a value of 0 leaves the sign-in button enabled; any other value
                            // disables it.
                            if (qianDao == 0) {
                                mImgQiandao.setEnabled(true);
                            } else {
                                mImgQiandao.setEnabled(false);
                            }

                            mHaiZiXingMing=userMsg.haiZiXingMing;
                            mHaiZiId=userMsg.haiZiId;
                            // A child id switches the page to the study section; without one it
                            // shows the add-child entry instead.
                            if (!TextUtils.isEmpty(mHaiZiId) && !TextUtils.equals("", mHaiZiId)) {
                                mLlMeChildStudy.setVisibility(View.VISIBLE);
                                mLlAddChild.setVisibility(View.GONE);
                            } else {
                                mLlMeChildStudy.setVisibility(View.GONE);
                                mLlAddChild.setVisibility(View.VISIBLE);
                            }

                            // Clamps the level to 0..3 so exactly one of the four icons below is
                            // chosen. Example: 5 becomes 3 and -1 becomes 0.
                            if (userMsg.xueWei < 0) {
                                userMsg.xueWei = 0;
                            }
                            if (userMsg.xueWei > 3) {
                                userMsg.xueWei = 3;
                            }
                            int xueWei= userMsg.xueWei;
                            if (xueWei == 0) {
                                mImgMeChildDegree.setImageResource(R.drawable.icon_learn_people);
                            } else if (xueWei == 1) {
                                mImgMeChildDegree.setImageResource(R.drawable.icon_learn_tyrants);
                            } else if (xueWei == 2) {
                                mImgMeChildDegree.setImageResource(R.drawable.icon_learn_holy);
                            } else if (xueWei == 3) {
                                mImgMeChildDegree.setImageResource(R.drawable.icon_learn_gods);
                            }
                            String haiZiName = userMsg.haiZiXingMing;
                            int ziyuanxuexi = userMsg.ziYuanXueXi;
                            int ketangxuexi = userMsg.xianXiaKeShi;
                            // An empty name leaves the previous text in place instead of clearing
                            // it.
                            if (!TextUtils.isEmpty(haiZiName) && !TextUtils.equals("", haiZiName)) {
                                mTvMeChildName.setText(haiZiName);
                            }
                            // Integer division drops the remainder. Example: 150 shows "2小时" and
                            // 59 shows "0小时".
                            mTvMeNewZiyuanxuexi.setText(ziyuanxuexi / 60 + "小时");
                            mTvMeNewKetangxuexi.setText(ketangxuexi / 60 + "小时");
                        }
                    } else {
                        showToast(meBean.message);
                    }
                } catch (Exception e) {
                    showToast("网络出错了,稍后再试");
                }
            }

            @Override
            public void onFail(String json, Throwable e) {

            }

            @Override
            public void onProgress(int total, int current) {

            }
        });
    }

    //获取头像url
    private void getTouXiangUrl() {

        // GET request keyed by the parent id. onError is empty, so on failure the avatar keeps its
        // previous image.
        OkHttpUtils.get().url(CommLinUtils.URL_HUOQUJIAZHANGJIBENXINXI)
                .addParams("jiaZhangId", application.landUser.getYongHuId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A missing list, an empty list or an empty URL falls back to the default icon.
                // Otherwise Picasso loads the URL with that icon as placeholder and error image.
                mMeAndChildren = GsonUtils.json2Bean(response, MeAndChildren.class);
                if (mMeAndChildren.list == null || mMeAndChildren.list.isEmpty()
                        || TextUtils.isEmpty(mMeAndChildren.list.get(0).touXiangUrl)) {
                    mIvJiazhangTouxiang.setImageResource(R.drawable.icon_user);
                    return;
                }
                Picasso.with(mContext).load(mMeAndChildren.list.get(0).touXiangUrl).placeholder(R.drawable.icon_user).error(R.drawable.icon_user).into(mIvJiazhangTouxiang);
            }
        });
    }

    /**
     * 刷新更新我的参数
     */
    private void refreshMyUi() {

        // Hides these two entries on every refresh, then asks the host to refresh the unread
        // label. The host context must be a MainUI or the cast throws.
        mLlWodeYuyue.setVisibility(View.GONE);

        mLlWodeGuanzhu.setVisibility(View.GONE);

        ((MainUI)mContext).updateUnreadLabel();

    }

    /**
     * Opens the order screen at the given tab index through the shared intent field.
     */
    private void goDingdan(int index) {
        intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("orderIndex", index);
        startActivity(intent);
    }


    /**
     * The id list matches the seventeen views given listeners by the view binder. Each case opens
     * one screen or starts one action for the clicked view's id.
     */
    @OnClick({R.id.ll_daijinquan, R.id.img_system_setup, R.id.rl_msg, R.id.ll_jiazhang_xinxi, R.id.img_qiandao, R.id.ll_me_integral, R.id.ll_me_child_degree, R.id.ll_child_ketang_study, R.id.ll_add_child, R.id.ll_wode_dingdan, R.id.ll_wode_yuyue, R.id.ll_kaola_qianbao, R.id.ll_huiyuan_zhongxin, R.id.ll_wode_ziyuanquan, R.id.ll_wode_guanzhu, R.id.ll_wode_ketang, R.id.ll_tousu_jianyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_daijinquan:
                startActivity(WoDeDaiJinQuanActivity_N.class);
                break;
            case R.id.img_system_setup:
                startActivity(SettingsActivity.class);
                break;
            case R.id.rl_msg:///通知
                // The notification screen opens only when a network connection exists; otherwise a
                // toast asks the user to check it.
                if (NetUtils.isNetworkConnected(mContext)) {
                    startActivity(NotificationActivity.class);
                } else {
                    showToast("请检查网络连接");
                }

                break;

            case R.id.ll_jiazhang_xinxi:
                startActivity(MeAndChildrenActivity.class);
                break;
            case R.id.img_qiandao:
                signIn();
                break;
            case R.id.ll_me_integral:
                startActivity(IntegralRuleActivity.class);
                break;
            case R.id.ll_me_child_degree: {
                // Passes the child id and name saved by the last summary response; both are null
                // if no response has arrived yet.
                Intent intent=new Intent(getActivity(),ChildDegreeActivity.class);
                intent.putExtra("haiZiId", mHaiZiId);
                intent.putExtra("haiZiName",mHaiZiXingMing);
                startActivity(intent);
                break;
            }
            case R.id.ll_child_ketang_study:
                 startActivity(FriendHoursRankActivity.class);
                break;
            case R.id.ll_add_child:
                startActivity(AddChildrenActivity.class);
                break;
            case R.id.ll_wode_dingdan:

                // The order list always opens at tab index 0 from this entry.
                startActivity(new Intent(mContext,OrderActivity.class).putExtra("orderIndex",0));

                break;
            case R.id.ll_wode_yuyue:
                startActivity(WoDeYuYueActivity.class);
                break;
            case R.id.ll_kaola_qianbao:
                startActivity(KaoLaQianBaoActivity.class);
                break;
            case R.id.ll_huiyuan_zhongxin:
                startActivity(HuiYuanZhongXinActivity.class);
                break;
            case R.id.ll_wode_ziyuanquan:
                startActivity(Activity_MyResource.class);
                break;
            case R.id.ll_wode_guanzhu:
                startActivity(WoDeGuanZhuActivity.class);
                break;
            case R.id.ll_wode_ketang:
                startActivity(SelectInstituctionActivity.class);
                break;
            case R.id.ll_tousu_jianyi: {
                // Opens a chat screen with chatType 1 and the user id from CommLinUtils.BB_HX_ID.
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", CommLinUtils.BB_HX_ID);
                intent.putExtra("TeacherName", "王明");
                startActivity(intent);
                break;
            }

        }
    }

    /**
     * 签到
     */
    private void signIn() {
        // The progress dialog is dismissed in both onFail and onOk, so every completed request
        // closes it.
        showProgressDialog();

        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        LogUtils.i("签到》》》"+CommLinUtils.QIANDAO+"/"+params.toString());

        NetUtils.doPost(getContext(), CommLinUtils.QIANDAO, params, new HttpCallBack() {
            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }

            @Override
            public void onOk(String json) {
                dismissProgressDialog();
                LogUtils.i("签到》》》"+json);
                SignInBean signInBean = GsonUtils.json2Bean(json, SignInBean.class);
                // This endpoint reports success as code "0"; any other code shows the server's
                // message.
                if (TextUtils.equals("0", signInBean.code)) {
                    List<SignInBean.ListBean> list = signInBean.list;
                    if (list != null && list.get(0) != null) {
                        // Disables the button right away so a second sign-in cannot be sent from
                        // this page.
                        mImgQiandao.setEnabled(false);
                        SignInBean.ListBean listBean =list.get(0);
                        BigDecimal bigDecimal = BigDecimal.valueOf(listBean.parentIntegral);
                        // ROUND_CEILING rounds upward, unlike the half-up rounding in
                        // getDataForNet. Example: 12.31 shows 12.4 here but 12.3 after the next
                        // summary refresh.
                        BigDecimal value = bigDecimal.setScale(1, BigDecimal.ROUND_CEILING);
                        mTvMeIntegral.setText(value.toString()+"积分");

                        // The popup is anchored to the sign-in button and takes this fragment as
                        // its listener, which ties it to doTask.
                        mSignInPopup = new SignInPopup(MeFragment.this.getActivity(), mImgQiandao, MeFragment.this,
                                listBean.integral,listBean.signInTime,
                                listBean.msgSignInTime,listBean.msgIntegral);
                        mSignInPopup.show();
                    }
                } else {
                    showToast(signInBean.message);
                }
            }

            @Override
            public void onProgress(int total, int current) {

            }
        });
    }

    @Override
    public void doTask(View v) {
        // The popup exists only after a successful sign-in, so the null check covers a callback
        // with no popup.
        if (mSignInPopup != null) {
            mSignInPopup.dismiss();
        }
        // Posts an EventBusBean carrying 99 on the default bus for any subscriber to handle.
        EventBus.getDefault().post(new EventBusBean(99));

    }
}
