/*
 * Counts minutes of study on a shared static Timer and reports them to the server. startTimer
 * schedules one TimerTask that adds 1 to min every minute, first firing a minute after start.
 * stopTimer cancels the task and zeroes the count. saveStudyTime takes the count and resets it
 * under the class lock, posts it with the logged-in user's id, and once a reply arrives posts an
 * EventBus event whose code sentEvent selects.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.bean.LandUser;
import com.talretix.onehourparents.event.EventBusBean;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyUtils {

    private static volatile int min;
    /**
     * Only tasks are cancelled, never this Timer, so a new task can be scheduled on it after a
     * stop.
     */
    private static Timer mTimer = new Timer();
    private static TimerTask timerTask;
    public static final int DURATION = 1 * 60 * 1000;// 计时间隔：每分钟计数一次
    public static final int MAIN_UI = 0;
    public static final int RESOURCE = 1;
    /**
     * MAIN_UI makes sendEvent post code 100 and RESOURCE posts 101; any other value posts nothing.
     */
    public static int sentEvent = 0;
    private static void init() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (StudyUtils.class) {
                    // A cancelled task may still run once while a new one is installed; the
                    // identity check under the lock lets only the current task count.
                    if (timerTask != this) {
                        return;
                    }
                    ++ min;
                    LogUtils.i("当前计时：" + min + "分钟");
                }
            }
        };
    }
    /**
     * @Description:启动定时器
     * @param
     */
    public static synchronized void startTimer() {
        // Does nothing while a task exists, so repeated calls neither double the rate nor reset
        // the count.
        if(timerTask == null){
            init();
            mTimer.schedule(timerTask, DURATION, DURATION);
        }
    }
    /**
     * @Description:停止定时器
     * @param
     */
    public static synchronized void stopTimer() {
        min = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }
    public int getSeconds() {
        return min;
    }
    /**
     *
     * @param context
     *
     * 保存学习时长
     */
    public static void saveStudyTime(Context context) {
        final int tempMin;
        // Reading and stopping under one lock keeps a tick from landing between the read and the
        // reset; stopTimer's own lock is reentrant here.
        synchronized (StudyUtils.class) {
            tempMin = min;
            stopTimer();
        }
        // Less than one counted minute sends nothing and posts no event.
        if (tempMin == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", "1");
        LandUser landUser = DemoApplication.getInstance().landUser;
        if (landUser == null) {
            return;
        }
        params.put("yongHuId", landUser.yongHuId);
        params.put("onLineStudyTime",tempMin);
        LogUtils.i("学习时长统计》》》"+ CommLinUtils.XUEXIZIYUAN_SHICHANG_TONGJI+"?"+params.toString());
        NetUtils.doPost(context,CommLinUtils.XUEXIZIYUAN_SHICHANG_TONGJI,params,new HttpCallBack() {
            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onOk(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    String code = json.optString("code");
                    if (TextUtils.equals("0", code)) {//保存Ok
                        LogUtils.d("统计成功" + tempMin);
                    }

                } catch (JSONException e) {
                    return;
				} finally {
					// Runs after success and after a JSON error, despite the return in catch;
					// onFail posts nothing.
					sendEvent();
				}
			}

			@Override
			public void onFail(String s, Throwable throwable) {

			}
		});
	}

	private static void sendEvent(){
		if(sentEvent == MAIN_UI){
			EventBus.getDefault().post(new EventBusBean(100));
		}else if(sentEvent == RESOURCE){
			EventBus.getDefault().post(new EventBusBean(101));
		}
	}
}
