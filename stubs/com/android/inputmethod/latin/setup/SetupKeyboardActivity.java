/*
 * Stand-in for the keyboard engine's setup screen (the engine is not rebuilt here): a plain screen
 * that opens the system's input method settings and returns RESULT_OK once this app's keyboard is
 * enabled and the default one.
 */
package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import setup.SetupChecker;

public class SetupKeyboardActivity extends Activity {
    public static final IntentFactory intentFactory = new IntentFactory();

    public static final class IntentFactory {
        public Intent createIntent(Context context, Bundle extras) {
            Intent intent = new Intent(context, SetupKeyboardActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Set up keyboard");
        button.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        setContentView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SetupChecker.needsSetup(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
