/*
 * Wraps an owner as a Kotlin Function0 that returns its ViewModelStore on every invoke, so the
 * store is fetched at call time, not construction.
 */
package com.bralerix.ui.tryout;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    private final ViewModelStoreOwner owner;

    public ViewModelStoreProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        return owner.getViewModelStore();
    }
}
