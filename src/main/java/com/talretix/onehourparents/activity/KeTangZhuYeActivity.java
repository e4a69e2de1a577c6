/*
 * Shows the page for one classroom and lets a parent book it, contact customer service or leave a
 * request that can carry a voice clip and pictures. onCreate reads the launch extras, binds the
 * views, sets up the bottom buttons, the request dialog and a header that fades in while
 * scrolling, then fires a page request whose reply fills the screen through setZhuYeView. In the
 * dialog the user picks one xueDuan and one or more xueKe, enters a phone number, and can press
 * and hold to record and pick pictures through PhotoWallActivity (request code 66). Confirming
 * compresses the pictures on a worker thread, and message 1 on mHandler then starts the multipart
 * upload on the main thread. State shared between these steps lives in fields such as mBean,
 * guanZhuBiaoZhi, voiceFilePath, imgFilePathList, imgFileList, isPlaying and wakeLock.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.KeTangZhuYeNewBean;
import com.talretix.onehourparents.morephoto.PhotoWallActivity;
import com.talretix.onehourparents.morephoto.SDCardImageLoader;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageCompressUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.ImageUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.PingJiaItemUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.utils.shareutil.ShareSomething;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.MyFlowLayout;
import com.talretix.onehourparents.view.MyHorizontalScrollView;
import com.talretix.onehourparents.view.ObservableScrollView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.TeachingAddressActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KeTangZhuYeActivity extends BaseActivity {
    /**
     * These fields are package-private because the ViewBinder assigns them directly. Each name
     * must match what the binder writes.
     */
    @BindView(R.id.btn0)
    Button btn0;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.flowLayout_jiaoshi_tese)
    MyFlowLayout flowLayoutJiaoshiTese;
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.iv_jiazhang_touxiang)
    CircleImageView ivJiazhangTouxiang;
    @BindView(R.id.iv_ketang_beijingtu)
    ImageView ivKetangBeijingtu;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_dianhua)
    LinearLayout llDianhua;
    @BindView(R.id.ll_diannao_biaozhi)
    LinearLayout llDiannaoBiaozhi;
    @BindView(R.id.ll_dizhi)
    LinearLayout llDizhi;
    @BindView(R.id.ll_fanhui_fenxiang)
    LinearLayout llFanhuiFenxiang;
    @BindView(R.id.ll_huifu)
    LinearLayout llHuifu;
    @BindView(R.id.ll_ivList)
    LinearLayout llIvList;
    @BindView(R.id.ll_jiaoshi_peizhi)
    LinearLayout llJiaoshiPeizhi;
    @BindView(R.id.ll_jiaoshi_tese)
    LinearLayout llJiaoshiTese;
    @BindView(R.id.ll_ketang_pingjia)
    LinearLayout llKetangPingjia;
    @BindView(R.id.ll_ketang_pinglun)
    LinearLayout llKetangPinglun;
    @BindView(R.id.ll_ketang_quancheng)
    LinearLayout llKetangQuancheng;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.ll_renzheng_state)
    LinearLayout llRenzhengState;
    @BindView(R.id.ll_shangke_xinxi)
    LinearLayout llShangkeXinxi;
    @BindView(R.id.ll_wifi_biaozhi)
    LinearLayout llWifiBiaozhi;
    @BindView(R.id.rat_ketang)
    RatingBar ratKetang;
    @BindView(R.id.rl_tupian_beijin)
    RelativeLayout rlTupianBeijin;
    @BindView(R.id.rl_xiangce)
    RelativeLayout rlXiangce;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.tv_gengduo_pingjia)
    TextView tvGengduoPingjia;
    @BindView(R.id.tv_jiazhang_mingzi)
    TextView tvJiazhangMingzi;
    @BindView(R.id.tv_ketang_dizhi)
    TextView tvKetangDizhi;
    @BindView(R.id.tv_ketang_jiage)
    TextView tvKetangJiage;
    @BindView(R.id.tv_ketang_juli)
    TextView tvKetangJuli;
    @BindView(R.id.tv_ketang_pingfen)
    TextView tvKetangPingfen;
    @BindView(R.id.tv_ketang_quancheng)
    TextView tvKetangQuancheng;
    @BindView(R.id.tv_nian_yue_ri)
    TextView tvNianYueRi;
    @BindView(R.id.tv_pingjia_neirong)
    TextView tvPingjiaNeirong;
    @BindView(R.id.tv_pingjia_shuliang)
    TextView tvPingjiaShuliang;
    @BindView(R.id.tv_shijian_changdu)
    TextView tvShijianChangdu;
    @BindView(R.id.tv_shouke_fangshi)
    TextView tvShoukeFangshi;
    @BindView(R.id.tv_xiangce_shuliang)
    TextView tvXiangceShuliang;
    @BindView(R.id.tv_xueduan_nianji_kemu)
    TextView tvXueduanNianjiKemu;

    /**
     * Read from the launch intent. It is sent with the page request, the favourite request and the
     * intent request, and it is also used to build the share link and open the album.
     */
    String keTangId;
    /**
     * Used only as the image URL passed to the share call.
     */
    String touXiangUrl;
    /**
     * Set once, after the header image's first layout. Until then it is 0. The header bar reaches
     * full opacity when the scroll offset equals this value.
     */
    int imageHeight;
    /**
     * Created in initDialog, which runs from onCreate, so it exists by the time onPause runs. It
     * is held only while a recording is in progress.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Null until the page reply has been parsed. The click cases that need page data check both
     * mBean and mBean.getKeTangZhuYe().
     */
    KeTangZhuYeNewBean mBean;
    /**
     * Built on the first press of a record button by showLuYinAlertDialog, then reused for every
     * later recording.
     */
    AlertDialog luYinDialog;

    /**
     * Result of the permission probe at ACTION_DOWN. ACTION_UP and ACTION_CANCEL check it, so a
     * gesture that never started a recording does not try to stop one.
     */
    private boolean mHasPermission;
    /**
     * Created on the main thread, so handleMessage runs there. The compression thread sends what
     * == 1 when imgFileList is ready, and the upload then builds its parameters and starts the
     * request from the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                jiaZhangKeTangLiuXiaYiXiang();
            }
        }
    };
    /**
     * 0 selects the concern_normal icon and, on the next tap, the add-favourite URL. Any other
     * value selects concern_press and the remove URL. It is set from page data and flipped after a
     * successful guanZhu reply.
     */
    int guanZhuBiaoZhi = 0;
    /**
     * Compared only with "0" in setButtonVisibility. Any other value, or no value, leaves btn1's
     * enabled state as it is.
     */
    String keTangShiFouMan;

    /**
     * 课堂主页的类型  0 免费 1 试听 2正常
     **/
    int type;
    /**
     * When it equals keTangId, btn1 shows 已预订 and is disabled.
     */
    String xuanZhongKeTangId;
    /**
     * Shared by several click paths. Each path assigns a new Intent before using it, so nothing
     * carries over between taps.
     */
    Intent intent;
    /**
     * VoiceRecorder sends messages whose what indexes micImages to animate the microphone.
     * img_maike is created in showLuYinAlertDialog, and the touch listener shows that dialog
     * before it starts recording, so the image exists before the first message.
     */
    Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            img_maike.setImageDrawable(micImages[msg.what]);
        }
    };


    /**
     * Overridden with an empty body, so the BaseActivity version does not run for this screen. The
     * header instead pads itself by the status bar height in onCreate.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ketangzhuye);
        ButterKnife.bind(this);
        keTangId = getIntent().getStringExtra("keTangId");
        touXiangUrl = getIntent().getStringExtra("touXiangUrl");
        // Defaults to -1 when the extra is missing. initButton treats -1 like any other unknown
        // value and hides both buttons.
        type = getIntent().getIntExtra("type", -1);
        keTangShiFouMan = getIntent().getStringExtra("keTangShiFouMan");
        xuanZhongKeTangId = getIntent().getStringExtra("xuanZhongKeTangId");
        LogUtils.d(keTangId + ":" + touXiangUrl + ":" + type + ":" + keTangShiFouMan + ":" + xuanZhongKeTangId);

        //必须在setContentView()后面初始化drawable
        item_layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // item_layoutParams has to exist before initDialog runs, because initDialog changes its
        // leftMargin and reuses it for every label in the dialog.
        item_layoutParams.leftMargin = 0;
        // Fourteen frames, at indexes 0 to 13, that micImageHandler selects from by message what.
        micImages = new Drawable[]{
                getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14)

        };
        // The recorder reports to micImageHandler, which ties the recording's progress messages to
        // the microphone image.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        line_title.setVisibility(View.GONE);
        // The rating, share and favourite controls start hidden. setZhuYeView still writes the
        // rating and score text, and it hides ivShoucang again, so none of them are shown by the
        // code here.
        ratKetang.setVisibility(View.GONE);
        ivFenxiang.setVisibility(View.GONE);
        tvKetangPingfen.setVisibility(View.GONE);
        ivShoucang.setVisibility(View.GONE);
        // Has to run after the extras are read, because the button texts and states depend on
        // type, keTangShiFouMan, xuanZhongKeTangId and keTangId.
        initButton();
        // Creates the dialog, wakeLock and the label views. wakeLock must exist before onPause or
        // the record buttons use it.
        initDialog();
        // On API 19 and above the header bar is padded down by the status bar height, so its
        // buttons sit below the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            llFanhuiFenxiang.setPadding(0, StatusBarUtils.statusBarHeight(this), 0, 0);
        }
        // Starts fully transparent, with the same green that the scroll listener fades in.
        llFanhuiFenxiang.setBackgroundColor(Color.argb(0, 8, 206, 91));
        initListeners();
        // Sent last, because the reply callback writes into views and fields that the steps above
        // set up.
        getDataForNet(keTangId);
    }

    /**
     * The header image's height is not known until layout. The code waits for the first global
     * layout, reads the height, then installs a scroll listener that sets the bar's alpha from the
     * scroll offset: 0 at the top, rising in proportion up to imageHeight, and 255 beyond it.
     */
    private void initListeners() {
        // 获取head的高度
        ViewTreeObserver vto = ivKetangBeijingtu.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself makes this run once. Otherwise every later layout pass would
                // read the height again and install another scroll listener.
                ivKetangBeijingtu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 此处才能获取到图片的高度
                imageHeight = ivKetangBeijingtu.getHeight();

                scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                        if (y <= 0) {   //上边界 线性变化
                            llFanhuiFenxiang.setBackgroundColor(Color.argb(0, 8, 206, 91));
                        } else if (y > 0 && y <= imageHeight) { //滑动的距离取决于悬浮布局的高度
                            // Example: with imageHeight 400 and y 100, scale is 0.25 and alpha is
                            // 63.75, which the int cast below turns into 63.
                            float scale = (float) y / imageHeight;
                            float alpha = (255 * scale);
                            llFanhuiFenxiang.setBackgroundColor(Color.argb((int) alpha, 8, 206, 91));
                        } else {    //下边界 最多全部显示悬浮布局的值
                            llFanhuiFenxiang.setBackgroundColor(Color.argb(255, 8, 206, 91));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Types 0 and 1 show only btn0, type 2 shows both buttons, and any other value, including the
     * default -1, hides both. setButtonVisibility then sets the texts for each type.
     */
    private void initButton() {
        //type  0 代表的是免费课堂的课堂
        // 1 代表试听课堂 2代表的是该两个按钮都有显示出来
        if (type == 0) {
            setButtonVisibility(View.VISIBLE, View.GONE, type);
        } else if (type == 1) {
            setButtonVisibility(View.VISIBLE, View.GONE, type);
        } else if (type == 2) {
            setButtonVisibility(View.VISIBLE, View.VISIBLE, type);
        } else {
            setButtonVisibility(View.GONE, View.GONE, type);
        }
    }

    /**
     * Fills the page from the server entity. It is called once, from the successful page reply.
     * Labels and reply views are appended rather than replaced, so calling it again would add them
     * twice.
     */
    private void setZhuYeView(KeTangZhuYeNewBean bean, final KeTangZhuYeNewBean.KeTangZhuYeEntity entity) {
        //课堂背景图
        Picasso.with(KeTangZhuYeActivity.this).load(entity.getBeiJingTuUrl()).config(Bitmap.Config.ARGB_8888).
                placeholder(R.drawable.img_pic_default).error(R.drawable.img_pic_default).into(ivKetangBeijingtu);
        // Album count followed by 张, for example 12 becomes "12张".
        tvXiangceShuliang.setText(bean.getXiangCeCount() + "张");
        //全称
        tvKetangQuancheng.setText(entity.getChangDiMing());
        // Limits the name to 70% of the screen width stored in DemoApplication.width. On a 1080 px
        // screen that is 756 px.
        tvKetangQuancheng.setMaxWidth((int) (DemoApplication.width * 0.7));
        // The badge appears only when both status values equal 2. Any other combination leaves it
        // as the layout set it.
        if (entity.getShenFenZhengRenZhengZhuangTai() == 2 && entity.getYingYeZhiZhaoRenZhengZhuangTai() == 2) {
            llRenzhengState.setVisibility(View.VISIBLE);
        }
        //评分
        ratKetang.setRating(Float.parseFloat(String.valueOf(entity.getPingJiaFenShu())));
        // Formatted to one decimal with HALF_UP rounding, so 4.25 shows as "4.3" and 4.0 as "4.0".
        tvKetangPingfen.setText(String.format("%.1f", entity.getPingJiaFenShu()));
        //价格
        tvKetangJiage.setText("￥" + entity.getJiaGe() + "/小时");
        //地址
        tvKetangDizhi.setText(entity.getChangDiWeiZhi());
        //距离
        tvKetangJuli.setText(entity.getJuLi() + "km");
        //是否是已收藏
        guanZhuBiaoZhi = entity.getGuanZhuBiaoZhi();

        //是否收藏按钮
        ivShoucang.setVisibility(View.GONE);
        // Only the background changes here. Later taps go through guanZhu, which picks the request
        // from this same flag.
        if (guanZhuBiaoZhi == 0) {
            ivShoucang.setBackgroundResource(R.drawable.concern_normal);
        } else {
            ivShoucang.setBackgroundResource(R.drawable.concern_press);
        }
        // Replaces the debounced listener that the ViewBinder installed. After the data loads,
        // taps dial this entity's number and no longer reach onClick.
        llDianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getDianHua())));
            }
        });
        //课堂特色
        if (!TextUtils.isEmpty(entity.getKeTangFuWuTeSe())) {
            // A null or empty feature string skips the section. Otherwise every comma-separated
            // piece becomes one label.
            llJiaoshiTese.setVisibility(View.VISIBLE);
            setTeSeView(flowLayoutJiaoshiTese, entity.getKeTangFuWuTeSe());
        }
        //教室配置
        if (entity.getDianNaoBiaoZhi() == 1 || entity.getWiFiBiaoZhi() == 1) {
            // The section is shown if either flag is 1, and each row inside it is shown only when
            // its own flag is 1.
            llJiaoshiPeizhi.setVisibility(View.VISIBLE);
            //wifi
            if (entity.getWiFiBiaoZhi() == 1) {
                llWifiBiaozhi.setVisibility(View.VISIBLE);
            }
            //电脑
            if (entity.getDianNaoBiaoZhi() == 1) {
                llDiannaoBiaozhi.setVisibility(View.VISIBLE);
            }
        }
        // The review block is hidden on this page, whatever the entity holds.
        llPingjia.setVisibility(View.GONE);
        llKetangPingjia.setVisibility(View.GONE);
    }

    //课堂特色
    private void setTeSeView(MyFlowLayout myFlowLayout, String keTangFuWuTeSe) {
        // String.split drops trailing empty pieces but keeps inner ones, so "A,B," gives two
        // labels and "A,,B" gives three, one of them empty.
        String[] keTangFuWuTeSeList = keTangFuWuTeSe.split(",");
        LinearLayout.LayoutParams item_layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < keTangFuWuTeSeList.length; i++) {
            if (i == 0) {
                item_layoutParams.leftMargin = 0;
            } else {
                item_layoutParams.leftMargin = 18;
            }
            // The same LayoutParams object is passed to every label added in this loop.
            myFlowLayout.addView(createTeSeItemView(keTangFuWuTeSeList[i]), item_layoutParams);
        }
    }

    private View createTeSeItemView(String keTangFuWuTeSe) {
        // Inflated with a null parent, so the layout parameters come from the addView call in
        // setTeSeView.
        View item_view = View.inflate(KeTangZhuYeActivity.this, R.layout.view_label, null);
        TextView textView1 = (TextView) item_view.findViewById(R.id.textView1);
        textView1.setBackgroundResource(R.drawable.view_label_white);
        textView1.setTextSize(13);
        textView1.setText(keTangFuWuTeSe);
        return item_view;
    }

    /**
     * Fills the single review row from one review entity: avatar, name, date, text, stage, grade
     * and subject, teaching mode, duration, then optional pictures and follow-ups.
     */
    private void setPingJiaItemView(KeTangZhuYeNewBean.PingLunListEntity entity) {
        ImageLoader.getInstance().displayImage(entity.getPingJiaRenTouXiangUrl(), ivJiazhangTouxiang, ImageTools.getFadeOptionsDefault());
        tvJiazhangMingzi.setText(entity.getPingJiaRenXingMing());
        // Keeps the part before the first space and splits it on "-". A value shaped like
        // yyyy-MM-dd HH:mm:ss gives year, month and day. A value with fewer than two dashes gives
        // too few parts for arr[1] and arr[2].
        String[] arr = entity.getChuangJianShiJian().split(" ")[0].split("-");
        tvNianYueRi.setText(arr[0] + "年" + arr[1] + "月" + arr[2] + "日");
        tvPingjiaNeirong.setText(entity.getNeiRong());
        // Joins the three labels from NianJiXueKeUtil. Grade and subject are passed as strings,
        // and xueDuan is passed as it is.
        tvXueduanNianjiKemu.setText(NianJiXueKeUtil.xueDuan(entity.getXueDuan()) + NianJiXueKeUtil.nianJi(String.valueOf(entity.getNianJi()))
                + NianJiXueKeUtil.xueKe(String.valueOf(entity.getXueKe())));
        //0 老师上门 1 学生上门 2 认证课堂 3 视频辅导
        if (entity.getShouKeLeiXing() == 0) {
            // A shouKeLeiXing value outside 0 to 3 leaves the text as it was.
            tvShoukeFangshi.setText("老师上门");
        } else if (entity.getShouKeLeiXing() == 1) {
            tvShoukeFangshi.setText("学生上门");
        } else if (entity.getShouKeLeiXing() == 2) {
            tvShoukeFangshi.setText("认证课堂");
        } else if (entity.getShouKeLeiXing() == 3) {
            tvShoukeFangshi.setText("视频辅导");
        }
        // One decimal followed by 课时, for example 1.5 becomes "1.5课时".
        tvShijianChangdu.setText(String.format("%.1f", entity.getShiJianChangDu()) + "课时");
        //评价图片
        llIvList.setVisibility(View.GONE);
        if (entity.getPingJiaTuPianList() != null && entity.getPingJiaTuPianList().size() > 0) {
            llIvList.setVisibility(View.VISIBLE);

            // Screen width minus 80 dp converted to px, minus 30 px, divided by 4 with integer
            // division. On a 1080 px screen at density 3 that is (1080 - 240 - 30) / 4 = 202 px
            // per square picture.
            int width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 20 + 30 + 30) - 30) / 4;
            //加载图片
            PingJiaItemUtils.setHorizonImageView(mContext, llIvList, entity.getPingJiaTuPianList(), width, width);
        }
        //追评和回复
        llHuifu.setVisibility(View.GONE);
        // leiXing 0 adds a parent follow-up with its pictures and the original review time.
        // leiXing 1 adds a teacher reply. Other values are skipped.
        if (entity.getZhuiPingList() != null && entity.getZhuiPingList().size() > 0) {
            llHuifu.setVisibility(View.VISIBLE);
            for (int i = 0; i < entity.getZhuiPingList().size(); i++) {
                KeTangZhuYeNewBean.PingLunListEntity.ZhuiPingListEntity zhuiPIngListBean = entity.getZhuiPingList().get(i);
                if (zhuiPIngListBean.getLeiXing() == 0) {
                    llHuifu.addView(PingJiaItemUtils.addJiaZhangZhuiPing(mContext,
                            zhuiPIngListBean.getChuangJianShiJian(),
                            zhuiPIngListBean.getNeiRong(), zhuiPIngListBean.getPingLunHuiFuTuPianList(),
                            entity.getChuangJianShiJian()));
                } else if (zhuiPIngListBean.getLeiXing() == 1) {
                    llHuifu.addView(PingJiaItemUtils.addLaoShiHuiFu(mContext, zhuiPIngListBean.getNeiRong()));
                }
            }
        }
    }

    //获取课堂主页数据
    private void getDataForNet(String keTangId) {
        RequestParams params = new RequestParams();
        if (application.isLan) {
            params.put("yongHuId", application.landUser.getYongHuId());
        }
        params.put("keTangId", keTangId);
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        LogUtil.i("URL_KETANGZHUYEV2     " + CommLinUtils.URL_KETANGZHUYEV2 + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_KETANGZHUYEV2, params,
                new HttpCallBack() {

                    @Override
                    public void onOk(String json) {
                        // A code of "1" fills the page, and any other code shows the server
                        // message. mBean is assigned in both cases, which is why the click
                        // handlers also check getKeTangZhuYe.
                        mBean = GsonUtils.json2Bean(json, KeTangZhuYeNewBean.class);
                        if ("1".equals(mBean.getCode())) {
                            setZhuYeView(mBean, mBean.getKeTangZhuYe());
                        } else {
                            showToast(mBean.getMessage());
                        }
                    }

                    // A failed request is ignored, so the page keeps its initial views and mBean
                    // keeps its previous value.
                    @Override
                    public void onFail(String json, Throwable error) {
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }
                });
    }

    /**
     * This id list has to match the ViewBinder. ll_dianhua and tv_gengduo_pingjia have no case
     * below, so taps on them do nothing here.
     */
    @OnClick({R.id.ll_dizhi, R.id.rl_xiangce, R.id.iv_fanhui, R.id.iv_shoucang, R.id.iv_fenxiang, R.id.btn0, R.id.btn1, R.id.ll_dianhua, R.id.tv_gengduo_pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.ll_dizhi: //这是地址的天跳转
                //地址，经度，纬度
                if (mBean != null && mBean.getKeTangZhuYe() != null) {
                    intent = new Intent(mContext, TeachingAddressActivity.class);
                    intent.putExtra("latitude", mBean.getKeTangZhuYe().getWeiDu());
                    intent.putExtra("longitude", mBean.getKeTangZhuYe().getJingDu());
                    intent.putExtra("address", mBean.getKeTangZhuYe().getChangDiMing());
                    startActivity(intent);
                }
                break;
            case R.id.rl_xiangce:
                // Needs only the keTangId from the launch intent, not the loaded page data.
                if (!TextUtils.isEmpty(keTangId)) {
                    startActivity(new Intent(mContext, KeTangXiangCeActivity.class).putExtra("keTangId", keTangId));
                }
                break;
            case R.id.iv_shoucang:
                // Passes the current flag, which guanZhu uses to choose the add or the remove
                // request.
                guanZhu(guanZhuBiaoZhi);
                break;
            case R.id.iv_fenxiang:
                // Shares the app title and type strings, touXiangUrl as the image, and a link made
                // of BASE_URL, a fixed path and keTangId.
                new ShareSomething(mContext).forShare(getResources().getString(R.string.app_share_title),
                        getResources().getString(R.string.app_share_type_jiguo),
                        getResources().getString(R.string.app_share_title) + "\n" + getResources()
                                .getString(R.string.app_share_type_jiguo), touXiangUrl, CommLinUtils.BASE_URL + "H5Company/toCompanyIndex?keTangId=" + keTangId, false);
                break;
            case R.id.btn0:
                // Type 0 opens the request dialog. Types 1 and 2 dial the service number from the
                // keFuHaoMa string resource. Other types do nothing.
                if (type == 0) {
                    //预试听
                    yiXiangDialog.show();
                } else if (type == 1 || type == 2) {
                    //联系客服
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mContext.getResources().getString(R.string.keFuHaoMa))));
                }
                break;
            case R.id.btn1:
                // Needs loaded page data with a non-empty id. It returns the classroom's name, id,
                // coordinates and price, the last three as strings, to the caller with result code
                // 65, then closes.
                if (mBean != null && mBean.getKeTangZhuYe() != null && !TextUtils.isEmpty(mBean.getKeTangZhuYe().getKeTangId())) {
                    Intent intent = new Intent();
                    intent.putExtra("course_address", mBean.getKeTangZhuYe().getChangDiMing());
                    intent.putExtra("keTangId", mBean.getKeTangZhuYe().getKeTangId());
                    intent.putExtra("jingDu", String.valueOf(mBean.getKeTangZhuYe().getJingDu()));
                    intent.putExtra("weiDu", String.valueOf(mBean.getKeTangZhuYe().getWeiDu()));
                    intent.putExtra("jiaGe", String.valueOf(mBean.getKeTangZhuYe().getJiaGe()));
                    setResult(65, intent);
                    finish();
                }
                break;
        }
    }


    /**
     * Leaving the screen releases the wake lock, stops playback and throws away any recording
     * still in progress. Exceptions from the recorder are caught and ignored so that onPause
     * completes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock.isHeld())
            wakeLock.release();
        if (isPlaying)
            stopPlayVoice();
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Filled with the logged-in user's phone number in initDialog when application.isLan is set.
     */
    EditText et_Phone;
    LinearLayout ll_voice_01 ;
    LinearLayout ll_voice_02 ;
    LinearLayout ll_pic_voice ;
    /**
     * 预试听弹窗
     */
    Dialog yiXiangDialog; // 意向弹窗
    TextView tv_voice_length ;
    /**
     * Created in onCreate with micImageHandler. The touch listener, jieShuLuYin and onPause all
     * use it.
     */
    VoiceRecorder voiceRecorder;
    ImageView iv_add_voice_02;
    ImageView iv_add_pic;
    ImageView iv_add_voice ;
    /**
     * 学段
     */
    MyFlowLayout flowLayout_suochu_xueduan;
    /**
     * 学科
     */
    MyFlowLayout flowLayout_yixiang_xueke;
    /**
     * Single choice: holds the text of the stage label tapped most recently, or null until one is
     * tapped.
     */
    String selectedXueDuan;
    /**
     * Holds the three stage labels, so that tapping one can reset the look of the others.
     */
    List<View> xueDuanViews = new ArrayList<View>();
    /**
     * Multiple choice, kept in tap order. That order decides the order of xueKes in the upload.
     */
    List<String> selectedXueKeList = new ArrayList<String>();
    /**
     * Created in onCreate and reused for every label in the dialog, with leftMargin rewritten
     * before each addView.
     */
    LinearLayout.LayoutParams item_layoutParams;
    ImageView iv_voice ;
    MyHorizontalScrollView view_horizontalScrollView ;
    /**
     * Builds the request dialog once, finds all of its views, and wires recording, playback,
     * deletion, picture picking, the label choices and the confirm button.
     */
    private void initDialog() {
        yiXiangDialog = DialogUtil.createNewDialogForContentView(mContext,
                R.layout.popupwindow_leave_intention);
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Held from the start of a recording until jieShuLuYin or onPause releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        // Sets up the storage directories only when no voice path exists yet, which has to happen
        // before the first recording.
        if (PathUtil.getInstance().getVoicePath() == null) {
            PathUtil.getInstance().initDirs("myTalretix", "talretixFile", mContext);
        }

        et_Phone = (EditText) yiXiangDialog.findViewById(R.id.et_Phone);
        flowLayout_suochu_xueduan = (MyFlowLayout) yiXiangDialog.findViewById(R.id.flowLayout_suochu_xueduan);
        flowLayout_yixiang_xueke = (MyFlowLayout) yiXiangDialog.findViewById(R.id.flowLayout_yixiang_xueke);
        ll_voice_01 = (LinearLayout) yiXiangDialog.findViewById(R.id.ll_voice_01);
        ll_voice_02 = (LinearLayout) yiXiangDialog.findViewById(R.id.ll_voice_02);
        ll_pic_voice = (LinearLayout) yiXiangDialog.findViewById(R.id.ll_pic_voice);
        view_horizontalScrollView = (MyHorizontalScrollView) yiXiangDialog.findViewById(R.id.view_horizontalScrollView);
        // The voice row starts hidden. It appears after a recording, a deletion or a picture
        // choice.
        ll_voice_01.setVisibility(View.GONE);
        tv_voice_length = (TextView) yiXiangDialog.findViewById(R.id.tv_voice_length);

        iv_add_voice_02 = (ImageView) yiXiangDialog.findViewById(R.id.iv_add_voice_02);
        iv_add_pic = (ImageView) yiXiangDialog.findViewById(R.id.iv_add_pic);
        iv_voice = (ImageView) yiXiangDialog.findViewById(R.id.iv_voice);
        // Both add-voice icons share touchListener, so either one starts a recording when pressed
        // and held.
        iv_add_voice_02.setOnTouchListener(touchListener);
        iv_add_voice = (ImageView) yiXiangDialog.findViewById(R.id.iv_add_voice);
        iv_add_voice.setOnTouchListener(touchListener);

        // Toggles playback of the recorded file. Any exception, including one thrown when there is
        // no file path, shows the authorise-recording toast.
        yiXiangDialog.findViewById(R.id.rl_click_voice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (isPlaying) {
                        stopPlayVoice();
                    } else {
                        playVoice(voiceFilePath);
                    }
                } catch (Exception e) {
                    showToast("请授权录音!");
                }
            }
        });
        // Stops playback, deletes the file, and clears voiceFilePath only if the file existed. It
        // then shows the add-voice row again.
        yiXiangDialog.findViewById(R.id.iv_delete_voice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (isPlaying) {
                        stopPlayVoice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(voiceFilePath)) {
                    File file = new File(voiceFilePath);
                    if (file.exists()) {
                        file.delete();
                        voiceFilePath = "";
                    }
                }
                ll_voice_01.setVisibility(View.VISIBLE);
                ll_voice_02.setVisibility(View.GONE);
                iv_add_voice_02.setVisibility(View.VISIBLE);

            }
        });

        iv_add_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册
                upLoadTuPian();
            }
        });
        if(application.isLan){
            et_Phone.setText(application.landUser.getDianHua());
        }

        // The label text itself is stored as the selection. xueDuanToInt and xueKeToInt convert it
        // when the request is sent.
        List<String> xueDuanList = new ArrayList<String>();
        List<String> xueKeList = new ArrayList<String>();
        xueDuanList.add("小学");
        xueDuanList.add("初中");
        xueDuanList.add("高中");
        xueKeList.add("语文");
        xueKeList.add("数学");
        xueKeList.add("英语");
        xueKeList.add("物理");
        xueKeList.add("化学");

        // The click handler holds the xueDuanViews list object itself. Because every label is
        // added to it here before any tap, a tap sees all three labels.
        for (int i = 0; i < xueDuanList.size(); i++) {
            View view = addXueDuanXueKeView(xueDuanList.get(i), 0);
            xueDuanViews.add(view);
            if (i == 0) {
                item_layoutParams.leftMargin = 0;
            } else {
                item_layoutParams.leftMargin = 10;
            }
            flowLayout_suochu_xueduan.addView(view, item_layoutParams);
        }
        for (int i = 0; i < xueKeList.size(); i++) {
            View view = addXueDuanXueKeView(xueKeList.get(i), 1);
            if (i == 0) {
                item_layoutParams.leftMargin = 0;
            } else {
                item_layoutParams.leftMargin = 10;
            }
            flowLayout_yixiang_xueke.addView(view, item_layoutParams);
        }

        // Checks in order: a stage is chosen, at least one subject is chosen, and the phone field
        // is not empty. The first check that fails shows its toast. When all pass, the dialog
        // closes and compression starts, and the upload follows through mHandler.
        yiXiangDialog.findViewById(R.id.btn_queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selectedXueDuan)) {
                    showToast("请选择学段");
                } else if (selectedXueKeList.size() == 0) {
                    showToast("请选择意向学科");
                } else if (TextUtils.isEmpty(et_Phone.getText().toString())) {
                    showToast("请输入联系方式，方便联系你");
                } else {
                    yiXiangDialog.dismiss();
                    compressImages();
                }
            }
        });
    }

    //对图片进行压缩
    private void compressImages() {
        showProgressDialog();
        imgFileList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no pictures picked, or an empty list, no compression runs, but message 1 is
                // still sent, so the request goes without images.
                if (null != imgFilePathList && imgFilePathList.size() > 0) {
                    int len = imgFilePathList.size();
                    for (int i = 0; i < len; i++) {
                        String path = imgFilePathList.get(i);
                        // A path that fails the local-file check is skipped; the other pictures
                        // are still sent.
                        if (ImageUtil.checkLocalFile(path)) {
                            imgFileList.add(ImageCompressUtils.compressImage(imgFilePathList.get(i)));
                        }
                    }
                }
                // Message 1 is sent whether or not pictures were compressed. It is the only way
                // the upload starts after confirm.
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Builds one selectable label. Type 0 is single-choice stage and type 1 is multi-choice
     * subject. Taps change both the label's look and the selection fields that the confirm button
     * checks.
     */
    private View addXueDuanXueKeView(final String text, final int type) {
        View item_view = View.inflate(mContext, R.layout.view_label, null);
        final TextView textView = (TextView) item_view.findViewById(R.id.textView1);
        textView.setTextSize(13);
        textView.setBackgroundResource(R.drawable.cornor_biankuang_gray);
        textView.setText(text);
        List<View> views = new ArrayList<View>();
        if (type == 0) {
            views = xueDuanViews;
        }
        // For type 0 this is the shared xueDuanViews list. The click handler reads it only for
        // type 0.
        final List<View> finalViews = views;
        item_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == 0) {
                    // Every stage label is reset to gray before the tapped one turns green, so
                    // only one stays highlighted. Tapping the current stage again keeps it
                    // selected.
                    for (View view : finalViews) {
                        ((TextView) view.findViewById(R.id.textView1)).setBackgroundResource(R.drawable.cornor_biankuang_gray);
                        ((TextView) view.findViewById(R.id.textView1)).setTextColor(getResources().getColor(R.color.center_gray));
                    }
                    textView.setBackgroundResource(R.drawable.cornor_biankuang_green);
                    textView.setTextColor(getResources().getColor(R.color.main_green));
                }
                if (type == 0) {
                    selectedXueDuan = text;
                } else if (type == 1) {
                    // A tap toggles the subject. For example, tapping 数学, then 语文, then 数学 again
                    // leaves [语文].
                    if (selectedXueKeList.contains(text)) {
                        selectedXueKeList.remove(text);
                        textView.setBackgroundResource(R.drawable.cornor_biankuang_gray);
                        textView.setTextColor(getResources().getColor(R.color.center_gray));
                    } else {
                        selectedXueKeList.add(text);
                        textView.setBackgroundResource(R.drawable.cornor_biankuang_green);
                        textView.setTextColor(getResources().getColor(R.color.main_green));
                    }
                }
            }
        });
        return item_view;
    }


    /**
     * Compressed picture files. The compression thread fills the list, and the upload reads it
     * after message 1.
     */
    List<File> imgFileList = new ArrayList<File>();

    //家长课堂试听请求网络
    private void jiaZhangKeTangLiuXiaYiXiang() {
        RequestParams params = new RequestParams();
        if (application.isLan) {
            params.put("yongHuId", application.landUser.getYongHuId());
        }
        params.put("xueDuan", NianJiXueKeUtil.xueDuanToInt(selectedXueDuan));
        String xueKes = "";
        // Joins the converted subjects with commas in tap order. If xueKeToInt returns a and b for
        // two selections, xueKes becomes "a,b".
        for (int i = 0; i < selectedXueKeList.size(); i++) {
            if (i == 0) {
                xueKes = NianJiXueKeUtil.xueKeToInt(selectedXueKeList.get(i));
            } else {
                xueKes += ("," + NianJiXueKeUtil.xueKeToInt(selectedXueKeList.get(i)));
            }
        }
        params.put("xueKes", xueKes);
        params.put("dianHua", et_Phone.getText().toString().trim());
        params.put("keTangId", keTangId);

        if (null != imgFileList && imgFileList.size() > 0) {
            for (int i = 0; i < imgFileList.size(); i++) {
                try {
                    // Keys are indexed as images[0], images[1] and so on. A file that cannot be
                    // found is logged and skipped, and the other pictures are still sent.
                    params.put("images[" + i + "]", imgFileList.get(i));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The voice file is attached under "voices" only when voiceFilePath is not empty.
            if (!TextUtils.isEmpty(voiceFilePath)) {
                params.put("voices", new File(voiceFilePath));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        LogUtils.i("URL_JIAZHANGKETANGLIUXIAYIXIANG>>  " + CommLinUtils.URL_JIAZHANGKETANGLIUXIAYIXIANG + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGKETANGLIUXIAYIXIANG, params,
                new HttpCallBack() {

                    @Override
                    public void onOk(String json) {
                        // Shows the server message whatever the code is, then closes the progress
                        // dialog. This local mBean hides the page field with the same name.
                        CodeAndMsgBean mBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                        showToast(mBean.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String json, Throwable error) {
                        // On failure the progress dialog closes without any message to the user.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }
                });
    }

    //底部按钮的显示和文字
    private void setButtonVisibility(int v0, int v1, int type) {
        btn0.setVisibility(v0);
        btn1.setVisibility(v1);
        if (type == 0) {
            btn0.setText(getString(R.string.pre_listen));
            llBtn.setVisibility(View.GONE);
        } else if (type == 1) {
            btn0.setText("咨询客服");
        } else if (type == 2) {
            btn0.setText("咨询客服");
            btn1.setText("预订");
            // The already-booked check runs last, so when xuanZhongKeTangId equals keTangId it
            // overrides the enabled 预订 state set just above.
            if (!TextUtils.isEmpty(keTangShiFouMan) && keTangShiFouMan.equals("0")) {
                btn1.setText("预订");
                btn1.setEnabled(true);
            }
            if (!TextUtils.isEmpty(xuanZhongKeTangId) && xuanZhongKeTangId.equals(keTangId)) {
                btn1.setText("已预订");
                btn1.setEnabled(false);
            }
        }
    }

    /**
     * 关注(收藏)
     */
    private void guanZhu(final int type) {
        if (!TextUtils.isEmpty(keTangId)) {
            String guanzhu_url;
            if (type == 0) {
                //收藏
                guanzhu_url = CommLinUtils.URL_JIAZHANGGUANZHUKETANG;
            } else {
                //1 已收藏
                guanzhu_url = CommLinUtils.URL_JIAZHANGQUXIAOGUANZHUKETANG;
            }
            RequestParams params = new RequestParams();

            params.put("yongHuId", application.landUser.getYongHuId());
            params.put("keTangId", keTangId);

            LogUtils.i("guanzhu_url>> " + guanzhu_url + "?" + params.toString());
            NetUtils.doPost(mContext,
                    guanzhu_url, params, new HttpCallBack() {

                        @Override
                        public void onOk(String json) {
                            try {
                                // The reply is read as raw JSON. Its message is shown every time,
                                // and only code "1" flips guanZhuBiaoZhi and the icon, so the next
                                // tap sends the opposite request. Malformed JSON is only logged.
                                JSONObject jsonObject = new JSONObject(json);
                                showToast(jsonObject.optString("message"));
                                if ("1".equals(jsonObject.optString("code"))) {
                                    if (type == 0) {
                                        guanZhuBiaoZhi = 1;
                                        ivShoucang.setBackgroundResource(R.drawable.concern_press);
                                    } else {
                                        guanZhuBiaoZhi = 0;
                                        ivShoucang.setBackgroundResource(R.drawable.concern_normal);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFail(String json, Throwable error) {
                        }

                        @Override
                        public void onProgress(int bytesWritten, int totalSize) {

                        }
                    });
        }
    }

    /************************************************
     * 语音
     ************************************************/
    Drawable[] micImages;

    // 音频源:麦克风
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    // 设置采样率,44100是目前的标准，但是某些设备仍然支持22050，16000，11025
    public static int sampleRateInHz = 44100;
    // 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    // 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    // 缓冲区字节大小
    public static int bufferSizeInBytes = 0;
    /**
     * Null or empty means no recording. jieShuLuYin sets it, and deletion or a refused recording
     * clears it back to "".
     */
    String voiceFilePath;
    /**
     * True from mediaPlayer.start() until stopPlayVoice. onPause, the touch listener and the play
     * button check it before acting.
     */
    boolean isPlaying = false;
    MediaPlayer mediaPlayer;

    /**
     * Wall-clock times around a recording. They are used only for the length shown on screen.
     */
    long startVoiceTime, endVoiceTime;


    AnimationDrawable voiceAnimation;


    /**
     * Press and hold to record. ACTION_DOWN probes for permission, shows the dialog, takes the
     * wake lock, stops playback and starts recording. If that fails, all of it is undone and false
     * is returned, so the rest of the gesture does not reach this listener. UP and CANCEL finish
     * the recording only when DOWN had permission.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, final MotionEvent event) {
            boolean res = true;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each press opens and starts an AudioRecord briefly, through isHasPermission,
                // before the real recording starts.
                mHasPermission = KeTangZhuYeActivity.isHasPermission(KeTangZhuYeActivity.this);
                if (!mHasPermission) {
                    showToast("请打开录音权限");
                } else {
                    // The dialog is shown before startRecording, so img_maike exists when the
                    // recorder's first progress message arrives.
                    showLuYinAlertDialog();
                    try {
                        wakeLock.acquire();
                        if (isPlaying)
                            stopPlayVoice();
                        voiceRecorder.startRecording(null, "yiXiangLuYin", getApplicationContext());
                        startVoiceTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        if (luYinDialog != null)
                            luYinDialog.dismiss();
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        Toast.makeText(mContext, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        res = false;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mHasPermission) {
                    jieShuLuYin();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mHasPermission) {
                    jieShuLuYin();
                }
            } else {
                // Other actions, such as moves, return false and leave the gesture to the view's
                // own handling.
                res = false;
            }
            return res;
        }
    };

    ImageView img_maike;

    /**
     * On the first call it builds the dialog, makes it non-cancelable so back cannot close it
     * mid-recording, and sets the custom view on the window after show(). AlertDialog installs its
     * own content when first shown and would replace a view set earlier.
     */
    private void showLuYinAlertDialog() {
        if (luYinDialog == null) {
            luYinDialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.dialog_luyin, null);
            img_maike = (ImageView) view.findViewById(R.id.img_maike);
            luYinDialog.setCancelable(false);
            luYinDialog.show();
            luYinDialog.getWindow().setContentView(view);
        }
        luYinDialog.show();
    }

    /**
     * Closes the dialog and releases the wake lock, then stops the recorder. A positive length
     * keeps the file and updates the voice row. A return of -1011 is handled as refused access and
     * clears the path. Other lengths keep the previous path and show a too-short toast.
     */
    private void jieShuLuYin() {
        if (luYinDialog != null) {
            luYinDialog.dismiss();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        try {
            if (voiceRecorder != null) {
                int length = voiceRecorder.stopRecoding();
                if (length == -1011) {
                    showToast("无录音权限");
                    voiceFilePath = "";
                } else {
                    if (length > 0) {
                        voiceFilePath = voiceRecorder.getVoiceFilePath();
                        endVoiceTime = System.currentTimeMillis();
                        // Whole seconds with a minimum of one. For example, 2700 ms shows "2s",
                        // while 800 ms and exactly 1000 ms both show "1s".
                        if ((endVoiceTime - startVoiceTime) > 1000) {
                            tv_voice_length.setText((int) ((endVoiceTime - startVoiceTime) / 1000) + "s");
                        } else {
                            tv_voice_length.setText("1s");
                        }
                        ll_voice_01.setVisibility(View.VISIBLE);
                        ll_voice_02.setVisibility(View.VISIBLE);
                        iv_add_voice_02.setVisibility(View.VISIBLE);
                        iv_add_voice.setVisibility(View.GONE);
                    } else {
                        showToast("录音时间太短");
                    }
                }
            }
        } catch (Exception e) {
            // Errors from stopping are logged and shown as a toast asking to record again, and
            // voiceFilePath is left unchanged.
            LogUtils.i("Exception2  " + e.getMessage());
            showToast("录音出错,请重新录音");
        }
    }

    /**
     * Paths of the chosen pictures. It is null when none are chosen, and onActivityResult resets
     * it to null when a result leaves it empty.
     */
    ArrayList<String> imgFilePathList;
    /**
     * Adapter for the picture strip in the dialog. With fewer than four paths it adds a final add
     * cell, so two paths give three cells. With four or more it shows only the pictures.
     */
    class PicAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> imgPathList;
        private int width;
        private SDCardImageLoader loader;

        PicAdapter(Context mContext, ArrayList<String> imgPathList) {
            this.mContext = mContext;
            this.imgPathList = imgPathList;
            loader = new SDCardImageLoader(DemoApplication.width, DemoApplication.height);
            // Square cell size: screen width minus 30 dp converted to px, minus 15 px, divided by
            // 4. On a 1080 px screen at density 3 that is (1080 - 90 - 15) / 4 = 243 px.
            width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 15 * 2) - (5 * 3)) / 4;
        }

        @Override
        public int getCount() {
            return imgPathList.size() < 4 ? imgPathList.size() + 1 : imgPathList.size();
        }

        @Override
        public Object getItem(int position) {
            return imgPathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ImageView iv;
            // A recycled cell keeps its ImageView in the tag, so the size is set only when the
            // cell is first inflated.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.view_imageview, null);
                iv = (ImageView) convertView.findViewById(R.id.iv_img);
                iv.getLayoutParams().width = width;
                iv.getLayoutParams().height = width;
                iv.requestLayout();
                convertView.setTag(iv);
            } else {
                iv = (ImageView) convertView.getTag();
            }

            // Only the first cell has no left padding, and every later cell is shifted 5 px.
            if (position == 0) {
                iv.setPadding(0, 0, 0, 0);
            } else {
                iv.setPadding(5, 0, 0, 0);
            }

            // The ImageView's tag holds the picture's path, or null for the add cell. The click
            // handler below uses this to tell the two kinds of cell apart.
            if (position < imgPathList.size()) {
                iv.setTag(imgPathList.get(position));
                loader.loadImage(3, imgPathList.get(position), iv);
            } else {
                iv.setTag(null);
                iv.setImageResource(R.drawable.add_pic);
            }

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv.getTag() == null) {
                        upLoadTuPian();
                    } else {
                        // Opens XiangCeActivity with the list and the position as a string, using
                        // request code 66 like the picker. onActivityResult tells the two apart by
                        // the LookPic extra.
                        intent = new Intent(mContext, XiangCeActivity.class);
                        intent.putStringArrayListExtra("yueKeTuPianList", imgPathList);
                        intent.putExtra("photoNum", position + "");
                        startActivityForResult(intent, 66);
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Opens the picture picker under request code 66. When pictures are already chosen, their
     * count is passed as a string extra.
     */
    private void upLoadTuPian() {
        intent = new Intent(mContext, PhotoWallActivity.class);
        if (imgFilePathList != null && imgFilePathList.size() > 0) {
            intent.putExtra("imgFilePathListSize", "" + imgFilePathList.size());
        }
        startActivityForResult(intent, 66);
    }

    /**
     * Handles request 66 with RESULT_OK. A non-empty LookPic replaces the whole list with the
     * returned paths. Otherwise the paths are appended, so two existing pictures plus one new one
     * make three. The strip and voice row are then shown or hidden to match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66 && resultCode == RESULT_OK) {
            // 相册选择 压缩后的缓存文件路径
            ArrayList<String> cacheFilePathList = data.getStringArrayListExtra("paths");
            String LookPic = data.getStringExtra("LookPic");
            if (!TextUtils.isEmpty(LookPic)) {
                imgFilePathList = cacheFilePathList;
            } else {
                if (imgFilePathList == null) {
                    imgFilePathList = new ArrayList<String>();
                }
                if (cacheFilePathList != null && cacheFilePathList.size() != 0) {
                    imgFilePathList.addAll(cacheFilePathList);
                }
            }

            // With pictures present, the strip replaces the picture-and-voice entry row. The voice
            // row is shown, and the recording part appears only if a file exists. A new adapter is
            // set each time.
            if (imgFilePathList != null && imgFilePathList.size() != 0) {
                view_horizontalScrollView.setVisibility(View.VISIBLE);

                ll_pic_voice.setVisibility(View.GONE);
                ll_voice_01.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(voiceFilePath)) {
                    ll_voice_02.setVisibility(View.GONE);
                } else {
                    ll_voice_02.setVisibility(View.VISIBLE);
                }
                iv_add_voice_02.setVisibility(View.VISIBLE);
                PicAdapter picAdapter = new PicAdapter(mContext, imgFilePathList);
                view_horizontalScrollView.setAdapter(picAdapter);
            } else {
                // An empty result collapses back to the entry row, and the add-voice icon is
                // hidden if a recording already exists.
                imgFilePathList = null;
                view_horizontalScrollView.setVisibility(View.GONE);
                ll_pic_voice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(voiceFilePath)) {
                    iv_add_voice.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Probes for recording permission by starting an AudioRecord at 44100 Hz stereo 16-bit with
     * the minimum buffer size. Only a recorder that reaches the recording state counts as
     * permission. Both outcomes release the recorder, and the buffer size is written back to the
     * static field.
     */
    public static boolean isHasPermission(Context context) {
        bufferSizeInBytes = 0;
        //获取最小缓存区
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);

        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // 能进入录音状态即视为有录音权限
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }

    }

    /**
     * Does nothing if the file is missing, and isPlaying stays false. Otherwise it starts the icon
     * animation, routes sound to the speaker on the ring stream, prepares the player synchronously
     * and starts it. Any failure restores the icon, frees the player and shows a toast.
     */
    private void playVoice(String filePath) {
        if (!(new File(filePath).exists())) {
            return;
        } else {
            iv_voice.setImageResource(R.drawable.voice_anim_icon);
            voiceAnimation = (AnimationDrawable) iv_voice.getDrawable();
            voiceAnimation.start();

            AudioManager audioManager = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
            mediaPlayer = new MediaPlayer();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            try {
                mediaPlayer.setDataSource(filePath);
                LogUtils.i("filePath>>> :" + filePath);
                mediaPlayer.prepare();
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // The player is released and nulled before stopPlayVoice runs, so
                                // that call skips its own stop and release on the finished player.
                                mediaPlayer.release();
                                mediaPlayer = null;
                                stopPlayVoice(); // stop animation
                            }
                        });
                // Set just before start, so the flag is true only once prepare has succeeded.
                isPlaying = true;
                mediaPlayer.start();
            } catch (Exception e) {
                if (voiceAnimation != null && voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
                iv_voice.setImageResource(R.drawable.icon_voice);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                isPlaying = false;
                showToast("录音出错,请重新录音");
            }
        }
    }

    /**
     * Safe to call with no player: it resets the animation and icon in every case, and stops and
     * releases only a non-null mediaPlayer.
     */
    private void stopPlayVoice() {
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        iv_voice.setImageResource(R.drawable.icon_voice);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
    }

}
