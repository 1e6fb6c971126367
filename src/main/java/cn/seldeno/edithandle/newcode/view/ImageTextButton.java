/*
 * A compound view that pairs an icon with an auto-fitting label, inflated from button_imagetext.
 * Its two child fields are annotated with @BindView, and the companion ImageTextButton_ViewBinding
 * assigns them. When XML attributes are given, they are applied after inflation, so both children
 * must already be bound at that point. The public setters change the image, the text, or the tint
 * of both children together.
 */
package cn.seldeno.edithandle.newcode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.analoglook.lightpink.filter2.R;

import me.grantland.widget.AutofitTextView;

import util.BaseView;
import util.image.IconTinter;

public class ImageTextButton extends BaseView {

    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.textview)
    AutofitTextView textView;

    /**
     * The code-only constructor skips attribute parsing, so the children keep their layout
     * defaults.
     */
    public ImageTextButton(@NonNull Context context) {
        super(context);
        initView();
    }

    public ImageTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(attrs);
    }

    public ImageTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(attrs);
    }

    private void initView() {
        inflateLayout(R.layout.button_imagetext);
    }

    /**
     * An unset image or textRes reads as 0 and is skipped. If both text and textRes are set, the
     * literal text wins because it is applied second.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        int imageDrawableId = a.getResourceId(R.styleable.ImageTextButton_image, 0);
        String text = a.getString(R.styleable.ImageTextButton_text);
        int textResId = a.getResourceId(R.styleable.ImageTextButton_textRes, 0);
        // The text colour defaults to black. The size is read as an integer (default 12) and
        // passed to TextView.setTextSize, which treats it as sp.
        int textColor = a.getColor(R.styleable.ImageTextButton_textColor, Color.BLACK);
        float textSize = a.getInt(R.styleable.ImageTextButton_textSize, 12);
        // The padding dimension is truncated to whole pixels and applied equally on all four
        // sides, with a default of 0.
        int padding = (int) a.getDimension(R.styleable.ImageTextButton_imagePadding, 0);
        // The TypedArray is recycled once every value has been copied into locals, and none of the
        // following code touches it.
        a.recycle();
        if (imageDrawableId > 0)
            imageView.setImageResource(imageDrawableId);
        if (textResId > 0)
            textView.setText(textResId);
        if (text != null)
            textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        imageView.setPadding(padding, padding, padding, padding);
    }

    /**
     * The label is set to the same colour as the icon, so the two always match after a tint.
     */
    public void setIconTint(int color) {
        IconTinter.tint(getContext(), imageView, color);
        textView.setTextColor(color);
    }

    /**
     * colorId is a resource id: IconTinter receives it directly, while the label needs it resolved
     * with getColor first.
     */
    public void setIconTintResource(int colorId) {
        IconTinter.tintWithResource(getContext(), imageView, colorId);
        textView.setTextColor(getResources().getColor(colorId));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public AutofitTextView getTextView() {
        return textView;
    }

    public void setButtonBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setButtonBitmapResid(int resid) {
        imageView.setImageResource(resid);
    }

    public void setButtonText(String text) {
        textView.setText(text);
    }

    public void setButtonTextId(int textId) {
        textView.setText(textId);
    }
}
