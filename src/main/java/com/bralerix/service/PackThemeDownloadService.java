/*
 * Runs each requested pack download on its own worker thread. onStartCommand marks the url as
 * downloading. The worker then fetches the zip into the cache, unpacks it into a temporary folder
 * and renames that folder into place. Finally it records and broadcasts success or failure.
 * STATUSES is shared by all starts in the process and is what getStatus reads, so screens can ask
 * for a url's state without listening to broadcasts.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a theme pack (a zip of theme.json and its pictures) and installs it in
 * files/themes/PACKAGE, where ThemeManager finds it. Progress and status go out as local
 * broadcasts carrying the pack's url.
 */
public final class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final int STATUS_NONE = -1;
    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 3;
    /**
     * Written from worker threads and read from the main thread, hence a concurrent map. Entries
     * are never removed, so a finished url keeps its last status.
     */
    private static final Map<String, Integer> STATUSES = new ConcurrentHashMap<>();

    public static void startDownload(Context context, String name, String url, String pkgName) {
        context.startService(new Intent(context, PackThemeDownloadService.class)
                .putExtra("name", name).putExtra("url", url).putExtra("pkg_name", pkgName));
    }

    public static int getStatus(String url) {
        // A null url is answered with STATUS_NONE without touching the map, since a
        // ConcurrentHashMap does not accept null keys.
        Integer status = url == null ? null : STATUSES.get(url);
        return status == null ? STATUS_NONE : status;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String pkgName = intent.getStringExtra("pkg_name");
        // A second start for a url that is already downloading does nothing, so repeated taps do
        // not start parallel copies. A finished or failed url may start again.
        if (getStatus(url) != STATUS_DOWNLOADING) {
            STATUSES.put(url, STATUS_DOWNLOADING);
            sendStatus(url, STATUS_DOWNLOADING);
            new Thread(() -> {
                int status = STATUS_SUCCESS;
                try {
                    download(url, new File(getFilesDir(), "themes/" + pkgName));
                } catch (IOException e) {
                    status = STATUS_FAILED;
                }
                STATUSES.put(url, status);
                sendStatus(url, status);
                // stopSelf with this start id stops the service only if no newer start has
                // arrived, so one finished download does not end another that is still running.
                stopSelf(startId);
            }).start();
        }
        // If the process is killed the service is not restarted. The in-memory statuses are lost
        // along with it.
        return START_NOT_STICKY;
    }

    private void download(String url, File themeDir) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The zip is named after the target folder, so two packs for the same package share one
        // cache file.
        File zip = new File(getCacheDir(), themeDir.getName() + ".zip");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
            int length = connection.getContentLength();
            byte[] buffer = new byte[8192];
            int done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                // The content length is -1 when the server sends none, and then no progress is
                // broadcast. Example: 4096 of 8192 bytes read gives 4096 * 100 / 8192 = 50.
                if (length > 0) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_PROGRESS)
                            .putExtra("url", url).putExtra("progress", done * 100 / length));
                }
            }
        } finally {
            connection.disconnect();
        }
        // Unpacking into a sibling .tmp folder and renaming it only at the end keeps ThemeManager
        // from ever seeing a half-written theme folder.
        File unpacked = new File(themeDir.getPath() + ".tmp");
        unpacked.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Only the last part of each entry name is kept, so every file lands directly in
                // the folder, whatever directories the zip holds.
                File file = new File(unpacked, new File(entry.getName()).getName());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        zip.delete();
        // The pack counts as failed if theme.json is missing from its top level or the rename does
        // not succeed.
        if (!new File(unpacked, "theme.json").isFile() || !unpacked.renameTo(themeDir)) {
            throw new IOException("not a theme pack: " + url);
        }
    }

    private void sendStatus(String url, int status) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_STATUS)
                .putExtra("url", url).putExtra("status", status).putExtra("show_tip", status == STATUS_FAILED));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is driven only through startService; binding yields no interface.
        return null;
    }
}
