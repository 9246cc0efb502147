/*
 * Implements the TransactionProcessor hooks for a point-of-sale flow: building a PIN block,
 * keeping two transaction counters in SharedPreferences, forwarding payments to
 * terminalConnection, and interpreting a host response. Most request and response builders ignore
 * their arguments and return a new empty JSONObject; buildRequestFromJson returns null.
 * loadCounters and persistCounters each pre-increment element 0 of a caller-owned int array in
 * place and store the new value under a key name produced by StringDecoder. fillResponse reads a
 * response code from two nested JSON objects, calls the matching callback method, and turns
 * exceptions into log entries and, on most paths, an onFailure call.
 */
package app.payment.handler;

import android.content.SharedPreferences;
import android.util.Log;

import com.zaldefen.pinonglass.utils.PinBlock;
import com.zaldefen.pinonglass.utils.PinBlockBuilder;
import com.zaldefen.taponphone.Data.PaymentData;
import com.zaldefen.taponphone.Enums.TransactionType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.card.keys.CardKeys;
import app.counter.Transaction2;
import app.sync.DccPaymentProcessor;
import callbacks.BooleanCallback;
import util.StringDecoder;

public class PosTransactionHandler extends TransactionProcessor {

   /**
    * Builds the block through PinBlockBuilder: a constructor argument from
    * StringDecoder.unmaskWithOffset, then PAN bytes on one branch, then panLength and the key, and
    * finally build().
    */
   @Override
   public PinBlock createPinBlock(byte[] panBytes, byte panLength, JSONObject data) {
      // guard holds StringDecoder.pinSeed(); for any nonzero seed g, g * 3 % g is 0 (g = 7 gives
      // 21 % 7 = 0), so the literal "" is the first argument, and a zero seed would throw
      // ArithmeticException on the modulo.
      int guard;
      PinBlockBuilder builder = new PinBlockBuilder(StringDecoder.unmaskWithOffset((guard = StringDecoder.pinSeed()) * 3 % guard == 0
            ? "" : StringDecoder.decode("", 47), 50,
            204));
      // On the nonzero branch panLength is replaced by 1 and the builder never receives panBytes;
      // otherwise the PAN bytes are set and the caller's panLength is kept.
      if (Integer.parseInt("") != 0) {
         panLength = 1;
      } else {
         // The builder reference is reassigned with the returned builder so the later calls
         // continue from the object that holds the PAN.
         builder = builder.pan(panBytes);
      }
      // The pin block is built with an empty key
      return builder.panLength(panLength).key(new byte[0]).build();
   }

   /**
    * Ignores the slot, subSlot, params, transaction and payment data and returns a new empty
    * JSONObject; every build* override below with a JSONObject result does the same.
    */
   @Override
   public JSONObject buildResponseWithData(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx, PaymentData paymentData) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildReversalWithData(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx, PaymentData paymentData) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildVoidWithData(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx, PaymentData paymentData) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildRefundWithData(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx, PaymentData paymentData) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildInquiry(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildResponse(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildReversal(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildVoid(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildRefund(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx) {
      return new JSONObject();
   }

   /**
    * Annulment transactions, as decided by TransactionType.isAnnulmentTransaction, leave both the
    * stored value and the counter array unchanged.
    */
   @Override
   public void loadCounters(SharedPreferences prefs, TransactionType transactionType, int[] transactionCounters, int[] txnAppCounters) {
      if (!TransactionType.isAnnulmentTransaction(transactionType)) {
         SharedPreferences.Editor editor = prefs.edit();
         String modeText = "";
         int firstMode = Integer.parseInt("");
         String fallbackText = "";
         int keyIndex;
         String stepText;
         int step;
         // With firstMode zero, keyIndex starts at 273 and step at 5.
         if (firstMode != 0) {
            step = 8;
            stepText = "";
            keyIndex = 1;
         } else {
            stepText = "";
            keyIndex = 273;
            step = 5;
         }
         int increment;
         // step is nonzero at this point, so increment becomes 16 and step is reset to 0.
         if (step != 0) {
            increment = 16;
            stepText = "";
            step = 0;
         } else {
            step += 6;
            increment = 1;
         }
         int secondMode = Integer.parseInt(stepText);
         int keyOffset = 14;
         int next;
         int shift;
         int divisorBase;
         // On the zero branch keyIndex grows to 273 + 16 = 289, shift is 2, next is 0 + 2 = 2 and
         // divisorBase is 21.
         if (secondMode != 0) {
            next = step + 14;
            shift = 1;
            fallbackText = stepText;
            divisorBase = 0;
         } else {
            keyIndex += increment;
            shift = 2;
            next = step + 2;
            divisorBase = 21;
         }
         // next is 2, so keyIndex becomes 289 / (21 << 2) = 289 / 84 = 3 under integer division,
         // and keyOffset keeps 14.
         if (next != 0) {
            keyIndex /= divisorBase << shift;
         } else {
            modeText = fallbackText;
            keyOffset = divisorBase;
         }
         int seed;
         int modulus;
         int factor;
         // With a zero mode the guard uses counterSeed() with factor 3; seed * 3 % seed is 0 for
         // any nonzero seed, so the third argument is "".
         if (Integer.parseInt(modeText) != 0) {
            seed = 1;
            modulus = 1;
            factor = 1;
         } else {
            seed = StringDecoder.counterSeed();
            factor = 3;
            modulus = seed;
         }
         // The key is therefore StringDecoder.decodeSeededWithOffset(3, 14, ""); the pre-increment
         // means the caller's array and the stored value both hold the new count (41 becomes 42),
         // and apply() queues the write asynchronously.
         editor.putInt(StringDecoder.decodeSeededWithOffset(keyIndex, keyOffset, seed * factor % modulus != 0 ? StringDecoder.decode("", 62) : ""),
                 ++transactionCounters[0]).apply();
      }
   }

   @Override
   public JSONObject toJson2() {
      return new JSONObject();
   }

   @Override
   public JSONObject buildPaymentRequest(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx, PaymentData paymentData) {
      return new JSONObject();
   }

   @Override
   public JSONObject buildSimpleRequest(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx) {
      return new JSONObject();
   }

   /**
    * Unlike loadCounters, runs for every transaction type and advances txnAppCounters[0] rather
    * than transactionCounters[0].
    */
   @Override
   public void persistCounters(SharedPreferences prefs, TransactionType transactionType, int[] transactionCounters, int[] txnAppCounters) {
      SharedPreferences.Editor editor = prefs.edit();
      String modeText = "";
      int step;
      String stepText;
      int base;
      int extra;
      int bonus;
      // On the zero branch bonus is 36, extra 100, step 9 and base 100.
      if (Integer.parseInt("") != 0) {
         step = 14;
         stepText = "";
         base = 0;
         extra = 0;
         bonus = 0;
      } else {
         bonus = 36;
         stepText = "";
         extra = 100;
         step = 9;
         base = 100;
      }
      int sum;
      // step is 9, so sum is 100 + 36 = 136 and step drops to 0.
      if (step != 0) {
         sum = base + 36;
         step = 0;
      } else {
         step += 15;
         bonus = 0;
         modeText = stepText;
         sum = 1;
      }
      int keyOffset;
      int keyIndex;
      // On the zero branch keyIndex is 100 + (136 + 36) = 272, keyOffset is 40 and step becomes 3.
      if (Integer.parseInt(modeText) != 0) {
         step += 12;
         keyOffset = 0;
         keyIndex = 1;
      } else {
         keyIndex = extra + (sum + bonus);
         step += 3;
         keyOffset = 40;
      }
      int seed;
      int factor;
      int modulus;
      // step is 3, so the guard seed comes from appCounterSeed() with factor 4, and seed * 4 %
      // seed is 0 for any nonzero seed, selecting "".
      if (step != 0) {
         seed = StringDecoder.appCounterSeed();
         factor = 4;
         modulus = seed;
      } else {
         seed = 1;
         modulus = 1;
         factor = 1;
      }
      // Stores ++txnAppCounters[0] under StringDecoder.unmaskSeededWithOffset(272, 40, ""),
      // mutating the caller's array before the asynchronous apply().
      editor.putInt(StringDecoder.unmaskSeededWithOffset(keyIndex, keyOffset, seed * factor % modulus != 0 ? StringDecoder.decodeSeeded(101, "") : ""),
              ++txnAppCounters[0]).apply();
   }

   /**
    * Hands paymentData and the callback to terminalConnection with null as the second argument;
    * trx is not passed on, and the outcome arrives through the callback.
    */
   @Override
   public void applyPayment(PaymentData paymentData, Transaction2 trx, BooleanCallback callback) {
      terminalConnection.applyPayment(paymentData, null, callback);
   }

   /**
    * Unlike the other builders this returns null, so callers must check the result before using
    * it.
    */
   @Override
   public JSONObject buildRequestFromJson(int slot, int subSlot, HashMap<String, String> params, Transaction2 trx, JSONObject data) {
      return null;
   }

   /**
    * Returns the argument unchanged, so null in gives null out.
    */
   @Override
   public String encodeString(String input) {
      return input;
   }

   /**
    * Two labeled blocks split error handling: any exception while reading the response or inside a
    * callback jumps out of failed to the final log-and-onFailure code, while an exception from the
    * window lookup jumps out of lookupFailed to a log-only handler.
    */
   @Override
   public void fillResponse(JSONObject response, CardKeys cardData, Map<String, Object> window, int[] counters, TransactionType type, DccPaymentProcessor.TransactionCallback callback, Transaction2 trx) {
      String errorTag = "";
      String fallbackText = "";
      String modeText = "";
      int padding = 8;
      int stage = 0;
      Exception failure;
      failed: {
         int guardFactor;
         Exception lookupFailure;
         lookupFailed: {
            int lookupGuard;
            try {
               // For any nonzero seed s, s * 5 % s is 0, so the literal "" is unmasked with 172 to
               // name the outer object; a missing key throws JSONException and takes the failed
               // path.
               int seed = StringDecoder.seed();
               int remainder = seed * 5 % seed;
               guardFactor = 5;
               JSONObject pos = response.getJSONObject(StringDecoder.unmask(remainder != 0
                       ? StringDecoder.decodeWithOffset("", 124, 5) : "", 172));
               int responseSeed = StringDecoder.seed();
               // The same guard pattern, with factor 3 and index 326, names the inner object read
               // from pos.
               JSONObject responseData = pos.getJSONObject(StringDecoder.unmask(responseSeed * 3 % responseSeed == 0
                       ? "" : StringDecoder.unmaskWithOffset("", 67, 42), 326));
               int codeSeed = StringDecoder.seed();
               String responseCode = responseData.getString(StringDecoder.unmask(codeSeed * 3 % codeSeed == 0 ? ""
                       : StringDecoder.unmask("", 36), 4));
               // Dispatch on the response code
               int codeHash = responseCode.hashCode();
               int branch;
               if (codeHash != 48) {
                  if (codeHash != 51) {
                     if (codeHash == 52 && responseCode.equals("")) {
                        branch = 2;
                     } else {
                        branch = -1;
                     }
                  } else if (responseCode.equals("")) {
                     branch = 1;
                  } else {
                     branch = -1;
                  }
               } else if (responseCode.equals("")) {
                  branch = 0;
               } else {
                  branch = -1;
               }
               // Branch 0 hands pos to processResponse; an exception thrown from that callback is
               // still caught below and reported through onFailure.
               if (branch == 0) {
                  callback.processResponse(cardData, pos, counters, type, window, trx);
                  return;
               }
               int tagStep = 9;
               // Branch 1 skips this block and goes to the DCC handling after it; branch 2 goes to
               // processResult, and branch -1 logs the code and reports failure.
               if (branch != 1) {
                  if (branch != 2) {
                     int tagSeed = StringDecoder.seed();
                     String tag;
                     if (tagSeed * 2 % tagSeed == 0) {
                        tag = "";
                     } else {
                        tag = StringDecoder.decode("", 110);
                     }
                     int tagIndex;
                     int tagExtra;
                     int tagBonus;
                     String branchModeText;
                     int phase;
                     // On the zero branch tagIndex starts at 120 with tagExtra and tagBonus 3 and
                     // phase 12.
                     if (Integer.parseInt("") != 0) {
                        tagIndex = 1;
                        tagExtra = 1;
                        tagBonus = 1;
                        branchModeText = "";
                        phase = 6;
                     } else {
                        tagIndex = 120;
                        branchModeText = "";
                        tagExtra = 3;
                        tagBonus = 3;
                        phase = 12;
                     }
                     int divisor;
                     // phase is 12, so tagIndex becomes 120 + 3 + 3 = 126, divisor 15, and phase
                     // resets to 0.
                     if (phase != 0) {
                        tagIndex += tagExtra + tagBonus;
                        divisor = 15;
                        branchModeText = "";
                        phase = 0;
                     } else {
                        phase += 9;
                        divisor = 0;
                     }
                     if (Integer.parseInt(branchModeText) != 0) {
                        phase += 12;
                     } else {
                        // tagIndex becomes 126 / 30 = 4 and phase becomes 4, so the tag is
                        // unmasked with index 4 and a fresh StringBuilder is made.
                        tagIndex /= divisor + divisor;
                        phase += 4;
                        branchModeText = "";
                     }
                     StringBuilder message;
                     if (phase != 0) {
                        tag = StringDecoder.unmask(tag, tagIndex);
                        message = new StringBuilder();
                        branchModeText = "";
                     } else {
                        message = null;
                     }
                     int guardSeed;
                     int modulus;
                     int factor;
                     if (Integer.parseInt(branchModeText) != 0) {
                        guardSeed = 1;
                        modulus = 1;
                        factor = 1;
                     } else {
                        guardSeed = StringDecoder.seed();
                        factor = 5;
                        modulus = guardSeed;
                     }
                     String prefix;
                     if (guardSeed * factor % modulus == 0) {
                        prefix = "";
                     } else {
                        prefix = StringDecoder.decodeSeededWithOffset(77, 15, "");
                     }
                     int prefixIndex;
                     String prefixModeText;
                     // On the zero branch prefixIndex is 18 and tagStep becomes 11, so prefixStep
                     // is 8 and prefixPhase 0.
                     if (Integer.parseInt("") != 0) {
                        prefixIndex = 1;
                        prefixModeText = "";
                     } else {
                        prefixIndex = 18;
                        prefixModeText = "";
                        tagStep = 11;
                     }
                     int prefixStep;
                     int prefixPhase;
                     if (tagStep != 0) {
                        prefixModeText = "";
                        prefixStep = 8;
                        prefixPhase = 0;
                     } else {
                        prefixPhase = tagStep + 15;
                        prefixStep = 1;
                     }
                     int leftPart;
                     int rightPart;
                     // prefixIndex becomes 18 + 8 = 26 and prefixPhase 5, so the prefix is
                     // unmasked with 26 / (6 + 6) = 2.
                     if (Integer.parseInt(prefixModeText) != 0) {
                        prefixPhase += 7;
                        leftPart = 0;
                        rightPart = 0;
                     } else {
                        prefixIndex += prefixStep;
                        prefixModeText = "";
                        prefixPhase += 5;
                        leftPart = 6;
                        rightPart = 6;
                     }
                     if (prefixPhase != 0) {
                        prefix = StringDecoder.unmask(prefix, prefixIndex / (leftPart + rightPart));
                        prefixModeText = "";
                     }
                     // Logs the prefix followed by the raw response code, then reports failure
                     // with a -1 code and null first two arguments.
                     Log.e(tag,
                             (Integer.parseInt(prefixModeText) == 0 ? message.append(prefix).append(responseCode) : message)
                             .toString());
                     callback.onFailure(null, null, type, -1, trx);
                     return;
                  }
                  callback.processResult(cardData, pos, counters, type);
                  return;
               }
               // The DCC branch always reports TransactionType.PartialPayment and a null last
               // argument, whatever type was passed in.
               callback.onDccAccepted(cardData, pos, counters, TransactionType.PartialPayment, window, null);
               int keySeed = StringDecoder.seed();
               // When the window map lacks the decoded key, the method returns after onDccAccepted
               // without any further lookup.
               if (!window.containsKey(StringDecoder.unmask(keySeed * 4 % keySeed == 0 ? ""
                       : StringDecoder.unmaskWithOffset("", 98, 85), 284))) {
                  return;
               }
               try {
                  // lookupGuard is 0 for any nonzero seed, so the literal "" unmasked with index 2
                  // becomes the lookup key below.
                  int lookupSeed = StringDecoder.seed();
                  lookupGuard = lookupSeed * 4 % lookupSeed;
               } catch (Exception exception) {
                  lookupFailure = exception;
                  break lookupFailed;
               }
            } catch (Exception exception) {
               failure = exception;
               break failed;
            }
            // Read errors here, such as a ClassCastException, go to the log-only handler, which
            // returns without calling onFailure.
            try {
               // The stored entry is only read back, which fails if it is not a JSONObject
               JSONObject storedResponse = (JSONObject) window.get(StringDecoder.unmask(lookupGuard == 0 ? ""
                       : StringDecoder.unmask("", 116), 2));
               return;
            } catch (Exception exception) {
               lookupFailure = exception;
            }
         }
         // If building or writing this log entry throws, that exception becomes failure and the
         // final block still calls onFailure.
         try {
            int logSeed = StringDecoder.seed();
            String logTag;
            if (logSeed * 4 % logSeed == 0) {
               logTag = "";
            } else {
               logTag = StringDecoder.decodeSeededWithOffset(37, 80, "");
            }
            int logMode = Integer.parseInt("");
            int tagLow = 41;
            int tagMid = 105;
            int tagHigh;
            int logPhase;
            String logModeText;
            // On the zero branch the low and mid values are swapped to 105 and 41 with tagHigh
            // 146, so the tag is unmasked with 105 + 41 + 146 = 292.
            if (logMode != 0) {
               tagHigh = 1;
               logPhase = 15;
               logModeText = "";
            } else {
               tagHigh = 146;
               logModeText = "";
               logPhase = 8;
               tagMid = 41;
               tagLow = 105;
            }
            if (logPhase != 0) {
               logTag = StringDecoder.unmask(logTag, tagLow + (tagMid + tagHigh));
               logModeText = "";
               logPhase = 0;
            } else {
               logPhase += 9;
            }
            StringBuilder logMessage;
            if (Integer.parseInt(logModeText) != 0) {
               logPhase += 15;
               logMessage = null;
            } else {
               logMessage = new StringBuilder();
               logPhase += 11;
            }
            int detailSeed;
            // guardFactor still holds 5 from the response read, so detailSeed * 5 % detailSeed is
            // 0 and detail is "".
            if (logPhase != 0) {
               detailSeed = StringDecoder.seed();
            } else {
               guardFactor = 1;
               detailSeed = 1;
            }
            String detail = detailSeed * guardFactor % detailSeed == 0 ? "" : StringDecoder.unmaskSeeded(28, "");
            int detailBase;
            int detailExtra;
            String detailModeText;
            int detailPhase;
            int detailOffset;
            if (Integer.parseInt("") != 0) {
               detailBase = 1;
               detailExtra = 1;
               detailModeText = "";
               detailPhase = 11;
               detailOffset = 0;
            } else {
               detailOffset = 10;
               detailPhase = 2;
               detailModeText = "";
               detailExtra = 3;
               detailBase = 13;
            }
            int detailIndex;
            // detailIndex is 10 + (13 + 3) = 26, and the logged message is the unmasked detail
            // followed by the lookup exception.
            if (detailPhase != 0) {
               detailIndex = detailOffset + (detailBase + detailExtra);
               detailModeText = "";
            } else {
               detailIndex = 1;
            }
            Log.e(logTag,
                    (Integer.parseInt(detailModeText) == 0 ? logMessage.append(StringDecoder.unmask(detail, detailIndex)) : logMessage).append(lookupFailure)
                    .toString());
            return;
         } catch (Exception exception) {
            failure = exception;
         }
      }
      // errorTag keeps "" unless finalSeed * 4 % finalSeed is nonzero.
      int finalSeed = StringDecoder.seed();
      if (finalSeed * 4 % finalSeed != 0) {
         errorTag = StringDecoder.unmaskSeeded(24, "");
      }
      int partA;
      int tagBase;
      int partB;
      if (Integer.parseInt("") != 0) {
         partA = 1;
         tagBase = 1;
         partB = 1;
      } else {
         tagBase = 104;
         partA = 3;
         partB = 3;
      }
      // tagSum is 3 + (3 + 3) = 9, so on the zero branch tagBase becomes 104 + 9 = 113.
      int tagSum = partB + (partA + partB);
      String stageText;
      int finalPhase;
      int width;
      if (Integer.parseInt("") != 0) {
         stageText = "";
         finalPhase = 11;
         width = 0;
         padding = 0;
      } else {
         tagBase += tagSum;
         stageText = "";
         width = 8;
         finalPhase = 15;
      }
      int divisor;
      // divisor is 8 + (8 + 8) = 24, so the tag is unmasked with 113 / 24 = 4.
      if (finalPhase != 0) {
         divisor = padding + (width + padding);
         stageText = "";
      } else {
         stage = finalPhase + 14;
         divisor = 1;
      }
      if (Integer.parseInt(stageText) != 0) {
         stage += 15;
      } else {
         errorTag = StringDecoder.unmask(errorTag, tagBase / divisor);
         stage += 3;
         stageText = "";
      }
      StringBuilder failureMessage;
      if (stage != 0) {
         failureMessage = new StringBuilder();
         stageText = "";
      } else {
         failureMessage = null;
      }
      int modulus;
      int guard;
      int factor;
      if (Integer.parseInt(stageText) != 0) {
         modulus = 1;
         guard = 1;
         factor = 1;
      } else {
         guard = StringDecoder.seed();
         modulus = guard;
         factor = 2;
      }
      String suffix = guard * factor % modulus == 0 ? ""
              : StringDecoder.decodeWithOffset("", 11, 114);
      int suffixIndex;
      int suffixPhase;
      // On the zero branch suffixIndex becomes 164 + 106 = 270 and suffixKey 270 + 58 = 328.
      if (Integer.parseInt("") != 0) {
         fallbackText = "";
         suffixIndex = 1;
         suffixPhase = 13;
      } else {
         suffixIndex = 164;
         suffixPhase = 2;
      }
      int suffixKey;
      if (suffixPhase != 0) {
         suffixIndex += 106;
         suffixKey = suffixIndex + 58;
      } else {
         modeText = fallbackText;
         suffixKey = 1;
      }
      // Logs the unmasked suffix followed by the caught exception, then reports failure with a -1
      // code for the given type and transaction.
      Log.e(errorTag, (Integer.parseInt(modeText) == 0 ? failureMessage.append(StringDecoder.unmask(suffix, suffixKey)) : failureMessage).append(failure).toString());
      callback.onFailure(null,
              null,
              type,-1,trx);
   }
}
