// Stand-in for the old Android support library's GestureDetectorCompat (support-compat, not served by any
// registry here), which the served compact-calendar-view 3.0.0 was built against: it hands touches to
// the platform's GestureDetector.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorCompat {
    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
