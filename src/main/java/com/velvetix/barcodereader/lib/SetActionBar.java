/*
 * Wires up the toolbar title and two icons in the activity's layout: the back icon finishes the
 * activity, and the menu icon toggles the right-side drawer. Both constructors store their
 * arguments and then call initialize, which looks the views up by id. The activity's content view
 * must therefore already contain txtTitle, imgMenu and imgBackAction. Without a drawer only the
 * back icon is shown; changeTitle and the two hide methods switch the icons later.
 */
package com.velvetix.barcodereader.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velvetix.barcodereader.R;

public class SetActionBar {

    Activity activity;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    public TextView txtTitle;
    ImageView imgMenu, imgBackAction;

    /**
     * Re-reads the activity title; the menu icon shows only when a drawer exists and the title
     * differs from the fixed string compared here, otherwise the back icon takes its place.
     */
    public void changeTitle() {
        txtTitle.setText(activity.getTitle() + "");
        if (drawerLayout != null && !activity.getTitle().equals("\u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc")) {
            imgMenu.setVisibility(View.VISIBLE);
            imgBackAction.setVisibility(View.GONE);
        } else {
            imgMenu.setVisibility(View.GONE);
            imgBackAction.setVisibility(View.VISIBLE);
        }
    }

    public void hideMenu() {
        imgMenu.setVisibility(View.GONE);
        imgBackAction.setVisibility(View.VISIBLE);
    }

    public void hideBack() {
        imgMenu.setVisibility(View.VISIBLE);
        imgBackAction.setVisibility(View.GONE);
    }

    public SetActionBar(Activity activity, Toolbar toolbar, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;
        initialize();
    }

    public SetActionBar(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        drawerLayout = null;
        initialize();
    }

    private void initialize() {
        txtTitle = activity.findViewById(R.id.txtTitle);
        imgMenu = activity.findViewById(R.id.imgMenu);
        imgBackAction = activity.findViewById(R.id.imgBackAction);
        txtTitle.setText(activity.getTitle() + "");

       // With a drawer, both icons keep the visibility set in the layout; only the case without a
       // drawer is forced here.
       if (drawerLayout==null) {
            imgMenu.setVisibility(View.GONE);
            imgBackAction.setVisibility(View.VISIBLE);
       }
        SetOnClick();
    }



    private void SetOnClick() {

        imgBackAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is opened and closed at Gravity.RIGHT, so it has to sit on the right
                // edge.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }
}
