/*
 * Shows one course and a list of organizations for it, with a popup filter on the left and a popup
 * sort choice on the right. onCreate reads the course id, price and company name from the intent
 * and builds the sort popup. It starts an area request only when a city id is known, and then
 * requests the course data. Three fields, mSort, mScope and mJuli, hold the current query. Each
 * popup click changes one of them and calls initFromNet again, which rebuilds the list adapter
 * from the new response. The filter popup exists only after the area response has filled the
 * parallel lists mMListGaoji and mAreaList. Until then, taps on the left header do nothing.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.JingXuanPopLeiXingAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuLeftAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuRightAdapter;
import com.talretix.onehourparents.adapter.YingkeBaomAdapter;
import com.talretix.onehourparents.bean.AreaBean;
import com.talretix.onehourparents.bean.JingXuanPaiXuBean;
import com.talretix.onehourparents.bean.KeTangDiQuTongJiBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuchildBean;
import com.talretix.onehourparents.bean.ShouYeJingXuanListBean;
import com.talretix.onehourparents.bean.YingKeBaoMingBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.PopupWindowUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YingKeBaoMingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "YingKeBaoMingActivity";
    @BindView(R.id.ll_detail_item)
    LinearLayout mLlDetailItem;
    @BindView(R.id.jx_mid_left_text)
    TextView jxMidLeftText;
    @BindView(R.id.jx_mid_left_arrow)
    ImageView jxMidLeftArrow;
    @BindView(R.id.jx_mid_left_bottom_img)
    ImageView jxMidLeftBottomImg;
    @BindView(R.id.jx_mid_left_layout)
    LinearLayout jxMidLeftLayout;
    @BindView(R.id.jx_mid_right_text)
    TextView jxMidRightText;
    @BindView(R.id.jx_mid_right_arrow)
    ImageView jxMidRightArrow;
    @BindView(R.id.jx_mid_right_bottom_img)
    ImageView jxMidRightBottomImg;
    @BindView(R.id.jx_mid_right_layout)
    LinearLayout jxMidRightLayout;
    @BindView(R.id.jx_mid_layout)
    LinearLayout jxMidLayout;
    @BindView(R.id.yk_bm_lv)
    ListView mXListView;
    @BindView(R.id.iv_jiesao)
    ImageView mIvJiesao;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_sectionStr)
    TextView mTvSectionStr;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_keci)
    TextView mTvKeci;
    @BindView(R.id.iv_yk_video)
    ImageView mIvYkVideo;


    /**
     * Stays null unless the area request returns data, so onClick must null-check it before
     * showing.
     */
    PopupWindow leftPop;
    private PopupWindow rightPop;
    KeTangDiQuTongJiBean mKeTangDiQuTongJiBean;
    /**
     * Left-hand groups of the filter popup. Index 0 is always the distance group; index 1, when
     * present, is the area group.
     */
    List<PopJxPopQuYuBean> quYuList;
    List<PopJxPopQuYuchildBean> mQuYuChildList;
    JingXuanQuYuLeftAdapter leftAdapter;
    JingXuanQuYuRightAdapter rightAdapter;
    LinearLayoutManager layoutManager;
    private List<JingXuanPaiXuBean> leiXingList;
    private JingXuanQuYuLeftAdapter mMidLeftAdapter;
    private JingXuanQuYuRightAdapter mMidRightAdapter;
    private List<PopJxPopQuYuchildBean> mMListGaoji;
    int selectedLeft = 0;
    int selectedRight = 0;
    private List<AreaBean.DataBean> mData;
    private YingkeBaomAdapter mBmAdapter;
    private List<ShouYeJingXuanListBean.ListBean> shouYeJingXuanList = new ArrayList<>();
    int paiXuType = 0;//排序的类型
    int juLi = -1;//距离的筛选
    int meiYeShuLiang = 10;
    int lastLeftIndex = 0;//前一次左侧的索引
    int lastRightIndex = 0;//上一次右侧的索引
    int areaId;
    /**
     * Null until the first successful course response. The detail-item click uses this to refuse
     * navigation early.
     */
    private YingKeBaoMingBean.DataBean mBmBean;
    /**
     * mSort, mScope and mJuli are sent as the sort, scope and juLi query parameters on every list
     * request. Popup clicks change them before refetching.
     */
    private int mSort;
    private String mScope;
    private String mClassID;
    /**
     * -1 means no distance limit; the distance options set it to metres, such as 5000 for the 5km
     * row.
     */
    private int mJuli = -1;
    private String mCompanyName;
    private int mPrice;
    private List<YingKeBaoMingBean.DataBean.OrgListBean> mYkList;
    /**
     * Area ids in the same order as the area rows in mMListGaoji, ending with "-1" for the all
     * row. A tapped row's index therefore selects its id directly.
     */
    private ArrayList<String> mAreaList;

    @Override
    protected void setStatusBar() {
        // Lets the title bar account for the system status bar area when the base class applies
        // its status bar styling.
        line_title.setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yk_baoming);
        ButterKnife.bind(this);
        text_title.setText("直播课堂及报名");
        /**
         * 1、距离最近排序(默认值)
         * 2、报名人数最多排序
         */
        mSort = 1;
        /**
         * -1全部
         */
        mScope = "-1";
        mClassID = getIntent().getStringExtra("classId");
        mPrice = getIntent().getIntExtra("price", 0);
        mCompanyName = getIntent().getStringExtra("companyName");
        Log.d(TAG, "onCreate: classid" + mClassID);

        mLlDetailItem.setOnClickListener(this);
        jxMidLeftLayout.setOnClickListener(this);
        jxMidRightLayout.setOnClickListener(this);

        // The dialog cannot be cancelled, so it stays up until the list request's onResponse or
        // onError dismisses it.
        showProgressDialogNoCancel();
        // Without a known city the area request is skipped. leftPop then stays null and the left
        // filter header is inert.
        if (!TextUtils.isEmpty(DemoApplication.lastCityId)) {
            initConditionsFromNet();
        }
        initPaiXu();

        //网络请求数据
        initFromNet();
    }


    /**
     * Requests the organization list for the current course using the current sort, scope and
     * distance. On success it replaces the adapter and fills the course header. On failure it only
     * hides the progress dialog and leaves the old list in place.
     */
    private void initFromNet() {
        LogUtils.d("影课报名： ++++ " + CommLinUtils.URL_YKJIGOULIEBIAO + "?classId="
                + mClassID + "&x=" + application.jingDuY + "&y="
                + application.weiDuX + "&sort=" + mSort + "&scope=" + mScope + "&juLi=" + mJuli);

        OkHttpUtils
                .get()
                .url(CommLinUtils.URL_YKJIGOULIEBIAO)
                .addParams("classId", mClassID)
                .addParams("x", application.jingDuY)
                .addParams("y", application.weiDuX)
                .addParams("sort", "" + mSort)
                .addParams("scope", "" + mScope)
                .addParams("juLi", "" + mJuli)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        YingKeBaoMingBean baoMingBean = GsonUtils.json2Bean(response, YingKeBaoMingBean.class);
                        // A response that fails to parse, or has no data, leaves mBmBean null and
                        // changes nothing on screen.
                        mBmBean = baoMingBean == null ? null : baoMingBean.data;
                        if (mBmBean != null) {
                            //初始化列表及适配器
                            initView();

                            //设置课程的基本信息
                            Picasso.with(mContext).load("http://images.example/"
                                    + mBmBean.picture).placeholder(R.drawable.icon_empty).
                                    error(R.drawable.icon_demo3).into(mIvJiesao);
                            Log.d(TAG, "onResponse: mBmBean.picture  " + mBmBean.toString());
                            mTvCourseName.setText(mBmBean.courseName);
                            mTvSectionStr.setText("适合年级：" + mBmBean.sectionStr);
                            mTvSubject.setText("相关科目：" + mBmBean.subjectStr);
                            mTvKeci.setText("总课次：" + mBmBean.keCi + "课次");
                            mYkList = mBmBean.orgList;


                            // The video icon is hidden when the response has no video URL,
                            // counting an empty string as none. Nothing in this class makes it
                            // visible again.
                            if (mBmBean.videoUrl == null || "".equals(mBmBean.videoUrl)) {
                                mIvYkVideo.setVisibility(View.GONE);
                            }
                            mBmAdapter.setList(mYkList);
                        }

                    }
                });


    }

    //初始化列表及适配器
    private void initView() {
        // Starts empty so the list view has a valid adapter before the response's organization
        // list is assigned.
        mYkList = new ArrayList<>();
        mXListView.setFooterDividersEnabled(false);
        mBmAdapter = new YingkeBaomAdapter(this, mXListView, mBmBean
                .classId, mPrice);
        mBmAdapter.setList(mYkList);
        mXListView.setAdapter(mBmAdapter);
    }

    /**
     * Builds the left filter popup from two lists: groups on the left and the selected group's
     * options on the right. It runs only from the area response, after mMListGaoji and mAreaList
     * have been filled. The distance group is built here with 3km, 5km and 10km options plus an
     * all option, which starts checked.
     */
    private void initMidPop() {
        jxMidLeftText.setText("全部");
        leftPop = PopupWindowUtils.setTopPopStyle(this, R.layout.jingxuan_pop_left, R.id.jx_pop_quyu_left_layout);
        ListView stageLv = (ListView) leftPop.getContentView().findViewById(R.id.jx_pop_quyu_left_listview);
        ListView gradeLv = (ListView) leftPop.getContentView().findViewById(R.id.jx_pop_quyu_right_listview);
        mMidLeftAdapter = new JingXuanQuYuLeftAdapter(mContext);
        stageLv.setAdapter(mMidLeftAdapter);

        mMidRightAdapter = new JingXuanQuYuRightAdapter(mContext);
        gradeLv.setAdapter(mMidRightAdapter);

        List<PopJxPopQuYuchildBean> mChildList = new ArrayList<>();
        mChildList.add(new PopJxPopQuYuchildBean("3km", 3000, false));
        mChildList.add(new PopJxPopQuYuchildBean("5km", 5000, false));
        mChildList.add(new PopJxPopQuYuchildBean("10km", 10000, false));
        mChildList.add(new PopJxPopQuYuchildBean("全部", -1, true));

        PopJxPopQuYuBean beanFujin = new PopJxPopQuYuBean("附近", true, mChildList);

        quYuList = new ArrayList<>();
        mQuYuChildList = new ArrayList<>();
        quYuList.add(beanFujin);
        // The area group is added only when area rows exist. The area response always appends an
        // all row, so the check passes on that path.
        if (mMListGaoji != null && mMListGaoji.size() > 0) {
            PopJxPopQuYuBean beanDiQu = new PopJxPopQuYuBean("地区", false, mMListGaoji);
            quYuList.add(beanDiQu);
        }

        mMidLeftAdapter.setList(quYuList);
        // The right side first shows the distance options, matching the distance group being
        // checked by default.
        mQuYuChildList = quYuList.get(0).getPopJxPopQuYuchildBeanList();

        mMidRightAdapter.setList(mQuYuChildList);
        /*
         * listview的点击监听
         */
        stageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already-active group does nothing. Otherwise the old group is
                // unchecked and the new one checked. For example, tapping position 1 shows the
                // area rows on the right. lastLeftIndex moves only if the new group has a child
                // list.
                if (lastLeftIndex != position) {
                    lastRightIndex = 0;
                    quYuList.get(lastLeftIndex).isChecked = false;
                    PopJxPopQuYuBean bean = quYuList.get(position);
                    bean.isChecked = true;
                    if (bean.getPopJxPopQuYuchildBeanList() != null) {
                        mMidRightAdapter.setList(bean.getPopJxPopQuYuchildBeanList());
                        lastLeftIndex = position;
                    }
                    mMidLeftAdapter.notifyDataSetChanged();
                }

            }
        });

        /*
         * listview的点击监听
         */
        gradeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the already-checked option are ignored. Otherwise the option becomes the
                // only checked row, the popup closes, and the left header shows the group's name
                // rather than the option's.
                if (!((PopJxPopQuYuchildBean) mMidRightAdapter.getList().get(position)).isChecked) {

                    for (int i = 0; i < mMidRightAdapter.getList().size(); i++) {
                        ((PopJxPopQuYuchildBean) mMidRightAdapter.getList().get(i)).isChecked = false;
                    }
                    ((PopJxPopQuYuchildBean) mMidRightAdapter.getList().get(position)).isChecked = true;

                    lastRightIndex = position;
                    leftPop.dismiss();
                    mMidRightAdapter.notifyDataSetChanged();
                    jxMidLeftText.setText(quYuList.get(lastLeftIndex).getName());

                    // With the distance group active, the tapped row's metres go into mJuli;
                    // tapping 10km gives 10000. In the area group, the row index picks the id at
                    // the same index in mAreaList. The other filter keeps its previous value, so
                    // both are sent together.
                    if (lastLeftIndex == 0) {
                        mJuli = ((PopJxPopQuYuchildBean) quYuList.get(0).getPopJxPopQuYuchildBeanList().get(lastRightIndex)).getJuLi();
                    } else {
                        mScope = mAreaList.get(lastRightIndex);
                    }
                    if (mYkList != null) {
                        mYkList.clear();
                    }
                    initFromNet();
                }
            }
        });


        // Closing the popup by any route resets both headers to the unselected look.
        leftPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeLayoutColor(false, false);
            }
        });
    }

    /**
     * 根据城市获取地区信息
     */
    private void initConditionsFromNet() {
        // Both lists are recreated before the request, so they are empty, not null, if the request
        // fails. In that case initMidPop never runs.
        mAreaList = new ArrayList<>();
        mMListGaoji = new ArrayList<>();
        OkHttpUtils.get().url(CommLinUtils.URL_FUJINAREA).
                addParams("provinceName", DemoApplication.lastProvince).
                addParams("cityName", DemoApplication.lastCity).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                AreaBean areaBean = GsonUtils.json2Bean(response, AreaBean.class);
                // A missing body or missing data hides the whole filter and sort bar instead of
                // showing an empty popup.
                if (areaBean != null) {
                    mData = areaBean.data;
                    if (mData == null) {
                        jxMidLayout.setVisibility(View.GONE);
                    } else {
                        mMListGaoji.clear();
                        // Area ids and rows are appended in step, so index i of mAreaList and
                        // mMListGaoji refers to the same area. The trailing "-1" and all row keep
                        // that pairing.
                        for (int i = 0; i < mData.size(); i++) {
                            mAreaList.add(mData.get(i).id);
                            mMListGaoji.add(new PopJxPopQuYuchildBean(mData.get(i).name, false, 0));
                        }
                        mAreaList.add("-1");
                        mMListGaoji.add(new PopJxPopQuYuchildBean("全部", true, -1));
                        initMidPop();
                    }
                } else {
                    jxMidLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the sort popup with two options whose types, 1 and 2, match the mSort codes described
     * in onCreate. The first option starts checked and its name fills the right header.
     */
    private void initPaiXu() {
        rightPop = PopupWindowUtils.setTopPopStyle(this, R.layout.jingxuan_pop_right,
                R.id.jx_pop_leixing_listview);
        ListView jx_pop_leixing_listview = (ListView) rightPop.getContentView().findViewById(R.id.jx_pop_leixing_listview);
        rightPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeLayoutColor(false, false);
            }
        });
        JingXuanPopLeiXingAdapter adapter = new JingXuanPopLeiXingAdapter(mContext);
        jx_pop_leixing_listview.setAdapter(adapter);
        leiXingList = new ArrayList<>();
        leiXingList.add(new JingXuanPaiXuBean("距离最近", 1, true));
        leiXingList.add(new JingXuanPaiXuBean("报名最多", 2, false));
        paiXuType = leiXingList.get(0).getType();
        jxMidRightText.setText(leiXingList.get(0).getName());
        adapter.setList(leiXingList);
        jx_pop_leixing_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the tapped option the only checked one so the adapter draws a single
                // selection.
                for (int i = 0; i < leiXingList.size(); i++) {
                    leiXingList.get(i).isChecked = false;
                }
                leiXingList.get(position).isChecked = true;
                ((JingXuanPopLeiXingAdapter) parent.getAdapter()).notifyDataSetChanged();

                jxMidRightText.setText(leiXingList.get(position).getName());
                paiXuType = leiXingList.get(position).getType();
                // Only mSort reaches the request; paiXuType just mirrors the chosen type. The
                // refetch shows no progress dialog because only onCreate shows one.
                mSort = paiXuType;
                initFromNet();

                rightPop.dismiss();//排序

            }
        });
    }

    /**
     * 更改展示部分的颜色
     *
     * @param selectLeft  左侧是否选择了筛选条件，如果是深色，否则浅色
     * @param selectRight 右侧是否选择了排序方式,如果是深色，否则浅色
     */
    void changeLayoutColor(boolean selectLeft, boolean selectRight) {
        // The selected state set here is what switches the text and arrow appearance, dark when
        // chosen and light otherwise, per the doc above.
        jxMidLeftText.setSelected(selectLeft);
        jxMidLeftArrow.setSelected(selectLeft);
        jxMidRightText.setSelected(selectRight);
        jxMidRightArrow.setSelected(selectRight);
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_detail_item:
                // 课程信息尚未加载完成时不跳转
                if (mBmBean == null) {
                    break;
                }
                // Passes the course id and picture from the loaded response, and the company name
                // from this activity's own intent, to the detail screen.
                intent = new Intent(mContext, YingKeDetailActivity.class);
                intent.putExtra("classId", mBmBean.classId);
                intent.putExtra("courseImg", mBmBean.picture);
                intent.putExtra("companyName", mCompanyName);
                startActivity(intent);
                break;
            case R.id.jx_mid_left_layout:
                // The filter popup is built only after area data arrives, so taps before that, or
                // without a city, are ignored.
                if (leftPop != null) {
                    leftPop.showAsDropDown(jxMidLeftLayout);
                    changeLayoutColor(true, false);
                }
                break;
            case R.id.jx_mid_right_layout:
                if (rightPop != null) {
                    rightPop.showAsDropDown(jxMidRightLayout);
                    // Only the sort header is highlighted while its popup is open. Its dismiss
                    // listener clears the highlight again.
                    changeLayoutColor(false, true);
                }


                break;
        }
    }

}
