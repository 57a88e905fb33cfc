package com.example.bzc.myteacher.reader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {

    /**
     * Re-encodes the JPEG at path at a lower quality, in place. A file that is no image is left.
     */
    public static void compress(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
