/*
 * Binds each organization in myList to a row showing its oName, address, distance in km and up to
 * seven avatars from rList. It wires three taps: the name opens KeTangZhuYeActivity, the row opens
 * YKBaoMingDetailActivity with the row's ids, and the sign-up button opens YKSelectKeCiActivity
 * or, when the isLan flag is false, a login dialog. classId and price are fixed at construction.
 * getView rebinds every listener on each call because rows are recycled.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeTangZhuYeActivity;
import com.talretix.onehourparents.activity.YKBaoMingDetailActivity;
import com.talretix.onehourparents.activity.YKSelectKeCiActivity;
import com.talretix.onehourparents.activity.YingKeBaoMingActivity;
import com.talretix.onehourparents.bean.YingKeBaoMingBean;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class YingkeBaomAdapter extends ListViewAdapter<YingKeBaoMingBean.DataBean.OrgListBean> {
    ListView xListView;
    Context context;
    private static final String TAG = "YingkeBaomAdapter";
    /**
     * Checked only for null when the sign-up button is tapped; the ids it gates are taken from the
     * row bean, not from this field.
     */
    String classId;
    int price=0;
    public YingkeBaomAdapter(Context context, ListView xListView,String classId,int price) {
        super(context);
        this.xListView = xListView;
        this.context = context;
        this.classId=classId;
        this.price=price;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row and kept in the holder set as the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ykbm_detail,
                    null);
            holder = new ViewHolder();
            holder.ykbm_jigou_name = (TextView) convertView
                    .findViewById(R.id.ykbm_jigou_name);
            holder.ykbm_jigou_address = (TextView) convertView
                    .findViewById(R.id.ykbm_jigou_address);
            holder.ykbm_distance = (TextView) convertView
                    .findViewById(R.id.ykbm_distance);
            holder.ykbm_baoming_num = (TextView) convertView
                    .findViewById(R.id.ykbm_baoming_num);
            holder.ll_bm_img = (LinearLayout) convertView
                    .findViewById(R.id.ll_img_bm);
            holder.ll_bm_item = (LinearLayout) convertView
                    .findViewById(R.id.ll_bm_item);
            holder.btn_baoming = (Button) convertView
                    .findViewById(R.id.ykbm_btn_baoming);
            holder.ll_bm_count= (LinearLayout) convertView
                    .findViewById(R.id.ll_bm_count);
            holder.view_divider=convertView.findViewById(R.id.view_divider);
            // Only an initial state; each bind sets this visibility again from rList.
            holder.ll_bm_img.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final YingKeBaoMingBean.DataBean.OrgListBean orgListBean = myList.get(position);
        holder.ykbm_jigou_name.setText(orgListBean.oName);
        holder.ykbm_jigou_address.setText(orgListBean.address);
        holder.ykbm_distance.setText(orgListBean.juli + "km");
        // The count section is hidden on every bind.
        holder.ll_bm_count.setVisibility(View.GONE);

        holder.ykbm_jigou_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0, with the row's oId as keTangId, tells the page which entry to open.
                Intent intent = new Intent(context, KeTangZhuYeActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("keTangId",orgListBean.oId);
                context.startActivity(intent);
            }
        });


        // The divider and avatar strip appear only when rList has entries, which also meets the
        // precondition of setBmImg.
        if (orgListBean.rList != null && orgListBean.rList.size() > 0) {
            holder.view_divider.setVisibility(View.VISIBLE);
            holder.ll_bm_img.setVisibility(View.VISIBLE);
            setBmImg(orgListBean, holder.ll_bm_img);
        } else {
            holder.ll_bm_img.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
        }


        holder.ll_bm_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YKBaoMingDetailActivity.class);
                intent.putExtra("ykId", orgListBean.id);
                intent.putExtra("oId",orgListBean.oId);
                intent.putExtra("classId",orgListBean.classId);
                // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that is not
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.btn_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the application-wide isLan flag is false, the login dialog opens instead.
                // That path casts the context to YingKeBaoMingActivity, so the adapter must be
                // built with that activity as its context.
                boolean isLan=DemoApplication.getInstance().isLan;
                if(!isLan){
                    DialogUtil.showLoginDialog((YingKeBaoMingActivity)context);

                }else{
                    Intent intent = new Intent(context, YKSelectKeCiActivity.class);
                    // With a null classId the intent is sent without oId and classId extras.
                    if (classId != null) {
                        intent.putExtra("oId", orgListBean.oId);
                        intent.putExtra("classId", orgListBean.classId);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });

        return convertView;

    }

    static class ViewHolder {

        TextView ykbm_jigou_name;
        TextView ykbm_jigou_address;
        TextView ykbm_distance;
        TextView ykbm_baoming_num;
        LinearLayout ll_bm_img;
        Button btn_baoming;
        LinearLayout ll_bm_item;
        LinearLayout ll_bm_count;
        View view_divider;
    }

    /**
     * Removes all child views first because a recycled row still holds the previous row's avatars.
     * rList must be non-null, as the caller checks.
     */
    private void setBmImg(YingKeBaoMingBean.DataBean.OrgListBean orgListBean, LinearLayout item_classnotequan_zan_img) {
        // 提前清空
        item_classnotequan_zan_img.removeAllViews();

        // 图片个数
        int moreImgNum = 7;
        // Caps the avatar count at moreImgNum; for example, 10 entries give num 7 and 3 entries
        // give 3.
        int num = 0;
        if (orgListBean.rList.size() > moreImgNum) {
            num = moreImgNum;
        } else {
            num = orgListBean.rList.size();
        }

        View views[] = new View[num];

        for (int i = 0; i < views.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_zan_touxiang, null);
            CircleImageView img = (CircleImageView) view.findViewById(R.id.item_zan_img);
            // Each avatar path is appended to a fixed base URL, and the user icon is shown while
            // loading and when loading fails.
            Picasso.with(context).load("http://img.example/" + orgListBean.rList.get(i).avatar)
                    .placeholder(R.drawable.icon_user).error(R.drawable.icon_user).into(img);
            item_classnotequan_zan_img.addView(view);
        }


        // 如果图片大于moreImgNum
        if (orgListBean.rList.size() > moreImgNum) {

            // Past the cap one extra icon_more view is added, so 10 entries give 7 avatars plus
            // this icon, 8 views in all.
            View view = LayoutInflater.from(context).inflate(R.layout.item_zan_touxiang, null);
            CircleImageView img = (CircleImageView) view.findViewById(R.id.item_zan_img);
            img.setImageResource(R.drawable.icon_more);
            item_classnotequan_zan_img.addView(view);
        }
    }


}
