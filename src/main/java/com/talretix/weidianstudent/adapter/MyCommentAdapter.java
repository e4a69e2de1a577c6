/*
 * Binds each comment in myList to a row that shows the author, time, score, text, photos, the
 * organization commented on, praise names and a reply list that folds to three entries. Row and
 * child clicks open the detail or photo pager screen, or the input dialog through showInput, which
 * leads to replyComment. They can also send a praise through pointParise or ask to delete one's
 * own reply through deleteReplay. Each request reports success through mReflashCallBack.reFlash so
 * the owner can reload the data. lastPosition must be set before showInput so that replyComment
 * can read the orgId of the right row, and expandedIds keeps which rows are unfolded across
 * rebinds.
 */
package com.talretix.weidianstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.talretix.weidianstudent.activity.MyCommentDetailActivity;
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

public class MyCommentAdapter extends ListItemAdapter<MyCommentBean> {

	/**
	 * Supplied by the owning screen; each request below calls reFlash only when the response code
	 * is 0.
	 */
	private ReflashCallBack mReflashCallBack;
	/**
	 * Read once at construction; it defaults to "" when nothing is stored and decides in the reply
	 * click handler whether a reply belongs to this user.
	 */
	private String userId;
	/**
	 * Row index of the comment being replied to, set by both reply click handlers just before
	 * showInput so that replyComment can look up that row's orgId.
	 */
	private int lastPosition;
	/**
	 * Ids of the comments whose reply lists are unfolded; because it is keyed by comment id and
	 * not by view, the state stays with the comment when rows are recycled.
	 */
	private Set<String> expandedIds = new HashSet<String>();

	public MyCommentAdapter(Context context, ReflashCallBack reflashCallBack) {
		super(context);
		mReflashCallBack = reflashCallBack;
		SharedPreferences sp = context.getSharedPreferences("UserInfo",
				Context.MODE_PRIVATE);
		userId = sp.getString("userId", "");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_my_comment,
					null);
			holder.my_comment_item_head_img = (ImageView) convertView
					.findViewById(R.id.my_comment_item_head_img);
			holder.my_comment_parent_name = (TextView) convertView
					.findViewById(R.id.my_comment_parent_name);
			holder.my_comment_createTime = (TextView) convertView
					.findViewById(R.id.my_comment_createTime);
			holder.my_comment_ratingBar = (RatingBar) convertView
					.findViewById(R.id.my_comment_ratingBar);
			holder.my_comment_score = (TextView) convertView
					.findViewById(R.id.my_comment_score);
			holder.my_comment_content = (TextView) convertView
					.findViewById(R.id.my_comment_content);
			holder.my_comment_image_gv = (GridViewForScrollView) convertView
					.findViewById(R.id.my_comment_image_gv);
			holder.my_comment_class_ly = (LinearLayout) convertView
					.findViewById(R.id.my_comment_class_ly);
			holder.my_comment_class_head = (ImageView) convertView
					.findViewById(R.id.my_comment_class_head);
			holder.my_comment_class_name = (TextView) convertView
					.findViewById(R.id.my_comment_class_name);
			holder.my_comment_class_distance = (TextView) convertView
					.findViewById(R.id.my_comment_class_distance);
			holder.my_comment_attentionNum = (TextView) convertView
					.findViewById(R.id.my_comment_attentionNum);
			holder.my_comment_registrationNms = (TextView) convertView
					.findViewById(R.id.my_comment_registrationNms);
			holder.my_comment_parise_ly = (LinearLayout) convertView
					.findViewById(R.id.my_comment_parise_ly);
			holder.my_comment_parise_img = (ImageView) convertView
					.findViewById(R.id.my_comment_parise_img);
			holder.my_comment_comment_txt = (TextView) convertView
					.findViewById(R.id.my_comment_comment_txt);
			holder.my_comment_parise_names = (TextView) convertView
					.findViewById(R.id.my_comment_parise_names);
			holder.my_comment_reply_lv = (ListViewForScrollView) convertView
					.findViewById(R.id.my_comment_reply_lv);
			holder.my_comment_more_arrow_down = (ImageView) convertView
					.findViewById(R.id.my_comment_more_arrow_down);
			holder.my_comment_more_arrow_up = (ImageView) convertView
					.findViewById(R.id.my_comment_more_arrow_up);
			holder.my_comment_view = convertView
					.findViewById(R.id.my_comment_view);
			holder.comment_parise_replay_ly = (LinearLayout) convertView
					.findViewById(R.id.comment_parise_replay_ly);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The listener reads myList at click time with the captured position, so it sends the data
		// that sits at that index when the row is tapped.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,
						MyCommentDetailActivity.class);
				intent.putExtra("commentId", myList.get(position).getId());

				intent.putExtra("commentObjImage",
						myList.get(position).getCommentObjImage());
				intent.putExtra("commentObjName",
						myList.get(position).getCommentObjName());
				intent.putExtra("juli", myList.get(position).getJuli());
				intent.putExtra("attentionNms",
						myList.get(position).getAttentionNms());
				intent.putExtra("registrationNms",
						myList.get(position).getRegistrationNms());
				context.startActivity(intent);
			}
		});

		if (!StringUtils.isEmpty(myList.get(position).getParentAvatar())) {
			// Avatar paths are relative and are appended to the image host; the placeholder shows
			// until the load finishes.
			Picasso.with(context)
					.load("http://images.example/"
							+ myList.get(position).getParentAvatar())
					.placeholder(R.drawable.img_head_medium)
					.into(holder.my_comment_item_head_img);
		} else {
			// Cancelling first stops a pending load started for the row this view showed before
			// from replacing the default avatar.
			Picasso.with(context).cancelRequest(holder.my_comment_item_head_img);
			holder.my_comment_item_head_img.setImageResource(R.drawable.img_head_medium);
		}

		if (!StringUtils.isEmpty(myList.get(position).getParentName())) {
			holder.my_comment_parent_name.setText(myList.get(position)
					.getParentName());
		} else {
			holder.my_comment_parent_name.setText("");
		}

		if (!StringUtils.isEmpty(myList.get(position).getCreateTime())) {
			holder.my_comment_createTime.setText(myList.get(position)
					.getCreateTime());
		} else {
			holder.my_comment_createTime.setText("");
		}

		if (!StringUtils.isEmpty(String.valueOf(myList.get(position)
				.getAllscore()))) {
			holder.my_comment_ratingBar.setRating((float) myList.get(position)
					.getAllscore());
			holder.my_comment_score.setText(myList.get(position).getAllscore()
					+ "分");
		}

		if (!StringUtils.isEmpty(myList.get(position).getContent())) {
			holder.my_comment_content.setText(myList.get(position).getContent());
		} else {
			holder.my_comment_content.setText("");
		}

		final String image = myList.get(position).getImage();
		if (!StringUtils.isEmpty(image)) {
			holder.my_comment_image_gv.setVisibility(View.VISIBLE);
			// The parsed list is kept on the holder so that the click listener below passes the
			// same list to the pager that the grid shows.
			holder.list = CommonUtils.getImageList(image);
			// Unlike the reply adapter, the photo adapter is created anew on every bind with this
			// row's list.
			holder.imageAdapter = new CommonAdapter<String>(context,
					R.layout.fengcai_item, holder.list) {
				@Override
				public void convert(CommonViewHolder helper, String item) {
					helper.loadImageView(R.id.itemImage, item);
				}
			};
			holder.my_comment_image_gv.setAdapter(holder.imageAdapter);
			final Holder itemHolder = holder;
			holder.my_comment_image_gv
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(context,
									ImagePagerActivity.class);
							intent.putExtra("image_urls",
									itemHolder.list);
							// This position is the tapped grid cell, which shadows the row
							// position, so the pager opens at that photo.
							intent.putExtra("image_index",
									position);
							context.startActivity(intent);
						}
					});
		} else {
			holder.my_comment_image_gv.setVisibility(View.GONE);
		}

		// 机构信息
		if (!StringUtils.isEmpty(myList.get(position).getCommentObjImage())) {
			Picasso.with(context)
					.load("http://images.example/"
							+ myList.get(position).getCommentObjImage())
					.placeholder(R.drawable.img_head_medium)
					.into(holder.my_comment_class_head);
		} else {
			Picasso.with(context).cancelRequest(holder.my_comment_class_head);
			holder.my_comment_class_head.setImageResource(R.drawable.img_head_medium);
		}

		if (!StringUtils.isEmpty(myList.get(position).getCommentObjName())) {
			holder.my_comment_class_name.setText(myList.get(position)
					.getCommentObjName());
		}

		if (!StringUtils.isEmpty(myList.get(position).getJuli())) {
			holder.my_comment_class_distance.setText(myList.get(position)
					.getJuli() + "km");
		}
		if (!StringUtils.isEmpty(String.valueOf(myList.get(position)
				.getAttentionNms()))) {
			holder.my_comment_attentionNum.setText(myList.get(position)
					.getAttentionNms() + "人关注");
		}
		if (!StringUtils.isEmpty(String.valueOf(myList.get(position)
				.getRegistrationNms()))) {
			holder.my_comment_registrationNms.setText("已有"
					+ myList.get(position).getRegistrationNms() + "人报名");
		}

		// 点赞图片
		if (!StringUtils.isEmpty(String.valueOf(myList.get(position)
				.getIsMain()))) {
			// A value of 0 shows the outline icon and any other value shows the filled icon;
			// holder.isMain records which one is shown.
			if (myList.get(position).getIsMain() == 0) {
				holder.my_comment_parise_img
						.setImageResource(R.drawable.icon_like_line);
				holder.isMain = false;
			} else {
				holder.my_comment_parise_img
						.setImageResource(R.drawable.icon_like);
				holder.isMain = true;
			}
		}

		// 赞过的人
		if (!myList.get(position).getPariseUser().isEmpty()) {
			// Example: praisers A, B and C give the line "A，B，C".
			String names = getPariseName(myList.get(position).getPariseUser());
			holder.my_comment_parise_names.setVisibility(View.VISIBLE);
			holder.my_comment_parise_names.setText(names);
		} else {
			holder.my_comment_parise_names.setVisibility(View.GONE);
		}

		/** 点击回复 */
		holder.my_comment_comment_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lastPosition = position;
				showInput(myList.get(position).getId(), "");
			}
		});

		holder.my_comment_parise_ly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				pointParise(myList.get(position).getId());
			}
		});

		// 线
		if (!myList.get(position).getPariseUser().isEmpty()
				&& !myList.get(position).getReplyComemnt().isEmpty()) {
			holder.my_comment_view.setVisibility(View.VISIBLE);
		} else {
			holder.my_comment_view.setVisibility(View.GONE);
		}

		// 点赞 回复
		if (myList.get(position).getPariseUser().isEmpty()
				&& myList.get(position).getReplyComemnt().isEmpty()) {
			// The praise and reply block is hidden only when the row has neither.
			holder.comment_parise_replay_ly.setVisibility(View.GONE);
		} else {
			holder.comment_parise_replay_ly.setVisibility(View.VISIBLE);
		}

		/** 回复列表 */
		if (!myList.get(position).getReplyComemnt().isEmpty()) {
			final List<CommentReplyVo> replyList = myList.get(position)
					.getReplyComemnt();
			holder.my_comment_reply_lv.setVisibility(View.VISIBLE);

			if (holder.mCommonAdapter == null) {
				holder.mCommonAdapter = new CommonAdapter<CommentReplyVo>(
						context, R.layout.comment_reply_list_item,
						holder.showList) {
					@Override
					public void convert(CommonViewHolder helper,
							CommentReplyVo item) {

						if (!StringUtils.isEmpty(item.getToUserName())) {
							String text = String.format(context.getResources()
									.getString(R.string.comment_reply_one),
									item.getReplyName(), item.getToUserName(),
									item.getReplyContent());
							SpannableStringBuilder string = new SpannableStringBuilder(
									text);
							// The colored range starts two characters after the reply name, so it
							// assumes the format string puts two characters between the reply name
							// and the target name. Example: reply name "Ann" and target "Bo" color
							// characters 5 to 7.
							string.setSpan(new ForegroundColorSpan(context
									.getResources().getColor(
											R.color.bottom_text_press)),
									item.getReplyName().length() + 2,
									item.getReplyName().length() + 2
											+ item.getToUserName().length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 被回复人名字设置颜色
							helper.setText(R.id.comment_reply_list_item_txt,
									string);
						}

						else {
							String text = String.format(context.getResources()
									.getString(R.string.comment_reply_two),
									item.getReplyName(), item.getReplyContent());
							helper.setText(R.id.comment_reply_list_item_txt,
									text);
						}
					}
				};
			}

			holder.my_comment_reply_lv.setAdapter(holder.mCommonAdapter);

			// The expanded state is kept per comment id and copied to the holder. With more than
			// three replies and isLoadMore false, only replies 0 to 2 are shown.
			holder.isLoadMore = expandedIds.contains(myList.get(position).getId());
			// Example: with 5 replies the folded state shows replies 0, 1 and 2 with the down
			// arrow, and the unfolded state shows all 5 with the up arrow. With 3 or fewer replies
			// both arrows are hidden.
			if (replyList.size() > 3) {// 大于3条，需要显示更多
				if (!holder.isLoadMore) {
					holder.my_comment_more_arrow_down
							.setVisibility(View.VISIBLE);
					holder.my_comment_more_arrow_up.setVisibility(View.GONE);
					holder.showList = new ArrayList<CommentReplyVo>();
					holder.showList.add(replyList.get(0));
					holder.showList.add(replyList.get(1));
					holder.showList.add(replyList.get(2));
				} else {
					holder.my_comment_more_arrow_down.setVisibility(View.GONE);
					holder.my_comment_more_arrow_up.setVisibility(View.VISIBLE);
					holder.showList = replyList;
				}
			} else {// 不超过3条，全部显示
				holder.my_comment_more_arrow_down.setVisibility(View.GONE);
				holder.my_comment_more_arrow_up.setVisibility(View.GONE);
				holder.showList = replyList;
			}
			holder.mCommonAdapter.setList(holder.showList);
		} else {
			holder.my_comment_reply_lv.setVisibility(View.GONE);
			holder.my_comment_more_arrow_down.setVisibility(View.GONE);
			holder.my_comment_more_arrow_up.setVisibility(View.GONE);
		}

		final Holder itemHolder = holder;
		// position2 indexes showList, the replies actually shown, so the lookup matches the tapped
		// line in both the folded and the unfolded state.
		holder.my_comment_reply_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
							final int position2, long id) {
						// A reply whose author id equals the stored userId counts as one's own and
						// goes to deletion; any other reply starts a reply addressed to its
						// author.
						if (itemHolder.showList.get(position2).getReplyUserId()
								.equals(userId)) {// 删除自己的回复
							MyCommonDialog myCommonDialog = new MyCommonDialog(
									context, "确定删除该条回复？", null, "取消", "确定");
							myCommonDialog
									.setOnDiaLogListener(new MyCommonDialog.OnDialogListener() {
										@Override
										public void dialogPositiveListener(
												View view,
												DialogInterface dialog,
												int which) {

										}

										// deleteReplay is called from the dialog's
										// negative-listener callback; the positive callback above
										// does nothing.
										@Override
										public void dialogNegativeListener(
												View view,
												DialogInterface dialog,
												int which) {
											deleteReplay(itemHolder.showList
													.get(position2).getId());
										}
									}).showDialog();
						} else {// 回复别人的
							// The reply author becomes the reply target, and the row position is
							// stored so that replyComment reads this comment's orgId.
							itemHolder.toUseId = itemHolder.showList.get(
									position2).getReplyUserId();
							lastPosition = position;
							showInput(myList.get(position).getId(),
									itemHolder.toUseId);
						}
					}
				});

		final Holder itemHolder2 = holder;
		holder.my_comment_more_arrow_down
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Toast.makeText(context, "显示更多", Toast.LENGTH_SHORT).show();
						itemHolder2.my_comment_more_arrow_down
								.setVisibility(View.GONE);
						itemHolder2.my_comment_more_arrow_up
								.setVisibility(View.VISIBLE);
						// isLoadMore is overwritten from expandedIds on the next bind, so the set
						// change and the notifyDataSetChanged rebind below are what actually fold
						// or unfold the list.
						itemHolder2.isLoadMore = true;
						expandedIds.add(myList.get(position).getId());
						notifyDataSetChanged();
					}
				});
		holder.my_comment_more_arrow_up
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Toast.makeText(context, "隐藏更多", Toast.LENGTH_SHORT).show();
						itemHolder2.my_comment_more_arrow_down
								.setVisibility(View.VISIBLE);
						itemHolder2.my_comment_more_arrow_up
								.setVisibility(View.GONE);
						itemHolder2.isLoadMore = false;
						expandedIds.remove(myList.get(position).getId());
						notifyDataSetChanged();
					}
				});

		return convertView;
	}

	/**
	 * Caches row views, plus per-row state that survives recycling: the image list, both child
	 * adapters, the visible replies and the reply target. The expanded flag is set from expandedIds
	 * on each bind.
	 */
	final class Holder {

		boolean isMain = false;
		ImageView my_comment_item_head_img;
		TextView my_comment_parent_name;
		TextView my_comment_createTime;
		RatingBar my_comment_ratingBar;
		TextView my_comment_score;
		TextView my_comment_content;
		GridViewForScrollView my_comment_image_gv;
		LinearLayout my_comment_class_ly;
		ImageView my_comment_class_head;
		TextView my_comment_class_name;
		TextView my_comment_class_distance;
		TextView my_comment_attentionNum;
		TextView my_comment_registrationNms;
		LinearLayout my_comment_parise_ly;
		ImageView my_comment_parise_img;
		TextView my_comment_comment_txt;
		TextView my_comment_parise_names;
		ListViewForScrollView my_comment_reply_lv;
		ImageView my_comment_more_arrow_down;
		ImageView my_comment_more_arrow_up;
		View my_comment_view;
		LinearLayout comment_parise_replay_ly;

		ArrayList<String> list;
		CommonAdapter<String> imageAdapter;
		CommonAdapter<CommentReplyVo> mCommonAdapter;

		/**
		 * Either the full reply list or a new list holding its first three entries; the reply
		 * click handler indexes into it.
		 */
		List<CommentReplyVo> showList;// 回复显示列表
		/**
		 * Author id of the reply last tapped from this holder, passed to showInput as the reply
		 * target.
		 */
		String toUseId = "";
		boolean isLoadMore = false;// 是否已加载更多
	}

	/**
	 * Joins the praiser names with a full-width comma and leaves no separator after the last name;
	 * an empty list gives "". Example: names X and Y give "X，Y".
	 */
	public String getPariseName(List<CommentPraiseVo> list) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if (i != list.size() - 1) {
				stringBuffer.append(list.get(i).getPariseUserName() + "，");
			} else {
				stringBuffer.append(list.get(i).getPariseUserName());
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * Posts a praise request for the comment with the logged-in user name and role 1. It casts
	 * context to Activity, so the adapter must be built with an Activity context. A nonzero code
	 * shows the server message, and a failure shows nothing.
	 */
	public void pointParise(String commentId) {

		RequestParams params = new RequestParams();
		params.put("commentId", commentId);
		params.put("ruankuUserName",
				DemoApplication.getInstance().parentInfo.ruankoUserName);
		params.put("role", 1);
		// On success nothing is changed locally; the new praise state and icon appear only after
		// the owner reloads through reFlash and the rows are rebound.
		HttpUtil.startHttp((Activity) context, CommLinUtils.POINTPARISEV2,
				params, new HttpUtil.HttpCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						int code = obj.optInt("code");
						String msg = obj.optString("msg");
						if (code == 0) {
							mReflashCallBack.reFlash();
						} else {
							Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFail() {
					}
				});
	}

	/**
	 * Sends a reply to a comment; toUserId is "" when the reply is to the comment itself and holds
	 * a user id when it answers another reply. orgId is read from myList at lastPosition, so a
	 * click handler must have set lastPosition for this comment first.
	 */
	public void replyComment(final String commentId, final String toUserId, String content) {

		RequestParams params = new RequestParams();
		params.put("commentId", commentId);
		params.put("toUserId", toUserId);
		params.put("content", content);
		params.put("ruankuUserName",
				DemoApplication.getInstance().parentInfo.ruankoUserName);
		params.put("role", 1);
		// If myList has been replaced with a shorter list since the click, this index can fall
		// outside it.
		params.put("orgId", myList.get(lastPosition).getOrgId());
		HttpUtil.startHttp((Activity) context, CommLinUtils.REPLYCOMMENTV2,
				params, new HttpUtil.HttpCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						int code = obj.optInt("code");
						String msg = obj.optString("msg");
						if (code == 0) {
							mReflashCallBack.reFlash();
						} else {
							Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFail() {
					}
				});

	}

	/**
	 * Asks the server to delete one reply by id. A toast confirms success before reFlash; a
	 * nonzero code shows the server message, and a network failure is ignored.
	 */
	public void deleteReplay(String replyId) {

		RequestParams params = new RequestParams();
		params.put("replyId", replyId);
		HttpUtil.startHttp((Activity) context, CommLinUtils.DELETEREPLYCOMMENT,
				params, new HttpUtil.HttpCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						int code = obj.optInt("code");
						String msg = obj.optString("msg");
						if (code == 0) {
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
							mReflashCallBack.reFlash();
						} else {
							Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFail() {
					}
				});

	}

	/**
	 * Opens the comment input dialog. Empty text shows a prompt and sends nothing; any other text
	 * is passed with the given comment id and reply target to replyComment.
	 */
	public void showInput(final String commentId, final String toUseId) {

		CommentDialog.commentDialog(context,
				new CommentDialog.OnReplayResultListener() {
					@Override
					public void getText(String text) {
						if (StringUtils.isEmpty(text)) {
							Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
						} else {
							replyComment(commentId, toUseId, text);
						}
					}
				});

	}
}
