/*
 * Builds the navigation request that carries a confirmed card and the order's details on to
 * payment. The static factory creates an ActionConfirmCardToPayment, whose constructor stores all
 * nine values in one map. Chained setters may then replace single values. When the request is
 * followed, the navigation library reads getActionId and getArguments, and getArguments turns the
 * map into a Bundle, storing the two object values as Parcelable or Serializable according to
 * their declared classes. A null tickets, eventName, eventCode or eventLink is rejected, while
 * passkey and card may be null.
 */
package com.prinotro.shop.insertCreditCard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prinotro.shop.R;
import com.prinotro.shop.insertCreditCard.model.data.CreditCard;
import com.prinotro.shop.payment.TicketsData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only a holder for the static factory; the private constructor keeps it from being instantiated.
 */
public class ConfirmCreditCardFragmentDirections {
  private ConfirmCreditCardFragmentDirections() {
  }

  /**
   * Passes every argument straight to the private constructor, so a null tickets, eventName,
   * eventCode or eventLink throws IllegalArgumentException from there.
   */
  @NonNull
  public static ActionConfirmCardToPayment actionConfirmCardToPayment(TicketsData tickets,
      int totalQuantity, float totalPrice, @NonNull String eventName, @NonNull String eventCode,
      String passkey, @NonNull String eventLink, boolean RSVP, CreditCard card) {
    return new ActionConfirmCardToPayment(tickets, totalQuantity, totalPrice, eventName, eventCode, passkey, eventLink, RSVP, card);
  }

  @SuppressWarnings("unused")
  public static class ActionConfirmCardToPayment implements NavDirections {
    /**
     * Raw map from argument name, which is also the Bundle key, to boxed value. The constructor
     * fills every key and nothing removes one, so the unboxing casts in getTotalQuantity,
     * getTotalPrice and getRSVP never meet a missing entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionConfirmCardToPayment(TicketsData tickets, int totalQuantity, float totalPrice,
        @NonNull String eventName, @NonNull String eventCode, String passkey,
        @NonNull String eventLink, boolean RSVP, CreditCard card) {
      // tickets is checked even though the parameter has no @NonNull, so a null here throws before
      // anything is stored.
      if (tickets == null) {
        throw new IllegalArgumentException("Argument \"tickets\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tickets", tickets);
      this.arguments.put("totalQuantity", totalQuantity);
      this.arguments.put("totalPrice", totalPrice);
      if (eventName == null) {
        throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventName", eventName);
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventCode", eventCode);
      // passkey goes in unchecked and may be null, as may card below.
      this.arguments.put("passkey", passkey);
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventLink", eventLink);
      this.arguments.put("RSVP", RSVP);
      this.arguments.put("card", card);
    }

    /**
     * Each setter replaces one map entry and returns this so calls can be chained; setTickets,
     * setEventName, setEventCode and setEventLink repeat the constructor's null checks.
     */
    @NonNull
    public ActionConfirmCardToPayment setTickets(TicketsData tickets) {
      if (tickets == null) {
        throw new IllegalArgumentException("Argument \"tickets\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tickets", tickets);
      return this;
    }

    @NonNull
    public ActionConfirmCardToPayment setTotalQuantity(int totalQuantity) {
      this.arguments.put("totalQuantity", totalQuantity);
      return this;
    }

    @NonNull
    public ActionConfirmCardToPayment setTotalPrice(float totalPrice) {
      this.arguments.put("totalPrice", totalPrice);
      return this;
    }

    @NonNull
    public ActionConfirmCardToPayment setEventName(@NonNull String eventName) {
      if (eventName == null) {
        throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventName", eventName);
      return this;
    }

    @NonNull
    public ActionConfirmCardToPayment setEventCode(@NonNull String eventCode) {
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventCode", eventCode);
      return this;
    }

    /**
     * Accepts null, matching the constructor.
     */
    @NonNull
    public ActionConfirmCardToPayment setPasskey(String passkey) {
      this.arguments.put("passkey", passkey);
      return this;
    }

    @NonNull
    public ActionConfirmCardToPayment setEventLink(@NonNull String eventLink) {
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventLink", eventLink);
      return this;
    }

    @NonNull
    public ActionConfirmCardToPayment setRSVP(boolean RSVP) {
      this.arguments.put("RSVP", RSVP);
      return this;
    }

    @NonNull
    public ActionConfirmCardToPayment setCard(CreditCard card) {
      this.arguments.put("card", card);
      return this;
    }

    /**
     * Copies each present entry into a new Bundle under the same key, so every call builds a fresh
     * Bundle from the map's current values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tickets")) {
        TicketsData tickets = (TicketsData) arguments.get("tickets");
        // The choice goes by the declared class TicketsData, not by the runtime object. A
        // Parcelable class, or a null value, is stored with putParcelable; otherwise a
        // Serializable class is stored with putSerializable. Any other class throws
        // UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(TicketsData.class) || tickets == null) {
          __result.putParcelable("tickets", Parcelable.class.cast(tickets));
        } else if (Serializable.class.isAssignableFrom(TicketsData.class)) {
          __result.putSerializable("tickets", Serializable.class.cast(tickets));
        } else {
          throw new UnsupportedOperationException(TicketsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("totalQuantity")) {
        // The cast unboxes the stored Integer, which is always present because the constructor
        // stores this key.
        int totalQuantity = (int) arguments.get("totalQuantity");
        __result.putInt("totalQuantity", totalQuantity);
      }
      if (arguments.containsKey("totalPrice")) {
        float totalPrice = (float) arguments.get("totalPrice");
        __result.putFloat("totalPrice", totalPrice);
      }
      if (arguments.containsKey("eventName")) {
        String eventName = (String) arguments.get("eventName");
        __result.putString("eventName", eventName);
      }
      if (arguments.containsKey("eventCode")) {
        String eventCode = (String) arguments.get("eventCode");
        __result.putString("eventCode", eventCode);
      }
      if (arguments.containsKey("passkey")) {
        String passkey = (String) arguments.get("passkey");
        __result.putString("passkey", passkey);
      }
      if (arguments.containsKey("eventLink")) {
        String eventLink = (String) arguments.get("eventLink");
        __result.putString("eventLink", eventLink);
      }
      if (arguments.containsKey("RSVP")) {
        boolean RSVP = (boolean) arguments.get("RSVP");
        __result.putBoolean("RSVP", RSVP);
      }
      if (arguments.containsKey("card")) {
        CreditCard card = (CreditCard) arguments.get("card");
        // Same rule as for tickets; a null card is written through putParcelable as a null entry.
        if (Parcelable.class.isAssignableFrom(CreditCard.class) || card == null) {
          __result.putParcelable("card", Parcelable.class.cast(card));
        } else if (Serializable.class.isAssignableFrom(CreditCard.class)) {
          __result.putSerializable("card", Serializable.class.cast(card));
        } else {
          throw new UnsupportedOperationException(CreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id that names this navigation action; equals and hashCode include it.
      return R.id.action_confirm_card_to_payment;
    }

    /**
     * Getters return the stored references straight from the map, with no copy.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public TicketsData getTickets() {
      return (TicketsData) arguments.get("tickets");
    }

    @SuppressWarnings("unchecked")
    public int getTotalQuantity() {
      return (int) arguments.get("totalQuantity");
    }

    @SuppressWarnings("unchecked")
    public float getTotalPrice() {
      return (float) arguments.get("totalPrice");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventName() {
      return (String) arguments.get("eventName");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventCode() {
      return (String) arguments.get("eventCode");
    }

    @SuppressWarnings("unchecked")
    public String getPasskey() {
      return (String) arguments.get("passkey");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventLink() {
      return (String) arguments.get("eventLink");
    }

    @SuppressWarnings("unchecked")
    public boolean getRSVP() {
      return (boolean) arguments.get("RSVP");
    }

    @SuppressWarnings("unchecked")
    public CreditCard getCard() {
      return (CreditCard) arguments.get("card");
    }

    /**
     * Two requests are equal when each key is present in both or in neither and every value
     * matches. Objects are compared with equals, and null matches only null. The action id is
     * compared last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConfirmCardToPayment that = (ActionConfirmCardToPayment) object;
      if (arguments.containsKey("tickets") != that.arguments.containsKey("tickets")) {
        return false;
      }
      if (getTickets() != null ? !getTickets().equals(that.getTickets()) : that.getTickets() != null) {
        return false;
      }
      if (arguments.containsKey("totalQuantity") != that.arguments.containsKey("totalQuantity")) {
        return false;
      }
      if (getTotalQuantity() != that.getTotalQuantity()) {
        return false;
      }
      if (arguments.containsKey("totalPrice") != that.arguments.containsKey("totalPrice")) {
        return false;
      }
      // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
      // agrees with Float.floatToIntBits in hashCode.
      if (Float.compare(that.getTotalPrice(), getTotalPrice()) != 0) {
        return false;
      }
      if (arguments.containsKey("eventName") != that.arguments.containsKey("eventName")) {
        return false;
      }
      if (getEventName() != null ? !getEventName().equals(that.getEventName()) : that.getEventName() != null) {
        return false;
      }
      if (arguments.containsKey("eventCode") != that.arguments.containsKey("eventCode")) {
        return false;
      }
      if (getEventCode() != null ? !getEventCode().equals(that.getEventCode()) : that.getEventCode() != null) {
        return false;
      }
      if (arguments.containsKey("passkey") != that.arguments.containsKey("passkey")) {
        return false;
      }
      if (getPasskey() != null ? !getPasskey().equals(that.getPasskey()) : that.getPasskey() != null) {
        return false;
      }
      if (arguments.containsKey("eventLink") != that.arguments.containsKey("eventLink")) {
        return false;
      }
      if (getEventLink() != null ? !getEventLink().equals(that.getEventLink()) : that.getEventLink() != null) {
        return false;
      }
      if (arguments.containsKey("RSVP") != that.arguments.containsKey("RSVP")) {
        return false;
      }
      if (getRSVP() != that.getRSVP()) {
        return false;
      }
      if (arguments.containsKey("card") != that.arguments.containsKey("card")) {
        return false;
      }
      if (getCard() != null ? !getCard().equals(that.getCard()) : that.getCard() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each value into result as 31 * result + h, where null counts as 0, a boolean counts as
     * 1 or 0, and int overflow wraps. For example, a tickets hash of 5 gives 31 * 1 + 5 = 36, and
     * then totalQuantity 2 gives 31 * 36 + 2 = 1118. Key presence is not hashed.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTickets() != null ? getTickets().hashCode() : 0);
      result = 31 * result + getTotalQuantity();
      result = 31 * result + Float.floatToIntBits(getTotalPrice());
      result = 31 * result + (getEventName() != null ? getEventName().hashCode() : 0);
      result = 31 * result + (getEventCode() != null ? getEventCode().hashCode() : 0);
      result = 31 * result + (getPasskey() != null ? getPasskey().hashCode() : 0);
      result = 31 * result + (getEventLink() != null ? getEventLink().hashCode() : 0);
      result = 31 * result + (getRSVP() ? 1 : 0);
      result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists every argument through its getter, including passkey and card, in constructor
     * parameter order after the action id.
     */
    @Override
    public String toString() {
      return "ActionConfirmCardToPayment(actionId=" + getActionId() + "){"
          + "tickets=" + getTickets()
          + ", totalQuantity=" + getTotalQuantity()
          + ", totalPrice=" + getTotalPrice()
          + ", eventName=" + getEventName()
          + ", eventCode=" + getEventCode()
          + ", passkey=" + getPasskey()
          + ", eventLink=" + getEventLink()
          + ", RSVP=" + getRSVP()
          + ", card=" + getCard()
          + "}";
    }
  }
}
