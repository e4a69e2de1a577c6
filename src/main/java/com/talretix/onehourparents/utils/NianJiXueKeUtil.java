/*
 * Translates between codes and display names for school stages, grades and subjects, and builds
 * picker lists that add "全部" entries with code "0". It reads its data from the dictionary bean
 * held by DemoApplication. The code-to-name and name-to-code methods first check that the bean is
 * loaded, then read through lazily filled static caches (getXueDuanList, getNianJiList,
 * getXueKeList), which fill only while empty. The cache getters and the cached builders read the
 * bean without a null check, so the bean must be loaded before they run. Builders that insert "全部"
 * into nested lists either parse a fresh copy from the JSON or build new lists, so the shared
 * bean's lists stay unchanged.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.xutls.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NianJiXueKeUtil {
    /**
     * Static caches shared by every caller. Nothing in this class clears them, so once filled they
     * keep their first contents even if the bean is later replaced.
     */
    public static List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueDuanListEntityList =   new ArrayList<XueDuanNianJiXueKeListBean.XueKeListEntity>();
    /**
     * Grades of all stages, flattened into one code/name list in stage order.
     */
    public static List<XueDuanNianJiXueKeListBean.XueKeListEntity> nianJiListEntityList = new ArrayList<XueDuanNianJiXueKeListBean.XueKeListEntity>();
    public static List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueKeListEntityList = new ArrayList<XueDuanNianJiXueKeListBean.XueKeListEntity>();
    /**
     * Holds the bean's own stage entries, not copies of them.
     */
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> xueDuanNianJiList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity>();
    /**
     * Stages headed by an added "全部" stage, with "全部" also added at the front of each stage's
     * subjects and grades.
     */
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> buXueDuanNianJiList =  new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity>();
    /**
     * Like buXueDuanNianJiList, except that each real stage keeps the bean's subject list
     * unchanged.
     */
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> buKcXueDuanNianJiList =  new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity>();

    public static List<XueDuanNianJiXueKeListBean.XueKeListEntity> getXueDuanList(){
        // The empty check is the only guard, so if the bean has no stages the list stays empty and
        // the bean is read again on every call.
        if(xueDuanListEntityList.size() == 0){
            XueDuanNianJiXueKeListBean bean = DemoApplication.getInstance().getXueDuanNianJiXueKeListBean();
            // Copies only each stage's code and name into a flat entity; the stage's nested grades
            // and subjects are dropped.
            for (int i = 0; i < bean.getXueDuanNianJiList().size(); i++) {
                xueDuanListEntityList.add(new XueDuanNianJiXueKeListBean.XueKeListEntity(bean.getXueDuanNianJiList().get(i).getCode(), bean.getXueDuanNianJiList().get(i).getName()));
            }
        }
        return xueDuanListEntityList;
    }

    public static List<XueDuanNianJiXueKeListBean.XueKeListEntity> getNianJiList(){
        if(nianJiListEntityList.size() == 0){
            XueDuanNianJiXueKeListBean bean = DemoApplication.getInstance().getXueDuanNianJiXueKeListBean();
            for (int i = 0; i < bean.getXueDuanNianJiList().size(); i++) {
                // A grade code that appears under two stages is added twice, and the lookups below
                // return the name of the first one.
                for (int j = 0; j < bean.getXueDuanNianJiList().get(i).getNianJiList().size(); j++) {
                    nianJiListEntityList.add(new XueDuanNianJiXueKeListBean.XueKeListEntity(bean.getXueDuanNianJiList().get(i).getNianJiList().get(j).getCode(), bean.getXueDuanNianJiList().get(i).getNianJiList().get(j).getName()));
                }
            }
        }
        return nianJiListEntityList;
    }

    public static List<XueDuanNianJiXueKeListBean.XueKeListEntity> getXueKeList(){
        if(xueKeListEntityList.size() == 0){
            XueDuanNianJiXueKeListBean bean = DemoApplication.getInstance().getXueDuanNianJiXueKeListBean();
            for (int i = 0; i < bean.getXueKeList().size(); i++) {
                xueKeListEntityList.add(new XueDuanNianJiXueKeListBean.XueKeListEntity(bean.getXueKeList().get(i).getCode(), bean.getXueKeList().get(i).getName()));
            }
        }
        return xueKeListEntityList;
    }

    /**
     * Returns "" for empty input or when no bean is loaded, and "全部" for "0". Otherwise it returns
     * the matching stage name, or "新学段" when nothing matches. For example, if a stage has code
     * "2", then "2" gives that stage's name, and "9" gives "新学段" when no stage uses it.
     */
    public static String xueDuan(String xueduanCode) {
        if(TextUtils.isEmpty(xueduanCode)){
            return "";
        }
        if (null == DemoApplication.getInstance().getXueDuanNianJiXueKeListBean()) {
            return "";
        }
        if (xueduanCode.equals("0")) {
            return "全部";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueDuanList = getXueDuanList();
        for (int i = 0; i < xueDuanList.size(); i++) {
            if (xueDuanList.get(i).getCode().equals(xueduanCode)) {
                return xueDuanList.get(i).getName();
            }
        }
        return "新学段";
    }

    /**
     * Looks a stage up by its exact name. Empty input, no loaded bean and no match all return 5.
     * If the matched code is not a decimal integer, Integer.valueOf throws NumberFormatException.
     */
    public static int xueDuan2Code(String xueduan){
        if(TextUtils.isEmpty(xueduan) || TextUtils.equals("", xueduan)){
            return 5;
        }
        if(DemoApplication.getInstance().getXueDuanNianJiXueKeListBean() == null){
            return 5;
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueDuanNianJiList = getXueDuanList();
        for (int i = 0; i < xueDuanNianJiList.size(); i++) {
            if (TextUtils.equals(xueduan, xueDuanNianJiList.get(i).getName())) {
                return Integer.valueOf(xueDuanNianJiList.get(i).getCode());
            }
        }
        return 5;
    }

    /**
     * Matches by the code's decimal text, so 3 finds code "3" but not a stored "03".
     */
    public static String xueDuan(int xueduanCode) {
        if(TextUtils.isEmpty(""+xueduanCode)){
            return "";
        }
        if (null == DemoApplication.getInstance().getXueDuanNianJiXueKeListBean()) {
            return "";
        }
        if (xueduanCode == 0) {
            return "全部";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueDuanList = getXueDuanList();
        for (int i = 0; i < xueDuanList.size(); i++) {
            if (xueDuanList.get(i).getCode().equals(""+xueduanCode)) {
                return xueDuanList.get(i).getName();
            }
        }
        return "新学段";
    }

    /**
     * Follows the same rules as the stage lookup, but over the flat subject list, and returns
     * "新学科" when nothing matches.
     */
    public static String xueKe(String xuekeCode) {
        if(TextUtils.isEmpty(xuekeCode)){
            return "";
        }
        if (null == DemoApplication.getInstance().getXueDuanNianJiXueKeListBean()) {
            return "";
        }
        if (xuekeCode.equals("0")) {
            return "全部";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueKeList = getXueKeList();
        for (int i = 0; i < xueKeList.size(); i++) {
            if (xueKeList.get(i).getCode().equals(xuekeCode)) {
                return xueKeList.get(i).getName();
            }
        }
        return "新学科";
    }

    /**
     * Unlike xueDuan2Code, every miss returns 0, which is also the code that xueKe maps to "全部".
     * An unknown name and code 0 therefore look the same to callers.
     */
    public static int xueKe2Code(String xueke){
        if(TextUtils.isEmpty(xueke) || TextUtils.equals("", xueke)){
            return 0;
        }
        if(DemoApplication.getInstance().getXueDuanNianJiXueKeListBean() == null){
            return 0;
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueKeList = getXueKeList();
        for (int i = 0; i < xueKeList.size(); i++) {
            if (TextUtils.equals(xueke, xueKeList.get(i).getName())) {
                return Integer.valueOf(xueKeList.get(i).getCode());
            }
        }
        return 0;
    }

    /**
     * Int form of xueKe: 0 gives "全部", and other values are compared as decimal text, so 12 is
     * checked against "12".
     */
    public static String xueKe(int xuekeCode) {
        if(TextUtils.isEmpty(""+xuekeCode)){
            return "";
        }
        if (null == DemoApplication.getInstance().getXueDuanNianJiXueKeListBean()) {
            return "";
        }
        if (xuekeCode == 0) {
            return "全部";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueKeList = getXueKeList();
        for (int i = 0; i < xueKeList.size(); i++) {
            if (xueKeList.get(i).getCode().equals(""+xuekeCode)) {
                return xueKeList.get(i).getName();
            }
        }
        return "新学科";
    }

    /**
     * Searches the flattened grade list, so the first stage that contains the code decides the
     * name. A miss gives "新年级".
     */
    public static String nianJi(String nianjiCode) {
        if(TextUtils.isEmpty(nianjiCode)){
            return "";
        }
        if (null == DemoApplication.getInstance().getXueDuanNianJiXueKeListBean()) {
            return "";
        }
        if (nianjiCode.equals("0")) {
            return "全部";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> nianJiList = getNianJiList();
        for (int i = 0; i < nianJiList.size(); i++) {
            if (nianJiList.get(i).getCode().equals(nianjiCode)) {
                return nianJiList.get(i).getName();
            }
        }
        return "新年级";
    }
    /**
     * Int form of nianJi, using the same decimal-text matching.
     */
    public static String nianJi(int nianjiCode) {
        if(TextUtils.isEmpty(""+nianjiCode)){
            return "";
        }
        if (null == DemoApplication.getInstance().getXueDuanNianJiXueKeListBean()) {
            return "";
        }
        if (nianjiCode == 0) {
            return "全部";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> nianJiList = getNianJiList();
        for (int i = 0; i < nianJiList.size(); i++) {
            if (nianJiList.get(i).getCode().equals(""+nianjiCode)) {
                return nianJiList.get(i).getName();
            }
        }
        return "新年级";
    }

    /**
     * Converts a stage name to its code as text. Empty input or no loaded bean gives "-1", and
     * "全部" gives "0". A matching stage gives its code, and a miss gives "".
     */
    public static String xueDuanToInt(String xueduan){
        if(TextUtils.isEmpty(xueduan)){
            return "-1";
        }
        if(DemoApplication.getInstance().getXueDuanNianJiXueKeListBean() == null){
            return "-1";
        }
        if (xueduan.equals("全部")) {
            return "0";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueDuanList = getXueDuanList();
        for (int i = 0; i < xueDuanList.size(); i++) {
            if (xueDuanList.get(i).getName().equals(xueduan)) {
                return xueDuanList.get(i).getCode();
            }
        }
        return "";
    }

    /**
     * Works like xueDuanToInt over subjects, except that a miss returns the text "新学科" rather than
     * a code.
     */
    public static String xueKeToInt(String xueke){
        if(TextUtils.isEmpty(xueke)){
            return "-1";
        }
        if(DemoApplication.getInstance().getXueDuanNianJiXueKeListBean() == null){
            return "-1";
        }
        if (xueke.equals("全部")) {
            return "0";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> xueKeList = getXueKeList();
        for (int i = 0; i < xueKeList.size(); i++) {
            if (xueKeList.get(i).getName().equals(xueke)) {
                return xueKeList.get(i).getCode();
            }
        }
        return "新学科";
    }

    /**
     * Grade version of the same conversion. A miss returns "新年级", and a grade name shared by
     * several stages resolves to the code under the first of them.
     */
    public static String nianJiToInt(String nianji){
        if(TextUtils.isEmpty(nianji)){
            return "-1";
        }
        if(DemoApplication.getInstance().getXueDuanNianJiXueKeListBean() == null){
            return "-1";
        }
        if (nianji.equals("全部")) {
            return "0";
        }
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> nianJiList = getNianJiList();
        for (int i = 0; i < nianJiList.size(); i++) {
            if (nianJiList.get(i).getName().equals(nianji)) {
                return nianJiList.get(i).getCode();
            }
        }
        return "新年级";
    }

    /**
     * 获取学段年级数据，首位添加学段"全部"，各学段年级添加"全部"
     */
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> buXianXueDuanNianJiList(){
        // Returns a new list on each call. When the JSON is null, the list is empty.
        List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> mList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity>();
        if(DemoApplication.getInstance().getXueDuanNianJiXueKeJson() != null){
            // Parsing the JSON again yields entity objects separate from the application's bean,
            // so inserting "全部" below changes only this copy.
            XueDuanNianJiXueKeListBean bean = GsonUtils.json2Bean(DemoApplication.getInstance().getXueDuanNianJiXueKeJson(), XueDuanNianJiXueKeListBean.class);
            /**
             * 添加年级"全部"
             */
            List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity> mNianJiList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity>();
            mNianJiList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
            // The added stage has code "0" and a grade list that holds only "全部".
            mList.add(0, new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity("0", "全部", mNianJiList));

            /**
             * 添加学段 另取一份数据
             * **/
            mList.addAll(bean.getXueDuanNianJiList());

            // Starts at 1 to skip the added stage, whose grade list already holds "全部". With
            // stages A and B, the result is [全部, A(全部, A's grades), B(全部, B's grades)].
            for (int i = 1; i < mList.size(); i++) {
                mList.get(i).getNianJiList().add(0, new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
            }
        }

        return mList;
    }

    /**
     * 获取学段年级数据，各学段年级添加"全部"
     */
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> njbuXianXueDuanNianJiList(){
        List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> mList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity>();

        // Only the parsed bean is checked; when it is null, the method returns an empty list.
        XueDuanNianJiXueKeListBean bean = GsonUtils.json2Bean(DemoApplication.getInstance().getXueDuanNianJiXueKeJson(), XueDuanNianJiXueKeListBean.class);
        if(bean != null){
            /**
             * 添加学段 另取一份数据
             * **/
            mList.addAll(bean.getXueDuanNianJiList());

            // Starts at 0 because no extra stage was added here, so every stage's grade list gets
            // "全部" at its front.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).getNianJiList().add(0, new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
            }
        }

        return mList;
    }

    /**
     * 不添加 全部 学段，各学段年级添加"全部"
     */
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> njbuXianXueDuanNianJiXueKeList(){
        // Builds the same result as njbuXianXueDuanNianJiList from a separate parse, and leaves
        // subjects as parsed.
        List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> mList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity>();

        XueDuanNianJiXueKeListBean bean = GsonUtils.json2Bean(DemoApplication.getInstance().getXueDuanNianJiXueKeJson(), XueDuanNianJiXueKeListBean.class);
        if(bean != null){
            /**
             * 添加学段 另取一份数据
             * **/
            mList.addAll(bean.getXueDuanNianJiList());

            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).getNianJiList().add(0, new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
            }
        }

        return mList;
    }


    /**
     * 包含学科
     */
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> xueDuanNianJiXueKeList(){
        // Caches the bean's own stage entries by reference. The list is filled once, and any
        // change made to its entries is also seen through the bean.
        if(xueDuanNianJiList.size() == 0){
            XueDuanNianJiXueKeListBean bean = DemoApplication.getInstance().getXueDuanNianJiXueKeListBean();
            xueDuanNianJiList.addAll(bean.getXueDuanNianJiList());
        }
        return xueDuanNianJiList;
    }

    /**包含学科*/
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> bxXueDuanNianJiXueKeList(){
        // Filled only once; later calls return the same list without reading the bean again.
        if(buXueDuanNianJiList.size() == 0){
            XueDuanNianJiXueKeListBean bean = DemoApplication.getInstance().getXueDuanNianJiXueKeListBean();

            /** 添加默认 value=0 全部**/
            List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity> xueKeList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity>();
            List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity> nianJiList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity>();
            xueKeList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity("0", "全部"));
            nianJiList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
            // The added first stage uses code "0" and holds one-item subject and grade lists, each
            // containing "全部".
            buXueDuanNianJiList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity("0", "全部", xueKeList, nianJiList));

            for (int i = 0; i < bean.getXueDuanNianJiList().size(); i++) {
                // New lists are built for each stage, so putting "全部" first leaves the bean's own
                // lists unchanged.
                List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity> xueKeListEntities = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity>();
                xueKeListEntities.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity("0", "全部"));
                xueKeListEntities.addAll(bean.getXueDuanNianJiList().get(i).getXueKeList());

                List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity> nianJiListEntityList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity>();
                nianJiListEntityList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
                nianJiListEntityList.addAll(bean.getXueDuanNianJiList().get(i).getNianJiList());

                // Each rebuilt stage keeps the bean's code and name. For a stage whose subjects
                // are X and Y, the copy lists 全部, X, Y.
                buXueDuanNianJiList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity(bean.getXueDuanNianJiList().get(i).getCode(), bean.getXueDuanNianJiList().get(i).getName(), xueKeListEntities, nianJiListEntityList));
            }
        }
        return buXueDuanNianJiList;
    }

    /**各学段学科不添加"全部"*/
    public static List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> njbxXueDuanNianJiXueKeList(){
        // Uses the same layout as bxXueDuanNianJiXueKeList, except that real stages keep their
        // subjects without "全部".
        if(buKcXueDuanNianJiList.size() == 0){
            XueDuanNianJiXueKeListBean bean = DemoApplication.getInstance().getXueDuanNianJiXueKeListBean();

            /** 添加默认 value=0 全部**/
            List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity> xueKeList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity>();
            List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity> nianJiList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity>();
            xueKeList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity("0", "全部"));
            nianJiList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
            buKcXueDuanNianJiList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity("0", "全部", xueKeList, nianJiList));

            for (int i = 0; i < bean.getXueDuanNianJiList().size(); i++) {
                List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity> nianJiListEntityList = new ArrayList<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity>();
                nianJiListEntityList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity("0", "全部"));
                nianJiListEntityList.addAll(bean.getXueDuanNianJiList().get(i).getNianJiList());
                // The bean's subject list is passed as it is, so this cached entry and the bean
                // share that list. The grade list, by contrast, is a new one that starts with
                // "全部".
                buKcXueDuanNianJiList.add(new XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity(bean.getXueDuanNianJiList().get(i).getCode(), bean.getXueDuanNianJiList().get(i).getName(), bean.getXueDuanNianJiList().get(i).getXueKeList(), nianJiListEntityList));
            }
        }
        return buKcXueDuanNianJiList;
    }

    /**
     * Checks the loaded bean but reads a fresh parse of the JSON, so the returned list ("全部"
     * followed by every subject) is new on each call and separate from the bean.
     */
    public static List<XueDuanNianJiXueKeListBean.XueKeListEntity> buXianXueKeList(){
        List<XueDuanNianJiXueKeListBean.XueKeListEntity> mList = new ArrayList<XueDuanNianJiXueKeListBean.XueKeListEntity>();
        if(DemoApplication.getInstance().getXueDuanNianJiXueKeListBean() != null){
            XueDuanNianJiXueKeListBean bean = GsonUtils.json2Bean(DemoApplication.getInstance().getXueDuanNianJiXueKeJson(), XueDuanNianJiXueKeListBean.class);
            mList.add(new XueDuanNianJiXueKeListBean.XueKeListEntity("0", "全部"));
            mList.addAll(bean.getXueKeList());
        }

        return mList;
    }
}
