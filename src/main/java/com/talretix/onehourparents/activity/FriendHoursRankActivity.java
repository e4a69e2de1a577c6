/*
 * Shows the signed-in parent's study-hour ranking among friends. One POST fetches the user's own
 * name, rank and total hours, plus up to 300 friend entries that fill the ListView through the
 * inner adapter. The full response list is kept in sourceList, and each change to the search box
 * narrows it by display name or pinyin before passing the result to the adapter. Tapping a row
 * opens that friend's profile page, and the title bar leads back or to adding friends. Row ranks
 * and medals come from each row's position in whatever list the adapter currently holds.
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
import com.talretix.onehourparents.bean.HaoYouXueShiBean;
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

/**
 * 家长好友学时排行榜页面
 */
public class FriendHoursRankActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back_title;
    private TextView tv_title;
    private TextView tv_action;
    private EditText et_search_content;
    /**一键清除*/
    private RelativeLayout rl_delete_phone;
    /**用户名称*/
    private TextView tv_name;
    /**排名*/
    private TextView tv_rank;
    /**累计学时数*/
    private TextView tv_hours_num;
    /**显示列表ListView*/
    private ListView listView;
    /**ListView适配器*/
    private MyAdapter adapter;
    /**
     * Unfiltered entries from the last successful load; filterData reads it and, for an empty
     * query, hands this same list object to the adapter.
     */
    private List<HaoYouXueShiBean.HaoYouBean> sourceList;
    /**
     * Parsed result of the latest successful request, kept as a field after the callback returns.
     */
    private HaoYouXueShiBean haoYouXueShiBean;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**搜索按钮*/
    private LinearLayout ll_icon_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_hours_rank);
        line_title.setVisibility(View.GONE);
        View title = findViewById(R.id.title_findhours);
        title.findViewById(R.id.ll_back).setOnClickListener(this);
        tv_back_title = (TextView) title.findViewById(R.id.tv_back_title);
        tv_title = (TextView) title.findViewById(R.id.tv_title);
        tv_action = (TextView) title.findViewById(R.id.tv_action);
        tv_back_title.setText("主页");
        tv_title.setText("好友学时排行");
        tv_action.setText("添加好友");
        tv_action.setOnClickListener(this);

        rl_delete_phone = (RelativeLayout) findViewById(R.id.rl_delete_phone);
        rl_delete_phone.setOnClickListener(this);
        ll_icon_search = (LinearLayout) findViewById(R.id.ll_icon_search);
        et_search_content = (EditText) findViewById(R.id.et_search_content);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the search icon for the clear button while any text is present, then
                // refilters on every keystroke using the trimmed text, so "  wang " searches for
                // "wang".
                if (s.length() > 0) {
                    ll_icon_search.setVisibility(View.GONE);
                    rl_delete_phone.setVisibility(View.VISIBLE);
                } else {
                    ll_icon_search.setVisibility(View.VISIBLE);
                    rl_delete_phone.setVisibility(View.GONE);
                }
                filterData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        tv_hours_num = (TextView) findViewById(R.id.tv_hours_num);
        listView = (ListView) findViewById(R.id.listView);
        sourceList = new ArrayList<>();
        adapter = new MyAdapter(mContext);
        listView.setAdapter(adapter);
        // Set before getDataForNet runs at the end of onCreate, because the response path calls
        // filledData, which converts names to pinyin with this parser.
        characterParser = CharacterParser.getInstance();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes adapter.getList(), the list currently shown, so after a search
                // the tapped row maps to the filtered entry rather than to the same index in
                // sourceList. The "1" flag marks the friend ranking as the caller.
                Intent inten = new Intent(mContext, RecommendFriendDataActivity.class);
                /*1代表好友页面传过来的标识*/
                inten.putExtra("haoYouBiaoZhi", "1");
                inten.putExtra("qiTaYongHuMing", adapter.getList().get(position).qiTaYongHuMing);
                inten.putExtra("yongHuId", adapter.getList().get(position).jiaZhangId);
                /*判断是否是自己*/
                if (adapter.getList().get(position).jiaZhangId.equals(application.landUser.getYongHuId())) {
                    inten.putExtra("isME", true);
                }
                startActivity(inten);
            }
        });
        getDataForNet();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
    }

    private void getDataForNet() {
        // Asks for page 1 with 300 entries per page in a single call; friends beyond that count
        // are not requested.
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("dangQianYeMa", "1");
        params.addBodyParameter("meiYeShuLiang", "300");
        showProgressDialog();
        LogUtil.i(">>>URL_JIAZHANGHAOYOUXUESHIPAIHANGBANG   " + CommLinUtils.URL_JIAZHANGHAOYOUXUESHIPAIHANGBANG + "?yongHuId=" + application.landUser.yongHuId + "&dangQianYeMa=1&meiYeShuLiang=300");
        application.doPost(CommLinUtils.URL_JIAZHANGHAOYOUXUESHIPAIHANGBANG, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only code "1" counts as success; any other code shows the server message and
                // leaves the header and list unchanged. The progress dialog is dismissed on both
                // success branches and on network failure.
                haoYouXueShiBean = GsonUtils.json2Bean(responseInfo.result, HaoYouXueShiBean.class);
                if (haoYouXueShiBean.code.equals("1")) {
                    tv_name.setText(haoYouXueShiBean.xianShiMing);
                    // With paiMing 5 and leiJiShiChang 12, the header reads the name followed by "
                    // 第5名" and ",  累计12学时".
                    tv_rank.setText("  第" + haoYouXueShiBean.paiMing + "名");
                    tv_hours_num.setText(",  累计" + haoYouXueShiBean.leiJiShiChang + "学时");
                    // A missing or empty list leaves sourceList as it was, so the adapter gets the
                    // previous list, which is the empty one from onCreate on the first load.
                    if (haoYouXueShiBean.list == null || haoYouXueShiBean.list.size() == 0) {
                    } else {
                        sourceList = haoYouXueShiBean.list;
                        sourceList = filledData(sourceList);
                    }
                    adapter.setList(sourceList);
                } else {
                    showToast(haoYouXueShiBean.message);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Setting empty text also fires onTextChanged with an empty string, which hides the
            // clear button and restores the full list; the next two lines repeat that work
            // directly.
            case R.id.rl_delete_phone: //一键清除
                et_search_content.setText("");
                rl_delete_phone.setVisibility(View.GONE);
                filterData("");
                break;
            case R.id.tv_action:
                // Opens the add-friend page and finishes this one, so the ranking is not left on
                // the back stack behind it.
                startActivity(TianJiaHaoYouActivity.class);
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<HaoYouXueShiBean.HaoYouBean> filledData(List<HaoYouXueShiBean.HaoYouBean> mList) {
        // Builds a new list that holds the same bean objects, while each bean's sortLetters is set
        // in place. A pinyin starting with "zhang" gives "Z", and a pinyin starting with "8" gives
        // "#" because "8" does not match [A-Z].
        List<HaoYouXueShiBean.HaoYouBean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(mList.get(i).xianShiMing);
            //截取首字母
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mList.get(i).sortLetters = sortString;
            } else {
                mList.get(i).sortLetters = "#";
            }

            list.add(mList.get(i));
        }
        return list;

    }

    /**
     * Caches a row's child views in the row's tag so that recycled rows skip findViewById.
     */
    class ViewHold {
        /**
         * 排名
         */
        TextView tv_rank_num;
        /**
         * 头像
         */
        CircleImageView cir_touXiang;
        /**
         * 用户名称
         */
        TextView tv_name;
        /**
         * 排名图标
         */
        ImageView img_rank_num;
        /**
         * 累计学时
         */
        TextView tv_total_hours;
    }

    class MyAdapter extends ListViewAdapter<HaoYouXueShiBean.HaoYouBean> {
        public MyAdapter(Context context) {
            super(context);
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewHold holder = null;
            if (view == null) {
                holder = new ViewHold();
                view = View.inflate(mContext, R.layout.adapter_item_friends_rank, null);
                holder.tv_rank_num = (TextView) view.findViewById(R.id.tv_rank_num);
                holder.cir_touXiang = (CircleImageView) view.findViewById(R.id.cir_touXiang);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.img_rank_num = (ImageView) view.findViewById(R.id.img_rank_num);
                holder.tv_total_hours = (TextView) view.findViewById(R.id.tv_total_hours);
                view.setTag(holder);
            } else {
                holder = (ViewHold) view.getTag();
            }
            HaoYouXueShiBean.HaoYouBean bean = myList.get(position);
            // The number is the 1-based position in the adapter's current list. Row 0 shows 1, and
            // after filtering the matches are numbered again from 1 rather than keeping their
            // overall rank.
            holder.tv_rank_num.setText(String.valueOf(position + 1));
            ImageLoader.getInstance().displayImage(bean.touXiangUrl, holder.cir_touXiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
            holder.tv_name.setText(bean.xianShiMing);
            // Visibility is reset to VISIBLE on every bind because a recycled row from position 3
            // onward may have had its medal hidden. Positions 0, 1 and 2 get num_01, num_02 and
            // num_03.
            holder.img_rank_num.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.img_rank_num.setImageResource(R.drawable.num_01);
            } else if (position == 1) {
                holder.img_rank_num.setImageResource(R.drawable.num_02);
            } else if (position == 2) {
                holder.img_rank_num.setImageResource(R.drawable.num_03);
            } else {
                holder.img_rank_num.setVisibility(View.GONE);
            }
            // Only the hours value is coloured #FE7468; for example, leiJiKeShi 40 renders 累计40学时
            // with just 40 in that colour.
            Spanned leiJik = Html.fromHtml("累计<font color=#FE7468>" + bean.leiJiKeShi + "</font>学时");
            holder.tv_total_hours.setText(leiJik);
            return view;
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<HaoYouXueShiBean.HaoYouBean> filterDateList = new ArrayList<>();

        // An empty query shows sourceList itself rather than a copy, so the adapter and sourceList
        // share one list object.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceList;
        } else {
            filterDateList.clear();
            for (HaoYouXueShiBean.HaoYouBean sortModel : sourceList) {
                String name = sortModel.xianShiMing;
                // A row is kept when the query appears in the display name or in its pinyin. For
                // example, a query of "li" keeps a name whose pinyin contains "li", even though
                // the Chinese name itself contains no Latin letters.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()) || characterParser.getSelling(name).indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Each call replaces the adapter's whole list, so the rank numbers and medals are
        // recomputed from the filtered order.
        adapter.setList(filterDateList);
    }
}
