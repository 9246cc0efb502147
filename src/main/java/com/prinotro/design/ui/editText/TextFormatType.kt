package com.prinotro.design.ui.editText

/**
 * The mask each kind of field types into ('#' is a digit); NONE leaves the text as typed.
 */
enum class TextFormatType(val pattern: String?) {
    NONE(null),
    CREDIT_CARD("#### #### #### ####"),
    SIMPLE_DATE("##/##"),
    CREDIT_CARD_CVV("####"),
    CPF("###.###.###-##"),
    PHONE("(##) #####-####"),
    INTERNATIONAL_PHONE("###############"),
    ZIPCODE("#####-###")
}
