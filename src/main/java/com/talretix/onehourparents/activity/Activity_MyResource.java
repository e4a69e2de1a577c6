/*
 * Hosts the "my resources" screen: a ViewPager with one Fragment_WoHuoQuDe page and a title bar
 * that switches between a browse mode and a selection mode. forbitViewpager enters selection mode,
 * while cancel and operationSuccess leave it; select-all, cancel and search are forwarded to the
 * fragment when currentPage is 0. The activity registers with EventBus in initView and unregisters
 * in onDestroy, and it receives tag-refresh strings and EventBusBean codes. Every touch event also
 * goes to an optional registered listener before normal dispatch.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MyTagsInfo;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.fragment.Fragment_WoHuoQuDe;
import com.talretix.onehourparents.interfaces.ForbitViewpagerListener;
import com.talretix.onehourparents.interfaces.MyResourceTagCallBackListener;
import com.talretix.onehourparents.interfaces.OnTouchForListener;
import com.talretix.onehourparents.popup.ResourceMarketShaiXuanDialog;
import com.talretix.onehourparents.popup.TagPopup;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.utils.StudyUtils;
import com.talretix.onehourparents.view.ViewPagerWithoutScroll;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的资源
 *
 */
public class Activity_MyResource extends BaseActivity implements ForbitViewpagerListener,
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, MyResourceTagCallBackListener, View.OnClickListener {
    private ViewPagerWithoutScroll viewPager;
    /**
     * Index of the visible page, updated by onCheckedChanged and onPageSelected; only 0 has
     * actions wired to the fragment.
     */
    private int currentPage = 0;
    RelativeLayout  rl_back;
    ImageView  img_cancle;
    TextView tv_left_cancle, tv_right,btn_center,btn_right;
    private EditText et_search_content;
    private MyFragmentAdapter mAdapter;
    // 我获取的
    private Fragment_WoHuoQuDe fragmentWoHuoQuDe;

    /**
     * Set to true when an EventBusBean with code 101 arrives.
     */
    private boolean isCheckDegreeUpgrade = false;
    TagPopup tagPopup;
    private ResourceMarketShaiXuanDialog mShaiXuanDialog;
 View view_title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myresource_temp);

        line_title.setVisibility(View.GONE);
        initView();
        // Order matters: Control needs the views found in initView, and intitDate must create
        // fragmentWoHuoQuDe before the pager first asks MyFragmentAdapter for page 0.
        Control();
        intitDate();

    }

    public void initView() {
        rl_back= (RelativeLayout) findViewById(R.id.rl_back);
        tv_right=(TextView) findViewById(R.id.tv_right);
       btn_center=(TextView) findViewById(R.id.btn_center);
        img_cancle=(ImageView) findViewById(R.id.img_cancle);
        tv_left_cancle=(TextView) findViewById(R.id.tv_left_cancle);
        btn_right=(TextView)findViewById(R.id.btn_right);
        et_search_content = (EditText) findViewById(R.id.et_search_content);

        viewPager = (ViewPagerWithoutScroll) findViewById(R.id.view_pager);
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCanScroll(false);
        viewPager.setCurrentItem(0);
        // Pairs with the unregister in onDestroy; the onEvent methods can be called from this
        // point on.
        EventBus.getDefault().register(this);

    }

    public void Control() {
        viewPager.addOnPageChangeListener(this);
        img_cancle.setOnClickListener(this);
        tv_left_cancle.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_center.setOnClickListener(this);
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action with blank text returns false and runs no search; with text it
                // searches and consumes the action. Other editor actions are also consumed by
                // returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search_content.getText().toString().trim())) {
                        return false;
                    } else {
                        searcherALL();
                    }

                    return true;
                }
                return true;
            }
        });


    }
    private void intitDate() {

        btn_center.setText(getResources().getString(R.string.my_resource));
        // Built without arguments; MyFragmentAdapter.getItem returns this instance for page 0.
        fragmentWoHuoQuDe = Fragment_WoHuoQuDe.newInstance(null, null);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right://搜索
                // btn_right is both the icon and the text button. With no text it is the search
                // icon, and the first tap removes the background, labels it and swaps the title
                // for the search box. Once it has text, each tap runs the search.
                if (TextUtils.isEmpty(btn_right.getText().toString())) {
                    //当前是搜索图标
                    btn_right.setBackground(null);
                    btn_right.setText(getResources().getString(R.string.search));
                    btn_center.setVisibility(View.GONE);
                    et_search_content.setVisibility(View.VISIBLE);
                } else {
                    searcherALL();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right: //全选
                allSelectd(true);
                break;
            case R.id.img_cancle:
                // Close finishes the screen and also hides the soft keyboard, which may still be
                // open from the search box.
                finish();
                hideKeyboard();
                break;
            case R.id.tv_left_cancle:  // 取消
                canCel();
                break;
        }
    }

    private void searcherALL() {
        hideKeyboard();

        // Sends the box text as typed, without trimming.
        fragmentWoHuoQuDe.searchAllRes(et_search_content.getText().toString());
    }

    /**
     * Leaves selection mode: clears all selections, restores the browse title bar, then calls
     * exitTagDelSend on the fragment.
     */
    private void canCel() {
        allSelectd(false);
        setUiRest(false);
        exitBottonView();
    }

    private void exitBottonView() {
        // Only page 0 has a fragment to act on; the branch for page 1 does nothing.
        if (currentPage == 0) {
            if(fragmentWoHuoQuDe!=null){
                fragmentWoHuoQuDe.exitTagDelSend();
            }
        } else if (currentPage == 1) {
        }
    }

    private void allSelectd(boolean isAllSelect) {
        if (currentPage == 0) {
            if(fragmentWoHuoQuDe!=null){
                fragmentWoHuoQuDe.allSelect(isAllSelect);
            }
        } else if (currentPage == 1) {
        }
    }

    @Override
    public void forbitViewpager(int whicType) {
        // whicType is ignored; any call switches the title bar to selection mode.
        setUiRest(true);
    }

    /**
     * true shows select-all and cancel and hides search and close; false does the reverse, so only
     * one pair of the four views is visible at a time.
     */
    private void setUiRest(boolean view1) {
        if (view1) {

            tv_right.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.GONE);
            img_cancle.setVisibility(View.GONE);
            tv_left_cancle.setVisibility(View.VISIBLE);
        } else {

            tv_right.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            img_cancle.setVisibility(View.VISIBLE);
            tv_left_cancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void operationSuccess(int whicType) {
        // After an operation succeeds, the screen returns to browse mode, the same as tapping
        // cancel.
        canCel();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_wohuoqude:
                currentPage = 0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.radio_wochuajiande:
                currentPage = 1;
                viewPager.setCurrentItem(1);
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void selecTags(List<MyTagsInfo> tags) {

    }

    @Override
    public void compeleteMultFilter() {
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only position 0 yields a fragment, and getCount returns 1, so the pager asks for no
            // other position.
            if (position == 0) {
                return fragmentWoHuoQuDe;
            } else {
                return null;
            }

        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for
            // example after the activity is recreated, instead of calling getItem. The field is
            // therefore repointed to the instance actually attached.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof Fragment_WoHuoQuDe) {
                fragmentWoHuoQuDe = (Fragment_WoHuoQuDe) item;
            }
            return item;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request or result code, resets the screen to browse
        // mode with nothing selected.
        canCel();
    }

    public void onEvent(String refreshtag) {
        // "fresh_tag_list" makes the fragment's tagPopup call getDataForNet.
        if ("fresh_tag_list".equals(refreshtag)) {
            fragmentWoHuoQuDe.tagPopup.getDataForNet();
        }
    }

    public void onEvent(EventBusBean bean) {
        if (bean.getCode() == 101) {
            isCheckDegreeUpgrade = true;
            checkDegreeUpgrade();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared StudyUtils.sentEvent flag to 1 each time the screen resumes.
        StudyUtils.sentEvent = 1;
    }

    @Override
    protected void setStatusBar() {
        // Tints the status bar with main_green through StatusBarUtils.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference before unregistering from EventBus.
        fragmentWoHuoQuDe = null;
        EventBus.getDefault().unregister(this);
    }

    public OnTouchForListener onTouchForListener;

    public void registerMyTouchListener(
            OnTouchForListener onTouchForListener) {
        // Only one listener is held; registering another replaces it.
        this.onTouchForListener = onTouchForListener;
    }

    // 把触摸事件先转发给注册的监听
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each touch first, but its result is ignored, so it cannot consume the
        // event and normal dispatch always follows.
        if (onTouchForListener != null) {
            onTouchForListener.myToucherEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
