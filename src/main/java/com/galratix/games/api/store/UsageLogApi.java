/*
 * Posts one usage log as JSON over HTTP. A Request turns its model into JSON when it is built, and
 * execute hands post to the caller's executor. post opens a POST to the address in the system
 * property, or to a localhost address when the property is unset. It writes the UTF-8 body, waits
 * for the response code and disconnects.
 */
package com.galratix.games.api.store;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * <p>ログ解析用データの送信</p>
 * <p>The server's address is the system property {@code usagelog.url}.</p>
 */
public class UsageLogApi {

    private static final Gson GSON = new Gson();

    public static class Request {

        // Written out on the caller's thread, so a log waiting to be sent keeps the shared
        // SdkInfo as it stood at its call.
        private final String json;

        public Request(UsageLogRequestModel requestModel) {
            json = GSON.toJson(requestModel);
        }

        public void execute(Executor executor) {
            executor.execute(this::post);
        }

        private void post() {
            try {
                // The property is read on every post, so a test can point it at its own server
                // before sending.
                URL url = new URL(System.getProperty("usagelog.url", "http://localhost:8080/usage_log"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                // The response body is never read; asking for the code only makes the post wait
                // until the server has answered.
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                // A log that can't be posted is dropped; the app goes on and so do later logs.
            }
        }
    }
}
