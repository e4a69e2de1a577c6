/*
 * Abstract base fragment that ties a live room screen to the NIM chat room SDK. onCreate keeps the
 * screen on, checks the network, runs parseIntent and registers five SDK observers; onDestroy
 * removes them and cancels the timer and pending handler work. enterRoom sends an enter request,
 * and on success stores roomInfo, reads the live type and channel name, builds the UI, starts a
 * five-second online-count poll and calls initParam. Incoming chat room messages and custom
 * notifications are sorted by attachment type or command and passed to overridable hooks, most of
 * them empty here. Enter code 1000 and login failures run login(), whose success calls enterRoom
 * again; kicks and non-recoverable statuses clear the room cache and finish the host activity.
 */
package com.talretix.onehourparents.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.onehourparents.R;
import com.netease.DemoCache;
import com.netease.base.util.NetworkUtil;
import com.netease.base.util.log.LogUtil;
import com.netease.base.util.string.MD5;
import com.netease.entertainment.constant.GiftType;
import com.netease.entertainment.constant.LiveType;
import com.netease.entertainment.constant.PushMicNotificationType;
import com.netease.entertainment.helper.ChatRoomMemberCache;
import com.netease.entertainment.helper.MicHelper;
import com.netease.entertainment.module.ConnectedAttachment;
import com.netease.entertainment.module.DisconnectAttachment;
import com.netease.entertainment.module.GiftAttachment;
import com.netease.entertainment.module.LikeAttachment;
import com.netease.im.business.RegisterHttpClient;
import com.netease.im.config.AuthPreferences;
import com.netease.im.config.UserPreferences;
import com.netease.im.session.ModuleProxy;
import com.netease.im.session.actions.BaseAction;
import com.netease.im.session.input.InputConfig;
import com.netease.im.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.permission.MPermission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply the abstract connection hooks, initParam and retryCall, and override the empty
 * hooks to react to room, mic and message events.
 */
public abstract class BaseNeteaseFragment extends Fragment implements ModuleProxy, AVChatStateObserver {

    protected static final String EXTRA_MEETING_NAME = "EXTRA_MEETING_NAME";
    protected static final String EXTRA_CREATOR = "EXTRA_CREATOR";
    protected static final String EXTRA_MODE = "EXTRA_MODE";
    /**
     * The stored key is "ROOM_ID", without the EXTRA_ prefix the other keys use, so writers and
     * readers must both go through this constant.
     */
    protected static final String EXTRA_ROOM_ID = "ROOM_ID";
    protected static final String EXTRA_URL = "EXTRA_URL";
    protected static final String EXTRA_NIM_CHANNEL_NAME = "NIM_CHANNEL_NAME";
    protected static final String EXTRA_NIM_CHANNEL_ID = "NIM_CHANNEL_ID";

    protected static final String AVATAR_DEFAULT = "avatar_default";
    private static final String TAG = BaseNeteaseFragment.class.getSimpleName();
    /**
     * requestLivePermission asks for all three permissions in a single request tagged with
     * LIVE_PERMISSION_REQUEST_CODE, so results come back under code 100.
     */
    protected static final String[] LIVE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
    };

    protected final int LIVE_PERMISSION_REQUEST_CODE = 100;

    /**
     * Created only on the network-available path of onCreate. It runs the five-second login retry,
     * and onDestroy clears its queue.
     */
    private WeakHandler mWeakHandler;

    private int screenHeight = 0; //屏幕高度
    private int keyboardOldHeight = -1;    //软件盘弹起前高度
    private int keyboardNowHeight = -1;   //软件盘弹起后高度

    /**
     * Set to true by showConnectionView before the on-mic name is passed to updateOnMicName.
     */
    protected boolean isOnMic = false;
    protected boolean isMeOnMic = false;

    /**
     * openCloseBeauty only reads this flag and never flips it, so callers change it before
     * calling.
     */
    protected boolean isBeautyOpen = true;

    protected int style;
    protected boolean isCreator;

    protected String masterNick;

    /**
     * The customNotification observer calls roomId.equals, so a null roomId throws inside its try
     * block and each notification is silently dropped.
     */
    protected String roomId;
    protected String channelId;
    protected String pullUrl;
    /**
     * Replaced by getLiveMode whenever a room extension or member-in notification carries a
     * "channelName" entry.
     */
    protected String channelName;
    /**
     * Starts as VIDEO_TYPE until getLiveMode reads a "type" value. On enter failure code 1000 it
     * decides whether leaveChannel is told the channel is video.
     */
    public LiveType liveType = LiveType.VIDEO_TYPE;

    /**
     * Null until enterRoom succeeds. The member-exit and disconnect branches of
     * incomingChatRoomMsg read its creator.
     */
    protected ChatRoomInfo roomInfo;
    /**
     * Holds the pending enter request. onLoginDone sets it back to null after a successful enter
     * or login.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    /**
     * Created on first use by fetchOnlineCount and cancelled and nulled in onDestroy, which also
     * stops every task scheduled on it.
     */
    private Timer timer;


    /**
     * Used as both the first delay and the period, so polls run at 5 s, 10 s, 15 s and so on after
     * updateUI.
     */
    private static final int FETCH_ONLINE_PEOPLE_COUNTS_DELTA = 5 * 1000;


    /**
     * Filled by a cast in onAttach, so a host activity that does not implement
     * OnLiveNeteastCallback fails there with ClassCastException.
     */
    protected OnLiveNeteastCallback mListener;
    protected Activity activity;

    /**
     * Callback the host activity must implement, since onAttach casts the activity to it.
     */
    public interface OnLiveNeteastCallback {

        void onLiveTeacherExit();
    }

    public BaseNeteaseFragment() {

    }

    /**
     * The stored activity is used later for toasts, the keep-screen-on window flag and finish().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        mListener = (BaseNeteaseFragment.OnLiveNeteastCallback) activity;
    }

    /**
     * Each message is tested in a fixed order: gift and like attachments are skipped first, then
     * notification, mic-connected and mic-disconnected attachments. Anything else, including plain
     * text, is handed on as its raw content string.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            /*
                         * 收到消息，可以是文本信息、赠送礼物消息等各种消息。
                         */
            if (messages == null || messages.isEmpty()) {
                return;
            }

            for (ChatRoomMessage message : messages) {
                if (message.getAttachment() instanceof GiftAttachment || message.getAttachment() instanceof LikeAttachment) {
                    //不处理礼物和点赞
                } else if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                    ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                    // Member-in notifications reuse the parser enterRoom applies to the room
                    // extension, so a "type" or "channelName" entry here overwrites liveType and
                    // channelName.
                    if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                        getLiveMode(attachment.getExtension(), "type");
                    } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {
                        // Only an exit whose operator is the room creator counts as the teacher
                        // leaving. This needs roomInfo, which is set only after enterRoom
                        // succeeds.
                        if (attachment.getOperator().equals(roomInfo.getCreator())) {
                            onTeacherExitRoom();
                        }
                    } else if (attachment.getType() == NotificationType.ChatRoomInfoUpdated) {
                        onReceiveChatRoomInfoUpdate(attachment.getExtension());
                    }
                } else if (message.getAttachment() instanceof ConnectedAttachment) {
                    onMicConnectedMsg(message);
                } else if (message.getAttachment() instanceof DisconnectAttachment) {
                    LogUtil.i(TAG, "disconnect");
                    DisconnectAttachment attachment = (DisconnectAttachment) message.getAttachment();
                    // A disconnect from the creator's account resets the whole connection view.
                    // Any other account, including an empty one, goes to onMicDisConnectedMsg.
                    if (!TextUtils.isEmpty(attachment.getAccount()) && attachment.getAccount().equals(roomInfo.getCreator())) {
                        resetConnectionView();
                    } else {
                        onMicDisConnectedMsg(attachment.getAccount());
                    }
                } else {
                    onNeteaseIncomingMessage(message.getContent());
                }
            }
        }
    };




    /**
     * onConnected and onDisconnected are called only through onOnlineStatusChanged, which the chat
     * room status observer drives.
     */
    protected abstract void onConnected();

    protected abstract void onDisconnected();

    protected abstract void doCloseInteraction();

    protected abstract void initParam();

    /**
     * Called from onCreate instead of the normal setup, so without a network no handler is
     * created, parseIntent does not run and no observers are registered.
     */
    protected void onNetWorkUnAvailable() {
        Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
    }


    /**
     * parseIntent runs before registerObservers so that overrides can set fields such as roomId
     * before any notification can arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag goes on the host activity's window, so the screen stays on for the whole
        // activity and not only while this fragment is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boolean bRet = NetworkUtil.isNetAvailable(activity);
        if (!bRet) {
            onNetWorkUnAvailable();
        } else {

            mWeakHandler = new WeakHandler(BaseNeteaseFragment.this);

            parseIntent();
            registerObservers(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The base version only sets isCreator to false. Overrides set the room fields that enterRoom,
     * message sending and the notification handler read.
     */
    protected void parseIntent() {
        isCreator = false;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fragment has no back-press callback, so this runs only if the host activity forwards the
     * event.
     */
    public void onBackPressed() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing false removes the same five observer fields that onCreate added, so those
        // fields must stay the same instances for the fragment's lifetime.
        registerObservers(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A null token removes every pending runnable, including a queued five-second login retry.
        // clearChatRoom's delayed finish runs on the static handler and is not removed here.
        if (mWeakHandler != null) {
            mWeakHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses this fragment as the permission target, so results are delivered to the fragment with
     * request code 100.
     */
    protected void requestLivePermission() {
        MPermission.with(this)
                .addRequestCode(LIVE_PERMISSION_REQUEST_CODE)
                .permissions(LIVE_PERMISSIONS)
                .request();
    }

    /**
     * The same flag adds or removes every observer, so register and unregister always act on the
     * same five observer fields.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }


    /**
     * Receives the raw content of any chat room message that is not a gift, like, notification,
     * connected or disconnect attachment.
     */
    protected void onNeteaseIncomingMessage(String data) {

    }

    protected void onTeacherExitRoom() {

    }

    protected void kickByOtherClient() {

    }

    /**
     * Expects JSON content such as {"roomid":"42","command":n}. Notifications for other rooms are
     * ignored, and any parse error or exception is swallowed, so a bad notification has no visible
     * effect.
     */
    Observer<CustomNotification> customNotification = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            if (customNotification != null) {
                String content = customNotification.getContent();
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String roomid = jsonObject.getString("roomid");
                    // roomId is the receiver of equals, so a notification with no "roomid" field
                    // simply fails the comparison.
                    if (roomId.equals(roomid)) {
                        // getIntValue gives 0 when "command" is absent, and such a notification
                        // matches a branch only if some command type has value 0.
                        int command = jsonObject.getIntValue("command");
                        LogUtil.i(TAG, "receive command type:" + command);
                        if (command == PushMicNotificationType.JOIN_QUEUE.getValue()) {
                            joinQueue(customNotification, jsonObject);
                        } else if (command == PushMicNotificationType.EXIT_QUEUE.getValue()) {
                            exitQueue(customNotification);
                        } else if (command == PushMicNotificationType.CONNECTING_MIC.getValue()) {
                            onMicLinking(jsonObject);
                        } else if (command == PushMicNotificationType.DISCONNECT_MIC.getValue()) {
                            onMicCanceling();
                        } else if (command == PushMicNotificationType.REJECT_CONNECTING.getValue()) {
                            rejectConnecting();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Tracks the chat room connection: CONNECTING updates the loading dialog text, UNLOGIN and
     * NET_BROKEN report offline, LOGINED reports online and LOGINING is ignored.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            // 更新聊天室状态
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {

                onOnlineStatusChanged(false);
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {

            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
                // 登录成功
                onOnlineStatusChanged(true);
            } else if (chatRoomStatusChangeData.status.wontAutoLogin()) {
                // 被踢等
            } else {
                if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                    onOnlineStatusChanged(false);
                    // The toast needs the activity reference set in onAttach.
                    Toast.makeText(activity, R.string.net_broken, Toast.LENGTH_SHORT).show();
                }
            }

            // Every status is logged, including the ones no branch handles.
            LogUtil.i(TAG, "Chat Room Online Status:" + chatRoomStatusChangeData.status.name());
        }
    };


    /**
     * Single switch point between the connection status observer and the abstract onConnected and
     * onDisconnected hooks.
     */
    protected void onOnlineStatusChanged(boolean isOnline) {
        if (isOnline) {
            onConnected();
        } else {
            onDisconnected();
        }
    }

    /**
     * Watches the account login status, not the room. KICK_BY_OTHER_CLIENT is tested first so that
     * it goes to kickByOtherClient instead of the clear-and-finish path that other non-auto-login
     * codes take.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.KICK_BY_OTHER_CLIENT) {
                kickByOtherClient();
            } else if (code.wontAutoLogin()) {
                clearChatRoom();
            }
        }
    };

    /**
     * Any kick-out event clears the room cache and closes the host activity after the 50 ms delay
     * in clearChatRoom.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            clearChatRoom();
        }
    };


    /**
     * Called on enter success before updateUI, so overrides can look up views before the online
     * count is first shown.
     */
    protected void findViews() {
        findInteractionViews();
    }

    protected void findGiftLayout() {

    }

    protected void updateGiftList(GiftType type) {

    }


    private void findInteractionViews() {

    }

    protected void showModeLayout() {

    }

    /**
     * 进入聊天室
     */
    public void enterRoom() {

        EnterChatRoomData data = new EnterChatRoomData(roomId);
        final String ruankoId = AuthPreferences.getUserAccount();

        {
            String text = "[进入聊天室]:正在进入...(ruankoId=" + ruankoId + ", roomId=" + roomId + ", channelName=" + channelName + ",channelId=" + channelId + ")";
            Log.e(TAG, text);
        }

        // The hook runs before enterChatRoom, so any extension an override adds to data is part of
        // the request.
        setEnterRoomExtension(data);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);

        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {

            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                {
                    String text = "[进入聊天室]:成功(ruankoId=" + ruankoId + ", roomId=" + roomId + ", channelName=" + channelName + ",channelId=" + channelId + ")";
                    Log.e(TAG, text);
                }
                onLoginDone();
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The member is stamped with the room id before it is cached. sendMessage later
                // looks it up by roomId and account to tag outgoing messages with the member type.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);

                Map<String, Object> extensionData = roomInfo.getExtension();
                getLiveMode(extensionData, "type");

                findViews();
                // updateUI reads roomInfo, so it must come after roomInfo is assigned above. It
                // also starts the polling timer.
                updateUI();

                updateRoomUI(false);

                initParam();
            }

            @Override
            public void onFailed(int code) {
                // Code 13003 shows the blacklist toast and is not logged. Every other code is
                // logged with its value.
                if (code == 13003) {
                    Toast.makeText(activity, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                } else {

                    String text = "[进入聊天室]:FAILED(ruankoId=" + ruankoId + ", roomId=" + roomId + ", channelName=" + channelName + ", enter chat room failed, code=" + code + ")";
                    Log.e(TAG, text);

                    // For code 1000 the local state is torn down in this order: exit the room,
                    // leave the media channel, clear the member cache. Then login() runs, and its
                    // success calls enterRoom again.
                    if (code == 1000) {
                        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);

                        MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);

                        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
                        login();
                    } else {
                        Toast.makeText(activity, "enter chat room failed, code=" + code, Toast.LENGTH_SHORT).show();
                    }
                }
                // A creator's activity is finished on every enter failure, including the code 1000
                // path, while that re-login is still pending.
                if (isCreator) {
                    activity.finish();
                }
            }

            // Unlike onFailed, an exception does not trigger a re-login. Only the creator's
            // activity is closed.
            @Override
            public void onException(Throwable exception) {

                onLoginFailed();
                Toast.makeText(activity, "enter chat room exception, e=" + exception.getMessage(), Toast.LENGTH_SHORT).show();
                {
                    String text = "[进入聊天室]:EXCEPTION(ruankoId=" + ruankoId + ", roomId=" + roomId + ", channelName=" + channelName + ",channelId=" + channelId + ", enter chat room failed, e=" + exception.getMessage() + ")";
                    Log.e(TAG, text);
                }
                if (isCreator) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Empty by default, so the enter request is sent without extension data unless overridden.
     */
    protected void setEnterRoomExtension(EnterChatRoomData param) {
    }

    /**
     * Reads an integer "type" and a string "channelName" from a room extension map. Each key is
     * optional and a null map changes nothing, but a present "type" must be stored as an Integer
     * for the cast to succeed.
     */
    private void getLiveMode(Map<String, Object> map, String key) {
        if (map != null) {
            if (map.containsKey(key)) {
                int value = (int) map.get(key);
                liveType = LiveType.typeOfValue(value);
            }
            if (map.containsKey("channelName")) {
                channelName = (String) map.get("channelName");
            }
        }
    }

    /**
     * Shared by enter success and login success. Both drop the pending enter request reference.
     */
    protected void onLoginDone() {
        enterRequest = null;
    }

    protected void onLoginFailed() {

    }


    /**
     * Shows the count that came with the enter result at once, then leaves later updates to the
     * five-second poll.
     */
    protected void updateUI() {
        onUpdateOnLineCount(roomInfo.getOnlineUserCount());
        fetchOnlineCount();
    }

    protected void onUpdateOnLineCount(int count) {

    }

    protected void updateRoomUI(boolean isDefault) {

    }

    /**
     * Each call schedules one more repeating task on the shared timer. Two calls would give two
     * fetches per period, each reporting through onUpdateOnLineCount.
     */
    private void fetchOnlineCount() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The fetch is started on the Timer thread and reports its result through the SDK
                // callback. Failures are only logged, so the last count shown stays in place.
                NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo param) {
                        onUpdateOnLineCount(param.getOnlineUserCount());
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.d(TAG, "fetch room info failed:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.d(TAG, "fetch room info exception:" + exception);
                    }
                });
            }
        }, FETCH_ONLINE_PEOPLE_COUNTS_DELTA, FETCH_ONLINE_PEOPLE_COUNTS_DELTA);
    }


    /**
     * 清理聊天室退出后本地会话缓存
     */
    private void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 50);
    }

    protected void onReceiveChatRoomInfoUpdate(Map<String, Object> extension) {

    }



    /**
     * Maps a message id to its text. Entries are added only for messages sent without an id and
     * removed when a send succeeds, so failed messages stay available for reSendChannelMessage.
     */
    private HashMap<String, String> mMessagePool = new HashMap<String, String>();

    private String createMessageId() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        return "";
    }

    /**
     * A null id marks a new message, which the two-argument overload adds to the pool before
     * sending.
     */
    public void sendChannelMessage(String message) {
        sendChannelMessage(null, message);
    }

    /**
     * A resend passes its existing id, so the pool entry is reused rather than added again.
     */
    public void sendChannelMessage(String messageId, String message) {
        if (messageId == null) {
            messageId = createMessageId();

            putMesssage(messageId, message);
        }
        IMMessage chatRoomTextMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, message);
        sendMessage(chatRoomTextMessage, messageId);
    }

    /**
     * Resends only messages still in the pool, that is, ones whose last send has not succeeded.
     */
    private void reSendChannelMessage(String messageId) {
        String message = mMessagePool.get(messageId);
        if (message != null) {
            sendChannelMessage(messageId, message);
        }
    }

    protected void onMessageSendFailed(String messageId, int code) {

    }

    protected void onMessageSendException(String messageId, Throwable e) {

    }

    private void putMesssage(String messageId, String message) {
        mMessagePool.put(messageId, message);
    }

    private void removeMessage(String messageId) {
        mMessagePool.remove(messageId);
    }

    /**
     * Adds the sender's member type as a remote extension "type" when the cached member has one,
     * then sends. Success removes the pool entry, and failure or exception leaves it there and
     * calls the matching hook with the same id.
     */
    @Override
    public boolean sendMessage(IMMessage msg, final String messageId) {

        // The cast needs a chat room message, which ChatRoomMessageBuilder produces in
        // sendChannelMessage.
        final ChatRoomMessage message = (ChatRoomMessage) msg;
        Map<String, Object> remote = new HashMap<String, Object>();
        ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, DemoCache.getAccount());
        if (chatRoomMember != null && chatRoomMember.getMemberType() != null) {
            remote.put("type", chatRoomMember.getMemberType().getValue());
            message.setRemoteExtension(remote);
        }

        final String ruankoId = AuthPreferences.getUserAccount();
        {
            String text = "[消息发送]:发送中...(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",message=" + message.getContent() + ")";
            Log.e(TAG, text);
        }

        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {


                removeMessage(messageId);
                {
                    String text = "[消息发送]:回调 成功(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",message=" + message.getContent() + ")";
                    Log.e(TAG, text);
                }

                // The sent content is parsed back as a StringMessage, and when its msgid is 10 the
                // subclass's retryCall runs.
                StringMessage messageObj = JSON.parseObject(message.getContent(), StringMessage.class);
                if (messageObj.getMsgid() == 10) {
                    retryCall();
                }

            }

            @Override
            public void onFailed(int code) {


                onMessageSendFailed(messageId, code);

                // 13004 shows the muted toast. Other codes are only logged here, and any resend is
                // left to the caller through onMessageSendFailed.
                if (code == 13004) {
                    Toast.makeText(DemoCache.getContext(), "用户被禁言", Toast.LENGTH_SHORT).show();
                    String text = "[消息发送]:回调 Failed 用户被禁言(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",error=" + code + ")";
                    Log.e(TAG, text);
                } else {

                    String text = "[消息发送]:回调 Failed (ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",error=" + code + ",重发)";
                    Log.e(TAG, text);
                }

            }

            @Override
            public void onException(Throwable exception) {
                onMessageSendException(messageId, exception);
                Toast.makeText(DemoCache.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                String text = "[消息发送]:回调 Exception (ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",e=" + exception.getMessage() + ")";
                Log.e(TAG, text);
            }
        });
        return true;
    }

    /**
     * ModuleProxy entry point with no message id, so nothing is pooled and only toasts and logs
     * report the outcome, including a toast on success.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {

        final ChatRoomMessage message = (ChatRoomMessage) msg;
        Map<String, Object> remote = new HashMap<String, Object>();
        ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, DemoCache.getAccount());
        if (chatRoomMember != null && chatRoomMember.getMemberType() != null) {
            remote.put("type", chatRoomMember.getMemberType().getValue());
            message.setRemoteExtension(remote);
        }

        final String ruankoId = AuthPreferences.getUserAccount();
        {
            String text = "[消息发送]:发送中...(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",message=" + message.getContent() + ")";
            Log.e(TAG, text);
        }

        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(DemoCache.getContext(), "sendMessage onSuccess", Toast.LENGTH_SHORT).show();

                {
                    String text = "[消息发送]:回调 成功(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",message=" + message.getContent() + ")";
                    Log.e(TAG, text);
                }

            }

            @Override
            public void onFailed(int code) {
                if (code == 13004) {
                    Toast.makeText(DemoCache.getContext(), "用户被禁言", Toast.LENGTH_SHORT).show();
                    String text = "[消息发送]:回调 Failed 用户被禁言(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",error=" + code + ")";
                    Log.e(TAG, text);
                } else {
                    Toast.makeText(DemoCache.getContext(), "消息发送失败：code:" + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(DemoCache.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                String text = "[消息发送]:回调 Exception (ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName + ",channelId=" + channelId + ",e=" + exception.getMessage() + ")";
                Log.e(TAG, text);
            }
        });
        return true;
    }


    /**
     * Logs in with the account and token saved in AuthPreferences. Success saves them back, sets
     * DemoCache's account for the member lookup in sendMessage, applies notification settings and
     * calls enterRoom.
     */
    protected void login() {
        final String token = AuthPreferences.getUserToken();
        final String account = AuthPreferences.getUserAccount();
        {
            String text = "[登录NIM]:正在登录(account=" + account + ")";
            Log.e(TAG, text);
        }
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.i(TAG, "login success");

                        onLoginDone();
                        DemoCache.setAccount(account);
                        saveLoginInfo(account, token);
                        // 初始化消息提醒
                        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                        // 更新配置
                        NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());


                        String text = "[登录NIM]:登录成功(account=" + account + ")";
                        Log.e(TAG, text);
                        enterRoom();
                    }

                    @Override
                    public void onFailed(int code) {
                        onLoginFailed();
                        // For 302 or 404 it clears the member cache, logs out and asks updateToken
                        // for a new token, whose success calls login again.
                        if (code == 302 || code == 404) {
                            Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
                            String text = "[登录NIM]:登录失败(account=" + account + ", 帐号或密码错误)";
                            Log.e(TAG, text);
                            ChatRoomMemberCache.getInstance().clear();
                            NIMClient.getService(AuthService.class).logout();
                            updateToken(account, "YOUR_NIM_PASSWORD");


                        } else {
                            String text = "[登录NIM]:登录失败(account=" + account + ", code=" + code + " 當前用戶狀態 " + NIMClient.getStatus() + ")";
                            Log.e(TAG, text);
                            // Any other failure code retries after 5000 ms with no retry limit.
                            // The loop stops only on a different outcome or when onDestroy clears
                            // the handler.
                            mWeakHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    login();
                                }
                            }, 5000);
                        }

                    }

                    @Override
                    public void onException(Throwable exception) {


                        // An exception ends the attempt, with no retry scheduled.
                        onLoginFailed();
                        Toast.makeText(activity, "[登录失败]", Toast.LENGTH_SHORT).show();

                        String text = "[登录NIM]:登录EXCETPION(account=" + account + ", e=" + exception.getMessage() + ")";
                        Log.e(TAG, text);
                    }
                });
    }

    /**
     * Refreshes the account's token over HTTP. Success calls login again, and failure is only
     * logged, which ends the login chain.
     */
    public void updateToken(final String account, String password) {

        RegisterHttpClient.getInstance().refreshToken(account, password, new RegisterHttpClient.ContactHttpCallback<RegisterHttpClient.UpdateTokenResult>() {
            @Override
            public void onSuccess(RegisterHttpClient.UpdateTokenResult updateTokenResult) {
                String text = "[注册NIM]:更新密码成功(account=" + account + ", 转登录)";
                Log.e(TAG, text);
                login();

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                String text = "[注册NIM]:更新密码失敗(account=" + account + ",code=" + code + ",errorMsg=" + errorMsg + ")";
                Log.e(TAG, text);

            }
        });
    }


    /**
     * Returns the MD5 helper's digest string of the password.
     */
    private String tokenFromPassword(String password) {
        return MD5.getStringMD5(password);
    }

    /**
     * Stores the account and token that the next login() call reads.
     */
    private void saveLoginInfo(final String account, final String token) {
        AuthPreferences.saveUserAccount(account);
        AuthPreferences.saveUserToken(token);
    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-click handling is turned off for this module proxy.
        return false;
    }

    /**
     * Returns a new empty list on each call, so callers may add to it without affecting anyone
     * else.
     */
    protected List<BaseAction> getActionList() {
        return new ArrayList<>();
    }

    /**
     * **************************** 申请连麦 相关  ******************************
     **/

    protected void joinQueue(CustomNotification customNotification, JSONObject jsonObject) {

    }


    /**
     * This hook and the other queue and mic hooks around it are called from the customNotification
     * observer according to the notification's command value.
     */
    protected void exitQueue(CustomNotification customNotification) {

    }


    protected void onMicLinking(JSONObject jsonObject) {

    }

    protected void rejectConnecting() {

    }

    /**
     * Receives the whole message for connected attachments, while onMicDisConnectedMsg receives
     * only the account string.
     */
    protected void onMicConnectedMsg(ChatRoomMessage message) {

    }

    protected void onMicDisConnectedMsg(String account) {

    }

    /**
     * Marks the mic as taken before passing the name on. The account and style parameters are not
     * used in this base version.
     */
    protected void showConnectionView(String account, String name, int style) {
        isOnMic = true;
        updateOnMicName(name);
    }

    /**
     * Called from the success callback of sendMessage(msg, messageId) when the sent content has
     * msgid 10.
     */
    public abstract void retryCall();

    protected void updateOnMicName(String name) {

    }

    protected void onMicCanceling() {

    }

    protected void doCloseInteractionView() {

    }

    protected void resetConnectionView() {

    }


    private InputConfig inputConfig = new InputConfig(false, false, false);


    private void startInputActivity() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the icon, shows the open or closed toast and passes the state to the filter hook,
     * all from the current value of isBeautyOpen.
     */
    protected void openCloseBeauty() {
        updateBeautyIcon(isBeautyOpen);
        if (!isBeautyOpen) {
            Toast.makeText(activity, R.string.beauty_close, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(activity, R.string.beauty_open, Toast.LENGTH_SHORT).show();

        }
        setOpenCloseFilterParam(isBeautyOpen);

    }

    protected void updateBeautyIcon(boolean isBeautyOpen) {

    }

    protected void setOpenCloseFilterParam(boolean isBeautyOpen) {

    }

    /**
     * common view listener
     */
    View.OnClickListener baseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


        }
    };

    /**
     * Static, so every instance shares one main-looper handler. It is created on first use and
     * never cleared by onDestroy.
     */
    private static Handler handler;

    /**
     * The lazy creation has no locking, so it relies on being called from a single thread.
     */
    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
