/*
 * Binds each confirmed-course CuListBean, read through its getters, to a numbered row with its
 * prepareLesson title, a schedule line and an optional checkbox shown while canSelect is true.
 * Each checkbox change shows a toast with the row position and state, stores the state in the bean
 * with setSelect, and notifies the YingKeCheckListener if one is set.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.YKQueRenKeCIBean;
import com.talretix.weishiparent.utils.ToastUtil;

import java.util.List;

public class YingKeBaoMingAdapter extends CommonRyAdapter<YKQueRenKeCIBean.DataBean.CuListBean> {

    private boolean canSelect;

    private YingKeCheckListener listener;

    public YingKeBaoMingAdapter(Context context, List list, int layoutId,boolean canSelect) {
        super(context, list, layoutId);
        this.canSelect=canSelect;
    }

    @Override
    public void convert(CommonRyViewHolder holder, final YKQueRenKeCIBean.DataBean.CuListBean bean, final int position) {
        // Rows are numbered from 1.
        holder.setText(R.id.item_ykbm_number, String.valueOf(position + 1));
        holder.setText(R.id.item_ykbm_course_name, bean.getPrepareLesson());
        // Date, xingqi, start-end time and name are joined with spaces, e.g. "D X 9:00-10:00 N".
        String courseInfo = String.format("%1$s %2$s %3$s-%4$s %5$s", bean.getCurriculumDate1(), bean.getXingqi(), bean.getStartTime(), bean.getEndTime(), bean.getName());
        holder.setText(R.id.item_ykbm_course_info, courseInfo);
        CheckBox cb = (CheckBox) holder.getView(R.id.item_ykbm_cb);
        if (canSelect) {
            cb.setVisibility(View.VISIBLE);
            // Removed before setChecked, so restoring this row's state on a recycled checkbox
            // cannot trigger the previous bean's listener.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(bean.isSelect());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs only for changes after the listener is attached, so the restore above
                    // does not show a toast.
                    ToastUtil.show(String.format("positon:%d  isChecked:%b", position, isChecked));
                    // Keeping the state in the bean is what setChecked restores on the next bind.
                    bean.setSelect(isChecked);
                    if (listener != null)
                        listener.check(isChecked, bean);


                }
            });
        } else {
            cb.setVisibility(View.GONE);
        }
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public YingKeCheckListener getListener() {
        return listener;
    }

    public void setListener(YingKeCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDatas(List<YKQueRenKeCIBean.DataBean.CuListBean> list) {
        super.setDatas(list);
    }

    public interface YingKeCheckListener {
        void check(boolean check, YKQueRenKeCIBean.DataBean.CuListBean bean);
    }

}
