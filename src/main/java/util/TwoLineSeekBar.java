/*
 * Renders a horizontal slider whose value lives in float fields and turns touch positions into
 * values for a listener. setRange stores the bounds, step and default and moves the value to the
 * default, and onDraw maps values back to x through percent and xOf. A gesture always reports
 * onSeekStart on down, onSeekChange on each down or move, then onSeekEnd on up or cancel.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.base.util.DensityUtils;

import com.analoglook.lightpink.filter2.R;

/**
 * A seek bar that draws its track and, in colour, the part between the default and the value.
 * A drag moves the value within [min, max] on the grid min + k * step (step 0: freely).
 */
public class TwoLineSeekBar extends View {

    /**
     * Only max has a start value, so until setRange runs the range is 0..1 with no step grid.
     */
    private float min, max = 1, step, def, value;
    /**
     * Horizontal inset at both ends that keeps the thumb circle, whose radius is the same pad,
     * inside the view.
     */
    private final float pad;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pad = DensityUtils.dpToPx(context, 8);
        paint.setStrokeWidth(DensityUtils.dpToPx(context, 2));
    }

    public void setRange(float min, float max, float step, float def) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.def = def;
        // setValue skips clamping and snapping, so a default outside [min, max] is shown as given.
        setValue(def);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void reset() {
        setValue(def);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float percent(float v) {
        // An empty or inverted range yields 0 rather than dividing by zero or by a negative span.
        return max > min ? (v - min) / (max - min) : 0;
    }

    private float xOf(float v) {
        return pad + percent(v) * (getWidth() - 2 * pad);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onSeekStart();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Math.max(1, ...) guards the division when the view is narrower than both pads or not
            // yet laid out. Example: width 216, pad 8, x 59 gives p = 51 / 200 = 0.255.
            float p = Math.max(0, Math.min(1, (event.getX() - pad) / Math.max(1, getWidth() - 2 * pad)));
            float v = min + p * (max - min);
            if (step > 0) {
                // Continuing the example with range -10..10 and step 0.2: v = -4.9, (v + 10) / 0.2
                // = 25.5, which rounds to 26, so v becomes -10 + 5.2 = -4.8.
                v = min + Math.round((v - min) / step) * step;
            }
            // The final clamp catches a snap past max when the range is not a whole number of
            // steps.
            setValue(Math.max(min, Math.min(max, v)));
            if (listener != null) {
                listener.onSeekChange(value, percent(value));
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onSeekEnd(value, percent(value));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(getResources().getColor(R.color.bgcolor_littlegray));
        canvas.drawLine(pad, y, getWidth() - pad, y, paint);
        paint.setColor(getResources().getColor(R.color.bgcolor_gray));
        // The coloured segment runs from the default to the value, so it grows to either side of
        // the default.
        canvas.drawLine(xOf(def), y, xOf(value), y, paint);
        canvas.drawCircle(xOf(value), y, pad, paint);
    }

    public interface OnSeekChangeListener {
        void onSeekStart();

        void onSeekChange(float value, float percent);

        void onSeekEnd(float value, float percent);
    }
}
