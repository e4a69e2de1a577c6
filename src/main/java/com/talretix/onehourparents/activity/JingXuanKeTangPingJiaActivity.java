/*
 * Shows a rating screen made of a Butterknife-bound header with two switchable panels, a filter
 * row and a two-fragment pager, plus a second comment section built by hand with a tag row, a
 * paged list and a two-page fragment pager. onCreate binds views, reads keTangId from the intent,
 * sets up panels and cursor, then builds the first pager, the comment list and the second pager in
 * that order. Filter taps go through setIndexViewSelect, which asks the fragments to load page 1
 * for the chosen filter; tag taps, pull gestures and reFlash go through getData, whose response
 * handler fills the tag row, the list adapter and the paging flags. pageNo, isLoadMore and isFirst
 * are shared by those paths and are reset together before each fresh load.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.google.gson.Gson;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.MyFmPagerAdapter;
import com.talretix.onehourparents.bean.KeTangJingXuanPingJiaListBean;
import com.talretix.onehourparents.fragment.BaseFragment;
import com.talretix.onehourparents.fragment.BaseJXKeTangPingJiaFragment;
import com.talretix.onehourparents.fragment.JXKeTangPingJiaFragment;
import com.talretix.onehourparents.fragment.JXLaoShiPingJiaFragment;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.weidianstudent.adapter.ParentCommentAdapter;
import com.talretix.weidianstudent.bean.MyCommentBean;
import com.talretix.weidianstudent.bean.ParentCommentBean;
import com.talretix.weidianstudent.bean.Word;
import com.talretix.weidianstudent.fragment.FragmentParentComment;
import com.talretix.weidianstudent.fragment.FragmentParentPicComment;
import com.talretix.weidianstudent.fragment.MainFragment;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.NotSlideViewPager;
import com.talretix.weidianstudent.utils.ReflashCallBack;
import com.talretix.weidianstudent.utils.XCFlowLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JingXuanKeTangPingJiaActivity extends BaseActivity implements
        ReflashCallBack {
    @BindView(R.id.tv_quanbu)
    TextView tvQuanbu;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    @BindView(R.id.tv_zhongping)
    TextView tvZhongping;
    @BindView(R.id.tv_chaping)
    TextView tvChaping;
    @BindView(R.id.tv_laoshi_pingjia)
    TextView tvLaoshiPingjia;
    @BindView(R.id.tv_ketang_pingjia)
    TextView tvKetangPingjia;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_cursor)
    RelativeLayout rlCursor;
    /**
     * Read from the intent in onCreate; null when the extra is absent, in which case
     * setIndexViewSelect changes the highlight but asks no fragment for data.
     */
    String keTangId;
    @BindView(R.id.ll_pingfen)
    LinearLayout llPingfen;
    @BindView(R.id.tv_pingfen)
    TextView tvPingfen;
    @BindView(R.id.tv_pingjia_renshu)
    TextView tvPingjiaRenshu;
    @BindView(R.id.rating_miaoshu)
    RatingBar ratingMiaoshu;
    @BindView(R.id.rating_taidu)
    RatingBar ratingTaidu;
    @BindView(R.id.rating_sudu)
    RatingBar ratingSudu;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.ll_fuwu_pingjia)
    LinearLayout llFuwuPingjia;
    @BindView(R.id.ll_jigou_pingjia)
    LinearLayout llJigouPingjia;
    @BindView(R.id.view_01)
    View view01;
    @BindView(R.id.view_02)
    View view02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingxuan_ketang_pingjia);
        // Must follow setContentView directly: every @BindView field used below is null until this
        // runs.
        ButterKnife.bind(this);
        keTangId = getIntent().getStringExtra("keTangId");
        this.setBaseTitle(false);
        tv01.setText("服务评价");
        tv02.setText("机构评价");
        // The 72 dp underline width is converted to pixels by dip2px and written into the existing
        // LayoutParams; the requestLayout calls below are needed because editing params in place
        // does not trigger a new layout.
        view01.getLayoutParams().width = ToolLinlUtils.dip2px(mContext, 72);
        view02.getLayoutParams().width = ToolLinlUtils.dip2px(mContext, 72);
        view01.requestLayout();
        view02.requestLayout();
        // Starts on the first panel; any non-zero index would select the second one.
        setContentIndex(0);
        // Loaded here, before any filter or tab highlight can run; until then both fields are 0.
        selectColor = mContext.getResources().getColor(R.color.main_green);
        unSelectColor = mContext.getResources().getColor(R.color.low_gray);

        // The cursor is half the application's stored width because the pager below has exactly
        // two pages, so each page owns one half.
        rlCursor.getLayoutParams().width = (DemoApplication.width / 2);
        rlCursor.requestLayout();

        // Order matters: initViewPager needs the bound viewpager, and setUpViewPage assigns
        // viewPager, which tag clicks and getData responses read.
        initViewPager();
        initView();
        setUpViewPage();
    }

    /**
     * Hides both underlines first so exactly one ends up visible, then shows the panel, text
     * colors and underline for the chosen index.
     */
    private void setContentIndex(int contentIndex) {
        view01.setVisibility(View.INVISIBLE);
        view02.setVisibility(View.INVISIBLE);
        if (contentIndex == 0) {//服务评价
            llFuwuPingjia.setVisibility(View.VISIBLE);
            llJigouPingjia.setVisibility(View.GONE);
            tv01.setTextColor(mContext.getResources().getColor(R.color.wirte));
            tv02.setTextColor(mContext.getResources().getColor(R.color.bg_a6ecc9));
            view01.setVisibility(View.VISIBLE);
        } else {
            llFuwuPingjia.setVisibility(View.GONE);
            llJigouPingjia.setVisibility(View.VISIBLE);
            tv01.setTextColor(mContext.getResources().getColor(R.color.bg_a6ecc9));
            tv02.setTextColor(mContext.getResources().getColor(R.color.wirte));
            view02.setVisibility(View.VISIBLE);
        }

    }

    private void initViewPager() {
        // Order is significant: index 0 is JXLaoShiPingJiaFragment and index 1 is
        // JXKeTangPingJiaFragment, which setViewpagerIndex's tab colors and setIndexViewSelect's
        // xianShiLeiXing mapping both rely on.
        fragmentList = new ArrayList<BaseFragment>();

        fragmentList.add(new JXLaoShiPingJiaFragment());
        fragmentList.add(new JXKeTangPingJiaFragment());

        // The same list instance goes to the adapter; setIndexViewSelect later reaches the
        // fragments by their index in it.
        viewpager.setAdapter(new MyFmPagerAdapter(getSupportFragmentManager(),
                fragmentList, null));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Slides the cursor by its own width times the fractional page; with a 540 px cursor,
            // position 0 at offset 0.5 gives a 270 px margin and page 1 settled gives 540. The
            // cast requires rlCursor's parent to be a LinearLayout.
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                ((LinearLayout.LayoutParams) rlCursor.getLayoutParams()).leftMargin = (int) ((rlCursor
                        .getWidth() * (position + positionOffset)));
                // The margin was changed in place, so a layout pass must be requested for the
                // cursor to move.
                rlCursor.requestLayout();

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colors in step with swipes; taps on the tabs set the colors
                // themselves as well.
                setViewpagerIndex(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills the four filter labels with their counts and the score summary from one bean.
     */
    public void setTextViewPingJiaNum(KeTangJingXuanPingJiaListBean bean) {
        tvQuanbu.setText("全部(" + bean.getZongPingJiaShu() + ")");
        tvHaoping.setText("好评(" + bean.getHaoPingShu() + ")");
        tvZhongping.setText("中评(" + bean.getZhongPingShu() + ")");
        tvChaping.setText("差评(" + bean.getChaPingShu() + ")");
        // One decimal place in the default locale, so 4.25 is shown as 4.3 and the separator can
        // be a comma on some devices; the getter must return a number or formatting throws.
        tvPingfen.setText(String.format("%.1f", bean.getPingJiaFenShu()));
        tvPingjiaRenshu.setText("共" + bean.getPingJiaRenShu() + "人评价");
        // Whatever type the getters return, their string form must parse as a float, otherwise
        // NumberFormatException is thrown.
        ratingMiaoshu.setRating(Float.parseFloat(String.valueOf(bean.getMiaoShuXiangFuPingJia())));
        ratingTaidu.setRating(Float.parseFloat(String.valueOf(bean.getJiaoXueTaiDuPingJia())));
        ratingSudu.setRating(Float.parseFloat(String.valueOf(bean.getXiangYingSuDuPingJia())));
    }

    /**
     * index picks the highlighted filter (0 all, 1 good, 2 middle, anything else the last one) and
     * becomes leiXing; xianShiLeiXing picks which fragments reload.
     */
    public void setIndexViewSelect(int index, int xianShiLeiXing) {
        leiXing = index;
        // All four are reset before one is highlighted, so exactly one filter shows as selected
        // afterward.
        tvQuanbu.setTextColor(unSelectColor);
        tvHaoping.setTextColor(unSelectColor);
        tvZhongping.setTextColor(unSelectColor);
        tvChaping.setTextColor(unSelectColor);

        tvQuanbu.setSelected(false);
        tvHaoping.setSelected(false);
        tvZhongping.setSelected(false);
        tvChaping.setSelected(false);

        if (index == 0) {
            tvQuanbu.setTextColor(selectColor);
            tvQuanbu.setSelected(true);
        } else if (index == 1) {
            tvHaoping.setTextColor(selectColor);
            tvHaoping.setSelected(true);
        } else if (index == 2) {
            tvZhongping.setTextColor(selectColor);
            tvZhongping.setSelected(true);
        } else {
            tvChaping.setTextColor(selectColor);
            tvChaping.setSelected(true);
        }

        // Any filter change returns the pager to its first page.
        viewpager.setCurrentItem(0);

        if (!TextUtils.isEmpty(keTangId)) {
            // 1 reloads only fragment 1, 2 only fragment 0, 0 both with fragment 1 first; any
            // other value loads nothing. Each request asks for page 1 with the new leiXing, and
            // the cast assumes both fragments extend BaseJXKeTangPingJiaFragment.
            if (xianShiLeiXing == 1) {
                ((BaseJXKeTangPingJiaFragment) fragmentList.get(1)).getDataForNet(keTangId, leiXing, 1);
            } else if (xianShiLeiXing == 2) {
                ((BaseJXKeTangPingJiaFragment) fragmentList.get(0)).getDataForNet(keTangId, leiXing, 1);
            } else if (xianShiLeiXing == 0) {
                ((BaseJXKeTangPingJiaFragment) fragmentList.get(1)).getDataForNet(keTangId, leiXing, 1);
                ((BaseJXKeTangPingJiaFragment) fragmentList.get(0)).getDataForNet(keTangId, leiXing, 1);
            }
        }

    }

    /**
     * Current filter index; it starts at 0, so tapping the all filter before any other does
     * nothing.
     */
    int leiXing;
    int selectColor;
    int unSelectColor;

    /**
     * Only index 0 highlights the first tab; every other value highlights the second.
     */
    private void setViewpagerIndex(int index) {
        if (index == 0) {
            tvLaoshiPingjia.setTextColor(selectColor);
            tvKetangPingjia.setTextColor(unSelectColor);
        } else {
            tvLaoshiPingjia.setTextColor(unSelectColor);
            tvKetangPingjia.setTextColor(selectColor);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
    }

    /**
     * The id list must match the nine views wired in the view binder; all of them land in this one
     * switch.
     */
    @OnClick({R.id.tv_quanbu, R.id.tv_haoping, R.id.tv_zhongping,
            R.id.tv_chaping, R.id.tv_laoshi_pingjia, R.id.tv_ketang_pingjia,
            R.id.rl_fanghui, R.id.tv_01, R.id.tv_02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_01:
                setContentIndex(0);
                break;
            case R.id.tv_02:
                setContentIndex(1);
                break;
            case R.id.rl_fanghui:
                finish();
                break;
            case R.id.tv_quanbu:
                // The guard skips reloading the filter already shown; for example with leiXing 0,
                // tapping the good filter calls setIndexViewSelect(1, 0), which sets leiXing to 1
                // and makes both fragments fetch page 1 for filter 1.
                if (leiXing != 0) {
                    setIndexViewSelect(0, 0);
                }
                break;
            case R.id.tv_haoping:
                if (leiXing != 1) {
                    setIndexViewSelect(1, 0);
                }
                break;
            case R.id.tv_zhongping:
                if (leiXing != 2) {
                    setIndexViewSelect(2, 0);
                }
                break;
            case R.id.tv_chaping:
                if (leiXing != 3) {
                    setIndexViewSelect(3, 0);
                }
                break;
            // Tab taps move the pager and set colors directly; onPageSelected may set the same
            // colors again when the page changes.
            case R.id.tv_laoshi_pingjia:
                viewpager.setCurrentItem(0);
                setViewpagerIndex(0);
                break;
            case R.id.tv_ketang_pingjia:
                viewpager.setCurrentItem(1);
                setViewpagerIndex(1);
                break;
        }

    }

    /**
     * Created in initViewPager; null until then, so setIndexViewSelect must not run earlier.
     */
    List<BaseFragment> fragmentList;

    private ViewPagerAdapter mViewPagerAdapter;// 内容区域adapter

    /**
     * Backs the second pager with two fragments created once in the constructor; getItem returns
     * those same instances on each call.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private MainFragment[] fragments;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new MainFragment[]{new FragmentParentComment(),
                    new FragmentParentPicComment(),};
        }


        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 exist; anything else throws ArrayIndexOutOfBoundsException.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

    }

    private XListView parent_comment_xlt;// 评价列表
    private TextView parent_comment_txt;// 评价tab
    private View parent_comment_view;// 评价tab下的指示线
    private TextView parent_comment_pic_txt;// 图片评价tab
    private View parent_comment_pic_view;// 图片评价tab下的指示线
    private XCFlowLayout parent_comment_type_xly;// 标签布局
    private NotSlideViewPager viewPager;// 内容区域
    public boolean isDataFirst = false;
    private ParentCommentAdapter adapter;// 评价列表adapter
    private boolean isFirst = true;// 是否首次加载

    /**
     * One-based page requested by getData; onLoadMore raises it before the request and failures
     * lower it again.
     */
    private int pageNo = 1;
    private boolean isLoadMore = false;// 是否加载更多
    /**
     * Stays empty when the intent has no objectId extra, and is sent as objectID in every request.
     */
    private String objectId = "";

    /**
     * Only a tag click updates this from the pager's current page; switching tabs alone leaves it
     * unchanged.
     */
    private String type = "0";// 对应内容区域当前的tab：0或1
    private String keyWord = "all";

    // all：全部 | good：好评 | bad：差评 | new：最新

    public void initView() {
        // Besides the views, reads objectId from the intent; the list is wired to
        // mIXListViewListener, which as a field initializer already exists before onCreate runs.
        Intent intent = getIntent();
        if (intent.hasExtra("objectId")) {
            objectId = intent.getStringExtra("objectId");
        }

        parent_comment_txt = (TextView) findViewById(R.id.parent_comment_txt);
        parent_comment_pic_txt = (TextView) findViewById(R.id.parent_comment_pic_txt);
        parent_comment_view = (View) findViewById(R.id.parent_comment_view);
        parent_comment_pic_view = (View) findViewById(R.id.parent_comment_pic_view);
        parent_comment_type_xly = (XCFlowLayout) findViewById(R.id.parent_comment_type_xly);
        parent_comment_txt.setOnClickListener(new txListener(0));
        parent_comment_pic_txt.setOnClickListener(new txListener(1));

        parent_comment_xlt = (XListView) findViewById(R.id.parent_comment_xlt);
        parent_comment_xlt.setPullLoadEnable(true);
        parent_comment_xlt.setPullRefreshEnable(true);
        parent_comment_xlt.setXListViewListener(mIXListViewListener);

    }

    /**
     * Rebuilds the tag row from list, which must be non-null; lastIndex is reset to 0 because the
     * first tag is highlighted at the end.
     */
    public void setTypeView(List<Word> list) {
        parent_comment_type_xly.removeAllViews();
        lastIndex = 0;
        // One params object is shared by every tag; the margins and padding are raw pixels, not
        // dp.
        ViewGroup.MarginLayoutParams slp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        slp.leftMargin = 20;
        slp.rightMargin = 20;
        slp.topMargin = 20;
        slp.bottomMargin = 20;
        for (int i = 0; i < list.size(); i++) {
            TextView view = new TextView(this);
            String txt = list.get(i).getWord();
            int num = list.get(i).getNum();

            view.setPadding(30, 20, 30, 20);
            view.setText(txt + "(" + num + ")");
            view.setTextSize(12);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setSingleLine(true);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColor(R.color.text_color));
            view.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.linear_comment_key_shape));
            // The tag stores the tag's position, which the click handler compares with lastIndex.
            view.setTag(i);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // Tapping the tag already selected does nothing, so it never triggers a
                    // reload.
                    if (lastIndex != position) {

                        // Restores the previous tag's normal style before highlighting the tapped
                        // one.
                        TextView view = (TextView) parent_comment_type_xly
                                .getChildAt(lastIndex);

                        view.setTextColor(getResources().getColor(
                                R.color.text_color));
                        view.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.linear_comment_key_shape));
                        lastIndex = position;

                        ((TextView) v).setTextColor(getResources().getColor(
                                R.color.wirte));
                        ((TextView) v).setBackgroundDrawable(getResources()
                                .getDrawable(
                                        R.drawable.linear_comment_key_red_shape));

                        viewPager.setVisibility(View.GONE);

                        // A new adapter is built for each tag change; page 1 of the pager passes
                        // true and sets type to 1, page 0 passes false and sets type to 0.
                        if (viewPager.getCurrentItem() == 0) {
                            adapter = new ParentCommentAdapter(
                                    JingXuanKeTangPingJiaActivity.this,
                                    false, JingXuanKeTangPingJiaActivity.this);
                            parent_comment_xlt.setAdapter(adapter);
                            type = "0";
                        } else if (viewPager.getCurrentItem() == 1) {
                            adapter = new ParentCommentAdapter(
                                    JingXuanKeTangPingJiaActivity.this,
                                    true, JingXuanKeTangPingJiaActivity.this);
                            parent_comment_xlt.setAdapter(adapter);
                            type = "1";
                        }

                        // txt is the bare word captured when the tag was built, without the count
                        // suffix, so these comparisons match the label alone; unknown words are
                        // sent unchanged as the keyword.
                        if (txt.equals("全部")) {
                            keyWord = "all";
                        } else if (txt.equals("好评")) {
                            keyWord = "good";

                        } else if (txt.equals("差评")) {
                            keyWord = "bad";

                        } else if (txt.equals("最新评价")) {
                            keyWord = "new";
                        } else {
                            keyWord = txt;
                        }
                        // Clearing isFirst keeps the tag row as it is and suppresses the progress
                        // dialog for this load.
                        isFirst = false;
                        isLoadMore = false;
                        pageNo = 1;
                        getData(type, keyWord);
                    }
                }
            });
            parent_comment_type_xly.addView(view, slp);

        }
        // getChildAt returns null when list was empty, so no highlight is applied then.
        TextView view = (TextView) parent_comment_type_xly.getChildAt(0);
        if (view != null) {
            view.setTextColor(getResources().getColor(R.color.wirte));
            view.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.linear_comment_key_red_shape));
        }
    }

    private void setUpViewPage() {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager = (NotSlideViewPager) findViewById(R.id.parent_comment_viewpager);
        viewPager.setAdapter(mViewPagerAdapter);
        // ViewPager raises a limit below 1 to 1, so one neighbouring page is still kept.
        viewPager.setOffscreenPageLimit(0);

    }

    /**
     * Position of the highlighted tag; setTypeView resets it to 0 on every rebuild.
     */
    int lastIndex = 0;

    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Each branch hides the comment list and shows the pager, then swaps which tab text
            // and underline are highlighted.
            if (index == 0) {
                parent_comment_xlt.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                parent_comment_txt.setTextColor(getResources().getColor(
                        R.color.zhutise));
                parent_comment_view.setVisibility(View.VISIBLE);
                parent_comment_pic_txt.setTextColor(getResources().getColor(
                        R.color.text_color_3));
                parent_comment_pic_view.setVisibility(View.GONE);

            }
            if (index == 1) {
                parent_comment_xlt.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                parent_comment_txt.setTextColor(getResources().getColor(
                        R.color.text_color_3));
                parent_comment_view.setVisibility(View.GONE);
                parent_comment_pic_txt.setTextColor(getResources().getColor(
                        R.color.zhutise));
                parent_comment_pic_view.setVisibility(View.VISIBLE);
            }
            // Indices other than 0 and 1 only reach this call and change no styling.
            viewPager.setCurrentItem(index);
        }
    }

    public String getObjectId() {
        return objectId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Posts one page request for type and keyWord using the shared pageNo, isFirst and isLoadMore;
     * the callback reads those fields again when the response arrives, so they must not change
     * while a request is in flight.
     */
    public void getData(String type, String keyWord) {
        if (isFirst) {
            showProgressDialog();
        }
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("keyWord", keyWord);
        params.put("objectID", objectId);
        params.put("pageNo", pageNo);
        // Page size 10 matches the full-page check in the response handler.
        params.put("pageSize", 10);
        // Requires the application's parentInfo to be set before any request.
        params.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
        params.put("role", 1);

        HttpUtil.startHttp(this, CommLinUtils.COMPANYCOMMENTLISTV2, params,
                new HttpUtil.HttpCallBack() {
                    @Override
                    public void onOk(JSONObject obj) {
                        if (isFirst) {
                            dismissProgressDialog();
                        }
                        // A code of 0 means success; any other code shows msg as a toast.
                        int code = obj.optInt("code");
                        String msg = obj.optString("msg");

                        if (code == 0) {
                            JSONObject data = obj.optJSONObject("data");
                            ParentCommentBean parentCommentBean = new Gson()
                                    .fromJson(data.toString(),
                                            ParentCommentBean.class);

                            List<MyCommentBean> commentList = parentCommentBean
                                    .getCommentList();

                            // The tag row is built only on the first successful load; later loads
                            // keep the existing tags and lastIndex.
                            if (isFirst) {
                                setTypeView(parentCommentBean.getWordList());

                            }

                            // An empty first page hides the list but leaves the pager's visibility
                            // as it was; an empty later page only ends load-more.
                            if (commentList.size() == 0) {
                                if (isLoadMore) {
                                    parent_comment_xlt.setPullLoadEnable(false);
                                } else {
                                    parent_comment_xlt.setVisibility(View.GONE);
                                }

                            } else {
                                parent_comment_xlt.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.GONE);

                                // Fewer than 10 items marks the last page, so with 7 items
                                // load-more is turned off; exactly 10 keeps it on, and an empty
                                // next page then turns it off.
                                if (commentList.size() < 10) {
                                    parent_comment_xlt
                                            .setPullLoadEnable(false);
                                } else {
                                    parent_comment_xlt
                                            .setPullLoadEnable(true);
                                }
                            }
                            isFirst = false;
                            // Load-more appends to the adapter; every other load replaces its
                            // contents.
                            if (isLoadMore) {
                                adapter.addList(commentList);
                            } else {
                                adapter.setList(commentList);
                            }
                            stopListRefresh();
                        } else {
                            showToast(msg);
                            // Rolls back the page raised by onLoadMore so a retry asks for the
                            // same page again; from page 2, a failed load of page 3 returns pageNo
                            // to 2.
                            if (isLoadMore) {
                                pageNo--;
                            }
                            stopListRefresh();
                        }
                    }

                    @Override
                    public void onFail() {
                        if (isFirst) {
                            dismissProgressDialog();
                        }
                        if (isLoadMore) {
                            pageNo--;
                        }
                        stopListRefresh();
                    }

                    // Stops whichever indicator the current request started, on success, error
                    // code or failure alike.
                    void stopListRefresh() {
                        if (isLoadMore) {
                            parent_comment_xlt.stopLoadMore();
                        } else {
                            parent_comment_xlt.stopRefresh();
                            parent_comment_xlt.setRefreshTime("刚刚");
                        }
                    }
                });
    }

    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            isLoadMore = false;
            pageNo = 1;
            getData(type, keyWord);
        }

        @Override
        public void onLoadMore() {
            isLoadMore = true;
            // The page is raised before the request; the failure paths in getData undo it.
            pageNo++;
            getData(type, keyWord);
        }
    };

    /**
     * Reloads the current type and keyword from page 1, replacing the list, with no dialog.
     */
    @Override
    public void reFlash() {
        isLoadMore = false;
        // With isFirst false, setTypeView is skipped and the tag row stays as it is.
        isFirst = false;
        pageNo = 1;
        getData(type, keyWord);
    }

}
