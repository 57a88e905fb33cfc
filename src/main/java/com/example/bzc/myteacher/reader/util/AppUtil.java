/*
 * Helpers around the running app and device: they read the app's version name and package name
 * through the application singleton, test the manufacturer string, check whether a package is
 * installed, and open the shop page. The shop page opens in an installed store app when one is
 * present, and in the in-app WebViewActivity otherwise.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.sdk.android.AppLinkService;
import com.alibaba.sdk.android.BaseAlibabaSDK;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;

public class AppUtil {

    /**
     * Returns "" when the package lookup throws, so callers get an empty string rather than an
     * exception.
     */
    public static String getVersionName(){
        String versionName = "";
        try {
            PackageInfo packageInfo = SoftApplication.getInstance().
                    getPackageManager().getPackageInfo(SoftApplication.getInstance().getPackageName(), 0);
             versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getPackageName() {
        String packageName = SoftApplication.getInstance().getPackageName();
        System.out.println("包名--" + packageName);
        return packageName;
    }

    public static boolean isMIUI(){
        // Only Build.MANUFACTURER is compared, ignoring case; the system build or ROM itself is
        // never inspected.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    public static boolean checkPackage(Context context, String packageName) {
        try {
            // Flags 0 asks for basic package info only; NameNotFoundException means the package is
            // not installed and turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void linkTaobao(final Context context){
        // Both branches use Contance.SHOP_URL: the installed app receives it through
        // AppLinkService, and the fallback passes it to WebViewActivity as "url" and "title"
        // extras.
        if (checkPackage(context,"com.taobao.taobao")) {
            BaseAlibabaSDK.getService(AppLinkService.class).jumpTBURI(context, Contance.SHOP_URL);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", Contance.SHOP_URL);
            intent.putExtra("title", "商城");
            context.startActivity(intent);
        }
    }

}
