/*
 * Shows a parent's timetable as a swipeable month calendar above a list of one chosen day's
 * lessons, and opens a live class from that list. The pager has 10000 month pages and starts at
 * the middle one. Each page index becomes a month by adding its distance from the middle to the
 * first day of the current month. The pager's height follows the row count of the shown month and
 * is blended between months while swiping. Day taps come back from the month pages through
 * DayKeBiaoOnClick, which stores the date, loads that day's lessons over HTTP into mList and may
 * move the pager to the tapped day's month. Student and organization filters chosen in the
 * screening activity are kept in fields, sent with each day request and broadcast on EventBus.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeBiao_ScreenActivity;
import com.talretix.onehourparents.activity.NotificationActivity;
import com.talretix.onehourparents.adapter.DayKebiaoAdapter;
import com.talretix.onehourparents.bean.DayDate;
import com.talretix.onehourparents.bean.LiveRoomBean;
import com.talretix.onehourparents.bean.ZhiBoTangBean;
import com.talretix.onehourparents.event.DayKeBiaoOnClick;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.event.KeBiaoEvent;
import com.talretix.onehourparents.live.MainLiveActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.MyMonthRiLiViewPager;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the adapter's go-to-live listener, so a tap on a row's live entry reaches goToDirect
 * with that row's index into mList.
 */
public class KeBiaoFragment  extends BaseFragment implements View.OnClickListener, DayKebiaoAdapter.OnClickGoToDirectListener {
    /**
     * Static, so it is shared by every instance. It holds a tapped day that lies outside the shown
     * month and is set just before the pager moves there. It is reset to null when the tapped day
     * is in the shown month.
     */
    public static String selectedDate;
    private MyMonthRiLiViewPager mViewpager;
    /**
     * Page count of the month pager. The start page is totalPosition / 2 = 5000, and page p shows
     * the month p - 5000 away from the current month.
     */
    private int totalPosition = 10000;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Pixel heights of the pager's header strip and of one week row, both set in initView from the
     * screen width.
     */
    int topHeight ;
    int geziHeight ;
    private TextView titleText;
    private LinearLayout mLl_screen;
    private static final int SCREEN_KID_OR_INSTITUTION = 1;
    /**
     * Week rows of the selected month. The base pager height is topHeight + geziHeight * handNum +
     * 25.
     */
    private int handNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(mContext, R.layout.fragment_month_kebiao, null);

        initView(view);
        // Registered here and unregistered in onDestroyView, so onEvent is delivered only while
        // this fragment's view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it posts a code 4 "month_refresh" event for its
        // subscribers.
        if(!hidden){
            EventBus.getDefault().post(new EventBusBean(4,"month_refresh"));
        }
    }

    public void onEvent(EventBusBean eventBus){
        // A code 5 "day_refresh" event reloads the lessons for riQiStr, the last date handed to
        // getDayDate by the day callbacks.
        if(eventBus.getCode()==5&&"day_refresh".equals(eventBus.getMessage())){
            getDayDate(riQiStr);
        }
    }

    TextView  tv_title;
    LinearLayout ll_title_bar_msg;
    TextView unread_msg_number;
    /**
     * The badge shows the count for 1 to 9 and "9+" for 10 or more, so 12 shows "9+". It is hidden
     * for zero or less. It does nothing until initView has found the badge view.
     */
    public void   setMsgStateImg(int unReadMsgNum ) {
        if(null != unread_msg_number){
            if (unReadMsgNum > 0) {
                unread_msg_number.setVisibility(View.VISIBLE);
                if(unReadMsgNum>9){
                    unread_msg_number.setText("9+");
                }else{
                    unread_msg_number.setText(String.valueOf(unReadMsgNum));
                }
            } else {
                unread_msg_number.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.ll_screen).setVisibility(View.VISIBLE);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        unread_msg_number = (TextView) view.findViewById(R.id.unread_msg_number);
        ll_title_bar_msg = (LinearLayout) view.findViewById(R.id.ll_title_bar_msg);
        tv_title.setText("课表");

        mLl_screen = (LinearLayout) view.findViewById(R.id.ll_screen);
        mLl_screen.setOnClickListener(this);
        view.findViewById(R.id.rl_msg).setOnClickListener(this);
        // From KitKat on, the title bar is padded down by the status bar height so its content
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ll_title_bar_msg.setPadding(0, StatusBarUtils.statusBarHeight(mContext), 0, 0);
        }

        titleText = (TextView) view.findViewById(R.id.title_text);
        mViewpager = (MyMonthRiLiViewPager) view.findViewById(R.id.mViewpager);
        recyclerView = (RecyclerView) view.findViewById(R.id.day_kebiao_recyclerview);
        ll_without_kecheng = (LinearLayout) view.findViewById(R.id.ll_without_kecheng);


        view.findViewById(R.id.back_month).setOnClickListener(this);
        view.findViewById(R.id.back_next).setOnClickListener(this);


        // calendar is moved to day 1 below and is the base for every page-to-month conversion.
        // calendarCopy2 tracks the shown month, and calendarCopy3 is scratch space for sizing
        // during swipes.
        calendar = Calendar.getInstance();
        calendarCopy = Calendar.getInstance();
        calendarCopy2 = Calendar.getInstance();
        calendarCopy3 = Calendar.getInstance();
        // today is formatted as yyyy-MM-dd before calendar is moved to the first of the month.
        today = sdf.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH,1);
        titleText.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        handNum =StringLinUtils.hangNum(calendar);

        // Integer arithmetic truncates at each step. For a width of 1080, topHeight = 1080*92/750
        // = 132, then *9/10 = 118. geziHeight = 1040/7 = 148, then *9/10 = 133.
        topHeight= DemoApplication.width*92/750*9/10;
        geziHeight=(DemoApplication.width-40)/7*9/10;


        // With those numbers and a 5-row month, the pager is 118 + 133*5 + 25 = 808 pixels tall.
        mViewpager.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, topHeight+geziHeight*handNum+25));


        myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(myViewPagerAdapter);
        // Starting in the middle lets the user swipe about 5000 months either way from the current
        // month.
        pageSelected=totalPosition / 2;
        mViewpager.setCurrentItem(pageSelected);
        mViewpager.addOnPageChangeListener(onPageChangeListener);
        // Shared with every MonthFragment page and with the day list adapter, so taps in either
        // place end up loading a day here.
        dayKeBiaoOnClick = new DayKeBiaoOnClick() {
            @Override
            public void onDayClick(String riqi) {
                riQiStr=riqi;
                getDayDate(riqi);
                // riqi is split on "-", and its first two parts are read as year and month. They
                // are compared with the shown month in calendarCopy2 to decide whether the pager
                // must move one page. Before any page change, calendarCopy2 holds the current
                // time, whose year and month match the start page.
                String[] split = riqi.split("-");
                if(calendarCopy2.get(Calendar.YEAR)-Integer.parseInt(split[0])==0){
                    if(calendarCopy2.get(Calendar.MONTH)+1==Integer.parseInt(split[1])){//当前月份
                        selectedDate =null;
                    }else if(calendarCopy2.get(Calendar.MONTH)+1<Integer.parseInt(split[1])){//去下月
                        selectedDate =riqi;
                        mViewpager.setCurrentItem(pageSelected+1);
                    }else if(calendarCopy2.get(Calendar.MONTH)+1>Integer.parseInt(split[1])){//去上月
                        selectedDate =riqi;
                        mViewpager.setCurrentItem(pageSelected-1);
                    }else{}

                }else{
                    // When the years differ, only the year decides the direction: an earlier year
                    // moves one page back and a later year one page forward.
                    if(calendarCopy2.get(Calendar.YEAR)>Integer.parseInt(split[0])){//去上月
                        selectedDate =riqi;
                        mViewpager.setCurrentItem(pageSelected-1);
                    }else{//去下月
                        selectedDate =riqi;
                        mViewpager.setCurrentItem(pageSelected+1);
                    }

                }
            }

            @Override
            public void onTheOneDayDate(String daydate) {
                riQiStr=daydate;
                getDayDate(daydate);
            }
        };
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // mList is handed to the adapter. getDayDate refills that same list in place and then
        // calls notifyDataSetChanged.
        dayKebiaoAdapter = new DayKebiaoAdapter(mContext,mList,dayKeBiaoOnClick);
        recyclerView.setAdapter(dayKebiaoAdapter);
        ((MainUI)mContext).updateUnreadLabel();

        dayKebiaoAdapter.setOnClickGoToDirectListener(this);
    }

    private int pageSelected;
    Calendar calendar;
    Calendar calendarCopy;

    Calendar calendarCopy2;
    Calendar calendarCopy3;

    ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Blends toward the month after position: calendarCopy3 becomes the month at position
            // + 1. num1 is its row count minus handNum. Both arms of the sign test reduce to
            // geziHeight * num1 * positionOffset. For geziHeight 133, num1 = 1 and offset 0.5,
            // that adds 66.5 pixels, which the int cast truncates to 66.
            if(mViewpager.isRight()){
                calendarCopy3.setTime(calendar.getTime());
                calendarCopy3.add(Calendar.MONTH,position-totalPosition/2+1);
                float curHeight;
                int positionTopMonth = StringLinUtils.hangNum(calendarCopy3);
                int num1= positionTopMonth-handNum;
                if(num1==0){
                    curHeight=0;
                }else if(num1>0){
                    curHeight=geziHeight*num1-geziHeight*num1*(1 - positionOffset);
                }else{
                    curHeight=geziHeight*num1-geziHeight*num1*(1 - positionOffset);
                }
                mViewpager.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) (topHeight+geziHeight*handNum+25+curHeight)));

            }else if(mViewpager.isLeft()){
                calendarCopy3.setTime(calendar.getTime());
                calendarCopy3.add(Calendar.MONTH,position-totalPosition/2);
                float curHeight;
                int positionTopMonth = StringLinUtils.hangNum(calendarCopy3);
                int num1= positionTopMonth-handNum;
                if(num1==0){
                    curHeight=0;
                }else if(num1>0){
                    curHeight=geziHeight*num1-geziHeight*num1*positionOffset;
                }else{
                    curHeight=geziHeight*num1-geziHeight*num1*positionOffset;
                }

                mViewpager.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) (topHeight+geziHeight*handNum+25+curHeight)));
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Updates the shown month, its title and handNum. The next swipe's height blending is
            // measured against these new values.
            pageSelected=position;
            calendarCopy2.setTime(calendar.getTime());
            calendarCopy2.add(Calendar.MONTH,position-totalPosition/2);
            titleText.setText(calendarCopy2.get(Calendar.YEAR) + "年" + (calendarCopy2.get(Calendar.MONTH) + 1) + "月");
            handNum =StringLinUtils.hangNum(calendarCopy2);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_month:
                // Back stops at page 0. Forward has no check here.
                if(pageSelected!=0){
                    mViewpager.setCurrentItem(pageSelected-1);
                }
                break;
            case R.id.back_next:
                mViewpager.setCurrentItem(pageSelected+1);
                break;
            case R.id.rl_msg:
                // Notifications open only when application.isLan is set; otherwise the login
                // dialog is shown.
                if(application.isLan){
                        startActivity(NotificationActivity.class);
                }else{
                    DialogUtil.showLoginDialog(mContext);
                }
                break;
            case R.id.ll_screen:
                // Passes the current filters to the screening activity. Its reply is read in
                // onActivityResult under request code 1.
                Intent intent2=new Intent(getActivity(),KeBiao_ScreenActivity.class);
                intent2.putExtra("studentId",studentId);
                intent2.putExtra("organizationId",organizationId);
                intent2.putExtra("companyId",companyId);
                intent2.putExtra("companyName",companyName);
                startActivityForResult(intent2,SCREEN_KID_OR_INSTITUTION);
                break;

        }
    }

    @Override
    public void goToDirect(int position) {
        // Copies the tapped row's lesson, teacher and class fields into the bean that the live
        // screen receives.
        ZhiBoTangBean.JiaZhangKeBiaoListBean bean=new ZhiBoTangBean.JiaZhangKeBiaoListBean();
        bean.erpDaKeBiaoKeCiUuid=mList.get(position).getErpDaKeBiaoKeCiUuid();
        bean.laoShiRuanKoId=mList.get(position).getRuanKoId();
        bean.laoShiXingMing=mList.get(position).getZhenShiXingMing();
        bean.keChengMingCheng=mList.get(position).getKeChengMingCheng();
        bean.banJiMingCheng=mList.get(position).getBanJiMingCheng();
        goToLiveRoom(bean);

    }

    private void goToLiveRoom(final ZhiBoTangBean.JiaZhangKeBiaoListBean bean) {
        // The progress dialog is dismissed in both the error and the response callback.
        showProgressDialog();
        LogUtils.d("获取房间信息： "+ CommLinUtils.LIVEROOM_URL
                +"?" +"jiaZhangRuankoId="+application.parentInfo.ruankoUserId
                +"&" +"erpDaKeBiaoKeCiUuid="+bean.erpDaKeBiaoKeCiUuid
                +"&" +"laoShiRuankoId="+bean.laoShiRuanKoId);
        OkHttpUtils.get()//
                .url(CommLinUtils.LIVEROOM_URL)//
                .addParams("jiaZhangRuankoId", application.parentInfo.ruankoUserId)//
                .addParams("erpDaKeBiaoKeCiUuid", bean.erpDaKeBiaoKeCiUuid)//
                .addParams("laoShiRuankoId", bean.laoShiRuanKoId+"")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("获取房间信息失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // The room is opened only when code is "1", the platform value is "0" and
                        // the status is "1" (live). Each other case shows a different toast.
                        LiveRoomBean liveRoomBean = GsonUtils.json2Bean(response, LiveRoomBean.class);
                        if ("1".equals(liveRoomBean.code)) {
                            if("0".equals(liveRoomBean.zhiBoPingTai)){//0网易
                                if("1".equals(liveRoomBean.zhiBoZhuangTai)){//1直播中
                                    Intent intent=null;
                                    intent=new Intent(mContext,MainLiveActivity.class);
                                    // The permission flag arrives as a string and is converted
                                    // with Integer.valueOf before the bean is put into the intent.
                                    bean.isHaveQuanXian=Integer.valueOf(liveRoomBean.isHaveQuanXian);
                                    intent.putExtra("bean",bean);
                                    intent.putExtra("roomId",liveRoomBean.roomId);
                                    intent.putExtra("liveChannelName",liveRoomBean.liveChannelName);
                                    intent.putExtra("rtmpPullUrl",liveRoomBean.rtmpPullUrl);
                                    startActivity(intent);
                                }else{
                                    showToast("直播已结束");
                                }
                            }else{
                                showToast("抱歉，目前只支持网易平台");
                            }
                        } else {
                            showToast("获取房间信息失败");
                        }
                    }
                });
    }

    /**
     * Lessons of the day currently loaded. getItem in goToDirect indexes into this list, so it
     * must match what the adapter shows.
     */
    List<DayDate.ListEntity> mList=new ArrayList<>();

    /**
     * Format used for today. The callbacks are read as the same yyyy-MM-dd shape when they are
     * split on "-".
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    DayKeBiaoOnClick dayKeBiaoOnClick;
    DayKebiaoAdapter dayKebiaoAdapter;

    private RecyclerView recyclerView;
    private LinearLayout ll_without_kecheng;
    String today;
    /**
     * An empty string means no filter, since getDayDate adds each id only when it is non-empty.
     */
    private String studentId="";//孩子ID
    private String organizationId="";//机构ID
    private String companyName="";//机构名称
    private String companyId="";//机构Id

    /**
     * 获取家长日课表
     */
    String  riQiStr;
    /**
     * Posts the user id and date, plus any non-empty filters. On success it replaces mList and
     * switches between the list and the no-lesson view.
     */
    void   getDayDate(String dangQianRiQi) {
        RequestParams rp = new RequestParams();
        rp.put("yongHuId", application.landUser.getYongHuId());
        rp.put("dangQianRiQi", dangQianRiQi);
        if(!TextUtils.isEmpty(studentId)){
            rp.put("studentId",studentId);
        }
        if(!TextUtils.isEmpty(organizationId)){
            rp.put("organizationId",organizationId);
        }
        // jiGouId comes from SharedPreferences rather than from a field, and it is sent only when
        // stored and non-empty.
        if(!TextUtils.isEmpty( SharedPreferencesUtils.getString(getActivity(),"jiGouId",""))){
            rp.put("jiGouId", SharedPreferencesUtils.getString(getActivity(),"jiGouId",""));
        }
        LogUtils.i("获取家长日课表>>>>   "+CommLinUtils.URL_HUOQUJIAZHANGRIKEBIAO_V2+"?"+rp.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUJIAZHANGRIKEBIAO_V2, rp, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                DayDate dayDate= GsonUtils.json2Bean(json, DayDate.class);
                // The list is cleared before the code check, so a reply whose code is not "1"
                // empties the day list and shows the no-lesson view.
                mList.clear();
                if("1".equals(dayDate.getCode())){
                    mList.addAll(dayDate.getList());
                }
                dayKebiaoAdapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_without_kecheng.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_without_kecheng.setVisibility(View.GONE);
                }
                // Returns the list to its first row so a newly loaded day starts at the top.
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onFail(String json, Throwable error) {
                // On failure the list is emptied, but the visibility of the list and the no-lesson
                // view stays as it was.
                mList.clear();
                dayKebiaoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(int progress, int total) {

            }
        });
    }
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at 10000 pages; the month of each page is derived from its index, not stored.
            return totalPosition;
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
            // So each page gets the filter values current when it is first built.
            MonthFragment fragment = MonthFragment.newInstance(dayKeBiaoOnClick
                    , position
                    , totalPosition
                    ,studentId
                    ,organizationId);

            return fragment;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on the screening request with RESULT_OK and a non-null intent. getStringExtra
        // yields null for any extra that is absent.
        if(requestCode == SCREEN_KID_OR_INSTITUTION && resultCode == Activity.RESULT_OK && data!=null){
            studentId = data.getStringExtra("studentId");
            organizationId = data.getStringExtra("organizationId");
            companyName=data.getStringExtra("companyName");
            companyId=data.getStringExtra("companyId");
            // The new filters are broadcast as a tag 1 KeBiaoEvent because month pages already
            // built keep the values they were given in getItem.
            EventBus.getDefault().post(new KeBiaoEvent().setTag(1).setStudentId(studentId).setOrganizationId(organizationId));
            // Reloads the day last loaded so the list reflects the new filters at once.
            getDayDate(riQiStr);
        }
    }
}
