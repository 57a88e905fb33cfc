package com.alibaba.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Alibaba SDK's AppLinkService (the real SDK is not served by any registry here):
 * jumpTBURI opens the url with whatever app handles it.
 */
public class AppLinkService {
    public void jumpTBURI(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
