package com.prinotro.design.ui.component

import com.prinotro.design.R

/**
 * Each constant pairs a pattern with its flag icon. findByRegex tries the constants in declaration
 * order and returns the first match, so earlier entries win.
 */
enum class CardBrands(val regex: String, val brandIcon: Int) {

    /**
     * Matches exactly 15 digits starting with 34 or 37.
     */
    AMEX(
        regex = "^3[47][0-9]{13}$",
        brandIcon = R.drawable.ic_card_flag_amex
    ),
    DINERS(
        regex = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$",
        brandIcon = R.drawable.ic_card_flag_diners
    ),
    DISCOVER(
            regex = "^6011|^64([4-9])|^65",
            brandIcon = R.drawable.ic_card_flag_discover),
    ELO(
        regex = "^(4011(78|79)|43(1274|8935)|45(1416|7393|763(1|2))|\n" +
            "50(4175|6699|67[0-7][0-9]|9000)|" +
            "50(9[0-9][0-9][0-9])|627780|63(6297|6368)|\n" +
            "650(03([^4])|" +
            "04([0-9])|" +
            "05(0|1)|" +
            "05([7-9])|" +
            "06([0-9])|" +
            "07([0-9])|" +
            "08([0-9])|" +
            "4([0-3][0-9]|8[5-9]\n" +
            "9[0-9])|" +
            "5([0-9][0-9]|3[0-8])|" +
            "9([0-6][0-9]|7[0-8])|" +
            "7([0-2][0-9])|" +
            "541|" +
            "700|" +
            "720|" +
            "727|" +
            "901)\n" +
            "65165([2-9])|" +
            "6516([6-7][0-9])|" +
            "65500([0-9])|" +
            "6550([0-5][0-9])|" +
            "655021|" +
            "65505([6-7])\n" +
            "6516([8-9][0-9])|" +
            "65170([0-4]))",
        brandIcon = R.drawable.ic_card_flag_elo
    ),
    MASTERCARD(
        regex =
            "^5[1-5][0-9]{14}$|^26[0-9]{4}|^25[0-9]{4}|^24[0-9]{4}|" +
            "\n^23[0-9]{4}|^228[0-9]{3}|^227[0-9]{3}|^226[0-9]{3}|^225[0-9]{3}|^224[0-9]{3}|^223[0-9]{3}|" +
            "\n^2228[0-9]{2}|" +
            "^2227[0-9]{2}|" +
            "^2226[0-9]{2}|" +
            "^2225[0-9]{2}|" +
            "^2224[0-9]{2}|" +
            "^2223[0-9]{2}" +
            "\n^2222[0-9]{2}|^22218[0-9]|^22217[0-9]|^22216[0-9]|^22215[0-9]|^22214[0-9]|^22213[0-9]|" +
            "\n^22212[0-9]|^22211[0-9]|^22210[0-9]|^22219[0-9]|^22298[0-9]|^22297[0-9]|^22296[0-9]|" +
            "\n^22295[0-9]|^22294[0-9]|^22293[0-9]|^22292[0-9]|^22291[0-9]|^22290[0-9]|^22299[0-9]|" +
            "\n^2298[0-9]{2}|^2297[0-9]{2}|^2296[0-9]{2}|^2295[0-9]{2}|^2294[0-9]{2}|^2293[0-9]{2}|" +
            "\n^2292[0-9]{2}|^2291[0-9]{2}|^22908[0-9]|^22907[0-9]|^22906[0-9]|^22905[0-9]|^22904[0-9]|" +
            "\n^22903[0-9]|^22902[0-9]|^22901[0-9]|^22900[0-9]|^22909[0-9]|^22998[0-9]|^22997[0-9]|" +
            "\n^22996[0-9]|^22995[0-9]|^22994[0-9]|^22993[0-9]|^22992[0-9]|^22991[0-9]|^22990[0-9]|" +
            "\n^22999[0-9]|^271[0-9]{3}|^2708[0-9]{2}|^2707[0-9]{2}|^2706[0-9]{2}|^2705[0-9]{2}|" +
            "\n^2704[0-9]{2}|^2703[0-9]{2}|^2702[0-9]{2}|^2701[0-9]{2}|^27008[0-9]|^27007[0-9]|" +
            "\n^27006[0-9]|^27005[0-9]|^27004[0-9]|^27003[0-9]|^27002[0-9]|^27001[0-9]|^27000[0-9]|" +
            "\n^27009[0-9]|^27098[0-9]|^27097[0-9]|^27096[0-9]|^27095[0-9]|^27094[0-9]|^27093[0-9]|" +
            "\n^27092[0-9]|^27091[0-9]|^27090[0-9]|^27099[0-9]|^27208[0-9]|^27207[0-9]|^27206[0-9]|" +
            "\n^27205[0-9]|^27204[0-9]|^27203[0-9]|^27202[0-9]|^27201[0-9]|^27200[0-9]|^27209[0-9]",
        brandIcon = R.drawable.ic_card_flag_master_card
    ),
    /**
     * Accepts 13 or 16 digits starting with 4: a 4, twelve digits, then an optional block of
     * three.
     */
    VISA(
        regex = "^4[0-9]{12}(?:[0-9]{3})?$",
        brandIcon = R.drawable.ic_card_flag_visa
    ),
    OTHER(
        regex = "",
        brandIcon = R.drawable.ic_card_flag_others
    );

    companion object {

        /**
         * matches() requires the whole input to fit a pattern, not just a prefix. For example,
         * with "4111111111111111" (16 digits), AMEX through MASTERCARD fail and VISA matches. If
         * nothing matches, the result is OTHER.
         */
        fun findByRegex(binCard: String): CardBrands {
            return values().firstOrNull { cardBrands ->
                val regex = Regex(cardBrands.regex)
                regex.matches(binCard)
            } ?: OTHER
        }
    }
}
