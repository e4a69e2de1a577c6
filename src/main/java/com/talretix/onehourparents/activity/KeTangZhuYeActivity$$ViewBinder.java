/*
 * Binds the views of KeTangZhuYeActivity to its fields and sends taps on nine of them to its
 * onClick method, using ButterKnife's ViewBinder and Unbinder contracts. bind builds an
 * InnerUnbinder, and its constructor resolves every id against source through the Finder, casts
 * each view to the type of its field and writes it straight into the target. The InnerUnbinder
 * keeps the target and each clickable view so that unbind can later clear the target's fields,
 * detach those listeners and drop its own references. The lookups are required lookups, so a
 * layout that lacks one of these ids or uses another view class makes binding fail.
 */
package com.talretix.onehourparents.activity;

import android.view.View;
import android.widget.Button;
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
import com.talretix.onehourparents.view.MyFlowLayout;
import com.talretix.onehourparents.view.ObservableScrollView;

/**
 * Holds no state of its own. Each call to bind returns a new InnerUnbinder, so everything that
 * unbind must undo lives in that returned object.
 */
public class KeTangZhuYeActivity$$ViewBinder<T extends KeTangZhuYeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Finder decides how an id is resolved against source, so the same binding code works for
    // whatever kind of source the caller passes in.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Records what unbind has to reverse: the bound target, and the views that were given a click
   * listener.
   */
  protected static class InnerUnbinder<T extends KeTangZhuYeActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind checks it to refuse a second call, then sets it
     * to null.
     */
    protected T target;

    /**
     * Kept apart from target.btn0 because unbind clears the target's fields first and still needs
     * this reference to remove the listener. The other eight *View fields follow the same rule.
     */
    private View btn0View;

    private View btn1View;

    private View ivFanhuiView;

    private View ivShoucangView;

    private View ivFenxiangView;

    private View rlXiangceView;

    private View llDianhuaView;

    private View llDizhiView;

    private View tvGengduoPingjiaView;

    /**
     * The description string passed to each lookup names the field and method involved. It only
     * shows up in the error raised when a view is missing or has the wrong class.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that also has a click handler is fetched once as a plain View. It is then cast into
      // the field, given the listener and remembered, so all three steps use the same instance.
      view = finder.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onClick'");
      target.btn0 = finder.castView(view, R.id.btn0, "field 'btn0'");
      btn0View = view;
      // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
      // succession before it passes the view on to doClick. A fast double tap therefore reaches
      // onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All nine listeners call the same target.onClick, which switches on the view id. A case
          // has to exist there for an id wired here, or taps on that view do nothing.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
      target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
      btn1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // A view with no handler is looked up and cast in one call, and no extra reference is kept
      // because unbind has no listener to remove from it.
      target.llBtn = finder.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
      target.ivKetangBeijingtu = finder.findRequiredViewAsType(source, R.id.iv_ketang_beijingtu, "field 'ivKetangBeijingtu'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onClick'");
      target.ivFanhui = finder.castView(view, R.id.iv_fanhui, "field 'ivFanhui'");
      ivFanhuiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang' and method 'onClick'");
      target.ivShoucang = finder.castView(view, R.id.iv_shoucang, "field 'ivShoucang'");
      ivShoucangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_fenxiang, "field 'ivFenxiang' and method 'onClick'");
      target.ivFenxiang = finder.castView(view, R.id.iv_fenxiang, "field 'ivFenxiang'");
      ivFenxiangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llFanhuiFenxiang = finder.findRequiredViewAsType(source, R.id.ll_fanhui_fenxiang, "field 'llFanhuiFenxiang'", LinearLayout.class);
      target.tvXiangceShuliang = finder.findRequiredViewAsType(source, R.id.tv_xiangce_shuliang, "field 'tvXiangceShuliang'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_xiangce, "field 'rlXiangce' and method 'onClick'");
      target.rlXiangce = finder.castView(view, R.id.rl_xiangce, "field 'rlXiangce'");
      rlXiangceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlTupianBeijin = finder.findRequiredViewAsType(source, R.id.rl_tupian_beijin, "field 'rlTupianBeijin'", RelativeLayout.class);
      target.tvKetangQuancheng = finder.findRequiredViewAsType(source, R.id.tv_ketang_quancheng, "field 'tvKetangQuancheng'", TextView.class);
      target.llKetangQuancheng = finder.findRequiredViewAsType(source, R.id.ll_ketang_quancheng, "field 'llKetangQuancheng'", LinearLayout.class);
      target.ratKetang = finder.findRequiredViewAsType(source, R.id.rat_ketang, "field 'ratKetang'", RatingBar.class);
      target.tvKetangPingfen = finder.findRequiredViewAsType(source, R.id.tv_ketang_pingfen, "field 'tvKetangPingfen'", TextView.class);
      target.tvKetangJiage = finder.findRequiredViewAsType(source, R.id.tv_ketang_jiage, "field 'tvKetangJiage'", TextView.class);
      target.llKetangPinglun = finder.findRequiredViewAsType(source, R.id.ll_ketang_pinglun, "field 'llKetangPinglun'", LinearLayout.class);
      // Once its page data has loaded, KeTangZhuYeActivity.setZhuYeView replaces the listener set
      // here on ll_dianhua with its own. From then on, taps on that view no longer pass through
      // onClick.
      view = finder.findRequiredView(source, R.id.ll_dianhua, "field 'llDianhua' and method 'onClick'");
      target.llDianhua = finder.castView(view, R.id.ll_dianhua, "field 'llDianhua'");
      llDianhuaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvKetangDizhi = finder.findRequiredViewAsType(source, R.id.tv_ketang_dizhi, "field 'tvKetangDizhi'", TextView.class);
      target.tvKetangJuli = finder.findRequiredViewAsType(source, R.id.tv_ketang_juli, "field 'tvKetangJuli'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_dizhi, "field 'llDizhi' and method 'onClick'");
      target.llDizhi = finder.castView(view, R.id.ll_dizhi, "field 'llDizhi'");
      llDizhiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.flowLayoutJiaoshiTese = finder.findRequiredViewAsType(source, R.id.flowLayout_jiaoshi_tese, "field 'flowLayoutJiaoshiTese'", MyFlowLayout.class);
      target.llJiaoshiTese = finder.findRequiredViewAsType(source, R.id.ll_jiaoshi_tese, "field 'llJiaoshiTese'", LinearLayout.class);
      target.llWifiBiaozhi = finder.findRequiredViewAsType(source, R.id.ll_wifi_biaozhi, "field 'llWifiBiaozhi'", LinearLayout.class);
      target.llDiannaoBiaozhi = finder.findRequiredViewAsType(source, R.id.ll_diannao_biaozhi, "field 'llDiannaoBiaozhi'", LinearLayout.class);
      target.llJiaoshiPeizhi = finder.findRequiredViewAsType(source, R.id.ll_jiaoshi_peizhi, "field 'llJiaoshiPeizhi'", LinearLayout.class);
      target.tvPingjiaShuliang = finder.findRequiredViewAsType(source, R.id.tv_pingjia_shuliang, "field 'tvPingjiaShuliang'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_gengduo_pingjia, "field 'tvGengduoPingjia' and method 'onClick'");
      target.tvGengduoPingjia = finder.castView(view, R.id.tv_gengduo_pingjia, "field 'tvGengduoPingjia'");
      tvGengduoPingjiaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivJiazhangTouxiang = finder.findRequiredViewAsType(source, R.id.iv_jiazhang_touxiang, "field 'ivJiazhangTouxiang'", CircleImageView.class);
      target.tvJiazhangMingzi = finder.findRequiredViewAsType(source, R.id.tv_jiazhang_mingzi, "field 'tvJiazhangMingzi'", TextView.class);
      target.tvNianYueRi = finder.findRequiredViewAsType(source, R.id.tv_nian_yue_ri, "field 'tvNianYueRi'", TextView.class);
      target.tvPingjiaNeirong = finder.findRequiredViewAsType(source, R.id.tv_pingjia_neirong, "field 'tvPingjiaNeirong'", TextView.class);
      target.llIvList = finder.findRequiredViewAsType(source, R.id.ll_ivList, "field 'llIvList'", LinearLayout.class);
      target.tvXueduanNianjiKemu = finder.findRequiredViewAsType(source, R.id.tv_xueduan_nianji_kemu, "field 'tvXueduanNianjiKemu'", TextView.class);
      target.tvShoukeFangshi = finder.findRequiredViewAsType(source, R.id.tv_shouke_fangshi, "field 'tvShoukeFangshi'", TextView.class);
      target.tvShijianChangdu = finder.findRequiredViewAsType(source, R.id.tv_shijian_changdu, "field 'tvShijianChangdu'", TextView.class);
      target.llShangkeXinxi = finder.findRequiredViewAsType(source, R.id.ll_shangke_xinxi, "field 'llShangkeXinxi'", LinearLayout.class);
      target.llHuifu = finder.findRequiredViewAsType(source, R.id.ll_huifu, "field 'llHuifu'", LinearLayout.class);
      target.llPingjia = finder.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
      target.llKetangPingjia = finder.findRequiredViewAsType(source, R.id.ll_ketang_pingjia, "field 'llKetangPingjia'", LinearLayout.class);
      target.llRenzhengState = finder.findRequiredViewAsType(source, R.id.ll_renzheng_state, "field 'llRenzhengState'", LinearLayout.class);
      // scrollView must be an ObservableScrollView in the layout. The activity installs its scroll
      // listener on this type to fade the header.
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    }

    /**
     * Reverses the constructor. Afterwards the activity holds no view references from this
     * binding, and the clickable views no longer hold listeners that point back to the activity.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, because the view references below
      // would also be null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field the constructor assigned is cleared, including the ones bound without a
      // listener.
      target.btn0 = null;
      target.btn1 = null;
      target.llBtn = null;
      target.ivKetangBeijingtu = null;
      target.ivFanhui = null;
      target.ivShoucang = null;
      target.ivFenxiang = null;
      target.llFanhuiFenxiang = null;
      target.tvXiangceShuliang = null;
      target.rlXiangce = null;
      target.rlTupianBeijin = null;
      target.tvKetangQuancheng = null;
      target.llKetangQuancheng = null;
      target.ratKetang = null;
      target.tvKetangPingfen = null;
      target.tvKetangJiage = null;
      target.llKetangPinglun = null;
      target.llDianhua = null;
      target.tvKetangDizhi = null;
      target.tvKetangJuli = null;
      target.llDizhi = null;
      target.flowLayoutJiaoshiTese = null;
      target.llJiaoshiTese = null;
      target.llWifiBiaozhi = null;
      target.llDiannaoBiaozhi = null;
      target.llJiaoshiPeizhi = null;
      target.tvPingjiaShuliang = null;
      target.tvGengduoPingjia = null;
      target.ivJiazhangTouxiang = null;
      target.tvJiazhangMingzi = null;
      target.tvNianYueRi = null;
      target.tvPingjiaNeirong = null;
      target.llIvList = null;
      target.tvXueduanNianjiKemu = null;
      target.tvShoukeFangshi = null;
      target.tvShijianChangdu = null;
      target.llShangkeXinxi = null;
      target.llHuifu = null;
      target.llPingjia = null;
      target.llKetangPingjia = null;
      target.llRenzhengState = null;
      target.scrollView = null;

      // Listeners are detached through the references saved at bind time, because the matching
      // target fields were cleared just above.
      btn0View.setOnClickListener(null);
      btn0View = null;
      btn1View.setOnClickListener(null);
      btn1View = null;
      ivFanhuiView.setOnClickListener(null);
      ivFanhuiView = null;
      ivShoucangView.setOnClickListener(null);
      ivShoucangView = null;
      ivFenxiangView.setOnClickListener(null);
      ivFenxiangView = null;
      rlXiangceView.setOnClickListener(null);
      rlXiangceView = null;
      llDianhuaView.setOnClickListener(null);
      llDianhuaView = null;
      llDizhiView.setOnClickListener(null);
      llDizhiView = null;
      tvGengduoPingjiaView.setOnClickListener(null);
      tvGengduoPingjiaView = null;

      // Set to null last, which marks this unbinder as used up for the check at the top.
      this.target = null;
    }
  }
}
