/*
 * Models a payment reply nested as responseData, then data. That inner level carries the
 * transaction id, boleto, status, message, amounts and an optional decline reason. The inner
 * classes are non-static, so each instance is tied to an enclosing PaymentData.
 */
package com.prinotro.shop.payment;

import com.prinotro.base.sync.response.PrinotroResponse;

public class PaymentData extends PrinotroResponse {

    private PaymentResponseData responseData;

    public PaymentResponseData getResponseData() {
        return responseData;
    }

    public class PaymentResponseData {

        private ShopData data;

        public ShopData getData() {
            return data;
        }
    }

    public class ShopData {

        private String transactionId;
        private String boleto;
        private String status;
        private String message;
        private Float total;
        private Float tax;
        private DeclinedReason declinedReason;

        public String getTransactionId() {
            return transactionId;
        }

        public String getBoleto() {
            return boleto;
        }

        /**
         * Tax is stored boxed so it can be absent; null maps to 0f, so callers get a primitive
         * without unboxing null.
         */
        public float getTax() {
            return tax != null ? tax : 0f;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public DeclinedReason getDeclinedReason() {
            return declinedReason;
        }
    }

    /**
     * Code and message for a declined payment; ShopData holds null here when no reason is present.
     */
    public class DeclinedReason {

        private String code;
        private String message;

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }
    }
}
