/*
 * Shows one course's details, fetched from the server using the id passed in the intent. onCreate
 * binds the views, initView reads the id, and initData then either shows the failure text when
 * offline or posts that id to the detail URL. When the response code is zero, the "course" object
 * under "data" is parsed with Gson into mCourseEntity, and setView copies its fields into the text
 * views. The id must be read before initData builds the request, and the views must be bound
 * before initData touches them.
 */
package com.talretix.weidianstudent.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.CourseHomeBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 课程详情页面
 */
public class CourseDetailActivity extends UIFragmentActivity {

    @BindView(R.id.course_detail_ly)
    ScrollView mCourseDetailLy;
    @BindView(R.id.course_subject)
    TextView mCourseSubject;//科目
    @BindView(R.id.course_grade)
    TextView mCourseGrade;//年级

    @BindView(R.id.course_startTime)
    TextView mCourseStartTime;//开始时间
    @BindView(R.id.course_endTime)
    TextView mCourseEndTime;//结束时间

    @BindView(R.id.course_num)
    TextView mCourseNum;//课程次数

    @BindView(R.id.course_time)
    TextView mCourseTime;//课程时间

    @BindView(R.id.course_detail)
    TextView mCourseDetail;//课程介绍
    @BindView(R.id.course_feature)
    TextView mCourseFeature;//课程特色
    @BindView(R.id.course_detail_fail_txt)
    TextView mCourseDetailFailTxt;

    /**
     * Null until a response carries a course object; while it stays null, setView changes nothing.
     */
    private CourseHomeBean.CourseEntity mCourseEntity;

    /**
     * Stays empty when the intent has no "id" extra, and the request is then still sent with that
     * empty value.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // initData hides or shows bound views on its offline path, so binding has to happen first.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    public void initView() {
        setTitle("课程详情");

        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
    }

    /**
     * 给视图赋值
     */
    public void setView() {
        // With no parsed course, the visibility and text of every view are left as they were.
        if (mCourseEntity != null) {
            mCourseDetailLy.setVisibility(View.VISIBLE);
            mCourseDetailFailTxt.setVisibility(View.GONE);

            // Each empty field is skipped, so its view keeps whatever text it already had.
            if (!StringUtils.isEmpty(mCourseEntity.getSubText())) {
                mCourseSubject.setText(mCourseEntity.getSubText());
            }

            if (!StringUtils.isEmpty(mCourseEntity.getGradeText())) {
                mCourseGrade.setText(mCourseEntity.getGradeText());
            }

            if (!StringUtils.isEmpty(String.valueOf(mCourseEntity.getCourseTimes()))) {
                // The count gets a unit suffix, e.g. 12 shows as "12次"; the duration below works
                // the same way, so 90 shows as "90分钟".
                mCourseNum.setText(mCourseEntity.getCourseTimes() + "次");
            }

            if (!StringUtils.isEmpty(String.valueOf(mCourseEntity.getDuration()))) {
                mCourseTime.setText(mCourseEntity.getDuration() + "分钟");
            }

            if (!StringUtils.isEmpty(mCourseEntity.getStartTime())) {
                mCourseStartTime.setText(mCourseEntity.getStartTime());
            }

            if (!StringUtils.isEmpty(mCourseEntity.getEndTime())) {
                mCourseEndTime.setText(mCourseEntity.getEndTime());
            }

            if (!StringUtils.isEmpty(mCourseEntity.getDescription())) {
                // The description arrives as HTML markup, and Html.fromHtml turns its tags into
                // styled text rather than showing them literally.
                mCourseDetail.setText(Html.fromHtml(mCourseEntity.getDescription()));
            }

            if (!StringUtils.isEmpty(mCourseEntity.getCharacteristic())) {

                mCourseFeature.setText(Html.fromHtml(mCourseEntity.getCharacteristic()));
            }
        }
    }

    /**
     * 初始化数据，加载网络数据
     */
    public void initData() {
        // Offline, no request is sent; the scroll layout is swapped for the failure text and a
        // toast is shown.
        if (!CommonUtils.isNetWorkConnected(this)) {
            mCourseDetailLy.setVisibility(View.GONE);
            mCourseDetailFailTxt.setVisibility(View.VISIBLE);
            Toast connectionTimeoutException = Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT);
            connectionTimeoutException.show();
            return;
        } else {
            // The dialog is dismissed in both onOk and onFail, so every started request closes it.
            showProgressDialog();
            RequestParams requestParams = new RequestParams();
            requestParams.put("id", id);
            HttpUtil.startHttp(this, CommLinUtils.DETAIL_URL, requestParams, new HttpUtil.HttpCallBack() {
                @Override
                public void onOk(JSONObject obj) {
                    dismissProgressDialog();
                    // optInt yields 0 when "code" is absent, so such a response takes the success
                    // branch.
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    if (code == 0) {
                        JSONObject data = obj.optJSONObject("data");
                        // Each step tolerates a missing object. If "data" or "course" is absent,
                        // mCourseEntity is not replaced, and the setView call below leaves the
                        // views alone while it is null.
                        JSONObject course = data == null ? null : data.optJSONObject("course");

                        if (course != null) {
                            mCourseEntity = new Gson().fromJson(course.toString(), CourseHomeBean.CourseEntity.class);
                        }

                        setView();
                    } else {
                        // A non-zero code shows the server's message and leaves the views
                        // untouched.
                        showToast(msg);
                    }
                }

                @Override
                public void onFail() {
                    // A failed request only closes the dialog; it does not switch to the failure
                    // text.
                    dismissProgressDialog();
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
