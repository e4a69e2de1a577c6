/*
 * Shows one filter row per heading in listHEAD, each holding a nested grid of options taken from
 * listChild at the same index. hashMap holds the chosen option text for rows 0 to 2, starting at
 * "全部", and each bind hands it to that row's grid so the choice is highlighted. Taps in a grid
 * come back through IonClickListenerIml, which reports row and option index to the outer listener
 * and records the chosen text. clearFilter, resetForSingleFilter and reFreshDate rewrite the
 * option lists and choices and then redraw.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.interfaces.IOnButtonClickListener;
import com.talretix.onehourparents.interfaces.IOnButtonClickListener_;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.view.ScrollViewWithGridView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyShaiXuanAdapter extends BaseAdapter {
    Context context;
    IOnButtonClickListener onButtonClickListener;
    /**
     * Keyed by row position; a value counts as selected only if it equals an option's text
     * exactly.
     */
    public HashMap<Integer, String> hashMap;
    List<String> listHEAD;

    /**
     * getView reads listChild at each row position, so it needs at least as many option lists as
     * there are headings; every rebuild here adds exactly three.
     */
    List<List<String>> listChild;


    public MyShaiXuanAdapter(Context context, List<String> listHEAD, List<List<String>> listChild) {
        this.context = context;
        this.listHEAD = listHEAD;
        this.listChild = listChild;
        hashMap = new HashMap<>();
        hashMap.put(0, "全部");
        hashMap.put(1, "全部");
        hashMap.put(2, "全部");
    }

    // 清空筛选器
    public void clearFilter() {
        // The list passed to the constructor is kept by reference, so clearing it here also
        // empties the caller's list.
        if (listChild != null) {
            listChild.clear();
            listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
            listChild.add(Arrays.asList(Dictionary.NIAN_JI));
            listChild.add(Arrays.asList(Dictionary.XUE_KE));
        }

        hashMap.put(0, "全部");
        hashMap.put(1, "全部");
        hashMap.put(2, "全部");

        notifyDataSetChanged();
    }

    /**
     * 按传入的标志把对应的筛选条件重置为"全部"，其余保持不变
     */
    public void resetForSingleFilter(boolean isXueduan, boolean isNianji, boolean isXueKe) {

        // Only a stage reset rebuilds the option lists, which restores Dictionary.XUE_KE for the
        // third row; each else branch writes the current value back, leaving that choice
        // unchanged.
        if (isXueduan) {
            if (listChild != null) {
                listChild.clear();
                listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
                listChild.add(Arrays.asList(Dictionary.NIAN_JI));
                listChild.add(Arrays.asList(Dictionary.XUE_KE));
            }

            hashMap.put(0, "全部");
        } else {
            hashMap.put(0, hashMap.get(0));
        }

        if (isNianji) {
            hashMap.put(1, "全部");
        } else {
            hashMap.put(1, hashMap.get(1));

        }
        if (isXueKe) {
            hashMap.put(2, "全部");
        } else {
            hashMap.put(2, hashMap.get(2));
        }
        notifyDataSetChanged();
    }

    /**
     * 更新学段、年级和学科
     *
     * @param xueDuan 学段
     * @param nianJI  年级
     * @param xueKe   学科
     */
    public void reFreshDate(String xueDuan, String nianJI, String xueKe) {


        // xueDuan must be non-null. "全部" restores Dictionary.XUE_KE for the third row, "小学" swaps
        // it to Dictionary.XUE_KE_XIAO_XUE, and any other stage keeps the current lists. Example:
        // ("小学", "全部", "全部") shows the XUE_KE_XIAO_XUE options and highlights "全部" in rows 1 and
        // 2.
        if (xueDuan.equals("全部")) {
            if (listChild != null) {
                listChild.clear();
                listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
                listChild.add(Arrays.asList(Dictionary.NIAN_JI));
                listChild.add(Arrays.asList(Dictionary.XUE_KE));
            }
        } else if (xueDuan.equals("小学")) {
            if (listChild != null) {
                listChild.clear();
                listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
                listChild.add(Arrays.asList(Dictionary.NIAN_JI));
                listChild.add(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
            }

        }

        // Stored as given; a value matching no option text leaves that row with nothing
        // highlighted.
        hashMap.put(0, xueDuan);
        hashMap.put(1, nianJI);
        hashMap.put(2, xueKe);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listHEAD.size();
    }

    @Override
    public String getItem(int position) {
        return listHEAD.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_shaixuan, null);
            viewHolder.scrollViewWithGridView = (ScrollViewWithGridView) convertView.findViewById(R.id.gridview);
            viewHolder.tv_shaixuan = (TextView) convertView.findViewById(R.id.tv_shaixuan);

            // Each inflated row gets its own grid adapter and click bridge once; rebinding only
            // updates the row position, remembered value, options and listener.
            viewHolder.myGridAdapter = new MyGridShaiXuanAdapterTwo(context);
            viewHolder.ionClickListenerIml = new IonClickListenerIml();

            viewHolder.scrollViewWithGridView.setAdapter(viewHolder.myGridAdapter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_shaixuan.setText(listHEAD.get(position));
        // Reset on every bind, since a recycled row may now show a different heading and taps must
        // report the new row.
        viewHolder.ionClickListenerIml.parentPosition = position;
        if (hashMap.get(position) != null) {
            viewHolder.myGridAdapter.setRember(hashMap.get(position));

        } else {
            viewHolder.myGridAdapter.setRember("");

        }
        viewHolder.myGridAdapter.setRefresh(listChild.get(position));
        viewHolder.myGridAdapter.setOnButtonClickListener(viewHolder.ionClickListenerIml);
        return convertView;
    }

    public void setOnButtonClickListener(IOnButtonClickListener onCheckableButtonClickListener) {
        this.onButtonClickListener = onCheckableButtonClickListener;
    }


    class ViewHolder {
        IonClickListenerIml ionClickListenerIml;
        MyGridShaiXuanAdapterTwo myGridAdapter;
        ScrollViewWithGridView scrollViewWithGridView;
        TextView tv_shaixuan;
    }

    class IonClickListenerIml implements IOnButtonClickListener_ {
        public int parentPosition;
        public int childPosition;

        @Override
        public void onButtonClicked(int positionOfListView, int positionOfGridView, int totalonPosition) {
        }

        @Override
        public void onClicked(int positionOfGridView, String content) {
            // The choice is recorded only when an outer listener is set, and after that listener
            // is called, so during the callback hashMap still holds the previous choice; the third
            // argument is always 0.
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClicked(parentPosition, positionOfGridView, 0);
                hashMap.put(parentPosition, content);
            }
        }

        @Override
        public void onButtonClicked(int positionOfGridView) {
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClicked(parentPosition, positionOfGridView, 0);
            }
        }
    }

}
