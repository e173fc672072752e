package com.bralerix.ui.theme.detail;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The content page's view-model store. */
public final class ContentViewModelStoreProvider implements Function0<ViewModelStore> {
    private final ThemeContentActivity activity;

    public ContentViewModelStoreProvider(ThemeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
