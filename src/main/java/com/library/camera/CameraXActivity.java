/*
 * A full-screen in-app camera that captures one JPEG into a given folder, shows a preview and
 * returns the file's path to the caller. The static openCamera overloads put the folder, file name
 * and lens choice into the Intent and start the activity for result with CAMERA_X_CAPTURE_CODE.
 * onCreate reads those extras before the layout and camera are set up. The layout's buttons call
 * the CameraViewCallbacks object bound as its callbacks variable. Capture writes the file and sets
 * RESULT_OK with the path; undo and back delete it; done finishes with the last result set.
 * photoFile is the state shared by capture, undo, back and error handling.
 */
package com.library.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.library.camera.databinding.ActivityCameraXBinding;

import java.io.File;

public class CameraXActivity extends AppCompatActivity {
	/**
	 * Request code callers match in onActivityResult, as CameraHelper does.
	 */
	public static final int CAMERA_X_CAPTURE_CODE = 123;
	/**
	 * Key of the saved file's absolute path in the result Intent.
	 */
	public static final String EXTRA_CAPTURED_FILE_PATH = "captured_file_path";
	private static final String EXTRA_OUTPUT_DIRECTORY = "output_directory";
	private static final String TAG = CameraXActivity.class.getSimpleName();
	private static final String EXTRA_FILE_NAME = "filename";
	private static final String EXTRA_FRONT_CAMERA = "front_camera";
	private ActivityCameraXBinding binding;
	/**
	 * Latest capture target; it is replaced on each capture and deleted on undo, on back, or when
	 * a save fails.
	 */
	private File photoFile;
	private String outputDirectoryPath;
	private boolean flash = false;
	private boolean frontCamera = false;
	private String fileName;

	/**
	 * The Context overloads start nothing unless the context is an Activity, because only an
	 * Activity can receive the result. Overloads without a lens flag leave it false, so the back
	 * camera is used.
	 */
	public static void openCamera(Context context, String outputDirectory, String fileName) {
		Intent intent = new Intent(context, CameraXActivity.class);
		intent.putExtra(EXTRA_OUTPUT_DIRECTORY, outputDirectory);
		intent.putExtra(EXTRA_FILE_NAME, fileName);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, CAMERA_X_CAPTURE_CODE);
		}
	}

	/**
	 * The result goes to the fragment's onActivityResult rather than to its activity's.
	 */
	public static void openCamera(Fragment fragment, String outputDirectory, String fileName) {
		Intent intent = new Intent(fragment.requireContext(), CameraXActivity.class);
		intent.putExtra(EXTRA_OUTPUT_DIRECTORY, outputDirectory);
		intent.putExtra(EXTRA_FILE_NAME, fileName);
		fragment.startActivityForResult(intent, CAMERA_X_CAPTURE_CODE);
	}

	public static void openCamera(Context context, String outputDirectory, String fileName, boolean useFrontCamera) {
		Intent intent = new Intent(context, CameraXActivity.class);
		intent.putExtra(EXTRA_OUTPUT_DIRECTORY, outputDirectory);
		intent.putExtra(EXTRA_FILE_NAME, fileName);
		intent.putExtra(EXTRA_FRONT_CAMERA, useFrontCamera);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, CAMERA_X_CAPTURE_CODE);
		}
	}

	public static void openCamera(Fragment fragment, String outputDirectory, String fileName, boolean useFrontCamera) {
		Intent intent = new Intent(fragment.requireContext(), CameraXActivity.class);
		intent.putExtra(EXTRA_OUTPUT_DIRECTORY, outputDirectory);
		intent.putExtra(EXTRA_FILE_NAME, fileName);
		intent.putExtra(EXTRA_FRONT_CAMERA, useFrontCamera);
		fragment.startActivityForResult(intent, CAMERA_X_CAPTURE_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These flags let the content extend under the navigation bar; arrangeControls then
		// offsets the controls by the window insets.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
			View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		super.onCreate(savedInstanceState);
		// The extras must be read before initCamera, which uses frontCamera for the lens choice.
		getOutputDirectoryAndFilename();
		binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_x);
		binding.setLifecycleOwner(this);
		arrangeControls();
		initCamera();
		setUpViewCallbacks();
	}

	private void arrangeControls() {
		// The layout's top margin is captured once, so each insets pass adds the status bar height
		// to the original value rather than to an already shifted margin. Example: a base of 16 px
		// with a 24 px inset always gives 40 px.
		final int baseTopMargin = ((ConstraintLayout.LayoutParams) binding.fabFlash.getLayoutParams()).topMargin;
		ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
			ConstraintLayout.LayoutParams layoutParams =
				(ConstraintLayout.LayoutParams) binding.fabFlash.getLayoutParams();
			layoutParams.setMargins(layoutParams.leftMargin,
				baseTopMargin + insets.getSystemWindowInsetTop(), layoutParams.rightMargin,
				layoutParams.bottomMargin);
			binding.fabFlash.setLayoutParams(layoutParams);

			// The bottom padding equals the navigation bar inset, so the capture controls sit
			// above it.
			binding.frameLayoutBottomCameraControls.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

			return insets;
		});
	}

	private void getOutputDirectoryAndFilename() {
		outputDirectoryPath = getIntent().getStringExtra(EXTRA_OUTPUT_DIRECTORY);
		fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
		frontCamera = getIntent().getBooleanExtra(EXTRA_FRONT_CAMERA, false);
	}

	private void initCamera() {
		// Without the camera permission the preview is never bound, and this method does not
		// request it; callers such as CameraHelper ask for it before launching.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(getApplicationContext(), "Please allow camera permission", Toast.LENGTH_SHORT).show();
			return;
		}
		// Binding ties the camera's opening and closing to this activity's lifecycle; the lens and
		// pinch zoom are configured after that.
		binding.cameraView.bindToLifecycle(this);
		binding.cameraView.setCameraLensFacing(frontCamera == false ? CameraSelector.LENS_FACING_BACK :
			CameraSelector.LENS_FACING_FRONT);
		binding.cameraView.setPinchToZoomEnabled(true);
	}

	private void setUpViewCallbacks() {
		// BR.callbacks is the id of the layout's callbacks variable, and the layout's click
		// handlers call the methods of this object.
		binding.setVariable(BR.callbacks, new CameraViewCallbacks() {
			@Override
			public void onCaptureClick() {
				takePicture();
			}

			@Override
			public void onUndo() {
				// Deletes the last capture and brings back the live view with only the capture
				// button. photoFile still names the deleted file until the next capture.
				FileUtils.delete(photoFile);
				CameraXActivity.this.binding.cameraView.setVisibility(View.VISIBLE);
				CameraXActivity.this.binding.previewImageView.setVisibility(View.GONE);
				CameraXActivity.this.binding.fabCapture.show();
				CameraXActivity.this.binding.fabDone.hide();
				CameraXActivity.this.binding.fabRetry.hide();
			}

			@Override
			public void onDone() {
				// Done is shown only after a successful save, so finishing here returns RESULT_OK
				// with the path.
				finish();
			}

			@Override
			public void onClose() {
				// Routes to onBackPressed, so closing from the preview returns to the camera
				// instead of leaving.
				onBackPressed();
			}

			@Override
			public void toggleFlash() {
				// Flash only toggles between on and off, and the icon follows the new state.
				CameraXActivity.this.flash = !flash;
				CameraXActivity.this.binding.cameraView.setFlash(
					CameraXActivity.this.flash == false ? ImageCapture.FLASH_MODE_OFF :
						ImageCapture.FLASH_MODE_ON);
				CameraXActivity.this.binding.fabFlash.setImageResource(
					CameraXActivity.this.flash ? R.drawable.ic_round_flash_on_24 :
						R.drawable.ic_round_flash_off_24);
			}
		});
	}

	private void takePicture() {
		// A null name becomes empty before generateFile, which returns null when it cannot create
		// the file.
		fileName = fileName == null ? "" : fileName;
		photoFile = FileUtils.generateFile(this, outputDirectoryPath, fileName, "jpg");
		if (photoFile == null) {
			Toast.makeText(this, "Unable to create file! Try restarting app.", Toast.LENGTH_SHORT).show();
			return;
		}
		// The result Intent is built before the save, but setResult is called only once the image
		// has been written.
		Intent intent = new Intent();
		intent.putExtra(CameraXActivity.EXTRA_CAPTURED_FILE_PATH, photoFile.getAbsolutePath());
		ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
		binding.progressIndicator.show();
		// The main executor runs these callbacks on the UI thread, so they can change views
		// directly.
		binding.cameraView.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this),
			new ImageCapture.OnImageSavedCallback() {
				@Override
				public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
					Log.i(TAG, "onImageSaved: " + outputFileResults.getSavedUri());
					binding.progressIndicator.hide();
					binding.cameraView.setVisibility(View.GONE);
					binding.fabCapture.hide();
					binding.fabDone.show();
					binding.fabRetry.show();
					// The saved file is decoded in the background at reduced size for the preview.
					// setResult below runs before that decode finishes.
					BitmapLoader.load(photoFile.getAbsolutePath(), result -> {
						if (result.bitmap != null) {
							CameraXActivity.this.binding.previewImageView.setImageBitmap(result.bitmap);
							binding.previewImageView.setVisibility(View.VISIBLE);
						} else
							Toast.makeText(CameraXActivity.this.getApplicationContext(), result.error, Toast.LENGTH_SHORT).show();
					});
					setResult(RESULT_OK, intent);
				}

				@Override
				public void onError(@NonNull ImageCaptureException exception) {
					Log.e(TAG, "onError: ", exception);
					binding.progressIndicator.hide();
					Toast.makeText(CameraXActivity.this.getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
					FileUtils.delete(photoFile);
					// Deleting the failed target and setting RESULT_CANCELED means leaving after
					// an error returns no path.
					setResult(RESULT_CANCELED);
				}
			});
	}

	@Override
	public void onBackPressed() {
		// Every back press deletes the latest capture. If the preview is showing, it returns to
		// the live view; otherwise it leaves with RESULT_CANCELED, replacing any earlier
		// RESULT_OK.
		FileUtils.delete(photoFile);
		if (binding.previewImageView.getVisibility() == View.VISIBLE) {
			binding.previewImageView.setVisibility(View.GONE);
			binding.cameraView.setVisibility(View.VISIBLE);
			binding.fabCapture.show();
			binding.fabDone.hide();
			binding.fabRetry.hide();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
