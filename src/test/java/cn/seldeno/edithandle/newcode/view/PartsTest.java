/*
 * Unit-tests the editor's building blocks on their own, without the main screen. It checks where
 * the grid overlay draws, the attributes and tint of an image-text button, value snapping in the
 * seek bar, the pack-lock flags, and the config string a FilterChain builds from its per-type
 * states.
 */
package cn.seldeno.edithandle.newcode.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import org.robolectric.RuntimeEnvironment;
import cn.seldeno.edithandle.newcode.data.AdjustPresets;
import com.analoglook.lightpink.filter2.R;
import java.util.ArrayList;
import java.util.List;
import newgpuimage.FilterChain;
import newgpuimage.FilterState;
import newgpuimage.edithandle.filters.AdjustFilter;
import newgpuimage.edithandle.filters.FilterType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import purchase.AppFlags;
import util.TwoLineSeekBar;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gridLinesDrawTwoLinesEachWayAtTheThirdsOnlyOnceBounded() {
        final List<float[]> lines = new ArrayList<>();
        // Records each line instead of drawing it, so positions can be checked exactly.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(new float[]{startX, startY, stopX, stopY});
            }
        };
        GridLines grid = new GridLines(context, null);
        grid.onDraw(canvas);
        // Before bounds are set, nothing is drawn.
        assertTrue(lines.isEmpty());
        grid.setDrawBounds(new RectF(10, 20, 310, 620));
        grid.onDraw(canvas);
        assertEquals(4, lines.size());
        // Bounds 10..310 by 20..620 split into thirds give x = 110 and 210 and y = 220 and 420.
        // Vertical and horizontal lines alternate.
        assertArrayEquals(new float[]{110, 20, 110, 620}, lines.get(0), 0.01f);
        assertArrayEquals(new float[]{10, 220, 310, 220}, lines.get(1), 0.01f);
        assertArrayEquals(new float[]{210, 20, 210, 620}, lines.get(2), 0.01f);
        assertArrayEquals(new float[]{10, 420, 310, 420}, lines.get(3), 0.01f);
    }

    @Test
    public void imageTextButtonTakesLayoutAttributesAndTintsIconAndLabel() {
        // The hue button comes from the bottom bar's layout, so its text, icon, 11 sp size and 4
        // dp padding come from layout attributes.
        ImageTextButton button = new MainBottomBar(context).adjust_hue_light;
        assertEquals("HUE", button.getTextView().getText().toString());
        assertEquals(R.drawable.adjust_hue_light, shadowOf(button.getImageView().getDrawable()).getCreatedFromResId());
        assertEquals(11f, button.getTextView().getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(Math.round(4 * context.getResources().getDisplayMetrics().density), button.getImageView().getPaddingLeft());
        assertEquals(context.getResources().getColor(R.color.bgcolor_littlegray), button.getTextView().getCurrentTextColor());
        button.setIconTint(0xFF123456);
        assertEquals(0xFF123456, button.getTextView().getCurrentTextColor());
        // One call tints both the label and the icon, the icon in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(0xFF123456, PorterDuff.Mode.SRC_ATOP), button.getImageView().getColorFilter());
    }

    @Test
    public void seekBarDragReportsValuesOnTheStepGridInsideTheRange() {
        TwoLineSeekBar bar = new TwoLineSeekBar(context, null);
        bar.layout(0, 0, 237, 40);
        // The minimum -10 is a multiple of the 0.2 step, so every grid point is a multiple of 0.2,
        // which the check below relies on.
        bar.setRange(-10, 10, 0.2f, 0);
        final List<Float> values = new ArrayList<>();
        bar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            public void onSeekStart() {
                // null marks onSeekStart, so the list also shows the order of the callbacks.
                values.add(null);
            }

            public void onSeekChange(float value, float percent) {
                values.add(value);
            }

            public void onSeekEnd(float value, float percent) {
                values.add(value);
                values.add(percent);
            }
        });
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 77, 5, 0));
        // x 500 lies beyond the 237-pixel width, so the value clamps to the maximum 10 and the
        // percent to 1.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 500, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 500, 5, 0));
        assertNull(values.get(0));
        float v = values.get(1);
        assertEquals(Math.round(v / 0.2f) * 0.2f, v, 0.001f);
        // The down at x 77 lies left of the centre, so its snapped value falls below the default
        // of 0.
        assertTrue(v > -10 && v < 0);
        // The last two entries come from onSeekEnd: the value, then the percent.
        assertEquals(10f, values.get(values.size() - 2), 0.001f);
        assertEquals(1f, values.get(values.size() - 1), 0.001f);
    }

    @Test
    public void allLockUnlocksBothPacksAndOnePackOnlyItself() {
        assertFalse(AppFlags.isFilterLocked(context));
        // The filter flag on its own leaves the effect pack unchanged.
        AppFlags.saveFilterLock(context, true);
        assertTrue(AppFlags.isFilterLocked(context));
        assertFalse(AppFlags.isEffectLocked(context));
        AppFlags.saveFilterLock(context, false);
        // The all flag turns both packs on, even with the filter flag cleared.
        AppFlags.saveAllLock(context, true);
        assertTrue(AppFlags.isFilterLocked(context));
        assertTrue(AppFlags.isEffectLocked(context));
    }

    @Test
    public void filterChainStartsEmptyUsesPresetRangesAndDropsDefaults() {
        FilterChain chain = new FilterChain();
        assertEquals("", chain.toConfig());
        // FILTER_NONE has no adjustable state.
        assertNull(chain.getState(FilterType.FILTER_NONE));
        for (AdjustFilter preset : AdjustPresets.createAdjustFilters()) {
            FilterState state = chain.getState(preset.filterType);
            // Each preset's range and step are copied, and its intensity starts at the default.
            assertArrayEquals(new float[]{preset.minValue, preset.maxValue, preset.step, preset.defaultValue},
                    new float[]{state.minValue, state.maxValue, state.stepValue, state.intensity}, 0f);
        }
        chain.setIntensity(1.5f, FilterType.CONTRAST);
        chain.setIntensity(40f, FilterType.VIGNETTE);
        // The vignette intensity alone emits nothing until the vignette is switched on.
        assertEquals("@adjust contrast 1.5", chain.toConfig());
        chain.setVignette(true);
        assertEquals("@adjust contrast 1.5 @vignette 0.45 0.6", chain.toConfig());
        chain.setIntensity(1f, FilterType.CONTRAST);
        chain.setIntensity(0f, FilterType.VIGNETTE);
        // Back at their defaults, both entries are dropped, even though the vignette is still
        // switched on.
        assertEquals("", chain.toConfig());
    }
}
