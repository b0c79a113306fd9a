/*
 * Wires up an activity's side-drawer menu. The constructor finds the drawer's rows and labels in
 * the activity's current layout, shows the app version and the saved user's name, and attaches
 * click handlers. The handlers open printer setup, pattern settings or an external page, or log
 * the user out. Every lookup goes through activity.findViewById, so build this object only after
 * the activity has set its content view. Handlers that navigate call closeDrawer first, except the
 * printer row.
 */
package com.velvetix.barcodereader.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.activity.PatternLockActivity;
import com.velvetix.barcodereader.activity.PrinterBixlonConnectActivity;
import com.velvetix.barcodereader.activity.SetPatternActivity;
import com.velvetix.barcodereader.activity.SplashActivity;
import com.velvetix.barcodereader.model.Login;
import com.orhanobut.hawk.Hawk;

import custom_font.MyTextView;

import java.text.MessageFormat;

public class SetNavigationDrawer {


    /**
     * The drawer of this instance's activity; each instance closes its own.
     */
    public DrawerLayout drawerLayout;
    /**
     * All six rows must exist in the activity's layout. A missing id leaves its field null, and
     * SetOnClick then throws when it attaches a listener to it.
     */
    LinearLayout lnrExit, lnr_locating, lnrSettings, lnr_message, lnrAboutUs, lnrSettingsBixolon;
    MyTextView txtVersion, txt_username;
    boolean StateLogin;
    private final Activity activity;


    public SetNavigationDrawer(Activity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        initialize();

    }


    private void initialize() {

        // Sets the shared G.isDrawer flag to true on every construction; nothing in this class
        // ever sets it back.
        G.isDrawer = true;

        lnrExit = activity.findViewById(R.id.lnrExit);
        lnr_locating = activity.findViewById(R.id.lnr_locating);
        txtVersion = activity.findViewById(R.id.txtVersion);
        lnrSettings = activity.findViewById(R.id.lnrSettings);
        lnr_message = activity.findViewById(R.id.lnr_message);
        lnrAboutUs = activity.findViewById(R.id.lnrAboutUs);
        txt_username = activity.findViewById(R.id.txt_username);
        lnrSettingsBixolon = activity.findViewById(R.id.lnrSettingsBixolon);

        SetOnClick();


        PackageInfo pInfo = null;
        try {
            // The username code sits inside the same try as this lookup. If the package name is
            // not found, neither the version text nor the username is set, and both keep whatever
            // the layout holds.
            pInfo = G.context.getPackageManager().getPackageInfo(G.packageName, 0);
            txtVersion.setText(MessageFormat.format("ورژن : {0}", pInfo.versionName));


            // Hawk returns a fresh Login when nothing is stored under USER. The name replaces the
            // label only when getData() is non-null and its name is non-empty.
            Login login = Hawk.get(Variables.USER, new Login());
            if (login.getData() != null && !TextUtils.isEmpty(login.getData().getName())) {
                txt_username.setText(login.getData().getName());
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void SetOnClick() {

        // This row is the only one that opens its screen without closing the drawer first.
        lnrSettingsBixolon.setOnClickListener(view -> {
            Intent intent = new Intent(activity, PrinterBixlonConnectActivity.class);
            activity.startActivity(intent);
        });

        lnrExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                // Overwrites the stored token and role with empty strings before leaving for the
                // splash screen.
                Hawk.put(Variables.TOKEN, "");
                Hawk.put(Variables.ROLE, "");

                Intent intent = new Intent(activity, SplashActivity.class);
                // NEW_TASK combined with CLEAR_TASK finishes every activity in the current task,
                // so Back cannot return to the screens behind the splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        });

        lnr_locating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
            }
        });

        lnrSettings.setOnClickListener(view -> {
            closeDrawer();
            // If MyUtils.getPattern() returns a non-empty string, the user goes to
            // PatternLockActivity; otherwise SetPatternActivity opens.
            if (MyUtils.getPattern().length() > 0) {
                Intent intent = new Intent(activity, PatternLockActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, SetPatternActivity.class);
                activity.startActivity(intent);
            }
        });


        lnrAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.barcode-vendor.example/viewcontent.aspx?id=37"));
                activity.startActivity(intent);

            }
        });


        lnr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


    public static void showControl() {
    }

    private void closeDrawer() {
        try {
            // Only a drawer with RIGHT gravity is checked and closed, so a drawer on another edge
            // stays open. Any exception, including one from a null drawerLayout, is swallowed.
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        } catch (Exception ignored) {

        }
    }


}
