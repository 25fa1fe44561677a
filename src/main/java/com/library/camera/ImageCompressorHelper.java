/*
 * Makes a smaller, upright JPEG copy of an image file. compressImage first reads only the image
 * bounds to choose a power-of-two sample size, then decodes at that size and rotates the bitmap by
 * its EXIF orientation. If the watermark flag is set, it draws the current date and time in the
 * bottom-right corner, then writes the bitmap at quality 75 to a path from FileUtils.generateFile.
 * The flag is set through the chained setter before compressImage is called, and each failure step
 * returns the original path instead of throwing.
 */
package com.library.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Writes a smaller JPEG copy of a photo to the "compressed" sub-folder of its folder, optionally
 * stamped with the current date and time.
 */
public class ImageCompressorHelper {

    private static final String TAG = ImageCompressorHelper.class.getSimpleName();
    /**
     * Sets the decode size only through the power-of-two sampling below, so a decoded side can
     * stay above this value, though under about twice it.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 75;
    private final Context context;
    private boolean addTimeStampWaterMark = false;

    public ImageCompressorHelper(Context context) {
        this.context = context;
    }

    public ImageCompressorHelper setAddTimeStampWaterMark(boolean addTimeStampWaterMark) {
        this.addTimeStampWaterMark = addTimeStampWaterMark;
        return this;
    }

    /**
     * Returns the compressed copy's path, or imagePath itself when the photo can't be read or the
     * copy can't be written, so the caller always gets an image.
     */
    public String compressImage(String imagePath, String folderName, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap and just fills outWidth and outHeight; for an
        // unreadable file those values do not start the loop, and the full decode below returns
        // null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = 1;
        // The sample size doubles while halving once more would still leave a side of at least
        // 1280; for 4000x3000, 4000/2=2000 raises it to 2, then 4000/4=1000 and 3000/4=750 stop
        // it, giving a 2000x1500 decode.
        while (options.outWidth / (options.inSampleSize * 2) >= MAX_SIDE
                || options.outHeight / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return imagePath;
        }

        // BitmapFactory ignores the EXIF orientation that cameras write, so the copy is turned
        // upright here.
        int degrees = getRotationDegrees(imagePath);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The filtered rotation swaps width and height for 90 and 270 degrees, so the copy
            // keeps the shape the photo was taken in.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (addTimeStampWaterMark) {
            // Decoded bitmaps are not guaranteed to be mutable, and Canvas needs a mutable one, so
            // a mutable ARGB_8888 copy is drawn on instead.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            drawTimeStamp(bitmap);
        }

        // Without a given name the source name loses its extension, so "IMG_1.png" is saved as
        // "IMG_1.jpg" in the compressed folder.
        String name = fileName == null || fileName.isEmpty() ? stripExtension(new File(imagePath).getName()) : fileName;
        File compressedFile = FileUtils.generateFile(context, folderName + "/compressed", name, "jpg");
        if (compressedFile == null) {
            return imagePath;
        }
        try (FileOutputStream out = new FileOutputStream(compressedFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.e(TAG, "compressImage: ", e);
            // Removes the partly written copy so a broken file is not left where the next call
            // might find it.
            FileUtils.delete(compressedFile);
            return imagePath;
        }
        return compressedFile.getAbsolutePath();
    }

    /**
     * Text size is one 25th of the width with a 12px floor, so a 2000px-wide image gets 80px text;
     * the right-aligned text ends 40px from the right edge, with its baseline 40px above the
     * bottom.
     */
    private void drawTimeStamp(Bitmap bitmap) {
        String timeStamp = CalendarUtils.formatCalendarToString(Calendar.getInstance(),
                CalendarUtils.UNIVERSAL_CLIENT_DATE_TIME_FORMAT);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12f, bitmap.getWidth() / 25f));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setShadowLayer(3f, 1f, 1f, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        new Canvas(bitmap).drawText(timeStamp, bitmap.getWidth() - margin, bitmap.getHeight() - margin, paint);
    }

    /**
     * Only the three plain rotations map to degrees; a missing tag, the mirrored orientations and
     * a read failure all give 0, and then the image is kept as decoded.
     */
    private static int getRotationDegrees(String imagePath) {
        try {
            switch (new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The dot > 0 check keeps a name such as ".jpg" whole, and "a.b.jpg" becomes "a.b".
     */
    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
