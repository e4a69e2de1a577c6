/*
 * Home screen fragment that shows the selected city, an unread-message badge and a set of
 * swipeable tab pages, and handles codes scanned from its scan button. onResume rebuilds the pages
 * and their titles, chooses a layout from application.isLan and whether the user has resources,
 * and moves the saved tab index when tabs disappear. A scan comes back through onActivityResult,
 * which routes the text by its content to voucher redemption, a course page, TV login, a live
 * room, card activation or resource details. The live-room path shares mBean and mLiveRoomBean
 * across two chained requests.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_ResourceDetail_New;
import com.talretix.onehourparents.activity.LoginTvActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.NotificationActivity;
import com.talretix.onehourparents.activity.SearchMainActivity;
import com.talretix.onehourparents.activity.WoDeDaiJinQuanActivity_N;
import com.talretix.onehourparents.activity.XuanZeCityActivity;
import com.talretix.onehourparents.adapter.ShouYePagerAdapter;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.LiveRoomBean;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.QRCodeEntity;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.ZhiBoTangBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.event.LoginEvent;
import com.talretix.onehourparents.live.MainLiveActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.view.SyncHorizontalScrollView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.shop.activity.ActivateSuccessActivity;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxing.QrCodeActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 首页
 *
 */
public class ShouYeFragment extends BaseFragment {
    private static final String TAG = "shoueyefragment";
    /**
     * setbkErWeiMa takes this card id from the fifth '&' part of a scanned code and sets it just
     * before calling jiHuoChongZhiKa, which reads it.
     */
    String chongZhiKaId;

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_sys)
    ImageView ivSys;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.ll_main_search)
    LinearLayout llMainSearch;
    @BindView(R.id.ll_title_bar_shouye)
    LinearLayout llTitleBarShouye;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_shi_qu)
    TextView tvShiQu;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @BindView(R.id.sync_tablayout)
    SyncHorizontalScrollView mSyncTablayout;
    private XueXiZiYuanFragment mXueXiZiYuanFragment;
    private TextView mTvtab;

    private ShouYePagerAdapter<BaseFragment> mPagerAdapter;
    /**
     * Cleared and refilled by every initViewPager variant. Its size before a rebuild is what
     * onResume uses to work out how many tabs disappear on logout.
     */
    List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    /**
     * Each title array lines up index by index with the fragments that one initViewPager branch
     * adds. The 面授课 label comes from a string resource, so DemoApplication must already exist when
     * this fragment is constructed.
     */
    String[] titles = {"推荐", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "优惠", "机构", "影课", "托管"};
    /**
     * Points to whichever title array the last initViewPager call chose. The adapter, the tab
     * strip and getTabView all read it.
     */
    String[] titlesOne;
    String[] titlesLive = {"推荐", "直播课", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "优惠", "机构", "影课", "托管"};
    String[] titlesLand = {"推荐", "学习资源", "直播课", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "优惠", "机构", "影课", "托管"};
    String[] titles_baby = {"推荐", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "优惠", "机构"};
    String[] titlesLive_baby = {"推荐", "直播课", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "优惠", "机构"};
    String[] titlesLand_baby = {"推荐", "学习资源", "直播课", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "优惠", "机构"};
    String[] titles_ruanko = {"推荐", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "教学点", "在线课程"};
    String[] titlesLive_ruanko = {"推荐", "直播课", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "教学点", "在线课程"};
    String[] titlesLand_ruanko = {"推荐", "学习资源", "直播课", DemoApplication.getInstance().getResources().getString(R.string.mian_shou_ke), "教学点", "在线课程"};

    int selectColor;
    int unselectColor;
    /**
     * Live-room state for one scan: goToLive creates it, goToLiveRoom adds the permission flag,
     * and getSingleRoomMsg completes it and passes it on.
     */
    private ZhiBoTangBean.JiaZhangKeBiaoListBean mBean;
    private String[] mSplit;
    /**
     * Room response saved by goToLiveRoom so that getSingleRoomMsg can read the room id, channel
     * name and pull URL.
     */
    private LiveRoomBean mLiveRoomBean;
    /**
     * Set in onResume. It is true only when a user is present and ziYuanCount is above zero, and
     * it selects the layout that includes the 学习资源 tab.
     */
    private boolean isHaveXueXi = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shouye, container, false);
        // Views are bound before registering, because the onEvent handlers use viewpager as soon
        // as events can arrive.
        ButterKnife.bind(this, view);

        // EventBus delivers events to this fragment's public onEvent methods according to the
        // parameter type. This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views have been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any city-selection event refreshes the label from DemoApplication.lastCity. The event's own
     * data is not read.
     */
    public void onEvent(SelectCityBean.ListBean mListBean) {
        setCityName();
    }

    //登录成功
    public void onEvent(LoginEvent mLoginEvent) {
        viewpager.setCurrentItem(0);
    }

    //跳转其他页面时
    public void onEvent(EventBusBean bean) {
        // Code 99 switches to the second tab. Every other code is ignored.
        if (bean.getCode() == 99) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above, the title bar is padded at the top by the status bar height, so
            // its content sits below the status bar.
            getView().findViewById(R.id.ll_title_bar_shouye).setPadding(0, StatusBarUtils.statusBarHeight(mContext), 0, 0);
        }
        init();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    private void setCityName() {
        // 有城市选择传递过来的城市数据
        if (!TextUtils.isEmpty(DemoApplication.lastCity)) {
            llLeft.setVisibility(View.VISIBLE);
            // A trailing 市 is cut off: for example, "北京市" is shown as "北京". A name without it is
            // shown unchanged.
            tvShiQu.setText(DemoApplication.lastCity.endsWith("市") ? DemoApplication.lastCity.substring(0, DemoApplication.lastCity.length() - 1) : DemoApplication.lastCity);
        } else {
            // With no city, the whole left area is GONE, so it takes no space in the title bar.
            llLeft.setVisibility(View.GONE);
        }
    }


    private void init() {
        setCityName();
    }

    // 跳转某个fragment
    public void selectFragment(int position) {
        // Clicks the tab view at this position so the strip's own click handling switches the
        // page. getChildAt returns null for a position out of range, and the call then fails.
        mSyncTablayout.getRg_nav_content().getChildAt(position).performClick();
    }


    /**
     * Rebuilds the tab strip and pages with 8, 7 or 6 pages, depending on application.isLan and
     * isHaveXueXi. count goes both to TuiJianFragment.setCount and to the offscreen page limit,
     * and lastcount is the page shown after the rebuild.
     */
    private void initViewPager(int count, int lastcount) {
        // The old pages and tab views are dropped first, so the new layout does not mix with the
        // previous one.
        fragmentList.clear();
        mSyncTablayout.removeAllViews();
        if (application.isLan && isHaveXueXi) {
            titlesOne = titlesLand;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new XueXiZiYuanFragment().reset());
            fragmentList.add(new ZhiBoTangFragment().reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new YouHuiFragment().reset());
            fragmentList.add(new JiGouFragment().reset());
            fragmentList.add(new YingKeFragment().reset());
            fragmentList.add(new TuoGuanFragment().reset());
        } else if (application.isLan) {
            titlesOne = titlesLive;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new ZhiBoTangFragment().reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new YouHuiFragment().reset());
            fragmentList.add(new JiGouFragment().reset());
            fragmentList.add(new YingKeFragment().reset());
            fragmentList.add(new TuoGuanFragment().reset());

        } else {
            titlesOne = titles;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new YouHuiFragment().reset());
            fragmentList.add(new JiGouFragment().reset());
            fragmentList.add(new YingKeFragment().reset());
            fragmentList.add(new TuoGuanFragment().reset());
        }

        // The adapter pairs fragment i with title i, so fragmentList and titlesOne must come from
        // the same branch.
        mPagerAdapter = new ShouYePagerAdapter<BaseFragment>(getChildFragmentManager(), fragmentList, titlesOne);
        viewpager.setAdapter(mPagerAdapter);
        // Pages within count positions of the current page are kept alive instead of being
        // destroyed when off screen.
        viewpager.setOffscreenPageLimit(count);
        mSyncTablayout.setSomeParam(viewpager, null, null, titlesOne, 5, mContext);
        // This is set after the adapter, so the saved position applies to the new pages. ViewPager
        // clamps a position past the end to the last page.
        viewpager.setCurrentItem(lastcount);


    }

    //软科首页显示
    private void initViewPager_ruanko(int count, int lastcount) {
        fragmentList.clear();
        mSyncTablayout.removeAllViews();
        if (application.isLan && isHaveXueXi) {
            titlesOne = titlesLand_ruanko;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new XueXiZiYuanFragment().reset());
            fragmentList.add(new ZhiBoTangFragment().reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new JiGouFragment().reset());
            fragmentList.add(new YingKeFragment().reset());
        } else if (application.isLan) {
            titlesOne = titlesLive_ruanko;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new ZhiBoTangFragment().reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new JiGouFragment().reset());
            fragmentList.add(new YingKeFragment().reset());
        } else {
            titlesOne = titles_ruanko;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new JiGouFragment().reset());
            fragmentList.add(new YingKeFragment().reset());
        }

        mPagerAdapter = new ShouYePagerAdapter<BaseFragment>(getChildFragmentManager(), fragmentList, titlesOne);
        viewpager.setAdapter(mPagerAdapter);
        // onResume passes 6, 5 or 4, which equals the number of pages added above, so every page
        // stays loaded.
        viewpager.setOffscreenPageLimit(count);
        mSyncTablayout.setSomeParam(viewpager, null, null, titlesOne, 5, mContext);
        viewpager.setCurrentItem(lastcount);

    }

    //---------------------------------------------宝贝老师---------没有影课，托管
    private void initViewPager_baby(int count, int lastcount) {
        fragmentList.clear();
        mSyncTablayout.removeAllViews();

        if (application.isLan && isHaveXueXi) {
            titlesOne = titlesLand_baby;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new XueXiZiYuanFragment().reset());
            fragmentList.add(new ZhiBoTangFragment().reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new YouHuiFragment().reset());
            fragmentList.add(new JiGouFragment().reset());
        } else if (application.isLan) {
            titlesOne = titlesLive_baby;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new ZhiBoTangFragment().reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new YouHuiFragment().reset());
            fragmentList.add(new JiGouFragment().reset());

        } else {
            titlesOne = titles_baby;
            fragmentList.add(new TuiJianFragment().setCount(count).reset());
            fragmentList.add(new MianShouKeFragment().reset());
            fragmentList.add(new YouHuiFragment().reset());
            fragmentList.add(new JiGouFragment().reset());

        }

        mPagerAdapter = new ShouYePagerAdapter<BaseFragment>(getChildFragmentManager(), fragmentList, titlesOne);
        viewpager.setAdapter(mPagerAdapter);
        viewpager.setOffscreenPageLimit(count);
        mSyncTablayout.setSomeParam(viewpager, null, null, titlesOne, 5, mContext);
        viewpager.setCurrentItem(lastcount);
    }


    /**
     * titlesOne must already be set by an initViewPager call. The view is inflated with a null
     * parent, so the root layout params of tab_layout are not applied.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_tab);
        txt_title.setText(titlesOne[position]);
        return view;
    }


    /**
     * Posts the user id, the code and leiXing. Response code "1" opens the voucher list, and any
     * other code shows the server's message.
     */
    private void startAddVoucher(String daiJinQuanBianMa, int leiXing) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("duiHuanMa", daiJinQuanBianMa);
        params.put("leiXing", leiXing);//0vip码,1首页二维码扫码添加代金券转口令添加
        LogUtil.i("URL_HUODEDAIJINQUANV2>>  " + CommLinUtils.URL_HUODEDAIJINQUAN_V2 + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_HUODEDAIJINQUAN_V2, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                CodeAndMsgBean bean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                if ("1".equals(bean.getCode())) {
                    startActivity(WoDeDaiJinQuanActivity_N.class);
                } else {
                    showToast(bean.getMessage());
                }


            }

            // A network failure shows nothing to the user.
            @Override
            public void onFail(String json, Throwable error) {

            }

            @Override
            public void onProgress(int progress, int zong) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 98 is the request code that onClick uses to start the scanner. A cancelled scan is
        // ignored. The checks below run in order, and the first match returns.
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            LogUtil.d("扫码 result: " + result);

            if (result.contains("agentId=")) {//课程h5页扫码
                String courseId = null;
                String brokerCode = null;//经济人码
                try {
                    // For example, "x?courseId=12&agentId=ab&p=1": courseId is "12", taken from
                    // the first '=' to the next '&', and brokerCode is "ab", taken from the next
                    // '=' to the following '&'. If a closing '&' is missing, substring throws and
                    // the catch leaves the unparsed value null.
                    int courseIdStartIndex = result.indexOf("=", 0);
                    int courseIdEndIndex = result.indexOf("&", courseIdStartIndex);
                    int brokeIdStartIndex = result.indexOf("=", courseIdEndIndex);
                    int pnoneIdEndIndex = result.indexOf("&", brokeIdStartIndex);

                    courseId = result.substring(courseIdStartIndex + 1, courseIdEndIndex);
                    brokerCode = result.substring(brokeIdStartIndex + 1, pnoneIdEndIndex);
                } catch (Exception e) {
                }
                LogUtil.d("courseId: " + courseId + "---brokerCode: " + brokerCode);
                // If the first '&' was missing, courseId is still null, so the user sees the
                // failure toast instead of a course page.
                if (!TextUtils.isEmpty(courseId)) {
                    Intent intent = new Intent(getActivity(), CourseHomeActivity.class);
                    intent.putExtra("id", courseId);
                    intent.putExtra("brokerCode", brokerCode);
                    startActivity(intent);
                } else {
                    showToast("扫码失败，未传课程id");
                }
                return;
            }
            if (result.contains("daiJinQuanMa")) {//代金券口令，取最后一个=后面的码
                // The code after the last '=' is used: "daiJinQuanMa=AB12" gives "AB12". split
                // drops trailing empty parts, so a text that ends in '=' yields the part before
                // it.
                String[] split = result.split("=");
                startAddVoucher(split[split.length - 1], 1);
                return;
            }

            // This check must come before the TV check, because "tv_app_code" also contains "tv".
            if (result.contains("tv_app_code")) {//直播课二维码
                goToLive(result);

                return;
            }
            // Part 0 is not read. Part 1 equal to "1" means QR login, and part 2 equal to anything
            // but "0" means expired. Part 3 must be an integer, or parseInt throws, and parts 4
            // and 5 are the time and uuid.
            if (result.contains("tv") && result.split("&").length >= 6) {//电视端二维码
                String[] strarray = result.split("&");
                QRCodeEntity codeEntity = new QRCodeEntity();
                boolean qrcode_login = strarray[1].equals("1") ? true : false;
                boolean expire = strarray[2].equals("0") ? false : true;
                codeEntity.setExpire(expire);
                codeEntity.setQrcode_login(qrcode_login);
                codeEntity.setRole(Integer.parseInt(strarray[3]));
                codeEntity.setTime(strarray[4]);
                codeEntity.setUuid(strarray[5]);
                Intent intent = new Intent(mContext, LoginTvActivity.class);
                intent.putExtra("result", JSON.toJSONString(codeEntity));
                startActivity(intent);
                return;
            }
            // Any other text containing '&' goes to setbkErWeiMa. Text without '&' is redeemed
            // whole as a code of type 0.
            if (result.contains("&")) {
                setbkErWeiMa(result);
            } else {//不含&的码按vip码兑换代金券
                startAddVoucher(result, 0);
            }


        }

    }

    /**
     * Expects at least four '&' parts: part 1 is the class uuid, part 2 an integer teacher id and
     * part 3 a decimal price. Fewer parts or non-numeric values throw.
     */
    private void goToLive(String result) {
        mSplit = result.split("&");
        mBean = new ZhiBoTangBean.JiaZhangKeBiaoListBean();
        mBean.erpDaKeBiaoKeCiUuid = mSplit[1];
        mBean.laoShiRuanKoId = Integer.valueOf(mSplit[2]);
        mBean.keChengShouJia = Double.valueOf(mSplit[3]);
        goToLiveRoom(mBean);
    }

    /**
     * Asks for the room state. The progress dialog stays open on the success path until
     * getSingleRoomMsg finishes, and every other path here closes it.
     */
    private void goToLiveRoom(final ZhiBoTangBean.JiaZhangKeBiaoListBean bean) {
        showProgressDialog();

        LogUtils.d("获取房间信息： " + CommLinUtils.LIVEROOM_URL + "?jiaZhangRuankoId=" +
                application.parentInfo.ruankoUserId + "&erpDaKeBiaoKeCiUuid=" +
                bean.erpDaKeBiaoKeCiUuid + "&laoShiRuankoId=" + bean.laoShiRuanKoId);


        OkHttpUtils.get().url(CommLinUtils.LIVEROOM_URL)
                .addParams("jiaZhangRuankoId", application.parentInfo.ruankoUserId)
                .addParams("erpDaKeBiaoKeCiUuid", bean.erpDaKeBiaoKeCiUuid)
                .addParams("laoShiRuankoId", bean.laoShiRuanKoId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("获取房间信息失败");

            }

            @Override
            public void onResponse(String response, int id) {
                mLiveRoomBean = GsonUtils.json2Bean(response, LiveRoomBean.class);

                // The room opens only when code is "1", zhiBoZhuangTai is "1" and zhiBoPingTai is
                // "0". Any other status is reported as ended, and any other platform as
                // unsupported.
                if ("1".equals(mLiveRoomBean.code)) {
                    if ("1".equals(mLiveRoomBean.zhiBoZhuangTai)) {
                        if ("0".equals(mLiveRoomBean.zhiBoPingTai)) {
                            if (!TextUtils.isEmpty(mLiveRoomBean.isHaveQuanXian)) {
                                // This writes to mBean rather than to the parameter. When called
                                // from goToLive, the two are the same object. An empty flag leaves
                                // the default value.
                                mBean.isHaveQuanXian = Integer.valueOf(mLiveRoomBean.isHaveQuanXian);
                            }
                            getSingleRoomMsg();
                        } else {
                            dismissProgressDialog();
                            showToast("抱歉，目前只支持网易平台");
                        }
                    } else {
                        dismissProgressDialog();
                        showToast("直播已结束");
                        return;
                    }


                } else {
                    dismissProgressDialog();
                    showToast("获取房间信息失败");
                }
            }
        });
    }

    /**
     * Codes that contain "detail" are read as a URI with query parameters. Other codes are split
     * on '&' and matched by their leading parts.
     */
    void setbkErWeiMa(String result) {
        if (!TextUtils.isEmpty(result) && result.contains("detail")) {//扫本科要跳转的内容
            // The user's own paper opens in the personal resource screen only when the logged-in
            // user id equals the code's userId. A missing user or a missing userId falls through
            // to the shared detail screen.
            if (DemoApplication.getInstance().getUser_2() != null
                    && DemoApplication.getInstance().getUser_2().getYongHuId() != null
                    && DemoApplication.getInstance().getUser_2().getYongHuId().equals(Uri.parse(result).getQueryParameter("userId"))) {

                MyResc myResc = new MyResc();
                myResc.setWoDeZiYuanId(Uri.parse(result).getQueryParameter("id"));
                startActivity(new Intent(mContext, MyResourceDetails_New.class)
                        .putExtra("type", "" + Dictionary.getZiyuanLeixingValue("试卷"))
                        .putExtra("yongHuId", Uri.parse(result).getQueryParameter("userId"))
                        .putExtra("myResces", myResc));
                return;
            }

            Intent intent = new Intent(mContext, Activity_ResourceDetail_New.class);
            intent.putExtra(Activity_ResourceDetail_New.ISCODE_RESOURCE, true);
            intent.putExtra(Activity_ResourceDetail_New.NEWSCANCODERULE, true);
            intent.putExtra(Activity_ResourceDetail_New.ID_NEWSCANCODE, Uri.parse(result).getQueryParameter("id"));//资源id
            intent.putExtra(Activity_ResourceDetail_New.PUBLICTYPE_NEWSCANCODE, Uri.parse(result).getQueryParameter("publicType"));
            intent.putExtra(Activity_ResourceDetail_New.USRID_NEWSCANCODE, Uri.parse(result).getQueryParameter("userId"));//用户id
            intent.putExtra(Activity_ResourceDetail_New.WINDOWS_FLAG, Uri.parse(result).getQueryParameter("flag"));
            intent.putExtra(Activity_ResourceDetail_New.STUDENTID, Uri.parse(result).getQueryParameter("studentID"));//宝贝id

            // The flag and studentID values sent as extras are also written to shared preferences,
            // so they outlast this intent.
            SharedPreferencesUtils.putString(mContext, "flag", Uri.parse(result).getQueryParameter("flag"));
            SharedPreferencesUtils.putString(mContext, "studentid", Uri.parse(result).getQueryParameter("studentID"));

            startActivity(intent);
            return;
        }
        // Parts are trimmed so that spaces around the separators do not break the equals checks
        // below.
        String[] strarray = result.split("&");
        for (int i = 0; i < strarray.length; i++) {
            strarray[i] = strarray[i].trim();
        }

        // talretix&beike&x&huiYuan 的码不处理
        if (strarray != null && strarray.length > 1
                && (!strarray[0].equals("talretix") || !strarray[1].equals("beike")
                || !strarray[3].equals("huiYuan"))) {
            // Layout talretix&one_backend&x&chongZhiKa&ID. An empty ID does nothing.
            if (strarray[0].equals("talretix") && strarray[1].equals("one_backend")
                    && strarray[3].equals("chongZhiKa")) {
                // A code with fewer than five parts leaves chongZhiKaId unchanged and sends no
                // request.
                if (strarray.length > 4 && !TextUtils.isEmpty(strarray[4])) {
                    chongZhiKaId = strarray[4];
                    jiHuoChongZhiKa();
                }

            } else if (result.contains("kocla&beike&0&dati&")) {//个人试卷调整
                // Mode 1 (dati prefix): non-owners are sent to the market resource named by part
                // 2.
                saoMaShiJuanTiaoZhuang(strarray, 1);
            } else if (result.contains("talretix&beike&0&ceping&")) {//个人测评试卷
                // Mode 2 (ceping prefix): non-owners are sent to the resource named by part 7.
                saoMaShiJuanTiaoZhuang(strarray, 2);
            } else {
                // "12&34&abc" counts as a resource code and opens rid "abc". "12&34" has no third
                // part and opens a fixed fallback rid. "ab&cd" fails the integer check, so only
                // its raw text is shown in a toast.
                boolean isResource = true;
                try {
                    // 前两段都是整数时视为资源二维码
                    Integer.parseInt(strarray[0]);
                    Integer.parseInt(strarray[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    isResource = false;
                }
                if (!isResource) {

                    showToast(result);
                    return;
                } else {
                    if (strarray.length >= 3) { //给不合法二维码进入详情过渡
                        startActivity(new Intent(mContext, Activity_ResourceDetail_New.class).putExtra("rid", strarray[2]));
                    } else {
                        startActivity(new Intent(mContext, Activity_ResourceDetail_New.class).putExtra("rid", "123456eef"));
                    }

                }

            }
        }
    }

    /**
     * Sends the user's login id with chongZhiKaId. On code "1" it opens the success screen with
     * the amounts as strings, and optString gives "" for any amount the response lacks. Otherwise
     * the server message is shown.
     */
    private void jiHuoChongZhiKa() {
        RequestParams params = new RequestParams();
        params.put("yongHuMing", application.getUser_2().getHuanXinDengLuId());
        params.put("chongZhiKaId", chongZhiKaId);
        HttpUtil.startHttp(getActivity(), CommLinUtils.BASE_URL + "/yongHuSaoMaJiHuoTalretixChongZhiKa", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                String code = obj.optString("code");
                String msg = obj.optString("message");
                if ("1".equals(code)) {
                    Intent intent = new Intent(getActivity(), ActivateSuccessActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("orderMoney", obj.optString("orderMoney"));
                    intent.putExtra("keYongJinE", obj.optString("keYongJinE"));

                    startActivity(intent);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                showToast("充值失败");
            }
        });
    }

    //whichSaoma为1表示扫答题试卷，2表示扫测评试卷
    private void saoMaShiJuanTiaoZhuang(String[] strarray, int whichSaoma) {
        // Parts 7 and 8 are required, so a code with fewer than nine parts throws. Part 9 is
        // optional, and when it is absent yongHuid stays null, which never matches the user, so
        // the market screen opens.
        String ziyuanId = strarray[7];
        String shiJuanDaTiZhuangTai = strarray[8];
        String yongHuid = null;
        try {
            yongHuid = strarray[9];
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DemoApplication.getInstance().getUser_2() != null
                && DemoApplication.getInstance().getUser_2().getYongHuId() != null
                && DemoApplication.getInstance().getUser_2().getYongHuId().equals(yongHuid)) {
            MyResc myResc = new MyResc();
            myResc.setWoDeZiYuanId(ziyuanId);
            // Part 8 must be an integer, or Integer.valueOf throws before the screen opens.
            myResc.setShiJuanDaTiZhuangTai(Integer.valueOf(shiJuanDaTiZhuangTai));
            startActivity(new Intent(mContext, MyResourceDetails_New.class)
                    .putExtra("type", "" + Dictionary.getZiyuanLeixingValue("试卷"))
                    .putExtra("yongHuId", yongHuid)
                    .putExtra("myResces", myResc));
            return;
        }

        // Example with mode 2 and parts [.., .., "55", .., .., .., .., "77", ..]: rid becomes
        // "77". With mode 1, it stays "55".
        String shiChangZiYuanId = strarray[2];
        if (whichSaoma == 1) {
            shiChangZiYuanId = strarray[2];
        } else if (whichSaoma == 2) {
            shiChangZiYuanId = ziyuanId;
        }

        startActivity(new Intent(mContext, Activity_ResourceDetail_New.class)
                .putExtra("rid", shiChangZiYuanId)
                .putExtra("shiYongRenId", yongHuid)
                .putExtra(Activity_ResourceDetail_New.ISCODE_RESOURCE, true));

    }


    /**
     * Counts above 9 show "9+": 12 shows "9+" and 3 shows "3". Zero or less makes the badge
     * INVISIBLE, which keeps its space. The null check covers calls made while no view is bound.
     */
    public void setMsgStateImg(int unreadMsgCount) {
        if (unreadMsgNumber != null) {
            if (unreadMsgCount > 0) {//有消息
                unreadMsgNumber.setVisibility(View.VISIBLE);
                if (unreadMsgCount > 9) {
                    unreadMsgNumber.setText("9+");
                } else {
                    unreadMsgNumber.setText(String.valueOf(unreadMsgCount));
                }

            } else {//没有消息
                unreadMsgNumber.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * The search and city entries open directly. Messages and scanning first require
     * application.isLan, and messages also require a network connection.
     */
    @OnClick({R.id.ll_left, R.id.iv_sys, R.id.ll_main_search, R.id.rl_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_search: {

                startActivity(SearchMainActivity.class);
            }
            break;
            case R.id.ll_left:
                startActivity(XuanZeCityActivity.class);
                break;
            case R.id.rl_msg: {
                //消息
                if (application.isLan) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        startActivity(NotificationActivity.class);
                    } else {
                        showToast("请检查网络连接");
                    }
                } else {
                    DialogUtil.showLoginDialog(mContext);//请先登录
                }
            }
            break;
            case R.id.iv_sys:
                if (!application.isLan) {
                    DialogUtil.showLoginDialog(mContext);//请先登录
                    return;
                }
                //扫描二维码
                startActivityForResult(new Intent(mContext, QrCodeActivity.class), 98);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainUI) mContext).updateUnreadLabel();

        // Tabs are rebuilt only while MainUI.isFirst is set, and it is cleared at the end. Later
        // resumes keep the current pages until something sets the flag again.
        if (MainUI.isFirst) {
            if (application.isLan) {
                isHaveXueXi = DemoApplication.getInstance().getUser_2() != null && DemoApplication.getInstance().getUser_2().ziYuanCount > 0;
                if (isHaveXueXi) {
                    mSyncTablayout.hideOrShowZhiBo(0);
                    mSyncTablayout.hideOrShowXueXi(0);
                    // When logged in, lastIndex is passed through unchanged, even if the previous
                    // layout had fewer tabs.
                    initViewPager_ruanko(6, mSyncTablayout.lastIndex);
                } else {
                    mSyncTablayout.hideOrShowZhiBo(0);
                    mSyncTablayout.hideOrShowXueXi(8);
                    initViewPager_ruanko(5, mSyncTablayout.lastIndex);

                }
            } else {
                mSyncTablayout.hideOrShowZhiBo(8);
                mSyncTablayout.hideOrShowXueXi(8);
                // Logged out, the tabs before 面授课 other than 推荐 disappear (two in the 6-tab layout,
                // one in the 5-tab layout). So index 4 (教学点) in the 6-tab layout becomes 2.
                int removedTabs = fragmentList.size() > 4 ? fragmentList.size() - 4 : 0;
                boolean wasRemovedTab = mSyncTablayout.lastIndex >= 1 && mSyncTablayout.lastIndex <= removedTabs;
                mSyncTablayout.lastIndex = mSyncTablayout.lastIndex > removedTabs ? mSyncTablayout.lastIndex - removedTabs : 0;
                initViewPager_ruanko(4, mSyncTablayout.lastIndex);
                // A selection on a removed tab falls back to 推荐.
                if (wasRemovedTab) {
                    viewpager.setCurrentItem(0);
                }
            }
        // Cleared here so the next resume does not rebuild the tabs and reset the pages.
        MainUI.isFirst=false;
   }

}

    /**
     * goToLiveRoom must have set mBean and mLiveRoomBean first. The first schedule entry's fields
     * are copied over mBean, which keeps the scanned teacher id and permission flag but replaces
     * the scanned price with the server's.
     */
    public void getSingleRoomMsg() {
        LogUtils.d("获取扫码的单个房间信息: " + CommLinUtils.GETLIVEROOM_URL + "?jiaZhangRuankoId=" +
                application.parentInfo.ruankoUserId + "&erpDaKeBiaoKeCiUuid=" + mBean.erpDaKeBiaoKeCiUuid);

        OkHttpUtils.get().url(CommLinUtils.GETLIVEROOM_URL)
                .addParams("jiaZhangRuankoId", application.parentInfo.ruankoUserId)
                .addParams("erpDaKeBiaoKeCiUuid", mBean.erpDaKeBiaoKeCiUuid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("进入房间失败");

            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before parsing, so every response path ends with it closed.
                dismissProgressDialog();
                ZhiBoTangBean mZhiBoTangBean = GsonUtils.json2Bean(response, ZhiBoTangBean.class);
                if (mZhiBoTangBean.jiaZhangKeBiaoList != null && mZhiBoTangBean.jiaZhangKeBiaoList.size() > 0) {
                    ZhiBoTangBean.JiaZhangKeBiaoListBean bean = mZhiBoTangBean.jiaZhangKeBiaoList.get(0);

                    if (bean != null) {
                        mBean.banJiMingCheng = bean.banJiMingCheng;
                        mBean.keChengMingCheng = bean.keChengMingCheng;
                        mBean.keChengMingChengPy = bean.keChengMingChengPy;
                        mBean.laoShiXingMing = bean.laoShiXingMing;
                        mBean.keChengShouJia = bean.keChengShouJia;

                        mBean.erpJiGouId = bean.erpJiGouId;
                        mBean.erpJiaoXueDianId = bean.erpJiaoXueDianId;
                        mBean.erpBanJiId = bean.erpBanJiId;
                        mBean.erpDaKeBiaoKeCiUuid = bean.erpDaKeBiaoKeCiUuid;

                        mBean.keCiId = bean.keCiId;
                        mBean.taoPiaoKeCiShu = bean.taoPiaoKeCiShu;
                        mBean.taoPiaoJiaGe = bean.taoPiaoJiaGe;

                        mBean.keCiLeiXing = bean.keCiLeiXing;

                        mBean.jiaoXueDianMingCheng = bean.jiaoXueDianMingCheng;

                        Intent intent = new Intent(mContext, MainLiveActivity.class);
                        intent.putExtra("bean", mBean);
                        intent.putExtra("roomId", mLiveRoomBean.roomId);

                        intent.putExtra("liveChannelName", mLiveRoomBean.liveChannelName);
                        intent.putExtra("rtmpPullUrl", mLiveRoomBean.rtmpPullUrl);

                        startActivity(intent);
                        return;
                    }

                }

                // Reached when the list is null or empty, or when its first entry is null.
                showToast("进入房间失败");
            }
        });
    }
}
