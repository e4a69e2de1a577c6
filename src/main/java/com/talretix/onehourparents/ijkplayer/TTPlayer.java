/*
 * Extends JCVideoPlayerStandard so that both back buttons close the hosting Activity and the
 * fullscreen button can be hidden. Both constructors cast the context to Activity, so building the
 * player from any other Context throws ClassCastException.
 */
package com.talretix.onehourparents.ijkplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talretix.onehourparents.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TTPlayer extends JCVideoPlayerStandard {
    private Activity context;

    public TTPlayer(Context context) {
        super(context);
        this.context = (Activity) context;
    }

    public TTPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (Activity) context;
    }

    public void hideState() {// 隐藏全屏按钮
        fullscreenButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The library's own click handling runs first, so any state change it makes happens before
        // the Activity finishes.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.back) {// 返回按钮
            context.finish();
        } else if (i == R.id.back_tiny) {// 返回按钮
            context.finish();
        }
    }
}
