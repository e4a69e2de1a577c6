/*
 * Shows a paged list of the logged-in user's transaction records and opens a detail screen for a
 * tapped record. onCreate sets up the pull-to-refresh list and fetches page 1. onRefresh and
 * onLoadMore set the shared pageNum and isLoadMore fields before calling getDataForNet, whose
 * callback reads the same fields to decide whether to replace or append rows and which list
 * animation to stop. The inner adapter renders each record and shows a year-month heading whenever
 * the month differs from the row above.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.JiaoYiJiLuBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

public class JiaoYiJiLuActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView listview;
    private TransactionRecordAdapter mAdapter;
    /**
     * One-based page index sent to the server; it is reset to 1 on refresh and moved back by one
     * when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Tells the shared network callback whether the current request appends a page or replaces the
     * whole list.
     */
    private boolean isLoadMore = false;
    private JiaoYiJiLuBean mJiaoYiJiLuBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        showView("交易记录", View.VISIBLE, View.GONE, View.GONE);
        listview = (XListView) findViewById(R.id.listview);
        mAdapter = new TransactionRecordAdapter(mContext);
        listview.setAdapter(mAdapter);

        listview.setPullRefreshEnable(true);
        // Load-more stays off until a response shows that a full page came back.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so position 1 maps to list
                // index 0.
                JiaoYiJiLuBean.JiaoYiItem bean = mAdapter.getList().get(position - 1);
                Intent intent = new Intent(mContext, JiaoYiDetailsActivity.class);
                intent.putExtra("jinQian", bean.jinQian);
                intent.putExtra("caoZuoLeiXingStr", bean.caoZuoLeiXingStr);
                intent.putExtra("caoZuoRiQiStr", bean.caoZuoRiQiStr);
                intent.putExtra("jiaoYiHao", bean.jiaoYiHao);
                intent.putExtra("shuoMing", bean.shuoMing);
                startActivity(intent);
            }
        });
        getDataForNet();
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    /**
     * Requests page pageNum with ten records per page, using the filter values fixed below.
     */
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        params.put("jiaoYiLeiXing", "0");
        params.put("caoZuoLeiXing", "0");
        params.put("dangQianYeMa", String.valueOf(pageNum));
        params.put("meiYeShuLiang", "10");
        LogUtils.i("交易记录>>>  "+ CommLinUtils.URL_JIAOYIJILU + "?" +
                "yongHuId=" + application.landUser.yongHuId + "&jiaoYiLeiXing=0" +
                "&caoZuoLeiXing=0" + "&dangQianYeMa=" + String.valueOf(pageNum) + "&meiYeShuLiang=10");
        showProgressDialog();
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAOYIJILU, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mJiaoYiJiLuBean = GsonUtils.json2Bean(json, JiaoYiJiLuBean.class);
                if ("1".equals(mJiaoYiJiLuBean.code)) {
                    // A refresh clears the old rows before adding page 1, while a load-more keeps
                    // them and appends.
                    if (!isLoadMore) {
                        mAdapter.clearAll();
                    }
                    if (mJiaoYiJiLuBean.list != null && mJiaoYiJiLuBean.list.size() > 0) {
                        mAdapter.addList(mJiaoYiJiLuBean.list);
                    }
                    // A short page means there is nothing left to load. For example, 7 rows turn
                    // load-more off, and 10 rows leave it on so the next pull asks for the
                    // following page.
                    if (mJiaoYiJiLuBean.list != null && mJiaoYiJiLuBean.list.size() < 10) {
                        listview.setPullLoadEnable(false);
                    } else {
                        listview.setPullLoadEnable(true);
                    }
                    stopListRefresh();
                } else {
                    // Rolls back the page increment made in onLoadMore, so the next load-more asks
                    // for the same page again. For example, a failed page 2 leaves pageNum at 1,
                    // and the next pull requests 2 again.
                    if (isLoadMore) {
                        pageNum--;
                    }
                    stopListRefresh();
                    showToast(mJiaoYiJiLuBean.message);
                }
                dismissProgressDialog();
            }
            @Override
            public void onFail(String json, Throwable error) {
                if (isLoadMore) {
                    pageNum--;
                }
                stopListRefresh();
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
            // Stops whichever animation started this request, chosen by the isLoadMore value in
            // effect when the response arrives.
            void stopListRefresh() {
                if (isLoadMore) {
                    listview.stopLoadMore();
                } else {
                    listview.stopRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageNum = 1;
        // Load-more is disabled until the page 1 response shows whether more pages exist.
        listview.setPullLoadEnable(false);
        getDataForNet();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageNum++;
        getDataForNet();
    }
    /**
     * Builds one row per record and shows a month heading at the first row of each month.
     */
    class TransactionRecordAdapter extends ListViewAdapter<JiaoYiJiLuBean.JiaoYiItem> {

        public TransactionRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.adapter_jiaoyi_item, null);
                holder. tv_year_month = (TextView) convertView.findViewById(R.id.tv_year_month);
                holder. tv_caozuo_leixing = (TextView) convertView.findViewById(R.id.tv_caozuo_leixing);
                holder. tv_jinqian = (TextView) convertView.findViewById(R.id.tv_jinqian);
                holder. tv_beizhu = (TextView) convertView.findViewById(R.id.tv_beizhu);
                holder. tv_month_day_time = (TextView) convertView.findViewById(R.id.tv_month_day_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Recycled views may still show a heading from an earlier row, so the heading is
            // hidden first and only re-shown below when needed.
            holder. tv_year_month.setVisibility(View.GONE);
            JiaoYiJiLuBean.JiaoYiItem bean = myList.get(position);
            holder.tv_caozuo_leixing.setText(bean.caoZuoLeiXingStr);
            holder.tv_jinqian.setText("￥" + bean.jinQian);
            if (!TextUtils.isEmpty(bean.shuoMing)) {
                holder.tv_beizhu.setVisibility(View.VISIBLE);
                holder.tv_beizhu.setText(bean.shuoMing);
            } else {
                holder. tv_beizhu.setVisibility(View.GONE);
            }
            // Expects "date time" separated by a space, with dashes in the date and colons in the
            // time. For "2015-10-10 10:39:12" the row shows "10-10  10:39" and the seconds are not
            // displayed.
            String[] time = bean.caoZuoRiQiStr.split(" "); // 2015-10-10 10:39:12
            String[] year_month_day = time[0].split("-");
            String[] hour_min_sec = time[1].split(":");
            String year = year_month_day[0];
            String month = year_month_day[1];
            String day = year_month_day[2];
            String hour = hour_min_sec[0];
            String min = hour_min_sec[1];
            String s = hour_min_sec[2];
            // Stores the year and month on the item itself, for example "201510", so the row below
            // can compare against it.
            bean.year_month = year + month;
            holder.tv_month_day_time.setText(month + "-" + day + "  " + hour + ":" + min);
            // The first row always gets a heading, such as "2015年10月".
            if (position == 0) {
                holder.tv_year_month.setVisibility(View.VISIBLE);
                holder.tv_year_month.setText(year + "年" + month + "月");
            } else {
                // A heading appears only when this row's year-month differs from the value
                // recorded on the previous item. Consecutive rows from the same month share the
                // one heading above them.
                if (!bean.year_month.equals(myList.get(position - 1).year_month)) {
                    holder.tv_year_month.setVisibility(View.VISIBLE);
                    holder.tv_year_month.setText(year + "年" + month + "月");
                }
            }
            return convertView;
        }
    }
    /**
     * Caches the row's text views in the view's tag, so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView tv_year_month;
        TextView tv_caozuo_leixing;
        TextView tv_jinqian;
        TextView tv_beizhu;
        TextView tv_month_day_time;
    }
}
