/*
 * Runs the first-launch guide: four drawable images in a ViewPager, with a row of dots and a
 * separate indicator view that slides along the row as the user swipes. The welcome button appears
 * only on the last page. Tapping it leads to LoginOneActivity or MainUI, depending on the stored
 * "is_zidonglogin" flag. onCreate also writes a share image to Constant.IMGURL when that file is
 * missing. In the same step it posts to CommLinUtils.URL_XUEDUANNIANJIXUEKE and keeps the result
 * in DemoApplication.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.easemob.chatuidemo.Constant;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.utils.UIUtils;
import com.talretix.onehourparents.view.SmartImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Holds one view per guide page. The adapter reads it for its count and pages, and
     * onPageSelected uses its size to find the last page.
     */
    private List<SmartImageView> imageViewList;
    private LinearLayout llPointGroup;
    private Button btn_welcome;
    /**
     * Pixel distance between the left edges of the first two dots, measured after layout. It stays
     * 0 until then, so the indicator sits at the first dot before measurement.
     */
    private int basicWidth;        //两点之间的距离
    /**
     * The moving highlight dot. It must have RelativeLayout parameters, because onPageScrolled
     * casts to that type.
     */
    private View mSelectPointView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去标题栏
        setContentView(R.layout.activity_welcome);
        StatusBarUtils.setStatusBarTransparent(this);
        writeToLocal();
        btn_welcome = (Button) findViewById(R.id.btn_welcome);
        // Starts hidden so the user cannot leave before reaching the last page, where
        // onPageSelected shows it.
        btn_welcome.setVisibility(View.INVISIBLE);
        llPointGroup = (LinearLayout) findViewById(R.id.ll_guide_point_group);
        mSelectPointView = findViewById(R.id.select_point);
        btn_welcome.setOnClickListener(this);
        init();
        // The request runs alongside the guide and does not gate the button.
        huoquNianJiXueKe();
    }


    private void huoquNianJiXueKe() {
        RequestParams params = new RequestParams();
        LogUtils.i("获取年级学科  " + CommLinUtils.URL_XUEDUANNIANJIXUEKE);
        NetUtils.doPost(WelcomeActivity.this, CommLinUtils.URL_XUEDUANNIANJIXUEKE, params, new HttpCallBack() {

            @Override
            public void onOk(String json) {
                XueDuanNianJiXueKeListBean xueDuanNianJiXueKeBean = GsonUtils.json2Bean(json, XueDuanNianJiXueKeListBean.class);
                // Only a response with code "1" is stored, as both the parsed bean and the raw
                // JSON. Failures are ignored, leaving whatever DemoApplication already held.
                if (xueDuanNianJiXueKeBean.getCode().equals("1")) {
                    DemoApplication.getInstance().setXueDuanNianJiXueKeListBean(xueDuanNianJiXueKeBean);
                    DemoApplication.getInstance().setXueDuanNianJiXueKeJson(json);
                }
            }

            @Override
            public void onFail(String json, Throwable error) {

            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    private void writeToLocal() {
        File file = new File(Constant.IMGURL);
        // The image is created only once; later launches find the file and skip this.
        if (!file.exists()) {
            ImageTools.createShareImage(WelcomeActivity.this, Constant.IMGURL);
        }
    }

    private void init() {
        initGuideViews();
        ViewPager welcome_viewpager = (ViewPager) findViewById(R.id.welcome_viewpager);
        GuideAdapter mAdapter = new GuideAdapter();
        welcome_viewpager.setAdapter(mAdapter);
        // This activity receives the page callbacks that move the indicator and toggle the button.
        welcome_viewpager.setOnPageChangeListener(this);

    }

    private void initGuideViews() {
        //初始化数据
        int[] imageResIDs = new int[]{R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4};

        imageViewList = new ArrayList<SmartImageView>();
        SmartImageView imageView;
        // Each image gets a matching dot. Dots are 10dp squares, and every dot after the first has
        // a 10dp left margin, so left edges sit 20dp apart.
        for (int i = 0; i < imageResIDs.length; i++) {
            imageView = new SmartImageView(WelcomeActivity.this);
            imageView.setBackgroundResource(imageResIDs[i]);
            imageViewList.add(imageView);

            //设置导航圆点
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_normal);
            int px = UIUtils.dip2px(this, 10);  //指定圆点大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
            if (i != 0) {
                params.leftMargin = px;
            }
            view.setLayoutParams(params);
            llPointGroup.addView(view);
        }

        // 获取视图树, 对layout结束事件进行监听
        mSelectPointView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // 当layout执行结束后回调此方法
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the measurement runs only on the first
                // layout pass.
                mSelectPointView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // For example, at a density of 3, each dot is 30px and the margin is 30px, so
                // basicWidth = 60 - 0 = 60px.
                basicWidth = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
            }
        });

    }

    class GuideAdapter extends PagerAdapter {


        // 已知position判断当前item的view
        // view: 当前item的view
        // object:已经存入缓存中的view

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return imageViewList.size();
        }

        /**
         * 初始化某个view
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //container, viewPager对象本身
            //position, 即将要显示的view的索引
            ImageView imageView = imageViewList.get(position);
            // The same view objects from imageViewList are reused. destroyItem removes a view from
            // the pager before it can be added again.
            container.addView(imageView); //将imageView添加到viewPager对象中

            return imageView;
        }

        /**
         * 销毁position位置的view
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //当页面滚动时，回调此方法
        //position滚动过程中的当前位置索引, positionOffset:当前页面被选中的百分比, positionOffsetPixels:百分比对应的像素值
        //手指落定时的距离(0) + 移动距离的百分比
        int leftMargin = (int) (basicWidth * (position + positionOffset));
        //动态修改mSelectPointView的左边距

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSelectPointView.getLayoutParams();
        params.leftMargin = leftMargin;
        mSelectPointView.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        //当某个页面被选中的时候回调此方法
        if (position == imageViewList.size() - 1) {
            btn_welcome.setVisibility(View.VISIBLE);
        } else {
            btn_welcome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //当viewPager的滚动状态发生变化时，回调此方法

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_welcome) {
            //进入首页界面
            SharedPreferencesUtils.putBoolean(WelcomeActivity.this, "is_youke", true);//是否游客.
            Intent intent;
            // When "is_zidonglogin" is absent it defaults to false, which leads to MainUI.
            boolean zidongDenglu = SharedPreferencesUtils.getBoolean(
                    WelcomeActivity.this, "is_zidonglogin", false);
            if(zidongDenglu){
                intent = new Intent(WelcomeActivity.this, LoginOneActivity.class);//跳转到自动登陆.
            }else{
                intent = new Intent(WelcomeActivity.this, MainUI.class);//跳转到主界面.
            }
            startActivity(intent);
            // Finishing removes the guide from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    }


}
