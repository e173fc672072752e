/*
 * Holds a key sound's name and a volume that can change, starting at full volume 1. SoundPlayer
 * stores both.
 */
package soundeffect;

/** A key sound by name, at a volume from 0 to 1. */
public final class SoundEffect {
    public final String name;
    public float volume = 1F;

    public SoundEffect(String name) {
        this.name = name;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
