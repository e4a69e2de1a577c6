/*
 * Lists the current user's teachers, fetched in one request that asks for page 1 with up to 300
 * entries. A search box filters the list as the user types. sourceList keeps the full downloaded
 * list, and filterData builds a matching subset and hands it to the adapter. The adapter's current
 * list therefore decides both what rows show and which teacher a tap opens. Before display,
 * filledData stamps each entry's sortLetters from the first letter of its CharacterParser
 * spelling. Each row shows a 1-based position, an avatar, the name and the accumulated hours.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.FuDaoWoDeLaoShiBean;
import com.talretix.onehourparents.utils.CharacterParser;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WoDeLaoShiActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back_title;
    private TextView tv_title;
    private EditText et_search_content;
    private RelativeLayout rl_delete_phone;
    private LinearLayout ll_icon_search;
    private ListView listView;
    /**
     * Turns names into the spelling strings used both for sortLetters and for search matching.
     */
    private CharacterParser characterParser;
    private MyAdapter adapter;
    private FuDaoWoDeLaoShiBean fuDaoWoDeLaoShiBean;
    /**
     * The full, unfiltered list. An empty search restores it, so it is replaced only when a
     * non-empty response arrives.
     */
    private List<FuDaoWoDeLaoShiBean.WoDeLaoShi> sourceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_teachers);


        // line_title, mContext and application are not declared here, so they come from
        // BaseActivity.
        line_title.setVisibility(View.GONE);
        View title_myteachers = findViewById(R.id.title_myteachers);
        title_myteachers.findViewById(R.id.ll_back).setOnClickListener(this);
        tv_back_title = (TextView) title_myteachers.findViewById(R.id.tv_back_title);
        tv_title = (TextView) title_myteachers.findViewById(R.id.tv_title);
        tv_back_title.setText("我");
        tv_title.setText("我的老师");
        rl_delete_phone = (RelativeLayout) findViewById(R.id.rl_delete_phone);
        rl_delete_phone.setOnClickListener(this);
        ll_icon_search = (LinearLayout) findViewById(R.id.ll_icon_search);
        et_search_content = (EditText) findViewById(R.id.et_search_content);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text swaps the search icon for the clear button; empty text swaps them back.
                if (s.length() > 0) {
                    ll_icon_search.setVisibility(View.GONE);
                    rl_delete_phone.setVisibility(View.VISIBLE);
                } else {
                    ll_icon_search.setVisibility(View.VISIBLE);
                    rl_delete_phone.setVisibility(View.GONE);
                }
                // Filtering runs on every change with trimmed text, so input made only of spaces
                // shows the full list.
                filterData(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView = (ListView) findViewById(R.id.listView);
        sourceList = new ArrayList<FuDaoWoDeLaoShiBean.WoDeLaoShi>();
        // The adapter starts with no rows until the network response fills it.
        adapter = new MyAdapter(mContext);
        listView.setAdapter(adapter);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up in the adapter's current list, not sourceList, so after
                // filtering a tap still opens the teacher shown in that row.
                FuDaoWoDeLaoShiBean.WoDeLaoShi WoDeLaoShi = adapter.getList().get(position);
                Intent intent = new Intent(mContext, TeacherZiLiaoActivity.class);
                intent.putExtra("laoShiId", WoDeLaoShi.laoShiId);
                startActivity(intent);
            }
        });

        getDataForNet();
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
    }

    /**
     * 获取数据
     */
    private void getDataForNet() {

        RequestParams params = new RequestParams();
        // The request always asks for page 1 with 300 per page, so at most the first 300 teachers
        // are shown.
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("dangQianYeMa", "1");
        params.addBodyParameter("meiYeShuLiang", "300");
        showProgressDialog();
        LogUtil.i(">>>URL_FUDAOGUOWODELAOSHILIEBIAO   " + CommLinUtils.URL_FUDAOGUOWODELAOSHILIEBIAO + "?yongHuId=" + application.landUser.yongHuId + "&dangQianYeMa=1&meiYeShuLiang=300");

        application.doPost(CommLinUtils.URL_FUDAOGUOWODELAOSHILIEBIAO, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> result) {
                fuDaoWoDeLaoShiBean = GsonUtils.json2Bean(result.result, FuDaoWoDeLaoShiBean.class);
                // Code "1" means success; any other code shows the server's message as a toast.
                if (fuDaoWoDeLaoShiBean.code.equals("1")) {


                    // A null or empty list leaves both sourceList and the adapter unchanged.
                    if ((fuDaoWoDeLaoShiBean.list != null) && (fuDaoWoDeLaoShiBean.list.size() != 0)) {
                        sourceList = fuDaoWoDeLaoShiBean.list;
                        // filledData returns a new list holding the same teacher objects, with
                        // sortLetters set on each.
                        sourceList = filledData(sourceList);
                        adapter.setList(sourceList);
                    }

                } else {
                    showToast(fuDaoWoDeLaoShiBean.message);
                }
                // The dialog is dismissed on success, on a non-success code and in onFailure, so
                // it never stays open after a reply.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_delete_phone:
                // Clearing the text also fires the text watcher, which restores the full list and
                // the search icon.
                et_search_content.setText("");
                rl_delete_phone.setVisibility(View.GONE);
                filterData("");
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Caches a row's child views in the row's tag so getView avoids repeated findViewById calls.
     */
    class ViewHold {

        TextView tv_rank_num;
        CircleImageView cir_touXiang;
        TextView tv_name;
        ImageView img_rank_num;
        TextView tv_total_hours;

    }

    class MyAdapter extends ListViewAdapter<FuDaoWoDeLaoShiBean.WoDeLaoShi> {

        public MyAdapter(Context context) {
            super(context);
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold holder;
            // A row is inflated only when no recycled view is offered; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHold();
                convertView = View.inflate(mContext, R.layout.adapter_item_friends_rank, null);
                holder.tv_rank_num = (TextView) convertView.findViewById(R.id.tv_rank_num);
                holder.cir_touXiang = (CircleImageView) convertView.findViewById(R.id.cir_touXiang);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.img_rank_num = (ImageView) convertView.findViewById(R.id.img_rank_num);
                holder.tv_total_hours = (TextView) convertView.findViewById(R.id.tv_total_hours);

                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }

            // The rank image is always hidden; the rank is shown only as the number text.
            holder.img_rank_num.setVisibility(View.GONE);

            FuDaoWoDeLaoShiBean.WoDeLaoShi WoDeLaoShi = myList.get(position);

            // Numbers follow the displayed list, so the first row reads "1" even when a filter is
            // active.
            holder.tv_rank_num.setText(String.valueOf(position + 1));

            ImageLoader.getInstance().displayImage(WoDeLaoShi.touXiangUrl,
                    holder.cir_touXiang,
                    ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            holder.tv_name.setText(WoDeLaoShi.xianShiMing);
            // The hour count sits inside a font tag so that only the number is colored;
            // Html.fromHtml turns the markup into styled text.
            Spanned spanned = Html.fromHtml("累计<font color=#FE7468>" + WoDeLaoShi.leiJiKeShi + "</font>学时");
            holder.tv_total_hours.setText(spanned);

            return convertView;
        }
    }

    /**
     * For each teacher, the first character of the spelling is uppercased. If it is a letter A to
     * Z it becomes sortLetters, otherwise "#". For example, a spelling that starts with "z" gives
     * "Z", and one that starts with a digit gives "#". The spelling must be non-empty for
     * substring(0, 1).
     */
    private List<FuDaoWoDeLaoShiBean.WoDeLaoShi> filledData(List<FuDaoWoDeLaoShiBean.WoDeLaoShi> mList) {
        List<FuDaoWoDeLaoShiBean.WoDeLaoShi> filterDateList = new ArrayList<FuDaoWoDeLaoShiBean.WoDeLaoShi>();

        for (int i = 0; i < mList.size(); i++) {
            String pinyin = characterParser.getSelling(mList.get(i).xianShiMing);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                mList.get(i).sortLetters = sortString.toUpperCase();
            } else {
                mList.get(i).sortLetters = "#";
            }

            filterDateList.add(mList.get(i));
        }
        return filterDateList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<FuDaoWoDeLaoShiBean.WoDeLaoShi> filterDateList = new ArrayList<FuDaoWoDeLaoShiBean.WoDeLaoShi>();

        // An empty filter hands the adapter the sourceList object itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceList;
        } else {
            filterDateList.clear();
            for (FuDaoWoDeLaoShiBean.WoDeLaoShi sortModel : sourceList) {
                String name = sortModel.xianShiMing;
                // An entry is kept when the filter text appears anywhere in the display name or in
                // its getSelling spelling. The comparison is case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()) || characterParser.getSelling(name).indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The adapter's list is replaced on every call, including when no entry matched, which
        // shows an empty list.
        adapter.setList(filterDateList);
    }


}
