/*
 * Builds the inflated rows of an evaluation list: a teacher-reply row, and a parent follow-up row
 * whose label depends on the day gap between two times and which may carry a row of square
 * thumbnails. addJiaZhangZhuiPing sizes the thumbnails from the screen width, then
 * setHorizonImageView adds one addImageView child per path in list order. Each thumbnail keeps the
 * whole path list and its own index, so a tap opens XiangCeActivity at that picture.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PingJiaItemUtils {
	public static View  addLaoShiHuiFu(Context mContext,String neiRong){
		
		View layout=View.inflate(mContext, R.layout.view_laoshi_huifu, null);
		
		TextView tv_content=(TextView) layout.findViewById(R.id.tv_content);
		// The coloured label is HTML and the content is appended unescaped, so Html.fromHtml also
		// renders any markup inside neiRong; a null or empty neiRong leaves only the label.
		String string="<font color=#0c678c>【老师回复】 : </font>";
		String content="";
		if(TextUtils.isEmpty(neiRong)){
			
		}else{
			content=neiRong;
		}
		string=string+content;
		tv_content.setText(Html.fromHtml(string));
		
		return layout;
		
	};
	
	public static View addJiaZhangZhuiPing(Context mContext,String chuanJianShiJian,String neiRong,List<String> imagePathList,String shouPingShiJian) {

		View layout=View.inflate(mContext, R.layout.view_jiazhang_zhuiping, null);
		
		TextView tv_pingjia_neirong=(TextView) layout.findViewById(R.id.tv_pingjia_neirong);

		LinearLayout ll_imageview_list = (LinearLayout) layout.findViewById(R.id.ll_imageview_list);
		
		
		String string=null;
		
		// DateUtils returns the gap as a string, and Long.parseLong throws NumberFormatException
		// if it is not a whole number.
		String dayTimeGap = DateUtils.getDayTimeGap(shouPingShiJian, chuanJianShiJian);
		long  ting= Long.parseLong(dayTimeGap);
		// A gap below 1, negatives included, gets the within-one-day label; otherwise a gap of 3,
		// for example, gives the label 用户3天后追评.
		if(ting<1){
			string="<font color=#0c678c>"+"用户1天内追评:  "+"</font>";
		}else{
				string="<font color=#0c678c>"+"用户"+(int) ting+"天后追评:  "+"</font>";
		}
		
		String content = "";
		if(TextUtils.isEmpty(neiRong)){
			
		}else{
			content = neiRong;
		}
		string=string+content;
		tv_pingjia_neirong.setText(Html.fromHtml(string));
		// The row is hidden first so a follow-up without pictures takes no space, and it is shown
		// again only for a non-empty list.
		ll_imageview_list.setVisibility(View.GONE);
		if(imagePathList!=null&&imagePathList.size()>0){
		
			ll_imageview_list.setVisibility(View.VISIBLE);
			
			//图片显示 设置view
			
			int  gridViewLeftPadding=50; //左右内边距相同
		
			int screenWidth = DemoApplication.width-ToolLinlUtils.dip2px(mContext, 2*gridViewLeftPadding);  //屏幕宽度减去左右内边距
		
			int outerDistance = 30;
			
			// Four square thumbnails share one row: with a width of 1080 and 300 px back from
			// dip2px for the padding, (780 - 30) / 4 gives 187 px each, with integer division
			// dropping the fraction.
			int viewCount = 4;		     //一行显示viewCount列
			
		
			int imageviewWidth = 0;
			int imageviewHeight = 0;
	
			// 求出一行显示viewCount个时每个View的宽度
			imageviewWidth=(screenWidth-outerDistance)/viewCount;
			imageviewHeight=imageviewWidth;
			//横向显示多图片
			setHorizonImageView(mContext, ll_imageview_list, imagePathList, imageviewWidth, imageviewHeight);
			
		}

		return layout;
		
	}
	public static void setHorizonImageView(Context mContext,LinearLayout viewGroup,List<String> imagePathList,int imageviewWidth,int imageviewHeight){
		
	
		// The index passed along decides the left margin and which picture the album opens at.
		for (int i = 0; i < imagePathList.size(); i++) {
			viewGroup.addView(addImageView(mContext,imagePathList.get(i),i,imagePathList,imageviewWidth,imageviewHeight));
		}
	}
	/**
	 * 根据图片url动态添加控件
	 */
	public static View addImageView(final Context context,final String imgPath,final int pos,final List<String>  list,int imageviewWidth,int imageviewHeight) {
		
		View imageview = View.inflate(context, R.layout.view_imageview, null);
		ImageView iv_img = (ImageView) imageview.findViewById(R.id.iv_img);
	
		iv_img.getLayoutParams().height=imageviewHeight;
		iv_img.getLayoutParams().width=imageviewWidth;
	
		// The cast needs the ImageView's layout params to be LinearLayout.LayoutParams, or it
		// throws ClassCastException; only the first thumbnail has no 10 px gap on its left.
		if(pos>0){
			((android.widget.LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin=10; 
		}else{
			((android.widget.LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin=0; 
		}
	
		// The params were edited in place, so requestLayout is what makes the new size and margin
		// take effect.
		iv_img.requestLayout();
		
		ImageLoader.getInstance().displayImage(imgPath, iv_img,ImageTools.getFadeOptionsDefault());
		
		imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent intent = new Intent(context, XiangCeActivity.class);
				// This cast throws ClassCastException unless the caller passed an ArrayList.
				intent.putStringArrayListExtra("XiangCeList", (ArrayList<String>) list);
				intent.putExtra("XiangCeList_position", pos);
				context.startActivity(intent);
				
			}
		});
		return imageview;
	}

}
