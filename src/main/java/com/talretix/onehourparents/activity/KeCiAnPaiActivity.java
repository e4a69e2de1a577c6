/*
 * Lets the user build, edit and submit a list of lesson sessions, each holding a date, weekday,
 * start time, length, end time and a location with its type. Dates and times are kept as
 * "yyyy-MM-dd" and "yyyy-MM-dd HH:mm" strings, and seconds are appended before parsing or sending.
 * A single bottom popup with three pickers edits the time of the session in currentKeCiBean. A
 * separate activity, started for request 57, picks the location. Sessions of location type "2" get
 * a server check that sets isYouKongWei. Submit validates every session and returns the list under
 * result code 83; the popup must be built in onResume before a row's time can be edited.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KeCiBean;
import com.talretix.onehourparents.bean.ResultBack;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.PickerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 课次安排
 */
public class KeCiAnPaiActivity extends BaseActivity implements OnClickListener{

    /**
     * Layout shown while there are no sessions; rl_have_keci holds the list, and each place that
     * changes visibility sets one of the pair VISIBLE and the other GONE.
     */
    private RelativeLayout rl_kola;
    private RelativeLayout rl_have_keci;
    private TextView tv_no_keci;
    private Spanned text;

    private ListView listView;
    /**
     * The adapter's mList must be this same object: row deletes go through mList, while add,
     * submit and totals read keCiList.
     */
    private List<KeCiBean> keCiList;
    private MyAdapter adapter;

    //弹出时间选择框
    private PopupWindow time_popWindow = null;


    //时间
    private int currentYear;
    /**
     * These current* fields hold the moment one hour from now, set in onResume; they seed the
     * popup's default picks and the first added session.
     */
    private int currentMonth;
    private int currentDay;
    private int currentWeek;
    private int currentHour;
    private int currentMinute;
    private int currentMiao;
    private Calendar calendar;
    private AlertDialog alertDialog;
    private Intent intent;
    private TextView tv_year;
    private PickerView pickview_month_day;
    private PickerView pickview_start_time;
    private PickerView pickview_time_length;
    /**
     * Snapshot of the edited session's time fields, taken when its time row is tapped and copied
     * back into currentKeCiBean on cancel, backdrop tap or back.
     */
    private KeCiBean pre_keCiBean;
    /**
     * The list element itself, not a copy, so picker listeners and address results write straight
     * into keCiList.
     */
    private KeCiBean currentKeCiBean;
    private TextView tv_keci_keshi;
    /**
     * Session most recently built by the add buttons; preBean is the last existing session used as
     * its template.
     */
    KeCiBean bean;
    KeCiBean preBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keci_anpai);

        // Both layouts start hidden; the branch on the incoming list below decides which one
        // shows.
        rl_kola=(RelativeLayout) findViewById(R.id.rl_kola);
        rl_kola.setVisibility(View.GONE);

        tv_no_keci=(TextView) findViewById(R.id.tv_no_keci);
        text = Html.fromHtml("暂无课次安排,赶紧去<font color=#FE8277>添加</font>吧!");
        tv_no_keci.setText(text);

        rl_have_keci=(RelativeLayout) findViewById(R.id.rl_have_keci);
        rl_have_keci.setVisibility(View.GONE);

        tv_keci_keshi=(TextView) findViewById(R.id.tv_keci_keshi);

        listView=(ListView) findViewById(R.id.list);

        findViewById(R.id.rl_add_keci).setOnClickListener(this);
        findViewById(R.id.rl_add_keci_bottom).setOnClickListener(this);
        showView("课次安排",View.VISIBLE,View.GONE, View.GONE);
        // The base activity's title-bar text view acts as the submit button, handled by the
        // tv_shaixuan case in onClick.
        tv_shaixuan.setVisibility(View.VISIBLE);
        tv_shaixuan.setText("确定");
        tv_shaixuan.setOnClickListener(this);
        keCiList = new ArrayList<KeCiBean>();
        adapter= new MyAdapter(mContext, keCiList);
        listView.setAdapter(adapter);

        // An incoming non-empty "keCiList" replaces the empty list, and setList hands that same
        // object to the adapter so both keep sharing one list.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null && (List<KeCiBean>) bundle.get("keCiList")!=null && ((List<KeCiBean>) bundle.get("keCiList")).size()!=0){
            keCiList=(List<KeCiBean>) bundle.get("keCiList");
            adapter.setList(keCiList);
            rl_kola.setVisibility(View.GONE);
            rl_have_keci.setVisibility(View.VISIBLE);
            changeKeCiKeShi();
        }else{
            rl_have_keci.setVisibility(View.GONE);
            rl_kola.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Shifting by an hour keeps default starts in the future. Example: at 14:40 the fields
        // become hour 15 and minute 40, so the start picker preselects 15:30 and a first new
        // session starts at 15:00. At 23:20 the shift also moves day, weekday and possibly month
        // and year forward.
        calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        //加一个小时
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        //　注意,Calendar对象默认一月为0
        currentYear=calendar.get(Calendar.YEAR);
        currentMonth=calendar.get(Calendar.MONTH)+1;
        currentDay=calendar.get(Calendar.DAY_OF_MONTH);
        currentWeek=calendar.get(Calendar.DAY_OF_WEEK);
        currentHour=calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute=calendar.get(Calendar.MINUTE);
        currentMiao=calendar.get(Calendar.SECOND);
        LogUtil.i(currentYear+"年"+currentMonth+"月"+currentDay+"日"+weekTo(currentWeek)+currentHour+"时"+currentMinute+"分"+currentMiao+"秒");
        // The popup is built only on the first resume, so its year label and 180-day list come
        // from that moment.
        initTimePop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 57 comes from a row's address click. Each result code sets one shouKeLeiXing
        // value and clears the ids that do not belong to it. In branches 81, 82 and 64 the list is
        // refreshed even when no address came back.
        if(resultCode==81&&requestCode==57){
            if(!TextUtils.isEmpty(data.getStringExtra("course_address"))){
                currentKeCiBean.course_address=data.getStringExtra("course_address");
                currentKeCiBean.changYongDiZhiId="";
                currentKeCiBean.keTangID="";
                currentKeCiBean.shouKeLeiXing="3";//上课类型(0=常用地址,1=用户填写地址,2=平台课堂填写地址,3=同之前地址,4=同之前客户地址())
                LogUtil.i("shangke=="+data.getStringExtra("course_address"));
            }
            adapter.setList(keCiList);
        }else if(resultCode==82&&requestCode==57){

            if(!TextUtils.isEmpty(data.getStringExtra("course_address"))){
                currentKeCiBean.course_address=data.getStringExtra("course_address");
                currentKeCiBean.keTangID="";
                currentKeCiBean.changYongDiZhiId="";
                currentKeCiBean.shouKeLeiXing="1";//上课类型(0=常用地址,1=用户填写地址,2=平台课堂填写地址,3=同之前地址,4=同之前客户地址())
                LogUtil.i("shangke=="+data.getStringExtra("course_address"));
            }
            adapter.setList(keCiList);
        }else if(resultCode==65&&requestCode==57){
            if(!TextUtils.isEmpty(data.getStringExtra("course_address"))&&!TextUtils.isEmpty(data.getStringExtra("keTangId"))){
                currentKeCiBean.course_address=data.getStringExtra("course_address");
                currentKeCiBean.keTangID=data.getStringExtra("keTangId");
                currentKeCiBean.jiaGe=data.getStringExtra("jiaGe");
                currentKeCiBean.changYongDiZhiId="";
                currentKeCiBean.shouKeLeiXing="2";//上课类型(0=常用地址,1=用户填写地址,2=平台课堂填写地址,3=同之前地址,4=同之前客户地址())
               // The new classroom must be checked for the session's time; with isNew false the
               // callback sets isYouKongWei on this same session, then refreshes the list and
               // totals, so no setList is needed here.
               keTangShiYongQingKuang(currentKeCiBean.keTangID, currentKeCiBean.start_time,currentKeCiBean.end_time,currentKeCiBean,false);
                LogUtil.i("shangke=="+data.getStringExtra("course_address")+"keTangId=="+data.getStringExtra("keTangId"));
            }
        }else if(resultCode==64&&requestCode==57){
            if(!TextUtils.isEmpty(data.getStringExtra("course_address"))&&!TextUtils.isEmpty(data.getStringExtra("changYongDiZhiId"))){
                currentKeCiBean.course_address=data.getStringExtra("course_address");
                currentKeCiBean.changYongDiZhiId=data.getStringExtra("changYongDiZhiId");
                currentKeCiBean.keTangID="";
                currentKeCiBean.shouKeLeiXing="0";//上课类型(0=常用地址,1=用户填写地址,2=平台课堂填写地址,3=同之前地址,4=同之前客户地址())
                LogUtil.i("shangke=="+data.getStringExtra("course_address")+"changYongDiZhiId=="+data.getStringExtra("changYongDiZhiId"));
            }
            adapter.setList(keCiList);
        }
    }

    @Override
    public void onBackPressed() {
        // The popup is not focusable, so back reaches the activity while it shows; picker
        // listeners have already written into currentKeCiBean, and the snapshot undoes them.
        if(time_popWindow!=null && time_popWindow.isShowing()){
            currentKeCiBean.year_month_day=pre_keCiBean.year_month_day;
            currentKeCiBean.week=pre_keCiBean.week;
            currentKeCiBean.start_time=pre_keCiBean.start_time;
            currentKeCiBean.time_length=pre_keCiBean.time_length;
            currentKeCiBean.end_time=pre_keCiBean.end_time;
            adapter.setList(keCiList);
            time_popWindow.dismiss();
        }else if(keCiList!=null && keCiList.size()!=0){
            showGiveUpChange();
        }else{
            // An empty list is returned with code 83 just like a submit, so the caller receives an
            // empty list.
            intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("keCiList",(Serializable)keCiList);
            intent.putExtras(bundle);
            setResult(83, intent);
            finish();
        }
    }

    /**
     * 平台课堂使用情况
     * keTangId	课堂id
     * qiShiShiJian	开始时间
     * jieZhiShiJian	截止时间
     */
    private void keTangShiYongQingKuang(String keTangId, String qiShiShiJian,
                                        String jieZhiShiJian,final KeCiBean keCiBean,final boolean isNew) {
        // The shared flag is reset before the request; onFailure passes this reset value on, so a
        // failed request marks the session as having no free slot.
        isYouKongWei = false;
        // The non-cancelable progress dialog stays until one of the callbacks dismisses it.
        showProgressDialogNoCancel();
        RequestParams params = new RequestParams();
        params.addBodyParameter("keTangId", keTangId);
        // Stored times lack seconds, so ":00" is appended to give "yyyy-MM-dd HH:mm:ss". Example:
        // "… 15:00" is sent as "… 15:00:00".
        params.addBodyParameter("qiShiShiJian", qiShiShiJian+":00");
        params.addBodyParameter("jieZhiShiJian", jieZhiShiJian+":00");
        LogUtil.i("huoQuKeTangYuDingZhuangTai>>>"+CommLinUtils.URL_HUOQUKETANGYUDINGZHUANGTAI+"?"+"keTangId="+keTangId+"&qiShiShiJian="+qiShiShiJian+":00&jieZhiShiJian="+jieZhiShiJian+":00");
        application.doPost(CommLinUtils.URL_HUOQUKETANGYUDINGZHUANGTAI, params,
                new DemoApplication.httpCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        dismissProgressDialog();
                        ResultBack bean = GsonUtils.json2Bean(
                                arg0.result, ResultBack.class);
                        // Code "1" means the query worked; shiFouManBiaoZhi "1" then means the
                        // classroom is full for that span, and any other value means it has room.
                        if (bean.code.equals("1")) {
                            if(bean.shiFouManBiaoZhi.equals("1")){
                                LogUtil.i("没有空位");
                                isYouKongWei = false;
                                // A newly added session goes through isKongWeiBean, which also
                                // swaps in the list layout, since it may be the first session.
                                if(isNew) {
                                    isKongWeiBean(keCiBean, isYouKongWei);
                                }else{
                                    keCiBean.isYouKongWei=isYouKongWei;
                                    adapter.setList(keCiList);
                                    changeKeCiKeShi();
                                }
                            }else{
                                LogUtil.i("有空位");
                                isYouKongWei = true;
                                if(isNew) {
                                    isKongWeiBean(keCiBean, isYouKongWei);
                                }else{
                                    keCiBean.isYouKongWei=isYouKongWei;
                                    adapter.setList(keCiList);
                                    changeKeCiKeShi();
                                }
                            }
                        }else{
                            // A server-side error shows its message and is treated the same as a
                            // full classroom.
                            showToast(bean.message);
                            isYouKongWei = false;
                            if(isNew) {
                                isKongWeiBean(keCiBean, isYouKongWei);
                            }else{
                                keCiBean.isYouKongWei=isYouKongWei;
                                adapter.setList(keCiList);
                                changeKeCiKeShi();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        dismissProgressDialog();
                        if(isNew) {
                            isKongWeiBean(keCiBean, isYouKongWei);
                        }else{
                            keCiBean.isYouKongWei=isYouKongWei;
                            adapter.setList(keCiList);
                            changeKeCiKeShi();
                        }
                    }
                });
    }

    /**
     * Completes adding a classroom session once the check returns. The session was appended to
     * keCiList before the request, so here it only needs its flag, a list refresh, the layout
     * switch and new totals.
     */
    private void isKongWeiBean(KeCiBean keCiBean, boolean isYouKongWei) {
        keCiBean.isYouKongWei=isYouKongWei;
        adapter.setList(keCiList);
        rl_kola.setVisibility(View.GONE);
        rl_have_keci.setVisibility(View.VISIBLE);
        changeKeCiKeShi();
    }

    private void initTimePop(){
        // The null check builds the popup view and its listeners once; later resumes reuse it.
        if(time_popWindow==null){
            time_popWindow = new PopupWindow(mContext);
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View keciView = inflater.inflate(R.layout.pop_keci_time, null);
            keciView.findViewById(R.id.tv_time_cancel).setOnClickListener(this);
            keciView.findViewById(R.id.tv_time_confirm).setOnClickListener(this);
            // Tapping the backdrop cancels like tv_time_cancel, restoring pre_keCiBean.
            keciView.findViewById(R.id.rl_all).setOnClickListener(this);
            tv_year = (TextView) keciView.findViewById(R.id.tv_year);
            tv_year.setText(currentYear+"年");
            pickview_month_day=(PickerView) keciView.findViewById(R.id.pickview_month_day);
            pickview_start_time=(PickerView) keciView.findViewById(R.id.pickview_start_time);
            pickview_time_length=(PickerView) keciView.findViewById(R.id.pickview_time_length);


            List<String> month_day_list = new ArrayList<String>(); //月,日
            List<String> start_time_list = new ArrayList<String>(); //:时间
            List<String> time_length_list=new ArrayList<String>(); //时长

            // 时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            int i;
            // Lists 180 consecutive days from today, using the clock time without the one-hour
            // shift. Labels look like "03月05日周三", with month and day zero-padded. The select
            // listener below and the time row's preselection both depend on this exact format.
            for (i = 0; i < 180; i++) {
                String month_1=calendar.get(Calendar.MONTH)+1<10?"0"+(calendar.get(Calendar.MONTH)+1):""+(calendar.get(Calendar.MONTH)+1);
                String month_day_week=month_1+"月"+(calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : ""+calendar.get(Calendar.DAY_OF_MONTH))+"日"+weekTo(calendar.get(Calendar.DAY_OF_WEEK));
                month_day_list.add(month_day_week);
                calendar.add(Calendar.DATE, 1);
            }
            pickview_month_day.setData(month_day_list);
            // Preselects the day one hour from now. Example: at 23:30 the label for tomorrow is
            // chosen, which is the list's second entry.
            pickview_month_day.setSelected((currentMonth<10? "0"+currentMonth:""+currentMonth)+"月"+(currentDay<10? "0"+currentDay:""+currentDay)+"日"+weekTo(currentWeek));
            pickview_month_day.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Splits a label such as "03月05日周三" at 月 and 日 into month "03", day "05" and
                    // week "周三".
                    int month_index=text.indexOf("月");
                    int day_index=text.indexOf("日");
                    int week_index=text.length();
                    String month=text.substring(0, month_index);
                    String day=text.substring(month_index+1, day_index);
                    String week=text.substring(day_index+1, week_index);
                    // The list spans less than a year, so a month number below the current one can
                    // only mean the following year. Example: in month 11, picking a "02月" entry
                    // sets the year label to the next year. Today's unshifted date is used, as the
                    // list starts today.
                    Calendar today=Calendar.getInstance();
                    if(Integer.parseInt(month)<today.get(Calendar.MONTH)+1){
                        tv_year.setText((today.get(Calendar.YEAR)+1)+"年");
                    }else{
                        tv_year.setText((today.get(Calendar.YEAR))+"年");
                    }
                    // The year is read back from the label just set, so year, month and day join
                    // into "yyyy-MM-dd".
                    String text_year=tv_year.getText().toString().trim();
                    int year_index=tv_year.getText().toString().trim().indexOf("年");
                    String year=text_year.substring(0, year_index);
                    LogUtil.i("ymd=="+year+month+day+week);
                    currentKeCiBean.year_month_day=year+"-"+month+"-"+day;
                    // Only the date part of start_time changes; the clock part is kept, and the
                    // end is recomputed because it may spill into the next day.
                    currentKeCiBean.start_time=currentKeCiBean.year_month_day+" "+currentKeCiBean.start_time.split(" ")[1];
                    currentKeCiBean.end_time=getEndTime(currentKeCiBean.start_time,currentKeCiBean.time_length);
                    currentKeCiBean.week=week;
                }
            });

            // 开始上课时间
            for (i = 0; i < 24; i++) {
                // Builds 48 half-hour slots from 00:00 to 23:30, zero-padded to match the HH:mm
                // part of start_time.
                if(i<10){
                    start_time_list.add("0"+i+":00");
                    start_time_list.add("0"+i+":30");
                }else{
                    start_time_list.add(i+":00");
                    start_time_list.add(i+":30");
                }
            }
            pickview_start_time.setData(start_time_list);
            // Rounds the shifted minute down to a half hour. Example: hour 9 and minute 45 select
            // "09:30"; minute 10 selects "09:00".
            if(currentMinute<30){
                if(currentHour<10){
                    pickview_start_time.setSelected("0"+currentHour+":00");
                }else{
                    pickview_start_time.setSelected(currentHour+":00");
                }
            }else{
                if(currentHour<10){
                    pickview_start_time.setSelected("0"+currentHour+":30");
                }else{
                    pickview_start_time.setSelected(currentHour+":30");
                }
            }
            pickview_start_time.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // A new clock time joins the session's current date, and the end time follows.
                    currentKeCiBean.start_time=currentKeCiBean.year_month_day+" "+text;
                    currentKeCiBean.end_time=getEndTime(currentKeCiBean.start_time,currentKeCiBean.time_length);
                }
            });

            //  时长
            time_length_list.add("1.0");
            time_length_list.add("1.5");
            time_length_list.add("2.0");
            time_length_list.add("2.5");
            time_length_list.add("3.0");
            pickview_time_length.setData(time_length_list);
            // 2.0 matches the length given to a first new session.
            pickview_time_length.setSelected("2.0");
            pickview_time_length.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    // The length is stored as its label text, which changeKeCiKeShi later sums as
                    // a float.
                    currentKeCiBean.time_length=text;
                    currentKeCiBean.end_time=getEndTime(currentKeCiBean.start_time,text);
                }
            });

            initPw(time_popWindow, keciView);
        }
    }
    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a weekday label; any
     * other value gives a single space.
     */
    private String weekTo(int week) {
        String str = null;
        switch (week) {
            case 1:
                str = "周日";
                break;
            case 2:
                str = "周一";
                break;
            case 3:
                str = "周二";
                break;
            case 4:
                str = "周三";
                break;
            case 5:
                str = "周四";
                break;
            case 6:
                str = "周五";
                break;
            case 7:
                str = "周六";
                break;
            default:
                str = " ";
                break;
        }
        return str;
    }
    /**
     * 获取下一天
     * @param year
     * @param month 0-11
     * @param day
     * @return {年, 月(1-12), 日, 星期(DAY_OF_WEEK)}
     */
    public static  int[] getNextDay(int year,int month,int day)  {
        // Calendar normalises the added day across month and year ends. Example: month 11
        // (zero-based) and day 31 give {year+1, 1, 1, weekday}; the clock part of the instance
        // plays no role.
        int[] time=new int[4];
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        c.add(Calendar.DATE, +1);  //加一天
        time[0]=c.get(Calendar.YEAR);
        time[1]=c.get(Calendar.MONTH)+1;
        time[2]=c.get(Calendar. DATE);
        time[3]=c.get(Calendar. DAY_OF_WEEK);
        return time;
    }
    /**
     * Result of the latest classroom check, shared between keTangShiYongQingKuang and its
     * callbacks.
     */
    private boolean isYouKongWei=false;
    /**
     * 返回false代表有上课冲突----
     * 1.起始时间早于电脑当前时间
     * 2.时间冲突条件
     *     	1)self起始大于other起始,小于other终点,冲突
     *     	2)self终止大于other起始,小于other终点,冲突
     *     	3)self起始小于other起始,终止大于other终止,冲突
     * @param bean_self
     * @param list
     * @param isBiJiao 为true时与list中所有条目比较，否则跳过bean_self.position所在条目
     * @return
     */
    private boolean getComputerTime(KeCiBean bean_self,List<KeCiBean> list,boolean isBiJiao) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time_self_start;
        long time_self_end;
        long time_other_start;
        long time_other_end;
        long current_time;
        try {
            time_self_start = sdf.parse(bean_self.start_time+":00").getTime();
            time_self_end = sdf.parse(bean_self.end_time+":00").getTime();
            current_time=new Date().getTime();
            for (int i = 0; i < list.size(); i++) {
                if(time_self_start<current_time){
                    return false;
                    //冲突
                }else if(isBiJiao||bean_self.position != i){
                    time_other_start = sdf.parse(list.get(i).start_time+":00").getTime();
                    time_other_end = sdf.parse(list.get(i).end_time+":00").getTime();
                    if((time_self_start<time_other_end&&time_other_start<time_self_end)){
                        //冲突
                        return false;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取结束时间(时)+(分)
     * @param start_time
     * @param time_length
     * @return
     */
    private String getEndTime(String start_time, String time_length) {
        LogUtil.i("start_time="+start_time+"time_length="+time_length);
        // start_time must have the form "yyyy-MM-dd HH:mm" with minutes of 00 or 30; anything else
        // breaks the split or the parsing.
        String[] ymd_hms = start_time.split(" ");
        String year_month_day = ymd_hms[0];
        String hms = ymd_hms[1];
		String[] hms_01 = hms.split(":");
		int hour=Integer.parseInt(hms_01[0]);
		int min=Integer.parseInt(hms_01[1]);//只有00和30
        // "2.5" splits into hl 2 and ml 5; ml is a tenths digit where 5 stands for half an hour.
        String[] times = time_length.split("\\.");
        int hl = Integer.parseInt(times[0]);//时长时
        int ml = Integer.parseInt(times[1]);//时长分
        LogUtil.i("hl="+hl+"ml="+ml);
        //时长分也只有0和5
        // 分钟相加再加时长分钟,大于60
        if(min==30&&ml==5)
        {
            hour  = hour + 1;
            min = 0;
        }else if(min!=30&&ml!=5)
        {
            min = 0;
        }else{
            min = 30;
        }
        // Only whole hours of the length are added here; the half hour was handled above.
        hour = hour + hl ;
        // qishishijian is built only for the log line below.
        String qishishijian=year_month_day+" "+hms+":00";
        String jieshushijian;
		// Example continued: hour 25 becomes 1 on the next day, so 22:30 plus 2.5 ends at 01:00 of
		// the following date.
		if(hour>=24){//时超过24,日期顺延到下一天
            hour=hour-24;
			String[] string_time = year_month_day.split("-");
			int year_1 = Integer.parseInt(string_time[0]);
            int month_1= Integer.parseInt(string_time[1]);
            int day_1= Integer.parseInt(string_time[2]);
			LogUtil.i("xxx=="+year_1+month_1+day_1);
			// getNextDay wants a zero-based month, hence month_1-1; its result comes back
			// one-based and is re-padded to "yyyy-MM-dd".
			int[] time = getNextDay(year_1, month_1-1, day_1);
            jieshushijian=time[0]+"-"+ (time[1]<10? ("0"+time[1]):(time[1])) +"-"+ (time[2]<10? ("0"+time[2]):(time[2]))+" "+ (hour<10?("0"+hour):hour)+ (min==0?":00":":30");
		}else{
            // Same-day case. Example: 09:00 with "1.5" takes the :30 branch and gives hour 10, so
            // the end is "… 10:30".
            jieshushijian=year_month_day+" "+ (hour<10?("0"+hour):hour)+ (min==0?":00":":30");
		}
        LogUtil.i("qishishijian=="+qishishijian+"=="+"shijianchangdu=="+time_length+"=="+"jieshushijian=="+jieshushijian);
        return jieshushijian;
    }

    /**
     * Full-screen size lets rl_all catch outside taps. With setFocusable(false), back-key presses
     * go to the activity, which is why both back handlers check isShowing.
     */
    private void initPw(PopupWindow pwKeCheng,View mMenuView2){
        pwKeCheng.setContentView(mMenuView2);
        pwKeCheng.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pwKeCheng.setHeight(ViewGroup.LayoutParams.MATCH_PARENT );
        pwKeCheng.setFocusable(false);
        pwKeCheng.setAnimationStyle(R.style.AnimBottom);
        pwKeCheng.setBackgroundDrawable(null);
    }
    @Override
    protected void onBackPressOnBase() {
        if(time_popWindow!=null && time_popWindow.isShowing()){
            currentKeCiBean.year_month_day=pre_keCiBean.year_month_day;
            currentKeCiBean.week=pre_keCiBean.week;
            currentKeCiBean.start_time=pre_keCiBean.start_time;
            currentKeCiBean.time_length=pre_keCiBean.time_length;
            currentKeCiBean.end_time=pre_keCiBean.end_time;
            adapter.setList(keCiList);
            time_popWindow.dismiss();
        }else if(keCiList!=null && keCiList.size()!=0){
            showGiveUpChange();
        }else{
            intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("keCiList",(Serializable)keCiList);
            intent.putExtras(bundle);
            setResult(83, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_shaixuan:
                // Checks sessions in list order and stops at the first failure with a toast and no
                // result: missing location type, full classroom, then time conflict or a start in
                // the past.
                for (int i = 0; i < keCiList.size(); i++) {
                    if (TextUtils.isEmpty(keCiList.get(i).shouKeLeiXing)) {
                        showToast("请完善上课地点!");
                        return;
                    }
                    if (keCiList.get(i).shouKeLeiXing.equals("2") && !keCiList.get(i).isYouKongWei) {
                        showToast("您有冲突的上课地点,请先更正后再尝试提交");
                        return;
                    }
                    // Position must be set before the conflict check so the session skips its own
                    // row.
                    keCiList.get(i).position=i;
                    if(!getComputerTime(keCiList.get(i),keCiList,false)){
                        showToast("您有冲突的上课时间,请先更正后再尝试提交");
                        return;
                    }
                }
                // Every session passed, so the list goes back to the caller under result code 83.
                intent=new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("keCiList",(Serializable)keCiList);
                intent.putExtras(bundle);
                setResult(83, intent);
                finish();
                break;
            case R.id. rl_add_keci_bottom:
            case R.id.rl_add_keci:
                // The first session starts on the shifted day at its whole hour and lasts 2.0
                // hours. It has a placeholder address, empty ids and an empty shouKeLeiXing, so
                // submit will ask for a location until one is chosen.
                if(keCiList.size()==0){
                    bean=new KeCiBean(currentYear+"-"+ (currentMonth<10?("0"+currentMonth):(currentMonth))+"-"+(currentDay<10?("0"+currentDay):(currentDay)) ,weekTo(currentWeek),currentYear+"-"+(currentMonth<10?("0"+currentMonth):(currentMonth))+"-"+(currentDay<10?("0"+currentDay):(currentDay))+" "+(currentHour<10?("0"+currentHour):currentHour)+":00"
                            , "2.0", "请选择上课地点",getEndTime(currentYear+"-"+(currentMonth<10?("0"+currentMonth):currentMonth)+"-"+(currentDay<10?("0"+currentDay):currentDay)+" "+(currentHour<10?("0"+currentHour):currentHour)+":00","2.0"),"","","",false);
                }else{
                    // Later sessions copy the last one onto the following day with the same start,
                    // length, location and type. Example: a last session on the 31st of a 31-day
                    // month at 14:00 with "2.0" gives the 1st of the next month, 14:00–16:00.
                    preBean = keCiList.get(keCiList.size() - 1);
                    String[] string_time = preBean.year_month_day.split("-");
                    int preBean_year = Integer.parseInt(string_time[0]);
                    int preBean_month = Integer.parseInt(string_time[1]);
                    int preBean_day = Integer.parseInt(string_time[2]);
                    LogUtil.i("xxx=="+preBean_year+preBean_month+preBean_day);
                    int[] time = getNextDay(preBean_year,preBean_month - 1,preBean_day);
                    bean=new KeCiBean(time[0]+"-"+ (time[1]<10?("0"+time[1]):(time[1]))+"-" + (time[2]<10?("0"+time[2]):time[2]),
                            weekTo(time[3]),
                            time[0]+"-"+(time[1]<10?("0"+time[1]):time[1])+"-"+ (time[2]<10?("0"+time[2]):time[2]) +" " + preBean.start_time.split(" ")[1],
                            preBean.time_length,
                            preBean.course_address,
                            getEndTime(time[0]+"-"+(time[1]<10?("0"+time[1]):time[1])+"-"+ (time[2]<10?("0"+time[2]):time[2])  + " " + preBean.start_time.split(" ")[1]
                                    , preBean.time_length),
                            preBean.changYongDiZhiId,preBean.keTangID,preBean.shouKeLeiXing,preBean.isYouKongWei);
                    // The price is copied separately because the constructor takes no price.
                    bean.jiaGe=preBean.jiaGe;
                    // A conflict only shows a toast; the session is still added, and submit checks
                    // again.
                    if(!getComputerTime(bean,keCiList,true)){
                        showToast("上课时间冲突");
                    }
                }
                // Both branches append the session first. For classroom sessions the refresh,
                // layout switch and totals wait for the server callback through isKongWeiBean.
                if(bean.shouKeLeiXing.equals("2")){
                    keCiList.add(bean);
                    keTangShiYongQingKuang(bean.keTangID,bean.start_time,bean.end_time,bean,true);
                }else {
                    keCiList.add(bean);
                    adapter.setList(keCiList);
                    rl_kola.setVisibility(View.GONE);
                    rl_have_keci.setVisibility(View.VISIBLE);
                    changeKeCiKeShi();
                }
                break;
            case R.id.rl_all:
            case R.id.tv_time_cancel:
                // Cancel and backdrop taps restore the snapshot taken when the row was opened,
                // undoing all picker edits.
                currentKeCiBean.year_month_day=pre_keCiBean.year_month_day;
                currentKeCiBean.week=pre_keCiBean.week;
                currentKeCiBean.start_time=pre_keCiBean.start_time;
                currentKeCiBean.time_length=pre_keCiBean.time_length;
                currentKeCiBean.end_time=pre_keCiBean.end_time;
                adapter.setList(keCiList);
                time_popWindow.dismiss();
                break;
            case R.id.tv_time_confirm:
                // A conflict only warns here; the edited times stay in place, and submit rejects
                // them later.
                if(!getComputerTime(currentKeCiBean,keCiList,false)) {
                    showToast("上课时间冲突");
                }
                // A classroom session is re-checked for its new time span, and that callback
                // refreshes the list; other types refresh at once.
                if(currentKeCiBean.shouKeLeiXing.equals("2")){
                    keTangShiYongQingKuang(currentKeCiBean.keTangID,currentKeCiBean.start_time,currentKeCiBean.end_time,currentKeCiBean,false);
                }else {
                    adapter.setList(keCiList);
                    changeKeCiKeShi();
                }
                // The popup closes without waiting for the server check.
                time_popWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The button labels are swapped against their ids: the view with id cancel reads "放弃" and
     * finishes without a result, while the one with id sure reads "取消" and only closes the dialog.
     * alertDialog is shared with the row-delete dialog.
     */
    private void showGiveUpChange() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(mContext).inflate( R.layout.dialog_del_friend, null);
        builder.setView(view);
        view.findViewById(R.id.ll_tishi_neirong).getLayoutParams().height = ToolLinlUtils.dip2px(mContext, 80);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        TextView dialog_fbcg_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_fbcg_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);
        dialog_del_friend_title.setText("是否放弃本次输入内容?");
        dialog_fbcg_cancel.setText("放弃");
        dialog_fbcg_sure.setText("取消");
        dialog_fbcg_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialog_fbcg_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog= builder.show();
        // The window size is set after show, since the dialog's window is only laid out once it
        // has been shown.
        alertDialog.getWindow().setLayout(ToolLinlUtils.dip2px(mContext, 280), ToolLinlUtils.dip2px(mContext, 160));
    }
    private void changeKeCiKeShi() {
        // Adds up every time_length as a float. Example: sessions of "2.0", "1.5" and "2.0" show 3
        // sessions and 5.5 hours.
        float total_time_length=0.0f;
        for(KeCiBean bean:keCiList){
            total_time_length+=Float.valueOf(bean.time_length);
        }
        tv_keci_keshi.setText("您已添加"+keCiList.size()+"课次,共"+total_time_length+"课时");
    }

    /**
     * Swipe-row adapter over the session list. generateView inflates a row and caches its views in
     * a Holder tag; fillValues binds the data and sets the delete, time and address handlers for
     * that position.
     */
    class MyAdapter extends BaseSwipeAdapter {

        private List<KeCiBean> mList;
        private LayoutInflater inflater;

        public MyAdapter(Context mContext,List<KeCiBean> list) {
            mList = list;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_keci_swipe, parent, false);
            Holder holder = new Holder();
            holder.ll_time=(LinearLayout) view.findViewById(R.id.ll_time);
            holder.ll_address=(LinearLayout) view.findViewById(R.id.ll_address);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.tv_year_month_day = (TextView) view.findViewById(R.id.tv_year_month_day);
            holder.tv_week = (TextView) view.findViewById(R.id.tv_week);
            holder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
            holder.tv_time_length = (TextView) view.findViewById(R.id.tv_time_length);
            holder.tv_course_address = (TextView) view.findViewById(R.id.tv_course_address);
            holder.img_addr_error = ((ImageView) view.findViewById(R.id.img_addr_error));
            holder.ll_menu = (LinearLayout)view.findViewById(R.id.ll_menu);
            holder.swipe = (SwipeLayout) view.findViewById(R.id.swipe);
            view.setTag(holder);
            return view;
        }

        @Override
        public void fillValues(final int position, View convertView) {
            // A reused row that was left swiped open is closed before it is bound to new data.
            if(isOpen(position)){
                closeItem(position);
            }
            final KeCiBean bean = mList.get(position);
            final Holder holder = (Holder) convertView.getTag();
            holder.ll_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                    builder.setMessage("是否删除该课次?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the session through mList, which is keCiList itself, so the
                            // totals below see the removal.
                            mList.remove(mList.get(position));
                            adapter.setList(mList);
                            // Deleting the last session brings back the empty-state layout.
                            if (mList.size() == 0) {
                                rl_have_keci.setVisibility(View.GONE);
                                rl_kola.setVisibility(View.VISIBLE);
                            }
                            changeKeCiKeShi();
                            alertDialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    alertDialog=builder.show();
                    holder.swipe.close();
                }
            });
            holder.ll_time.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snapshot is a fresh bean, so later picker writes into currentKeCiBean
                    // leave it unchanged for cancel.
                    pre_keCiBean = new KeCiBean(bean.year_month_day, bean.week, bean.start_time, bean.time_length, bean.course_address, bean.end_time,bean.changYongDiZhiId,bean.keTangID,bean.shouKeLeiXing,bean.isYouKongWei);
                    currentKeCiBean = bean;
                    // Position lets the confirm button's conflict check skip this session.
                    currentKeCiBean.position=position;
                    String[] year_month_day = currentKeCiBean.year_month_day.split("-");
                    // Rebuilds the date label, start "HH:mm" and length in the pickers' own
                    // formats so they open on the session's current values.
                    String month_day_week = year_month_day[1] + "月" + year_month_day[2] + "日" + currentKeCiBean.week;
                    String start_timeStr = currentKeCiBean.start_time.split(" ")[1];
                    String start_time = start_timeStr.split(":")[0] + ":" + start_timeStr.split(":")[1];
                    String time_length = currentKeCiBean.time_length;
                    pickview_month_day.setSelected(month_day_week);
                    pickview_start_time.setSelected(start_time);
                    pickview_time_length.setSelected(time_length);
                    time_popWindow.showAtLocation(line_title, Gravity.BOTTOM, 0, 0);
                }
            });
            holder.ll_address.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 选择上课地址
                    currentKeCiBean = bean;
                    String start_time = currentKeCiBean.start_time;
                    String time_length = currentKeCiBean.time_length;
                    LogUtil.i("start_time="+start_time+"time_length="+time_length);
                    // The end is recomputed from start and length rather than read from end_time;
                    // both are sent with seconds added.
                    String end_time=getEndTime(currentKeCiBean.start_time,currentKeCiBean.time_length);
                    LogUtil.i("qishishijian=="+start_time+"==="+"time_length===" +time_length+"==" +"jieshushijian=="+end_time);
                    intent = new Intent(mContext, SelectCourseModeActivity.class).putExtra("type", 0);
                    intent.putExtra("qishishijian", start_time+":00");
                    intent.putExtra("jieshushijian", end_time+":00");
                    // A session already placed in a classroom passes its id along to the location
                    // screen.
                    if(currentKeCiBean.shouKeLeiXing.equals("2") && !TextUtils.isEmpty(currentKeCiBean.keTangID)) {
                        intent.putExtra("keTangID", currentKeCiBean.keTangID);
                    }
                    // The result comes back through onActivityResult under request 57, applied to
                    // currentKeCiBean.
                    startActivityForResult(intent, 57);
                }
            });
            // The icon is reset first because row views are reused.
            holder.img_addr_error.setVisibility(View.GONE);
            holder.tv_number.setText(""+(position + 1));
            holder.tv_year_month_day.setText(bean.year_month_day);
            holder.tv_week.setText(bean.week);
            // Shows only the HH:mm part of start_time.
            holder.tv_start_time.setText(bean.start_time.split(" ")[1]);
            holder.tv_time_length.setText(bean.time_length + "课时");
            holder.tv_course_address.setText(bean.course_address);

            // A classroom session whose check found no free slot shows the error icon; submit
            // blocks on the same condition.
            if (bean.shouKeLeiXing.equals("2") && !bean.isYouKongWei) {
                holder.img_addr_error.setVisibility(View.VISIBLE);
            } else {
                holder.img_addr_error.setVisibility(View.GONE);
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Swaps the adapter's list reference and redraws; the activity always passes keCiList, so
         * the shared list stays in place.
         */
        public void setList(List<KeCiBean> list) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Row view cache stored as the tag in generateView and read back in fillValues.
     */
    class Holder{
        TextView tv_number;
        ImageView img_addr_error;
        TextView tv_year_month_day;
        TextView tv_week;
        TextView tv_start_time;
        TextView tv_time_length;
        TextView tv_course_address;
        LinearLayout ll_menu;
        SwipeLayout swipe;
        LinearLayout ll_time;
        LinearLayout ll_address;
    }
}
