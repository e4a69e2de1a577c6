/*
 * Shows a detail page for the keTangId passed in the starting Intent: onCreate binds views, sets
 * up two list adapters and the header fade, then getDataForNet fetches the page data and its
 * callback fills the header through setLayoutView, builds coupon rows and feeds the two horizontal
 * lists. Coupon rows come from createDaiJinQuanItem; claiming one goes through lingQuQuan, which
 * edits the tapped row in place, and the copyDaiJinQuanListEntity and copyView fields also feed
 * onActivityResult. onClick handles every bound tap by opening another screen, toggling
 * guanZhuBiaoZhi through guanZhu, sharing, or starting toComment. Several taps need
 * jingXuanKeTangZhuYeEntity, which exists only after a successful load, and do nothing or show a
 * toast before that.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.JingXuanKeTangZhuYeBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.utils.shareutil.ShareSomething;
import com.talretix.onehourparents.view.MyHorizontalScrollView;
import com.talretix.onehourparents.view.ObservableScrollView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.CourseCommentActivity;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.activity.CourseListActivity;
import com.talretix.weidianstudent.activity.TeachingAddressActivity;
import com.talretix.weidianstudent.bean.WriteCommentBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选课堂主页activity
 */
public class JingXuanKeTangZhuYeActivity extends BaseActivity {

    /**
     * Filled by the generated binder when onCreate calls ButterKnife.bind, so each of these fields
     * is null before that call.
     */
    @BindView(R.id.ll_dianping)
    LinearLayout llDianping;
    @BindView(R.id.iv_beijing)
    ImageView ivBeijing;
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.ll_fanhui_fenxiang)
    LinearLayout llFanhuiFenxiang;
    @BindView(R.id.tv_xiangce_shuliang)
    TextView tvXiangceShuliang;
    @BindView(R.id.rl_xiangce)
    RelativeLayout rlXiangce;
    @BindView(R.id.rl_beijing)
    RelativeLayout rlBeijing;
    @BindView(R.id.tv_ketang_quancheng)
    TextView tvKetangQuancheng;
    @BindView(R.id.ll_renzheng_state)
    LinearLayout llRenzhengState;
    @BindView(R.id.ll_ketang_quancheng)
    LinearLayout llKetangQuancheng;
    @BindView(R.id.rat_ketang)
    RatingBar ratKetang;
    @BindView(R.id.tv_ketang_pingfen)
    TextView tvKetangPingfen;
    @BindView(R.id.tv_pinglun_shuliang)
    TextView tvPinglunShuliang;
    @BindView(R.id.ll_ketang_pinglun)
    LinearLayout llKetangPinglun;
    @BindView(R.id.ll_dianhua)
    LinearLayout llDianhua;
    @BindView(R.id.tv_ketang_dizhi)
    TextView tvKetangDizhi;
    @BindView(R.id.tv_ketang_juli)
    TextView tvKetangJuli;
    @BindView(R.id.ll_dizhi)
    LinearLayout llDizhi;
    @BindView(R.id.ll_youhuijuan)
    LinearLayout llYouhuijuan;
    @BindView(R.id.tv_jingxuan_more_quan_number)
    TextView tvJingxuanMoreQuanNumber;
    @BindView(R.id.ll_jingxuan_more_quan_btn)
    LinearLayout llJingxuanMoreQuanBtn;
    @BindView(R.id.ll_youhuijuan_liebiao)
    LinearLayout llYouhuijuanLiebiao;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.mingshi_horizontalScrollView)
    MyHorizontalScrollView mingshiHorizontalScrollView;
    @BindView(R.id.tv_more_mingshi)
    TextView tvMoreMingshi;
    @BindView(R.id.ll_mingshi)
    LinearLayout llMingshi;
    @BindView(R.id.msk_horizontalScrollView)
    MyHorizontalScrollView mskHorizontalScrollView;
    @BindView(R.id.tv_more_msk)
    TextView tvMoreMsk;
    @BindView(R.id.ll_mianshouke)
    LinearLayout llMianshouke;
    @BindView(R.id.tv_jianjie_content)
    TextView tvJianjieContent;
    @BindView(R.id.ll_jianjie)
    LinearLayout llJianjie;
    /**
     * Read from the Intent and sent with the load, claim and guanZhu requests; when it is empty no
     * load happens at all.
     */
    String keTangId;
    /**
     * Whole parsed response of the last load. The entity field below is its first list element and
     * stays null when that list was empty or no successful load arrived.
     */
    JingXuanKeTangZhuYeBean jingXuanKeTangZhuYeBean;
    JingXuanKeTangZhuYeBean.JingXuanKeTangZhuYeEntity jingXuanKeTangZhuYeEntity;
    /**
     * Both adapters are created once in onCreate with empty lists; the load swaps in real data
     * through setDatas.
     */
    CommonLvAdapter<JingXuanKeTangZhuYeBean.KeTangMingShiEntity> commonLvAdapter;
    CommonLvAdapter<JingXuanKeTangZhuYeBean.WdKeChengListEntity> keChengCommonLvAdapter;
    /**
     * Coupon list from the last load, kept so the show-all button's listener can read it again
     * later.
     */
    List<JingXuanKeTangZhuYeBean.DaiJinQuanListEntity> daiJinQuanListEntityList;
    /**
     * Taken from the Intent and only passed on: to KeTangZhuYeActivity as an extra and to
     * ShareSomething.forShare when sharing.
     */
    String touXiangUrl;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    //标记 0-未关注 1-关注
    int guanZhuBiaoZhi = 0;
    /**
     * Pattern from the more_quan string resource, filled with the number of hidden coupons; with 5
     * coupons the argument is 2.
     */
    String format;
    /**
     * Height of ivBeijing in pixels, set on the first global layout. It is 0 until then, and the
     * scroll listener that divides by it is attached only after it has been set.
     */
    int imageHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingxuanketangzhuye);
        ButterKnife.bind(this);
        // Missing extras give null; a null keTangId counts as empty below, so no load is started.
        keTangId = getIntent().getStringExtra("keTangId");
        touXiangUrl = getIntent().getStringExtra("touXiangUrl");

        format = mContext.getResources().getString(R.string.more_quan);
        line_title.setVisibility(View.GONE);
        // On API 19 and later the header row gets top padding equal to
        // StatusBarUtils.statusBarHeight, keeping its buttons clear of the status bar area.
        if (Build.VERSION.SDK_INT >= 19) {
            llFanhuiFenxiang.setPadding(0, StatusBarUtils.statusBarHeight(this), 0, 0);
        }

        // Each adapter delegates row binding to a private method; rows are only drawn after the
        // load calls setDatas and hands the adapter to its horizontal scroll view.
        commonLvAdapter = new CommonLvAdapter<JingXuanKeTangZhuYeBean.KeTangMingShiEntity>(mContext, new ArrayList<>(), R.layout.adapter_zy_mingshi) {
            @Override
            public void convert(CommonLvViewHolder holder, JingXuanKeTangZhuYeBean.KeTangMingShiEntity bean, int
                    position) {
                setThisTeacherLayoutContent(holder, bean, position);
            }
        };

        keChengCommonLvAdapter = new CommonLvAdapter<JingXuanKeTangZhuYeBean.WdKeChengListEntity>(mContext, new ArrayList<>(), R.layout.adapter_zy_kecheng) {
            @Override
            public void convert(CommonLvViewHolder holder, JingXuanKeTangZhuYeBean.WdKeChengListEntity bean, int position) {
                setMianShouKeContent(holder, bean, position);
            }
        };

        //透明度由0-255，即完全透明-完全不透明
        llFanhuiFenxiang.setBackgroundColor(Color.argb(0, 8, 206, 91));
        //监听scrollview滑动
        initListeners();


        // Without a keTangId the page keeps the empty layout built so far.
        if (!TextUtils.isEmpty(keTangId)) {
            getDataForNet(keTangId);
        }
        // These views are hidden after the request is issued, and no shown code makes them visible
        // again; setLayoutView hides ivShoucang once more.
        llKetangPinglun.setVisibility(View.GONE);
        llDianping.setVisibility(View.GONE);
        ivFenxiang.setVisibility(View.GONE);
        ratKetang.setVisibility(View.GONE);
        tvKetangPingfen.setVisibility(View.GONE);
        ivShoucang.setVisibility(View.GONE);
    }

    /**
     * Left empty, so this activity skips the base class's status bar handling; the top padding set
     * in onCreate covers the offset instead.
     */
    @Override
    protected void setStatusBar() {
    }

    /**
     * The scroll listener needs the header image height, which is only known after layout, so it
     * is attached inside a one-shot global layout callback.
     */
    private void initListeners() {
        ViewTreeObserver vto = ivBeijing.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height is read and the scroll listener attached only on
                // the first layout pass.
                ivBeijing.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = ivBeijing.getHeight();

                scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Maps scroll offset y to header background alpha across the image height,
                        // with the colour fixed: at or above the top fully transparent, past the
                        // image bottom fully opaque, linear in between. With imageHeight 400 and y
                        // 100, scale is 0.25 and alpha 63.75, cast down to 63.
                        if (y <= 0) {
                            //透明度由0-255，即完全透明-完全不透明
                            llFanhuiFenxiang.setBackgroundColor(Color.argb(0, 8, 206, 91));
                        } else if (y > 0 && y <= imageHeight) {
                            float scale = (float) y / imageHeight;
                            float alpha = (255 * scale);
                            llFanhuiFenxiang.setBackgroundColor(Color.argb((int) alpha, 8, 206, 91));

                        } else {
                            llFanhuiFenxiang.setBackgroundColor(Color.argb(255, 8, 206, 91));
                        }
                    }
                });
            }
        });
    }

    //mianshouke
    private void setMianShouKeContent(CommonLvViewHolder holder, JingXuanKeTangZhuYeBean.WdKeChengListEntity bean, int position) {
        // Each course card gets a fixed width of 165dp; the first card has no left margin and
        // later ones 10dp, so gaps sit only between cards.
        LinearLayout ll_kecheng_click = (LinearLayout) holder.getView(R.id.ll_kecheng_click);
        ll_kecheng_click.getLayoutParams().width = ToolLinlUtils.dip2px(mContext, 165);
        if (position == 0) {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_kecheng_click).getLayoutParams()).leftMargin = ToolLinlUtils
                    .dip2px(mContext, 0);

        } else {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_kecheng_click).getLayoutParams()).leftMargin = ToolLinlUtils
                    .dip2px(mContext, 10);
        }
        // The layout params were changed in place, so requestLayout is needed for the new width
        // and margin to take effect.
        ll_kecheng_click.requestLayout();
        // The cover value from the bean is appended to a fixed prefix, so getCoverUrl is used as a
        // path under that prefix rather than a full address.
        ImageLoader.getInstance().displayImage("http://cdn.example/" + bean.getCoverUrl(), (ImageView) holder.getView(R.id
                .iv_kecheng_beijing), ImageTools.getFadeOptionsDefault());
        holder.setText(R.id.tv_baoming_renshu, bean.getNums() + "人报名");
        holder.setText(R.id.tv_kecheng_mingcheng, bean.getName());
        // The price goes through StringFormatUtil.moneyToStr, while the discount on the next line
        // is appended exactly as the bean returns it.
        holder.setText(R.id.tv_jiage, "￥" + StringFormatUtil.moneyToStr(bean.getPrice()));
        holder.setText(R.id.tv_kecheng_zhekou, "预报名抵扣￥" + bean.getDisCount());

        // Tapping a card opens CourseHomeActivity with the course id and name as extras.
        holder.setOnClickListener(R.id.ll_kecheng_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseHomeActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());

                startActivity(intent);
            }
        });
    }

    //mingshi
    private void setThisTeacherLayoutContent(CommonLvViewHolder holder, JingXuanKeTangZhuYeBean.KeTangMingShiEntity bean,
                                             int position) {

        // The name falls back to getNiCheng when getZhenShiXingMing is null or empty, since
        // TextUtils.isEmpty treats both the same.
        String teacherName;
        if (TextUtils.isEmpty(bean.getZhenShiXingMing())) {
            teacherName = bean.getNiCheng();
        } else {
            teacherName = bean.getZhenShiXingMing();
        }

        String xueDuan = NianJiXueKeUtil.xueDuan(bean.getShanChangXueDuan());
        String xueKe = NianJiXueKeUtil.xueKe(bean.getShanChangXueKe());

        // The literal 不限 is removed from both labels, so a value mapped to that text adds nothing;
        // the two labels follow the name and two spaces with no separator between them.
        holder.setText(R.id.tv_laoshi_mingzi_nianji_xueke, teacherName + "  " + xueDuan.replace("不限", "") +
                xueKe.replace("不限", ""));
        ((RatingBar) holder.getView(R.id.rat_laoshi)).setRating(bean.getPingJiaFenShu());
        // The score is turned into text by plain concatenation, so it is not rounded the way the
        // %.1f format in setLayoutView rounds.
        holder.setText(R.id.tv_pingfen, "" + bean.getPingJiaFenShu());
        holder.setText(R.id.tv_jiage, "￥" + bean.getShouKeZuiDiJiaGe() + "元/小时");
        ImageLoader.getInstance().displayImage(bean.getXingXiangZhaoUrl(), (ImageView) holder.getView(R.id
                .iv_laoshi_beijing), ImageTools.getFadeOptionsDefault());

        // Same spacing rule as the course cards: no left margin on the first card and 10dp on
        // every later one; the card width is not changed here.
        if (position == 0) {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_laoshi_click).getLayoutParams()).leftMargin = ToolLinlUtils
                    .dip2px(mContext, 0);

        } else {
            ((LinearLayout.LayoutParams) holder.getView(R.id.ll_laoshi_click).getLayoutParams()).leftMargin = ToolLinlUtils
                    .dip2px(mContext, 10);
        }
        holder.getView(R.id.ll_laoshi_click).requestLayout();
        // Tapping a teacher card opens TeacherZiLiaoActivity with that teacher's laoShiId.
        holder.getView(R.id.ll_laoshi_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TeacherZiLiaoActivity
                        .class).putExtra("laoShiId", bean.getLaoShiId()));
            }
        });

    }

    /**
     * Sends yongHuId only when application.isLan is true, plus keTangId, the application's jingDuY
     * and weiDuX values and a fixed section value.
     */
    private void getDataForNet(String keTangId) {

        RequestParams params = new RequestParams();
        if (application.isLan) {
            params.put("yongHuId", application.landUser.getYongHuId());
        }
        params.put("keTangId", keTangId);
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        params.put("section", "大学");
        LogUtils.i("URL_KETANGJINGXUANZHUYE     "+CommLinUtils.URL_KETANGJINGXUANZHUYE+"?"+params.toString());

        NetUtils.doPost(mContext, CommLinUtils.URL_KETANGJINGXUANZHUYE, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                // Only a code of "1" is handled; any other code, and onFail, leave the page as
                // onCreate built it.
                jingXuanKeTangZhuYeBean = GsonUtils.json2Bean(json, JingXuanKeTangZhuYeBean.class);
                if ("1".equals(jingXuanKeTangZhuYeBean.getCode())) {
                    // Only the first entity is used. With an empty list the header, photo count
                    // and comment count stay unset, but the coupon rows and both lists below are
                    // still filled.
                    if (jingXuanKeTangZhuYeBean.getJingXuanKeTangZhuYe().size() > 0) {
                        //取一部分数据
                        jingXuanKeTangZhuYeEntity = jingXuanKeTangZhuYeBean.getJingXuanKeTangZhuYe().get(0);
                        // Copied before setLayoutView runs, because that method picks the
                        // ivShoucang icon from this flag.
                        guanZhuBiaoZhi = jingXuanKeTangZhuYeBean.getGuanZhuBiaoZhi();
                        setLayoutView(jingXuanKeTangZhuYeEntity);

                        tvXiangceShuliang.setText(jingXuanKeTangZhuYeBean.getXiangCeCount() + "张");
                        tvPinglunShuliang.setText(String.valueOf(jingXuanKeTangZhuYeBean.getZongPingJiaShu()) + "条");

                    }

                    //优惠券
                    daiJinQuanListEntityList = jingXuanKeTangZhuYeBean.getDaiJinQuanList();


                    //设置优惠券
                    if (daiJinQuanListEntityList.size() > 3) {
                        // With more than three coupons only the first three are added and the
                        // button shows how many are hidden: 5 coupons show the argument 2. With
                        // three or fewer, all are added and the button is hidden.
                        llJingxuanMoreQuanBtn.setVisibility(View.VISIBLE);
                        tvJingxuanMoreQuanNumber.setText(String.format(format, daiJinQuanListEntityList.size() - 3));
                        addDaiJinQuanItem(daiJinQuanListEntityList, true);
                        llJingxuanMoreQuanBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The three rows already shown are removed first so adding the
                                // whole list does not duplicate them; the button then hides, so
                                // this expansion happens once.
                                llYouhuijuan.removeAllViews();
                                addDaiJinQuanItem(daiJinQuanListEntityList, false);
                                llJingxuanMoreQuanBtn.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        llJingxuanMoreQuanBtn.setVisibility(View.GONE);
                        addDaiJinQuanItem(daiJinQuanListEntityList, false);

                    }


                    //设置名师
                    if (jingXuanKeTangZhuYeBean.getKeTangMingShi().size() > 0) {
                        // The teacher section is shown only when the list has entries, and the
                        // data is set before the adapter is attached.
                        llMingshi.setVisibility(View.VISIBLE);
                        commonLvAdapter.setDatas(jingXuanKeTangZhuYeBean.getKeTangMingShi());
                        mingshiHorizontalScrollView.setAdapter(commonLvAdapter);
                    } else {
                        llMingshi.setVisibility(View.GONE);
                    }

                    //设置面授课
                    if (jingXuanKeTangZhuYeBean.getWdKeChengList() != null && jingXuanKeTangZhuYeBean.getWdKeChengList()
                            .size() > 0) {
                        // The course section is shown only for a non-null, non-empty list;
                        // otherwise it stays hidden.
                        llMianshouke.setVisibility(View.VISIBLE);
                        keChengCommonLvAdapter.setDatas(jingXuanKeTangZhuYeBean.getWdKeChengList());
                        mskHorizontalScrollView.setAdapter(keChengCommonLvAdapter);
                    } else {
                        llMianshouke.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onFail(String json, Throwable error) {
            }
        });

    }

    /**
     * isMore true adds exactly the first three entries, which the caller passes only when the list
     * holds more than three; false adds every entry, in list order, to llYouhuijuan.
     */
    private void addDaiJinQuanItem(List<JingXuanKeTangZhuYeBean.DaiJinQuanListEntity> listEntities, boolean isMore) {
        int size;
        if (isMore) {
            size = 3;
        } else {
            size = listEntities.size();
        }
        for (int i = 0; i < size; i++) {
            llYouhuijuan.addView(createDaiJinQuanItem(listEntities.get(i)));
        }
    }

    private View createDaiJinQuanItem(JingXuanKeTangZhuYeBean.DaiJinQuanListEntity entity) {
        // Inflated without a parent; the caller adds the returned row to llYouhuijuan.
        View view = View.inflate(mContext, R.layout.item_jingxuan_more_quan, null);

        ((TextView) view.findViewById(R.id.item_jingxuan_quan_price)).setText("￥" + StringFormatUtil.moneyToStr
                (entity.getMianZhi()));
        // leiXing 0 gets a fixed label; any other value shows getMianTiaoJian, formatted by
        // moneyToStr, inside fixed text.
        if (entity.getLeiXing() == 0) {
            ((TextView) view.findViewById(R.id.item_jingxuan_quan_miaosu)).setText("通用券");
        } else {
            ((TextView) view.findViewById(R.id.item_jingxuan_quan_miaosu)).setText("满" + StringFormatUtil
                    .moneyToStr(entity.getMianTiaoJian()) + "减");
        }
        ((TextView) view.findViewById(R.id.item_jingxuan_quan_lingqu_number)).setText(String.valueOf(entity
                .getLingQuRenShu()) + "人已领");

        Button item_jingxuan_quan_btn = (Button) view.findViewById(R.id.item_jingxuan_quan_btn);
        // When lingQuBiaoZhi is 1 the button is gray; if shiYongZhuangTai is 0 its text is
        // replaced and it has no listener, otherwise it keeps the text set just above and is
        // disabled.
        if (entity.getLingQuBiaoZhi() == 1) {
            item_jingxuan_quan_btn.setText("使用");
            if (entity.getShiYongZhuangTai() == 0) {
                item_jingxuan_quan_btn.setText("已领取");
                item_jingxuan_quan_btn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_3dp));
                item_jingxuan_quan_btn.setOnClickListener(null);
            } else {
                item_jingxuan_quan_btn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_3dp));
                item_jingxuan_quan_btn.setEnabled(false);
            }

        } else {
            // Any other lingQuBiaoZhi value gives a green button. While application.isLan is false
            // a tap only opens the login dialog.
            item_jingxuan_quan_btn.setBackgroundResource(R.drawable.shape_green_3dp);
            item_jingxuan_quan_btn.setText("领取");
            item_jingxuan_quan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!application.isLan) {
                        DialogUtil.showLoginDialog((Activity) mContext);
                    } else {
                        //领取
                        copyDaiJinQuanListEntity = entity;
                        // The tapped entity and row view are saved in fields before any request,
                        // so onActivityResult can reach them; lingQuQuan copies them into its own
                        // finals.
                        copyView = view;

                        // A getShuLiangBiaoZhi of 0 stops the claim with a toast and sends no
                        // request.
                        if (entity.getShuLiangBiaoZhi() == 0) {
                            showToast("已领完，请下次早点来");
                        } else {
                            lingQuQuan(entity);
                        }

                    }
                }
            });
        }
        return view;
    }

    /**
     * The coupon entity and row last tapped for claiming; both stay null until a green button is
     * tapped, and lingQuQuan and onActivityResult read them.
     */
    JingXuanKeTangZhuYeBean.DaiJinQuanListEntity copyDaiJinQuanListEntity;
    View copyView;

    private void lingQuQuan(JingXuanKeTangZhuYeBean.DaiJinQuanListEntity bean) {
        // The callback works on these finals, so a later tap that overwrites the fields cannot
        // send this response to another row.
        final JingXuanKeTangZhuYeBean.DaiJinQuanListEntity copyDaiJinQuanListEntity = bean;
        final View copyView = this.copyView;
        RequestParams params = new RequestParams();
        params.put("keTangId", keTangId);
        params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.put("daiJinQuanId", bean.getDaiJinQuanId());
        // lingQuFangShi is always 2, and the user id here comes from the DemoApplication singleton
        // rather than the application field the other requests use.
        params.put("lingQuFangShi", 2);
        LogUtils.i("URL_JIAZHANGLINGQUKETANGDAIJINQUAN>>   " + CommLinUtils.URL_JIAZHANGLINGQUKETANGDAIJINQUAN + "?" + params
                .toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGLINGQUKETANGDAIJINQUAN, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                // On code "1" the row is updated locally instead of reloading the page: the
                // entity's claimed flag and count, the count text and the button. An EventBus
                // event with code 7 is also posted for subscribers elsewhere.
                if ("1".equals(mCodeAndMsgBean.getCode())) {
                    //通知刷新精选页面
                    EventBus.getDefault().post(new EventBusBean(7, "jingxuan_ketang_refresh"));

                    copyDaiJinQuanListEntity.setLingQuBiaoZhi(1);
                    // The count only moves locally by one: a row showing 12 then shows 13.
                    copyDaiJinQuanListEntity.setLingQuRenShu(copyDaiJinQuanListEntity.getLingQuRenShu() + 1);
                    ((TextView) copyView.findViewById(R.id.item_jingxuan_quan_lingqu_number)).setText
                            (copyDaiJinQuanListEntity
                                    .getLingQuRenShu() + "人已领");

                    //+1 显示
                    copyView.findViewById(R.id.item_jingxuan_quan_lingqu_add_one).setVisibility(View.VISIBLE);
                    // clearAnimation stops any earlier run of the +1 badge before it is started
                    // again below.
                    copyView.findViewById(R.id.item_jingxuan_quan_lingqu_add_one).clearAnimation();
                    copyView.findViewById(R.id.item_jingxuan_quan_btn).setBackground(mContext.getResources()
                            .getDrawable(R.drawable.shape_yellow_3dp));
                    ((Button) copyView.findViewById(R.id.item_jingxuan_quan_btn)).setText("使用");

                    // The button's listener is replaced, so later taps on this row go to the use
                    // branch below instead of repeating the claim request.
                    copyView.findViewById(R.id.item_jingxuan_quan_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去使用
                            if (copyDaiJinQuanListEntity.getShengXiaoBiaoZhi() == 0) {
                                // Only the text before the first space of getQiShiShiJian is
                                // shown, so for a value holding a date and a time split by a
                                // space, just the date part appears.
                                showToast("该代金劵尚未生效,请在" + copyDaiJinQuanListEntity.getQiShiShiJian().split(" ")[0] +
                                        "开始使用");
                            } else {
                                // The opened activity gets keTangId and the entity's daiJinQuanId,
                                // leiXing, mianTiaoJian and mianZhi.
                                Intent intent = new Intent(mContext, CouponUse_NorActivity.class);
                                intent.putExtra("keTangId", keTangId);
                                intent.putExtra("keTangDaiJinQuanId", copyDaiJinQuanListEntity.getDaiJinQuanId());
                                intent.putExtra("leiXing", copyDaiJinQuanListEntity.getLeiXing());
                                intent.putExtra("mianTiaoJian", copyDaiJinQuanListEntity.getMianTiaoJian());
                                intent.putExtra("mianZhi", copyDaiJinQuanListEntity.getMianZhi());
                                startActivity(intent);
                            }

                        }
                    });


                    Animation animation = AnimationUtils.loadAnimation(mContext,
                            R.anim.add_one_anim);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The +1 badge hides again when the animation ends, leaving the
                            // updated count as the only change.
                            copyView.findViewById(R.id.item_jingxuan_quan_lingqu_add_one).setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    copyView.findViewById(R.id.item_jingxuan_quan_lingqu_add_one).startAnimation
                            (animation);

                } else {
                    // Any other code shows the server message and leaves the row unchanged.
                    showToast(mCodeAndMsgBean.getMessage());
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
            }
        });
    }

    /**
     * Fills the header from the entity; the ivShoucang icon depends on guanZhuBiaoZhi, which the
     * caller sets before calling this.
     */
    private void setLayoutView(JingXuanKeTangZhuYeBean.JingXuanKeTangZhuYeEntity entity) {
        ivShoucang.setVisibility(View.GONE);
        if (guanZhuBiaoZhi == 0) {
            ivShoucang.setBackgroundResource(R.drawable.concern_normal);
        } else {
            ivShoucang.setBackgroundResource(R.drawable.concern_press);
        }

        ImageLoader.getInstance().displayImage(entity.getBeiJingTuUrl(), ivBeijing, ImageTools.getFadeOptionsDefault());
        tvKetangQuancheng.setText(entity.getChangDiMing());
        // The badge is shown only when both status values equal 2, and this method never hides it.
        if (entity.getShenFenZhengRenZhengZhuangTai() == 2 &&
                entity.getYingYeZhiZhaoRenZhengZhuangTai() == 2) {
            llRenzhengState.setVisibility(View.VISIBLE);
        }
        ratKetang.setRating(entity.getPingJiaFenShu());
        // %.1f keeps one decimal place, so a score of 4 shows as 4.0.
        tvKetangPingfen.setText(String.format("%.1f", entity.getPingJiaFenShu()));
        tvKetangDizhi.setText(entity.getChangDiWeiZhi());
        tvKetangJuli.setText(entity.getJuLi() + "km");

        // The intro text is parsed as HTML; a null or empty value leaves the layout's own text in
        // place.
        if (!TextUtils.isEmpty(entity.getWdKeTangJianJie())) {
            tvJianjieContent.setText(Html.fromHtml(entity.getWdKeTangJianJie()));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 领取代金券返回
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // Runs only for request code 1 with RESULT_OK and updates the row last saved by a
            // claim tap: count plus one, gray button and no listener.
            copyDaiJinQuanListEntity.setLingQuBiaoZhi(1);
            copyDaiJinQuanListEntity.setLingQuRenShu(copyDaiJinQuanListEntity.getLingQuRenShu() + 1);
            ((TextView) copyView.findViewById(R.id.item_jingxuan_quan_lingqu_number)).setText
                    (copyDaiJinQuanListEntity
                            .getLingQuRenShu() + "人已领");

            copyView.findViewById(R.id.item_jingxuan_quan_btn).setBackground(mContext.getResources()
                    .getDrawable(R.drawable.shape_gray_3dp));
            ((Button) copyView.findViewById(R.id.item_jingxuan_quan_btn)).setOnClickListener(null);
            ((Button) copyView.findViewById(R.id.item_jingxuan_quan_btn)).setText("yi使用");
        }

    }

    /**
     * type is the current guanZhuBiaoZhi: 0 calls the first URL and sets the flag to 1 on success,
     * anything else calls the second and sets it to 0, so each successful tap flips the flag and
     * icon. Nothing is sent when keTangId is empty.
     */
    private void guanZhu(final int type) {
        if (!TextUtils.isEmpty(keTangId)) {
            String guanzhu_url;
            if (type == 0) {
                guanzhu_url = CommLinUtils.URL_JIAZHANGGUANZHUKETANG;
            } else {
                guanzhu_url = CommLinUtils.URL_JIAZHANGQUXIAOGUANZHUKETANG;
            }

            RequestParams params = new RequestParams();
            params.put("yongHuId", application.landUser.getYongHuId());
            params.put("keTangId", keTangId);
            LogUtils.i("guanzhu_url>> " + guanzhu_url + "?" + params.toString());

            NetUtils.doPost(mContext, guanzhu_url, params, new HttpCallBack() {
                @Override
                public void onOk(String json) {
                    try {
                        // The body is parsed with JSONObject rather than a bean; the server
                        // message is shown whatever the code, and a malformed body only prints the
                        // stack trace.
                        JSONObject jsonObject = new JSONObject(json);
                        showToast(jsonObject.optString("message"));
                        if ("1".equals(jsonObject.optString("code"))) {
                            if (type == 0) {
                                guanZhuBiaoZhi = 1;
                                ivShoucang.setBackgroundResource(R.drawable.concern_press);
                            } else {
                                guanZhuBiaoZhi = 0;
                                ivShoucang.setBackgroundResource(R.drawable.concern_normal);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
    }

    /**
     * Receives taps on all eleven ids wired by the generated binder and branches on the view id.
     */
    @OnClick({R.id.ll_dianhua, R.id.ll_dizhi, R.id.rl_xiangce, R.id.ll_ketang_quancheng, R.id.ll_ketang_pinglun, R
            .id.tv_more_mingshi, R.id.tv_more_msk, R.id.ll_dianping, R.id.iv_fanhui, R.id.iv_shoucang, R.id.iv_fenxiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dianhua:
                // ACTION_DIAL opens the dialer with the number filled in; nothing happens until an
                // entity with a non-empty phone value is loaded.
                if (jingXuanKeTangZhuYeEntity != null && !TextUtils.isEmpty(jingXuanKeTangZhuYeEntity.getDianHua())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jingXuanKeTangZhuYeEntity.getDianHua())));
                }
                break;
            case R.id.ll_dizhi:
                // The entity is needed for the coordinates and name, so the tap does nothing
                // before a load.
                if (jingXuanKeTangZhuYeEntity == null) break;
                // latitude is taken from getWeiDu and longitude from getJingDu.
                Intent intent = new Intent(mContext, TeachingAddressActivity.class);
                intent.putExtra("latitude", jingXuanKeTangZhuYeEntity.getWeiDu());
                intent.putExtra("longitude", jingXuanKeTangZhuYeEntity.getJingDu());
                intent.putExtra("address", jingXuanKeTangZhuYeEntity.getChangDiMing());
                startActivity(intent);
                break;
            case R.id.rl_xiangce:
                if (jingXuanKeTangZhuYeEntity != null && !TextUtils.isEmpty(jingXuanKeTangZhuYeEntity.getKeTangId())) {
                    startActivity(new Intent(mContext, KeTangXiangCeActivity
                            .class).putExtra("keTangId", jingXuanKeTangZhuYeEntity.getKeTangId()));
                }
                break;
            case R.id.ll_ketang_quancheng:
                // Needs no loaded data: passes keTangId and touXiangUrl from the Intent together
                // with type 1.
                startActivity(new Intent(mContext, KeTangZhuYeActivity.class).putExtra("keTangId",
                        keTangId).putExtra("touXiangUrl", touXiangUrl).putExtra("type", 1));
                break;
            case R.id.ll_ketang_pinglun:
                if (jingXuanKeTangZhuYeEntity == null) break;
                // objectId is the entity's getWdJiaoXueDianId, not keTangId.
                startActivity(new Intent(mContext, JingXuanKeTangPingJiaActivity.class).putExtra("keTangId",
                        keTangId).putExtra("objectId", jingXuanKeTangZhuYeEntity.getWdJiaoXueDianId()));
                break;
            case R.id.tv_more_mingshi:

                if (jingXuanKeTangZhuYeEntity != null && !TextUtils.isEmpty(jingXuanKeTangZhuYeEntity.getKeTangId())) {
                    startActivity(new Intent(mContext, JingXuanKeTangLaoShiLieBiaoActivity
                            .class).putExtra("keTangId", jingXuanKeTangZhuYeEntity.getKeTangId()));
                }
                break;
            case R.id.tv_more_msk:
                // Both extras id and oid carry getWdJiaoXueDianId, with type 2; without an entity
                // or with an empty id a toast appears instead.
                if (jingXuanKeTangZhuYeEntity != null && !StringUtils.isEmpty(jingXuanKeTangZhuYeEntity
                        .getWdJiaoXueDianId())) {
                    startActivity(new Intent(mContext, CourseListActivity.class).putExtra
                            ("id", jingXuanKeTangZhuYeEntity.getWdJiaoXueDianId()).putExtra
                            ("oid", jingXuanKeTangZhuYeEntity.getWdJiaoXueDianId()).putExtra("type", 2));
                } else {
                    showToast("没有微店后台ID");
                }
                break;
            case R.id.ll_dianping: {
                // Needs the same id as tv_more_msk, and then application.isLan; when that is false
                // the login dialog opens instead of toComment.
                if (jingXuanKeTangZhuYeEntity != null && !StringUtils.isEmpty(jingXuanKeTangZhuYeEntity
                        .getWdJiaoXueDianId())) {
                    if (!application.isLan) {
                        DialogUtil.showLoginDialog(this);
                    } else {
                        toComment(jingXuanKeTangZhuYeEntity.getWdJiaoXueDianId());
                    }
                } else {
                    showToast("没有微店后台ID");
                }
            }

            break;
            case R.id.iv_fanhui:
                finish();
                break;

            case R.id.iv_shoucang:
                // Passes the current flag, so guanZhu chooses the request that flips it.
                guanZhu(guanZhuBiaoZhi);
                break;

            case R.id.iv_fenxiang:

                // The share link is BASE_URL plus a fixed path with keTangId and type=2; the
                // title, description and touXiangUrl go to ShareSomething.forShare with it.
                String shareUrl = CommLinUtils.BASE_URL + "H5Company/toCompanyIndex?keTangId=" + keTangId + "&type=2";
                new ShareSomething(mContext).forShare(getResources().getString(R.string.app_share_title), getResources
                        ().getString(R.string.app_share_type_jiguo), getResources().getString(R.string.app_share_title)
                        + "\n" +
                        getResources().getString(R.string.app_share_type_jiguo), touXiangUrl, shareUrl, false);

                break;
        }
    }

    /**
     * Sends id to TOCOMMENTV2 as both objectID and orgId and opens CourseCommentActivity according
     * to the returned code: 0 passes the parsed WriteCommentBean with doType update, 1 passes
     * doType add, and any other code shows msg.
     */
    public void toComment(final String id) {

        // The progress dialog is dismissed in both onOk and onFail, so it closes on either
        // outcome.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("objectID", id);
        params.put("ruankuUserName", application.parentInfo.ruankoUserName);
        params.put("role", 1);
        params.put("orgId", id);

        HttpUtil.startHttp(this, CommLinUtils.TOCOMMENTV2, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();

                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    JSONObject data = obj.optJSONObject("data");

                    // The data object is turned back into a string and parsed with Gson, then sent
                    // as the bean extra for editing.
                    WriteCommentBean writeCommentBean = new Gson().fromJson(data.toString(), WriteCommentBean.class);
                    Intent intent_comment = new Intent(JingXuanKeTangZhuYeActivity.this, CourseCommentActivity.class);
                    intent_comment.putExtra("objectId", id);
                    intent_comment.putExtra("from", "organization");

                    intent_comment.putExtra("doType", "update");
                    intent_comment.putExtra("bean", writeCommentBean);

                    startActivity(intent_comment);
                    // Each start is paired with the same slide-in transition.
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (code == 1) {
                    Intent intent_comment = new Intent(JingXuanKeTangZhuYeActivity.this, CourseCommentActivity.class);
                    intent_comment.putExtra("objectId", id);
                    intent_comment.putExtra("from", "organization");

                    intent_comment.putExtra("doType", "add");

                    startActivity(intent_comment);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
                showToast("获取评论信息失败");
            }
        });
    }
}
