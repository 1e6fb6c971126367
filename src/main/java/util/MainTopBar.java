/*
 * Builds a horizontal bar of two equal-width buttons in code and forwards their clicks to one
 * registered Callback. Button order decides which callback method runs, so child 0 must stay the
 * camera button.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The editor's top bar: child 0 is the camera button, child 1 the save button.
 */
public class MainTopBar extends LinearLayout {

    /**
     * Set once the host is ready; clicks that arrive while it is null are dropped.
     */
    private Callback callback;

    /**
     * One listener serves both buttons: it tells them apart by comparing the clicked view with
     * child 0, so any other child counts as save.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback == null) {
                return;
            }
            if (v == getChildAt(0)) {
                callback.onCameraClicked(MainTopBar.this);
            } else {
                callback.onSaveClicked(MainTopBar.this);
            }
        }
    };

    public MainTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addButton("Camera");
        addButton("Save");
    }

    private void addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(clickListener);
        // Width 0 with weight 1 makes the two buttons split the bar's width evenly.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setMainTopBarCallBack(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCameraClicked(MainTopBar topBar);

        void onSaveClicked(MainTopBar topBar);
    }
}
