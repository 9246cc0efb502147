/*
 * Maps each StringId to text by its ordinal, and cleans amount strings with the same machinery.
 * getString switches on the ordinal; each case builds an encoded string, works out an int key
 * through a chain of local branches, and returns StringDecoder.decode(encoded, key). The encoded
 * string comes from a ternary on StringDecoder.seed(): a zero remainder of seed times a small
 * multiplier, taken modulo seed, keeps the literal, and any other remainder calls a StringDecoder
 * helper. getAmount works out a key the same way and replaces every match of the decoded pattern
 * with a space. No fields are kept, so calls share no state.
 */
package com.zaldefen.taponphone.StringProviders;

import lib.core.util.strings.StringDecoder;

import com.zaldefen.taponphone.Enums.StringId;
import com.zaldefen.taponphone.Interfaces.StringProvider;

/**
 * Stateless StringProvider: each result depends only on the argument and on what StringDecoder
 * returns.
 */
public class PrinotroStringProvider implements StringProvider {
    @Override
    public String getString(StringId stringCode) {
        // Each string is stored encoded; the arithmetic below derives its decoding key.
        int ordinal = stringCode.ordinal();
        // These counters are fresh locals on every call. Each case reads them as small constants
        // and also overwrites them as scratch, so before reading one, check which earlier branch
        // in the same case may have changed it.
        int nineteen = 19;
        int twenty = 20;
        int eight = 8;
        int fifteen = 15;
        int nine = 9;
        int ten = 10;
        int fourteen = 14;
        int twelve = 12;
        int eleven = 11;
        int seven = 7;
        int thirteen = 13;
        int six = 6;
        String text = "";
        int five = 5;
        int four = 4;
        int three = 3;
        int two = 2;
        int zero = 0;
        String numberText = "";
        int one = 1;
        // Any ordinal without a case falls to default and yields an empty string. That covers 0, 5
        // to 12, 15, 26, 30, 37, 43, 44 and any ordinal above 51.
        switch (ordinal) {
            case 1:
                {
                    // A seed of zero would make the modulo throw ArithmeticException. Otherwise
                    // the remainder picks between the literal and the decodeTwoKeysAlternate
                    // result.
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed == 0 ? ""
                            : StringDecoder.decodeTwoKeysAlternate(96, 124, "");
                    // When the parse yields zero, zero becomes 120 and one 152, so the key is 152
                    // + 120 + 32 = 304. Otherwise the defaults give 1 + 0 + 32 = 33.
                    if (Integer.parseInt("") == 0) {
                        zero = 120;
                        one = 152;
                    }
                    return StringDecoder.decode(encoded, one + zero + 32);
                }
            case 2:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed == 0
                            ? ""
                            : StringDecoder.decodeAlternate("", 46);
                    // On the zero path one becomes 130 while four and two keep 4 and 2, so the key
                    // is (130 + (4 << 2)) / 52 = 146 / 52 = 2 by integer division. The other path
                    // gives (1 + (1 << 1)) / 52 = 0.
                    if (Integer.parseInt("") != 0) {
                        four = 1;
                        two = 1;
                    } else {
                        one = 130;
                    }
                    return StringDecoder.decode(encoded, (one + (four << two)) / 52);
                }
            case 3:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed != 0 ? StringDecoder.decodeTwoKeys(69, 92, "")
                            : "";
                    // The key is 197 + 29 = 226 when the parse yields zero, and 1 + 29 = 30
                    // otherwise.
                    if (Integer.parseInt("") == 0) {
                        one = 197;
                    }
                    one += 29;
                    return StringDecoder.decode(encoded, one);
                }
            case 4:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed == 0 ? ""
                            : StringDecoder.decodeKeyFirst(98, "");
                    int key;
                    int addend;
                    // On the zero path key starts at 99, eight becomes 5 and addend 3. The other
                    // path sets key, addend and three to 1.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        addend = 1;
                        three = 1;
                        text = "";
                    } else {
                        key = 99;
                        eight = 5;
                        addend = 3;
                    }
                    // eight is 5 or its initial 8 here, so this step adds three + addend: 99 + 3 +
                    // 3 = 105 on the zero path. Only the else branch could clear nine or copy text
                    // into numberText.
                    if (eight != 0) {
                        key += three + addend;
                    } else {
                        numberText = text;
                        nine = 0;
                    }
                    // The divisor is nine plus either twice nine or one, depending on numberText's
                    // parse. With a zero parse it is 9 + 18 = 27, so the zero path gives 105 / 27
                    // = 3.
                    return StringDecoder.decode(encoded, key / (nine + (Integer.parseInt(numberText) == 0 ? nine + nine : one)));
                }
            case 13:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 28);
                    int key;
                    // The zero path sets key to 40. The other path sets nine to 6, so nine is
                    // nonzero either way.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        nine = 6;
                        text = "";
                    } else {
                        key = 40;
                    }
                    // Since nine is 9 or 6, this block runs only when nine is zero. The block is
                    // the only step here that would set four to 1.
                    if (nine == 0) {
                        four = 1;
                        numberText = text;
                    }
                    // When numberText parses to zero, key grows by four (40 + 4 = 44) and one
                    // becomes 5. The divisor is then five + one = 10, giving 44 / 10 = 4.
                    if (Integer.parseInt(numberText) != 0) {
                        five = four;
                    } else {
                        key += four;
                        one = 5;
                    }
                    return StringDecoder.decode(encoded, key / (five + one));
                }
            case 14:
                {
                    int key = 26;
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed == 0 ? ""
                            : StringDecoder.decodeTwoKeysAlternate(74, 27,
                            "");
                    int addend;
                    if (Integer.parseInt("") != 0) {
                        addend = 1;
                        key = 1;
                    } else {
                        addend = 26;
                    }
                    // On the zero path addend is 26 and key stays 26, so extra = 26 + (26 + 26) =
                    // 78. That extra feeds total below.
                    int extra = key + (addend + key);
                    int step;
                    int total;
                    int counter;
                    if (Integer.parseInt("") != 0) {
                        step = 1;
                        total = 1;
                        four = 1;
                        counter = 12;
                        text = "";
                    } else {
                        // Zero path values: total = 78 + 13 = 91, step = 4 and counter = 11.
                        total = extra + 13;
                        step = 4;
                        counter = 11;
                    }
                    int offset;
                    // counter is 11 or 12, both nonzero, so step gains two fours (4 + 4 + 4 = 12)
                    // and offset is 0.
                    if (counter != 0) {
                        step = step + four + four;
                        offset = 0;
                    } else {
                        offset = counter + 12;
                        numberText = text;
                    }
                    int state;
                    if (Integer.parseInt(numberText) != 0) {
                        state = offset + 13;
                        thirteen = 0;
                    } else {
                        // A zero parse adds step to total (91 + 12 = 103), sets state to 0 + 11 =
                        // 11 and zero to 13.
                        total += step;
                        state = offset + 11;
                        zero = 13;
                    }
                    // A nonzero state divides by 13 + (13 + 13) = 39, so the zero path gives 103 /
                    // 39 = 2.
                    return StringDecoder.decode(encoded, total / (state != 0 ? thirteen + (zero + thirteen) : one));
                }
            case 16:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 4 % seed == 0 ? "" : StringDecoder.decodeKeyRangeAlternate("", 102, 65);
                    // The zero path sets zero to 30 and one to 53, giving 30 + 53 + 23 = 106.
                    // Otherwise 1 + 0 + 23 = 24.
                    if (Integer.parseInt("") == 0) {
                        zero = 30;
                        one = 53;
                    }
                    return StringDecoder.decode(encoded, one + zero + 23);
                }
            case 17:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed != 0 ? StringDecoder.decodeKeyFirst(95, "")
                            : "";
                    int flag = Integer.parseInt("");
                    int key = 38;
                    int addend = 92;
                    // A zero flag swaps key and addend and sets one to 130, so the key is 92 + (38
                    // + 130) = 260. Otherwise it is 38 + (92 + 1) = 131.
                    if (flag == 0) {
                        one = 130;
                        addend = 38;
                        key = 92;
                    }
                    return StringDecoder.decode(encoded, key + (addend + one));
                }
            case 18:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed == 0 ? ""
                            : StringDecoder.decodeTwoKeys(112, 126, "");
                    int key;
                    // The zero path leaves key at 24. The other path sets thirteen to 5, so
                    // thirteen stays nonzero and addend below is 6 on both paths.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        thirteen = 5;
                        text = "";
                    } else {
                        key = 24;
                    }
                    int addend;
                    if (thirteen != 0) {
                        addend = 6;
                    } else {
                        zero = thirteen + 6;
                        addend = 1;
                        numberText = text;
                    }
                    // A zero parse makes key 24 + 6 = 30, zero 0 + 7 = 7 and addend 3.
                    if (Integer.parseInt(numberText) != 0) {
                        zero += 6;
                        three = 1;
                    } else {
                        key += addend;
                        zero += 7;
                        addend = 3;
                    }
                    // With zero nonzero the divisor is three + (addend + three) = 3 + 3 + 3 = 9,
                    // so the key is 30 / 9 = 3.
                    return StringDecoder.decode(encoded, key / (zero != 0 ? three + (addend + three) : addend));
                }
            case 19:
                {
                    int key = 26;
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed == 0 ? "" : StringDecoder.decodeAlternate("", 4);
                    int flag = Integer.parseInt("");
                    int addend = 18;
                    int extra;
                    // A zero flag gives extra 44 and keeps addend 18 and key 26. A nonzero flag
                    // gives extra 1, eight 14, addend 26 and key 18.
                    if (flag != 0) {
                        extra = 1;
                        eight = 14;
                        addend = 26;
                        key = 18;
                    } else {
                        extra = 44;
                    }
                    // eight is 8 or 14, so one becomes extra + addend and zero takes key. That
                    // yields 62 + 26 = 88 on the zero path and 27 + 18 = 45 on the other.
                    if (eight != 0) {
                        one = extra + addend;
                        zero = key;
                    }
                    return StringDecoder.decode(encoded, one + zero);
                }
            case 20:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed != 0 ? StringDecoder.decodeTwoKeys(28, 77, "")
                            : "";
                    int flag = Integer.parseInt("");
                    int key = 54;
                    int addend = 115;
                    // A zero flag gives 115 + (54 + 169) = 338. Otherwise the key is 54 + (115 +
                    // 1) = 170.
                    if (flag == 0) {
                        one = 169;
                        addend = 54;
                        key = 115;
                    }
                    return StringDecoder.decode(encoded, key + (addend + one));
                }
            case 21:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed == 0 ? "" : StringDecoder.decodeKeyRangeAlternate("", 78, 22);
                    int key;
                    int addend;
                    // The zero path sets addend to 14 and key to 28, while fourteen keeps 14. The
                    // other path sets fourteen to 11, so the next test passes on both paths.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        fourteen = 11;
                        addend = 0;
                        text = "";
                    } else {
                        addend = 14;
                        key = 28;
                    }
                    int extra;
                    int step;
                    // extra is addend shifted left by two: 14 << 2 = 56 on the zero path, with
                    // step 0.
                    if (fourteen != 0) {
                        extra = addend << 2;
                        step = 0;
                    } else {
                        step = fourteen + 4;
                        extra = 1;
                        numberText = text;
                    }
                    // A zero parse makes key 28 + 56 = 84, step 5 and one 4.
                    if (Integer.parseInt(numberText) != 0) {
                        step += 9;
                        four = extra;
                    } else {
                        key += extra;
                        step += 5;
                        one = 4;
                    }
                    // step is 5 here, so key gains four + one = 8 to reach 92. The divisor six <<
                    // 2 is 24, giving 92 / 24 = 3.
                    if (step != 0) {
                        key += four + one;
                    } else {
                        six = 0;
                    }
                    return StringDecoder.decode(encoded, key / (six << 2));
                }
            case 22:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 4 % seed == 0 ? "" : StringDecoder.decodeTwoKeysAlternate(26, 33, "");
                    int flag = Integer.parseInt("");
                    int key = 55;
                    int addend = 100;
                    if (flag == 0) {
                        one = 155;
                        addend = 55;
                        key = 100;
                    }
                    return StringDecoder.decode(encoded, key + (addend + one));
                }
            case 23:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed != 0 ? StringDecoder.decodeKeyRange("", 61, 117)
                            : "";
                    int key;
                    // The zero path sets key to 95. nine stays nonzero on both paths, so addend is
                    // 16.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        nine = 7;
                        text = "";
                    } else {
                        key = 95;
                    }
                    int addend;
                    if (nine != 0) {
                        addend = 16;
                    } else {
                        addend = 1;
                        numberText = text;
                    }
                    // A zero parse adds addend (95 + 16 = 111). The divisor nineteen << two is 19
                    // << 2 = 76, giving 111 / 76 = 1.
                    if (Integer.parseInt(numberText) != 0) {
                        two = 1;
                        nineteen = 0;
                    } else {
                        key += addend;
                    }
                    return StringDecoder.decode(encoded, key / (nineteen << two));
                }
            case 24:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed != 0
                            ? StringDecoder.decodeKeyFirstAlternate(51,
                            "")
                            : "";
                    int flag = Integer.parseInt("");
                    int key = 45;
                    int addend = 120;
                    // A zero flag gives 120 + (45 + 165) = 330. Otherwise the key is 45 + (120 +
                    // 1) = 166.
                    if (flag == 0) {
                        one = 165;
                        addend = 45;
                        key = 120;
                    }
                    return StringDecoder.decode(encoded, key + (addend + one));
                }
            case 25:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed != 0 ? StringDecoder.decodeAlternate("", 28) : "";
                    int key;
                    // The zero path sets key to 60 and ten to 2. ten is nonzero either way, so
                    // addend and extra both become 3.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        text = "";
                    } else {
                        key = 60;
                        ten = 2;
                    }
                    int addend;
                    int extra;
                    if (ten != 0) {
                        addend = 3;
                        extra = 3;
                    } else {
                        zero = ten + 8;
                        addend = 1;
                        extra = 1;
                        three = 1;
                        numberText = text;
                    }
                    // A zero parse adds three + (addend + extra) = 9 (key 69) and sets zero to 7.
                    if (Integer.parseInt(numberText) != 0) {
                        zero += 12;
                    } else {
                        key += three + (addend + extra);
                        zero += 7;
                    }
                    int step;
                    // Because zero is 7, step and one become 5 and five keeps 5. The divisor is 5
                    // + (5 + 5) = 15, so the key is 69 / 15 = 4.
                    if (zero != 0) {
                        step = 5;
                        one = 5;
                    } else {
                        step = 1;
                        five = 1;
                    }
                    return StringDecoder.decode(encoded, key / (five + (one + step)));
                }
            case 27:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed == 0 ? ""
                            : StringDecoder.decodeAlternate("", 27);
                    // The key is 293 + 49 = 342 on the zero path, else 1 + 49 = 50.
                    if (Integer.parseInt("") == 0) {
                        one = 293;
                    }
                    one += 49;
                    return StringDecoder.decode(encoded, one);
                }
            case 28:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed != 0
                            ? StringDecoder.decodeKeyRange("", 16, 79)
                            : "";
                    int key;
                    int addend;
                    String pending;
                    // The zero path sets key and addend to 32 and leaves two at 2. The other path
                    // sets two to 13.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        addend = 1;
                        two = 13;
                        pending = "";
                    } else {
                        key = 32;
                        addend = 32;
                        pending = "";
                    }
                    // two is nonzero, so addend becomes 32 + 32 + 32 = 96 and two resets to 0.
                    if (two != 0) {
                        addend = addend + key + key;
                        two = 0;
                        pending = "";
                    } else {
                        two += 7;
                    }
                    int extra;
                    // A zero parse of pending makes addend 112, two 9 and extra 3.
                    if (Integer.parseInt(pending) != 0) {
                        two += 7;
                        text = pending;
                        extra = 1;
                        addend = 1;
                        three = 1;
                    } else {
                        addend += 16;
                        two += 9;
                        extra = 3;
                    }
                    // two is 9 here, so extra becomes 3 + (3 + 3) = 9 and two resets again.
                    if (two != 0) {
                        extra = three + (extra + three);
                        two = 0;
                    } else {
                        two += 7;
                        numberText = text;
                    }
                    // A zero parse makes addend 121, two 7 and zero 7. The divisor is 7 + (7 + 7)
                    // = 21, giving 121 / 21 = 5.
                    if (Integer.parseInt(numberText) != 0) {
                        two += 13;
                        seven = 0;
                    } else {
                        addend += extra;
                        two += 7;
                        zero = 7;
                    }
                    return StringDecoder.decode(encoded, addend / (two != 0 ? seven + (zero + seven) : one));
                }
            case 29:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed == 0 ? ""
                            : StringDecoder.decodeTwoKeys(80, 92, "");
                    int key;
                    // The zero path sets key to 32, nine to 11 and one to 4. Since nine is
                    // nonzero, key gains four + one to reach 40.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        four = 1;
                    } else {
                        key = 32;
                        nine = 11;
                        one = 4;
                    }
                    if (nine != 0) {
                        key += four + one;
                    } else {
                        eight = 0;
                    }
                    // eight + eight is 16 unless the else branch cleared it, so the zero path
                    // gives 40 / 16 = 2.
                    return StringDecoder.decode(encoded, key / (eight + eight));
                }
            case 31:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.decodeTwoKeysAlternate(78, 67, "");
                    int key;
                    int addend;
                    // The zero path sets key to 300, addend to 4 and twelve to 6. twelve stays
                    // nonzero, so addend becomes 4 + 4 + 4 = 12.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        four = 1;
                        addend = 1;
                        text = "";
                    } else {
                        key = 300;
                        addend = 4;
                        twelve = 6;
                    }
                    int extra;
                    if (twelve != 0) {
                        addend = addend + four + four;
                        extra = 0;
                    } else {
                        extra = twelve + 6;
                        numberText = text;
                    }
                    int step;
                    // A zero parse makes key 312, step 10 and zero 20. The divisor is then 20 +
                    // (20 + 20) = 60, giving 312 / 60 = 5.
                    if (Integer.parseInt(numberText) != 0) {
                        step = extra + 8;
                        twenty = 0;
                    } else {
                        key += addend;
                        step = extra + 10;
                        zero = 20;
                    }
                    return StringDecoder.decode(encoded, key / (step != 0 ? twenty + (zero + twenty) : one));
                }
            case 32:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed != 0 ? StringDecoder.decodeKeyRange("", 69, 85) : "";
                    int key;
                    // The zero path sets key to 25 and four to 3. With four nonzero, the block
                    // that sets six to 1 is skipped and six keeps 6.
                    if (Integer.parseInt("") != 0) {
                        key = 5;
                        text = "";
                    } else {
                        key = 25;
                        four = 3;
                    }
                    if (four == 0) {
                        zero = four + 14;
                        six = 1;
                        numberText = text;
                    }
                    // A zero parse adds six (key 31), sets zero to 14 and six to 5. The divisor is
                    // 5 + (5 + 5) = 15, giving 31 / 15 = 2.
                    if (Integer.parseInt(numberText) != 0) {
                        zero += 13;
                        five = 1;
                    } else {
                        key += six;
                        zero += 14;
                        six = 5;
                    }
                    return StringDecoder.decode(encoded, key / (zero != 0 ? five + (six + five) : six));
                }
            case 33:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed == 0 ? ""
                            : StringDecoder.decodeTwoKeysAlternate(53, 51, "");
                    int key;
                    // The zero path sets key to 72, twelve to 7 and one to 4. key then gains 4 + 4
                    // to reach 80, so the key is 80 / 16 = 5.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        four = 1;
                    } else {
                        key = 72;
                        twelve = 7;
                        one = 4;
                    }
                    if (twelve != 0) {
                        key += four + one;
                    } else {
                        eight = 0;
                    }
                    return StringDecoder.decode(encoded, key / (eight + eight));
                }
            case 34:
                {
                    int seed = StringDecoder.seed();
                    // The whole lookup is one expression. The key is 219 + 19 = 238 when the parse
                    // yields zero, else one + 19 = 20.
                    return StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decodeKeyRangeAlternate("", 11, 23) : "",
                            (Integer.parseInt("") == 0 ? 219 : one) + 19);
                }
            case 35:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 4 % seed != 0 ? StringDecoder.decodeKeyRangeAlternate("", 12, 91)
                            : "";
                    // The key is 189 + 31 = 220 on the zero path, else 1 + 31 = 32.
                    if (Integer.parseInt("") == 0) {
                        one = 189;
                    }
                    one += 31;
                    return StringDecoder.decode(encoded, one);
                }
            case 36:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed == 0 ? "" : StringDecoder.decodeTwoKeysAlternate(97, 80, "");
                    int key;
                    int addend;
                    // The zero path sets key to 198 and addend to 4. thirteen stays nonzero (13 or
                    // 9), so addend becomes 4 + 4 + 4 = 12.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        addend = 1;
                        four = 1;
                        thirteen = 9;
                        text = "";
                    } else {
                        key = 198;
                        addend = 4;
                    }
                    if (thirteen != 0) {
                        addend = addend + four + four;
                    } else {
                        numberText = text;
                    }
                    // A zero parse makes key 210. The divisor nine << two is 9 << 2 = 36, giving
                    // 210 / 36 = 5.
                    if (Integer.parseInt(numberText) != 0) {
                        two = 1;
                        nine = 0;
                    } else {
                        key += addend;
                    }
                    return StringDecoder.decode(encoded, key / (nine << two));
                }
            case 38:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed != 0
                            ? StringDecoder.decodeKeyRange("",
                            20, 88) : "";
                    int key;
                    String pending;
                    // In this case twenty gathers the key, not key. The zero path leaves twenty at
                    // 20 and five at 5 and sets key to 10.
                    if (Integer.parseInt("") != 0) {
                        twenty = 1;
                        five = 10;
                        key = 0;
                        pending = "";
                    } else {
                        key = 10;
                        pending = "";
                    }
                    int addend;
                    // five is nonzero, so addend = 10 << 2 = 40 and five resets to 0.
                    if (five != 0) {
                        addend = key << 2;
                        five = 0;
                        pending = "";
                    } else {
                        five += 10;
                        addend = 1;
                    }
                    int extra;
                    // A zero parse of pending makes twenty 20 + 40 = 60, five 4 and extra 3.
                    if (Integer.parseInt(pending) != 0) {
                        five += 15;
                        text = pending;
                        extra = 1;
                        three = addend;
                    } else {
                        twenty += addend;
                        five += 4;
                        extra = 3;
                    }
                    // five is 4, so twenty gains three + extra and ends at 66. The divisor is six
                    // + (six + six) = 18 after a zero parse, giving 66 / 18 = 3.
                    if (five != 0) {
                        twenty += three + extra;
                    } else {
                        numberText = text;
                        six = 0;
                    }
                    return StringDecoder.decode(encoded, twenty / (six + (Integer.parseInt(numberText) == 0 ? six + six : one)));
                }
            case 39:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed != 0 ? StringDecoder.decodeTwoKeys(27, 49, "")
                            : "";
                    int key;
                    int addend;
                    int extra;
                    String pending;
                    // The zero path sets addend 14, extra 13 and key 26. addend is nonzero on both
                    // paths, so step becomes extra << 2 and total 0.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        addend = 6;
                        extra = 0;
                        pending = "";
                    } else {
                        addend = 14;
                        extra = 13;
                        pending = "";
                        key = 26;
                    }
                    int step;
                    int total;
                    if (addend != 0) {
                        step = extra << 2;
                        total = 0;
                        pending = "";
                    } else {
                        total = addend + 13;
                        step = 1;
                    }
                    int counter;
                    int offset;
                    // On the zero path step is 52, so a zero parse makes key 78, counter 14, and
                    // step and offset 3.
                    if (Integer.parseInt(pending) != 0) {
                        counter = total + 12;
                        text = pending;
                        offset = 1;
                    } else {
                        key += step;
                        counter = total + 14;
                        step = 3;
                        offset = 3;
                    }
                    int state;
                    // counter is 14, so step becomes 3 + 3 + 3 = 9 and state 0.
                    if (counter != 0) {
                        step = step + offset + offset;
                        state = 0;
                    } else {
                        state = counter + 10;
                        numberText = text;
                    }
                    // A zero parse makes key 87, state 3 and zero 6. The divisor is 6 + (6 + 6) =
                    // 18, giving 87 / 18 = 4.
                    if (Integer.parseInt(numberText) != 0) {
                        state += 15;
                        six = 0;
                    } else {
                        key += step;
                        state += 3;
                        zero = 6;
                    }
                    return StringDecoder.decode(encoded, key / (state != 0 ? six + (zero + six) : one));
                }
            // Ordinals 40 and 41 share this case, so both return the same string.
            case 40:
            case 41:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed == 0 ? ""
                            : StringDecoder.decodeKeyRange("", 1, 101);
                    int key;
                    // The zero path sets one to 190, fifteen to 11 and key to 2. one then gains 4
                    // << 2 = 16 to reach 206, and 206 / (19 << 2) = 206 / 76 = 2.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        four = 1;
                    } else {
                        one = 190;
                        fifteen = 11;
                        key = 2;
                    }
                    if (fifteen != 0) {
                        one += four << key;
                    } else {
                        nineteen = 0;
                    }
                    return StringDecoder.decode(encoded, one / (nineteen << 2));
                }
            case 42:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed == 0 ? ""
                            : StringDecoder.decode("", 125);
                    int key;
                    // The zero path sets one to 285 and key to 2, while eleven keeps 11. one then
                    // gains 16 to reach 301, and 301 / 76 = 3.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        four = 1;
                        eleven = 5;
                    } else {
                        one = 285;
                        key = 2;
                    }
                    if (eleven != 0) {
                        one += four << key;
                    } else {
                        nineteen = 0;
                    }
                    return StringDecoder.decode(encoded, one / (nineteen << 2));
                }
            case 45:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed != 0 ? StringDecoder.decodeKeyRangeAlternate("", 47, 76)
                            : "";
                    int flag = Integer.parseInt("");
                    int key = 30;
                    int addend = 42;
                    // A zero flag gives 42 + (30 + 72) = 144. Otherwise the key is 30 + (42 + 1) =
                    // 73.
                    if (flag == 0) {
                        one = 72;
                        addend = 30;
                        key = 42;
                    }
                    return StringDecoder.decode(encoded, key + (addend + one));
                }
            case 46:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 3 % seed == 0 ? ""
                            : StringDecoder.decodeTwoKeys(112, 80, "");
                    int flag = Integer.parseInt("");
                    int key = 17;
                    int addend = 96;
                    // A zero flag gives 96 + (17 + 113) = 226. Otherwise the key is 17 + (96 + 1)
                    // = 114.
                    if (flag == 0) {
                        one = 113;
                        addend = 17;
                        key = 96;
                    }
                    return StringDecoder.decode(encoded, key + (addend + one));
                }
            case 47:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 5 % seed != 0 ? StringDecoder.decodeKeyFirstAlternate(44, "")
                            : "";
                    // The zero path gives 106 + (5 + 111) = 222. The other path gives 0 + (1 + 1)
                    // = 2.
                    if (Integer.parseInt("") != 0) {
                        five = 1;
                    } else {
                        zero = 106;
                        one = 111;
                    }
                    return StringDecoder.decode(encoded, zero + (five + one));
                }
            case 48:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 2 % seed == 0 ? ""
                            : StringDecoder.decodeKeyFirst(22, "");
                    int flag = Integer.parseInt("");
                    int key = 124;
                    // The zero path keeps key 124 and eleven 11 and sets one to 135, so the sum is
                    // 270. The other path gives 11 + (1 + 124) = 136.
                    if (flag != 0) {
                        eleven = 124;
                        key = 11;
                    } else {
                        one = 135;
                    }
                    return StringDecoder.decode(encoded, key + (one + eleven));
                }
            case 49:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 4 % seed != 0 ? StringDecoder.decode("", 118) : "";
                    int key;
                    // The zero path sets one to 220 and fifteen to 6, and one gains 4 << 2 = 16.
                    // Dividing by twenty << 2 = 80 gives 236 / 80 = 2.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        four = 1;
                    } else {
                        one = 220;
                        fifteen = 6;
                        key = 2;
                    }
                    if (fifteen != 0) {
                        one += four << key;
                    } else {
                        twenty = 0;
                    }
                    return StringDecoder.decode(encoded, one / (twenty << 2));
                }
            case 50:
                {
                    int seed = StringDecoder.seed();
                    // The key is 119 + 15 = 134 when the parse yields zero, else one + 15 = 16.
                    return StringDecoder.decode(seed * 5 % seed != 0
                            ? StringDecoder.decodeTwoKeysAlternate(112, 85,
                            "")
                            : "",
                            (Integer.parseInt("") == 0 ? 119 : one) + 15);
                }
            case 51:
                {
                    int seed = StringDecoder.seed();
                    String encoded = seed * 4 % seed == 0 ? ""
                            : StringDecoder.decodeKeyRangeAlternate("", 81, 53);
                    int key;
                    int addend;
                    // The zero path sets key to 170, fifteen to 14 and addend to 3. addend then
                    // becomes 3 + (3 + 3) = 9, with extra 0.
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        addend = 1;
                        three = 1;
                        text = "";
                    } else {
                        key = 170;
                        fifteen = 14;
                        addend = 3;
                    }
                    int extra;
                    if (fifteen != 0) {
                        addend = three + (addend + three);
                        extra = 0;
                    } else {
                        extra = fifteen + 10;
                        numberText = text;
                    }
                    int step;
                    // A zero parse makes key 179, step 12 and zero 17. The divisor is 17 + (17 +
                    // 17) = 51, giving 179 / 51 = 3.
                    if (Integer.parseInt(numberText) != 0) {
                        step = extra + 10;
                    } else {
                        key += addend;
                        step = extra + 12;
                        zero = 17;
                    }
                    return StringDecoder.decode(encoded, key / (step != 0 ? zero + (zero + zero) : one));
                }
            default:
                return "";
        }
    }

    @Override
    public String getAmount(String rawAmount) {
        // String.replace takes literal text, not a regex. A null rawAmount throws
        // NullPointerException here, before any key work.
        String stripped = rawAmount.replace("", "");
        String numberText = "";
        int flag = Integer.parseInt("");
        int keyOffset = 0;
        int branch;
        String pending;
        int addendA;
        int addendB;
        int base;
        // On the zero flag path base is 27, addendA and addendB are 84 and branch is 8. The other
        // path zeroes them and sets branch to 4.
        if (flag != 0) {
            branch = 4;
            pending = "";
            addendA = 0;
            addendB = 0;
            base = 0;
        } else {
            base = 27;
            pending = "";
            addendB = 84;
            branch = 8;
            addendA = 84;
        }
        int checkSeed = 1;
        int sum;
        // branch is nonzero on both paths. On the zero path sum is 27 + (84 + 27) = 138.
        if (branch != 0) {
            sum = base + (addendA + 27);
        } else {
            numberText = pending;
            sum = 1;
        }
        int key;
        // A zero parse fetches checkSeed, sets keyOffset to 113 and makes key 84 + 138 = 222.
        // Otherwise checkSeed stays 1, so 3 % 1 is 0 and the literal below is used.
        if (Integer.parseInt(numberText) != 0) {
            key = 1;
        } else {
            checkSeed = StringDecoder.checkSeed();
            keyOffset = 113;
            key = addendB + sum;
        }
        // replaceAll reads the decoded text as a regular expression, and each match in stripped
        // becomes a single space. The ternary on checkSeed picks the third argument for
        // decodeTwoKeys.
        return stripped.replaceAll(StringDecoder.decodeTwoKeys(key, keyOffset,
                checkSeed * 3 % checkSeed == 0 ? ""
                : StringDecoder.decode("", 18)), " ");
    }
}
