/*
 * Draws a rule-of-thirds grid: two vertical and two horizontal lines, 1 dp wide in the grid_line
 * colour, that split a caller-supplied rectangle into nine equal cells. Nothing is drawn until
 * setDrawBounds has been called.
 */
package cn.seldeno.edithandle.newcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.base.util.DensityUtils;

import com.analoglook.lightpink.filter2.R;

public class GridLines extends View {

    Paint linePaint = new Paint();
    private RectF drawBounds;

    public GridLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1f));
        linePaint.setColor(getResources().getColor(R.color.grid_line));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawBounds != null) {
            // For bounds (0, 0, 300, 150), the vertical lines fall at x = 100 and 200 and the
            // horizontal lines at y = 50 and 100, each offset by the rectangle's left and top
            // edges.
            final float w3 = drawBounds.width() / 3f;
            final float h3 = drawBounds.height() / 3f;
            for (int i = 1; i < 3; i++) {
                float x = i * w3;
                canvas.drawLine(drawBounds.left + x, drawBounds.top, drawBounds.left + x, drawBounds.bottom, linePaint);
                float y = i * h3;
                canvas.drawLine(drawBounds.left, drawBounds.top + y, drawBounds.right, drawBounds.top + y, linePaint);
            }
        }
    }

    public void setDrawBounds(RectF drawBounds) {
        // Stores a copy, so later changes to the caller's RectF do not move the grid. invalidate()
        // then schedules a redraw with the new bounds.
        this.drawBounds = new RectF(drawBounds);
        invalidate();
    }
}
