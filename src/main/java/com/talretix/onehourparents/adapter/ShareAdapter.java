/*
 * Renders the feed of shared posts, one row per post, showing the avatar, name, content, a
 * relative time and the post's photos. getView fills a ButterKnife-bound holder from the inherited
 * list. It then picks one of two photo layouts: a single large image for exactly one photo, or
 * otherwise a nested grid backed by SceneryItemGridAdapter. Tapping any photo goes through
 * clickImg, which builds the full URL list for the post, and then imageBrower, which opens the
 * image pager at the tapped index.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.SceneryShareBean;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.weidianstudent.activity.ImagePagerActivity;
import com.talretix.weidianstudent.adapter.ListItemAdapter;
import com.talretix.weidianstudent.utils.GridViewForScrollView;
import com.talretix.weishiparent.utils.ImageTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShareAdapter extends ListItemAdapter<SceneryShareBean.DataBean.TsListBean> {

    /**
     * Built once in the constructor and used only for the single-photo view.
     */
    private DisplayImageOptions options;

    public ShareAdapter(Context context) {
        super(context);
        options = getDisplayImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SceneryHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.scenery_share_item, null, false);
            holder = new SceneryHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse their holder, which is why the avatar, name, content and time
            // below are all reset on each call.
            holder = (SceneryHolder) convertView.getTag();
        }
        SceneryShareBean.DataBean.TsListBean tsListBean = myList.get(position);
        // 加载头像
        String avatar = tsListBean.getAvatar();
        // Empty values clear the view. The same holds for name and
        // content below.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayImage("http://images.example/" + avatar, holder.sceneryItemHead,
                    ImageTools.getOptionsDefault());

        } else {
            ImageLoader.getInstance().displayImage(null, holder.sceneryItemHead, ImageTools.getOptionsDefault());
        }
        // 设置姓名
        String name = tsListBean.getName();
        if (!TextUtils.isEmpty(name)) {
            holder.sceneryItemName.setText(name);
        } else {
            holder.sceneryItemName.setText("");
        }
        // 设置内容
        String content = tsListBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.sceneryItemContent.setText(content);
        } else {
            holder.sceneryItemContent.setText("");
        }
        // 设置分享时间
        long createTime = tsListBean.getCreateTime2();
        // A create time of 0 is treated as absent, and the time view is cleared.
        if (createTime != 0) {

            holder.sceneryItemTime.setText(getTime(createTime));
        } else {
            holder.sceneryItemTime.setText("");
        }
        // 加载图片
        final List<SceneryShareBean.DataBean.TsListBean.MBean.TspBean> tsp = tsListBean.getM().getTsp();
        if (tsp != null) {

            // Exactly one photo uses the large single image. Any other count, including an empty
            // list, takes the grid branch, where an empty list shows an empty grid.
            if (tsp.size() == 1) {
                holder.imageShareOnly.setVisibility(View.VISIBLE);
                holder.sceneryItemPhotoGv.setVisibility(View.GONE);
                String photoUrl = tsp.get(0).getPhotoUrl();
                if (!TextUtils.isEmpty(photoUrl)) {
                    ImageLoader.getInstance().displayImage("http://images.example/" + photoUrl, holder.imageShareOnly, options);
                    // Setting or clearing the listener here keeps a reused single-image view from
                    // opening an earlier post's photos.
                    holder.imageShareOnly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickImg(0, tsp);
                        }
                    });
                } else {
                    ImageLoader.getInstance().displayImage(null, holder.imageShareOnly, options);
                    holder.imageShareOnly.setOnClickListener(null);
                }

            } else {
                holder.imageShareOnly.setVisibility(View.GONE);
                holder.sceneryItemPhotoGv.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind over this post's photo list.
                holder.sceneryItemPhotoGv.setAdapter(new SceneryItemGridAdapter(tsp, context));
                holder.sceneryItemPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid position maps directly to the photo index because the grid
                        // adapter shows tsp in its own order.
                        clickImg(position, tsp);
                    }
                });
            }

        }
        return convertView;
    }

    // 点击图片
    private void clickImg(int position, List<SceneryShareBean.DataBean.TsListBean.MBean.TspBean> tsp) {
        // Every photo path gets the same host prefix as the views load, so the pager's index lines
        // up with the tapped photo.
        ArrayList<String> imgs = new ArrayList<>();
        for (SceneryShareBean.DataBean.TsListBean.MBean.TspBean bean : tsp) {
            imgs.add("http://images.example/" + bean.getPhotoUrl());
        }
        imageBrower(position, imgs);
    }

    static class SceneryHolder {
        @BindView(R.id.scenery_item_head)
        CircleImageView sceneryItemHead;
        @BindView(R.id.scenery_item_name)
        TextView sceneryItemName;
        @BindView(R.id.scenery_item_time)
        TextView sceneryItemTime;
        @BindView(R.id.scenery_item_content)
        TextView sceneryItemContent;
        @BindView(R.id.scenery_item_photo_gv)
        GridViewForScrollView sceneryItemPhotoGv;
        @BindView(R.id.image_share_only)
        ImageView imageShareOnly;

        SceneryHolder(View view) {
            // Fills the annotated fields through ShareAdapter$SceneryHolder$$ViewBinder, which
            // fails if any of the six views is missing from the row.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 转换时间
     */
    private String getTime(long timeMillis) {
        // Chooses the format by comparing calendar fields of now and the post time in the default
        // time zone. Another year gives the full date, and the same year more than one day back
        // gives month and day. Today or the previous day gives only the time, and the same day and
        // hour returns a minute count with a suffix instead.
        String format = null;

        Calendar todayTime = Calendar.getInstance();
        Calendar oldTime = Calendar.getInstance();
        oldTime.setTimeInMillis(timeMillis);

        boolean isSampleYear = todayTime.get(Calendar.YEAR) == oldTime.get(Calendar.YEAR);

        if (isSampleYear) {
            // Compares the day-of-year numbers, which within one year is the number of days
            // between the two dates.
            int day = todayTime.get(Calendar.DAY_OF_YEAR) - oldTime.get(Calendar.DAY_OF_YEAR);
            if (day == 0) {
                // Example: now 10:45 and a post at 10:30 give hour 0 and min 15, so the result is
                // 15 plus the suffix; a post at 9:50 gives hour 1 and falls through to HH:mm.
                int hour = todayTime.get(Calendar.HOUR_OF_DAY) - oldTime.get(Calendar.HOUR_OF_DAY);
                if (hour == 0) {
                    int min = todayTime.get(Calendar.MINUTE) - oldTime.get(Calendar.MINUTE);
                    return min + "分钟前";
                }
                format = "HH:mm";
            } else if (day == 1) {
                format = "HH:mm";
            } else {
                // A post time later in the year than today gives a negative day count and also
                // lands here.
                format = "MM月dd日 HH:mm";
            }
        } else {
            format = "yyyy年MM月dd日 HH:mm";
        }

        return getTimeFormat(timeMillis, format);
    }

    private String getTimeFormat(long timeMills, String pattern) {
        // A new formatter is made for each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timeMills));
    }

    // 设置图片属性
    public static DisplayImageOptions getDisplayImageOptions() {
        // Same settings as SceneryItemGridAdapter.getDisplayImageOptions: one fallback drawable
        // for the stub, the empty URI and a failure, RGB_565 bitmaps, exact scaling, and caching
        // in memory and on disc.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.tupian_fallback_bg)
                .showImageForEmptyUri(R.drawable.tupian_fallback_bg)
                .showImageOnFail(R.drawable.tupian_fallback_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory().cacheOnDisc().build();
        return options;
    }

    protected void imageBrower(int position, ArrayList<String> urls2) {
        // The pager receives the URL list, the index to open first, and a state extra fixed to
        // "1".
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("state", "1");
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}
