/*
 * Single- or multiple-choice question widget whose options are CheckBoxes in a grid, one per
 * RecordIsCheck in the SubTopicListEntity given to setChoiceTopic. The adapter reads and writes
 * those records directly, so the entity's check list is the shared state. User taps update it and
 * report the whole list through SingleOrMulTopicListener, while setZhuangtai fills it from the
 * stored and correct answers. setChoiceTopic must run before setZhuangtai or setChangeMode, since
 * both call notifyDataSetChanged on the adapter it creates. States 1 and 2 from
 * setShiJuanDaTiZhuangTai lock every option.
 */
package com.talretix.onehourparents.combination_weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.RecordIsCheck;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.view.ScrollViewWithGridView;

import java.util.List;

public class SingleOrMultChoice extends BaseTopic {
    private ScrollViewWithGridView gridView;
    MyAadapter myAadapter;
    private SubTopicListEntity subTopicList;
    public int subpostion;
    public boolean isMultChoice = false;
    /**
     * Index of the option tapped last; in single-choice mode every other record is cleared against
     * it.
     */
    int checkPosition = -1;
    private SingleOrMulTopicListener singleOrMulTopicListener;
    private TextView tv_topic_titile;
    private LinearLayout ll_danan_jiexi;
    private TextView tv_daan_jiexie;
    public boolean isDisable = false;
    private LinearLayout ll_zuodaxinxi;

    @Override
    public void setPosition(int position) {
        subpostion = position;
    }

    int shiJuanDaTiZhuangTai;

    public static interface SingleOrMulTopicListener {
        void whiecSelect(int position, List<RecordIsCheck> checklist, boolean isSingle);
    }

    public void setInterface(SingleOrMulTopicListener singleInterface) {
        this.singleOrMulTopicListener = singleInterface;
    }


    public SingleOrMultChoice(Context context) {
        this(context, null);
    }


    public SingleOrMultChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.singleormult, this, true);
        findViews();
    }

    private void findViews() {
        gridView = (ScrollViewWithGridView) findViewById(R.id.gridview);
        tv_topic_titile = (TextView) findViewById(R.id.tv_topic_titile);
        ll_danan_jiexi = (LinearLayout) findViewById(R.id.ll_danan_jiexi);
        ll_zuodaxinxi = (LinearLayout) findViewById(R.id.ll_zuodaxinxi);
        tv_daan_jiexie = (TextView) findViewById(R.id.tv_daan_jiexie);
    }

    /**
     * 设置题目标题 单子题时隐藏标题 否则显示 序号 题型 和 分数
     *
     * @param topicTitle
     * @param score
     * @param isMultTopicSub
     * @param isSingleTopicSub
     */
    @Override
    public void setTopicTitle(String topicTitle, float score, boolean isMultTopicSub, boolean isSingleTopicSub) {
        if (isSingleTopicSub) {
            // 假如不存在子题目 那么
            tv_topic_titile.setVisibility(View.GONE);
        } else {
            // subpostion + 1 is summed as ints before concatenation: position 0, multiple choice
            // and score 5.0 give "1、多选题 (5.0)". isMultChoice is read here, so setChoiceTopic
            // should come first to get the right label.
            tv_topic_titile.setText(subpostion + 1 + "、" + (isMultChoice ? "多选题" : "单选题") + " (" + score + ")");
        }

    }

    /**
     * isMultChoice is stored before the new adapter is attached, since the tap handler and
     * setZhuangtai read it.
     */
    public void setChoiceTopic(SubTopicListEntity subTopicList, boolean isMultChoice) {
        this.isMultChoice = isMultChoice;
        this.subTopicList = subTopicList;
        myAadapter = new MyAadapter();
        gridView.setAdapter(myAadapter);
    }

    class MyAadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return subTopicList.getCheckList().size();
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getContext(), R.layout.item_single_mult_check, null);
            final CheckBox ck = (CheckBox) view.findViewById(R.id.checkBox);
            // Adding 65 turns the position into a letter: 0 gives 'A' and 3 gives 'D'.
            // setZhuangtai reverses this by subtracting 65.
            ck.setText((char) (position + 65) + "");
            // Checked before the listener is attached, so binding a stored answer is not taken as a pick.
            ck.setChecked(subTopicList.getCheckList().get(position).isCheck());
            ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // In single-choice mode every other record is cleared, so tapping B after A
                    // leaves only B checked. notifyDataSetChanged then rebuilds the rows so the
                    // boxes match the records.
                    subTopicList.getCheckList().get(position).setCheck(isChecked);
                    checkPosition = position;

                    if (!isMultChoice) {
                        for (int i = 0; i < getCount(); i++) {
                            if (i != checkPosition) {
                                subTopicList.getCheckList().get(i).setCheck(false);
                            }
                        }
                    }
                    // The listener gets the whole shared list; its third argument is isMultChoice,
                    // true for multiple choice. It is called without a null check, so setInterface
                    // must come before any tap.
                    singleOrMulTopicListener.whiecSelect(subpostion, subTopicList.getCheckList(), isMultChoice);
                    notifyDataSetChanged();

                }
            });
            if (isDisable||shiJuanDaTiZhuangTai==1||shiJuanDaTiZhuangTai==2){
                ck.setEnabled(false);
            }

            // The selected flag mirrors errorCheck, which setZhuangtai sets on letters the user
            // chose wrongly.
            ck.setSelected(subTopicList.getCheckList().get(position).isErrorCheck());

            return view;
        }
    }

    public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    public void setZhuangtai() {
        try {
            // In state 0 nothing changes and only the adapter is refreshed. Each letter becomes an
            // index by subtracting 65, so 'C' marks record 2. Any exception, such as a letter
            // beyond the list or a null answer, is caught and printed, and the refresh at the end
            // still runs.
            if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai == 2) {
                if (!isMultChoice) {//单选
                    //如果 用户的答案 是正确的 那么
                    if (!TextUtils.isEmpty(subTopicList.getZiTiZuoDaNeiRong()) && subTopicList.getZiTiZuoDaNeiRong().equals(subTopicList.getAnswer())) {
                        // A matching single-choice answer only checks its own letters after ";" is
                        // dropped, so "A;" checks record 0.
                        char[] ch = subTopicList.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
                        int i = 0;
                        List<RecordIsCheck> list = subTopicList.getCheckList();
                        for (char c : ch) {
                            list.get(ch[i] - 65).setCheck(true);
                            i++;
                        }
                    } else {
                        //用户答案是错误的 答案显示正确的 用户答案显示错误的
                        char[] ch = new char[0];
                        // A wrong or empty answer flags each chosen letter as errorCheck, then
                        // checks the correct letters: chosen "B" against correct "D" leaves record
                        // 1 flagged and record 3 checked.
                        if (!TextUtils.isEmpty(subTopicList.getZiTiZuoDaNeiRong())) {
                            ch = subTopicList.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
                        }
                        char[] realAnaser = subTopicList.getAnswer().replace(";", "").toCharArray();
                        int i = 0;
                        List<RecordIsCheck> list = subTopicList.getCheckList();
                        //先把用户选择的字母设为错误 再把正确答案的字母设为选中
                        for (char c : ch) {
                            list.get(ch[i] - 65).setErrorCheck(true);
                            i++;
                        }
                        i = 0;
                        for (char c : realAnaser) {

                            list.get(realAnaser[i] - 65).setCheck(true);
                            i++;
                        }
                    }
                } else {
                    List<RecordIsCheck> list = subTopicList.getCheckList();
                    // Multiple choice strips both ";" and "," and compares letter by letter,
                    // whatever the order.
                    char[] ZuoDaNeiRong = new char[0];
                    if (!TextUtils.isEmpty(subTopicList.getZiTiZuoDaNeiRong())) {
                        ZuoDaNeiRong = subTopicList.getZiTiZuoDaNeiRong().replace(";", "").replace(",", "").toCharArray();
                    }

                    char[] Answer = subTopicList.getAnswer().replace(";", "").replace(",", "").toCharArray();

                    //判断小朋友答案是答错了 的
                    for (int i = 0; i < ZuoDaNeiRong.length; i++) {
                        // Only chosen letters missing from the correct set are flagged: chosen
                        // "A,B" against correct "B,C" flags A, and B and C are then checked by the
                        // loop below. Correct letters the user missed are just checked, with no
                        // flag.
                        boolean isXiangtong = false;
                        for (int j = 0; j < Answer.length; j++) {
                            if (ZuoDaNeiRong[i] == Answer[j]) {
                                isXiangtong = true;
                                System.out.println("相同" + (int) ZuoDaNeiRong[i]);
                                break;
                            }
                        }
                        //这个 字母不同 直接 设个错误的
                        if (!isXiangtong) {
                            list.get(ZuoDaNeiRong[i] - 65).setErrorCheck(true);
                            System.out.println("不同" + (int) ZuoDaNeiRong[i]);
                        }
                    }


                    int i = 0;
                    for (char c : Answer) {
                        list.get(Answer[i] - 65).setCheck(true);
                        i++;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a caught exception, so records updated before the failure still show.
        myAadapter.notifyDataSetChanged();
    }

   /**状态不为0时 显示答案解析*/
    public void setShowDanAndZuoDaXinXiForZhauntTai(String answer) {
        // Shows the analysis panel for every non-zero state; in state 0 its visibility is left as
        // it is.
        if (shiJuanDaTiZhuangTai != 0) {
            ll_danan_jiexi.setVisibility(VISIBLE);
            tv_daan_jiexie.setText(answer);
        }
    }
/**
 * 设置 是否显示答案解析 状态为0时 同时设置选项是否可选       */
    public void setChangeMode(boolean ischange, String daanjioexi) {
        // The analysis panel follows ischange in every state, but only state 0 also swaps the
        // grid. There, ischange hides the grid and sets isDisable, while false shows it and clears
        // isDisable. The refresh re-runs getView so the new isDisable takes effect.
        if (!ischange) {

            ll_danan_jiexi.setVisibility(GONE);
        } else {
            ll_danan_jiexi.setVisibility(VISIBLE);
            tv_daan_jiexie.setText(daanjioexi);
        }
        if (shiJuanDaTiZhuangTai==0) {
            if (ischange) {
                isDisable = true;
                gridView.setVisibility(GONE);
            } else {
                isDisable = false;
                gridView.setVisibility(VISIBLE);
            }
        }

        myAadapter.notifyDataSetChanged();
    }

    public void setDisableSelect() {

    }

    /**
     * true hides the analysis panel and false shows it.
     */
    public void isHindRightAnswer(boolean ishind) {

        if (ishind){
            ll_danan_jiexi.setVisibility(View.GONE);
        }
        else {
            ll_danan_jiexi.setVisibility(VISIBLE);
        }
    }

    /**
     * Same pattern for the answering-info panel ll_zuodaxinxi.
     */
    public void isHindDoAnswer(boolean ishind) {
        if (ishind){
            ll_zuodaxinxi.setVisibility(View.GONE);
        }
        else {
            ll_zuodaxinxi.setVisibility(View.VISIBLE);
        }
    }
}
