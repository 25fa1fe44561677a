// Stand-in for androidx.camera.view.CameraView (camera-view alpha only, not served in any version): a plain
// View with the members CameraXActivity calls; takePicture saves a small solid-colour JPEG instead of a photo.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class CameraView extends View {

    private LifecycleOwner lifecycleOwner;
    private Integer cameraLensFacing = CameraSelector.LENS_FACING_BACK;
    private int flash = ImageCapture.FLASH_MODE_OFF;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Only stores the owner, which takePicture checks; the library's CameraView binds the camera
     * to this lifecycle.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setCameraLensFacing(Integer lensFacing) {
        this.cameraLensFacing = lensFacing;
    }

    /**
     * Ignored here, while the library's CameraView turns pinch-to-zoom on or off.
     */
    public void setPinchToZoomEnabled(boolean enabled) {
    }

    /**
     * Kept but never read, so flash has no effect on the written image.
     */
    public void setFlash(int flashMode) {
        this.flash = flashMode;
    }

    public void takePicture(ImageCapture.OutputFileOptions outputFileOptions, Executor executor,
                            ImageCapture.OnImageSavedCallback callback) {
        if (lifecycleOwner == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a lifecycle", null)));
            return;
        }
        File file = outputFileOptions.getFile();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 140, 190));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCapture.ERROR_FILE_IO, "Failed to write " + file, e)));
            return;
        }
        executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
    }
}
