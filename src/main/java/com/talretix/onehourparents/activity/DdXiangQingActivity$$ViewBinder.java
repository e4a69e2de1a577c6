/*
 * Binds DdXiangQingActivity's view fields to the views with matching ids and routes clicks on
 * thirteen of those views to the activity's onClick, then undoes both on unbind. bind hands all
 * the work to InnerUnbinder. Its constructor looks up every view through the Finder, stores it on
 * the target, and keeps its own reference to each clickable view. unbind clears the target's
 * fields and removes the listeners through those kept references, so it can succeed only once per
 * InnerUnbinder; a second call throws.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talretix.onehourparents.R;

/**
 * Holds no state of its own: each bind call builds a fresh InnerUnbinder, so one instance can
 * serve any number of targets.
 */
public class DdXiangQingActivity$$ViewBinder<T extends com.talretix.onehourparents.activity.DdXiangQingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle that can later clear this target's bindings and
    // listeners.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clickable views so that unbind detaches exactly what the constructor
   * attached.
   */
  protected static class InnerUnbinder<T extends com.talretix.onehourparents.activity.DdXiangQingActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * One field per view that got a click listener. These are kept apart from the target's fields
     * because unbind nulls those first and still needs these views afterwards to remove the
     * listeners.
     */
    private View llBackView;

    private View tvActionView;

    private View btnState1View;

    private View btnState2View;

    private View tvGoPayView;

    private View imgCallTeacherView;

    private View imgMsgTeacherView;

    private View ivTipView;

    private View rlVoiceView;

    private View rlKechengxinxiArrowView;

    private View rlKecianpaiArrowView;

    private View rlQitaxuqiuArrowView;

    private View rlFeiyongxinxiArrowView;

    /**
     * Every lookup is a required one: if the layout lacks an id or the view has another type,
     * Finder throws, and the description string names the field. The layout in use must therefore
     * contain every id below.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each view that needs both a typed field and a click listener.
      View view;
      // Views without a click handler are found and cast to the field's type in a single call.
      target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
      target.tvBackTitle = finder.findRequiredViewAsType(source, R.id.tv_back_title, "field 'tvBackTitle'", TextView.class);
      // Clickable views take two steps: first find the plain View, then cast it for the field.
      // This lets the same uncast View be saved for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap reaches
      // onClick once. Every clickable view here forwards to the same target.onClick, which tells
      // them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is the final constructor parameter captured by this anonymous class, not
          // this.target, so it still points at the activity after unbind nulls the field; unbind
          // removes the listener for that reason.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
      target.tvAction = (TextView) finder.castView(view, R.id.tv_action, "field 'tvAction'");
      tvActionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlMoreSetting = finder.findRequiredViewAsType(source, R.id.rl_more_setting, "field 'rlMoreSetting'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_state1, "field 'btnState1' and method 'onClick'");
      target.btnState1 = (Button) finder.castView(view, R.id.btn_state1, "field 'btnState1'");
      btnState1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_state2, "field 'btnState2' and method 'onClick'");
      target.btnState2 = (Button) finder.castView(view, R.id.btn_state2, "field 'btnState2'");
      btnState2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llBottomBtn = finder.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
      target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onClick'");
      target.tvGoPay = (TextView) finder.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
      tvGoPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Lookup order has no effect on the result, since each lookup uses only source and an id.
      target.llBottomGopay = finder.findRequiredViewAsType(source, R.id.ll_bottom_gopay, "field 'llBottomGopay'", LinearLayout.class);
      target.flFragment = finder.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
      target.tvDingdanState = finder.findRequiredViewAsType(source, R.id.tv_dingdan_state, "field 'tvDingdanState'", TextView.class);
      target.tvDingdanJine = finder.findRequiredViewAsType(source, R.id.tv_dingdan_jine, "field 'tvDingdanJine'", TextView.class);
      view = finder.findRequiredView(source, R.id.img_call_teacher, "field 'imgCallTeacher' and method 'onClick'");
      target.imgCallTeacher = (ImageView) finder.castView(view, R.id.img_call_teacher, "field 'imgCallTeacher'");
      imgCallTeacherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_msg_teacher, "field 'imgMsgTeacher' and method 'onClick'");
      target.imgMsgTeacher = (ImageView) finder.castView(view, R.id.img_msg_teacher, "field 'imgMsgTeacher'");
      imgMsgTeacherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivKechengxinxiArrow = finder.findRequiredViewAsType(source, R.id.iv_kechengxinxi_arrow, "field 'ivKechengxinxiArrow'", ImageView.class);
      target.tvXueduanNianjiKemu = finder.findRequiredViewAsType(source, R.id.tv_xueduan_nianji_kemu, "field 'tvXueduanNianjiKemu'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onClick'");
      target.ivTip = (ImageView) finder.castView(view, R.id.iv_tip, "field 'ivTip'");
      ivTipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvZongkeshi = finder.findRequiredViewAsType(source, R.id.tv_zongkeshi, "field 'tvZongkeshi'", TextView.class);
      target.tvZongkeci = finder.findRequiredViewAsType(source, R.id.tv_zongkeci, "field 'tvZongkeci'", TextView.class);
      target.ivKecianpaiArrow = finder.findRequiredViewAsType(source, R.id.iv_kecianpai_arrow, "field 'ivKecianpaiArrow'", ImageView.class);
      target.llKeciAnpai = finder.findRequiredViewAsType(source, R.id.ll_keci_anpai, "field 'llKeciAnpai'", LinearLayout.class);
      target.tvLiuyan = finder.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
      target.ivVoice = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
      target.tvVoiceLength = finder.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tvVoiceLength'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onClick'");
      target.rlVoice = (RelativeLayout) finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
      rlVoiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivFeiyongxinxiArrow = finder.findRequiredViewAsType(source, R.id.iv_feiyongxinxi_arrow, "field 'ivFeiyongxinxiArrow'", ImageView.class);
      target.tvDingdanBianhao = finder.findRequiredViewAsType(source, R.id.tv_dingdan_bianhao, "field 'tvDingdanBianhao'", TextView.class);
      target.tvXiadanShijian = finder.findRequiredViewAsType(source, R.id.tv_xiadan_shijian, "field 'tvXiadanShijian'", TextView.class);
      target.tvDaijinjuanDikou = finder.findRequiredViewAsType(source, R.id.tv_daijinjuan_dikou, "field 'tvDaijinjuanDikou'", TextView.class);
      target.tvShifuJine = finder.findRequiredViewAsType(source, R.id.tv_shifu_jine, "field 'tvShifuJine'", TextView.class);
      // Fields with underscore names are bound the same way; the description string always quotes
      // the field name as declared in the activity, which is what a failure message shows.
      target.ll_daijinjuan = finder.findRequiredViewAsType(source, R.id.ll_daijinjuan, "field 'll_daijinjuan'", LinearLayout.class);
      target.ll_tupian_list = finder.findRequiredViewAsType(source, R.id.ll_tupian_list, "field 'll_tupian_list'", LinearLayout.class);
      target.cir_touXiang = finder.findRequiredViewAsType(source, R.id.cir_touXiang, "field 'cir_touXiang'", ImageView.class);
      target.tv_laoshi_mingzi = finder.findRequiredViewAsType(source, R.id.tv_laoshi_mingzi, "field 'tv_laoshi_mingzi'", TextView.class);
      target.ll_kecheng_xinxi = finder.findRequiredViewAsType(source, R.id.ll_kecheng_xinxi, "field 'll_kecheng_xinxi'", LinearLayout.class);
      target.ll_feiyong_xinxi = finder.findRequiredViewAsType(source, R.id.ll_feiyong_xinxi, "field 'll_feiyong_xinxi'", LinearLayout.class);
      target.ll_qita_xuqiu = finder.findRequiredViewAsType(source, R.id.ll_qita_xuqiu, "field 'll_qita_xuqiu'", LinearLayout.class);
      target.iv_qitaxuqiu_arrow = finder.findRequiredViewAsType(source, R.id.iv_qitaxuqiu_arrow, "field 'iv_qitaxuqiu_arrow'", ImageView.class);
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
      target.ll_qq = finder.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
      target.tv_qq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
      target.mTvTeacher = finder.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
      // For the four section-header rows, the field names carry an m prefix while the saved View
      // fields here do not; the description string follows the activity's field name.
      view = finder.findRequiredView(source, R.id.rl_kechengxinxi_arrow, "field 'mRlKechengxinxiArrow' and method 'onClick'");
      target.mRlKechengxinxiArrow = (RelativeLayout) finder.castView(view, R.id.rl_kechengxinxi_arrow, "field 'mRlKechengxinxiArrow'");
      rlKechengxinxiArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvHaizi = finder.findRequiredViewAsType(source, R.id.tv_haizi, "field 'mTvHaizi'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_kecianpai_arrow, "field 'mRlKecianpaiArrow' and method 'onClick'");
      target.mRlKecianpaiArrow = (RelativeLayout) finder.castView(view, R.id.rl_kecianpai_arrow, "field 'mRlKecianpaiArrow'");
      rlKecianpaiArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_qitaxuqiu_arrow, "field 'mRlQitaxuqiuArrow' and method 'onClick'");
      target.mRlQitaxuqiuArrow = (RelativeLayout) finder.castView(view, R.id.rl_qitaxuqiu_arrow, "field 'mRlQitaxuqiuArrow'");
      rlQitaxuqiuArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_feiyongxinxi_arrow, "field 'mRlFeiyongxinxiArrow' and method 'onClick'");
      target.mRlFeiyongxinxiArrow = (RelativeLayout) finder.castView(view, R.id.rl_feiyongxinxi_arrow, "field 'mRlFeiyongxinxiArrow'");
      rlFeiyongxinxiArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Last lookup. After this, every @BindView field in the activity is non-null.
      target.mLlShifu = finder.findRequiredViewAsType(source, R.id.ll_shifu, "field 'mLlShifu'", LinearLayout.class);
    }

    /**
     * Clears the target's view fields first, then detaches the listeners through the saved views,
     * then marks this unbinder as spent.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws here, instead of failing later on the
      // saved views that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, any activity code that touches these fields sees null.
      target.imgBack = null;
      target.tvBackTitle = null;
      target.llBack = null;
      target.tvAction = null;
      target.rlMoreSetting = null;
      target.tvTitle = null;
      target.btnState1 = null;
      target.btnState2 = null;
      target.llBottomBtn = null;
      target.tvTotalMoney = null;
      target.tvGoPay = null;
      target.llBottomGopay = null;
      target.flFragment = null;
      target.tvDingdanState = null;
      target.tvDingdanJine = null;
      target.imgCallTeacher = null;
      target.imgMsgTeacher = null;
      target.ivKechengxinxiArrow = null;
      target.tvXueduanNianjiKemu = null;
      target.ivTip = null;
      target.tvZongkeshi = null;
      target.tvZongkeci = null;
      target.ivKecianpaiArrow = null;
      target.llKeciAnpai = null;
      target.tvLiuyan = null;
      target.ivVoice = null;
      target.tvVoiceLength = null;
      target.rlVoice = null;
      target.ivFeiyongxinxiArrow = null;
      target.tvDingdanBianhao = null;
      target.tvXiadanShijian = null;
      target.tvDaijinjuanDikou = null;
      target.tvShifuJine = null;
      target.ll_daijinjuan = null;
      target.ll_tupian_list = null;
      target.cir_touXiang = null;
      target.tv_laoshi_mingzi = null;
      target.ll_kecheng_xinxi = null;
      target.ll_feiyong_xinxi = null;
      target.ll_qita_xuqiu = null;
      target.iv_qitaxuqiu_arrow = null;
      target.scrollview = null;
      target.ll_qq = null;
      target.tv_qq = null;
      target.mTvTeacher = null;
      target.mRlKechengxinxiArrow = null;
      target.mTvHaizi = null;
      target.mRlKecianpaiArrow = null;
      target.mRlQitaxuqiuArrow = null;
      target.mRlFeiyongxinxiArrow = null;
      target.mLlShifu = null;

      // Removing each listener before dropping the reference stops a later click from reaching the
      // activity through the anonymous listener, which still holds the target.
      llBackView.setOnClickListener(null);
      llBackView = null;
      tvActionView.setOnClickListener(null);
      tvActionView = null;
      btnState1View.setOnClickListener(null);
      btnState1View = null;
      btnState2View.setOnClickListener(null);
      btnState2View = null;
      tvGoPayView.setOnClickListener(null);
      tvGoPayView = null;
      imgCallTeacherView.setOnClickListener(null);
      imgCallTeacherView = null;
      imgMsgTeacherView.setOnClickListener(null);
      imgMsgTeacherView = null;
      ivTipView.setOnClickListener(null);
      ivTipView = null;
      rlVoiceView.setOnClickListener(null);
      rlVoiceView = null;
      rlKechengxinxiArrowView.setOnClickListener(null);
      rlKechengxinxiArrowView = null;
      rlKecianpaiArrowView.setOnClickListener(null);
      rlKecianpaiArrowView = null;
      rlQitaxuqiuArrowView.setOnClickListener(null);
      rlQitaxuqiuArrowView = null;
      rlFeiyongxinxiArrowView.setOnClickListener(null);
      rlFeiyongxinxiArrowView = null;

      // Marks the unbinder as spent for the check at the top of this method.
      this.target = null;
    }
  }
}
