/*
 * Concrete binding that collects the layout's views into a nine-slot array, wires four click
 * listeners to the flash, capture, retry and done buttons, and forwards each click to whatever
 * CameraViewCallbacks is set at that moment. State lives in mDirtyFlags: bit 0x1 marks a new
 * callbacks value, and bit 0x2 marks a full refresh. The constructor calls invalidateAll, which
 * schedules executeBindings, and only a pass that sees bit 0x2 attaches the listeners.
 */
package com.library.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.camera.BR;
import com.library.camera.R;

public class ActivityCameraXBindingImpl extends ActivityCameraXBinding implements com.library.camera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are found by id and placed in array slots 5 to 8;
        // slots 0 to 4 hold the root and the four buttons.
        sViewsWithIds.put(R.id.cameraView, 5);
        sViewsWithIds.put(R.id.preview_imageView, 6);
        sViewsWithIds.put(R.id.progressIndicator, 7);
        sViewsWithIds.put(R.id.frameLayout_bottom_camera_controls, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityCameraXBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCameraXBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observed field count; the slot order here decides which view each field gets,
        // for example slot 1 is the flash button and slot 4 the done button.
        super(bindingComponent, root, 0
            , (androidx.camera.view.CameraView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.progressindicator.ProgressIndicator) bindings[7]
            );
        // Clears the tags the buttons and root carried for view lookup, leaving those tags free
        // for other uses.
        this.fabCapture.setTag(null);
        this.fabDone.setTag(null);
        this.fabFlash.setTag(null);
        this.fabRetry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.library.camera.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.library.camera.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.library.camera.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.library.camera.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending 0x1 bit, and nothing is lost
                // because no step in executeBindings depends on 0x1 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still due, as after construction or after setCallbacks,
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.callbacks == variableId) {
            setCallbacks((com.library.camera.CameraViewCallbacks) variable);
        }
        else {
            // Any id other than BR.callbacks is rejected by returning false, and state stays
            // untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallbacks(@Nullable com.library.camera.CameraViewCallbacks Callbacks) {
        // The field is written before the flag and the rebind, so the next click already sees the
        // new value; a rebind with only 0x1 set reattaches nothing.
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callbacks);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setCallbacks arriving after this
        // point sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.camera.CameraViewCallbacks callbacks = mCallbacks;
        // Example: right after construction the flags are 0x2, so all four listeners are attached;
        // a later setCallbacks leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fabCapture.setOnClickListener(mCallback2);
            this.fabDone.setOnClickListener(mCallback4);
            this.fabFlash.setOnClickListener(mCallback1);
            this.fabRetry.setOnClickListener(mCallback3);
        }
    }
    // callback bodies
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Called by each listener with its source id; when callbacks is null, the click is dropped
        // without error.
        switch(sourceId) {
            // Source 3 is the retry button, routed to onUndo.
            case 3: {
                // localize variables for thread safety
                com.library.camera.CameraViewCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;



                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {



                    callbacks.onUndo();
                }
                break;
            }
            // Source 4 is the done button.
            case 4: {
                // localize variables for thread safety
                com.library.camera.CameraViewCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;



                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {



                    callbacks.onDone();
                }
                break;
            }
            // Source 1 is the flash button.
            case 1: {
                // localize variables for thread safety
                com.library.camera.CameraViewCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;



                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {



                    callbacks.toggleFlash();
                }
                break;
            }
            // Source 2 is the capture button.
            case 2: {
                // localize variables for thread safety
                com.library.camera.CameraViewCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;



                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {



                    callbacks.onCaptureClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callbacks
        flag 1 (0x2L): null
    flag mapping end*/
}
