// Stand-in for com.chaos.view.PinView (ChaosLeung's open-source PinView widget, not served by any
// registry): an EditText for a code of a set number of characters, with its box background and radius.
package com.chaos.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
    private int itemCount = 4;
    private int itemRadius;
    private Drawable itemBackground;

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of characters the code has; input is capped there. */
    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemBackground(Drawable background) {
        itemBackground = background;
        setBackground(background);
    }

    public Drawable getItemBackground() {
        return itemBackground;
    }

    /** The corner radius (pixels) of the item background, where that background has corners. */
    public void setItemRadius(int radius) {
        itemRadius = radius;
        if (itemBackground instanceof GradientDrawable) {
            ((GradientDrawable) itemBackground.mutate()).setCornerRadius(radius);
        }
    }

    public int getItemRadius() {
        return itemRadius;
    }
}
