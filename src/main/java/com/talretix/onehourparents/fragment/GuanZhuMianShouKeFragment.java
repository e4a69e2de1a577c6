/*
 * Shows a paged, pull-to-refresh list of followed courses of type 3 that are loaded from the
 * server, and lets the user unfollow several of them at once. onCreateView registers for EventBus,
 * builds the list and loads page 1, and onDestroyView unregisters. Pull gestures and the delete
 * callback go through refresh, which calls getData with state 1 or 0 so that new rows match the
 * current edit mode. isLoadMore and pageNo are shared by the listener, delete and getData, and
 * they decide whether a response replaces the adapter rows or is appended to them. Bus codes
 * either switch the row states or collect the rows in state 2 and send them to delete.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.activity.MianshoukeActivity;
import com.talretix.weidianstudent.adapter.HotCourseAdapter;
import com.talretix.weidianstudent.bean.AttentionCourseBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuanZhuMianShouKeFragment extends BaseFragment {

    private XListView listView;
    /**
     * Holds only the rows parsed from the latest response, rebuilt on every successful load and
     * then handed to the adapter.
     */
    private List<AttentionCourseBean> list = null;
    private HotCourseAdapter adapter;
    private LinearLayout attent_course_linear_fail, attent_course_linear_internetfail;
    /**
     * Rebuilt on each delete event, so IDs from an earlier delete are never carried over.
     */
    private StringBuffer stringBuffer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_course, container, false);
        // Paired with the unregister in onDestroyView, so onEvent only runs while this view
        // exists.
        EventBus.getDefault().register(this);
        initView(view);
        getData(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // Called when an EventBusBean is posted: 16 enters edit mode, 17 leaves it, 18 deletes the selected items
    public void onEvent(EventBusBean events) {
        if (events.getCode() == 16) {
            // Later pull-to-refresh and load-more calls pass this flag to refresh, so newly
            // fetched rows also come in state 1.
            isBianJi = true;
            for (AttentionCourseBean bean : adapter.getList()) {
                bean.setState(1);
            }
            adapter.notifyDataSetChanged();
        } else if (events.getCode() == 17) {
            // Rows fetched from now on get state 0.
            isBianJi = false;
            for (AttentionCourseBean bean : adapter.getList()) {
                bean.setState(0);
            }
            adapter.notifyDataSetChanged();
        } else if (events.getCode() == 18) {
            // Joins the CIds of rows in state 2 with commas, for example "12,15". Every row shown
            // in the adapter is scanned. Nothing is sent when no row is selected.
            if (adapter.getList() != null && adapter.getList().size() > 0) {
                stringBuffer = new StringBuffer();
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (adapter.getList().get(i).getState() == 2) {
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(adapter.getList().get(i).getCId());
                    }
                }
                if (!StringUtils.isEmpty(stringBuffer.toString())) {
                    delete(stringBuffer.toString());
                }

            }

        }
    }

    public void delete(String contentIDJSON) {
        showProgressDialog();
        RequestParams params = new RequestParams();
        // Uses the same course type that getData requests, so the delete applies to the list this
        // fragment shows.
        params.put("type", 3);
        // Despite its key, the value is the comma-joined CId text built in onEvent, not a JSON
        // array.
        params.put("contentIDJSON", contentIDJSON);
        Log.d("ZJM", contentIDJSON);
        HttpUtil.startHttp(getActivity(), CommLinUtils.DELETEATTENTION, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                String code = obj.optString("code");
                String msg = obj.optString("msg");
                // Only the code string "0" counts as success; any other code shows the server's
                // msg and leaves the rows and their states unchanged.
                if (code.equals("0")) {
                    showToast("取消关注成功");
                    // Reloads from page 1 with rows in state 0, replacing the rows.
                    isLoadMore = false;
                    pageNo = 1;
                    refresh(false);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                // A network failure only closes the dialog, with no message and no reload.
                dismissProgressDialog();
            }
        });
    }

    //下拉刷新，上拉加载
    private boolean isLoadMore = false;
    /**
     * One-based page index; onLoadMore increments it, while onRefresh and a successful delete
     * reset it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * A state of 1 puts every parsed row into edit state 1, and any other value gives state 0.
     */
    private void getData(int state) {
        boolean isConnected = CommonUtils.isNetWorkConnected(getActivity());
        // When offline, no request is sent; the list and the empty-state layout are hidden and a
        // toast is shown.
        if (!isConnected) {
            String noPromptInfo = "网络不可用";
            listView.setVisibility(View.GONE);
            attent_course_linear_fail.setVisibility(View.GONE);
            Toast.makeText(getActivity(), noPromptInfo, Toast.LENGTH_SHORT).show();
        } else {
            // isFirst is cleared only in the success branch, so the dialog keeps appearing on each
            // load until one load succeeds.
            if (isFirst) {
                showProgressDialog();
            }
            RequestParams params = new RequestParams();
            params.put("type", "3");
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            HttpUtil.startHttp(getActivity(), CommLinUtils.ATTENTION, params, new HttpUtil.HttpCallBack() {
                @Override
                public void onOk(JSONObject obj) {
                    dismissProgressDialog();
                    String todoTip = obj.optString("msg");
                    // The code is read as an int here, while delete compares it as a string
                    // against "0".
                    int status = obj.optInt("code");
                    if (status == 0) {
                        JSONObject obj2 = obj.optJSONObject("data");
                        JSONArray array = obj2.optJSONArray("dataList");

                        // A short page means there is no further page; with pageSize 10, a page of
                        // 7 rows disables pull-up, while a full page of 10 keeps it on even if the
                        // next page then comes back empty.
                        if (array.length() < 10) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                        list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            // Each array element is converted back to its JSON text and mapped
                            // onto AttentionCourseBean by Gson.
                            AttentionCourseBean attentionCourseBean = gson.fromJson(array.opt(i).toString(), AttentionCourseBean.class);
                            if (state == 1) {
                                attentionCourseBean.setState(1);
                            } else {
                                attentionCourseBean.setState(0);
                            }
                            list.add(attentionCourseBean);
                        }
                        // The empty-state layout appears only when a refresh returns no rows; an
                        // empty load-more keeps the rows already shown.
                        if (!isLoadMore && array.length() == 0) {
                            listView.setVisibility(View.GONE);
                            attent_course_linear_internetfail.setVisibility(View.GONE);
                            attent_course_linear_fail.setVisibility(View.VISIBLE);
                        }
                        isFirst = false;
                        if (array.length() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            attent_course_linear_fail.setVisibility(View.GONE);
                            attent_course_linear_internetfail.setVisibility(View.GONE);
                        }
                        // A load-more appends the page, while a refresh or the first load replaces
                        // all rows.
                        if (isLoadMore) {
                            adapter.addList(list);
                        } else {
                            adapter.setList(list);
                        }
                        // Every branch ends by calling stopListRefresh, so the XListView header or
                        // footer always returns to idle after a response.
                        stopListRefresh();
                    } else {
                        // On a server error, a refresh swaps the list for the fail layout, but
                        // during a load-more the rows already shown stay visible.
                        if (!isLoadMore) {
                            listView.setVisibility(View.GONE);
                            attent_course_linear_fail.setVisibility(View.VISIBLE);
                        }
                        stopListRefresh();
                        showToast(todoTip);
                    }
                }

                @Override
                public void onFail() {
                    if (!isLoadMore) {
                        listView.setVisibility(View.GONE);
                        attent_course_linear_fail.setVisibility(View.VISIBLE);
                    }
                    stopListRefresh();
                    dismissProgressDialog();
                }

                // Stops only the indicator for the kind of request that ran, and updates the
                // refresh time label only after a pull-down.
                void stopListRefresh() {
                    if (isLoadMore) {
                        listView.stopLoadMore();
                    } else {
                        listView.stopRefresh();
                        listView.setRefreshTime("刚刚");

                    }
                }
            });
        }
    }

    protected void initView(View view) {
        listView = (XListView) view.findViewById(R.id.attent_course_listview);
        // The btn_chakan button opens MianshoukeActivity without passing any extras.
        view.findViewById(R.id.btn_chakan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MianshoukeActivity.class));
            }
        });
        attent_course_linear_fail = (LinearLayout) view.findViewById(R.id.attent_course_linear_fail);
        attent_course_linear_internetfail = (LinearLayout) view.findViewById(R.id.attent_course_linear_internetfail);
        // Pull-up starts out enabled and is then switched by the page-size check in getData after
        // each successful load.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(mIXListViewListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CourseHomeActivity.class);
                // Positions are offset by one, so tapping position 1 opens adapter row 0, and the
                // row's CId and CName are passed as extras.
                intent.putExtra("id", adapter.getList().get(position - 1).getCId());
                intent.putExtra("name", adapter.getList().get(position - 1).getCName());
                startActivity(intent);
            }
        });
        // The adapter is created before onCreateView calls getData(0), so it exists when the first
        // response or bus event arrives.
        adapter = new HotCourseAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh(boolean isEdit) {
        if (isEdit) {
            getData(1);
        } else {
            getData(0);
        }
    }

    boolean isFirst = true;
    /**
     * Edit-mode flag, set by bus codes 16 and 17 and read on every pull gesture.
     */
    boolean isBianJi = false;
    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // A pull-down always restarts from page 1 and replaces the rows.
            isLoadMore = false;
            pageNo = 1;
            refresh(isBianJi);

        }

        @Override
        public void onLoadMore() {
            isLoadMore = true;
            // Moves to the next page, for example from 1 to 2, and the result is appended to the
            // rows already shown.
            pageNo++;
            refresh(isBianJi);
        }
    };
}
