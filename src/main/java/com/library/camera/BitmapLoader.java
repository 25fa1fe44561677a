/*
 * Decodes an image file into a downsampled Bitmap off the main thread and hands a result holding
 * either the bitmap or error text to a listener. load creates a one-off loader and runs it on a
 * new single-thread executor. It then shuts that executor down at once, which lets the queued task
 * finish but accepts nothing more. doInBackground reads only the image bounds first, picks a
 * sample size from them and then decodes for real; onPostExecute delivers the result on the main
 * thread.
 */
package com.library.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader extends AsyncTask<String, Void, BitmapLoader.BitmapLoaderResult> {

    private OnBitmapAvailableListener onBitmapAvailableListener;

    public void setOnBitmapAvailableListener(OnBitmapAvailableListener onBitmapAvailableListener) {
        this.onBitmapAvailableListener = onBitmapAvailableListener;
    }

    public static void load(String path, OnBitmapAvailableListener onBitmapAvailableListener) {
        BitmapLoader bitmapLoader = new BitmapLoader();
        bitmapLoader.setOnBitmapAvailableListener(onBitmapAvailableListener);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        bitmapLoader.executeOnExecutor(executor, path);
        executor.shutdown();

    }

    @Override
    protected BitmapLoaderResult doInBackground(String... strings) {
        // Only the first path is read; load passes exactly one.
        String path = strings[0];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // The target is 640 wide by 720 high; the sample size is chosen from the bounds read
            // by the first decode.
            options.inSampleSize = calculateSampleSize(options, 640, 720);

            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            return new BitmapLoaderResult(bitmap, null);
        }catch (Exception e){
            // Exceptions become a result with a null bitmap and the exception's text instead of
            // reaching the caller.
            return new BitmapLoaderResult(null, e.toString());
        }

    }

    @Override
    protected void onPostExecute(BitmapLoaderResult result) {
        super.onPostExecute(result);
        if(onBitmapAvailableListener != null)
            onBitmapAvailableListener.onBitmapAvailable(result);
    }

    /**
     * Example: a 4000x3000 image halves to 2000x1500; the loop doubles the sample size from 1 to 2
     * to 4, stopping when 1500/4 = 375 falls below 720, so the result is 4 and the decode is about
     * 1000x750. An image within 640x720 keeps 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    static class BitmapLoaderResult{
        Bitmap bitmap;
        String error;

        public BitmapLoaderResult(Bitmap bitmap, String error) {
            this.bitmap = bitmap;
            this.error = error;
        }
    }

     public interface OnBitmapAvailableListener {
        void onBitmapAvailable(BitmapLoaderResult result);
    }

}
