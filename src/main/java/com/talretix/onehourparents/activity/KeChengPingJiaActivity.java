/*
 * Collects a course rating and either submits it or hands it on to another screen. The rating is
 * made of three star scores, a grade from three options, required text of up to 200 characters and
 * optional photos. A non-empty keTangId from the launching intent makes the button forward
 * everything to KeTangPingJiaActivity; otherwise the button posts to
 * CommLinUtils.URL_jiaZhangPingJiaKeCi. Chosen photo paths return through onActivityResult and are
 * shown as thumbnails. On submit the photos are compressed on a worker thread, which signals
 * mHandler so that getDataForNet runs on the main thread; success on either path closes the screen
 * with RESULT_OK.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.morephoto.PhotoWallActivity;
import com.talretix.onehourparents.morephoto.SDCardImageLoader;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageCompressUtils;
import com.talretix.onehourparents.utils.ImageUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程评价
 */

public class KeChengPingJiaActivity extends BaseActivity {
    @BindView(R.id.tv_kcpj)
    TextView tvKcpj;
    @BindView(R.id.rating_miaoshu)
    RatingBar rating_miaoshu;
    @BindView(R.id.tv_miaoshu_scores)
    TextView tv_miaoshu_scores;
    @BindView(R.id.tv_jxtd)
    TextView tvJxtd;
    @BindView(R.id.rating_taidu)
    RatingBar ratingTaidu;
    @BindView(R.id.tv_taidu_scores)
    TextView tvTaiduScores;
    @BindView(R.id.tv_xysd)
    TextView tvXysd;
    @BindView(R.id.rating_sudu)
    RatingBar ratingSudu;
    @BindView(R.id.tv_sudu_scores)
    TextView tvSuduScores;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    @BindView(R.id.et_neirong)
    EditText etNeirong;
    @BindView(R.id.btn_pingjia)
    Button btnPingjia;
    @BindView(R.id.ll_imageview_list)
    LinearLayout ll_imageview_list;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    /**
     * Taken from iv_camera and resized in onCreate, and then reused for every thumbnail, so all
     * photos match the camera tile in size and share one leftMargin.
     */
    LinearLayout.LayoutParams itemLayoutParams;
    @BindView(R.id.ll_haoping)
    LinearLayout ll_haoping;
    @BindView(R.id.ll_zhongping)
    LinearLayout ll_zhongping;
    @BindView(R.id.ll_chaping)
    LinearLayout ll_chaping;
    @BindView(R.id.iv_haoping)
    ImageView iv_haoping;
    @BindView(R.id.iv_zhongping)
    ImageView iv_zhongping;
    @BindView(R.id.iv_chaping)
    ImageView iv_chaping;
    @BindView(R.id.tv_haoping)
    TextView tv_haoping;
    @BindView(R.id.tv_zhongping)
    TextView tv_zhongping;
    @BindView(R.id.tv_chaping)
    TextView tv_chaping;
    /**
     * Copied from the three rating bars only when getDataForNet builds the request.
     */
    float miaoshuRating, taiduRating, suduRating;
    String dingDanId;
    String keCiId;
    String keTangId;
    Intent intent;
    /**
     * Local paths of the chosen photos in display order. Thumbnail positions index into this list,
     * and the whole list is passed to XiangCeActivity and KeTangPingJiaActivity.
     */
    ArrayList<String> keChengImgFilePathList = new ArrayList<String>();
    /**
     * Filled by the worker thread with compressed files and then read by getDataForNet.
     */
    List<File> keChengImgFileList = new ArrayList<File>();
    /**
     * Grade sent as pingJiaLeiXingLaoShi: "1", "2" or "3" for the first, second or third option.
     * It starts at "1" to match the selection made in onCreate.
     */
    private String pinji = "1";
    /**
     * Created while the activity is constructed, so handleMessage runs on the main thread. Message
     * 2 is the worker's signal that compression has finished; getDataForNet reads views, so it has
     * to run here.
     */
    private Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what) {

                case 2:

                    getDataForNet();

                    break;
            }
        }
    };
    private SDCardImageLoader loader = new SDCardImageLoader(DemoApplication.width, DemoApplication.height);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kechengpingjia);
        ButterKnife.bind(this);
        // Only keTangId changes behaviour; dingDanId and keCiId are passed unchanged into the
        // request or on to the next screen.
        dingDanId = getIntent().getStringExtra("dingDanId");
        keCiId = getIntent().getStringExtra("keCiId");
        keTangId = getIntent().getStringExtra("keTangId");

        showView("课程评价", View.VISIBLE, View.GONE, View.GONE);
        // The label follows the same keTangId test that onClick uses to choose between forwarding
        // and submitting.
        if (!TextUtils.isEmpty(keTangId)) {
            btnPingjia.setText("下一步");
        } else {
            btnPingjia.setText("提交评价");
        }
        // Input passes FilterUtil.FILTER_EMOJI and is capped at 200 characters.
        etNeirong.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200)});

        rating_miaoshu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Shows the raw float, so 3.5 reads "3.5分" and 4 reads "4.0分", even though the
                // request later sends only the whole-number part.
                tv_miaoshu_scores.setText(rating + "分");
            }
        });
        ratingTaidu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvTaiduScores.setText(rating + "分");
            }
        });
        ratingSudu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvSuduScores.setText(rating + "分");
            }
        });
        //设置图片布局
        itemLayoutParams = (LinearLayout.LayoutParams) iv_camera.getLayoutParams();

        // Fits five square tiles across the screen: the width minus 20dp and 40 px, divided by 5.
        // For example, a width of 1080 with dip2px giving 60 yields (1080 - 60 - 40) / 5 = 196 px
        // for each side.
        itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 20.0F) - 40) / 5;
        itemLayoutParams.height = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 20.0F) - 40) / 5;
        iv_camera.setLayoutParams(itemLayoutParams);
        setClickView(0);
    }

    @Override
    protected void setStatusBar() {
        // line_title comes from BaseActivity; fitting system windows pads it clear of the status
        // bar.
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空所有的消息:
        if (mHandler != null) {
            // Removes a pending message 2 so that getDataForNet never runs on a destroyed
            // activity. Setting mHandler to null also tells a worker thread that is still running
            // not to post one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新课程图片
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 is KeTangPingJiaActivity. Its success means the rating was completed
            // there, so this screen closes and passes RESULT_OK on to its caller.
            if (requestCode == 1) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 66) {
                // Request 66 is used by both the photo picker and XiangCeActivity; both return
                // their paths in the "paths" extra.
                ArrayList<String> cacheFilePathList = data.getStringArrayListExtra("paths");

                String LookPic = data.getStringExtra("LookPic");//用于区分是否是查看大图
                // A non-empty LookPic means the returned list replaces the current one. Otherwise
                // the returned paths are appended to the photos already chosen.
                if (!TextUtils.isEmpty(LookPic)) {
                    keChengImgFilePathList = cacheFilePathList;

                } else {
                    if (keChengImgFilePathList == null) {
                        keChengImgFilePathList = new ArrayList<String>();
                    }

                    if (cacheFilePathList != null && cacheFilePathList.size() > 0) {
                        keChengImgFilePathList.addAll(cacheFilePathList);
                    }

                }

                // Thumbnails are rebuilt from scratch so that each one's position matches its
                // index in the list again.
                if (keChengImgFilePathList != null && keChengImgFilePathList.size() > 0) {
                    ll_imageview_list.removeAllViews();
                    itemLayoutParams.leftMargin = 10;
                    for (int i = 0; i < keChengImgFilePathList.size(); i++) {
                        ll_imageview_list.addView(addImageView(keChengImgFilePathList.get(i), i), itemLayoutParams);
                    }
                } else {
                    ll_imageview_list.removeAllViews();
                    keChengImgFilePathList.clear();
                }
            }
        }
    }

    /**
     * Builds one thumbnail sized from itemLayoutParams and tagged with its path before loading.
     * pos is captured so that a tap opens XiangCeActivity at that photo, and the result from that
     * screen returns under request 66.
     */
    private View addImageView(String imgPath, final int pos) {
        View view = View.inflate(mContext, R.layout.view_imageview, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_img.getLayoutParams().height = itemLayoutParams.height;
        iv_img.getLayoutParams().width = itemLayoutParams.width;
        iv_img.setTag(imgPath);
        loader.loadImage(3, imgPath, iv_img);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                intent = new Intent(mContext, XiangCeActivity.class);
                intent.putStringArrayListExtra("yueKeTuPianList", keChengImgFilePathList);
                intent.putExtra("photoNum", pos+"");
                startActivityForResult(intent, 66);
            }
        });
        return view;
    }

    /**
     * Resets all three grade options to their unselected look, then highlights the option at
     * position and sets pinji. A position other than 0, 1 or 2 leaves every option unselected and
     * pinji unchanged.
     */
    private void setClickView(int position) {
        iv_haoping.setBackgroundResource(R.drawable.haoping);
        iv_zhongping.setBackgroundResource(R.drawable.zhongping);
        iv_chaping.setBackgroundResource(R.drawable.chaping);
        tv_haoping.setTextColor(getResources().getColor(R.color.center_gray));
        tv_zhongping.setTextColor(getResources().getColor(R.color.center_gray));
        tv_chaping.setTextColor(getResources().getColor(R.color.center_gray));
        ll_haoping.setBackgroundResource(R.drawable.cornor_gray_stroke);
        ll_zhongping.setBackgroundResource(R.drawable.cornor_gray_stroke);
        ll_chaping.setBackgroundResource(R.drawable.cornor_gray_stroke);

        if (position == 0) {//好评
            ll_haoping.setBackgroundResource(R.drawable.cornor_orange_stroke);
            iv_haoping.setBackgroundResource(R.drawable.haoping_un);
            tv_haoping.setTextColor(getResources().getColor(R.color.wirte));
            pinji = "1";
        } else if (position == 1) {//中评
            ll_zhongping.setBackgroundResource(R.drawable.cornor_orange_stroke);
            iv_zhongping.setBackgroundResource(R.drawable.zhongping_un);
            tv_zhongping.setTextColor(getResources().getColor(R.color.wirte));
            pinji = "2";
        } else if (position == 2) {//差评
            ll_chaping.setBackgroundResource(R.drawable.cornor_orange_stroke);
            iv_chaping.setBackgroundResource(R.drawable.chaping_un);
            tv_chaping.setTextColor(getResources().getColor(R.color.wirte));
            pinji = "3";
        }
    }

    @OnClick({R.id.btn_pingjia, R.id.iv_camera, R.id.ll_haoping, R.id.ll_zhongping, R.id.ll_chaping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_haoping:
                setClickView(0);
                break;
            case R.id.ll_zhongping:
                setClickView(1);
                break;
            case R.id.ll_chaping:
                setClickView(2);
                break;
            case R.id.iv_camera:
                // The count of photos already chosen is sent as a string, and only when there are
                // some; the picker's result is appended in onActivityResult.
                intent = new Intent(mContext,PhotoWallActivity.class);
                if (keChengImgFilePathList != null && keChengImgFilePathList.size() > 0) {
                    intent.putExtra("imgFilePathListSize", keChengImgFilePathList.size() + "");
                }
                startActivityForResult(intent, 66);
                break;
            case R.id.btn_pingjia:
                // Text is trimmed first, so content made only of whitespace is rejected the same
                // way as empty content.
                if (TextUtils.isEmpty(etNeirong.getText().toString().trim())) {
                    showToast("评价内容不能为空");
                    return;
                }
                // Nothing is sent to the server here. The same fields go to KeTangPingJiaActivity,
                // with ratings cut to whole numbers, and its result comes back as request 1.
                if (!TextUtils.isEmpty(keTangId)) {
                    startActivityForResult(new Intent(mContext, KeTangPingJiaActivity.class)
                            .putExtra("dingDanId", dingDanId)
                            .putExtra("keCiId", keCiId)
                            .putExtra("pingJiaLeiXingLaoShi", pinji)
                            .putExtra("miaoShuXiangFuLaoShi", String.valueOf((int) rating_miaoshu.getRating()))
                            .putExtra("jiaoXueTaiDuLaoShi", String.valueOf((int) ratingTaidu.getRating()))
                            .putExtra("xiangYingSuDuLaoShi", String.valueOf((int) ratingSudu.getRating()))
                            .putExtra("pingJiaNeiRongLaoShi", etNeirong.getText().toString().trim())
                            .putStringArrayListExtra("keChengImgFilePathList", keChengImgFilePathList)
                        , 1);

                } else {
                    // Cleared before compression so that files from an earlier attempt are not
                    // uploaded again.
                    keChengImgFileList.clear();
                    if (keChengImgFilePathList != null && keChengImgFilePathList.size() > 0) {
                        showProgressDialog();
                        // The worker only fills keChengImgFileList and then posts message 2; the
                        // network call and all view access stay on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A path whose file is missing is skipped; the other files are
                                // still uploaded.
                                int len = keChengImgFilePathList.size();
                                for (int i = 0; i < len; i++) {
                                    if (!ImageUtil.checkLocalFile(keChengImgFilePathList.get(i))) {//判断文件是否存在
                                        LogUtils.i("imagePaht>>>  " + keChengImgFilePathList.get(i));
                                        continue;
                                    } else {
                                        //压缩图片
                                        File file = ImageCompressUtils.compressImage(keChengImgFilePathList.get(i));
                                        keChengImgFileList.add(file);
                                    }
                                }
                                //传递消息
                                Message message = new Message();
                                message.what = 2;
                                // mHandler is read once into a local because onDestroy may set it
                                // to null. If the activity is already gone, no message is sent and
                                // nothing is submitted.
                                Handler handler = mHandler;
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            }
                        }).start();

                    } else {
                        // With no photos there is nothing to compress, so the request goes out at
                        // once.
                        getDataForNet();
                    }

                }
                break;
        }
    }

    /**
     * Sends the rating as one POST. Ratings are cast to int, so 3.5 stars becomes "3". Each
     * compressed file goes under images[i] in list order, and a file that can't be opened is
     * logged and left out.
     */
    private void getDataForNet() {
        miaoshuRating = rating_miaoshu.getRating();
        taiduRating = ratingTaidu.getRating();
        suduRating = ratingSudu.getRating();

        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("dingDanId", dingDanId);
        params.put("keCiId", keCiId);
        params.put("pingJiaLeiXingLaoShi", pinji);
        params.put("miaoShuXiangFuLaoShi", String.valueOf((int) miaoshuRating));
        params.put("jiaoXueTaiDuLaoShi", String.valueOf((int) taiduRating));
        params.put("xiangYingSuDuLaoShi", String.valueOf((int) suduRating));
        params.put("pingJiaNeiRongLaoShi", etNeirong.getText().toString().trim());
        if (keChengImgFileList != null && keChengImgFileList.size() > 0) {
            for (int i = 0; i < keChengImgFileList.size(); i++) {
                try {
                    params.put("images["+i+"]", keChengImgFileList.get(i));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        showProgressDialog();
        LogUtils.i("URL_jiaZhangPingJiaKeCi>>> " + CommLinUtils.URL_jiaZhangPingJiaKeCi + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_jiaZhangPingJiaKeCi, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                JSONObject object;
                try {
                    object = new JSONObject(json);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // Only code "1" closes the screen; the server's message is shown in both
                    // cases, and on any other code the form stays open for another try.
                    if ("1".equals(code)) {
                        showToast(message);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog closes on success, on a server error
                // and on a response that isn't valid JSON.
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onFail(String json, Throwable e) {
                // A failed request only closes the dialog; the form keeps its contents for another
                // try.
                dismissProgressDialog();
            }
        });
    }
}
