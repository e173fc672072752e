/*
 * Builds the view model from the theme, source and designer extras of the held intent, read on
 * each create call rather than at construction.
 */
package com.bralerix.ui.theme.detail;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

/** Builds the content page's view model from its launching intent: key_theme, key_source, key_designer. */
public final class ThemeContentViewModelFactory implements ViewModelProvider.Factory {
    private final Intent intent;

    public ThemeContentViewModelFactory(Intent intent) {
        this.intent = intent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // An absent extra reaches the view model as null; cast throws ClassCastException if the
        // requested class cannot hold the new instance.
        return modelClass.cast(new ThemeContentViewModel((Theme) intent.getSerializableExtra("key_theme"),
                intent.getStringExtra("key_source"), (Designer) intent.getParcelableExtra("key_designer")));
    }
}
