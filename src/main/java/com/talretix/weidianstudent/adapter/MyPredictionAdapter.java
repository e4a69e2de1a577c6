/*
 * Shows a list of prediction records in which date title rows sit between detail rows, with one of
 * two row layouts chosen by each item's type. getItemViewType maps type 1 to the title layout and
 * every other type to the detail layout. getView reuses convertView and keeps the holder in its
 * tag, so a recycled view always matches its row's layout. Detail rows fill course, location,
 * class, score, price, child, phone, remark and payment fields from the bean, hide their bottom
 * divider before a title row or at the end, and open CourseHomeActivity when tapped. myList and
 * context are inherited from ListItemAdapter.
 */
package com.talretix.weidianstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.activity.CourseHomeActivity;
import com.talretix.weidianstudent.bean.MyPredictionBean;
import com.talretix.weidianstudent.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class MyPredictionAdapter extends ListItemAdapter<MyPredictionBean.ymdEntity> {

    public MyPredictionAdapter(Context context) {
        super(context);
    }
    /**
     * Both constants are view types, and they must stay in the range 0 to getViewTypeCount() - 1,
     * because ListView uses them as indexes into its recycler.
     */
    public static final int viewtype_normaldata = 1;
    public static final int viewtype_titledata = 0;

    @Override
    public int getItemViewType(int position) {
        // For example, an item of type 1 gives 0 (title row), and an item of type 0 or 2 gives 1
        // (detail row).
        return myList.get(position).getType() == 1 ? viewtype_titledata : viewtype_normaldata;
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType can return, or ListView
        // may hand back a recycled view with the wrong layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder hTitleViewHolder;
        ViewHolder hViewHolder;
        int itemViewType = getItemViewType(position);
        final MyPredictionBean.ymdEntity bean = myList.get(position);
        switch (itemViewType) {
            case viewtype_normaldata:
                // A null convertView means there is nothing to recycle, so the holder is stored in
                // the tag and later calls for this type skip the view lookups.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.adapter_my_prediction_normal, null);
                    hViewHolder = new ViewHolder(convertView);
                    convertView.setTag(hViewHolder);
                } else {
                    hViewHolder = (ViewHolder) convertView.getTag();
                }

                // The bean's image path is appended to a fixed base address. Picasso shows the
                // default picture until loading ends and replaces any earlier request on this
                // recycled ImageView.
                Picasso.with(context).load("http://images.example/" + bean.getImage()).placeholder(R.drawable.img_pic_default).into(hViewHolder.mPredictionItemCourseImg);
                // Each text field is set on both branches, so a recycled row never keeps the text
                // of the item it showed before.
                if (!StringUtils.isEmpty(bean.getName())) {
                    hViewHolder.mPredictionItemCourseName.setText(bean.getName());
                } else {
                    hViewHolder.mPredictionItemCourseName.setText("");
                }
                if (!StringUtils.isEmpty(bean.getDistrictStr())) {
                    hViewHolder.mPredictionItemDistrictStr.setText(bean.getDistrictStr());
                } else {
                    hViewHolder.mPredictionItemDistrictStr.setText("");
                }
                if (!StringUtils.isEmpty(bean.getOName())) {
                    hViewHolder.mPredictionItemClassName.setText(bean.getOName());
                } else {
                    hViewHolder.mPredictionItemClassName.setText("");
                }
                if (!StringUtils.isEmpty(String.valueOf(bean.getScoreAll()))) {
                    // The pattern 0.0 keeps one decimal and a leading zero, so 0.5 shows as （0.5分）
                    // and 4.36 shows as （4.4分）.
                    DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                    hViewHolder.mPredictionItemClassScore.setText("（" + df.format(bean.getScoreAll()) + "分）");
                }
                if (!StringUtils.isEmpty(String.valueOf(bean.getPrice()))) {
                    hViewHolder.mPredictionItemPrice.setText("￥" + bean.getPrice());
                }
                if (!StringUtils.isEmpty(bean.getChildName())) {
                    hViewHolder.mPredictionItemParentName.setText(bean.getChildName());
                } else {
                    hViewHolder.mPredictionItemParentName.setText("");
                }
                if (!StringUtils.isEmpty(bean.getCellphone())) {
                    hViewHolder.mPredictionItemParentPhone.setText(bean.getCellphone());
                } else {
                    hViewHolder.mPredictionItemParentPhone.setText("");
                }
                if (!StringUtils.isEmpty(bean.getRemark())) {
                    hViewHolder.mPredictionItemParentRemark.setText(bean.getRemark());
                } else {
                    hViewHolder.mPredictionItemParentRemark.setText("");
                }
                if (!StringUtils.isEmpty(String.valueOf(bean.getPaystate()))) {
                    // A pay state of 0 means unpaid and shows a red label with no amount. Any
                    // other value counts as paid and shows the amount, so a paymoney of 50 appears
                    // as ￥50元.
                    if (bean.getPaystate() == 0) {
                        hViewHolder.mPredictionItemPayState.setText("未支付");
                        hViewHolder.mPredictionItemPayState.setTextColor(context.getResources().getColor(R.color.text_color_red_2));
                        // The amount is cleared because a recycled row may still show the paid
                        // amount of an earlier item.
                        hViewHolder.mPredictionItemMoney.setText("");
                    } else {
                        if (!StringUtils.isEmpty(String.valueOf(bean.getPaymoney()))) {
                            hViewHolder.mPredictionItemMoney.setText("￥" + bean.getPaymoney() + "元");
                        }
                        hViewHolder.mPredictionItemPayState.setText("已支付");
                        hViewHolder.mPredictionItemPayState.setTextColor(context.getResources().getColor(R.color.text_color_7));
                    }
                }

                // The divider only separates two detail rows in a row. For types [1,0,0,1,0] it is
                // shown at position 1 and hidden at positions 2 and 4.
                if (position == myList.size() - 1) {
                    hViewHolder.mMyPredictionNormalView.setVisibility(View.GONE);
                } else {
                    // Reading position + 1 cannot go past the end, because the last position is
                    // handled above.
                    if (myList.get(position + 1).getType() == 1) {
                        hViewHolder.mMyPredictionNormalView.setVisibility(View.GONE);
                    } else {
                        hViewHolder.mMyPredictionNormalView.setVisibility(View.VISIBLE);
                    }

                }
                // A new listener is set on every bind, so a tap uses this position's bean and not
                // the bean of the item this row showed earlier.
                hViewHolder.mMyPredictionLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CourseHomeActivity.class);
                        // CourseHomeActivity receives the course id and name under the extra keys
                        // "id" and "name".
                        intent.putExtra("id", bean.getMId());
                        intent.putExtra("name", bean.getName());
                        context.startActivity(intent);
                    }
                });
                break;
            case viewtype_titledata:
                // The title holder is filled by hand with findViewById, since the title layout has
                // only one view to look up.
                if (convertView == null) {
                    hTitleViewHolder = new TitleViewHolder();
                    convertView = View.inflate(context, R.layout.adapter_my_prediction_title, null);
                    hTitleViewHolder.prediction_item_create_time = (TextView) convertView.findViewById(R.id.prediction_item_create_time);
                    convertView.setTag(hTitleViewHolder);
                } else {
                    hTitleViewHolder = (TitleViewHolder) convertView.getTag();
                }

                // Title rows show only the creation time, exactly as the bean gives it.
                hTitleViewHolder.prediction_item_create_time.setText(bean.getCreateTime());

                break;

        }


        // getItemViewType returns only 0 or 1, so one branch of the switch always runs and
        // convertView is non-null here.
        return convertView;
    }

    /**
     * ButterKnife fills the annotated fields from the row view, so each of these ids must exist in
     * adapter_my_prediction_normal.
     */
    class ViewHolder {
        @BindView(R.id.my_prediction_ly)
        LinearLayout mMyPredictionLy;
        @BindView(R.id.prediction_item_course_img)
        ImageView mPredictionItemCourseImg;
        @BindView(R.id.prediction_item_course_name)
        TextView mPredictionItemCourseName;
        @BindView(R.id.prediction_item_districtStr)
        TextView mPredictionItemDistrictStr;
        @BindView(R.id.prediction_item_class_name)
        TextView mPredictionItemClassName;
        @BindView(R.id.prediction_item_class_score)
        TextView mPredictionItemClassScore;
        @BindView(R.id.prediction_item_price)
        TextView mPredictionItemPrice;
        @BindView(R.id.prediction_item_parent_name)
        TextView mPredictionItemParentName;
        @BindView(R.id.prediction_item_parent_phone)
        TextView mPredictionItemParentPhone;
        @BindView(R.id.prediction_item_parent_remark)
        TextView mPredictionItemParentRemark;
        @BindView(R.id.prediction_item_pay_state)
        TextView mPredictionItemPayState;
        @BindView(R.id.prediction_item_money)
        TextView mPredictionItemMoney;
        @BindView(R.id.my_prediction_normal_view)
        View mMyPredictionNormalView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * This holder for title rows is built and filled inside getView.
     */
    class TitleViewHolder {
        TextView prediction_item_create_time;
    }
}
