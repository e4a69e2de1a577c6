package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.onehourparents.AppHost;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.HistoryCameraActivity;
import com.talretix.onehourparents.activity.KeCiDetail_DirectActivity;
import com.talretix.onehourparents.activity.PayDirectActivity;
import com.talretix.onehourparents.activity.PlayerActivity;
import com.talretix.onehourparents.activity.SelectRoomActivity;
import com.talretix.onehourparents.live.LiveNeteaseAdapter;
import com.talretix.onehourparents.live.MainLiveActivity;
import com.talretix.onehourparents.live.RegistActivity;
import com.talretix.onehourparents.live.TimeCounter;
import com.netease.im.config.AuthPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/** Live lessons: joining a room, asking the teacher, the teacher's call, the paid trial, replays. */
@RunWith(RobolectricTestRunner.class)
public class LessonLiveTest {

	private static final String ROOM = "3017101";

	private AppHost host;
	/** What the parent's app said in the room, as the teacher would read it. */
	private final List<String> said = new ArrayList<>();
	private final Observer<List<ChatRoomMessage>> teacher = new Observer<List<ChatRoomMessage>>() {
		@Override
		public void onEvent(List<ChatRoomMessage> messages) {
			for (ChatRoomMessage m : messages) {
				said.add(m.getContent());
			}
		}
	};

	@Before
	public void setUp() {
		host = new AppHost();
		StubServer.reset();
		NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(teacher, true);
	}

	@After
	public void leaveRoom() {
		NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(teacher, false);
		if (host.top() instanceof MainLiveActivity) {
			host.back();
		}
	}

	/** The lesson page of a live lesson, as the timetable opens it. */
	private Activity liveLesson(String keCiId) {
		Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), KeCiDetail_DirectActivity.class)
				.putExtra("keCiId", keCiId).putExtra("hour", "00:00-23:59"));
		host.settle();
		return a;
	}

	private Activity enterRoom() {
		LessonSteps.logIn(host);
		LessonSteps.tap(liveLesson("171").findViewById(R.id.btn_pingjia));
		Activity room = host.settle();
		assertTrue(room instanceof MainLiveActivity);
		return room;
	}

	/** A chat-room message from the teacher (the NetEase stand-in hands it to the room's observers). */
	private void teacherSays(String json) {
		NimStandIn.deliver(NimStandIn.roomMessageObservers,
				Collections.singletonList(ChatRoomMessageBuilder.createChatRoomTextMessage(ROOM, json)));
		host.settle();
	}

	/** The last message with this msgid the parent's app sent to the room, or null. */
	private JSONObject lastSaid(int msgid) {
		JSONObject last = null;
		for (String s : said) {
			JSONObject m = s != null && s.startsWith("{") ? JSON.parseObject(s) : null;
			last = m != null && m.getIntValue("msgid") == msgid ? m : last;
		}
		return last;
	}

	/** How many messages with this msgid the parent's app sent to the room. */
	private int timesSaid(int msgid) {
		int n = 0;
		for (String s : said) {
			n += s != null && s.startsWith("{") && JSON.parseObject(s).getIntValue("msgid") == msgid ? 1 : 0;
		}
		return n;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 课表 -> the live lesson -> 进入听课 opens the room of the lesson. */
	@Test
	public void joinLiveLessonFromTimetable() {
		Activity main = LessonSteps.openTimetable(host);
		RecyclerView day = main.findViewById(R.id.day_kebiao_recyclerview);
		day.scrollToPosition(1);
		host.settle();
		View row = day.findViewHolderForAdapterPosition(1).itemView;
		assertEquals("直播课", ((TextView) row.findViewById(R.id.tv_direct)).getText().toString());
		LessonSteps.tap(row.findViewById(R.id.item_day_kebiao_layout_onclick));
		Activity lesson = host.settle();
		assertTrue(lesson instanceof KeCiDetail_DirectActivity);
		assertTrue(host.visibleTexts().contains("正在直播中"));
		LessonSteps.tap(lesson.findViewById(R.id.btn_pingjia));
		Activity room = host.settle();
		assertTrue(room instanceof MainLiveActivity);
		assertEquals("奥数直播一班-小学奥数思维直播课", text(room, R.id.title));
		assertEquals("<王丽>", text(room, R.id.teacher));
		assertEquals("1", text(room, R.id.stuCount));
		assertEquals(View.GONE, room.findViewById(R.id.rl_buy_class).getVisibility());
		assertNotNull(lastSaid(10));
	}

	/** 提问 waits for the teacher; once the teacher agrees it becomes 挂断, and hanging up ends the call. */
	@Test
	public void askTeacherThenHangUp() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
		Activity room = enterRoom();
		LessonSteps.tap(room.findViewById(R.id.btn_call));
		assertTrue(text(room, R.id.tv_status).startsWith("等待接听"));
		assertNotNull(lastSaid(1));
		teacherSays("{\"msgid\":2,\"ans\":1,\"ruakoId\":\"" + AuthPreferences.getUserAccount() + "\"}");
		assertEquals("挂断", text(room, R.id.tv_call));
		LessonSteps.tap(room.findViewById(R.id.btn_call));
		assertTrue(host.visibleTexts().contains("已挂断"));
		assertEquals("提问", text(room, R.id.tv_call));
	}

	/** Each 提问 sends the teacher one request, and after hanging up the parent can ask again, call after call. */
	@Test
	public void askOnceEachTimeAndAgainAfterHangingUp() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
		Activity room = enterRoom();
		for (int call = 1; call <= 6; call++) {
			int asked = timesSaid(1);
			LessonSteps.tap(room.findViewById(R.id.btn_call));
			assertEquals("call " + call, asked + 1, timesSaid(1));
			teacherSays("{\"msgid\":2,\"ans\":1,\"ruakoId\":\"" + AuthPreferences.getUserAccount() + "\"}");
			assertEquals("挂断", text(room, R.id.tv_call));
			LessonSteps.tap(room.findViewById(R.id.btn_call));
			host.settle();
			assertEquals("提问", text(room, R.id.tv_call));
		}
	}

	/** Another student's tile does not get the parent's camera; the newest student's tile keeps the list in step with its data. */
	@Test
	public void studentTilesKeepTheirAccountAndCount() {
		LiveNeteaseAdapter tiles = new LiveNeteaseAdapter(null, LiveNeteaseAdapter.DivedeModel.EQUAL_HORIZION, 0);
		final int[] shown = {0};
		tiles.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				shown[0] += itemCount;
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				shown[0] -= itemCount;
			}
		});
		tiles.insert(new LiveNeteaseAdapter.LiveBean("teacher", "rtmp://live.eduapp.example/t", true));
		tiles.insert(new LiveNeteaseAdapter.LiveBean("other", false));
		ShadowLog.clear();
		tiles.bindViewHolder(tiles.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1), 1);
		assertTrue(ShadowLog.getLogsForTag("setupLocalVideoRender").isEmpty());
		tiles.remove("other");
		tiles.lastestStu(new LiveNeteaseAdapter.LiveBean("s1"));
		assertEquals(2, shown[0]);
		tiles.lastestStu(new LiveNeteaseAdapter.LiveBean("s2"));
		assertEquals(2, shown[0]);
		assertEquals(2, tiles.getItemCount());
	}

	/** The call timer started again while running still counts one second a second. */
	@Test
	public void callTimerRestartedCountsOnce() {
		TextView status = new TextView(RuntimeEnvironment.getApplication());
		TimeCounter counter = new TimeCounter(status);
		counter.start();
		shadowOf(Looper.getMainLooper()).idle();
		counter.start();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals("00:00:02", status.getText().toString());
		counter.stop();
	}

	/** A parent removed from the lesson's chat room leaves the live room. */
	@Test
	public void removedFromTheChatRoomLeavesTheRoom() {
		Activity room = enterRoom();
		NimStandIn.deliver(NimStandIn.kickOutObservers, new ChatRoomKickOutEvent());
		host.settle();
		assertTrue(room.isFinishing());
	}

	/** The teacher's call shows the answer panel; 拒绝 refuses it, 接听 answers it. */
	@Test
	public void answerOrRefuseTeachersCall() {
		Activity room = enterRoom();
		String me = AuthPreferences.getUserAccount();
		teacherSays("{\"msgid\":11,\"state\":1,\"ruakoId\":\"" + me + "\"}");
		assertEquals(View.VISIBLE, room.findViewById(R.id.ll_call_from_teacher).getVisibility());
		LessonSteps.tap(room.findViewById(R.id.btn_refuse));
		assertEquals("已拒绝老师来电", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, room.findViewById(R.id.ll_call_from_teacher).getVisibility());
		assertEquals(0, lastSaid(12).getIntValue("state"));
		teacherSays("{\"msgid\":11,\"state\":1,\"ruakoId\":\"" + me + "\"}");
		LessonSteps.tap(room.findViewById(R.id.btn_pickup));
		host.settle();
		assertEquals(View.GONE, room.findViewById(R.id.ll_call_from_teacher).getVisibility());
		assertEquals(1, lastSaid(12).getIntValue("state"));
	}

	/** 首页 直播课 lists the live lessons; an unbought one is a 5-minute trial whose 购买 opens the payment. */
	@Test
	@Config(qualifiers = "w360dp-h2400dp")
	public void trialOfPaidLiveLessonAndBuy() {
		Activity main = LessonSteps.logIn(host);
		LessonSteps.click(main, "直播课");
		host.settle();
		List<String> texts = host.visibleTexts();
		assertTrue(texts.contains("奥数直播一班--(小学奥数思维直播课)"));
		assertTrue(texts.contains("免费"));
		View title = LessonSteps.find(main.findViewById(R.id.zbt_recyclerview), "口语直播班--(初中英语口语直播课)");
		LessonSteps.tap(((View) title.getParent()).findViewById(R.id.ll_zb_item));
		Activity room = host.settle();
		assertTrue(room instanceof MainLiveActivity);
		assertEquals("您可免费试看5分钟", text(room, R.id.textView));
		assertEquals(View.GONE, room.findViewById(R.id.btn_call).getVisibility());
		LessonSteps.tap(room.findViewById(R.id.btn_buy_class));
		Activity pay = host.settle();
		assertTrue(pay instanceof PayDirectActivity);
		assertTrue(host.visibleTexts().contains("初中英语口语直播课"));
		LessonSteps.tap(pay.findViewById(R.id.btn_zb_goumai));
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.psw_input)).setText("112233");
		host.settle();
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertEquals("3169.50", StubServer.store().find("wallets", "yongHuId", "10001").str("yuE"));
		assertEquals("5", StubServer.store().find("orders", "keChengId", "12").str("dingDanZhuangTai")); // the purchase the live list and room read
	}

	/** The live list refuses a lesson that is not live, one held on another platform, and one moving platform. */
	@Test
	@Config(qualifiers = "w360dp-h2400dp")
	public void liveListRefusesWhatCannotBeWatched() {
		Activity main = LessonSteps.logIn(host);
		LessonSteps.click(main, "直播课");
		host.settle();
		View list = main.findViewById(R.id.zbt_recyclerview);
		LessonSteps.tap(((View) LessonSteps.find(list, "阅读公开课--(小学语文阅读公开课)").getParent()).findViewById(R.id.ll_zb_item));
		host.settle();
		assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
		((RecyclerView) list).scrollToPosition(4);
		host.settle();
		View otherPlatform = ((RecyclerView) list).findViewHolderForAdapterPosition(4).itemView;
		LessonSteps.tap(otherPlatform.findViewById(R.id.ll_zb_item));
		for (int i = 0; i < 4 && !host.visibleTexts().contains("当前直播平台暂不支持手机端，请您\n使用电视/平板端进入直播"); i++) {
			host.step();
		}
		assertTrue(host.visibleTexts().contains("当前直播平台暂不支持手机端，请您\n使用电视/平板端进入直播"));
		host.settle();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		((RecyclerView) list).scrollToPosition(5);
		host.settle();
		LessonSteps.tap(((RecyclerView) list).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ll_zb_item));
		host.settle();
		assertEquals("切换平台中", ShadowToast.getTextOfLatestToast());
	}

	/** An ended live lesson lists its replays; a replay opens the player. */
	@Test
	public void watchReplay() {
		LessonSteps.logIn(host);
		Activity lesson = liveLesson("172");
		assertTrue(host.visibleTexts().contains("目前尚无直播"));
		LessonSteps.clickRow(lesson, R.id.lv_relook, 1);
		Activity player = host.settle();
		assertTrue(player instanceof PlayerActivity);
		assertEquals("http://live.eduapp.example/vod/zb_172_2.mp4", player.getIntent().getStringExtra("rp_url"));
	}

	/** The camera rooms of an institution (实景 → 教室); picking one returns its position. */
	@Test
	public void pickCameraRoom() {
		LessonSteps.logIn(host);
		Activity rooms = host.start(new Intent(RuntimeEnvironment.getApplication(), SelectRoomActivity.class).putExtra("oId", "1"));
		host.settle();
		assertTrue(host.visibleTexts().contains("午休室"));
		LessonSteps.click(rooms, "午休室");
		assertEquals(1, shadowOf(rooms).getResultCode());
		assertEquals(1, shadowOf(rooms).getResultIntent().getIntExtra("selectPosition", -1));
	}

	/** Not reached: the empty 历史回放 screen; the demo registration keeps the demo account. */
	@Test
	public void unreachedScreens() {
		host.start(new Intent(RuntimeEnvironment.getApplication(), HistoryCameraActivity.class));
		assertTrue(host.visibleTexts().contains("历史回放"));
		Activity regist = host.start(new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
		LessonSteps.tap(regist.findViewById(R.id.btn));
		assertEquals("demo_account", AuthPreferences.getUserAccount());
		assertEquals("com.easemob.chatuidemo.activity.MainActivity",
				shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
	}
}
