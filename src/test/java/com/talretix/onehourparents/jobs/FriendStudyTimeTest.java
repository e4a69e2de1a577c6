package com.talretix.onehourparents.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.TimerTask;

import com.talretix.onehourparents.activity.BaiDuDocShowActivity;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.utils.StudyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The minutes spent reading a document are counted and added to the default child's online study. */
@RunWith(RobolectricTestRunner.class)
public class FriendStudyTimeTest extends FriendJobTest {

	/**
	 * Reads a document; when a minute passes, the app's study timer ticks once (as its Timer would after 60 s).
	 * Returns the timer's task of this reading.
	 */
	private TimerTask readDocument(boolean aMinutePasses) throws Exception {
		ResourceDetailfoJiaoAnInfo doc = new ResourceDetailfoJiaoAnInfo();
		doc.setBiaoTi("五年级数学错题整理");
		doc.setBaiDuYunDocId("doc-1");
		doc.setTuoZhanMing("pdf");
		host.start(new Intent(RuntimeEnvironment.getApplication(), BaiDuDocShowActivity.class)
				.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, doc));
		host.settle();
		Field task = StudyUtils.class.getDeclaredField("timerTask");
		task.setAccessible(true);
		TimerTask tick = (TimerTask) task.get(null);
		if (aMinutePasses) {
			tick.run();
		}
		host.back();
		return tick;
	}

	private static long onlineMinutes() {
		return store().find("studyTime", "haiZiId", "1").num("onlineStudyTime");
	}

	@Test
	public void aMinuteOfReadingIsReported() throws Exception {
		loggedIn("10001");
		readDocument(true);
		assertEquals(4801, onlineMinutes());
	}

	@Test
	public void aTickStillRunningWhenReadingStopsIsNotCountedInTheNextReading() throws Exception {
		loggedIn("10001");
		TimerTask firstReading = readDocument(false);
		firstReading.run();
		readDocument(false);
		assertEquals(4800, onlineMinutes());
	}

	@Test
	public void lessThanAMinuteSendsNothing() throws Exception {
		loggedIn("10001");
		readDocument(false);
		assertEquals(4800, onlineMinutes());
	}
}
