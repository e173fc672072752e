/*
 * Keeps the chosen key sound as one shared instance and stores its name and volume in the private
 * "sound" preferences.
 */
package sound;

import android.content.Context;

import com.bralerix.plugin.manager.App;

import soundeffect.SoundEffect;

/** The keyboard's key sound, kept across restarts. */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void setSoundEffect(SoundEffect effect) {
        // A null effect stores no name and a volume of 0.
        App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).edit()
                .putString("effect", effect == null ? null : effect.name)
                .putFloat("volume", effect == null ? 0F : effect.volume).apply();
    }
}
