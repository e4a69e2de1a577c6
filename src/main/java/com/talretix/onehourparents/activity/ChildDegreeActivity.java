/*
 * Shows one child's degree progress as four cards, one per level. onCreate reads the child id and
 * name from the launching intent and sets up a title-bar child picker. Each onResume, and each
 * child picked in SelectChildrenActivity under request code 3, posts the id to the degree-info
 * endpoint. A response code of "0" rebuilds the four cards from the first list entry. Each card
 * compares the server level xueWei with its slot index to choose an earned, in-progress or
 * not-started look, and the in-progress card shows hours computed by remainTime.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.DegreeInfoBean;
import com.talretix.onehourparents.bean.LaoShiInfo;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.popup.DegreeLevelPopup;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description : 儿童学位
 */

public class ChildDegreeActivity extends BaseActivity {

    /**
     * Views are assigned by ChildDegreeActivity$$ViewBinder, which writes these fields directly,
     * so they cannot be private.
     */
    @BindView(R.id.child_degree_sv)
    HorizontalScrollView mChildDegreeSv;
    @BindView(R.id.img_degreeLevel)
    ImageView mImgDegreeLevel;
    @BindView(R.id.btn_love_study)
    Button mBtnLoveStudy;
    /**
     * Created on the first tap on the degree-level row and reused for later taps and by the
     * back-key handling.
     */
    private DegreeLevelPopup mDegreeLevelPopup;
    @BindView(R.id.ll_child_degree)
    LinearLayout mLlChildDegree;
    @BindView(R.id.ll_child_degree_level)
    LinearLayout mLlChildDegreeLevel;

    /**
     * When null, getDataFromNet only logs and sends no request, so the cards stay empty.
     */
    private String haiZiId;
    private String mHaiZiName;
    /**
     * Indexes 0–3 are the gray icons and 4–7 the colored icons for the same four levels in the
     * same order. generateView picks imgs[slot] for a level not yet earned and imgs[slot + 4] for
     * an earned one.
     */
    int[] imgs = {
            R.drawable.icon_learn_people_gray,
            R.drawable.icon_learn_tyrants_gray,
            R.drawable.icon_learn_holy_gray,
            R.drawable.icon_learn_gods_gray,
            R.drawable.icon_learn_people_color,
            R.drawable.icon_learn_tyrants_color,
            R.drawable.icon_learn_holy_color,
            R.drawable.icon_learn_gods_color,
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_degree);
        ButterKnife.bind(this);
        showView("孩子学位", View.VISIBLE, View.GONE, View.GONE);
        Intent intent = getIntent();
        haiZiId = intent.getStringExtra("haiZiId");
        mHaiZiName = intent.getStringExtra("haiZiName");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reloads the cards.
        getDataFromNet();
        checkDegreeUpgrade();
    }

    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        if (haiZiId == null) {
            LogUtils.d("haiZiId  is null");
        } else {
            params.put("haiZiId", haiZiId);
            LogUtils.d("获取孩子学位信息》》》》" + CommLinUtils.GET_HAIZI_XUEWEI_XINGXI + "/" + params.toString());
            NetUtils.doPost(this, CommLinUtils.GET_HAIZI_XUEWEI_XINGXI, params, new HttpCallBack() {
                @Override
                public void onOk(String json) {
                    LogUtils.d("获取孩子学位信息》》》》" + json);
                    DegreeInfoBean degreeInfoBean = GsonUtils.json2Bean(json, DegreeInfoBean.class);
                    // Only the code "0" counts as success; any other code shows the server message
                    // and leaves the current cards in place.
                    if (TextUtils.equals("0", degreeInfoBean.code)) {
                        List<DegreeInfoBean.ListBean> list = degreeInfoBean.list;
                        showDegree(list);
                    } else {
                        showToast(degreeInfoBean.message);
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

    private void showDegree(List<DegreeInfoBean.ListBean> list) {
        // Only the first entry is used; a null or empty list, or a null first entry, returns
        // before the old cards are removed.
        if (list != null && list.size() >= 1) {
            DegreeInfoBean.ListBean listBean = list.get(0);
            if (listBean == null) {
                return;
            }
            //获取item的宽度
            int width = getResources().getDimensionPixelSize(R.dimen.dp_150);
            //间隔
            int margin = getResources().getDimensionPixelSize(R.dimen.dp_15);
            //宽度布局参数  (宽度 ，高度）
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            // The last card also gets a right margin, so the scrolling row ends with a gap. With a
            // 150 px width and 15 px margins, the row is 4 × 150 + 5 × 15 = 675 px wide.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            params1.leftMargin = margin;
            params2.leftMargin = margin;
            params2.rightMargin = margin;
            //之前的数据已经清空
            mLlChildDegree.removeAllViews();
            for (int i = 0; i < 4; i++) {
                // 创建代表学位的View 并调用方法进行赋值操作
                if (i == 3) {
                    mLlChildDegree.addView(generateView(listBean, i), params2);
                } else {
                    mLlChildDegree.addView(generateView(listBean, i), params1);
                }
            }
        }
    }

    /**
     * 填充数据
     *
     * @param degreeSate 当前的学位状态
     */
    private View generateView(DegreeInfoBean.ListBean listBean, int degreeSate) {
        // Inflated with no parent; the layout params from showDegree are applied when the view is
        // added.
        View view = LayoutInflater.from(this).inflate(R.layout.child_degree_show_layout, null);
        ImageView mImgDegree = (ImageView) view.findViewById(R.id.img_degree);
        //显示当前的学位状态  获取已经学位  未开始本学位攻读  还有多少小时可以获得证书
        ImageView mImgDegreeState = (ImageView) view.findViewById(R.id.img_degree_state);
        //显示学位级别   学民： 学霸   学圣   学神
        TextView mDegree = (TextView) view.findViewById(R.id.degree);
        //提示学位信息
        TextView mTvDegreeTip = (TextView) view.findViewById(R.id.tv_degree_tip);
        // Clamps xueWei into the range 0–3 by writing back into the bean, so later slots see the
        // clamped value.
        if (listBean.xueWei < 0) {
            listBean.xueWei = 0;
        }
        if (listBean.xueWei > 3) {
            listBean.xueWei = 3;
        }
        // Because xueWei is at least 0 after clamping, slot 0 is always shown as earned. Example:
        // xueWei = 1 makes slots 0 and 1 earned, slot 2 in progress, and slot 3 not started.
        if (listBean.xueWei >= degreeSate) {
            // 已获得该学位
            mImgDegreeState.setImageResource(R.drawable.icon_get);
            mTvDegreeTip.setText("已获得学位");
            mImgDegree.setImageResource(imgs[degreeSate + 4]);
        } else if (listBean.xueWei + 1 == degreeSate) {
            // 当前学位, 可攻读拿证
            mImgDegreeState.setImageResource(R.drawable.icon_studyt);
            // remainTime can return -1, and that value is shown in the text as it is.
            int rt = remainTime(listBean);
            String str = String.valueOf(rt);
            SpannableStringBuilder ssb = new SpannableStringBuilder("还有" + str + "小时可获得证书");
            // Range 2 to 2 + length covers just the digits after the two-character prefix. For rt
            // = 40 the text is "还有40小时可获得证书", and the 12dp size (true means dip) and the color
            // apply to characters 2–3.
            ssb.setSpan(new AbsoluteSizeSpan(12, true), 2, str.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_fa5559)), 2, str.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvDegreeTip.setText(ssb);
            mImgDegree.setImageResource(imgs[degreeSate]);
        } else {
            mImgDegreeState.setImageResource(R.drawable.icon_not_started);
            mTvDegreeTip.setText("尚未开始本学位攻读");
            mImgDegree.setImageResource(imgs[degreeSate]);
        }
        // 学民 / 学霸 / 学圣 / 学神
        if (degreeSate == 0) {
            mDegree.setText("学民");
        } else if (degreeSate == 1) {
            mDegree.setText("学霸");
        } else if (degreeSate == 2) {
            mDegree.setText("学圣");

        } else if (degreeSate == 3) {
            mDegree.setText("学神");
        }
        return view;
    }

    private int remainTime(DegreeInfoBean.ListBean listBean) {
        // The two values are summed and divided by 60, dropping any remainder, and the result is
        // measured against fixed marks of 50, 100 and 200 that do not depend on xueWei. Example:
        // 3000 + 630 = 3630, which gives 60, so the result is 100 − 60 = 40; a quotient of 200 or
        // more returns -1.
        int studyTime = (listBean.onlineStudyTime + listBean.xianXiaKeShi) / 60;
        if (studyTime < 50) {
            return 50 - studyTime;
        } else if (studyTime < 100) {
            return 100 - studyTime;
        } else if (studyTime < 200) {
            return 200 - studyTime;
        } else {
            return -1;
        }
    }

    private void initViews() {
        LaoShiInfo user = DemoApplication.getInstance().getUser_2();
        // The study-resources button is shown only when a cached user exists and has ziYuanCount
        // above 0; a null user hides it.
        if (user != null && user.ziYuanCount > 0) {
            mBtnLoveStudy.setVisibility(View.VISIBLE);
        } else {
            mBtnLoveStudy.setVisibility(View.GONE);
        }
        // The title-bar text view shows the current child's name and opens the child picker.
        // Request code 3 must match the check in onActivityResult.
        tv_shaixuan.setVisibility(View.VISIBLE);
        tv_shaixuan.setText(mHaiZiName);
        tv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChildDegreeActivity.this, SelectChildrenActivity.class);
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }


    @OnClick({R.id.btn_love_study, R.id.ll_child_degree_level})
    public void onClick(View view) {
        // Both ids reach this method through the click listeners set in
        // ChildDegreeActivity$$ViewBinder.
        switch (view.getId()) {
            case R.id.ll_child_degree_level:
                if (mDegreeLevelPopup == null) {
                    mDegreeLevelPopup = new DegreeLevelPopup(this, mImgDegreeLevel);
                }
                mDegreeLevelPopup.show();
                break;
            case R.id.btn_love_study:
                toXuexiZiYuan();
                break;
        }
    }

    /**
     * 跳转《学习资源》页
     */
    private void toXuexiZiYuan() {
        EventBus.getDefault().post(new EventBusBean(99));//跳转到【学习资源】
        // Finishing right after the post means this screen does not come back when the user
        // returns.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses whichever popup is showing and consumes the key; only when none is
        // showing does the default back behavior run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDegreeLevelPopup != null && mDegreeLevelPopup.isShowing()) {
                mDegreeLevelPopup.dismiss();
                return true;
            }
            if (mDegreeUpgradePopup != null && mDegreeUpgradePopup.isShowing()) {
                mDegreeUpgradePopup.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data replaces the child id and name; a cancelled result or
        // null data keeps the current child. The title is then updated and the degree data
        // reloaded for the new id.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String gender = data.getStringExtra("xingBie");//孩子性别
                    String learning_stage = data.getStringExtra("HaiZiXueDuan");//孩子学段
                    String grade = data.getStringExtra("HaiZiNianJi");//年级
                    String imgUrl = data.getStringExtra("touXiangUrl");
                    mHaiZiName = data.getStringExtra("childName");//孩子姓名
                    haiZiId = data.getStringExtra("haiZiId");
                    tv_shaixuan.setText(mHaiZiName);
                    getDataFromNet();
                }
            }
        }
    }
}
