/*
 * Draws a credit card whose front shows number, holder and expiration with a brand icon and whose
 * back shows the CVV. Each setter stores its value with null turned into an empty string, then
 * writes it to its text view, falling back to a placeholder resource when empty. Setting the
 * number also detects the brand from its digits and swaps the icon. The face methods set which of
 * the two sides is visible and record it in frontVisible.
 */
package com.prinotro.design.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotro.design.R;
import com.prinotro.design.helper.StringHelperKt;

/**
 * A drawn credit card: number, holder, expiration and brand flag on the front, CVV on the back.
 * Java getters and setters let Kotlin use both the property and the setter form.
 */
public class DSCreditCardView extends FrameLayout {

    private String cardNumber = "";
    private String holderName = "";
    private String expirationDate = "";
    private String cvv = "";
    private boolean frontVisible = true;

    /**
     * The setters run after inflation because they look up the inflated views; calling them with
     * empty values puts every placeholder in place, and the front side is shown.
     */
    public DSCreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ds_credit_card_view, this);
        setCardNumber("");
        setHolderName("");
        setExpirationDate("");
        setCvv("");
        showFrontCard();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber;
        show(R.id.ds_card_number, this.cardNumber, R.string.ds_card_number_placeholder);
        // Brand matching runs on the number with separators stripped, so "4111 1111" is matched as
        // "41111111".
        CardBrands brand = CardBrands.Companion.findByRegex(StringHelperKt.unmask(this.cardNumber));
        ((ImageView) findViewById(R.id.ds_card_brand)).setImageResource(brand.getBrandIcon());
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName == null ? "" : holderName;
        show(R.id.ds_card_holder, this.holderName, R.string.ds_card_holder_placeholder);
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate == null ? "" : expirationDate;
        show(R.id.ds_card_expiration, this.expirationDate, R.string.ds_card_expiration_placeholder);
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv == null ? "" : cvv;
        show(R.id.ds_card_cvv, this.cvv, R.string.ds_card_cvv_placeholder);
    }

    public boolean getFrontVisible() {
        return frontVisible;
    }

    public void showFrontCard() {
        setFace(true);
    }

    public void showBackCard() {
        setFace(false);
    }

    public void flipCard() {
        setFace(!frontVisible);
    }

    private void setFace(boolean front) {
        frontVisible = front;
        // Both sides are set on each call, so exactly one is visible whatever the earlier state.
        findViewById(R.id.ds_card_front).setVisibility(front ? View.VISIBLE : View.GONE);
        findViewById(R.id.ds_card_back).setVisibility(front ? View.GONE : View.VISIBLE);
    }

    // An empty value shows the field's placeholder.
    private void show(int id, String value, int placeholder) {
        TextView view = findViewById(id);
        if (value.isEmpty()) {
            view.setText(placeholder);
        } else {
            view.setText(value);
        }
    }
}
