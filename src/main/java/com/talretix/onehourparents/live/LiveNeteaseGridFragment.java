/*
 * Runs a parent's view of a live class: it plays the teacher's RTMP pull stream in a grid
 * RecyclerView, lets the parent raise a hand or answer a teacher's call, joins the audio/video
 * channel when the teacher agrees, and reacts to teacher control messages such as mute, hang-up
 * and removal from the room. onCreate reads the arguments, and onCreateView runs initUIandEvent,
 * which builds the views, registers the AV observer and enters the room. onLoginDone then inserts
 * the RTMP tile and announces the user with a channel text message. Outgoing requests go through
 * sendNeteaseMessage, and incoming ones are dispatched by msgid in onNeteaseIncomingMessage. The
 * call button's tag, mCurrentCallingCount, mWaitingCounter and isMeOnMic hold the shared call
 * state that these paths read and reset.
 */
package com.talretix.onehourparents.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.PayDirectActivity;
import com.talretix.onehourparents.bean.LiveRoomBean;
import com.talretix.onehourparents.bean.ZhiBoTangBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.netease.DemoCache;
import com.netease.base.util.log.LogUtil;
import com.netease.base.util.string.MD5;
import com.netease.entertainment.constant.LiveType;
import com.netease.entertainment.constant.MicApplyEnum;
import com.netease.entertainment.constant.MicStateEnum;
import com.netease.entertainment.constant.PushMicNotificationType;
import com.netease.entertainment.helper.ChatRoomMemberCache;
import com.netease.entertainment.helper.MicHelper;
import com.netease.entertainment.http.ChatRoomHttpClient;
import com.netease.entertainment.module.ConnectedAttachment;
import com.netease.im.config.AuthPreferences;
import com.netease.im.session.ModuleProxy;
import com.netease.neliveplayer.NELivePlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.nrtc.effect.video.GPUImage;
import com.netease.permission.MPermission;
import com.netease.permission.annotation.OnMPermissionDenied;
import com.netease.permission.annotation.OnMPermissionGranted;
import com.netease.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.permission.util.MPermissionUtil;
import com.netease.thirdparty.video.VideoPlayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the player's callback target (onPrepared, onInfo, onCompletion, onError), as the AV chat
 * state observer registered in registerAudienceObservers, and as the receiver of the base
 * fragment's room and message hooks, which are all overridden here.
 */
public class LiveNeteaseGridFragment extends BaseNeteaseFragment implements VideoPlayer.VideoPlayerProxy, ModuleProxy , AVChatStateObserver {

    private static final String TAG = LiveNeteaseGridFragment.class.getSimpleName();


    protected  GPUImage mGPUEffect;


    /**
     * Packs the arguments under the keys "bean", "liveChannelName", "rtmpPullUrl", "roomId" and
     * "pinKeLeiXing", which onCreate reads back. A pinKeLeiXing of 0 sends joined users to the
     * main grid adapter. Any other value sends them to the student list and, in preview mode,
     * shows a buy button.
     */
    public static LiveNeteaseGridFragment newInstance(ZhiBoTangBean.JiaZhangKeBiaoListBean bean,String liveChannelName, String rtmpPullUrl,String roomid,int pinKeLeiXing) {
        LiveNeteaseGridFragment fragment = new LiveNeteaseGridFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("bean",bean);
        bundle.putString("liveChannelName", liveChannelName);
        bundle.putString("rtmpPullUrl",rtmpPullUrl);
        bundle.putString("roomId",roomid);
        bundle.putInt("pinKeLeiXing",pinKeLeiXing);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static final String EXTRA_IS_PRIVIEW_MODEL = "EXTRA_IS_PRIVIEW_MODEL";

    private static final String SDK_TYPE = "SDK_TYPE";
    private static final int SDK_AGORA = 0;
    private static final int SDK_NETEASE = 1;

    /**
     * Raised in handleNeteaseAgreeJoin each time the teacher agrees and lowered in resetCallStatus
     * only while positive, so it never drops below zero. The call button refuses new requests once
     * it reaches 5.
     */
    private int mCurrentCallingCount;
    private int pinKeLeiXing =0;


    // load arguments
    Bundle arguments;
    private ZhiBoTangBean.JiaZhangKeBiaoListBean mZbBean;


    private RelativeLayout rl_topbar;
    private Button btn_video;
    private Button btn_call;
    private Button btn_hide;
    private TextView tv_status;
    private TextView textView;
    private TextView tv_call;
    private TextView tv_stuCount;
    private MuteControl rl_teacher_muted;
    private ImageView mUpByteCounts;
    private ImageView mDownByteCounts;
    private RelativeLayout rl_buy_class;
    private Button btn_buy_class;
    private Button btn_pickup;
    private Button btn_refuse;
    private RadarLayout radarlayout;
    private LinearLayout ll_call_from_teacher;


    private ImageView mIv_back;

    private View mRootView;
    private boolean fromCode;
    /**
     * Makes the "no camera" toast in initUIandEvent appear at most once per fragment instance.
     */
    private boolean mCameraErrorDialgoShowing;
    int mLaoShiId;
    /**
     * Counts poor-quality reports, not necessarily consecutive ones. When it reaches 10 the
     * warning toast is considered and the count restarts at 0.
     */
    private int mMaxQualityDown;
    private boolean mMaxQualityDownIsShowing;
    private CountDownTimer mPreCounter;
    private CountDownTimer mWaitingCounter;
    private TimeCounter mTimeCounter;
    private AVChatCameraCapturer mVideoCapturer;

    private final HashMap<Integer, SoftReference<SurfaceView>> mUidsList = new HashMap<>();

    private volatile boolean mVideoMuted = false;
    private volatile boolean mAudioMuted = false;
    private volatile boolean mEarpiece = false;
    private volatile boolean mWithHeadset = false;

    /**
     * Cleared when a new request starts its 20-second waiting timer. Set when that timer finishes
     * or when a refusal is handled, so a refusal that arrives after the timeout does not show the
     * busy dialog a second time.
     */
    private boolean isCountDwonTimerFinished = false;

    private int mLastRxBytes = 0;
    private int mLastTxBytes = 0;
    private int mLastDuration = 0;

    // 网络信号图标，下标越大信号越好
    int[] mSignIcon = {R.drawable.icon_sign_5, R.drawable.icon_sign_4, R.drawable.icon_sign_3,
            R.drawable.icon_sign_2, R.drawable.icon_sign_1, R.drawable.icon_sign_0};

    /**
     * Copied from the bean in initUIandEvent and passed as the first field of every AgoraMessage
     * this fragment sends, tying each request to the current lesson.
     */
    String erpDaKeBiaoKeCiUuid = null;
    /**
     * The logged-in account string. It is parsed into localUid and is re-read from AuthPreferences
     * by the send helpers if it is still null when they run.
     */
    String ruankoId = null;

    /**
     * Compared with incoming message ids by isLocalUid. It stays 0 when no bean was supplied,
     * because then initUIandEvent skips the parsing.
     */
    private int localUid = 0;
    int count = 0;

    /**
     * Maps a sent message id to its JSON text so that onMessageSendFailed can recover which msgid
     * failed.
     */
    private HashMap<String, String> mMessagePool = new HashMap<>();

    private ProgressBar progressbar;


    private MicApplyEnum micApplyEnum;
    private VideoPlayer videoPlayer;

    /**
     * Bound to the looper of the thread that constructs the fragment. Each message refreshes the
     * signal icons and schedules runnable 2 seconds later, and runnable sends the next message, so
     * the two keep a 2-second loop running until onDestroy clears the handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateNetQuality();
            mHandler.postDelayed(runnable, 2000);
        }
    };

    /**
     * Each pass moves both qualities one step toward the weaker icons. The increment only happens
     * while a value is at most 6, so a value stops at 7. For example, starting from 1, three
     * passes give 4, which updateNetQuality shows as index 3 (icon_sign_2).
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mTxQuality <= 6) {
                mTxQuality++;
            }
            if (mRxQuality <= 6) {
                mRxQuality++;
            }
            mHandler.sendMessage(mHandler.obtainMessage());
        }
    };

    //接听老师来电
    View.OnClickListener onPickCilckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The visibility check makes the button act only while the incoming-call panel is
            // shown, so a second tap cannot send a second acceptance. Accepting sends ack state 1,
            // forces video style and joins the channel directly, without the live-permission
            // request that the ask path goes through.
            if (ll_call_from_teacher.getVisibility() != View.GONE) {
                sendNeteaseAckInviteMessage();
                style = AVChatType.VIDEO.getValue();
                doMicLinking();
                ll_call_from_teacher.setVisibility(View.GONE);
            }
        }
    };

    //拒绝老师来电
    View.OnClickListener onRefuseCilckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Refusing sends the same ack message with state 0 in place of the 1 used on accept,
            // and hides the panel.
            if (ll_call_from_teacher.getVisibility() != View.GONE) {
                Toast.makeText(activity, "已拒绝老师来电", Toast.LENGTH_SHORT).show();
                ll_call_from_teacher.setVisibility(View.GONE);
                JSONObject mess = AgoraMessage.createNeteaseAckInviteMessage(erpDaKeBiaoKeCiUuid, ruankoId, 0);
                sendNeteaseMessage(mess.toString());
            }
        }
    };

    View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only forgets the last media notice recorded by playAndCheckMedia.
            if (mPreMedia != null) {
                mPreMedia = null;
            }
        }
    };

    //提问 / 挂断
    View.OnClickListener onCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int max = 5;
            Log.e(TAG, "onCallClickListener pinKeLeiXing : " + pinKeLeiXing);
            // At most 5 simultaneous callers are allowed. The count rises when the teacher agrees
            // and falls when this client's call ends.
            if (mCurrentCallingCount >= max) {
                Toast.makeText(activity, "提问人数已达上限!", Toast.LENGTH_SHORT).show();
            } else if (v.getTag() == null) {
                tv_status.setText("等待接听");
                v.setTag(CallStatus.ASKING);
                tv_status.setVisibility(View.VISIBLE);
                v.setBackgroundResource(R.drawable.icon_handup2);

                // 等待老师接听，超时后恢复提问状态
                mWaitingCounter = new CountDownTimer(20000, 500) {
                    String textStr;
                    // The timer ticks every 500 ms for 20 s. The counter starts at -2, so the
                    // first tick makes it 0 (no dots), and 2, 4 and 6 add one, two and three dots.
                    // At 6 it resets to -2, so the next ticks run -1, 0 and the dots restart: one
                    // cycle is 8 ticks, or 4 seconds.
                    int counter = -2;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        counter++;
                        if (counter == 0) {
                            textStr = "等待接听";
                            tv_status.setText(textStr);
                        } else if (counter == 2) {
                            textStr = "等待接听.";
                            tv_status.setText(textStr);
                        } else if (counter == 4) {
                            textStr = "等待接听..";
                            tv_status.setText(textStr);
                        } else if (counter == 6) {
                            textStr = "等待接听...";
                            tv_status.setText(textStr);
                            counter = -2;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reaching the end means no answer came within 20 s, so the button returns
                        // to idle and the busy dialog shows for 3 s. The flag is set first so that
                        // a later refusal does not repeat the dialog, and the try/catch keeps a
                        // failure in this UI reset inside the timer callback.
                        isCountDwonTimerFinished = true;
                        try {
                            btn_call.setTag(null);
                            tv_status.setText("");
                            btn_call.setBackgroundResource(R.drawable.icon_ask2);
                            tv_call.setText("提问");
                            AutoDismissSupportDialog.newInstance("老师正忙，请稍后再拨").show(getChildFragmentManager(), 3000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mWaitingCounter.start();
                // The flag is cleared only after start, and handleNeteaseAgreeJoin reads it to
                // decide whether a refusal still needs its dialog.
                isCountDwonTimerFinished = false;

                // The actual request is sent only when room info is present. VIDEO_VIDEO makes
                // onLivePermissionGranted call doVideoLink, which sends the ask text message once
                // permissions are granted.
                if (roomInfo != null) {
                    micApplyEnum = MicApplyEnum.VIDEO_VIDEO;
                    requestLivePermission();
                }
            } else {
                int status = (Integer) v.getTag();
                if (status == CallStatus.CONNECTED) {
                    // Hang-up order: dialog, then closeInteraction (leave the channel, restore
                    // RTMP, send hand-down, reset the button), then removal of this user's own
                    // tile from the grid or student list.
                    AutoDismissSupportDialog.newInstance("已挂断").show(getFragmentManager(), 3000);
                    closeInteraction();
                    removeUserViewByAccount(DemoCache.getAccount());
                } else if (status == CallStatus.ASKING) {
                    cancleCalling();
                }
            }
        }
    };

    //显示 / 隐藏顶部栏
    View.OnClickListener onHideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the top bar between visible and invisible. The keyed tag stores 0 or 1 apart
            // from the plain tag: with 0 the label becomes "显示" with the show icon and the tag
            // becomes 1, and the next click reverses this.
            int visiable = (rl_topbar.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE;
            rl_topbar.setVisibility(visiable);

            int count = (v.getTag(v.getId()) == null) ? 0 : (Integer) v.getTag(v.getId());

            TextView tv_hide = (TextView) mRootView.findViewById(R.id.tv_hide);
            tv_hide.setText(count == 0 ? "显示" : "隐藏");
            v.setBackgroundResource(count == 0 ? R.drawable.icon_show2 : R.drawable.icon_hide2);

            v.setTag(v.getId(), count == 0 ? 1 : 0);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the base-class fields roomId, channelName and pullUrl, which room entry,
        // rtmpStream and the channel calls read later. The EventBus registration here is matched
        // by the unregister in onDestroy.
        if (getArguments() != null) {
            arguments = getArguments();
            mZbBean = arguments.getParcelable("bean");
            roomId = arguments.getString("roomId");
            channelName = arguments.getString("liveChannelName");
            pullUrl = arguments.getString("rtmpPullUrl");
            pinKeLeiXing = arguments.getInt("pinKeLeiXing");
        }
        EventBus.getDefault().register(this);
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_live_netease_grid, container, false);

        // Runs here because every view lookup in it needs mRootView from this inflate.
        initUIandEvent();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends the hand-down message and runs finishLive, which leaves the room, releases the
        // player and finishes the host activity.
        deInitUIandEvent();
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void onNetWorkUnAvailable() {
        Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * With this EventBus version, a method named onEventMainThread receives posted String events
     * on the main thread. Only the event named here closes the host activity, and other strings
     * are ignored.
     */
    public void onEventMainThread(String event) {
        if ("AgoraAudioPlayActivityCloseWhenTeacherExit".equals(event)) {
            activity.finish();
        }
    }


    public void initUIandEvent() {

        Log.e(TAG, "initUIandEvent pinKeLeiXing :" + pinKeLeiXing);
        // All setup depends on the bean: without it no views are looked up, no listeners are set
        // and the room is not entered.
        if (mZbBean != null) {
            // init basic param (uid will be needed later)
            ruankoId = AuthPreferences.getUserAccount();

            // Requires the stored account to be a decimal integer string; otherwise
            // Integer.valueOf throws here.
            localUid = Integer.valueOf(ruankoId);

            erpDaKeBiaoKeCiUuid = mZbBean.erpDaKeBiaoKeCiUuid;

            String title = "";
            String teacher = "";

            // Title and teacher are set only when class, course and teacher names are all
            // non-empty, and otherwise both stay empty. For example, class "A", course "B" and
            // teacher "C" give "A-B" and "<C>".
            if (!TextUtils.isEmpty(mZbBean.banJiMingCheng) && !TextUtils.isEmpty(mZbBean.keChengMingCheng) && !TextUtils.isEmpty(mZbBean.laoShiXingMing)) {
                title = mZbBean.banJiMingCheng + "-" + mZbBean.keChengMingCheng;
                teacher = "<" + mZbBean.laoShiXingMing + ">";
            }

            mLaoShiId = mZbBean.laoShiRuanKoId;

            // init UI
            rl_topbar = (RelativeLayout) mRootView.findViewById(R.id.rl_topbar);
            btn_video = (Button) mRootView.findViewById(R.id.btn_video);
            btn_call = (Button) mRootView.findViewById(R.id.btn_call);
            btn_hide = (Button) mRootView.findViewById(R.id.btn_hide);
            tv_status = (TextView) mRootView.findViewById(R.id.tv_status);
            textView = (TextView) mRootView.findViewById(R.id.textView);
            tv_call = (TextView) mRootView.findViewById(R.id.tv_call);
            TextView tv_title = (TextView) mRootView.findViewById(R.id.title);
            TextView tv_teacher = (TextView) mRootView.findViewById(R.id.teacher);
            tv_stuCount = (TextView) mRootView.findViewById(R.id.stuCount);
            rl_teacher_muted = (MuteControl) mRootView.findViewById(R.id.rl_teacher_muted);
            mUpByteCounts = (ImageView) mRootView.findViewById(R.id.tv_up_byteCounts);
            mDownByteCounts = (ImageView) mRootView.findViewById(R.id.tv_down_byteCounts);
            rl_buy_class = (RelativeLayout) mRootView.findViewById(R.id.rl_buy_class);
            btn_buy_class = (Button) mRootView.findViewById(R.id.btn_buy_class);
            mIv_back = (ImageView) mRootView.findViewById(R.id.iv_back);
            btn_pickup = (Button) mRootView.findViewById(R.id.btn_pickup);
            btn_refuse = (Button) mRootView.findViewById(R.id.btn_refuse);
            radarlayout = (RadarLayout) mRootView.findViewById(R.id.radarlayout);
            progressbar = (ProgressBar) mRootView.findViewById(R.id.progressbar);
            ll_call_from_teacher = (LinearLayout) mRootView.findViewById(R.id.ll_call_from_teacher);

            recycler = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
            recyclerStu = (RecyclerView) mRootView.findViewById(R.id.recyclerStu);

            mLiveAdapter = new LiveNeteaseAdapter(this, divedeModel,pinKeLeiXing);

            mLiveStuAdapter = new LiveNeteaseStuAdapter(getActivity(), this);

            // The main grid starts with one column for the single RTMP tile. addLocalJoinedView
            // and addRemoteJoinedView switch it to two, and the removal and switch-back paths
            // return it to one.
            recycler.setLayoutManager(new GridLayoutManager(activity, 1));

            recyclerStu.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

            recycler.setAdapter(mLiveAdapter);

            recyclerStu.setAdapter(mLiveStuAdapter);

            ll_call_from_teacher.setVisibility(View.GONE);
            radarlayout.setColor(Color.WHITE);


            btn_pickup.setOnClickListener(onPickCilckListener);

            btn_refuse.setOnClickListener(onRefuseCilckListener);

            btn_video.setOnClickListener(onVideoClickListener);

            btn_call.setOnClickListener(onCallClickListener);

            btn_hide.setOnClickListener(onHideClickListener);

            mIv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deInitUIandEvent();
                    activity.finish();
                }
            });

            // 初始化时间
            mTimeCounter = new TimeCounter(tv_status);

            tv_title.setText(title);

            tv_teacher.setText(teacher);

            // The AV state observer is registered before the room is entered so channel events
            // reach this fragment. onDestroy unregisters it with the same helper.
            registerAudienceObservers(true);

            enterRoom();

            initIfIsPreviewModel();

            if (!isCameraCanUse() && !mCameraErrorDialgoShowing) {
                Toast.makeText(activity, "未检测到摄像头", Toast.LENGTH_SHORT).show();
                mCameraErrorDialgoShowing = true;
            }
        }
    }


    private void initIfIsPreviewModel() {
        boolean isPreviewModel = (mZbBean.isHaveQuanXian != 1) ? true : false;

        if (!isPreviewModel) {

        } else {
            // Preview mode (isHaveQuanXian not 1) hides asking. A price of 0 counts as free and
            // hides the purchase bar; any other price shows it and starts the trial timer below.
            btn_call.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
            boolean isFree = (mZbBean.keChengShouJia == 0) ? true : false;

            if (isFree) {
                rl_buy_class.setVisibility(View.GONE);
            } else {
                rl_buy_class.setVisibility(View.VISIBLE);
                if (pinKeLeiXing == 0) {
                    btn_buy_class.setVisibility(View.GONE);
                    textView.setText("您可以免费观看5分钟");
                } else {
                    btn_buy_class.setVisibility(View.VISIBLE);
                    textView.setText("您可免费试看5分钟");
                }


                // Buying opens the payment screen with the bean, sends hand-down so the server
                // drops any raised hand, and then ends the live session.
                btn_buy_class.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PayDirectActivity.class);
                        intent.putExtra("bean", mZbBean);
                        startActivity(intent);
                        //告诉服务器 停止举手
                        sendNeteaseHanUpRequest();

                        finishLive();

                        activity.finish();

                    }
                });


                // Five minutes in milliseconds: 1000 × 60 × 5 = 300000.
                int totlalTime = 1000 * 60 * 5;

                // The per-second ticks do nothing; only the finish matters. When the trial ends,
                // pinKeLeiXing other than 0 also opens the payment screen and sends hand-down, and
                // every case ends the live session and closes the activity.
                mPreCounter = new CountDownTimer(totlalTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (pinKeLeiXing != 0) {
                            Intent intent = new Intent(activity, PayDirectActivity.class);
                            intent.putExtra("bean", mZbBean);
                            startActivity(intent);
                            //告诉服务器 停止举手
                            sendNeteaseHanUpRequest();
                        }

                        finishLive();

                        activity.finish();
                    }
                }.start();
            }
        }
    }


    public static boolean isCameraCanUse() {
        // True when either a back-facing or a front-facing camera exists.
        return CameraUtils.hasBackFacingCamera() || CameraUtils.hasFrontFacingCamera();
    }

    /**
     * Combines the camera's mounting orientation with the display rotation. Example: a front
     * camera at 270 with the display at 90 gives (270+90)%360 = 0, and the mirror step keeps 0. A
     * back camera at 90 with the display at 0 gives (90−0+360)%360 = 90.
     */
    private int getCameraRotationAngle(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    private void tileModelNetease() {
    }

    private void normalModelNetease() {
    }


    //结束直播
    public void deInitUIandEvent() {
        // The hand-down message is sent before finishLive leaves the chat room and releases the
        // player.
        sendNeteaseHanUpRequest();
        finishLive();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendNeteaseHanUpRequest();
        finishLive();
    }





    private void updateNetQuality() {
        try {
            // The icon index is quality minus one, so quality 1 maps to icon_sign_5 and quality 6
            // maps to icon_sign_0. The catch keeps an index outside the six icons from escaping
            // into the handler loop.
            int txIndext = mTxQuality - 1;
            int rxIndext = mRxQuality - 1;
            mUpByteCounts.setBackgroundResource(mSignIcon[txIndext]);
            mDownByteCounts.setBackgroundResource(mSignIcon[rxIndext]);

            // Only quality 6 counts toward the warning. Every tenth such report resets the count,
            // and the toast shows only the first time because mMaxQualityDownIsShowing is never
            // cleared.
            if (mTxQuality == 6) {
                mMaxQualityDown++;
                if (mMaxQualityDown == 10) {
                    if (!mMaxQualityDownIsShowing) {
                        Toast.makeText(activity, "您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。", Toast.LENGTH_SHORT).show();
                        mMaxQualityDownIsShowing = true;
                    }
                    mMaxQualityDown = 0;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the SDK's 0–3 quality, where lower is better, to icon indices 0, 1, 3 and 5: for
     * example, 2 gives index 3 (icon_sign_2). Any other value keeps index 0. The stored quality
     * becomes value+1, so only a reported 3 (stored as 4) passes the > 3 test and counts toward
     * the warning.
     */
    private void updateNeteaseNetQuality(int value) {
        int txIndext = 0;
        int rxIndext = 0;

        if (value == 3) {
            txIndext = rxIndext = 5;
        } else if (value == 2) {
            txIndext = rxIndext = 3;
        } else if (value == 1) {
            txIndext = rxIndext = 1;
        } else if (value == 0) {
            txIndext = rxIndext = 0;
        }

        value += 1;


        try {
            mTxQuality = value;
            mRxQuality = value;

            mUpByteCounts.setBackgroundResource(mSignIcon[txIndext]);
            mDownByteCounts.setBackgroundResource(mSignIcon[rxIndext]);

            if (mTxQuality > 3) {
                mMaxQualityDown++;
                if (mMaxQualityDown == 10) {
                    if (!mMaxQualityDownIsShowing) {
                        Toast.makeText(activity, "您的网络不稳定，严重影响到您和学生的直播体验，建议您改善网络环境再继续。", Toast.LENGTH_SHORT).show();
                        mMaxQualityDownIsShowing = true;
                    }
                    mMaxQualityDown = 0;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * Integer states stored in the call button's tag. A null tag stands for idle.
     */
    private final class CallStatus {
        private static final int ASKING = 1;
        private static final int CONNECTED = 2;
        private static final int REFUSED = 3;
        private static final int DEFAULT_ = 4;
    }

    private LiveNeteaseAdapter.DivedeModel divedeModel = LiveNeteaseAdapter.DivedeModel.EQUAL_HORIZION;
    private RecyclerView recycler;
    private RecyclerView recyclerStu;

    private LiveNeteaseAdapter mLiveAdapter;
    private LiveNeteaseStuAdapter mLiveStuAdapter;



    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment paused and hides the video button. showIsPlaying posts the change to
        // the UI thread.
        onPause = true;
        showIsPlaying(false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The player exists only while the RTMP stream is active; releaseVideoPlayer clears it
        // when the user goes on mic.
        if (videoPlayer != null) {
            videoPlayer.onActivityResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops all three timers and clears the handler, which ends the 2-second signal loop so
        // nothing runs against a destroyed view. It also disposes the GPU effect and unregisters
        // the AV observer.
        if (mTimeCounter != null) {
            mTimeCounter.stop();
            mTimeCounter = null;
        }

        if (mWaitingCounter != null) {
            mWaitingCounter.cancel();
            mWaitingCounter = null;
        }

        if (mPreCounter != null) {
            mPreCounter.cancel();
            mPreCounter = null;
        }

        EventBus.getDefault().unregister(this);

        /**
         * remove message callbacks.
         */
        mHandler.removeCallbacksAndMessages(null);

        if (videoPlayer != null) {
            videoPlayer.resetVideo();
        }

        if (mGPUEffect != null) {
            mGPUEffect.dispose();
        }

        registerAudienceObservers(false);
    }

    private boolean isTeacher(int uid) {
        // A uid of 0 is never the teacher. The absolute value lets a negative uid match the
        // teacher's id too.
        return uid != 0
                && (Math.abs(uid) == mLaoShiId);
    }

    private boolean isLocalUid(String uid) {
        // Parses the incoming id with Integer.valueOf, so a null or non-numeric id throws rather
        // than returning false.
        return localUid == Integer.valueOf(uid);
    }

    private boolean isPlaying;


    private void beginCountCallTime() {

        mTimeCounter.start();//开始计时

    }

    private boolean isPlaying() {
        return isPlaying;
    }

    private void showIsPlaying(final boolean play) {
        if (btn_video != null) {
            // Posting to the UI thread lets callers on any thread toggle the button.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int visibility = play ? View.VISIBLE : View.INVISIBLE;
                    btn_video.setVisibility(visibility);
                }
            });
        }
    }

    private boolean onPause;

    @Override
    protected void onLoginDone() {
        // Runs after the base class's login: it inserts the RTMP tile, enables the ask button and
        // announces the parent to the teacher with an enter-room message.
        super.onLoginDone();

        fetchLiveUrl();

        btn_call.setClickable(true);

        sendNeteaseEnterRoomMessage();
    }

    private String tokenFromPassword(String password) {
        // Returns the MD5 string of the password from the library helper.
        return MD5.getStringMD5(password);
    }

    private void saveLoginInfo(final String account, final String token) {

        AuthPreferences.saveUserAccount(account);
        AuthPreferences.saveUserToken(token);
    }

    @Override
    protected void onUpdateOnLineCount(int count) {
        // When the room has a creator, the creator is left out of the count: a count of 5 shows 4,
        // and a count of 0 leaves the label unchanged. Without a creator the raw count is shown.
        // Room info must already be set.
        if (roomInfo.getCreator() != null) {
            if (count - 1 >= 0) {
                tv_stuCount.setText(String.valueOf(count - 1));
            }
        } else {
            tv_stuCount.setText(String.valueOf(count));
        }
    }
    //注册网易云语音通话通知
    private void registerAudienceObservers(boolean register) {
        // Registers this fragment as the AV chat state observer when the flag is true and
        // unregisters it when false.
        AVChatManager.getInstance().observeAVChatState(this,register);
    }

    private void finishLive()
    {
        // isStartLive is set once the player has prepared or rendered its first frame. In that
        // case logoutChatRoom also leaves the AV channel when on mic; otherwise the room is simply
        // exited and its member cache cleared. Both paths then release the player and finish the
        // activity.
        if (isStartLive) {
            logoutChatRoom();
        }else{
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            clearChatRoom();
        }
        //释放播放器
        releaseVideoPlayer();
        //结束当前activity
        activity.finish();
    }

    private void logoutChatRoom() {
        String log = "[离开聊天室]:(正在离开... ruankoId=" + ruankoId + ", roomId=" + roomId + ", mettingName=" + channelName+",channelId="+channelId+ ")";
        Log.e(TAG, log);
        // The AV channel is left only while this user is on mic. After that the chat room is
        // exited and its member cache cleared.
        if (isMeOnMic) {
            MicHelper.getInstance().leaveChannel(isMyVideoLink, liveType == LiveType.VIDEO_TYPE, channelName);
        }
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        clearChatRoom();
        log = "[离开聊天室]:(成功离开  ruankoId=" + ruankoId + ", roomId=" + roomId + ", mettingName=" + channelName +",channelId="+channelId+ ")";
        Log.e(TAG, log);
    }

    private void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        String  log = "[离开聊天室]:(清除缓存  ruankoId=" + ruankoId + ", roomId=" + roomId + ", mettingName=" + channelName +",channelId="+channelId+ ")";
        Log.e(TAG, log);
    }
    private boolean isReConnectSuccess;

    @Override
    protected void onConnected() {
        // Marks a reconnection so that sendNeteaseAskLiveMessage reports reconnect=1 and retryCall
        // may resend. It also re-announces the parent to the teacher.
        Log.e(TAG, "onConnected  重新连接");
        isReConnectSuccess = true;
        sendNeteaseEnterRoomMessage();
    }

    @Override
    protected void onDisconnected() {
        Log.e(TAG, "onDisconnected  断开");
    }

    private void fetchLiveUrl() {

        // Forces the live type to video before the RTMP tile is inserted. Later channel calls read
        // this value to decide whether to enable video.
        liveType = LiveType.VIDEO_TYPE;
        rtmpStream();

        String log = "[推流地址]:(pullUrl=" + pullUrl + ")";
        Log.e(TAG, log);

    }

    private void rtmpStream() {
        // Resets the grid to one column and puts the stream tile at position 0, built with a null
        // account, the pull URL and true. The loading spinner is hidden at the same time.
        recycler.setLayoutManager(new GridLayoutManager(activity, 1));
        mLiveAdapter.insert(0, new LiveNeteaseAdapter.LiveBean(
                null, pullUrl, true));
        progressbar.setVisibility(View.GONE);

    }

    private void requestBasicPermission() {
        // The grant and deny handlers below fire only for BASIC_PERMISSION_REQUEST_CODE.
        MPermission.with(this)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE
                ).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermission, which calls the annotated methods matching the request
        // code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess(){
        fetchLiveUrl();

        String log = "[音视频]:(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName+",channelId="+channelId+ ")授权成功";
        Log.e(TAG, log);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed(){
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();

        String log = "[音视频]:(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName+",channelId="+channelId+ ")授权失败";
        Log.e(TAG, log);
        activity.finish();
    }


    @OnMPermissionGranted(LIVE_PERMISSION_REQUEST_CODE)
    public void onLivePermissionGranted() {
        // isAgreeToLink is set when this grant answers a teacher-initiated link from onMicLinking,
        // and then the channel is joined at once. Otherwise micApplyEnum picks the request:
        // VIDEO_VIDEO sends the ask text message, VIDEO_AUDIO pushes into the mic queue, and
        // anything else uses audio mode.
        if (isAgreeToLink) {
            doMicLinking();
        } else {
            if (micApplyEnum == MicApplyEnum.VIDEO_VIDEO) {


                doVideoLink();
            } else if (micApplyEnum == MicApplyEnum.VIDEO_AUDIO) {
                doAudioLink();
            } else {
                doAudioModeLink();
            }
        }
    }

    @OnMPermissionDenied(LIVE_PERMISSION_REQUEST_CODE)
    public void onLivePermissionDenied() {
        List<String> deniedPermissions = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS);
        String tip = "您拒绝了权限" + MPermissionUtil.toString(deniedPermissions) + "，无法开启直播";
        Toast.makeText(activity,
                tip,
                Toast.LENGTH_SHORT).show();

        String log = "[音视频]:(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName+",channelId="+channelId+ ")" + tip;
        Log.e(TAG, log);

        // When the request answered a teacher's link, the room creator receives REJECT_CONNECTING
        // so the teacher is told the link will not happen.
        if (isAgreeToLink) {
            LogUtil.d(TAG, "permission denied, send reject");
            MicHelper.getInstance().sendCustomNotify(roomId, roomInfo.getCreator(),
                    PushMicNotificationType.REJECT_CONNECTING.getValue(), null, true);
        }
    }

    @OnMPermissionNeverAskAgain(LIVE_PERMISSION_REQUEST_CODE)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        List<String> deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this,
                LIVE_PERMISSIONS);
        List<String> neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this,
                LIVE_PERMISSIONS);

        StringBuilder sb = new StringBuilder();
        sb.append("无法开启直播，请到系统设置页面开启权限")
                .append(MPermissionUtil.toString(neverAskAgainPermission));
        // The message always lists the never-ask-again permissions, and adds the still-askable
        // denied ones only when there are some.
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            sb.append(",下次询问请授予权限").append(MPermissionUtil.toString(deniedPermissions));
        }
        Toast.makeText(activity,sb.toString(),Toast.LENGTH_LONG ).show();

        if (isAgreeToLink) {
            LogUtil.d(TAG, "permission denied as never ask again, send reject");
            MicHelper.getInstance().sendCustomNotify(roomId, roomInfo.getCreator(),
                    PushMicNotificationType.REJECT_CONNECTING.getValue(), null, true);
        }
    }


    private void fetchMicList() {
        // Fetches the chat room queue and shows connected members. Failures and exceptions are
        // ignored, so nothing is shown.
        NIMClient.getService(ChatRoomService.class).fetchQueue(roomId)
                .setCallback(new RequestCallback<List<Entry<String, String>>>() {
                    @Override
                    public void onSuccess(List<Entry<String, String>> entries) {
                        showOnMicMember(entries);
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                });
    }

    private void showOnMicMember(List<Entry<String, String>> entries) {
        boolean isShowNick = false;
        // Each entry value is expected to be JSON of the form {"style","state","info":{"nick"}}. A
        // parse failure leaves nick and state null, so that entry is skipped. The style field is
        // overwritten by every parsed entry, connected or not.
        for (Entry<String, String> entry : entries) {
            String ext = entry.value;
            String nick = null;
            MicStateEnum micStateEnum = null;
            try {
                JSONObject jsonObject = JSONObject.parseObject(ext);
                if (jsonObject != null) {
                    nick = ((JSONObject) jsonObject.get("info")).getString("nick");
                    micStateEnum = MicStateEnum.typeOfValue(jsonObject.getIntValue("state"));
                    style = jsonObject.getInteger("style");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (micStateEnum == MicStateEnum.CONNECTED) {
                updateOnMicName(nick);
                showConnectionView(null, nick, style);
                isShowNick = true;
            }
        }
    }

    private void doVideoLink() {
        sendNeteaseLiveASKMsg();
    }

    private void doAudioLink() {

        // Pushes this user into the mic queue over HTTP with the waiting ext, and only on success
        // sends the JOIN_QUEUE notice to the room creator.
        String ext = getPushLinkExt(AVChatType.AUDIO.getValue());

        ChatRoomHttpClient.getInstance().pushMicLink(roomId, DemoCache.getAccount(),
                ext, new ChatRoomHttpClient.ChatRoomHttpCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        sendPushMicLinkNotify(AVChatType.AUDIO.getValue(),
                                PushMicNotificationType.JOIN_QUEUE.getValue());
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        LogUtil.d(TAG, "http push mic link errorMsg:" + errorMsg);
                        Toast.makeText(activity,"http push mic link errorMsg:" + errorMsg,Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private void doAudioModeLink() {
        // The same queue push as the audio link, but run only when room info is present, because
        // the follow-up notice is addressed to roomInfo's creator.
        if (roomInfo != null) {
            // request audio mode permission
            String ext = getPushLinkExt(AVChatType.AUDIO.getValue());

            ChatRoomHttpClient.getInstance().pushMicLink(roomId, DemoCache.getAccount(),
                    ext, new ChatRoomHttpClient.ChatRoomHttpCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            sendPushMicLinkNotify(AVChatType.AUDIO.getValue(),
                                    PushMicNotificationType.JOIN_QUEUE.getValue());
                        }

                        @Override
                        public void onFailed(int code, String errorMsg) {
                            Toast.makeText(activity, "http push mic link, errorMsg:" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
    private String getPushLinkExt(int style) {
        // Builds the entry that the queue stores and that showOnMicMember parses back:
        // {"style":style,"state":WAITING,"info":{"nick":own name,"avatar":"avatar_default"}}.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("style", style);

        jsonObject.put("state", MicStateEnum.WAITING.getValue());
        JSONObject infoJSON = new JSONObject();
        infoJSON.put("nick", DemoCache.getUserInfo().getName());
        infoJSON.put("avatar", "avatar_default");
        jsonObject.put("info", infoJSON);
        return jsonObject.toString();
    }


    private boolean isMyAlreadyApply = false;
    /**
     * Sends a P2P custom notification to the room creator with roomid, style, command and this
     * user's info. Success sets isMyAlreadyApply, which onMicLinking requires before it accepts a
     * link.
     */
    private void sendPushMicLinkNotify(int style, int command) {
        // notify anchor push mic link request
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(roomInfo.getCreator());
        notification.setSessionType(SessionTypeEnum.P2P);
        JSONObject json = new JSONObject();
        json.put("roomid", roomId);
        json.put("style", style);
        json.put("command", command);
        JSONObject infoJSON = new JSONObject();
        infoJSON.put("nick", DemoCache.getUserInfo().getName());
        infoJSON.put("avatar", "avatar_default");
        json.put("info", infoJSON);
        notification.setContent(json.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.d(TAG, "send push mic success");
                isMyAlreadyApply = true;
            }

            @Override
            public void onFailed(int code) {
                LogUtil.d(TAG, "send push mic failed, code:" + code);
                Toast.makeText(activity,"申请失败, code:" + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable e) {
            }
        });
    }

    private boolean isAgreeToLink = false;
    @Override
    protected void onMicLinking(JSONObject jsonObject) {
        LogUtil.d(TAG, "on mic linking");
        // A link that arrives before this user has applied is rejected. After applying, only a
        // payload carrying "style" starts the permission request; one without it is ignored.
        if (!isMyAlreadyApply) {
            LogUtil.d(TAG, "first coming, send reject");
            MicHelper.getInstance().sendCustomNotify(roomId, roomInfo.getCreator(),
                    PushMicNotificationType.REJECT_CONNECTING.getValue(), null, true);
        } else if (jsonObject.containsKey("style")) {
            isAgreeToLink = true;
            style = jsonObject.getIntValue("style");
            LogUtil.d(TAG, "audience request permission and join channel");
            requestLivePermission();
        }
    }

    private void doMicLinking() {
        joinChannel(isMyVideoLink);
    }

    /**
     * The video decision reads the isMyVideoLink field, which starts as true. Parameters are set
     * before video is enabled and preview started, and then MicHelper joins the named channel.
     */
    protected void joinChannel(boolean isVideo) {

        String log = "[音视频]:正在加入房间...(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName +",channelId="+channelId+ ")";
        Log.e(TAG, log);

        setUpAVChatParamters();
        if (liveType == LiveType.VIDEO_TYPE) {
            //开启视频模块
            AVChatManager.getInstance().enableVideo();
        }
        if (isMyVideoLink) {
            AVChatManager.getInstance().startVideoPreview();
        }

        MicHelper.getInstance().joinChannel(channelName, isMyVideoLink, new MicHelper.ChannelCallback() {
            @Override
            public void onJoinChannelSuccess() {

                // Cancels the waiting timer so its busy dialog cannot fire during the call. The
                // button turns into hang-up, the RTMP player is released, this user's tile is
                // added and the call timer starts.
                if (mWaitingCounter!=null) {
                    mWaitingCounter.cancel();
                }
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("");
                tv_call.setText("挂断");
                btn_call.setBackgroundResource(R.drawable.icon_handup2);
                tv_call.setVisibility(View.VISIBLE);
                // With this tag, the call button hangs up on its next click.
                int status = CallStatus.CONNECTED;
                btn_call.setTag(status);

                releaseVideoPlayer();
                showOnMicView(DemoCache.getAccount());
                beginCountCallTime();
                String log = "[音视频]:加入房间成功(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName +",channelId="+channelId+ ")";
                Log.e(TAG, log);
            }

            @Override
            public void onJoinChannelFailed(int error) {
                String log = "[音视频]:加入房间Failed(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName+",error="+error+ ")";
                Log.e(TAG, log);
                // A failed or thrown join returns the button to idle. resetCallStatus also lowers
                // mCurrentCallingCount.
                resetCallStatus();
            }

            @Override
            public void onJoinChannelException(Throwable e) {
                String log = "[音视频]:加入房间Exception(ruankoId=" + ruankoId + ",roomId=" + roomId + ",channelName=" + channelName+",e="+e.getMessage()+ ")";
                Log.e(TAG, log);
                resetCallStatus();
            }
        });
    }

    private void setUpAVChatParamters() {
        // enable rtc module
        AVChatManager.getInstance().enableRtc();
        // setup camera
        if (mVideoCapturer == null) {
            //create the camera video capturer.
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            //set the video capturer.
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        }

        // for live
        AVChatParameters parameters = new AVChatParameters();
        // 直播模式
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
        // 多人角色类型
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        // 视频裁剪方式
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        // 设置视频采集角度
        parameters.setInteger(AVChatParameters.KEY_DEVICE_DEFAULT_ROTATION, 0);
        // 设置视频采集方向
        parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 1);
        // 是否需要根据视频采集角度,Mirror视频采集的数据
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);




        AVChatManager.getInstance().setParameters(parameters);
    }

    private void releaseVideoPlayer() {

        // The reference is always cleared, so onResume and onMicCanceling can use null to mean
        // "not playing RTMP".
        if (videoPlayer != null) {
            videoPlayer.resetVideo();
            videoPlayer.setListenerNull();
        }
        videoPlayer = null;
    }

    @Override
    protected void onMicConnectedMsg(ChatRoomMessage message) {
        // Assumes the attachment is a ConnectedAttachment and forwards its account, nick and
        // style.
        ConnectedAttachment attachment = (ConnectedAttachment) message.getAttachment();
        showConnectionView(attachment.getAccount(), attachment.getNick(), attachment.getStyle());
    }

    @Override
    protected void showConnectionView(String account, String nick, int style) {
        super.showConnectionView(account, nick, style);
        if (!DemoCache.getAccount().equals(account)) {
            if (style == AVChatType.AUDIO.getValue()) {
            } else {

            }
        }
    }

    private void showOnMicView(String account) {
        // Setting isMeOnMic makes logoutChatRoom leave the AV channel before exiting the room.
        isMeOnMic = true;
        addLocalJoinedView(account);   //挂断界面
    }

    private void closeInteraction() {
        // Order: clear the on-mic flag, leave the channel, restore the RTMP view, tell the server
        // the hand is down, reset the button and count, then stop the call timer. mTimeCounter
        // must already exist, since it is created in initUIandEvent.
        isMeOnMic = false;
        MicHelper.getInstance().leaveChannel(isMyVideoLink, liveType == LiveType.VIDEO_TYPE, channelName);

        switchVideoPlayer();

        //告诉服务器 停止举手
        sendNeteaseHanUpRequest();
        //恢复页面
        resetCallStatus();
        mTimeCounter.stop();

        isHaveHudong = false;

        Log.e(TAG, "closeInteraction pinKeLeiXing: " + pinKeLeiXing);
    }

    private void resetCallStatus() {
        // Used after a call ends or a join fails. Unlike cancleCalling it lowers the caller count
        // and sends no message.
        btn_call.setBackgroundResource(R.drawable.icon_ask2);
        btn_call.setTag(null);
        tv_status.setVisibility(View.INVISIBLE);
        tv_call.setText("提问");
        if (mCurrentCallingCount > 0) {
            mCurrentCallingCount--;
        }
    }

    private void cancleCalling() {
        // Withdraws a pending request: it resets the button, stops both timers, clears the
        // interaction flag and tells the teacher the question is cancelled.
        btn_call.setBackgroundResource(R.drawable.icon_ask2);
        btn_call.setTag(null);
        tv_status.setVisibility(View.INVISIBLE);
        tv_call.setText("提问");
        mTimeCounter.stop();
        mWaitingCounter.cancel();

        isHaveHudong = false;

        sendNeteaseLiveCancleASKMsg();
    }


    @Override
    protected void doCloseInteraction() {

    }

    @Override
    protected void onMicCanceling() {
        resetConnectionView();
        // Acts only when the player was released (the user was on mic) and the live is still
        // online. It then leaves the channel and returns to the RTMP stream.
        if (videoPlayer == null && liveType != LiveType.NOT_ONLINE) {
            MicHelper.getInstance().leaveChannel(isMyVideoLink, liveType == LiveType.VIDEO_TYPE, channelName);
            switchVideoPlayer();
        }
    }

    @Override
    protected void onMicDisConnectedMsg(String account) {
        // Resets when this user is not on mic, when the account is empty, or when the account is
        // this user's own. For example, while on mic, another user's disconnect leaves the view as
        // it is.
        if (!isMeOnMic || TextUtils.isEmpty(account) || account.equals(DemoCache.getAccount())) {
            resetConnectionView();
        }
    }

    @Override
    protected void resetConnectionView() {
        LogUtil.i(TAG, "reset Connection view");
        // Clears the link flags. The apply flag is cleared only if the user was on mic, so a
        // pending application survives a reset that happens before connecting.
        isAgreeToLink = false;
        isBeautyOpen = true;
        if (isMeOnMic) {
            isMeOnMic = false;
            isMyAlreadyApply = false;
        }
        super.resetConnectionView();
    }




    private void sendNeteaseLiveASKMsg() {
        // Phone number and name come from the global parent info and go into the ask message with
        // the lesson id and account.
        String phoneNum = DemoApplication.getInstance().parentInfo.phone;
        String name = DemoApplication.getInstance().parentInfo.name;
        JSONObject mess = AgoraMessage.createLiveASKMsg(erpDaKeBiaoKeCiUuid, ruankoId, phoneNum, name);
        sendNeteaseMessage(mess.toString());

    }

    private void sendNeteaseLiveCancleASKMsg() {
        JSONObject mess = AgoraMessage.createLiveCancleASKMsg(erpDaKeBiaoKeCiUuid, ruankoId);
        sendNeteaseMessage(mess.toString());
    }

    public boolean isMyVideoLink = true;

    private void sendNeteaseAckInviteMessage() {
        JSONObject mess = AgoraMessage.createNeteaseAckInviteMessage(erpDaKeBiaoKeCiUuid, ruankoId, 1);
        // Accepting the teacher's call marks an interaction as in progress before the ack is sent.
        isHudonging = true;
        sendNeteaseMessage(mess.toString());
    }

    private void sendNeteaseHanUpRequest() {
        JSONObject mess = AgoraMessage.createACKHandUpMsg(erpDaKeBiaoKeCiUuid, ruankoId);
        sendNeteaseMessage(mess.toString());
    }

    private void sendNeteaseEnterRoomMessage() {
        String phoneNum = DemoApplication.getInstance().parentInfo.phone;
        String name = DemoApplication.getInstance().parentInfo.name;

        // User type 3 goes into the join message. The account is re-read if initUIandEvent did not
        // set it.
        int userType = 3;
        if (ruankoId==null) {
            ruankoId = AuthPreferences.getUserAccount() ;
        }

        JSONObject mess = AgoraMessage.createNeteaseJoinChannelMessage(erpDaKeBiaoKeCiUuid, ruankoId, phoneNum, name, userType);
        sendNeteaseMessage(mess.toString());
    }

    private void sendNeteaseAskLiveMessage() {
        if (ruankoId==null) {
            ruankoId = AuthPreferences.getUserAccount() ;
        }
        // Reports 1 after onConnected has marked a reconnection, and 0 otherwise.
        int reconnect = isReConnectSuccess?1:0;
        JSONObject mess = AgoraMessage.createNeteaseAskLiveMessage(erpDaKeBiaoKeCiUuid, ruankoId,reconnect);
        sendNeteaseMessage(mess.toString());
    }

    private void sendNeteaseMessage(String message) {
        // Every outgoing text from this fragment goes through this single route to the base
        // class's channel sender.
        sendChannelMessage(message);
    }

    /**
     * Shared by the timed decay in runnable and by SDK quality reports. It ranges from 1 (best
     * icon) up to 7.
     */
    private int mTxQuality = 1;// 上行网络质量
    private int mRxQuality = 1; // 下行网络质量
    @Override
    protected void onNeteaseIncomingMessage(final String message) {
        String log = "[消息]:收到网易文本消息(message="+message+")";
        Log.e(TAG, log);
        // Parses the text into a StringMessage and dispatches on msgid: 2 is agree or refuse, 3
        // audio mute, 4 video mute or hang-up, 6 media notice, 8 removal from the room, 9 tile
        // mode, 11 teacher calling, 13 and 14 teacher audio and video mute. 1 and 7 are ignored.
        StringMessage messageObj = JSON.parseObject(message, StringMessage.class);

        if (messageObj.getMsgid() == 1) {

            // 邀请消息，不处理

        } else if (messageObj.getMsgid() == 2) {

            handleNeteaseAgreeJoin(messageObj);

        } else if (messageObj.getMsgid() == 6) {

            handleMediaCtrlMsg(messageObj);

        } else if (messageObj.getMsgid() == 4) {

           handleNeteaseMuteVideoCtrlMsg(messageObj);

        } else if (messageObj.getMsgid() == 3) {

            handleNeteaseMuteAudioCtrlMsg(messageObj);

        } else if (messageObj.getMsgid() == 7) {


        } else if (messageObj.getMsgid() == 8) {

            handleNeteaseOfflineUsrMsg(messageObj);

        } else if (messageObj.getMsgid() == 9) {

            handleNeteaseSwitchTileModelMsg(messageObj);

        } else if (messageObj.getMsgid() == 11) {

            // Acts only on calls addressed to this user. State 1 shows the incoming-call panel and
            // starts the radar sized from the pickup button's width, unless it is already running.
            // Any other state hides the panel, stops the radar and shows that the teacher hung up.
            int state = messageObj.getState();
            String ruankoId = messageObj.getRuakoId();
            boolean isLocalUser = isLocalUid(ruankoId);

            if (isLocalUser) {

                if (state == 1) {
                    ll_call_from_teacher.setVisibility(View.VISIBLE);
                    if (!radarlayout.isStarted()) {
                        radarlayout.start(btn_pickup.getWidth(),0.7f);
                    }
                }else{
                    ll_call_from_teacher.setVisibility(View.GONE);
                    if (radarlayout.isStarted()) {
                        radarlayout.stop();
                    }
                    AutoDismissSupportDialog.newInstance("老师已挂断呼叫").show(getFragmentManager(),3000);
                }
            }
        } else if (messageObj.getMsgid() == 13) {

            // The dialog shows only on the change from unmuted to muted, so repeated mute notices
            // stay silent. Unmuting just updates the control.
            boolean mute = (messageObj.getState() == 1) ? true : false;

            boolean alreadyShowed = rl_teacher_muted.isMutedAudio();

            if (!alreadyShowed && mute) {
                MuteDialogSupportFragment.newInstance(2).show(getFragmentManager(), 3000);
            }

            rl_teacher_muted.muteAudio(mute);

        } else if (messageObj.getMsgid() == 14) {
            // Same change test as the audio case, using dialog type 1, and the adapter also marks
            // the teacher's video tile.
            boolean mute = (messageObj.getState() == 1) ? true : false;

            boolean alreadyShowed = rl_teacher_muted.isMutedVedio();

            if (!alreadyShowed && mute) {
                MuteDialogSupportFragment.newInstance(1).show(getFragmentManager(), 3000);
            }

            mLiveAdapter.teacherMuteVedio(recycler, mute);

            rl_teacher_muted.muteVedio(mute);

        }else if (messageObj.getMsgid() == 2) {
            handleNeteaseAgreeJoin(messageObj);
        }

    }
    @Override
    protected void onMessageSendFailed(String messageId, final int ecode) {
        try {
            // Looks up the failed message's original text to read its msgid; a failed ask (msgid
            // 1) withdraws the request. A missing entry or unparsable text ends in the catch,
            // where only the stack trace is printed.
            String message = mMessagePool.get(messageId);

            JSONObject json = JSON.parseObject(message);

            int errorMsg = (int) json.get("msgid");

            String text = "发送失败,error code =" + ecode;

            if (errorMsg == 1) {
                text = "提问失败,ecode=" + ecode;
                cancleCalling();
            }

            Log.e(TAG, text);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMessageSendException(String messageId, Throwable throwable) {
        String text = "发送失败,throwable =" + throwable.getMessage();
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void retryCall() {
        // Resends the live request only after an interaction was established in onCallEstablished
        // and a reconnection was recorded.
        if (isHaveHudong && isReConnectSuccess) {
            sendNeteaseAskLiveMessage();
        }
    }

    private void handleMediaCtrlMsg(StringMessage message) {

        playAndCheckMedia(message);

    }

    private StringMessage mPreMedia;

    private boolean isHudonging = false;
    private boolean isHaveHudong = false;
    //老师播放媒体通知
    private void playAndCheckMedia(StringMessage message) {
        String extension = message.getExtension();
        String name = message.getTitle();
        boolean isaudio = IntentHelper.isAudio(extension);
        // State 1 means playing: the notice is recorded when it is the first one or its location
        // differs from the last, and for audio it is always recorded. State 0 forgets the last
        // notice.
        isPlaying = (message.getState() == 1) ? true : false;

        if (!isaudio) {
            if (isPlaying) {
                String vedioUrl = message.getLocation();//视频地址
                int seekMs = message.getSeek() * 1000;
                if (mPreMedia == null || !mPreMedia.getLocation().equals(vedioUrl)) {
                    mPreMedia = message;
                }
            } else {

                if (message.getState() == 0) {
                    mPreMedia = null;
                }
            }

        } else {
            if (isPlaying) {
                String audioUrl = message.getLocation();//音频地址
                int seekMs = message.getSeek() * 1000;
                if (mPreMedia == null || !mPreMedia.getLocation().equals(audioUrl)) {
                    mPreMedia = message;
                }

                mPreMedia = message;
            } else {

                if (message.getState() == 0) {
                    mPreMedia = null;
                }
            }
        }
    }

    //老师同意视频连线，建立连接
    private void handleNeteaseAgreeJoin(final StringMessage message) {
        try {
            // Runs on the UI thread because it updates views. It acts only when the reply is
            // addressed to this user, and ans 1 means the teacher agreed.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean agree = (message.getAns() == 1) ? true : false;

                    String userid = message.getRuakoId();

                    if (isLocalUid(userid)) {

                        ll_call_from_teacher.setVisibility(View.GONE);
                        int status = (agree)? CallStatus.CONNECTED : CallStatus.REFUSED;
                        btn_call.setTag(status);
                        tv_status.setVisibility(View.VISIBLE);

                        if (agree) {
                            //开启视频聊天
                            doMicLinking();

                            //设置状态
                            tv_status.setVisibility(View.VISIBLE);
                            tv_call.setText("挂断");
                            // Counted only on agreement. The waiting timer is cancelled so its
                            // busy dialog cannot appear during the call.
                            mCurrentCallingCount++;

                            String log = "[音视频]:(老师同意我的视频请求, userid="+userid+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+ ")";
                            Log.e(TAG, log);

                            if (mWaitingCounter!=null) {
                                mWaitingCounter.cancel();
                            }

                        } else {
                            tv_status.setText("");
                            btn_call.setBackgroundResource(R.drawable.icon_ask2);
                            btn_call.setTag(null);
                            tv_call.setText("提问");
                            // The busy dialog shows only if the waiting timer has not already
                            // shown it. The flag is then set either way so a later timeout or
                            // refusal adds nothing.
                            if (!isCountDwonTimerFinished){
                                AutoDismissSupportDialog.newInstance("老师正忙，请稍后再拨").show(getChildFragmentManager(), 3000);

                                if (mWaitingCounter!=null) {
                                    mWaitingCounter.cancel();
                                }
                            }

                            isCountDwonTimerFinished = true;

                            String log = "[音视频]:(老师未同意我的视频请求, userid="+userid+",roomId="+roomId+",channelName="+channelName+",channelId="+channelId+ ")";
                            Log.e(TAG, log);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //老师禁用视频或挂断提示
    private void handleNeteaseMuteVideoCtrlMsg(StringMessage message) {
        boolean open = (message.getState() == 1) ? true : false;

        String uid = message.getRuakoId();
        // For this user the message means the teacher ended the call, so the interaction closes.
        // For anyone else only that user's tile is removed.
        if (isLocalUid(uid)) {
            final AutoDismissSupportDialog autoDismissSupportDialog = AutoDismissSupportDialog.newInstance("老师已结束通话");
            autoDismissSupportDialog.show(getFragmentManager(), 3000);
            closeInteraction();
        } else {
            removeUserViewByAccount(uid);
        }
        String log = "[音视频]:(老师禁用某人视频(挂断), 被禁uid=" + uid+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+ ")";
        Log.e(TAG, log);

    }

    //老师禁用声音提示
    private void handleNeteaseMuteAudioCtrlMsg(StringMessage message) {
        // State 0 means mute. The tile update goes to the grid or the student list depending on
        // pinKeLeiXing, and the SDK mutes the local microphone for this user or the named remote
        // stream for others.
        boolean mute = (message.getState() == 0) ? true : false;
        String uid = message.getRuakoId();
        if (pinKeLeiXing == 0) {
            mLiveAdapter.muteAudio(recycler, uid, mute);
        } else {
            mLiveStuAdapter.muteAudio(recyclerStu, uid, mute);
        }

        if (isLocalUid(uid)) {
            AVChatManager.getInstance().muteLocalAudio(mute);
        } else {
            AVChatManager.getInstance().muteRemoteAudio(uid,mute);
        }
        String log = "[音视频]:(老师禁用某人音频, 被禁uid=" + uid+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+ " state " + message.getState()+")";
        Log.e(TAG, log);
    }


    //老师将用户移出直播间
    private void handleNeteaseOfflineUsrMsg(StringMessage message) {
        if (message.getState() == 0) {

        }
        String uid = message.getRuakoId();
        // Removal applies only when the message names this user; it ends the live session and then
        // shows the toast.
        if (isLocalUid(uid)) {
            finishLive();
            Toast.makeText(activity, "你被移出直播间", Toast.LENGTH_SHORT).show();
        }

        String log = "[音视频]:(老师踢人, 被踢uid=" + uid+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+ ")";
        Log.e(TAG, log);
    }

    //切换平铺模式
    private void handleNeteaseSwitchTileModelMsg(StringMessage message) {
        String uid = message.getRuakoId();
        int state = message.getState();
        // An empty id targets everyone. State 0 selects the normal model and anything else the
        // tile model.
        if (TextUtils.isEmpty(uid) || isLocalUid(uid)) {
            if (state == 0) {
                normalModelNetease();
            } else {
                tileModelNetease();
            }
        }
    }



    private void addLocalJoinedView(String account) {

        Log.e(TAG, "addLocalJoinedView pinKeLeiXing :" + pinKeLeiXing);
        // With pinKeLeiXing 0 the main grid goes to two columns and gets the local tile, marked by
        // the second constructor argument, with camera autofocus enabled. Otherwise the tile goes
        // into the student list.
        if (pinKeLeiXing == 0) {
            recycler.setLayoutManager(new GridLayoutManager(activity, 2));
            mLiveAdapter.insert(new LiveNeteaseAdapter.LiveBean(account, true));

            if (mVideoCapturer != null) {
                mVideoCapturer.setAutoFocus(true);
            }


        } else {
            mLiveStuAdapter.insert(new LiveNeteaseAdapter.LiveBean(account, true));
        }
    }

    private void addRemoteJoinedView(String account) {
        if (pinKeLeiXing == 0) {
            recycler.setLayoutManager(new GridLayoutManager(activity, 2));
            mLiveAdapter.insert(new LiveNeteaseAdapter.LiveBean(account));

        } else {
            mLiveStuAdapter.insert(new LiveNeteaseAdapter.LiveBean(account));
        }
    }

    private void removeUserViewByAccount(String account) {

        // In the grid path the layout returns to one column only when the account actually had a
        // tile there.
        if (pinKeLeiXing == 0) {
            if (mLiveAdapter.contain(account)) {
                recycler.setLayoutManager(new GridLayoutManager(activity, 1));
                mLiveAdapter.remove(account);
            }
        } else {
            mLiveStuAdapter.remove(account);
        }
    }


    private void switchVideoPlayer() {
        // Both paths end with a one-column main grid showing the RTMP stream. The student-list
        // path also empties that list first.
        if (pinKeLeiXing == 0) {
            recycler.setLayoutManager(new GridLayoutManager(activity, 1));
            mLiveAdapter.switchToRtmp();
        } else {
            mLiveStuAdapter.clear();
            recycler.setLayoutManager(new GridLayoutManager(activity, 1));
            mLiveAdapter.switchToRtmp();
        }

    }

    @Override
    protected void onReceiveChatRoomInfoUpdate(Map<String, Object> extension) {
        // The "type" value must be an Integer for the cast to succeed. A change to NOT_ONLINE
        // resets any connection state.
        if (extension != null && extension.get("type") != null) {
            liveType = LiveType.typeOfValue((int) extension.get("type"));
            if (liveType == LiveType.NOT_ONLINE) {
                resetConnectionView();
            }
        }
    }


    @Override
    public void onTakeSnapshotResult(String userIdt, boolean b, String s) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public void onJoinedChannel(int record, String audioFile, String videoFile) {
        String log = "onJoinedChannel";
        Log.e(TAG, log);
        // A record code of 200 in an audio-only live turns on the speaker.
        if (record == 200 && liveType == LiveType.AUDIO_TYPE) {
            AVChatManager.getInstance().setSpeaker(true);
        }
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String account) {
        // When the room creator joins, the adapter replaces the RTMP tile with the teacher's live
        // tile. Any other account gets a remote tile. Room info must be set.
        if (account.equals(roomInfo.getCreator())) {

            String log = "[音视频]:(老师加入, account="+account+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+ ")";
            Log.e(TAG, log);
            mLiveAdapter.switchToLiving(account);//移除 RTMP 直播
        } else {
            String log = "[音视频]:(学生加入, account="+account+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+ ")";
            Log.e(TAG, log);
            addRemoteJoinedView(account);
        }
    }

    @Override
    public void onUserLeave(String account, int i) {
        // When the teacher leaves, this user leaves the channel and asks the server why, through
        // onTeacherLeave.
        if (account.equals(roomInfo.getCreator())) {
            MicHelper.getInstance().leaveChannel(isMyVideoLink, liveType == LiveType.VIDEO_TYPE, channelName);
            onTeacherLeave();

            String log = "[音视频]:(老师离开, account="+account+",event="+i+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+ ")";
            Log.e(TAG, log);

        } else {
            // If the non-teacher leaving is this client, the view returns to the RTMP stream.
            if (account.equals(DemoCache.getAccount())) {
                //关闭互动
                switchVideoPlayer();
                resetConnectionView();
            } else {
                //移除互动
                removeUserViewByAccount(account);
            }

            String log = "[音视频]:(学生离开, account="+account+",event="+i+",roomId="+roomId+",channelName"+channelName+",channelId="+channelId+ ")";
            Log.e(TAG, log);
        }
    }

    private void onTeacherLeave() {
        getLiveRoomMsg(mZbBean);

    }

    @Override
    protected void onTeacherExitRoom() {
        getLiveRoomMsg(mZbBean);

    }


    private void getLiveRoomMsg(ZhiBoTangBean.JiaZhangKeBiaoListBean bean) {
        // Requests the room state with the parent id, lesson id and teacher id. Response code "1"
        // counts as success; anything else, or a network error, shows the poor-network toast.
        LogUtils.d("获取房间信息： "+ CommLinUtils.LIVEROOM_URL +"?jiaZhangRuankoId="+ DemoApplication.getInstance().parentInfo.ruankoUserId+"&erpDaKeBiaoKeCiUuid="+bean.erpDaKeBiaoKeCiUuid+"&laoShiRuankoId="+bean.laoShiRuanKoId);
        OkHttpUtils
                .get()
                .url(CommLinUtils.LIVEROOM_URL)
                .addParams("jiaZhangRuankoId", DemoApplication.getInstance().parentInfo.ruankoUserId)
                .addParams("erpDaKeBiaoKeCiUuid", bean.erpDaKeBiaoKeCiUuid)
                .addParams("laoShiRuankoId", bean.laoShiRuanKoId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(activity, "当前网络环境较差", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LiveRoomBean mLiveRoomBean = GsonUtils.json2Bean(response, LiveRoomBean.class);
                        if ("1".equals(mLiveRoomBean.code)) {   //成功

                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);


                            String msg = "";
                            // zhiBoZhuangTai "3" means the teacher left and "2" means the teacher
                            // switched platform; any other value leaves the message empty.
                            if ("3".equals(mLiveRoomBean.zhiBoZhuangTai)) {
                                msg="老师已退出直播";
                            }else if ("2".equals(mLiveRoomBean.zhiBoZhuangTai)) {
                                msg="老师已切换直播平台，暂不支持手机端进入";
                            }

                            View convertView = View.inflate(activity,R.layout.dialog_msg_layout,null);
                            TextView tvMsg = (TextView) convertView.findViewById(R.id.message);
                            tvMsg.setText(msg);
                            builder.setView(convertView);
                            final AlertDialog show = builder.show();

                            // After 1 second the channel is left, the dialog is dismissed if still
                            // showing, and the activity finishes, giving the user time to read the
                            // message.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 关闭声音通道
                                    MicHelper.getInstance().leaveChannel(isMyVideoLink, liveType == LiveType.VIDEO_TYPE, channelName);
                                    String log = "[音视频]:(老师离开, account=" + mLaoShiId + " ,roomId=" + roomId + ",channelName" + channelName + ",channelId=" + channelId + ")";
                                    Log.e(TAG, log);

                                    if (show.isShowing()) {
                                        show.dismiss();
                                    }
                                    activity.finish();
                                }
                            },1000);


                        }else{

                            Toast.makeText(activity, "当前网络环境较差", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    @Override
    public void onDisconnectServer() {
        Log.e(TAG, "onDisconnectServer ");
    }

    @Override
    public void onNetworkQuality(final String account, final int value, AVChatNetworkStats avChatNetworkStats) {

        // The icon update is posted to the UI thread because it changes views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateNeteaseNetQuality(value);
            }
        });

        String log = "[音视频]:网络onNetworkQuality(account=" + account + ", value=" + value + ") , 0~3 ,the less the better;";
        Log.e(TAG, log);

    }

    @Override
    protected void kickByOtherClient() {
        // The toast and finish run before finishLive, which leaves the room and releases the
        // player.
        Toast.makeText(activity, "该账户已在别处登录", Toast.LENGTH_SHORT).show();
        activity.finish();
        finishLive();
    }

    @Override
    public void onCallEstablished() {
        Log.d(TAG,"audience onCallEstablished");

        //开启声音通道(观众进入直播)
        AVChatManager.getInstance().enableAudienceRole(false);

        isHaveHudong = true;
    }

    @Override
    public void onDeviceEvent(int i, String s) {
        String log = "[音视频]:onDeviceEvent(account="+i+", desc="+s;
        Log.e(TAG, log);
    }

    @Override
    public void onFirstVideoFrameRendered(String user) {
        progressbar.setVisibility(View.GONE);
        String log = "[音视频]:onFirstVideoFrameRendered(user="+user+")";
        Log.e(TAG, log);
    }

    private int mLastWidth;
    private int mLastHeight;

    @Override
    public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {
        String log = "[音视频]:onVideoFrameResolutionChanged(user="+user+", width="+width+",height="+height+",rotate="+rotate;
        Log.e(TAG, log);

        mLastWidth = width;
        mLastHeight = height;

        if (user.equals(roomInfo.getCreator())) {
        }
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        int width = avChatVideoFrame.width;
        int height = avChatVideoFrame.height;

        // Only a width change triggers the log and updates the stored size. A frame that changes
        // only its height is not logged.
        if (width != mLastWidth ) {
            mLastWidth = width;
            mLastHeight = height;

            String log = "[音视频]:onVideoFrameFilter(width="+avChatVideoFrame.width+", height="+avChatVideoFrame.height;
            Log.e(TAG, log);

        }

        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return true;
    }

    @Override
    public void onAudioDeviceChanged(int i) {

        String log = "[音视频]:onAudioDeviceChanged(device="+i+")";
        Log.e(TAG, log);
    }
    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onAudioMixingEvent(int i) {

    }
    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    /**
     * Set when the player prepares or renders its first frame and cleared on completion.
     * finishLive reads it to choose its exit path.
     */
    private boolean isStartLive = false;

    @Override
    public boolean isDisconnected() {

        return false;
    }

    @Override
    public void onError() {
        LogUtil.d(TAG, "on error, show finish layout");
    }

    @Override
    public void onCompletion() {
        LogUtil.d(TAG, "on completion, show finish layout");
        isStartLive = false;
    }

    @Override
    public void onPrepared() {
        LogUtil.d(TAG, "on prepared, hide preparedText");

        // Acts only while the live is online: it marks the stream started, shows the mode layout
        // and loads the members already on mic.
        if (liveType != LiveType.NOT_ONLINE) {
            isStartLive = true;
            showModeLayout();

            fetchMicList();
        }

    }

    @Override
    public void onInfo(NELivePlayer neLivePlayer, int what, int extra) {
        switch (what) {
            // 首帧视频 / 首帧音频已渲染
            case 3:
            case 10002:
                // Runs the same steps as onPrepared, so whichever of the two callbacks comes first
                // starts the live view and the mic list fetch.
                if (liveType != LiveType.NOT_ONLINE) {
                    LogUtil.d(TAG, "on info NELP_FIRST_VIDEO_RENDERED, hide preparedText");
                    isStartLive = true;
                    showModeLayout();
                    fetchMicList();
                }
                break;
            default:
                break;
        }
    }

}
