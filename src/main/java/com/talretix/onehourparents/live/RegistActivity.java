/*
 * An activity with two sign-up paths that both store an account and token in AuthPreferences and
 * then open the chat main screen. regist stores fixed demo values and moves on without contacting
 * a server. register checks the network, shows a progress dialog and sends the entered account,
 * nickname and password to RegisterHttpClient. On success the account and password are saved as
 * the login pair; on failure a toast and a log entry show the code and message. Both callbacks
 * close the dialog first.
 */
package com.talretix.onehourparents.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.onehourparents.R;
import com.netease.base.util.NetworkUtil;
import com.netease.im.business.RegisterHttpClient;
import com.netease.im.config.AuthPreferences;
import com.netease.im.ui.dialog.DialogMaker;

public class RegistActivity extends AppCompatActivity {

    private static final String TAG = "RegistActivity";

    @BindView(R.id.et_1)
    EditText mEt1;
    @BindView(R.id.et_2)
    EditText mEt2;
    @BindView(R.id.et_3)
    EditText mEt3;
    @BindView(R.id.btn)
    Button mBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Runs after setContentView so the bound views exist when they are looked up.
        ButterKnife.bind(this);
    }

    public void regist(View v) {
        AuthPreferences.saveUserAccount("demo_account");
        AuthPreferences.saveUserToken("YOUR_USER_TOKEN");
        startActivity(new Intent(RegistActivity.this, com.easemob.chatuidemo.activity.MainActivity.class));
    }

    private void register() {
        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        DialogMaker.showProgressDialog(this, getString(R.string.registering), false);

        // A "2" is appended to the entered account, so "alice" is registered as "alice2".
        final String account = mEt1.getText().toString().trim() + "2";

        String nickName = mEt2.getText().toString().trim();


        final String password = mEt3.getText().toString().trim();

        RegisterHttpClient.getInstance().register(account, nickName, password, "", new RegisterHttpClient.ContactHttpCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(RegistActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
                AuthPreferences.saveUserAccount(account);
                // The password is stored as the login token.
                AuthPreferences.saveUserToken(password);
                startActivity(new Intent(RegistActivity.this, com.easemob.chatuidemo.activity.MainActivity.class));

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                // The toast text begins with "registration failed", followed by the code and
                // message.
                Toast.makeText(RegistActivity.this, "注册失败： code " + code + " errorMsg " + errorMsg, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onFailed: code " + code + " errorMsg " + errorMsg);
            }
        });



    }

}
