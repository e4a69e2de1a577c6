/*
 * Opens a study attachment video. The attachment id and title arrive as intent extras, and
 * initView prepares a progress dialog and then posts the id to the detail endpoint, with
 * VideoJsonHttpResponseHandler handling the reply. On success the first segment URL is handed to
 * an external player through an ACTION_VIEW intent, and this screen closes. The error cases
 * handled in the callback show a toast and close as well. showVideoView is a separate in-app path
 * that plays a URL in the layout's MVideoView and keeps the prepared MediaPlayer so that onDestroy
 * can release it.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.FujianShiPinInfo;
import com.talretix.onehourparents.bean.FujianShiPinResultInfo;
import com.talretix.onehourparents.bean.MyVideo;
import com.talretix.onehourparents.bean.VideoUrl;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.MVideoView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Fujian_Shiping extends BaseActivity {
    /**
     * Set only in the onPrepared listener of showVideoView, and released and nulled in onDestroy,
     * so it is non-null only after a video has been prepared here.
     */
    MediaPlayer mMediaPlayer;

    private RelativeLayout rl_open_file;

    private MVideoView video;

    private String xueXiDanMuLuFuJianId;
    private String biaoti;
    private DialogHelper dialogherlper;
    /**
     * Created along with the activity, so every getData call passes the same handler instance.
     */
    VideoJsonHttpResponseHandler videoJsonHttpResponseHandler = new VideoJsonHttpResponseHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fujian_shiping);

        line_title.setVisibility(View.GONE);
        initView();

    }

    public void initView() {
        initParams();
        video = (MVideoView) findViewById(R.id.video);
        rl_open_file = (RelativeLayout) findViewById(R.id.rl_open_file);

        dialogherlper = new DialogHelper(this);
        // Prepared before getData runs, because showVideoView shows this dialog and its listeners
        // dismiss it.
        dialogherlper.initProgressDialog("", false);

        getData();
    }

    private void initParams() {
        xueXiDanMuLuFuJianId = getIntent().getStringExtra("xueXiDanMuLuFuJianId");
        biaoti = getIntent().getStringExtra("biaoti");

    }

    @Override
    protected void setStatusBar() {
        // Lets line_title take the system window insets, so its content is not drawn under the
        // status bar.
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where playback went to an external player and no
        // MediaPlayer was ever prepared here.
        if (mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("xueXiDanMuLuFuJianId", xueXiDanMuLuFuJianId);
        LogUtil.d(CommLinUtils.huoQuXueXiDanMuLuFuJianXiangQing + "?" + params);
        NetUtils.doPost(CommLinUtils.huoQuXueXiDanMuLuFuJianXiangQing, params, videoJsonHttpResponseHandler);
    }

    private class VideoJsonHttpResponseHandler implements HttpCallBack {

        @Override
        public void onProgress(int bytesWritten, int totalSize) {

        }

        @Override
        public void onOk(String json) {
            try {
                JSONObject response = new JSONObject(json);
                // The code field is read from the raw JSON first, so a failed reply is handled
                // without mapping the body to FujianShiPinResultInfo.
                if (response.getString("code").equals("1")) {

                    FujianShiPinResultInfo showResource = GsonUtils.json2Bean(json, FujianShiPinResultInfo.class);
                    if (showResource.getList().isEmpty()) {
                        Toast.makeText(Activity_Fujian_Shiping.this, "获取资源失败", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    } else {
                        // Takes list[0].url[0].segment[0].url. Only the outer list is checked for
                        // emptiness, so each nested list must hold at least one entry.
                        String url = showResource.getList().get(0).getUrl().get(0).getSegment().get(0).getUrl();
                        Uri uri = Uri.parse(url);
                        // 调用系统自带的播放器
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setDataAndType(uri, "video/*");

                        startActivity(intent);

                        // The screen closes right after the hand-off, so leaving the external
                        // player does not come back here.
                        finish();
                    }
                } else {
                    showToast(response.getString("message"));
                    finish();
                }

            } catch (JSONException e) {
                // Reached when the body is not JSON or lacks the code or message field.
                e.printStackTrace();
                showToast("解析出错");
                finish();
            }
        }

        @Override
        public void onFail(String json, Throwable error) {
            showToast("网络异常");
            finish();
        }
    }

    private MediaController mController;
    private MVideoView videoView;

    public void showVideoView(String videoUrl) {
        // Shown on every call; only the OnPrepared and OnError listeners dismiss it.
        dialogherlper.showProgress();
        // The first call sets up the view once: a black backdrop, a MediaController, focus and the
        // two listeners. Later calls reuse the same view and only pause any current playback
        // before switching the URI.
        if (videoView == null) {
            videoView = (MVideoView) findViewById(R.id.video);
            rl_open_file.setBackgroundColor(Color.BLACK);
            mController = new MediaController(Activity_Fujian_Shiping.this);
            videoView.setMediaController(mController);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dialogherlper.dismissProgressDialog();
                    mp.start();
                    mMediaPlayer=mp;
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialogherlper.dismissProgressDialog();
                    // Returning false leaves the error unhandled here, so VideoView falls back to
                    // its default error handling.
                    return false;
                }
            });
            videoView.bringToFront();
        } else {
            if (videoView.isPlaying())
                videoView.pause();
        }

        // Setting the URI starts preparation, and the onPrepared listener then starts playback and
        // stores the player.
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

}
