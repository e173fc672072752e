/*
 * Lets a ViewModelProvider build view models that need constructor arguments taken from an intent;
 * the provider calls create only when the owner has no instance yet.
 */
package factory;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bralerix.model.CustomTheme2;

import diy.DiyThemeSaveViewModel;

/** Builds a theme page's view model from its launching intent; kind 1 is the DIY save page. */
public final class ThemeViewModelFactory implements ViewModelProvider.Factory {
    private final Intent intent;
    private final int kind;

    public ThemeViewModelFactory(Intent intent, int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (kind) {
            case 1:
                // A missing custom_theme extra gives a null theme, which the view model treats as
                // unsaved; the cast fails if the requested class is not DiyThemeSaveViewModel.
                return modelClass.cast(new DiyThemeSaveViewModel((CustomTheme2) intent.getSerializableExtra("custom_theme")));
            default:
                throw new IllegalArgumentException("unknown view model kind " + kind);
        }
    }
}
