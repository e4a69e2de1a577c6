/*
 * Builds one ViewPager page per DegreeUpgradeBean.ListBean, showing the child's name, a degree
 * picture and a degree title. instantiateItem inflates a fresh page through getView and adds it to
 * the container. destroyItem removes it again. The page view itself is the key object, so
 * isViewFromObject is a plain identity check.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.DegreeUpgradeBean;

import java.util.List;

/**
 * 学位
 */
public class DegreeUpgradeAdapter extends PagerAdapter {

    private Context mContext;
    //预装载学位图片，从0-3分别是学民，学霸，学圣，学神，数字即为下标
    private int[] degrees = new int[] { R.drawable.pic_learn_people, R.drawable.pic_learn_tyrants,
            R.drawable.pic_learn_holy, R.drawable.pic_learn_gods };
    private List<DegreeUpgradeBean.ListBean> list;

    public DegreeUpgradeAdapter(Context context, List<DegreeUpgradeBean.ListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    public View getView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_degree_upgrade_content, null);
        ImageView img_degree = (ImageView) view.findViewById(R.id.popup_degree_img);
        TextView tv_child_name = (TextView) view.findViewById(R.id.popup_degree_child_name);
        TextView tv_degree = (TextView) view.findViewById(R.id.tv_degree);
        // A null list or null entry yields the bare inflated layout with nothing filled in.
        if (list == null || list.get(position) == null)
            return view;

        DegreeUpgradeBean.ListBean listBean = list.get(position);
        String xingMing = listBean.xingMing;
        if (!TextUtils.isEmpty(xingMing))
            tv_child_name.setText(xingMing);

        // Clamps the degree into the 0-3 range of the degrees array, writing the result back into
        // the bean. For example, -1 becomes 0 and 5 becomes 3, showing the highest picture and
        // "“学神”".
        if (listBean.xueWei<0)
            listBean.xueWei =0;
        if (listBean.xueWei>3)
            listBean.xueWei =3;
        int xueWei = listBean.xueWei;
        img_degree.setImageResource(degrees[xueWei]);
        if (xueWei == 0){
            tv_degree.setText("“学民”");
        }else  if (xueWei == 1){
            tv_degree.setText("“学霸”");
        }else  if (xueWei == 2){
            tv_degree.setText("“学圣”");
        }else  if (xueWei == 3){
            tv_degree.setText("“学神”");
        }


        return view;
    }
}
