/*
 * Adapts View.OnClickListener to the Listener interface: each instance stores a Listener and a
 * source id, and onClick passes that id and the clicked view along, so one Listener can serve
 * several buttons.
 */
package com.library.camera.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }
    public interface Listener {
        public abstract void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
