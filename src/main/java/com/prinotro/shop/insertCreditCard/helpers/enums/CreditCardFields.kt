/*
 * Lists the credit card form fields, each tying a numeric id, a label string resource, a text
 * format type for masking and an Android keyboard input type.
 */
package com.prinotro.shop.insertCreditCard.helpers.enums

import android.text.InputType
import com.prinotro.design.ui.editText.TextFormatType
import com.prinotro.shop.R

enum class CreditCardFields(
    val id: Int,
    val fieldName: Int,
    val textFormat: TextFormatType,
    val inputType: Int
) {

    /**
     * Ids run 0 to 4 in declaration order, so each id equals the entry's ordinal.
     */
    CREDIT_CARD_NUMBER(
        id = 0,
        fieldName = R.string.credit_card_number,
        textFormat = TextFormatType.CREDIT_CARD,
        inputType = InputType.TYPE_CLASS_NUMBER
    ),
    /**
     * Holder name is the only text field, and CAP_WORDS capitalises the first letter of each word;
     * every other field uses the numeric keyboard.
     */
    CREDIT_CARD_NAME(
        id = 1,
        fieldName = R.string.credit_card_holder_name,
        textFormat = TextFormatType.NONE,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    ),
    CREDIT_CARD_EXPIRATION_DATE(
        id = 2,
        fieldName = R.string.credit_card_expiration_date,
        textFormat = TextFormatType.SIMPLE_DATE,
        inputType = InputType.TYPE_CLASS_NUMBER
    ),
    CREDIT_CARD_CVV(
        id = 3,
        fieldName = R.string.credit_card_cvv,
        textFormat = TextFormatType.CREDIT_CARD_CVV,
        inputType = InputType.TYPE_CLASS_NUMBER
    ),
    CREDIT_CARD_CPF(
        id = 4,
        fieldName = R.string.credit_card_document,
        textFormat = TextFormatType.CPF,
        inputType = InputType.TYPE_CLASS_NUMBER
    )
}
