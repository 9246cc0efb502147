/*
 * A TextView that replaces its typeface with one of four bundled font assets, chosen from the
 * android:textStyle attribute in its XML. The constructors that take attributes read that value
 * and load the matching file. The context-only constructor skips this and keeps the default
 * typeface.
 */
package com.prinotro.base.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LatoTextView extends AppCompatTextView {

    /**
     * Namespace used to read the standard textStyle attribute directly from the raw AttributeSet.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public LatoTextView(Context context) {
        super(context);
    }

    public LatoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LatoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only a textStyle written on the element itself is read from the raw attributes. When the
        // attribute is absent, the value falls back to NORMAL.
        int style = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        setTypeface(selectTypeface(context, style));
    }

    /**
     * Select the appropriated Lato font file based on the style
     */
    private Typeface selectTypeface(Context context, int style) {
        Typeface result;

        // Each call creates a new Typeface from assets, so every view constructed with attributes
        // loads its file again. Any style value other than the three listed falls to the regular
        // face.
        switch (style) {
            case Typeface.BOLD:
                result = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bol.ttf");
                break;
            case Typeface.ITALIC:
                result = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-RegIta.ttf");
                break;
            case Typeface.BOLD_ITALIC:
                result = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-BolIta.ttf");
                break;
            case Typeface.NORMAL:
            default:
                result = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Reg.ttf");
                break;
        }

        return result;
    }
}
