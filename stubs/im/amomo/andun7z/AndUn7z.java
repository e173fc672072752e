/*
 * Stand-in for the native 7z extractor: extracts 7z archives into a folder, handing on to
 * commons-compress (with xz for LZMA2). Returns 0 on success, 1 when the archive can't be read,
 * 2 when a file can't be written.
 */
package im.amomo.andun7z;

import android.content.res.AssetManager;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public final class AndUn7z {
    /** Extracts an archive of the assets into outDir. */
    public static int extract7z(AssetManager assets, String assetName, String outDir) {
        byte[] archive;
        try (InputStream in = assets.open(assetName)) {
            archive = in.readAllBytes();
        } catch (IOException e) {
            return 1;
        }
        return extract(archive, outDir);
    }

    /** Extracts an archive file into outDir. */
    public static int extract7z(String archivePath, String outDir) {
        try {
            return extract(Files.readAllBytes(new File(archivePath).toPath()), outDir);
        } catch (IOException e) {
            return 1;
        }
    }

    private static int extract(byte[] archive, String outDir) {
        try (SevenZFile sevenZ = SevenZFile.builder().setSeekableByteChannel(new SeekableInMemoryByteChannel(archive)).get()) {
            for (SevenZArchiveEntry entry; (entry = sevenZ.getNextEntry()) != null; ) {
                File out = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out); InputStream is = sevenZ.getInputStream(entry)) {
                    is.transferTo(os);
                } catch (IOException e) {
                    return 2;
                }
            }
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }
}
