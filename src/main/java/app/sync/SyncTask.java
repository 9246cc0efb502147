/*
 * Builds a LoginResponse for one account and hands it back to the ServerSync that created the
 * task. run() first computes several integer values and passes each to StringDecoder.trace with a
 * fixed code (59, 85, 66, 79). When the owner is enabled, it then copies session fields (token,
 * auth header, server URL, device id, user id) from the owner into the response. In every path
 * that reaches the end, the account id becomes roomId_ST and the response goes to
 * owner.onResponse, so the owner both supplies the session data and receives the result.
 */
package app.sync;

import app.client.core.model.auth.LoginResponse;
import callbacks.MarkerCallbackI;
import app.client.core.util.StringDecoder;

public class SyncTask implements MarkerCallbackI
{

    /**
     * The sync instance that supplies session fields and receives the finished response; set once
     * in the constructor.
     */
    public final ServerSync owner;

    /**
     * Id of account
     */
    public final String accountID_ST;

    /**
     * Only stores both references; the work happens in run().
     */
    public SyncTask(ServerSync infServerSync, String accID) {
        owner = infServerSync;
        accountID_ST = accID;
    }

    @Override
    public void run() {
        // One response object is filled across the whole method and passed to the owner at the
        // end.
        LoginResponse responsed = new LoginResponse();
        String flagText = "";
        int flag = Integer.parseInt("");
        int level = 7;
        int branch = 12;
        String altText = "";
        int lastCode = 0;
        // Opaque arithmetic feeding the trace calls
        String text;
        int base;
        int stage;
        int addend;
        if (flag != 0) {
            responsed = null;
            text = "";
            base = 0;
            addend = 0;
            stage = 8;
        } else {
            stage = 7;
            base = 12;
            addend = 12;
            text = "";
        }
        // Starts at 1 so that the last trace still gets a non-zero key when the branch that sets
        // it is skipped.
        int lastKey = 1;
        int counter;
        int sum;
        if (stage != 0) {
            sum = base + addend;
            text = "";
            counter = 0;
        } else {
            counter = stage + 5;
            addend = base;
            sum = 1;
        }
        if (Integer.parseInt(text) != 0) {
            counter += 14;
        } else {
            sum = sum + sum + sum;
            counter += 6;
            text = "";
        }
        int total;
        int phase;
        int factor;
        int term;
        if (counter != 0) {
            total = addend + sum;
            text = "";
            phase = 0;
            factor = 4;
            term = 4;
        } else {
            phase = counter + 15;
            factor = 1;
            total = 1;
            term = 1;
        }
        if (Integer.parseInt(text) != 0) {
            phase += 6;
        } else {
            term = factor + (term + factor);
            phase += 6;
            text = "";
        }
        int left;
        int right;
        // On the same path term has grown to 4 + (4 + 4) = 12, so total reaches 96.
        if (phase != 0) {
            total += term;
            text = "";
            left = 7;
            right = 7;
            phase = 0;
        } else {
            phase += 13;
            left = 0;
            right = 0;
        }
        int divisor;
        if (Integer.parseInt(text) != 0) {
            phase += 13;
            divisor = 1;
        } else {
            divisor = left + (right + left);
            phase += 4;
        }
        int key;
        int code;
        // With left and right both 7 the divisor is 21, so integer division gives 96 / 21 = 4 as
        // the first traced value.
        if (phase != 0) {
            total /= divisor;
            key = StringDecoder.key();
            code = 59;
        } else {
            code = 0;
            key = 1;
        }
        // The text argument depends on whether key * 2 % key is non-zero; otherwise an empty
        // string is passed.
        StringDecoder.trace(total, code,
                key * 2 % key != 0 ? StringDecoder.decode("", 61) : "");
        String secondText;
        int first;
        int second;
        int third;
        int fourth;
        if (Integer.parseInt("") != 0) {
            secondText = "";
            first = 0;
            second = 0;
            third = 0;
            fourth = 0;
            level = 15;
        } else {
            first = 21;
            secondText = "";
            third = 63;
            fourth = 63;
            second = 21;
        }
        int position;
        // level is 7, or 15 if the first branch ran, so this test always passes; on the else path
        // the position is 21 + 63 + 21 + 63 = 168.
        if (level != 0) {
            position = first + (third + (second + fourth));
            secondText = "";
        } else {
            position = 1;
        }
        int secondCode;
        int secondKey;
        int secondModulus;
        if (Integer.parseInt(secondText) != 0) {
            secondCode = 0;
            secondKey = 1;
            secondModulus = 1;
        } else {
            secondKey = StringDecoder.key();
            secondModulus = secondKey;
            secondCode = 85;
        }
        StringDecoder.trace(position, secondCode,
                secondKey * 4 % secondModulus != 0 ? StringDecoder.decodeWithKey("", 61, 107)
                : "");
        // The session fields are copied only for an enabled owner; a disabled one gets a response
        // carrying just the account id.
        if (owner.enabled) {
            int innerFlag = Integer.parseInt("");
            int lowPart = 102;
            String innerText;
            int highPart;
            int midPart;
            int innerStage;
            if (innerFlag != 0) {
                innerText = "";
                highPart = 16;
                midPart = 1;
                innerStage = 8;
            } else {
                midPart = 118;
                innerText = "";
                lowPart = 16;
                innerStage = 9;
                highPart = 102;
            }
            int innerSum;
            // innerStage is 8 or 9, so the sum always comes from the three parts: 16 + 118 + 102 =
            // 236 on the else path, or 102 + 1 + 16 = 119 otherwise.
            if (innerStage != 0) {
                innerSum = lowPart + midPart + highPart;
                innerText = "";
            } else {
                innerSum = 1;
            }
            int innerCode;
            int innerKey;
            if (Integer.parseInt(innerText) != 0) {
                innerCode = 0;
                innerKey = 1;
            } else {
                innerKey = StringDecoder.key();
                innerCode = 66;
            }
            StringDecoder.trace(innerSum, innerCode,
                    innerKey * 4 % innerKey != 0 ? StringDecoder.decodeAt(85, "")
                    : "");
            String lastText;
            int start;
            int extra;
            int width;
            int margin;
            int lastStage;
            if (Integer.parseInt("") != 0) {
                lastText = "";
                start = 0;
                extra = 0;
                width = 0;
                margin = 0;
                lastStage = 15;
            } else {
                start = 60;
                width = 50;
                margin = 50;
                lastText = "";
                lastStage = 5;
                extra = 60;
            }
            int span;
            int lastPhase;
            if (lastStage != 0) {
                span = width + start;
                lastText = "";
                lastPhase = 0;
            } else {
                lastPhase = lastStage + 12;
                margin = 0;
                span = 1;
            }
            int lastSum;
            if (Integer.parseInt(lastText) != 0) {
                lastPhase += 15;
                lastSum = 1;
            } else {
                lastSum = span + margin + extra;
                lastPhase += 13;
            }
            // If lastPhase stays 0, the trace keeps code 0 and key 1 from their initial values.
            if (lastPhase != 0) {
                lastKey = StringDecoder.key();
                lastCode = 79;
            }
            StringDecoder.trace(lastSum, lastCode,
                    lastKey * 5 % lastKey == 0 ? ""
                    : StringDecoder.decodeAt(82, ""));
            if (Integer.parseInt("") != 0) {
                altText = "";
                branch = 4;
            } else {
                responsed.token = owner.tokenH;
            }
            // branch is only ever 12 or 4, so the auth header is copied on every enabled path.
            if (branch != 0) {
                responsed.authHeader = owner.authHeader;
            } else {
                flagText = altText;
            }
            if (Integer.parseInt(flagText) == 0) {
                responsed.serverUrl = owner.serverUrl;
            }
            ServerSync current = owner;
            responsed.deviceId = current.deviceId;
            responsed.userId = current.userId;
        }
        // Set outside the enabled block, so every response that reaches onResponse names the
        // account this task was built for.
        responsed.roomId_ST = accountID_ST;
        owner.onResponse(responsed);
    }
}
