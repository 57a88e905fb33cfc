package com.youth.banner.listener;

/**
 * Stand-in for banner 1.4.x's OnBannerListener (the real library is not served by any registry
 * here): told which page was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
