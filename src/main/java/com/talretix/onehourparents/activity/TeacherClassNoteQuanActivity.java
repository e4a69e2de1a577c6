/*
 * Lists one user's class notes ten per page, under a header that shows that user's avatar and
 * name; the user comes from the yongHuId, yongHuName and yongHuUrl extras. getDataForNet posts
 * each page request. pageNum, isLoadMore and isRefresh are shared by the swipe-refresh handler,
 * the XListView load-more listener and the response callback. That callback either replaces or
 * appends to the adapter's rows and decides whether another page may be loaded. The adapter gets a
 * voice callback that plays a note's audio through one MediaPlayer, which is kept for the
 * activity's life and released in onDestroy.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.MyAndOtherClassNoteQuanAdapter;
import com.talretix.onehourparents.bean.MyAndOtherClassNoteBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.OnClassNoteVoice;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherClassNoteQuanActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private TextView classnotequan_title;
    private XListView xListView;
    private CircleImageView myCircleImageView;
    private TextView textViewName;
    private LinearLayout ll_classnotequan_top;

    private SwipeRefreshLayout swipeLayout;

    private MyAndOtherClassNoteQuanAdapter adapter;
    OnClassNoteVoice onClassNoteVoice;
    private MediaPlayer mediaPlayer;

    /**
     * Id, display name and avatar URL of the user whose notes are shown, read from the launching
     * intent.
     */
    String yongHuId, yongHuName, yongHuUrl;
    List<MyAndOtherClassNoteBean> mList = new ArrayList<MyAndOtherClassNoteBean>();
    /**
     * Page number sent as dangQianYeMa, starting at 1. onRefresh resets it to 1, onLoadMore
     * increments it, and a failed load more steps it back.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classnotequan);
        line_title.setVisibility(View.GONE);
        findViewById(R.id.rl_classnotequan_back).setOnClickListener(this);

        classnotequan_title = (TextView) findViewById(R.id.classnotequan_title);
        xListView = (XListView) findViewById(R.id.classnotequan_xlistview);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        ll_classnotequan_top = (LinearLayout) findViewById(R.id.ll_classnotequan_top);

        // XListView's own pull-to-refresh stays off because SwipeRefreshLayout handles refresh;
        // load more stays off until a response returns a full page.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setXListViewListener(mIXListViewListener);

        View headerview = LayoutInflater.from(mContext).inflate(R.layout.headerview_classnotequan, null);
        myCircleImageView = (CircleImageView) headerview.findViewById(R.id.classnotequan_myicon);
        myCircleImageView.setOnClickListener(this);
        textViewName = (TextView) headerview.findViewById(R.id.classnotequan_myname);

        xListView.addHeaderView(headerview);

        // Handed to the adapter so that a note's voice can be played through InitYinPin; an
        // IOException there is only printed.
        onClassNoteVoice = new OnClassNoteVoice() {
            @Override
            public void playVoice(String voiceString) {
                try {
                    InitYinPin(voiceString);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        adapter = new MyAndOtherClassNoteQuanAdapter(mContext, onClassNoteVoice, xListView);

        xListView.setAdapter(adapter);

        xListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header. When the first note row reaches the top, the bar turns
                // transparent, and from the second row on it is main_green; at position 0 it keeps
                // whichever color was set last.
                if (firstVisibleItem == 1) {
                    ll_classnotequan_top.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
                } else if (firstVisibleItem >= 2) {
                    ll_classnotequan_top.setBackgroundDrawable(getResources().getDrawable(R.color.main_green));
                }
            }
        });
        swipeLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        // Drag distance, in pixels, needed to trigger a refresh.
        swipeLayout.setDistanceToTriggerSync(300);
        swipeLayout.setOnRefreshListener(TeacherClassNoteQuanActivity.this);

        yongHuId = getIntent().getStringExtra("yongHuId");
        yongHuName = getIntent().getStringExtra("yongHuName");
        yongHuUrl = getIntent().getStringExtra("yongHuUrl");
        classnotequan_title.setText("");
        textViewName.setText(yongHuName);
        if (!TextUtils.isEmpty(yongHuUrl)) {
            ImageTools.getImageLoader().displayImage(yongHuUrl, myCircleImageView,
                    ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        }

        // The first load runs with isLoadMore false, so the response clears the adapter and
        // stopListRefresh stops the swipe indicator.
        getDataForNet();
    }

    /**
     * isLoadMore tells the shared response handler whether to append and which indicator to stop;
     * it stays true after a load more until onRefresh clears it. isRefresh blocks a second refresh
     * while one is in flight.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;

    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            isLoadMore = true;
            pageNum++;
            getDataForNet();
        }
    };

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_classnotequan_back:

                finish();

                break;
            // Opens TeacherZiLiaoActivity for the user whose notes are listed, passing that id as
            // laoShiId.
            case R.id.classnotequan_myicon:

                Intent intent = new Intent(mContext, TeacherZiLiaoActivity.class);
                intent.putExtra("laoShiId", yongHuId);
                startActivity(intent);

                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Ignored while a refresh is running; otherwise restarts from page 1 with load more off
        // until the response shows a full page again.
        if (!isRefresh) {
            isRefresh = true;
            isLoadMore = false;
            pageNum = 1;

            xListView.setPullLoadEnable(false);
            getDataForNet();
        }
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // yongHuId comes from DemoApplication's landUser and geRenBiJiYongHuId is the user whose
        // notes are listed; a page size of 10 matches the full-page test in the response handler.
        params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.addBodyParameter("geRenBiJiYongHuId", yongHuId);
        params.addBodyParameter("dangQianYeMa", pageNum + "");
        params.addBodyParameter("meiYeShuLiang", "10");
        // The progress dialog shown here is dismissed on every success and failure path.
        showProgressDialog();

        LogUtil.i("获取个人课堂笔记>>>   " + CommLinUtils.URL_HUOQUGERENKETANGBIJILIEBIAO + "?yongHuId="
                + DemoApplication.getInstance().landUser.yongHuId + "&geRenBiJiYongHuId=" + yongHuId + "&dangQianYeMa="
                + pageNum + "&meiYeShuLiang=10");

        application.doPost(CommLinUtils.URL_HUOQUGERENKETANGBIJILIEBIAO, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                try {
                    JSONObject object = new JSONObject(arg0.result);
                    String iResult = object.optString("code");
                    String message = object.optString("message");
                    // Any code other than "1" shows the server message and leaves the current rows
                    // in place.
                    if ("1".equals(iResult)) {

                        if (!isLoadMore) {
                            // On the first load and on refresh, the old rows are cleared before
                            // the list is parsed, so if list cannot be parsed as a JSON array, the
                            // JSONException path leaves the list empty.
                            adapter.clearAll();
                        }
                        JSONArray arr = new JSONArray(object.optString("list"));
                        // Fewer than 10 rows marks the last page. For example, 7 rows on page 2
                        // turn load more off, while exactly 10 keep it on even if the next page
                        // turns out empty.
                        if (arr.length() < 10) {
                            xListView.setPullLoadEnable(false);
                        } else {
                            xListView.setPullLoadEnable(true);
                        }
                        mList = new ArrayList<MyAndOtherClassNoteBean>();
                        for (int i = 0; i < arr.length(); i++) {

                            MyAndOtherClassNoteBean myAndOtherClassNoteBean = GsonUtils.json2Bean(arr.optJSONObject(i)
                                    .toString(), MyAndOtherClassNoteBean.class);
                            mList.add(myAndOtherClassNoteBean);

                        }
                        adapter.addList(mList);
                        stopListRefresh();
                    } else {
                        showToast(message);
                        stopListRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopListRefresh();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

                if (isLoadMore) {
                    // Stepping back keeps pageNum on the last page that loaded, so the next load
                    // more asks for the failed page again; a failed page 3 leaves pageNum at 2.
                    pageNum--;
                }
                stopListRefresh();
                dismissProgressDialog();
            }

            // Stops whichever indicator belongs to this request; clearing isRefresh here is what
            // lets onRefresh run again.
            void stopListRefresh() {
                if (isLoadMore) {

                    xListView.stopLoadMore();

                } else {

                    swipeLayout.setRefreshing(false);
                    isRefresh = false;
                }
            }
        });

    }

    /**
     * Reuses one MediaPlayer: a playing clip is stopped, and reset returns the player to the idle
     * state that setDataSource needs, so a new note replaces the current one.
     */
    public void InitYinPin(String voiceFilePath) throws IOException {
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        else {

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        mediaPlayer.reset();

        // Failures while setting the source or starting preparation are caught here and shown as
        // toasts, not rethrown.
        try {

            mediaPlayer.setDataSource(voiceFilePath);
            // prepareAsync returns at once, and playback starts when the source, local or
            // remote, is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();

            // The completion listener does nothing, so after playback the player stays completed
            // until the next call resets it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer arg0) {
                }
            });
        } catch (IllegalArgumentException e1) {
            // 音频状态错误
            showToast("音频状态错误.");
        } catch (SecurityException e1) {
            // 音频状态错误
            showToast("音频状态错误..");
        } catch (IllegalStateException e1) {
            // 音频状态错误
            showToast("音频状态错误...");
        } catch (IOException e1) {
            // 网络音频错误
            showToast("网络音频错误");
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Frees the player's native resources; nulling the field means a later InitYinPin call
            // would create a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
