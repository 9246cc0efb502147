/*
 * Supplies the display texts of a payment flow through the StringProvider interface: getAmount
 * rewrites an amount string by swapping matches of a decoded regular expression for a space, and
 * getString maps each StringId to a text produced at call time. Neither method reads or writes a
 * field, so the class holds no state and its methods may be called in any order. Each named id
 * ends in a StringDecoder.decrypt call whose last argument is an integer worked out from local
 * arithmetic, with Integer.parseInt results choosing the branches. Every getString case divides by
 * the getSeed value, so a zero seed makes that remainder throw ArithmeticException.
 */
package com.zaldefen.taponphone.StringProviders;

import protect.runtime.util.strings.StringDecoder;

import com.zaldefen.taponphone.Enums.StringId;
import com.zaldefen.taponphone.Interfaces.StringProvider;

public class MulticomStringProvider implements StringProvider {
    /**
     * Cleans the amount text, then replaces every match of the decoded pattern with one space. The
     * pattern is passed to String.replaceAll, so it is read as a regular expression, not as
     * literal text.
     */
    @Override
    public String getAmount(String amount) {
        String cleaned = amount.replace("", "");
        String numberText = "";
        int parsed = Integer.parseInt("");
        int key = 1;
        int seed;
        int modulus;
        int factor;
        // When parsed is zero, modulus becomes the base seed and factor 2, so the test below is
        // seed*2 % seed, which is zero for a nonzero seed unless the product overflows. When
        // parsed is nonzero, all three values are 1, and 1*1 % 1 is zero.
        if (parsed != 0) {
            seed = 1;
            modulus = 1;
            factor = 1;
        } else {
            seed = StringDecoder.getBaseSeed();
            factor = 2;
            modulus = seed;
        }
        String pattern;
        // A zero remainder keeps the literal pattern; only a nonzero remainder gets the pattern
        // from StringDecoder.decrypt with the arguments 90 and 7.
        if (seed * factor % modulus == 0) {
            pattern = "";
        } else {
            pattern = StringDecoder.decrypt("", 90, 7);
        }
        int count;
        String pendingText;
        int base;
        // A zero parse sets base 101 and count 3; a nonzero parse sets base 1 and count 15. Count
        // is nonzero either way, so the next test never takes its else branch.
        if (Integer.parseInt("") != 0) {
            count = 15;
            pendingText = "";
            base = 1;
        } else {
            pendingText = "";
            base = 101;
            count = 3;
        }
        int shift;
        // With base 101 the unscramble key is 101 + 23 = 124, and with base 1 it is 24. The shift
        // is 78 in both cases, and numberText keeps its first value because the else branch is
        // never reached.
        if (count != 0) {
            key = base + 23;
            shift = 78;
        } else {
            shift = 0;
            numberText = pendingText;
        }
        // The decoded pattern is replaced with a space
        String replacement;
        if (Integer.parseInt(numberText) != 0) {
            replacement = null;
        } else {
            pattern = StringDecoder.unscramble(pattern, key, shift);
            replacement = " ";
        }
        // The replacement is a bare space, so it holds no dollar group references or backslashes
        // for replaceAll to interpret.
        return cleaned.replaceAll(pattern, replacement);
    }

    /**
     * Each case computes its own key from local variables only, so editing one case leaves every
     * other case unchanged. Ids with no case reach the default and get an empty string.
     */
    @Override
    public String getString(StringId id) {
        // Each text is decoded at runtime; the arithmetic in every case derives the decoding key
        switch (id) {
            // A zero parse sets low 48, high 103, base 103 and extra 48, giving the key 103 + (48
            // + (103 + 48)) = 302. A nonzero parse leaves base 48 and the other values at zero,
            // giving 48.
            case InternetConnectionErrorTitle: {
                int seed = StringDecoder.getSeed();
                // For a nonzero seed, seed*2 is a multiple of seed, so the remainder is zero and
                // the literal is chosen over the unscramble call unless the product overflows.
                // Every case below runs this test with its own multiplier.
                String encoded = seed * 2 % seed != 0 ? StringDecoder.unscramble("", 126) : "";
                int base = 48;
                int extra = 0;
                int low;
                int high;
                if (Integer.parseInt("") != 0) {
                    low = 0;
                    high = 0;
                } else {
                    low = 48;
                    high = 103;
                    base = 103;
                    extra = 48;
                }
                return StringDecoder.decrypt(encoded, 119, base + (extra + (high + low)));
            }

            // A zero parse gives part 42 and extra 65 with base still 65, so the key is 65 + (65 +
            // 42) + 42 = 214. A nonzero parse zeroes base and part, leaving 0 + 0 + 42 = 42.
            case InternetConnectionErrorDescription: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed != 0 ? StringDecoder.decrypt(82, "") : "";
                int base = 65;
                int extra = 0;
                int part;
                if (Integer.parseInt("") != 0) {
                    part = 0;
                    base = 0;
                } else {
                    part = 42;
                    extra = 65;
                }
                return StringDecoder.decrypt(encoded, 115, base + (extra + part) + 42);
            }

            // A zero parse gives tail 37 and extra 14, keeping base 14 and part 37, so the key is
            // 14 + (37 + (14 + 37)) = 102. A nonzero parse gives 37 + 0 + 0 + 0 = 37.
            case PaymentSuccess: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.decrypt("", 26, 82);
                int base = 14;
                int extra = 0;
                int parsed = Integer.parseInt("");
                int part = 37;
                int tail;
                if (parsed != 0) {
                    base = 37;
                    tail = 0;
                    part = 0;
                } else {
                    tail = 37;
                    extra = 14;
                }
                return StringDecoder.decrypt(encoded, 58, base + (part + (extra + tail)));
            }

            // A zero parse sets low 44, high 83, extra 44 and part 83, giving 83 + (44 + (83 +
            // 44)) = 254. A nonzero parse keeps part 44 and zeroes the rest, giving 44.
            case AnnulmentSuccess: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 3 % seed == 0 ? "" : StringDecoder.decrypt(72, "");
                int extra = 0;
                int parsed = Integer.parseInt("");
                int part = 44;
                int high;
                int low;
                if (parsed != 0) {
                    high = 0;
                    low = 0;
                } else {
                    low = 44;
                    high = 83;
                    extra = 44;
                    part = 83;
                }
                return StringDecoder.decrypt(encoded, 117, part + (extra + (high + low)));
            }

            // A zero first parse gives value 24 and count 2. Count is nonzero, so value becomes 36
            // and step 3. If the nextText parse is also zero, value grows by 3 + 3 to 42 and extra
            // becomes 14, so the key is 42 / (3 + 6) = 4 by integer division.
            case PayApprovedFragmentTitle: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed != 0 ? StringDecoder.decrypt(43, "") : "";
                String text = "";
                String nextText = "";
                int count = 13;
                int divisor = 3;
                int extra = 0;
                int value;
                if (Integer.parseInt("") != 0) {
                    text = "";
                    value = 1;
                } else {
                    value = 24;
                    count = 2;
                }
                int step;
                if (count != 0) {
                    value += 12;
                    step = 3;
                } else {
                    extra = count + 9;
                    nextText = text;
                    value = 1;
                    step = 1;
                }
                if (Integer.parseInt(nextText) != 0) {
                    extra += 9;
                    divisor = step;
                } else {
                    value += step + step;
                    extra += 14;
                }
                // A nonzero extra adds the divisor twice more, and a zero extra adds only 1, so
                // extra decides the size of the denominator.
                return StringDecoder.decrypt(encoded, 58, value / (divisor + (extra != 0 ? divisor + divisor : 1)));
            }

            // A zero parse sets second and first to 93, third to 48 and mode to 4 while base stays
            // 48. Mode is nonzero, so total is 48 + (93 + 48) = 189 and extra is 93, giving the
            // key 282. A nonzero parse zeroes base, second and third, giving 0 + 48 = 48.
            case LoadingScreenTitle: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed == 0 ? "" : StringDecoder.unscramble(34, "");
                int mode = 14;
                int base = 48;
                int total = 1;
                int extra = 0;
                int first;
                int second;
                int third;
                if (Integer.parseInt("") != 0) {
                    first = 48;
                    second = 0;
                    third = 0;
                    base = 0;
                } else {
                    second = 93;
                    first = 93;
                    third = 48;
                    mode = 4;
                }
                if (mode != 0) {
                    total = base + (second + third);
                    extra = first;
                }
                return StringDecoder.decrypt(encoded, 98, total + extra);
            }

            // A zero parse gives value 36 and count 2, so total is 45 and increment 2. If the
            // nextText parse is zero, total grows by 2 + 2 to 49, and the key is 49 / (9 + 9) = 2
            // by integer division.
            case LoadingPINMessage: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed == 0 ? "" : StringDecoder.decrypt("", 109);
                String text = "";
                String nextText = "";
                int count = 8;
                int divisor = 9;
                int step = 2;
                int increment = 1;
                int value;
                if (Integer.parseInt("") != 0) {
                    text = "";
                    value = 1;
                } else {
                    value = 36;
                    count = 2;
                }
                int total;
                if (count != 0) {
                    total = value + 9;
                    increment = 2;
                } else {
                    nextText = text;
                    total = 1;
                    step = 1;
                }
                if (Integer.parseInt(nextText) != 0) {
                    divisor = 0;
                } else {
                    total += step + increment;
                }
                return StringDecoder.decrypt(encoded, 92, total / (divisor + divisor));
            }

            // A zero parse adds extra 46 to base 65, giving the key 65 + 46 + 19 = 130. A nonzero
            // parse sets base to 1 and extra stays 0, giving 20.
            case PINScreenMessage: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed == 0 ? "" : StringDecoder.decrypt("", 126);
                int base = 65;
                int extra = 0;
                if (Integer.parseInt("") != 0) {
                    base = 1;
                } else {
                    extra = 46;
                }
                return StringDecoder.decrypt(encoded, 76, base + extra + 19);
            }

            // A zero parse gives extra 33 with base 20, so the key is 20 + 33 + 13 = 66. A nonzero
            // parse zeroes base and keeps extra 1, giving 14.
            case PINScreenTitle: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed != 0 ? StringDecoder.unscramble("", 48, 76) : "";
                int base = 20;
                int extra = 1;
                if (Integer.parseInt("") != 0) {
                    base = 0;
                } else {
                    extra = 33;
                }
                return StringDecoder.decrypt(encoded, 46, base + extra + 13);
            }

            // A zero parse gives value 22 and count 6, so total is 33 and increment 2. If the
            // nextText parse is zero, total becomes 33 + 2 + 2 = 37, and the key is 37 / (3 + 3) =
            // 6 by integer division.
            case TotalText: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 91);
                String text = "";
                String nextText = "";
                int count = 8;
                int divisor = 3;
                int step = 2;
                int increment = 1;
                int value;
                if (Integer.parseInt("") != 0) {
                    text = "";
                    value = 1;
                } else {
                    value = 22;
                    count = 6;
                }
                int total;
                if (count != 0) {
                    total = value + 11;
                    increment = 2;
                } else {
                    nextText = text;
                    total = 1;
                    step = 1;
                }
                if (Integer.parseInt(nextText) != 0) {
                    divisor = step;
                } else {
                    total += step + increment;
                }
                return StringDecoder.decrypt(encoded, 76, total / (divisor + divisor));
            }

            // A zero parse sets extra to 118 with base 75, giving 75 + 118 + 43 = 236. A nonzero
            // parse zeroes base and keeps extra 1, giving 44.
            case TotalValue: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed != 0 ? StringDecoder.unscramble(95, "") : "";
                int base = 75;
                int extra = 1;
                if (Integer.parseInt("") != 0) {
                    base = 0;
                } else {
                    extra = 118;
                }
                return StringDecoder.decrypt(encoded, 57, base + extra + 43);
            }

            // A zero parse gives value 36 and count 4, so total is 45 and increment 4. If the
            // nextText parse is zero, total grows by 4 + 4 to 53, and the key is 53 / (9 + 9) = 2
            // by integer division.
            case BackButton: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed != 0 ? StringDecoder.decrypt(81, "") : "";
                String text = "";
                String nextText = "";
                int count = 13;
                int divisor = 9;
                int step = 4;
                int increment = 1;
                int value;
                if (Integer.parseInt("") != 0) {
                    text = "";
                    value = 1;
                } else {
                    value = 36;
                    count = 4;
                }
                int total;
                if (count != 0) {
                    total = value + 9;
                    increment = 4;
                } else {
                    nextText = text;
                    total = 1;
                    step = 1;
                }
                if (Integer.parseInt(nextText) != 0) {
                    divisor = 0;
                } else {
                    total += step + increment;
                }
                return StringDecoder.decrypt(encoded, 70, total / (divisor + divisor));
            }

            // A zero parse sets first and second to 51 and base to 65, while offset stays 65 and
            // mode 8. Total becomes 51 + 65 = 116 and extra 51, so the key is 65 + (116 + 51) =
            // 232. A nonzero parse zeroes first, second and offset and keeps base 51, giving 51.
            case PayErrorBackButton: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed != 0 ? StringDecoder.decrypt(126, "") : "";
                int offset = 65;
                int base = 51;
                int mode = 8;
                int total = 1;
                int extra = 0;
                int first;
                int second;
                if (Integer.parseInt("") != 0) {
                    mode = 4;
                    first = 0;
                    second = 0;
                    offset = 0;
                } else {
                    first = 51;
                    second = 51;
                    base = 65;
                }
                if (mode != 0) {
                    total = first + offset;
                    extra = second;
                }
                return StringDecoder.decrypt(encoded, 20, base + (total + extra));
            }

            // A zero parse sets extra to 122 and total to 143, giving 143 + 122 + 21 = 286.
            // Otherwise total stays 1 and extra 0, giving 22.
            case RemainingTimeText: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed == 0 ? "" : StringDecoder.unscramble("", 104);
                int total = 1;
                int extra = 0;
                if (Integer.parseInt("") == 0) {
                    extra = 122;
                    total = 143;
                }
                return StringDecoder.decrypt(encoded, 65, total + extra + 21);
            }

            // A zero parse sets extra to 31 and total to 57, giving 31 + 57 + 26 = 114. Otherwise
            // the key is 0 + 1 + 26 = 27.
            case RemainingTimeAmount: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 3 % seed != 0 ? StringDecoder.unscramble("", 116, 41) : "";
                int total = 1;
                int extra = 0;
                if (Integer.parseInt("") == 0) {
                    extra = 31;
                    total = 57;
                }
                return StringDecoder.decrypt(encoded, 65, extra + total + 26);
            }

            // A zero parse sets low and extra to 62 and high and part to 29, giving 29 + (62 + (29
            // + 62)) = 182. A nonzero parse keeps part 62 and zeroes the rest, giving 62.
            case TimeExpired: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.decrypt("", 53);
                int extra = 0;
                int parsed = Integer.parseInt("");
                int part = 62;
                int high;
                int low;
                if (parsed != 0) {
                    high = 0;
                    low = 0;
                } else {
                    low = 62;
                    high = 29;
                    extra = 62;
                    part = 29;
                }
                return StringDecoder.decrypt(encoded, 63, part + (extra + (high + low)));
            }

            // A zero parse sets extra to 34 and total to 5, with base 5 and offset 34, giving 5 +
            // (34 + (5 + 34)) = 78. A nonzero parse gives 1 + (0 + (1 + 0)) = 2.
            case ApproachCard: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 3 % seed == 0 ? "" : StringDecoder.decrypt("", 21, 20);
                int base = 5;
                int offset = 34;
                int total = 1;
                int extra = 0;
                if (Integer.parseInt("") != 0) {
                    base = 1;
                    offset = 0;
                } else {
                    extra = 34;
                    total = 5;
                }
                return StringDecoder.decrypt(encoded, 24, base + (offset + (total + extra)));
            }

            // A zero parse sets extra to 80 and total to 120, giving 120 + 80 + 40 = 240.
            // Otherwise the key is 1 + 0 + 40 = 41.
            case ReadingCard: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 84);
                int total = 1;
                int extra = 0;
                if (Integer.parseInt("") == 0) {
                    extra = 80;
                    total = 120;
                }
                return StringDecoder.decrypt(encoded, 49, total + extra + 40);
            }

            // A zero parse gives value 26 and counter 10. Counter is nonzero, so doubled is 52 and
            // counter resets to 0. On a zero midText parse, total is 26 + 52 + 13 = 91 and counter
            // 7, so pair becomes 4 + 4 = 8. On a zero nextText parse, total grows by 4 + 8 to 103
            // and check is 15, so the key is 103 / (13 + 26) = 2 by integer division.
            case CardRead: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 3 % seed == 0 ? "" : StringDecoder.unscramble(83, "");
                String text = "";
                String nextText = "";
                int step = 4;
                int divisor = 13;
                int value;
                String midText;
                int counter;
                if (Integer.parseInt("") != 0) {
                    counter = 13;
                    midText = "";
                    value = 1;
                } else {
                    value = 26;
                    counter = 10;
                    midText = "";
                }
                int doubled;
                if (counter != 0) {
                    doubled = value + value;
                    midText = "";
                    counter = 0;
                } else {
                    counter += 9;
                    doubled = 1;
                }
                int total;
                if (Integer.parseInt(midText) != 0) {
                    counter += 6;
                    text = midText;
                    total = 1;
                    step = 1;
                } else {
                    total = value + doubled + 13;
                    counter += 7;
                }
                int pair;
                if (counter != 0) {
                    pair = step + step;
                    counter = 0;
                } else {
                    counter += 12;
                    nextText = text;
                    pair = 1;
                }
                int check;
                if (Integer.parseInt(nextText) != 0) {
                    check = counter + 10;
                    divisor = 0;
                } else {
                    total += step + pair;
                    check = counter + 15;
                }
                return StringDecoder.decrypt(encoded, 31, total / (divisor + (check != 0 ? divisor + divisor : 1)));
            }

            // A zero parse sets total to 39 with base 9, giving 39 + 9 + 30 = 78. A nonzero parse
            // zeroes base, giving 1 + 0 + 30 = 31.
            case PaymentStartTitle: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 3 % seed != 0 ? StringDecoder.unscramble("", 23) : "";
                int total = 1;
                int base = 9;
                if (Integer.parseInt("") != 0) {
                    base = 0;
                } else {
                    total = 39;
                }
                return StringDecoder.decrypt(encoded, 28, total + base + 30);
            }

            // A zero parse sets extra to 70 and total to 124, giving 70 + 124 + 54 = 248.
            // Otherwise the key is 0 + 1 + 54 = 55.
            case PaymentStartText: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed == 0 ? "" : StringDecoder.decrypt("", 81);
                int extra = 0;
                int total = 1;
                if (Integer.parseInt("") == 0) {
                    extra = 70;
                    total = 124;
                }
                return StringDecoder.decrypt(encoded, 92, extra + total + 54);
            }

            // A zero parse gives value 168 while counter stays 9 and step 4. The nonzero counter
            // makes pair 8. On a zero nextText parse, value grows by 4 + 8 to 180 and counter ends
            // at 11, so the key is 180 / (14 + 28) = 4 by integer division.
            case PaymentStartError: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 3 % seed != 0 ? StringDecoder.decrypt(18, "") : "";
                String text = "";
                String nextText = "";
                int counter = 9;
                int step = 4;
                int divisor = 14;
                int value;
                if (Integer.parseInt("") != 0) {
                    counter = 14;
                    text = "";
                    value = 1;
                    step = 1;
                } else {
                    value = 168;
                }
                int pair;
                if (counter != 0) {
                    pair = step + step;
                    counter = 0;
                } else {
                    counter += 8;
                    nextText = text;
                    pair = 1;
                }
                if (Integer.parseInt(nextText) != 0) {
                    counter += 7;
                    divisor = 0;
                } else {
                    value += step + pair;
                    counter += 11;
                }
                return StringDecoder.decrypt(encoded, 96, value / (divisor + (counter != 0 ? divisor + divisor : 1)));
            }

            // A zero parse sets part and extra to 119, high and low to 54, and mode to 7. Mode is
            // nonzero, so the key is 119 + (119 + 54 + 54) = 346. A nonzero parse keeps part 54,
            // mode 13 and zero terms, giving 54.
            case PaymentExpired: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed != 0 ? StringDecoder.decrypt(55, "") : "";
                int extra = 0;
                int mode = 13;
                int parsed = Integer.parseInt("");
                int part = 54;
                int high;
                int low;
                if (parsed != 0) {
                    high = 0;
                    low = 0;
                } else {
                    extra = 119;
                    high = 54;
                    mode = 7;
                    low = 54;
                    part = 119;
                }
                return StringDecoder.decrypt(encoded, 82, part + (mode != 0 ? extra + high + low : 1));
            }

            // A zero parse sets total to 92 with base 75, giving 75 + 92 + 17 = 184. A nonzero
            // parse zeroes base, giving 0 + 1 + 17 = 18.
            case AnnulmentStartTitle: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed != 0 ? StringDecoder.decrypt("", 74) : "";
                int base = 75;
                int total = 1;
                if (Integer.parseInt("") != 0) {
                    base = 0;
                } else {
                    total = 92;
                }
                return StringDecoder.decrypt(encoded, 119, base + total + 17);
            }

            // A zero parse gives tail 35 and extra 51, with base 51 and part 35, so the key is 51
            // + (35 + (51 + 35)) = 172. A nonzero parse gives 35 + 0 + 0 + 0 = 35.
            case AnnulmentStartText: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed != 0 ? StringDecoder.unscramble("", 16, 70) : "";
                int base = 51;
                int extra = 0;
                int parsed = Integer.parseInt("");
                int part = 35;
                int tail;
                if (parsed != 0) {
                    base = 35;
                    tail = 0;
                    part = 0;
                } else {
                    tail = 35;
                    extra = 51;
                }
                return StringDecoder.decrypt(encoded, 75, base + (part + (extra + tail)));
            }

            // A zero parse sets first and second to 124 and third to 10, keeping base 10 and mode
            // 15. Total becomes 10 + (124 + 10) = 144 and extra 124, giving 268. A nonzero parse
            // zeroes base, second and third with first 10, giving 0 + 10 = 10.
            case PaymentErrorTitle: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed != 0 ? StringDecoder.unscramble("", 78) : "";
                int mode = 15;
                int base = 10;
                int total = 1;
                int extra = 0;
                int first;
                int second;
                int third;
                if (Integer.parseInt("") != 0) {
                    first = 10;
                    mode = 5;
                    second = 0;
                    third = 0;
                    base = 0;
                } else {
                    second = 124;
                    first = 124;
                    third = 10;
                }
                if (mode != 0) {
                    total = base + (second + third);
                    extra = first;
                }
                return StringDecoder.decrypt(encoded, 20, total + extra);
            }

            // A zero parse sets extra to 86 and total to 92, giving 86 + 92 + 6 = 184. Otherwise
            // the key is 0 + 1 + 6 = 7.
            case PaymentErrorText: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed != 0 ? StringDecoder.unscramble(83, 120, "") : "";
                int extra = 0;
                int total = 1;
                if (Integer.parseInt("") == 0) {
                    extra = 86;
                    total = 92;
                }
                return StringDecoder.decrypt(encoded, 75, extra + total + 6);
            }

            // Both ids share this one branch, so they get the same text.
            case PaymentErrorDeclinedText:
            case PaymentErrorAbortedText: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed != 0 ? StringDecoder.unscramble(113, 82, "") : "";
                String text = "";
                String nextText = "";
                int step = 4;
                int mode = 15;
                int value;
                // A zero parse gives value 294 and mode 10. Mode is nonzero, so value grows by 4
                // << 2 = 16 to 310. On a zero nextText parse the key is 310 / 56 = 5 by integer
                // division.
                if (Integer.parseInt("") != 0) {
                    text = "";
                    value = 1;
                    step = 1;
                } else {
                    value = 294;
                    mode = 10;
                }
                if (mode != 0) {
                    value += step << 2;
                } else {
                    nextText = text;
                }
                return StringDecoder.decrypt(encoded, 54, value / (Integer.parseInt(nextText) == 0 ? 56 : 1));
            }

            // A zero parse sets part and extra to 51, mode to 9 and base to 34, with offset 34,
            // giving 34 + (34 + 51 + 51) = 170. A nonzero parse zeroes part and offset and keeps
            // base 51, so the key is 51 + 0 = 51.
            case TryAgain: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.decrypt(35, "");
                int offset = 34;
                int base = 51;
                int mode = 13;
                int extra = 0;
                int part;
                if (Integer.parseInt("") != 0) {
                    part = 0;
                    offset = 0;
                } else {
                    part = 51;
                    extra = 51;
                    mode = 9;
                    base = 34;
                }
                return StringDecoder.decrypt(encoded, 69, base + (mode != 0 ? offset + extra + part : 1));
            }

            // A zero parse gives value 110 and mode 3. Mode is nonzero, so value grows by 2 + 2 to
            // 114. On a zero nextText parse the key is 114 / 22 = 5 by integer division.
            case AnnulmentErrorTitle: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed != 0 ? StringDecoder.decrypt("", 74) : "";
                String text = "";
                String nextText = "";
                int mode = 9;
                int step = 2;
                int value;
                if (Integer.parseInt("") != 0) {
                    text = "";
                    value = 1;
                    step = 1;
                } else {
                    value = 110;
                    mode = 3;
                }
                if (mode != 0) {
                    value += step + step;
                } else {
                    nextText = text;
                }
                return StringDecoder.decrypt(encoded, 76, value / (Integer.parseInt(nextText) == 0 ? 22 : 1));
            }

            // A zero parse sets mode 13, high and extra 36 and part 8, with low still 8, giving 8
            // + (36 + (36 + 8)) = 88. A nonzero parse zeroes high and low and keeps part 36,
            // giving 36.
            case AnnulmentErrorText: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed != 0 ? StringDecoder.unscramble(93, 70, "") : "";
                int mode = 10;
                int low = 8;
                int extra = 0;
                int parsed = Integer.parseInt("");
                int part = 36;
                int high;
                if (parsed != 0) {
                    high = 0;
                    low = 0;
                } else {
                    mode = 13;
                    high = 36;
                    extra = 36;
                    part = 8;
                }
                return StringDecoder.decrypt(encoded, 62, part + (mode != 0 ? extra + (high + low) : 1));
            }

            // A zero parse gives value 80 and mode 11. Mode is nonzero, so value becomes 80 + 2 +
            // 2 = 84. On a zero nextText parse the key is 84 / 16 = 5 by integer division.
            case TransactionTimeout: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 2 % seed == 0 ? "" : StringDecoder.unscramble(16, 73, "");
                String text = "";
                String nextText = "";
                int mode = 8;
                int step = 2;
                int value;
                if (Integer.parseInt("") != 0) {
                    text = "";
                    value = 1;
                    step = 1;
                } else {
                    value = 80;
                    mode = 11;
                }
                if (mode != 0) {
                    value += step + step;
                } else {
                    nextText = text;
                }
                return StringDecoder.decrypt(encoded, 77, value / (Integer.parseInt(nextText) == 0 ? 16 : 1));
            }

            // A zero parse sets extra to 58 and total to 61, giving 58 + 61 + 3 = 122. Otherwise
            // the key is 0 + 1 + 3 = 4.
            case TransactionDescription: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 5 % seed == 0 ? "" : StringDecoder.unscramble("", 75);
                int extra = 0;
                int total = 1;
                if (Integer.parseInt("") == 0) {
                    extra = 58;
                    total = 61;
                }
                return StringDecoder.decrypt(encoded, 118, extra + total + 3);
            }

            // Two separate parses drive value. Zero on both gives 16 and then 16 + 32 = 48. Mode
            // stays 15, so value grows by 3 + 3 to 54. On a zero nextText parse, high and extra
            // become 8 with low 8, so the key is 54 / 24 = 2 by integer division.
            case PreTapMessage: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed != 0 ? StringDecoder.unscramble(93, "") : "";
                String text = "";
                String nextText = "";
                int mode = 15;
                int step = 3;
                int low = 8;
                int extra = 0;
                int value;
                if (Integer.parseInt("") != 0) {
                    value = 1;
                } else {
                    value = 16;
                }
                if (Integer.parseInt("") != 0) {
                    mode = 9;
                    text = "";
                    step = 1;
                } else {
                    value += 32;
                }
                if (mode != 0) {
                    value += step + step;
                } else {
                    nextText = text;
                }
                int high;
                if (Integer.parseInt(nextText) != 0) {
                    high = 0;
                    low = 0;
                } else {
                    high = 8;
                    extra = 8;
                }
                return StringDecoder.decrypt(encoded, 102, value / (low + (extra + high)));
            }

            // A zero parse sets part and extra to 72 and high and low to 25, giving 72 + (72 + 25
            // + 25) = 194. A nonzero parse keeps part 25 and zeroes the rest, giving 25.
            case CardWithoutContactless: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 4 % seed == 0 ? "" : StringDecoder.unscramble(85, "");
                int extra = 0;
                int parsed = Integer.parseInt("");
                int part = 25;
                int high;
                int low;
                if (parsed != 0) {
                    high = 0;
                    low = 0;
                } else {
                    extra = 72;
                    high = 25;
                    low = 25;
                    part = 72;
                }
                return StringDecoder.decrypt(encoded, 105, part + (extra + high + low));
            }

            // A zero parse gives value 6 while mode stays 15, so value becomes 9 and increment 2.
            // On a zero nextText parse, value grows by 2 + 2 to 13, and the key is 13 / (3 + 3) =
            // 2 by integer division.
            case TransactionLimitExceeded: {
                int seed = StringDecoder.getSeed();
                String encoded = seed * 3 % seed != 0 ? StringDecoder.decrypt("", 115) : "";
                String text = "";
                String nextText = "";
                int mode = 15;
                int step = 2;
                int increment = 1;
                int divisor = 3;
                int value;
                if (Integer.parseInt("") != 0) {
                    mode = 9;
                    text = "";
                    value = 1;
                } else {
                    value = 6;
                }
                if (mode != 0) {
                    value += 3;
                    increment = 2;
                } else {
                    step = value;
                    nextText = text;
                    value = 3;
                }
                if (Integer.parseInt(nextText) != 0) {
                    divisor = step;
                } else {
                    value += step + increment;
                }
                return StringDecoder.decrypt(encoded, 73, value / (divisor + divisor));
            }

            // Any id without its own case, including values added to StringId later, returns an
            // empty string rather than throwing.
            default:
                return "";
        }
    }
}
