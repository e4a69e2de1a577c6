/*
 * A custom view for one short-answer question, in which a learner answers with text, up to three
 * images and a voice clip, and a marker can then add a comment, a score, images and a voice clip.
 * The integer field daTiZhuangTai holds the mode. In mode 0 the answer area is editable and shows
 * local image files. Modes 1 and 2 replay a saved answer from a SubTopicListEntity, loading its
 * images from the network, and mode 2 also replays the saved marking. Almost all work outside the
 * view goes through the ShortAnswerTopicListener set with setInterface: taking or picking photos,
 * recording, playing audio, and receiving each text, score and image-count change.
 */
package com.talretix.onehourparents.combination_weiget;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.util.VoiceRecorder;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.croputils.BitmapUtil;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.view.MyImageButton;
import com.talretix.onehourparents.view.ScaleLayout;
import com.talretix.onehourparents.view.ScrollWebView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view implements OnClickListener itself, so one onClick handles the buttons, thumbnails and
 * delete views of both areas, telling them apart by view id.
 */
public class ShortAnswerTopic extends BaseTopic implements View.OnClickListener {

    private static final String TAG = ShortAnswerTopic.class.getSimpleName();
    /***************************** 试卷 ******************************/

    private TextView tv_topic_titile;
    private EditText ed_daan;
    private ImageButton btn_camera;
    private ImageButton btn_image;
    private MyImageButton btn_voice;
    private LinearLayout ll_bottom;
    private LinearLayout ll_bottom_waite_correct;
    private RelativeLayout rl_img1;
    private RelativeLayout rl_img2;
    private RelativeLayout rl_img3;
    private ImageView iv_img1;
    private ScaleLayout rl_first;
    private View view_del1;
    private ImageView iv_img2;
    private ScaleLayout rl_second;
    private View view_del2;
    private ImageView iv_img3;
    private ScaleLayout rl_third;
    private View view_del3;
    private LinearLayout ll_imgs;
    private LinearLayout ll_to_answer; // 答题布局
    private RelativeLayout rl_voice;
    private ImageView img_play_voice;
    private TextView tv_record_sedond;
    private TextView tv_voice_del;
    private TextView tv_zuodaneirong;
    private LinearLayout ll_waite_correct;
    private TextView right_answer;
    private LinearLayout ll_dianping;//批改布局
    private LinearLayout ll_zhengQueDan;//正确答案
    /**
     * Image paths or URLs for the answer area, in display order. Index 0 to 2 maps to thumbnail
     * slots 1 to 3. setImages replaces this reference with the caller's list rather than copying
     * it.
     */
    public List<String> mImgs = null;
    /**
     * Index of this question within its parent list. It is passed back with every listener
     * callback and numbers the title, so setPosition should run before setTopicTitle.
     */
    private int position;
    private PowerManager.WakeLock wakeLock;
    /**
     * Path of the answer voice clip. It is set only through setVoicePath, which ignores empty
     * values, and cleared only by the delete click.
     */
    private String voicePath;
    private long recordStartTime;
    ///领会附加题
    private TextView tv_yuejuan_dianping;
    private EditText ed_yuejuan_dianping;
    private EditText et_score;
    private PressToSpeakListen pressToSpeakListen;
    private ImageButton btn_camera_waite_correct;
    private ImageButton btn_image_waite_correct;
    private ImageButton btn_voice_waite_correct;

    /**
     * Receiver of every outgoing event. Each text watcher, click and touch handler dereferences it
     * with no null check, so setInterface must be called before the user can interact or any text
     * is set.
     */
    private ShortAnswerTopicListener shortAnswerTopicListener;
    private VoiceRecorder voiceRecorder;
    /**
     * Last score parsed from et_score. It is null when the field is empty or starts with a dot. It
     * is boxed so that null can tell "no score" apart from 0.
     */
    private Float piGaiScore;
    private ImageView img_play_voice_waite_correct;
    private TextView tv_voice_del_waite_correct;
    private RelativeLayout rl_voice_waite_correct;
    private RelativeLayout rl_img1_waite_correct;
    private RelativeLayout rl_img2_waite_correct;
    private RelativeLayout rl_img3_waite_correct;
    /**
     * Image list for the marking area, handled in the same way as mImgs.
     */
    public List<String> mImgs_waite_correct;
    public List<RelativeLayout> rl_list;
    private TextView tv_yuejuan_dianping_title;
    private TextView tv_pigai_suode_fenshu;
    /**
     * Path of the marker's voice clip, played by img_play_voice_waite_correct.
     */
    private String voicePath__waite_correct;
    private TextView tv_record_sedond_waite_correct;
    private View view_del1_waite_correct;
    private View view_del2_waite_correct;
    private View view_del3_waite_correct;
    private ImageView iv_img1_waite_correct;
    private ImageView iv_img2_waite_correct;
    private ImageView iv_img3_waite_correct;
    /**
     * Mode and last-used area at once. Values 0, 1 and 2 pick how images load and which area is
     * editable. Camera, gallery and voice-touch handlers also overwrite it (0 for the answer area,
     * 1 for the marking area) before calling the listener.
     */
    int daTiZhuangTai;
    /**
     * True while a finger is down on either voice button. dispatchTouchEvent reads it to stop the
     * scrolling parent from taking the gesture.
     */
    boolean isStopScrll = false;
    private ScrollWebView webViewRightAnswer;
    /**
     * Full marks for this question, copied from setTopicTitle. It stays 0 until that call, so
     * before then any positive score triggers the over-limit toast.
     */
    private float zitiZongfen;


    public ShortAnswerTopic(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout with this view as its root, then finds the child views, then wires their
     * listeners, then creates the empty image lists. Wiring can come before the lists exist
     * because no event can fire during construction.
     */
    public ShortAnswerTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated tree to this view, so the findViewById calls in
        // initView search this question's own children.
        LayoutInflater.from(context).inflate(R.layout.shortanswer_topic, this, true);
        initView();
        initCtrol();
        initDate();

    }

    /**
     * Starts both image lists empty, so the size checks in setImages and the removal methods work
     * before any data arrives.
     */
    private void initDate() {
        mImgs = new ArrayList<>();
        mImgs_waite_correct = new ArrayList<>();
        pressToSpeakListen = new PressToSpeakListen();
    }

    /**
     * Casts each child to the type it must have in the shortanswer_topic layout. A mismatched id
     * or type fails here with a ClassCastException at construction, not later.
     */
    private void initView() {
        tv_topic_titile = (TextView) findViewById(R.id.tv_topic_titile);
        ed_daan = (EditText) findViewById(R.id.ed_daan);
        btn_camera = (ImageButton) findViewById(R.id.btn_camera);
        btn_image = (ImageButton) findViewById(R.id.btn_image);
        btn_voice = (MyImageButton) findViewById(R.id.btn_voice);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom_waite_correct = (LinearLayout) findViewById(R.id.ll_bottom_waite_correct);
        iv_img1 = (ImageView) findViewById(R.id.iv_img1);
        rl_first = (ScaleLayout) findViewById(R.id.rl_first);
        view_del1 = findViewById(R.id.view_del1);
        rl_img1 = (RelativeLayout) findViewById(R.id.rl_img1);
        iv_img2 = (ImageView) findViewById(R.id.iv_img2);
        rl_second = (ScaleLayout) findViewById(R.id.rl_second);
        view_del2 = findViewById(R.id.view_del2);
        rl_img2 = (RelativeLayout) findViewById(R.id.rl_img2);
        iv_img3 = (ImageView) findViewById(R.id.iv_img3);
        rl_third = (ScaleLayout) findViewById(R.id.rl_third);
        view_del3 = findViewById(R.id.view_del3);
        rl_img3 = (RelativeLayout) findViewById(R.id.rl_img3);
        ll_imgs = (LinearLayout) findViewById(R.id.ll_imgs);
        ll_to_answer = (LinearLayout) findViewById(R.id.ll_to_answer);
        rl_voice = (RelativeLayout) findViewById(R.id.rl_voice);
        img_play_voice = (ImageView) findViewById(R.id.img_play_voice);
        tv_record_sedond = (TextView) findViewById(R.id.tv_record_sedond);
        tv_voice_del = (TextView) findViewById(R.id.tv_voice_del);
        tv_zuodaneirong = (TextView) findViewById(R.id.tv_zuodaneirong);
        ll_waite_correct = (LinearLayout) findViewById(R.id.ll_waite_correct);
        ll_dianping = (LinearLayout) findViewById(R.id.ll_dianping);
        ll_zhengQueDan = (LinearLayout) findViewById(R.id.ll_zhengQueDan);
        /*领悟附加题*/
        btn_camera_waite_correct = (ImageButton) findViewById(R.id.btn_camera_waite_correct);
        btn_image_waite_correct = (ImageButton) findViewById(R.id.btn_image_waite_correct);
        btn_voice_waite_correct = (ImageButton) findViewById(R.id.btn_voice_waite_correct);
        right_answer = (TextView) findViewById(R.id.right_answer);
        ed_yuejuan_dianping = (EditText) findViewById(R.id.ed_yuejuan_dianping);
        et_score = (EditText) findViewById(R.id.et_score);
        // Limits what can be typed into the score field with a FilterUtil decimal-digits filter
        // built with the argument 1, before the score watcher below ever parses the text.
        et_score.setFilters(new InputFilter[]{FilterUtil.createDecimalDigitsFilter(1)});
        img_play_voice_waite_correct = (ImageView) findViewById(R.id.img_play_voice_waite_correct);
        tv_voice_del_waite_correct = (TextView) findViewById(R.id.tv_voice_del_waite_correct);
        rl_voice_waite_correct = (RelativeLayout) findViewById(R.id.rl_voice_waite_correct);
        rl_img1_waite_correct = (RelativeLayout) findViewById(R.id.rl_img1_waite_correct);
        rl_img2_waite_correct = (RelativeLayout) findViewById(R.id.rl_img2_waite_correct);
        rl_img3_waite_correct = (RelativeLayout) findViewById(R.id.rl_img3_waite_correct);
        tv_yuejuan_dianping = (TextView) findViewById(R.id.tv_yuejuan_dianping);
        tv_record_sedond_waite_correct = (TextView) findViewById(R.id.tv_record_sedond_waite_correct);
        view_del1_waite_correct = findViewById(R.id.view_del1_waite_correct);
        view_del2_waite_correct = findViewById(R.id.view_del2_waite_correct);
        view_del3_waite_correct = findViewById(R.id.view_del3_waite_correct);
        iv_img1_waite_correct = (ImageView) findViewById(R.id.iv_img1_waite_correct);
        iv_img2_waite_correct = (ImageView) findViewById(R.id.iv_img2_waite_correct);
        iv_img3_waite_correct = (ImageView) findViewById(R.id.iv_img3_waite_correct);

        tv_yuejuan_dianping_title = (TextView) findViewById(R.id.tv_yuejuan_dianping_title);
        tv_pigai_suode_fenshu = (TextView) findViewById(R.id.tv_pigai_suode_fenshu);
        webViewRightAnswer = (ScrollWebView) findViewById(R.id.webViewRightAnswer);
        //限制输入表情
        ed_daan.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        // The answer and comment fields share the same FILTER_EMOJI filter. setFilters replaces
        // any filters already on the view.
        ed_yuejuan_dianping.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});


    }

    /**
     * Connects the controls of both areas to their handlers. Each voice button gets its own
     * PressToSpeakListen instance, and each of the three text watchers forwards changes to the
     * listener as they happen.
     */
    private void initCtrol() {
        btn_image.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
        view_del1.setOnClickListener(this);
        view_del2.setOnClickListener(this);
        view_del3.setOnClickListener(this);
        // A touch listener, not a click listener, so that press and release both reach the
        // listener for hold-to-record.
        btn_voice.setOnTouchListener(new PressToSpeakListen());
        img_play_voice.setOnClickListener(this);
        tv_voice_del.setOnClickListener(this);
        tv_voice_del_waite_correct.setOnClickListener(this);
        iv_img1.setOnClickListener(this);
        iv_img2.setOnClickListener(this);
        iv_img3.setOnClickListener(this);
        iv_img1_waite_correct.setOnClickListener(this);
        iv_img2_waite_correct.setOnClickListener(this);
        iv_img3_waite_correct.setOnClickListener(this);
        ed_daan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // An emptied field is reported as null rather than "", so the listener can treat
                // cleared text as no answer.
                if (str.length() > 0) {
                } else {
                    str = null;
                }
                // Fires on every keystroke and also on programmatic setText, such as from
                // setZuodaText or resetDaiPiGaiUi.
                shortAnswerTopicListener.answerText(str, position);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
/***************************** 批阅 ******************************/
        btn_image_waite_correct.setOnClickListener(this);
        btn_camera_waite_correct.setOnClickListener(this);
        view_del1_waite_correct.setOnClickListener(this);
        view_del2_waite_correct.setOnClickListener(this);
        view_del3_waite_correct.setOnClickListener(this);
        // The marker's voice button shares the same touch handler, which switches daTiZhuangTai to
        // 1 when it sees this id.
        btn_voice_waite_correct.setOnTouchListener(new PressToSpeakListen());
        img_play_voice_waite_correct.setOnClickListener(this);
        //点评
        ed_yuejuan_dianping.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the answer field, an empty comment is sent as null to correctionText.
                String str = s.toString();
                if (str.length() > 0) {
                } else {
                    str = null;
                }
                shortAnswerTopicListener.correctionText(str, position);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Parses the marker's score on each change and reports it to the listener unless it
        // exceeds the question's full marks.
        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field clears the score and still notifies the listener, with null.
                if (TextUtils.isEmpty(s.toString())) {
                    piGaiScore = null;
                } else {
                    // A leading dot such as ".5" shows a format toast and reports null instead of
                    // parsing.
                    if (s.toString().startsWith(".")) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.format_error), Toast.LENGTH_SHORT).show();
                        piGaiScore = null;
                    } else {
                        // For example, with zitiZongfen 10, typing "8" gives 8.0 and reaches the
                        // listener. Typing "12" shows the toast and returns before
                        // correctionScrore, so the listener keeps the last value it received.
                        piGaiScore = Float.parseFloat(s.toString());
                        if (piGaiScore > zitiZongfen) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_more_than_totalsocre), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // Reached for an empty field, a leading dot, or an in-range value.
                shortAnswerTopicListener.correctionScrore(piGaiScore, position);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Sets daTiZhuangTai before camera and gallery requests, so that the later setImages or
     * setImagesDaiPiGai call for the result renders into the matching area.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera:

                // Marks the answer area as the target of the photo the listener is about to take.
                daTiZhuangTai = 0;
                shortAnswerTopicListener.takePhoto(position);

                break;
            case R.id.btn_image:
                daTiZhuangTai = 0;
                shortAnswerTopicListener.choicePicFromPhone(position);
                break;
            // Plays nothing while voicePath is empty. For modes 0, 1 and 2 the path sent is
            // voicePath; for any other mode localPath stays null and null is passed to
            // toPlayVoice.
            case R.id.img_play_voice:
                if (!TextUtils.isEmpty(voicePath)) {
                    String localPath = null;
                    if (this.getDaTiZhuangTai() == 0) {
                        localPath = voicePath;
                    } else if (this.getDaTiZhuangTai() == 1 || this.getDaTiZhuangTai() == 2) {
                        localPath = voicePath;
                    }
                    shortAnswerTopicListener.toPlayVoice(localPath);

                }
                break;
            // Clears the path and hides the voice row before telling the listener. The listener is
            // then responsible for the stored recording.
            case R.id.tv_voice_del:
                voicePath = null;
                setRecordViewGone();
                shortAnswerTopicListener.delZuoDaYuYin(position);
                break;
            // Thumbnail clicks open the gallery at that index, as local files only in mode 0, the
            // mode in which setImages loads from files.
            case R.id.iv_img1:
                if (daTiZhuangTai != 0) {
                    ShowPictrue(mImgs, 0, false);
                } else {
                    ShowPictrue(mImgs, 0, true);
                }
                break;
            // Delete views are numbered 1 to 3; toRemovePictrue maps number n to list index n-1.
            case R.id.view_del1:
                toRemovePictrue(1);
                break;
            case R.id.iv_img2:
                if (daTiZhuangTai != 0) {
                    ShowPictrue(mImgs, 1, false);
                } else {
                    ShowPictrue(mImgs, 1, true);
                }
                break;
            case R.id.view_del2:
                toRemovePictrue(2);
                break;
            case R.id.iv_img3:
                if (daTiZhuangTai != 0) {
                    ShowPictrue(mImgs, 2, false);
                } else {
                    ShowPictrue(mImgs, 2, true);
                }
                break;
            case R.id.view_del3:
                toRemovePictrue(3);
                break;

            //领会附加题
            case R.id.btn_camera_waite_correct:
                // Mode 1 makes the next setImagesDaiPiGai call load local files into the marking
                // area.
                daTiZhuangTai = 1;
                shortAnswerTopicListener.takePhoto(position);
                break;
            case R.id.btn_image_waite_correct:
                daTiZhuangTai = 1;
                shortAnswerTopicListener.choicePicFromPhone(position);
                break;
            // The marker's clip plays only when a path has been stored through
            // setVoicePathDaiPiGai.
            case R.id.img_play_voice_waite_correct:
                if (!TextUtils.isEmpty(voicePath__waite_correct)) {
                    shortAnswerTopicListener.toPlayVoice(voicePath__waite_correct);
                }
                break;
            // Mirrors the answer-area delete for the marker's clip, but reports through
            // delPiYueYuYin.
            case R.id.tv_voice_del_waite_correct:
                voicePath__waite_correct = null;
                setRecordViewGoneDaiPiGai();
                shortAnswerTopicListener.delPiYueYuYin(position);
                break;
            // In the marking area the gallery treats images as local only in mode 1, matching
            // setImagesDaiPiGai.
            case R.id.iv_img1_waite_correct:
                if (daTiZhuangTai != 1) {
                    ShowPictrue(mImgs_waite_correct, 0, false);
                } else {
                    ShowPictrue(mImgs_waite_correct, 0, true);
                }
                break;
            case R.id.view_del1_waite_correct:
                toRemovePictrueDaiPiGai(1);
                break;
            case R.id.iv_img2_waite_correct:
                if (daTiZhuangTai != 1) {
                    ShowPictrue(mImgs_waite_correct, 1, false);
                } else {
                    ShowPictrue(mImgs_waite_correct, 1, true);
                }
                break;
            case R.id.view_del2_waite_correct:
                toRemovePictrueDaiPiGai(2);
                break;
            case R.id.iv_img3_waite_correct:
                if (daTiZhuangTai != 1) {
                    ShowPictrue(mImgs_waite_correct, 2, false);
                } else {
                    ShowPictrue(mImgs_waite_correct, 2, true);
                }
                break;
            case R.id.view_del3_waite_correct:
                toRemovePictrueDaiPiGai(3);
                break;
        }

    }

    /**
     * Opens XiangCeActivity at the tapped image. The list goes under a different extra key for
     * local files and for remote URLs, and the index travels as a string.
     */
    private void ShowPictrue(List<String> mImgs, int whichPosition, boolean showLocalImage) {

        for (String pathurl : mImgs) {
        }
        Intent intent = new Intent(getContext(), XiangCeActivity.class);
        intent.putExtra("showLocalImage", showLocalImage); //true表示读取本地图片
        // Copies into an ArrayList because putStringArrayListExtra needs that type. This also
        // keeps the Intent apart from the live list, which removals mutate.
        ArrayList<String> mImgs_ = new ArrayList<>();
        mImgs_.addAll(mImgs);
        // Local paths use "yueKeTuPianList" and remote ones "XiangCeList", so the activity can
        // tell the two sources apart.
        if (showLocalImage) {
            intent.putStringArrayListExtra("yueKeTuPianList", mImgs_);
        } else {
            intent.putExtra("XiangCeList", mImgs_);
        }
        // The index is sent as text; tapping the second thumbnail sends "1".
        intent.putExtra("photoNum", whichPosition + "");
        getContext().startActivity(intent);
    }

    /**
     * Must be called before any input or touch reaches the view, since the handlers call the
     * listener directly.
     */
    public void setInterface(ShortAnswerTopicListener shortAnswerTopicListener) {
        this.shortAnswerTopicListener = shortAnswerTopicListener;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stores the score as the upper bound for et_score. A single sub-topic hides the title;
     * otherwise the title combines the 1-based index and the score.
     */
    @Override
    public void setTopicTitle(String topicTitle, float score, boolean isMultTopicSub, boolean isSingleSubTopic) {
        zitiZongfen = score;
        if (isSingleSubTopic) {
            tv_topic_titile.setVisibility(GONE);
        } else {
            // With position 2 and score 5, the text is "3、简答题 (5.0)", because a float concatenates
            // with one decimal place.
            tv_topic_titile.setText((position + 1) + "、简答题 " + "(" + score + ")");
        }
    }


    /**
     * @param zuodaText 答题布局，做答区的答案
     *                  批阅布局，点评区点评
     */
    public void setZuodaText(String zuodaText, int shiJuanDatiZhuangTai) {
        // Mode 0 fills the answer field and mode 1 the comment field; other values change nothing.
        // Either setText fires that field's watcher, so the listener receives the text back.
        if (shiJuanDatiZhuangTai == 0) {
            ed_daan.setText(zuodaText);
        } else if (shiJuanDatiZhuangTai == 1) {
            ed_yuejuan_dianping.setText(zuodaText);
        }

    }

    /**
     * Returns the live list held by the view, not a copy, so changes made by either side are seen
     * by the other.
     */
    public List<String> getImgList() {
        return mImgs;
    }

    public List<String> getImgListDaiPiGai() {
        return mImgs_waite_correct;
    }

    /**
     * Removes slot n (1 to 3) at index n-1, reports the new list size, then redraws. Removing slot
     * 3 from a list of two would throw IndexOutOfBoundsException, which the layout avoids because
     * hidden slots cannot be tapped.
     */
    private void toRemovePictrue(int wichPictrue) {
        if (wichPictrue == 1) {
            mImgs.remove(0);
        } else if (wichPictrue == 2) {
            mImgs.remove(1);
        } else if (wichPictrue == 3) {
            mImgs.remove(2);
        }
        // The count is read after the removal; deleting one of three images reports 2.
        shortAnswerTopicListener.shenYuShangChuangTuPian(mImgs.size());
        setImages(mImgs);
    }

    /**
     * The marking-area version of toRemovePictrue, with the same slot-to-index mapping and size
     * report.
     */
    private void toRemovePictrueDaiPiGai(int wichPictrue) {
        if (wichPictrue == 1) {
            mImgs_waite_correct.remove(0);
        } else if (wichPictrue == 2) {
            mImgs_waite_correct.remove(1);
        } else if (wichPictrue == 3) {
            mImgs_waite_correct.remove(2);
        }
        shortAnswerTopicListener.shenYuShangChuangTuPian(mImgs_waite_correct.size());
        setImagesDaiPiGai(mImgs_waite_correct);
    }


    /**
     * 做题区
     */
    public void setImages(List<String> mImgs) {
        // Keeps the caller's list itself. When it comes from Arrays.asList, as in resetDaiPiGaiUi,
        // it is fixed-size and remove would throw, which is why that method hides the delete
        // views.
        this.mImgs = mImgs;
        // Mode 0 decodes each file and corrects its rotation with BitmapUtil.rotateBitmapByDegree,
        // using the path for orientation. Each call decodes a full bitmap on the calling thread.
        if (daTiZhuangTai == 0) {//0  做题，本地图片
            if (mImgs.size() == 1) {
                showOnePicForAnser();

                // The slot count follows the list size: one entry shows only slot 1, two show
                // slots 1 and 2, three show all three. Sizes above 3 match no branch and leave the
                // slots as they were.
                iv_img1.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(mImgs.get(0)), mImgs.get(0)));

            } else if (mImgs.size() == 2) {
                showTwoPicForAnswer();
                iv_img1.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(mImgs.get(0)), mImgs.get(0)));
                iv_img2.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(mImgs.get(1)), mImgs.get(1)));

            } else if (mImgs.size() == 3) {
                showThreePicForAnswer();
                iv_img1.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(mImgs.get(0)), mImgs.get(0)));
                iv_img2.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(mImgs.get(1)), mImgs.get(1)));
                iv_img3.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(mImgs.get(2)), mImgs.get(2)));

            } else if (mImgs.size() == 0) {
                // Only mode 0 handles an empty list by hiding all slots; in modes 1 and 2 an empty
                // list leaves the slots unchanged.
                rl_img1.setVisibility(GONE);
                rl_img2.setVisibility(GONE);
                rl_img3.setVisibility(GONE);
            }
        } else if (daTiZhuangTai == 1 || daTiZhuangTai == 2) {//1、2  从网络图片加载
            // Modes 1 and 2 treat entries as URLs. Picasso loads each one asynchronously at 100 by
            // 100, showing default_image while it loads and if it fails.
            if (mImgs.size() == 1) {
                showOnePicForAnser();
                // URLHelper.encodedURL prepares the stored string for Picasso before the request
                // starts.
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs.get(0)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img1);

            } else if (mImgs.size() == 2) {
                showTwoPicForAnswer();
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs.get(0)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img1);
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs.get(1)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img2);

            } else if (mImgs.size() == 3) {
                showThreePicForAnswer();
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs.get(0)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img1);
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs.get(1)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img2);
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs.get(2)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img3);


            }
        }
    }

    /**
     * Helpers that set the visibility of all three slots together, so going from three images to
     * one also hides slots 2 and 3.
     */
    private void showThreePicForAnswer() {
        rl_img1.setVisibility(VISIBLE);
        rl_img2.setVisibility(VISIBLE);
        rl_img3.setVisibility(VISIBLE);
    }

    private void showTwoPicForAnswer() {
        rl_img1.setVisibility(VISIBLE);
        rl_img2.setVisibility(VISIBLE);
        rl_img3.setVisibility(GONE);
    }

    private void showOnePicForAnser() {
        rl_img1.setVisibility(VISIBLE);
        rl_img2.setVisibility(GONE);
        rl_img3.setVisibility(GONE);
    }

    /**
     * @param mImgs_waite_correct
     * 批阅区
     */
    public void setImagesDaiPiGai(List<String> mImgs_waite_correct) {
        // Same layout rules as setImages, for the marking area. Here mode 1 means local files and
        // mode 2 means network URLs.
        this.mImgs_waite_correct = mImgs_waite_correct;

        // Local marking images are decoded without the rotation step that setImages applies to
        // answer images.
        if (daTiZhuangTai == 1) {//1  本地图片
            if (mImgs_waite_correct.size() == 1) {
                showOnePicForAnserPiGai();
                // One entry shows only the first marking slot.
                iv_img1_waite_correct.setImageBitmap(BitmapUtil.getBitmapFromFile(mImgs_waite_correct.get(0)));

            } else if (mImgs_waite_correct.size() == 2) {
                showTwoPicForAnswerPiGai();
                iv_img1_waite_correct.setImageBitmap(BitmapUtil.getBitmapFromFile(mImgs_waite_correct.get(0)));
                iv_img2_waite_correct.setImageBitmap(BitmapUtil.getBitmapFromFile(mImgs_waite_correct.get(1)));

            } else if (mImgs_waite_correct.size() == 3) {
                showThreePicForAnswerPiGai();
                iv_img1_waite_correct.setImageBitmap(BitmapUtil.getBitmapFromFile(mImgs_waite_correct.get(0)));
                iv_img2_waite_correct.setImageBitmap(BitmapUtil.getBitmapFromFile(mImgs_waite_correct.get(1)));
                iv_img3_waite_correct.setImageBitmap(BitmapUtil.getBitmapFromFile(mImgs_waite_correct.get(2)));

            } else if (mImgs_waite_correct.size() == 0) {
                rl_img1_waite_correct.setVisibility(GONE);
                rl_img2_waite_correct.setVisibility(GONE);
                rl_img3_waite_correct.setVisibility(GONE);
            }
        } else if (daTiZhuangTai == 2) {//2  从网络图片加载
            // In mode 2 Picasso loads the marker's images with the same size and placeholder as
            // the answer area.
            if (mImgs_waite_correct.size() == 1) {
                showOnePicForAnserPiGai();
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs_waite_correct.get(0)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img1_waite_correct);

            } else if (mImgs_waite_correct.size() == 2) {
                showTwoPicForAnswerPiGai();
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs_waite_correct.get(0)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img1_waite_correct);
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs_waite_correct.get(1)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img2_waite_correct);

            } else if (mImgs_waite_correct.size() == 3) {
                showThreePicForAnswerPiGai();
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs_waite_correct.get(0)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img1_waite_correct);
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs_waite_correct.get(1)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img2_waite_correct);
                Picasso.with(getContext())
                        .load(URLHelper.encodedURL(mImgs_waite_correct.get(2)))
                        .resize(100, 100)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(iv_img3_waite_correct);


            }
        }
    }

    private void showThreePicForAnswerPiGai() {
        rl_img1_waite_correct.setVisibility(VISIBLE);
        rl_img2_waite_correct.setVisibility(VISIBLE);
        rl_img3_waite_correct.setVisibility(VISIBLE);
    }

    private void showTwoPicForAnswerPiGai() {
        rl_img1_waite_correct.setVisibility(VISIBLE);
        rl_img2_waite_correct.setVisibility(VISIBLE);
        rl_img3_waite_correct.setVisibility(GONE);
    }

    private void showOnePicForAnserPiGai() {
        rl_img1_waite_correct.setVisibility(VISIBLE);
        rl_img2_waite_correct.setVisibility(GONE);
        rl_img3_waite_correct.setVisibility(GONE);
    }


    /**
     * Hold-to-record handler shared by both voice buttons. It records which area is active, raises
     * or lowers the scroll-lock flag, and hands every event to the listener.
     */
    class PressToSpeakListen implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The button id decides the mode, so a recording that follows a press is tied to the
            // right area.
            if (v.getId() == R.id.btn_voice) {
                daTiZhuangTai = 0;
            } else if (v.getId() == R.id.btn_voice_waite_correct) {
                daTiZhuangTai = 1;
            }

            // The flag goes up on press and down on release or cancel. Cancel must be included, or
            // a press interrupted by the parent would leave scrolling locked.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isStopScrll = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isStopScrll = false;
                    break;
            }
            // The listener's return value decides whether this touch is consumed; returning false
            // would stop later events of the gesture reaching this handler.
            return shortAnswerTopicListener.onTouch(v, event, position);
        }
    }


    /**
     * 作答  录音完毕显示作答区
     */
    public void setRecordTime(long recordTime) {
        // Shows whole seconds with an "s" suffix; 12 becomes "12s".
        tv_record_sedond.setText(recordTime + "s");
    }

    /**
     * 批改  录音完毕显示批阅区
     */

    public void setRecordTimeDaiPigai(long recordTime) {
        tv_record_sedond_waite_correct.setText(recordTime + "s");
    }

    /**
     * 显示录音录制界面
     */
    public void setRecordViewViesibile() {
        rl_voice.setVisibility(VISIBLE);
    }

    /**
     * Hides the answer voice row. voicePath is left as it is.
     */
    public void setRecordViewGone() {
        rl_voice.setVisibility(GONE);
    }

    public void setRecordViewViesibileDaiPiGai() {
        rl_voice_waite_correct.setVisibility(VISIBLE);
    }

    public void setRecordViewGoneDaiPiGai() {
        rl_voice_waite_correct.setVisibility(GONE);
    }

    /**
     * 设置录音文件
     */
    public void setVoicePath(String voicePath) {
        // Empty or null paths are ignored, so this cannot clear a path; clearing happens only in
        // the delete click.
        if (!TextUtils.isEmpty(voicePath)) {
            this.voicePath = voicePath;
        }

    }

    /**
     * 附加题设置录音文件
     */
    public void setVoicePathDaiPiGai(String voicePath) {
        // Same rule as setVoicePath, for the marker's clip.
        if (!TextUtils.isEmpty(voicePath)) {
            voicePath__waite_correct = voicePath;
        }
    }


    public int getDaTiZhuangTai() {
        return daTiZhuangTai;
    }

    /**
     * Stores the mode used by image loading, thumbnail taps and setShiJuanDaTiZhuangTai. It should
     * be set before those are called with new data.
     */
    public void setDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.daTiZhuangTai = shiJuanDaTiZhuangTai;
        if (daTiZhuangTai == 0) {

        } else if (daTiZhuangTai == 1) {

        } else if (daTiZhuangTai == 2) {

        }

    }


    public ScrollWebView getWebViewRightAnswer() {
        return webViewRightAnswer;
    }

    /**
     * 设置试卷答题状态
     */
    public void setShiJuanDaTiZhuangTai(SubTopicListEntity subTopicListEntity, boolean isChangeMode) {
        // Depends on daTiZhuangTai being set first: mode 1 replays the learner's answer, mode 2
        // replays it and then the marking, and mode 0 changes nothing.
        if (daTiZhuangTai == 1) {//打开自己做题数据
            resetDaiPiGaiUi(subTopicListEntity, isChangeMode);
        } else if (daTiZhuangTai == 2) {//打开做题数据和点评
            resetDaiPiGaiUi(subTopicListEntity, isChangeMode);
            resetPiGaiUi(subTopicListEntity);
        }

    }

    /**
     * @param subTopicListEntity
     * 批改结果回显
     */
    private void resetPiGaiUi(SubTopicListEntity subTopicListEntity) {
        // Read-only replay of a finished marking. It locks the comment and score inputs, swaps the
        // score field for a text line, and hides the marker's toolbar.
        ed_yuejuan_dianping.setEnabled(false);
        et_score.setEnabled(false);
        et_score.setVisibility(GONE);
        tv_yuejuan_dianping_title.setText("【批改意见】");
        // The earned score is appended directly after the label, with no separator.
        tv_pigai_suode_fenshu.setText("所得分数" + subTopicListEntity.getZiTiDeFen());
        ll_bottom_waite_correct.setVisibility(GONE);
        // An empty saved comment hides the field instead of showing it blank.
        if (TextUtils.isEmpty(subTopicListEntity.getZiTiPiYueNeiRong())) {
            ed_yuejuan_dianping.setVisibility(GONE);
        } else {
            ed_yuejuan_dianping.setText(subTopicListEntity.getZiTiPiYueNeiRong());
        }
        if (!TextUtils.isEmpty(subTopicListEntity.getZiTiPiYueTuPian())) {
            // Saved images are one comma-separated string; "a.jpg,b.jpg" gives two entries and
            // shows two marking slots.
            String[] piYueTuPian = subTopicListEntity.getZiTiPiYueTuPian().split(",");
            setImagesDaiPiGai(Arrays.asList(piYueTuPian));
            view_del1_waite_correct.setVisibility(GONE);
            view_del2_waite_correct.setVisibility(GONE);
            view_del3_waite_correct.setVisibility(GONE);
        }
        // The saved clip shows its duration and path with the delete view hidden, so it can be
        // played but not removed.
        if (!TextUtils.isEmpty(subTopicListEntity.getZiTiPiYueYuYin())) {
            setRecordViewViesibileDaiPiGai();//录音区
            tv_record_sedond_waite_correct.setText(subTopicListEntity.getZiTiPiYueYuYinShiJian() + "s");
            tv_voice_del_waite_correct.setVisibility(GONE);//录音区xx
            setVoicePathDaiPiGai(subTopicListEntity.getZiTiPiYueYuYin());

        }
    }

    /**
     * @param subTopicListEntity
     * UI 待批改  待校正数据回显 UI
     */
    private void resetDaiPiGaiUi(SubTopicListEntity subTopicListEntity, boolean isChangMode) {

        // Replays the learner's saved answer read-only: it locks the text, swaps the answer
        // toolbar for the waiting area, and fills text, model answer, images and voice.
        ed_daan.setEnabled(false);

        ll_bottom.setVisibility(GONE);
        ll_waite_correct.setVisibility(VISIBLE);
        // With no saved text, both the answer field and its label are hidden.
        if (TextUtils.isEmpty(subTopicListEntity.getZiTiZuoDaNeiRong())) {
            ed_daan.setVisibility(GONE);
            tv_zuodaneirong.setVisibility(GONE);
        } else {
            ed_daan.setText(subTopicListEntity.getZiTiZuoDaNeiRong());
            tv_zuodaneirong.setVisibility(VISIBLE);
        }

        // The model answer block is shown only when the entity has answer HTML.
        if (TextUtils.isEmpty(subTopicListEntity.getAnswer())) {
            ll_zhengQueDan.setVisibility(GONE);
            webViewRightAnswer.setVisibility(GONE);
        } else {
            ll_zhengQueDan.setVisibility(VISIBLE);
            webViewRightAnswer.setVisibility(VISIBLE);

            // The loadhead.html asset, when found, is placed before the answer HTML so that it
            // comes first in the document loaded into the web view.
            StringBuilder sb = new StringBuilder();
            if (FileUtil.getFromAssets(getContext(), "loadhead.html") != null) {
                sb.append(FileUtil.getFromAssets(getContext(), "loadhead.html"));
            }
            sb.append(subTopicListEntity.getAnswer());
            // A null base URL makes the content load with no origin, so relative links in the
            // answer cannot resolve against a server.
            webViewRightAnswer.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
        }
        // Answer images arrive comma-separated like the marking images. setImages loads them by
        // URL here, since this path runs only in modes 1 and 2.
        if (!TextUtils.isEmpty(subTopicListEntity.getZiTiZuoDaTuPian())) {
            String[] zuoDaTuPian = subTopicListEntity.getZiTiZuoDaTuPian().split(",");
            setImages(Arrays.asList(zuoDaTuPian));
            view_del1.setVisibility(GONE);
            view_del2.setVisibility(GONE);
            view_del3.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(subTopicListEntity.getZiTiZuoDaYuYin())) {
            setRecordViewViesibile();
            // INVISIBLE, unlike the GONE used for the marker's delete view, keeps the delete
            // view's space in the row.
            tv_voice_del.setVisibility(INVISIBLE);
            tv_record_sedond.setText(subTopicListEntity.getZiTiZuoDaYuYinShiJian() + "s");
            setVoicePath(subTopicListEntity.getZiTiZuoDaYuYin());
        }
    }

    /**
     * 是否显示正确答案
     */
    public void isHindRightAnswer(boolean isHiand) {
        // True hides the model-answer block and false shows it, without touching the web view's
        // content.
        if (isHiand) {
            ll_zhengQueDan.setVisibility(GONE);
        } else {
            ll_zhengQueDan.setVisibility(VISIBLE);
        }

    }

    /**
     * 是否显示答题布局
     */
    public void isHindDoAnswer(boolean isHiand) {
        if (isHiand) {
            ll_to_answer.setVisibility(GONE);
        } else {
            ll_to_answer.setVisibility(VISIBLE);
        }
    }

    /**
     * 是否是阅读模式
     */
    public void isYueDuMoshi(boolean isChangMode) {
        // True shows the comment layout. setChangeMode hides it in both branches, so whichever of
        // the two runs last decides what is shown.
        if (isChangMode) {
            ll_dianping.setVisibility(VISIBLE);
        } else {
            ll_dianping.setVisibility(GONE);
        }
    }

    /**
     * True switches to marking: the answer layout is hidden, and the waiting area and model answer
     * are shown with the answer HTML reloaded. False returns to answering and hides both marking
     * layouts.
     */
    public void setChangeMode(boolean isChangMode, SubTopicListEntity subTopicListEntity) {
        if (isChangMode) {//点评
            ll_dianping.setVisibility(GONE);
            ll_waite_correct.setVisibility(VISIBLE);
            ll_zhengQueDan.setVisibility(VISIBLE);
            ll_to_answer.setVisibility(GONE);
            // Builds the same head-plus-answer document as resetDaiPiGaiUi, so both paths render
            // the model answer alike.
            StringBuilder sb = new StringBuilder();
            if (FileUtil.getFromAssets(getContext(), "loadhead.html") != null) {
                sb.append(FileUtil.getFromAssets(getContext(), "loadhead.html"));
            }
            sb.append(subTopicListEntity.getAnswer());
            webViewRightAnswer.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);

        } else {//阅读
            ll_to_answer.setVisibility(VISIBLE);
            ll_waite_correct.setVisibility(GONE);
            ll_dianping.setVisibility(GONE);
        }
    }

    /**
     * @param correctionScroe
     * 设置批阅分数
     */
    public void setCorrectionScroe(float correctionScroe) {
        // A float becomes text like "8.5", or "8.0" for a whole number. setText fires the score
        // watcher, which parses it and reports it through correctionScrore.
        et_score.setText(correctionScroe + "");
    }

    public void setDaiPiGaiModeSwitch(boolean isChangMode) {
    }


    /**
     * Callbacks through which the view hands off every action it does not handle itself. Most
     * carry the question position so the host can find the matching data.
     */
    public interface ShortAnswerTopicListener {
        /**
         * Called after daTiZhuangTai has been set to the requesting area. The result is expected
         * back through setImages or setImagesDaiPiGai.
         */
        void takePhoto(int position);

        void choicePicFromPhone(int position);

        /**
         * Receives every touch on both voice buttons; its return value becomes the return value of
         * the view's onTouch.
         */
        boolean onTouch(View v, MotionEvent event, int position);

        /**
         * Receives the stored path of either clip. The answer-area play click can pass null when
         * daTiZhuangTai is outside 0 to 2.
         */
        void toPlayVoice(String localPath);

        /**
         * 删除录音清空本地录音文件信息
         */
        void delZuoDaYuYin(int position);

        /**
         * 删除批阅录音
         */

        void delPiYueYuYin(int position);

        /**
         * 文本
         */
        void answerText(String text, int position);

        /**
         * Like answerText, but for the marker's comment, with null meaning empty.
         */
        void correctionText(String text, int position);

        /**
         * 分数
         */
        void correctionScrore(Float piGaiScore, int position);

        /**
         * 剩余可上传张数
         */
        void shenYuShangChuangTuPian(int size);

    }

    /**
     * Logs touch actions, and during a move while a voice button is held asks the parent not to
     * intercept, so scrolling does not cancel the recording.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "dispatchTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "dispatchTouchEvent ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                // isStopScrll is raised by PressToSpeakListen on ACTION_DOWN, so only moves that
                // start on a voice button lock scrolling.
                if (isStopScrll) {//按钮控件已经接管了事件，不继续往外面传递事件，禁止ScrollView掠劫事件
                    // The request goes up through the parent chain and lasts for the current
                    // gesture. The event then still reaches super below, so the button keeps
                    // receiving the moves.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // Without a held voice button, moves pass on as usual, skipping the move log
                    // line.
                    return super.dispatchTouchEvent(event);
                }
                Log.e(TAG, "dispatchTouchEvent ACTION_MOVE");
                break;
            default:
                break;
        }
        // Down, up and all other actions go through normal dispatch after logging.
        return super.dispatchTouchEvent(event);
    }
}
