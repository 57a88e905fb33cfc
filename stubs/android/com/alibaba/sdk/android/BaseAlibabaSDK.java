package com.alibaba.sdk.android;

/**
 * Stand-in for the Alibaba SDK's BaseAlibabaSDK (the real SDK is not served by any registry here):
 * hands out the one service the app asks for, AppLinkService.
 */
public class BaseAlibabaSDK {
    public static <T> T getService(Class<T> type) {
        return type.cast(new AppLinkService());
    }
}
