/*
 * Lists one organisation's courses page by page in a pull-to-refresh XListView. Above the list sit
 * the organisation's name, address and distance, plus a call button. initView reads id, oid and
 * type from the intent and wires up the list, the adapter and the listeners; initData then sends
 * those values with pageNo and pageSize to the teacher-course URL. Before each initData call the
 * listener sets isLoadMore and pageNo: a refresh goes back to page 1 and replaces the list and
 * header, while a load-more moves to the next page and appends. isFirst marks the first load, the
 * only one that shows the progress dialog and can swap the list for the failure layout.
 */
package com.talretix.weidianstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.adapter.CommonAdapter;
import com.talretix.weidianstudent.adapter.CommonViewHolder;
import com.talretix.weidianstudent.bean.CourseListBean;
import com.talretix.weidianstudent.bean.OrganizationBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseListActivity extends UIFragmentActivity {
    /**
     * Cleared by the first response with code 0 and never set again, so later refreshes never hide
     * a list that is already showing.
     */
    private boolean isFirst = true;
    /**
     * Set by the listener before each request. It decides whether results are appended or replace
     * the list, and which indicator gets stopped.
     */
    private boolean isLoadMore = false;
    private XListView listView;

    private LinearLayout course_list_linear_fail;
    private CommonAdapter<CourseListBean> mCommonAdapter;
    private List<CourseListBean> list;
    private CourseListBean courseListBean;


    /**
     * Pages start at 1. pageSize matches the hard-coded 10 used to detect the last page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Used when the intent carries no "type", and also as the fallback for getIntExtra.
     */
    private int type = 2;

    /**
     * Read from the top level of the response, not from "data".
     */
    private String juLi;

    private String id = "";
    private String oid = "";

    private TextView courseList_class_name;
    private TextView courseList_address;
    private TextView courseList_distance;

    /**
     * Null until the first successful response; until then, taps on the phone icon do nothing.
     */
    private OrganizationBean.OrganizationEntity mOrganizationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        initView();
        initData();
    }

    public void initView() {
        setTitle("课程列表");
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("oid")) {
            oid = getIntent().getStringExtra("oid");
        }

        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 2);
        }

        courseList_class_name = (TextView) findViewById(R.id.courseList_class_name);
        courseList_address = (TextView) findViewById(R.id.courseList_address);
        courseList_distance = (TextView) findViewById(R.id.courseList_distance);

        course_list_linear_fail = (LinearLayout) findViewById(R.id.course_list_linear_fail);

        listView = (XListView) findViewById(R.id.course_list);
        // Load-more starts enabled and is switched off later when a page comes back short.
        listView.setPullLoadEnable(true);//可以上拉加载更多
        listView.setPullRefreshEnable(true);//可以下拉刷新
        listView.setXListViewListener(mIXListViewListener);

        // Each row field is filled only when non-empty. Several fields carry a leading full-width
        // comma, so the pieces read as one sentence after the subject.
        mCommonAdapter = new CommonAdapter<CourseListBean>(this, R.layout.course_list_item) {
            @Override
            public void convert(CommonViewHolder holder, CourseListBean courseListBean) {
                if (!StringUtils.isEmpty(courseListBean.getCoverUrl())) {
                    // The cover path is relative and is appended to a fixed image host prefix.
                    String url = "http://images.example/" + courseListBean.getCoverUrl();
                    holder.loadImageView(R.id.course_head_img, url);
                }

                if (!StringUtils.isEmpty(courseListBean.getName())) {
                    holder.setText(R.id.course_name, courseListBean.getName());
                }

                if (!StringUtils.isEmpty(String.valueOf(courseListBean.getPrice()))) {
                    holder.setText(R.id.course_price, "¥" + courseListBean.getPrice());
                }


                if (!StringUtils.isEmpty(courseListBean.getSubText())) {
                    String[] subText_str = courseListBean.getSubText().split(",");
                    // Only the first comma-separated entry is shown, e.g. "Math,Physics" shows as
                    // "Math". The section and grade fields below do the same.
                    holder.setText(R.id.course_subject_text, subText_str[0]);
                }

                if (!StringUtils.isEmpty(courseListBean.getSectionText())) {
                    String[] sectionText_str = courseListBean.getSectionText().split(",");
                    holder.setText(R.id.course_section_text, "，" + sectionText_str[0]);
                }

                if (!StringUtils.isEmpty(courseListBean.getGradeText())) {
                    String[] gradeText_str = courseListBean.getGradeText().split(",");
                    holder.setText(R.id.course_grade_text, "，" + gradeText_str[0]);
                }

                if (!StringUtils.isEmpty(courseListBean.getStartTime())) {
                    holder.setText(R.id.course_startTime_text, "，" + courseListBean.getStartTime() + "开课");
                }

                if (!StringUtils.isEmpty(String.valueOf(courseListBean.getCourseTimes()))) {
                    // A count of 12 becomes "，共12课次".
                    holder.setText(R.id.course_times_text, "，共" + courseListBean.getCourseTimes() + "课次");
                }

                // Visibility follows the same course-times check as the line above, but the amount
                // shown comes from getSaleNum.
                if (!StringUtils.isEmpty(String.valueOf(courseListBean.getCourseTimes()))) {
                    holder.setVisible(R.id.course_list_discount,true);
                    holder.setText(R.id.course_list_discount, "预报名可抵扣￥" + courseListBean.getSaleNum());
                }else{
                    holder.setVisible(R.id.course_list_discount,false);
                }

                // The enrolled count is always set, with no empty check.
                holder.setText(R.id.course_predicted_num, "已报：" + courseListBean.getNums() + "人");
            }
        };
        listView.setAdapter(mCommonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(CourseListActivity.this, CourseHomeActivity.class);
                // The click position runs one ahead of the adapter index, so position 1 maps to
                // adapter item 0.
                intent.putExtra("id", mCommonAdapter.getItem(position - 1).getId());
                intent.putExtra("name", mCommonAdapter.getItem(position - 1).getName());
                startActivity(intent);
            }
        });

        findViewById(R.id.courseList_phone_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 机构信息尚未加载时无号码可拨
                if (mOrganizationBean == null) {
                    return;
                }
                // Dials the organisation's phone number, then calls dismissZiXunDialog.
                CommonUtils.takePhoneCall(CourseListActivity.this, mOrganizationBean.getPhone());
                CommonUtils.dismissZiXunDialog();
            }
        });
    }

    public void setView() {
        // Called only on a first load or refresh, never after a load-more, so the header reflects
        // the latest page-1 response.
        if (mOrganizationBean != null) {

            if (!StringUtils.isEmpty(mOrganizationBean.getName())) {
                courseList_class_name.setText(mOrganizationBean.getName());
            }

            if (!StringUtils.isEmpty(mOrganizationBean.getAddress())) {
                courseList_address.setText(mOrganizationBean.getAddress());
            }

            if (!StringUtils.isEmpty(juLi)) {
                // The distance text gets a unit suffix, e.g. "3.5" shows as "3.5km".
                courseList_distance.setText(juLi + "km");
            }
        }
    }

    public void initData() {
        if (!CommonUtils.isNetWorkConnected(this)) {
            // Only the first load swaps the list for the failure layout; later offline attempts
            // keep the current list visible.
            if (isFirst) {
                listView.setVisibility(View.GONE);
                course_list_linear_fail.setVisibility(View.VISIBLE);
            }
            // Undoes a load-more page step, so the next pull asks for the same page again.
            restoreListAfterFailure();
            Toast connectionTimeoutException = Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT);
            connectionTimeoutException.show();
            return;
        } else {
            if (isFirst) {
                // Refresh and load-more use the list's own indicators instead; the dismiss call in
                // the callbacks then has no dialog to close.
                showProgressDialog();
            }

            RequestParams requestParams = new RequestParams();
            requestParams.put("id", id);
            requestParams.put("oid", oid);
            requestParams.put("type", type);
            requestParams.put("pageNo", pageNo);
            requestParams.put("pageSize", pageSize);
            Log.d("CourseListActivity", CommLinUtils.URL + "/course2_1_0/teacherCourse" + requestParams.toString());
            HttpUtil.startHttp(this, CommLinUtils.TEACHERCOURSE, requestParams, new HttpUtil.HttpCallBack() {
                @Override
                public void onOk(JSONObject obj) {
                    dismissProgressDialog();
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    if (code == 0) {
                        JSONObject data = obj.optJSONObject("data");

                        // The distance sits beside "data", not inside it.
                        juLi = obj.optString("juLi");//距离

                        JSONObject object = data.optJSONObject("organization");

                        // Replaced on every successful page, load-more pages included, though only
                        // refresh paths redraw the header.
                        mOrganizationBean = new Gson().fromJson(object.toString(), OrganizationBean.OrganizationEntity.class);

                        JSONArray array = data.optJSONArray("mcList");

                        // A page shorter than 10 is taken as the last one. For example, 7 items
                        // turn load-more off, while exactly 10 keep it on, and the next pull may
                        // then return 0 items.
                        if (array.length() < 10) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }

                        // A fresh list is built for each response and is then either appended or
                        // swapped in below.
                        list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj2 = array.optJSONObject(i);
                            courseListBean = new Gson().fromJson(obj2.toString(), CourseListBean.class);
                            list.add(courseListBean);
                        }

                        // An empty first page shows the failure layout. Because isFirst is cleared
                        // right after, a later empty refresh leaves visibility as it is.
                        if (isFirst && array.length() == 0) {
                            listView.setVisibility(View.GONE);
                            course_list_linear_fail.setVisibility(View.VISIBLE);
                        }

                        isFirst = false;

                        // Any non-empty page restores the list, e.g. a refresh that returns items
                        // after an empty first load.
                        if (array.length() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            course_list_linear_fail.setVisibility(View.GONE);
                        }

                        // Load-more appends rows without touching the header; a refresh replaces
                        // both the rows and the header.
                        if (isLoadMore) {
                            mCommonAdapter.addList(list);
                        } else {
                            setView();
                            mCommonAdapter.setList(list);
                        }

                        // On this success path the indicator is stopped here; the failure paths
                        // stop it in restoreListAfterFailure.
                        stopListRefresh();
                    } else {
                        restoreListAfterFailure();
                        showToast(msg);
                    }
                }

                @Override
                public void onFail() {
                    dismissProgressDialog();
                    restoreListAfterFailure();
                }

                // The same isLoadMore flag that chose append or replace also chooses which
                // indicator to stop.
                void stopListRefresh() {
                    if (isLoadMore) {
                        listView.stopLoadMore();
                    } else {
                        listView.stopRefresh();
                        // The refresh label shows "刚刚" ("just now") after each successful refresh.
                        listView.setRefreshTime("刚刚");
                    }
                }
            });
        }
    }

    // Stops the running list indicator and takes back the page advanced by a load-more.
    private void restoreListAfterFailure() {
        // The decrement pairs with the increment in onLoadMore. For example, a failed load of page
        // 3 returns pageNo to 2, so the next pull asks for page 3 again.
        if (isLoadMore) {
            listView.stopLoadMore();
            pageNo--;
        } else {
            listView.stopRefresh();
        }
    }

    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Both fields must be set before initData, which reads them to build the request and
            // to handle the response.
            isLoadMore = false;
            // A refresh always restarts from page 1, dropping any load-more progress.
            pageNo = 1;
            initData();
        }

        @Override
        public void onLoadMore() {
            isLoadMore = true;
            // The page advances before the request; restoreListAfterFailure takes it back if the
            // request fails.
            pageNo++;
            initData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
