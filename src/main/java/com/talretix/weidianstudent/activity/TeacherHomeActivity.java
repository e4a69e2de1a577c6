/*
 * Shows one teacher's profile page. onCreate inflates and binds the layout, then reads the teacher
 * id, organisation id and title from the launching Intent, and initData posts the ids to the
 * teacher endpoint. A response with code 0 is parsed with Gson into mTeacherBean, and setView
 * fills the name, photos, organisation rating, address, tag chips, experience list and course
 * count. Any other code, or a failed request, shows the failure text in place of the scroll view.
 * mTeacherBean is the shared state that the address, photo and onClick handlers read after
 * loading.
 */
package com.talretix.weidianstudent.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.adapter.CommonAdapter;
import com.talretix.weidianstudent.adapter.CommonViewHolder;
import com.talretix.weidianstudent.bean.TeacherBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.ICallBack;
import com.talretix.weidianstudent.utils.ListViewForScrollView;
import com.talretix.weidianstudent.utils.StringUtils;
import com.talretix.weidianstudent.utils.XCFlowLayout;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeacherHomeActivity extends UIFragmentActivity implements OnClickListener, ICallBack {

    @BindView(R.id.teacher_home_fail_txt)
    TextView mTeacherHomeFailTxt;
    @BindView(R.id.teacher_home_sv)
    ScrollView mTeacherHomeSv;
    @BindView(R.id.teacher_home_name)
    TextView mTeacherHomeName;
    @BindView(R.id.teacher_home_education)
    TextView mTeacherHomeEducation;
    @BindView(R.id.teacher_home_teachingYear)
    TextView mTeacherHomeTeachingYear;
    @BindView(R.id.teacher_home_attention)
    TextView mTeacherHomeAttention;
    @BindView(R.id.teacher_home_rv)
    RecyclerView mTeacherHomeRv;
    @BindView(R.id.teacher_home_class_name)
    TextView mTeacherHomeClassName;
    @BindView(R.id.teacher_home_ratingBar)
    RatingBar mTeacherHomeRatingBar;
    @BindView(R.id.teacher_home_comment_num)
    TextView mTeacherHomeCommentNum;
    @BindView(R.id.teacher_home_distance)
    TextView mTeacherHomeDistance;
    @BindView(R.id.teacher_home_address)
    TextView mTeacherHomeAddress;
    @BindView(R.id.teacher_home_section_flowLayout)
    XCFlowLayout mTeacherHomeSectionFlowLayout;
    @BindView(R.id.teacher_home_characteristic_flowLayout)
    XCFlowLayout mTeacherHomeCharacteristicFlowLayout;
    @BindView(R.id.organization_home_concept_flowLayout)
    XCFlowLayout mOrganizationHomeConceptFlowLayout;
    @BindView(R.id.teacher_home_teach_experience)
    ListViewForScrollView mTeacherHomeTeachExperience;
    @BindView(R.id.teacher_home_course_num)
    TextView mTeacherHomeCourseNum;
    /**
     * Intent extras replace these defaults only when present, so the request sends empty strings
     * rather than null when the caller omits them.
     */
    private String id = "";
    private String oId = "";
    private String name = "";
    private com.zhy.adapter.recyclerview.CommonAdapter<String> mCommonAdapter;
    private String isAttention = "0";
    private CommonAdapter<TeacherBean.ExperienceEntity> experienceAdapter;
    /**
     * Set only by a successful response in initData; the click handlers below read it, so they
     * rely on that load having completed.
     */
    private TeacherBean mTeacherBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_home);
        // Binding must come before initView and initData, because the response callback writes
        // into the bound views.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    public void initView() {
        if (getIntent().hasExtra("id")) {
            this.id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("oId")) {
            this.oId = getIntent().getStringExtra("oId");
        }
        if (getIntent().hasExtra("name")) {
            this.name = getIntent().getStringExtra("name");
        }
        // The title comes from the name extra and stays empty when that extra is absent.
        setTitle(name);
    }

    @SuppressWarnings("deprecation")
    public void initData() {
        RequestParams params = new RequestParams();
        params.add("id", id);
        params.add("oId", oId);

        // The dialog opened here is dismissed on every callback path: success, error code and
        // failure.
        showProgressDialog();
        HttpUtil.startHttp(this, CommLinUtils.TEACHERCOMMONMAIN, params, new HttpUtil.HttpCallBack() {

            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                // Code 0 is the only success value. Any other code shows the server's msg in a
                // toast and swaps the content for the failure text.
                if (code == 0) {
                    mTeacherHomeFailTxt.setVisibility(View.GONE);
                    mTeacherHomeSv.setVisibility(View.VISIBLE);
                    JSONObject data = obj.optJSONObject("data");
                    // The data object is turned back into a string so Gson can map it onto
                    // TeacherBean before setView reads it.
                    mTeacherBean = new Gson().fromJson(data.toString(), TeacherBean.class);
                    setView();
                } else {
                    showToast(msg);
                    mTeacherHomeFailTxt.setVisibility(View.VISIBLE);
                    mTeacherHomeSv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail() {
                mTeacherHomeFailTxt.setVisibility(View.VISIBLE);
                mTeacherHomeSv.setVisibility(View.GONE);
                dismissProgressDialog();

            }

        });
    }

    public void setView() {
        // The null branch repeats the failure layout, so calling setView without data never shows
        // an empty profile.
        if (mTeacherBean == null) {
            mTeacherHomeFailTxt.setVisibility(View.VISIBLE);
            mTeacherHomeSv.setVisibility(View.GONE);
        } else {
            mTeacherHomeFailTxt.setVisibility(View.GONE);
            mTeacherHomeSv.setVisibility(View.VISIBLE);
            // Guarded fields keep their current text when the value is empty, while teaching years
            // and the address are always set.
            if (!StringUtils.isEmpty(mTeacherBean.getTeacher().getName())) {
                mTeacherHomeName.setText(mTeacherBean.getTeacher().getName());
            }
            if (!StringUtils.isEmpty(mTeacherBean.getTeacher().getEducation())) {
                mTeacherHomeEducation.setText(mTeacherBean.getTeacher().getEducation() + "学历");
            }


            mTeacherHomeTeachingYear.setText(mTeacherBean.getTeacher().getTeachingYear() + "年教龄");
            if (!StringUtils.isEmpty(String.valueOf(mTeacherBean.getCount().getCount()))) {
                mTeacherHomeAttention.setText(mTeacherBean.getCount().getCount() + "人关注");
            }
            /**
             *   教学照片
             */

            if (mTeacherBean.getTeacherPhoto().isEmpty()) {
                // An empty photo list hides the strip entirely. The avatar is added only in the
                // non-empty branch, so it never appears on its own.
                mTeacherHomeRv.setVisibility(View.GONE);
            } else {
                mTeacherHomeRv.setVisibility(View.VISIBLE);
                final ArrayList<String> photoList = new ArrayList<>();
                for (int i = 0; i < mTeacherBean.getTeacherPhoto().size(); i++) {
                    // Each stored photo path is appended to a fixed image host prefix to build the
                    // URL that Picasso loads.
                    photoList.add("http://images.example/" + mTeacherBean.getTeacherPhoto().get(i).getPhotoUrl());
                }
                if (!StringUtils.isEmpty(mTeacherBean.getTeacher().getAvatar())){
                    // Inserting the avatar at index 0 shifts every teaching photo right by one.
                    // With an avatar and 3 photos, the list holds 4 URLs and the first teaching
                    // photo sits at position 1.
                    photoList.add(0,"http://images.example/"+mTeacherBean.getTeacher().getAvatar());
                }
                mCommonAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(TeacherHomeActivity.this, R.layout.item_teaching_img, photoList) {
                    @Override
                    protected void convert(ViewHolder holder, final String string, final int position) {
                        Picasso.with(TeacherHomeActivity.this).load(string).into((ImageView) holder.getView(R.id.teaching_img));
                        // With at least 3 URLs, only the last cell shows the more overlay, and it
                        // opens the detail screen with the raw photo entities. For example, 4 URLs
                        // give positions 0 to 2 opening the pager at their index, while position 3
                        // opens the detail screen. With 1 or 2 URLs, every cell opens the pager.
                        if (mDatas.size() >= 3 && holder.getAdapterPosition() == mDatas.size() - 1) {
                            holder.setVisible(R.id.more_img_ly, true);
                            holder.setOnClickListener(R.id.teaching_img_head, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent imageIntent = new Intent(TeacherHomeActivity.this, TeachingPhotoDetailActivity.class);
                                    imageIntent.putExtra("photolist", mTeacherBean.getTeacherPhoto());
                                    startActivity(imageIntent);
                                }
                            });
                        } else {
                            holder.setVisible(R.id.more_img_ly, false);
                            // The captured position is passed as image_index and indexes
                            // photoList, which includes the avatar when one exists.
                            holder.setOnClickListener(R.id.teaching_img_head, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(TeacherHomeActivity.this, ImagePagerActivity.class);
                                    intent.putExtra("image_urls", photoList);
                                    intent.putExtra("image_index", position);
                                    startActivity(intent);
                                }
                            });

                        }
                    }
                };
                // One span with horizontal orientation lays the photos out as a single
                // sideways-scrolling row.
                mTeacherHomeRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                mTeacherHomeRv.setAdapter(mCommonAdapter);
            }

            if (!StringUtils.isEmpty(mTeacherBean.getOrganization().getName())) {
                mTeacherHomeClassName.setText(mTeacherBean.getOrganization().getName());
            }
            if (!StringUtils.isEmpty(String.valueOf(mTeacherBean.getOrganization().getScore()))) {
                mTeacherHomeRatingBar.setRating(mTeacherBean.getOrganization().getScore());
            }
            if (!StringUtils.isEmpty(String.valueOf(mTeacherBean.getOrganization().getTotalNum()))) {
                mTeacherHomeCommentNum.setText(mTeacherBean.getOrganization().getTotalNum() + "人评论");
            }
            if (!StringUtils.isEmpty(mTeacherBean.getJuLi())) {
                mTeacherHomeDistance.setText(mTeacherBean.getJuLi());
            }
            // The shown address joins the province, city, district and street strings without
            // separators. The click below passes the same joined string, plus the organisation's
            // coordinates, to the address screen.
            mTeacherHomeAddress.setText(mTeacherBean.getOrganization().getProvinceStr() + mTeacherBean.getOrganization().getCityStr() + mTeacherBean.getOrganization().getDistrictStr() + mTeacherBean.getOrganization().getAddress());
            // setFlags replaces the whole flag set and so clears anti-aliasing, which is why the
            // next line turns it back on.
            mTeacherHomeAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mTeacherHomeAddress.getPaint().setAntiAlias(true); //抗锯齿
            mTeacherHomeAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                                           Intent addressIntent = new Intent(TeacherHomeActivity.this,TeachingAddressActivity.class);
                    addressIntent.putExtra("address",mTeacherBean.getOrganization().getProvinceStr()+mTeacherBean.getOrganization().getCityStr()+
                    mTeacherBean.getOrganization().getDistrictStr()+mTeacherBean.getOrganization().getAddress());
                    addressIntent.putExtra("latitude",mTeacherBean.getOrganization().getLatPointer());
                    addressIntent.putExtra("longitude",mTeacherBean.getOrganization().getLngPointer());
                    startActivity(addressIntent);
                }
            });
            if (!StringUtils.isEmpty(mTeacherBean.getTeacher().getSubject())) {
                // Clearing first stops chips piling up when setView runs again on the same views.
                // Each string returned by CommonUtils.getStringList becomes one single-line chip.
                mTeacherHomeSectionFlowLayout.removeAllViews();
                List<String> subject = CommonUtils.getStringList(mTeacherBean.getTeacher().getSubject());
                // One params object is shared by every chip. Margins and padding are raw pixels,
                // while text size 15 is in scaled pixels.
                ViewGroup.MarginLayoutParams slp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                slp.leftMargin = 10;
                slp.rightMargin = 10;
                slp.topMargin = 10;
                slp.bottomMargin = 10;
                TextView view;
                for (int i = 0; i < subject.size(); i++) {
                    view = new TextView(this);
                    view.setPadding(16, 8, 16, 8);
                    view.setText(subject.get(i));
                    view.setSingleLine(true);
                    view.setEllipsize(TextUtils.TruncateAt.END);//设置后面显示省略号
                    view.setTextSize(15);
                    view.setTextColor(getResources().getColor(R.color.text_color_3));
                    view.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.linear_white_stoke_little));
                    mTeacherHomeSectionFlowLayout.addView(view, slp);
                }
            }

            // Builds the teaching character chips the same way as the subject row, from the
            // teacher's teaching character string.
            if (!StringUtils.isEmpty(mTeacherBean.getTeacher().getTeachingCharacter())) {
                mTeacherHomeCharacteristicFlowLayout.removeAllViews();
                List<String> teachingCharacter = CommonUtils.getStringList(mTeacherBean.getTeacher().getTeachingCharacter());
                ViewGroup.MarginLayoutParams tlp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tlp.leftMargin = 10;
                tlp.rightMargin = 10;
                tlp.topMargin = 10;
                tlp.bottomMargin = 10;
                TextView view;
                for (int i = 0; i < teachingCharacter.size(); i++) {
                    view = new TextView(this);
                    view.setPadding(16, 8, 16, 8);
                    view.setText(teachingCharacter.get(i));
                    view.setTextSize(15);
                    view.setEllipsize(TextUtils.TruncateAt.END);//设置后面显示省略号
                    view.setSingleLine(true);
                    view.setTextColor(getResources().getColor(R.color.text_color_3));
                    view.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.linear_white_stoke_little));
                    mTeacherHomeCharacteristicFlowLayout.addView(view, tlp);
                }
            }
            if (!StringUtils.isEmpty(mTeacherBean.getTeacher().getTeachingConcept())) {
                mOrganizationHomeConceptFlowLayout.removeAllViews();
                List<String> teachingConcept = CommonUtils.getStringList(mTeacherBean.getTeacher().getTeachingConcept());
                ViewGroup.MarginLayoutParams tlp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tlp.leftMargin = 10;
                tlp.rightMargin = 10;
                tlp.topMargin = 10;
                tlp.bottomMargin = 10;
                TextView view;
                for (int i = 0; i < teachingConcept.size(); i++) {
                    view = new TextView(this);
                    // Concept chips get 24 px of right padding instead of 16, the only difference
                    // from the other two chip rows.
                    view.setPadding(16, 8, 24, 8);
                    view.setText(teachingConcept.get(i));
                    view.setTextSize(15);
                    view.setSingleLine(true);
                    view.setEllipsize(TextUtils.TruncateAt.END);//设置后面显示省略号
                    view.setTextColor(getResources().getColor(R.color.text_color_3));
                    view.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.linear_white_stoke_little));
                    mOrganizationHomeConceptFlowLayout.addView(view, tlp);
                }
            }
            // The experience list is hidden when empty. Otherwise each entry puts its create time,
            // update time and experience text into the start, end and content slots.
            if (!mTeacherBean.getExperience().isEmpty()) {
                mTeacherHomeTeachExperience.setVisibility(View.VISIBLE);
                experienceAdapter = new CommonAdapter<TeacherBean.ExperienceEntity>(TeacherHomeActivity.this, R.layout.teacher_experience_item, mTeacherBean.getExperience()) {
                    @Override
                    public void convert(CommonViewHolder holder, TeacherBean.ExperienceEntity experienceEntity) {
                        holder.setText(R.id.experience_startTime, experienceEntity.getCreateTime());
                        holder.setText(R.id.experience_endTime, experienceEntity.getUpdateTime());
                        holder.setText(R.id.experience_content, experienceEntity.getExperience());
                    }
                };
                mTeacherHomeTeachExperience.setAdapter(experienceAdapter);
            } else {
                mTeacherHomeTeachExperience.setVisibility(View.GONE);
            }
            // A positive count is formatted into the or_home_course_num string resource. A count
            // of 0 or less shows a fixed notice that the teacher has no open courses.
            if (mTeacherBean.getCourseCount() > 0) {
                int courseNum = mTeacherBean.getCourseCount();
                String courseNums = getResources().getString(R.string.or_home_course_num);
                mTeacherHomeCourseNum.setText(String.format(courseNums, courseNum));
            } else {
                mTeacherHomeCourseNum.setText("该教师暂无正在开设的课程");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * confirm and cancel are the two ICallBack answers. confirm places a call through CommonUtils
     * and then calls dismissZiXunDialog.
     */
    @Override
    public void confirm() {
        CommonUtils.takePhoneCall(this, "tb.getPhone()");
        CommonUtils.dismissZiXunDialog();
    }

    @Override
    public void cancel() {
        // cancel opens a chat through CommonUtils.toChat before dismissing the same dialog.
        CommonUtils.toChat(TeacherHomeActivity.this, "tb.getRuankuID()", "tb.getName()", "tb.getAvatar()");
        CommonUtils.dismissZiXunDialog();
    }

    /**
     * Reached through the binder's listeners on the phone image and course count views. Both cases
     * read mTeacherBean, so they require a completed successful load.
     */
    @Override
    @OnClick({R.id.teacher_home_phone_img, R.id.teacher_home_course_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.teacher_home_phone_img:
                // Dials the organisation's phone number, not the teacher's.
                CommonUtils.takePhoneCall(this, mTeacherBean.getOrganization().getPhone());

                break;
            case R.id.teacher_home_course_num:
                Intent intent_courseList = new Intent(this, CourseListActivity.class);
                // The course list receives this teacher's id, the organisation id from the
                // response under the key oid, and type 1.
                intent_courseList.putExtra("id", id);
                intent_courseList.putExtra("oid", mTeacherBean.getOrganization().getId());
                intent_courseList.putExtra("type", 1);
                startActivity(intent_courseList);
                break;
            default:
                break;
        }
    }
}
