/*
 * A RelativeLayout that inflates its own body and shows up to two notice rows inside ll_body, one
 * for muted audio and one for muted video. Each mute call records the flag, and a true value
 * inflates the notice row the first time only. A false value removes the row and drops its
 * reference, so the next mute builds a new one. Rows appear in the order they were muted: muting
 * video and then audio puts the video row first. The getters report the last value passed in,
 * whether or not a view changed.
 */
package com.talretix.onehourparents.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;

public class MuteControl extends RelativeLayout {

    private LayoutInflater inflater;
    private LinearLayout ll_body;
    private boolean mutedAudio;
    private boolean mutedVedio;
    private View muteAudioView;
    private View muteVedioView;

    public MuteControl(Context context) {
        super(context);
        init();
    }

    public MuteControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MuteControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public MuteControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so inflater and ll_body are set before any mute call uses
     * them.
     */
    private void init() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_teacher_mute_ctrl, this);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);

    }

    public void muteAudio(boolean muted) {
        mutedAudio = muted;
        if (muted) {
            // A repeated mute while the row is shown does nothing, so the same notice is never
            // added twice.
            if (muteAudioView == null) {
                muteAudioView = inflater.inflate(R.layout.view_live_mute, null);
                TextView tv_mute = (TextView) muteAudioView.findViewById(R.id.tv_mute);
                ImageView iv_mute = (ImageView) muteAudioView.findViewById(R.id.iv_mute);
                // The text says the teacher has turned off audio.
                tv_mute.setText("老师已关闭音频");
                iv_mute.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_mute_audio, null));
                ll_body.addView(muteAudioView);
            }
        } else {
            ll_body.removeView(muteAudioView);
            // Cleared so that a later mute inflates and adds a fresh row.
            muteAudioView = null;
        }
    }

    public void muteVedio(boolean muted) {
        mutedVedio = muted;
        if (muted) {
            if (muteVedioView == null) {
                muteVedioView = inflater.inflate(R.layout.view_live_mute, null);
                TextView tv_mute = (TextView) muteVedioView.findViewById(R.id.tv_mute);
                ImageView iv_mute = (ImageView) muteVedioView.findViewById(R.id.iv_mute);
                // The text says the teacher has turned off video.
                tv_mute.setText("老师已关闭视频");
                iv_mute.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_mute_vedio, null));
                ll_body.addView(muteVedioView);
            }
        } else {
            ll_body.removeView(muteVedioView);
            muteVedioView = null;
        }
    }

    public boolean isMutedAudio() {
        return mutedAudio;
    }

    public boolean isMutedVedio() {
        return mutedVedio;
    }
}
