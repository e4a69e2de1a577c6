/*
 * Loads one of the user's resources from the server and hands its video URL to whichever installed
 * app can play video, so this screen never plays anything itself. onCreate reads the two intent
 * extras and then starts an asynchronous POST with the logged-in user's id and the resource id.
 * The JSON reply is mapped onto ShowResource, and the URL is taken from the first segment of the
 * first url entry of the first list item. Every outcome ends in finish(): a launched player, an
 * empty list, a missing URL, a non-success code or a network failure.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ShowResource;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.MVideoView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class Activity_ShowVideo extends BaseActivity {
    private MVideoView videoView;
    private String biaoti;
    private String woDeZiYuanId;
    private MediaController mController;
    MediaPlayer mMediaPlayer;
    private MVideoView video;
    private DialogHelper dialogherlper;

    private RelativeLayout rl_open_file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_show_video);
        // line_title is not declared here, so it comes from BaseActivity; hiding it removes the
        // inherited title row.
        line_title.setVisibility(View.GONE);
        initView();
    }

    /**
     * initParams must run before getDate, because the request body reads woDeZiYuanId.
     */
    public void initView() {
        initParams();
        video = (MVideoView) this.findViewById(R.id.video);
        rl_open_file = (RelativeLayout) findViewById(R.id.rl_open_file);
        dialogherlper = new DialogHelper(this);
        dialogherlper.initProgressDialog("", false);
        getDate();
    }

    private void initParams() {
        woDeZiYuanId = getIntent().getStringExtra("woDeZiYuanId");
        biaoti = getIntent().getStringExtra("biaoti");
    }



    /**
     * Returns at once; the HttpCallBack methods run later, when the POST completes or fails.
     */
    private void getDate() {

            RequestParams params = new RequestParams();
            // Requires a logged-in user in the application singleton; the user id and the resource
            // id from the intent form the whole request.
            params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
            params.put("woDeZiYuanId", woDeZiYuanId);
		// Logs the endpoint with the parameters written in query form for debugging; the request
		// itself sends them as a POST body.
		LogUtil.d(CommLinUtils.getMyVideo+"?"+params.toString()   );
            NetUtils.doPost(CommLinUtils.getMyVideo, params,new HttpCallBack(){
                @Override
                public void onOk(String responseInfo) {
                    ShowResource showResource = GsonUtils.json2Bean(responseInfo, ShowResource.class);
                    // Only the string code "1" counts as success; any other code shows the
                    // server's own message and closes the screen.
                    if (showResource.getCode().equals("1")) {
                        if (showResource.getList().isEmpty()) {
                            showToast("获取资源失败");
                            finish();
                        } else {
                            String url = "";
                            List<ShowResource.ListBean.UrlBean> myVideoList = showResource.getList().get(0).getUrl();

                            // The checks go level by level and rely on && short-circuiting, so
                            // get(0) is never called on a null or empty list.
                            if (myVideoList != null && !myVideoList.isEmpty() &&
                                    myVideoList.get(0).getSegment() != null &&
                                    !myVideoList.get(0).getSegment().isEmpty() &&
                                    myVideoList.get(0).getSegment().get(0).getUrl() != null) {
                                url = myVideoList.get(0).getSegment().get(0).getUrl();
                            } else {
                                // When no segment URL is available, the failure is reported and
                                // the screen closes.
                                showToast("获取资源失败");
                                finish();
                                return;
                            }

                            // 交给系统播放器播放
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri) ;
                            // setDataAndType is needed because Intent.setType on its own would
                            // clear the data URI that the constructor set.
                            intent.setDataAndType(uri,"video/*") ;
                            startActivity(intent);
                            // Closing right after the launch means that leaving the player returns
                            // to the screen that opened this one.
                            finish();
                        }
                    } else {
                        showToast(showResource.getMessage());
                        finish();
                    }



                };

                @Override
                public void onFail(String arg0, Throwable arg1) {
                    showToast("网络异常");
                    finish();
                };
                @Override
                public void onProgress(int current, int count) {

                };
            });


    }

    /**
     * The empty body means this screen does nothing in the base class's status-bar hook.
     */
    @Override
    protected void setStatusBar() {

    }



}
