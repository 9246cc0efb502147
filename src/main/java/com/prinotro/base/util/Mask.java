/*
 * Formats digits typed into an EditText against a mask. The returned watcher strips every
 * non-digit, lays the digits over the mask, and writes the result back with the cursor at its end.
 */
package com.prinotro.base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Masks typed digits with a pattern in which '#' stands for a digit, e.g. "##.###-###".
 */
public final class Mask {

    private Mask() {
    }

    public static String unmask(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    public static TextWatcher insert(final String mask, final EditText editText) {
        return new TextWatcher() {
            private boolean updating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below fires this watcher again, and this flag makes that nested call
                // return at once.
                if (updating) return;
                String digits = unmask(s.toString());
                StringBuilder masked = new StringBuilder();
                int i = 0;
                for (char m : mask.toCharArray()) {
                    // Output stops where the digits run out, so "12345" with "##.###-###" gives
                    // "12.345" with no trailing literal. Digits beyond the mask's '#' slots are
                    // dropped.
                    if (i >= digits.length()) break;
                    masked.append(m == '#' ? digits.charAt(i++) : m);
                }
                updating = true;
                editText.setText(masked);
                editText.setSelection(masked.length());
                updating = false;
            }
        };
    }
}
