/*
 * Runs a question paper as swipeable pages and tracks the answers. init reads the paper from the
 * intent, builds one fragment page per question and a matching DatiXiangqingInfo record in mDaans,
 * and both are indexed by the same flattened timuPosition. The fragments report edits through the
 * listener callbacks, which update that record and its checked flag. The submit text counts
 * checked records, asks for confirmation and sends mDaans through the presenter, whose result
 * callback finishes the activity. When the paper has an audio path, a player bar appears; the play
 * button binds the music service, which then drives the seek bar and time labels and is paused
 * while a sub-question plays.
 */
package com.talretix.onehourparents.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ShijuanDatiAdapter;
import com.talretix.onehourparents.bean.BaoCunChengGongEntity;
import com.talretix.onehourparents.bean.DatiXiangqingInfo;
import com.talretix.onehourparents.bean.MulChooseEntity;
import com.talretix.onehourparents.bean.RefreshShijuan;
import com.talretix.onehourparents.bean.RemMultTopicEntity;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.ShiJuanTiMuList;
import com.talretix.onehourparents.bean.ShiJuanTiMuListDetail;
import com.talretix.onehourparents.bean.UploadFileInfo;
import com.talretix.onehourparents.bean.XuanXiangInfo;
import com.talretix.onehourparents.fragment.ShijuanJiedatiFragment_new;
import com.talretix.onehourparents.fragment.ShijuanPanDuanTiFragment;
import com.talretix.onehourparents.fragment.ShijuanXuanzetiMulFragment;
import com.talretix.onehourparents.fragment.ShijuanXuanzetiSingleFragment;
import com.talretix.onehourparents.interfaceimpl.IShiJuanPresenterImpl;
import com.talretix.onehourparents.interfaces.IShijuanBaseView;
import com.talretix.onehourparents.interfaces.IShowPictrue;
import com.talretix.onehourparents.interfaces.OnShijuanDatiFragmentInteractionListener;
import com.talretix.onehourparents.interfaces.SubTopicIsPlayingListener;
import com.talretix.onehourparents.music.MusicPlayerServiceBinderCallBack;
import com.talretix.onehourparents.music.MyMuicPlayService;
import com.talretix.onehourparents.music.binder.MusicPlayerServiceBinder;
import com.talretix.onehourparents.popup.DatiPopup;
import com.talretix.onehourparents.popup.TiMuPopup;
import com.talretix.onehourparents.utils.AndroidBug5497Workaround;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.SpannableUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.xutls.GsonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity implements the fragment, popup, page-change, picture and presenter-view interfaces,
 * so every page, both popups and the save request report straight back to it and share mDaans.
 */
public class ShijuanDatiActivity extends BaseActivity implements OnShijuanDatiFragmentInteractionListener,
        View.OnClickListener, DatiPopup.OnListPopupItemClickListener, SubTopicIsPlayingListener, ViewPager.OnPageChangeListener
        , TiMuPopup.TiHaoOnclickListener, IShowPictrue, IShijuanBaseView
{
    ViewPager mViewpager;
    ShijuanDatiAdapter mAdapter;
    private UploadFileInfo file;
    TextView tv_jindu;
    TextView tv_xiti;
    RelativeLayout rl_top_bar;
    RelativeLayout play_messageend;
    TextView play_currenttime;
    SeekBar play_progress;
    TextView play_totaltime;
    ImageButton play_paused;
    String woDeZiYuanId;

    private XuanXiangInfo infoTwo;
    DatiPopup mDatiPopup;
    RelativeLayout rl_first_guide;

    /**
     * Answer records in flattened question order, across groups and then within each group;
     * position i belongs to the page at adapter position i and to the timuPosition the fragments
     * pass back.
     */
    public ArrayList<DatiXiangqingInfo> mDaans;
    /**
     * Set from subIsPlaying and cleared in subIsPlayComplete.
     */
    public boolean ziTiIsPlaying = false;

    /**
     * Read from the "from" intent extra, defaulting to -1.
     */
    private int from = -1;
    /**
     * Result code set when the paper is saved with code "1"; the back path uses 1000 instead.
     */
    public static final int COMMIT_SUCCESS = 55;

    private int play_currenttime_;
    private MyMuicPlayService mService;
    private ServiceConnection mConnection;
    private MusicPlayerServiceBinder mBinder;
    /**
     * Last value returned by the service; pauseOrPlay shows play_ for 0 and pause_ for 1.
     */
    private int state;
    private boolean mBound;
    /**
     * True only while a sub-question's playback has paused the service's audio, so
     * subIsPlayComplete knows to toggle it back.
     */
    private boolean recordMusicIsPausetoPlay;
    Drawable play_;
    Drawable pause_;

    private MediaPlayer mMediaPlayer;

    private String autoPath;
    private String shiTiId;
    List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();

    FragmentManager mFragmentManager;
    TiMuPopup tiMuPopup;
    private String zuoDaShijian;
    int viewpagerCurrent;// 当前是第几题

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    /**
     * Reused result of toCalculateAnaserQuestion: index 0 counts checked records, index 1
     * unchecked ones.
     */
    int[] zuoda_weizuoda = new int[2];

    ShiJuanTiMuList mShiJuanTiMuList;
    List<ShiJuanTiMuListDetail> shiJuanTiMuListDetail;
    /**
     * Mode from the intent; init has separate branches for 0, 1 and 2, and only mode 0 creates the
     * presenter and can show the submit text.
     */
    int shiJuanDaTiZhuangTai;
    /**
     * One subList view of mDaans per question group, built by initWeiZuoDa, so these lists share
     * their records with mDaans.
     */
    List<List<DatiXiangqingInfo>> mDaansSameToShiJuanTiMuListDetail;
    IShiJuanPresenterImpl mIShiJuanPresenter;
    /**
     * Passed to every fragment; when true in mode 0 the submit text is hidden.
     */
    boolean isChangeMode;
    ArrayList<String> hidList;
    DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls, and initDrawable before
        // initCtrol, because the button handlers use play_ and pause_.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shijuan_dati);
        AndroidBug5497Workaround.assistActivity(this);
        showView("题目", View.VISIBLE, View.GONE, View.GONE);
        tv_shaixuan.setText("交卷");
        tv_shaixuan.setOnClickListener(this);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_jindu = (TextView) findViewById(R.id.tv_jindu);
        tv_xiti = (TextView) findViewById(R.id.tv_xiti);
        rl_first_guide = (RelativeLayout) findViewById(R.id.rl_first_guide);
        rl_top_bar = (RelativeLayout) findViewById(R.id.rl_top_bar);
        play_messageend = (RelativeLayout) findViewById(R.id.play_messageend);
        play_currenttime = (TextView) findViewById(R.id.play_currenttime);
        play_progress = (SeekBar) findViewById(R.id.play_progress);
        play_totaltime = (TextView) findViewById(R.id.play_totaltime);
        play_paused = (ImageButton) findViewById(R.id.play_paused);

        tv_jindu.setOnClickListener(this);
        rl_first_guide.setOnClickListener(this);
        // Keeps two pages on each side alive, so a fragment's input state survives short swipes.
        mViewpager.setOffscreenPageLimit(2);

        initDrawable();
        initCtrol();
        // init needs every view found above and the guide overlay already wired, because it fills
        // the pager and popups from the intent.
        init();
        // The listener is attached only after initCtrol has created it; attaching earlier would
        // pass null.
        play_progress.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    private void initDrawable() {
        pause_ = getResources().getDrawable(R.drawable.song_pause);
        play_ = getResources().getDrawable(R.drawable.song_play);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
    }

    @Override
    protected void onBackPressOnBase() {
        onInterceptBackPressed();
    }

    @Override
    public void onBackPressed() {
        onInterceptBackPressed();
    }

    /**
     * Returns the current answers under "DaAn" with result code 1000, the same extra name init
     * reads to restore answers when the screen is reopened, then clears the adapter and finishes.
     */
    protected void onInterceptBackPressed() {
        Intent data = new Intent();
        data.putExtra("DaAn", mDaans);
        setResult(1000, data);
        mAdapter.clear();
        finish();
    }

    private void initCtrol() {
        // The first tap binds the music service, which starts playback in onServiceConnected;
        // later taps toggle play and pause. A tap while a binding is pending but not yet connected
        // does nothing.
        play_paused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mService == null) {
                    if (mConnection == null) {
                        bindMusicService();
                    }
                } else {
                    pauseOrPlay();
                }
            }
        });

        // Only drags by the user seek the service; progress changes that the service itself pushes
        // after registerSeekBar are not sent back.
        mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                if (mService != null && fromUser) {
                    mService.skipToPoint(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("------>>onStartTrackingTouch");
                if (mService != null && mBound) {
                    state = mService.changeState();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                System.out.println("------>>onStopTrackingTouch");
                if (mService != null && mBound) {
                    state = mService.changeState();
                }

            }
        };
    }

    /**
     * Toggles the service and sets the button image from the returned state; it does nothing while
     * not bound, which includes after onServiceDisconnected even though mService is still set.
     */
    private void pauseOrPlay() {
        if (mBound) {
            state = mService.changeState();
            switch (state) {
                case 0:
                    play_paused.setBackground(play_);
                    break;
                case 1:
                    play_paused.setBackground(pause_);
                    break;
                default:
                    break;
            }
        }
    }

    private void init() {
        dialogHelperProgress = new DialogHelper(this);
        dialogHelperProgress.initProgressDialog("", false);
        dialogHelper = new DialogHelper(this);
        // The guide overlay shows only while the stored flag is true; tapping the overlay stores
        // false, so it is not shown again.
        if (SharedPreferencesUtils.getBoolean(this, "IS_SHOW_GUAID", false)) {
            rl_first_guide.setVisibility(View.VISIBLE);
        } else {
            rl_first_guide.setVisibility(View.GONE);
        }
        // "Current" is the page to open on; mShiJuanTiMuList is required, since getAudioPath and
        // getList are called on it without a null check.
        int current = getIntent().getIntExtra("Current", 0);
        mShiJuanTiMuList = (ShiJuanTiMuList) getIntent().getSerializableExtra("ShiJuanTiMuList");
        shiJuanDaTiZhuangTai = getIntent().getIntExtra("shiJuanDaTiZhuangTai", 0);
        isChangeMode = getIntent().getBooleanExtra("isChangeMode", false);
        hidList = getIntent().getStringArrayListExtra("yingChangBiaoZhi");
        woDeZiYuanId = getIntent().getStringExtra("woDeZiYuanId");
        zuoDaShijian = getIntent().getStringExtra("zuoDaShijian");
        from = getIntent().getIntExtra("from", -1);
        autoPath = mShiJuanTiMuList.getAudioPath();
        // The player bar and MediaPlayer are only set up when the paper has an audio path.
        if (!TextUtils.isEmpty(autoPath)) {
            showMP3ToPlay();
        }

        mFragmentManager = getSupportFragmentManager();
        mAdapter = new ShijuanDatiAdapter(mFragmentManager);
        // The capacity hint is taken before any fragment is added, so the list simply grows as
        // records are appended below.
        mDaans = new ArrayList<DatiXiangqingInfo>(mAdapter.getCount());
        shiJuanTiMuListDetail = mShiJuanTiMuList.getList();
        int timuPosition = 0;
        // All three modes walk the groups and their questions in the same order and create one
        // record and one page per question: type 0 single choice, 1 multiple choice, 2 the PanDuan
        // fragment and 3 the Jieda fragment. A type outside 0 to 3 still gets a record and
        // advances timuPosition but adds no page.
        if (shiJuanDaTiZhuangTai == 0) {
            for (ShiJuanTiMuListDetail mShiJuanTiMuListDetail : shiJuanTiMuListDetail) {
                for (ShiJuanTiMuInfo lunxItem : mShiJuanTiMuListDetail.getXuanXiang()) {
                    DatiXiangqingInfo daan = new DatiXiangqingInfo();
                    daan.setType(lunxItem.getType());
                    daan.setExerciseId(lunxItem.getExerciseId());
                    daan.setShiFouYouZiTi(lunxItem.getShiFouYouZiTi());
                    daan.setScore(lunxItem.getScore());
                    mDaans.add(daan);
                    if (lunxItem.getType() == 0) {
                        // Each fragment receives its timuPosition, which it later passes back so
                        // the callbacks can find its record in mDaans.
                        mAdapter.addFragment(ShijuanXuanzetiSingleFragment.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 1) {
                        mAdapter.addFragment(ShijuanXuanzetiMulFragment.newInstance(lunxItem, timuPosition, 4,
                                isChangeMode, shiJuanDaTiZhuangTai), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 2) {
                        mAdapter.addFragment(ShijuanPanDuanTiFragment.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 3) {
                        mAdapter.addFragment(ShijuanJiedatiFragment_new.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList), lunxItem.getTypeName(), lunxItem.getScore());
                    }
                    timuPosition++;
                }
            }
        } else if (shiJuanDaTiZhuangTai == 1) {
            timuPosition = 0;
            for (ShiJuanTiMuListDetail mShiJuanTiMuListDetail : shiJuanTiMuListDetail) {
                for (ShiJuanTiMuInfo lunxItem : mShiJuanTiMuListDetail.getXuanXiang()) {
                    DatiXiangqingInfo daan = new DatiXiangqingInfo();
                    daan.setType(lunxItem.getType());
                    daan.setExerciseId(lunxItem.getExerciseId());
                    daan.setScore(lunxItem.getScore());
                    daan.setShiFouYouZiTi(lunxItem.getShiFouYouZiTi());
                    mDaans.add(daan);
                    if (lunxItem.getType() == 0) {
                        daan.setShiTiDeFne(lunxItem.getShiTiDeFen());
                        mAdapter.addFragment(ShijuanXuanzetiSingleFragment.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 1) {
                        daan.setShiTiDeFne(lunxItem.getShiTiDeFen());
                        mAdapter.addFragment(ShijuanXuanzetiMulFragment.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 2) {
                        daan.setShiTiDeFne(0.0);
                        mAdapter.addFragment(ShijuanPanDuanTiFragment.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 3) {
                        daan.setShiTiDeFne(0.0);
                        mAdapter.addFragment(ShijuanJiedatiFragment_new.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList), lunxItem.getTypeName(), lunxItem.getScore());
                    }
                    timuPosition++;
                }
            }
        } else if (shiJuanDaTiZhuangTai == 2) {
            timuPosition = 0;
            for (ShiJuanTiMuListDetail mShiJuanTiMuListDetail : shiJuanTiMuListDetail) {
                for (ShiJuanTiMuInfo lunxItem : mShiJuanTiMuListDetail.getXuanXiang()) {
                    DatiXiangqingInfo daan = new DatiXiangqingInfo();
                    daan.setType(lunxItem.getType());
                    daan.setExerciseId(lunxItem.getExerciseId());
                    daan.setShiFouYouZiTi(lunxItem.getShiFouYouZiTi());
                    daan.setScore(lunxItem.getScore());
                    mDaans.add(daan);
                    if (lunxItem.getType() == 0) {
                        mAdapter.addFragment(ShijuanXuanzetiSingleFragment.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 1) {
                        mAdapter.addFragment(ShijuanXuanzetiMulFragment.newInstance(lunxItem, timuPosition, 4,
                                isChangeMode, shiJuanDaTiZhuangTai), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 2) {
                        mAdapter.addFragment(ShijuanPanDuanTiFragment.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai), lunxItem.getTypeName(), lunxItem.getScore());
                    } else if (lunxItem.getType() == 3) {
                        mAdapter.addFragment(ShijuanJiedatiFragment_new.newInstance(lunxItem, timuPosition, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList), lunxItem.getTypeName(), lunxItem.getScore());
                    }
                    timuPosition++;
                }
            }
        }
        // A non-null "DaAn" extra replaces every record built above, so it must hold one record
        // per page in the same flattened order. This happens before initWeiZuoDa, whose subList
        // views would break if mDaans changed size after they were made.
        if (getIntent().hasExtra("DaAn")) {
            if (getIntent().getSerializableExtra("DaAn") != null) {
                mDaans.clear();
                mDaans.addAll((List<DatiXiangqingInfo>) getIntent().getSerializableExtra("DaAn"));
            }
        }

        mViewpager.setAdapter(mAdapter);
        // Read before setCurrentItem, so it is 0 here; the progress text below therefore shows 1
        // until onPageSelected runs.
        viewpagerCurrent = mViewpager.getCurrentItem();
        tiMuPopup = new TiMuPopup(this, rl_top_bar, mDaans, null, 4);
        DatiPopup.Builder builder = new DatiPopup.Builder(this);
        // One popup item per page, labelled from 1; a paper with 12 pages gets items 1 to 12.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            builder.addItem(i, "" + (i + 1));
        }
        mDatiPopup = builder.build();
        mDatiPopup.setOnListPopupItemClickListener(this);
        mDatiPopup.setSelection(current);
        initLeixingAndJindu(mAdapter.getPageTitle(current).toString(), mAdapter.getPageScore(current) + "分", "" + (viewpagerCurrent + 1), "" + mAdapter.getCount());
        // The listener is added before setCurrentItem, so moving to a non-zero start page fires
        // onPageSelected and rewrites the progress text. For example, Current = 3 first shows 1
        // and then 4; with Current = 0 there is no change and the first text already fits.
        mViewpager.addOnPageChangeListener(this);
        mViewpager.setCurrentItem(current);

        // Only mode 0 creates the presenter, and only mode 0 can show the submit text, which is
        // the sole path to baoCunShiJuanZuoDa that uses it.
        if (shiJuanDaTiZhuangTai == 0) {
            mIShiJuanPresenter = new IShiJuanPresenterImpl(this, 2);
            initWeiZuoDa();
            if (!isChangeMode) {
                tv_shaixuan.setVisibility(View.VISIBLE);
            } else {
                tv_shaixuan.setVisibility(View.GONE);
            }
        } else {
            tv_shaixuan.setVisibility(View.GONE);
        }
    }

    private void showMP3ToPlay() {

        play_messageend.setVisibility(View.VISIBLE);
        // reset on a new player leaves it idle, and setDataSource then prepare loads the file
        // synchronously; a failure is only printed, and the player bar stays visible.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        try {
            // 指定音频文件路径
            mMediaPlayer.setDataSource(autoPath);
            // 让MediaPlayer进入到准备状态
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {

                // Turns milliseconds into mm:ss with each part padded to two digits; 125000 ms
                // gives 125 s, minute 2, second 5 and "02:05". Minutes above 99 are shown
                // unpadded, such as "123:04".
                int totalSeconds = mMediaPlayer.getDuration() / 1000;
                int minute = totalSeconds / 60;
                int second = totalSeconds % 60;
                String totalTime;
                if (minute >= 10 && second >= 10) {
                    totalTime = minute + ":" + second;
                } else if (minute >= 10 && second < 10) {
                    totalTime = minute + ":0" + second;
                } else if (minute < 10 && second >= 10) {
                    totalTime = "0" + minute + ":" + second;
                } else {
                    totalTime = "0" + minute + ":0" + second;
                }
                play_totaltime.setText(totalTime);
            }
        });
    }

    /**
     * Fills two format strings and colors one argument in each red: the score in the type line and
     * the current number in the progress line. indexOf colors the first match in the formatted
     * text, which is the argument only when nothing earlier in that text matches it.
     */
    private void initLeixingAndJindu(String leixing, String fenshu, String current, String total) {
        String dangqian_xiti = getResources().getString(R.string.dangqian_xiti);
        dangqian_xiti = String.format(dangqian_xiti, leixing, fenshu);
        int start = dangqian_xiti.indexOf(fenshu);
        int end = start + fenshu.length();
        SpannableString after = SpannableUtils.setTextForeground(dangqian_xiti, start, end, getResources().getColor(R.color.red_cd5825));
        tv_xiti.setText(after);

        String jindu = getResources().getString(R.string.jindu);
        jindu = String.format(jindu, current, total);
        start = jindu.indexOf(current);
        end = start + current.length();
        after = SpannableUtils.setTextForeground(jindu, start, end, getResources().getColor(R.color.red_cd5825));
        tv_jindu.setText(after);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself closes the soft keyboard before normal
        // handling.
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shaixuan:     //交卷
                onRightButtonTextClick();
                break;
            case R.id.tv_jindu:
                tiMuPopup.showPopupWindow();
                break;
            case R.id.rl_first_guide:
                SharedPreferencesUtils.putBoolean(this, "IS_SHOW_GUAID", false);
                rl_first_guide.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int tag, int position) {
        mDatiPopup.setSelection(position);
        mDatiPopup.dismiss();
        mViewpager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps viewpagerCurrent, the popup selection and both labels in step with the page now
        // shown.
        viewpagerCurrent = position;
        mDatiPopup.setSelection(position);
        initLeixingAndJindu(mAdapter.getPageTitle(position).toString(), mAdapter.getPageScore(position) + "分",
                "" + (position + 1), "" + mAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void onXuanZeTiMulDone(String leixing, double score, int current, int total, List<MulChooseEntity> chooses, int timuPosition, ShiJuanTiMuInfo shiJuanTiMuInfo) {
        viewpagerCurrent = mViewpager.getCurrentItem();
        DatiXiangqingInfo daan = mDaans.get(timuPosition);
        daan.setScore(shiJuanTiMuInfo.getScore());
        daan.setExerciseId(shiJuanTiMuInfo.getExerciseId());
        daan.setXuanxiang(chooses);
        String mulDaAn = "";
        for (MulChooseEntity mulChooseEntity : daan.getXuanxiang()) {
            if (mulChooseEntity.isChecked()) {
                mulDaAn += mulChooseEntity.getDaanStr() + ";";
            }
        }
        if (mulDaAn.length() > 0) {
            daan.setJieda(mulDaAn.substring(0, mulDaAn.length() - 1));
            daan.setChecked(true);
        } else {
            daan.setChecked(false);
        }
    }

    @Override
    public void onXuanZeTiDone(String leixing, double score, int current, int total, int xuanxiang, String daanStr,
                               int timuPosition, ShiJuanTiMuInfo shiJuanTiMuInfo) {
        viewpagerCurrent = mViewpager.getCurrentItem();
        DatiXiangqingInfo daan = mDaans.get(timuPosition);
        daan.setChecked(true);
        daan.setExerciseId(shiJuanTiMuInfo.getExerciseId());
        daan.setScore(shiJuanTiMuInfo.getScore());
        daan.setJieda(daanStr);
        List<MulChooseEntity> xuangxiang = new ArrayList<>(1);
        MulChooseEntity danxuan = new MulChooseEntity(xuanxiang, daanStr, true);
        xuangxiang.add(danxuan);
        daan.setXuanxiang(xuangxiang);
    }

    @Override
    public void onJieDaDone(String leixing, double score, int current, int total, String daanStr, List<String> images,
                            String voicePath, ShiJuanTiMuInfo shiJuanTiMuInfo, int timuPosition, Float piGaiScore, long recordSecond) {
        if (shiJuanDaTiZhuangTai == 0) {
            viewpagerCurrent = mViewpager.getCurrentItem();
            DatiXiangqingInfo daan = mDaans.get(timuPosition);
            daan.setExerciseId(shiJuanTiMuInfo.getExerciseId());
            daan.setScore(shiJuanTiMuInfo.getScore());
            daan.setImgs(images);
            daan.setVoice(voicePath);
            daan.setJieda(daanStr);
            if (recordSecond > 0) {
                daan.setRecordSecond(recordSecond);
            }
            // daanStr is dereferenced here without a null check, while the mode 1 branch below
            // does check it.
            if (daanStr.length() <= 0 && (daan.getImgs() == null || daan.getImgs().size() <= 0)
                    && (daan.getVoice() == null || daan.getVoice().length() <= 0)) {
                daan.setChecked(false);
            } else {
                daan.setChecked(true);
            }
        } else if (shiJuanDaTiZhuangTai == 1) {
            viewpagerCurrent = mViewpager.getCurrentItem();
            DatiXiangqingInfo daan = mDaans.get(timuPosition);
            daan.setExerciseId(shiJuanTiMuInfo.getExerciseId());
            daan.setScore(shiJuanTiMuInfo.getScore());
            daan.setImgs(images);
            daan.setVoice(voicePath);
            daan.setJieda(daanStr);
            if (recordSecond > 0) {
                daan.setRecordSecond(recordSecond);
            }
            if (piGaiScore != null) {
                daan.setPiGaiScore(piGaiScore);
            } else {
                daan.setPiGaiScore(null);
            }
            if (recordSecond > 0) {
                daan.setRecordSecond(recordSecond);
            }
            if (piGaiScore == null && (daanStr == null || daanStr.length() <= 0)
                    && (daan.getImgs() == null || daan.getImgs().size() <= 0)
                    && (daan.getVoice() == null || daan.getVoice().length() <= 0)) {
                daan.setChecked(false);
            } else {
                daan.setChecked(true);
            }
        }

    }

    @Override
    public void onSingle_Mulit_ShotAnser_Judge(List<RemMultTopicEntity> getMultList, int timuPosition) {
        viewpagerCurrent = mViewpager.getCurrentItem();
        DatiXiangqingInfo daan = mDaans.get(timuPosition);
        daan.setMultList(getMultList);
        daan.setChecked(false);
        if (shiJuanDaTiZhuangTai == 0) {
            for (RemMultTopicEntity remMultTopicEntity : getMultList) {
                if (!TextUtils.isEmpty(remMultTopicEntity.getZiTiZuoDaNeiRong())
                        || (remMultTopicEntity.mImgs != null && remMultTopicEntity.mImgs.size() > 0)
                        || (remMultTopicEntity.mImgs_waite_correct != null && remMultTopicEntity.mImgs_waite_correct.size() > 0)
                        || !TextUtils.isEmpty(remMultTopicEntity.getVoicePath())
                        || !TextUtils.isEmpty(remMultTopicEntity.getVoicePath_waite_correct())
                        || remMultTopicEntity.getZiTiDeFen() != null
                        ) {
                    daan.setChecked(true);
                    break;
                }
            }
        } else if (shiJuanDaTiZhuangTai == 1) {
            if (mDaans.get(timuPosition).getType() == 3) {
                for (RemMultTopicEntity remMultTopicEntity : getMultList) {
                    if (!TextUtils.isEmpty(remMultTopicEntity.getZiTiPiYueNeiRong())
                            || (remMultTopicEntity.mImgs_waite_correct != null && remMultTopicEntity.mImgs_waite_correct.size() > 0)
                            || !TextUtils.isEmpty(remMultTopicEntity.getVoicePath_waite_correct())
                            || remMultTopicEntity.getZiTiDeFen() != null
                            ) {
                        daan.setChecked(true);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onClickPosition(int positon) {
        mViewpager.setCurrentItem(positon);
    }

    @Override
    public void ShowPictrue(String imgList) {

        ArrayList<String> arrayImg = new ArrayList<String>();
        int whichPosition = 0;
        int totalPic = 0;
        for (DatiXiangqingInfo img : mDaans) {
            if (img.getImgs() != null) {
                for (String picPath : img.getImgs()) {
                    arrayImg.add(picPath);

                    if (imgList.equals(picPath)) {
                        whichPosition = totalPic;
                    } else {
                        totalPic++;
                    }
                }
            }
        }
        Intent intent = new Intent(ShijuanDatiActivity.this, XiangCeActivity.class);
        intent.putStringArrayListExtra("yueKeTuPianList", arrayImg);
        intent.putExtra("photoNum", whichPosition + "");
        startActivity(intent);
    }

    /**
     * 对学生作答的数据进行重新的加工处理  ，mDaansSameToShiJuanTiMuListDetail，xuanxiang，extra都是list的同一个地址
     */
    public void initWeiZuoDa() {
        // Group sizes give the subList bounds: sizes 3 and 2 give views over positions 0 to 3 and
        // 3 to 5 of mDaans. Each question then gets its own record as extra and a copy of that
        // record's checked flag as it stands at this moment.
        mDaansSameToShiJuanTiMuListDetail = new ArrayList<>(shiJuanTiMuListDetail.size());
        int[] itemPerCount = new int[shiJuanTiMuListDetail.size()];  //每种题型的长度
        for (int i = 0; i < itemPerCount.length; i++) {
            itemPerCount[i] = shiJuanTiMuListDetail.get(i).getXuanXiang().size();
        }
        int start = 0;
        int end = 0;
        for (int i = 0; i < itemPerCount.length; i++) {
            end += itemPerCount[i];
            // subList returns a view, so edits the callbacks make to these records are seen
            // through mDaans as well.
            List<DatiXiangqingInfo> tmp = mDaans.subList(start, end);
            mDaansSameToShiJuanTiMuListDetail.add(tmp);
            start = end;
        }
        for (int i = 0; i < mDaansSameToShiJuanTiMuListDetail.size(); i++) {
            for (int j = 0; j < mDaansSameToShiJuanTiMuListDetail.get(i).size(); j++) {
                shiJuanTiMuListDetail.get(i).getXuanXiang().get(j).setExtra(mDaansSameToShiJuanTiMuListDetail.get(i).get(j));
                shiJuanTiMuListDetail.get(i).getXuanXiang().get(j).setChecked(mDaansSameToShiJuanTiMuListDetail.get(i).get(j).isChecked());
            }

        }

    }


    /**
     * Counts checked and unchecked records; 10 records with 7 checked give {7, 3}. The same array
     * is returned on each call, so an earlier result is overwritten by the next one.
     */
    public int[] toCalculateAnaserQuestion() {
        if (mDaans == null) {
            zuoda_weizuoda[0] = 0;
            zuoda_weizuoda[1] = 0;
            return zuoda_weizuoda;
        } else {
            int yiDaTi = 0;
            int weiDaTi = 0;
            for (DatiXiangqingInfo datiXiangqingInfo : mDaans) {
                if (datiXiangqingInfo.isChecked()) {
                    yiDaTi += 1;
                } else {
                    weiDaTi += 1;
                }
            }
            zuoda_weizuoda[0] = yiDaTi;
            zuoda_weizuoda[1] = weiDaTi;
            return zuoda_weizuoda;
        }
    }

    /**
     * With no checked record the dialog only informs, since neither button submits. Otherwise the
     * message names the unchecked count when there is one, and only the confirm button, btn_2,
     * starts the save.
     */
    void onRightButtonTextClick() {
        int[] datiArray = toCalculateAnaserQuestion();

        if (datiArray[0] == 0) {
            dialogHelper.showComfirm(this, "", "你还没作答任何试题哦！", getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                    new DialogHelper.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btn_1:    //取消

                                    break;
                                case R.id.btn_2:  //提交
                                    break;
                            }
                        }
                    });
        } else {
            dialogHelper.showComfirm(this, "", datiArray[1] == 0 ? "确认交卷?" : ("还有" + datiArray[1] + "题未作答,确认交卷?"), getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                    new DialogHelper.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btn_1:    //取消

                                    break;
                                case R.id.btn_2:  //提交
                                    baoCunShiJuanZuoDa();
                                    break;
                            }
                        }
                    });
        }
    }

    DialogHelper dialogHelperProgress;

    /**
     * The progress dialog stays up until one of the presenter's result or error callbacks
     * dismisses it.
     */
    private void baoCunShiJuanZuoDa() {
        dialogHelperProgress.showProgress();
        mIShiJuanPresenter.baoCunShiJuanZuoDa(woDeZiYuanId, mDaans, zuoDaShijian);
    }

    @Override
    public void baoCunShiTiZuoDaResult(String result) {

    }

    @Override
    public void baoCunShiTiZuoDaError(String error) {

    }

    @Override
    public void baoCunShiJuanZuoDaResult(String result) {
        dialogHelperProgress.dismissProgressDialog();
        LogUtil.d(result);
        BaoCunChengGongEntity baoCunChengGongEntity = GsonUtils.json2Bean(result, BaoCunChengGongEntity.class);
        showToast(baoCunChengGongEntity.getMessage());
        if (baoCunChengGongEntity.getCode().equals("1")) {
            EventBus.getDefault().post(new RefreshShijuan(true));
            Intent intent = new Intent();
            intent.putExtra("baoCunChengGongEntity", baoCunChengGongEntity);
            setResult(COMMIT_SUCCESS, intent);
            finish();
        }
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(String error) {
        dialogHelperProgress.dismissProgressDialog();
        showToast("保存失败");
    }

    @Override
    public void baoCunShiJuanTiZuoDaError() {
        dialogHelperProgress.dismissProgressDialog();
        showToast("保存失败");
    }

    public void bindMusicService() {
        // The connection must exist before bindService is called; it is kept in mConnection so
        // onDestroy can unbind it. BIND_AUTO_CREATE makes the system create the service if it is
        // not running.
        defineServiceConnection();
        Intent intent = new Intent(this, MyMuicPlayService.class);
        intent.putExtra("ACTIVITY_INDENTIFY", 2);
        bindService(intent, mConnection, this.BIND_AUTO_CREATE);
    }

    private void defineServiceConnection() {
        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // 返回一个MyService对象
                mBinder = (MusicPlayerServiceBinder) service;
                mService = mBinder.getService(new MusicPlayerServiceBinderCallBack() {

                    @Override
                    public void setTotalTime(String totalTime) {
                        if (play_totaltime != null) {
                            play_totaltime.setText(totalTime);
                        }
                    }

                    @Override
                    public void setImagePlay() {
                        if (play_paused != null) {
                            play_paused.setBackground(play_);
                        }
                    }

                    @Override
                    public void setImagePaused() {
                        if (play_paused != null) {
                            play_paused.setBackground(pause_);
                        }
                    }

                    @Override
                    public void setCurrentTime(String currentTime, int getCurrentTime) {
                        if (play_currenttime != null) {
                            // The numeric position is kept in play_currenttime_ alongside the text
                            // shown.
                            play_currenttime_ = getCurrentTime;
                            play_currenttime.setText(currentTime);
                        }
                    }

                    @Override
                    public void setMusicTitle(String title) {

                    }

                    @Override
                    public void setMusicArtist(String artist) {

                    }

                    @Override
                    public void setMusicAlbum(String album) {

                    }

                    @Override
                    public void setAlbumCover(int img, int flag) {

                    }

                });
                // The seek bar is registered and mBound set before play starts, so the first
                // updates from the service find the bar ready and pauseOrPlay works from then on.
                state = mService.getState();
                mService.registerSeekBar(play_progress);
                mBound = true;
                mService.play(autoPath);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // Only mBound is cleared; mService keeps its reference, so button taps reach
                // pauseOrPlay, which then does nothing.
                mBound = false;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A non-null connection means bindService was called, and it is unbound whether or not the
        // service ever connected.
        if (mConnection != null) {
            unbindService(mConnection);
        }
        // The player is created only for papers with audio, and it is stopped, reset and released
        // so its native resources are freed.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
    }

    @Override
    public void subIsPlaying(boolean subisPlay) {
        ziTiIsPlaying = subisPlay;
        if (mService != null) {
            int state = mService.state;
            if (state == 1) {
                pauseOrPlay();
                recordMusicIsPausetoPlay = true;
            }
        }
    }

    @Override
    public void subIsPlayComplete() {
        // The service is resumed only if subIsPlaying paused it, and the flag is then cleared so
        // one completion toggles it only once.
        ziTiIsPlaying = false;
        if (recordMusicIsPausetoPlay) {
            pauseOrPlay();
            recordMusicIsPausetoPlay = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
