/*
 * Shows one childcare course. It takes an id from the launching Intent, fetches the course detail
 * over HTTP together with the user's coordinates, and fills the header, price, discount line, info
 * chips, rating and parent avatars once the response arrives. Until that response sets mCourse and
 * mOrganization, onClick ignores every tap except back. A CheckBox follows or unfollows the course
 * through add/cancel requests, and mBinding keeps the server-driven state change from sending a
 * request. The consult dialog calls back into confirm (phone call) or cancel (chat), and onDestroy
 * cancels pending detail requests by tag.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.TgDetailBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.shareutil.ShareSomething;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.DrawableHorizontalButton;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.TeachingAddressActivity;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.ICallBack;
import com.talretix.weidianstudent.utils.StringUtils;
import com.talretix.weidianstudent.utils.XCFlowLayout;
import com.loopj.android.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class TuoGuanDetailActivity extends BaseActivity implements ICallBack {
    /**
     * Rebuilt on every initViewFromNet call from the course fields. Its size decides how many chip
     * TextViews go into mFlTgCourse, and an empty list hides the flow layout.
     */
    private ArrayList<String> courseDetailList;
    /**
     * Course id read from the launching Intent's "id" extra. It is sent with the detail request
     * and also embedded in the share link built in onClick.
     */
    private String mId;
    private String mKeTangId;
    @BindView(R.id.iv_tg_share)
    ImageView mIvTgShare;
    @BindView(R.id.iv_tg_guanzhu)
    CheckBox       mIvTgGuanzhu;
    @BindView(R.id.tv_tg_title)
    TextView       mTvTgTitle;
    @BindView(R.id.iv_tg_bg)
    ImageView      mIvTgBg;
    @BindView(R.id.tv_xiangce_shuliang)
    TextView       mTvXiangceShuliang;
    @BindView(R.id.rl_xiangce)
    RelativeLayout mRlXiangce;
    @BindView(R.id.tv_tg_course_name)
    TextView       mTvTgCourseName;
    @BindView(R.id.tv_tg_price)
    TextView       mTvTgPrice;
    @BindView(R.id.tv_tg_youhui)
    TextView       mTvTgYouhui;
    @BindView(R.id.tv_tg_house_name)
    TextView       mTvTgHouseName;
    @BindView(R.id.iv_tel)
    ImageView      mIvTel;
    @BindView(R.id.rat_tg_ketang)
    RatingBar      mRatTgKetang;
    @BindView(R.id.tv_pingjia_count)
    TextView       mTvPingjiaCount;
    @BindView(R.id.tv_tg_distance)
    TextView       mTvTgDistance;
    @BindView(R.id.tv_tg_location)
    TextView       mTvTgLocation;
    @BindView(R.id.tv_tg_kcdetail)
    TextView       mTvTgKcdetail;
    @BindView(R.id.fl_tg_course)
    XCFlowLayout   mFlTgCourse;
    @BindView(R.id.btn_tg_baoming)
    DrawableHorizontalButton mBtnTgBaoming;
    @BindView(R.id.ll_tg)
    LinearLayout   mLlTg;
    @BindView(R.id.iv_tg_back)
    ImageView      mIvTgBack;
    @BindView(R.id.iv_tg_jp)
    ImageView      mIvTgJp;
    @BindView(R.id.tv_tg_parent_count)
    TextView       mTvTgParentCount;
    @BindView(R.id.iv_parents0)
    CircleImageView mIvParents0;
    @BindView(R.id.iv_parents1)
    CircleImageView mIvParents1;
    @BindView(R.id.iv_parents2)
    CircleImageView mIvParents2;
    @BindView(R.id.iv_parents3)
    CircleImageView mIvParents3;
    @BindView(R.id.iv_parents4)
    CircleImageView mIvParents4;
    @BindView(R.id.view_divider_youhui)
    View      mViewDividerYouhui;
    @BindView(R.id.btn_tg_ask)
    DrawableHorizontalButton mBtnTgAsk;
    /**
     * Set only in the detail response callback. mCourse and mOrganization are taken from it, and
     * both stay null if the response has no course or no organization.
     */
    private TgDetailBean.DataBean                 mTgDetailBean;
    private TgDetailBean.DataBean.CourseBean      mCourse;
    private ArrayList<TgDetailBean.DataBean.TcListBean> mLsList;
    private static final String TAG = "TuoGuanDetailActivity";
    /**
     * True only around the programmatic setChecked in initViewFromNet. While it is set, the check
     * listener sends no follow request.
     */
    private boolean mBinding;
    private TgDetailBean.DataBean.CourseBean.OrganizationBean mOrganization;

    /**
     * Left empty and without a super call, so this hook does no status bar setup. onCreate instead
     * makes the status bar translucent on API 19 and up.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19; below that the flag is skipped. initView
        // pairs it with setFitsSystemWindows on mLlTg so the content is not drawn under the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_tg_detail);
        // Hides the title bar view inherited from BaseActivity; this layout has its own back and
        // share icons instead.
        line_title.setVisibility(View.GONE);
        // Binding must come before initView, which dereferences mLlTg, mTvTgLocation and
        // mIvTgGuanzhu right away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 填充网络数据
     */
    private void initViewFromNet() {
        // Called from the detail response. A null bean, or a course without an organization,
        // leaves every view at its layout state and keeps onClick blocked.
        if (mTgDetailBean != null) {
            mCourse = mTgDetailBean.course;
            if (mCourse == null || mCourse.organization == null) {
                return;
            }
            mOrganization = mCourse.organization;

            mKeTangId = mCourse.id;
            mTvTgTitle.setText(mCourse.name);
            // setChecked notifies the listener registered in initView whenever the state changes.
            // The listener skips the state set here while mBinding is true.
            mBinding = true;
            mIvTgGuanzhu.setChecked(mCourse.isAttention.equals("1"));
            mBinding = false;
            // The cover path is appended to a fixed host. The placeholder shows while the image
            // loads, and the error drawable shows if the load fails.
            Glide.with(this).load("http://cdn.example/" + mCourse.coverUrl).placeholder(R.drawable.icon_empty).error(R.drawable.icon_demo3).into(mIvTgBg);
            mTvTgCourseName.setText(mCourse.name);
            mTvTgHouseName.setText(mOrganization.name);
            // Example: a price of 300 renders as "￥300/月".
            mTvTgPrice.setText("￥" + mCourse.price + "/月");
            // The score is cast to float for the RatingBar; how many stars it shows is set by the
            // layout.
            mRatTgKetang.setRating((float) mOrganization.score);
            mTvPingjiaCount.setText(mOrganization.commentCount + "条评价");
            mTvTgDistance.setText(mTgDetailBean.juLi + "km");
            mTvTgLocation.setText(mOrganization.address);
            // Paint.setFlags replaces all paint flags with UNDERLINE_TEXT_FLAG, which clears
            // anti-aliasing, so the next line turns it back on.
            mTvTgLocation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mTvTgLocation.getPaint().setAntiAlias(true);

            //设置优惠信息   sale 0没有  1有
            if (mCourse.sale == 0) {
                mTvTgYouhui.setVisibility(View.GONE);
                mViewDividerYouhui.setVisibility(View.GONE);
            } else if (mCourse.sale == 1 && mCourse.deposit != 0 && mCourse.saleMoney != 0) {
                mTvTgYouhui.setVisibility(View.VISIBLE);
                mTvTgYouhui.setText(mCourse.deposit + "元预报名可抵扣￥" + mCourse.saleMoney + "|预报名费用可抵课程费用");
            } else {
                // This branch also hides the divider.
                mTvTgYouhui.setVisibility(View.GONE);
                mViewDividerYouhui.setVisibility(View.GONE);
            }

            //设置精品托管
            mIvTgJp.setVisibility(mCourse.primeState == 1 ? View.VISIBLE : View.GONE);

            //设置快速查看信息(子标题,总次数,学段,开课时间)
            courseDetailList = new ArrayList<>();
            // Chips appear in a fixed order: subtitle, lesson count, section, start time. Each is
            // skipped when its source string is empty.
            if (!StringUtils.isEmpty(mCourse.subText)) {  //子标题
                courseDetailList.add(mCourse.subText);
            }
            if (!StringUtils.isEmpty(mCourse.courseTimes + "")) { //总次数
                courseDetailList.add("共" + mCourse.courseTimes + "课次");
            }
            // sectionText is added only when gradeText is also non-empty, although gradeText is
            // never shown. Example: section set but grade empty gives no section chip.
            if (!StringUtils.isEmpty(mCourse.sectionText) && !StringUtils.isEmpty(mCourse.gradeText)) { //学段
                courseDetailList.add(mCourse.sectionText);
            }
            if (!StringUtils.isEmpty(mCourse.startTime)) { //开课时间
                courseDetailList.add(mCourse.startTime + " 开课");
            }

            //使用弹性布局,按照信息数生成textview
            if (courseDetailList.size() > 0) {
                // Clearing first keeps chips from piling up if this method runs again with a new
                // response.
                mFlTgCourse.removeAllViews();
                // One params object is shared by every chip. Its margins are raw pixels, 10 on
                // each side.
                ViewGroup.MarginLayoutParams slp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                slp.leftMargin = 10;
                slp.rightMargin = 10;
                slp.topMargin = 10;
                slp.bottomMargin = 10;
                for (int i = 0; i < courseDetailList.size(); i++) {
                    TextView tv = new TextView(this);
                    // Padding is in pixels, while setTextSize(15) is in sp.
                    tv.setPadding(30, 20, 30, 20);
                    tv.setText(courseDetailList.get(i));
                    tv.setTextSize(15);
                    tv.setEllipsize(TextUtils.TruncateAt.END);//文字过多时后面显示...
                    tv.setSingleLine(true);
                    tv.setTextColor(getResources().getColor(R.color.text_color));
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.linear_white_stoke_little));
                    mFlTgCourse.addView(tv, slp);
                }
            } else {
                mFlTgCourse.setVisibility(View.GONE);
            }


            //根据报名人数显示生成对应人数的头像View
            if (mTgDetailBean.course.nums > 0) {
                mTvTgParentCount.setText("共有" + mTgDetailBean.course.nums + "名家长报名此课程");

                // Capped at five because only five avatar views exist. Example: nums 8 shows
                // "共有8名家长报名此课程" and fills avatars 0–4, while nums 3 fills only 0–2.
                int showCount = mTgDetailBean.course.nums>5?5:mTgDetailBean.course.nums;
                for (int i = 0; i < showCount; i++) {
                    // Every filled avatar gets the same default drawable; the avatars past
                    // showCount are left untouched.
                    getIv(i).setImageResource(R.drawable.man_defult_img);
                }
            } else {
                mTvTgParentCount.setText("暂无家长报名此课程");
            }
        }

    }

    /**
     * Maps index 0–4 to the five avatar fields. Any other index returns null, which the cap of
     * five in initViewFromNet keeps from being asked for.
     */
    private CircleImageView getIv(int pos) {
        CircleImageView iv = null;
        switch (pos) {
            case 0:
                iv = mIvParents0;
                break;
            case 1:
                iv = mIvParents1;
                break;
            case 2:
                iv = mIvParents2;
                break;
            case 3:
                iv = mIvParents3;
                break;
            case 4:
                iv = mIvParents4;
                break;
        }

        return iv;
    }

    private void initView() {
        // Lets mLlTg take padding for the system status bar, which onCreate made translucent.
        mLlTg.setFitsSystemWindows(true);
        Drawable drawable = getResources().getDrawable(R.drawable.juli);
        // setCompoundDrawables draws the drawable with its current bounds, so they must be set
        // first; here they are 50x50 pixels.
        drawable.setBounds(0, 0, 50, 50);
        mTvTgLocation.setCompoundDrawables(drawable, null, null, null);
        // Read once here and reused by the share link in onClick.
        mId = getIntent().getStringExtra("id");

        LogUtils.d("托管详情---- --" + CommLinUtils.URL_TUOGUANDETAIL + "?id=" + mId);
        // tag(this) ties the request to this activity so cancelTag in onDestroy can drop it.
        // Parameter x gets application.jingDuY and y gets weiDuX, in that pairing.
        OkHttpUtils
                .get()
                .url(CommLinUtils.URL_TUOGUANDETAIL)
                .tag(this)
                .addParams("id", mId)
                .addParams("x", application.jingDuY)
                .addParams("y", application.weiDuX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.d("托管详情 -- ：  " + s);
                        // Replaces the whole bean and reruns initViewFromNet, which reads every
                        // displayed value from it.
                        mTgDetailBean = GsonUtils.json2Bean(s, TgDetailBean.class).data;
                        initViewFromNet();

                    }
                });

        // Registered after the request is started, but the setChecked in initViewFromNet still
        // reaches this listener, which is why the mBinding check is needed.
        mIvTgGuanzhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // No request is sent before the course has loaded or during the programmatic
                // update. Type 3 is passed to both calls as given.
                if (mCourse != null && !mBinding) {
                    if (isChecked) {
                       addAttention(3, mCourse.id);

                    } else {
                        cancelAttention(3, mCourse.id);
                    }
                }

            }
        });

    }

    /**
     * Shows a progress dialog, posts type and contentID, and dismisses the dialog on both success
     * and failure. A code of 0 toasts success; any other code toasts the server's msg.
     */
    public void addAttention(int type, String contentID) {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("contentID", contentID);
        HttpUtil.startHttp(this,  CommLinUtils.ADDATTENTION_URL, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                Log.d("Attention", "添加关注："+obj);
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    showToast("关注成功");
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
     * Same flow as addAttention against the delete endpoint, except that the id goes under the key
     * contentIDJSON.
     */
    public void cancelAttention(int type, String contentIDJSON) {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("contentIDJSON", contentIDJSON);
        HttpUtil.startHttp(this,  CommLinUtils.DELETEATTENTION, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                Log.d("Attention", "取消关注："+obj);
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    showToast("取消关注成功");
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
     * The id list must match the ids the view binder wires to this method; a view added there
     * needs its own case in the switch here.
     */
    @OnClick({R.id.rl_xiangce, R.id.iv_tg_back, R.id.iv_tg_share, R.id.tv_tg_house_name, R.id.iv_tel, R.id.tv_tg_location, R.id.tv_tg_kcdetail, R.id.btn_tg_baoming,R.id.btn_tg_ask})
    public void onClick(View view) {
        // Back always works. Every other tap needs the course and organization to be loaded,
        // because each of those branches dereferences them.
        if (view.getId() != R.id.iv_tg_back && (mCourse == null || mOrganization == null)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_xiangce:
                startActivity(new Intent(mContext, KeTangXiangCeActivity.class).putExtra("keTangId", mOrganization.schoolIdOne));
                break;
            case R.id.iv_tg_back:
                finish();
                break;
            case R.id.iv_tg_share:
                // The share title and text come from string resources. The image is the course
                // cover, and the link is the course page built from mId.
                ShareSomething share = new ShareSomething(mContext);
                share.forShare(getResources().getString(R.string.app_share_type_jiguo), getResources().getString(R.string.app_share_content),
                        getResources().getString(R.string.app_share_type_jiguo)+"\n"+getResources().getString(R.string.app_share_content), "http://cdn.example/" + mCourse.coverUrl,
                        CommLinUtils.URL+"primeCourse/primeCourseDatilForOneHTML5?classId="+mId, true);

                break;
            case R.id.tv_tg_house_name:
                // Opens the organization's page only when schoolIdOne is set; otherwise the tap
                // does nothing.
                if(mTgDetailBean.course.organization.schoolIdOne!=null){
                    Intent intentZhuye=new Intent(mContext,JingXuanKeTangZhuYeActivity.class);
                    intentZhuye.putExtra("keTangId",mTgDetailBean.course.organization.schoolIdOne);
                    startActivity(intentZhuye);
                }

                break;
            case R.id.iv_tel:
                CommonUtils.takePhoneCall(this, mOrganization.phone);

                break;
            case R.id.tv_tg_location:
                Intent intentmap = new Intent(mContext, TeachingAddressActivity.class);
                intentmap.putExtra("latitude", mOrganization.latPointer);
                intentmap.putExtra("longitude", mOrganization.lngPointer);
                intentmap.putExtra("address", mOrganization.address);
                startActivity(intentmap);
                break;
            case R.id.tv_tg_kcdetail:
                Intent intent = new Intent(this, KeChengDetailActivity.class);
                intent.putExtra("id",mCourse.id);
                intent.putExtra("description",mCourse.description);
                intent.putExtra("descriptionCopy",mCourse.descriptionCopy);
                startActivity(intent);
                break;
            case R.id.btn_tg_ask:  //咨询
                // Passes this activity as the dialog's callback, so the user's choice lands in
                // confirm or cancel below.
                CommonUtils.showZiXuDialog(this,this,mOrganization.phone);
                break;
            case R.id.btn_tg_baoming:
                // A user who is not logged in gets the login dialog and no sign-up screen.
                if (!application.isLan) {
                    DialogUtil.showLoginDialog(this);
                    return;
                }
                // The extra keys are the contract with TuoGuanBaoMingActivity; renaming one here
                // needs the same change where that screen reads it.
                Intent intentBaom = new Intent(this, TuoGuanBaoMingActivity.class);
                intentBaom.putExtra("sale", mCourse.sale);
                intentBaom.putExtra("className",mOrganization.name);
                intentBaom.putExtra("classPhone",mOrganization.phone);
                intentBaom.putExtra("preNum",mCourse.nums);
                intentBaom.putExtra("courseName",mCourse.name);
                intentBaom.putExtra("price",mCourse.price);
                intentBaom.putExtra("startTime",mCourse.startTime);
                intentBaom.putExtra("courseTimes",mCourse.courseTimes);
                intentBaom.putExtra("courseId",mCourse.id);
                intentBaom.putExtra("deposit",mCourse.deposit);
                intentBaom.putExtra("saleMoney",mCourse.saleMoney);
                intentBaom.putExtra("primeState",mCourse.primeState);
                startActivity(intentBaom);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the detail request by the tag set in initView before the base class tears down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Consult dialog's confirm path: phone the organization, then close the dialog.
     */
    @Override
    public void confirm() {
        CommonUtils.takePhoneCall(this, mOrganization.phone);
        CommonUtils.dismissZiXunDialog();
    }

    @Override
    public void cancel() {
        // Consult dialog's cancel path opens a chat with the course's ruankuID contact under the
        // organization's name, then closes the dialog.
        CommonUtils.toChat(TuoGuanDetailActivity.this, mCourse.ruankuID, mOrganization.name, "");
        CommonUtils.dismissZiXunDialog();
    }
}
