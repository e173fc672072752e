/*
 * Wraps one ImageView that fills the width and keeps the picture's aspect ratio. set stores a
 * package and redraws. pause and resume gate refresh: calls made while paused are dropped, and
 * resume redraws from whatever package was last stored.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import theme.ThemeInfo;
import theme.ThemeManager;

/**
 * Shows the keyboard preview of the theme of the package it is set to. While paused it is not
 * refreshed; resume refreshes it.
 */
public class KeyboardPreviewView extends FrameLayout {
    public final ImageView previewView;
    public String packageName = "";
    private boolean paused;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new ImageView(context);
        previewView.setAdjustViewBounds(true);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void set(String packageName) {
        this.packageName = packageName;
        refresh();
    }

    public void refresh() {
        if (paused) {
            return;
        }
        // An empty package name, which is the default, means the keyboard's current theme. Any
        // other name is looked up among the themes ThemeManager knows.
        ThemeInfo theme = packageName.isEmpty()
                ? ThemeManager.Holder.INSTANCE.getCurrentTheme(getContext())
                : ThemeManager.Holder.INSTANCE.findTheme(packageName);
        // When no theme is found the image is cleared, rather than keeping the previous preview.
        previewView.setImageDrawable(theme == null ? null : theme.getPreviewDrawable("keyboard_preview"));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        refresh();
    }
}
