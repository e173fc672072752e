/*
 * Makes SoundEffect objects, and only for names listed in SOUNDS.
 */
package soundeffect;

import java.util.Arrays;
import java.util.List;

public final class SoundEffectFactory {
    /** The key sounds the keyboard can play. */
    public static final List<String> SOUNDS = Arrays.asList("default", "click", "bubble", "typewriter");

    /** The effect of a known sound, or null. */
    public static SoundEffect fromSound(String sound) {
        // Each call makes a new effect at volume 1. Unknown names and null give null.
        return SOUNDS.contains(sound) ? new SoundEffect(sound) : null;
    }
}
