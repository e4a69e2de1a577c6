/*
 * Binds each CuListBean to a numbered row with its prepareLesson title, a one-line schedule text
 * and, when canSelect is true, a checkbox. The checkbox writes the choice into the bean's select
 * field and passes it on to the YingKeCheckListener set through setListener.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.YKSelectKeCIBean;

import java.util.List;

public class YKSelectKeCiAdapter extends CommonRyAdapter<YKSelectKeCIBean.DataBean.CuListBean> {

    private boolean canSelect;

    private YingKeCheckListener listener;

    public YKSelectKeCiAdapter(Context context, List list, int layoutId,boolean canSelect) {
        super(context, list, layoutId);
        this.canSelect=canSelect;
    }

    @Override
    public void convert(CommonRyViewHolder holder, final YKSelectKeCIBean.DataBean.CuListBean bean, final int position) {
        // Rows are numbered from 1.
        holder.setText(R.id.item_ykbm_number, String.valueOf(position + 1));
        holder.setText(R.id.item_ykbm_course_name, bean.prepareLesson);
        // Joins date, xingqi, start-end time and name with spaces. For example, D, X, 9:00, 10:00
        // and N give "D X 9:00-10:00 N".
        String courseInfo = String.format("%1$s %2$s %3$s-%4$s %5$s", bean.curriculumDate1, bean.xingqi, bean.startTime, bean.endTime, bean.name);
        holder.setText(R.id.item_ykbm_course_info, courseInfo);
        CheckBox cb = (CheckBox) holder.getView(R.id.item_ykbm_cb);
        if (canSelect) {
            cb.setVisibility(View.VISIBLE);
            // Cleared before setChecked, so restoring this row's state on a recycled checkbox does
            // not fire the listener of the bean it showed before.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(bean.select);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Writing the choice back into the bean lets setChecked restore it after the
                    // row is recycled.
                    bean.select=isChecked;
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
     * Read only when a row is bound, so rows already shown change only after they are bound again.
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
    public void setDatas(List<YKSelectKeCIBean.DataBean.CuListBean> list) {
        super.setDatas(list);
    }

    public interface YingKeCheckListener {
        void check(boolean check, YKSelectKeCIBean.DataBean.CuListBean bean);
    }

}
