/*
 * Provides a drawing surface for a finger signature. Touch events append lines to one Path. onDraw
 * paints an optional earlier signature bitmap stretched to the view, then the path over it, and
 * getSignatureBitmap renders the same picture onto white. clear() wipes both the path and the
 * earlier bitmap, and setEnable(false) makes the view ignore touches so they pass on to other
 * views.
 */
package com.zennenex.saturn.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: draws the finger's path, and hands the drawing out as a bitmap on a white
 * background.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint();
    /**
     * Holds every stroke since the last clear(); each ACTION_DOWN starts a new sub-path in it.
     */
    private final Path path = new Path();
    private Bitmap savedSignature;
    private boolean enable = true;
    private SignatureListener signatureListener;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is in pixels, not dp, so the line looks thinner on denser screens.
        paint.setStrokeWidth(6f);
    }

    public void setSignatureListener(SignatureListener signatureListener) {
        this.signatureListener = signatureListener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Shows a signature saved earlier; new strokes are drawn over it.
     */
    public void setSignature(String filePath) {
        // decodeFile returns null for a missing or undecodable file, and then only the live
        // strokes are drawn.
        savedSignature = BitmapFactory.decodeFile(filePath);
        invalidate();
    }

    public void clear() {
        path.reset();
        savedSignature = null;
        invalidate();
    }

    public Bitmap getSignatureBitmap() {
        // Sizes are clamped to 1 because createBitmap throws on a zero width or height, as happens
        // before the first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // draw() runs onDraw, so the output holds the saved bitmap and the strokes on top of the
        // white fill.
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (savedSignature != null) {
            canvas.drawBitmap(savedSignature, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                if (signatureListener != null) {
                    signatureListener.onStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (signatureListener != null) {
                    signatureListener.onEnd();
                }
                break;
            // Other actions, such as cancel or extra pointers (getAction() is not masked here),
            // add nothing and skip the redraw.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public interface SignatureListener {
        void onStart();

        void onEnd();
    }
}
