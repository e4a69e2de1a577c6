/*
 * Shows pickup QR codes as swipeable pages, one for the logged-in parent followed by one per
 * child, and briefly shows a tip popup when an event with code 20 arrives. onCreate builds the
 * views, requests the parent's details and registers with EventBus. The adapter is attached to the
 * ViewPager only after the reply has filled the fragment list. Event 20 is forwarded through
 * mHandler to showTips, which shows the popup below the title bar and hides it two seconds later.
 * onDestroy clears pending handler work, dismisses the popup and unregisters from EventBus.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MeAndChildren;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.fragment.QRCodeFragment;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QRCodeShowActivity extends BaseActivity implements View.OnClickListener {
    private View title_bar;
    private LinearLayout ll_qrcode_show;
    private FrameLayout fl_vp_container;
    private ViewPager vp_qrcode;
    private List<QRCodeFragment> fragments;
    private FragmentPagerAdapter adapter;
    private PopupWindow pop;
    private Runnable run;
    /**
     * Initialised with the activity on the main thread, so showTips runs there even when onEvent
     * is called on another thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    showTips();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_show);
        line_title.setVisibility(View.GONE);
        initViews();
        initData();
        // 注册到事件中心
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        title_bar = findViewById(R.id.include1);
        ll_qrcode_show = (LinearLayout) findViewById(R.id.ll_qrcode_show);
        fl_vp_container = (FrameLayout) findViewById(R.id.fl_vp_container);
        vp_qrcode = (ViewPager) findViewById(R.id.vp_qrcode_show);
        // Touches anywhere in the surrounding container are forwarded to the pager, so a swipe
        // that starts outside the pager's own bounds still turns pages.
        fl_vp_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vp_qrcode.dispatchTouchEvent(event);
            }
        });
        // Keeps up to three pages on each side of the current page alive, and the margin spaces
        // neighbouring pages apart.
        vp_qrcode.setOffscreenPageLimit(3);
        vp_qrcode.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.qrcode_13_dip));
        vp_qrcode.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redrawing the container on every scroll step keeps what it draws in step with
                // the moving pages.
                if (fl_vp_container != null) {
                    // 滑动时刷新容器
                    fl_vp_container.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.ll_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_back_title)).setText("扫一扫");
        ((TextView) findViewById(R.id.tv_title)).setText("接送二维码");
    }

    private void initData() {
        fragments = new ArrayList<QRCodeFragment>();
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Returns zero until the reply arrives. The adapter is set on the pager only after
                // fragments has been filled.
                return fragments == null ? 0 : fragments.size();
            }
        };
        getDataForNet();


    }

    @Override
    public void onClick(View v) {
        // The back area is the only view registered with this listener, so any click closes the
        // screen.
        finish();
    }

    private void getDataForNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("jiaZhangId", application.landUser.getYongHuId());
        LogUtil.i("huoQuJiaZhangJiBenXinXi>>>>>>" + CommLinUtils.URL_HUOQUJIAZHANGJIBENXINXI + "?" +
                "jiaZhangId=" + application.landUser.getYongHuId());
        application.doPost(CommLinUtils.URL_HUOQUJIAZHANGJIBENXINXI, params, new DemoApplication.httpCallBack() {
            private MeAndChildren meAndChildren;

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.d("返回家长孩子信息——" + arg0.result);
                meAndChildren = GsonUtils.json2Bean(arg0.result, MeAndChildren.class);
                // Only the first entry of list is read. Its parent page is added first, so the
                // pager opens on the parent's code and the children's pages follow in reply order.
                if (meAndChildren.code.equals("1")) {
                    MeAndChildren.ZiLiaoBean ziLiaoBean = meAndChildren.list.get(0);
                    String parents_name = ziLiaoBean.xingMing;
                    String parents_phone = ziLiaoBean.shouJiHaoMa;
                    String parents_touXiangUrl = ziLiaoBean.touXiangUrl;
                    String parents_xingBie = ziLiaoBean.xingBie;
                    //先填添加个人的二维码fragment
                    fragments.add(QRCodeFragment.getInstance(0, null, parents_touXiangUrl, parents_name,
                            parents_phone, parents_xingBie));
                    if (ziLiaoBean.haiZiList != null && ziLiaoBean.haiZiList.size() != 0) {
                        List<MeAndChildren.haiziBean> haiZiList = ziLiaoBean.haiZiList;

                        for (MeAndChildren.haiziBean bean : haiZiList) {
                            String haiZiXingMing = bean.haiZiXingMing;
                            String xueDuan;
                            // Both an empty value and the literal text "null" fall back to 其他. The
                            // child's subtitle is stage plus grade; for example, an empty stage
                            // and grade 三年级 give 其他三年级.
                            if (TextUtils.isEmpty(bean.newXueDuan) || "null".equals(bean.newXueDuan)) {
                                xueDuan = "其他";
                            } else {
                                xueDuan = bean.newXueDuan;
                            }

                            String s;
                            if (TextUtils.isEmpty(bean.newNianJi) || "null".equals(bean.newNianJi)) {
                                s = "其他";
                            } else {
                                s = bean.newNianJi;
                            }
                            String touXiangUrl = bean.touXiangUrl;
                            String xingBie = bean.xingBie;
                            String haiZaiId = bean.haiZaiId;
                            // Child pages use type 1 and carry the child's id, whereas the parent
                            // page uses type 0 and a null id.
                            fragments.add(QRCodeFragment.getInstance(1, haiZaiId, touXiangUrl, haiZiXingMing,
                                    xueDuan + s, xingBie));
                        }
                    }
                    vp_qrcode.setAdapter(adapter);
                } else {
                    // On an error code no adapter is set, so the pager stays empty.
                    showToast(meAndChildren.message);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtil.i(arg1);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Do not match root layout here;
    }

    private void showTips() {
        // The runnable is created once and reused, so removeCallbacks can cancel the dismissal
        // that an earlier call scheduled.
        if (run == null) {
            run = new Runnable() {
                @Override
                public void run() {
                    if (pop != null) {
                        if (pop.isShowing()) {
                            pop.dismiss();
                        }
                    }
                }
            };
        }
        // Cancelling first means each new event restarts the two-second timer, so an older timer
        // cannot hide the new popup early.
        mHandler.removeCallbacks(run);
        // The popup is built once, full-screen with a transparent background, and then reused on
        // later calls.
        if (pop == null) {
            View content = View.inflate(this, R.layout.qrcode_success_tips, null);
            pop = new PopupWindow(content, WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                    .LayoutParams.MATCH_PARENT);
            pop.setContentView(content);
            pop.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            pop.setOutsideTouchable(false);
        }
        if (pop.isShowing()) {
            pop.dismiss();
        }
        pop.showAsDropDown(title_bar);
        // 延时两秒消失
        mHandler.postDelayed(run, 2 * 1000);

    }

    public void onEvent(EventBusBean busBean) {
        // Only code 20 has an effect. It is passed to mHandler rather than calling showTips
        // directly, so the popup work happens on the main thread.
        if (busBean.getCode() == 20) {
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = 20;
                mHandler.sendMessage(message);
            }
        } else if (busBean.getCode() == 21) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks also drops a pending dismissal, which is why the popup is
        // dismissed directly here. Unregistering stops further events from reaching this instance.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (pop != null && pop.isShowing())
            pop.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
