/*
 * Shows an orders screen whose four tabs switch fragments in a ViewPager, with a highlight bar
 * that slides under the tabs and count badges on the tabs. onCreate reads the starting tab from
 * the intent extra "orderIndex", then init builds the fragments, binds the tab views, sizes the
 * bar and wires the pager. The static index is shared by startup, tab clicks and page changes.
 * Every resume, and every EventBus event with code 6 and message "order_refresh", calls
 * getOrderCount, which posts to the server and refreshes the badges on the first three tabs.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.MyFmPagerAdapter;
import com.talretix.onehourparents.bean.OrderCountBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.fragment.BaseFragment;
import com.talretix.onehourparents.fragment.DaiShouKeFragment;
import com.talretix.onehourparents.fragment.DaiZhiFuFragment;
import com.talretix.onehourparents.fragment.QuanBuFragment;
import com.talretix.onehourparents.fragment.YiJieShuFragment;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = OrderActivity.class.getSimpleName();
    //默认item
    private static int index = 0;
    //ViewPager，切换Fragment
    private ViewPager viewpager;
    //start初始化TextView(有几个就几个)
    private TextView tv_tab_1, tv_tab_2, tv_tab_3, tv_tab_4;
    /**
     * Badge views for each tab; getOrderCount sets only the first three, and
     * tab4_unread_msg_number is never changed after lookup here.
     */
    private TextView tab1_unread_msg_number, tab2_unread_msg_number, tab3_unread_msg_number, tab4_unread_msg_number;

    //viewpager的数量，根据自身需求
    private static final int VIEWPAGER_SUM = 4;
    /**
     * Its width is set to a quarter of the screen in initImageView, and its left margin follows
     * the pager scroll.
     */
    private RelativeLayout cursor;//动态游标控件
    private int screesW, selectColor, unSelectColor;
    /**
     * Shared scratch field: both initImageView and onPageScrolled read the cursor's params into
     * it, change them and write them back.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * List order must match the tab order, because tab i and page i both use the same index.
     */
    private List<BaseFragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_fragment);
        showView("订单", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        // A value outside 0..3 matches no case in changeTextViewColor, so no tab would be
        // highlighted.
        index = getIntent().getIntExtra("orderIndex", 0);
        init();
    }

    @Override
    protected void setStatusBar() {
        // Lets the title bar inherited from BaseActivity take padding for the system bars.
        line_title.setFitsSystemWindows(true);
    }

    private void init() {
        // Colors must be read before initTextView, which applies unSelectColor to every tab.
        selectColor = mContext.getResources().getColor(R.color.bg_btn);
        unSelectColor = mContext.getResources().getColor(R.color.title_unselectd);
        fragmentList = new ArrayList<>();
        //加入ViewPager的数据源
        fragmentList.add(new QuanBuFragment());
        fragmentList.add(new DaiZhiFuFragment());
        fragmentList.add(new DaiShouKeFragment());
        fragmentList.add(new YiJieShuFragment());
        //初始化控件
        initTextView();
        // Order matters: initImageView needs the cursor found in initTextView, and initViewPager
        // calls changeTextViewColor, which needs the tab views.
        initImageView();
        initViewPager();
    }

    //初始化viewPager，适配器，监听器
    private void initViewPager() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        MyFmPagerAdapter<BaseFragment> myadapter = new MyFmPagerAdapter<>(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myadapter);
        // A limit of 3 keeps all four fragments alive, so switching tabs never rebuilds them.
        viewpager.setOffscreenPageLimit(VIEWPAGER_SUM - 1);
        viewpager.setCurrentItem(index);
        // The listener is attached only after setCurrentItem, so onPageSelected does not fire for
        // the first page and the tab colors are set here directly.
        changeTextViewColor(index);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                layoutParams = (android.widget.LinearLayout.LayoutParams) cursor.getLayoutParams();
                // The margin is the cursor width times the fractional page, e.g. 270px wide,
                // halfway from page 1 to page 2 gives 270 * 1.5 = 405px.
                layoutParams.leftMargin = (int) (cursor.getWidth() * (position + positionOffset));
                cursor.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int pageIndex) {
                // Kept in the static field so that later clicks and the next onCreate default
                // start from the same tab.
                index = pageIndex;
                changeTextViewColor(pageIndex);
            }
        });
    }

    private void initTextView() {
        cursor = (RelativeLayout) findViewById(R.id.cursor);
        tv_tab_1 = (TextView) findViewById(R.id.tv_tab_1);
        tv_tab_2 = (TextView) findViewById(R.id.tv_tab_2);
        tv_tab_3 = (TextView) findViewById(R.id.tv_tab_3);
        tv_tab_4 = (TextView) findViewById(R.id.tv_tab_4);
        tab1_unread_msg_number = (TextView) findViewById(R.id.tab1_unread_msg_number);
        tab2_unread_msg_number = (TextView) findViewById(R.id.tab2_unread_msg_number);
        tab3_unread_msg_number = (TextView) findViewById(R.id.tab3_unread_msg_number);
        tab4_unread_msg_number = (TextView) findViewById(R.id.tab4_unread_msg_number);
        //设置未选择颜色
        tv_tab_1.setTextColor(unSelectColor);
        tv_tab_2.setTextColor(unSelectColor);
        tv_tab_3.setTextColor(unSelectColor);
        tv_tab_4.setTextColor(unSelectColor);
        //设置监听
        tv_tab_1.setOnClickListener(this);
        tv_tab_2.setOnClickListener(this);
        tv_tab_3.setOnClickListener(this);
        tv_tab_4.setOnClickListener(this);

    }

    /// 初始化游标，获取屏幕宽度，并且动态设置游标宽度（屏幕宽度/N(N:有多少个需要显示的ViewPager)）
    private void initImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Physical width in pixels of the default display.
        screesW = dm.widthPixels;// 获取分辨率宽度
        layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        // Integer division: 1080px gives 270px per tab, and 1081px also gives 270, dropping the
        // remainder.
        layoutParams.width = screesW / VIEWPAGER_SUM;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        cursor.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v) {
        // An id outside the four tabs leaves index as it was, so the pager stays on the current
        // page.
        switch (v.getId()) {
            case R.id.tv_tab_1:
                index = 0;
                break;
            case R.id.tv_tab_2:
                index = 1;
                break;
            case R.id.tv_tab_3:
                index = 2;
                break;
            case R.id.tv_tab_4:
                index = 3;
                break;
        }
        // Tab colors are not changed here; the pager's onPageSelected recolors them once the page
        // actually changes.
        viewpager.setCurrentItem(index);

    }

    /**
     * Highlights only tab c and greys the other three; any c outside 0..3 changes nothing.
     */
    private void changeTextViewColor(int c) {
        switch (c) {
            case 0:
                tv_tab_1.setTextColor(selectColor);
                tv_tab_2.setTextColor(unSelectColor);
                tv_tab_3.setTextColor(unSelectColor);
                tv_tab_4.setTextColor(unSelectColor);
                break;
            case 1:
                tv_tab_1.setTextColor(unSelectColor);
                tv_tab_2.setTextColor(selectColor);
                tv_tab_3.setTextColor(unSelectColor);
                tv_tab_4.setTextColor(unSelectColor);
                break;
            case 2:
                tv_tab_1.setTextColor(unSelectColor);
                tv_tab_2.setTextColor(unSelectColor);
                tv_tab_3.setTextColor(selectColor);
                tv_tab_4.setTextColor(unSelectColor);
                break;
            case 3:
                tv_tab_1.setTextColor(unSelectColor);
                tv_tab_2.setTextColor(unSelectColor);
                tv_tab_3.setTextColor(unSelectColor);
                tv_tab_4.setTextColor(selectColor);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badges on each return to this screen, e.g. after an order is paid
        // elsewhere.
        getOrderCount();
    }

    /**
     * Only events with code 6 and message "order_refresh" trigger a refresh; every other event is
     * ignored.
     */
    public void onEvent(EventBusBean busBean) {
        if (busBean.getCode() == 6 && busBean.getMessage().equals("order_refresh")) {
            getOrderCount();
        }

    }

    public void getOrderCount() {
        RequestParams params = new RequestParams();
        // The user id always comes from the logged-in user; jiGouId is added only when a non-empty
        // value is stored in preferences.
        params.put("yongHuId", application.landUser.getYongHuId());
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "jiGouId", ""))) {
            params.put("jiGouId", SharedPreferencesUtils.getString(mContext, "jiGouId", ""));
        }
        Log.d(TAG, "getOrderCount: "+CommLinUtils.GET_ORDER_COUNT+"?"+params.toString());
        NetUtils.doPost(this, CommLinUtils.GET_ORDER_COUNT, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                // If parsing yields null, the method returns and the badges keep whatever they
                // showed before.
                OrderCountBean orderCountBean = GsonUtils.json2Bean(json, OrderCountBean.class);
                if (orderCountBean == null) {
                    return;
                }
                // Only the string code "0" updates the badges; any other code leaves them as they
                // are.
                if (TextUtils.equals("0", orderCountBean.code)) {
                    List<OrderCountBean.ListBean> list = orderCountBean.list;
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Only the first list entry is read; further entries are ignored.
                    OrderCountBean.ListBean listBean = list.get(0);
                    //待支付个数+待上课个数
                    int orderCount0;
                    //待支付个数
                    int orderCount1;
                    //待上课个数
                    int orderCount2;
                    if (listBean == null) {
                        return;
                    }
                    orderCount1 = listBean.daiZhiFuDingDanShu;
                    orderCount2 = listBean.daiShouKeDingDanShu;
                    // The first tab shows the total of both counts, e.g. 3 unpaid plus 8 awaiting
                    // class gives 11, shown as "9+".
                    orderCount0 = orderCount1 + orderCount2;
                    // Counts above 9 show "9+", 1 to 9 show the number, and 0 or negative hides
                    // the badge with INVISIBLE, which keeps its layout space.
                    if (orderCount0 > 9) {
                        tab1_unread_msg_number.setText("9+");
                        tab1_unread_msg_number.setVisibility(View.VISIBLE);
                    } else if (orderCount0 > 0 && orderCount0 <= 9) {
                        tab1_unread_msg_number.setText(String.valueOf(orderCount0));
                        tab1_unread_msg_number.setVisibility(View.VISIBLE);
                    } else {
                        tab1_unread_msg_number.setVisibility(View.INVISIBLE);
                    }
                    // Same rule for the second tab, using the unpaid count alone.
                    if (orderCount1 > 9) {
                        tab2_unread_msg_number.setVisibility(View.VISIBLE);
                        tab2_unread_msg_number.setText("9+");
                    } else if (orderCount1 > 0 && orderCount1 <= 9) {
                        tab2_unread_msg_number.setText(String.valueOf(orderCount1));
                        tab2_unread_msg_number.setVisibility(View.VISIBLE);
                    } else {
                        tab2_unread_msg_number.setVisibility(View.INVISIBLE);
                    }
                    // Same rule for the third tab, using the awaiting-class count alone.
                    if (orderCount2 > 9) {
                        tab3_unread_msg_number.setText("9+");
                        tab3_unread_msg_number.setVisibility(View.VISIBLE);
                    } else if (orderCount2 > 0 && orderCount2 <= 9) {
                        tab3_unread_msg_number.setVisibility(View.VISIBLE);
                        tab3_unread_msg_number.setText(String.valueOf(orderCount2));
                    } else {
                        tab3_unread_msg_number.setVisibility(View.INVISIBLE);
                    }
                }


            }

            @Override
            public void onFail(String json, Throwable e) {

            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }
}
