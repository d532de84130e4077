/*
 * Sends one JSON POST per call on a new background thread and reports back through Callback on the
 * main thread. The caller builds the params, and send encodes them before the thread starts. The
 * thread writes the body, reads the whole answer as a single JSON object, and posts exactly one of
 * onSuccess or onError through a main-looper Handler. Nothing is shared between calls.
 */
package app.map.options.data.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belranix.latinosgps.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Posts a JSON request to the tracking server named by R.string.server_url, off the main thread, and
 * hands the answer to the callback on the main thread. An answer with an "error" member is an error.
 */
public final class HttpClient {

    /**
     * Both methods always run on the main thread, so implementations may touch views and LiveData
     * directly.
     */
    public interface Callback {
        void onSuccess(JSONObject answer);

        void onError(String message);
    }

    public void send(Context context, JSONObject params, Callback callback) {
        final String url = context.getString(R.string.server_url);
        // The body is encoded on the calling thread, so later changes to params do not reach the
        // request.
        final byte[] body = params.toString().getBytes(StandardCharsets.UTF_8);
        // The Handler is bound to the main looper, so every callback below lands on the UI thread
        // whichever thread called send.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                // setDoOutput is needed before getOutputStream can send a request body.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter makes the whole stream a single token, so next() returns
                    // the full answer text in one read.
                    JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    if (answer.has("error")) {
                        mainHandler.post(() -> callback.onError(answer.optString("error")));
                    } else {
                        mainHandler.post(() -> callback.onSuccess(answer));
                    }
                }
            } catch (IOException | JSONException e) {
                // An HTTP status of 400 or more makes getInputStream throw an IOException, and
                // that failure, like bad JSON, reaches onError as the exception's text.
                mainHandler.post(() -> callback.onError(e.toString()));
            }
        }).start();
    }
}
