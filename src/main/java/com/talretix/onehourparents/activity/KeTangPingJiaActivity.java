/*
 * Lets a parent submit a rating of one class session: a good, middle or poor grade, three star
 * ratings, a required text of up to 200 characters and optional photos. onCreate reads the order,
 * session and teacher-review values from the launching Intent, sets up the inputs and preselects
 * the good grade. Photos are picked through a photo-wall screen and reviewed in XiangCeActivity,
 * both returning to onActivityResult with request code 66, which rebuilds the thumbnail row. On
 * submit, images are checked and compressed on a worker thread, a message on mHandler brings
 * control back to the UI thread, and getDataForNet posts every field; success closes the screen
 * with RESULT_OK.
 */
package com.talretix.onehourparents.activity;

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

public class KeTangPingJiaActivity extends BaseActivity {

    @BindView(R.id.iv_camera)
    ImageView iv_camera; //上传图片

    @BindView(R.id.rating_miaoshu)
    RatingBar rating_miaoshu;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    @BindView(R.id.tv_kcpj)
    TextView tvKcpj;
    @BindView(R.id.tv_miaoshu_scores)
    TextView tv_miaoshu_scores; //描述分数
    @BindView(R.id.tv_jxtd)
    TextView tvJxtd;
    @BindView(R.id.rating_taidu)
    RatingBar ratingTaidu;
    @BindView(R.id.tv_taidu_scores)
    TextView tvTaiduScores; //态度分数
    @BindView(R.id.tv_xysd)
    TextView tvXysd;
    @BindView(R.id.rating_sudu)
    RatingBar ratingSudu;
    @BindView(R.id.tv_sudu_scores)
    TextView tvSuduScores; //速度分数
    @BindView(R.id.et_neirong)
    EditText etNeirong;
    @BindView(R.id.btn_pingjia)
    Button btnPingjia;

    @BindView(R.id.ll_imageview_list)
    LinearLayout ll_imageview_list;//图片列表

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
    @BindView(R.id.ll_haoping)
    LinearLayout ll_haoping;
    @BindView(R.id.ll_zhongping)
    LinearLayout ll_zhongping;
    @BindView(R.id.ll_chaping)
    LinearLayout ll_chaping;

    /**
     * Values taken as-is from the launching Intent in onCreate and sent back unchanged in
     * getDataForNet; any missing extra stays null.
     */
    String dingDanId;
    String keCiId;
    String keTangId;
    String pingJiaLeiXingLaoShi;
    String miaoShuXiangFuLaoShi;
    String jiaoXueTaiDuLaoShi;
    String xiangYingSuDuLaoShi;
    String pingJiaNeiRongLaoShi;
    /**
     * Paths passed in through the Intent; onCreate replaces this list with the extra, so it is
     * null when the caller sent none, which is why each use checks for null. This screen shows no
     * thumbnails for them.
     */
    ArrayList<String> keChengImgFilePathList = new ArrayList<>();
    /**
     * Compressed files built from the path lists on the worker thread; both lists are cleared
     * before each rebuild so a repeated submit does not upload files twice.
     */
    List<File> keChengImgFileList = new ArrayList<>();
    ArrayList<String> keTangImgFilePathList = new ArrayList<>();//列表展示的图片
    List<File> keTangImgFileList = new ArrayList<>();//上传的图片集合

    /**
     * The camera icon's own layout params object, resized in onCreate and then reused for every
     * thumbnail so they all match the icon's size.
     */
    LinearLayout.LayoutParams itemLayoutParams;
    Intent intent;

    /**
     * Grade code sent as pingJiaLeiXingKeTang: "1", "2" or "3", set by setClickView; the default
     * "1" matches the setClickView(0) call in onCreate.
     */
    private String pinji = "1";
    /**
     * Created with the activity on the UI thread, so getDataForNet, which touches views, runs
     * there when the worker thread posts message 2 after compressing images.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    getDataForNet();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kechengpingjia);
        ButterKnife.bind(this);
        dingDanId = getIntent().getStringExtra("dingDanId");
        keCiId = getIntent().getStringExtra("keCiId");
        keTangId = getIntent().getStringExtra("keTangId");
        pingJiaLeiXingLaoShi = getIntent().getStringExtra("pingJiaLeiXingLaoShi");
        miaoShuXiangFuLaoShi = getIntent().getStringExtra("miaoShuXiangFuLaoShi");
        jiaoXueTaiDuLaoShi = getIntent().getStringExtra("jiaoXueTaiDuLaoShi");
        xiangYingSuDuLaoShi = getIntent().getStringExtra("xiangYingSuDuLaoShi");
        pingJiaNeiRongLaoShi = getIntent().getStringExtra("pingJiaNeiRongLaoShi");
        // getStringArrayListExtra returns null when the caller omitted the extra, replacing the
        // empty list created at the field.
        keChengImgFilePathList = getIntent().getStringArrayListExtra("keChengImgFilePathList");

        showView("课堂评价", View.VISIBLE, View.GONE, View.GONE);
        btnPingjia.setText("提交评价");
        // Filters out emoji and cuts input at 200 characters; submit trims the text and rejects it
        // if blank.
        etNeirong.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200)});
        // Each listener echoes its bar's value with the 分 suffix, for example a rating of 3.5
        // shows as 3.5分, while the upload later sends only the whole part.
        rating_miaoshu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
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

        //图片选择项的宽高
        itemLayoutParams = (LinearLayout.LayoutParams) iv_camera.getLayoutParams();
        //x轴每行显示5个
        itemLayoutParams.width = (DemoApplication.width
                - ToolLinlUtils.dip2px(mContext, 20) - 40)
                / 5;
        //y轴高度设置
        itemLayoutParams.height = (DemoApplication.width
                - ToolLinlUtils.dip2px(mContext, 20) - 40) / 5;
        //设置宽高
        iv_camera.setLayoutParams(itemLayoutParams);

        // Preselects the good grade, so a grade is sent even if the user never taps one.
        setClickView(0);
    }

    @Override
    protected void setStatusBar() {
        // line_title belongs to the base activity; letting it fit system windows keeps the title
        // bar clear of the status bar.
        line_title.setFitsSystemWindows(true);
    }

    /**
     * Repaints the three grade boxes: all are first reset to gray, then only the chosen one is
     * highlighted and pinji is set. Position 0, 1 or 2 gives "1", "2" or "3"; any other value
     * leaves all three gray and pinji unchanged.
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
        if (position == 0) {
            ll_haoping.setBackgroundResource(R.drawable.cornor_orange_stroke);
            iv_haoping.setBackgroundResource(R.drawable.haoping_un);
            tv_haoping.setTextColor(getResources().getColor(R.color.wirte));
            pinji = "1";
        } else if (position == 1) {
            ll_zhongping.setBackgroundResource(R.drawable.cornor_orange_stroke);
            iv_zhongping.setBackgroundResource(R.drawable.zhongping_un);
            tv_zhongping.setTextColor(getResources().getColor(R.color.wirte));
            pinji = "2";
        } else if (position == 2) {
            ll_chaping.setBackgroundResource(R.drawable.cornor_orange_stroke);
            iv_chaping.setBackgroundResource(R.drawable.chaping_un);
            tv_chaping.setTextColor(getResources().getColor(R.color.wirte));
            pinji = "3";
        }
    }

    /**
     * Request code 66 is shared by the photo wall opened from the camera icon and the preview
     * opened from a thumbnail; a non-empty LookPic extra marks a return from the preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> cacheFilePathList = data.getStringArrayListExtra("paths");
                String LookPic = data.getStringExtra("LookPic");
                // A preview return replaces the whole list, since photos may have been removed
                // there; a photo-wall return appends to the current list, creating it first if it
                // is null.
                if (!TextUtils.isEmpty(LookPic)) {
                    //在列表查看图片后，张数有变动，所以要重置所有选择的图片
                    keTangImgFilePathList = cacheFilePathList;
                } else {
                    if (keTangImgFilePathList == null) {
                        keTangImgFilePathList = new ArrayList<>();
                    }
                    if (cacheFilePathList != null && cacheFilePathList.size() > 0) {
                        keTangImgFilePathList.addAll(cacheFilePathList);
                    }
                }
                // The row is always rebuilt from scratch, so thumbnail positions match list
                // indexes, which addImageView bakes into each click handler.
                if (keTangImgFilePathList != null && keTangImgFilePathList.size() > 0) {
                    //每次添加图片时都要重新加载列表
                    ll_imageview_list.removeAllViews();
                    // The same params object used for the camera icon gains a 10-pixel left margin
                    // that spaces out the thumbnails.
                    itemLayoutParams.leftMargin = 10;
                    for (int i = 0; i < keTangImgFilePathList.size(); i++) {
                        ll_imageview_list.addView(addImageView(keTangImgFilePathList.get(i), i), itemLayoutParams);
                    }
                } else {
                    ll_imageview_list.removeAllViews();
                    keTangImgFilePathList.clear();
                }

            }
        }
    }

    //图片列表添加图片
    private View addImageView(String imgPath, final int pos) {
        // Builds one thumbnail sized like the camera icon and tags it with its path before the
        // loader fills it.
        View view = View.inflate(mContext, R.layout.view_imageview, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);

        iv_img.getLayoutParams().height = itemLayoutParams.height;
        iv_img.getLayoutParams().width = itemLayoutParams.width;

        iv_img.setTag(imgPath);

        loader.loadImage(
                3, imgPath, iv_img
        );
        // Opens the preview on the full list at this index, passed as a string; the same request
        // code 66 brings any edited list back through onActivityResult.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, XiangCeActivity.class);
                intent.putStringArrayListExtra("yueKeTuPianList", keTangImgFilePathList);
                intent.putExtra("photoNum", pos + "");
                startActivityForResult(intent, 66);
            }
        });
        return view;
    }

    @OnClick({R.id.btn_pingjia, R.id.iv_camera, R.id.ll_haoping, R.id.ll_zhongping, R.id.ll_chaping})
    public void onClick(View view) {
        // Wired through the @OnClick bindings; the three grade boxes only change the selection,
        // while the camera and submit buttons start the photo and upload flows.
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
                //跳转到相册界面
                intent = new Intent(mContext,
                        PhotoWallActivity.class);
                //把已选的size传递个选择图片的类
                if (keTangImgFilePathList != null && keTangImgFilePathList.size() > 0) {
                    // The photo wall is told how many photos are already chosen, as a string, and
                    // only when at least one is.
                    intent.putExtra("imgFilePathListSize", keTangImgFilePathList.size() + "");
                }
                startActivityForResult(intent, 66);
                break;
            case R.id.btn_pingjia:
                if (TextUtils.isEmpty(etNeirong.getText().toString().trim())) {//评价内容不能为空
                    showToast("评价内容不能为空");
                    return;
                }
                // With any photos, compression runs off the UI thread and getDataForNet is reached
                // through mHandler; without photos it is called directly.
                if ((null != keChengImgFilePathList && keChengImgFilePathList.size() > 0)
                        || (null != keTangImgFilePathList && keTangImgFilePathList.size() > 0)) {
                    showProgressDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //重新提交时不重复添加上次压缩的图片
                            keChengImgFileList.clear();
                            keTangImgFileList.clear();
                            if (keChengImgFilePathList != null && keChengImgFilePathList.size() > 0) {
                                for (int i = 0, size = keChengImgFilePathList.size(); i < size; i++) {
                                    //如果图片损毁或者不存在则跳过该图片
                                    if (!ImageUtil.checkLocalFile(keChengImgFilePathList.get(i))) {
                                        LogUtils.i("imagePaht>>>  " + keChengImgFilePathList.get(i));
                                        continue;
                                    }

                                    keChengImgFileList.add(ImageCompressUtils.compressImage(keChengImgFilePathList.get(i)));
                                }
                            }

                            if (keTangImgFilePathList != null && keTangImgFilePathList.size() > 0) {
                                for (int i = 0, size = keTangImgFilePathList.size(); i < size; i++) {
                                    if (!ImageUtil.checkLocalFile(keTangImgFilePathList.get(i))) {
                                        LogUtils.i("imagePaht>>>  " + keTangImgFilePathList.get(i));
                                        continue;
                                    }
                                    keTangImgFileList.add(ImageCompressUtils.compressImage(keTangImgFilePathList.get(i)));
                                }
                            }
                            // what = 2 is the only code mHandler handles; it brings the upload
                            // back to the UI thread once both file lists are built.
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    }).start();

                } else {
                    getDataForNet();
                }
                break;
        }
    }

    /**
     * Collects the whole form into one multipart request. Star ratings are cut to whole numbers,
     * so 3.5 goes as "3". Images go as images[i] for the Intent's photos and keTangImages[i] for
     * those picked here, with i counting the compressed files, not the chosen paths.
     */
    private void getDataForNet() {
        float feng_miaoshu = rating_miaoshu.getRating();
        float feng_taidu = ratingTaidu.getRating();
        float feng_sudu = ratingSudu.getRating();
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.getYongHuId());
        params.put("dingDanId", dingDanId);
        params.put("keCiId", keCiId);
        params.put("pingJiaLeiXingLaoShi", pingJiaLeiXingLaoShi);
        params.put("miaoShuXiangFuLaoShi", miaoShuXiangFuLaoShi);
        params.put("jiaoXueTaiDuLaoShi", jiaoXueTaiDuLaoShi);
        params.put("xiangYingSuDuLaoShi", xiangYingSuDuLaoShi);
        params.put("pingJiaNeiRongLaoShi", pingJiaNeiRongLaoShi);
        if (keChengImgFileList != null && keChengImgFileList.size() > 0) {
            for (int i = 0; i < keChengImgFileList.size(); i++) {
                try {
                    // A file that cannot be opened is only logged and left out of the request; the
                    // upload still goes ahead.
                    params.put("images[" + i + "]", keChengImgFileList.get(i));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("pingJiaLeiXingKeTang", pinji);
        params.put("miaoShuXiangFuKeTang", (int) feng_miaoshu + "");
        params.put("fuWuTaiDuKeTang", (int) feng_taidu + "");
        params.put("xiangYingSuDuKeTang", (int) feng_sudu + "");
        params.put("pingJiaNeiRongKeTang", etNeirong.getText().toString().trim());
        if (keTangImgFileList != null && keTangImgFileList.size() > 0) {
            for (int i = 0; i < keTangImgFileList.size(); i++) {
                try {
                    params.put("keTangImages[" + i + "]", keTangImgFileList.get(i));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        showProgressDialog();
        LogUtils.i("URL_jiaZhangPingJiaKeCi>>> " + CommLinUtils.URL_jiaZhangPingJiaKeCi + "?" + params.toString());
        // A reply with code "1" shows the server's message, returns RESULT_OK to the caller and
        // closes the screen; any other code shows the message and keeps the form for another try.
        // Unparsable JSON is only logged, and the progress dialog is dismissed in every onOk case.
        NetUtils.doPost(mContext, CommLinUtils.URL_jiaZhangPingJiaKeCi, params, new HttpCallBack() {
            @Override
            public void onOk(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    if ("1".equals(code)) {
                        showToast(message);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onFail(String result, Throwable ex) {
                // A failed request only hides the progress dialog; the form stays as filled in, so
                // the user can submit again.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Made when the activity is constructed, sized to the screen, and used by addImageView to fill
     * each thumbnail from its file path.
     */
    private SDCardImageLoader loader = new SDCardImageLoader(DemoApplication.width,DemoApplication.height);

}
