/*
 * Hosts HomeFragment in a FrameLayout built in code and hands back presses to that fragment.
 */
package com.bralerix.plugin.manager;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.black.gold.luxury.R;

import app.keyboard.home.HomeFragment;

/** The launcher: shows the home screen; back asks through the exit dialog. */
public final class MainActivity extends AppCompatActivity {
    public HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.home_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so the lookup by tag below finds it at
            // once.
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, new HomeFragment(), "home").commitNow();
        }
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity by itself; the fragment's
        // click handler receives a null view.
        homeFragment.clickHandler.onClick(null);
    }
}
