/*
 * Lets the user pick friends and groups to receive the resources passed in the intent, asks the
 * server to push them, then sends one chat message for each entry the server returns. On creation
 * it shows a progress dialog and starts a token request and the friend list request; the group
 * list request starts only after the friend list succeeds. Friends are shown first, sorted by
 * pinyin, and a toggle swaps in the sorted group list. Each row's selection lives in its User's
 * isCheck flag, so it survives switching and filtering. On confirm, checked names and group ids
 * become comma-joined strings for appTuiSongZiYuan; sendMessageSuccess turns the reply into MyResc
 * entries, sendMessageTimmer sends them on a two-second timer, and WeakHandler reports the outcome
 * on the main thread.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.util.HanziToPinyin;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.BaseSidebarAdapter;
import com.talretix.onehourparents.bean.GoodFriendsListInfo;
import com.talretix.onehourparents.bean.HuoQuQunLieBiaoResult;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.TokenResult;
import com.talretix.onehourparents.bean.User;
import com.talretix.onehourparents.download.AsyModel;
import com.talretix.onehourparents.interfaces.RightSelectListener;
import com.talretix.onehourparents.interfaces.SendMessageResutl;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.view.SidebarBk;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EMCallBack so that every message handed to the chat SDK in sendMessageTimmer reports
 * its result to onSuccess and onError here; SendMessageResutl supplies the push-result entry
 * points.
 */
public class Activity_SelectedContacts extends BaseActivity implements View.OnClickListener, EMCallBack, SendMessageResutl {
    /**
     * Message codes for WeakHandler: one for a send run that finished without a reported error,
     * one for a run with at least one failure.
     */
    private static final int MESSAGE_MSG_ALL_SENDED = 10;
    private static final int MESSAGE_MSG_FAILED = 11;
    private SidebarBk sidebar;

    private RelativeLayout rl_sure;
    private ListView lv_selectedcontacts;
    private RelativeLayout rl_back_selectedcontacts;
    private MyAdapter madapter;
    /**
     * contactUserList is what the adapter shows and is refilled by loading, searching and
     * switching. tmpContactUserList keeps the full sorted friend list as the search source in
     * friend mode.
     */
    private List<User> contactList;
    private List<User> contactUserList;
    private List<User> tmpContactUserList;
    private List<String> ids;
    /**
     * Position-to-checked map, reset to false for each row when the group list arrives; row
     * checkboxes themselves are driven by User.isCheck instead.
     */
    private HashMap<Integer, Boolean> isSelected;
    List<String> list;
    /**
     * Section bookkeeping rebuilt by MyAdapter.getSections for the sidebar index.
     */
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;

    private EditText     query;
    private ArrayList<MyResc> myResc;
    private int                 resourceSize;
    private AsyModel            asyModel          = new AsyModel();
    private GoodFriendsListInfo goodFriendsListInfo;
    HuoQuQunLieBiaoResult huoQuQunLieBiaoResult;
    private LinearLayout ll_sel_friend_group;
    private TextView     tv_sel_group_friend;
    /**
     * True while the group list is shown; search, the toggle label and the source list all depend
     * on it.
     */
    private boolean      isDefaulGroup     = false;
    /**
     * Reused buffers, cleared at the start of each confirm before the checked rows are collected.
     */
    private List<String> strQunIds;
    private List<String> strHaoYouIds;
    /**
     * Chat token copied into every outgoing message; it stays null until getToken gets code "1".
     */
    private String       tokenStr;

    /**
     * True only when exactly one resource was passed and its ziYuanLaiYuan is "0"; it picks the
     * dialog title and is handed to the confirm dialog.
     */
    boolean isZiJiZiYuan = false;
    DialogHelper dialogHelper;
    private int totalSendCount = 0;
    private int totalMsgCount = 0;
    int currentSize = 0;
    /**
     * volatile because onError writes it from the chat SDK's callback while the timer thread reads
     * it on the final tick.
     */
    private volatile boolean hasSendFailed = false;
    /**
     * Kept so onDestroy can stop a send run that is still in progress.
     */
    private Timer sendTimer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectedcontacts);
        // Hides the title bar that BaseActivity provides, since this layout has its own back and
        // confirm controls.
        line_title.setVisibility(View.GONE);
        initView();
        // Listeners and mHandler are wired after initView, because the views must already be
        // found; mHandler is first used only once sending begins.
        Control();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_selectedcontacts:
                finish();
                break;

            case R.id.rl_sure:
                boolean isCheckChange = false;
                // The guard scans only the currently shown list, which may be the filtered or the
                // other mode's list, while the collection below scans both full lists.
                for (int i = 0; i < contactUserList.size(); i++) {
                    if (contactUserList.get(i).getIsCheck()) {
                        isCheckChange = true;
                        break;
                    }
                }
                if (!isCheckChange) {
                    Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The confirm dialog gets the resources and the isZiJiZiYuan flag; only the btn_2
                // button starts the push, and any other button just closes the dialog.
                DialogHelper.showRightDialog(Activity_SelectedContacts.this,
                        isZiJiZiYuan ? getResources().getString(R.string.send_right) : getResources().getString(R.string.sure_send)
                        , "",
                        getResources().getString(R.string.cancel), getResources().getString(R.string.sure), false,
                        new RightSelectListener() {
                            @Override
                            public void selectRightResult(int isCanCpy, int isCanPrint, int isCanDown, View view) {
                                if (view.getId() == R.id.btn_2) {
                                    strQunIds.clear();
                                    strHaoYouIds.clear();
                                    // Builds a fresh combined list of all friends plus all groups,
                                    // so rows checked in either mode are sent, even when they are
                                    // hidden by a search.
                                    List<User> allUsers = new ArrayList<User>(goodFriendsListInfo.getData().getHaoYouLieBiao());
                                    if (huoQuQunLieBiaoResult != null && huoQuQunLieBiaoResult.getList() != null) {
                                        allUsers.addAll(huoQuQunLieBiaoResult.getList());
                                    }

                                    for (int i = 0; i < allUsers.size(); i++) {
                                        if (allUsers.get(i).getIsCheck()) {
                                            // A checked friend contributes its yongHuMing and a
                                            // checked group its qunId; a row with both adds to
                                            // both lists.
                                            if (!TextUtils.isEmpty(allUsers.get(i).yongHuMing)) {
                                                strHaoYouIds.add(allUsers.get(i).yongHuMing);
                                            }
                                            if (allUsers.get(i).getQunId() != null) {
                                                strQunIds.add(allUsers.get(i).getQunId());
                                            }
                                        }
                                    }
                                    // The progress dialog stays up until appTuiSongZiYuan gets a
                                    // response or an error.
                                    dialogHelper.showProgress();

                                    // Each id gets a trailing comma that is trimmed below; for
                                    // example, ids "a" and "b" become "a,b," and then "a,b". An
                                    // empty list stays "".
                                    String qunStrTotal = "";
                                    for (int i = 0; i < strQunIds.size(); i++) {
                                        qunStrTotal += strQunIds.get(i) + ",";
                                    }

                                    String haoYouStrTotal = "";
                                    for (int i = 0; i < strHaoYouIds.size(); i++) {
                                        haoYouStrTotal += strHaoYouIds.get(i) + ",";
                                    }

                                    String myResIdTotal = "";
                                    for (MyResc item : myResc) {
                                        myResIdTotal += item.getWoDeZiYuanId() + ",";
                                    }

                                    if (!TextUtils.isEmpty(qunStrTotal)) {
                                        qunStrTotal = qunStrTotal.substring(0, qunStrTotal.length() - 1);
                                    }

                                    if (!TextUtils.isEmpty(haoYouStrTotal)) {
                                        haoYouStrTotal = haoYouStrTotal.substring(0, haoYouStrTotal.length() - 1);
                                    }

                                    if (!TextUtils.isEmpty(myResIdTotal)) {
                                        myResIdTotal = myResIdTotal.substring(0, myResIdTotal.length() - 1);
                                    }

                                    appTuiSongZiYuan(myResIdTotal, haoYouStrTotal, qunStrTotal);
                                }
                            }
                        }, isZiJiZiYuan, myResc);
                break;

            // Switches between the group list and the friend list. The label names the list that
            // the next tap will switch to. Taps are ignored until both responses have arrived,
            // because their results are read here.
            case R.id.ll_sel_friend_group:
                if (huoQuQunLieBiaoResult == null) {
                    break;
                }
                // Refilling from the full lists drops any search filter, although the search box
                // keeps its text.
                contactUserList.clear();
                if (!isDefaulGroup) {
                    contactUserList.addAll(huoQuQunLieBiaoResult.getList());
                    isDefaulGroup = true;
                    tv_sel_group_friend.setText(getResources().getString(R.string.select_frined));
                } else {
                    contactUserList.addAll(goodFriendsListInfo.getData().getHaoYouLieBiao());
                    isDefaulGroup = false;
                    tv_sel_group_friend.setText(getResources().getString(R.string.select_goup));
                }

                madapter.notifyDataSetChanged();
                break;

        }

    }

    /**
     * Asks the server to push the resources to the chosen friends and groups. Its reply lists one entry per
     * message to send, and that reply goes to sendMessageSuccess.
     */
    private void appTuiSongZiYuan(String zyId, String hyId, String qunIds) {

        // A GET request carrying the signed-in user's yongHuMing and yongHuId, the joined resource
        // ids and the joined friend names.
        GetBuilder getBuilder = OkHttpUtils.get().url(CommLinUtils.TUISONGZIYUAN_URL)
                .addParams("yongHuMing",
                        DemoApplication.getInstance().getUser_2().yongHuMing)
                .addParams( "yongHuId",DemoApplication.getInstance().getUser_2().getYongHuId());
        getBuilder.addParams("woDeZiYuanIds", zyId);
        // haoYouYongHuMings is always sent, even as "", while qunIds is added only when at least
        // one group was checked.
        getBuilder.addParams("haoYouYongHuMings", hyId);
        if (!TextUtils.isEmpty(qunIds)) {
            getBuilder.addParams("qunIds", qunIds);
        }

        // The logged URL leaves out qunIds, so it may differ from the request actually sent.
        LogUtils.d("推送情况asa----: " + CommLinUtils.TUISONGZIYUAN_URL +
                "?yongHuMing=" + DemoApplication.getInstance().getUser_2().yongHuMing
                +
                "&yongHuId=" + DemoApplication.getInstance().getUser_2().getYongHuId() +
                "&woDeZiYuanIds=" + zyId +
                "&haoYouYongHuMings=" + hyId
        );

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialogHelper.dismissProgressDialog();
                // On a network error the user sees a toast and stays on the screen, with the
                // selections kept so they can try again.
                Toast.makeText(mContext, "推送失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {
                dialogHelper.dismissProgressDialog();
                // The progress dialog is dismissed before parsing; sending then continues without
                // it, and WeakHandler dismisses it again when the run ends.
                sendMessageSuccess(response);
            }
        });
    }

    /**
     * Builds a group chat text message with a fixed body for one resource; the receipt is the
     * group id passed as username. Each non-null resource field is copied as a string attribute,
     * since "" + value turns numbers into text.
     */
    public EMMessage sendMyMsgGroup(final MyResc myResc, final String username, String token) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // 如果是群聊，设置chattype,默认是单聊
        message.setChatType(EMMessage.ChatType.GroupChat);

        final String content = "[资源文件]";
        TextMessageBody txtBody = new TextMessageBody(content);

        // 设置消息body
        message.addBody(txtBody);
        if (myResc.getJiaGe() != null)
            message.setAttribute("jiaGe", "" + myResc.getJiaGe());
        if (myResc.getMiaoShu() != null)
            message.setAttribute("miaoShu", "" + myResc.getMiaoShu());
        if (myResc.getZiYuanBiaoTi() != null)
            message.setAttribute("ziYuanBiaoTi", "" + myResc.getZiYuanBiaoTi());
        if (myResc.getNianJi() != null)
            message.setAttribute("nianJi", "" + myResc.getNianJi());
        if (myResc.getSize() != null)
            message.setAttribute("size", "" + myResc.getSize());
        if (myResc.getTuoZhanMing() != null)
            message.setAttribute("tuoZhanMing", "" + myResc.getTuoZhanMing());
        if (myResc.getWoDeZiYuanId() != null)
            message.setAttribute("woDeZiYuanId", "" + myResc.getWoDeZiYuanId());
        if (myResc.getXueDuan() != null)
            message.setAttribute("xueDuan", "" + myResc.getXueDuan());
        if (myResc.getXueKe() != null)
            message.setAttribute("xueKe", "" + myResc.getXueKe());
        if (myResc.getZhangTai() != null)
            message.setAttribute("zhangTai", "" + myResc.getZhangTai());
        if (myResc.getZiYuanLeiXing() != null)
            message.setAttribute("ziYuanLeiXing", "" + myResc.getZiYuanLeiXing());
        if (myResc.getZiYuanTuPianUrl() != null)
            message.setAttribute("ziYuanTuPianUrl", "" + myResc.getZiYuanTuPianUrl());
        // token may be null, because tokenStr stays null until getToken returns code "1".
        if (!TextUtils.isEmpty(token))
            message.setAttribute("token", "" + token);
        if (myResc.getShiJuanDaTiZhuangTai() != null)
            message.setAttribute("shiJuanDaTiZhuangTai", "" + myResc.getShiJuanDaTiZhuangTai());
        message.setReceipt(username);
        return message;
    }

    /**
     * Builds a one-to-one text message whose body is the resource title and whose receipt is the
     * friend's id. Unlike the group version, it also copies woDeZiYuanIdNew and keeps the default
     * single chat type.
     */
    public EMMessage sendMyMsgFriends(final MyResc myResc, final String username, String token) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        TextMessageBody txtBody = new TextMessageBody(myResc.getZiYuanBiaoTi());
        // 设置消息body
        message.addBody(txtBody);

        if (myResc.getJiaGe() != null)
            message.setAttribute("jiaGe", "" + myResc.getJiaGe());
        if (myResc.getMiaoShu() != null)
            message.setAttribute("miaoShu", "" + myResc.getMiaoShu());
        if (myResc.getNianJi() != null)
            message.setAttribute("nianJi", "" + myResc.getNianJi());
        if (myResc.getSize() != null)
            message.setAttribute("size", "" + myResc.getSize());
        if (myResc.getTuoZhanMing() != null)
            message.setAttribute("tuoZhanMing", "" + myResc.getTuoZhanMing());
        if (myResc.getWoDeZiYuanId() != null)
            message.setAttribute("woDeZiYuanId", "" + myResc.getWoDeZiYuanId());
        if (myResc.getWoDeZiYuanIdNew() != null)
            message.setAttribute("woDeZiYuanIdNew", "" + myResc.getWoDeZiYuanIdNew());
        if (myResc.getXueDuan() != null)
            message.setAttribute("xueDuan", "" + myResc.getXueDuan());
        if (myResc.getXueKe() != null)
            message.setAttribute("xueKe", "" + myResc.getXueKe());
        if (myResc.getZhangTai() != null)
            message.setAttribute("zhangTai", "" + myResc.getZhangTai());
        if (myResc.getZiYuanLeiXing() != null)
            message.setAttribute("ziYuanLeiXing", "" + myResc.getZiYuanLeiXing());
        if (myResc.getZiYuanBiaoTi() != null)
            message.setAttribute("ziYuanBiaoTi", "" + myResc.getZiYuanBiaoTi());
        if (myResc.getZiYuanTuPianUrl() != null)
            message.setAttribute("ziYuanTuPianUrl", "" + myResc.getZiYuanTuPianUrl());
        if (myResc.getShiJuanDaTiZhuangTai() != null)
            message.setAttribute("shiJuanDaTiZhuangTai", "" + myResc.getShiJuanDaTiZhuangTai());
        if (!TextUtils.isEmpty(token))
            message.setAttribute("token", "" + token);
        message.setReceipt(username);
        return message;
    }

    public void initView() {

        // The dialog helper must exist before getToken and getDataForNet start, because their
        // callbacks dismiss its progress dialog.
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);

        dialogHelper.showProgress();

        // Reads the intent first, so myResc and isZiJiZiYuan are set before any click can use
        // them.
        initParams();

        rl_sure = (RelativeLayout) findViewById(R.id.rl_sure);
        lv_selectedcontacts = (ListView) findViewById(R.id.lv_selectedcontacts);
        sidebar = (SidebarBk) findViewById(R.id.sidebar);

        ll_sel_friend_group = (LinearLayout) findViewById(R.id.ll_sel_friend_group);
        tv_sel_group_friend = (TextView) findViewById(R.id.tv_sel_group_friend);


        sidebar.setListView(lv_selectedcontacts);
        isSelected = new HashMap<Integer, Boolean>();
        // contactUserList is created before the adapter is attached, because getCount reads it as
        // soon as the list lays out.
        contactUserList = new ArrayList<User>();
        madapter = new MyAdapter(this);
        lv_selectedcontacts.setAdapter(madapter);

        rl_back_selectedcontacts = (RelativeLayout) findViewById(R.id.rl_back_selectedcontacts);
        contactList = new ArrayList<User>();
        ids = new ArrayList<String>();
        strQunIds = new ArrayList<>();
        strHaoYouIds = new ArrayList<>();

        // Both requests run asynchronously; their callbacks run later and fill the lists created
        // around them.
        getToken();
        // 获取设置contactlist
        getDataForNet();

        tmpContactUserList = new ArrayList<>();
        query = (EditText) findViewById(R.id.query);

        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Each keystroke rebuilds the shown list from scratch: the group list in group
                // mode, otherwise the friend snapshot.
                contactUserList.clear();
                if (arg0 != null && !arg0.toString().isEmpty()) {
                    for (User item : isDefaulGroup ? huoQuQunLieBiaoResult.getList() : tmpContactUserList) {
                        // Matches on the first non-null of niCheng, mingCheng and beiZhuMing as a
                        // case-sensitive substring; a row with none of the three never matches a
                        // non-empty query.
                        String name = null;
                        if (item.getNiCheng() != null) {
                            name = item.getNiCheng();
                        } else if (item.getMingCheng() != null) {
                            name = item.getMingCheng();
                        } else if (item.getBeiZhuMing() != null) {
                            name = item.getBeiZhuMing();
                        }
                        if (name != null && name.contains(arg0.toString())) {
                            contactUserList.add(item);
                        }
                    }
                    madapter.notifyDataSetChanged();
                } else {
                    // An empty query restores the whole source list for the current mode.
                    contactUserList.addAll(isDefaulGroup ? huoQuQunLieBiaoResult.getList() : tmpContactUserList);
                    madapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    private void initParams() {

        // The caller must put a list of MyResc under "myResces"; the cast assumes it is an
        // ArrayList.
        myResc = (ArrayList<MyResc>) getIntent()
                .getSerializableExtra("myResces");
        if (myResc.size() == 1 && myResc.get(0).getZiYuanLaiYuan().equals("0")) {
            isZiJiZiYuan = true;
        }
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // Uses the form body posting in the app's doPost, unlike the group and token requests,
        // which go through NetUtils.
        params.addBodyParameter("yongHuMing", application.parentInfo.ruankoUserName);
        params.addBodyParameter("xiTongLaiYuan", "1");
        LogUtil.i(
                ">>>URL_HUOQUHAOYOULIEBIAO_CENTER " + " " + CommLinUtils.URL_HUOQUHAOYOULIEBIAO_CENTER + "?" +
                        "yongHuMing=" + application.parentInfo.ruankoUserName+
                "&xiTongLaiYuan=" + "1"
                );
        application.doPost(CommLinUtils.URL_HUOQUHAOYOULIEBIAO_CENTER, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                goodFriendsListInfo = GsonUtils.json2Bean(responseInfo.result, GoodFriendsListInfo.class);
                dialogHelper.dismissProgressDialog();

                // For this endpoint "0" means success; any other code leaves the list empty and
                // never requests groups.
                if (!goodFriendsListInfo.getCode().equals("0")) {
                } else {
                    // 获取设置contactlist
                    contactUserList.clear();

                    // Sorts in place by the pinyin of the display name, using xianShiMing or, when
                    // that is null, yongHuMing. Each name's pinyin tokens are joined and compared
                    // in upper case, so Chinese and Latin names interleave alphabetically.
                    Collections.sort(goodFriendsListInfo.getData().getHaoYouLieBiao(), new Comparator<User>() {
                        @Override
                        public int compare(User lhs, User rhs) {
                            String str1 = "";
                            String str2 = "";

                            if (lhs.xianShiMing == null) {
                                str1 = lhs.yongHuMing;
                            } else {
                                str1 = lhs.xianShiMing;
                            }

                            if (rhs.xianShiMing == null) {
                                str2 = rhs.yongHuMing;
                            } else {
                                str2 = rhs.xianShiMing;
                            }
                            String py1 = "";
                            String py2 = "";
                            for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(str1)) {
                                py1 += item.target;
                            }

                            for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(str2)) {
                                py2 += item.target;
                            }

                            return py1.toUpperCase().compareTo(py2.toUpperCase());
                        }
                    });

                    contactUserList.addAll(goodFriendsListInfo.getData().getHaoYouLieBiao());

                    // Each friend's username is its yongHuMing, and its header letter is computed
                    // for the sidebar sections and row labels.
                    for (User user : contactUserList) {
                        user.setUsername(user.yongHuMing);

                        String username = user.yongHuMing == null ? user.xianShiMing : user.yongHuMing;
                        setUserHearder(username == null ? "" : username, user);
                    }
                    madapter.notifyDataSetChanged();

                    // Groups are requested only after friends are in place, because the group
                    // callback snapshots contactUserList into tmpContactUserList.
                    getMyGroup();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                dialogHelper.dismissProgressDialog();
            }
        });

    }

    public void getMyGroup() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
        Log.i("url", "my good friends url " + CommLinUtils.getMyGroups + "?" + params.toString());
        NetUtils.doPost(CommLinUtils.getMyGroups, params, new HttpCallBack() {

            @Override
            public void onFail(String json, Throwable error) {
            }

            @Override
            public void onOk(String json) {
                huoQuQunLieBiaoResult = GsonUtils.json2Bean(json,
                        HuoQuQunLieBiaoResult.class);

                // For this endpoint "1" means success; on any other code huoQuQunLieBiaoResult is
                // still assigned, so the toggle becomes active but nothing else changes.
                if ("1".equals(huoQuQunLieBiaoResult.getCode())) {
                    // Groups sort by the pinyin of mingCheng, joined and compared in upper case
                    // like the friend sort.
                    Collections.sort(huoQuQunLieBiaoResult.getList(),
                            new Comparator<User>() {
                                @Override
                                public int compare(User lhs, User rhs) {
                                    String str1 = "";
                                    String str2 = "";

                                    str1 = lhs.getMingCheng();
                                    str2 = rhs.getMingCheng();
                                    String py1 = "";
                                    String py2 = "";
                                    for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(
                                            str1)) {
                                        py1 += item.target;
                                    }

                                    for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(
                                            str2)) {
                                        py2 += item.target;
                                    }

                                    return py1.toUpperCase().compareTo(py2.toUpperCase());
                                }
                            });



                    if (getIsSelected() != null) {
                        getIsSelected().clear();
                    }

                    // Marks one false entry for each row currently shown, which at this point is
                    // the friend list.
                    for (int i = 0; i < contactUserList.size(); i++) {
                        getIsSelected().put(i, false);
                    }

                    // Walks the shown friend rows: a row with a remark or nickname gets yongHuId
                    // as its username, and a row with qunId gets the group id; both recompute the
                    // header letter.
                    for (User user : contactUserList) {
                        if (user.getBeiZhuMing() != null || user.getNiCheng() != null) {
                            user.setUsername(user.getYongHuId());
                            String username = (user.getBeiZhuMing() == null ? user.getNiCheng() : user.getBeiZhuMing());
                            setUserHearder(username, user);
                        }

                        if (user.getQunId() != null) {
                            user.setUsername(user.getQunId());
                            setUserHearder(user.getMingCheng(), user);
                        }
                    }

                    Log.d("test","++++++++"+contactUserList.size());

                    // The friend snapshot used by search is filled only here, so a search in
                    // friend mode finds nothing until the group list has loaded.
                    tmpContactUserList.addAll(contactUserList);
                    madapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    public void getToken() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
        Log.i("url", "my token url " + CommLinUtils.huoQuToken + "?" + params.toString());
        NetUtils.doPost(CommLinUtils.huoQuToken, params, new HttpCallBack() {

            @Override
            public void onFail(String json, Throwable error) {
            }

            @Override
            public void onOk(String json) {
                TokenResult tokenresult = GsonUtils.json2Bean(json, TokenResult.class);
                // Takes the token from the first list entry when the code is "1"; otherwise a
                // toast is shown and tokenStr stays null.
                if (tokenresult.getCode().equals("1")) {
                    tokenStr = tokenresult.getList().get(0).getToken();
                } else {
                    Toast.makeText(mContext, "token获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    /**
     * Static, and holding only a weak reference, so that messages queued from the timer thread
     * don't keep a destroyed activity alive; each case does nothing if the activity is gone.
     */
    private static final class WeakHandler extends Handler {

        WeakReference<Activity_SelectedContacts> mRef;

        public WeakHandler(Activity_SelectedContacts activity) {
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what) {
                case MESSAGE_MSG_ALL_SENDED:
                    if (mRef.get() != null) {
                        mRef.get().dialogHelper.dismissProgressDialog();
                        Toast.makeText(mRef.get(), "发送成功", Toast.LENGTH_SHORT).show();
                        // Shows the success toast, then passes 2000 to finishiDelay.
                        mRef.get().finishiDelay(2000);
                    }
                    break;
                case MESSAGE_MSG_FAILED:
                    if (mRef.get() != null) {
                        mRef.get().dialogHelper.dismissProgressDialog();
                        Toast.makeText(mRef.get(), "发送消息失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Turns the server's entries into chat messages: faSongLeiXing 1 sends to jieShouYongHuId as a
     * friend message, 2 sends to qunId as a group message, and other values are skipped.
     */
    private void sendMessageTimmer(List<MyResc> meList) {
        final List<EMMessage> msgList = new ArrayList<EMMessage>();
        for (MyResc item : meList) {
            if (item.getFaSongLeiXing() == 1) {
                EMMessage msg = sendMyMsgFriends(item, item.getJieShouYongHuId(), tokenStr);
                msgList.add(msg);
            } else if (item.getFaSongLeiXing() == 2) {
                EMMessage msg = sendMyMsgGroup(item, item.getQunId(), tokenStr);
                msgList.add(msg);
            }

        }

        // 每隔2秒发送一条消息，全部发完后通知Handler
        final int[] num = {0};
        // Reset for each run, so a failure from an earlier run doesn't mark this one failed.
        hasSendFailed = false;
        // A daemon timer thread, so a pending run doesn't keep the process from ending.
        final Timer timer = new Timer(true);
        sendTimer = timer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The count lives in a one-element array so the anonymous task can change it. With
                // three messages, sends happen at 0, 2 and 4 seconds, and the tick at 6 seconds
                // finds num equal to the size and reports. An empty list reports on the first
                // tick.
                if (num[0] == msgList.size()) {
                    // Cancels both the timer and the task so no further ticks run.
                    timer.cancel();
                    cancel();
                    // The completion post follows the schedule, not delivery. Per-message results
                    // arrive separately through this activity's EMCallBack methods, and a failure
                    // reported by then posts MESSAGE_MSG_FAILED instead.
                    mHandler.sendEmptyMessage(hasSendFailed ? MESSAGE_MSG_FAILED : MESSAGE_MSG_ALL_SENDED);
                } else {
                    EMMessage msg = msgList.get(num[0]++);
                    EMChatManager.getInstance().sendMessage(msg, Activity_SelectedContacts.this);
                }
            }
        };

        // First tick right away, then every 2000 ms, on the timer's own thread; results reach the
        // UI only through mHandler.
        timer.schedule(task, 0, 2000);
    }

    /**
     * The header is taken from the group's mingCheng, else xianShiMing, else yongHuMing; username
     * is checked only against the "item_new_friends" marker, which gets an empty header that the
     * adapter hides.
     */
    protected void setUserHearder(String username, User user) {
        String headerName = null;
        if (user.getQunId() != null) {
            headerName = user.getMingCheng();
        } else if (user.xianShiMing != null) {
            headerName = user.xianShiMing;
        } else if (user.yongHuMing != null) {
            headerName = user.yongHuMing;
        }

        if (username == null) {
            username = "";
        }

        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            // Takes the pinyin of the first character and keeps its first letter in upper case;
            // for example, 李 gives "LI" and the header "L". A result outside a to z falls back to
            // "#".
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }

        }
    }

    public void Control() {
        rl_back_selectedcontacts.setOnClickListener(this);
        rl_sure.setOnClickListener(this);
        ll_sel_friend_group.setOnClickListener(this);
        // mHandler is created here, after the views, and cleared in onDestroy.
        mHandler = new WeakHandler(this);
    }

    /**
     * Shows contactUserList with letter headers, a checkbox for each row and sidebar sections; a
     * row's checked state is read from and written to its User's isCheck.
     */
    public class MyAdapter extends BaseSidebarAdapter {
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return contactUserList == null ? 0 : contactUserList.size();
        }

        @Override
        public User getItem(int position) {
            // Returns the User shown at that position, so any toggle writes straight into the
            // shared User objects that the confirm step scans.
            return contactUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_selectcontacts, null);
            }

            TextView tv_header1 = (TextView) convertView.findViewById(R.id.tv_header1);

            if (position == 0 || position == goodFriendsListInfo.getData().getHaoYouLieBiao().size()) {
                tv_header1.setVisibility(View.GONE);
                if (position == 0 && goodFriendsListInfo.getData().getHaoYouLieBiao().size() != 0) {
                    tv_header1.setText("好友");
                } else if (position == goodFriendsListInfo.getData().getHaoYouLieBiao().size() && huoQuQunLieBiaoResult.getList().size() != 0) {
                    tv_header1.setText("群");
                } else {
                    tv_header1.setVisibility(View.GONE);
                }
            } else {
                tv_header1.setVisibility(View.GONE);
            }
            final User user = contactUserList.get(position);
            final View dividerHeight = convertView.findViewById(R.id.dividerHeight);
            ImageView im_head_selectcon = (ImageView) convertView.findViewById(R.id.im_head_selectcon);
            TextView tv_username_sele = (TextView) convertView.findViewById(R.id.tv_username_sele);
            TextView tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
            CheckBox ck_select_contact = (CheckBox) convertView.findViewById(R.id.ck_sele_che);
            RelativeLayout rl_select_contact = (RelativeLayout) convertView.findViewById(R.id.rl_select_contact);
            // Tapping anywhere on the row flips the flag and redraws, and the redraw updates the
            // checkbox through setChecked below.
            rl_select_contact.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getItem(position).setIsCheck(!getItem(position).getIsCheck());
                    notifyDataSetChanged();
                }
            });
            String header = user.getHeader();
            // A letter shows only on the first row and wherever the header changes from the row
            // above. With headers A, A, B, rows 0 and 2 show their letter and row 1 shows the
            // divider; an empty header hides the letter.
            if (position == 0 || (header != null
                    && !header.equals(contactUserList.get(position - 1).getHeader()))) {
                if ("".equals(header)) {
                    tvHeader.setVisibility(View.GONE);
                } else {
                    tvHeader.setVisibility(View.VISIBLE);
                    tvHeader.setText(header);
                }
                dividerHeight.setVisibility(View.GONE);
            } else {
                tvHeader.setVisibility(View.GONE);
                dividerHeight.setVisibility(View.VISIBLE);
            }

            // Friend rows show xianShiMing when it is non-empty, otherwise yongHuMing, and load
            // touXiangUrl with the user icon as placeholder and error image.
            if (contactUserList.get(position).yongHuMing != null || contactUserList.get(position).xianShiMing != null) {
                if (!TextUtils.isEmpty(contactUserList.get(position).xianShiMing)) {
                    tv_username_sele.setText(contactUserList.get(position).xianShiMing);
                } else {
                    tv_username_sele.setText(contactUserList.get(position).yongHuMing);
                }

                Picasso.with(Activity_SelectedContacts.this)
                        .load(URLHelper.encodedURL(contactUserList.get(position).touXiangUrl))
                        .placeholder(R.drawable.icon_user)
                        .error(R.drawable.icon_user).into(im_head_selectcon);
            }

            // Rows with a qunId are treated as groups: the group name and touXiang image override
            // anything set above.
            if (contactUserList.get(position).getQunId() != null) {
                tv_username_sele.setText(contactUserList.get(position).getMingCheng());
                Picasso.with(Activity_SelectedContacts.this)
                        .load(URLHelper.encodedURL(contactUserList.get(position).getTouXiang()))
                        .placeholder(R.drawable.ic_launcher)
                        .into(im_head_selectcon);
            }
            // The listener is replaced on every bind, so a recycled checkbox updates only its
            // current row. It is set before setChecked, so that call just writes back the value
            // already stored.
            ck_select_contact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    getItem(position).setIsCheck(isChecked);
                }
            });

            ck_select_contact.setChecked(getItem(position).getIsCheck());

            return convertView;
        }

        /**
         * Flips the stored flag for a position that is already in isSelected; positions without an
         * entry are left alone.
         */
        private void selectPositon(int position) {

            if (!(isSelected.get(position) == null)) {
                boolean cbIsChecked = isSelected.get(position).booleanValue();
                if (cbIsChecked) {
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                }
            }
        }

        @Override
        public Object[] getSections() {
            // Section 0 is the first character of the search label and covers position 0. Each
            // later row whose header differs from the last section opens a new section. For
            // example, rows 1 to 3 with headers A, A, C give sections [search, A, C], section
            // starts {0:0, 1:1, 2:3} and row sections {0:0, 1:1, 2:1, 3:2}. A letter appears twice
            // if the rows aren't grouped by header.
            positionOfSection = new SparseIntArray();
            sectionOfPosition = new SparseIntArray();
            int count = getCount();
            list = new ArrayList<String>();
            list.add(context.getString(R.string.search).substring(0, 1));
            positionOfSection.put(0, 0);
            sectionOfPosition.put(0, 0);
            for (int i = 1; i < count; i++) {

                String letter = getItem(i).getHeader();
                System.err.println("contactadapter getsection getHeader:" + letter + " name:" + getItem(i).getBeiZhuMing());

                int section = list.size() - 1;
                if (list.get(section) != null && !list.get(section).equals(
                        letter)) {
                    list.add(letter);
                    section++;
                    positionOfSection.put(section, i);
                }
                sectionOfPosition.put(i, section);
            }
            return list.toArray(new String[list.size()]);
        }

        @Override
        public int getPositionForSection(int section) {
            // SparseIntArray.get returns 0 for an unknown key, so an out-of-range section jumps to
            // the top.
            return positionOfSection.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return sectionOfPosition.get(position);
        }

    }

    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Called by the chat SDK for each delivered message; MESSAGE_MSG_ALL_SENDED is posted when the
     * success count equals totalMsgCount.
     */
    @Override
    public void onSuccess() {
        totalSendCount++;
        if (totalSendCount == totalMsgCount) {
            mHandler.sendEmptyMessage(MESSAGE_MSG_ALL_SENDED);
        }
    }

    @Override
    public void onError(int i, String s) {
        // Only records the failure; the timer's final tick decides which message to post.
        hasSendFailed = true;
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void sendMessageSuccess(String result) {

        JSONObject jsonObject = null;
        try {

            jsonObject = new JSONObject(result);

            if (jsonObject.optString("code").equals("1")) {
                JSONArray json = new JSONArray(jsonObject.optString("list").toString());
                myResrcess = new ArrayList<MyResc>();
                for (int i = 0; i < json.length(); i++) {
                    MyResc myResc = new MyResc();
                    JSONObject jsonResc = (JSONObject) json.get(i);
                    // optString gives "null" for a JSON null, so these three numeric fields become
                    // 0 in that case; a missing key gives "", and optInt then returns 0 as well.
                    if (jsonResc.optString("xueDuan").equalsIgnoreCase("null")) {
                        myResc.setXueDuan(0);
                    } else {
                        myResc.setXueDuan(jsonResc.optInt("xueDuan"));
                    }
                    if (jsonResc.optString("nianJi").equalsIgnoreCase("null")) {
                        myResc.setNianJi(0);
                    } else {
                        myResc.setNianJi(jsonResc.optInt("nianJi"));
                    }
                    if (jsonResc.optString("xueKe").equalsIgnoreCase("null")) {
                        myResc.setXueKe(0);
                    } else {
                        myResc.setXueKe(jsonResc.optInt("xueKe"));
                    }

                    myResc.setJiaGe((float) jsonResc.optDouble("jiaGe"));
                    myResc.setMiaoShu(jsonResc.optString("miaoShu"));
                    myResc.setShiJuanDaTiZhuangTai(jsonResc.optInt("shiJuanDaTiZhuangTai"));
                    myResc.setQunId(jsonResc.optString("qunId"));
                    myResc.setZhangTai(jsonResc.optInt("zhangTai"));
                    myResc.setFaSongLeiXing(jsonResc.optInt("faSongLeiXing"));
                    myResc.setToken(jsonResc.optString("token"));
                    myResc.setSize((float) jsonResc.optDouble("size"));
                    myResc.setZiYuanTuPianUrl(jsonResc.optString("ziYuanTuPianUrl"));
                    myResc.setTuoZhanMing(jsonResc.optString("tuoZhanMing"));
                    myResc.setZiYuanLeiXing(jsonResc.optInt("ziYuanLeiXing"));
                    myResc.setWoDeZiYuanId(jsonResc.optString("woDeZiYuanId"));
                    myResc.setWoDeZiYuanIdNew(jsonResc.optString("woDeZiYuanIdNew"));
                    myResc.setZiYuanBiaoTi(jsonResc.optString("ziYuanBiaoTi"));
                    // The receiver's jieShouYongHuMing is stored as JieShouYongHuId and becomes
                    // the receipt of friend messages.
                    myResc.setJieShouYongHuId(jsonResc.optString("jieShouYongHuMing"));

                    myResrcess.add(myResc);
                }

                // Sending starts only when the reply has at least one entry; an empty list ends
                // with no toast.
                if (myResrcess != null && myResrcess.size() > 0) {
                    currentSize = 0;
                    sendMessageTimmer(myResrcess);
                }

            } else {
                Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessageSFail() {
        dialogHelper.dismissProgressDialog();
        Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
    }

    private List<MyResc> myResrcess;
    WeakHandler mHandler;

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
        // The timer is stopped before mHandler is cleared, because each tick can post through
        // mHandler.
        if (sendTimer != null) {
            sendTimer.cancel();
        }
        mHandler = null;
    }
}
