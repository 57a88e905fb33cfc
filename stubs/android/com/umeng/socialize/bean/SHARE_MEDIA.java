package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (the real SDK is not served by any registry
 * here): the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
