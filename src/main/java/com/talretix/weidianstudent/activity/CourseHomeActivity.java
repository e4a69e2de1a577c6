/*
 * Shows one course's detail page: it reads the course id, title and an optional broker code from
 * the launching Intent, asks the server for that course with the device coordinates, parses the
 * reply into a CourseHomeBean and fills every section from it. onCreate sets the order: bind
 * views, then initView reads extras and wires the title bar, then initData sends the request;
 * setView runs only from its success path. mCourseHomeBean and isAttention are shared state, read
 * by the click handlers, the call and chat callbacks, and the follow and unfollow requests, which
 * also update isAttention. A failed or rejected request shows the failure text and hides the
 * scroll content and bottom bar.
 */
package com.talretix.weidianstudent.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.activity.JingXuanKeTangZhuYeActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.utils.shareutil.ShareSomething;
import com.talretix.ruanko.R;
import com.talretix.shop.activity.TalretixShopWebViewActivity;
import com.talretix.weidianstudent.bean.CourseHomeBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.ICallBack;
import com.talretix.weidianstudent.utils.StringUtils;
import com.talretix.weidianstudent.utils.XCFlowLayout;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 课程首页
 */

public class CourseHomeActivity extends UIFragmentActivity implements ICallBack {

    /**
     * These fields are set by the view binder when ButterKnife.bind runs in onCreate and set back
     * to null on unbind, so they may only be used between those two points.
     */
    @BindView(R.id.iv_fanhui)
    ImageView mIvFanhui;
    @BindView(R.id.tv_titile)
    TextView mTvTitile;
    @BindView(R.id.iv_shoucang)
    ImageView mIvShoucang;
    @BindView(R.id.iv_fenxiang)
    ImageView mIvFenxiang;
    @BindView(R.id.course_home_fail_txt)
    TextView mCourseHomeFailTxt;
    @BindView(R.id.course_home_bottom_ly)
    LinearLayout mCourseHomeBottomLy;
    @BindView(R.id.course_home_sv)
    ScrollView mCourseHomeSv;
    @BindView(R.id.course_home_head_img)
    ImageView mCourseHomeHeadImg;
    @BindView(R.id.excellent_course_img)
    ImageView mExcellentCourseImg;
    @BindView(R.id.course_home_name)
    TextView mCourseHomeName;
    @BindView(R.id.course_home_price)
    TextView mCourseHomePrice;
    @BindView(R.id.excellent_course_ry)
    RelativeLayout mExcellentCourseRy;
    @BindView(R.id.course_home_discount_txt)
    TextView mCourseHomeDiscountTxt;
    @BindView(R.id.course_home_discount_ly)
    LinearLayout mCourseHomeDiscountLy;
    @BindView(R.id.course_home_class_name)
    TextView mCourseHomeClassName;
    @BindView(R.id.course_home_ratingBar)
    RatingBar mCourseHomeRatingBar;
    @BindView(R.id.course_home_comment_num)
    TextView mCourseHomeCommentNum;
    @BindView(R.id.course_home_distance)
    TextView mCourseHomeDistance;
    @BindView(R.id.course_home_address_txt)
    TextView mCourseHomeAddressTxt;
    @BindView(R.id.course_home_flowLayout)
    XCFlowLayout mCourseHomeFlowLayout;
    @BindView(R.id.course_home_teacher_img)
    ImageView mCourseHomeTeacherImg;
    @BindView(R.id.course_home_teacher_name)
    TextView mCourseHomeTeacherName;
    @BindView(R.id.course_home_teaching_year)
    TextView mCourseHomeTeachingYear;
    @BindView(R.id.course_home_education)
    TextView mCourseHomeEducation;
    @BindView(R.id.course_home_teaching_characteristic)
    TextView mCourseHomeTeachingCharacteristic;
    @BindView(R.id.course_home_parent_head_rv)
    RecyclerView mCourseHomeParentHeadRv;
    @BindView(R.id.course_home_parent_num)
    TextView mCourseHomeParentNum;
    @BindView(R.id.course_home_teacher_ry)
    RelativeLayout mCourseHomeTeacherRy;
    @BindView(R.id.course_home_yubaoming_tv)
    TextView mCourseHomeYubaomingTv;
    @BindView(R.id.what_excellent_txt)
    TextView mWhatExcellentTxt;

    /**
     * Course id from the "id" extra; it stays empty when the extra is absent and is used as the
     * request id, the follow content id and in the share link.
     */
    private String id = "";
    private String name = "";

    /**
     * Parsed course data; null until a request succeeds, and onClick, confirm and cancel read it
     * without a null check, so they need a successful load first.
     */
    private CourseHomeBean mCourseHomeBean;
    /**
     * Texts shown as tags in the flow layout; setView appends to it before building the tag views.
     */
    private List<String> courseDetailList = new ArrayList<String>();
    /**
     * "1" means the course is followed, any other value means not followed; it starts at "0",
     * setView replaces it with the server value, and the follow callbacks flip it.
     */
    private String isAttention = "0";

    /**
     * Becomes 1 when a brokerCode extra is present, otherwise stays 0.
     */
    private int from = 0;
    private String brokerCode = "";

    private DemoApplication application;
    private CommonAdapter<CourseHomeBean.PEntity> mCommonAdapter;
    /**
     * Created on the first tap of what_excellent_txt and reused on later taps.
     */
    private Dialog actionDialog;// 看看什么是精选单独提示的dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_home_activity);
        // Must follow setContentView so the ids exist in the inflated layout, and precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        application = DemoApplication.getInstance();
        initView();
        initData();
    }

    //====================== 设置内容 ==========================
    public void initView() {
        // Each extra is read only when present, so missing ones keep their empty-string defaults.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("brokerCode")) {
            brokerCode = getIntent().getStringExtra("brokerCode");
            from = 1;
        }

        // The page uses the title bar from its own layout (back, title, follow, share), so the
        // base activity's title bar is hidden.
        setTitleBarVisible(false);

        mTvTitile.setText(name);
        mCourseHomeYubaomingTv.setText("购买课程");

        // These views start hidden; the rating and comment count are still filled in setView, but
        // stay hidden while GONE.
        mWhatExcellentTxt.setVisibility(View.GONE);
        mCourseHomeRatingBar.setVisibility(View.GONE);
        mCourseHomeCommentNum.setVisibility(View.GONE);
        mIvFenxiang.setVisibility(View.GONE);
        mIvShoucang.setVisibility(View.GONE);

        mIvShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses the request from the current state: followed ("1") sends an unfollow,
                // anything else sends a follow, both with type 3 and the course id; the icon
                // changes only in their success callbacks.
                if (isAttention.equals("1")) {//已关注，取消关注
                    cancelAttention(3, id);
                } else {//未关注，添加关注
                    addAttention(3, id);
                }
            }
        });

        mIvFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(CourseHomeActivity.this);
            }
        });

        mIvFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the page from mCourseHomeBean; a null bean shows the failure text and hides the
     * content and bottom bar, otherwise every section is filled in turn.
     */
    public void setView() {

        if (mCourseHomeBean == null) {
            mCourseHomeFailTxt.setVisibility(View.VISIBLE);
            mCourseHomeBottomLy.setVisibility(View.GONE);
            mCourseHomeSv.setVisibility(View.GONE);
        } else {
            mCourseHomeFailTxt.setVisibility(View.GONE);
            mCourseHomeBottomLy.setVisibility(View.VISIBLE);
            mCourseHomeSv.setVisibility(View.VISIBLE);

            //是否关注
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getIsAttention())) {
                // An empty server value keeps the current isAttention, so the icon below reflects
                // the last known state.
                isAttention = mCourseHomeBean.getCourse().getIsAttention();
            }
            if (isAttention.equals("1")) {
                mIvShoucang.setImageResource(R.drawable.concern_press);
            } else {
                mIvShoucang.setImageResource(R.drawable.concern_normal);
            }

            //课程封面
            Picasso.with(CourseHomeActivity.this)
                    .load("http://img-cdn.example/" + mCourseHomeBean.getCourse().getCoverUrl())
                    .config(Bitmap.Config.ARGB_8888)
                    .placeholder(R.drawable.course_cover_default)
                    .error(R.drawable.course_cover_default)
                    .into(mCourseHomeHeadImg);

            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getName())) {
                mCourseHomeName.setText(mCourseHomeBean.getCourse().getName());
                // The tap listener is attached only when the course name is non-empty, and opens
                // JingXuanKeTangZhuYeActivity with the course id as keTangId.
                mCourseHomeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //精选课堂
                        Intent intent = new Intent(CourseHomeActivity.this, JingXuanKeTangZhuYeActivity.class);
                        intent.putExtra("keTangId", id);
                        startActivity(intent);
                    }
                });
            }

            if (!StringUtils.isEmpty(String.valueOf(mCourseHomeBean.getCourse().getPrice()))) {
                // The price is formatted by StringFormatUtil.keciToStr and prefixed with the yuan
                // sign.
                mCourseHomePrice.setText("￥" + StringFormatUtil.keciToStr(mCourseHomeBean.getCourse().getPrice()));
            }

            //是否是精品课程
            if (!StringUtils.isEmpty(String.valueOf(mCourseHomeBean.getPrimeState())) && 1 == mCourseHomeBean.getPrimeState()) {
                mExcellentCourseImg.setVisibility(View.VISIBLE);
                mExcellentCourseRy.setVisibility(View.VISIBLE);
            } else {
                mExcellentCourseImg.setVisibility(View.GONE);
                mExcellentCourseRy.setVisibility(View.GONE);
            }

            //优惠价钱 暂无需求可设置
            mCourseHomeDiscountLy.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getOrganization().getName())) {
                mCourseHomeClassName.setText(mCourseHomeBean.getCourse().getOrganization().getName());
            }

            //机构id
            final String orgId = mCourseHomeBean.getCourse().getOrganization().getSchoolIdErp();
            //头像
            final String orgAvatar = mCourseHomeBean.getCourse().getOrganization().getAvatar();
            LogUtils.d("getErpSchoolId:" + orgId);
            LogUtils.d("ID:" + mCourseHomeBean.getCourse().getOrganization().getId());
            // Unlike the course-name tap, this one passes the organization's schoolIdOne (turned
            // into a string by appending "") as keTangId, plus its avatar and type 1.
            mCourseHomeClassName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //精选课堂
                    Intent intent = new Intent(CourseHomeActivity.this, JingXuanKeTangZhuYeActivity.class);
                    intent.putExtra("keTangId", mCourseHomeBean.getCourse().getOrganization().getSchoolIdOne() + "");
                    intent.putExtra("touXiangUrl", orgAvatar);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });

            if (!StringUtils.isEmpty(String.valueOf(mCourseHomeBean.getCourse().getOrganization().getScore()))) {
                // The rating and comment count are filled even though initView hid both views.
                mCourseHomeRatingBar.setRating(mCourseHomeBean.getCourse().getOrganization().getScore());
            }

            if (!StringUtils.isEmpty(String.valueOf(mCourseHomeBean.getCourse().getOrganization().getCommentCount()))) {
                mCourseHomeCommentNum.setText(mCourseHomeBean.getCourse().getOrganization().getCommentCount() + "条点评");
            }

            if (!StringUtils.isEmpty(mCourseHomeBean.getJuLi())) {
                // The distance string is shown as given with "km" appended, e.g. "3.2" becomes
                // "3.2km".
                mCourseHomeDistance.setText(mCourseHomeBean.getJuLi() + "km");
            }

            //拼接地址
            final StringBuffer address = new StringBuffer();
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getOrganization().getProvinceStr())) {
                address.append(mCourseHomeBean.getCourse().getOrganization().getProvinceStr());
            }
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getOrganization().getCityStr())) {
                address.append(mCourseHomeBean.getCourse().getOrganization().getCityStr());
            }
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getOrganization().getDistrictStr())) {
                address.append(mCourseHomeBean.getCourse().getOrganization().getDistrictStr());
            }
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getOrganization().getAddress())) {
                address.append(mCourseHomeBean.getCourse().getOrganization().getAddress());
            }
            if (!StringUtils.isEmpty(address.toString())) {
                mCourseHomeAddressTxt.setText(address.toString());
            }
            // Paint.setFlags replaces every existing flag with the underline flag alone, so
            // anti-aliasing has to be turned back on on the next line.
            mCourseHomeAddressTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mCourseHomeAddressTxt.getPaint().setAntiAlias(true);//抗锯齿
            // Opens TeachingAddressActivity with the joined address and the organization's
            // latitude and longitude.
            mCourseHomeAddressTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent addressIntent = new Intent(CourseHomeActivity.this, TeachingAddressActivity.class);
                    addressIntent.putExtra("address", address.toString());
                    addressIntent.putExtra("latitude", mCourseHomeBean.getCourse().getOrganization().getLatPointer());
                    addressIntent.putExtra("longitude", mCourseHomeBean.getCourse().getOrganization().getLngPointer());
                    startActivity(addressIntent);
                }
            });

            // Tags are added in order: subtitle, lesson count as "共N课次", section text (only when
            // the grade text is also non-empty, though the grade itself is not shown), and start
            // time followed by " 开课".
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getSubText())) {
                courseDetailList.add(mCourseHomeBean.getCourse().getSubText());
            }
            if (!StringUtils.isEmpty(String.valueOf(mCourseHomeBean.getCourse().getCourseTimes()))) {
                courseDetailList.add("共" + mCourseHomeBean.getCourse().getCourseTimes() + "课次");
            }
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getSectionText()) && !StringUtils.isEmpty(mCourseHomeBean.getCourse().getGradeText())) {
                courseDetailList.add(mCourseHomeBean.getCourse().getSectionText());
            }
            if (!StringUtils.isEmpty(mCourseHomeBean.getCourse().getStartTime())) {
                courseDetailList.add(mCourseHomeBean.getCourse().getStartTime() + " 开课");
            }

            //==============把课程信息转换成标签展示===================
            mCourseHomeFlowLayout.removeAllViews();
            // One layout-params object with 10-pixel margins on every side is shared by all tags.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            lp.topMargin = 10;
            lp.bottomMargin = 10;

            for (int i = 0; i < courseDetailList.size(); i++) {
                TextView view = new TextView(this);
                // Padding is in pixels; setTextSize(15) uses scaled pixels (sp).
                view.setPadding(30, 20, 30, 20);
                view.setText(courseDetailList.get(i));
                view.setTextSize(15);
                // Long tags stay on one line and are cut off at the end with an ellipsis.
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setMaxLines(1);
                view.setSingleLine(true);
                view.setTextColor(getResources().getColor(R.color.text_color));
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.linear_white_stoke_little));

                mCourseHomeFlowLayout.addView(view, lp);
            }

            // Only the first entry of tcList is shown; a null or empty list hides the whole
            // teacher section.
            if (mCourseHomeBean.getTcList() != null && !mCourseHomeBean.getTcList().isEmpty()) {
                mCourseHomeTeacherRy.setVisibility(View.VISIBLE);
                CourseHomeBean.TcEntity tcEntity = mCourseHomeBean.getTcList().get(0);
                // Each teacher field is set only when non-empty, otherwise the layout's default
                // content stays.
                if (!StringUtils.isEmpty(tcEntity.getAvatar())) {
                    Picasso.with(CourseHomeActivity.this)
                            .load("http://img-cdn.example/" + tcEntity.getAvatar())
                            .placeholder(R.drawable.img_head_medium)
                            .into(mCourseHomeTeacherImg);
                }

                if (!StringUtils.isEmpty(tcEntity.getName())) {
                    mCourseHomeTeacherName.setText(tcEntity.getName());
                }
                if (!StringUtils.isEmpty(tcEntity.getTeachingYear())) {
                    mCourseHomeTeachingYear.setText(tcEntity.getTeachingYear() + "年教龄");
                }
                if (!StringUtils.isEmpty(tcEntity.getEducation())) {
                    mCourseHomeEducation.setText(tcEntity.getEducation() + "学历");
                }
                if (!StringUtils.isEmpty(tcEntity.getTeachingCharacter())) {
                    mCourseHomeTeachingCharacteristic.setText(tcEntity.getTeachingCharacter());
                }
            } else {
                mCourseHomeTeacherRy.setVisibility(View.GONE);
            }

            // A count of 0 shows the "no parents enrolled" text; e.g. 12 gives "共有12名家长报名此课程".
            if (mCourseHomeBean.getCourse().getNums() != 0) {
                mCourseHomeParentNum.setText("共有" + mCourseHomeBean.getCourse().getNums() + "名家长报名此课程");
            } else {
                mCourseHomeParentNum.setText("暂无家长报名此课程");
            }

            //=========================== 家长头像的数据展示部分 ================================
            if (mCourseHomeBean.getPList() != null && !mCourseHomeBean.getPList().isEmpty()) {
                mCourseHomeParentHeadRv.setVisibility(View.VISIBLE);
                // CommonAdapter inflates course_home_parent_img_item for each entry, and convert
                // loads that entry's avatar into its image view with a default man image as
                // placeholder.
                mCommonAdapter = new CommonAdapter<CourseHomeBean.PEntity>(this, R.layout.course_home_parent_img_item, mCourseHomeBean.getPList()) {
                    @Override
                    protected void convert(ViewHolder holder, CourseHomeBean.PEntity pEntity, int position) {
                        Picasso.with(CourseHomeActivity.this)
                                .load("http://img-cdn.example/" + pEntity.getAvatar())
                                .placeholder(R.drawable.man_defult_img)
                                .into((ImageView) holder.getView(R.id.course_home_parent_head_img));
                    }
                };
                mCourseHomeParentHeadRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                mCourseHomeParentHeadRv.setAdapter(mCommonAdapter);
            } else {
                mCourseHomeParentHeadRv.setVisibility(View.GONE);
            }
        }
    }

    //====================== 请求数据 ==========================
    public void initData() {
        // The progress dialog is dismissed in both callbacks below.
        showProgressDialog();
        RequestParams params = new RequestParams();
        // Parameter x is sent the application's jingDuY and y its weiDuX, exactly as stored there.
        params.put("x", application.jingDuY);
        params.put("y", application.weiDuX);
        params.put("id", id);
        LogUtils.d("面授课详情：" + CommLinUtils.MAINCOURSE_URL + "?" + params.toString());

        HttpUtil.startHttp(this, CommLinUtils.MAINCOURSE_URL, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                // Any response first switches to the content layout; a non-zero code then switches
                // back to the failure layout and shows the server message.
                mCourseHomeFailTxt.setVisibility(View.GONE);
                mCourseHomeBottomLy.setVisibility(View.VISIBLE);
                mCourseHomeSv.setVisibility(View.VISIBLE);
                dismissProgressDialog();

                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    JSONObject data = obj.optJSONObject("data");
                    Gson gson = new Gson();
                    // The data object is turned back into a string so Gson can map it onto
                    // CourseHomeBean before setView fills the page.
                    mCourseHomeBean = gson.fromJson(data.toString(), CourseHomeBean.class);
                    setView();
                } else {
                    mCourseHomeFailTxt.setVisibility(View.VISIBLE);
                    mCourseHomeBottomLy.setVisibility(View.GONE);
                    mCourseHomeSv.setVisibility(View.GONE);
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                // A transport failure shows the failure layout without a message.
                mCourseHomeFailTxt.setVisibility(View.VISIBLE);
                mCourseHomeBottomLy.setVisibility(View.GONE);
                mCourseHomeSv.setVisibility(View.GONE);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Splits on commas with String.split, which drops trailing empty parts: "a,,b," gives ["a",
     * "", "b"], and "" gives [""].
     */
    public List<String> spritByComma(String str) {
        String[] split = str.split(",");
        List<String> strList = new ArrayList<String>();
        for (int i = 0; i < split.length; i++) {
            strList.add(split[i]);
        }
        return strList;
    }

    /**
     * This activity is passed as the callback to CommonUtils.showZiXuDialog in onClick; confirm
     * places a call to the organization's phone and cancel opens a chat, and both close that
     * dialog afterwards.
     */
    @Override
    public void confirm() {
        CommonUtils.takePhoneCall(CourseHomeActivity.this, mCourseHomeBean.getCourse().getOrganization().getPhone());
        CommonUtils.dismissZiXunDialog();
    }

    @Override
    public void cancel() {
        // The chat is opened with the course's RuankuID, the organization name and the
        // organization avatar.
        CommonUtils.toChat(CourseHomeActivity.this, mCourseHomeBean.getCourse().getRuankuID(), mCourseHomeBean.getCourse().getOrganization().getName(), mCourseHomeBean.getCourse().getOrganization().getAvatar());
        CommonUtils.dismissZiXunDialog();
    }

    /**
     * One handler serves six views, tells them apart by view id, and is attached by the view
     * binder.
     */
    @OnClick({R.id.course_home_zixun_layout, R.id.course_home_yubaoming_layout, R.id.course_home_more_detail_ry,
            R.id.course_home_more_teacher_ry, R.id.course_home_phone_img, R.id.what_excellent_txt})
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.what_excellent_txt://精选是什么的提示
                // The dialog is built once with an OK button that only dismisses it; later taps
                // show the same instance again.
                if (actionDialog == null) {
                    actionDialog = DialogUtil.createNewDialogForContentViewMid(mContext, R.layout.what_excellent_course_dialog);
                    actionDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionDialog.dismiss();
                        }
                    });
                }
                actionDialog.show();
                break;
            case R.id.course_home_zixun_layout://咨询
                CommonUtils.showZiXuDialog(CourseHomeActivity.this, CourseHomeActivity.this, mCourseHomeBean.getCourse().getOrganization().getPhone());
                break;
            case R.id.course_home_yubaoming_layout://购买课程
                // Without login (isLan false) the login dialog is shown and the method returns
                // before the shop page opens.
                if (!application.isLan) {
                    DialogUtil.showLoginDialog(this);
                    return;
                }
                intent = new Intent(CourseHomeActivity.this, TalretixShopWebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.course_home_phone_img://电话
                // Calls the organization's phone directly, without the consult dialog used by the
                // zixun button.
                CommonUtils.takePhoneCall(CourseHomeActivity.this, mCourseHomeBean.getCourse().getOrganization().getPhone());
                break;
            case R.id.course_home_more_detail_ry://更多详情
                intent = new Intent(CourseHomeActivity.this, CourseDetailActivity.class);
                // More detail passes the course id taken from the bean, while more teachers below
                // passes the id from the Intent with type 1.
                intent.putExtra("id", mCourseHomeBean.getCourse().getId());
                startActivity(intent);
                break;
            case R.id.course_home_more_teacher_ry://更多老师
                Intent intent_moreTeacher = new Intent(this, MoreTeacherActivity.class);
                intent_moreTeacher.putExtra("id", id);
                intent_moreTeacher.putExtra("type", 1);
                startActivity(intent_moreTeacher);
                break;
        }
    }

    /**
     * 添加关注
     */
    public void addAttention(int type, String contentId) {
        showProgressDialog();

        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("contentID", contentId);

        HttpUtil.startHttp(this, CommLinUtils.ADDATTENTION_URL, params, new HttpUtil.HttpCallBack() {

            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                Log.d("CourseHome", "添加关注：" + obj);

                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    showToast("关注成功");
                    isAttention = "1";
                    mIvShoucang.setImageResource(R.drawable.concern_press);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 取消关注
     */
    public void cancelAttention(int type, String contentIDJSON) {
        showProgressDialog();

        RequestParams params = new RequestParams();
        params.put("type", type);
        // The parameter is named contentIDJSON, and the follow toggle passes the plain course id
        // to it; success sets isAttention to "0" and restores the normal icon.
        params.put("contentIDJSON", contentIDJSON);

        HttpUtil.startHttp(this, CommLinUtils.DELETEATTENTION, params, new HttpUtil.HttpCallBack() {

            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                Log.d("CourseHome", "取消关注：" + obj);

                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    showToast("取消关注成功");
                    isAttention = "0";
                    mIvShoucang.setImageResource(R.drawable.concern_normal);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 分享课程
     */
    public void showShare(Context context) {
        // The share link is CommLinUtils.URL plus the course share path with the course id and
        // type=2.
        String url = CommLinUtils.URL + "shareH5/shareCourseMainH5?id=" + id + "&type=2";
        ShareSomething shareSomething = new ShareSomething(mContext);
        // forShare receives the app share title, the course share type text, both joined by a
        // newline, and the link.
        shareSomething.forShare(getResources().getString(R.string.app_share_title), getResources().getString(R.string.app_share_type_kecheng), getResources().getString(R.string.app_share_title) + "\n" + getResources().getString(R.string.app_share_type_kecheng), "", url, false);
    }

}
