/*
 * Shows elapsed time in hh:mm:ss on a TextView held by the WeakHandler base, counting one second
 * per message. start resets the count, clears queued ticks and sends one at once; each tick adds
 * 1000 ms before showing it, so the first value shown is 00:00:01. pause stops the tick from
 * rescheduling, which ends the chain. stop makes the next tick clear every queued message,
 * including a pending hide. hideDelay makes the view invisible after the given milliseconds. Ticks
 * and hides do nothing once getOwner returns null.
 */
package com.talretix.onehourparents.live;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

public class TimeCounter extends WeakHandler {

    private static final int MSG_COUNT = 1;
    private static final int MSG_HIDE = 2;

    private long count;
    private boolean stop;
    private boolean pause;

    public TimeCounter(TextView tv) {
        super(tv);
    }

    public void start() {
        TextView textView = (TextView) getOwner();
        if (textView != null) {
            count = 0;
        }



        pause = false;
        // Both flags are reset so a restarted counter is not cancelled on its first tick.
        stop = false;
        // Drops any queued tick first so a second start does not run two chains at once.
        removeMessages(MSG_COUNT);
        sendEmptyMessage(MSG_COUNT);
    }

    @Override
    public void handleMessage(Message msg) {
        TextView textView = (TextView) getOwner();
        if (textView != null) {
            if (msg.what == MSG_COUNT) {

                if (!pause) {
                    count = count + 1000;
                    textView.setText(getTimeOffsetHHMMSS(count));


                    sendEmptyMessageDelayed(MSG_COUNT, 1000);
                }

                // Checked after rescheduling, so clearing the queue cancels the tick just posted.
                if (stop) {
                    removeCallbacksAndMessages(null);
                }

            } else if (msg.what == MSG_HIDE) {
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     *****************************************
     * [时间偏移量转为hh:mm:ss格式]<BR>
     *****************************************
     * @param mss 要转换的毫秒数
     * @return hh:mm:ss格式时间，毫秒数不大于0时为"0"
     *****************************************
     */
    public String getTimeOffsetHHMMSS(long mss) {
        if( mss <= 0 ) {return "0" ;}
        //时=毫秒/1000*60*60
        //分=毫秒/1000*60-时*60
        //秒=毫秒/1000-分*60
        int iMTime = (int)(mss / 1000);
        System.out.println(iMTime);
        int iMinutes = iMTime / 60 ;
        System.out.println(iMinutes);
        int iHour = iMinutes / 60;
        System.out.println(iHour);
        iMinutes = iMinutes % 60 ;
        iMTime = iMTime % 60 ;
        String sHHMMSS = "" ;
        String sHour = iHour < 10 ? "0"+iHour : String.valueOf(iHour);
        String sMinute = iMinutes < 10 ? "0"+iMinutes : String.valueOf(iMinutes) ;
        String sMTime = iMTime < 10 ? "0"+iMTime : String.valueOf(iMTime) ;

        sHHMMSS=sHour+":"+sMinute+":"+sMTime;
        return sHHMMSS ;
    }

    public void pause() {
        pause = true;
    }

    public void stop() {
        stop = true;
    }

    /**
     * delay is in milliseconds and is counted from this call.
     */
    public void hideDelay(int delay) {
        sendEmptyMessageDelayed(MSG_HIDE, delay);
    }
}
