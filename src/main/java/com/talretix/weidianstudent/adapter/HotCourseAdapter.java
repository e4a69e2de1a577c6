/*
 * Binds AttentionCourseBean items into adapter_hot_course rows with the same tag-cached Holder
 * approach, plus a choose image and a second divider. Text fields come from the bean, and the
 * discount block appears only for a nonzero discount. The bean's state picks the mode: 0 shows
 * district, signup count and the first divider, while 1 and 2 hide them and show an unchecked or
 * checked choose image. Tapping that image flips state between 1 and 2 on the bean itself, so the
 * choice lives in myList and survives row recycling.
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
import com.talretix.weidianstudent.bean.AttentionCourseBean;
import com.talretix.weidianstudent.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class HotCourseAdapter extends ListItemAdapter<AttentionCourseBean> {
	public HotCourseAdapter(Context context) {
		super(context);
	}

	/**
	 * position is final so the click listener created at the end can read it.
	 */
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		Holder holder;
		if (convertview == null) {
			holder = new Holder();
			convertview = View.inflate(context, R.layout.adapter_hot_course ,null);
			holder.attention_course_head_img = (ImageView)convertview .findViewById(R.id.attention_course_head_img);
			holder.attention_course_prime_img = (ImageView)convertview .findViewById(R.id.attention_course_prime_img);
			holder.attention_course_choose_img = (ImageView)convertview .findViewById(R.id.attention_course_choose_img);
			holder.attention_course_name = (TextView)convertview .findViewById(R.id.attention_course_name);
			holder.attention_course_qu = (TextView)convertview .findViewById(R.id.attention_course_qu);
			holder.attention_course_juli = (TextView)convertview .findViewById(R.id.attention_course_juli);
			holder.attention_course_class = (TextView)convertview .findViewById(R.id.attention_course_class);
			holder.attention_course_price = (TextView)convertview .findViewById(R.id.attention_course_price);
			holder.attention_course_discount = (TextView)convertview.findViewById(R.id.attention_course_discount);
			holder.excelent_course_regnum=(TextView)convertview.findViewById(R.id.excelent_course_regnum);
			//中间分割线
            holder.attention_course_view1=convertview.findViewById(R.id.attention_course_view1);
            //课程状态为”不可用或者为已选择“时所用分割线
            holder.attention_course_view2=convertview.findViewById(R.id.attention_course_view2);
			holder. youhui_layout= (RelativeLayout) convertview.findViewById(R.id.youhui_layout);
			convertview.setTag(holder);
		} else {
			holder = (Holder) convertview.getTag();
		}
		// With an avatar, the image loads from the fixed image host plus the avatar path. Without
		// one, any load still pending for this recycled ImageView is cancelled, so it cannot
		// overwrite the default picture set next.
		if (!StringUtils.isEmpty(myList.get(position).getAvatar())) {
			Picasso.with(context).load("http://images.example/"+myList.get(position).getAvatar())
			.placeholder(R.drawable.img_pic_default).into(holder.attention_course_head_img);
		}else{
			Picasso.with(context).cancelRequest(holder.attention_course_head_img);
			holder.attention_course_head_img.setImageResource(R.drawable.img_pic_default);
		}
		
		// Only primeState 1 shows the badge. The else branch is needed because recycled views keep
		// their previous visibility.
		if (myList.get(position).getPrimeState()==1) {
			holder.attention_course_prime_img.setVisibility(View.VISIBLE);
		}else{
			holder.attention_course_prime_img.setVisibility(View.GONE);
		}
        if (!StringUtils.isEmpty(myList.get(position).getCName())) {
        	holder.attention_course_name.setText(myList.get(position).getCName());
		}else{
			// An empty name, district or distance clears the text so recycled rows don't keep old
			// values.
			holder.attention_course_name.setText("");
		}
        if (!StringUtils.isEmpty(myList.get(position).getDistrctStr())) {
        	holder.attention_course_qu.setText(myList.get(position).getDistrctStr());
		}else{
			holder.attention_course_qu.setText("");
		}
        if (!StringUtils.isEmpty(myList.get(position).getJuli())) {
        	holder.attention_course_juli.setText(myList.get(position).getJuli()+"km");
		}else{
			holder.attention_course_juli.setText("");
		}
        
        if (!StringUtils.isEmpty(myList.get(position).getOName())) {
        	// Shows the org name, then the score to one decimal in full-width brackets, e.g. name
        	// A with score 4.56 gives "A（4.6分）".
        	DecimalFormat df = new DecimalFormat("0.0");
        	holder.attention_course_class.setText(myList.get(position).getOName()+"（"+df.format(myList.get(position).getScore())+"分）");
		}else{
			holder.attention_course_class.setText("");
		}

        if (!StringUtils.isEmpty(String.valueOf(myList.get(position).getPrice()))) {
        	holder.attention_course_price.setText("￥"+StringFormatUtil.keciToStr(myList.get(position).getPrice()));
        }
        
        if (!StringUtils.isEmpty(String.valueOf(myList.get(position).getDisCount()))){
        	// A nonzero discount shows the discount block and the first divider, with 预报名抵扣课程 plus
        	// the keciToStr amount; zero hides both. The state block below sets the first divider
        	// again, so for states 0, 1 and 2 the state decides its final visibility. For example,
        	// state 0 with a zero discount still ends with the divider visible.
        	if (myList.get(position).getDisCount()!=0) {
        		holder.youhui_layout.setVisibility(View.VISIBLE);
                holder.attention_course_view1.setVisibility(View.VISIBLE);
        		holder.attention_course_discount.setText("预报名抵扣课程￥"+StringFormatUtil.keciToStr(myList.get(position).getDisCount()));
			}else{
				holder.youhui_layout.setVisibility(View.GONE);
        		holder.attention_course_view1.setVisibility(View.GONE);
			}
		}else{
			holder.youhui_layout.setVisibility(View.GONE);
    		holder.attention_course_view1.setVisibility(View.GONE);
		}
	    if (!StringUtils.isEmpty(String.valueOf(myList.get(position).getBaoMingShu()))){
	    	 // The count sits between 已报 and 人, e.g. 8 is shown as "已报8人".
	    	 holder.excelent_course_regnum.setText("已报"+myList.get(position).getBaoMingShu()+"人");
		}
	    
	    //改变布局中展示的内容
	    if (myList.get(position).getState()==0) {
	    	// State 0 is the normal view: choose image hidden, district, count and first divider
	    	// visible, second divider hidden.
	    	holder.attention_course_choose_img.setVisibility(View.GONE);
	    	holder.attention_course_qu.setVisibility(View.VISIBLE);
	    	holder.excelent_course_regnum.setVisibility(View.VISIBLE);
	    	holder.attention_course_view1.setVisibility(View.VISIBLE);
	    	holder.attention_course_view2.setVisibility(View.GONE);
	    	
		}else if (myList.get(position).getState()==1) {
			// State 1 is selectable but unchecked: sel_check_off is shown, and district, count and
			// the first divider give way to the second divider.
			holder.attention_course_choose_img.setVisibility(View.VISIBLE);
	    	holder.attention_course_choose_img.setImageResource(R.drawable.sel_check_off);
	    	holder.attention_course_qu.setVisibility(View.GONE);
        	holder.excelent_course_regnum.setVisibility(View.GONE);
        	holder.attention_course_view1.setVisibility(View.GONE);
        	holder.attention_course_view2.setVisibility(View.VISIBLE);
		}else if (myList.get(position).getState()==2) {
			// State 2 is the same layout with sel_check_on. A state other than 0, 1 or 2 changes
			// none of these views, so they keep whatever the recycled row last had.
			holder.attention_course_choose_img.setVisibility(View.VISIBLE);
			holder.attention_course_choose_img.setImageResource(R.drawable.sel_check_on);
	    	holder.attention_course_qu.setVisibility(View.GONE);
        	holder.excelent_course_regnum.setVisibility(View.GONE);
        	holder.attention_course_view1.setVisibility(View.GONE);
        	holder.attention_course_view2.setVisibility(View.VISIBLE);
		}
	    
	    // Anonymous listeners can capture only effectively final locals, hence this copy of
	    // holder.
	    final Holder finalHolder = holder;
	    // The listener is replaced on every bind, so a recycled image always acts on its current
	    // position.
	    holder.attention_course_choose_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (myList.get(position).getState()==1) {
	              	// Flips state 1 to 2 on the bean and swaps the image directly, without
	              	// notifyDataSetChanged. A tap in state 0 does nothing, and in that state the
	              	// image is hidden anyway.
	              	myList.get(position).setState(2);
	            	finalHolder.attention_course_choose_img.setImageResource(R.drawable.sel_check_on);
	              }else if (myList.get(position).getState()==2) {
	            	  myList.get(position).setState(1);
	            	finalHolder.attention_course_choose_img.setImageResource(R.drawable.sel_check_off);
	              }
			}
		});
		return convertview;
	}
	/**
	 * choose_img and view2 are used only by the selection mode.
	 */
	class Holder {
		ImageView attention_course_head_img;
		ImageView attention_course_prime_img;
		ImageView attention_course_choose_img;
		TextView attention_course_name;
		TextView attention_course_qu;
		TextView attention_course_juli;
		TextView attention_course_class;
		TextView attention_course_price;
		TextView attention_course_discount;
		RelativeLayout youhui_layout;
		View attention_course_view1;
		View attention_course_view2;
		TextView excelent_course_regnum;
	}

}
