package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share SDK's ShareAction (the real SDK is not served by any registry
 * here). The share service is not here: share() reports onStart, then onError saying no client
 * for the platform is installed, on the caller's thread.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void share() {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, new Exception("No " + platform + " client is installed"));
    }
}
