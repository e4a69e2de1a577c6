/*
 * Binds ExcelentCourseBean items from the inherited myList into adapter_hot_course rows. The first
 * bind of a row inflates it and caches its children in a Holder stored as the view's tag, and
 * later binds of that recycled view reuse the Holder. Each bind loads the cover with Picasso from
 * a fixed image host plus the cover path, with a default picture until it arrives. It then fills
 * name, district, distance, price and signup count, and hides the discount block, the divider and
 * the class text.
 */
package com.talretix.weidianstudent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.ExcelentCourseBean;
import com.talretix.weidianstudent.utils.StringUtils;
import com.squareup.picasso.Picasso;

public class ExcelentCourseAdapter extends ListItemAdapter<ExcelentCourseBean> {

	public ExcelentCourseAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		Holder holder;
		// A null convertview means the list has no spare row, so one is inflated here. A non-null
		// one was created here earlier and already carries its Holder tag.
		if (convertview == null) {
			holder = new Holder();
			convertview = View.inflate(context, R.layout.adapter_hot_course, null);
			holder.attention_course_head_img = (ImageView) convertview
					.findViewById(R.id.attention_course_head_img);
			holder.attention_course_prime_img = (ImageView) convertview
					.findViewById(R.id.attention_course_prime_img);
			holder.attention_course_name = (TextView) convertview
					.findViewById(R.id.attention_course_name);
			holder.attention_course_qu = (TextView) convertview
					.findViewById(R.id.attention_course_qu);
			holder.attention_course_juli = (TextView) convertview
					.findViewById(R.id.attention_course_juli);
			holder.attention_course_class = (TextView) convertview
					.findViewById(R.id.attention_course_class);
			holder.attention_course_price = (TextView) convertview
					.findViewById(R.id.attention_course_price);
			holder.attention_course_discount = (TextView) convertview
					.findViewById(R.id.attention_course_discount);
			holder.excelent_course_regnum = (TextView) convertview
					.findViewById(R.id.excelent_course_regnum);
			holder.youhui_layout = (RelativeLayout) convertview
					.findViewById(R.id.youhui_layout);
			holder.attention_course_view1 = convertview
					.findViewById(R.id.attention_course_view1);
			convertview.setTag(holder);
		} else {
			holder = (Holder) convertview.getTag();
		}
		
		//封面图
		Picasso.with(context).load("http://images.example/"+myList.get(position).getCoverUrl())
		.placeholder(R.drawable.img_pic_default).into(holder.attention_course_head_img);
		//是否是尊享课程
		if (myList.get(position).getPrimeState()==1) {
			// Only primeState 1 shows the badge. Both branches set visibility because a recycled
			// row keeps the visibility of its previous item.
			holder.attention_course_prime_img.setVisibility(View.VISIBLE);
		}else{
			holder.attention_course_prime_img.setVisibility(View.GONE);
		}
		//名称
        if (!StringUtils.isEmpty(myList.get(position).getName())) {
        	holder.attention_course_name.setText(myList.get(position).getName());
		} else {
			// An empty value clears the text so a recycled row never shows the previous item's
			// name. District and distance below follow the same rule.
			holder.attention_course_name.setText("");
		}
        if (!StringUtils.isEmpty(myList.get(position).getDistrict())) {
        	holder.attention_course_qu.setText(myList.get(position).getDistrict());
		} else {
			holder.attention_course_qu.setText("");
		}
        if (!StringUtils.isEmpty(myList.get(position).getJuli())) {
        	// Distance gets a km suffix, e.g. juli "3.2" is shown as "3.2km".
        	holder.attention_course_juli.setText(myList.get(position).getJuli()+"km");
		} else {
			holder.attention_course_juli.setText("");
		}
        if (!StringUtils.isEmpty(String.valueOf(myList.get(position).getPrice()))) {
        	// The price is shown as ￥ followed by StringFormatUtil.keciToStr of the bean's price.
        	holder.attention_course_price.setText("￥"+StringFormatUtil.keciToStr(myList.get(position).getPrice()));
        }
        //下面的优惠信息等一概不显示
        holder.youhui_layout.setVisibility(View.GONE);
        // These are hidden on every bind, not only on first inflate, so no recycled row ends up
        // showing them.
        holder.attention_course_view1.setVisibility(View.GONE);
        holder.attention_course_discount.setVisibility(View.GONE);
        holder.attention_course_class.setVisibility(View.GONE);
        
        //人数
        if (!StringUtils.isEmpty(String.valueOf(myList.get(position).getNums()))) {
        	// The count is followed by 人报名, e.g. nums 12 is shown as "12人报名".
        	holder.excelent_course_regnum.setText(myList.get(position).getNums()+"人报名");
        }
		return convertview;
	}
	
	/**
	 * Child views are looked up once per inflated row and kept here, so rebinding avoids repeated
	 * findViewById calls.
	 */
	class Holder {
		ImageView attention_course_head_img;
		ImageView attention_course_prime_img;
		TextView attention_course_name;
		TextView attention_course_qu;
		TextView attention_course_juli;
		TextView attention_course_class;
		TextView attention_course_price;
		TextView attention_course_discount;
		RelativeLayout youhui_layout;
		View attention_course_view1;
		TextView excelent_course_regnum;
	}

}
