/*
 * A bottom toolbar of eleven ImageTextButtons, one per editing function, that reports taps as a
 * FilterType to a single registered listener. Each click handler first resets every button's tint,
 * then forwards the type to the listener if one is set. updateButtonStates reads a FilterChain and
 * tints bgcolor_gray each button whose adjustment differs from its default, or whose lookup or
 * light-shadow flag is set alongside a state. Views are inflated and bound in the constructor, so
 * the bound fields are usable once construction returns.
 */
package cn.seldeno.edithandle.newcode.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analoglook.lightpink.filter2.R;

import newgpuimage.FilterChain;
import newgpuimage.FilterState;
import newgpuimage.edithandle.filters.FilterType;

public class MainBottomBar extends LinearLayout {

    /**
     * Holds at most one listener. When it is null, a tap only resets the tints.
     */
    private FuncTypeListener callback;

    public MainBottomBar(Context context) {
        super(context);
        initViews();
    }

    public MainBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Every handler follows the same pattern: a tap on one id resets tints, then reports one
     * FilterType. Here adjust_contrast_light maps to CONTRAST.
     */
    @OnClick(R.id.adjust_contrast_light)
    void onContrastAdjustClicked() {

        setBottomButtonSelectedWithFuncType(FilterType.CONTRAST);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.CONTRAST);
    }

    @OnClick(R.id.adjust_dark_light)
    void onDarkLightAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.LEVEL_Dark);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.LEVEL_Dark);
    }

    @OnClick(R.id.adjust_exposure_light)
    void onExposureAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.EXPOSURE);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.EXPOSURE);
    }

    /**
     * The filter button reports FILTER_LOOKUP, the same type updateButtonStates checks together
     * with lookupApplied.
     */
    @OnClick(R.id.filterbutton)
    void onFilterClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.FILTER_LOOKUP);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.FILTER_LOOKUP);
    }

    @OnClick(R.id.adjust_hue_light)
    void onHUEAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.HUE);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.HUE);
    }

    /**
     * The adjust_brightness_light button reports BRIGHTNESS.
     */
    @OnClick(R.id.adjust_brightness_light)
    void onHightlightAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.BRIGHTNESS);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.BRIGHTNESS);
    }


    @OnClick(R.id.adjust_level_light)
    void onLevelAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.LEVEL_Light);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.LEVEL_Light);
    }

    /**
     * The light-shadow button reports AddBlend, the type updateButtonStates checks together with
     * lightShadowApplied.
     */
    @OnClick(R.id.lightshadowbutton)
    void onLightShadowClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.AddBlend);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.AddBlend);
    }

    @OnClick(R.id.adjust_saturation_light)
    void onSaturationAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.SATURATION);
        if (callback != null)
            callback.onFuncTypeSelected(FilterType.SATURATION);
    }

    @OnClick(R.id.adjust_vignette_light)
    void onVignetteAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.VIGNETTE);
        if (callback != null) {
            callback.onFuncTypeSelected(FilterType.VIGNETTE);
        }
    }


    @OnClick(R.id.adjust_sharpness_light)
    void onsharpenAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FilterType.SHARPEN);
        if (callback != null) {
            callback.onFuncTypeSelected(FilterType.SHARPEN);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap reports.
     */
    public void setBottomBarCallBack(FuncTypeListener callback) {
        this.callback = callback;
    }

    /**
     * Only direct children of buttoncontainer that are ImageTextButtons are set to
     * bgcolor_littlegray. Nested views and other view types are left as they are.
     */
    private void resetButtonColors() {
        for (int i = 0; i < buttoncontainer.getChildCount(); i++) {
            View child = buttoncontainer.getChildAt(i);
            if (child instanceof ImageTextButton) {
                ((ImageTextButton) child).setIconTint(getResources().getColor(R.color.bgcolor_littlegray));
            }
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, inflate adds the layout under this LinearLayout and
        // returns this view, which ButterKnife.bind then fills in. The bind must come first,
        // because resetButtonColors reads buttoncontainer.
        ButterKnife.bind(this, inflater.inflate(R.layout.layout_mainbottombar, this, true));

        resetButtonColors();
    }

    // Highlights the buttons whose filters are applied in the given chain
    public void updateButtonStates(FilterChain filterChain) {
        // Resetting first clears any gray left over from an earlier chain, so a function that is
        // no longer applied goes back to littlegray.
        resetButtonColors();
        // Both conditions are needed: an AddBlend state without lightShadowApplied leaves the
        // button littlegray.
        if (filterChain.findState(FilterType.AddBlend) != null && filterChain.lightShadowApplied) {
            lightshadowbutton.setIconTintResource(R.color.bgcolor_gray);
        }

        if (filterChain.findState(FilterType.FILTER_LOOKUP) != null && filterChain.lookupApplied) {
            filterbutton.setIconTintResource(R.color.bgcolor_gray);
        }

        FilterState state = filterChain.findState(FilterType.CONTRAST);
        // Intensity is compared exactly against defaultValue. For example, contrast at 1.04
        // against a default of 1.0 turns gray, and moving it back to exactly 1.0 restores
        // littlegray.
        if (state != null && state.intensity != state.defaultValue) {
            adjust_contrast_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.SATURATION);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_saturation_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.SHARPEN);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_sharpness_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.EXPOSURE);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_exposure_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.BRIGHTNESS);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_brightness_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.VIGNETTE);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_vignette_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.LEVEL_Dark);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_dark_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.LEVEL_Light);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_level_light.setIconTintResource(R.color.bgcolor_gray);
        }
        state = filterChain.findState(FilterType.HUE);
        if (state != null && state.intensity != state.defaultValue) {
            adjust_hue_light.setIconTintResource(R.color.bgcolor_gray);
        }
    }

    /**
     * Calls resetButtonColors whatever type is passed, so after any tap every button shows
     * littlegray until updateButtonStates runs again.
     */
    public void setBottomButtonSelectedWithFuncType(FilterType funcType) {
        resetButtonColors();

    }

    /**
     * Filled by ButterKnife.bind in initViews, from ids in layout_mainbottombar.
     */
    @BindView(R.id.buttoncontainer)
    LinearLayout buttoncontainer;
    @BindView(R.id.lightshadowbutton)
    ImageTextButton lightshadowbutton;
    @BindView(R.id.filterbutton)
    ImageTextButton filterbutton;
    @BindView(R.id.adjust_contrast_light)
    ImageTextButton adjust_contrast_light;
    @BindView(R.id.adjust_saturation_light)
    ImageTextButton adjust_saturation_light;
    @BindView(R.id.adjust_sharpness_light)
    ImageTextButton adjust_sharpness_light;
    @BindView(R.id.adjust_exposure_light)
    ImageTextButton adjust_exposure_light;
    @BindView(R.id.adjust_brightness_light)
    ImageTextButton adjust_brightness_light;
    @BindView(R.id.adjust_vignette_light)
    ImageTextButton adjust_vignette_light;
    @BindView(R.id.adjust_dark_light)
    ImageTextButton adjust_dark_light;
    @BindView(R.id.adjust_level_light)
    ImageTextButton adjust_level_light;
    @BindView(R.id.adjust_hue_light)
    ImageTextButton adjust_hue_light;

    /**
     * Receives the FilterType of the tapped button. It is called from the click handlers, so it
     * runs on the UI thread.
     */
    public interface FuncTypeListener {
        void onFuncTypeSelected(FilterType type);
    }
}
