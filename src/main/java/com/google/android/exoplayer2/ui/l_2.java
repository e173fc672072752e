package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;

public final class l_2 implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public l_2(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 3: {
                // the tryout toolbar's back button
                TryToolBarLayout toolBar = (TryToolBarLayout) owner;
                if (toolBar.getNavigationListener() != null) {
                    toolBar.getNavigationListener().invoke();
                }
                break;
            }
            default:
                break;
        }
    }
}
