/*
 * Lets the user choose what to do with one resource passed in as the "myRes" extra. It can be
 * offered as a reward through Activity_ZuoDa_Reward or sent to friends through
 * Activity_SelectedContacts. The reward screen is started for a result, and this screen closes as
 * soon as it returns; the friends path opens the contact picker and leaves this screen open.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MyResc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_ReadPaper_Select extends BaseActivity implements View.OnClickListener {
    ImageView img_reward;
    RelativeLayout rl_xushang, rl_friendres, rl_left;
    /**
     * Used as the request code for the reward screen, and onActivityResult matches on it.
     */
    public static final int RESULT_FINISH = 0x100;
    TextView  tv_center;
    /**
     * 选择悬赏朋友圈资源 传递数据
     */
    MyResc myRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readpaper_select);

        line_title.setVisibility(View.GONE);
        initView();
        Control();
    }

    public void initView() {
        img_reward = (ImageView) findViewById(R.id.img_reward);
        rl_xushang = (RelativeLayout) findViewById(R.id.rl_xushang);
        rl_friendres = (RelativeLayout) findViewById(R.id.rl_friendres);
        rl_left = (RelativeLayout) findViewById(R.id.rl_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        initData();
    }

    private void initData() {
        // Null if the extra is missing, and it is then passed on unchanged to whichever screen is
        // chosen.
        myRes = (MyResc) getIntent().getSerializableExtra("myRes");
        tv_center.setText(getResources().getString(R.string.select));
    }

    public void Control() {
        img_reward.setOnClickListener(this);
        rl_xushang.setOnClickListener(this);
        rl_friendres.setOnClickListener(this);
        rl_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The reward screen gets wherefrome 2 and whichXuanShang 2, with the resource as
        // ziYuanObject.
        if (v.getId() == R.id.rl_xushang) {
            // 悬赏
            startActivityForResult(new Intent(this, Activity_ZuoDa_Reward.class).putExtra("wherefrome", 2)
                    .putExtra("whichXuanShang", 2).putExtra("ziYuanObject", myRes),
                    RESULT_FINISH);

        } else if (v.getId() == R.id.rl_friendres) {
            // 发给朋友圈
            Intent intent_sec = new Intent(this, Activity_SelectedContacts.class);
            // The picker takes a list, so the single resource goes into a one-element ArrayList,
            // with type 2 set alongside. The cast selects the Serializable overload of putExtra,
            // which ArrayList satisfies.
            intent_sec.putExtra("type", 2);
            List<MyResc> res = new ArrayList<MyResc>();
            res.add(myRes);
            intent_sec.putExtra("myResces", (Serializable) res);
            startActivity(intent_sec);

        } else if (v.getId() == R.id.rl_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code closes this screen, so backing out of the reward screen also skips past
        // this one.
        if (requestCode == RESULT_FINISH){
            // 悬赏页返回后关闭
            finish();
        }
    }

    @Override
    protected void setStatusBar() {

    }
}
