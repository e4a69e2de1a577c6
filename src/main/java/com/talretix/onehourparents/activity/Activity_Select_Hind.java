/*
 * Lets the user choose three hide options and returns them to the caller as boolean extras. The
 * initial values come from the intent extras daAnHind, zuoDaHind and piGaiHind and are shown on
 * ck_1 to ck_3. Each checkbox change is mirrored into its matching field, and either the confirm
 * button or the back row returns all three fields with RESULT_OK. The third option's row is made
 * visible only when the intent sets ISPIGAI.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.interfaceimpl.IClearPaperImpl;
import com.talretix.onehourparents.utils.DialogHelper;

public class Activity_Select_Hind extends BaseActivity implements
        View.OnClickListener, CheckBox.OnCheckedChangeListener {

    RelativeLayout rl_1;
    RelativeLayout rl_2;
    RelativeLayout rl_3;
    RelativeLayout rl_back;
    CheckBox ck_1;
    CheckBox ck_2;
    CheckBox ck_3;
    TextView btn_center;
    Button btn_right;
    String woDeZiYuanId;
    boolean daAnHind = false;
    boolean zuoDaHind = false;
    boolean piGaiHind = false;
    DialogHelper dialogHelper;
    IClearPaperImpl iClearPaperImpld;
    private boolean ISPIGAI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hind);
        line_title.setVisibility(View.GONE);
        initView();
        Control();

    }

    public void initView() {
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        ck_1 = (CheckBox) findViewById(R.id.ck_1);
        ck_2 = (CheckBox) findViewById(R.id.ck_2);
        ck_3 = (CheckBox) findViewById(R.id.ck_3);
        btn_center = (TextView) findViewById(R.id.btn_center);
        btn_right = (Button) findViewById(R.id.btn_right);
        // When ISPIGAI is false, rl_3 keeps whatever visibility the layout gives it, but ck_3 is
        // still initialised from piGaiHind below.
        ISPIGAI = getIntent().getBooleanExtra("ISPIGAI", false);
        if (ISPIGAI) {
            rl_3.setVisibility(View.VISIBLE);
        }
        btn_center.setText(getResources().getString(R.string.clear_select));
        btn_right.setText(getResources().getString(R.string.sure));
        dialogHelper = new DialogHelper(this);
        daAnHind = getIntent().getBooleanExtra("daAnHind", false);
        zuoDaHind = getIntent().getBooleanExtra("zuoDaHind", false);
        piGaiHind = getIntent().getBooleanExtra("piGaiHind", false);

        // These setChecked calls run before Control registers the listeners, so the fields already
        // hold the extras and need no callback to sync them.
        if (daAnHind) {
            ck_1.setChecked(true);
        }
        if (zuoDaHind) {
            ck_2.setChecked(true);
        }
        if (piGaiHind) {
            ck_3.setChecked(true);

        }
    }

    @Override
    protected void setStatusBar() {
    }



    public void Control() {
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        ck_1.setOnCheckedChangeListener(this);
        ck_2.setOnCheckedChangeListener(this);
        ck_3.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // Returns the current fields, which onCheckedChanged keeps equal to the
                // checkboxes.
                Intent inetn = new Intent();
                inetn.putExtra("daAnHind", daAnHind);
                inetn.putExtra("zuoDaHind", zuoDaHind);
                inetn.putExtra("piGaiHind", piGaiHind);
                setResult(RESULT_OK, inetn);
                finish();
                break;
            case R.id.rl_1:
                // Tapping a row can only check its box, never uncheck it; unchecking happens only
                // by tapping the checkbox itself.
                if (!ck_1.isChecked()) {
                    ck_1.setChecked(true);
                }
                break;
            case R.id.rl_2:
                if (!ck_2.isChecked()) {
                    ck_2.setChecked(true);
                }
                break;
            // Back returns RESULT_OK with the current choices, just as confirm does, so edits are
            // kept rather than discarded.
            case R.id.rl_back:
                inetn = new Intent();
                inetn.putExtra("daAnHind", daAnHind);
                inetn.putExtra("zuoDaHind", zuoDaHind);
                inetn.putExtra("piGaiHind", piGaiHind);
                setResult(RESULT_OK, inetn);
                finish();
                break;
            case R.id.rl_3:
                if (!ck_3.isChecked()) {
                    ck_3.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.ck_1) {
            daAnHind = isChecked;
        } else if (buttonView.getId() == R.id.ck_2) {
            zuoDaHind = isChecked;
        } else if (buttonView.getId() == R.id.ck_3) {
            piGaiHind = isChecked;
        }
    }
}
