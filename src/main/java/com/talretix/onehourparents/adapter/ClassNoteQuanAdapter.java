/*
 * Binds classroom-note feed items (ClassNoteQuanBean) into reusable list rows and lets the user
 * like or unlike a note from a row. getView fills a row through a cached HolderView. The row shows
 * the date, avatar, title with an optional tag, voice button, up to three images, grade and
 * subject info, read count and liker avatars. It also wires clicks that open detail, author and
 * liker screens. A like click goes to dianZan or cancelZan, which post to the server. On a success
 * code they repaint the row's like views and write the new flag, count and liker list back into
 * the bean, so later binds of that position show the same state.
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
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ClassNoteDetailsActivity;
import com.talretix.onehourparents.activity.DianZanPersonActivity;
import com.talretix.onehourparents.activity.TeacherClassNoteQuanActivity;
import com.talretix.onehourparents.bean.ClassNoteQuanBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂笔记圈适配器
 */
public class ClassNoteQuanAdapter extends ListViewAdapter<ClassNoteQuanBean> {
    Context context;
    /**
     * Receives the voice URL when a row's voice area is tapped; this adapter only hands the URL
     * over and does no playback itself.
     */
    OnClassNoteVoice onClassNoteVoice;
    /**
     * Kept only so cancelZan can scroll the list after the last like on a note is removed.
     */
    XListView xListView;
    SimpleDateFormat fmt;

    /**
     * The context is used for inflating rows, converting dp to px and starting activities, so it
     * must be able to start activities.
     */
    public ClassNoteQuanAdapter(Context context, OnClassNoteVoice onClassNoteVoice, XListView xListView) {
        super(context);
        this.context = context;
        this.onClassNoteVoice = onClassNoteVoice;
        this.xListView = xListView;
        fmt = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Uses the view-holder pattern: the first bind of a row looks up every child once and stores
     * them in the row's tag, and later binds reuse them. Because rows are recycled, every
     * visibility, text, listener and size is set on each bind, including the "off" case; skipping
     * one would leak the previous item's state into this row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holder;
        // A null convertView means a new row is needed; otherwise the holder stored by an earlier
        // bind is taken from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_classnotequan, null);
            holder = new HolderView();
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.siv_classnotequan_icon);
            holder.item_classnotequan_teacher_name = (TextView) convertView.findViewById(R.id.item_classnotequan_teacher_name);
            holder.item_classnotequan_teacher_xueke = (TextView) convertView.findViewById(R.id.item_classnotequan_teacher_xueke);
            holder.item_myclassnote_date = (TextView) convertView.findViewById(R.id.item_classnotequan_date);
            holder.item_myclassnote_date2 = (TextView) convertView.findViewById(R.id.item_classnotequan_date2);
            holder.item_myclassnote_name = (TextView) convertView.findViewById(R.id.item_classnotequan_name);
            holder.item_myclassnote_title = (TextView) convertView.findViewById(R.id.item_classnotequan_title);
            holder.item_myclassnote_neirong = (TextView) convertView.findViewById(R.id.item_classnotequan_neirong);
            holder.item_myclassnote_xueduan = (TextView) convertView.findViewById(R.id.item_classnotequan_xueduan);
            holder.item_myclassnote_xueke = (TextView) convertView.findViewById(R.id.item_classnotequan_xueke);
            holder.item_myclassnote_knowledge = (TextView) convertView.findViewById(R.id.item_classnotequan_knowledge);
            holder.item_myclassnote_huanjie = (TextView) convertView.findViewById(R.id.item_classnotequan_huanjie);
            holder.imgVoice = (ImageView) convertView.findViewById(R.id.item_classnotequan_voice);
            holder.rl_item_classnotequan_voice = (RelativeLayout) convertView.findViewById(R.id.rl_item_classnotequan_voice);

            holder.item_myclassnote_image = (ImageView) convertView.findViewById(R.id.item_classnotequan_image);
            holder.item_myclassnote_image2 = (ImageView) convertView.findViewById(R.id.item_classnotequan_image2);
            holder.item_myclassnote_image3 = (ImageView) convertView.findViewById(R.id.item_classnotequan_image3);
            holder.item_myclassnote_scroll_image = (LinearLayout) convertView.findViewById(R.id.item_classnotequan_scroll_image);
            holder.ll_classnotequan_zan = (LinearLayout) convertView.findViewById(R.id.ll_classnotequan_zan);
            holder.ll_classnotequan_zanurl_layout = (LinearLayout) convertView.findViewById(R.id.ll_classnotequan_zanurl_layout);
            holder.item_classnotequan_zan_img = (LinearLayout) convertView.findViewById(R.id.item_classnotequan_zan_img);
            holder.ll_classnotequan_yuedu_img = (ImageView) convertView.findViewById(R.id.ll_classnotequan_yuedu_img);
            holder.ll_classnotequan_zan_img = (ImageView) convertView.findViewById(R.id.ll_classnotequan_zan_img);
            holder.ll_classnotequan_yuedu_text = (TextView) convertView.findViewById(R.id.ll_classnotequan_yuedu_text);
            holder.ll_classnotequan_zan_text = (TextView) convertView.findViewById(R.id.ll_classnotequan_zan_text);

            holder.ll_read = (LinearLayout) convertView.findViewById(R.id.ll_read);
            holder.ll_item_click=(LinearLayout)convertView.findViewById(R.id.ll_item_click);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // The bean is final so the click listeners below capture the item for this exact position.
        final ClassNoteQuanBean bean = myList.get(position);
        // The item body and the read area open the same detail screen, passing the author's
        // nickname as the title and the note id.
        holder.ll_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassNoteDetailsActivity.class);
                intent.putExtra("titleName", bean.getNiCheng() );
                intent.putExtra("keTangBiJiId", bean.getKeTangBiJiId());
                context.startActivity(intent);
            }
        });
        holder.ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassNoteDetailsActivity.class);
                intent.putExtra("titleName", bean.getNiCheng()  );
                intent.putExtra("keTangBiJiId", bean.getKeTangBiJiId());
                context.startActivity(intent);
            }
        });
        // The formatted date decides the layout: a two-character result is shown as is in the
        // first field with the second field hidden. A three-part "a-b-c" result shows the last
        // part in the first field and the middle part, passed through numToCn, in the second. Any
        // other shape leaves both fields untouched.
        String itemDate = StringLinUtils.dateToString(bean.getFaBuShiJian());
        if(itemDate.length()==2){
            holder.item_myclassnote_date.setText(itemDate);//日期
            holder.item_myclassnote_date2.setVisibility(View.GONE);
        }else{
            String[] strDate = itemDate.split("-");
            if(strDate.length==3){
                holder.item_myclassnote_date.setText(strDate[2]);//日期
                holder.item_myclassnote_date2.setVisibility(View.VISIBLE);
                holder.item_myclassnote_date2.setText(StringLinUtils.numToCn(strDate[1]));
            }
        }
        //头像
        ImageTools.getImageLoader().displayImage(bean.getTouXiangUrl(), holder.circleImageView, ImageTools.getFadeOptions(com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty));

        // Tapping the avatar opens the author's own note feed with the author's user id, nickname
        // and avatar URL.
        holder.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TeacherClassNoteQuanActivity.class).putExtra("yongHuId", bean.getYongHuId()).
                        putExtra("yongHuName", bean.getNiCheng()).putExtra("yongHuUrl", bean.getTouXiangUrl()));
            }
        });
        holder.item_classnotequan_teacher_name.setText(bean.getNiCheng());//名称
        // The subject code is turned into a string before lookup, and the teacher suffix is
        // appended to the mapped name.
        holder.item_classnotequan_teacher_xueke.setText(NianJiXueKeUtil.xueKe(bean.getXueKe() + "") + "老师");//学科


        //标签有可能为null
        String biaoQianMing = bean.getBiJiDingDanList().get(0).getBiaoQianMing();
        // Reads entry 0 of the order list, so the list must hold at least one entry or get(0)
        // throws. The tag is shown only when that entry's parent id matches the logged-in user's
        // id, with a middle dot appended. A null tag prints as an empty string.
        if (bean.getBiJiDingDanList().get(0).getJiaZhangId().equals(
                DemoApplication.getInstance().landUser.getYongHuId()
        )) {
            holder.item_myclassnote_name.setText(biaoQianMing == null ? "" : biaoQianMing + "·");//标签名称
            holder.item_myclassnote_title.setText(bean.getBiaoTi());
        } else {
            holder.item_myclassnote_name.setText("");
            holder.item_myclassnote_title.setText(bean.getBiaoTi());
        }
        // Works out how wide the title may grow, in px: the screen width minus dp reserved for the
        // tag and, when present, the voice icon. The value -1 means no limit. Example with a
        // 3-character tag and no voice: 86 + 3 × 14 = 128 dp reserved; with voice 118 + 42 = 160
        // dp. Tags longer than 4 characters are capped at 156 dp, or 188 dp with voice.
        int widthTitle;
        if (bean.getBiJiDingDanList().get(0).getJiaZhangId().equals(DemoApplication.getInstance().landUser.getYongHuId())) {
            if (TextUtils.isEmpty(bean.getBiJiDingDanList().get(0).getBiaoQianMing())) {
                if (bean.getVoiceList().size() == 0) {
                    // No tag and no voice leaves nothing beside the title, so it is left
                    // unbounded.
                    widthTitle = -1;
                } else {
                    widthTitle = DemoApplication.width - ToolLinlUtils.dip2px(context, 111);
                }
            } else if (bean.getBiJiDingDanList().get(0).getBiaoQianMing().length() > 4) {
                if (bean.getVoiceList().size() == 0) {
                    widthTitle = DemoApplication.width - ToolLinlUtils.dip2px(context, 156);
                } else {
                    widthTitle = DemoApplication.width - ToolLinlUtils.dip2px(context, 188);
                }
            } else {
                if (bean.getVoiceList().size() == 0) {
                    widthTitle = DemoApplication.width - ToolLinlUtils.dip2px(context, 86 + bean.getBiJiDingDanList().get(0).getBiaoQianMing().length() * 14);
                } else {
                    widthTitle = DemoApplication.width - ToolLinlUtils.dip2px(context, 118 + bean.getBiJiDingDanList().get(0).getBiaoQianMing().length() * 14);
                }
            }
        } else {
            // Rows of other users never show the tag, so only the voice icon can take space.
            if (bean.getVoiceList().size() == 0) {
                widthTitle = -1;
            } else {
                widthTitle = DemoApplication.width - ToolLinlUtils.dip2px(context, 111);
            }
        }


        LinearLayout.LayoutParams lpTiele = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A recycled row may still carry a max width from an earlier item, so the unbounded case
        // resets both the layout params to wrap-content and the max width to Integer.MAX_VALUE.
        if (widthTitle == -1) {
            holder.item_myclassnote_title.setLayoutParams(lpTiele);
            holder.item_myclassnote_title.setMaxWidth(Integer.MAX_VALUE);
        } else {
            holder.item_myclassnote_title.setMaxWidth(widthTitle);
        }

        // With no voice the click listener is cleared, so a recycled row cannot play the previous
        // item's audio.
        if (bean.getVoiceList().size() == 0) {
            holder.imgVoice.setVisibility(View.GONE);
            holder.rl_item_classnotequan_voice.setOnClickListener(null);
        } else {
            // Only the first voice entry is played, and only when its URL is non-empty; the URL is
            // read at click time from the bean.
            holder.rl_item_classnotequan_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("语音链接： ", String.valueOf(bean.getVoiceList().get(0).getUrl()));
                    String voiceUrl = bean.getVoiceList().get(0).getUrl();
                    if (!TextUtils.isEmpty(voiceUrl)) {
                        onClassNoteVoice.playVoice(voiceUrl);
                    }
                }
            });
            holder.imgVoice.setVisibility(View.VISIBLE);
        }
        //笔记内容
        if (TextUtils.isEmpty(bean.getBiJiNeiRong())) {
            holder.item_myclassnote_neirong.setVisibility(View.GONE);
        } else {
            holder.item_myclassnote_neirong.setVisibility(View.VISIBLE);
            holder.item_myclassnote_neirong.setText(bean.getBiJiNeiRong());
        }

        //图片
        if (bean.getImgList().size() == 0) {
            holder.item_myclassnote_scroll_image.setVisibility(View.GONE);
        } else {
            holder.item_myclassnote_scroll_image.setVisibility(View.VISIBLE);
            // Each thumbnail takes a third of the screen width left after 79 dp for the avatar
            // column and two 5 dp gaps. The height keeps a 73:60 ratio. Example: if 79 dp is 237
            // px and 5 dp is 15 px on a 1080 px screen, width = (1080 − 237 − 30) / 3 = 271 and
            // height = 271 × 60 / 73 = 222 after integer division.
            int width = (DemoApplication.width - ToolLinlUtils.dip2px(context, 5 + 74) - ToolLinlUtils.dip2px(context, 5) * 2) / 3;
            int hight = (width * 60) / 73;
            LogUtils.i("screenWidtn>>>   " + DemoApplication.width + "width>>>  " + width + "hight>>>  " + hight);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    width, hight);
            // The second and third images share this one params object, which adds the 5 dp left
            // gap between thumbnails.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    width, hight);
            lp2.setMargins(ToolLinlUtils.dip2px(context, 5), 0, 0, 0);
            holder.item_myclassnote_image.setLayoutParams(lp);
            holder.item_myclassnote_image2.setLayoutParams(lp2);
            holder.item_myclassnote_image3.setLayoutParams(lp2);
            // Only indexes 0 to 2 load an image; a list with more than three entries still shows
            // just the first three.
            for (int i = 0; i < bean.getImgList().size(); i++) {
                if (i == 0) {
                    ImageTools.getImageLoader().displayImage(bean.getImgList().get(0).getUrl(), holder.item_myclassnote_image, ImageTools.getFadeOptions(com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty));
                } else if (i == 1) {
                    ImageTools.getImageLoader().displayImage(bean.getImgList().get(1).getUrl(), holder.item_myclassnote_image2, ImageTools.getFadeOptions(com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty));
                } else if (i == 2) {
                    ImageTools.getImageLoader().displayImage(bean.getImgList().get(2).getUrl(), holder.item_myclassnote_image3, ImageTools.getFadeOptions(com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty));
                }

            }

            // Visibility matches the image count, and any count of three or more shows all three
            // slots.
            if (bean.getImgList().size() == 1) {
                holder.item_myclassnote_image.setVisibility(View.VISIBLE);
                holder.item_myclassnote_image2.setVisibility(View.GONE);
                holder.item_myclassnote_image3.setVisibility(View.GONE);
            } else if (bean.getImgList().size() == 2) {
                holder.item_myclassnote_image.setVisibility(View.VISIBLE);
                holder.item_myclassnote_image2.setVisibility(View.VISIBLE);
                holder.item_myclassnote_image3.setVisibility(View.GONE);
            } else {
                holder.item_myclassnote_image.setVisibility(View.VISIBLE);
                holder.item_myclassnote_image2.setVisibility(View.VISIBLE);
                holder.item_myclassnote_image3.setVisibility(View.VISIBLE);
            }
        }
        //学段学科知识点等信息
        if (TextUtils.isEmpty(bean.getXueDuan() + "") && TextUtils.isEmpty(bean.getNianJi() + "")) {
            holder.item_myclassnote_xueduan.setVisibility(View.GONE);
        } else {
            String xueduan_str = "";
            String nianji_str = "";
            // A stage or grade value of 0 is shown as an empty string, so the label can be just
            // the stage, just the grade or both joined with no separator.
            if (bean.getXueDuan() == 0) {
                xueduan_str = "";
            } else {
                xueduan_str = NianJiXueKeUtil.xueDuan(bean.getXueDuan() + "");
            }
            if (bean.getNianJi() == 0) {
                nianji_str = "";
            } else {
                nianji_str = NianJiXueKeUtil.nianJi(bean.getNianJi() + "");
            }
            holder.item_myclassnote_xueduan.setVisibility(View.VISIBLE);
            holder.item_myclassnote_xueduan.setText(xueduan_str + nianji_str);
        }

        if (TextUtils.isEmpty(bean.getXueKe() + "")) {
            holder.item_myclassnote_xueke.setVisibility(View.GONE);
        } else {
            holder.item_myclassnote_xueke.setVisibility(View.VISIBLE);
            holder.item_myclassnote_xueke.setText(NianJiXueKeUtil.xueKe(bean.getXueKe() + ""));
        }
        //知识点
        if (TextUtils.isEmpty(bean.getZhiShiDianMingChengs())) {
            holder.item_myclassnote_knowledge.setVisibility(View.GONE);
        } else {
            holder.item_myclassnote_knowledge.setVisibility(View.VISIBLE);
            holder.item_myclassnote_knowledge.setText(bean.getZhiShiDianMingChengs());
        }
        //授课环节
        if (TextUtils.isEmpty(bean.getShouKeHuanJie() + "")) {
            holder.item_myclassnote_huanjie.setVisibility(View.GONE);
        } else {
            holder.item_myclassnote_huanjie.setVisibility(View.VISIBLE);
            holder.item_myclassnote_huanjie.setText(StringLinUtils.huanjie_str(bean.getShouKeHuanJie()));
        }

        // The click area carries its holder as a tag, and the listener reads the holder back from
        // the clicked view rather than using the outer variable.
        holder.ll_classnotequan_zan.setTag(holder);
        holder.ll_classnotequan_zan_text.setText("赞 " + bean.getZanShu());
        //点赞
        holder.ll_classnotequan_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HolderView holder = (HolderView) v.getTag();
                // The bean's like flag picks the request: 1 means the user already liked it, so
                // the click withdraws the like; any other value adds one.
                if (bean.getZanBiaoZhi() == 1) {
                    cancelZan(position, holder.ll_classnotequan_zanurl_layout, holder.item_classnotequan_zan_img, holder.ll_classnotequan_zan_img, holder.ll_classnotequan_zan_text, bean);
                } else {
                    dianZan(holder.ll_classnotequan_zanurl_layout, holder.item_classnotequan_zan_img, holder.ll_classnotequan_zan_img, holder.ll_classnotequan_zan_text, bean);
                }

            }
        });
        // Any count of 0 or below prints as zero.
        if (bean.getYueDuShu() > 0) {
            holder.ll_classnotequan_yuedu_text.setText("阅读" + bean.getYueDuShu());
        } else {
            holder.ll_classnotequan_yuedu_text.setText("阅读0");
        }
        // Liker avatars are shown only when the bean has at least one like entry.
        if (bean.getDianZanList().size() == 0) {
            holder.ll_classnotequan_zanurl_layout.setVisibility(View.GONE);
        } else {
            holder.ll_classnotequan_zanurl_layout.setVisibility(View.VISIBLE);
            setZanImg(holder.item_classnotequan_zan_img, bean.getDianZanList());
        }

        // Tapping the liker avatar area opens the list of people who liked this note.
        holder.ll_classnotequan_zanurl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DianZanPersonActivity.class).putExtra("keTangBiJiId", bean.getKeTangBiJiId()));
            }
        });

        // The like icon and text colour follow the bean's flag on every bind, so a recycled row
        // shows this item's state: green with the liked icon for 1, grey with the unliked icon
        // otherwise.
        if (!TextUtils.isEmpty(bean.getZanBiaoZhi() + "") && bean.getZanBiaoZhi() == 1) {
            holder.ll_classnotequan_zan_img.setBackground(context.getResources().getDrawable(R.drawable.yizan));
            holder.ll_classnotequan_zan_text.setTextColor(context.getResources().getColor(R.color.main_green));
        } else {
            holder.ll_classnotequan_zan_img.setBackground(context.getResources().getDrawable(R.drawable.weidianzan));
            holder.ll_classnotequan_zan_text.setTextColor(context.getResources().getColor(R.color.low_gray));
        }

        return convertView;
    }

    /**
     * Rebuilds the liker avatar strip from the given list, inflating one avatar view per entry.
     */
    private void setZanImg(LinearLayout item_classnotequan_zan_img, List<ClassNoteQuanBean.DianZanListEntity> dianZanList) {
        // Clearing first is needed because the container may belong to a recycled row or be
        // refreshed after a like change; without it, avatars would pile up.
        item_classnotequan_zan_img.removeAllViews();

        for (int i = 0; i < dianZanList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_zan_touxiang, null);
            CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.item_zan_img);
            ImageTools.getImageLoader().displayImage(dianZanList.get(i).getTouXiangUrl(), circleImageView, ImageTools.getFadeOptions(com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty, com.talretix.onehourparents.R.drawable.icon_empty));
            item_classnotequan_zan_img.addView(view);
        }
    }

    /**
     * Posts a like for the logged-in user on this note. Only the views passed in, from the row at
     * click time, are repainted when the reply arrives.
     */
    private void dianZan(final LinearLayout ll_classnotequan_zanurl_layout, final LinearLayout item_classnotequan_zan_img, final ImageView img, final TextView textView, final ClassNoteQuanBean bean) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.addBodyParameter("keTangBiJiId", bean.getKeTangBiJiId());

        LogUtils.i("赞课堂笔记>>>   " + CommLinUtils.URL_ZANKETANGBIJI + "?yongHuId=" + DemoApplication.getInstance().landUser.yongHuId + "&keTangBiJiId=" + bean.getKeTangBiJiId());
        // Results arrive through the callback; nothing after this call waits for the server.
        DemoApplication.getInstance().doPost(CommLinUtils.URL_ZANKETANGBIJI, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                try {
                    JSONObject obj = new JSONObject(arg0.result);

                    // Only code "1" counts as success; any other code or a failed request leaves
                    // the row and the bean unchanged.
                    if (obj.optString("code").equals("1")) {// 添加成功
                        String count = obj.optString("count");

                        img.setBackground(context.getResources().getDrawable(R.drawable.yizan));
                        textView.setTextColor(context.getResources().getColor(R.color.main_green));
                        textView.setText("赞" + count);


                        // The bean is updated together with the views, so the next getView for
                        // this position shows the liked state instead of the stale one.
                        bean.setZanBiaoZhi(1);
                        bean.setZanShu(Integer.parseInt(count));

                        List<ClassNoteQuanBean.DianZanListEntity> dianZanList = new ArrayList<ClassNoteQuanBean.DianZanListEntity>();
                        // The server's full liker list replaces the bean's list instead of
                        // appending to it, and an empty array hides the avatar area.
                        JSONArray array = obj.getJSONArray("dianZanList");
                        if (array.length() == 0) {
                            ll_classnotequan_zanurl_layout.setVisibility(View.GONE);
                        } else {
                            ll_classnotequan_zanurl_layout.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < array.length(); i++) {
                            obj = array.getJSONObject(i);
                            String dianZanShiJian = obj.optString("dianZanShiJian");
                            String zhenShiXingMing = obj.optString("zhenShiXingMing");
                            String niCheng = obj.optString("niCheng");
                            String zanYongHuId = obj.optString("zanYongHuId");
                            String ktbjzId = obj.optString("ktbjzId");
                            String touXiangUrl = obj.optString("touXiangUrl");
                            String keTangBiJiId = obj.optString("keTangBiJiId");
                            dianZanList.add(new ClassNoteQuanBean.DianZanListEntity(dianZanShiJian, zhenShiXingMing, niCheng, zanYongHuId, ktbjzId, touXiangUrl, keTangBiJiId));
                        }
                        bean.setDianZanList(dianZanList);
                        setZanImg(item_classnotequan_zan_img, bean.getDianZanList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, so the row keeps its earlier like state.
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

        });
    }

    /**
     * Mirrors dianZan for withdrawing a like: it posts the same two parameters to the cancel URL
     * and, on success, switches the row to the unliked look. It also stores flag 0, the new count
     * and the server's liker list in the bean.
     */
    private void cancelZan(final int position, final LinearLayout ll_classnotequan_zanurl_layout, final LinearLayout item_classnotequan_zan_img, final ImageView img, final TextView textView, final ClassNoteQuanBean bean) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        params.addBodyParameter("keTangBiJiId", bean.getKeTangBiJiId());
        LogUtils.i("取消赞课堂笔记>>>   " + CommLinUtils.URL_QUXIAOZANKETANGBIJI + "?yongHuId=" + DemoApplication.getInstance().landUser.yongHuId + "&keTangBiJiId=" + bean.getKeTangBiJiId());

        DemoApplication.getInstance().doPost(CommLinUtils.URL_QUXIAOZANKETANGBIJI, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                try {
                    JSONObject obj = new JSONObject(arg0.result);

                    // As with liking, only code "1" changes anything; the count text and the
                    // bean's count come from the reply's "count" field.
                    if (obj.optString("code").equals("1")) {//取消成功
                        String count = obj.optString("count");

                        img.setBackground(context.getResources().getDrawable(R.drawable.weidianzan));
                        textView.setTextColor(context.getResources().getColor(R.color.low_gray));
                        bean.setZanBiaoZhi(0);
                        textView.setText("赞" + count);
                        bean.setZanBiaoZhi(0);
                        bean.setZanShu(Integer.parseInt(count));
                        List<ClassNoteQuanBean.DianZanListEntity> dianZanList = new ArrayList<ClassNoteQuanBean.DianZanListEntity>();
                        JSONArray array = obj.getJSONArray("dianZanList");
                        // When the last like is gone the avatar area is hidden, which makes the
                        // row shorter.
                        if (array.length() == 0) {
                            ll_classnotequan_zanurl_layout.setVisibility(View.GONE);
                            // After the row shrinks, the list is scrolled so that position + 2 is
                            // in view.
                            xListView.smoothScrollToPosition(position + 2);
                        } else {
                            ll_classnotequan_zanurl_layout.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < array.length(); i++) {
                            obj = array.getJSONObject(i);
                            String dianZanShiJian = obj.optString("dianZanShiJian");
                            String zhenShiXingMing = obj.optString("zhenShiXingMing");
                            String niCheng = obj.optString("niCheng");
                            String zanYongHuId = obj.optString("zanYongHuId");
                            String ktbjzIdd = obj.optString("ktbjzIdd");
                            String touXiangUrl = obj.optString("touXiangUrl");
                            String keTangBiJiId = obj.optString("keTangBiJiId");
                            dianZanList.add(new ClassNoteQuanBean.DianZanListEntity(dianZanShiJian, zhenShiXingMing, niCheng, zanYongHuId, ktbjzIdd, touXiangUrl, keTangBiJiId));
                        }
                        bean.setDianZanList(dianZanList);
                        setZanImg(item_classnotequan_zan_img, bean.getDianZanList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed cancel request is ignored, so the row keeps showing the liked state.
            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }

    /**
     * Caches a row's child views so that getView looks them up only when the row is first
     * inflated; one instance is stored in each row's tag and also in the like button's tag.
     */
    class HolderView {
        CircleImageView circleImageView;
        TextView item_myclassnote_name;
        TextView item_myclassnote_date;
        TextView item_myclassnote_date2;
        TextView item_myclassnote_title;
        TextView item_myclassnote_neirong;
        TextView item_myclassnote_xueduan;//学段
        TextView item_myclassnote_xueke;//学科
        TextView item_myclassnote_knowledge;//知识点
        TextView item_myclassnote_huanjie;//授课环节
        TextView item_classnotequan_teacher_name, item_classnotequan_teacher_xueke;//老师名称 和 学科
        ImageView imgVoice;//语音
        RelativeLayout rl_item_classnotequan_voice;//点击播放语音区域
        ImageView item_myclassnote_image, item_myclassnote_image2, item_myclassnote_image3;

        LinearLayout ll_classnotequan_zanurl_layout;//点赞图像集合区域
        LinearLayout ll_classnotequan_zan;//点赞
        LinearLayout item_classnotequan_zan_img;//点赞列表
        ImageView ll_classnotequan_yuedu_img, ll_classnotequan_zan_img;
        TextView ll_classnotequan_yuedu_text, ll_classnotequan_zan_text;
        LinearLayout item_myclassnote_scroll_image;
        LinearLayout ll_read;
        LinearLayout ll_item_click;

    }

}
