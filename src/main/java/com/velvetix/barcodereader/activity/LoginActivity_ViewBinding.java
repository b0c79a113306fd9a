/*
 * Assigns the eight LoginActivity view fields from views found by id under a root view, and nulls
 * them all on unbind. These fields are the username, password and host inputs, their three
 * wrapping TextInputLayouts, the login button and the signup link. The one-argument constructor
 * takes the activity's decor view as the root, so it needs the content view to be set already.
 * Unbinding releases the activity and can happen once; a later call throws.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvetix.barcodereader.R;

import custom_font.MyEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Every lookup is required and typed. An absent id, or a view that is not the named class,
        // fails at construction, and the quoted field name appears in the error.
        target._emailText = Utils.findRequiredViewAsType(source, R.id.input_email, "field '_emailText'", MyEditText.class);
        target._passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field '_passwordText'", MyEditText.class);
        target._loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field '_loginButton'", Button.class);
        target._signupLink = Utils.findRequiredViewAsType(source, R.id.link_signup, "field '_signupLink'", TextView.class);
        target.layout_username = Utils.findRequiredViewAsType(source, R.id.layout_username, "field 'layout_username'", TextInputLayout.class);
        target.layout_password = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'layout_password'", TextInputLayout.class);
        target.input_ip = Utils.findRequiredViewAsType(source, R.id.input_ip, "field 'input_ip'", MyEditText.class);
        target.layout_ip = Utils.findRequiredViewAsType(source, R.id.layout_ip, "field 'layout_ip'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference here is what makes a second unbind detectable, and it
        // stops the binding from holding the activity.
        this.target = null;

        target._emailText = null;
        target._passwordText = null;
        target._loginButton = null;
        target._signupLink = null;
        target.layout_username = null;
        target.layout_password = null;
        target.input_ip = null;
        target.layout_ip = null;
    }
}
