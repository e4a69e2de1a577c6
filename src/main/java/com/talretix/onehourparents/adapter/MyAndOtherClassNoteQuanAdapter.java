/*
 * Binds note rows for a list of the user's own or another person's class notes, and sends like and
 * unlike requests for a row. getView fills a reused row through the HolderView cache and wires up
 * to four tap targets. The row body opens the note details and the voice area hands the first
 * voice URL to the OnClassNoteVoice callback. The avatar strip opens the likers list, and the like
 * button calls dianZan or cancelZan depending on the bean's zanBiaoZhi flag. Both network methods
 * post the logged-in user id and note id. On a code of "1" they write the new count, flag and
 * liker list back into the same bean and redraw the row through setZanImg, so later rebinds show
 * the updated state.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.DemoApplication.httpCallBack;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ClassNoteDetailsActivity;
import com.talretix.onehourparents.activity.DianZanPersonActivity;
import com.talretix.onehourparents.bean.MyAndOtherClassNoteBean;
import com.talretix.onehourparents.bean.MyAndOtherClassNoteBean.DianZanListEntity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.OnClassNoteVoice;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的或者他人的课堂笔记圈adapter
 */
public class MyAndOtherClassNoteQuanAdapter  extends ListViewAdapter<MyAndOtherClassNoteBean>{

	/**
	 * Caches a row's child views after the first inflate so a recycled row skips findViewById; one
	 * instance is the tag of the row view and is also tagged on that row's like button.
	 */
	class HolderView {
		TextView item_myclassnote_date;
		TextView item_myclassnote_date2;
		TextView item_myclassnote_name;
		TextView item_myclassnote_title;
		TextView item_myclassnote_neirong;
		TextView item_myclassnote_xueduan;
		TextView item_myclassnote_xueke;
		TextView item_myclassnote_knowledge;
		TextView item_myclassnote_huanjie;
		LinearLayout item_myclassnote_scroll_image;
		ImageView item_myclassnote_image;
		ImageView item_myclassnote_image2;
		ImageView item_myclassnote_image3;
		ImageView imgVoice;
		ImageView ll_myandotherclassnote_yuedu_img;
		ImageView ll_myandotherclassnote_zan_img;
		TextView ll_myandotherclassnote_yuedu_text;
		TextView ll_myandotherclassnote_zan_text;
		LinearLayout ll_myandotherclassnote_zan;
		LinearLayout ll_myandotherclassnote_zanurl_layout;
		LinearLayout item_myandotherclassnote_zan_img;//点赞图片的父布局 有多少点赞tupian 就加多少
		LinearLayout ll_item_click;
		RelativeLayout rl_item_classnotequan_voice;
	}

	/**
	 * Used to inflate rows, resolve drawables and colors, convert dp to pixels and start
	 * activities.
	 */
	Context context;
	/**
	 * Receives the first voice URL of a note when its voice area is tapped.
	 */
	OnClassNoteVoice onClassNoteVoice;
	/**
	 * Only cancelZan uses this, to scroll the list after the last like on a row is removed.
	 */
	XListView xListView;
	
/**
 * Keeps the three collaborators; the base adapter also receives the context.
 */
public MyAndOtherClassNoteQuanAdapter(Context context,OnClassNoteVoice onClassNoteVoice,XListView xListView) {
	super(context);
	this.context=context;
	this.onClassNoteVoice=onClassNoteVoice;
	this.xListView=xListView;
}
	
	/**
	 * Rebinds every view in the row on each call, because a recycled row still carries the
	 * previous note's text, visibility and listeners; each listener is recreated here so it
	 * captures the current bean.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HolderView holder;
		// A new row is inflated and its views looked up once, then stored as the tag; a recycled
		// row gets them back from that tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_myandotherclassnote,
					null);
			holder = new HolderView();
			holder.item_myclassnote_date = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_date);
			holder.item_myclassnote_date2 = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_date2);
			holder.item_myclassnote_name = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_name);
			holder.item_myclassnote_title = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_title);
			holder.item_myclassnote_neirong = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_neirong);
			holder.item_myclassnote_xueduan = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_xueduan);
			holder.item_myclassnote_xueke = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_xueke);
			holder.item_myclassnote_knowledge = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_knowledge);
			holder.item_myclassnote_huanjie = (TextView) convertView.findViewById(R.id.item_myandotherclassnote_huanjie);
			holder.imgVoice = (ImageView) convertView.findViewById(R.id.item_myandotherclassnote_voice);
			holder.rl_item_classnotequan_voice = (RelativeLayout) convertView.findViewById(R.id.rl_item_classnotequan_voice);
			holder.item_myclassnote_image = (ImageView) convertView.findViewById(R.id.item_myandotherclassnote_image);
			holder.item_myclassnote_image2 = (ImageView) convertView.findViewById(R.id.item_myandotherclassnote_image2);
			holder.item_myclassnote_image3 = (ImageView) convertView.findViewById(R.id.item_myandotherclassnote_image3);
			holder.item_myclassnote_scroll_image = (LinearLayout) convertView.findViewById(R.id.item_myandotherclassnote_scroll_image);
			holder.ll_myandotherclassnote_zan = (LinearLayout) convertView.findViewById(R.id.ll_myandotherclassnote_zan);
			holder.ll_myandotherclassnote_zanurl_layout = (LinearLayout) convertView.findViewById(R.id.ll_myandotherclassnote_zanurl_layout);
			holder.item_myandotherclassnote_zan_img = (LinearLayout) convertView.findViewById(R.id.item_myandotherclassnote_zan_img);
			holder.ll_myandotherclassnote_yuedu_img = (ImageView) convertView.findViewById(R.id.ll_myandotherclassnote_yuedu_img);
			holder.ll_myandotherclassnote_zan_img = (ImageView) convertView.findViewById(R.id.ll_myandotherclassnote_zan_img);
			holder.ll_myandotherclassnote_yuedu_text = (TextView) convertView.findViewById(R.id.ll_myandotherclassnote_yuedu_text);
			holder.ll_myandotherclassnote_zan_text = (TextView) convertView.findViewById(R.id.ll_myandotherclassnote_zan_text);
			holder.ll_item_click = (LinearLayout) convertView.findViewById(R.id.ll_item_click);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The bean comes from the list held by the base adapter; the click handlers below close
		// over it, so a tap acts on the note shown at bind time.
		final MyAndOtherClassNoteBean bean = myList.get(position);

		holder.ll_item_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ClassNoteDetailsActivity.class);
				intent.putExtra("titleName",bean.getNiCheng());
				intent.putExtra("keTangBiJiId",bean.getKeTangBiJiId());
				context.startActivity(intent);
			}
		});
		// A two-character date string is shown as is, with the second date view hidden. Otherwise
		// a string that splits on "-" into three parts shows the third part, and the second part
		// goes through numToCn into the second view. Any other shape leaves both views untouched.
		final String itemDate= StringLinUtils.dateToString(bean.getFaBuShiJian());
		if(itemDate.length()==2){
			holder.item_myclassnote_date.setText(itemDate);
			holder.item_myclassnote_date2.setVisibility(View.GONE);
		}else{
			String[] strDate=itemDate.split("-");
			if(strDate.length==3){
				holder.item_myclassnote_date.setText(strDate[2]);
				holder.item_myclassnote_date2.setVisibility(View.VISIBLE);
				holder.item_myclassnote_date2.setText(StringLinUtils.numToCn(strDate[1]));
			}
		}
		
		// -1 means the title width is not capped. The name label and a cap apply only when the
		// first order entry's parent id equals the logged-in user's id. With a short label, the
		// cap is the screen width minus 14 dp per label character plus 85 dp, plus 36 more with a
		// voice clip. For example, a 2-character label with a clip subtracts 36+28+85 = 149 dp.
		// Labels longer than 4 characters subtract a fixed 162 or 198 dp.
		int widthTitle=-1;
		String biaoqianming=bean.getBiJiDingDanList().get(0).getBiaoQianMing();
		String jiazhangid=bean.getBiJiDingDanList().get(0).getJiaZhangId();
		if(jiazhangid.equals(DemoApplication.getInstance().landUser.getYongHuId())){
			if(TextUtils.isEmpty(biaoqianming)){
				holder.item_myclassnote_name.setText("");
			}else{
				// The label is followed by a middle dot before the title text.
				holder.item_myclassnote_name.setText(biaoqianming+"·");
			}
			if(TextUtils.isEmpty(biaoqianming)){
				if(bean.getVoiceList().size()==0){
					widthTitle=-1;
				}else{
					widthTitle=DemoApplication.width-ToolLinlUtils.dip2px(context,121);
				}
			}else{
				if(biaoqianming.length()>4){
					if(bean.getVoiceList().size()==0){
						widthTitle=DemoApplication.width-ToolLinlUtils.dip2px(context,162);
					}else{
						widthTitle=DemoApplication.width-ToolLinlUtils.dip2px(context,198);
					}
				}else{
					if(bean.getVoiceList().size()==0){
						widthTitle=DemoApplication.width-ToolLinlUtils.dip2px(context,14*biaoqianming.length()+85);
					}else{
						widthTitle=DemoApplication.width-ToolLinlUtils.dip2px(context,36+14*biaoqianming.length()+85);
					}
				}
			}
		}else{
			// Another person's note shows no label; only a voice clip causes a cap, 121 dp less
			// than the screen width.
			holder.item_myclassnote_name.setText("");
			if(bean.getVoiceList().size()==0){
				widthTitle=-1;
			}else{
				widthTitle=DemoApplication.width-ToolLinlUtils.dip2px(context,121);
			}
		}

		LinearLayout.LayoutParams lpTiele=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Without a cap, the maximum width is lifted and the params reset to wrap_content, so a
		// width set while this row showed another note does not carry over.
		if(widthTitle==-1){
			holder.item_myclassnote_title.setMaxWidth(Integer.MAX_VALUE);
			holder.item_myclassnote_title.setLayoutParams(lpTiele);
		}else{
			holder.item_myclassnote_title.setMaxWidth(widthTitle);
		}
		holder.item_myclassnote_title.setText(bean.getBiaoTi());
	
		// With no voice clip, the icon is hidden and the area's listener removed, so a recycled
		// row does not play the previous note's clip. Otherwise a tap passes the first clip's URL
		// to the callback, and an empty URL is skipped.
		if (bean.getVoiceList().size()==0) {
			holder.imgVoice.setVisibility(View.GONE);
			holder.rl_item_classnotequan_voice.setOnClickListener(null);
		}else {
			holder.rl_item_classnotequan_voice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("语音链接： ", String.valueOf(bean.getVoiceList().get(0).getUrl()));
					String voiceUrl=bean.getVoiceList().get(0).getUrl();
					if (!TextUtils.isEmpty(voiceUrl)) {
						onClassNoteVoice.playVoice(voiceUrl);
					}
				}
			});


			holder.imgVoice.setVisibility(View.VISIBLE);
		}
		
		// Empty note text hides the content view instead of leaving a blank gap.
		if (TextUtils.isEmpty(bean.getBiJiNeiRong())) {
			holder.item_myclassnote_neirong.setVisibility(View.GONE);
		} else {
			holder.item_myclassnote_neirong.setVisibility(View.VISIBLE);
			holder.item_myclassnote_neirong.setText(bean.getBiJiNeiRong());
		}
	
		// Each thumbnail is a third of the screen width left after 85 dp and two 5 dp gaps, with a
		// 73:60 width-to-height ratio in integer math. For example, 657 px of space gives 219 px
		// wide and 219*60/73 = 180 px high.
		if (bean.getImgList().size() == 0) {
			holder.item_myclassnote_scroll_image.setVisibility(View.GONE);
		} else {
			holder.item_myclassnote_scroll_image.setVisibility(View.VISIBLE);
			int width = (DemoApplication.getInstance().width-ToolLinlUtils.dip2px(context,85)-ToolLinlUtils.dip2px(context,5)*2)/3;
			int hight = width * 60/73;
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(width, hight);
			LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(width, hight);
			// Only the second and third thumbnails get the 5 dp left margin, and both use the same
			// params object.
			lp2.setMargins(ToolLinlUtils.dip2px(context,5), 0, 0, 0);
			holder.item_myclassnote_image.setLayoutParams(lp);
			holder.item_myclassnote_image2.setLayoutParams(lp2);
			holder.item_myclassnote_image3.setLayoutParams(lp2);
			// One or two images show that many views; three or more show all three.
			if(bean.getImgList().size()==1){
				holder.item_myclassnote_image.setVisibility(View.VISIBLE);
				holder.item_myclassnote_image2.setVisibility(View.GONE);
				holder.item_myclassnote_image3.setVisibility(View.GONE);
			}else if(bean.getImgList().size()==2){
				holder.item_myclassnote_image.setVisibility(View.VISIBLE);
				holder.item_myclassnote_image2.setVisibility(View.VISIBLE);
				holder.item_myclassnote_image3.setVisibility(View.GONE);
			}else{
				holder.item_myclassnote_image.setVisibility(View.VISIBLE);
				holder.item_myclassnote_image2.setVisibility(View.VISIBLE);
				holder.item_myclassnote_image3.setVisibility(View.VISIBLE);
			}
			// Only the first three URLs are loaded, each with the same empty-icon drawable in all
			// three option slots.
			for (int i = 0; i < bean.getImgList().size(); i++) {
				if (i == 0) {
					ImageTools.getImageLoader().displayImage(bean.getImgList().get(0).getUrl(), holder.item_myclassnote_image,ImageTools.getFadeOptions( R.drawable.icon_empty,R.drawable.icon_empty,R.drawable.icon_empty));
				} else if (i == 1) {
					ImageTools.getImageLoader().displayImage(bean.getImgList().get(1).getUrl(), holder.item_myclassnote_image2,ImageTools.getFadeOptions( R.drawable.icon_empty,R.drawable.icon_empty,R.drawable.icon_empty));
				} else if (i == 2) {
					ImageTools.getImageLoader().displayImage(bean.getImgList().get(2).getUrl(), holder.item_myclassnote_image3,ImageTools.getFadeOptions( R.drawable.icon_empty,R.drawable.icon_empty,R.drawable.icon_empty));
				}
			}
		}

		// A zero stage or grade becomes an empty piece, so the view shows only the mapped text of
		// the other value, or nothing when both are zero.
		if (TextUtils.isEmpty(bean.getXueDuan() + "")&& TextUtils.isEmpty(bean.getNianJi() + "")) {
			holder.item_myclassnote_xueduan.setVisibility(View.GONE);
		} else {
			String xueduan = "";
			String nianji = "";
			if(bean.getXueDuan()==0){
				xueduan="";
			}else{
				xueduan = NianJiXueKeUtil.xueDuan(bean.getXueDuan() + "");
			}
			if(bean.getNianJi()==0){
				nianji="";
			}else{
				nianji = NianJiXueKeUtil.nianJi(bean.getNianJi() + "");
			}

			holder.item_myclassnote_xueduan.setVisibility(View.VISIBLE);
			holder.item_myclassnote_xueduan.setText(xueduan + nianji);
		}
		if (TextUtils.isEmpty(bean.getXueKe() + "")) {
			holder.item_myclassnote_xueke.setVisibility(View.GONE);
		} else {
			holder.item_myclassnote_xueke.setVisibility(View.VISIBLE);
			holder.item_myclassnote_xueke.setText(NianJiXueKeUtil.xueKe(bean.getXueKe() + ""));
		}
		if (TextUtils.isEmpty(bean.getZhiShiDianMingChengs())) {
			holder.item_myclassnote_knowledge.setVisibility(View.GONE);
		} else {
			holder.item_myclassnote_knowledge.setVisibility(View.VISIBLE);
			holder.item_myclassnote_knowledge.setText(bean.getZhiShiDianMingChengs());
		}
		// The teaching-step value is formatted through huanjie_str before display.
		if (TextUtils.isEmpty(bean.getShouKeHuanJie()+"")) {
			holder.item_myclassnote_huanjie.setVisibility(View.GONE);
		} else {
			holder.item_myclassnote_huanjie.setVisibility(View.VISIBLE);
			holder.item_myclassnote_huanjie.setText(StringLinUtils.huanjie_str(bean.getShouKeHuanJie()));
		}

		// The holder is tagged on the like button so the click handler gets the views of the row
		// it sits in. It passes them to the network method, which updates them in place.
		holder.ll_myandotherclassnote_zan.setTag(holder);
		holder.ll_myandotherclassnote_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final HolderView holder1 = (HolderView) v.getTag();
				if(bean.zanBiaoZhi==1){//已经点赞过了 取消点赞
					cancelZan(position, holder1.ll_myandotherclassnote_zanurl_layout, holder1.item_myandotherclassnote_zan_img, holder1.ll_myandotherclassnote_zan_img, holder1.ll_myandotherclassnote_zan_text, bean);
				}else{
					//点赞
					dianZan(holder1.ll_myandotherclassnote_zanurl_layout, holder1.item_myandotherclassnote_zan_img, holder1.ll_myandotherclassnote_zan_img, holder1.ll_myandotherclassnote_zan_text, bean);
				}
			}
		});
		// A read count of zero or less shows no text.
		if(bean.getYueDuShu()>0){
			holder.ll_myandotherclassnote_yuedu_text.setText("阅读"+bean.getYueDuShu());
		}else{
			holder.ll_myandotherclassnote_yuedu_text.setText("");
		}
		holder.ll_myandotherclassnote_zan_text.setText("赞 "+bean.getZanShu());
		// The avatar strip is hidden when nobody has liked the note; otherwise it is rebuilt from
		// the bean's liker list.
		if(bean.getDianZanList().size()==0){
			holder.ll_myandotherclassnote_zanurl_layout.setVisibility(View.GONE);
		}else{
			holder.ll_myandotherclassnote_zanurl_layout.setVisibility(View.VISIBLE);
			setZanImg(holder.item_myandotherclassnote_zan_img, bean.getDianZanList());
		}
		// Tapping the avatar strip opens the likers screen for this note id.
		holder.ll_myandotherclassnote_zanurl_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,DianZanPersonActivity.class).putExtra("keTangBiJiId", bean.getKeTangBiJiId()));
			}
		});
		// Icon and text color follow zanBiaoZhi, which the network callbacks also set, so a rebind
		// matches the last successful request.
		if(bean.zanBiaoZhi==1){//已经点赞过了
			holder.ll_myandotherclassnote_zan_img.setBackground(context.getResources().getDrawable(R.drawable.yizan));
			holder.ll_myandotherclassnote_zan_text.setTextColor(context.getResources().getColor(R.color.main_green));
		}else{
			holder.ll_myandotherclassnote_zan_img.setBackground(context.getResources().getDrawable(R.drawable.weidianzan));
			holder.ll_myandotherclassnote_zan_text.setTextColor(context.getResources().getColor(R.color.low_gray));
		}
		return convertView;
	}
	
	/**设置点赞头像*/
	private void setZanImg(LinearLayout item_myandotherclassnote_zan_img,List<DianZanListEntity> dianZanList) {
		// Clearing first is needed because the container belongs to a recycled row and is also
		// refilled after each like or unlike; without it avatars would pile up. One inflated
		// avatar view is added per entry, so an empty list leaves the container empty.
		item_myandotherclassnote_zan_img.removeAllViews();
		for(int i=0;i<dianZanList.size();i++){
			final View view=LayoutInflater.from(context).inflate(R.layout.item_zan_touxiang, null);
			CircleImageView circleImageView=(CircleImageView)view.findViewById(R.id.item_zan_img);
			ImageTools.getImageLoader().displayImage(dianZanList.get(i).getTouXiangUrl(), circleImageView,ImageTools.getFadeOptions( R.drawable.icon_empty,R.drawable.icon_empty,R.drawable.icon_empty));
			item_myandotherclassnote_zan_img.addView(view);
		}
	}

	/**点赞*/
	private void dianZan(final LinearLayout ll_myandotherclassnote_zanurl_layout,final LinearLayout item_myandotherclassnote_zan_img, final ImageView img,final TextView textView, final MyAndOtherClassNoteBean bean) {
		// The user id and note id go as POST body parameters; the logged URL only mirrors them as
		// a query string.
		RequestParams params=new RequestParams();
		params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
		params.addBodyParameter("keTangBiJiId",bean.getKeTangBiJiId());
		LogUtils.i("赞课堂笔记>>>   "+CommLinUtils.URL_ZANKETANGBIJI+"?yongHuId="+DemoApplication.getInstance().landUser.yongHuId+"&keTangBiJiId="+bean.getKeTangBiJiId());
		// On code "1", the icon, text, flag and count are updated, then the liker list is replaced
		// by the server's dianZanList. Any other code leaves the row and bean unchanged. A JSON
		// error is printed, and updates made before it stay in place.
		DemoApplication.getInstance().doPost(CommLinUtils.URL_ZANKETANGBIJI, params, new httpCallBack(){
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result=arg0.result;
				JSONObject obj=null;
				try {
					obj=new JSONObject(result);
					if(obj.optString("code").equals("1")){
						final String count=obj.optString("count");//点赞数量
						img.setBackground(context.getResources().getDrawable(R.drawable.yizan));
						textView.setTextColor(context.getResources().getColor(R.color.main_green));
						textView.setText("赞"+count);

						bean.zanBiaoZhi=1;
						bean.setZanShu(Integer.parseInt(count));
						List<DianZanListEntity> dianZanList=new ArrayList<MyAndOtherClassNoteBean.DianZanListEntity>();
						JSONArray array=obj.getJSONArray("dianZanList");
						if(array.length()==0){
							ll_myandotherclassnote_zanurl_layout.setVisibility(View.GONE);
						}else{
							ll_myandotherclassnote_zanurl_layout.setVisibility(View.VISIBLE);
						}
						for(int i=0;i<array.length();i++){
							// obj is reused for each array element, because the response object is
							// no longer read once the array is taken.
							obj=array.getJSONObject(i);
							
							String dianZanShiJian = obj.optString("dianZanShiJian");
							String zhenShiXingMing = obj.optString("zhenShiXingMing");
							String niCheng = obj.optString("niCheng");
							String zanYongHuId = obj.optString("zanYongHuId");
							String ktbjzId = obj.optString("ktbjzId");
							String touXiangUrl = obj.optString("touXiangUrl");
							String keTangBiJiId = obj.optString("keTangBiJiId");
							dianZanList.add(new DianZanListEntity(dianZanShiJian, zhenShiXingMing, niCheng, zanYongHuId, ktbjzId, touXiangUrl, keTangBiJiId));
							
						}
						bean.setDianZanList(dianZanList);
						// The row's avatar container is rebuilt right away from the new list
						// instead of waiting for the adapter to rebind.
						setZanImg(item_myandotherclassnote_zan_img, bean.getDianZanList());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// A request failure changes nothing, so the row keeps its unliked look.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});
		
	}
	
	/**取消点赞*/
	private void cancelZan(final int position,final LinearLayout ll_myandotherclassnote_zanurl_layout,final LinearLayout item_myandotherclassnote_zan_img,final ImageView img,
			final TextView textView, final MyAndOtherClassNoteBean bean) {
		// Follows the same flow as dianZan against the unlike URL; on success it sets zanBiaoZhi
		// to 0 and applies the grey styling.
		RequestParams params=new RequestParams();
		params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
		params.addBodyParameter("keTangBiJiId",bean.getKeTangBiJiId());
		LogUtils.i("取消赞课堂笔记>>>   "+CommLinUtils.URL_QUXIAOZANKETANGBIJI+"?yongHuId="+DemoApplication.getInstance().landUser.yongHuId+"&keTangBiJiId="+bean.getKeTangBiJiId());
		DemoApplication.getInstance().doPost(CommLinUtils.URL_QUXIAOZANKETANGBIJI, params, new httpCallBack(){
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result=arg0.result;
				JSONObject obj=null;
				try {
					obj=new JSONObject(result);
					if(obj.optString("code").equals("1")){
						final String count=obj.optString("count");//点赞数量
						img.setBackground(context.getResources().getDrawable(R.drawable.weidianzan));
						textView.setTextColor(context.getResources().getColor(R.color.low_gray));

						bean.zanBiaoZhi=0;
						textView.setText("赞"+count);
						bean.setZanShu(Integer.parseInt(count));
						List<DianZanListEntity> dianZanList=new ArrayList<MyAndOtherClassNoteBean.DianZanListEntity>();
						JSONArray array=obj.getJSONArray("dianZanList");
						if(array.length()==0){//列表中没有点赞
							ll_myandotherclassnote_zanurl_layout.setVisibility(View.GONE);
							// When the last like is removed, the list scrolls smoothly to
							// position+2; for example, a tap on row 3 scrolls to index 5.
							xListView.smoothScrollToPosition(position+2);
						}else{//列表中还有点赞
							ll_myandotherclassnote_zanurl_layout.setVisibility(View.VISIBLE);
						}
						
						// Each element becomes a new entry, so the bean ends up holding exactly
						// the server's current likers.
						for(int i=0;i<array.length();i++){
							obj=array.getJSONObject(i);

							String dianZanShiJian = obj.optString("dianZanShiJian");
							String zhenShiXingMing = obj.optString("zhenShiXingMing");
							String niCheng = obj.optString("niCheng");
							String zanYongHuId = obj.optString("zanYongHuId");
							String ktbjzId = obj.optString("ktbjzIdd");
							String touXiangUrl = obj.optString("touXiangUrl");
							String keTangBiJiId = obj.optString("keTangBiJiId");
							dianZanList.add(new DianZanListEntity(dianZanShiJian, zhenShiXingMing, niCheng, zanYongHuId, ktbjzId, touXiangUrl, keTangBiJiId));
						}
						bean.setDianZanList(dianZanList);
						setZanImg(item_myandotherclassnote_zan_img, bean.getDianZanList());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// A request failure changes nothing, so the row keeps its liked look.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}
}
