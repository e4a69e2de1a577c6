/*
 * Four-option radio question. The constructor inflates choice_topic, binds the four buttons and
 * the group, and registers this view as the group's listener. Each check change becomes an option
 * index from 0 to 3. That index is forwarded, together with the position last given to
 * setPosition, to the ChoiceTopicListener set through setInterface.
 */
package com.talretix.onehourparents.combination_weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talretix.onehourparents.R;

public class ChoiceTopic extends BaseTopic implements RadioGroup.OnCheckedChangeListener {
	private int position;
	@Override
	public void setTopicTitle(String topicTitle, float score, boolean isSingleTopicSub, boolean is) {

	}

	public static interface ChoiceTopicListener {
		void whiecSelect(int position, int whichchoice);
	}
	@Override
	public void setPosition(int position) {
		this.position=position;
	}

	RadioButton rb_A, rb_B, rb_C, rb_D;

	private ChoiceTopicListener choiceTopicListener;
	public ChoiceTopic(Context context) {
		this(context, null);
	}

	public ChoiceTopic(Context context, AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.choice_topic, this, true);
		initView();
		initCtrol();

	}

	private void initView() {
		rb_A = (RadioButton) findViewById(R.id.rb_A);
		rb_B = (RadioButton) findViewById(R.id.rb_B);
		rb_C = (RadioButton) findViewById(R.id.rb_C);
		rb_D = (RadioButton) findViewById(R.id.rb_D);
		rg_xuanzeti_daan = (RadioGroup) findViewById(R.id.rg_xuanzeti_daan);

	}

	RadioGroup rg_xuanzeti_daan;

	private void initCtrol() {
		rg_xuanzeti_daan.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Maps the checked button id to an index, A to 0 through D to 3; any other id, including
		// -1 when the group is cleared, is ignored.
		switch (checkedId) {

		case R.id.rb_A:
			resPonseChoice(0);
			break;
		case R.id.rb_B:
			resPonseChoice(1);
			break;
		case R.id.rb_C:
			resPonseChoice(2);
			break;
		case R.id.rb_D:
			resPonseChoice(3);
			break;

		default:
			break;
		}

	}

	/**
	 * The listener is called without a null check, so setInterface must run before the user can
	 * pick; setPosition should also come first, since its value is passed along.
	 */
	private void resPonseChoice(int whichchoice) {
		choiceTopicListener.whiecSelect(position,whichchoice);
	}

	public void setInterface(ChoiceTopicListener choiceTopicListener2) {
		choiceTopicListener = choiceTopicListener2;
	}

}
