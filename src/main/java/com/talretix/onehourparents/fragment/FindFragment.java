/*
 * Builds the "discover" tab of the parent app and routes whatever the user scans there. The layout
 * is inflated and its entries are wired to onClick, and some entries are hidden. Each time the
 * fragment is unhidden it asks the server whether there are note-circle updates, and if so shows a
 * flag and avatar. The scan entry starts QrCodeActivity with request code 98, and onActivityResult
 * sends the scanned text to one of several handlers by its content: course home, voucher
 * redemption, live-room joining, resource pages or recharge-card activation. Live-room joining
 * chains goToLive, goToLiveRoom and getSingleRoomMsg, which share mBean and mLiveRoomBean, so
 * those calls must run in that order.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_ResourceDetail_New;
import com.talretix.onehourparents.activity.ClassNoteQuanActivity;
import com.talretix.onehourparents.activity.FuJinLaoShiActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.activity.NotificationActivity;
import com.talretix.onehourparents.activity.WoDeDaiJinQuanActivity_N;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.JiaZhangChaKanBiJiQuanRuKou;
import com.talretix.onehourparents.bean.LiveRoomBean;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.ZhiBoTangBean;
import com.talretix.onehourparents.live.MainLiveActivity;
import com.talretix.onehourparents.utils.CRequest;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.shop.activity.ActivateSuccessActivity;
import com.talretix.shop.activity.TalretixShopWebViewActivity;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weishiparent.activity.Pengpeng_2Activity;
import com.loopj.android.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxing.QrCodeActivity;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Every clickable entry registers this fragment as its listener, and onClick tells them apart by
 * view id; the host activity is cast to MainUI in several places, so it must be a MainUI.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_kt_biji;
    private LinearLayout ll_fujin_laoshi, ll_sys;
    private LinearLayout ll_pyp, ll_talretix_shop;
    private ImageView img_biji_flag;
    /**
     * Written by setbkErWeiMa from token 4 of a scanned recharge-card code and read by
     * jiHuoChongZhiKa, so it must be set before that request is sent.
     */
    String chongZhiKaId;
    /**
     * Last parsed response of the note-circle entry request; it is replaced on every unhide.
     */
    private JiaZhangChaKanBiJiQuanRuKou jiaZhangChaKanBiJiQuanRuKou;
    private CircleImageView cirImg_biji_touXiang;//笔记圈用户图像
    LinearLayout ll_title_bar_msg;
    TextView tv_title;
    TextView unread_msg_number;
    /**
     * The "&"-separated pieces of a scanned live code; goToLive reads pieces 1 to 3 and ignores
     * piece 0.
     */
    private String[] mSplit;
    /**
     * The live lesson being joined: goToLive creates it, goToLiveRoom's response sets
     * isHaveQuanXian on it, and getSingleRoomMsg fills in the rest before passing it to
     * MainLiveActivity.
     */
    private ZhiBoTangBean.JiaZhangKeBiaoListBean mBean;
    /**
     * Room info from the first live request; getSingleRoomMsg reads roomId, channel name and pull
     * URL from it, so it is only valid after goToLiveRoom has succeeded.
     */
    private LiveRoomBean mLiveRoomBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is attached by the fragment manager.
        View view = View.inflate(mContext, R.layout.find_fragment, null);
        rl_kt_biji = (RelativeLayout) view.findViewById(R.id.rl_kt_biji);//课堂笔记圈
        ll_fujin_laoshi = (LinearLayout) view.findViewById(R.id.ll_fujin_laoshi);//附近老师
        ll_sys = (LinearLayout) view.findViewById(R.id.ll_sys);//扫一扫
        cirImg_biji_touXiang = (CircleImageView) view.findViewById(R.id.cirImg_biji_touXiang);
        img_biji_flag = (ImageView) view.findViewById(R.id.img_biji_flag);//课堂笔记右上标志

        tv_title = (TextView) view.findViewById(R.id.tv_title);//标题
        unread_msg_number = (TextView) view.findViewById(R.id.unread_msg_number);//通知小标志
        ll_title_bar_msg = (LinearLayout) view.findViewById(R.id.ll_title_bar_msg);//通知

        ll_pyp = (LinearLayout) view.findViewById(R.id.ll_pyp);//碰一碰
        ll_talretix_shop = (LinearLayout) view.findViewById(R.id.ll_talretix_shop);//kocla商城
        // The shop listener is set here while the other entries get theirs in initView; the entry
        // is hidden a few lines below, so the click only matters if it is shown again.
        ll_talretix_shop.setOnClickListener(this);
        tv_title.setText("发现");//标题
        // The message icon opens notifications, but only for a logged-in user (see the rl_msg case
        // in onClick).
        view.findViewById(R.id.rl_msg).setOnClickListener(this);//消息
        // On API 19 and above the title bar is padded down by the status bar height, so the title
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            ll_title_bar_msg.setPadding(0, StatusBarUtils.statusBarHeight(mContext), 0, 0);
        }
        // Must run after the lookups above, because it dereferences img_biji_flag and the four
        // entry views and calls MainUI.updateUnreadLabel.
        initView();
        // Shop, bump and nearby-teacher entries and their divider lines are hidden, so of the
        // entries wired here only the note circle and scan stay visible.
        ll_talretix_shop.setVisibility(View.GONE);
        ll_pyp.setVisibility(View.GONE);
        ll_fujin_laoshi.setVisibility(View.GONE);
        view.findViewById(R.id.line_shop).setVisibility(View.GONE);
        view.findViewById(R.id.line_teacher).setVisibility(View.GONE);
        view.findViewById(R.id.line_pyp).setVisibility(View.GONE);

        return view;
    }

    //只在 hide 状态改变时响应
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Android calls onHiddenChanged only when the hidden state changes, not on the first add.
        // So the entry request runs on each switch back to this tab, and nothing in this class
        // runs it at creation.
        if (!hidden) {
            getDataForNet();
        }
    }


    /**
     * Posts the logged-in user's id to the note-circle entry endpoint. On code "1" with a
     * non-empty list it shows the flag, asks MainUI to show the tab reminder, and loads the first
     * item's avatar. Any other code toasts the server message. Network failures and progress are
     * ignored.
     */
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // Requires application.landUser to be set, which means a logged-in user.
        params.put("yongHuId", application.landUser.yongHuId);
        LogUtils.i("家长查看笔记圈入口>>>>  " + CommLinUtils.URL_JIAZHANGCHAKANBIJIQUANRUKOU + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGCHAKANBIJIQUANRUKOU, params, new HttpCallBack() {

            @Override
            public void onOk(String json) {
                jiaZhangChaKanBiJiQuanRuKou = GsonUtils.json2Bean(json, JiaZhangChaKanBiJiQuanRuKou.class);
                if ("1".equals(jiaZhangChaKanBiJiQuanRuKou.code)) {
                    // A null or empty list leaves the flag as it was; only initView and a tap on
                    // the note circle hide it.
                    if ((jiaZhangChaKanBiJiQuanRuKou.list != null) && (jiaZhangChaKanBiJiQuanRuKou.list.size() != 0)) {
                        img_biji_flag.setVisibility(View.VISIBLE);
                        ((MainUI) mContext).setFindRemindVisiable(View.VISIBLE);
                        ImageTools.getImageLoader().displayImage(jiaZhangChaKanBiJiQuanRuKou.list.get(0).touXiangUrl, cirImg_biji_touXiang,
                                ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                    }
                } else {
                    showToast(jiaZhangChaKanBiJiQuanRuKou.message);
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
     * Called by the host with the unread notification count. For example, 12 shows "9+", 3 shows
     * "3", and 0 or a negative count makes the badge INVISIBLE, so it still takes its space. The
     * null check covers calls made before onCreateView has bound the badge.
     */
    public void setMsgStateImg(int unreadMsgCount) {
        if (unread_msg_number != null) {
            if (unreadMsgCount > 0) {
                unread_msg_number.setVisibility(View.VISIBLE);
                if (unreadMsgCount > 9) {
                    unread_msg_number.setText("9+");
                } else {
                    unread_msg_number.setText(String.valueOf(unreadMsgCount));
                }
            } else {
                unread_msg_number.setVisibility(View.INVISIBLE);
            }
        }

    }


    private void initView() {

        // The flag starts hidden; only a non-empty response in getDataForNet shows it.
        img_biji_flag.setVisibility(View.GONE);
        rl_kt_biji.setOnClickListener(this);
        ll_fujin_laoshi.setOnClickListener(this);
        ll_sys.setOnClickListener(this);
        ll_pyp.setOnClickListener(this);
        ((MainUI) mContext).updateUnreadLabel();
    }


    /**
     * Redeems a voucher code by posting the user id, the code as duiHuanMa and the type as a
     * string. On code "1" it opens the user's voucher list, and otherwise it toasts the server
     * message. Every call in this class passes type 1.
     */
    private void startAddVoucher(String daiJinQuanBianMa, int leiXing) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("duiHuanMa", daiJinQuanBianMa);
        params.put("leiXing", String.valueOf(leiXing));

        LogUtil.i("URL_HUODEDAIJINQUAN_V2>>  " + CommLinUtils.URL_HUODEDAIJINQUAN_V2 + "?" + params.toString());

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

            @Override
            public void onFail(String json, Throwable error) {

            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 98 is the request code used when the scanner is started from the ll_sys click. The
        // "result" extra is read without a null check, so the scanner must always return it with
        // RESULT_OK.
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            // Agent course codes are checked before every other format, so any text containing
            // "agentId=" is handled only here.
            if (result.contains("agentId=")) {
                //扫描代理商课程信息码
                LogUtil.d("result: " + result);

                String courseId = null;
                String brokerCode = null;
                try {
                    // The course id is the text between the first "=" and the next "&", and the
                    // broker code is the text between the following "=" and the "&" after it. For
                    // example, "h?id=55&code=B7&agentId=3" gives courseId "55" and brokerCode
                    // "B7".
                    int courseIdStartIndex = result.indexOf("=", 0);
                    int courseIdEndIndex = result.indexOf("&", courseIdStartIndex);
                    int brokeIdStartIndex = result.indexOf("=", courseIdEndIndex);
                    int pnoneIdEndIndex = result.indexOf("&", brokeIdStartIndex);
                    // courseId is assigned before brokerCode. If the second "&" is missing,
                    // substring throws after courseId is already set, so brokerCode stays null and
                    // the course still opens.
                    courseId = result.substring(courseIdStartIndex + 1, courseIdEndIndex);
                    brokerCode = result.substring(brokeIdStartIndex + 1, pnoneIdEndIndex);
                } catch (Exception e) {
                }

                LogUtil.d("courseId: " + courseId + "---brokerCode: " + brokerCode);

                // Only the course id is required; a null broker code is passed on as it is.
                if (!TextUtils.isEmpty(courseId)) {
                    Intent intent = new Intent(getActivity(), CourseHomeActivity.class);
                    intent.putExtra("id", courseId);
                    intent.putExtra("brokerCode", brokerCode);
                    startActivity(intent);
                } else {
                    showToast("扫码失败，未传课程id");
                }

            } else {
                // The order of checks decides the handler: a voucher marker wins over a live code,
                // a live code wins over any "&" code, and plain text without "&" is treated as a
                // raw voucher code.
                if (!TextUtils.isEmpty(result)) {
                    if (result.contains("daiJinQuanMa")) {
                        //扫描代金卡资源码
                        String[] split = result.split("=");
                        startAddVoucher(split[split.length - 1], 1);
                    } else if (result.contains("tv_app_code")) {
                        goToLive(result);
                    } else if (result.contains("&")) {
                        setbkErWeiMa(result);
                    } else {
                        startAddVoucher(result, 1);
                    }
                }
            }
        }
    }

    /**
     * Expects at least four "&"-separated pieces: piece 1 is the lesson uuid, piece 2 an integer
     * teacher id, and piece 3 a price. For example, "tv_app_code&U1&42&9.9" gives "U1", 42 and
     * 9.9. Fewer pieces or non-numeric values throw here, and nothing catches them.
     */
    private void goToLive(String result) {
        mSplit = result.split("&");
        mBean = new ZhiBoTangBean.JiaZhangKeBiaoListBean();
        mBean.erpDaKeBiaoKeCiUuid = mSplit[1];
        mBean.laoShiRuanKoId = Integer.valueOf(mSplit[2]);
        mBean.keChengShouJia = Double.valueOf(mSplit[3]);
        // Passes mBean itself, so the response handler in goToLiveRoom, which writes to mBean, is
        // updating this same object.
        goToLiveRoom(mBean);
    }

    /**
     * Shows the progress dialog. Every failure branch dismisses it, and the success branch leaves
     * it open for getSingleRoomMsg, which dismisses it in both of its callbacks.
     */
    private void goToLiveRoom(final ZhiBoTangBean.JiaZhangKeBiaoListBean bean) {
        showProgressDialog();
        //判断是否能进入房间，并获取房间信息
        LogUtils.d("获取房间信息： " + CommLinUtils.LIVEROOM_URL
                + "?jiaZhangRuankoId=" + application.parentInfo.ruankoUserId
                + "&erpDaKeBiaoKeCiUuid=" + bean.erpDaKeBiaoKeCiUuid
                + "&laoShiRuankoId=" + bean.laoShiRuanKoId
        );
        // Asks whether the parent may enter the room, sending the parent's ruanko id, the lesson
        // uuid and the teacher id as text.
        OkHttpUtils.get()
                .url(CommLinUtils.LIVEROOM_URL)
                .addParams("jiaZhangRuankoId", application.parentInfo.ruankoUserId)
                .addParams("erpDaKeBiaoKeCiUuid", bean.erpDaKeBiaoKeCiUuid)
                .addParams("laoShiRuankoId", bean.laoShiRuanKoId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("获取房间信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLiveRoomBean = GsonUtils.json2Bean(response, LiveRoomBean.class);
                        // Three checks must all pass to continue: code "1", live status "1" and
                        // platform "0". A failure at each level shows its own toast: room info
                        // failed, live ended, or only the NetEase platform is supported.
                        if ("1".equals(mLiveRoomBean.code)) {
                            if ("1".equals(mLiveRoomBean.zhiBoZhuangTai)) {
                                if ("0".equals(mLiveRoomBean.zhiBoPingTai)) {//直播平台0：网易
                                    // The permission flag is copied only when present, and it must
                                    // then be numeric or Integer.valueOf throws.
                                    if (!TextUtils.isEmpty(mLiveRoomBean.isHaveQuanXian)) {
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
                            }

                        } else {
                            dismissProgressDialog();
                            showToast("获取房间信息失败");

                        }
                    }
                });
    }

    /**
     * Depends on state from goToLiveRoom: mBean supplies the uuid and mLiveRoomBean supplies the
     * room fields put into the intent. It closes the progress dialog in both callbacks.
     */
    public void getSingleRoomMsg() {
        LogUtils.d("获取扫码的单个房间信息: " + (CommLinUtils.GETLIVEROOM_URL
                + "?jiaZhangRuankoId=" + application.parentInfo.ruankoUserId
                + "&erpDaKeBiaoKeCiUuid=" + mBean.erpDaKeBiaoKeCiUuid));
        OkHttpUtils.get()
                .url(CommLinUtils.GETLIVEROOM_URL)
                .addParams("jiaZhangRuankoId", application.parentInfo.ruankoUserId)
                .addParams("erpDaKeBiaoKeCiUuid", mBean.erpDaKeBiaoKeCiUuid)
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
                        ZhiBoTangBean zhiBoTangBean = GsonUtils.json2Bean(response, ZhiBoTangBean.class);
                        // Uses only the first lesson in the response; a missing or empty list
                        // throws here.
                        ZhiBoTangBean.JiaZhangKeBiaoListBean listBean = zhiBoTangBean.jiaZhangKeBiaoList.get(0);
                        // Server values overwrite the uuid and price parsed from the scan. The
                        // teacher id and isHaveQuanXian keep the values set in earlier steps.
                        mBean.banJiMingCheng = listBean.banJiMingCheng;
                        mBean.keChengMingCheng = listBean.keChengMingCheng;
                        mBean.keChengMingChengPy = listBean.keChengMingChengPy;
                        mBean.laoShiXingMing = listBean.laoShiXingMing;
                        mBean.keChengShouJia = listBean.keChengShouJia;
                        mBean.erpJiGouId = listBean.erpJiGouId;
                        mBean.erpJiaoXueDianId = listBean.erpJiaoXueDianId;
                        mBean.erpBanJiId = listBean.erpBanJiId;
                        mBean.erpDaKeBiaoKeCiUuid = listBean.erpDaKeBiaoKeCiUuid;
                        mBean.keCiId = listBean.keCiId;
                        mBean.taoPiaoKeCiShu = listBean.taoPiaoKeCiShu;
                        mBean.taoPiaoJiaGe = listBean.taoPiaoJiaGe;
                        mBean.keCiLeiXing = listBean.keCiLeiXing;//课次类型
                        mBean.jiaoXueDianMingCheng = listBean.jiaoXueDianMingCheng;//教学点名称

                        // The room id, channel name and pull URL come from the first request's
                        // response, not from this one.
                        Intent intent = new Intent(mContext, MainLiveActivity.class);
                        intent.putExtra("bean", mBean);
                        intent.putExtra("roomId", mLiveRoomBean.roomId);
                        intent.putExtra("liveChannelName", mLiveRoomBean.liveChannelName);
                        intent.putExtra("rtmpPullUrl", mLiveRoomBean.rtmpPullUrl);
                        startActivity(intent);
                    }
                });
    }


    /**
     * Handles scanned text that contains "&". URL-style codes containing "detail" are parsed into
     * a query map by CRequest. Everything else is split into "&" tokens and matched against the
     * fixed token patterns below.
     */
    void setbkErWeiMa(String scanResult) {
        if (!TextUtils.isEmpty(scanResult) && scanResult.contains("detail")) {
            Map<String, String> mapRequest = CRequest
                    .URLRequest(scanResult);

            // The code counts as the user's own resource only when the logged-in user's id equals
            // the userid parameter and there is no flag parameter. Such codes open
            // MyResourceDetails_New with the Dictionary value for the "试卷" type.
            if (DemoApplication.getInstance().getUser_2() != null
                    && DemoApplication.getInstance().getUser_2()
                    .getYongHuId() != null
                    && DemoApplication.getInstance().getUser_2()
                    .getYongHuId()
                    .equals(mapRequest.get("userid"))
                    && mapRequest.get("flag") == null) {
                MyResc myResc = new MyResc();
                myResc.setWoDeZiYuanId(mapRequest.get("id"));
                startActivity(new Intent(mContext,
                        MyResourceDetails_New.class)
                        .putExtra(
                                "type",
                                ""
                                        + Dictionary.getZiyuanLeixingValue("试卷"))
                        .putExtra("yongHuId", mapRequest.get("userid"))
                        .putExtra("myResces",
                                myResc));
            } else {
                // Any other detail code opens the generic resource page with the scan-code flags.
                // Its flag and studentid are also saved to shared preferences, null values
                // included.
                Intent intent = new Intent(mContext,
                        Activity_ResourceDetail_New.class);
                intent.putExtra(
                        Activity_ResourceDetail_New.ISCODE_RESOURCE,
                        true);
                intent.putExtra(
                        Activity_ResourceDetail_New.NEWSCANCODERULE,
                        true);
                intent.putExtra(
                        Activity_ResourceDetail_New.ID_NEWSCANCODE,
                        mapRequest.get("id"));

                intent.putExtra(
                        Activity_ResourceDetail_New.PUBLICTYPE_NEWSCANCODE,
                        mapRequest.get("publictype"));
                intent.putExtra(
                        Activity_ResourceDetail_New.USRID_NEWSCANCODE,
                        mapRequest.get("userid"));
                intent.putExtra(
                        Activity_ResourceDetail_New.WINDOWS_FLAG,
                        mapRequest.get("flag"));
                intent.putExtra(Activity_ResourceDetail_New.STUDENTID,
                        mapRequest.get("studentid"));
                SharedPreferencesUtils.putString(mContext, "flag",
                        mapRequest.get("flag"));
                SharedPreferencesUtils.putString(mContext,
                        "studentid", mapRequest.get("studentid"));
                startActivity(intent);
            }
            // Returns so that URL-style codes never reach the token parsing below.
            return;
        }

        // Each token is trimmed, so spaces and line breaks around the separators do not break the
        // equals checks.
        String[] strarray = scanResult.split("&");
        for (int i = 0; i < strarray.length; i++) {//去除字符串首尾空格、回车、换行符等
            strarray[i] = strarray[i].trim();
        }
        // split never returns null, so only the single-token case reaches this empty branch, and
        // it does nothing.
        if (strarray == null || strarray.length <= 1) {

        } else if (strarray[0].equals("talretix")
                && strarray[1].equals("beike")
                && strarray[3].equals("huiYuan")) {
            // 会员码不做处理
        } else if (strarray[0].equals("talretix")
                && strarray[1].equals("one_backend")
                && strarray[3].equals("chongZhiKa")) {// 扫描充值卡二维码
            // The card id is token 4; if it is missing or empty, the scan is silently ignored.
            if (strarray.length > 4 && !TextUtils.isEmpty(strarray[4])) {
                chongZhiKaId = strarray[4];
                jiHuoChongZhiKa();
            }

        } else if (scanResult.contains("kocla&beike&0&dati&")) {// 扫描快速答题
            // 7.资源id 8.答题状态 9.用户id

            saoMaShiJuanTiaoZhuang(strarray, 1);

        } else if (scanResult.contains("talretix&beike&0&ceping&")) {// 扫描学情测评二维码
            // 7.资源id 8.答题状态 9.用户id
            saoMaShiJuanTiaoZhuang(strarray, 2);

        } else {
            // Fallback: when the first two tokens both parse as int, the code is treated as an old
            // resource code and token 2 is the resource id. For example, "12&34&R9" opens rid
            // "R9". Otherwise the raw scanned text is just toasted.
            boolean isResource = true;
            try {
                Integer.parseInt(strarray[0]);
                Integer.parseInt(strarray[1]);
            } catch (Exception e) {
                e.printStackTrace();
                isResource = false;
            }

            if (isResource) {// 前两段为数字时按老二维码处理
                // With exactly two numeric tokens there is no id token, so a fixed rid is used.
                if (strarray.length >= 3) {
                    startActivity(new Intent(mContext,
                            Activity_ResourceDetail_New.class).putExtra(
                            "rid", strarray[2]));
                } else {
                    startActivity(new Intent(mContext,
                            Activity_ResourceDetail_New.class).putExtra(
                            "rid", "123456eef"));
                }
            } else {
                showToast(scanResult);
            }
        }
    }


    /**
     * Activates a recharge card by posting the user's HuanXin login id as yongHuMing together with
     * chongZhiKaId. On code "1" it toasts the message and opens ActivateSuccessActivity with type
     * 1 and the order and available amounts as strings. It uses getActivity, so the fragment must
     * still be attached when this runs.
     */
    private void jiHuoChongZhiKa() {
        RequestParams params = new RequestParams();
        params.put("yongHuMing", application.getUser_2().getHuanXinDengLuId());
        params.put("chongZhiKaId", chongZhiKaId);
        HttpUtil.startHttp(getActivity(), CommLinUtils.BASE_URL
                + "/yongHuSaoMaJiHuoTalretixChongZhiKa", params, new HttpUtil.HttpCallBack() {

            @Override
            public void onOk(JSONObject obj) {
                String code = obj.optString("code");
                String msg = obj.optString("message");
                if ("1".equals(code)) {
                    showToast(msg);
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
                // A transport failure always shows the same toast, whatever the server would have
                // said.
                showToast("充值失败");
            }
        });
    }

    /**
     * Reads token 7 as the resource id, token 8 as the answer status and token 9 as the user id.
     * At least nine tokens are needed or indexing throws, while a missing token 9 is caught and
     * becomes null. whichSaoma is 1 for quick-answer codes and 2 for assessment codes.
     */
    private void saoMaShiJuanTiaoZhuang(String[] strarray, int whichSaoma) {
        String ziyuanId;
        String yongHuid;
        String shiJuanDaTiZhuangTai;
        String shiChangZiYuanId = null;// 试用资源

        ziyuanId = strarray[7];
        shiJuanDaTiZhuangTai = strarray[8];// 试题答题状态
        try {
            yongHuid = strarray[9];
        } catch (Exception e) {
            yongHuid = null;
            e.printStackTrace();
        }

        // When the logged-in user's id matches token 9, the scan opens the user's own copy. A null
        // token 9 never matches, so such codes go to the trial page instead.
        if (DemoApplication.getInstance().getUser_2() != null
                && DemoApplication.getInstance().getUser_2()
                .getYongHuId() != null
                && DemoApplication.getInstance().getUser_2()
                .getYongHuId().equals(yongHuid)) {
            MyResc myResc = new MyResc();
            myResc.setWoDeZiYuanId(ziyuanId);
            // Only the owner branch parses the answer status, and it must be numeric.
            myResc.setShiJuanDaTiZhuangTai(Integer
                    .valueOf(shiJuanDaTiZhuangTai));
            startActivity(new Intent(mContext,
                    MyResourceDetails_New.class).putExtra(
                    "type",
                    "" + Dictionary.getZiyuanLeixingValue("试卷"))
                    .putExtra("yongHuId", yongHuid).putExtra("myResces",
                            myResc));
        } else {
            // This default is kept for quick-answer scans; for assessment scans it is replaced by
            // the resource id from token 7.
            shiChangZiYuanId = strarray[2];

            if (whichSaoma == 1) {
                shiChangZiYuanId = strarray[2];
            } else if (whichSaoma == 2) {
                shiChangZiYuanId = ziyuanId;
            }

            // The trial page gets the scanned user id, possibly null, as shiYongRenId and is
            // marked as opened from a scan code.
            startActivity(new Intent(mContext,
                    Activity_ResourceDetail_New.class).putExtra(
                    "rid", shiChangZiYuanId)
                    .putExtra("shiYongRenId",
                            yongHuid).putExtra(
                            Activity_ResourceDetail_New.ISCODE_RESOURCE,
                            true));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.rl_kt_biji://课堂笔记圈
                startActivity(ClassNoteQuanActivity.class);
                //去过笔记圈后隐藏头像
                img_biji_flag.setVisibility(View.GONE);
                // The avatar is hidden along with the flag, and nothing in this class makes it
                // visible again.
                cirImg_biji_touXiang.setVisibility(View.GONE);
                ((MainUI) mContext).setFindRemindVisiable(View.GONE);
                break;
            case R.id.ll_fujin_laoshi://附近老师
                startActivity(FuJinLaoShiActivity.class);
                break;
            case R.id.ll_sys:
                // isLan is the logged-in flag; a guest gets the login dialog and the scanner never
                // starts.
                if (!application.isLan) {
                    DialogUtil.showLoginDialog(mContext);
                    return;
                }
                // Request code 98 must match the check in onActivityResult, or the scan result is
                // dropped.
                startActivityForResult(new Intent(mContext,
                        QrCodeActivity.class), 98);
                break;
            case R.id.ll_pyp:
                LogUtils.d("碰一碰");
                MakeSureRingStatus();
                break;
            case R.id.ll_talretix_shop:
                Intent intent = new Intent(getActivity(), TalretixShopWebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_msg:
                if (application.isLan) {
                    startActivity(NotificationActivity.class);
                } else {
                    DialogUtil.showLoginDialog(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the bump screen only in normal ringer mode. In silent or vibrate mode it instead shows
     * a long toast asking the user to turn the sound on and retry check-in. AudioManager is
     * obtained through the application context.
     */
    private void MakeSureRingStatus() {
        AudioManager am = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        if (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
            Intent intent = new Intent(getActivity(), Pengpeng_2Activity.class);
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "请打开手机声音重新考勤", Toast.LENGTH_LONG).show();
        }
    }
}
