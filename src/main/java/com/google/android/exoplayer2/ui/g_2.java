package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class g_2 implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public g_2(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 10:
                // the detail page's close button
                ((ThemeDetailActivity) owner).finish();
                break;
            default:
                break;
        }
    }
}
