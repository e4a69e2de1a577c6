/*
 * One page of a month calendar pager; each page shows the month that lies position - totalPosition
 * / 2 months from the current one. onCreate builds the page's calendar from the arguments.
 * onCreateView registers with EventBus, works out today's date and the page's year and month, and
 * forwards day taps to dayKeBiaoOnClick. getDate then posts the page's date range, and the
 * response fills mDateList and the calendar view. Two EventBus events reload the data, and
 * setUserVisibleHint picks the selected day each time the page is shown.
 */
package com.talretix.onehourparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MontDate;
import com.talretix.onehourparents.event.DayKeBiaoOnClick;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.event.KeBiaoEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.MonthRiLiView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MonthFragment extends Fragment {
    /**
     * Set in onCreate to the first day of this page's month; getDate derives the request's start
     * and end dates from it.
     */
    Calendar calendar;
    MonthRiLiView monthRiliView;
    int year;
    int month;

    /**
     * Days of this page that have timetable data; the whole list is replaced on each successful
     * response.
     */
    List<MontDate.ListEntity> mDateList = new ArrayList<>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Page index and page count; the page at totalPosition / 2 shows the current month.
     */
    int position;
    int totalPosition;
    MonthKeBiaoHandler monthKeBiaoHandler;
    DayKeBiaoOnClick dayKeBiaoOnClick;
    String today;
    /**
     * Year and zero-based month of this page, read from calendar in onCreateView.
     */
    int theYear;
    int theMonth;

    String TAG = "MonthFragment";
    /**
     * First day of this page's month as yyyy-MM-dd; it is selected when a page other than the
     * current month becomes visible with no data.
     */
    String theOneDay;
    private String studentId = "";
    private String organizationId = "";

    /**
     * The callback is passed only through its setter, while the other four values go both to
     * setters and to the arguments; onCreate reads those back from the arguments.
     */
    public static MonthFragment newInstance(DayKeBiaoOnClick dayKeBiaoOnClick
            , int position
            , int totalPosition
            , String studentId
            , String organizationId
    ) {
        MonthFragment fragment = new MonthFragment();
        fragment.setDayKeBiaoOnClick(dayKeBiaoOnClick);
        fragment.setPosition(position);
        fragment.setTotalPosition(totalPosition);
        fragment.setStudentId(studentId);
        fragment.setOrganizationId(organizationId);
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("totalPosition", totalPosition);
        args.putString("studentId", studentId);
        args.putString("organizationId", organizationId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setDayKeBiaoOnClick(DayKeBiaoOnClick dayKeBiaoOnClick) {
        this.dayKeBiaoOnClick = dayKeBiaoOnClick;
    }

    public void setTotalPosition(int totalPosition) {
        this.totalPosition = totalPosition;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month, null);

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        monthKeBiaoHandler = new MonthKeBiaoHandler(this);

        Calendar rilicalendar = Calendar.getInstance();
        Date date = rilicalendar.getTime();

        today = sdf.format(date);
        // calendar was built in onCreate, which runs before onCreateView, so it already points at
        // this page's month.
        theYear = calendar.get(Calendar.YEAR);
        theMonth = calendar.get(Calendar.MONTH);

        monthRiliView = (MonthRiLiView) view.findViewById(R.id.month_rili_view);
        // A page the system recreated has lost its callback; it takes the timetable's again.
        if (dayKeBiaoOnClick == null && getParentFragment() instanceof KeBiaoFragment) {
            // The parent's callback is only taken over when this page has none.
            dayKeBiaoOnClick = ((KeBiaoFragment) getParentFragment()).dayKeBiaoOnClick;
        }
        year = Calendar.getInstance().get(Calendar.YEAR);
        // year and month are today's real year and month, not the page's. So year == theYear and
        // month == theMonth hold only on the page of the current month.
        month = Calendar.getInstance().get(Calendar.MONTH);

        // Setting day 1 again keeps theOneDay on the first of the page's month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        theOneDay = sdf.format(calendar.getTime());

        Log.d(TAG, "onCreateView:  " + (calendar.get(Calendar.MONTH) + 1));

        monthRiliView.setOnItemClickListener(new MonthRiLiView.OnItemClickListener() {
            @Override
            public void OnItemClick(String dateStr) {

                // Passes the tapped date string straight to the timetable callback.
                dayKeBiaoOnClick.onDayClick(dateStr);
            }
        });

        monthRiliView.setCalendar(calendar);

        getDate();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Arguments override the setter values when present. newInstance stores position,
            // totalPosition, studentId and organizationId as arguments.
            if (getArguments().containsKey("dayKeBiaoOnClick")) {
                dayKeBiaoOnClick = (DayKeBiaoOnClick) getArguments().getSerializable("dayKeBiaoOnClick");
            }
            // With arguments present these replace the setter values; a missing int key reads as
            // 0.
            position = getArguments().getInt("position");
            totalPosition = getArguments().getInt("totalPosition");
            studentId = getArguments().getString("studentId", studentId);
            organizationId = getArguments().getString("organizationId", organizationId);
        }

        calendar = Calendar.getInstance();
        // Day 1 is set before adding months so a date such as the 31st cannot spill into the
        // following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // With totalPosition 1000 the middle page is 500, so position 498 gives -2 and a page
        // built in March shows January; Calendar.add rolls the year, so -3 from February gives
        // November of the year before.
        calendar.add(Calendar.MONTH, (position - totalPosition / 2));
    }

    /**
     * Posts the user id and this month's start and end dates from calendar; the reply replaces
     * mDateList, and on the current month's page it may select today.
     */
    void getDate() {

        final com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.put("qiShiRiQi", StringLinUtils.kbStartTime(calendar));
        params.put("jieZhiRiQi", StringLinUtils.kbEndTime(calendar));

        // jiGouId comes from shared preferences and, like studentId and organizationId, is sent
        // only when non-empty.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "jiGouId", ""))) {
            params.put("jiGouId", SharedPreferencesUtils.getString(getActivity(), "jiGouId", ""));
        }

        if (!TextUtils.isEmpty(studentId)) {
            params.put("studentId", studentId);
        }

        if (!TextUtils.isEmpty(organizationId)) {
            params.put("organizationId", organizationId);
        }

        LogUtils.i("获取家长月课表>>>>   " + CommLinUtils.URL_HUOQUJIAZHANGYUEKEBIAO_V2 + "?" + params.toString());

        NetUtils.doPost(getActivity(),
                CommLinUtils.URL_HUOQUJIAZHANGYUEKEBIAO_V2
                , params
                , new HttpCallBack() {
                    @Override
                    public void onOk(String json) {

                        MontDate montDate = GsonUtils.json2Bean(json, MontDate.class);

                        // Cleared before the code check, so a reply whose code is not "1" leaves
                        // the calendar with no marked days.
                        mDateList.clear();

                        if (montDate.getCode().equals("1")) {
                            mDateList.addAll(montDate.getList());
                        }

                        monthRiliView.setList(mDateList);

                        // Today is selected only after the first visibility change, only while
                        // visible, and only on the current month's page.
                        if (!isFirst && isVisible) {

                            if (year == theYear && month == theMonth) {
                                dayKeBiaoOnClick.onTheOneDayDate(today);

                                if (monthRiliView != null)
                                    monthRiliView.setselectedDay(today);
                            }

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

    /**
     * Stays true until the first setUserVisibleHint call, which does nothing but clear it; both
     * the visibility handling and the today selection in getDate start after that.
     */
    boolean isFirst = true;

    /**
     * Reloads this month when an EventBusBean arrives with code 4 and message "month_refresh".
     */
    public void onEvent(EventBusBean busBean) {
        if (busBean.getCode() == 4
                && "month_refresh".equals(busBean.getMessage())
                ) {
            LogUtil.i("eventBus>>  " + busBean.getCode() + ">>" + busBean.getMessage());
            getDate();
        }
    }

    //fragment可见状态的改变
    //定义全局变量判断Fragment是否可见

    boolean isVisible = true;

    /**
     * On becoming visible, the selected day is chosen in this order: a date left in
     * KeBiaoFragment.selectedDate, which is then cleared; otherwise, on another month's page, the
     * first data day or the first of the month; otherwise today. When hidden, the view is only
     * redrawn.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisible = isVisibleToUser;

        if (isFirst) {
            isFirst = false;
            return;
        }

        //相当于Fragment的onResume
        if (isVisibleToUser) {

            if (KeBiaoFragment.selectedDate != null) {
                monthRiliView.setselectedDay(KeBiaoFragment.selectedDate);
                KeBiaoFragment.selectedDate = null;
            } else {
                if (year != theYear || month != theMonth) {

                    if (mDateList.size() == 0) {
                        dayKeBiaoOnClick.onTheOneDayDate(theOneDay);
                        monthRiliView.setselectedDay(theOneDay);
                    } else {
                        // The first entry of mDateList is taken as the day to show.
                        dayKeBiaoOnClick.onTheOneDayDate(mDateList.get(0).getRiQi());
                        monthRiliView.setselectedDay(mDateList.get(0).getRiQi());
                    }

                } else {
                    // today is still null if this runs before onCreateView has set it, so it is
                    // computed here.
                    if (today == null) {
                        Calendar rilicalendar = Calendar.getInstance();
                        Date date = rilicalendar.getTime();
                        today = sdf.format(date);
                    }
                    if (monthRiliView != null) {
                        dayKeBiaoOnClick.onTheOneDayDate(today);
                        monthRiliView.setselectedDay(today);
                    }
                }
            }

        } else {

            //相当于Fragment的onPause
            if (monthRiliView != null) {
                monthRiliView.setInvalidate();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A KeBiaoEvent with tag 1 switches to the given student and organization and reloads the
     * month.
     */
    public void onEvent(KeBiaoEvent bean) {

        if (bean.tag == 1) {
            studentId = bean.studentId;
            organizationId = bean.organizationId;
            getDate();
        }
    }

    /**
     * Parses a JSON response with fastjson and updates mDateList and the calendar view the same
     * way as the callback in getDate.
     */
    private class MonthKeBiaoHandler extends JsonHttpResponseHandler {

        SoftReference<MonthFragment> main;

        public MonthKeBiaoHandler(MonthFragment main) {
            this.main = new SoftReference<MonthFragment>(main);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);


            MontDate montDate = JSON.parseObject(response.toString(), MontDate.class);

            mDateList.clear();

            if (montDate.getCode().equals("1")) {
                mDateList.addAll(montDate.getList());
            }

            monthRiliView.setList(mDateList);

            if (!isFirst && isVisible) {

                if (year == theYear && month == theMonth) {
                    dayKeBiaoOnClick.onTheOneDayDate(today);

                    if (monthRiliView != null)
                        monthRiliView.setselectedDay(today);
                }

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }
}
