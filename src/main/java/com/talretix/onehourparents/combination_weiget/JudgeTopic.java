/*
 * True/false question widget built on a two-button radio group. rd_1 stands for the literal "正确"
 * and index 0; rd_2 stands for any other answer and index 1. User picks go out through JudgeSelect
 * with the stored position. The setters drive the display from outside: setCheckTrueOrFalse
 * restores a saved answer, showRightOrError marks the result against a SubTopicListEntity, and
 * setIsChange swaps the buttons for a text answer panel depending on the state from
 * setShiJuanDatiZhuangtai.
 */
package com.talretix.onehourparents.combination_weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.SubTopicListEntity;

public class JudgeTopic extends BaseTopic implements RadioGroup.OnCheckedChangeListener {
	RadioButton rd_1, rd_2;

	public static interface JudgeSelect {
		void selectPostionAndResutl(int position, int whichSelect);
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	private int position;
	private int shiJuanDatiZhuangTia;
	JudgeSelect judgeSelect;

	RadioGroup rd_group;
	TextView tv_xuhao;
	private TextView tv_topic_titile;
	private LinearLayout ll_danan_right;
	private TextView tv_daan_jiexie;

	public JudgeTopic(Context context) {
		this(context, null);
	}

	public JudgeTopic(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.judgetopic, this, true);

		initView();
		initCtrol();
	}

	private void initView() {
		rd_1 = (RadioButton) findViewById(R.id.rd_1);
		rd_2 = (RadioButton) findViewById(R.id.rd_2);
		rd_group = (RadioGroup) findViewById(R.id.rd_group);
		tv_xuhao = (TextView) findViewById(R.id.tv_xuhao);

		tv_topic_titile = (TextView) findViewById(R.id.tv_topic_titile);
		ll_danan_right = (LinearLayout) findViewById(R.id.ll_danan_right);
		tv_daan_jiexie = (TextView) findViewById(R.id.tv_daan_jiexie);
	}

	private void initCtrol() {
		rd_group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reports 0 for rd_1 and 1 for rd_2; the null check lets picks happen before setInterface
		// is called.
		switch (checkedId) {
		case R.id.rd_1:
			if (judgeSelect != null) {
				judgeSelect.selectPostionAndResutl(position, 0);
			}
			break;
		case R.id.rd_2:
			if (judgeSelect != null) {
				judgeSelect.selectPostionAndResutl(position, 1);
			}
			break;

		default:
			break;
		}
	}

	public void setTitleXuHao(String name) {
		if (!TextUtils.isEmpty(name)) {
			tv_xuhao.setText(name);
		}

	}

	public void setShiJuanDatiZhuangtai(int shiJuanDatiZhuangTai) {
		this.shiJuanDatiZhuangTia = shiJuanDatiZhuangTai;
	}

	/**
	 * A null or empty answer leaves both buttons unchanged, and any other non-empty value than
	 * "正确" checks rd_2. Because the group listener is already registered, this also fires
	 * JudgeSelect.
	 */
	public void setCheckTrueOrFalse(String answer) {
		if (!TextUtils.isEmpty(answer)) {
			if (answer.equals("正确")) {
				rd_1.setChecked(true);
			} else {
				rd_2.setChecked(true);
			}
		}

	}

	/**
	 * 显示正确的或者错误的 界面
	 * 
	 * @param subTopicListEntity
	 */
	public void showRightOrError(SubTopicListEntity subTopicListEntity) {
		// Both buttons are disabled first so the result view cannot be changed by tapping.
		rd_1.setEnabled(false);
		rd_2.setEnabled(false);
		// 先判断 如果自己的答案和 正确的答案相同 那么 显示答案是正确的 如果不相同 先显示正确的 然后 显示 错误的 答案
		if (subTopicListEntity.getZiTiZuoDaNeiRong() != null && subTopicListEntity.getAnswer() != null
				&& subTopicListEntity.getZiTiZuoDaNeiRong().equals(subTopicListEntity.getAnswer())) {
			// 相同
			showRightUiForJudge(subTopicListEntity);
		} else {
			// 不同 先显示正确答案
			if (subTopicListEntity.getAnswer() != null) {
				showRightUiForJudge(subTopicListEntity);

			}
			// 在显示答错的答案
			if (subTopicListEntity.getZiTiZuoDaNeiRong() != null) {

				// The button matching the user's own answer is restyled and unchecked; this runs
				// after the correct answer's button was marked, when an answer exists.
				if (subTopicListEntity.getZiTiZuoDaNeiRong().equals("正确")) {
					rd_1.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_right_icon));
					rd_1.setChecked(false);
				} else {
					rd_2.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_error_icon));
					rd_2.setChecked(false);
				}
			}
		}

	}

	/**
	 * getAnswer() must be non-null here, which showRightOrError checks before each call.
	 */
	private void showRightUiForJudge(SubTopicListEntity subTopicListEntity) {
		if (subTopicListEntity.getAnswer().equals("正确")) {
			rd_1.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_right_icon));

			rd_1.setChecked(true);
		} else {
			rd_2.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_error_icon));
			rd_2.setChecked(true);
		}
	}

	/**
	 * The text panel replaces the buttons only when answer is non-empty, the stored state is 0 and
	 * isChange is true; otherwise the buttons show. isChange alone disables them, so with state 1
	 * and isChange true the buttons stay visible but cannot be tapped.
	 */
	public void setIsChange(String answer, boolean isChange) {
		// 答案不为空 并且 状态为0 并且 ischange==true
		if (!TextUtils.isEmpty(answer) && shiJuanDatiZhuangTia == 0 && isChange) {
			// 隐藏 radiogroup 显示答案界面
			ll_danan_right.setVisibility(View.VISIBLE);
			tv_daan_jiexie.setText(answer);
			rd_group.setVisibility(View.GONE);
		} else {
			// 显示 radiogroup 隐藏答案界面
			rd_group.setVisibility(View.VISIBLE);
			ll_danan_right.setVisibility(View.GONE);
		}

		if (isChange) {
			rd_1.setEnabled(false);
			rd_2.setEnabled(false);
		} else {
			rd_1.setEnabled(true);
			rd_2.setEnabled(true);
		}

	}

	public void setInterface(JudgeSelect judgeSelect2) {
		judgeSelect = judgeSelect2;
	}

	/**
	 * 设置题目标题 单子题时隐藏标题 不是多子题时隐藏标题并显示序号
	 *
	 * @param topicTitle
	 * @param score
	 * @param isMultTopicSub
	 * @param isSingleSubTopic
	 */
	@Override
	public void setTopicTitle(String topicTitle, float score, boolean isMultTopicSub, boolean isSingleSubTopic) {
		if (isSingleSubTopic) {
			// 假如不存在子题目 那么
			tv_topic_titile.setVisibility(View.GONE);
		} else {

			// position + 1 is summed as ints before the string join, so position 2 with score 2.0
			// gives "3、判断题 (2.0)"; setPosition must run first.
			tv_topic_titile.setText(position + 1 + "、判断题 (" + score + ")");
			// Outside a multi-sub-question group the full title is hidden, and only the number,
			// such as "3、", is shown in tv_xuhao.
			if (!isMultTopicSub) { // 如果不是多子题


				tv_topic_titile.setVisibility(View.GONE);


				tv_xuhao.setText(position + 1 + "、");

				tv_xuhao.setVisibility(View.VISIBLE);
			}
		}

	}

}
