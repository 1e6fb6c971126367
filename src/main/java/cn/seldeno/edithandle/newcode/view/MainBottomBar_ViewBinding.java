/*
 * Binds the bottom bar's container and eleven ImageTextButton fields on the target view, and
 * routes every button's clicks through one debounced listener that switches on the clicked view's
 * id. The button helper looks up each view, attaches the shared listener, and records the view, so
 * unbind can detach exactly the views it wired. After that it clears the fields and the target.
 */
package cn.seldeno.edithandle.newcode.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.analoglook.lightpink.filter2.R;

import java.util.ArrayList;
import java.util.List;

public class MainBottomBar_ViewBinding<T extends MainBottomBar> implements Unbinder {
    protected T target;
    /**
     * Filled in binding order by button(); unbind emptied it after detaching each listener.
     */
    private final List<View> clickViews = new ArrayList<>();
    /**
     * Assigned before any button is bound, because button() attaches it and would otherwise pass
     * null.
     */
    private final DebouncingOnClickListener listener;

    @UiThread
    public MainBottomBar_ViewBinding(final T target, View source) {
        this.target = target;

        // One debounced listener serves the eleven buttons and runs the clicked one's handler.
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // An id not listed does nothing; each case must match an id passed to button(), or
                // that button's taps are dropped silently.
                switch (p0.getId()) {
                    case R.id.lightshadowbutton: target.onLightShadowClicked(); break;
                    case R.id.filterbutton: target.onFilterClicked(); break;
                    case R.id.adjust_contrast_light: target.onContrastAdjustClicked(); break;
                    case R.id.adjust_saturation_light: target.onSaturationAdjustClicked(); break;
                    case R.id.adjust_sharpness_light: target.onsharpenAdjustClicked(); break;
                    case R.id.adjust_exposure_light: target.onExposureAdjustClicked(); break;
                    // adjust_brightness_light is routed to onHightlightAdjustClicked.
                    case R.id.adjust_brightness_light: target.onHightlightAdjustClicked(); break;
                    case R.id.adjust_vignette_light: target.onVignetteAdjustClicked(); break;
                    case R.id.adjust_dark_light: target.onDarkLightAdjustClicked(); break;
                    case R.id.adjust_level_light: target.onLevelAdjustClicked(); break;
                    case R.id.adjust_hue_light: target.onHUEAdjustClicked(); break;
                }
            }
        };
        // The container is bound but never clicked, so it is not added to clickViews.
        target.buttoncontainer = Utils.findRequiredViewAsType(source, R.id.buttoncontainer, "field 'buttoncontainer'", LinearLayout.class);
        target.lightshadowbutton = button(source, R.id.lightshadowbutton, "lightshadowbutton");
        target.filterbutton = button(source, R.id.filterbutton, "filterbutton");
        target.adjust_contrast_light = button(source, R.id.adjust_contrast_light, "adjust_contrast_light");
        target.adjust_saturation_light = button(source, R.id.adjust_saturation_light, "adjust_saturation_light");
        target.adjust_sharpness_light = button(source, R.id.adjust_sharpness_light, "adjust_sharpness_light");
        target.adjust_exposure_light = button(source, R.id.adjust_exposure_light, "adjust_exposure_light");
        target.adjust_brightness_light = button(source, R.id.adjust_brightness_light, "adjust_brightness_light");
        target.adjust_vignette_light = button(source, R.id.adjust_vignette_light, "adjust_vignette_light");
        target.adjust_dark_light = button(source, R.id.adjust_dark_light, "adjust_dark_light");
        target.adjust_level_light = button(source, R.id.adjust_level_light, "adjust_level_light");
        target.adjust_hue_light = button(source, R.id.adjust_hue_light, "adjust_hue_light");
    }

    /**
     * Fails at once if the id is missing or is not an ImageTextButton, with a message that names
     * the field.
     */
    private ImageTextButton button(View source, int id, String name) {
        ImageTextButton view = Utils.findRequiredViewAsType(source, id, "field '" + name + "'", ImageTextButton.class);
        view.setOnClickListener(listener);
        clickViews.add(view);
        return view;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.buttoncontainer = null;
        target.lightshadowbutton = null;
        target.filterbutton = null;
        target.adjust_contrast_light = null;
        target.adjust_saturation_light = null;
        target.adjust_sharpness_light = null;
        target.adjust_exposure_light = null;
        target.adjust_brightness_light = null;
        target.adjust_vignette_light = null;
        target.adjust_dark_light = null;
        target.adjust_level_light = null;
        target.adjust_hue_light = null;
        // The target's fields are already null here, so only clickViews still reaches the buttons
        // to detach them.
        for (View view : clickViews)
            view.setOnClickListener(null);
        // After clearing, the binding holds no view references.
        clickViews.clear();
        this.target = null;
    }
}
