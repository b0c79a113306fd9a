/*
 * Stand-in for the SuperToasts 2.x library (not served): only the members lib.ShowMessage calls.
 * A message drawn over the activity's content, removed after its duration.
 */
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperActivityToast extends SuperToast {

    private final Activity activity;
    private final Style style;
    private CharSequence text;
    private TextView view;

    private SuperActivityToast(Activity activity, Style style) {
        this.activity = activity;
        this.style = style;
    }

    /**
     * The type argument is ignored, so every toast is plain text, whereas SuperToasts uses it to
     * pick a standard, button or progress toast.
     */
    public static SuperActivityToast create(Activity activity, Style style, int type) {
        return new SuperActivityToast(activity, style);
    }

    public SuperActivityToast setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public SuperActivityToast setDuration(int duration) {
        style.duration = duration;
        return this;
    }

    public SuperActivityToast setFrame(int frame) {
        style.frame = frame;
        return this;
    }

    public SuperActivityToast setColor(int color) {
        style.color = color;
        return this;
    }

    public SuperActivityToast setAnimations(int animations) {
        style.animations = animations;
        return this;
    }

    public SuperActivityToast setGravity(int gravity) {
        style.gravity = gravity;
        return this;
    }

    /**
     * The animations value is never read, so the toast appears and goes without the animation
     * SuperToasts plays.
     */
    public void show() {
        if (activity == null || activity.isFinishing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        float density = activity.getResources().getDisplayMetrics().density;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int padding = (int) (12 * density);
        view.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.color);
        background.setCornerRadius(style.frame == 1 ? 24 * density : 0);
        view.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, style.gravity);
        params.bottomMargin = (int) (48 * density);
        content.addView(view, params);
        SHOWING.add(this);
        view.postDelayed(this::dismiss, style.duration);
    }

    public void dismiss() {
        SHOWING.remove(this);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
