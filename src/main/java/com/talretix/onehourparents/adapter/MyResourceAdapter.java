/*
 * Binds a list of MyResc records to rows of item_folder_new, showing title, stage and grade
 * labels, subject, creation time, a type icon, a pinned tag, an optional selection checkbox and,
 * for answered or marked papers, footers with answerer and marker details. Each row's checked flag
 * lives on its MyResc, so it survives view recycling and can be read back from the list.
 * isShowCkBox turns checkbox mode on or off for every row at once. The seven placeholder drawables
 * are loaded once in the constructor, while placeHolder and imgs are overwritten in getView for
 * each row before they are read.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.State;
import com.talretix.onehourparents.utils.DateTimeFormatUtil;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.Dip2PxUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.wujingchao.android.view.SimpleTagImageView;

public class MyResourceAdapter extends BaseAdapter {
    private List<MyResc> myResces;
    private List<State> checkboxState;

    private List<State> tempCheckboxState;

    private Context context;
    /**
     * Drawable resource id from img chosen for the row currently being bound; getView sets it
     * before the image load reads it, so its value between binds has no meaning.
     */
    private int imgs;
    /**
     * Placeholder drawable chosen for the row being bound, handed to Picasso as both placeholder
     * and error image for the footer avatars.
     */
    private Drawable placeHolder;
    /**
     * Index order follows the type codes 1, 2, 3, 4, 5, 7, 8, so code 7 maps to index 5 and code 8
     * to index 6, not code minus one.
     */
    private int[] img = {R.drawable.icon_jiaoan, R.drawable.icon_shiping, R.drawable.icon_shiti,
            R.drawable.icon_shijuan, R.drawable.icon_xuexidang, R.drawable.icon_kejian, R.drawable.icon_yuejuan};// 默认图片
    private Drawable mPlaceHolder1;
    private Drawable mPlaceHolder2;
    private Drawable mPlaceHolder3;
    private Drawable mPlaceHolder4;
    private Drawable mPlaceHolder5;
    private Drawable mPlaceHolder7;
    private Drawable mPlaceHolder8;

    /**
     * Setting this public field directly changes rows only on their next bind; isShowCkBox sets it
     * and also forces a redraw.
     */
    public boolean isShowCheckBox = false;

    /**
     * Calls notifyDataSetChanged so every visible row rebinds, showing or hiding its checkbox and
     * shifting its layouts together.
     */
    public void isShowCkBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        notifyDataSetChanged();
    }

    public MyResourceAdapter(Context context, List<MyResc> myResces) {
        this.context = context;
        // Context.getDrawable exists from API 21; this test uses greater than 21, so devices on
        // API 21 itself still take the Resources path below.
        if (Build.VERSION.SDK_INT > 21) {
            mPlaceHolder1 = context.getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = context.getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8 = context.getDrawable(R.drawable.icon_yuejuan);
        } else {
            mPlaceHolder1 = context.getResources().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getResources().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getResources().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getResources().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getResources().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = context.getResources().getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8 = context.getResources().getDrawable(R.drawable.icon_yuejuan);
        }
        // The list is kept by reference, so later changes to it by the caller show up after the
        // next notifyDataSetChanged.
        this.myResces = myResces;
    }


    @Override
    public int getCount() {
        // Row count equals the list size; an empty list shows no rows.
        return myResces.size();
    }

    @Override
    public MyResc getItem(int position) {
        return myResces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to a record when the list changes.
        return position;
    }

    /**
     * Flips the checked flag stored on the record, not on the view; the redraw lets getView copy
     * it onto the checkbox. Example: a false flag becomes true and the row's box shows ticked
     * after the rebind.
     */
    public void setCheckt(int position) {
        getItem(position).setChecBoxIsCheck(!getItem(position).isChecBoxIsCheck());
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // New rows look up all child views once and keep them in the tag; recycled rows reuse
            // them, so every branch below must set each property it touches or a previous row's
            // state would show.
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_folder_new, null);
            viewHolder.tv_foldername = (TextView) convertView.findViewById(R.id.tv_foldername);
            viewHolder.tv_mnianji = (TextView) convertView.findViewById(R.id.tv_mnianji);
            viewHolder.tv_msub = (TextView) convertView.findViewById(R.id.tv_msub);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.im_mres = (SimpleTagImageView) convertView.findViewById(R.id.im_mres);
            viewHolder.tv_mxueduan = (TextView) convertView.findViewById(R.id.tv_mxueduan);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.rl_bottom_ = (LinearLayout) convertView.findViewById(R.id.rl_bottom_);
            viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
            viewHolder.tv_yuejuan_zuoda = (TextView) convertView.findViewById(R.id.tv_yuejuan_zuoda);
            viewHolder.tv_laoshi_xuesheng = (TextView) convertView.findViewById(R.id.tv_laoshi_xuesheng);
            viewHolder.tv_shijian_ = (TextView) convertView.findViewById(R.id.tv_shijian_);
            viewHolder.rl_bottom_pigai = (LinearLayout) convertView.findViewById(R.id.rl_bottom_pigai);
            viewHolder.tv_yuejuan_zuoda_pigai = (TextView) convertView.findViewById(R.id.tv_yuejuan_zuoda_pigai);
            viewHolder.tv_laoshi_xuesheng_pigai = (TextView) convertView.findViewById(R.id.tv_laoshi_xuesheng_pigai);
            viewHolder.avatar_pigai = (RoundedImageView) convertView.findViewById(R.id.avatar_pigai);
            viewHolder.tv_shijian_pigai = (TextView) convertView.findViewById(R.id.tv_shijian_pigai);


            viewHolder.rl_daipigai = (RelativeLayout) convertView.findViewById(R.id.rl_daipigai);
            viewHolder.rl_zuoda_ = (RelativeLayout) convertView.findViewById(R.id.rl_zuoda_);

            viewHolder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Joins the stage and grade labels from Dictionary with a space, then strips every "全部"
        // from the result so an all-selection value adds no text; the label is hidden only when
        // nothing at all remains.
        String xd_nj = Dictionary
                .XueDuan(myResces.get(position).getXueDuan())
                + " "
                + Dictionary.NianJi(myResces.get(position).getNianJi());

        String sns = xd_nj.replaceAll("全部", "");
        viewHolder.tv_mxueduan.setText(sns);
        if (TextUtils.isEmpty(sns)) {
            viewHolder.tv_mxueduan.setVisibility(View.GONE);
        } else {
            viewHolder.tv_mxueduan.setVisibility(View.VISIBLE);
        }


        viewHolder.tv_foldername.setText(myResces.get(position)
                .getZiYuanBiaoTi());
        viewHolder.tv_mnianji.setText(Dictionary.NianJi((myResces.get(position)
                .getNianJi())));
        String subjectName = Dictionary.XueKe(myResces.get(position)
                .getXueKe());


        // The status badge appears only for type 4 records with a non-null answer status: 0 shows
        // the unanswered text on green, 1 the awaiting-marking text on yellow, 2 the marked text
        // on gray.
        if ((myResces.get(position).getZiYuanLeiXing().intValue() == 4) && myResces.get(position).getShiJuanDaTiZhuangTai() != null) {
            if (myResces.get(position).getShiJuanDaTiZhuangTai() == 0) {
                // 0未完成
                viewHolder.tv_state.setText(context.getResources().getString(R.string.un_answer));
                viewHolder.tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_green_3dp));
            } else if (myResces.get(position).getShiJuanDaTiZhuangTai() == 1) {
                // 1待批阅
                viewHolder.tv_state.setText(context.getResources().getString(R.string.wait_correction));
                viewHolder.tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_3dp));
            } else if (myResces.get(position).getShiJuanDaTiZhuangTai() == 2) {
                // 2已批阅
                viewHolder.tv_state.setText(context.getResources().getString(R.string.olready_correction));
                viewHolder.tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_3dp));
            }
            viewHolder.tv_state.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_state.setVisibility(View.GONE);
        }


        // The subject tag is hidden when its Dictionary label is null or empty.
        viewHolder.tv_msub.setText(subjectName);
        if (TextUtils.isEmpty(subjectName)) {
            viewHolder.tv_msub.setVisibility(View.GONE);
        } else {
            viewHolder.tv_msub.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_time
                .setText(DateTimeFormatUtil
                        .getDefault(myResces.get(position)
                                .getChuangJianShiJian()));

        // Picks the placeholder drawable and icon id by type code; code 6 and any unknown code
        // fall back to the type 8 pair. Example: code 5 gives mPlaceHolder5 and img[4], code 7
        // gives mPlaceHolder7 and img[5].
        if (myResces.get(position).getZiYuanLeiXing() == 1) {
            placeHolder = mPlaceHolder1;
            imgs = img[0];

        } else if (myResces.get(position).getZiYuanLeiXing() == 2) {
            placeHolder = mPlaceHolder2;
            imgs = img[1];

        } else if (myResces.get(position).getZiYuanLeiXing() == 3) {
            placeHolder = mPlaceHolder3;
            imgs = img[2];

        } else if (myResces.get(position).getZiYuanLeiXing() == 4) {
            placeHolder = mPlaceHolder4;
            imgs = img[3];

        } else if (myResces.get(position).getZiYuanLeiXing() == 5) {
            placeHolder = mPlaceHolder5;
            imgs = img[4];

        } else if (myResces.get(position).getZiYuanLeiXing() == 7) {
            placeHolder = mPlaceHolder7;
            imgs = img[5];

        } else if (myResces.get(position).getZiYuanLeiXing() == 8) {
            placeHolder = mPlaceHolder8;
            imgs = img[6];

        } else {
            placeHolder = mPlaceHolder8;
            imgs = img[6];

        }
        // Only a pinned flag of exactly 1 shows the "置顶" tag; the else branch turns it off so a
        // recycled image does not keep it.
        if (myResces.get(position).getZhiDingBiaoZhi() == 1) {
            viewHolder.im_mres.setTagEnable(true);
            viewHolder.im_mres.setTagText("置顶");
        } else {
            viewHolder.im_mres.setTagEnable(false);
        }

        // In checkbox mode the rl_daipigai and rl_zuoda_ layouts get a 36 dp left margin to sit
        // beside the checkbox; out of it the margin goes back to 0. Both branches write the margin
        // because the layout params belong to a recycled view.
        if (isShowCheckBox) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.rl_daipigai.getLayoutParams();
            ViewGroup.MarginLayoutParams params_ = (ViewGroup.MarginLayoutParams) viewHolder.rl_zuoda_.getLayoutParams();
            params.leftMargin = Dip2PxUtil.dip2px(context, 36);
            params_.leftMargin = Dip2PxUtil .dip2px(context, 36);
        } else {
            viewHolder.checkbox.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.rl_daipigai.getLayoutParams();
            ViewGroup.MarginLayoutParams params_ = (ViewGroup.MarginLayoutParams) viewHolder.rl_zuoda_.getLayoutParams();
            params.leftMargin = 0;
            params_.leftMargin = 0;
        }

        // The URI is empty, so nothing is downloaded; what the image shows is decided by the
        // display options built from the row's imgs id.
        ImageLoader.getInstance().displayImage("", viewHolder.im_mres, ImageTools
                .getFadeOptions(imgs, imgs, imgs));
        // The listener is replaced before setChecked runs; in the other order, the listener left
        // from the row this view showed earlier could fire and write this row's state onto that
        // earlier record. The new listener only writes back the same value.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getItem(position).setChecBoxIsCheck(isChecked);
            }
        });
        viewHolder.checkbox.setChecked(getItem(position).isChecBoxIsCheck());

        // Footers appear only for type 4 records whose answer status is 1 or 2; any other record
        // hides both footer blocks. Because of the type 4 test, placeHolder here is always
        // mPlaceHolder4, the icon_shijuan drawable.
        if ((myResces.get(position).getZiYuanLeiXing().intValue() == 4) && myResces.get(position).getShiJuanDaTiZhuangTai() != null
                && ((myResces.get(position).getShiJuanDaTiZhuangTai().intValue() == 1) || (myResces.get(position).getShiJuanDaTiZhuangTai().intValue() == 2))) {

            // Status 1: with no answerer id the footer is hidden; otherwise it shows the
            // answerer's avatar, name and answer time and hides the marker block.
            if (myResces.get(position).getShiJuanDaTiZhuangTai().intValue() == 1) {
                //1已作答 2已批阅
                if (TextUtils.isEmpty(myResces.get(position).getShiJuanZuoDaRenId())) {
                    viewHolder.rl_bottom_.setVisibility(View.GONE);
                } else {
                    viewHolder.rl_bottom_.setVisibility(View.VISIBLE);
                    viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
                    // Picasso shows placeHolder while loading and again if the load fails, so the
                    // avatar falls back to the paper icon.
                    Picasso
                            .with(context)
                            .load(myResces.get(position).getZuoDaRenTouXiangUrl())
                            .placeholder(placeHolder)
                            .error(placeHolder)

                            .into(viewHolder.avatar);

                    viewHolder.tv_yuejuan_zuoda.setText(context.getResources().getString(R.string.zuoti_xuesheng));
                    viewHolder.tv_laoshi_xuesheng.setText(myResces.get(position).getShiJuanZuoDaRenName());
                    viewHolder.tv_shijian_.setText(DateTimeFormatUtil.getDefault(myResces.get(position).getShiJuanZuoDaShiJian()));


                }

            } else if (myResces.get(position).getShiJuanDaTiZhuangTai().intValue() == 2) {
                //1已作答 2已批阅

                if (TextUtils.isEmpty(myResces.get(position).getShiJuanPiYueRenId())) {
                    // Status 2 needs a marker id; when present it fills both blocks, the answerer
                    // row with the answerer's avatar, name and answer time and the marker row with
                    // the marker's avatar, name and marking time.
                    viewHolder.rl_bottom_.setVisibility(View.GONE);
                } else {
                    viewHolder.rl_bottom_.setVisibility(View.VISIBLE);

                    Picasso
                            .with(context)
                            .load(myResces.get(position).getPiYueRenTouXiangUrl())
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .into(viewHolder.avatar_pigai);
                    viewHolder.tv_yuejuan_zuoda.setText(context.getResources().getString(R.string.zuoti_xuesheng));
                    viewHolder.tv_laoshi_xuesheng.setText(myResces.get(position).getShiJuanZuoDaRenName());
                    viewHolder.tv_shijian_.setText(DateTimeFormatUtil.getDefault(myResces.get(position).getShiJuanZuoDaShiJian()));

                    viewHolder.rl_bottom_pigai.setVisibility(View.VISIBLE);
                    Picasso
                            .with(context)
                            .load(myResces.get(position).getZuoDaRenTouXiangUrl())
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .into(viewHolder.avatar);

                    viewHolder.tv_yuejuan_zuoda_pigai.setText(context.getResources().getString(R.string.yuejuan_laoshi));
                    viewHolder.tv_laoshi_xuesheng_pigai.setText(myResces.get(position).getShiJuanPiYueRenName());
                    viewHolder.tv_shijian_pigai.setText(DateTimeFormatUtil.getDefault(myResces.get(position).getShiJuanPiYueShiJian()));


                }


            } else {
                viewHolder.rl_bottom_.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rl_bottom_.setVisibility(View.GONE);
            viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's child views found once at inflation, stored as the row view's tag.
     */
    class ViewHolder {
        TextView tv_foldername, tv_mnianji, tv_msub, tv_state, tv_mxueduan,
                tv_time;
        SimpleTagImageView im_mres;
        CheckBox checkbox;

        LinearLayout rl_bottom_, rl_bottom_pigai, ll_top;
        RelativeLayout rl_daipigai, rl_zuoda_;

        RoundedImageView avatar_pigai, avatar;

        TextView tv_yuejuan_zuoda_pigai,
                tv_laoshi_xuesheng_pigai,
                tv_shijian_pigai,
                tv_yuejuan_zuoda,
                tv_laoshi_xuesheng,
                tv_shijian_;


    }
}
