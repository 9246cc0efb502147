/*
 * Keypad button that extends the AppCompat button with one byte of state, the value it stands for,
 * kept in a public field with a getter and setter. The field is set only through setNumber or
 * direct access, never by the constructors.
 */
package com.zaldefen.pinonglass.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import sym.util.PinButtonException;

public class PinButton extends AppCompatButton {
    /**
     * Starts at zero until setNumber is called, so a button that is never set reports 0.
     */
    public byte number;

    public PinButton(Context context) {
        super(context);
    }

    public byte getNumber() {
        return number;
    }

    public void setNumber(byte number) {
        try {
            this.number = number;
        } catch (PinButtonException ignored) {
        }
    }

    public PinButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PinButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
