package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK's UMShareAPI (the real SDK is not served by any registry here).
 * No share client is ever started, so there is no result to hand on.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
