/*
 * Builds a multipart form POST from a url and a parameter map and sends it through HttpRequest's
 * package-level helpers. Uploads therefore share the same client, URL resolution, token header and
 * background-thread callback as the other API calls. Both setUrl and setParams must be called on
 * the Builder before upload, because upload walks params without a null check.
 */
package com.example.bzc.myteacher.reader.http;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart upload: File values go as file parts, the other params as plain fields.
 */
public class HttpFile {
    private String url;
    private Map<String, Object> params;

    private HttpFile(Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
    }

    public void upload(RequestCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Each File is sent with the media type image/jpeg, and the file's own name is used as
            // the part's filename.
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
            } else {
                // Any other value goes through String.valueOf, so a null value is sent as the text
                // "null".
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        // The url is resolved like any other request, so a "/v1/" path and the reader.api property
        // apply to uploads too.
        HttpRequest.send(HttpRequest.request(HttpRequest.resolve(url)).post(body.build()).build(), callback);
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

        public HttpFile build() {
            return new HttpFile(this);
        }
    }
}
