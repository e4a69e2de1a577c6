/*
 * Lists the teachers recommended for one order and lets the user dismiss a teacher or open a
 * teacher's profile. onCreate reads dingDanId and loads page 1 with five entries per page;
 * pull-to-refresh repeats that same request, since load-more is disabled and its callback is
 * empty. Each row's button posts the order id and teacher id to URL_HULUE and, on code "1",
 * reloads through getDataForNet. Tapping a row's info area opens TeacherZiLiaoActivity and closes
 * this screen, while the header button opens HuLueTeacherActivity for the same order.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.TuiJianTeacherBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TuiJianLaoShiActivity extends BaseActivity implements View.OnClickListener {
    private XListView listview;
    private List<TuiJianTeacherBean.TuiJianBean> listTuijian;
    private MyAdapter adapter;
    /**
     * Last parsed response, replaced on each successful load.
     */
    private TuiJianTeacherBean qiangDanTeacherList;
    private String dingDanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daizhifu_fragment);
        dingDanId = getIntent().getStringExtra("dingDanId");
        showView("推荐老师", View.VISIBLE, View.GONE, View.VISIBLE);

        // The header button's clicks go to onClick under R.id.btn_text, which opens
        // HuLueTeacherActivity with this order's id.
        btn_text.setText("忽略历史");
        btn_text.setOnClickListener(this);
        listTuijian = new ArrayList<>();
        listview = (XListView) findViewById(R.id.listview);
        // Only pull-to-refresh is enabled. getDataForNet always asks for the first page, so
        // onLoadMore has nothing to do.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(mIXListViewListener);
        adapter = new MyAdapter(mContext);
        listview.setAdapter(adapter);
        // The first load runs once from onCreate; later loads come from a pull-to-refresh or a
        // successful dismiss.
        getDataForNet();
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    private void getDataForNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("dingDanId", dingDanId);
        // Every request asks for page "1" with "5" per page, so a refresh repeats the same request
        // instead of advancing pages.
        params.addBodyParameter("dangQianYeMa", "1");
        params.addBodyParameter("meiYeShuLiang", "5");
        LogUtils.i("订单id是" + dingDanId);
        LogUtils.i("推荐老师>>>   " + CommLinUtils.URL_TUIJIANLAOSHI + "?dingDanId=" + dingDanId + "&dangQianYeMa=1&meiYeShuLiang=5");
        application.doPost(CommLinUtils.URL_TUIJIANLAOSHI, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.i("返回推荐老师列表:" + response.result);
                // json2Bean's result is used without a null check, so the fields read below assume
                // it parsed.
                qiangDanTeacherList = GsonUtils.json2Bean(response.result, TuiJianTeacherBean.class);
                // A null or empty list shows the toast and sets the list view to GONE, and the
                // adapter keeps whatever rows it already had.
                if (qiangDanTeacherList.list != null && qiangDanTeacherList.list.size() != 0) {
                    adapter.setList(qiangDanTeacherList.list);
                } else {
                    showToast("暂无数据");
                    listview.setVisibility(View.GONE);
                }
                // stopRefresh runs on success and on failure, so the refresh header always
                // stops.
                listview.stopRefresh();
                dismissProgressDialog();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure only logs the message, stops the refresh header and closes the dialog;
                // the current rows remain.
                LogUtils.i(msg);
                listview.stopRefresh();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Wired to the XListView in onCreate. Only onRefresh does work, and it repeats the first-page
     * load.
     */
    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            getDataForNet();
        }

        @Override
        public void onLoadMore() {

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_text:
                Intent intent=new Intent(mContext, HuLueTeacherActivity.class);
                intent.putExtra("dingDanId", dingDanId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Caches one row's child views in its tag so recycled rows skip findViewById.
     */
    class Holder {

        TextView text_name;
        TextView text_nianji_kemu;
        TextView text_danjia;
        TextView text_des;
        TextView text_chengjiao;
        TextView text_juli;
        CircleImageView img_touxiang;
        ImageView img_zaixian_state;
        ImageView img_renzheng_state;
        RatingBar item_rating;
        Button btn_queding;
        LinearLayout line_dianji;
    }

    private class MyAdapter extends ListViewAdapter<TuiJianTeacherBean.TuiJianBean> {


        public MyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext,
                        R.layout.item_qiangdan_teacher, null);
                holder = new Holder();
                holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
                holder.text_nianji_kemu = (TextView) convertView.findViewById(R.id.text_nianji_kemu);
                holder.text_danjia = (TextView) convertView.findViewById(R.id.text_danjia);
                holder.text_des = (TextView) convertView.findViewById(R.id.text_des);
                holder.text_chengjiao = (TextView) convertView.findViewById(R.id.text_chengjiao);
                holder.text_juli = (TextView) convertView.findViewById(R.id.text_juli);
                holder.img_touxiang = (CircleImageView) convertView.findViewById(R.id.img_touxiang);
                holder.img_zaixian_state = (ImageView) convertView.findViewById(R.id.img_zaixian_state);
                holder.img_renzheng_state = (ImageView) convertView.findViewById(R.id.img_renzheng_state);
                holder.btn_queding = (Button) convertView.findViewById(R.id.btn_queding);
                holder.item_rating = (RatingBar) convertView.findViewById(R.id.item_rating);
                holder.line_dianji = (LinearLayout) convertView.findViewById(R.id.line_dianji);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The label is set on every bind, overriding whatever text the item_qiangdan_teacher
            // layout gives the button.
            holder.btn_queding.setText("忽略");
            // Declared final so the listeners below can capture it. New listeners are attached on
            // each bind, so a recycled row always acts on the teacher it currently shows.
            final TuiJianTeacherBean.TuiJianBean qiangDanTeacher = myList.get(position);
            holder.text_name.setText(qiangDanTeacher.xianShiMing);
            String xueDuan = NianJiXueKeUtil.xueDuan(qiangDanTeacher.shanChangXueDuan);
            String nianJi = NianJiXueKeUtil.nianJi(qiangDanTeacher.shanChangNianji);
            String xueKe = NianJiXueKeUtil.xueKe(qiangDanTeacher.shanChangXueKe);
            // The three labels from NianJiXueKeUtil are joined with no separator, then passed
            // through FilterUtil.FilterStr before display.
            holder.text_nianji_kemu.setText(FilterUtil.FilterStr(xueDuan + nianJi + xueKe));
            // Price, accumulated hours and distance are concatenated as is, so a null field prints
            // "null"; for example, a missing price shows "￥null/课时".
            holder.text_danjia.setText("￥" + qiangDanTeacher.shouKeZuiDiJiaGe + "/课时");
            holder.text_des.setText(qiangDanTeacher.geRenQianMing);
            holder.text_chengjiao.setText("成交" + qiangDanTeacher.newLeiJiShiChang + "课时");
            holder.text_juli.setText(qiangDanTeacher.juLi + "km");
            ImageLoader.getInstance().displayImage(qiangDanTeacher.touXiangUrl, holder.img_touxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_demo3, R.drawable.icon_demo3));
            // equals is called on the field, so a null laoShiLeiXing throws. "0" makes the online
            // badge INVISIBLE, which keeps its space in the layout; any other value shows it.
            if (qiangDanTeacher.laoShiLeiXing.equals("0")) {  //线下老师
                holder.img_zaixian_state.setVisibility(View.INVISIBLE);
            } else {
                holder.img_zaixian_state.setVisibility(View.VISIBLE);
            }
            // Status "2" selects bingo2, and every other value selects bingo1. Here too a null
            // field throws.
            if (qiangDanTeacher.yiJiaJiaoRenZhengZhuangTai.equals("2")) {
                holder.img_renzheng_state.setImageResource(R.drawable.bingo2);
            } else {
                holder.img_renzheng_state.setImageResource(R.drawable.bingo1);
            }

            // The score is a decimal string such as "4.5". A null or empty value shows zero; a
            // non-numeric value makes parseFloat throw while binding the row.
            holder.item_rating.setRating(TextUtils.isEmpty(qiangDanTeacher.pingJiaFenShu) ? 0f : Float.parseFloat(qiangDanTeacher.pingJiaFenShu));
            // Each click sends one dismiss request for this row's teacher; repeated taps send
            // repeated requests.
            holder.btn_queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoPostNet();
                }

                // Posts dingDanId, plus this row's yongHuId as laoShiId. The progress dialog
                // opened here is closed in both callbacks.
                private void DoPostNet() {
                    showProgressDialog();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("dingDanId", dingDanId);
                    params.addBodyParameter("laoShiId", qiangDanTeacher.yongHuId);
                    LogUtils.i("当前订单ID是:" + dingDanId);
                    application.doPost(CommLinUtils.URL_HULUE, params, new DemoApplication.httpCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo<String> response) {
                            LogUtils.i("返回忽略接口的数据:" + response.result);
                            // The dialog is dismissed before parsing, because a successful code
                            // leads to getDataForNet, which opens its own dialog.
                            dismissProgressDialog();
                            LandBean landBean = GsonUtils.json2Bean(response.result, LandBean.class);
                            // The server message is shown whatever the code; only code "1" reloads
                            // the list, which drops the dismissed teacher if the server now leaves
                            // it out.
                            showToast(landBean.message);
                            if (landBean.code.equals("1")) {
                                getDataForNet();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            LogUtils.i(msg);
                            dismissProgressDialog();
                        }
                    });
                }
            });
            // The info area opens TeacherZiLiaoActivity with the teacher and order ids. finish()
            // then removes this screen, so pressing back from the profile does not return here.
            holder.line_dianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TeacherZiLiaoActivity.class);
                    intent.putExtra("laoShiId", qiangDanTeacher.yongHuId);
                    intent.putExtra("dingDanId", dingDanId);
                    startActivity(intent);
                    finish();
                }
            });
            return convertView;
        }

    }

}
