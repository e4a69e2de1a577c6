/*
 * Binds each parent comment row in a list: avatar, name, time, score, text, like state, liker
 * names, a reply list and an optional image grid. Row views are cached in a Holder kept as the
 * recycled view's tag. Which comments have their replies expanded is kept in expandedIds, so the
 * state survives view recycling. Taps on the comment button, the like area or a reply open an
 * input dialog or send a request through HttpUtil. A response code of 0 calls the ReflashCallBack
 * so the host can reload; any other code shows the server message in a toast.
 */
package com.talretix.weidianstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.activity.ImagePagerActivity;
import com.talretix.weidianstudent.bean.CommentPraiseVo;
import com.talretix.weidianstudent.bean.CommentReplyVo;
import com.talretix.weidianstudent.bean.MyCommentBean;
import com.talretix.weidianstudent.dialog.CommentDialog;
import com.talretix.weidianstudent.dialog.MyCommonDialog;
import com.talretix.weidianstudent.utils.GridViewForScrollView;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.ListViewForScrollView;
import com.talretix.weidianstudent.utils.ReflashCallBack;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ParentCommentAdapter extends ListItemAdapter<MyCommentBean>{
	/**
	 * Supplied by the host and called after each successful like, reply or delete, so the host can
	 * reload the list data.
	 */
	private ReflashCallBack mReflashCallBack;
	/**
	 * The current user's id, read once in the constructor. Tapping a reply compares the reply's
	 * author with it to choose between deleting the reply and replying to its author.
	 */
	private String userId;
	/**
	 * When false, the image grid stays hidden for every row, even if the comment has images.
	 */
	private boolean isShow;
	/**
	 * The row whose comment button or reply was tapped last. It must be set before showInput,
	 * because replyComment reads that row's orgId when the dialog returns text.
	 */
	private  int lastPosition;
	/**
	 * Ids of comments whose reply list is fully shown. It is keyed by comment id rather than by
	 * row, so the state follows the comment when a recycled view is bound to a different position.
	 */
	private Set<String> expandedIds = new HashSet<>();
	public ParentCommentAdapter(Context context,boolean isShow,ReflashCallBack mReflashCallBack) {
		super(context);
		this.mReflashCallBack =mReflashCallBack;
		this.isShow=isShow;
		SharedPreferences sp = context.getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		// A missing key yields an empty string, which no reply author id is expected to equal, so
		// every tapped reply then opens the reply dialog instead of delete.
		userId = sp.getString("userId", "");
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder viewHolder ;
		// The view lookups run only when a new row is inflated. Recycled rows reuse the Holder
		// stored in the tag.
		if (convertView == null) {
			viewHolder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_parent_comment, null);
			viewHolder.my_comment_item_head_img = (ImageView) convertView.findViewById(R.id.my_comment_item_head_img);
			viewHolder.my_comment_parent_name = (TextView) convertView.findViewById(R.id.my_comment_parent_name);
			viewHolder.my_comment_createTime = (TextView) convertView.findViewById(R.id.my_comment_createTime);

			viewHolder.my_comment_ratingBar = (RatingBar) convertView.findViewById(R.id.my_comment_ratingBar);
			viewHolder.my_comment_score = (TextView) convertView.findViewById(R.id.my_comment_score);
			viewHolder.my_comment_content = (TextView) convertView.findViewById(R.id.my_comment_content);

			viewHolder.parent_comment_image_gv = (GridViewForScrollView) convertView.findViewById(R.id.parent_comment_image_gv);

			viewHolder.my_comment_parise_ly = (LinearLayout) convertView.findViewById(R.id.my_comment_parise_ly);
			viewHolder.my_comment_parise_img = (ImageView) convertView.findViewById(R.id.my_comment_parise_img);
			viewHolder.my_comment_comment_txt = (TextView) convertView.findViewById(R.id.my_comment_comment_txt);

			viewHolder.my_comment_parise_names = (TextView) convertView.findViewById(R.id.my_comment_parise_names);
			viewHolder.my_comment_reply_lv = (ListViewForScrollView) convertView.findViewById(R.id.my_comment_reply_lv);

			viewHolder.my_comment_more_arrow_down = (ImageView) convertView.findViewById(R.id.my_comment_more_arrow_down);
			viewHolder.my_comment_more_arrow_up = (ImageView) convertView.findViewById(R.id.my_comment_more_arrow_up);
			viewHolder.my_comment_view = convertView.findViewById(R.id.my_comment_view);
			viewHolder.comment_parise_replay_ly=(LinearLayout) convertView.findViewById(R.id.comment_parise_replay_ly);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}
		if(!StringUtils.isEmpty(myList.get(position).getParentAvatar())){
			Picasso.with(context).load("http://images.example/" + myList.get(position).getParentAvatar()).placeholder(R.drawable.img_head_medium).into(viewHolder.my_comment_item_head_img);
		}else{
			// Cancelling the pending Picasso load for this ImageView keeps an earlier row's avatar
			// from landing on a recycled view after the placeholder is set.
			Picasso.with(context).cancelRequest(viewHolder.my_comment_item_head_img);
			viewHolder.my_comment_item_head_img.setImageResource(R.drawable.img_head_medium);
		}

		if(!StringUtils.isEmpty(myList.get(position).getObjectName())){
			viewHolder.my_comment_parent_name.setText(myList.get(position).getObjectName());
		}else{
			viewHolder.my_comment_parent_name.setText("");
		}

		if(!StringUtils.isEmpty(myList.get(position).getCreateTime())){
			viewHolder.my_comment_createTime.setText(myList.get(position).getCreateTime());
		}else{
			viewHolder.my_comment_createTime.setText("");
		}

		// The score is shown both as a star rating, cast to float, and as text with the "分"
		// suffix. For example, 4 gives four stars and "4分".
		if(!StringUtils.isEmpty(myList.get(position).getAllscore()+ "")){
			viewHolder.my_comment_ratingBar.setRating((float)myList.get(position).getAllscore());
			viewHolder.my_comment_score.setText(myList.get(position).getAllscore() + "分");
		}
		if(!StringUtils.isEmpty(myList.get(position).getContent())){
			viewHolder.my_comment_content.setText(myList.get(position).getContent());
		}else{
			viewHolder.my_comment_content.setText("");
		}
		if(!StringUtils.isEmpty(myList.get(position).getIsMain()+ "")){
			// An isMain of 0 shows the outline like icon, and any other value shows the filled
			// icon. The same result is mirrored in the Holder.
			if(myList.get(position).getIsMain()== 0 ){
				viewHolder.my_comment_parise_img.setImageResource(R.drawable.icon_like_line);
				viewHolder.isMain=false;
			}else{
				viewHolder.my_comment_parise_img.setImageResource(R.drawable.icon_like);
				viewHolder.isMain=true;
			}
		}
		// The liker line is hidden when nobody has liked the comment. Otherwise it shows the names
		// joined by getPariseName.
		if(!myList.get(position).getPariseUser().isEmpty()){
			String names = getPariseName(myList.get(position).getPariseUser());
			viewHolder.my_comment_parise_names.setVisibility(View.VISIBLE);
			viewHolder.my_comment_parise_names.setText(names);
		}else {
			viewHolder.my_comment_parise_names.setVisibility(View.GONE);
		}

		//点评论
		viewHolder.my_comment_comment_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the row before opening the dialog. An empty target user id marks a reply
                // to the comment itself rather than to another reply.
                lastPosition=position;
                showInput(myList.get(position).getId(), "");
            }
        });

		//点赞
		viewHolder.my_comment_parise_ly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The like request carries only the comment id. The on-screen icon changes after
				// the host reloads through the refresh callback.
				pointParise(myList.get(position).getId());
			}
		});

		//点赞 回复listView 之间的view
		if(!myList.get(position).getPariseUser().isEmpty() && !myList.get(position).getReplyComemnt().isEmpty()){
			viewHolder.my_comment_view.setVisibility(View.VISIBLE);
		}else{
			viewHolder.my_comment_view.setVisibility(View.GONE);
		}
		//控制点赞列表和回复列表 所在的LinearLayout是否显示
		if(myList.get(position).getPariseUser().isEmpty() && myList.get(position).getReplyComemnt().isEmpty()){
			viewHolder.comment_parise_replay_ly.setVisibility(View.GONE);
		}else{
			viewHolder.comment_parise_replay_ly.setVisibility(View.VISIBLE);
		}

		//回复列表
		if(!myList.get(position).getReplyComemnt().isEmpty()){
			final List<CommentReplyVo> replyList=myList.get(position).getReplyComemnt();
			viewHolder.my_comment_reply_lv.setVisibility(View.VISIBLE);
			// The reply adapter is created once per Holder and reused on later binds. Each bind
			// passes the visible replies to it through setList.
			if(viewHolder.mCommonAdapter==null){
				viewHolder.mCommonAdapter=new CommonAdapter<CommentReplyVo>(context,R.layout.comment_reply_list_item,viewHolder.showList) {
					@Override
					public void convert(CommonViewHolder holder, CommentReplyVo replyVo) {
						if(!StringUtils.isEmpty(replyVo.getToUserName())){
							String str=String.format(context.getResources().getString(R.string.comment_reply_one),replyVo.getReplyName(), replyVo.getToUserName(), replyVo.getReplyContent());
							SpannableStringBuilder styleStr = new SpannableStringBuilder(str);
							// The colored span starts two characters after the replier's name and
							// covers the target name. For example, replier "Ann" (3) and target
							// "Bo" (2) color characters 5 to 7 of the formatted text.
							styleStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bottom_text_press)),
									replyVo.getReplyName().length()+2,
									replyVo.getReplyName().length()+2+replyVo.getToUserName().length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							holder.setText(R.id.comment_reply_list_item_txt,styleStr);
						}else {
							// Without a target user, the reply is shown as plain formatted text
							// with no colored span.
							String str=String.format(context.getResources().getString(R.string.comment_reply_two),replyVo.getReplyName(),replyVo.getReplyContent());
							holder.setText(R.id.comment_reply_list_item_txt,str);
						}
					}
				};
			}
			viewHolder.my_comment_reply_lv.setAdapter(viewHolder.mCommonAdapter);
			// More than three replies collapse to the first three unless expanded. For example, 5
			// replies show 3 with the down arrow; after a tap, all 5 show with the up arrow. The
			// expanded state is kept per comment id and copied to the Holder here.
			viewHolder.isLoadMore=expandedIds.contains(myList.get(position).getId());
			if(replyList.size()>3) {
				if(!viewHolder.isLoadMore){
					viewHolder.my_comment_more_arrow_down.setVisibility(View.VISIBLE);
					viewHolder.my_comment_more_arrow_up.setVisibility(View.GONE);
					// A fresh three-item list is built instead of trimming replyList, so the
					// bean's full reply list stays intact for a later expand.
					viewHolder.showList=new ArrayList<>();
					viewHolder.showList.add(replyList.get(0));
					viewHolder.showList.add(replyList.get(1));
					viewHolder.showList.add(replyList.get(2));
				}else {
					viewHolder.my_comment_more_arrow_down.setVisibility(View.GONE);
					viewHolder.my_comment_more_arrow_up.setVisibility(View.VISIBLE);
					viewHolder.showList = replyList;
				}
			}else {
				viewHolder.my_comment_more_arrow_down.setVisibility(View.GONE);
				viewHolder.my_comment_more_arrow_up.setVisibility(View.GONE);
				viewHolder.showList=replyList;
			}
			viewHolder.mCommonAdapter.setList(viewHolder.showList);
		}else{
			// With no replies, the list and both arrows are hidden, so a recycled row cannot keep
			// the previous comment's replies visible.
			viewHolder.my_comment_reply_lv.setVisibility(View.GONE);
			viewHolder.my_comment_more_arrow_down.setVisibility(View.GONE);
			viewHolder.my_comment_more_arrow_up.setVisibility(View.GONE);
		}
		//回复列表点击事件
		viewHolder.my_comment_reply_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The index comes from showList, which matches what the reply list displays,
				// collapsed or expanded. Only the user's own replies offer deletion, through a
				// confirmation dialog.
				if(viewHolder.showList.get(i).getReplyUserId().equals(userId)){
					new MyCommonDialog(context,"确定删除该条回复？",null,"取消","确定")
							.setOnDiaLogListener(new MyCommonDialog.OnDialogListener() {
								@Override
								public void dialogPositiveListener(View v, DialogInterface positiveButton, int which) {
								}
								@Override
								public void dialogNegativeListener(View v, DialogInterface positiveButton, int which) {
									// The delete request is sent from the dialog's
									// negative-listener callback, and the positive-listener
									// callback does nothing.
									deleteReplay(viewHolder.showList.get(i).getId());
								}
							}).showDialog();
				}else {
					// Tapping another user's reply opens the input dialog aimed at that reply's
					// author, and stores that author's id in the Holder.
					viewHolder.toUseId=viewHolder.showList.get(i).getReplyUserId();
					lastPosition=position;
					showInput(myList.get(position).getId(),viewHolder.toUseId);
				}
			}
		});
		//回复列表 箭头向下
		viewHolder.my_comment_more_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow visibility is switched at once for feedback. The full bind then runs
                // again through notifyDataSetChanged, and it reads expandedIds to show all
                // replies.
                Toast.makeText(context, "显示更多", Toast.LENGTH_SHORT).show();
                viewHolder.my_comment_more_arrow_down.setVisibility(View.GONE);
                viewHolder.my_comment_more_arrow_up.setVisibility(View.VISIBLE);
				viewHolder.isLoadMore=true;
				expandedIds.add(myList.get(position).getId());
				notifyDataSetChanged();
            }
        });
		//回复列表 箭头向上
		viewHolder.my_comment_more_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "隐藏更多", Toast.LENGTH_SHORT).show();
                viewHolder.my_comment_more_arrow_down.setVisibility(View.VISIBLE);
                viewHolder.my_comment_more_arrow_up.setVisibility(View.GONE);
				viewHolder.isLoadMore=false;
				// Removing the id makes the next bind collapse the list back to three replies and
				// show the down arrow again.
				expandedIds.remove(myList.get(position).getId());
				notifyDataSetChanged();
            }
        });
		//图片
		final String imageStr = myList.get(position).getImage();
		// The grid is rebuilt with a new adapter on every bind, from the image list that
		// CommonUtils.getImageList parses out of the comment's image string.
		if(!StringUtils.isEmpty(imageStr) && isShow){
			viewHolder.parent_comment_image_gv.setVisibility(View.VISIBLE);
			viewHolder.list= CommonUtils.getImageList(imageStr);
			viewHolder.imageAdapter = new CommonAdapter<String>(context, R.layout.fengcai_item, viewHolder.list) {
				@Override
				public void convert(CommonViewHolder holder, String item) {
					holder.loadImageView(R.id.itemImage,item);
				}

			};
			viewHolder.parent_comment_image_gv.setAdapter(
					viewHolder.imageAdapter
			);

			viewHolder.parent_comment_image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(context, ImagePagerActivity.class);
					intent.putExtra("image_urls", viewHolder.list);
					intent.putExtra("image_index", position);
					context.startActivity(intent);
				}

			});
		}else{
			viewHolder.parent_comment_image_gv.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the views of one row, together with the adapters and lists bound to them. The Holder
	 * moves with its convertView between rows, so every field is rebound in getView.
	 */
	final class Holder {
		ImageView	my_comment_item_head_img;
		TextView	my_comment_parent_name;
		TextView	my_comment_createTime;
		RatingBar	my_comment_ratingBar;
		TextView	my_comment_score;
		TextView	my_comment_content;
		GridViewForScrollView parent_comment_image_gv;
		LinearLayout my_comment_parise_ly;
		ImageView	my_comment_parise_img;
		TextView	my_comment_comment_txt;
		TextView	my_comment_parise_names;
		ListViewForScrollView my_comment_reply_lv;
		ImageView	my_comment_more_arrow_down;
		ImageView	my_comment_more_arrow_up;
		View		my_comment_view;
		ArrayList<String> list;
		CommonAdapter<String> imageAdapter;
		CommonAdapter<CommentReplyVo> mCommonAdapter;
		List<CommentReplyVo> showList;
		LinearLayout comment_parise_replay_ly;
		boolean	 isMain=false;
		String	toUseId="";
		boolean isLoadMore=false;
	}
	
	/**
	 * Joins liker names with a full-width comma and no trailing separator. For example, A, B and C
	 * give "A，B，C", one name gives just that name, and an empty list gives "".
	 */
	public String getPariseName(List<CommentPraiseVo >list){
		StringBuffer  names=new StringBuffer();
		for (int i=0;i<list.size();i++){
			if(i!=list.size()-1){
				names.append(list.get(i).getPariseUserName()+"，");
			}else{
				names.append(list.get(i).getPariseUserName());
			}
		}
		return names.toString();
	}

	/**
	 * 点赞
	 * @param commentId
     */
	public void  pointParise(String commentId ){
		 RequestParams params=new RequestParams();
		 params.put("commentId", commentId);
		 params.put("ruankuUserName",DemoApplication.getInstance().parentInfo.ruankoUserName);
		 params.put("role", 1);

		 // The context must be an Activity, or this cast throws ClassCastException. The same cast
		 // is used for every request in this adapter.
		 HttpUtil.startHttp((Activity) context, CommLinUtils.POINTPARISEV2,params, new HttpUtil.HttpCallBack() {
			 @Override
			 public void onOk(JSONObject obj) {
				int code=obj.optInt("code");
				 String msg=obj.optString("msg");
				 if(code==0){
					 mReflashCallBack.reFlash();
				 }else{
					 Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
				 }
			 }
			 @Override
			 public void onFail() {
			 }
		 });
	}


	/**
	 * 评论
	 * @param commentId
	 * @param toUserId
	 * @param content
	 */
	public void  replyComment(String commentId,String toUserId,String content){
		RequestParams params=new RequestParams();
		params.put("commentId", commentId);
		params.put("toUserId", toUserId);
		params.put("content", content);
		params.put("ruankuUserName",DemoApplication.getInstance().parentInfo.ruankoUserName);
		params.put("role", 1);
		params.put("orgId", myList.get(lastPosition).getOrgId());
		HttpUtil.startHttp((Activity) context, CommLinUtils.REPLYCOMMENTV2,params, new HttpUtil.HttpCallBack() {
			@Override
			public void onOk(JSONObject obj) {
				int code=obj.optInt("code");
				String msg=obj.optString("msg");
				if(code==0){
					mReflashCallBack.reFlash();
				}else{
					Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFail() {
			}
		});
	}

	/**
	 * 弹出评论框
	 * @param commentId
  	 */
	public void showInput(final String commentId, final String toUseId){
		// The dialog's text goes to replyComment together with the captured comment id and target
		// user id.
		CommentDialog.commentDialog(context, new CommentDialog.OnReplayResultListener() {
			@Override
			public void getText(String str) {
				if(StringUtils.isEmpty(str)){
					// Empty input is rejected here and never sent.
					Toast.makeText(context,"请输入回复内容",Toast.LENGTH_SHORT).show();
				}else{
					replyComment(commentId,toUseId,str);
				}
			}
		});
	}


	/**
	 * 删除回复
	 * @param replyId
	 */
	public  void deleteReplay(String replyId){
		RequestParams params=new RequestParams();
		params.put("replyId", replyId);
		HttpUtil.startHttp((Activity) context, CommLinUtils.DELETEREPLYCOMMENT, params, new HttpUtil.HttpCallBack() {
			@Override
			public void onOk(JSONObject obj) {
				int code=obj.optInt("code");
				String msg=obj.optString("msg");
				if(code==0){
					Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
					mReflashCallBack.reFlash();
				}else{
					Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail() {

			}
		});
	}
}
