package com.prinotro.base.sync;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the older API's requests on the calling (background) thread and returns the answer's body
 * as text, whatever its HTTP status: the older API puts its errors in the body.
 */
public class RemoteExecutor {

    private static final OkHttpClient client = new OkHttpClient();

    public String executeGet(String url, Context context) throws IOException {
        return execute(new Request.Builder().url(url).get().build());
    }

    /** Posts the params form-encoded; null values are left out. */
    public String executePost(String url, Map<String, ?> params, Context context) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() != null) form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return execute(new Request.Builder().url(url).post(form.build()).build());
    }

    private String execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
