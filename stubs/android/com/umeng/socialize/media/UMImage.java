package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng share SDK's UMImage (the real SDK is not served by any registry here):
 * the image to share. Nothing is sent, so it keeps nothing.
 */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
