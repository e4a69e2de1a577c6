/*
 * Fills a list of question buttons, one for each ShiJuanTiMuInfo in mDatas, using a view holder
 * that keeps one Button and one reusable click listener per inflated view. The shiJuanZhuangTai
 * mode decides what a button shows: either its question number and checked state, or the
 * question's summed sub-question score colored for full, partial or zero marks.
 * caculateManFenOrZerofen computes that sum, stores it back into the item and classifies it. Taps
 * pass through the holder's listener to the IOnButtonClickListener set by
 * setOnButtonClickListener, carrying the tapped button's position.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.interfaces.IOnButtonClickListener;
import com.talretix.onehourparents.utils.RegularUtil;

import java.util.List;

public class TihaoAdapter extends BaseAdapter {
    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and listener wiring happen only once per new view. Recycled views reuse the
        // stored holder and listener, so only the data set below changes.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_tihao, null);
            viewHolder.btn_tihao = (Button) convertView.findViewById(R.id.btn_tihao);
            viewHolder.onButtonClickListener = new OnButtonClickListener();
            viewHolder.btn_tihao.setOnClickListener(viewHolder.onButtonClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Mode 0 shows the 1-based question number, with a circle background when checked and gray
        // text without one when not. Modes 1 and 2 show the summed sub-score. Any other value sets
        // nothing, so the recycled button keeps what it had.
        if(shiJuanZhuangTai==0){

            if(getItem(position).isChecked()){
                viewHolder.btn_tihao.setText(""+(position+1));
                viewHolder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            }else{
                viewHolder.btn_tihao.setText(""+(position+1));
                viewHolder.btn_tihao.setBackgroundDrawable(null);
                viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.textColor_gray));
            }

        }else if(shiJuanZhuangTai==1){

            // This must run before the setText below, because it stores the summed sub-score that
            // getZiTiDeFenNew_ then reads.
            int how = caculateManFenOrZerofen(getItem(position));
            switch (how) {
                case MANFEN:
                    viewHolder.btn_tihao.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.circle_tihao_green));
                    viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;
                case BUMANFEN:
                    viewHolder.btn_tihao.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.circle_tihao_qian_green));
                    viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;
                case LINGFEN:
                    viewHolder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;

                // A result of 0 matches no case, so the background from the previous bind stays.
                default:
                    break;
            }
            // The double is turned into text before removeAfterZero. For example, a sum of 7
            // becomes "7.0" at this point.
            viewHolder.btn_tihao.setText(RegularUtil.removeAfterZero(""+mDatas.get(position).getZiTiDeFenNew_()));
        }else if(shiJuanZhuangTai==2){

            // Same classification and coloring as mode 1.
            int how = caculateManFenOrZerofen(getItem(position));
            switch (how) {
                case MANFEN:
                    viewHolder.btn_tihao.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.circle_tihao_green));
                    viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;
                case BUMANFEN:
                    viewHolder.btn_tihao.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.circle_tihao_qian_green));
                    viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;
                case LINGFEN:
                    viewHolder.btn_tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_tihao));
                    viewHolder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    break;

                default:
                    break;
            }
            viewHolder.btn_tihao.setText(RegularUtil.removeAfterZero(""+mDatas.get(position).getZiTiDeFenNew_()));
        }
        // The listener object is shared by every row this view ever shows, so its position is
        // refreshed on each bind to report the item now displayed.
        viewHolder.onButtonClickListener.positionOnGridView = position;

        return convertView;
    }
    private static class ViewHolder {
        Button btn_tihao;
        OnButtonClickListener onButtonClickListener;
    }
    /**
     * Non-static so that onClick can reach the adapter's onButtonClickListener field; the
     * ViewHolder field of the same name is a different object.
     */
    class OnButtonClickListener implements View.OnClickListener {
        int positionOnGridView;

        @Override
        public void onClick(View v) {
            // In this scope the name refers to the adapter's IOnButtonClickListener, and a tap
            // with none set does nothing.
            if(onButtonClickListener != null) {
                onButtonClickListener.onButtonClicked(positionOnGridView);
            }
        }
    }
    IOnButtonClickListener onButtonClickListener;
    Context mContext;
    List<ShiJuanTiMuInfo> mDatas;
    /**
     * Read on every getView call, so a change only affects rows bound afterwards.
     */
    public int shiJuanZhuangTai=0;
    /**
     * Result codes of caculateManFenOrZerofen; a result of 0 means none of them.
     */
    private final int MANFEN = 3;
    private final int BUMANFEN = 4;
    private final int LINGFEN = 5;

    /**
     * Leaves mDatas unset, so refresh must supply a list before getCount or getItem is called.
     */
    public TihaoAdapter(Context context,int shiJuanZhuangTai){
        this.mContext = context;
        this.shiJuanZhuangTai = shiJuanZhuangTai;
    }

    public TihaoAdapter(Context mContext, List<ShiJuanTiMuInfo> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Replaces the list reference only; no redraw is requested here.
     */
    public void refresh(List<ShiJuanTiMuInfo> mDatas){
        this.mDatas = mDatas;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ShiJuanTiMuInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Sums the sub-question scores and compares the sum with the question's total; a sum at or above
     * the total counts as full. Example: a total of 10 with 4 and 6 gives MANFEN, 4 and 3 gives BUMANFEN, and
     * nothing scored gives LINGFEN. A total of 0 with a 0 sum hits the equality first and counts
     * as MANFEN. The sub-question list must not be null.
     */
    private int caculateManFenOrZerofen(ShiJuanTiMuInfo info) {

        double tatalScore = info.getScore();
        double zitiScore = 0;
        List<SubTopicListEntity> zitis = info.getCompoundProblemAnswerVoList();
        for (SubTopicListEntity subTopicInfo : zitis) {
            zitiScore += subTopicInfo.getZiTiDeFen();
        }
        info.setZiTiDeFenNew_(zitiScore);
        if(tatalScore <= zitiScore) {
            return MANFEN;
        } else if (tatalScore > zitiScore && zitiScore != 0) {
            return BUMANFEN;
        } else if (zitiScore == 0) {
            return  LINGFEN;
        }
        return 0;
    }

    /**
     * The listener receives the 0-based position of the tapped question button.
     */
    public void setOnButtonClickListener(IOnButtonClickListener onCheckableButtonClickListener) {
        this.onButtonClickListener = onCheckableButtonClickListener;
    }
}
