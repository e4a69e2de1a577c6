/*
 * Shows the detail of a single voucher. onCreate reads the ids and a type from the Intent, sizes
 * the card from the screen width, and requests the detail with getDataForNet. The first entry of
 * the response fills the views and, based on its claim flag, either shows the QR icon or wires the
 * claim button to lingQuQuan. A successful claim sets lingQuBiaoZhi and reloads the detail;
 * backAction then returns RESULT_OK when type is 1 or isFormYH is set. Taps on the back bar, the
 * classroom name, the rules row and the QR icon go to onClick.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.KeTangDaiJinQuanXiangQingBean;
import com.talretix.onehourparents.event.LingQuEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weishiparent.utils.QRUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;

public class JingXuanDaiJinQuanActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_back_title)
    TextView tvBackTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.rl_more_setting)
    RelativeLayout rlMoreSetting;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_daijinquan_tupian)
    ImageView ivDaijinquanTupian;
    @BindView(R.id.tv_shiyong_ketang)
    TextView tvShiyongKetang;
    @BindView(R.id.tv_daijinquan_jine)
    TextView tvDaijinquanJine;
    @BindView(R.id.tv_daijinquan_lingqu_renshu)
    TextView tvDaijinquanLingquRenshu;
    @BindView(R.id.tv_daijinquan_lingqu_youxiaoqi)
    TextView tvDaijinquanLingquYouxiaoqi;
    @BindView(R.id.btn_lingqu)
    Button btnLingqu;
    @BindView(R.id.ll_daijinquan_neirong)
    LinearLayout llDaijinquanNeirong;
    @BindView(R.id.ll_daijinquan)
    LinearLayout llDaijinquan;
    @BindView(R.id.ll_shiyong_guize)
    LinearLayout ll_shiyong_guize;
    @BindView(R.id.rl_tupian_beijing)
    RelativeLayout rl_tupian_beijing;
    @BindView(R.id.ll_titlebar_transparent)
    LinearLayout mLlTitlebarTransparent;
    @BindView(R.id.tv_daijinquan_duihuanma)
    TextView mTvDaijinquanDuihuanma;
    @BindView(R.id.iv_erweima)
    ImageView mIvErweima;


    /**
     * Set to the entry just before a claim request is sent.
     */
    KeTangDaiJinQuanXiangQingBean.ListEntity copyDaiJinQuanListEntity;

    /**
     * Last parsed detail response; onClick reads its first entry, so taps do nothing until a
     * response has arrived.
     */
    KeTangDaiJinQuanXiangQingBean mDataBean;
    /**
     * Rebuilt on every fill, with wording chosen by leiXing.
     */
    Spanned text;


    /**
     * Either id may be missing from the Intent; getDataForNet sends only the non-empty ones.
     */
    String daiJinQuanId;
    String yongHuDaiJinQuanId;

    /**
     * When true, a claim posts no LingQuEvent, and backAction returns the position.
     */
    private boolean isFormYH;
    /**
     * Read from the Intent only when type is 2; otherwise it keeps its default of 0.
     */
    int position;
    /**
     * -1 when the extra is missing. Values 0 to 3 choose the back-bar label; other values leave
     * the layout's text.
     */
    int type;
    /**
     * Becomes true only after a successful claim; backAction sets a result only when it is true.
     */
    boolean lingQuBiaoZhi = false;
    /**
     * Created on the first QR tap and reused after that.
     */
    private Dialog mErweimaDialog;
    /**
     * Updated only from entries with a non-null code; this value is the QR content.
     */
    private String mDaiJinQuanBianMa;

    private AlertDialog.Builder mBuilderEr;
    private AlertDialog mAlertDialogEr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingxuan_daijinquan);
        // Must follow setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);

        daiJinQuanId = getIntent().getStringExtra("daiJinQuanId");
        yongHuDaiJinQuanId = getIntent().getStringExtra("yongHuDaiJinQuanId");
        isFormYH = getIntent().getBooleanExtra("isFormYH", false);
        type = getIntent().getIntExtra("type", -1);

        line_title.setVisibility(View.GONE);
        if (type == 1) {
            tvBackTitle.setText("机构");
        } else if (type == 0) {
            tvBackTitle.setText("");
        } else if (type == 2) {
            tvBackTitle.setText("优惠");
            position = getIntent().getIntExtra("position", -1);
        } else if (type == 3) {
            tvBackTitle.setText("优惠");
        }
        tvTitle.setText("代金劵");

        // Sizing runs before the request, so the card already has its final size when the data
        // fills it.
        initLayoutSize();
        getDataForNet();
    }

    /**
     * Fills the card from one entry and configures the claim button. It runs after each detail
     * response, including the reload after a claim, which moves the button from the claim state to
     * the claimed state.
     */
    private void setDaiJinQuanLayoutDetail(final KeTangDaiJinQuanXiangQingBean.ListEntity bean) {

        ImageLoader.getInstance().displayImage(bean.getXingXiangZhaoUrl(), ivDaijinquanTupian, ImageTools.getFadeOptionsDefault());

        tvShiyongKetang.setText(bean.getChangDiMing());
        tvDaijinquanLingquRenshu.setText("(" + String.valueOf(bean.getLingQuRenShu()) + "人已领)");

        // leiXing 0 puts the amount and the yuan sign in the orange part; other values move the
        // yuan sign into the grey suffix.
        if (bean.getLeiXing() == 0) {
            text = Html.fromHtml("<font color=#ffaf30>" + StringFormatUtil.moneyToStr(bean.getMianZhi()) + "元" + "</font>" + "<font color=#333333>" + "通用劵" + "</font>");
        } else {
            text = Html.fromHtml("</font><font color=#ffaf30>" + StringFormatUtil.moneyToStr(bean.getMianZhi()) + "</font><font color=#333333>" + "元抵用劵" + "</font>");
        }
        // Replaced only when present, so a null keeps the previous text and the previous QR value.
        if (bean.getDaiJinQuanBianMa() != null) {

            mTvDaijinquanDuihuanma.setText("兑换码:" + bean.getDaiJinQuanBianMa());
            mDaiJinQuanBianMa = bean.getDaiJinQuanBianMa();
        }
        tvDaijinquanJine.setText(text);
        // A month count takes priority over a date range, and the range needs both ends. With
        // neither, the line is hidden and is never shown again by this method.
        if (bean.getYouXiaoYueShu() > 0) {
            tvDaijinquanLingquYouxiaoqi.setText("有效期: 自领券日起" + bean.getYouXiaoYueShu() + "个月内有效");
        } else if (!TextUtils.isEmpty(bean.getQiShiShiJian()) && !TextUtils.isEmpty(bean.getJieZhiShiJian())) {

            tvDaijinquanLingquYouxiaoqi.setText("有效期：" + bean.getQiShiShiJian() + "至" + bean.getJieZhiShiJian());
        } else {
            tvDaijinquanLingquYouxiaoqi.setVisibility(View.GONE);
        }

        // Initial visibility from the usage status; the claimed branch below can override it.
        if (bean.getShiYongZhuangTai() == 0) {
            btnLingqu.setVisibility(View.VISIBLE);
        } else {
            btnLingqu.setVisibility(View.GONE);
        }
        // Flag 1 marks an entry the user has already claimed: the claim count is hidden and the QR
        // icon is shown.
        if (bean.getLingQuBiaoZhi() == 1) {
            btnLingqu.setText("立即使用");
            tvDaijinquanLingquRenshu.setVisibility(View.GONE);
            mIvErweima.setVisibility(View.VISIBLE);

            // For status 0 the button is hidden and its listener removed. Otherwise it stays
            // visible, greyed out and disabled.
            if (bean.getShiYongZhuangTai() == 0) {
                btnLingqu.setVisibility(View.GONE);
                btnLingqu.setOnClickListener(null);

            } else {
                btnLingqu.setBackground(mContext.getResources().getDrawable(R.drawable.sel_bg_gray_20dp));
                btnLingqu.setEnabled(false);


            }


        } else {
            // Unclaimed state: green background, and the QR icon hidden because there is no code
            // to show yet.
            btnLingqu.setBackgroundResource(R.drawable.sel_bg_green_20dp);
            btnLingqu.setText("免费领取");
            mIvErweima.setVisibility(View.GONE);
            btnLingqu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // A user who is not logged in gets the login dialog, and no request is made.
                    if (!application.isLan) {
                        DialogUtil.showLoginDialog((Activity) mContext);
                    } else {
                        copyDaiJinQuanListEntity = bean;
                        // shuLiangBiaoZhi 0 blocks the request and only shows a toast.
                        if (bean.getShuLiangBiaoZhi() == 0) {
                            showToast("已领完，请下次早点来");
                        } else {
                            lingQuQuan(copyDaiJinQuanListEntity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts a claim for the entry's voucher with lingQuFangShi fixed at 2. The progress dialog
     * opened here is closed in both the success and failure callbacks.
     */
    private void lingQuQuan(final KeTangDaiJinQuanXiangQingBean.ListEntity bean) {
        final RequestParams params = new RequestParams();
        params.put("keTangId", bean.getKeTangId());
        params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.put("daiJinQuanId", bean.getKeTangDaiJinQuanId());
        params.put("lingQuFangShi", 2);
        LogUtils.i("URL_JIAZHANGLINGQUKETANGDAIJINQUAN>>   " + CommLinUtils.URL_JIAZHANGLINGQUKETANGDAIJINQUAN + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGLINGQUKETANGDAIJINQUAN, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                // Code "1" means success. Listeners are notified unless isFormYH is set, the
                // detail is reloaded to show the claimed state, and lingQuBiaoZhi records the
                // claim for backAction.
                if ("1".equals(mCodeAndMsgBean.getCode())) {
                    if (!isFormYH) {
                        EventBus.getDefault().post(new LingQuEvent());
                    }
                    // The reload opens its own progress dialog before this callback dismisses one.
                    getDataForNet();
                    lingQuBiaoZhi = true;
                } else {
                    showToast(mCodeAndMsgBean.getMessage());
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                // Failure only closes the dialog; the claim flag stays unchanged.
                dismissProgressDialog();
            }


            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });


    }

    /**
     * Builds the detail request from the login state and whichever ids were passed. With no ids,
     * it carries only yongHuId, or nothing at all when logged out.
     */
    private void getDataForNet() {
        RequestParams rp = new RequestParams();
        if (application.isLan) {
            rp.put("yongHuId", application.landUser.getYongHuId());
        }
        if (!TextUtils.isEmpty(daiJinQuanId)) {
            rp.put("daiJinQuanId", daiJinQuanId);
        }
        if (!TextUtils.isEmpty(yongHuDaiJinQuanId)) {
            rp.put("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
        }

        LogUtil.i("URL_KETANGDAIJINQUANXIANGQING     " + CommLinUtils.URL_KETANGDAIJINQUANXIANGQING + "?" + rp.toString());
        showProgressDialog();
        NetUtils.doPost(mContext, CommLinUtils.URL_KETANGDAIJINQUANXIANGQING, rp, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mDataBean = GsonUtils.json2Bean(json, KeTangDaiJinQuanXiangQingBean.class);
                if ("1".equals(mDataBean.getCode())) {
                    // Only the first entry is displayed; an empty list leaves the views as they
                    // were.
                    if (mDataBean.getList().size() > 0) {
                        setDaiJinQuanLayoutDetail(mDataBean.getList().get(0));
                    }
                } else {
                    // Any code other than "1" shows the server message and leaves the views
                    // unchanged.
                    showToast(mDataBean.getMessage());
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    @Override
    protected void setStatusBar() {

        // Lets the transparent title bar apply the system window insets as padding, so its content
        // clears the status bar.
        View list = findViewById(R.id.ll_titlebar_transparent);
        list.setFitsSystemWindows(true);

    }

    /**
     * Sizes the card from the screen width: with a width of 1080, the card is 918 wide, the
     * content is 1296 tall, and the picture area is 459 tall.
     */
    private void initLayoutSize() {
        llDaijinquan.getLayoutParams().width = (int) (DemoApplication.width * 0.85);
        llDaijinquan.requestLayout();
        llDaijinquanNeirong.getLayoutParams().height = (int) (DemoApplication.width * 1.2);
        llDaijinquanNeirong.requestLayout();

        // Reads the card width assigned above, so it must stay after that assignment.
        rl_tupian_beijing.getLayoutParams().height = (int) (llDaijinquan.getLayoutParams().width * 0.5);
        rl_tupian_beijing.requestLayout();
    }


    @Override
    public void onBackPressed() {
        // Routed through backAction, so hardware back returns the same result as the back bar.
        backAction();
    }

    /**
     * Without a claim, no result is set. type 1 returns a plain RESULT_OK, and isFormYH adds the
     * position; when both apply, the second setResult wins.
     */
    private void backAction() {
        if (type == 1) {
            if (lingQuBiaoZhi) {
                setResult(RESULT_OK);
            }
        }
        if (isFormYH) {
            if (lingQuBiaoZhi) {
                setResult(RESULT_OK, new Intent().putExtra("position", position));
            }
        }
        finish();
    }

    /**
     * A single handler for the four views wired by the binder, dispatched on the view id.
     */
    @OnClick({R.id.ll_back, R.id.iv_erweima, R.id.ll_shiyong_guize, R.id.tv_shiyong_ketang})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_shiyong_ketang:  //使用课堂
                // Opens the classroom page with its id and image URL taken from the first entry.
                if (mDataBean != null && mDataBean.getList().size() > 0) {
                    startActivity(new Intent(mContext, JingXuanKeTangZhuYeActivity.class)
                            .putExtra("keTangId", mDataBean.getList().get(0).getKeTangId())
                            .putExtra("touXiangUrl", mDataBean.getList().get(0).getXingXiangZhaoUrl()));
                }
                break;
            case R.id.iv_erweima:

                // The dialog and its QR image are built only once; later taps just show it again,
                // so the QR keeps the code held at the first tap.
                if (mErweimaDialog == null) {
                    mErweimaDialog = DialogUtil.createWrapDialogMid(this, R.layout.layout_erweima);

                    mErweimaDialog.findViewById(R.id.iv_close_erweima).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mErweimaDialog.isShowing()) {
                                mErweimaDialog.dismiss();
                            }
                        }
                    });
                    ImageView ivShowErweima = (ImageView) mErweimaDialog.findViewById(R.id.iv_show_erweima);

                    // If no code has been received yet, string concatenation embeds the text null.
                    String url="YiJiaJiaodaiJinQuanBianMa="+mDaiJinQuanBianMa;
                    // Both sides are 250 dp converted to pixels. A null bitmap leaves the image
                    // view empty, but the dialog is still shown.
                    Bitmap qrImage = QRUtils.createQRImage(
                            url,
                            DisplayUtil.dip2px(mContext, 250), DisplayUtil.dip2px(mContext, 250));
                    if (qrImage != null) {
                        ivShowErweima.setImageBitmap(qrImage);
                    }
                    mErweimaDialog.show();

                } else {
                    if (!mErweimaDialog.isShowing()) {
                        mErweimaDialog.show();
                    }
                }
                break;

            // Opens the rules page only when the first entry has non-empty rules text.
            case R.id.ll_shiyong_guize:
                //显示优惠券使用规则
                if (mDataBean != null && mDataBean.getList().size() > 0
                        && !TextUtils.isEmpty(mDataBean.getList().get(0).getShiYongGuiZe())) {
                    startActivity(new Intent(mContext, ShiYongGuiZeActivity.class).putExtra("shiYongGuiZe", mDataBean.getList().get(0).getShiYongGuiZe()));
                }
                break;
            case R.id.ll_back://返回
                backAction();
                break;
        }
    }

    /**
     * 创建固定大小二维码的方法
     *
     * @param str 要转换的地址或字符串,
     */
    public static Bitmap createQRCode(String str, int widthAndHeight)
            throws WriterException {
        // Encodes str as UTF-8 into a QR matrix for the requested square size. The bitmap takes
        // the matrix's own width and height, which can differ from the request.
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels start at 0, which is fully transparent, and only set modules become opaque black,
        // so the background shows through.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 250, cell (3, 2) lands at 2 * 250 + 3 = 503.
                    pixels[y * width + x] = 0xff000000;
                }
            }

        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals the width, so each row of the array fills exactly one bitmap row.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
