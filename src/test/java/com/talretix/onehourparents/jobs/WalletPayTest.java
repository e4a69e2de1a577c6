package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_Pay;
import com.talretix.onehourparents.activity.ChongZhiActivity;
import com.talretix.onehourparents.activity.QueRenOrderActivity;
import com.talretix.onehourparents.activity.ZhiFuActivity;
import com.talretix.onehourparents.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paying: an order from its confirmation, a top-up through WeChat Pay (not installed here), and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest extends WalletJobTest {

	/** The booking QueRenOrderActivity reads, as KuaiZhaoOtherActivity (a home-visit booking) hands it on. */
	private Intent booking() {
		return new Intent(RuntimeEnvironment.getApplication(), QueRenOrderActivity.class).putExtra("laoshiId", "20001")
				.putExtra("xianShiMing", "王老师").putExtra("xueDuan", "1").putExtra("nianJi", "5").putExtra("xueKe", "2")
				.putExtra("zongKeShi", "2").putExtra("keCi", "1").putExtra("keChengDanJia", "120").putExtra("shouKeLeiXing", "1");
	}

	/** The default child is filled in; 前往支付 makes the order and the pay screen shows it. */
	@Test
	public void confirmedBookingOpensThePayScreen() {
		loggedIn("10001");
		host.start(booking());
		settle();
		assertEquals("张小明", text(R.id.tv_shangke_haizi));
		assertEquals("￥240.00", text(R.id.tv_yingfu_jine));
		click(R.id.tv_qianwang_zhifu);
		assertTrue(host.top() instanceof ZhiFuActivity);
		java.util.List<server.Store.Row> orders = store().rows("orders");
		server.Store.Row order = orders.get(orders.size() - 1);
		assertEquals("1", order.str("haiZiId"));
		assertEquals(order.str("dingDanBianHao"), text(R.id.tv_dingdan_bianhao));
		assertEquals("￥240", text(R.id.tv_zhifu_shifu));
		assertEquals("￥3268.50", text(R.id.tv_zhifu_yue));
		click(R.id.btn_zhifu_queren);
		typePassword("112233");
		assertEquals("6", order.str("dingDanZhuangTai"));
		assertEquals("3028.50", wallet("10001", "yuE"));
	}

	/** With 学生上门: the sessions carry the address but no times; the booked hours make the order. */
	@Test
	public void homeVisitBookingMakesAnOrder() {
		host.login("13900000001", "123456");
		TeacherPageTest.openTeacher(host, "20004").findViewById(R.id.btn_yueke).performClick();
		View pop = TeacherBookingTest.windowWith(R.id.flowLayout);
		pop.findViewById(R.id.ll_student_go).performClick();
		pop.findViewById(R.id.btn_ok).performClick();
		settle();
		click(R.id.btn_kuaizhao_next);
		click(R.id.tv_qianwang_zhifu);
		assertTrue(host.top() instanceof ZhiFuActivity);
		assertEquals("1次课，共2课时", text(R.id.tv_zhifu_keci));
		assertEquals("￥160", text(R.id.tv_zhifu_shifu));
	}

	/** Sessions in a classroom (jiaGe) and at home: the venue fee sums the classroom sessions only. */
	@Test
	public void venueFeeSumsTheClassroomSessions() {
		java.util.ArrayList<com.talretix.onehourparents.bean.KuaiZhaoKeCiBean> keCi = new java.util.ArrayList<>();
		for (String jiaGe : new String[]{"30", null}) {
			keCi.add(new com.talretix.onehourparents.bean.KuaiZhaoKeCiBean("2026-10-12 09:00", "2026-10-12 10:00", "1", null, "", null, null, true));
			keCi.get(keCi.size() - 1).setJiaGe(jiaGe);
		}
		loggedIn("10001");
		host.start(booking().putExtra("shouKeLeiXing", "2").putExtra("keCiBeanList", keCi));
		settle();
		assertEquals("￥30.00", text(R.id.tv_changdi_feiyong));
		assertEquals("￥270.00", text(R.id.tv_yingfu_jine));
	}

	@Test
	public void bookingNeedsAChild() {
		store().rows("children").clear();
		loggedIn("10001");
		host.start(booking());
		settle();
		click(R.id.tv_qianwang_zhifu);
		assertEquals("请选择上课孩子", toast());
		assertTrue(host.top() instanceof QueRenOrderActivity);
	}

	/** 充值: the top-up goes to WeChat Pay, which is not installed here: nothing is paid. */
	@Test
	public void topUpStaysUnpaidWithoutWeChat() {
		loggedIn("10001");
		open(ChongZhiActivity.class);
		click(R.id.btn_chongzhi);
		assertEquals("请输入充值金额", toast());
		type(R.id.et_chongzhi_jine, "50");
		click(R.id.btn_chongzhi);
		assertTrue(host.top() instanceof Activity_Pay);
		assertEquals("￥50.00", text(R.id.tv_pay_jine));
		click(R.id.btn_pay_weixin);
		assertEquals("您还没有安装微信，请先安装微信客户端", toast());
		assertTrue(host.top() instanceof Activity_Pay);
		assertEquals("3268.50", wallet("10001", "yuE"));
	}

	/** WeChat opens it: WeChat's answer here is "failed"; the screen says so, closes, and nothing is paid. */
	@Test
	public void weChatPayResultReportsFailure() {
		DemoApplication.getInstance().caoZuoLeiXing = 3;
		Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
		assertEquals(screen.getString(R.string.pay_fail), toast());
		assertTrue(screen.isFinishing());
		assertEquals(3, DemoApplication.getInstance().caoZuoLeiXing); // no payment was taken as done
	}
}
