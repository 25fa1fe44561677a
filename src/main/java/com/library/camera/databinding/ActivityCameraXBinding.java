/*
 * Abstract binding for the activity_camera_x layout: it holds final references to eight views of
 * that layout plus a bindable CameraViewCallbacks variable. Its static inflate and bind factories
 * hand the layout id to ViewDataBinding, which builds the concrete subclass. The overloads without
 * a component argument pass DataBindingUtil's default component on to the deprecated overloads
 * that take it as Object. Storing callbacks and marking them dirty is left to the subclass through
 * setCallbacks.
 */
package com.library.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.CameraView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.ProgressIndicator;
import com.library.camera.CameraViewCallbacks;
import com.library.camera.R;

/**
 * <p>This class holds a binding from the following layout(s):</p>
 * <ul>
 * <li>activity_camera_x.xml</li>
 * </ul>
 */
public abstract class ActivityCameraXBinding extends ViewDataBinding {
  /**
   * The view fields are final and non-null by contract; the subclass constructor supplies them by
   * casting slots of its mapped view array, so each field's type must match the view in that slot.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FloatingActionButton fabCapture;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final ImageButton fabFlash;

  @NonNull
  public final FloatingActionButton fabRetry;

  @NonNull
  public final FrameLayout frameLayoutBottomCameraControls;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final ProgressIndicator progressIndicator;

  /**
   * Read through getCallbacks, and by the subclass's click dispatch each time a button is pressed;
   * it changes only when setCallbacks runs, and null means clicks do nothing.
   */
  @Bindable
  protected CameraViewCallbacks mCallbacks;

  /**
   * _localFieldCount is handed to ViewDataBinding; the subclass passes 0 because it tracks no
   * observable fields.
   */
  protected ActivityCameraXBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, FloatingActionButton fabCapture, FloatingActionButton fabDone,
      ImageButton fabFlash, FloatingActionButton fabRetry,
      FrameLayout frameLayoutBottomCameraControls, ImageView previewImageView,
      ProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.fabCapture = fabCapture;
    this.fabDone = fabDone;
    this.fabFlash = fabFlash;
    this.fabRetry = fabRetry;
    this.frameLayoutBottomCameraControls = frameLayoutBottomCameraControls;
    this.previewImageView = previewImageView;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setCallbacks(@Nullable CameraViewCallbacks callbacks);

  @Nullable
  public CameraViewCallbacks getCallbacks() {
    return mCallbacks;
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_camera_x, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: root supplies layout parameters, and with
    // attachToRoot true the inflated views are added to it.
    return ViewDataBinding.<ActivityCameraXBinding>inflateInternal(inflater, R.layout.activity_camera_x, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_camera_x, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityCameraXBinding>inflateInternal(inflater, R.layout.activity_camera_x, null, false, component);
  }

  public static ActivityCameraXBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCameraXBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating; the cast assumes the view came from
    // activity_camera_x.
    return (ActivityCameraXBinding)bind(component, view, R.layout.activity_camera_x);
  }
}
