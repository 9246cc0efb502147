package com.prinotro.design.ui.editText

/**
 * The mask each kind of field types into ('#' is a digit); NONE leaves the text as typed.
 */
enum class TextFormatType(val pattern: String?, val minChar: Int? = null) {
    NONE(null),
    CREDIT_CARD("#### #### #### ####", 13),
    SIMPLE_DATE("##/##", 4),
    CREDIT_CARD_CVV("####", 3),
    CPF("###.###.###-##", 11),
    PHONE("(##) #####-####"),
    INTERNATIONAL_PHONE("###############"),
    ZIPCODE("#####-###")
}
