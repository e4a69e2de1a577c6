/*
 * Shows one course's detail page: a video player or cover image, the title and description,
 * teachers, a collapsible curriculum list and reviews, split across three tabs. onCreate binds
 * views, builds the tabs and list adapters, and wires clicks. It then fires two HTTP GETs whose
 * callbacks fill the adapters and views. The course id read before the detail request is reused by
 * the review request, so that order matters. Tab selection and the more-reviews link both go
 * through changeItemVisible to toggle the section containers.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.YkDetailBean;
import com.talretix.onehourparents.bean.YkPingJiaBean;
import com.talretix.onehourparents.ijkplayer.DaTouPlayer;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.view.ScrollDisabledListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 影课详情页面
 */

public class YingKeDetailActivity extends AppCompatActivity implements  View.OnClickListener {

    private static final String TAG = "YingKeDetailActivity";
    @BindView(R.id.tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.cl_container)
    CoordinatorLayout mClContainer;
    @BindView(R.id.lv_laoshi_container)
    ScrollDisabledListView mLvLaoshi;
    @BindView(R.id.lv_mulu)
    ScrollDisabledListView mLvMulu;
    @BindView(R.id.tv_kecheng_detail)
    TextView mTvKechengDetail;
    @BindView(R.id.ll_laoshi)
    LinearLayout mllLaoshi;
    @BindView(R.id.ll_mulu)
    LinearLayout mllMulu;
    @BindView(R.id.ll_pingjia)
    LinearLayout mllPingjia;
    @BindView(R.id.iv_show_more_mulu)
    ImageView mIvShowMoreMulu;
    @BindView(R.id.player)
    DaTouPlayer mPlayer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_kecheng_detail_more)
    TextView mTvKechengDetailMore;
    @BindView(R.id.iv_is_show)
    ImageView mIvIsShow;
    @BindView(R.id.tv_pj_more)
    TextView mTvPjMore;
    @BindView(R.id.pl_listview)
    ScrollDisabledListView mPlListview;
    private ArrayList<YkDetailBean.DataBean.TeaListBean> mLsList;
    /**
     * Always holds the full curriculum from the server; the adapter may be given only a five-item
     * subList view of it.
     */
    private ArrayList<YkDetailBean.DataBean.CurriculumBean> mMlList;
    final String url = null;
    private CommonLvAdapter<YkDetailBean.DataBean.TeaListBean> mLaoshiAdapter;
    /**
     * Index matches tab position, and changeItemVisible treats 0, 1 and 2 as all sections,
     * curriculum only and reviews only.
     */
    private String[] titles = {"全部", "目录", "评价"};
    private CommonLvAdapter<YkDetailBean.DataBean.CurriculumBean> mMuluAdapter;
    /**
     * True while the curriculum is folded, meaning the next click on the more-arrow should expand
     * it.
     */
    private boolean isOpen = true;
    /**
     * Created lazily on first showProgressDialog and reused afterwards.
     */
    private CustomProgressDialog mPd;
    private List<YkPingJiaBean.DataBean.ListBean> mPjList;
    private CommonLvAdapter<YkPingJiaBean.DataBean.ListBean> mPjAdapter;
    @BindView(R.id.iv_detail)
    ImageView mIvDetail;
    private String mClassID;
    private String mPicture;
    @BindView(R.id.iv_yk_erp)
    ImageView mIvYkErp;
    /**
     * Set only when the detail response carries images; it lets the first tab restore that image
     * without showing an empty one.
     */
    private boolean mHasErpImage;
    @BindView(R.id.view_iv_divider)
    View mViewIvDivider;
    /**
     * Passed in by the caller; when non-null it replaces the company name returned by the server.
     */
    private String mCompanyName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yk_detail);
        // Must run before the init methods, which all dereference bound views.
        ButterKnife.bind(this);
        mCompanyName = getIntent().getStringExtra("companyName");
        initTab();
        // Adapters are created here, before the requests below, because the response callbacks
        // call setDatas on them.
        initLv();
        initView();
        // Reads classId from the intent into mClassID, which initPingJia then sends as courseIdWd.
        initViewFromNet();
        initPingJia();
    }

    /**
     * 设置沉浸式标栏
     */
    private void setStatusbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.main_green));
        }
    }


    public void showProgressDialog(String msg) {

        // Reuses one dialog instance, so repeated calls only change the message and show it again.
        if (mPd == null) {
            mPd = CustomProgressDialog.createDialog(this);
        }

        mPd.setMessage(msg);
        mPd.setCanceledOnTouchOutside(false);
        mPd.show();
    }

    private void initPingJia() {
        LogUtils.d("评价数据： " + CommLinUtils.URL_YKDETAILPINGJIA + "?courseIdWd=" + mClassID);
        OkHttpUtils.get().url(CommLinUtils.URL_YKDETAILPINGJIA)
                .addParams("courseIdWd", mClassID).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // An empty data block leaves the review adapter with its initial empty
                        // list.
                        YkPingJiaBean.DataBean data = GsonUtils.json2Bean(s, YkPingJiaBean.class).data;
                        if (data != null) {
                            mPjList = data.list;
                            mPjAdapter.setDatas(mPjList);
                        }
                    }
                });
    }

    private void initViewFromNet() {
        showProgressDialog("正在加载中");
        mClassID = getIntent().getStringExtra("classId");
        mPicture = getIntent().getStringExtra("courseImg");
        // Without a classId no request is made and the page keeps its empty initial state.
        if (mClassID != null) {

            LogUtils.d("影课详情接口：" + CommLinUtils.URL_YKDETAIL + "?classId=" + mClassID);
            OkHttpUtils.get().url(CommLinUtils.URL_YKDETAIL)
                    .addParams("classId", mClassID).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mPd.dismiss();
                }

                @Override
                public void onResponse(String s, int i) {
                    // A response without data closes the dialog and leaves every view untouched.
                    YkDetailBean.DataBean dataBean = GsonUtils.json2Bean(s, YkDetailBean.class).data;
                    if (dataBean == null) {
                        mPd.dismiss();
                        return;
                    }

                    // A video URL shows the player; otherwise the player is hidden and the cover
                    // image from the intent's courseImg is loaded instead.
                    if (dataBean.videoUrl != null) {
                        mPlayer.setUp("http://media-cdn.example/" + dataBean.videoUrl
                                , JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                        mIvDetail.setVisibility(View.GONE);
                    } else {
                        mIvDetail.setVisibility(View.VISIBLE);
                        mPlayer.setVisibility(View.GONE);
                        Picasso.with(YingKeDetailActivity.this).load("http://media-cdn.example/"
                                + mPicture).placeholder(R.drawable.icon_empty)
                                .error(R.drawable.icon_demo3).into(mIvDetail);
                    }
                    //标题
                    mTvTitle.setText(dataBean.courseName);
                    // 详情
                    mTvKechengDetail.setText(dataBean.courseDescription);
                    //详情更多
                    String companyName_1 = mCompanyName == null ? dataBean.companyName : mCompanyName;
                    mTvKechengDetailMore.setText("出品机构： " +companyName_1 + "\n"
                            + "适合年级： " + dataBean.sectionStr + "\n"
                                    + "相关科目： " + dataBean.subjectStr + "\n"
                                    + "总课次： " + dataBean.curriculum.size()
                                    + "课次");
                    // 老师
                    mLsList = (ArrayList<YkDetailBean.DataBean.TeaListBean>) dataBean.teaList;
                    mLaoshiAdapter.setDatas(mLsList);
                    // 目录
                    mMlList = (ArrayList<YkDetailBean.DataBean.CurriculumBean>) dataBean.curriculum;

                    // 处理目录
                    if (mMlList.size() <= 5) {
                        mIvShowMoreMulu.setVisibility(View.GONE);
                    }
                    mMuluAdapter.setDatas(mMlList);

                    /*默认折叠只显示5个*/
                    if (mMuluAdapter.getCount() > 5) {
                        mMuluAdapter.setDatas(mMlList.subList(0, 5));
                    }

                    if(dataBean.images!=null){
                        // Remembered so changeItemVisible can show this image again when returning
                        // to the first tab.
                        mHasErpImage = true;
                        mIvYkErp.setVisibility(View.VISIBLE);
                        Picasso.with(YingKeDetailActivity.this).load("http://media-cdn.example/" + dataBean.images).placeholder(R.drawable.icon_empty)
                                .error(R.drawable.icon_demo3).into(mIvYkErp);
                    }


                    // Dialog is closed only after all views have been filled.
                    mPd.dismiss();
                }
            });

        }


    }

    private void initView() {
        mClContainer.setFitsSystemWindows(true);
        mIvIsShow.setOnClickListener(this);
        mIvShowMoreMulu.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvShare.setVisibility(View.GONE);
        mIvShare.setOnClickListener(this);
        mTvPjMore.setOnClickListener(this);
    }

    private void initLv() {
        // 老师listview
        mLsList = new ArrayList<>();
        mLaoshiAdapter = new CommonLvAdapter<YkDetailBean.DataBean.TeaListBean>(this,
                mLsList, R.layout.item_show_laoshi) {

            // Each teacher row loads a prefixed avatar and opens the teacher detail screen with
            // the same four fields as extras.
            @Override
            public void convert(final CommonLvViewHolder holder, final YkDetailBean.DataBean.TeaListBean bean, final int position) {
                Picasso.with(YingKeDetailActivity.this).load("http://media-cdn.example/" + bean.teacherImage)
                        .placeholder(R.drawable.icon_user).error(R.drawable.icon_user).into((ImageView) holder.getView(R.id.iv_teacher));
                holder.setText(R.id.tv_ls_name, bean.teacherName);
                holder.setText(R.id.tv_ls_year, bean.teachingYear + "年教龄");
                holder.setText(R.id.tv_ls_detail, bean.teacherIntroduction);
                holder.setOnClickListener(R.id.ll_laoshi_item,new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YingKeDetailActivity.this, YingkeLaoshiDetailActivity.class);
                        intent.putExtra("teacherName", bean.teacherName);
                        intent.putExtra("teacherImage", bean.teacherImage);
                        // Appending an empty string turns the teaching years into a String extra.
                        intent.putExtra("teachingYear", bean.teachingYear+"");
                        intent.putExtra("teacherIntroduction", bean.teacherIntroduction);
                        startActivity(intent);
                    }
                });
            }
        };
        mLvLaoshi.setAdapter(mLaoshiAdapter);

        // 目录listview
        mMlList = new ArrayList<>();
        mMuluAdapter = new CommonLvAdapter<YkDetailBean.DataBean.CurriculumBean>(this, mMlList, R.layout.item_show_mulu) {
            @Override
            public void convert(CommonLvViewHolder holder, YkDetailBean.DataBean.CurriculumBean bean, int position) {
                holder.setText(R.id.tv_course_num, bean.xuHao + "");
                holder.setText(R.id.tv_course_name, bean.theme);
                holder.setText(R.id.tv_course_detail, bean.date + " " + bean.week + " " +
                        bean.startTime + "——" + bean.endTime + " " + bean.teaName);
            }
        };

        mLvMulu.setAdapter(mMuluAdapter);
        // Lists are disabled and, being scroll-disabled, they just display rows inside the outer
        // scrolling layout.
        mLvMulu.setEnabled(false);


        //把评论放到listview里
        mPjList = new ArrayList<>();
        mPjAdapter = new CommonLvAdapter<YkPingJiaBean.DataBean.ListBean>(this,
                mPjList, R.layout.item_pingjia_adapter) {
            @Override
            public void convert(CommonLvViewHolder holder, final YkPingJiaBean.DataBean.ListBean bean, int position) {
                Picasso.with(YingKeDetailActivity.this).load(bean.touXiangUrl)
                        .placeholder(R.drawable.icon_user).error(R.drawable.icon_user)
                        .into((ImageView) holder.getView(R.id.iv_pj));

                List<YkPingJiaBean.DataBean.ListBean.PingJiaTuPianUrlsBean> pingJiaTuPianUrls = bean.pingJiaTuPianUrls;
                // Only four image slots exist in the row, so a review with 6 pictures loads the
                // first 4 into slots 0 to 3.
                for (int i = 0; i < pingJiaTuPianUrls.size() && i < 4; i++) {
                    YkPingJiaBean.DataBean.ListBean.PingJiaTuPianUrlsBean UrlsBean = pingJiaTuPianUrls.get(i);
                    Picasso.with(YingKeDetailActivity.this).load("http://media-cdn.example/" + UrlsBean.pingJiaTuPianUrl)
                            .into(getIv(i, holder));
                }

                holder.setText(R.id.tv_pj_name, bean.realName);
                holder.setText(R.id.tv_date, bean.creatTime);
                holder.setText(R.id.tv_pj_jianjie, bean.pingJiaNeiRong);
                holder.setText(R.id.tv_times, bean.nianJi + "年级" + bean.xueKe + " ");

                // The reply container is hidden when there are no replies; otherwise it is emptied
                // first, because recycled rows may still hold children from another review.
                if (bean.huiFuList == null || bean.huiFuList.size() == 0) {
                    holder.getView(R.id.ll_huifu).setVisibility(View.GONE);
                } else {
                    LinearLayout ll_huifu = (LinearLayout) holder.getView(R.id.ll_huifu);
                    ll_huifu.removeAllViews();
                    ll_huifu.setVisibility(View.VISIBLE);

                    for (int pos = 0; pos < bean.huiFuList.size(); pos++) {
                        bean.huiFuList.get(pos);
                    }

                }
            }
        };

        mPlListview.setAdapter(mPjAdapter);
        mPlListview.setEnabled(false);
    }

    /**
     * Maps a picture index to one of the four fixed review image views; any index outside 0 to 3
     * yields null, which the caller's loop bound prevents.
     */
    private ImageView getIv(int position, CommonLvViewHolder holder) {
        ImageView iv = null;
        switch (position) {
            case 0:
                iv = (ImageView) holder.getView(R.id.iv_pj1);
                break;
            case 1:
                iv = (ImageView) holder.getView(R.id.iv_pj2);
                break;
            case 2:
                iv = (ImageView) holder.getView(R.id.iv_pj3);
                break;
            case 3:
                iv = (ImageView) holder.getView(R.id.iv_pj4);
                break;
        }
        return iv;
    }


    private void initTab() {
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Copies the loop index into a final local so each anonymous tab returns its own
            // title.
            final int j = i;
            CustomTabEntity tab = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles[j];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Zero icons mean the tabs show text only.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            };
            tabList.add(tab);
        }
        mTablayout.setTabData(tabList);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only real selections change sections; reselecting the current tab does nothing.
                changeItemVisible(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 改变选中tab时显示的item
     *
     * @param position 选中的tab的position
     */
    private void changeItemVisible(int position) {
        switch (position) {
            case 0:
                mllLaoshi.setVisibility(View.VISIBLE);
                mllMulu.setVisibility(View.VISIBLE);
                mllPingjia.setVisibility(View.VISIBLE);
                // The image reappears only if the detail response supplied one.
                mIvYkErp.setVisibility(mHasErpImage ? View.VISIBLE : View.GONE);
                mViewIvDivider.setVisibility(View.VISIBLE);
                break;
            case 1:
                mllLaoshi.setVisibility(View.GONE);
                mllMulu.setVisibility(View.VISIBLE);
                mllPingjia.setVisibility(View.GONE);
                mIvYkErp.setVisibility(View.GONE);
                mViewIvDivider.setVisibility(View.GONE);
                break;
            case 2:
                mllLaoshi.setVisibility(View.GONE);
                mllMulu.setVisibility(View.GONE);
                mllPingjia.setVisibility(View.VISIBLE);
                mIvYkErp.setVisibility(View.GONE);
                mViewIvDivider.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_is_show:
                // Toggles the extra info text, and the arrow icon follows the resulting
                // visibility.
                boolean isVisable = mTvKechengDetailMore.getVisibility() == View.VISIBLE;
                mTvKechengDetailMore.setVisibility(isVisable ? View.GONE : View.VISIBLE);
                mIvIsShow.setImageResource(mTvKechengDetailMore.getVisibility() == View.VISIBLE ?
                        R.drawable.arrow_down_up : R.drawable.arrow_down_gray);
                break;
            case R.id.iv_show_more_mulu:
                // With 8 lessons: the first click (isOpen true) shows all 8 with the up arrow, the
                // next shows the first 5 again. The button is hidden when there are five or fewer,
                // so subList(0, 5) stays in range.
                mMuluAdapter.setDatas(isOpen ? mMlList : mMlList.subList(0, 5));
                mIvShowMoreMulu.setImageResource(isOpen ? R.drawable.arrow_down_up : R.drawable.arrow_down_gray);
                isOpen = !isOpen;
                break;
            case R.id.tv_pj_more:
                // Updates both the tab indicator and the visible sections, giving the same result
                // as selecting the reviews tab.
                mTablayout.setCurrentTab(2);
                changeItemVisible(2);
                break;
        }
    }
}
