/*
 * Shows one comment in detail and lets the user like it, reply to it or to one of its replies, and
 * delete it or one of their own replies. The fixed header data comes from Intent extras; getData
 * then fetches the comment by commentId and fills in the author, score, text, praise names and
 * reply list. Each successful like, reply or reply deletion calls getData again to redraw from the
 * server, and each posts a CommentEvent("flash") on the default EventBus. Deleting the comment
 * itself finishes the activity instead. The toUseId field carries the reply target between a tap
 * and the text callback from CommentDialog: it is empty when replying to the comment and holds a
 * reply author's id when answering that reply.
 */
package com.talretix.weidianstudent.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.adapter.CommonAdapter;
import com.talretix.weidianstudent.adapter.CommonViewHolder;
import com.talretix.weidianstudent.bean.CommentEvent;
import com.talretix.weidianstudent.bean.CommentReplyVo;
import com.talretix.weidianstudent.bean.MyCommentBean;
import com.talretix.weidianstudent.dialog.CommentDialog;
import com.talretix.weidianstudent.dialog.MyCommonDialog;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.ListViewForScrollView;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements CommentDialog.OnReplayResultListener so the input dialog opened by showInput can hand
 * its text back through getText.
 */
public class MyCommentDetailActivity extends UIFragmentActivity implements View.OnClickListener, CommentDialog.OnReplayResultListener {

    @BindView(R.id.my_comment_detail_head_img)
    CircleImageView mMyCommentDetailHeadImg;
    @BindView(R.id.my_comment_detail_parent_name)
    TextView mMyCommentDetailParentName;
    @BindView(R.id.my_comment_detail_createTime)
    TextView mMyCommentDetailCreateTime;
    @BindView(R.id.my_comment_detail_ratingBar)
    RatingBar mMyCommentDetailRatingBar;
    @BindView(R.id.my_comment_detail_score)
    TextView mMyCommentDetailScore;
    @BindView(R.id.my_comment_detail_content)
    TextView mMyCommentDetailContent;
    @BindView(R.id.my_comment_detail_class_head)
    ImageView mMyCommentDetailClassHead;
    @BindView(R.id.my_comment_detail_class_name)
    TextView mMyCommentDetailClassName;
    @BindView(R.id.my_comment_detail_class_distance)
    TextView mMyCommentDetailClassDistance;
    @BindView(R.id.my_comment_detail_attentionNum)
    TextView mMyCommentDetailAttentionNum;
    @BindView(R.id.my_comment_detail_registrationNms)
    TextView mMyCommentDetailRegistrationNms;
    @BindView(R.id.my_comment_detail_parise_img)
    ImageView mMyCommentDetailPariseImg;
    @BindView(R.id.my_comment_detail_parise_names)
    TextView mMyCommentDetailPariseNames;
    @BindView(R.id.my_comment_detail_view)
    View mMyCommentDetailView;
    @BindView(R.id.my_comment_detail_reply_lv)
    ListViewForScrollView mMyCommentDetailReplyLv;
    @BindView(R.id.comment_detail_parise_replay_ly)
    LinearLayout mCommentDetailPariseReplayLy;
    /**
     * Read from the Intent in initView and sent with every request that concerns this comment, so
     * it stays null if the extra is absent.
     */
    private String commentId;
    private String commentObjImage;
    private String commentObjName;
    private String juli;
    private int registrationNms;
    /**
     * Null until the first successful getData; replyComment checks for it because it needs the
     * comment's orgId.
     */
    private MyCommentBean mMyCommentBean;
    /**
     * Still null when the adapter is created in initView; getData replaces the adapter's list once
     * replies arrive.
     */
    private List<CommentReplyVo> replyList;
    /**
     * Holds the like state: 0 means not liked and shows icon_like_line, any other value shows
     * icon_like.
     */
    private int isMain;
    private CommonAdapter<CommentReplyVo> adapter;
    /**
     * Empty means a reply is addressed to the comment itself; otherwise it is the user id of the
     * reply being answered.
     */
    private String toUseId = "";
    private int attentionNms;
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment_detail);
        // Binding must happen before initView, because initView immediately uses the bound list
        // view and text views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up the reply adapter and the reply-tap handler, fills the header from whichever Intent
     * extras are present, then starts the first load with getData.
     */
    public void initView() {
        setTitle("评价详情");
        adapter = new CommonAdapter<CommentReplyVo>(this, R.layout.comment_reply_list_item, replyList) {
            @Override
            public void convert(CommonViewHolder holder, CommentReplyVo commentReplyVo) {
                String replayStr;
                // A reply with a target user is formatted with comment_reply_one and gets a
                // coloured span; a reply without one uses comment_reply_two as plain text.
                if (!StringUtils.isEmpty(commentReplyVo.getToUserName())) {
                    replayStr = String.format(getResources().getString(R.string.comment_reply_one), commentReplyVo.getReplyName(), commentReplyVo.getToUserName(), commentReplyVo.getReplyContent());
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(replayStr);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bottom_text_press));
                    // The span covers the target user's name, assumed to start two characters
                    // after the reply author's name in the formatted text; for a reply name of
                    // length 3 and a target name of length 2 it colours characters 5 to 6 (end
                    // index 7, exclusive).
                    spannableString.setSpan(colorSpan, commentReplyVo.getReplyName().length() + 2, commentReplyVo.getReplyName().length() + 2 + commentReplyVo.getToUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.comment_reply_list_item_txt, spannableString);
                } else {
                    //直接回复
                    replayStr = String.format(getResources().getString(R.string.comment_reply_two), commentReplyVo.getReplyName(), commentReplyVo.getReplyContent());
                    holder.setText(R.id.comment_reply_list_item_txt, replayStr);
                }
            }
        };
        mMyCommentDetailReplyLv.setAdapter(adapter);
        mMyCommentDetailReplyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // userId stays empty when no user is logged in or the user's id is empty, so the
                // comparison below then goes to the reply branch unless the reply's user id is
                // also empty.
                String userId = "";
                if (DemoApplication.getInstance().landUser != null) {
                    String landUserId = DemoApplication.getInstance().landUser.getYongHuId();
                    if (!StringUtils.isEmpty(landUserId)) {
                        userId = landUserId.substring(0, landUserId.length());
                    }
                }
                // Tapping one's own reply asks to delete it; tapping anyone else's reply opens the
                // input with that reply's author as the target.
                if (userId.equals(adapter.getItem(position).getReplyUserId())) {
                    //删除
                    MyCommonDialog confirmDialog = new MyCommonDialog(MyCommentDetailActivity.this, "确定删除该条回复？", null,
                            "取消", "确定");
                    confirmDialog.setOnDiaLogListener(new MyCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        }

                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                            // The deletion runs in the negative-button callback of MyCommonDialog;
                            // the positive callback does nothing.
                            deleteReplay(adapter.getItem(position).getId());
                        }
                    }).showDialog();
                } else {
                    //回复
                    toUseId = adapter.getItem(position).getReplyUserId();
                    showInput();
                }
            }
        });

        Intent intent = getIntent();
        // Each extra is optional: when one is missing its view keeps its layout default and the
        // matching field keeps its initial value.
        if (intent.hasExtra("commentId")) {
            commentId = intent.getStringExtra("commentId");
        }
        if (intent.hasExtra("commentObjImage")) {
            commentObjImage = intent.getStringExtra("commentObjImage");
            Picasso.with(MyCommentDetailActivity.this).load("http://images.example/" + commentObjImage)
                    .placeholder(R.drawable.img_head_medium)
                    .into(mMyCommentDetailClassHead);
        }
        if (intent.hasExtra("commentObjName")) {
            commentObjName = intent.getStringExtra("commentObjName");
            mMyCommentDetailClassName.setText(commentObjName);
        }
        if (intent.hasExtra("juli")) {
            juli = intent.getStringExtra("juli");
            mMyCommentDetailClassDistance.setText(juli);
        }
        if (intent.hasExtra("attentionNms")) {
            // A missing value falls back to 0, but the text is only set when the extra exists.
            attentionNms = intent.getIntExtra("attentionNms", 0);
            mMyCommentDetailAttentionNum.setText(attentionNms + "人关注");
        }
        if (intent.hasExtra("registrationNms")) {
            registrationNms = intent.getIntExtra("registrationNms", 0);
            mMyCommentDetailRegistrationNms.setText("已有" + registrationNms + "人预报名");
        }
        getData();
    }


    /**
     * 获取数据
     */
    public void getData() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        params.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
        params.put("role", 1);
        HttpUtil.startHttp(this, CommLinUtils.COMMENTDETAILV2, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                // The progress dialog is dismissed on both success and failure paths, so each
                // getData call balances the showProgressDialog above.
                dismissProgressDialog();
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    JSONObject data = obj.optJSONObject("data");
                    Gson gson = new Gson();
                    // The data object is mapped onto MyCommentBean with Gson and kept in a field
                    // for later use by replyComment.
                    mMyCommentBean = gson.fromJson(data.toString(), MyCommentBean.class);

                    if (!StringUtils.isEmpty(mMyCommentBean.getParentAvatar())) {

                        Picasso.with(MyCommentDetailActivity.this).load("http://images.example/" + mMyCommentBean.getParentAvatar())
                                .placeholder(R.drawable.img_head_medium)
                                .into(mMyCommentDetailHeadImg);
                    }
                    if (!StringUtils.isEmpty(mMyCommentBean.getObjectName())) {
                        mMyCommentDetailParentName.setText(mMyCommentBean.getObjectName());
                    }
                    if (!StringUtils.isEmpty(mMyCommentBean.getCreateTime())) {
                        mMyCommentDetailCreateTime.setText(mMyCommentBean.getCreateTime());
                    }
                    if (!StringUtils.isEmpty(String.valueOf(mMyCommentBean.getAllscore()))) {
                        mMyCommentDetailRatingBar.setRating((float) mMyCommentBean.getAllscore());
                        mMyCommentDetailScore.setText(mMyCommentBean.getAllscore() + "分");
                    }
                    if (!StringUtils.isEmpty(mMyCommentBean.getContent())) {
                        mMyCommentDetailContent.setText(mMyCommentBean.getContent());
                    }
                    // Overwrites the locally toggled like state with the server's value, which is
                    // why pointParise calls getData after flipping it.
                    isMain = mMyCommentBean.getIsMain();
                    if (isMain == 0) {
                        mMyCommentDetailPariseImg.setImageResource(R.drawable.icon_like_line);
                    } else {
                        mMyCommentDetailPariseImg.setImageResource(R.drawable.icon_like);
                    }
                    if (!mMyCommentBean.getPariseUser().isEmpty()) {
                        mMyCommentDetailPariseNames.setVisibility(View.VISIBLE);
                        String pariseName = CommonUtils.getPariseName(mMyCommentBean.getPariseUser());
                        mMyCommentDetailPariseNames.setText(pariseName);
                    } else {
                        mMyCommentDetailPariseNames.setVisibility(View.GONE);
                    }
                    // The divider is shown only when there are both replies and praise users; if
                    // either list is empty it is hidden.
                    if (mMyCommentBean.getReplyComemnt().isEmpty() || mMyCommentBean.getPariseUser().isEmpty()) {
                        mMyCommentDetailView.setVisibility(View.GONE);
                    } else {
                        mMyCommentDetailView.setVisibility(View.VISIBLE);
                    }
                    // The praise-and-reply container is hidden only when both lists are empty.
                    if (mMyCommentBean.getReplyComemnt().isEmpty() && mMyCommentBean.getPariseUser().isEmpty()) {
                        mCommentDetailPariseReplayLy.setVisibility(View.GONE);
                    } else {
                        mCommentDetailPariseReplayLy.setVisibility(View.VISIBLE);
                    }
                    if (!mMyCommentBean.getReplyComemnt().isEmpty()) {
                        mMyCommentDetailReplyLv.setVisibility(View.VISIBLE);
                        replyList = mMyCommentBean.getReplyComemnt();
                        // The adapter's list is replaced only when replies exist; with none, the
                        // list view is hidden and the previous list remains in the adapter.
                        adapter.setList(replyList);
                    } else {
                        mMyCommentDetailReplyLv.setVisibility(View.GONE);
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                showToast("获取失败");
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点赞
     */
    public void pointParise() {
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        params.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
        params.put("role", 1);
        HttpUtil.startHttp(this, CommLinUtils.POINTPARISEV2, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    if (isMain == 0) {
                        isMain = 1;
                        mMyCommentDetailPariseImg.setImageResource(R.drawable.icon_like);
                        getData();
                    } else {
                        isMain = 0;
                        mMyCommentDetailPariseImg.setImageResource(R.drawable.icon_like_line);
                        getData();
                    }
                    EventBus.getDefault().post(new CommentEvent("flash"));
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 回复评论
     */
    public void replyComment(final String commentId, final String toUserId, final String content) {
        // Without a loaded comment there is no orgId to send, so the request is refused with a
        // toast.
        if (mMyCommentBean == null) {
            showToast("获取失败");
            return;
        }
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        params.put("toUserId", toUserId);
        params.put("content", content);
        params.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
        params.put("role", 1);
        params.put("orgId", mMyCommentBean.getOrgId());
        HttpUtil.startHttp(this, CommLinUtils.REPLYCOMMENTV2, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    getData();
                    EventBus.getDefault().post(new CommentEvent("flash"));
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
                showToast("回复失败");
            }
        });
    }


    public void deleteComment() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        HttpUtil.startHttp(this, CommLinUtils.DELETECOMMENT, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    showToast(msg);
                    finish();
                    EventBus.getDefault().post(new CommentEvent("flash"));
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows no progress dialog of its own; on success getData reloads this screen's list.
     */
    public void deleteReplay(String replyId) {
        RequestParams params = new RequestParams();
        params.put("replyId", replyId);
        HttpUtil.startHttp(this, CommLinUtils.DELETEREPLYCOMMENT, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                if (code == 0) {
                    showToast("删除成功");
                    getData();
                    EventBus.getDefault().post(new CommentEvent("flash"));
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                showToast("删除失败");
            }
        });
    }

    /**
     * The click bindings for these ids are set up through ButterKnife, and the same method also
     * serves as the View.OnClickListener implementation.
     */
    @OnClick({R.id.my_comment_detail_class_ly, R.id.my_comment_detail_detail_delete, R.id.my_comment_detail_parise_ly, R.id.my_comment_detail_comment_txt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_comment_detail_parise_ly:
                pointParise();
                break;
            case R.id.my_comment_detail_comment_txt:
                // Clears any target left from tapping a reply, so this reply goes to the comment
                // itself.
                toUseId = "";
                showInput();
                break;
            case R.id.my_comment_detail_detail_delete:
                // Deletion of the whole comment also runs from the negative-button callback,
                // matching the reply-deletion dialog.
                MyCommonDialog confirmDialog = new MyCommonDialog(MyCommentDetailActivity.this, "确定删除该条回复？", null,
                        "取消", "确定");
                confirmDialog.setOnDiaLogListener(new MyCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                        deleteComment();
                    }
                }).showDialog();
                break;
        }
    }

    /**
     * 输入软件盘
     */
    public void showInput() {
        CommentDialog.commentDialog(this, this);
    }

    @Override
    public void getText(String replayText) {
        if (StringUtils.isEmpty(replayText)) {
            showToast("请输入回复内容");
        } else {
            replyComment(commentId, toUseId, replayText);
        }
    }
}
