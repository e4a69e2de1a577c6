/*
 * Shows the user's friend list sorted by the pinyin initial of each display name, with a text
 * search, a letter side bar and a new-friend count badge. onCreateView finds the views and calls
 * initData, which creates the adapter over an empty sourceList. onResume then fetches the friend
 * list. On success, entries that have both a display name and a phone number become
 * SortContactsBean rows with a sort letter, are sorted, and replace the adapter, and the current
 * search text is applied again. filterData and the fetch share sourceList. When the list comes
 * back empty, a second request supplies the badge count instead.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.NewFriendsActivity;
import com.talretix.onehourparents.activity.RecommendFriendDataActivity;
import com.talretix.onehourparents.activity.TianJiaHaoYouActivity;
import com.talretix.onehourparents.adapter.SortContactsAdapter;
import com.talretix.onehourparents.bean.ContactsBookBean;
import com.talretix.onehourparents.bean.NewFriendsBean;
import com.talretix.onehourparents.bean.SortContactsBean;
import com.talretix.onehourparents.utils.CharacterParser;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.PinyinComparator;
import com.talretix.onehourparents.view.SideBar;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人之通讯录
 */

public class ContactsBookFragment extends BaseFragment {

    private ListView listView;
    private SideBar sidebar;
    /**
     * tv_msg_num is the badge: it shows either the count field of the friend-list reply or the
     * entry count of the new-friend request.
     */
    private TextView tv_dialog,tv_msg_num;
    private SortContactsAdapter adapter;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * The full unfiltered list. It is replaced on each successful fetch, and filterData always
     * starts from it.
     */
    private List<SortContactsBean> sourceList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    /**
     * ll_all wraps the content and stays hidden until the first reply is handled.
     */
    private LinearLayout ll_all,ll_add_friend, ll_icon_search;
    private FrameLayout fl_layout;
    private EditText et_search_content;
    private RelativeLayout rl_delete_phone, rl_add;

    /**
     * Holds the most recently parsed friend-list reply.
     */
    private ContactsBookBean contactsBookBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_contacts_book, null);

        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        fl_layout = (FrameLayout) view.findViewById(R.id.fl_layout);
        rl_add = (RelativeLayout) view.findViewById(R.id.rl_add);
        ll_add_friend = (LinearLayout) view.findViewById(R.id.ll_add_friend);
        ll_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TianJiaHaoYouActivity.class));
            }
        });
        // It becomes visible only at the end of onSuccess, so a failed first request leaves it
        // hidden.
        ll_all.setVisibility(View.GONE);

        rl_delete_phone = (RelativeLayout) view.findViewById(R.id.rl_delete_phone);
        // setText("") also fires onTextChanged below, which already hides this button and filters
        // with an empty string; the explicit calls repeat that work.
        rl_delete_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *
                 * 点击清除
                 */

                et_search_content.setText("");
                rl_delete_phone.setVisibility(View.GONE);
                filterData("");
            }
        });

        // The clear listener above refers to this field, but it runs only on a click, by which
        // time the field is set.
        et_search_content = (EditText) view.findViewById(R.id.et_search_content);
        ll_icon_search = (LinearLayout) view.findViewById(R.id.ll_icon_search);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search icon and the clear button swap visibility: an empty box shows the
                // icon, and any text shows the clear button.
                if (s.length() > 0) {
                    ll_icon_search.setVisibility(View.GONE);
                    rl_delete_phone.setVisibility(View.VISIBLE);
                } else {
                    ll_icon_search.setVisibility(View.VISIBLE);
                    rl_delete_phone.setVisibility(View.GONE);
                }
                // Input is trimmed before filtering, so "  li " filters by "li".
                filterData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //新的朋友
        view.findViewById(R.id.ll_new_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NewFriendsActivity.class);
            }
        });

        listView = (ListView) view.findViewById(R.id.listView);
        sidebar = (SideBar) view.findViewById(R.id.sidebar);
        tv_dialog = (TextView) view.findViewById(R.id.tv_dialog);

        tv_msg_num = (TextView)view. findViewById(R.id.tv_msg_num);
        // The badge starts hidden until a reply shows a count.
        tv_msg_num.setVisibility(View.GONE);

        // initData uses listView, sidebar and tv_dialog, so it must run after they are found.
        initData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched again on each resume, so it reloads every time the fragment comes
        // back to the foreground.
        getDataForNet();
    }

    private void initData() {


        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();


        // Starts empty so filterData and the adapter have a list before any reply arrives.
        sourceList = new ArrayList<SortContactsBean>();

        adapter = new SortContactsAdapter(mContext, sourceList);
        listView.setAdapter(adapter);

        sidebar.setTextView(tv_dialog);

        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A position of -1 means no row for that letter, and the list stays where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mContext, RecommendFriendDataActivity.class);
                intent.putExtra("haoYouBiaoZhi", "1");
                // The row is taken from the adapter rather than from sourceList, which matters
                // when a search has narrowed the list.
                SortContactsBean bean = (SortContactsBean) adapter.getItem(position);
                intent.putExtra("qiTaYongHuMing",bean.getYongHuMing());
                startActivity(intent);
            }
        });
    }

    private void getDataForNet() {


        RequestParams params = new RequestParams();
        // The friend list is requested by application.parentInfo.ruankoUserName, with
        // xiTongLaiYuan fixed at "1".
        params.addBodyParameter("yongHuMing", application.parentInfo.ruankoUserName);
        params.addBodyParameter("xiTongLaiYuan", "1");

        LogUtils.i(">>>URL_HUOQUHAOYOULIEBIAO_CENTER  " + CommLinUtils.URL_HUOQUHAOYOULIEBIAO_CENTER + "?" + params.toString());

        application.doPost(CommLinUtils.URL_HUOQUHAOYOULIEBIAO_CENTER, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                contactsBookBean = GsonUtils.json2Bean(responseInfo.result, ContactsBookBean.class);
                // This endpoint treats code 0 as success; any other code hides the side bar and
                // leaves the list unchanged.
                if (contactsBookBean.getCode() == 0) {
                    sidebar.setVisibility(View.VISIBLE);

                    if (contactsBookBean.getData().getHaoYouLieBiao() != null && contactsBookBean.getData().getHaoYouLieBiao().size() > 0) {

                        if (!TextUtils.isEmpty(contactsBookBean.getData().getXinPengYouShu())) {
                            // A count of "3" shows the badge with 3; "0" or an empty value hides
                            // it.
                            if (Integer.parseInt(contactsBookBean.getData().getXinPengYouShu()) > 0) {

                                tv_msg_num.setVisibility(View.VISIBLE);
                                tv_msg_num.setText(contactsBookBean.getData().getXinPengYouShu());
                            } else {
                                tv_msg_num.setVisibility(View.GONE);
                            }

                        } else {
                            tv_msg_num.setVisibility(View.GONE);
                        }
                        fl_layout.setVisibility(View.VISIBLE);
                        rl_add.setVisibility(View.GONE);
                        int size = contactsBookBean.getData().getHaoYouLieBiao().size();
                        // A fresh list is built here, so the adapter from initData still holds the
                        // old one until it is replaced below.
                        sourceList = new ArrayList<SortContactsBean>();
                        for (int i = 0; i < size; i++) {
                            ContactsBookBean.DataBean.HaoYouLieBiaoBean haoYouBean = contactsBookBean.getData().getHaoYouLieBiao().get(i);
                            // Entries missing a display name or a phone number are dropped; e.g.
                            // five entries with one empty phone give four rows.
                            if (!TextUtils.isEmpty(haoYouBean.getXianShiMing()) && !TextUtils.isEmpty(haoYouBean.getShouJiHaoMa())) {
                                SortContactsBean bean = new SortContactsBean("", haoYouBean.getYongHuMing(), haoYouBean.getTouXiangUrl(), haoYouBean.getXianShiMing(), haoYouBean.getShouJiHaoMa());
                                sourceList.add(bean);
                            }
                        }

                        //显示数据
                        sourceList = filledData(sourceList);
                        // After the adapter is swapped, filterData runs with the box's current
                        // text so a search typed before the refresh stays applied.
                        adapter = new SortContactsAdapter(mContext, sourceList);
                        listView.setAdapter(adapter);
                        filterData(et_search_content.getText().toString().trim());
                    } else {
                        // With no friends, the list frame gives way to rl_add, and the badge count
                        // comes from the separate new-friend request.
                        fl_layout.setVisibility(View.GONE);
                        rl_add.setVisibility(View.VISIBLE);

                        getNewFriendsCount();
                    }
                } else {
                    sidebar.setVisibility(View.GONE);
                }
                // Runs for any code, so the content appears once any reply is parsed.
                ll_all.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /**
     * 为数据填充首字母并排序
     */
    private List<SortContactsBean> filledData(List<SortContactsBean> mList) {
        // Sets the sort letter on each passed bean in place and returns a new list holding the
        // same beans, sorted.
        List<SortContactsBean> mSortList = new ArrayList<SortContactsBean>();

        for (int i = 0; i < mList.size(); i++) {
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(mList.get(i).getXianShiMing());
            // The first pinyin character is uppercased; e.g. "zhang" gives "Z", while a digit or
            // symbol gives "#" below.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mList.get(i).setSortLetters(sortString);
            } else {
                mList.get(i).setSortLetters("#");
            }

            mSortList.add(mList.get(i));
        }
        // 根据a-z进行排序
        Collections.sort(mSortList, pinyinComparator);
        return mSortList;

    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Matches when the name contains the text, its pinyin starts with or contains it, or the
        // phone number contains it. All tests are case-sensitive, e.g. "138" keeps every number
        // containing 138.
        List<SortContactsBean> filterDateList = new ArrayList<SortContactsBean>();

        if (TextUtils.isEmpty(filterStr)) {
            // The list is aliased, not copied, so an empty filter sorts sourceList itself in
            // place.
            filterDateList = sourceList;
        } else {
            filterDateList.clear();
            for (SortContactsBean sortContactsBean : sourceList) {
                String name = sortContactsBean.getXianShiMing();
                String number = sortContactsBean.getShouJiHaoMa();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()) || characterParser.getSelling(name).indexOf(filterStr.toString()) != -1 || number.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(sortContactsBean);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }


    /**
     * Asks for page 1 with up to 200 entries and shows the number returned, so the badge reads at
     * most 200.
     */
    public void getNewFriendsCount() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("dangQianYeMa", 1 + "");
        params.addBodyParameter("meiYeShuLiang", 200 + "");


        LogUtil.i("URL_XINDEPENGYOULIEBIAO>>>>>   " + CommLinUtils.URL_XINDEPENGYOULIEBIAO + "?yongHuId=" + application.landUser.yongHuId + "&dangQianYeMa=" + 1 + "&meiYeShuLiang=" + 200);
        application.doPost(CommLinUtils.URL_XINDEPENGYOULIEBIAO, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                NewFriendsBean mNewFriendsBean = GsonUtils.json2Bean(responseInfo.result, NewFriendsBean.class);
                // Unlike the friend-list endpoint, this one signals success with the string "1",
                // and any other code leaves the badge unchanged.
                if (mNewFriendsBean.code.equals("1")) {
                    if (mNewFriendsBean.list != null && mNewFriendsBean.list.size() > 0) {

                        tv_msg_num.setVisibility(View.VISIBLE);
                        tv_msg_num.setText(mNewFriendsBean.list.size() + "");
                    } else {
                        tv_msg_num.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissProgressDialog();
            }
        });
    }
}
