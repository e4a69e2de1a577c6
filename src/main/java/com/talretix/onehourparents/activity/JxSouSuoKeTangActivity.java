/*
 * Runs a search screen that sends the typed text to a server and lists the matching items, and
 * keeps a history of up to ten past queries. onCreate binds the views, hides the title bar and
 * installs an Enter-key handler. It then hides all four content areas, builds the history footer,
 * restores the history from the "historyKeTangSearch" preference and sets up the result list.
 * Pressing Enter or tapping a history row calls getDataForNet, which posts the query and, on a
 * code of "1", switches the four areas through setLayoutVisibility and hands the result list to
 * JingXuanAdapter. onDestroy writes the history list back as JSON, or as an empty string when the
 * list is empty.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.google.gson.Gson;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.adapter.JingXuanAdapter;
import com.talretix.onehourparents.bean.ListBean;
import com.talretix.onehourparents.bean.ShouYeJingXuanListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class JxSouSuoKeTangActivity extends BaseActivity {


    /**
     * These fields are filled by the generated binder during ButterKnife.bind, so they must stay
     * non-private and are null until onCreate binds them.
     */
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @BindView(R.id.tv_search_ketang_name)
    TextView tvSearchKetangName;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.tv_ketang_shuliang)
    TextView tvKetangShuliang;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_ketang_list_result)
    LinearLayout llKetangListResult;
    @BindView(R.id.rl_ketang_list)
    RelativeLayout rlKetangList;

    /**
     * Replaced in initHistorySearch by the restored list when one is saved; the history adapter
     * wraps whatever list this field holds at that moment, and onDestroy persists this field.
     */
    ArrayList<String> historySearchList = new ArrayList<>();
    /**
     * This same list object is passed to JingXuanAdapter when it is constructed.
     */
    private List<ShouYeJingXuanListBean.ListBean> shouYeJingXuanList = new ArrayList<>();
    CommonLvAdapter<String> stringCommonLvAdapter;
    /**
     * Footer appended below the history rows; ll_del is the delete row inside it.
     */
    View footView;
    LinearLayout ll_del;
    JingXuanAdapter jingXuanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jx_sousuo_ketang);
        // Must run before any of the bound view fields below are touched.
        ButterKnife.bind(this);
        line_title.setVisibility(View.GONE);
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled and consumed by returning true; the key-up
                // of Enter and all other keys return false, so the EditText still handles them.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideSoftInput(v);
                    String inputContent = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(inputContent)) {
                        showToast("请输入搜索条件");
                    } else {
                        // Caps the history at ten entries. With ten stored, the oldest at index 0
                        // is removed before appending, so entries 1..10 plus "x" become 2..10, x.
                        if (stringCommonLvAdapter.getDatas().size() == 10) {
                            stringCommonLvAdapter.getDatas().remove(0);
                        }
                        stringCommonLvAdapter.addItem(inputContent);
                        llHistorySearch.setVisibility(View.VISIBLE);
                        ll_del.setVisibility(View.VISIBLE);
                        getDataForNet(inputContent);
                    }
                    return true;
                }
                return false;
            }
        });
        // All four areas start hidden; initHistorySearch then shows the history block if saved
        // entries exist.
        setLayoutVisibility(View.GONE,View.GONE,View.GONE,View.GONE);
        // initFootView must come before initHistorySearch, which attaches footView to the list and
        // toggles ll_del.
        initFootView();
        initHistorySearch();
        initKeTangRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An empty list is saved as an empty string, which initHistorySearch treats as no history.
        if (historySearchList.size() > 0) {
            ListBean listBean = new ListBean();
            listBean.setList(historySearchList);
            SharedPreferencesUtils.putString(mContext, "historyKeTangSearch", new Gson().toJson(listBean));
        } else {
            SharedPreferencesUtils.putString(mContext, "historyKeTangSearch", "");
        }
    }

    private void initFootView() {
        footView = View.inflate(mContext, R.layout.footview_delete, null);
        ll_del = (LinearLayout) footView.findViewById(R.id.ll_del);
        footView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the entries also hides the whole history block, footer included.
                stringCommonLvAdapter.clearAll();
                llHistorySearch.setVisibility(View.GONE);
            }
        });
    }

    private void initHistorySearch() {
        // The stored value is the JSON of a ListBean written by onDestroy.
        final String historyStr = SharedPreferencesUtils.getString(mContext, "historyKeTangSearch", "");
        if (!TextUtils.isEmpty(historyStr)) {
            llHistorySearch.setVisibility(View.VISIBLE);
            // Replaces the field with the deserialized list so that the adapter built next shows
            // the restored entries.
            historySearchList = (ArrayList) GsonUtils.json2Bean(historyStr, ListBean.class).getList();
            LogUtils.i("historySearchList" + "    " + historyStr);
        } else {
            llHistorySearch.setVisibility(View.GONE);
        }
        stringCommonLvAdapter = new CommonLvAdapter<String>(mContext, historySearchList, R.layout.adapter_item_check) {
            @Override
            public void convert(CommonLvViewHolder holder, final String bean, int position) {
                // Each row reuses the check-item layout with the check icon hidden and the text
                // set to 15sp.
                holder.setText(R.id.tv_content, bean);
                holder.setViewVisibility(R.id.iv_check_state, View.GONE);
                ((TextView) holder.getView(R.id.tv_content)).setTextSize(15);
                holder.setOnClickListener(R.id.ll_item_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftInput(v);
                        // Tapping an entry reruns that search and puts its text in the input with
                        // the cursor at the end; unlike Enter, it does not add to the history.
                        getDataForNet(bean);
                        etContent.setText(bean);
                        etContent.setSelection(bean.length());
                    }
                });
            }
        };
        listview.addFooterView(footView);
        listview.setAdapter(stringCommonLvAdapter);
        // The delete row appears only when restored entries exist.
        if (historySearchList.size() > 0) {
            ll_del.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.GONE);
        }

    }

    private void initKeTangRecyclerView() {
        //声明布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);//给RecyclerView设置布局管理器
        //下拉刷新 上拉加载 进度样式
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        // Pull-to-refresh and load-more are both off, so the result list changes only through
        // getDataForNet.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        //设置添加删除动画
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        jingXuanAdapter = new JingXuanAdapter(mContext, shouYeJingXuanList, true);
        xRecyclerView.setAdapter(jingXuanAdapter);
    }

    /**
     * Arguments in order: history block, result container, no-result panel, result list with
     * count. A search with hits passes GONE, VISIBLE, GONE, VISIBLE.
     */
    private void setLayoutVisibility(int history_v,int rlketang_v,int noResult,int ketangResult){
        llHistorySearch.setVisibility(history_v);
        rlKetangList.setVisibility(rlketang_v);
        rlNoContent.setVisibility(noResult);
        llKetangListResult.setVisibility(ketangResult);
    }

    private void getDataForNet(final String souSuoStr) {
        RequestParams params = new RequestParams();
        // The user id is sent only when application.isLan is true.
        if (application.isLan) {
            params.put("yongHuId", application.landUser.getYongHuId());//用户ID
        }
        // jiGouId is sent only when a non-empty value is saved in preferences.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "jiGouId", ""))) {
            params.put("jiGouId", SharedPreferencesUtils.getString(mContext, "jiGouId", ""));//机构ID
        }
        params.put("jingDu", application.jingDuY);//经度
        params.put("weiDu", application.weiDuX);//纬度
        params.put("souSuoStr", souSuoStr);//搜索字符串
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "jiGouId", "")))
            params.put("jiGouId", SharedPreferencesUtils.getString(mContext, "jiGouId", ""));
        LogUtil.i("URL_SOUSUOKETANGNEW" + "     " + CommLinUtils.URL_SOUSUOKETANGNEW + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_SOUSUOKETANGNEW, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                ShouYeJingXuanListBean mShouYeJingXuanListBean = GsonUtils.json2Bean(json, ShouYeJingXuanListBean.class);
                // Only code "1" changes the layout and the list; any other code just shows the
                // server's message and leaves the screen as it was.
                if ("1".equals(mShouYeJingXuanListBean.getCode())) {
                    if (mShouYeJingXuanListBean.getList() != null) {
                        if (mShouYeJingXuanListBean.getList().size() > 0) {
                            setLayoutVisibility(View.GONE,View.VISIBLE,View.GONE,View.VISIBLE);
                            // The count comes from the list size, so a reply with 3 items puts 3
                            // into the text.
                            tvKetangShuliang.setText("为你找到" + mShouYeJingXuanListBean.getList().size() + "家相关课堂");
                        } else {
                            setLayoutVisibility(View.GONE,View.VISIBLE,View.VISIBLE,View.GONE);
                            tvSearchKetangName.setText("暂无 “" + souSuoStr + "” 相关内容");
                        }
                    } else {
                        // A null list is shown the same way as an empty one, with the query echoed
                        // in the no-result text.
                        setLayoutVisibility(View.GONE,View.VISIBLE,View.VISIBLE,View.GONE);
                        tvSearchKetangName.setText("暂无 “" + souSuoStr + "” 相关内容");
                    }
                    // Runs for every code-"1" reply, including an empty or null list, so the
                    // previous results are replaced.
                    jingXuanAdapter.setList(mShouYeJingXuanListBean.getList());
                } else {
                    showToast(mShouYeJingXuanListBean.getMessage());
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                // On failure only the result container is hidden; the history block keeps its
                // current state.
                rlKetangList.setVisibility(View.GONE);
                showToast("搜索失败，请检查网络");
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }
        });
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
    }

    @OnClick({R.id.tv_cancel, R.id.ll_main_search})
    public void onClick(View view) {
        // The search-bar case does nothing, and cancel closes the screen.
        switch (view.getId()) {
            case R.id.ll_main_search:
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


}
