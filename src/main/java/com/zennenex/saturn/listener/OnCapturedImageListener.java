/*
 * Callbacks for saving a captured image by its URL string, or for retrying.
 */
package com.zennenex.saturn.listener;

public interface OnCapturedImageListener {
    void onSaveClick(String imageUrl);
    void onRetryClick();
}
