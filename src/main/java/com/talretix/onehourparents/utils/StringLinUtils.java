/*
 * Static helpers that turn raw strings into display text. They round scores to one decimal, mask
 * the logged-in user's phone number, map index codes to fixed Chinese labels, reformat timestamps
 * or reduce them to relative day words, and compute grid sizes for a Monday-first month view.
 * initEvent attaches a watcher that strips an EditText down to digits, ASCII letters and CJK
 * characters on every edit. The shared static textFlag stops the watcher's own setText from
 * running the filter again.
 */
package com.talretix.onehourparents.utils;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.easemob.chatuidemo.DemoApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringLinUtils {
    /**
     * One flag for every watcher installed by initEvent, not one per field: onTextChanged clears
     * it before setText, so the nested change event skips the filter, and afterTextChanged sets it
     * back.
     */
    private static boolean textFlag = true;

    /**
     * 分数保留一位小数
     * @param fenShu
     * @return
     */
    public static float fenShuBaoLiuYiWeiXiaoShu(String fenShu){
        double x = Double.parseDouble(fenShu);

        // The "0.0" pattern keeps exactly one decimal, using DecimalFormat's default half-even
        // rounding: 87.26 becomes "87.3" and 87.25 becomes "87.2". The string is then parsed back
        // to a float.
        String strTime = new DecimalFormat("0.0").format(x);
        return Float.parseFloat(strTime);
    }

    public static String getFormatPhone(){
        String userPhone = DemoApplication.getInstance().landUser.getDianHua();
        // Keeps characters 0–2 and everything from index 7, with four asterisks in between, so
        // 13812345678 gives 138****5678; text shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        return userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length());
    }

    public static void initEvent(final EditText et) {

        et.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(textFlag){
                    textFlag = false;
                    String text = et.getText().toString();
                    // Rewrites the whole field, not just the changed range, so "ab-12 中!" becomes
                    // "ab12中"; the nested onTextChanged this fires does nothing because textFlag
                    // is false.
                    et.setText(getTextValue(text));
                }
            }

            /**
             *  编辑框的内容发生改变之前的回调方法
             */
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            /**
             * 编辑框的内容发生改变之后的回调方法
             */
            public void afterTextChanged(Editable s) {
                textFlag = true;
                if (s instanceof Spannable) {
                    Spannable spanText = (Spannable) s;
                    // Moves the cursor after the last character, so typing continues at the end
                    // after the field has been rewritten.
                    Selection.setSelection(spanText, s.length());
                }
            }

        });
    }

    /**
     * 只保留字符串中的数字、字母、中文
     * @param str
     * @return
     */
    private static String getTextValue(String str) {

        String s = new String();

        // Each character passes through three patterns and can match at most one, so it is
        // appended once or dropped; characters outside the BMP are split into surrogate halves by
        // substring and match none.
        for (int i = 0; i < str.length(); i++) {

            String text = str.substring(i, i + 1);
            //  正则表达式为：为数字返回true
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(text);
            if (m.matches()) {
                s += text;
            }

            //  正则表达式为：为英文(大小、写)
            Pattern p2 = Pattern.compile("[a-zA-Z]");
            Matcher m2 = p2.matcher(text);
            if (m2.matches()) {
                s += text;
            }

            //  正则表达式为：为中文
            Pattern p3 = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher m3 = p3.matcher(text);
            if (m3.matches()) {
                s += text;
            }

        }

        return s.trim();

    }
    /**
     * Drops a zero fraction by casting to long, so 3.0 gives "3" while 3.5 stays "3.5".
     */
    public static String doubleTrans1(double num) {
        if(num % 1.0 == 0) {
            return String.valueOf((long)num);
        }
        return String.valueOf(num);
    }
    /**
     * Uses the parsed digit as an array index, so "0" gives 老师上门 and "3" gives 视频辅导; null or empty
     * returns "", non-numeric text throws NumberFormatException, and indexes outside 0–3 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String LeiXing(String xueke){
        if (TextUtils.isEmpty(xueke))
            return "";
        String[] items = {"老师上门","学生上门", "协商地址", "视频辅导"};

        return items[Integer.parseInt(xueke)];
    }
    public static String XingBie(String xingbie){
        if (TextUtils.isEmpty(xingbie))
            return "";
        String[] items = {"女","男"};

        return items[Integer.parseInt(xingbie)];
    }
    public static String XingBie_Int(String xingbie){
        String i="";

        if (TextUtils.isEmpty(xingbie))
            return i;
        switch (xingbie) {
            case "女":
                i = "0";
                break;
            case "男":
                i = "1";
                break;
        }

        return i;
    }

    /**
     * Zero-based from Monday: "0" gives 周一 and "6" gives 周日. Null or empty returns a single space
     * rather than "".
     */
    public static String toWeek(String week_int) {
        if (TextUtils.isEmpty(week_int))
            return " ";
        String[] weekNames = {"周一","周二","周三","周四","周五","周六","周日"};
        return weekNames[Integer.parseInt(week_int)];
    }

    public static String getABC(int position) {
        String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o","p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
        };
        return letters[position];
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToString(String str){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String strTime  = "";
        try {
            Date date = sdf.parse(str);
            strTime = sdf2.format(date);
            Calendar calendar = Calendar.getInstance();
            Calendar calendar_yesterday = Calendar.getInstance();
            Calendar calendar_befor_yesterday = Calendar.getInstance();

            calendar.setTime(date);
            calendar_yesterday.setTime(date);
            calendar_befor_yesterday.setTime(date);

            // The parsed day is shifted forward by one and by two days; if a shifted copy lands on
            // today, the input was yesterday or the day before.
            calendar_yesterday.add(Calendar.DAY_OF_YEAR, 1);
            calendar_befor_yesterday.add(Calendar.DAY_OF_YEAR, 2);

            Calendar calendar_today = Calendar.getInstance();
            calendar_today.setTime(new Date());

            // Year and day-of-year are compared rather than whole timestamps, so any time on the
            // same calendar day matches, and checking the year keeps this right across New Year.
            if (calendar_today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendar_today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                return "今天";
            } else if (calendar_today.get(Calendar.YEAR) == calendar_yesterday.get(Calendar.YEAR) && calendar_today.get(Calendar.DAY_OF_YEAR) == calendar_yesterday.get(Calendar.DAY_OF_YEAR)) {
                return "昨天";
            } else if (calendar_today.get(Calendar.YEAR) == calendar_befor_yesterday.get(Calendar.YEAR) && calendar_today.get(Calendar.DAY_OF_YEAR) == calendar_befor_yesterday.get(Calendar.DAY_OF_YEAR)) {
                return "前天";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Days other than today, yesterday or the day before fall through to yyyy-MM-dd;
        // unparsable input logs a stack trace and returns "".
        return ""+strTime;
    }

    public static String huanjie_str(int i) {
        String[] items = {"课前","课中","课后"};

        return items[i];
    }
    public static String numToCn( String str){
        if (TextUtils.isEmpty(str))
            return "";
        // Only zero-padded two-digit text matches, so "1" returns "".
        if (str.equals("01")){
            return "一月";
        }else if(str.equals("02")){
            return "二月";
        }else if(str.equals("03")){
            return "三月";
        }else if(str.equals("04")){
            return "四月";
        }else if(str.equals("05")){
            return "五月";
        }else if(str.equals("06")){
            return "六月";
        }else if(str.equals("07")){
            return "七月";
        }else if(str.equals("08")){
            return "八月";
        }else if(str.equals("09")){
            return "九月";
        }else if(str.equals("10")){
            return "十月";
        }else if(str.equals("11")){
            return "十一";
        }else if(str.equals("12")){
            return "十二";
        }
        return "";
    }
    public static String splitTime( String input_time, int type){
        // The input must be "date time" with at least three colon parts, because the seconds are
        // read too. For "yyyy-MM-dd 08:30:15", type 0 returns the date part and any other type
        // returns "08:30".
        String[] time = input_time.split(" ");

        String year_month_day = time[0];
        String hour = time[1].split(":")[0];//时
        String min = time[1].split(":")[1];//分
        String s = time[1].split(":")[2];
        String hour_min = hour + ":" + min;

        if(type == 0){//日期
            return year_month_day;
        }else{//时 : 分
            return hour_min;
        }


    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToString3(String str){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String strTime  = "";
        try {
            Date date = sdf.parse(str);
            strTime = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ""+strTime;
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToString5(String str){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
        String strTime  = "";
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unlike dateToString3, unparsable input comes back unchanged instead of as "".
            return ""+str;
        }
        strTime = sdf2.format(date);
        return strTime;
    }
    // 返回总共 几行
    public static int hangNum(Calendar calendar){
        Calendar c01 = Calendar.getInstance();
        c01.setTime(calendar.getTime());
        // 本月总共多少天
        int totalDate = calendar.getActualMaximum(Calendar.DATE);
        c01.setTime(calendar.getTime());
        c01.set(Calendar.DATE, totalDate);
        //设置以星期一为一周开始的第一天
        c01.setFirstDayOfWeek(Calendar.MONDAY);
        //获得本月最后一天是本月的第几周
        return c01.get(Calendar.WEEK_OF_MONTH);
    }
    //返回首日之前空格个数
    public static int up_date(Calendar calendar){
        Calendar c01 = Calendar.getInstance();
        c01.setTime(calendar.getTime());
        c01.set(Calendar.DATE, 1);
        int xq = c01.get(Calendar.DAY_OF_WEEK);
        int upDate = 0;
        // DAY_OF_WEEK is 1 for Sunday and 2 for Monday. Monday therefore gives 0 blanks and
        // Tuesday 1, while Sunday needs the separate case to give 6.
        if (xq == 1){
            upDate = 6;
        }else {
            upDate = xq-2;
        }
        return upDate;
    }

    //开始时间
    public static String kbStartTime(Calendar calendar){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = calendar.getTime();
        return fmt.format(date);
    }
    //结束时间
    public static String kbEndTime(Calendar calendar){
        Calendar c01 = Calendar.getInstance();
        c01.setTime(calendar.getTime());
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        int totalDate = calendar.getActualMaximum(Calendar.DATE);
        c01.set(Calendar.DATE, totalDate);
        Date date = c01.getTime();
        return fmt.format(date);
    }


    }
