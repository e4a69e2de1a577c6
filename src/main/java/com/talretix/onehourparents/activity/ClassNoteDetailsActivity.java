/*
 * Shows one class note that the server returns for the keTangBiJiId passed in the Intent, and lets
 * the user play its voice clip, open its images and related notes, and toggle the zan state.
 * onCreate binds the views and reads the extras, then calls getDataForNet. A successful response
 * is stored in classNoteDetailsBean, and setData fills the screen from it, handing images, related
 * notes and zan avatars to setPic, setXiangguan and setZanImg. The click listeners, dianZan and
 * cancelZan all read and update that one bean, so the toggle follows the server's latest answer. A
 * single MediaPlayer is created lazily by InitYinPin, shared by every voice button, and released
 * in onPause and onDestroy.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ClassNoteDetailsBean;
import com.talretix.onehourparents.bean.ClassNoteDetailsBean.DianZanListEntity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen opened with the String extras keTangBiJiId and titleName; a tap on a related note starts
 * a new instance of this same class with that note's values.
 */
public class ClassNoteDetailsActivity extends BaseActivity {

    private ScrollView classnotedetails_scrollview;
    private TextView classnotedetails_name;
    private TextView classnotedetails_title;
    private TextView classnotedetails_context;
    private ImageView classnotedetails_voice;
    /**
     * Created lazily by InitYinPin and reused across clips; onPause and onDestroy release it and
     * set it back to null, so the next voice tap builds a new player.
     */
    private MediaPlayer mediaPlayer;
    private RelativeLayout rl_all;
    private TextView classnotedetails_xueduan;
    private TextView classnotedetails_xueke;
    private TextView classnotedetails_knowledge;
    private TextView classnotedetails_huanjie;
    private TextView classnotedetails_time;
    /**
     * Null until the first successful response in getDataForNet and set to null again in
     * onDestroy; the zan toggle and the zan list link both read it when clicked.
     */
    public ClassNoteDetailsBean classNoteDetailsBean;
    private ImageView iv_classnotequan_zan;
    private LinearLayout ll_classnotequan_zan;
    private LinearLayout ll_classnotequan_zan_imgs;
    private TextView tv_classnotequan_zan_text;
    private RelativeLayout rl_item_classnotequan_voice;
    private LinearLayout ll_classnotequan_zanurl_click;
    LinearLayout classnotedetails_img_layout;
    LinearLayout classnotedetails_xiangguan_layout;
    String keTangBiJiId;
    /**
     * Rebuilt by setPic whenever the note has images and handed whole to XiangCeActivity, so the
     * viewer can page through every image starting from the tapped one.
     */
    ArrayList<String> imgFilePathList = null;
    private LinearLayout ll_xiangguanbiji;
    String titleName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classnotedetails);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        // The whole content stays hidden until a response with code "1" has been applied, so empty
        // views are never shown while loading or after an error.
        rl_all.setVisibility(View.GONE);
        ll_xiangguanbiji= (LinearLayout) findViewById(R.id.ll_xiangguanbiji);
        classnotedetails_scrollview = (ScrollView) findViewById(R.id.classnotedetails_scrollview);
        classnotedetails_name = (TextView) findViewById(R.id.classnotedetails_name);
        classnotedetails_title = (TextView) findViewById(R.id.classnotedetails_title);
        classnotedetails_context = (TextView) findViewById(R.id.classnotedetails_context);
        classnotedetails_voice = (ImageView) findViewById(R.id.classnotedetails_voice);
        rl_item_classnotequan_voice = (RelativeLayout) findViewById(R.id.rl_item_classnotequan_voice);
        classnotedetails_img_layout = (LinearLayout) findViewById(R.id.classnotedetails_img_layout);
        classnotedetails_xiangguan_layout = (LinearLayout) findViewById(R.id.classnotedetails_xiangguan_layout);
        classnotedetails_xueduan = (TextView) findViewById(R.id.classnotedetails_xueduan);
        classnotedetails_xueke = (TextView) findViewById(R.id.classnotedetails_xueke);
        classnotedetails_knowledge = (TextView) findViewById(R.id.classnotedetails_knowledge);
        classnotedetails_huanjie = (TextView) findViewById(R.id.classnotedetails_huanjie);
        classnotedetails_time = (TextView) findViewById(R.id.classnotedetails_time);
        ll_classnotequan_zan = (LinearLayout) findViewById(R.id.ll_classnotequan_zan);
        iv_classnotequan_zan = (ImageView) findViewById(R.id.iv_classnotequan_zan);
        tv_classnotequan_zan_text = (TextView) findViewById(R.id.tv_classnotequan_zan_text);
        ll_classnotequan_zan_imgs = (LinearLayout) findViewById(R.id.ll_classnotequan_zan_imgs);
        ll_classnotequan_zanurl_click = (LinearLayout) findViewById(R.id.ll_classnotequan_zanurl_click);

        ll_classnotequan_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean's flag picks the request: 1 sends the cancel request and any other
                // value sends dianZan. Both handlers write the new flag back into the same bean,
                // so the next tap sends the opposite request.
                if (classNoteDetailsBean.getZanBiaoZhi() == 1) {
                    cancelZan(ll_classnotequan_zanurl_click, ll_classnotequan_zan_imgs, iv_classnotequan_zan, tv_classnotequan_zan_text, classNoteDetailsBean);
                } else {
                    dianZan(ll_classnotequan_zanurl_click, ll_classnotequan_zan_imgs, iv_classnotequan_zan, tv_classnotequan_zan_text, classNoteDetailsBean);
                }
            }
        });


        findViewById(R.id.ll_classnotequan_zanurl_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen gets only the note id and loads its own data.
                startActivity(new Intent(mContext, DianZanPersonActivity.class)
                        .putExtra("keTangBiJiId", classNoteDetailsBean.getKeTangBiJiId())
                );
            }
        });

        // keTangBiJiId is what getDataForNet sends, and titleName only goes into the title bar,
        // joined to the ketang_biji string resource.
        Intent intent = getIntent();
        keTangBiJiId = intent.getStringExtra("keTangBiJiId");
        titleName = intent.getStringExtra("titleName");

        showView(titleName + getResources().getString(R.string.ketang_biji), View.VISIBLE, View.GONE, View.GONE);
        getDataForNet();
    }

    @Override
    protected void onBackPressOnBase() {
        // The base class's back hook and the system back button both route to onBackAction, which
        // only finishes this screen.
        onBackAction();
    }

    @Override
    protected void setStatusBar() {
        // Marks the title bar to fit system windows, so the system applies padding that keeps it
        // clear of the status bar.
        line_title.setFitsSystemWindows(true);
    }

    /**
     * Posts the logged-in user's id from application.landUser together with the note id. The
     * progress dialog opened here is closed in both the success path and the failure path. The
     * logged URL with a query string is only written to the log; the request itself sends the
     * values as body parameters.
     */
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("keTangBiJiId", keTangBiJiId);
        showProgressDialog();
        LogUtils.i("URL_HUOQUKETANGBIJIXIANGQING>>>   " + CommLinUtils.URL_HUOQUKETANGBIJIXIANGQING + "?yongHuId=" + application.landUser.yongHuId + "&keTangBiJiId=" + keTangBiJiId);
        application.doPost(
                CommLinUtils.URL_HUOQUKETANGBIJIXIANGQING,
                params,
                new DemoApplication.httpCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject object = new JSONObject(arg0.result);
                            String code = object.optString("code");
                            String message = object.optString("message");
                            // Only code "1" counts as success. The "list" field holds a JSON array
                            // encoded as a string, and only its first element is turned into the
                            // bean.
                            if ("1".equals(code)) {
                                JSONArray arr = new JSONArray(object.optString("list"));
                                classNoteDetailsBean = GsonUtils.json2Bean(arr.optJSONObject(0).toString(), ClassNoteDetailsBean.class);
                                setData();
                                // Made visible only after setData has filled every view from the
                                // new bean.
                                rl_all.setVisibility(View.VISIBLE);
                            } else {
                                rl_all.setVisibility(View.GONE);
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure only closes the dialog; there is no toast, and the
                        // content stays hidden.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Fills the screen from classNoteDetailsBean, which must already be set, and expects
     * getBiJiDingDanList() to hold at least one entry, since get(0) is read with no size check.
     */
    private void setData() {
        // -1 means no max width: the title keeps wrap_content layout params
        int width;
        String haiZiXingMing = classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing();
        // The child's name is placed before the title only when the note's jiaZhangId equals the
        // logged-in user's id, so only that case leaves room for the name. Names of up to four
        // characters reserve 24 dp plus 15 dp per character, or 55 dp plus 15 dp per character
        // when a voice clip exists. For example, a two-character name with a clip reserves 55 +
        // 2*15 = 85 dp, and the max width is DemoApplication.width minus dip2px of 85. Longer
        // names use the fixed 107 or 138 dp, so in both named cases the voice icon adds 31 dp.
        if (classNoteDetailsBean.getBiJiDingDanList().get(0).getJiaZhangId().equals(DemoApplication.getInstance().landUser.getYongHuId())) {
            if(TextUtils.isEmpty(classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing())){
                if (classNoteDetailsBean.getVoiceList().size() == 0) {
                    width = -1;
                } else {
                    width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 55);
                }
            }else {
                if (classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing().length() > 4) {
                    if (classNoteDetailsBean.getVoiceList().size() == 0) {
                        width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 107);
                    } else {
                        width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 138);
                    }
                } else {
                    if (classNoteDetailsBean.getVoiceList().size() == 0) {
                        width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 24 + classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing().length() * 15);
                    } else {
                        width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 55 + classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing().length() * 15);
                    }
                }
            }

        } else {
            // When the viewer is someone else, the name is blank, so only the voice icon needs
            // room: 55 dp when there is a clip, otherwise no limit (-1).
            if (classNoteDetailsBean.getVoiceList().size() == 0) {
                width = -1;
            } else {
                width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 55);
            }
        }
        LinearLayout.LayoutParams lpTiele = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // In the -1 case the title gets fresh wrap_content params instead of a max width; any
        // other value only caps the width through setMaxWidth.
        if (width == -1) {
            classnotedetails_title.setLayoutParams(lpTiele);
        } else {
            classnotedetails_title.setMaxWidth(width);
        }
        if (classNoteDetailsBean.getBiJiDingDanList().get(0).getJiaZhangId().equals(DemoApplication.getInstance().landUser.getYongHuId())) {
            // The trailing space keeps the name apart from the title that follows it, and a null
            // name shows as empty text.
            classnotedetails_name.setText((haiZiXingMing == null) ? "" : haiZiXingMing + " ");
        } else {
            classnotedetails_name.setText("");
        }
        classnotedetails_title.setText(classNoteDetailsBean.getBiaoTi());
        if (classNoteDetailsBean.getVoiceList().size() == 0) {
            classnotedetails_voice.setVisibility(View.GONE);
        } else {
            classnotedetails_voice.setVisibility(View.VISIBLE);
            // The listener is attached only when a clip exists, and it always plays the first
            // entry of the voice list.
            rl_item_classnotequan_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        InitYinPin(classNoteDetailsBean.getVoiceList().get(0).getUrl());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Blank or null note text hides the content view, so no empty gap is left.
        if (TextUtils.isEmpty(classNoteDetailsBean.getBiJiNeiRong())) {
            classnotedetails_context.setVisibility(View.GONE);
        } else {
            classnotedetails_context.setVisibility(View.VISIBLE);
            classnotedetails_context.setText(classNoteDetailsBean.getBiJiNeiRong());
        }
        setPic(classNoteDetailsBean.getImgList());
        // Appending "" turns each value into a String before the lookup. Wherever a lookup returns
        // the literal "不限", that part is left out, and the two remaining parts are joined with no
        // separator.
        String xuedQuan = NianJiXueKeUtil.xueDuan(classNoteDetailsBean.getXueDuan() + "");
        String nianJi = NianJiXueKeUtil.nianJi(classNoteDetailsBean.getNianJi() + "");
        classnotedetails_xueduan.setText((xuedQuan.equals("不限") ? "" : xuedQuan) + (nianJi.equals("不限") ? "" : nianJi));
        classnotedetails_xueke.setText(NianJiXueKeUtil.xueKe(classNoteDetailsBean.getXueKe() + ""));
        // The else branch only sets the text, so when the text is present the view keeps the
        // visibility set in the layout.
        if (TextUtils.isEmpty(classNoteDetailsBean.getZhiShiDianMingChengs())) {
            classnotedetails_knowledge.setVisibility(View.GONE);
        } else {
            classnotedetails_knowledge.setText(classNoteDetailsBean.getZhiShiDianMingChengs());
        }
        classnotedetails_huanjie.setText(StringLinUtils.huanjie_str(classNoteDetailsBean.getShouKeHuanJie()));
        // The timestamp is parsed with the same pattern it is shown in. DateFormat.parse(String)
        // ignores text left over after the pattern, so a value with trailing seconds is shown cut
        // to minutes. A null value (NullPointerException) or a value that cannot be parsed leaves
        // date null and shows an empty string.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = fmt.parse(classNoteDetailsBean.getGengXinShiJian());
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        String itemDate = date == null ? "" : fmt.format(date);
        classnotedetails_time.setText(itemDate);


        // The related-notes section is hidden when the list is null or empty; otherwise its rows
        // are added before the section is shown.
        if (classNoteDetailsBean.getXiangGuanBiJiList() != null && classNoteDetailsBean.getXiangGuanBiJiList().size() > 0) {
            setXiangguan(classNoteDetailsBean.getXiangGuanBiJiList());
            ll_xiangguanbiji.setVisibility(View.VISIBLE);
        } else {
            ll_xiangguanbiji.setVisibility(View.GONE);
        }

        // The clickable avatar row is hidden when no one is in the zan list, so the link to
        // DianZanPersonActivity only shows when there are names to list.
        if (classNoteDetailsBean.getDianZanList().size() == 0) {
            ll_classnotequan_zanurl_click.setVisibility(View.GONE);
        } else {
            ll_classnotequan_zanurl_click.setVisibility(View.VISIBLE);
            setZanImg(ll_classnotequan_zan_imgs, classNoteDetailsBean.getDianZanList());
        }
        // Flag value 1 shows the yizan drawable with main_green text; any other value shows
        // weidianzan with low_gray. dianZan and cancelZan set the same drawables after each
        // toggle.
        if (!TextUtils.isEmpty(classNoteDetailsBean.getZanBiaoZhi() + "")) {
            if (classNoteDetailsBean.getZanBiaoZhi() == 1) {
                iv_classnotequan_zan.setBackground(mContext.getResources().getDrawable(R.drawable.yizan));
                tv_classnotequan_zan_text.setTextColor(mContext.getResources().getColor(R.color.main_green));
            } else {
                iv_classnotequan_zan.setBackground(mContext.getResources().getDrawable(R.drawable.weidianzan));
                tv_classnotequan_zan_text.setTextColor(mContext.getResources().getColor(R.color.low_gray));
            }
        } else {
            iv_classnotequan_zan.setBackground(mContext.getResources().getDrawable(R.drawable.weidianzan));
            tv_classnotequan_zan_text.setTextColor(mContext.getResources().getColor(R.color.low_gray));
        }
        tv_classnotequan_zan_text.setText("赞 " + classNoteDetailsBean.getZanShu());

    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    private void onBackAction() {
        // Closes the screen; onPause and onDestroy then release the player.
        finish();
    }

    /**
     * Reuses a single MediaPlayer, stopping any clip that is playing before it loads the new one.
     * The stream is prepared asynchronously and starts once it is ready. Failures are
     * shown as toasts instead of propagating.
     */
    public void InitYinPin(String voiceFilePath) throws IOException {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        // reset returns the player to the idle state, whether it was just created or just stopped,
        // which is the state that setDataSource needs.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(voiceFilePath);
            // Both listeners are set before prepareAsync, so the player starts as soon as the
            // stream is ready and reports errors from the async prepare.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showToast("网络音频错误");
                    // Returning true tells MediaPlayer the error was handled, so it does not go on
                    // to call an OnCompletionListener.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            showToast("音频状态错误.");
        } catch (SecurityException e) {
            showToast("音频状态错误..");
        } catch (IllegalStateException e) {
            showToast("音频状态错误...");
        } catch (IOException e) {
            showToast("网络音频错误");
        }
    }

    /**
     * Clears the image container first, so loading the note again does not add duplicate images. A
     * null or empty list leaves the container empty, and imgFilePathList keeps whatever it held
     * before.
     */
    private void setPic(final List<ClassNoteDetailsBean.ImgListEntity> myPicList) {
        classnotedetails_img_layout.removeAllViews();
        if (myPicList != null && myPicList.size() > 0) {
            // All URLs are collected before any listener is created, so every image passes the
            // full list and its own index to the viewer.
            imgFilePathList = new ArrayList<>();
            for (int i = 0; i < myPicList.size(); i++) {
                imgFilePathList.add(myPicList.get(i).getUrl());
            }
            for (int i = 0; i < myPicList.size(); i++) {
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classnote_details_pic, null);
                ImageView item_classnote_details_pic = (ImageView) convertView.findViewById(R.id.item_classnote_details_pic);
                // The loop index is copied into a final local because the anonymous listener can
                // only capture effectively final variables.
                final int finalI = i;
                item_classnote_details_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*点击查看大图*/
                        //XiangCeList 图片路径集合。
                        Intent intent = new Intent(mContext, XiangCeActivity.class);
                        intent.putStringArrayListExtra("XiangCeList", imgFilePathList);
                        intent.putExtra("XiangCeList_position", finalI);
                        startActivity(intent);
                    }
                });
                classnotedetails_img_layout.addView(convertView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Images load asynchronously through the shared image loader, with the same
                // icon_empty drawable passed for each of the three drawable arguments of
                // getFadeOptions.
                ImageTools.getImageLoader().displayImage(myPicList.get(i).getUrl(), item_classnote_details_pic, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

            }
        }
    }

    /**
     * Adds one inflated row to classnotedetails_xiangguan_layout for each related note. Title,
     * content, voice, thumbnails, knowledge and huanjie come from that related note, while the
     * name, title width, xueduan and xueke come from the current classNoteDetailsBean.
     */
    private void setXiangguan(final List<ClassNoteDetailsBean.XiangGuanBiJiListEntity> myXgList) {
        for (int i = 0; i < myXgList.size(); i++) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xiangguan_note, null);
            final int finalI = i;
            convertView.findViewById(R.id.ll_item_biji).setOnClickListener(new View.OnClickListener() {
                // 点击跳转到指定笔记的详情
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ClassNoteDetailsActivity.class);
                    // The related note's niCheng becomes the titleName extra of the new screen,
                    // which uses it in its title bar.
                    intent.putExtra("titleName", myXgList.get(finalI).getNiCheng());
                    intent.putExtra("keTangBiJiId", myXgList.get(finalI).getKeTangBiJiId());
                    startActivity(intent);
                }
            });
            TextView item_myclassnote_name = (TextView) convertView.findViewById(R.id.item_xiangguan_note_name);
            TextView item_myclassnote_title = (TextView) convertView.findViewById(R.id.item_xiangguan_note_title);
            TextView item_myclassnote_neirong = (TextView) convertView.findViewById(R.id.item_xiangguan_note_neirong);
            TextView item_myclassnote_xueduan = (TextView) convertView.findViewById(R.id.item_xiangguan_note_xueduan);
            TextView item_myclassnote_xueke = (TextView) convertView.findViewById(R.id.item_xiangguan_note_xueke);
            TextView item_myclassnote_knowledge = (TextView) convertView.findViewById(R.id.item_xiangguan_note_knowledge);
            TextView item_myclassnote_huanjie = (TextView) convertView.findViewById(R.id.item_xiangguan_note_huanjie);
            ImageView imgVoice = (ImageView) convertView.findViewById(R.id.item_xiangguan_note_voice);
            RelativeLayout rl_item_classnotequan_voice = (RelativeLayout) convertView.findViewById(R.id.rl_item_classnotequan_voice);


            ImageView item_myclassnote_image = (ImageView) convertView.findViewById(R.id.item_xiangguan_note_image);
            ImageView item_myclassnote_image2 = (ImageView) convertView.findViewById(R.id.item_xiangguan_note_image2);
            ImageView item_myclassnote_image3 = (ImageView) convertView.findViewById(R.id.item_xiangguan_note_image3);
            LinearLayout item_myclassnote_scroll_image = (LinearLayout) convertView.findViewById(R.id.item_xiangguan_note_scroll_image);

            // Uses the same owner check as setData: the current note's child name shows only when
            // the logged-in user is that note's jiaZhangId.
            if (classNoteDetailsBean.getBiJiDingDanList().get(0).getJiaZhangId().equals(application.landUser.getYongHuId())) {
                String haiZiXingMing = classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing();
                item_myclassnote_name.setText((haiZiXingMing == null) ? "" : haiZiXingMing + " ");
            } else {
                item_myclassnote_name.setText("");
            }
            int width;
            // This is the same width rule as in setData, and it takes its inputs from the current
            // note (owner, name length and voice list), not from the related row.
            if (classNoteDetailsBean.getBiJiDingDanList().get(0).getJiaZhangId().equals(DemoApplication.getInstance().landUser.getYongHuId())) {

                if(TextUtils.isEmpty(classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing())){
                    if (classNoteDetailsBean.getVoiceList().size() == 0) {
                        width = -1;
                    } else {
                        width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 55);
                    }
                }else {
                    if (classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing().length() > 4) {
                        if (classNoteDetailsBean.getVoiceList().size() == 0) {
                            width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 107);
                        } else {
                            width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 138);
                        }
                    } else {
                        if (classNoteDetailsBean.getVoiceList().size() == 0) {
                            width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 24 + classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing().length() * 15);
                        } else {
                            width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 55 + classNoteDetailsBean.getBiJiDingDanList().get(0).getHaiZiXingMing().length() * 15);
                        }
                    }
                }

            } else {
                if (classNoteDetailsBean.getVoiceList().size() == 0) {
                    width = -1;
                } else {
                    width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 55);
                }
            }
            LinearLayout.LayoutParams lpTiele = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (width == -1) {
                item_myclassnote_title.setLayoutParams(lpTiele);
            } else {
                item_myclassnote_title.setMaxWidth(width);
            }
            item_myclassnote_title.setText(myXgList.get(i).getBiaoTi());
            if (TextUtils.isEmpty(myXgList.get(i).getBiJiNeiRong())) {
                item_myclassnote_neirong.setVisibility(View.GONE);
            } else {
                item_myclassnote_neirong.setVisibility(View.VISIBLE);
                item_myclassnote_neirong.setText(myXgList.get(i).getBiJiNeiRong());
            }

            if (myXgList.get(i).getVoiceList().size() == 0) {
                imgVoice.setVisibility(View.GONE);
            } else {
                imgVoice.setVisibility(View.VISIBLE);
                // The clip URL is stored as the view's tag, and the listener reads it back from
                // the clicked view, so each row plays its own first clip through the shared
                // player.
                rl_item_classnotequan_voice.setTag(myXgList.get(i).getVoiceList().get(0).getUrl());
                rl_item_classnotequan_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String voiceUrl = (String) v.getTag();
                        try {
                            InitYinPin(voiceUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            if (myXgList.get(i).getImgList().size() == 0) {
                item_myclassnote_scroll_image.setVisibility(View.GONE);
            } else {
                item_myclassnote_scroll_image.setVisibility(View.VISIBLE);
                // Three thumbnails share the width left after 85 dp and two 5 dp gaps, and the
                // height keeps a 73:60 ratio. For example, with a screen width of 1080 px and
                // dip2px giving 255 px for 85 dp and 15 px for 5 dp: (1080 - 255 - 30) / 3 = 265
                // px wide, and 265 * 60 / 73 = 217 px high after integer division.
                int width1 = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 85) - ToolLinlUtils.dip2px(mContext, 5) * 2) / 3;
                int hight = width1 * 60 / 73;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width1, hight);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width1, hight);
                // Only the second and third thumbnails get the 5 dp left margin, so the first one
                // lines up with the row's edge. One params object is shared by both.
                lp2.setMargins(ToolLinlUtils.dip2px(mContext, 5), 0, 0, 0);
                item_myclassnote_image.setLayoutParams(lp);
                item_myclassnote_image2.setLayoutParams(lp2);
                item_myclassnote_image3.setLayoutParams(lp2);
                // One image shows one slot and two show two; three or more show all three slots,
                // and the loop below fills only indexes 0 to 2.
                if (myXgList.get(i).getImgList().size() == 1) {
                    item_myclassnote_image.setVisibility(View.VISIBLE);
                    item_myclassnote_image2.setVisibility(View.GONE);
                    item_myclassnote_image3.setVisibility(View.GONE);
                } else if (myXgList.get(i).getImgList().size() == 2) {
                    item_myclassnote_image.setVisibility(View.VISIBLE);
                    item_myclassnote_image2.setVisibility(View.VISIBLE);
                    item_myclassnote_image3.setVisibility(View.GONE);
                } else {
                    item_myclassnote_image.setVisibility(View.VISIBLE);
                    item_myclassnote_image2.setVisibility(View.VISIBLE);
                    item_myclassnote_image3.setVisibility(View.VISIBLE);
                }
                int size = myXgList.get(i).getImgList().size();
                for (int j = 0; j < size; j++) {
                    if (j == 0) {
                        ImageTools.getImageLoader().displayImage(myXgList.get(i).getImgList().get(0).getUrl(), item_myclassnote_image, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                    } else if (j == 1) {
                        ImageTools.getImageLoader().displayImage(myXgList.get(i).getImgList().get(1).getUrl(), item_myclassnote_image2, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                    } else if (j == 2) {
                        ImageTools.getImageLoader().displayImage(myXgList.get(i).getImgList().get(2).getUrl(), item_myclassnote_image3, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                    }

                }

            }
            // Xueduan and xueke are read from the current note, and the "不限" label is dropped in
            // the same way as in setData.
            String xuedQuan = NianJiXueKeUtil.xueDuan(classNoteDetailsBean.getXueDuan() + "");
            String nianJi = NianJiXueKeUtil.nianJi(classNoteDetailsBean.getNianJi() + "");
            item_myclassnote_xueduan.setText((xuedQuan.equals("不限") ? "" : xuedQuan) + (nianJi.equals("不限") ? "" : nianJi));
            item_myclassnote_xueke.setText(NianJiXueKeUtil.xueKe(classNoteDetailsBean.getXueKe() + ""));
            if (TextUtils.isEmpty(myXgList.get(i).getZhiShiDianMingChengs())) {
                item_myclassnote_knowledge.setVisibility(View.GONE);
            } else {
                item_myclassnote_knowledge.setText(myXgList.get(i).getZhiShiDianMingChengs());
            }

            item_myclassnote_huanjie.setText(StringLinUtils.huanjie_str(myXgList.get(i).getShouKeHuanJie()));
            // Rows are added without clearing the container first, so each call appends to what is
            // already there.
            classnotedetails_xiangguan_layout.addView(convertView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and releases the player when the screen pauses. The next voice tap
        // creates a fresh player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The bean is set to null and the player is released here as well. If onPause has already
        // released the player, mediaPlayer is null and this block is skipped.
        super.onDestroy();
        classNoteDetailsBean = null;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Clears the container, then inflates one circular avatar per entry, in list order. An empty
     * list leaves the container empty, and avatars load asynchronously through the image loader.
     */
    private void setZanImg(LinearLayout ll_classnotequan_zan_imgs, List<DianZanListEntity> dianZanList) {
        ll_classnotequan_zan_imgs.removeAllViews();
        for (int i = 0; i < dianZanList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_zan_touxiang, null);
            CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.item_zan_img);
            ImageTools.getImageLoader().displayImage(dianZanList.get(i).getTouXiangUrl(), circleImageView, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            ll_classnotequan_zan_imgs.addView(view);

        }
    }

    /**
     * Sends the zan request for the bean's note and, on code "1", updates the views and the bean
     * from the server's count and list, not from a local change. The icon turns to yizan and the
     * flag becomes 1, so the next tap on the zan button calls cancelZan. There is no progress
     * dialog, and a network failure changes nothing on screen.
     */
    private void dianZan(final LinearLayout ll_classnotequan_zanurl_click, final LinearLayout ll_classnotequan_zan_imgs, final ImageView img, final TextView textView, final ClassNoteDetailsBean bean) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.addBodyParameter("keTangBiJiId", bean.getKeTangBiJiId());
        LogUtils.i("赞课堂笔记>>>   " + CommLinUtils.URL_ZANKETANGBIJI + "?yongHuId=" + DemoApplication.getInstance().landUser.yongHuId + "&keTangBiJiId=" + bean.getKeTangBiJiId());
        DemoApplication.getInstance().doPost(CommLinUtils.URL_ZANKETANGBIJI, params, new DemoApplication.httpCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject obj = new JSONObject(arg0.result);
                            // The count, icon, text and flag are updated before the list is read.
                            // If "dianZanList" is missing, getJSONArray throws, the catch only
                            // logs, and these updates stay while the avatar row keeps its old
                            // contents.
                            if (obj.optString("code").equals("1")) {
                                String count = obj.optString("count");
                                img.setBackground(mContext.getResources().getDrawable(R.drawable.yizan));
                                textView.setTextColor(mContext.getResources().getColor(R.color.main_green));
                                textView.setText("赞" + count);
                                bean.setZanBiaoZhi(1);
                                bean.setZanShu(Integer.parseInt(count));
                                List<DianZanListEntity> dianZanList = new ArrayList<DianZanListEntity>();
                                JSONArray array = obj.getJSONArray("dianZanList");
                                if (array.length() == 0) {
                                    ll_classnotequan_zanurl_click.setVisibility(View.GONE);
                                } else {
                                    ll_classnotequan_zanurl_click.setVisibility(View.VISIBLE);
                                }
                                // obj is reused for each array element, which is possible because
                                // the top-level response is no longer needed once count and the
                                // array have been read.
                                for (int i = 0; i < array.length(); i++) {
                                    obj = array.getJSONObject(i);
                                    String dianZanShiJian = obj.optString("dianZanShiJian");
                                    String zhenShiXingMing = obj.optString("zhenShiXingMing");
                                    String niCheng = obj.optString("niCheng");
                                    String zanYongHuId = obj.optString("zanYongHuId");
                                    String ktbjzId = obj.optString("ktbjzId");
                                    String touXiangUrl = obj.optString("touXiangUrl");
                                    String keTangBiJiId = obj.optString("keTangBiJiId");
                                    dianZanList.add(new DianZanListEntity(dianZanShiJian, zhenShiXingMing, niCheng, zanYongHuId, ktbjzId, touXiangUrl, keTangBiJiId));
                                }
                                // The rebuilt list replaces the bean's list, so a later toggle or
                                // redraw uses the server's latest set.
                                bean.setDianZanList(dianZanList);
                                setZanImg(ll_classnotequan_zan_imgs, bean.getDianZanList());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }
                }
        );
    }

    /**
     * Mirror of dianZan for removing the zan: on code "1" it shows weidianzan with center_gray
     * text and sets the flag to 0, so the next tap calls dianZan. It then replaces the bean's
     * count and list from the response and redraws the avatars.
     */
    private void cancelZan(final LinearLayout ll_classnotequan_zanurl_layout, final LinearLayout item_classnotequan_zan_img, final ImageView img, final TextView textView, final ClassNoteDetailsBean bean) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.addBodyParameter("keTangBiJiId", bean.getKeTangBiJiId());
        LogUtils.i("取消赞课堂笔记>>>   " + CommLinUtils.URL_QUXIAOZANKETANGBIJI + "?yongHuId=" + DemoApplication.getInstance().landUser.yongHuId + "&keTangBiJiId=" + bean.getKeTangBiJiId());
        DemoApplication.getInstance().doPost(CommLinUtils.URL_QUXIAOZANKETANGBIJI, params, new DemoApplication.httpCallBack() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject obj = new JSONObject(arg0.result);
                            if (obj.optString("code").equals("1")) {
                                String count = obj.optString("count");
                                img.setBackground(mContext.getResources().getDrawable(R.drawable.weidianzan));
                                textView.setTextColor(mContext.getResources().getColor(R.color.center_gray));
                                bean.setZanBiaoZhi(0);
                                textView.setText("赞" + count);
                                bean.setZanBiaoZhi(0);
                                bean.setZanShu(Integer.parseInt(count));
                                List<DianZanListEntity> dianZanList = new ArrayList<DianZanListEntity>();
                                // As in dianZan, the icon, text, flag and count are already
                                // applied when a missing "dianZanList" throws, and only the avatar
                                // row is left unchanged.
                                JSONArray array = obj.getJSONArray("dianZanList");
                                if (array.length() == 0) {
                                    ll_classnotequan_zanurl_layout.setVisibility(View.GONE);
                                } else {
                                    ll_classnotequan_zanurl_layout.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    obj = array.getJSONObject(i);
                                    String dianZanShiJian = obj.optString("dianZanShiJian");
                                    String zhenShiXingMing = obj.optString("zhenShiXingMing");
                                    String niCheng = obj.optString("niCheng");
                                    String zanYongHuId = obj.optString("zanYongHuId");
                                    String ktbjzIdd = obj.optString("ktbjzId");
                                    String touXiangUrl = obj.optString("touXiangUrl");
                                    String keTangBiJiId = obj.optString("keTangBiJiId");
                                    dianZanList.add(new DianZanListEntity(dianZanShiJian, zhenShiXingMing, niCheng, zanYongHuId, ktbjzIdd, touXiangUrl, keTangBiJiId));
                                }
                                // The avatars are redrawn from the server's list, so the removed
                                // entry disappears and an empty list leaves the row hidden.
                                bean.setDianZanList(dianZanList);
                                setZanImg(item_classnotequan_zan_img, bean.getDianZanList());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }
                }
        );
    }
}
