/*
 * Connects a ZhuiPingKeCiActivity to the views of its inflated layout and later disconnects it.
 * bind creates an InnerUnbinder whose constructor looks up each listed view by its R.id, casts it
 * to the field's type and stores it in the matching field of the activity. Five of those views
 * also get a click listener that forwards to the activity's onClick. unbind reverses this once: it
 * nulls each field, detaches the five listeners and drops the target, so the activity must not
 * read those fields afterwards.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;

/**
 * Holds no state of its own: bind returns a fresh InnerUnbinder on each call, so every binding
 * carries its own view references and is undone on its own. The T bound accepts the activity or
 * any subclass of it.
 */
public class ZhuiPingKeCiActivity$$ViewBinder<T extends ZhuiPingKeCiActivity> implements ViewBinder<T> {
  /**
   * All lookups run at once inside the InnerUnbinder constructor, so a layout missing any listed
   * id fails during bind rather than when the activity first touches the field; the returned
   * Unbinder is the only handle for releasing the binding.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the five clickable views between bind and unbind; the target field
   * doubles as the still-bound flag.
   */
  protected static class InnerUnbinder<T extends ZhuiPingKeCiActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind; a null value here is what
     * makes a second unbind throw.
     */
    protected T target;

    /**
     * unbind nulls the activity's field before it detaches listeners, so this separate reference
     * is how it still reaches the view; the other four View fields below serve the same purpose.
     */
    private View tvPingJiaView;

    private View rlArrowMoreView;

    private View ivCameraView;

    private View rlKetangArrowMoreView;

    private View ivKetangCameraView;

    /**
     * Lookups run in the order of the activity's field declarations. Each required lookup throws,
     * with its description string in the message, when the id is absent or the view is of another
     * type, and no later field gets bound once one has thrown.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      View view;
      // Clickable views take two calls: findRequiredView returns the plain View, which is kept for
      // unbind, and castView then narrows it to the activity field's type.
      view = finder.findRequiredView(source, R.id.tv_pingJia, "field 'tvPingJia' and method 'onClick'");
      target.tvPingJia = finder.castView(view, R.id.tv_pingJia, "field 'tvPingJia'");
      tvPingJiaView = view;
      // The anonymous listener captures the final target parameter and forwards each accepted tap
      // to the activity's single onClick, which switches on the view id; DebouncingOnClickListener
      // ignores a tap that arrives before the previous tap's re-enable has run on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler need no stored reference, so findRequiredViewAsType finds and
      // casts them in one call.
      target.ivStep = finder.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
      target.llKechengKetang = finder.findRequiredViewAsType(source, R.id.ll_kecheng_ketang, "field 'llKechengKetang'", LinearLayout.class);
      target.ivLaoshiTouxiang = finder.findRequiredViewAsType(source, R.id.iv_laoshi_touxiang, "field 'ivLaoshiTouxiang'", CircleImageView.class);
      target.tvLaoshiMingzi = finder.findRequiredViewAsType(source, R.id.tv_laoshi_mingzi, "field 'tvLaoshiMingzi'", TextView.class);
      target.tvXueduanNianjiKemu = finder.findRequiredViewAsType(source, R.id.tv_xueduan_nianji_kemu, "field 'tvXueduanNianjiKemu'", TextView.class);
      // Same two-call pattern as tv_pingJia; in the activity this row shows or hides the laoshi
      // score panel.
      view = finder.findRequiredView(source, R.id.rl_arrow_more, "field 'rlArrowMore' and method 'onClick'");
      target.rlArrowMore = finder.castView(view, R.id.rl_arrow_more, "field 'rlArrowMore'");
      rlArrowMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // tv_pingfen and the three rating bars below are only located here; the activity fills them
      // from the detail response after bind.
      target.tvPingfen = finder.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tvPingfen'", TextView.class);
      target.ratingMiaoshu = finder.findRequiredViewAsType(source, R.id.rating_miaoshu, "field 'ratingMiaoshu'", RatingBar.class);
      target.ratingTaidu = finder.findRequiredViewAsType(source, R.id.rating_taidu, "field 'ratingTaidu'", RatingBar.class);
      target.ratingSudu = finder.findRequiredViewAsType(source, R.id.rating_sudu, "field 'ratingSudu'", RatingBar.class);
      target.llLaoshiPingfen = finder.findRequiredViewAsType(source, R.id.ll_laoshi_pingfen, "field 'llLaoshiPingfen'", LinearLayout.class);
      target.ivEtInput = finder.findRequiredViewAsType(source, R.id.iv_et_input, "field 'ivEtInput'", ImageView.class);
      target.etPingjia = finder.findRequiredViewAsType(source, R.id.et_pingjia, "field 'etPingjia'", EditText.class);
      // iv_camera and, further down, iv_ketang_camera are the other clickable views; each opens
      // the photo picker with its own request code.
      view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
      target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
      ivCameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llImageviewList = finder.findRequiredViewAsType(source, R.id.ll_imageview_list, "field 'llImageviewList'", LinearLayout.class);
      target.ivJiazhangTouxiang = finder.findRequiredViewAsType(source, R.id.iv_jiazhang_touxiang, "field 'ivJiazhangTouxiang'", CircleImageView.class);
      target.tvJiazhangMingzi = finder.findRequiredViewAsType(source, R.id.tv_jiazhang_mingzi, "field 'tvJiazhangMingzi'", TextView.class);
      target.tvNianYueRi = finder.findRequiredViewAsType(source, R.id.tv_nian_yue_ri, "field 'tvNianYueRi'", TextView.class);
      target.tvPingjiaNeirong = finder.findRequiredViewAsType(source, R.id.tv_pingjia_neirong, "field 'tvPingjiaNeirong'", TextView.class);
      target.llLastIvList = finder.findRequiredViewAsType(source, R.id.ll_last_ivList, "field 'llLastIvList'", LinearLayout.class);
      target.llLastPingjia = finder.findRequiredViewAsType(source, R.id.ll_last_pingjia, "field 'llLastPingjia'", LinearLayout.class);
      target.llChoiceKecheng = finder.findRequiredViewAsType(source, R.id.ll_choice_kecheng, "field 'llChoiceKecheng'", LinearLayout.class);
      target.ivKetangTouxiang = finder.findRequiredViewAsType(source, R.id.iv_ketang_touxiang, "field 'ivKetangTouxiang'", CircleImageView.class);
      target.tvKetangMingzi = finder.findRequiredViewAsType(source, R.id.tv_ketang_mingzi, "field 'tvKetangMingzi'", TextView.class);
      target.tvKetangAddress = finder.findRequiredViewAsType(source, R.id.tv_ketang_address, "field 'tvKetangAddress'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_ketang_arrow_more, "field 'rlKetangArrowMore' and method 'onClick'");
      target.rlKetangArrowMore = finder.castView(view, R.id.rl_ketang_arrow_more, "field 'rlKetangArrowMore'");
      rlKetangArrowMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The ketang-side views mirror the kecheng-side block above one for one and are bound with
      // the same calls.
      target.tvKangPingfen = finder.findRequiredViewAsType(source, R.id.tv_kang_pingfen, "field 'tvKangPingfen'", TextView.class);
      target.ratingKetangMiaoshu = finder.findRequiredViewAsType(source, R.id.rating_ketang_miaoshu, "field 'ratingKetangMiaoshu'", RatingBar.class);
      target.ratingKetangTaidu = finder.findRequiredViewAsType(source, R.id.rating_ketang_taidu, "field 'ratingKetangTaidu'", RatingBar.class);
      target.ratingKetangSudu = finder.findRequiredViewAsType(source, R.id.rating_ketang_sudu, "field 'ratingKetangSudu'", RatingBar.class);
      target.llKetangPingfen = finder.findRequiredViewAsType(source, R.id.ll_ketang_pingfen, "field 'llKetangPingfen'", LinearLayout.class);
      target.ivEtKetangInput = finder.findRequiredViewAsType(source, R.id.iv_et_ketang_input, "field 'ivEtKetangInput'", ImageView.class);
      target.etKetangPingjia = finder.findRequiredViewAsType(source, R.id.et_ketang_pingjia, "field 'etKetangPingjia'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_ketang_camera, "field 'ivKetangCamera' and method 'onClick'");
      target.ivKetangCamera = finder.castView(view, R.id.iv_ketang_camera, "field 'ivKetangCamera'");
      ivKetangCameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llKetangImageviewList = finder.findRequiredViewAsType(source, R.id.ll_ketang_imageview_list, "field 'llKetangImageviewList'", LinearLayout.class);
      target.ivKetangJiazhangTouxiang = finder.findRequiredViewAsType(source, R.id.iv_ketang_jiazhang_touxiang, "field 'ivKetangJiazhangTouxiang'", CircleImageView.class);
      target.tvKetangJiazhangMingzi = finder.findRequiredViewAsType(source, R.id.tv_ketang_jiazhang_mingzi, "field 'tvKetangJiazhangMingzi'", TextView.class);
      target.tvKetangNianYueRi = finder.findRequiredViewAsType(source, R.id.tv_ketang_nian_yue_ri, "field 'tvKetangNianYueRi'", TextView.class);
      target.tvKetangPingjiaNeirong = finder.findRequiredViewAsType(source, R.id.tv_ketang_pingjia_neirong, "field 'tvKetangPingjiaNeirong'", TextView.class);
      target.llKetangLastIvList = finder.findRequiredViewAsType(source, R.id.ll_ketang_last_ivList, "field 'llKetangLastIvList'", LinearLayout.class);
      target.llKetangLastPingjia = finder.findRequiredViewAsType(source, R.id.ll_ketang_last_pingjia, "field 'llKetangLastPingjia'", LinearLayout.class);
      target.llChoiceKetang = finder.findRequiredViewAsType(source, R.id.ll_choice_ketang, "field 'llChoiceKetang'", LinearLayout.class);
      // The underscore-named fields are bound exactly like the others; renaming a field in the
      // activity means changing its line here and its line in unbind together.
      target.tv_ketang_feiyong = finder.findRequiredViewAsType(source, R.id.tv_ketang_feiyong, "field 'tv_ketang_feiyong'", TextView.class);
      target.tv_kecheng_feiyong = finder.findRequiredViewAsType(source, R.id.tv_kecheng_feiyong, "field 'tv_kecheng_feiyong'", TextView.class);
      target.iv_point = finder.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
      target.iv_ketang_point = finder.findRequiredViewAsType(source, R.id.iv_ketang_point, "field 'iv_ketang_point'", ImageView.class);
      target.ll_huifu = finder.findRequiredViewAsType(source, R.id.ll_huifu, "field 'll_huifu'", LinearLayout.class);
      target.ll_ketang_huifu = finder.findRequiredViewAsType(source, R.id.ll_ketang_huifu, "field 'll_ketang_huifu'", LinearLayout.class);
      target.tv_xueduan_nianji_kemu_item = finder.findRequiredViewAsType(source, R.id.tv_xueduan_nianji_kemu_item, "field 'tv_xueduan_nianji_kemu_item'", TextView.class);
      target.tv_shouke_fangshi = finder.findRequiredViewAsType(source, R.id.tv_shouke_fangshi, "field 'tv_shouke_fangshi'", TextView.class);
      target.tv_shijian = finder.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
      target.tv_xueduan_nianji_kemu_item_ketang = finder.findRequiredViewAsType(source, R.id.tv_xueduan_nianji_kemu_item_ketang, "field 'tv_xueduan_nianji_kemu_item_ketang'", TextView.class);
      target.tv_ketang_shouke_fangshi = finder.findRequiredViewAsType(source, R.id.tv_ketang_shouke_fangshi, "field 'tv_ketang_shouke_fangshi'", TextView.class);
      target.tv_ketang_shijian = finder.findRequiredViewAsType(source, R.id.tv_ketang_shijian, "field 'tv_ketang_shijian'", TextView.class);
    }

    /**
     * Call only once, after the activity is done with its views. It works in three stages: null
     * every activity field, detach the five listeners, then drop the target.
     */
    @Override public void unbind() {
      T target = this.target;
      // The null target left by a previous call turns a repeated unbind into an
      // IllegalStateException instead of a second pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // From here on, activity code that reads these fields sees null, so work that finishes after
      // unbind must not touch them.
      target.tvPingJia = null;
      target.ivStep = null;
      target.llKechengKetang = null;
      target.ivLaoshiTouxiang = null;
      target.tvLaoshiMingzi = null;
      target.tvXueduanNianjiKemu = null;
      target.rlArrowMore = null;
      target.tvPingfen = null;
      target.ratingMiaoshu = null;
      target.ratingTaidu = null;
      target.ratingSudu = null;
      target.llLaoshiPingfen = null;
      target.ivEtInput = null;
      target.etPingjia = null;
      target.ivCamera = null;
      target.llImageviewList = null;
      target.ivJiazhangTouxiang = null;
      target.tvJiazhangMingzi = null;
      target.tvNianYueRi = null;
      target.tvPingjiaNeirong = null;
      target.llLastIvList = null;
      target.llLastPingjia = null;
      target.llChoiceKecheng = null;
      target.ivKetangTouxiang = null;
      target.tvKetangMingzi = null;
      target.tvKetangAddress = null;
      target.rlKetangArrowMore = null;
      target.tvKangPingfen = null;
      target.ratingKetangMiaoshu = null;
      target.ratingKetangTaidu = null;
      target.ratingKetangSudu = null;
      target.llKetangPingfen = null;
      target.ivEtKetangInput = null;
      target.etKetangPingjia = null;
      target.ivKetangCamera = null;
      target.llKetangImageviewList = null;
      target.ivKetangJiazhangTouxiang = null;
      target.tvKetangJiazhangMingzi = null;
      target.tvKetangNianYueRi = null;
      target.tvKetangPingjiaNeirong = null;
      target.llKetangLastIvList = null;
      target.llKetangLastPingjia = null;
      target.llChoiceKetang = null;
      target.tv_ketang_feiyong = null;
      target.tv_kecheng_feiyong = null;
      target.iv_point = null;
      target.iv_ketang_point = null;
      target.ll_huifu = null;
      target.ll_ketang_huifu = null;
      target.tv_xueduan_nianji_kemu_item = null;
      target.tv_shouke_fangshi = null;
      target.tv_shijian = null;
      target.tv_xueduan_nianji_kemu_item_ketang = null;
      target.tv_ketang_shouke_fangshi = null;
      target.tv_ketang_shijian = null;

      // Removing the listeners drops their captured reference to the activity, so these views no
      // longer keep it reachable through them.
      tvPingJiaView.setOnClickListener(null);
      tvPingJiaView = null;
      rlArrowMoreView.setOnClickListener(null);
      rlArrowMoreView = null;
      ivCameraView.setOnClickListener(null);
      ivCameraView = null;
      rlKetangArrowMoreView.setOnClickListener(null);
      rlKetangArrowMoreView = null;
      ivKetangCameraView.setOnClickListener(null);
      ivKetangCameraView = null;
      this.target = null;
    }
  }
}
