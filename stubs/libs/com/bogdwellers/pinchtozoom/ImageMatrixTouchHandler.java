// Stand-in for the pinch-to-zoom library's ImageMatrixTouchHandler (com.bogdwellers.pinchtozoom, not served
// here): a touch listener that drags an ImageView's image with one finger and scales it with two.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final Matrix matrix = new Matrix();
    private float lastX, lastY, lastSpan;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView image = (ImageView) view;
        if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(image.getImageMatrix());
            image.setScaleType(ImageView.ScaleType.MATRIX);
        }

        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        if (count == 0) {
            return true;
        }
        float x = sumX / count, y = sumY / count;
        float span = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                span += Math.hypot(event.getX(i) - x, event.getY(i) - y);
            }
        }
        span /= count;

        if (action == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (count > 1 && lastSpan > 0 && span > 0) {
                matrix.postScale(span / lastSpan, span / lastSpan, x, y);
            }
            image.setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }
}
