/*
 * Shows the list of people the signed-in user can transfer money to and hands the chosen person to
 * the transfer detail screen. On create it wires the search box and list, reads the available
 * balance from the launching intent, and posts one request for the user list. The response fills
 * the adapter with recent transfer partners first and friends second, each tagged with a group
 * title. The combined list is kept in sourceList, and each keystroke in the search box rebuilds
 * the adapter's list from it. The inner adapter shows a group header on the first row of each
 * group.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.ZhuanZhangYongHuLieBiaoBean;
import com.talretix.onehourparents.bean.ZhuanZhangYongHuLieBiaoBean.ZuiJinZhuanZhangRenBean;
import com.talretix.onehourparents.utils.CharacterParser;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账里面的列表界面
 */
public class ZhuanZhangActivity extends BaseActivity {
    private EditText et_name;//输入框
    /**
     * Friends from the last response; its rows are tagged with the friends group title before
     * being added after the recent group.
     */
    private List<ZuiJinZhuanZhangRenBean> haoYouList;//我的朋友
    /**
     * Available balance as text from the launching intent, passed on unchanged to the detail
     * screen, which compares the entered amount against it.
     */
    private String keYongJinE;//可用金额
    private ListView listview;
    /**
     * Recent transfer partners from the last response; they are added to the adapter first, so
     * that group is always on top.
     */
    private List<ZuiJinZhuanZhangRenBean> zuiJinList;
    private ZhuanZhangYongHuLieBiaoBean mZhuanZhangYongHuLieBiaoBean;
    private TransferAdapter mAdapter;
    private CharacterParser characterParser;
    /**
     * Unfiltered rows that searches run against. It starts empty, so typing before the response
     * arrives yields an empty list.
     */
    private List<ZuiJinZhuanZhangRenBean> sourceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);

        showView("转账", View.VISIBLE, View.GONE, View.GONE);
        listview = (ListView) findViewById(R.id.listview);
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so typing only spaces restores the full list.
                filterData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter = new TransferAdapter(mContext);
        listview.setAdapter(mAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ZhuanZhangXiangQingActivity.class);
                // The row is read from the adapter's current list by position, so the clicked row
                // and the bean stay matched after a search has replaced that list.
                ZuiJinZhuanZhangRenBean bean = (ZuiJinZhuanZhangRenBean) mAdapter.getList().get(position);
                intent.putExtra("yongHuId", bean.yongHuId);
                intent.putExtra("huanXinZhangHao", bean.huanXinZhangHao);
                intent.putExtra("xianShiMing", bean.xianShiMing);
                intent.putExtra("touXiangUrl", bean.touXiangUrl);
                // Forwards the balance from this screen's own intent; the detail screen needs it
                // to reject amounts above it.
                intent.putExtra("keYongJinE", keYongJinE);
                startActivity(intent);
            }
        });

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        // Read before the request is sent. It is only needed at click time.
        keYongJinE = getIntent().getStringExtra("keYongJinE");
        getDataForNet();
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    /**
     * Rebuilds the adapter's list from sourceList. An empty filter restores sourceList itself.
     * Otherwise a row matches if its display name contains the text, or if the converted spelling
     * of the name from CharacterParser contains it. For example, filter "zh" keeps a row whose
     * converted name contains "zh" even if the Chinese name does not.
     */
    private void filterData(String filterStr) {

        List<ZuiJinZhuanZhangRenBean> filterDateList = new ArrayList<>();

        // Empty after trimming means no filter, so the full list is shown again instead of an
        // empty result.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceList;
        } else {
            for (ZuiJinZhuanZhangRenBean sortContactsBean : sourceList) {
                String name = sortContactsBean.xianShiMing;
                // Matching is case sensitive, because neither side is converted to upper or lower
                // case.
                if (name.indexOf(filterStr.toString()) != -1 ||
                    characterParser.getSelling(name).startsWith(filterStr.toString()) ||
                    characterParser.getSelling(name).indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortContactsBean);
                }
            }
        }
        // Rows keep their original order and group tags, so group headers still appear above the
        // first surviving row of each group.
        mAdapter.setList(filterDateList);

    }

    /**
     * Posts the signed-in user's id to the user-list endpoint with a progress dialog shown. onOk
     * parses the response into the list bean and fills the adapter only when code is "1";
     * otherwise the server message is shown as a toast. Both success and failure dismiss the
     * dialog.
     */
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);


        LogUtils.i("转账用户列表>>>  " + CommLinUtils.URL_ZHUANZHANGYONGHULIEBIAO + "?yongHuId=" + application.landUser.yongHuId);
        showProgressDialog();
        NetUtils.doPost(mContext, CommLinUtils.URL_ZHUANZHANGYONGHULIEBIAO, params,
                new HttpCallBack() {
                    @Override
                    public void onOk(String json) {

                        mZhuanZhangYongHuLieBiaoBean = (ZhuanZhangYongHuLieBiaoBean) GsonUtils.json2Bean(json, ZhuanZhangYongHuLieBiaoBean.class);

                        // Any code other than "1" leaves the adapter and sourceList as they were.
                        if ("1".equals(mZhuanZhangYongHuLieBiaoBean.code)) {

                            zuiJinList = mZhuanZhangYongHuLieBiaoBean.zuiJinZhuanZhangRenList;
                            haoYouList = mZhuanZhangYongHuLieBiaoBean.haoYouList;

                            // Every recent row gets the same sortLetters title, so the adapter
                            // treats the whole group as one section.
                            if (zuiJinList != null && zuiJinList.size() > 0) {
                                for (ZuiJinZhuanZhangRenBean bean : zuiJinList) {
                                    bean.sortLetters = "最近转账的人";
                                }
                                // Appended before the friends, so positions 0 to n-1 are recent
                                // partners.
                                mAdapter.addList(zuiJinList);
                            }

                            if (haoYouList != null && haoYouList.size() > 0) {
                                for (ZuiJinZhuanZhangRenBean bean : haoYouList) {
                                    bean.sortLetters = "我的朋友";
                                }
                                // With 2 recent rows and 3 friends, the friends occupy positions 2
                                // to 4.
                                mAdapter.addList(haoYouList);
                            }

                            // sourceList takes what getList returns after both appends, so later
                            // searches filter the full combined list; when nothing was added it
                            // becomes a new empty list.
                            if (mAdapter.getList() !=null && mAdapter.getList().size()>0){
                                sourceList = mAdapter.getList();
                            }else {
                                sourceList = new ArrayList<>();
                            }
                        } else {
                            // Shows the server message while the progress dialog is still up; the
                            // dialog is dismissed just below.
                            showToast(mZhuanZhangYongHuLieBiaoBean.message);
                        }

                        // Reached after both the success branch and the toast branch.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String json, Throwable error) {
                        // A failed request only closes the dialog; the list stays as it was and no
                        // message is shown.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }
                });
    }

    /**
     * Caches the row's views in the convertView tag so recycled rows skip the findViewById calls.
     */
    static class ViewHolder {
        LinearLayout ll_headView;
        TextView tv_headView;//分组标题
        CircleImageView cir_touXiang;
        TextView tv_friend_name;
    }

    /**
     * 转账适配器
     */
    class TransferAdapter extends ListViewAdapter<ZuiJinZhuanZhangRenBean> implements SectionIndexer {
        public TransferAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A null convertView means no recycled row is available, so the layout is inflated and
            // its views are stored in a new holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_zhuanzhangren, null);
                holder.ll_headView = (LinearLayout) convertView.findViewById(R.id.ll_headView);
                holder.tv_headView = (TextView) convertView.findViewById(R.id.tv_headView);
                holder.cir_touXiang = (CircleImageView) convertView.findViewById(R.id.cir_touXiang);
                holder.tv_friend_name = (TextView) convertView.findViewById(R.id.tv_friend_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ZuiJinZhuanZhangRenBean bean = myList.get(position);

            // Hidden first because a recycled row may still show the header from its previous
            // position.
            holder.ll_headView.setVisibility(View.GONE);

            // The user icon is used as the placeholder, the empty-url image and the failure image.
            ImageLoader.getInstance().displayImage(bean.touXiangUrl, holder.cir_touXiang, ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));
            holder.tv_friend_name.setText(bean.xianShiMing);

            // The section is the first char of sortLetters. The header shows only when
            // getPositionForSection finds this position as the first row with that char. For
            // example, with 2 recent rows and 3 friends, only positions 0 and 2 show a header,
            // with the recent title and the friends title.
            int section = getSectionForPosition(position);
            // 当前位置等于同类首字母表的位置，说明是同类中的第一个位置
            if (position == getPositionForSection(section)) {
                holder.ll_headView.setVisibility(View.VISIBLE);
                holder.tv_headView.setText(bean.sortLetters);
            } else {
                holder.ll_headView.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public Object[] getSections() {
            // No section labels are provided; headers are drawn by getView from sortLetters.
            return null;
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            // A linear scan over all rows, so each getView call costs time proportional to the
            // list length. It returns -1 when no row's upper-cased first char equals sectionIndex.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = myList.get(i).sortLetters;
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        @Override
        public int getSectionForPosition(int position) {
            // The section id is the char value of the first char of the group title. This works
            // because the two group titles start with different chars.
            return myList.get(position).sortLetters.charAt(0);
        }
    }
}
