/*
 * Builds dictionary file names and folders under the app's files directory for DictionaryRegistry.
 */
package dictionary;

import android.content.Context;

import java.io.File;

/** Where dictionary files live: the shipped ones in files/dicts, the user's own in files/dicts_local. */
public final class DictionaryFiles {
    /**
     * A name such as en_US becomes en_US.dic, the key form that DictionaryRegistry's maps use.
     */
    public static String getFileName(String name) {
        return name + ".dic";
    }

    public static File getDictDir(Context context) {
        return new File(context.getFilesDir(), "dicts");
    }

    public static File getLocalDictDir(Context context) {
        return new File(context.getFilesDir(), "dicts_local");
    }

    /**
     * The shipped folder comes first, then the local one.
     */
    public static File[] getDictDirs(Context context) {
        return new File[]{getDictDir(context), getLocalDictDir(context)};
    }
}
