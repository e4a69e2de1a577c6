/*
 * Shows a paged, filterable list of courses. onCreate binds the views, registers with EventBus and
 * calls loadData, which reads the stored location and city and then starts three requests: the
 * city-id lookup (which chains into the district list), the course search and the subject list.
 * The filter bar opens three popups. Their callbacks update the shared filter fields, reset pageNo
 * and isLoadMore, and call getClassData, which builds the search request from those fields.
 * Pull-to-refresh and load-more also call getClassData, and requestSeq lets only the newest reply
 * change the list. A city-selection event resets the filters and repeats the loading sequence.
 */
package com.talretix.weidianstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.google.gson.Gson;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.ruanko.R;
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

/**
 * The popups are built with this activity as their listener; the overridden methods
 * getCourseBySubjectType, Sort and OtherFilte receive their selections.
 */
public class MianshoukeActivity extends UIFragmentActivity implements
        SearchFilterInterface, SearchSortInterface,
        OtherSearchFilterInterface {
    /**
     * ButterKnife.bind in onCreate fills these fields before loadData first touches them.
     */
    @BindView(R.id.discip_linear_all)
    LinearLayout mDiscipLinearAll;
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
    @BindView(R.id.subject_txt)
    TextView mSubjectTxt;
    @BindView(R.id.sequence_txt)
    TextView mSequenceTxt;
    @BindView(R.id.filter_txt)
    TextView mFilterTxt;
    @BindView(R.id.discip_linear_sequence)
    LinearLayout mDiscipLinearSequence;
    @BindView(R.id.discip_linear_filter)
    LinearLayout mDiscipLinearFilter;
    /**
     * Each popup is created on the first click of its row and then reused, so its dismiss listener
     * is attached only once.
     */
    private SubjectFilterPopwindow mSubjectFilterPopwindow;
    private SubjectSortPopwindow mSubjectSortPopwindow;
    private OtherFilterPopwindow mOtherFilterPopwindow;

    private ExcelentCourseAdapter courseAdapter;
    private RequestParams params;
    private ArrayList<ExcelentCourseBean> list;
    /**
     * Index-aligned with subjectNames: entry 0 is the "所有学科" bean with id "-1", followed by the
     * server's subjects in order, so a popup position indexes both lists.
     */
    private ArrayList<SearchSubjectBean> SubjectBeans = null;
    /**
     * Index-aligned with districtNames: entry 0 is "不限" with id "-1", then each district from the
     * server. It stays null until getArea succeeds.
     */
    private List<AreaBean> area_list = null;
    private ArrayList<String> subjectNames = new ArrayList<String>();
    private ArrayList<String> districtNames = new ArrayList<String>();
    /**
     * The page number starts at 1; load-more raises it before sending, and a failed load-more
     * lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Label the subject row shows after its popup closes; getCourseBySubjectType updates it.
     */
    private String subjectName = "学科";
    private String subjectId;
    /**
     * The sentinel "-1" means no sort parameter is sent; Sort replaces it with the chosen kind as
     * text.
     */
    private String sort = "-1";
    private String sortName = "综合排序";
    /**
     * A scope of "-1" means no district filter; OtherFilte sets it from the chosen area_list
     * entry.
     */
    private String scope = "-1";// 区县
    /**
     * When 0, getClassData sends no price parameters; when 1, it sends priceFlg, upprice and
     * downprice together.
     */
    private int price_flag = 0;
    /**
     * Sent as primeFlg on every search; nothing in this class changes it from 0.
     */
    private int prime_flag = 0;
    private Double price_down;
    private Double price_up;
    private String keyWord;
    private String longitude;
    private String latitude;
    /**
     * A value of -1 means juLi is omitted; OtherFilte maps the chosen distance option to one of
     * the values 500 to 10000.
     */
    private int distance = -1;
    private String city;
    /**
     * The last applied selection from the other-filter popup; it is handed back to the popup so it
     * reopens showing that state. A city change replaces it with an empty bean.
     */
    private OtherSearchFilterConditionBean beanBefore = new OtherSearchFilterConditionBean();
    private String cityId;
    private DemoApplication application;
    /**
     * Static, so one value is shared by every instance of this screen. getClassData reads it when
     * sending a request to decide whether that response appends rows or replaces them, so set it
     * before calling getClassData.
     */
    private static boolean isLoadMore = false;
    int subjectType = 0;
    /**
     * Raised once per course request. A reply whose captured number no longer equals this value
     * belongs to an older request and is ignored.
     */
    private int requestSeq = 0;

    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
        //下拉刷新
        @Override
        public void onRefresh() {
            // A refresh restarts at page 1 and makes the reply replace the adapter's rows.
            isLoadMore = false;
            pageNo = 1;
            getClassData();
        }

        //上拉加载
        @Override
        public void onLoadMore() {
            isLoadMore = true;
            // The page is advanced before sending; if the request fails, getClassData's onFail
            // steps it back, so the next load-more asks for the same page again.
            pageNo = pageNo + 1;
            getClassData();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excelent_course_search_result);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // This must be set before loadData, which reads the location and city fields from it.
        application = DemoApplication.getInstance();
        loadData();
    }

    /**
     * On a reply with code 0, stores the returned id in cityId and fetches that city's districts.
     * On a failure or a non-zero code, the districts stay as they were, and area_list may stay
     * null.
     */
    public void getCityIdByCitiName(String cityName) {
        RequestParams params = new RequestParams();
        params.put("cityName", cityName);
        HttpUtil.startHttp(this, CommLinUtils.GETIDBYCITYNAME, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                int code = obj.optInt("code");
                if (code == 0) {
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
     * EventBus calls this by parameter type when a SelectCityBean.ListBean is posted. Only the
     * district, price, distance and page state and beanBefore are reset; the subject, sort and
     * keyword filters carry over.
     */
    public void onEvent(SelectCityBean.ListBean mListB) {
        clearConditionByOtherFilter();
        beanBefore = new OtherSearchFilterConditionBean();
        latitude = application.weiDuX;
        longitude = application.jingDuY;
        // Drops the last character of lastCity; for example, a three-character name becomes its
        // first two characters.
        city = application.lastCity
                .substring(0, application.lastCity.length() - 1);
        getClassData();
        // If the cached beans exist, subjectNames is rebuilt from them so the two lists keep the
        // same indexes; otherwise they are fetched again.
        if (SubjectBeans == null) {
            getSubjectData();
        } else {
            subjectNames.clear();
            for (SearchSubjectBean subjectBean : SubjectBeans) {
                subjectNames.add(subjectBean.getTextValue());
            }
        }
        getCityIdByCitiName(city);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering city events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化控件
     */

    private void initView() {

        setTitle(getResources().getString(R.string.mian_shou_ke));

        // Load-more stays off until a reply brings a full page; getClassData switches it on or off
        // per reply.
        courseListView.setPullLoadEnable(false);
        courseListView.setPullRefreshEnable(true);
        courseListView.setXListViewListener(mIXListViewListener);
        courseListView.setFadingEdgeLength(0);
        courseAdapter = new ExcelentCourseAdapter(this);
        courseListView.setAdapter(courseAdapter);
        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through parent.getAdapter() rather than courseAdapter, so
                // position is interpreted by the adapter the list actually uses.
                ExcelentCourseBean discip = (ExcelentCourseBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(MianshoukeActivity.this, CourseHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", discip.getId());
                bundle.putString("name", discip.getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取课程列表数据
     */
    private void getClassData() {
        Log.d("RegistrationActivity", "----------getSortData");
        if (params != null) {
            params = null;
        }
        // A fresh params object on every call means a filter cleared since the last request isn't
        // sent again.
        params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("x", longitude);
        params.put("y", latitude);

        // Each "-1" sentinel leaves its parameter out; for example, subjectId "-1" from the "所有学科"
        // entry sends no subjectID.
        if (!"-1".equals(subjectId)) {
            params.put("subjectID", subjectId);
        }
        if (!"-1".equals(sort)) {
            params.put("sort", sort);
        }
        // The default city literal that loadData falls back to is never sent as a city parameter.
        if (!"深圳".equals(city)) {
            params.put("city", city);
        }
        if (!"-1".equals(scope)) {
            params.put("scope", scope);
        }
        // The price bounds are sent only together with priceFlg, so a price filter that was turned
        // off sends neither bound.
        if (price_flag != 0) {
            params.put("priceFlg", price_flag);
            params.put("upprice", price_up);
            params.put("downprice", price_down);
        }
        params.put("primeFlg", prime_flag);
        if (!StringUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        }
        // A distance of -1 (no limit) fails this check, so juLi is omitted.
        if (distance > 0) {
            params.put("juLi", distance);
        }

        // seq and loadMore are captured when the request is sent, so the callback acts on this
        // request's mode even if a later call changes isLoadMore.
        final int seq = ++requestSeq;
        final boolean loadMore = isLoadMore;
        HttpUtil.startHttp(this, CommLinUtils.SEARCHCOURSEBYCONDITION, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                if (superseded()) {
                    return;
                }
                // A new list is built for each reply, and the adapter either appends it or takes
                // it as the whole content.
                list = new ArrayList<ExcelentCourseBean>();
                JSONArray array = obj.optJSONObject("data").optJSONArray("list");
                if (array.length() > 0) {
                    courseListView.setVisibility(View.VISIBLE);
                    if (mDiscipLinearFail.getVisibility() == View.VISIBLE) {
                        mDiscipLinearFail.setVisibility(View.GONE);
                    }
                    // Fewer rows than the page size of 10 means there is no further page. For
                    // example, 7 rows turn load-more off and 10 rows keep it on.
                    if (array.length() < 10) {
                        courseListView.setPullLoadEnable(false);
                    } else {
                        courseListView.setPullLoadEnable(true);
                    }
                    for (int i = 0; i < array.length(); i++) {
                        ExcelentCourseBean bean = new Gson().fromJson(array
                                .opt(i).toString(), ExcelentCourseBean.class);
                        list.add(bean);
                    }
                } else if (!loadMore) {
                    courseListView.setVisibility(View.GONE);
                    mDiscipLinearFail.setVisibility(View.VISIBLE);
                }
                if (loadMore) {
                    courseAdapter.addList(list);
                } else {
                    courseAdapter.setList(list);
                }
                if (courseListView.getVisibility() != View.VISIBLE) {
                    courseListView.setVisibility(View.VISIBLE);
                }
                stopListRefresh();
            }

            @Override
            public void onFail() {
                if (superseded()) {
                    return;
                }
                // A failed load-more moves back one page, for example from 3 to 2, so the next
                // pull asks for page 3 again.
                if (loadMore) {
                    pageNo = pageNo - 1;
                }
                stopListRefresh();
            }

            // A reply to a request that a newer one replaced only ends its load-more indicator.
            boolean superseded() {
                if (seq == requestSeq) {
                    return false;
                }
                if (loadMore) {
                    courseListView.stopLoadMore();
                }
                return true;
            }

            // Ends the indicator that this request's mode started: the footer for load-more, or
            // the header with its refresh time for a refresh.
            void stopListRefresh() {
                if (loadMore) {
                    courseListView.stopLoadMore();
                } else {
                    courseListView.stopRefresh();
                    courseListView.setRefreshTime("刚刚");
                }
            }
        });
    }

    /**
     * 获得学科信息
     */

    private void getSubjectData() {
        // SubjectBeans is assigned before the request, so later callers see it non-null and skip a
        // second fetch unless this one fails.
        SubjectBeans = new ArrayList<SearchSubjectBean>();
        // subjectNames is cleared so the names that onOk appends start at index 0, just as the
        // entries in SubjectBeans do.
        subjectNames.clear();
        RequestParams params = new RequestParams();
        HttpUtil.startHttp(this, CommLinUtils.URL_GETSUBJECT, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                JSONArray array = obj.optJSONObject("data").optJSONArray(
                        "subList");
                // The "所有学科" entry goes first with id "-1", so picking position 0 removes the
                // subject filter in getClassData.
                SearchSubjectBean allBean = new SearchSubjectBean();
                allBean.setTextValue("所有学科");
                subjectNames.add("所有学科");
                allBean.setId("-1");
                SubjectBeans.add(allBean);
                for (int i = 0; i < array.length(); i++) {
                    SearchSubjectBean bean = new Gson().fromJson(array.opt(i)
                            .toString(), SearchSubjectBean.class);
                    SubjectBeans.add(bean);
                    subjectNames.add(bean.getTextValue());
                }
            }

            @Override
            public void onFail() {
                SubjectBeans = null;
            }
        });
    }

    /**
     * Rebuilds area_list and districtNames together, with "不限" at index 0, so the district index
     * that OtherFilte receives can index area_list directly.
     */
    private void getArea(String cityId) {
        RequestParams params = new RequestParams();
        // When no city id is known yet, a fixed city id is sent instead.
        if (StringUtils.isEmpty(cityId)) {
            params.put("cityID", "77175c70e297441bb3f293eae761b319");
        } else {
            params.put("cityID", cityId);
        }
        HttpUtil.startHttpList(this, CommLinUtils.AREALIST, params, new HttpUtil.HttpListCallBack() {

            @Override
            public void onOk(JSONArray array) {
                area_list = new ArrayList<AreaBean>();
                // The names are cleared rather than replaced, so the list the filter popup already
                // holds sees the new districts.
                districtNames.clear();
                AreaBean area = new AreaBean();
                area.setName("不限");
                area.setId("-1");
                districtNames.add("不限");
                area_list.add(area);
                for (int i = 0; i < array.length(); i++) {
                    AreaBean districtArea = new AreaBean();
                    JSONObject json = array.optJSONObject(i);
                    districtArea.setName(json.optString("name"));
                    districtNames.add(json.optString("name"));
                    districtArea.setId(json.optString("id"));
                    area_list.add(districtArea);
                }
            }

            @Override
            public void onFail() {
            }
        });
    }


    /**
     * Each row toggles its popup: a click dismisses it if it is showing, otherwise shows it and
     * highlights the row's arrow and text. The first click also creates the popup and a dismiss
     * listener that restores the row's look.
     */
    @OnClick({R.id.discip_linear_all, R.id.discip_linear_sequence, R.id.discip_linear_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            // 显示学科下拉框
            case R.id.discip_linear_all:
                if (mSubjectFilterPopwindow != null) {
                    if (mSubjectFilterPopwindow.isShowing()) {
                        mSubjectFilterPopwindow.dismiss();
                    } else {
                        // subjectType is the last position picked, handed to the popup each time
                        // it opens.
                        mSubjectFilterPopwindow.showPopupWindow(mDiscipLinearAll, subjectNames, subjectType);
                        mSubjectImg.setImageResource(R.drawable.icon_up_green);
                        mSubjectTxt.setTextColor(getResources().getColor(
                                R.color.zhutise));
                    }
                } else {
                    mSubjectImg.setImageResource(R.drawable.icon_up_green);
                    mSubjectTxt.setTextColor(getResources().getColor(
                            R.color.zhutise));
                    mSubjectFilterPopwindow = new SubjectFilterPopwindow(this,
                            this, subjectNames);
                    mSubjectFilterPopwindow
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    mSubjectImg
                                            .setImageResource(R.drawable.icon_down_black);
                                    mSubjectTxt.setTextColor(getResources()
                                            .getColor(R.color.text_color));
                                    // Writing subjectName here means the row's label only changes
                                    // to the new subject once the popup closes.
                                    mSubjectTxt.setText(subjectName);
                                }
                            });
                    mSubjectFilterPopwindow.showPopupWindow(mDiscipLinearAll,
                            subjectNames, subjectType);
                }
                break;
            // 显示排序下拉框
            case R.id.discip_linear_sequence:
                if (mSubjectSortPopwindow != null) {
                    if (mSubjectSortPopwindow.isShowing()) {
                        mSubjectSortPopwindow.dismiss();
                    } else {
                        // sortType is the last kind passed to Sort, -1 until the first choice.
                        mSubjectSortPopwindow.showPopupWindow(mDiscipLinearAll, sortType);
                        mSequenceImg.setImageResource(R.drawable.icon_up_green);
                        mSequenceTxt.setTextColor(getResources().getColor(
                                R.color.zhutise));
                    }
                } else {
                    mSequenceImg.setImageResource(R.drawable.icon_up_green);
                    mSequenceTxt.setTextColor(getResources().getColor(
                            R.color.zhutise));
                    mSubjectSortPopwindow = new SubjectSortPopwindow(this, this,
                            true);
                    mSubjectSortPopwindow
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    mSequenceImg
                                            .setImageResource(R.drawable.icon_down_black);
                                    mSequenceTxt.setTextColor(getResources()
                                            .getColor(R.color.text_color));
                                    mSequenceTxt.setText(sortName);
                                }
                            });
                    mSubjectSortPopwindow.showPopupWindow(mDiscipLinearAll, sortType);
                }
                break;
            // 显示筛选下拉框
            case R.id.discip_linear_filter:
                if (mOtherFilterPopwindow != null) {
                    if (mOtherFilterPopwindow.isShowing()) {
                        mOtherFilterPopwindow.dismiss();
                    } else {
                        // districtNames and beanBefore are passed on every show, so the popup
                        // reflects districts that loaded after it was created and the last applied
                        // filter.
                        mOtherFilterPopwindow.showPopupWindow(mDiscipLinearAll,
                                districtNames, beanBefore);
                        mFilterImg.setImageResource(R.drawable.icon_up_green);
                        mFilterTxt.setTextColor(getResources().getColor(
                                R.color.zhutise));
                    }
                } else {
                    mFilterImg.setImageResource(R.drawable.icon_up_green);
                    mFilterTxt.setTextColor(getResources().getColor(
                            R.color.zhutise));
                    mOtherFilterPopwindow = new OtherFilterPopwindow(this,
                            districtNames, 0, this);
                    // This dismiss listener restores only the icon and the text colour; the filter
                    // row's label never changes.
                    mOtherFilterPopwindow
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    mFilterImg
                                            .setImageResource(R.drawable.icon_down_black);
                                    mFilterTxt.setTextColor(getResources()
                                            .getColor(R.color.text_color));
                                }
                            });
                    mOtherFilterPopwindow.showPopupWindow(mDiscipLinearAll,
                            districtNames, beanBefore);
                }
                break;
        }
    }

    // 实现学科下拉框接口，点击学科
    @Override
    public void getCourseBySubjectType(int position) {
        // position indexes SubjectBeans. Position 0 gives id "-1", which getClassData treats as no
        // subject filter.
        pageNo = 1;
        isLoadMore = false;
        subjectId = SubjectBeans.get(position).getId();
        subjectName = SubjectBeans.get(position).getTextValue();
        subjectType = position;
        getClassData();
    }

    /**
     * Resets paging along with the district, price and distance filters; the subject, sort and
     * keyword filters are left as they are.
     */
    private void clearConditionByOtherFilter() {
        pageNo = 1;
        isLoadMore = false;
        scope = "-1";
        price_flag = 0;
        distance = -1;
    }

    /**
     * The current sort kind; -1 is the default combined order.
     */
    int sortType = -1;

    // 排序
    @Override
    public void Sort(int kind) {
        // Kind 2, for example, gives sort "2", sends sort=2, and sets the "价格最低" label. Kind -1
        // gives "-1", so no sort parameter is sent. An unknown kind keeps the previous label.
        pageNo = 1;
        isLoadMore = false;
        sort = kind + "";
        sortType = kind;
        switch (sortType) {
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
            default:
                break;
        }
        getClassData();
    }

    // 筛选
    @Override
    public void OtherFilte(OtherSearchFilterConditionBean bean) {
        // The state is cleared first and then rebuilt from the bean, so options the bean doesn't
        // set fall back to their defaults.
        beanBefore = bean;
        clearConditionByOtherFilter();
        // Maps the option index to the juLi value. Index 0, or any unknown index, leaves distance
        // at -1 from the reset, so no distance is sent.
        switch (bean.getDistance()) {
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
            default:
                break;
        }
        // If the district list hasn't loaded, scope stays at "-1", so the district pick is
        // ignored.
        if (area_list != null) {
            scope = area_list.get(bean.getDistrict()).getId();
        }
        // Both bounds are copied only when the bean's price flag is set; otherwise, price_flag 0
        // keeps the stale bounds out of the request.
        if (bean.isPrice_flag()) {
            price_flag = 1;
            price_down = bean.getPrice_start();
            price_up = bean.getPrice_end();
        } else {
            price_flag = 0;
        }
        getClassData();
    }

    public void loadData() {
        // initView runs before any request, so the adapter and list listener exist when the first
        // reply arrives.
        initView();
        // 定位
        latitude = application.weiDuX;
        longitude = application.jingDuY;
        // An empty lastCity falls back to the default city literal, which getClassData leaves out
        // of the search parameters.
        if (!StringUtils.isEmpty(application.lastCity)) {
            city = application.lastCity.substring(0, application.lastCity.length() - 1);
        } else {
            city = "深圳";
        }
        // The city-id lookup, course search and subject fetch run as independent requests; only
        // the district list waits for the city id.
        getCityIdByCitiName(city);
        getClassData();
        // On first entry SubjectBeans is still null, so the subjects are fetched; otherwise their
        // names are appended from the cache.
        if (SubjectBeans == null) {
            getSubjectData();
        } else {
            for (SearchSubjectBean subjectBean : SubjectBeans) {
                subjectNames.add(subjectBean.getTextValue());
            }
        }
    }
}
