/*
 * Wraps the activity as a Kotlin Function0 that returns its default view-model factory each time
 * it is invoked, deferring the lookup to call time.
 */
package com.bralerix.ui.tryout;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0<ViewModelProvider.Factory> {
    private final TryoutKeyboardActivity activity;

    public ViewModelFactory(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
