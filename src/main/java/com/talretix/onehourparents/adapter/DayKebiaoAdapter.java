/*
 * Renders one day's lessons as RecyclerView rows, one row per DayDate.ListEntity, using the list
 * reference given to the constructor. onBindViewHolder fills each row from its entry. Tapping the
 * row opens one of two lesson-detail activities: shouKeLeiXing "3" opens the live-class screen,
 * anything else opens the normal one. Both receive keCiId and a "hour" extra. A separate "go"
 * button appears only when zhiBoZhuangTai is "1" and reports the row position to the
 * OnClickGoToDirectListener registered through setOnClickGoToDirectListener; until one is set, the
 * button does nothing.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeCiDetailActivity;
import com.talretix.onehourparents.activity.KeCiDetail_DirectActivity;
import com.talretix.onehourparents.bean.DayDate;
import com.talretix.onehourparents.event.DayKeBiaoOnClick;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;

import java.util.List;

public class DayKebiaoAdapter extends RecyclerView.Adapter<DayKebiaoAdapter.ViewHolder> {

    private List<DayDate.ListEntity> mList;
    private Context context;
    /**
     * Labels indexed directly by getShiJianDuan(), so that value must be 0, 1 or 2; for example 1
     * selects "下午".
     */
    private String[] shiJianDuan = new String[]{"上午", "下午", "晚上"};

    /**
     * Labels indexed directly by getKeCiZhuangTai(), so valid states are 0 to 9; several states
     * share a label, e.g. 4 and 7 both show "已出勤".
     */
    private String[] stateStr = new String[]{"待老师确认", "待确认", "请假", "旷课", "已出勤", "待调课", "已调课", "已出勤", "旷课", "请假"};
    DayKeBiaoOnClick dayKeBiaoOnClick;
    /**
     * Overwritten on every bind, so it only reflects the row bound most recently, not any
     * particular visible row.
     */
    private boolean isDirect=false;
    public DayKebiaoAdapter(Context context, List<DayDate.ListEntity> mList, DayKeBiaoOnClick dayKeBiaoOnClick) {
        this.context = context;
        this.mList = mList;
        this.dayKeBiaoOnClick = dayKeBiaoOnClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day_kebiao, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LogUtils.i("onBindViewHolder>>     " + position);

        // The entry is declared final so the click listeners created below can capture it for this
        // row.
        final DayDate.ListEntity listEntity = mList.get(position);
        //判断是不是直播课
        if ("3".equals(listEntity.getShouKeLeiXing())) {
            // Both branches set visibility explicitly because a recycled holder still carries the
            // previous row's state.
            holder.ll_direct.setVisibility(View.VISIBLE);
            holder.mTv_direct.setVisibility(View.VISIBLE);
            holder.mTv_direct.setText("直播课");
            isDirect = true;
        }
        else{
            holder.ll_direct.setVisibility(View.GONE);
            holder.mTv_direct.setVisibility(View.GONE);
            isDirect = false;
        }
        holder.item_day_kebiao_top_name.setText(shiJianDuan[listEntity.getShiJianDuan()]);
        // A new listener is attached on every bind, replacing the one left by the row this holder
        // showed before.
        holder.item_day_kebiao_layout_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("3".equals(listEntity.getShouKeLeiXing())) {
                    Intent intent = new Intent(context, KeCiDetail_DirectActivity.class);
                    intent.putExtra("keCiId", listEntity.getKeCiId());
                    // The "hour" extra is the start and end times joined by a hyphen, the same
                    // text shown in item_day_kebiao_time.
                    intent.putExtra("hour", listEntity.getQiShiShiJian() + "-" + listEntity.getJieZhiShiJian());
                    context.startActivity(intent);

                } else {
                    Intent intent = new Intent(context, KeCiDetailActivity.class);
                    intent.putExtra("keCiId", listEntity.getKeCiId());
                    intent.putExtra("hour", listEntity.getQiShiShiJian() + "-" + listEntity.getJieZhiShiJian());
                    context.startActivity(intent);
                }

            }
        });
        //判断直播状态
        if("1".equals(listEntity.getZhiBoZhuangTai())){
            holder.mBtn_go.setVisibility(View.VISIBLE);
            // The position captured here is the one passed to this bind call; the listener is
            // checked for null at click time, not at bind time.
            holder.mBtn_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.goToDirect(position);
                    }
                }
            });
        }
        else{
            holder.mBtn_go.setVisibility(View.GONE);
        }
        //机构名单学生
        holder.mTv_org.setText(listEntity.getKeTangMingCheng()+"-"+listEntity.getJiGouMingCheng());
        holder.mTv_stu.setText(listEntity.getHaiZiXingMing());
        // Business type 2 (whole-subject) shows no teacher and the fixed subject "全科". Other types
        // show the teacher's real name, or an empty string when it is missing, plus stage, grade
        // and subject from NianJiXueKeUtil, concatenated with no separator.
        if (listEntity.getYeWuLeiXingV2() != 2) {
            holder.item_day_kebiao_person.setText(TextUtils.isEmpty(listEntity.getZhenShiXingMing()) ? "" : listEntity.getZhenShiXingMing());
            holder.item_day_kebiao_subject.setText(NianJiXueKeUtil.xueDuan("" + listEntity.getXueDuan()) + NianJiXueKeUtil.nianJi("" + listEntity.getNianJi()) + NianJiXueKeUtil.xueKe("" + listEntity.getXueKe()));
        } else {
            holder.item_day_kebiao_person.setText("");
            holder.item_day_kebiao_subject.setText("全科");
        }


        holder.item_day_kebiao_time.setText(listEntity.getQiShiShiJian() + "-" + listEntity.getJieZhiShiJian());


        // Only order source 1 shows the source row. For that source, the state label is visible
        // when shangKeBiaoZhi is 1 or the lesson state is 6, but its text is set in either case;
        // every other source hides both views.
        if (listEntity.getDingDanLaiYuan() == 1) {
            holder.ll_laiyuan.setVisibility(View.VISIBLE);
            // 正常上课或课次状态为 6 时显示状态
            if (listEntity.getShangKeBiaoZhi() == 1) {
                holder.item_day_kebiao_state.setVisibility(View.VISIBLE);
            } else if (listEntity.getKeCiZhuangTai() == 6) {
                holder.item_day_kebiao_state.setVisibility(View.VISIBLE);
            } else {
                holder.item_day_kebiao_state.setVisibility(View.GONE);
            }
            holder.item_day_kebiao_laiyuan.setText(TextUtils.isEmpty(listEntity.getJiGouMingCheng()) ? "" : listEntity.getJiGouMingCheng());
            holder.item_day_kebiao_state.setText(stateStr[listEntity.getKeCiZhuangTai()]);

        } else {
            holder.ll_laiyuan.setVisibility(View.GONE);
            holder.item_day_kebiao_state.setVisibility(View.GONE);
        }

        // Reset to visible first, because the final else branch may have hidden this image for a
        // previous row in the same holder.
        holder.item_order_biaoqian_img.setVisibility(View.VISIBLE);
        if (listEntity.getYeWuLeiXingV2() == 1) {//1:一对多
            holder.item_order_biaoqian_img.setBackground(context.getResources().getDrawable(R.drawable.group_class));
        } else if (listEntity.getYeWuLeiXingV2() == 0) {//0:一对一
            holder.item_order_biaoqian_img.setBackground(context.getResources().getDrawable(R.drawable.one_to_one));
        } else if (listEntity.getYeWuLeiXingV2() == 2) {//2:全科
            holder.item_order_biaoqian_img.setBackground(context.getResources().getDrawable(R.drawable.general));
        } else if (listEntity.getYeWuLeiXingV2() == 3) {//3:影子课
            holder.item_order_biaoqian_img.setBackground(context.getResources().getDrawable(R.drawable.shadow_class));
            // Shadow classes overwrite the subject text set earlier with the prime course name, so
            // this must stay after the subject assignment above.
            holder.item_day_kebiao_subject.setText(listEntity.getPrimecourseName());
        } else if (listEntity.getYeWuLeiXingV2() == 4) {//4:托管课
            holder.item_order_biaoqian_img.setBackground(context.getResources().getDrawable(R.drawable.hosting));
        } else {
            holder.item_order_biaoqian_img.setVisibility(View.GONE);
        }

        // Padding is in pixels: the first row gets 20 above and below, and later rows only 20
        // below, so every gap between rows is 20.
        if (position==0){
            holder.ll_item.setPadding(0,20,0,20);
        }else {
            holder.ll_item.setPadding(0,0,0,20);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up each child view once when the holder is created, so binding only writes to cached
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_day_kebiao_top_name;
        TextView item_day_kebiao_time;
        TextView item_day_kebiao_person;
        TextView item_day_kebiao_subject;
        TextView item_day_kebiao_state;
        TextView item_day_kebiao_laiyuan;
        LinearLayout item_day_kebiao_layout_onclick;
        ImageView item_order_biaoqian_img;
        LinearLayout ll_laiyuan;
        LinearLayout ll_item;
        LinearLayout ll_direct;
        TextView mTv_direct;
        TextView mTv_org;
        TextView mTv_stu;
        Button mBtn_go;
        public ViewHolder(View itemView) {
            super(itemView);
            item_order_biaoqian_img = (ImageView) itemView.findViewById(R.id.item_order_biaoqian_img);
            item_day_kebiao_layout_onclick = (LinearLayout) itemView.findViewById(R.id.item_day_kebiao_layout_onclick);
            item_day_kebiao_top_name = (TextView) itemView.findViewById(R.id.item_day_kebiao_top_name);
            item_day_kebiao_subject = (TextView) itemView.findViewById(R.id.item_day_kebiao_subject);
            mTv_direct = (TextView) itemView.findViewById(R.id.tv_direct);
            mTv_org = (TextView) itemView.findViewById(R.id.tv_institution);
            mTv_stu = (TextView) itemView.findViewById(R.id.tv_student);
            mBtn_go = (Button) itemView.findViewById(R.id.btn_go_to_direct);
            item_day_kebiao_time = (TextView) itemView.findViewById(R.id.item_day_kebiao_time);
            item_day_kebiao_person = (TextView) itemView.findViewById(R.id.item_day_kebiao_person);
            item_day_kebiao_state = (TextView) itemView.findViewById(R.id.item_day_kebiao_state);
            item_day_kebiao_laiyuan = (TextView) itemView.findViewById(R.id.item_day_kebiao_laiyuan);
            ll_laiyuan = (LinearLayout) itemView.findViewById(R.id.ll_laiyuan);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ll_direct = (LinearLayout) itemView.findViewById(R.id.ll_direct);
        }
    }
    //直播课返回的位置
    private OnClickGoToDirectListener listener;

    /**
     * Replaces any earlier listener; passing null makes the "go" buttons do nothing.
     */
    public void setOnClickGoToDirectListener(OnClickGoToDirectListener listener) {
        this.listener = listener;
    }

    public interface OnClickGoToDirectListener {
        public void goToDirect(int position);
    }
}
