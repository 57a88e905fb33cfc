/*
 * Static helpers for opening the dialer, building file Uris, and checking and formatting dates.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.example.bzc.myteacher.reader.SoftApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {

    /**
     * Opens the dialer on the number; the user places the call.
     */
    public static void takePhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SoftApplication.getInstance().startActivity(intent);
    }

    public static Uri getUriByPath(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * True when the date lies after today.
     */
    public static boolean futureDate(Date date) {
        // The comparison is against 23:59:59.999 of today, so any moment still within today does
        // not count as future.
        Calendar endOfToday = Calendar.getInstance();
        endOfToday.set(Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(Calendar.MINUTE, 59);
        endOfToday.set(Calendar.SECOND, 59);
        endOfToday.set(Calendar.MILLISECOND, 999);
        return date.after(endOfToday.getTime());
    }

    public static String dateFormat(Date date, String pattern) {
        // A new formatter is built on each call, so calls from different threads share no
        // formatter state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
