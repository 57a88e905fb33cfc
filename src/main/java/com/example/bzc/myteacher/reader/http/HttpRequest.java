/*
 * Wraps OkHttp for the app's API calls. A Builder holds the url and params, and get, post or put
 * turns them into a Request. Every request then passes through request, which adds the token
 * header; resolve, which sets the base and override origin; and send, which enqueues it on the
 * shared client. HttpFile reuses the package-private CLIENT, request, resolve and send, so changes
 * to these affect uploads as well.
 */
package com.example.bzc.myteacher.reader.http;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One API call. get puts the params in the query; post and put send them as a JSON body. The
 * stored access_token goes in the "token" header. Each call is sent asynchronously and answers
 * on a background thread.
 */
public class HttpRequest {
    /**
     * One client serves every request here and in HttpFile, so OkHttp's connection pool and
     * dispatcher threads are shared rather than created per call.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private Map<String, Object> params;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
    }

    public void get(RequestCallback callback) {
        // HttpUrl.get throws IllegalArgumentException when the resolved url is not a valid http or
        // https URL, before anything is sent.
        HttpUrl.Builder urlBuilder = HttpUrl.get(resolve(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values go through String.valueOf and are encoded by addQueryParameter; a null
                // value becomes the text "null".
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(request(urlBuilder.build().toString()).get().build(), callback);
    }

    public void post(RequestCallback callback) {
        send(request(resolve(url)).post(jsonBody()).build(), callback);
    }

    public void put(RequestCallback callback) {
        send(request(resolve(url)).put(jsonBody()).build(), callback);
    }

    private RequestBody jsonBody() {
        // With no params the body is the empty JSON object "{}", so post and put always send a
        // body.
        return RequestBody.create(JSON_TYPE, params == null ? "{}" : JSON.toJSONString(params));
    }

    static Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // The token is read again on every call, so the token saved by a new login is used by the
        // next request without rebuilding anything.
        String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token");
        // A null or empty token adds no header at all.
        if (token != null && !token.isEmpty()) {
            builder.header("token", token);
        }
        return builder;
    }

    /**
     * A "/v1/" path gets Contance.BASE_URL's host in front. When the system property reader.api
     * is set (for example http://127.0.0.1:8090), every request goes to that origin instead,
     * keeping its path and query.
     */
    static String resolve(String url) {
        // substring(1) drops the path's leading slash before the path is appended to
        // Contance.BASE_URL.
        if (url.startsWith("/v1/")) {
            url = Contance.BASE_URL + url.substring(1);
        }
        String api = System.getProperty("reader.api");
        if (api != null && !api.isEmpty()) {
            HttpUrl origin = HttpUrl.get(url);
            // Example: a url with path /v1/a and query b=1 becomes the property's value, minus any
            // trailing slashes, followed by /v1/a?b=1. The slashes are stripped so the path's own
            // slash is not doubled.
            String path = origin.encodedPath() + (origin.encodedQuery() == null ? "" : "?" + origin.encodedQuery());
            url = api.replaceAll("/+$", "") + path;
        }
        return url;
    }

    static void send(Request request, final RequestCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed, cancelled or timed-out call passes only the exception's message, which
                // Java allows to be null.
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read in full before the status is checked, so error responses
                    // report their body as well. The finally block closes the response even when a
                    // callback throws.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(body);
                    } else {
                        // Example: a 401 response with body X reaches onFailed as "401 X".
                        callback.onFailed(response.code() + " " + body);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class Builder {
        private String url;
        private Map<String, Object> params;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
