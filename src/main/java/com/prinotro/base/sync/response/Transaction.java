/*
 * Models a sale transaction reply: the shared status envelope plus a SaleResponseData payload that
 * nests payment, customer, event, session, basket, cart, status history and refund objects. Each
 * nested type is a non-static inner class, so every instance is tied to an enclosing Transaction.
 * No type here has setters or constructors, so fields can be set only reflectively and are then
 * read through getters. Most values stay as strings; the getId methods of SessionData and
 * EventData are the only ones that convert text to a number, and they do so on each call.
 */
package com.prinotro.base.sync.response;

import java.util.ArrayList;

public class Transaction extends PrinotroResponse {

    /**
     * Sole payload field; all of the nested sale data is reached from here.
     */
    private SaleResponseData responseData;

    public SaleResponseData getResponseData() {
        return responseData;
    }


    /**
     * Refund details; the date stays an unparsed string, while the operator is held as a long.
     */
    public class RefundData {
        private String date;
        private long operator;
        private String reason;

        public String getDate() {
            return date;
        }

        public long getOperator() {
            return operator;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * One entry of the sale's history list; getCreationDate exposes the lowercase creationdate
     * field under a camel-case name.
     */
    public class StatusChange {
        private String status;
        private String creationdate;

        public String getStatus() {
            return status;
        }

        public String getCreationDate() {
            return creationdate;
        }
    }

    /**
     * Card details kept as separate first-digit and last-digit strings plus a brand; no full
     * number is held in these fields.
     */
    public class CreditCardData {
        private String lastDigits;
        private String firstDigits;
        private String brand;

        public String getLastDigits() {
            return lastDigits;
        }

        public String getFirstDigits() {
            return firstDigits;
        }

        public String getBrand() {
            return brand;
        }
    }

    /**
     * One ticket in the basket; every field, including price, tax and checked, is a string, so
     * callers must parse them before doing arithmetic or boolean tests.
     */
    public class TicketData {
        private String id;
        private String code;
        private String name;
        private String price;
        private String tax;
        private String percentTax;
        private String ticketId;
        private String ticket;
        private String seatLocator;
        private String checked;
        private String type;
        private String typeId;
        private String lastUpdate;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getTax() {
            return tax;
        }

        public String getPercentTax() {
            return percentTax;
        }

        public String getTicketId() {
            return ticketId;
        }

        public String getTicket() {
            return ticket;
        }

        public String getSeatLocator() {
            return seatLocator;
        }

        public String getChecked() {
            return checked;
        }

        public String getType() {
            return type;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }
    }

    /**
     * Priced option within a cart item; price and tax are boxed Double, so they return null when
     * absent, and unboxing them then throws NullPointerException.
     */
    public class CartItemType {
        private long id;
        private String name;
        private String description;
        private Double price;
        private Double tax;
        /**
         * Primitive, so a missing quantity reads as 0.
         */
        private int quantity;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Double getPrice() {
            return price;
        }

        public Double getTax() {
            return tax;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /**
     * Cart entry whose type list holds its CartItemType options, each with its own price, tax and
     * quantity.
     */
    public class CartItem {
        private long id;
        private String name;
        private String description;
        private String status;
        private ArrayList<CartItemType> type;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<CartItemType> getType() {
            return type;
        }
    }

    /**
     * Wraps the purchased tickets list; the list is null if the field was never set.
     */
    public class Basket {
        private ArrayList<TicketData> tickets;

        public ArrayList<TicketData> getTickets() {
            return tickets;
        }
    }

    /**
     * Session date and time kept as two separate unparsed strings.
     */
    public class DateTimeData {
        private String date;
        private String time;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }

    public class SessionData {
        private String id;
        private DateTimeData dateTime;

        /**
         * Parses the stored string on each call; for example an id of "42" gives 42L, while a
         * null, blank or non-numeric id throws NumberFormatException.
         */
        public long getId() {
            return Long.parseLong(id);
        }

        public DateTimeData getDateTime() {
            return dateTime;
        }
    }

    public class VenueData {
        private String name;

        public String getName() {
            return name;
        }
    }

    public class EventData {
        private String id;
        private String title;
        private String type;
        private String status;
        /**
         * A string here, so any flag meaning must be parsed by the caller, unlike the boolean
         * saleEnabled in UserEvent.
         */
        private String saleEnabled;
        private String link;
        private String taxToCostumer;
        private String poster;
        private VenueData venue;

        /**
         * Same conversion as SessionData.getId: the string id goes through Long.parseLong on every
         * call, so it fails the same way on null or non-numeric text.
         */
        public long getId() {
            return Long.parseLong(id);
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getSaleEnabled() {
            return saleEnabled;
        }

        public String getLink() {
            return link;
        }

        public String getTaxToCostumer() {
            return taxToCostumer;
        }

        public String getPoster() {
            return poster;
        }

        public VenueData getVenue() {
            return venue;
        }
    }

    /**
     * Buyer contact details with a numeric id, unlike the string ids of EventData and SessionData.
     */
    public class CustomerData {
        private long id;
        private String email;
        private String username;
        private String name;
        private String cellphone;

        public long getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getCellphone() {
            return cellphone;
        }
    }

    /**
     * Root of the sale payload. Several field names (paymentoption, paymenttype, bankbillet_url,
     * sum_up, app_id, creationdate, modificationdate) differ from their getters' camel-case names;
     * a field-based mapper matches the field names, so renaming a field changes which key it
     * reads, while a getter name can change freely.
     */
    public class SaleResponseData {
        private String id;
        private String paymentoption;
        private String paymenttype;
        private String installments;
        private String bankbillet_url;
        private String paymentdetails;
        private String transactionId;
        private String token;
        private String status;
        /**
         * Money totals are strings here; parse them before summing or comparing.
         */
        private String totalPaid;
        private String sum_up;
        private String operatorId;
        private String operatorName;
        private String appType;
        private String appName;
        /**
         * Primitive numeric ids, so an absent value reads as 0 rather than null, unlike the string
         * id and operatorId.
         */
        private int salesgroupId;
        private long app_id;
        private String paymentTax;
        private String interest;
        private String creationdate;
        private String modificationdate;
        private CreditCardData creditCard;
        private CustomerData customer;
        private EventData event;
        private SessionData session;
        private Basket basket;
        private ArrayList<CartItem> cart;
        /**
         * List of StatusChange entries kept in whatever order the payload supplies; no sorting is
         * done here.
         */
        private ArrayList<StatusChange> history;
        private RefundData refund;

        public String getId() {
            return id;
        }

        public String getPaymentOption() {
            return paymentoption;
        }

        public String getPaymentType() {
            return paymenttype;
        }

        public String getInstallments() {
            return installments;
        }

        public String getBankbilletUrl() {
            return bankbillet_url;
        }

        public String getPaymentDetails() {
            return paymentdetails;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getToken() {
            return token;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public String getSumUp() {
            return sum_up;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public int getSalesgroupId() {
            return salesgroupId;
        }

        public long getAppId() {
            return app_id;
        }

        public String getPaymentTax() {
            return paymentTax;
        }

        public String getInterest() {
            return interest;
        }

        public String getCreationDate() {
            return creationdate;
        }

        public String getModificationDate() {
            return modificationdate;
        }

        public CreditCardData getCreditCard() {
            return creditCard;
        }

        public CustomerData getCustomer() {
            return customer;
        }

        public EventData getEvent() {
            return event;
        }

        public SessionData getSession() {
            return session;
        }

        public Basket getBasket() {
            return basket;
        }

        public ArrayList<CartItem> getCart() {
            return cart;
        }

        public ArrayList<StatusChange> getHistory() {
            return history;
        }

        public RefundData getRefund() {
            return refund;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getAppType() {
            return appType;
        }

        public String getAppName() {
            return appName;
        }
    }

}
