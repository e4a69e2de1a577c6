/*
 * Builds the answer-sheet list of a paper. Each row is one section, with a header, a score or
 * total, and a grid of question numbers driven by a per-row TihaoAdapter. shiJuanZhuangTai selects
 * what the header and total show and is passed on to each grid adapter. Grid taps travel from
 * TihaoAdapter to the row's OnButtonClickListenerImpl, which turns the section and grid position
 * into a flat question index with getPreCount. The result is then forwarded to the listener set
 * through setOnButtonClickListener.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.ShiJuanTiMuListDetail;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.interfaces.IOnButtonClickListener;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.ScrollViewWithGridView;

import java.util.List;

public class DatikaAdapter extends BaseAdapter {

    List<ShiJuanTiMuListDetail> mDatas;

    Context mContext;

    IOnButtonClickListener onButtonClickListener;

    /**
     * Shared across getView calls and reassigned on each call, so it only holds the row being
     * bound at that moment.
     */
    ViewHolder holder = null;

    /**
     * Values 0, 1 and 2 select the header and total formats in getView; the field defaults to 0
     * when the one-argument constructor is used.
     */
    int shiJuanZhuangTai = 0;

    public DatikaAdapter(Context context) {
        mContext = context;
    }

    /**
     * getCount and getItem read mDatas, so the list passed here must be non-null before the
     * adapter is attached.
     */
    public DatikaAdapter(Context context, List<ShiJuanTiMuListDetail> shiJuanList,
            int shiJuanZhuangTai) {
        this(context);
        this.mDatas = shiJuanList;
        this.shiJuanZhuangTai = shiJuanZhuangTai;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ShiJuanTiMuListDetail getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Converts a section index and a position inside its grid into one index across the whole
     * paper. It adds the question counts of all earlier sections to the grid position. For
     * example, with sections of 5 and 3 questions, section 2 at grid position 1 gives 5 + 3 + 1 =
     * 9. A negative section index returns 0.
     */
    public int getPreCount(int positionOfListview, int positionOnGridView) {
        if (positionOfListview < 0) {
            return 0;
        } else if (positionOfListview == 0) {
            return positionOnGridView;
        } else {
            int precount = 0;
            for (int i = 0; i < positionOfListview; i++) {
                precount += getItem(i).getXuanXiang().size();
            }
            return precount + positionOnGridView;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShiJuanTiMuListDetail item = getItem(position);
        if (convertView == null) {
            // Each new row gets its own TihaoAdapter and click bridge, and both are reused when
            // the row is recycled.
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                                        .inflate(R.layout.item_shijuan_datika, null);
            holder.tv_timu_leixing = (TextView) convertView.findViewById(R.id.tv_timu_leixing);
            holder.tv_timu_total = (TextView) convertView.findViewById(R.id.tv_timu_total);
            holder.textviw = (TextView) convertView.findViewById(R.id.textviw);
            holder.gv_tihao = (ScrollViewWithGridView) convertView.findViewById(R.id.gv_tihao);
            holder.tihaoAdapter = new TihaoAdapter(mContext, shiJuanZhuangTai);
            holder.onButtonClickListener = new OnButtonClickListenerImpl();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's bridge is given the current position on every bind, so a recycled row reports
        // the section it now shows.
        holder.onButtonClickListener.position = position;

        holder.tihaoAdapter.setOnButtonClickListener(holder.onButtonClickListener);

        // State 0 puts the question count in the header, e.g. "(5题)"; states 1 and 2 put the
        // summed question scores, e.g. "(20分)".
        if (shiJuanZhuangTai == 0) {
            holder.tv_timu_leixing.setText(
                    item.getPaperBlocksName() + "(" + item.getXuanXiang().size() + "题)");
        } else if (shiJuanZhuangTai == 1) {
            holder.tv_timu_leixing.setText(item.getPaperBlocksName() + "(" + calculateTotalScore(
                    item.getXuanXiang()) + "分)");
        } else if (shiJuanZhuangTai == 2) {
            holder.tv_timu_leixing.setText(item.getPaperBlocksName() + "(" + calculateTotalScore(
                    item.getXuanXiang()) + "分)");
        }
        // In state 1, with a non-empty section whose first entry is non-null, sub-question scores
        // are summed. Any sub-question of type 3 marks the section as not fully graded.
        if (shiJuanZhuangTai == 1 && getItem(position).getXuanXiang() != null
                && getItem(position).getXuanXiang().size() > 0 && getItem(position).getXuanXiang().get(
                0) != null) {
            boolean isKeGuanTi = true;
            float ziTiDeFen = 0;
            for (ShiJuanTiMuInfo shiJuanTiMuInfo : getItem(
                    position).getXuanXiang()) {
                for (SubTopicListEntity subTopicListEntity : shiJuanTiMuInfo
                        .getCompoundProblemAnswerVoList()) {
                    // The break leaves only the inner loop; later questions are still scanned, but
                    // the flag stays false once set.
                    if (subTopicListEntity.getSubType() == 3) {
                        isKeGuanTi = false;
                        break;
                    } else {
                        ziTiDeFen += subTopicListEntity.getZiTiDeFen();
                    }
                }
            }

            // A section with an ungraded sub-question shows the "not finished grading" text and
            // hides textviw; otherwise the summed score is shown.
            if (!isKeGuanTi) {
                holder.tv_timu_total.setText(mContext.getResources()
                                                     .getString(R.string.wei_wancheng_pigai));
                holder.textviw.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_timu_total.setText("" + ziTiDeFen);
                holder.textviw.setVisibility(View.VISIBLE);
            }
        } else if (shiJuanZhuangTai == 0) {
            // State 0 shows the total score as a double, with 0 when it is null, so a missing
            // total reads "0.0".
            holder.tv_timu_total.setText(
                    (item.getTotalScore() == null ? 0 : item.getTotalScore().doubleValue()) + "");
            holder.textviw.setVisibility(View.VISIBLE);
        } else if (shiJuanZhuangTai == 2) {
            holder.tv_timu_total.setText(item.getMoKuaiDeFen() + "");
            holder.textviw.setVisibility(View.VISIBLE);
        }

        // The grid adapter gets this section's questions and the current state before it is
        // attached, so the grid binds with up-to-date data.
        holder.tihaoAdapter.refresh(item.getXuanXiang());
        holder.tihaoAdapter.shiJuanZhuangTai = shiJuanZhuangTai;
        holder.gv_tihao.setAdapter(holder.tihaoAdapter);
        return convertView;
    }

    public void setOnButtonClickListener(
            IOnButtonClickListener onCheckableButtonClickListener) {
        this.onButtonClickListener = onCheckableButtonClickListener;
    }

    /**
     * Caches a row's views together with its own grid adapter and click bridge.
     */
    static private class ViewHolder {
        TextView tv_timu_leixing, tv_timu_total;
        ScrollViewWithGridView gv_tihao;
        TextView textviw;
        TihaoAdapter tihaoAdapter;
        OnButtonClickListenerImpl onButtonClickListener;
    }

    /**
     * Bridges a grid tap to the outer listener, adding the row position and the flat question
     * index.
     */
    class OnButtonClickListenerImpl implements IOnButtonClickListener {
        int position;

        /**
         * The three-argument callback does nothing here; this bridge forwards only single-position
         * taps.
         */
        @Override
        public void onButtonClicked(int positionOfListview, int positionOnGridView,
                int vAdapterPosition) {

        }

        /**
         * Forwards only when an outer listener is set, passing the section position, the grid
         * position and the index from getPreCount.
         */
        @Override
        public void onButtonClicked(int positionOnGridView) {
            if (onButtonClickListener != null) {
                int position2OfAdapter = getPreCount(position, positionOnGridView);
                onButtonClickListener.onButtonClicked(position, positionOnGridView,
                        position2OfAdapter);
            }
        }

    }

    /**
     * 计算各题分数之和
     */
    public String calculateTotalScore(List<ShiJuanTiMuInfo> shiJuanTiMuInfos) {
        // Adds up getScore for every question and formats the total with
        // StringLinUtils.doubleTrans1; an empty list formats 0.0.
        double score = 0.0;
        for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuInfos) {
            score += shiJuanTiMuInfo.getScore();
        }
        return StringLinUtils.doubleTrans1(score);
    }

}
