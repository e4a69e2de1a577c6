/*
 * Lists courses from a search endpoint and lets the user narrow them by subject, by sort order,
 * and by a combined filter of area, distance and price. Nothing loads until isPrepared (set in
 * onCreateView) and isVisible both hold. The first such loadData call sets up the list, reads
 * location and city from application, and then requests the city id (which in turn loads the
 * areas), page one of the courses and the subject list. Each popup callback updates shared filter
 * fields, resets paging and calls getClassData, which rebuilds the request from those fields.
 * Refresh and load-more drive pageNo and isLoadMore, which decide whether a response replaces or
 * extends the adapter's list.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.adapter.ExcelentCourseAdapter;
import com.talretix.weidianstudent.bean.AreaBean;
import com.talretix.weidianstudent.bean.ExcelentCourseBean;
import com.talretix.weidianstudent.bean.OtherSearchFilterConditionBean;
import com.talretix.weidianstudent.bean.SearchSubjectBean;
import com.talretix.weidianstudent.dialog.OtherFilterPopwindow;
import com.talretix.weidianstudent.dialog.SubjectFilterPopwindow;
import com.talretix.weidianstudent.dialog.SubjectSortPopwindow;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.OtherSearchFilterInterface;
import com.talretix.weidianstudent.utils.SearchFilterInterface;
import com.talretix.weidianstudent.utils.SearchSortInterface;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MianShouKeFragment extends BaseLazyFragment implements SearchFilterInterface, SearchSortInterface, OtherSearchFilterInterface {

    @BindView(R.id.discip_linear_all)
    LinearLayout mDiscipLinearAll;
    @BindView(R.id.discip_linear_sequence)
    LinearLayout mDiscipLinearSequence;
    @BindView(R.id.discip_linear_filter)
    LinearLayout mDiscipLinearFilter;
    @BindView(R.id.discip_linear_fail)
    LinearLayout mDiscipLinearFail;
    @BindView(R.id.discip_listview)
    XListView courseListView;
    @BindView(R.id.subject_img)
    ImageView mSubjectImg;
    @BindView(R.id.sequence_img)
    ImageView mSequenceImg;
    @BindView(R.id.filter_img)
    ImageView mFilterImg;
    /**
     * Holds a leading entry with id "-1" and then the server's subjects. A position chosen in the
     * subject popup indexes this list, so it must stay in the same order as subjectNames.
     */
    private ArrayList<SearchSubjectBean> SubjectBeans  = null;
    /**
     * Null until the first successful getArea. Its order matches districtNames, and entry 0 stands
     * for any area.
     */
    private List<AreaBean> area_list = null;
    private ArrayList<String> subjectNames = new ArrayList<String>();//科目列表
    private ArrayList<String> districtNames = new ArrayList<String>();//地区列表
    private String city;
    private String cityId;
    private String latitude;
    private String longitude;
    private String keyWord;
    @BindView(R.id.subject_txt)
    TextView mSubjectTxt;
    @BindView(R.id.sequence_txt)
    TextView mSequenceTxt;
    @BindView(R.id.filter_txt)
    TextView mFilterTxt;
    /**
     * One-based page number. onRefresh resets it to 1, onLoadMore increments it, and a failed
     * load-more undoes the increment.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private RequestParams params;
    private ArrayList<ExcelentCourseBean> list;
    private ExcelentCourseAdapter courseAdapter;
    private String subjectName = "学科";//科目名称
    /**
     * "-1" leaves the sort key out of the request.
     */
    private String sort = "-1";/// 排序规则（1：人气最高，2：价格最低，3：离我最近）
    /**
     * Set from the chosen area; "-1" leaves scope out of the request.
     */
    private String scope = "-1";//区域ID
    /**
     * After a subject pick, holds the chosen entry's id; "-1" (the all-subjects entry) leaves the
     * subject key out.
     */
    private String subjectId;
    private String sortName = "综合排序";
    /**
     * Non-zero only while a price range is chosen; only then are priceFlg, upprice and downprice
     * sent.
     */
    private int price_flag=0;
    private Double price_up;
    private Double price_down;
    /**
     * Sent as primeFlg on every search request.
     */
    private int prime_flag=0;
    /**
     * Values above 0 are sent as juLi; -1 leaves the key out.
     */
    private int distance = -1;
    /**
     * Static, so it is shared by all instances of this fragment. The response handler reads it to
     * choose between appending and replacing.
     */
    private static boolean isLoadMore = false;
    private SubjectFilterPopwindow mSubjectFilterPopwindow;
    private SubjectSortPopwindow mSubjectSortPopwindow;
    private OtherFilterPopwindow mOtherFilterPopwindow;
    /**
     * The last filter choice, handed back to the popup so that it reopens showing the same
     * selection.
     */
    private OtherSearchFilterConditionBean beanBefore = new OtherSearchFilterConditionBean();

    /**
     * The last index passed to Sort and the last subject position, used to mark the current choice
     * when a popup reopens.
     */
    int sortType = -1;
    int subjectType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_excelent_course_search_result, container, false);
        ButterKnife.bind(this,view);
        // Pairs with the unregister in onDestroyView, so onEvent runs only while the view exists.
        EventBus.getDefault().register(this);
        // Setting the flag before loadData lets the first load run at once if the fragment is
        // already visible; otherwise that call does nothing.
        isPrepared=true;
        loadData();
        return view;
    }

    /**
     * Asks the server for the id of a city name. On code 0 it stores data.id in cityId and chains
     * into getArea, so the areas are loaded for the city just resolved. A non-zero code or a
     * failure leaves cityId and the area lists unchanged.
     */
    public void getCityIdByCitiName(String cityName)
    {
        RequestParams params = new RequestParams();
        params.put("cityName",cityName);
        HttpUtil.startHttp(mContext, CommLinUtils.GETIDBYCITYNAME, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                int code = obj.optInt("code");
                if(code==0)
                {
                    JSONObject data = obj.optJSONObject("data");
                    cityId = data.optString("id");
                    getArea(cityId);

                }
            }
            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Handles a city selection posted on EventBus. It acts only after the first lazy load, because
     * only then are the list and adapter set up. It clears the area, price and distance filters,
     * rereads location and city, reloads page one, and refreshes the subjects and the new city's
     * areas.
     */
    public void onEvent(SelectCityBean.ListBean mListB) {
        if (isFirstData){
            clearConditionByOtherFilter();
            latitude = application.weiDuX;
            longitude = application.jingDuY;
            // Drops the final character of lastCity to form the city name, the same way loadData
            // does.
            city = application.lastCity.substring(0,application.lastCity.length()-1);
            getClassData();
            if (SubjectBeans == null){
                getSubjectData();
            }else {
                for (SearchSubjectBean subjectBean:SubjectBeans){
                    if (!SubjectBeans.contains(subjectBean)){
                        subjectNames.add(subjectBean.getTextValue());
                    }
                }
            }
            getCityIdByCitiName(city);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 控件初始化
     */
    private void initView(){
        // Load-more starts off and is turned on only when a response returns a full page;
        // pull-to-refresh is on from the start.
        courseListView.setPullLoadEnable(false);
        courseListView.setPullRefreshEnable(true);
        courseListView.setXListViewListener(mIXListViewListener);
        courseListView.setFadingEdgeLength(0);
        courseAdapter = new ExcelentCourseAdapter(getActivity());
        courseListView.setAdapter(courseAdapter);
        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long id) {
                // The item comes from the adapter, and its id and name travel to
                // CourseHomeActivity as extras.
                ExcelentCourseBean discip = (ExcelentCourseBean) arg0.getAdapter().getItem(arg2);
                Intent intent = new Intent(getActivity(), CourseHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id",discip.getId());
                bundle.putString("name",discip.getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * Refresh restarts at page one and replaces the list; load more asks for the next page and
     * appends to the list.
     */
    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            isLoadMore = false;
            pageNo = 1;
            getClassData();
        }
        @Override
        public void onLoadMore() {
            isLoadMore = true;
            pageNo++;
            getClassData();
        }
    };
    /**
     * 按条件搜索课程
     * **/
    private void getClassData()
    {
        // Builds a new request from the current filter fields on every call, so no key left over
        // from an earlier filter reaches the server.
        Log.d("RegistrationActivity", "----------getSortData");
        if(params !=null){
            params =null;
        }
        params =new RequestParams();
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        params.put("x", longitude);
        params.put("y", latitude);
        // Sentinel values, and the city literal that loadData uses as its default, are left out.
        // For example, sort "-1" with scope "12" sends scope but no sort.
        if (!"-1".equals(subjectId))
            params.put("subjectID", subjectId);
        if (!"-1".equals(sort))
            params.put("sort", sort);
        if (!"深圳".equals(city))
            params.put("city", city);
        if (!"-1".equals(scope))
            params.put("scope", scope);
        // The three price keys are sent together or not at all, depending on price_flag.
        if (price_flag!= 0) {
            params.put("priceFlg", price_flag);
            params.put("upprice", price_up);
            params.put("downprice", price_down);
        }
        params.put("primeFlg", prime_flag);
        if (!StringUtils.isEmpty(keyWord))
            params.put("keyword", keyWord);
        if (distance > 0)
            params.put("juLi", distance);
        // Every search carries the same section literal that getSubjectData sends as its subject.
        params.put("section","大学");
        LogUtils.i(CommLinUtils.SEARCHCOURSEBYCONDITION+"?"+params.toString());
        HttpUtil.startHttp(getActivity(), CommLinUtils.SEARCHCOURSEBYCONDITION, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                // Built fresh for each response, then either appended to the adapter or swapped
                // in.
                list = new ArrayList<ExcelentCourseBean>();
                JSONArray array = obj.optJSONObject("data").optJSONArray("list");
                // For an empty array, a refresh hides the list and shows the empty-state view,
                // while a load more keeps the items already shown.
                if (array.length() > 0) {
                    courseListView.setVisibility(View.VISIBLE);
                    if (mDiscipLinearFail.getVisibility()==View.VISIBLE)
                        mDiscipLinearFail.setVisibility(View.GONE);
                    // Fewer than 10 items marks the last page, so load-more is switched off. For
                    // example, 7 items turns it off and 10 keeps it on. The literal 10 equals
                    // pageSize.
                    if (array.length()<10){
                        courseListView.setPullLoadEnable(false);
                    }else {
                        courseListView.setPullLoadEnable(true);
                    }
                    for (int i = 0; i < array.length(); i++) {
                        ExcelentCourseBean bean = new Gson().fromJson(array.opt(i).toString(), ExcelentCourseBean.class);
                        list.add(bean);
                    }
                }else{
                    if (!isLoadMore) {
                        courseListView.setVisibility(View.GONE);
                        mDiscipLinearFail.setVisibility(View.VISIBLE);
                    }
                }
                if (isLoadMore) {
                    courseAdapter.addList(list);
                } else {
                    courseAdapter.setList(list);
                }
                // Shows the list again after a load more, in case an earlier empty refresh hid it.
                if (isLoadMore && courseListView.getVisibility()!=View.VISIBLE){
                    courseListView.setVisibility(View.VISIBLE);
                }
                stopListRefresh();
            }

            @Override
            public void onFail() {
                // Undoes onLoadMore's increment. For example, if page 3 fails, pageNo goes back to
                // 2 and the next pull asks for page 3 again.
                if (isLoadMore) {
                    pageNo--;
                }
                stopListRefresh();
            }

            // Stops whichever spinner started this request, chosen by isLoadMore.
            void stopListRefresh(){
                if (isLoadMore){
                    courseListView.stopLoadMore();
                } else {
                    courseListView.stopRefresh();
                    courseListView.setRefreshTime("刚刚");
                }
            }
        });
    }
    /**
     * 获得学科
     */
    private void getSubjectData()
    {
        // Replaces SubjectBeans and clears subjectNames before sending, so the subject popup has
        // no entries until the response arrives. On success both lists are rebuilt with the
        // all-subjects entry first, which keeps index i of subjectNames matching index i of
        // SubjectBeans. A failure leaves both lists empty.
        SubjectBeans = new ArrayList<>();
        subjectNames.clear();
        RequestParams params = new RequestParams();
        params.put("subject","大学");
        HttpUtil.startHttp(mContext, CommLinUtils.URL_GETSUBJECT, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                //默认第一个为  所有学科
                JSONArray array =obj.optJSONObject("data").optJSONArray("subList");
                if (!SubjectBeans.isEmpty())
                {
                    SubjectBeans.clear();
                }
                SearchSubjectBean bean = new SearchSubjectBean();
                bean.setTextValue("所有学科");
                subjectNames.add("所有学科");
                bean.setId("-1");
                SubjectBeans.add(bean);
                for(int i=0; i<array.length(); i++){
                    SearchSubjectBean bean1 = new Gson().fromJson(array.opt(i).toString(), SearchSubjectBean.class);
                    SubjectBeans.add(bean1);
                    subjectNames.add(bean1.getTextValue());
                }
            }
            @Override
            public void onFail() {
            }
        });
    }
    /***
     * 获取区域列表
     * **/
    private void getArea(String cityId) {
        // Loads one city's areas. An empty cityId falls back to a fixed id.
        RequestParams params = new RequestParams();
        if(StringUtils.isEmpty(cityId))
        {
            params.put("cityID", "77175c70e297441bb3f293eae761b319");
        }else {
            params.put("cityID", cityId);
        }
        HttpUtil.startHttpList(mContext, CommLinUtils.AREALIST, params, new HttpUtil.HttpListCallBack() {
            @Override
            public void onFail() {

            }

            @Override
            public void onOk(JSONArray array) {

                // area_list is replaced, while districtNames is cleared in place, because onClick
                // hands that same list object to the filter popup. Both lists start with an
                // any-area entry, so district index 0 maps to scope "-1".
                area_list = new ArrayList<AreaBean>();
                districtNames.clear();
                AreaBean area = new AreaBean();
                area.setName("不限");
                area.setId("-1");
                districtNames.add("不限");
                area_list.add(area);
                for (int i = 0; i < array.length(); i++) {
                    AreaBean area1 = new AreaBean();
                    JSONObject json = array.optJSONObject(i);
                    area1.setName(json.optString("name"));
                    districtNames.add(json.optString("name"));
                    area1.setId(json.optString("id"));
                    area_list.add(area1);
                }
            }
        });
    }
    /**
     * Each of the three header buttons toggles its own popup. The popup is created on the first
     * tap, dismissed if it is showing, and otherwise shown again with the current names and
     * selection. Showing a popup turns the arrow and text to the highlight colour, and the dismiss
     * listener restores them; for subject and sort it also writes the chosen name into the header.
     * All three popups are anchored to mDiscipLinearAll.
     */
    @OnClick({R.id.discip_linear_all, R.id.discip_linear_sequence, R.id.discip_linear_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discip_linear_all:
                if (mSubjectFilterPopwindow != null) {
                    if (mSubjectFilterPopwindow.isShowing())
                        mSubjectFilterPopwindow.dismiss();
                    else {
                        mSubjectFilterPopwindow.showPopupWindow(mDiscipLinearAll, subjectNames, subjectType);
                        mSubjectImg.setImageResource(R.drawable.icon_up_green);
                        mSubjectTxt.setTextColor(getResources().getColor(R.color.zhutise));
                    }
                    // Returns rather than breaks, so the creation code below runs only on the
                    // first tap.
                    return;
                }
                mSubjectImg.setImageResource(R.drawable.icon_up_green);
                mSubjectTxt.setTextColor(getResources().getColor(R.color.zhutise));
                // This fragment is passed as the callback, so the chosen position comes back
                // through getCourseBySubjectType.
                mSubjectFilterPopwindow = new SubjectFilterPopwindow(getActivity(),this,subjectNames);
                mSubjectFilterPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mSubjectImg.setImageResource(R.drawable.icon_down_black);
                        mSubjectTxt.setTextColor(getResources().getColor(R.color.text_color));
                        mSubjectTxt.setText(subjectName);
                    }
                });
                mSubjectFilterPopwindow.showPopupWindow(mDiscipLinearAll,subjectNames, subjectType);
                break;
            case R.id.discip_linear_sequence:
                if (mSubjectSortPopwindow != null) {
                    if (mSubjectSortPopwindow.isShowing())
                        mSubjectSortPopwindow.dismiss();
                    else {
                        mSubjectSortPopwindow.showPopupWindow(mDiscipLinearAll, sortType);
                        mSequenceImg.setImageResource(R.drawable.icon_up_green);
                        mSequenceTxt.setTextColor(getResources().getColor(R.color.zhutise));
                    }
                    return;
                }
                mSequenceImg.setImageResource(R.drawable.icon_up_green);
                mSequenceTxt.setTextColor(getResources().getColor(R.color.zhutise));
                // The chosen kind comes back through Sort.
                mSubjectSortPopwindow = new SubjectSortPopwindow(getActivity(), this,true);
                mSubjectSortPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mSequenceImg.setImageResource(R.drawable.icon_down_black);
                        mSequenceTxt.setTextColor(getResources().getColor(R.color.text_color));
                        mSequenceTxt.setText(sortName);
                    }
                });
                mSubjectSortPopwindow.showPopupWindow(mDiscipLinearAll,sortType);
                break;
            case R.id.discip_linear_filter:
                if (mOtherFilterPopwindow != null) {
                    if (mOtherFilterPopwindow.isShowing())
                        mOtherFilterPopwindow.dismiss();
                    else {
                        mOtherFilterPopwindow.showPopupWindow(mDiscipLinearAll,districtNames, beanBefore);
                        mFilterImg.setImageResource(R.drawable.icon_up_green);
                        mFilterTxt.setTextColor(getResources().getColor(R.color.zhutise));
                    }
                    return;
                }
                mFilterImg.setImageResource(R.drawable.icon_up_green);
                mFilterTxt.setTextColor(getResources().getColor(R.color.zhutise));
                // The choice comes back through OtherFilte.
                mOtherFilterPopwindow = new OtherFilterPopwindow(getActivity(), districtNames, 0, this);
                mOtherFilterPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The filter header's text stays as it is; only its arrow and colour are
                        // reset.
                        mFilterImg.setImageResource(R.drawable.icon_down_black);
                        mFilterTxt.setTextColor(getResources().getColor(R.color.text_color));
                    }
                });
                mOtherFilterPopwindow.showPopupWindow(mDiscipLinearAll,districtNames,beanBefore);
                break;
        }


    }

    //按学科筛选课程
    @Override
    public void getCourseBySubjectType(int position) {
        // Receives the position chosen in the subject popup, as an index into SubjectBeans.
        // Position 0 is the all-subjects entry, whose "-1" id drops the subject key. It resets
        // paging, stores the id, name and position, and reloads.
        pageNo = 1;
        isLoadMore = false;
        subjectId = SubjectBeans.get(position).getId();
        subjectName = SubjectBeans.get(position).getTextValue();
        subjectType = position;
        getClassData();
    }

    /***
     * 清空另一个筛选条件
     *
     * **/
    private void clearConditionByOtherFilter() {
        // Resets paging along with area, price and distance, and keeps subject and sort.
        // OtherFilte calls it before applying a new choice, and onEvent calls it when the city
        // changes.
        pageNo = 1;
        isLoadMore = false;
        scope = "-1";
        price_flag = 0;
        distance = -1;
    }

    /**
     * Stores kind both as the request string and as sortType for the popup, and reloads from page
     * one. For example, kind 2 sends sort=2. A kind other than -1, 1, 2 or 3 keeps the previous
     * sortName.
     */
    @Override
    public void Sort(int kind) {
        pageNo = 1;
        isLoadMore = false;
        sort = kind + "";// 排序规则（1：人气最高，2：价格最低，3：离我最近）
        sortType = kind;
        switch(sortType){
            case -1:
                sortName = "综合排序";
                break;
            case 1:
                sortName = "人气最高";
                break;
            case 2:
                sortName = "价格最低";
                break;
            case 3:
                sortName = "离我最近";
                break;
        }
        getClassData();
    }

    /**
     * Applies the filter popup's choice on top of a reset. The distance index maps 1 to 500, 2 to
     * 1000, 3 to 2000, 4 to 5000 and 5 to 10000. Index 0, or any other index, leaves the reset
     * value of -1, so no distance is sent.
     */
    @Override
    public void OtherFilte(OtherSearchFilterConditionBean bean) {
        beanBefore = bean;
        clearConditionByOtherFilter();
        switch(bean.getDistance()){
            case 0:
                distance = -1;
                break;
            case 1:
                distance = 500;
                break;
            case 2:
                distance = 1000;
                break;
            case 3:
                distance = 2000;
                break;
            case 4:
                distance = 5000;
                break;
            case 5:
                distance = 10000;
                break;
        }
        // area_list is filled by getArea; until then, and for district index 0, "-1" means any
        // area.
        scope = area_list == null ? "-1" : area_list.get(bean.getDistrict()).getId();//区域ID
        // price_down takes the start of the chosen range and price_up takes its end.
        if(bean.isPrice_flag()){
            price_flag = 1;
            price_down = bean.getPrice_start();
            price_up = bean.getPrice_end();
        }else{
            price_flag = 0;
        }
        getClassData();
    }

    /**
     * Runs the first load only once. It needs isPrepared and isVisible, and isFirstData turns
     * later calls into no-ops. initView must come before getClassData because the response handler
     * uses the adapter and the list view. An empty lastCity falls back to the default city
     * literal, which getClassData leaves out of the request.
     */
    @Override
    public void loadData() {
        if (isPrepared && isVisible) {
            if (!isFirstData){
                isFirstData=true;
                initView();
                latitude = application.weiDuX;
                longitude = application.jingDuY;
                if (!StringUtils.isEmpty(application.lastCity)) {
                    city = application.lastCity.substring(0,application.lastCity.length()-1);
                }else{
                    city = "深圳";
                }
                getCityIdByCitiName(city);
                getClassData();
                // Subjects are fetched only if none were loaded before; otherwise their names are
                // added to subjectNames from the beans already held.
                if (SubjectBeans == null){
                    getSubjectData();
                }else {
                    for (SearchSubjectBean subjectBean:SubjectBeans){
                        subjectNames.add(subjectBean.getTextValue());
                    }
                }

            }

        }
    }
}
