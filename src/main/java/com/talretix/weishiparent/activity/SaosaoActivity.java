/*
 * Shows a card for a parent or a child, chosen by the "type" Intent extra, with name, photo, a
 * detail line and a QR code. The QR text comes from genQRUrl, which builds it from the parent info
 * held by DemoApplication. onCreate binds views with ButterKnife before initView, because initView
 * writes to those bound fields, and registers the activity on EventBus. onDestroy unregisters it
 * and clears pending handler work. An event with code 20 is forwarded through mHandler to
 * showTips, which shows a full-screen popup for 2 seconds and restarts the timer on repeat events.
 */
package com.talretix.weishiparent.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.DemoApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talretix.onehourparents.bean.ParentInfo;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.ruanko.R;
import com.talretix.weishiparent.utils.QRUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

public class SaosaoActivity extends UIFragmentActivity implements View.OnClickListener {

    private String name;
    private String photo;
    private View ll_back;
    /**
     * Treated as dp in initView, where dip2px converts them, but as raw pixels in createQRImage.
     */
    private int QR_WIDTH = 250;
    private int QR_HEIGHT = 250;
    /**
     * PARENT (0) or CHILD (1), taken from the Intent. Any other value shows neither card layout
     * but still gets the parent form of the QR text.
     */
    private int type;
    private String phone;
    public static final int PARENT = 0;
    public static final int CHILD = 1;
    private String id;
    private PopupWindow pop;
    /**
     * Created during activity construction on the main thread, so its messages and the dismiss
     * runnable posted to it run on that thread. Message 20 opens the tips popup; other what values
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    showTips();
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.saosao_head)
    CircleImageView saosaoHead;
    @BindView(R.id.saosao_name)
    TextView saosaoName;
    @BindView(R.id.saosao_child_sex_img)
    ImageView saosaoChildSexImg;
    @BindView(R.id.saosao_msg)
    TextView saosaoMsg;
    private String child_sex;
    private String child_xueduan;
    private String child_nianji;
    @BindView(R.id.iv_saosao)
    ImageView ivSaosao;
    @BindView(R.id.tv_type)
    TextView mTv_type;
    private String type_name;
    /**
     * Created once in showTips and reused, so the same instance can be removed before it is posted
     * again.
     */
    private Runnable run;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DemoApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_saosao);
        // Must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity lives.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Joins fields with " & ". For a child: "talretix & 3 & huoQuStudent & parentId & id". It returns
     * "" when no parent info is loaded.
     */
    private String genQRUrl() {

        StringBuilder url = new StringBuilder();

        ParentInfo parentInfo = DemoApplication.getInstance().parentInfo;
        if (parentInfo == null) {
            return "";
        }
        String parentId = parentInfo.pId;

        url.append("talretix").append(" & ").append(3);

        // Only CHILD (1) takes this branch. Every other type, PARENT included, gets
        // the parent form.
        if (type == CHILD) {
            url.append(" & ").append("huoQuStudent")
                    .append(" & ").append(parentId)
                    .append(" & ").append(id);
        } else {
            // The parent form ends with today's date in yyyy-MM-dd, in the device's default time
            // zone, so its text changes each day; the child form has no date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf.format(new Date());
            url.append(" & ").append("huoQuParent")
                    .append(" & ").append(parentId)
                    .append(" & ").append(format);
        }
        LogUtils.d("生成二维码》》》》" + url.toString());
        return url.toString();
    }

    private void initView() {

        Intent intent = getIntent();
        // A missing extra counts as CHILD.
        type = intent.getIntExtra("type", CHILD);

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        TextView biaoti = (TextView) findViewById(R.id.tv_title);
        TextView back_title = (TextView) findViewById(R.id.tv_back_title);

        name = intent.getStringExtra("name");
        photo = intent.getStringExtra("photo");
        type_name = intent.getStringExtra("type_name");
        // An empty or missing type_name leaves the layout's own tv_type text.
        if (!TextUtils.isEmpty(type_name)) {
            mTv_type.setText(type_name);
        }

        // A type other than 0 or 1 skips both branches, leaving the title, back text and message
        // at their layout defaults.
        if (type == PARENT) {//家长信息
            biaoti.setText("接送二维码");
            back_title.setText("家长信息");

            saosaoChildSexImg.setVisibility(View.INVISIBLE);
            phone = intent.getStringExtra("phone");
            saosaoMsg.setText(phone);
        } else if (type == CHILD) {//孩子信息
            biaoti.setText("考勤二维码");
            back_title.setText("孩子信息");
            saosaoChildSexImg.setVisibility(View.VISIBLE);
            id = intent.getStringExtra("id");
            child_sex = intent.getStringExtra("sex");
            child_xueduan = intent.getStringExtra("xueduan");
            child_nianji = intent.getStringExtra("nianji");
            // Any sex value other than that exact string, null included, shows icon_female.
            if (TextUtils.equals("男",child_sex)){
                saosaoChildSexImg.setImageResource(R.drawable.icon_ale);
            }else {
                saosaoChildSexImg.setImageResource(R.drawable.icon_female);
            }
            // Missing extras show as "null" here through string concatenation.
            saosaoMsg.setText(child_xueduan + " " + child_nianji);
        }

        ImageLoader.getInstance().displayImage(photo, saosaoHead, ImageTools.getFadeOptions(R.drawable.icon_empty,
                R.drawable.icon_empty, R.drawable.icon_empty));
        saosaoName.setText(name);
        //生成二维码
        Bitmap qrImage = QRUtils.createQRImage(genQRUrl(), DisplayUtil.dip2px(this, QR_WIDTH), DisplayUtil
                .dip2px(this, QR_HEIGHT));
        if (qrImage != null && ivSaosao != null) {
            ivSaosao.setImageBitmap(qrImage);
        }
    }

    public void createQRImage(String url) { //通过url获取二维码图像

        try {
            // Null or empty text returns before any encoding, leaving the image view unchanged.
            if (url == null || "".equals(url) || url.length() < 1) { //判断URL合法性
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint lets non-ASCII text in url be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            QRCodeWriter writer = new QRCodeWriter();
            // Here QR_WIDTH and QR_HEIGHT are passed as 250 pixels, not dp.
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH,
                    QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: x 3, y 2 gives 2 * 250 + 3 = 503. Set
                        // modules are opaque black, all others opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            // The same view as the bound ivSaosao field, found again by id.
            ImageView saosao = (ImageView) findViewById(R.id.iv_saosao);
            saosao.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only ll_back registers this listener here, so every click finishes the activity.
        switch (v.getId()) {
            default:
                finish();
                break;
        }
    }

    private void showTips() {
        if (run == null) {
            run = new Runnable() {
                @Override
                public void run() {
                    if (pop != null && pop.isShowing()) {
                        pop.dismiss();
                    }
                }
            };
        }
        // Cancels a pending dismiss, so a repeated event restarts the full 2 seconds instead of
        // the popup closing early.
        mHandler.removeCallbacks(run);


        // Built once and reused: full screen, with a transparent background and outside touches
        // set not to dismiss it.
        if (pop == null) {
            View content = View.inflate(this, R.layout.qrcode_success_tips, null);
            pop = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            pop.setContentView(content);
            pop.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            pop.setOutsideTouchable(false);
        }

        // A popup that is showing is dismissed first, so showAsDropDown can place it again below
        // ll_back.
        if
                (pop.isShowing()) {
            pop.dismiss();
        }
        pop.showAsDropDown(ll_back);
        // Dismisses the popup 2000 ms (2 seconds) later, unless a newer call cancels this first.
        mHandler.postDelayed(run, 2000);
    }

    /**
     * 处理接收消息
     */
    public void onEvent(EventBusBean busBean) {
        // EventBus 2 calls onEvent on the posting thread, so the popup work is handed to mHandler
        // to run on the main thread. Code 21 does nothing.
        if (busBean.getCode() == 20) {
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = busBean.getCode();
                mHandler.sendMessage(message);
            }
        } else if (busBean.getCode() == 21) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued showTips messages and the pending dismiss runnable, so neither runs after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Dismissed so the popup window does not outlive the activity.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }
}
