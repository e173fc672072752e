/*
 * Fetches a URL over HTTP and turns its JSON reply into ResultData. execute blocks the calling
 * thread. enqueue runs it on a shared cached pool and posts either success or a network error to
 * the main thread.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One request to the theme server: its url and the type of the data it answers with. */
public final class RequestTask {
    /**
     * Shared by every task; the cached pool starts a thread per concurrent request and reuses idle
     * ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final String url;
    public final Type dataType;

    public RequestTask(String url, Type dataType) {
        this.url = url;
        this.dataType = dataType;
    }

    public ResultData execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // An HTTP error status makes getInputStream throw an IOException, which enqueue reports as
        // a network error; the connection is disconnected in every case.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JsonObject json = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            ResultData result = new ResultData();
            result.code = json.get("code").getAsInt();
            result.message = json.has("message") ? json.get("message").getAsString() : "";
            result.data = json.has("data") && !json.get("data").isJsonNull() ? new Gson().fromJson(json.get("data"), dataType) : null;
            return result;
        } catch (RuntimeException e) {
            // Malformed JSON, a missing code field (get returns null and getAsInt then throws) or
            // a wrongly typed field all surface here, so every failure leaves as an IOException.
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    /** Runs the request in the background and answers on the main thread. */
    public void enqueue(RequestManager.Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                ResultData result = execute();
                // onSuccess receives any parsed reply whatever its code, so callers must check
                // result.code themselves.
                main.post(() -> callback.onSuccess(this, result));
            } catch (IOException e) {
                main.post(callback::onNetworkError);
            }
        });
    }
}
