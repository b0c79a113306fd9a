/*
 * Login screen: the user enters a username, a password and a server host. Tapping login checks
 * that both credentials are non-empty, saves the host through MyUtils.setHost, starts a progress
 * indicator and sends a login call through an IVelvetixServer. A successful reply stores a bearer
 * token and the login body in Hawk, then replaces this screen with MainActivity. Other replies
 * show the server's message or go to G.failResponse. Because loginServer takes the server object
 * as a parameter, any IVelvetixServer can carry the call.
 */
package com.velvetix.barcodereader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.IVelvetixServer;
import com.velvetix.barcodereader.service.VelvetixServer;
import com.velvetix.barcodereader.service.ServiceGenerator;
import com.orhanobut.hawk.Hawk;

import custom_font.MyEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.input_email)
    MyEditText _emailText;
    @BindView(R.id.input_password)
    MyEditText _passwordText;
    @BindView(R.id.btn_login)
    Button _loginButton;
    @BindView(R.id.link_signup)
    TextView _signupLink;
    @BindView(R.id.layout_username)
    TextInputLayout layout_username;
    @BindView(R.id.layout_password)
    TextInputLayout layout_password;
    @BindView(R.id.input_ip)
    MyEditText input_ip;
    @BindView(R.id.layout_ip)
    TextInputLayout layout_ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        layout_username.requestFocus();
        // Prefills the host field with the stored host, so a returning user does not have to
        // retype it.
        input_ip.setText(MyUtils.getHost());

        _loginButton.setOnClickListener(v -> {

            String email = _emailText.getText().toString();
            String password = _passwordText.getText().toString();

            // validate sets or clears the error on both layouts before returning, so both messages
            // show at once when both fields are empty.
            if (!validate(email, password))
                return;

            String ip = input_ip.getText().toString();
            // The host must be saved before loginServer runs, because loginServer builds its
            // service from MyUtils.getHostAddress.
            MyUtils.setHost(ip);

            new CustomProgress(this);

            loginServer(new VelvetixServer(), email, password);
        });

    }


    public void loginServer(IVelvetixServer api, String email, String password) {

        APIService service = ServiceGenerator.createService(APIService.class, MyUtils.getHostAddress());

        // The third argument is the fixed string "depot", sent with every login.
        Call<Login> call = service.login(email, password, "depot");

        api.request(call, new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {

                _loginButton.setEnabled(true);
                // The progress indicator is stopped in both callbacks, before the reply is
                // examined.
                CustomProgress.stop();

                if (response.isSuccessful()) {

                    if (response.body().isSuccess()) {
                        // The stored token already carries the prefix; an access token abc is
                        // stored as "Bearer abc".
                        Hawk.put("token", "Bearer " + response.body().getData().getAccess_token());
                        Hawk.put("USER", response.body());

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes the login screen, so pressing back from MainActivity does
                        // not return here.
                        finish();
                    } else {
                        ShowMessage.show(response.body().getMessage());
                    }
                } else {
                    G.failResponse();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                _loginButton.setEnabled(true);
                CustomProgress.stop();
                G.failResponse();
            }
        });

    }

    /**
     * Returns false if either field is empty. The email is checked only for emptiness, not for
     * format.
     */
    public boolean validate(String email, String password) {
        boolean valid = true;

        if (email.isEmpty()) {
            layout_username.setError("نام کاربری را وارد کنید");
            valid = false;
        } else {
            layout_username.setError(null);
        }

        if (password.isEmpty()) {
            layout_password.setError("رمزعبور را وارد کنید");
            valid = false;
        } else {
            layout_password.setError(null);
        }

        return valid;
    }


}
