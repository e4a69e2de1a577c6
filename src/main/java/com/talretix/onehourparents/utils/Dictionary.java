/*
 * Holds static label arrays that the app's pickers show, and converts between those display labels
 * and the integer codes used in data. Label-to-code lookups read HashMaps seeded in the static
 * block. Code-to-label lookups either scan those maps or index small fixed arrays inside each
 * method. init parses a base-data JSON response and, when its code is "1", rebuilds XUE_KE,
 * NIAN_JI, XUE_DUAN, ZIYUAN_LEIXING, XUAN_SHANG and JIA_GE, merging the server's label/code pairs
 * into the matching maps. Map lookups made after a successful init therefore see server data; the
 * fixed-array lookups do not. All state is static and shared by every caller.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import com.talretix.onehourparents.bean.BaseDataResult;
import com.talretix.onehourparents.xutls.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 名字字典
 */
public class Dictionary {

    /**
     * init replaces this array with the server's price texts plus an inserted "免费" at index 1.
     * Code that reads JIA_GE[0] as the "no filter" entry gets whatever the server sent first.
     */
    public static String[] JIA_GE = {"全部", "50以下", "50-100",  "100-200","200-500" ,"500-1000" };
    // The band texts the price ranges below are bound to; init may replace JIA_GE and insert "免费".
    private static final String[] JIA_GE_MO_REN = JIA_GE.clone();
    /**
     * Fixed amount choices. No method here maps them to numbers.
     */
    public static String[] JIA_GE2 = {"10元", "20元", "50元", "100元", "自定义"};
    public static String[] XUE_DUAN = {"全部", "小学", "初中", "高中"};
    public static String[] XUE_DUAN2 = {"大学"};
    public static String[] XUE_KE = {"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
    public static String[] XUE_KE_XIAO_XUE = {"全部", "语文", "数学", "英语"};
    public static String[] NIAN_JI = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
    public static String[] NIAN_JI_DA_XUE = {"大一", "大二", "大三", "大四", "研一", "研二"};
    public static String[] NIAN_JI_QI_YE = {"", "大二", "大三", "大四", "研一", "研二"};
    public static String[] ZIYUAN_LAIYUAN = {"全部", "我创建的", "我获取的"};
    public static String[] ZIYUAN_LAIYUAN2 = {"我获取的", "我创建的"};
    public static String[] ZIYUAN_MIANFEIBIAOZHI = {"全部", "免费", "收费"};
    /**
     * ZIYUAN_PAIXU and ZIYUAN_PAIXU2 list the same three labels in different orders. A position in
     * either array is not the sort code; getZiyuanPaixuValue looks the label up in
     * MAP_ZIYUAN_PAIXU instead.
     */
    public static String[] ZIYUAN_PAIXU = {"最热", "最新", "低价靠前"};
    public static String[] ZIYUAN_PAIXU2 = {"最新", "最热", "低价靠前"};
    public static String[] ZIYUAN_LEIXING = {"全部","学习单", "教案", "视频", "试题", "试卷","课件"};
    public static String[] ZIYUAN_LEIXING2 = {"全部", "教案", "视频", "试题", "试卷"};
    public static String[] XUAN_SHANG = {"全部", "学习单", "教案", "视频", "试题", "试卷", "课件", "阅卷"};
    public static String[] ZIYUAN_LEIXING3 = {"全部","学习单", "教案", "视频", "试题", "试卷","课件", "阅卷"};
    public static String[] ACCOUNT_LEIXING = {"全部", "收入", "支出"};
    /**
     * The position of a label here does not match its code: "不通知" is index 0 but code 3, and
     * "全部通知" is index 1 but code 0. Resolve labels through getNotificationValue.
     */
    public static String[] Notification_LEIXING = {"不通知", "全部通知","收费","免费"};
    public static String[] SHENFEN = {"老师", "在校生", "其他"};
    public static String[] XUELI = {"大专","本科","硕士","博士", "其他"};


    //--------------------------------------------------------------我的数据字典-----------------------------------------
    //学科
    public static String[] XUE_KE2={"语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
    //交易通知类别
    public static String[] NOTIFI={"不通知", "全部通知","收费","免费"};
    public static String[] NIAN_JI_XIAOXUE = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    public static String[] NIAN_JI_CHUZHONG = {"全部", "七年级", "八年级", "九年级"};
    public static String[] NIAN_JI_GAOZHONG = {"全部", "高一", "高二", "高三"};
    //天数
    public static String[] DATE={"1天", "2天", "3天", "4天", "5天", "6天","7天"};
    //----------------------------------------
    //服务端返回数据
    public static BaseDataResult result;
    //学段
    private static Map<String, Integer> MAP_XUE_DUAN = new HashMap<String, Integer>();
    //学科
    private static Map<String, Integer> MAP_XUE_KE = new HashMap<String, Integer>();
    //年级
    private static Map<String, Integer> MAP_NIAN_JI = new HashMap<String, Integer>();
    //资源来源
    private static Map<String, Integer> MAP_ZIYUAN_LAIYUAN = new HashMap<String, Integer>();
    //收费标志
    private static Map<String, Integer> MAP_ZIYUAN_MIANFEIBIAOZHI = new HashMap<String, Integer>();
    //排序
    private static Map<String, Integer> MAP_ZIYUAN_PAIXU = new HashMap<String, Integer>();
    //资源类型
    private static Map<String, Integer> MAP_ZIYUAN_LEIXING = new HashMap<String, Integer>();
    //账户类型
    private static Map<String, Integer> MAP_ACCOUNT_LEIXING = new HashMap<String, Integer>();
    //交易通知类型
    private static Map<String, Integer> MAP_NOTIFICATION = new HashMap<String, Integer>();
    //身份
    private static Map<String, Integer> MAP_SHEN_FEN = new HashMap<String, Integer>();
    //学力
    private static Map<String, Integer> MAP_XUE_LI = new HashMap<String, Integer>();
    //天数
    private static Map<String, Integer> MAP_DATE = new HashMap<String, Integer>();
    static {
        // Seeds the default label-to-code tables. init later calls put on the XUE_DUAN, XUE_KE,
        // NIAN_JI and ZIYUAN_LEIXING maps, which overwrites equal keys and adds new ones but never
        // removes these defaults. The other maps stay exactly as set here.
        MAP_ZIYUAN_LAIYUAN.put("我创建的", 0);
        MAP_ZIYUAN_LAIYUAN.put("我获取的", 1);
        MAP_ZIYUAN_PAIXU.put("最新", 1);
        MAP_ZIYUAN_PAIXU.put("最热", 2);
        MAP_ZIYUAN_PAIXU.put("低价靠前", 3);
        MAP_ZIYUAN_MIANFEIBIAOZHI.put("免费", 0);
        MAP_ZIYUAN_MIANFEIBIAOZHI.put("收费", 1);
        // Resource type codes skip 6: "学习单" is 5, "课件" is 7 and "阅卷" is 8. Labels are not looked
        // up by their position in ZIYUAN_LEIXING.
        MAP_ZIYUAN_LEIXING.put("教案", 1);
        MAP_ZIYUAN_LEIXING.put("视频", 2);
        MAP_ZIYUAN_LEIXING.put("试题", 3);
        MAP_ZIYUAN_LEIXING.put("试卷", 4);
        MAP_ZIYUAN_LEIXING.put("学习单", 5);
        MAP_ZIYUAN_LEIXING.put("课件", 7);
        MAP_ZIYUAN_LEIXING.put("阅卷", 8);
        MAP_XUE_DUAN.put("小学", 1);
        MAP_XUE_DUAN.put("初中", 2);
        MAP_XUE_DUAN.put("高中", 3);
        // "幼儿园" has code 4 even though the default XUE_DUAN array does not list it.
        // getXueDuanValue("幼儿园") still returns 4.
        MAP_XUE_DUAN.put("幼儿园", 4);
        MAP_XUE_KE.put("语文", 1);
        MAP_XUE_KE.put("数学", 2);
        MAP_XUE_KE.put("英语", 3);
        MAP_XUE_KE.put("科学", 4);
        MAP_XUE_KE.put("物理", 5);
        MAP_XUE_KE.put("化学", 6);
        MAP_XUE_KE.put("生物", 7);
        MAP_XUE_KE.put("政治", 8);
        MAP_XUE_KE.put("历史与社会", 9);
        MAP_XUE_KE.put("地理", 10);
        MAP_XUE_KE.put("历史", 11);
        MAP_NIAN_JI.put("一年级", 1);
        MAP_NIAN_JI.put("二年级", 2);
        MAP_NIAN_JI.put("三年级", 3);
        MAP_NIAN_JI.put("四年级", 4);
        MAP_NIAN_JI.put("五年级", 5);
        MAP_NIAN_JI.put("六年级", 6);
        MAP_NIAN_JI.put("七年级", 7);
        MAP_NIAN_JI.put("八年级", 8);
        MAP_NIAN_JI.put("九年级", 9);
        MAP_NIAN_JI.put("高一", 10);
        MAP_NIAN_JI.put("高二", 11);
        MAP_NIAN_JI.put("高三", 12);
        //--------------账户账单页面
        MAP_ACCOUNT_LEIXING.put("全部", 0);
        MAP_ACCOUNT_LEIXING.put("收入", 1);
        MAP_ACCOUNT_LEIXING.put("支出", 2);
        //----交易通知类型-----------------
        MAP_NOTIFICATION.put("不通知", 3);
        MAP_NOTIFICATION.put("全部通知", 0);
        MAP_NOTIFICATION.put("收费", 2);
        MAP_NOTIFICATION.put("免费", 1);
        //身份
        MAP_SHEN_FEN.put("老师", 1);
        MAP_SHEN_FEN.put("在校生", 2);
        MAP_SHEN_FEN.put("其他", 3);
        //学力
        MAP_XUE_LI.put("大专", 1);
        MAP_XUE_LI.put("本科", 2);
        MAP_XUE_LI.put("硕士", 3);
        MAP_XUE_LI.put("博士", 4);
        MAP_XUE_LI.put("其他", 5);
        //时间
        MAP_DATE.put("1天", 1);
        MAP_DATE.put("2天", 2);
        MAP_DATE.put("3天", 3);
        MAP_DATE.put("4天", 4);
        MAP_DATE.put("5天", 5);
        MAP_DATE.put("6天", 6);
        MAP_DATE.put("7天", 7);
        // DATE only lists "1天" to "7天", but this extra key lets "10天" resolve to 10 as well.
        MAP_DATE.put("10天", 10);
    }

    /**
     * Fills the tables from a base-data JSON string; a null string leaves everything at its
     * current values. All six lists come from the first element of getList(). The helpers run in a
     * fixed order, and any exception stops the sequence at that point. Arrays rebuilt before the
     * failure keep their new contents, and the later ones keep their old contents.
     */
    public static void init(String basedata) {
        if (basedata != null) {
            try {
                // result is assigned before the success check, so it holds the last parsed
                // response even when the code is not "1".
                result = GsonUtils.json2Bean(basedata,BaseDataResult.class);
                // A null code or an empty getList() throws here or below; the catch block absorbs
                // it, and no table after the failing step changes.
                if (result.getCode().equals("1")) {
                    //获取资源类型列表
                    List<BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingListEntity> ziYuanLeiXingList = result.getList().get(0).getZiYuanLeiXingList();
                    //获取年级类型列表
                    List<BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingListEntity> nianJiLeiXingList = result.getList().get(0).getNianJiLeiXingList();
                    //获取学段类型列表
                    List<BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity> xueDuanLeiXingList = result.getList().get(0).getXueDuanLeiXingList();
                    List<BaseDataResult.ZiYuanLeiXingInfo.XuanShangLeiXingListEntity> xuanShangLeiXingList = result.getList().get(0).getXuanShangLeiXingList();
                    List<BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingListEntity> xueKeLeiXingList = result.getList().get(0).getXueKeLeiXingList();
                    List<BaseDataResult.ZiYuanLeiXingInfo.JiaGeLeiXingListEntity> jiaGeList = result.getList().get(0).getJiaGeLeiXingList();
                    initZiYuanLeiXingList(ziYuanLeiXingList);
                    initNianJiLeiXingList(nianJiLeiXingList);
                    initXueDuanLeiXingList(xueDuanLeiXingList);
                    initXuanShangLeiXingList(xuanShangLeiXingList);
                    initXueKeLeiXingList(xueKeLeiXingList);
                    // initjiaGeList inserts into the server's price list with add(1, …). A price
                    // list with no elements throws at that call, after the other five tables have
                    // already been rebuilt.
                    initjiaGeList(jiaGeList);
                }
            } catch (Exception e) {
                // Failures are only printed, and the static defaults or the previous server data
                // stay in use.
                e.printStackTrace();
            }
        }
    }

    /**
     * Every server name is put into MAP_XUE_KE with its value, so a server name equal to a default
     * replaces that default's code. XUE_KE becomes "全部" followed by the server names in server
     * order. Because the server's names replace the array but only extend the map, default
     * subjects the server omits can still be looked up by name.
     */
    private static void initXueKeLeiXingList(List<BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingListEntity> xueKeLeiXingList) {
        ArrayList<String> XueKeLeiXing=new ArrayList<String>();
        XUE_KE=new String[xueKeLeiXingList.size()];
        for (BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingListEntity item:xueKeLeiXingList) {
            MAP_XUE_KE.put(item.getXueKeLeiXingMingCheng(),item.getXueKeLeiXingValue());
            XueKeLeiXing.add(item.getXueKeLeiXingMingCheng());
        }
        XueKeLeiXing.add(0,"全部");
        String[] newText = new String[XueKeLeiXing.size()];
        XUE_KE = XueKeLeiXing.toArray(newText);
    }
    /**
     * Builds JIA_GE from the server's price names and inserts a "免费" entry at index 1 of the
     * passed list. For example, a server list [A, B, C] becomes [A, "免费", B, C]. No map is
     * updated. getJiaGeValues matches only "免费" and the default band texts, so server names that
     * differ from those bands resolve to null.
     */
    private static void initjiaGeList(List<BaseDataResult.ZiYuanLeiXingInfo.JiaGeLeiXingListEntity> jiaGeList) {
        ArrayList<String> jiaGe=new ArrayList<String>();
        JIA_GE=new String[jiaGeList.size()];
        BaseDataResult.ZiYuanLeiXingInfo.JiaGeLeiXingListEntity jiaGeLeiXingListEntity=new BaseDataResult.ZiYuanLeiXingInfo.JiaGeLeiXingListEntity();
        jiaGeLeiXingListEntity.setJiaGeXingMingCheng("免费");
        jiaGeList.add(1,jiaGeLeiXingListEntity);
        for (BaseDataResult.ZiYuanLeiXingInfo.JiaGeLeiXingListEntity item:jiaGeList) {
            jiaGe.add(item.getJiaGeXingMingCheng());
        }
        String[] newText = new String[jiaGe.size()];
        JIA_GE = jiaGe.toArray(newText);
    }


    /**
     * Builds XUAN_SHANG from the server's names, dropping "未知" and prepending "全部", then moves
     * "学习单" to index 1. For example, ["全部","教案","视频","学习单"] finds position 3, and the loop shifts
     * indexes 0–2 right one step, which yields ["全部","学习单","教案","视频"]. No map is updated for these
     * labels.
     */
    private static void initXuanShangLeiXingList(List<BaseDataResult.ZiYuanLeiXingInfo.XuanShangLeiXingListEntity> xuanShangLeiXingList) {
        ArrayList<String> leixings = new ArrayList<String>();
        XUAN_SHANG = new String[xuanShangLeiXingList.size()];
        for (BaseDataResult.ZiYuanLeiXingInfo.XuanShangLeiXingListEntity item : xuanShangLeiXingList) {
            if (!item.getXuanShangLeiXingMingCheng().equals("未知")) {
                leixings.add(item.getXuanShangLeiXingMingCheng());
            }
        }
        leixings.add(0, "全部");
        String[] newText = new String[leixings.size()];
        XUAN_SHANG = leixings.toArray(newText);
        int position = 0;
        String tmp=null;
        for (int i = 0; i < XUAN_SHANG.length; i++) {
            if("学习单".equals(XUAN_SHANG[i])){
                position = i;
                tmp = XUAN_SHANG[i];
                break;
            }
        }
        // The shift copies index 0 into index 1, and the tmp assignment below then overwrites
        // index 1. When "学习单" is absent, position stays 0, the loop does nothing and tmp stays
        // null, so the order is left unchanged.
        for (int i = position; i >0; i--) {
            XUAN_SHANG[i]=XUAN_SHANG[i-1];
        }
        if (tmp!=null){
            XUAN_SHANG[1]=tmp;
        }
    }

    /**
     * XUE_DUAN becomes "全部" plus the server's stage names in server order, and each name/value
     * pair is merged into MAP_XUE_DUAN. Stages the server omits, such as "幼儿园", stay resolvable
     * through the map but disappear from the picker array.
     */
    private static void initXueDuanLeiXingList(List<BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity> xueDuanLeiXingList) {
        ArrayList<String> XueDuanLeiXing=new ArrayList<String>();
        XUE_DUAN=new String[xueDuanLeiXingList.size()];
        for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity item:xueDuanLeiXingList) {
            MAP_XUE_DUAN.put(item.getXueDuanLeiXingMingCheng(),item.getXueDuanLeiXingValue());
            XueDuanLeiXing.add(item.getXueDuanLeiXingMingCheng());
        }
        XueDuanLeiXing.add(0,"全部");
        String[] newText = new String[XueDuanLeiXing.size()];
        XUE_DUAN = XueDuanLeiXing.toArray(newText);
    }

    /**
     * NIAN_JI becomes "全部" plus the server's grade names, and each pair is merged into
     * MAP_NIAN_JI. NianJi(…) still indexes its own fixed array, so its output does not follow
     * server changes.
     */
    private static void initNianJiLeiXingList(List<BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingListEntity> nianJiLeiXingList) {
        ArrayList<String> nianJiLeiXing=new ArrayList<String>();
        NIAN_JI=new String[nianJiLeiXingList.size()];
        for (BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingListEntity item:nianJiLeiXingList) {
            MAP_NIAN_JI.put(item.getNianJiLeiXingMingCheng(),item.getNianJiLeiXingValue());
            nianJiLeiXing.add(item.getNianJiLeiXingMingCheng());
        }
        nianJiLeiXing.add(0,"全部");
        String[] newText = new String[nianJiLeiXing.size()];
        NIAN_JI = nianJiLeiXing.toArray(newText);
    }

    /**
     * Like the XUAN_SHANG builder, this drops "未知", prepends "全部" and moves "学习单" to index 1. In
     * addition, each kept name/value pair is merged into MAP_ZIYUAN_LEIXING, so
     * getZiyuanLeixingValue and getZiyuanLeixingName also see the server codes. "未知" never enters
     * the map.
     */
    private static void initZiYuanLeiXingList(List<BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingListEntity> ziYuanLeiXingList) {
        ZIYUAN_LEIXING=new String[ziYuanLeiXingList.size()];
        ArrayList<String> leixings=new ArrayList<String>();
        for (BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingListEntity item:ziYuanLeiXingList) {
            if (!item.getZiYuanLeiXingMingCheng().equals("未知")){
                MAP_ZIYUAN_LEIXING.put(item.getZiYuanLeiXingMingCheng(),item.getZiYuanLeiXingValue());
                leixings.add(item.getZiYuanLeiXingMingCheng());
            }
        }
        leixings.add(0,"全部");
        String[] newText = new String[leixings.size()];
        ZIYUAN_LEIXING = leixings.toArray(newText);
        int position = 0;
        String tmp=null;
        for (int i = 0; i < ZIYUAN_LEIXING.length; i++) {
            if("学习单".equals(ZIYUAN_LEIXING[i])){
                position = i;
                tmp = ZIYUAN_LEIXING[i];
                break;
            }
        }
        for (int i = position; i >0; i--) {
            ZIYUAN_LEIXING[i]=ZIYUAN_LEIXING[i-1];
        }
        if (tmp!=null){
            ZIYUAN_LEIXING[1]=tmp;
        }
    }


    /**
     * 获取通知类型值
     */
    public static Integer getNotificationValue(String typeName) {
        // Null or empty input returns null. A label missing from MAP_NOTIFICATION also returns
        // null through HashMap.get.
        if (typeName == null || "".equals(typeName)) {
            return null;
        }
        return MAP_NOTIFICATION.get(typeName);
    }
    /**
     * Notification类型
     */
    public static String Notification(Integer value) {
        // Reverse lookup. The codes in MAP_NOTIFICATION are distinct, so at most one key matches;
        // no match, or a null argument, returns null.
        String key = null;
        if(value != null) {
            for (Entry<String, Integer> entry : MAP_NOTIFICATION.entrySet()) {
                if(value == entry.getValue()) {
                    key = entry.getKey();
                    break;
                }
            }
        }
        return key;
    }

    /**
     * 获取账户类型
     *
     * @param typeName
     * @return
     */
    public static Integer getAccountLeixingValue(String typeName) {
        // Null or empty input returns null. "全部" returns 0 because it is a real key in this map.
        if (typeName == null || "".equals(typeName)) {
            return null;
        }

        return MAP_ACCOUNT_LEIXING.get(typeName);
    }

    /**
     * 获取价格区间
     *
     * @param jiage
     * @return
     */
    public static Double[] getJiaGeValues(String jiage) {
        // Ranges are bound to the default band texts, not to positions in JIA_GE: "50以下" yields
        // [0,50], "50-100" yields [50,100], and so on. "免费", which init inserts, yields [0,0].
        Double[] jiages = new Double[2];
        // Null, empty, the current JIA_GE[0] and any unknown text all return null, meaning no
        // range. A known band returns a fresh two-element array {low, high}; for example,
        // "200-500" yields {200.0, 500.0}.
        if (jiage == null || "".equals(jiage)) {
            jiages = null;
        } else if (jiage.equals(JIA_GE[0])) {
            jiages = null;
        } else if (jiage.equals("免费")) {
            jiages[0] = 0.0;
            jiages[1] = 0.0;
        } else if (jiage.equals(JIA_GE_MO_REN[1])) {
            jiages[0] = 0.0;
            jiages[1] = 50.0;
        } else if (jiage.equals(JIA_GE_MO_REN[2])) {
            jiages[0] = 50.0;
            jiages[1] = 100.0;
        } else if (jiage.equals(JIA_GE_MO_REN[3])) {
            jiages[0] = 100.0;
            jiages[1] = 200.0;
        } else if (jiage.equals(JIA_GE_MO_REN[4])) {
            jiages[0] = 200.0;
            jiages[1] = 500.0;
        } else if (jiage.equals(JIA_GE_MO_REN[5])) {
            jiages[0] = 500.0;
            jiages[1] = 1000.0;
        } else {
            jiages = null;
        }
        return jiages;
    }

    /**
     * Reverses getJiaGeValues for the five default bands only. Both the exact-match check and the
     * fallback are strict: {0.0, 0.0} ("免费") and any other pair return JIA_GE[0]. A non-empty
     * array must have at least two elements, because index 1 is always read.
     */
    public static String getJiaGeArea(double[] jiage) {
        if (jiage == null || jiage.length == 0) {
            return JIA_GE[0];
        }
        // Example: {50.0, 100.0} fails the first test and matches the second, returning "50-100".
        if (jiage[0] == 0.0 && jiage[1] == 50.0) {
            return JIA_GE_MO_REN[1];
        } else if (jiage[0] == 50.0 && jiage[1] == 100.0) {
            return JIA_GE_MO_REN[2];
        } else if (jiage[0] == 100.0 && jiage[1] == 200.0) {
            return JIA_GE_MO_REN[3];
        } else if (jiage[0] == 200.0 && jiage[1] == 500.0) {
            return JIA_GE_MO_REN[4];
        } else if (jiage[0] == 500.0 && jiage[1] == 1000.0) {
            return JIA_GE_MO_REN[5];
        } else {
            return JIA_GE[0];
        }
    }

    /**
     * Same mapping as the double[] overload, but each bound is parsed from text first. "50" and
     * "50.00" both parse to 50.0 and so match the same band. Text that does not parse throws
     * NumberFormatException, and a null element throws NullPointerException; neither is caught
     * here.
     */
    public static String getJiaGeArea(String[] jiage) {
        if (jiage == null || jiage.length == 0) {
            return JIA_GE[0];
        }

        Double jiqGeQi = Double.parseDouble(jiage[0]);
        Double jiqGeZhi = Double.parseDouble(jiage[1]);
        if (jiqGeQi == 0.0 && jiqGeZhi == 50.0) {
            return JIA_GE_MO_REN[1];
        } else if (jiqGeQi == 50.0 && jiqGeZhi == 100.0) {
            return JIA_GE_MO_REN[2];
        } else if (jiqGeQi == 100.0 && jiqGeZhi == 200.0) {

            return JIA_GE_MO_REN[3];
        } else if (jiqGeQi == 200.0 && jiqGeZhi == 500.0) {
            return JIA_GE_MO_REN[4];
        } else if (jiqGeQi == 500.0 && jiqGeZhi == 1000.0) {
            return JIA_GE_MO_REN[5];
        } else {
            return JIA_GE[0];
        }
    }

    /**
     * 获取学段值
     */
    public static Integer getXueDuanValue(String xueDuanMing) {

        // "全部", null and empty all mean no stage and return null. Otherwise the code comes from
        // MAP_XUE_DUAN, which includes server values after init; unknown names return null.
        if (xueDuanMing == null || "".equals(xueDuanMing) || xueDuanMing.equals("全部")) {
            return null;
        }

        return MAP_XUE_DUAN.get(xueDuanMing);
    }

    /**
     * 获取学科值
     */
    public static Integer getXueKeValue(String xueke) {
        // "全部", null and empty return null. The code comes from MAP_XUE_KE, so after init server
        // codes take precedence for matching names.
        if (xueke == null || "".equals(xueke) || xueke.equals("全部")) {
            return null;
        }

        return MAP_XUE_KE.get(xueke);
    }

    /**
     * 根据学科值获取名字
     * @param xueke
     * @return
     */
    public static String getXueKeName(Integer xueke) {
        // Scans MAP_XUE_KE for the first key whose value matches. A null argument or an unmatched
        // code returns "", unlike getXueDuanName and getNianjiName, which return null. If the
        // server gave two names the same value, which one is returned depends on HashMap iteration
        // order.
        if (xueke == null || "".equals(xueke) || xueke.equals("全部")) {
            return "";
        }

        for (Entry<String, Integer> entry : MAP_XUE_KE.entrySet()) {
            if (xueke == entry.getValue()) {
                return entry.getKey();
            }
        }

        return "";
    }

    /**
     * 根据学段值获取名字
     * @param xueduan
     * @return
     */
    public static String getXueDuanName(Integer xueduan) {
        // Reverse lookup over MAP_XUE_DUAN. It returns null for a null argument or no match, and
        // getDefaultNianji(Integer) depends on that null.
        String key = null;
        if(xueduan == null || "".equals(xueduan)|| xueduan.equals("全部")) {
            return key;
        }
        for (Entry<String, Integer> entry : MAP_XUE_DUAN.entrySet()) {
            if (xueduan == entry.getValue()) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    /**
     * 获取资源来源类型
     */
    public static Integer getZiyuanLaiyuanValue(String ziyuanLaiyuan) {
        // Only "我创建的" (0) and "我获取的" (1) resolve. "全部", null and empty return null, meaning no
        // source filter.
        if (ziyuanLaiyuan == null || "".equals(ziyuanLaiyuan) || ziyuanLaiyuan.equals("全部")) {
            return null;
        }

        return MAP_ZIYUAN_LAIYUAN.get(ziyuanLaiyuan);
    }

    /**
     * 资源来源
     */
    public static String ZiyuanLaiyuan(String value) {
        // Matches the text against each code's decimal form, so "1" returns "我获取的". "01", "0.0" or
        // any unmatched text falls back to "全部".
        if(!TextUtils.isEmpty(value)) {
            for (Entry<String, Integer> entry : MAP_ZIYUAN_LAIYUAN.entrySet()) {
                if(value.equals(""+entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return "全部";
    }

    /**
     * 资源来源
     */
    public static String ZiyuanLaiyuan(Integer value) {
        // Integer form of the lookup above. Null or unmatched values return "全部".
        if(value != null) {
            for (Entry<String, Integer> entry : MAP_ZIYUAN_LAIYUAN.entrySet()) {
                if(value == entry.getValue()) {
                    return entry.getKey();
                }
            }
        }

        return "全部";
    }

    /**
     * 获取资源类型
     */
    public static Integer getZiyuanLeixingValue(String ziyuanLeixing) {

        // "全部", null and empty return null. Otherwise the label is looked up in
        // MAP_ZIYUAN_LEIXING, for example "课件" returns 7 by default.
        if (ziyuanLeixing == null || "".equals(ziyuanLeixing) || ziyuanLeixing.equals("全部")) {
            return null;
        }

        return MAP_ZIYUAN_LEIXING.get(ziyuanLeixing);
    }

    /**
     * 资源类型
     */
    public static String ZiyuanLeixing(String value) {
        // Compares the text with each code's decimal string, so "5" returns "学习单" by default.
        // Empty or unmatched input returns "全部".
        if(!TextUtils.isEmpty(value)) {
            for (Entry<String, Integer> entry : MAP_ZIYUAN_LEIXING.entrySet()) {
                if(value.equals(""+entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return "全部";
    }

    /**
     * 资源类型
     */
    public static String ZiyuanLeixing(Integer value) {
        // Integer form of the reverse lookup. Null or unmatched values return "全部".
        if(value != null) {
            for (Entry<String, Integer> entry : MAP_ZIYUAN_LEIXING.entrySet()) {
                if(value == entry.getValue()) {
                    return entry.getKey();
                }
            }
        }

        return "全部";
    }

    /**
     * 获取资源排序类型
     */
    public static Integer getZiyuanPaixuValue(String paixu) {
        // The code does not follow array position: "最新" is 1, "最热" is 2 and "低价靠前" is 3. For
        // example, ZIYUAN_PAIXU[0] "最热" gives 2. "全部" has no sort code and returns null.
        if (paixu == null || "".equals(paixu) || paixu.equals("全部")) {
            return null;
        }

        return MAP_ZIYUAN_PAIXU.get(paixu);
    }

    /**
     * 获取年级类型
     */
    public static Integer getNianJiValue(String nianji) {
        // "全部", null and empty return null. Otherwise the code comes from MAP_NIAN_JI, which holds
        // 1–12 by default and server values after init.
        if (nianji == null || "".equals(nianji) || nianji.equals("全部")) {
            return null;
        }

        return MAP_NIAN_JI.get(nianji);
    }

    /**
     * 根据年级类型获取名字
     * @param nianji
     * @return
     */
    public static String getNianjiName(Integer nianji) {
        String key = null;
        // Null returns null without scanning. An unmatched code also leaves key null.
        if (nianji == null || "".equals(nianji) || nianji.equals("全部")) {
            return key;
        }
        for (Entry<String, Integer> entry : MAP_NIAN_JI.entrySet()) {
            if (nianji == entry.getValue()) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    /**
     * 获取免费标识值。
     *
     * @param mianFeiBiaoZhi
     * @return
     */
    public static Integer getMianFeiBiaoZhiValue(String mianFeiBiaoZhi) {
        // "免费" gives 0 and "收费" gives 1. "全部", null, empty and any other text return null.
        if (mianFeiBiaoZhi == null || "".equals(mianFeiBiaoZhi) || mianFeiBiaoZhi.equals("全部")) {
            return null;
        }

        return MAP_ZIYUAN_MIANFEIBIAOZHI.get(mianFeiBiaoZhi);
    }

    /**
     * Maps a grade label to its stage label. It also covers "小班", "中班" and "大班", returning "幼儿园".
     * "全部" and unknown grades fall through to null.
     */
    public static String getXuduanByNianji(String nianji) {
        if (nianji == null || "".equals(nianji)) {
            return null;
        }
        if (nianji.equals("一年级") || nianji.equals("二年级") || nianji.equals("三年级")
                || nianji.equals("四年级") || nianji.equals("五年级") || nianji.equals("六年级")) {
            return "小学";
        }
        if (nianji.equals("八年级") || nianji.equals("七年级") || nianji.equals("九年级")) {
            return "初中";
        }
        if (nianji.equals("高一") || nianji.equals("高二") || nianji.equals("高三")) {
            return "高中";
        }
        if (nianji.equals("小班") || nianji.equals("中班") || nianji.equals("大班")) {
            return "幼儿园";
        }
        return null;
    }

    /**
     * 年级是否在学段内
     *
     * @param niaji
     * @return
     */
    public static Boolean isNianjiInXuDuan(String niaji, String xueduan) {
        // Returns Boolean null, not false, when either argument is null. A recognized grade
        // returns true only when xueduan is exactly its stage label. An unrecognized grade always
        // returns false. For example, ("七年级", "初中") gives true, and ("七年级", "小学") gives false.
        if (niaji == null || xueduan == null) {
            return null;
        }
        if (niaji.equals("一年级") || niaji.equals("二年级") || niaji.equals("三年级")
                || niaji.equals("四年级") || niaji.equals("五年级") || niaji.equals("六年级")) {

            if (xueduan.equals("小学")) {
                return true;
            } else {
                return false;
            }
        }

        if (niaji.equals("八年级") || niaji.equals("七年级") || niaji.equals("九年级")) {
            if (xueduan.equals("初中")) {
                return true;
            } else {
                return false;
            }
        }

        if (niaji.equals("高一") || niaji.equals("高二") || niaji.equals("高三")) {
            if (xueduan.equals("高中")) {
                return true;
            } else {
                return false;
            }
        }

        if (niaji.equals("小班") || niaji.equals("中班") || niaji.equals("大班")) {
            if (xueduan.equals("幼儿园")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 返回年级所在学段
     *
     * @param nianji
     * @return
     */
    public static String isXueDuanInNianji(String nianji) {
        // Unlike getXuduanByNianji, this has no "幼儿园" branch, so "小班", "中班" and "大班" return null
        // here. "全部" and null also return null.
        if (nianji == null || nianji.equals("全部")) {
            return null;
        }

        if (nianji.equals("一年级") || nianji.equals("二年级") || nianji.equals("三年级")
                || nianji.equals("四年级") || nianji.equals("五年级") || nianji.equals("六年级")) {
            return "小学";
        }

        if (nianji.equals("八年级") || nianji.equals("七年级") || nianji.equals("九年级")) {
            return "初中";
        }

        if (nianji.equals("高一") || nianji.equals("高二") || nianji.equals("高三")) {
            return "高中";
        }

        return null;
    }

    /**
     * 枚举学段下的年级
     *
     * @param xueDuan
     * @return
     */
    public static List<String> getNianjiByXueDuan(String xueDuan) {
        // Always returns a new list. "全部" yields all twelve grade labels in order. Null or an
        // unrecognized stage, including "幼儿园", yields an empty list.
        List<String> result = new ArrayList<String>();
        if ("小学".equals(xueDuan)) {
            result.add("一年级");
            result.add("二年级");
            result.add("三年级");
            result.add("四年级");
            result.add("五年级");
            result.add("六年级");
        } else if ("初中".equals(xueDuan)) {
            result.add("七年级");
            result.add("八年级");
            result.add("九年级");
        } else if ("高中".equals(xueDuan)) {
            result.add("高一");
            result.add("高二");
            result.add("高三");
        } else if ("全部".equals(xueDuan)) {
            result.add("一年级");
            result.add("二年级");
            result.add("三年级");
            result.add("四年级");
            result.add("五年级");
            result.add("六年级");
            result.add("七年级");
            result.add("八年级");
            result.add("九年级");
            result.add("高一");
            result.add("高二");
            result.add("高三");
        }

        return result;
    }

    //根据学段获取默认年级
    public static String getDefaultNianji(String xueDuanName) {
        // xueDuanName must not be null, because equals is called on it directly. Unknown stage
        // names return null.
        if (xueDuanName.equals("高中")) {
            return "高一";
        } else if (xueDuanName.equals("初中")) {
            return "七年级";
        } else if (xueDuanName.equals("小学")) {
            return "一年级";
        } else {//不限，赋值为null
            return null;
        }
    }

    //根据学段值获取默认年级
    public static String getDefaultNianji(Integer xueDuanValue) {
        // Example: 2 resolves through MAP_XUE_DUAN to "初中", which gives "七年级". An unknown code
        // gives a null name, which short-circuits to null before the String overload could throw.
        String xueDuanName = getXueDuanName(xueDuanValue);
        return xueDuanName == null ? null : getDefaultNianji(xueDuanName);
    }

    //将学科转换成汉字
    public static String subjectFormat(String subject) {
        // subject must not be null. Text without "|" is treated as a single code.
        if (subject.indexOf("|") == -1) {
            return XueKe(subject);
        }
        // split drops trailing empty pieces, so "2|3|" decodes the same as "2|3" and gives
        // "数学、英语". Codes that do not resolve contribute "" but still get a separator, so "2|x"
        // gives "数学、".
        String[] codes = subject.split("\\|");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < codes.length; i++) {
            stringBuffer.append(XueKe(codes[i]));
            stringBuffer.append("、");
        }
        // Removes the single trailing "、" appended after the last name.
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        return stringBuffer.toString();
    }

    //年级
    public static String NianJi(String nianji) {
        // The code is parsed and used as an index into a fixed table, where 0 is "全部".
        // Non-numeric, negative or out-of-range text (such as "13") is swallowed and returns "".
        // Server changes to MAP_NIAN_JI do not affect this result.
        String mNianji = "";
        if (TextUtils.isEmpty(nianji)) {
            return mNianji;
        }
        try {
            String[] s = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
            mNianji = s[Integer.parseInt(nianji)];
        } catch (Exception e) {
        }
        return mNianji;
    }

    public static String NianJi(Integer nianji) {
        String mNianji = "";
        try {
            if (nianji == null) {
                return mNianji;
            }
            String[] s = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
            // A value outside 0–12 throws inside the try and leaves mNianji as "".
            mNianji = s[nianji];
        } catch (Exception e) {
        }
        return mNianji;
    }


    //学科
    public static String XueKe(String xueke) {
        // Same scheme as NianJi: "2" gives "数学", and parse failures or indexes outside 0–11 return
        // "". The table is fixed and does not read MAP_XUE_KE.
        String mXueKe = "";
        if (TextUtils.isEmpty(xueke)) {
            return mXueKe;
        }
        try {
            String[] s = {"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
            mXueKe = s[Integer.parseInt(xueke)];
        } catch (Exception e) {
        }
        return mXueKe;
    }

    public static String XueKe(Integer xueke) {
        String mXueKe = "";
        try {
            if (xueke == null) {
                return mXueKe;
            }
            String[] s = {"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
            // Out-of-range values are swallowed, and the result stays "".
            mXueKe = s[xueke];
        } catch (Exception e) {
        }
        return mXueKe;
    }

    //学段
    public static String XueDuan(String xueduan) {
        String mXueDuan = "";
        if (TextUtils.isEmpty(xueduan)) {
            return mXueDuan;
        }
        try {
            // Index 4 is "幼儿园", matching the code MAP_XUE_DUAN gives it. Text that is not a number
            // from 0 to 4 returns "".
            String[] s = {"全部", "小学", "初中", "高中", "幼儿园"};
            mXueDuan = s[Integer.parseInt(xueduan)];
        } catch (Exception e) {
        }
        return mXueDuan;
    }

    /**
     * Integer form. Null or a value outside 0–4 returns "".
     */
    public static String XueDuan(Integer xueduan) {
        String mXueDuan = "";
        try {
            if (xueduan == null) {
                return mXueDuan;
            }
            String[] s = {"全部", "小学", "初中", "高中", "幼儿园"};
            mXueDuan = s[xueduan];
        } catch (Exception e) {
        }
        return mXueDuan;
    }

    //身份
    public static String ShenFen(String shenfen) {
        // Parses the text as an index into a fixed eight-entry table, so "1" gives "老师". Empty,
        // non-numeric or out-of-range input returns "".
        String mShenFen = "";
        if (TextUtils.isEmpty(shenfen)) {
            return mShenFen;
        }
        try {
            String[] s = {"全部", "老师", "在校生", "其他", "研究生", "博士后", "硕士", "其他"};
            mShenFen = s[Integer.parseInt(shenfen)];

        } catch (Exception e) {
        }

        return mShenFen;
    }

    //类型
    public static String LeiXing(String type) {
        // Empty input returns "", but once the text is non-empty the default becomes "未知". Any
        // code from 6 up, including the 7 and 8 that MAP_ZIYUAN_LEIXING uses, stays "未知" because
        // the table has six entries.
        String mType = "";
        if (TextUtils.isEmpty(type)) {
            return mType;
        }
        mType = "未知";
        try {
            String[] s = {"未知", "教案", "视频", "试题", "试卷", "学习单"};
            mType = s[Integer.parseInt(type)];

        } catch (Exception e) {
        }
        return mType;
    }

    //类型
    public static String LeiXing(Integer type) {
        // Null returns "", while a code outside 0–5 keeps the "未知" default.
        String mType = "未知";
        try {
            if (type == null) {
                return "";
            }
            String[] s = {"未知", "教案", "视频", "试题", "试卷", "学习单"};
            mType = s[type];

        } catch (Exception e) {
        }
        return mType;
    }

    //学位
    public static String getXueLi(Integer xueLi) {
        // Null returns "". A code outside 0–5 keeps "未知". The labels come from this fixed table,
        // not from MAP_XUE_LI.
        String mXueWei = "未知";

        try {
            if (xueLi == null) {
                return "";
            }
            String[] s = {"未知", "大专", "本科", "硕士", "博士", "其它"};
            mXueWei = s[xueLi];

        } catch (Exception e) {
        }
        return mXueWei;
    }

    /**
     * 学力
     */
    public static Integer getXueLiValue(String xueli) {
        // Null and empty return null. Only the five labels seeded in MAP_XUE_LI resolve.
        if (xueli == null || xueli.equals("")) {
            return null;
        }

        return MAP_XUE_LI.get(xueli);
    }

    /**
     * 身份
     */
    public static Integer getShenFenValue(String shenfen) {
        // Null and empty return null. Only "老师", "在校生" and "其他" resolve, to 1–3.
        if (shenfen == null || shenfen.equals("")) {
            return null;
        }

        return MAP_SHEN_FEN.get(shenfen);
    }

    /*
    * 时间
    * */
    public static Integer getDateStrForint(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Only the labels set in the static block resolve. Other labels return null.
        for (Entry<String, Integer> map : MAP_DATE.entrySet()) {
            if (map.getKey().equals(date)) {
                return map.getValue();
            }
        }
        return null;
    }

    /**
     * Despite its name, this scans MAP_XUE_LI, so 3 returns "硕士". A code with no entry returns
     * null.
     */
    public static String getDateXueWei(int date) {
        for (Entry<String, Integer> map : MAP_XUE_LI.entrySet()) {
            if (map.getValue() == date) {
                return map.getKey();
            }
        }
        return null;
    }
    /**
     * 资源类型
     */
    public static String getZiyuanLeixingName(Integer value) {
        // Compares with equals, so any Integer value matches, including server codes merged in by
        // init. For example, 7 returns "课件" by default, and null or an unmatched value returns
        // "全部".
        if(value != null) {
            for (Entry<String, Integer> entry : MAP_ZIYUAN_LEIXING.entrySet()) {
                if(value.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }

        return "全部";
    }

}
