package com.example.bzc.myteacher.reader.http;

/**
 * Called on the request's background thread: onSuccess with the response body, onFailed with the
 * HTTP status or the I/O error's message.
 */
public interface RequestCallback {
    void onSuccess(String result);

    void onFailed(String message);
}
