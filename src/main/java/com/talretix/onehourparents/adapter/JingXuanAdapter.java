/*
 * Binds the home featured list of classrooms into RecyclerView rows, each showing comma-separated
 * feature tags, an avatar, a name, an optional institution name, view, sign-up and distance
 * counts, and a coupon section. Coupons show two at a time until the more button marks the row's
 * bean open, and setMoreQuanItem rebuilds the coupon rows from the bean on every bind or expand. A
 * claim goes from the button handler through the shared mDaiJinQuanListBeanCopy field into
 * lingQuQuan, which posts the request behind the lazily created progress dialog. On success it
 * updates both the coupon bean and the views carried in the button's tag. Callers replace or
 * extend the backing list with setList and addList, which refresh every row.
 */
package com.talretix.onehourparents.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.JingXuanDaiJinQuanActivity;
import com.talretix.onehourparents.activity.JingXuanKeTangZhuYeActivity;
import com.talretix.onehourparents.activity.KeTangZhuYeActivity;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.DaiJingQuanLingQuBean;
import com.talretix.onehourparents.bean.ShouYeJingXuanListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.view.MyFlowLayout;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页精选Adapter
 *
 */
public class JingXuanAdapter extends RecyclerView.Adapter<JingXuanAdapter.ViewHolder> {

    /**
     * Used for inflation, resources, starting activities and toasts; the login dialog casts it to
     * Activity, so it must be an Activity whenever a user who is not logged in taps a claim
     * button.
     */
    Context context;
    /**
     * This is the same list instance the caller passed in, and addList and setList modify it in
     * place rather than replacing it, so the caller's list changes too.
     */
    List<ShouYeJingXuanListBean.ListBean> mList;
    /**
     * Written by the claim button's click handler just before each request; lingQuQuan captures
     * the coupon this field holds when the request is sent, and its success callback updates that
     * coupon.
     */
    ShouYeJingXuanListBean.ListBean.DaiJinQuanListBean mDaiJinQuanListBeanCopy;
    /**
     * Format string from R.string.more_quan, filled with the number of coupons hidden behind the
     * more button.
     */
    String format;
    /**
     * When true, the last row shows tv_nomore, and together with isTuiJian the first row shows the
     * result-count line.
     */
    boolean isBottomView = false;
    /**
     * Created on demand by showProgressDialog and set back to null on dismissal, so repeated shows
     * before a dismissal reuse one dialog.
     */
    public CustomProgressDialog pd = null;

    /**
     * Set only through the two-argument setList; enables the result-count line on the first row.
     */
    private boolean isTuiJian = false;


    public JingXuanAdapter(Context context, List<ShouYeJingXuanListBean.ListBean> mList, boolean isBottomView) {
        this.context = context;
        this.mList = mList;
        // Read once here rather than on every bind.
        format = context.getResources().getString(R.string.more_quan);
        this.isBottomView = isBottomView;
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_jingxuan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Captured as final so the click listeners below act on this row's bean as of this bind.
        final ShouYeJingXuanListBean.ListBean mListBean = mList.get(position);

        // Rows are recycled, so every visibility is set on each bind; the header shows only above
        // the first row.
        if (position == 0) {
            holder.view_header.setVisibility(View.VISIBLE);
        } else {
            holder.view_header.setVisibility(View.GONE);
        }
        // Both optional lines are reset first, and the conditions below turn them back on only for
        // the last or first row.
        holder.tv_nomore.setVisibility(View.GONE);
        holder.tv_content.setVisibility(View.GONE);
        if (isBottomView && position == mList.size() - 1) {
            holder.tv_nomore.setVisibility(View.VISIBLE);
        }
        if (isTuiJian && isBottomView && position == 0) {
            holder.tv_content.setVisibility(View.VISIBLE);
            // The count is the full list size; for example, 12 items gives 为你找到12个相关结果 with the
            // number in red.
            Spanned text = Html.fromHtml("为你找到<font color=#fa5559>" + mList.size() + "个</font>相关结果");
            holder.tv_content.setText(text);
        }


        //课堂特色
        holder.myFlowLayout.removeAllViews();
        // The tags are cleared before this check, so a recycled row never keeps the previous
        // bean's tags; a null or empty string leaves the layout empty.
        if (!TextUtils.isEmpty(mListBean.getKeTangJiaoXueTeSe())) {
            setTeSeView(holder.myFlowLayout, mListBean.getKeTangJiaoXueTeSe());
        }

        ImageLoader.getInstance().displayImage(mListBean.getTouXiangUrl(), holder.item_jingxuan_touxiang, ImageTools.getFadeOptions(R.drawable.img_pic_default, R.drawable.img_pic_default, R.drawable.img_pic_default));

        holder.item_jingxuan_kt_name.setText(mListBean.getChangDiMing());

        // The institution name is hidden when null or empty so it takes no space.
        if (TextUtils.isEmpty(mListBean.getJiGouJianCheng())) {
            holder.item_jingxuan_jigou_name.setVisibility(View.GONE);
        } else {
            holder.item_jingxuan_jigou_name.setVisibility(View.VISIBLE);
            holder.item_jingxuan_jigou_name.setText(mListBean.getJiGouJianCheng());
        }

        // The rating bar is always hidden in this list.
        holder.item_jingxuan_ratingbar.setVisibility(View.GONE);
        holder.item_jingxuan_liulan_num.setText(mListBean.getLiuLanLiang() + "人浏览");
        holder.item_jingxuan_chengjiao_num.setText(mListBean.getChengJiaoLiang() + "人报名");
        holder.item_jingxuan_juli.setText(mListBean.getJuLi() + "km");


        // The coupon section has three layouts. With no coupons the section is hidden and any
        // click listener left from a recycled row is dropped. With one or two coupons all of them
        // show and there is no more button. With three or more, two show plus a more button until
        // the bean is opened.
        if (mListBean.getDaiJinQuanList() == null || mListBean.getDaiJinQuanList().size() == 0) {
            holder.item_jingxuan_join_in_yixiang.setVisibility(View.VISIBLE);
            holder.item_jingxuan_join_in_yixiang.setVisibility(View.GONE);
            holder.item_jingxuan_join_in_yixiang.setOnClickListener(null);
            holder.item_jingxuan_more_quan_btn.setVisibility(View.GONE);
            holder.item_jingxuan_quan_layout.setVisibility(View.GONE);

        } else if (mListBean.getDaiJinQuanList().size() <= 2) {

            holder.item_jingxuan_more_quan_btn.setVisibility(View.GONE);
            holder.item_jingxuan_quan_layout.setVisibility(View.VISIBLE);
            holder.item_jingxuan_join_in_yixiang.setVisibility(View.GONE);
            // itemPostion is position - 1, so the first row passes -1; this code only stores it in
            // each claim button's tag bean.
            setMoreQuanItem(holder, mListBean, position - 1);

        } else {

            holder.item_jingxuan_more_quan_btn.setVisibility(View.VISIBLE);
            holder.item_jingxuan_quan_layout.setVisibility(View.VISIBLE);
            holder.item_jingxuan_join_in_yixiang.setVisibility(View.GONE);

            // isOpen lives on the bean, so an expanded row stays expanded after it scrolls away
            // and is rebound.
            if (mListBean.isOpen()) {
                //打开状态
                holder.item_jingxuan_more_quan_btn.setVisibility(View.GONE);
            } else {
                //关闭状态
                holder.item_jingxuan_more_quan_btn.setVisibility(View.VISIBLE);
            }
            setMoreQuanItem(holder, mListBean, position - 1);
            // The hidden count is the size minus the two shown; for example, 5 coupons puts 3 into
            // the format string.
            holder.item_jingxuan_more_quan_number.setText(String.format(format, "" + (mListBean.getDaiJinQuanList().size() - 2)));

            // The holder travels in the tag so the listener acts on the holder the button
            // currently belongs to.
            holder.item_jingxuan_more_quan_btn.setTag(holder);
            holder.item_jingxuan_more_quan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    holder.item_jingxuan_more_quan_btn.setVisibility(View.GONE);
                    // Marking the bean open before rebuilding makes setMoreQuanItem render every
                    // coupon instead of two.
                    mListBean.setOpen(true);
                    setMoreQuanItem(holder, mListBean, position - 1);
                }
            });
        }

        //点击进入课堂首页
        holder.ll_click_ketang_zhuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with at least one coupon open the featured classroom page; rows without
                // coupons open the ordinary classroom page with type 0.
                if (mListBean.getDaiJinQuanList() != null && mListBean.getDaiJinQuanList().size() > 0) {
                    context.startActivity(new Intent(context, JingXuanKeTangZhuYeActivity.class)
                            .putExtra("keTangId", mListBean.getKeTangId())
                            .putExtra("touXiangUrl", mListBean.getTouXiangUrl()));
                } else {
                    context.startActivity(new Intent(context, KeTangZhuYeActivity.class)
                            .putExtra("keTangId", mListBean.getKeTangId())
                            .putExtra("touXiangUrl", mListBean.getTouXiangUrl())
                            .putExtra("type", 0));
                }


            }
        });

    }


    /**
     * Looks up every row view once per inflated row, so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MyFlowLayout myFlowLayout;//标签
        ImageView item_jingxuan_touxiang;//课堂头像
        TextView item_jingxuan_jigou_name;//机构名称
        TextView item_jingxuan_kt_name;//课堂名称
        TextView item_jingxuan_lm_tag;//榜单
        TextView item_jingxuan_liulan_num;//浏览
        TextView item_jingxuan_chengjiao_num;//成交
        TextView item_jingxuan_juli;//距离
        RatingBar item_jingxuan_ratingbar;

        LinearLayout item_jingxuan_join_in_yixiang;//点击意向


        LinearLayout item_jingxuan_quan_layout;//代金券整体
        LinearLayout item_jingxuan_more_quan_btn;//更多按钮
        TextView item_jingxuan_more_quan_number;//更多的数量

        LinearLayout ll_click_ketang_zhuye;//跳转到课堂首页

        TextView tv_nomore;
        TextView tv_content;
        View view_header;

        public ViewHolder(View itemView) {
            super(itemView);

            myFlowLayout = (MyFlowLayout) itemView.findViewById(R.id.myFlowLayout);

            item_jingxuan_touxiang = (ImageView) itemView.findViewById(R.id.item_jingxuan_touxiang);
            item_jingxuan_jigou_name = (TextView) itemView.findViewById(R.id.item_jingxuan_jigou_name);
            item_jingxuan_kt_name = (TextView) itemView.findViewById(R.id.item_jingxuan_kt_name);
            item_jingxuan_lm_tag = (TextView) itemView.findViewById(R.id.item_jingxuan_lm_tag);
            item_jingxuan_liulan_num = (TextView) itemView.findViewById(R.id.item_jingxuan_liulan_num);
            item_jingxuan_chengjiao_num = (TextView) itemView.findViewById(R.id.item_jingxuan_chengjiao_num);
            item_jingxuan_juli = (TextView) itemView.findViewById(R.id.item_jingxuan_juli);
            item_jingxuan_ratingbar = (RatingBar) itemView.findViewById(R.id.item_jingxuan_ratingbar);

            item_jingxuan_join_in_yixiang = (LinearLayout) itemView.findViewById(R.id.item_jingxuan_join_in_yixiang);
            item_jingxuan_quan_layout = (LinearLayout) itemView.findViewById(R.id.item_jingxuan_quan_layout);
            item_jingxuan_more_quan_btn = (LinearLayout) itemView.findViewById(R.id.item_jingxuan_more_quan_btn);
            item_jingxuan_more_quan_number = (TextView) itemView.findViewById(R.id.item_jingxuan_more_quan_number);
            ll_click_ketang_zhuye = (LinearLayout) itemView.findViewById(R.id.ll_click_ketang_zhuye);

            tv_nomore = (TextView) itemView.findViewById(R.id.tv_nomore);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            view_header = itemView.findViewById(R.id.view_header);
        }
    }


    /**
     * 课堂特色
     */
    private void setTeSeView(MyFlowLayout myFlowLayout, String teSeString) {
        // Splits on commas; for example, "a,b,c" gives three tag views, and String.split drops
        // trailing empty pieces.
        String[] strings = teSeString.split(",");
        // A single wrap-content params object is shared by every tag added in this call.
        LinearLayout.LayoutParams item_layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < strings.length; i++) {
            myFlowLayout.addView(createTeSeItemView(strings[i], i), item_layoutParams);
        }
    }

    /**
     * 创建课堂特色View
     */
    private View createTeSeItemView(String str, int postion) {
        // Inflated without a parent; the flow layout applies the params when the view is added.
        View view = View.inflate(context, R.layout.view_textview, null);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        // Only tags after the first get 50 pixels of left padding, which separates each from the
        // previous tag.
        if (postion != 0) {
            textview.setPadding(50, 0, 0, 0);
        }
        textview.setText(str);
        return view;
    }

    /**
     * Rebuilds the coupon rows from the bean every time, so claimed flags and counts always match
     * the bean's current values; both the bind and the more button call it.
     */
    public void setMoreQuanItem(final ViewHolder holder, final ShouYeJingXuanListBean.ListBean mListBean, final int itemPostion) {

        // Clearing first keeps rows from piling up when the method runs again on the same holder,
        // as the more button does.
        holder.item_jingxuan_quan_layout.removeAllViews();
        int moreNum = 0;
        // An open bean shows every coupon, and a closed one shows at most two; for example, 5
        // coupons give 2 rows and 1 coupon gives 1.
        if (mListBean.isOpen()) {
            moreNum = mListBean.getDaiJinQuanList().size();
        } else {
            //关闭状态
            moreNum = mListBean.getDaiJinQuanList().size() > 2 ? 2 : mListBean.getDaiJinQuanList().size();
        }

        for (int i = 0; i < moreNum; i++) {
            // A final local, so each row's listeners refer to their own coupon rather than to the
            // loop index.
            final ShouYeJingXuanListBean.ListBean.DaiJinQuanListBean mDaiJinQuanListBean = mListBean.getDaiJinQuanList().get(i);


            View view = LayoutInflater.from(context).inflate(R.layout.item_jingxuan_more_quan, null);

            // Tapping the coupon body opens its detail page with type 0; only the button claims
            // the coupon.
            view.findViewById(R.id.ll_daijinjuan_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, JingXuanDaiJinQuanActivity.class)
                            .putExtra("daiJinQuanId", mDaiJinQuanListBean.getDaiJinQuanId())
                            .putExtra("type", 0));
                }
            });

            final TextView item_jingxuan_quan_price = (TextView) view.findViewById(R.id.item_jingxuan_quan_price);
            TextView item_jingxuan_quan_miaosu = (TextView) view.findViewById(R.id.item_jingxuan_quan_miaosu);
            final TextView item_jingxuan_quan_lingqu_number = (TextView) view.findViewById(R.id.item_jingxuan_quan_lingqu_number);
            final TextView item_jingxuan_quan_lingqu_add_one = (TextView) view.findViewById(R.id.item_jingxuan_quan_lingqu_add_one);
            final Button item_jingxuan_quan_btn = (Button) view.findViewById(R.id.item_jingxuan_quan_btn);


            // The face value is formatted by moneyToStr and prefixed with the yuan sign.
            item_jingxuan_quan_price.setText("¥" + StringFormatUtil.moneyToStr(mDaiJinQuanListBean.getMianZhi()));

            // Type 0 is labelled as a general coupon; any other type shows its minimum-spend
            // threshold, formatted by moneyToStr.
            if (mDaiJinQuanListBean.getLeiXing() == 0) {
                item_jingxuan_quan_miaosu.setText("通用券");
            } else {
                item_jingxuan_quan_miaosu.setText("满" + StringFormatUtil.moneyToStr(mDaiJinQuanListBean.getMianTiaoJian()) + "可用");
            }


            item_jingxuan_quan_lingqu_number.setText(mDaiJinQuanListBean.getLingQuRenShu() + "人已领");

            //判断是否已领取
            if (mDaiJinQuanListBean.getLingQuBiaoZhi() == 0) {
                // A claim flag of 0 means not yet claimed, giving a green button with a claim
                // handler. Any other value gives the grey claimed state with the listener removed,
                // so a recycled button cannot fire.
                item_jingxuan_quan_btn.setText("领取");
                item_jingxuan_quan_btn.setClickable(true);
                item_jingxuan_quan_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_green_3dp));

                //点击领取代金券
                final DaiJingQuanLingQuBean mDaiJingQuanLingQuBean = new DaiJingQuanLingQuBean(itemPostion, i, item_jingxuan_quan_lingqu_add_one, item_jingxuan_quan_lingqu_number, item_jingxuan_quan_btn);
                // The tag bean carries the list position, the coupon index and the +1, count and
                // button views, so the request callback can update this row's widgets later.
                item_jingxuan_quan_btn.setTag(mDaiJingQuanLingQuBean);
                item_jingxuan_quan_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A user who is not logged in gets the login dialog and no request is
                        // sent.
                        if (!DemoApplication.getInstance().isLan) {
                            DialogUtil.showLoginDialog((Activity) context);
                            return;
                        }

                        DaiJingQuanLingQuBean mDaiJingQuanLingQuBean = (DaiJingQuanLingQuBean) v.getTag();
                        // The shared field must be written here, before lingQuQuan, because
                        // lingQuQuan reads the coupon from this field.
                        mDaiJinQuanListBeanCopy = mDaiJinQuanListBean;
                        // A quantity flag of 0 means none are left, so a toast is shown and
                        // nothing is sent.
                        if (mDaiJinQuanListBeanCopy.getShuLiangBiaoZhi() == 0) {
                            Toast.makeText(context, "已领完，请下次早点来", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        lingQuQuan(mDaiJinQuanListBeanCopy.getKeTangId(), mDaiJinQuanListBeanCopy.getDaiJinQuanId(), mDaiJingQuanLingQuBean, v);
                    }
                });
            } else {
                item_jingxuan_quan_btn.setText("已领取");
                item_jingxuan_quan_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_3dp));
                item_jingxuan_quan_btn.setOnClickListener(null);
            }

            // Each coupon view is appended in list order under the section layout.
            holder.item_jingxuan_quan_layout.addView(view);


        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Appends to the shared list and refreshes every row, not just the new range.
     */
    public void addList(List<ShouYeJingXuanListBean.ListBean> myList) {
        mList.addAll(myList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place and keeps the current isTuiJian value.
     */
    public void setList(List<ShouYeJingXuanListBean.ListBean> myList) {
        mList.clear();
        mList.addAll(myList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents the same way and also sets whether the first row shows the result
     * count.
     */
    public void setList(List<ShouYeJingXuanListBean.ListBean> myList, boolean isTuiJian) {
        this.isTuiJian = isTuiJian;
        mList.clear();
        mList.addAll(myList);
        notifyDataSetChanged();
    }

    private void lingQuQuan(String keTangId, String daiJinQuanId, final DaiJingQuanLingQuBean mDaiJingQuanLingQuBean, View v) {
        RequestParams params = new RequestParams();
        // Snapshot of the shared field at send time, so a later click that overwrites the field
        // before this response arrives does not redirect the update.
        final ShouYeJingXuanListBean.ListBean.DaiJinQuanListBean claimedBean = mDaiJinQuanListBeanCopy;
        params.put("keTangId", keTangId);
        // The user id comes from the logged-in user, whom the click handler checks for through
        // isLan before calling this method.
        params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.put("daiJinQuanId", daiJinQuanId);
        params.put("lingQuFangShi", 2);

        // The dialog is dismissed on both branches of onOk and in onFail.
        showProgressDialog();
        NetUtils.doPost(context, CommLinUtils.URL_JIAZHANGLINGQUKETANGDAIJINQUAN, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                // Code "1" means success; any other code shows the server's message as a toast.
                if (mCodeAndMsgBean.getCode().equals("1")) {
                    final TextView item_jingxuan_quan_lingqu_add_one = mDaiJingQuanLingQuBean.item_jingxuan_quan_lingqu_add_one;
                    final TextView item_jingxuan_quan_lingqu_number = mDaiJingQuanLingQuBean.item_jingxuan_quan_lingqu_number;
                    final Button item_jingxuan_quan_btn = mDaiJingQuanLingQuBean.item_jingxuan_quan_btn;

                    // Updating the bean keeps the claimed state and the count through rebinding,
                    // since setMoreQuanItem rebuilds from it; for example, 7 claimants become 8.
                    claimedBean.setLingQuBiaoZhi(1);
                    claimedBean.setLingQuRenShu(claimedBean.getLingQuRenShu() + 1);
                    item_jingxuan_quan_lingqu_number.setText(claimedBean.getLingQuRenShu() + "人已领");
                    //领取后+1动画
                    item_jingxuan_quan_lingqu_add_one.setVisibility(View.VISIBLE);
                    // Clears any +1 animation still running before the new one starts.
                    item_jingxuan_quan_lingqu_add_one.clearAnimation();
                    item_jingxuan_quan_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_3dp));
                    item_jingxuan_quan_btn.setText("已领取");
                    item_jingxuan_quan_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_3dp));
                    // Removing the listener stops a second claim from this button.
                    item_jingxuan_quan_btn.setOnClickListener(null);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.add_one_anim);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The +1 label is visible only while the animation runs.
                            item_jingxuan_quan_lingqu_add_one.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    item_jingxuan_quan_lingqu_add_one.startAnimation(animation);


                } else {
                    Toast.makeText(context, mCodeAndMsgBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable e) {
                // On a network failure only the dialog closes, and the coupon stays claimable.
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });

    }

    public void showProgressDialog() {
        // Created lazily; an existing dialog is reused and shown again.
        if (pd == null) {
            pd = CustomProgressDialog.createDialog(context);
        }
        pd.setMessage("努力加载中...");
        // Touching outside closes the dialog but does not stop the request.
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }


    public void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Nulled so the next show creates a fresh dialog.
            pd = null;
        }
    }


}
