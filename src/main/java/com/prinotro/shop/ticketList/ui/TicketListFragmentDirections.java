/*
 * Builds the two navigation actions that leave the ticket list. One goes to payment and carries
 * ticket data, totals, event strings, a passkey, an RSVP flag and a card; the other goes to card
 * entry and carries an event, a cart and a flag. The static factories are the only way to create
 * either action, since both constructors are private. Each action keeps its arguments in a map
 * keyed by name and checks the required ones in its constructor and setters. getArguments turns
 * the map into a Bundle, which a NavController uses together with getActionId.
 */
package com.prinotro.shop.ticketList.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prinotro.base.model.ShopEventModel;
import com.prinotro.shop.R;
import com.prinotro.shop.insertCreditCard.model.data.CreditCard;
import com.prinotro.shop.payment.TicketsData;
import com.prinotro.shop.ticketList.model.data.Cart;

import java.io.Serializable;
import java.util.HashMap;

public class TicketListFragmentDirections {
  /**
   * The class is never instantiated; only its static factories are used.
   */
  private TicketListFragmentDirections() {
  }

  @NonNull
  public static ActionTicketsToPayment actionTicketsToPayment(@NonNull TicketsData tickets,
      int totalQuantity, float totalPrice, @NonNull String eventName, @NonNull String eventCode,
      String passkey, @NonNull String eventLink, boolean rsvp, CreditCard card) {
    return new ActionTicketsToPayment(tickets, totalQuantity, totalPrice, eventName, eventCode, passkey, eventLink, rsvp, card);
  }

  /**
   * The constructor throws IllegalArgumentException if event or cart is null.
   */
  @NonNull
  public static ActionTicketsToInsertCard actionTicketsToInsertCard(@NonNull ShopEventModel event,
      @NonNull Cart cart, boolean willGo) {
    return new ActionTicketsToInsertCard(event, cart, willGo);
  }

  /**
   * tickets, eventName, eventCode and eventLink must not be null, whereas passkey and card accept
   * null; the number and flag arguments are stored boxed.
   */
  public static class ActionTicketsToPayment implements NavDirections {
    /**
     * The keys here must match the ones read back in getArguments and in the getters, including
     * the upper-case "RSVP".
     */
    private final HashMap arguments = new HashMap();

    private ActionTicketsToPayment(@NonNull TicketsData tickets, int totalQuantity,
        float totalPrice, @NonNull String eventName, @NonNull String eventCode, String passkey,
        @NonNull String eventLink, boolean rsvp, CreditCard card) {
      // The checks run in parameter order, so the first null among tickets, eventName, eventCode
      // and eventLink decides the message, and the exception means no action object is returned.
      if (tickets == null) {
        throw new IllegalArgumentException("Argument \"tickets\" is marked as non-null but was passed a null value.");
      }
      arguments.put("tickets", tickets);
      arguments.put("totalQuantity", totalQuantity);
      arguments.put("totalPrice", totalPrice);
      if (eventName == null) {
        throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("eventName", eventName);
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      arguments.put("eventCode", eventCode);
      // passkey is stored even when it is null, so containsKey stays true and getArguments still
      // writes the key.
      arguments.put("passkey", passkey);
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      arguments.put("eventLink", eventLink);
      // The value is stored under "RSVP", not "rsvp", so anything reading the bundle must use the
      // upper-case key.
      arguments.put("RSVP", rsvp);
      // card may be null, in which case getArguments writes it with putParcelable as a null value.
      arguments.put("card", card);
    }

    /**
     * Each setter replaces the value under its key and returns this, so calls can be chained on
     * the object that actionTicketsToPayment returns.
     */
    @NonNull
    public ActionTicketsToPayment setTickets(@NonNull TicketsData tickets) {
      if (tickets == null) {
        throw new IllegalArgumentException("Argument \"tickets\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tickets", tickets);
      return this;
    }

    @NonNull
    public ActionTicketsToPayment setTotalQuantity(int totalQuantity) {
      this.arguments.put("totalQuantity", totalQuantity);
      return this;
    }

    @NonNull
    public ActionTicketsToPayment setTotalPrice(float totalPrice) {
      this.arguments.put("totalPrice", totalPrice);
      return this;
    }

    @NonNull
    public ActionTicketsToPayment setEventName(@NonNull String eventName) {
      if (eventName == null) {
        throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventName", eventName);
      return this;
    }

    @NonNull
    public ActionTicketsToPayment setEventCode(@NonNull String eventCode) {
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventCode", eventCode);
      return this;
    }

    /**
     * Like the constructor, this setter has no null check, so passkey can be cleared by passing
     * null.
     */
    @NonNull
    public ActionTicketsToPayment setPasskey(String passkey) {
      this.arguments.put("passkey", passkey);
      return this;
    }

    @NonNull
    public ActionTicketsToPayment setEventLink(@NonNull String eventLink) {
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventLink", eventLink);
      return this;
    }

    @NonNull
    public ActionTicketsToPayment setRSVP(boolean rsvp) {
      this.arguments.put("RSVP", rsvp);
      return this;
    }

    @NonNull
    public ActionTicketsToPayment setCard(CreditCard card) {
      this.arguments.put("card", card);
      return this;
    }

    /**
     * Builds a new Bundle on every call from the keys present in the map. The constructor sets all
     * nine keys, so all nine are written. For example, totalQuantity 3 and totalPrice 49.5f become
     * putInt("totalQuantity", 3) and putFloat("totalPrice", 49.5f).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tickets")) {
        TicketsData tickets = (TicketsData) arguments.get("tickets");
        // The class checks depend only on the type, so the branch is the same on every call; a
        // null value is stored with putParcelable whichever interface TicketsData implements.
        if (Parcelable.class.isAssignableFrom(TicketsData.class) || tickets == null) {
          __result.putParcelable("tickets", (Parcelable) Parcelable.class.cast(tickets));
        } else if (Serializable.class.isAssignableFrom(TicketsData.class)) {
          __result.putSerializable("tickets", (Serializable) Serializable.class.cast(tickets));
        } else {
          throw new UnsupportedOperationException(TicketsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("totalQuantity")) {
        // The cast unboxes the Integer stored by the constructor or by a setter; any other boxed
        // type under this key would throw ClassCastException.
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
        boolean rsvp = (boolean) arguments.get("RSVP");
        __result.putBoolean("RSVP", rsvp);
      }
      if (arguments.containsKey("card")) {
        CreditCard card = (CreditCard) arguments.get("card");
        // Chooses between Parcelable and Serializable in the same way as for tickets: Parcelable
        // if CreditCard implements it or card is null, otherwise Serializable.
        if (Parcelable.class.isAssignableFrom(CreditCard.class) || card == null) {
          __result.putParcelable("card", (Parcelable) Parcelable.class.cast(card));
        } else if (Serializable.class.isAssignableFrom(CreditCard.class)) {
          __result.putSerializable("card", (Serializable) Serializable.class.cast(card));
        } else {
          throw new UnsupportedOperationException(CreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Resource id of the navigation action; equals compares it and hashCode mixes it in.
     */
    @Override
    public int getActionId() {
      return R.id.action_tickets_to_payment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TicketsData getTickets() {
      return (TicketsData) arguments.get("tickets");
    }

    /**
     * Unboxing would throw NullPointerException if the key were absent; the constructor always
     * sets it.
     */
    @SuppressWarnings("unchecked")
    public int getTotalQuantity() {
      return (int) arguments.get("totalQuantity");
    }

    @SuppressWarnings("unchecked")
    public float getTotalPrice() {
      return (float) arguments.get("totalPrice");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventName() {
      return (String) arguments.get("eventName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventCode() {
      return (String) arguments.get("eventCode");
    }

    @SuppressWarnings("unchecked")
    public String getPasskey() {
      return (String) arguments.get("passkey");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventLink() {
      return (String) arguments.get("eventLink");
    }

    @SuppressWarnings("unchecked")
    public boolean getRSVP() {
      return (boolean) arguments.get("RSVP");
    }

    /**
     * Returns null when no card was given.
     */
    @SuppressWarnings("unchecked")
    public CreditCard getCard() {
      return (CreditCard) arguments.get("card");
    }

    /**
     * Two actions are equal when every argument has the same presence and an equal value and their
     * action ids match; references are compared with equals, and two nulls count as equal.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTicketsToPayment that = (ActionTicketsToPayment) object;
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
      // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f,
      // which agrees with floatToIntBits in hashCode.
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
     * Starts at 1 and folds in ten values with multiplier 31, with int overflow wrapping. Null
     * references add 0 and RSVP adds 1 or 0. A total price of 1.0f adds its bit pattern,
     * 1065353216, not 1.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTickets() != null ? getTickets().hashCode() : 0);
      result = 31 * result + getTotalQuantity();
      result = 31 * result + (Float.floatToIntBits(getTotalPrice()));
      result = 31 * result + (getEventName() != null ? getEventName().hashCode() : 0);
      result = 31 * result + (getEventCode() != null ? getEventCode().hashCode() : 0);
      result = 31 * result + (getPasskey() != null ? getPasskey().hashCode() : 0);
      result = 31 * result + (getEventLink() != null ? getEventLink().hashCode() : 0);
      result = 31 * result + (getRSVP() ? 1 : 0);
      result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints each argument through its getter after the action id; the unboxing getters need
      // every key to be present, which the constructor guarantees.
      return "ActionTicketsToPayment(actionId=" + getActionId() + "){"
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

  /**
   * The card-entry action: event and cart must not be null, and willGo is a plain flag. It follows
   * the same map, setter and Bundle conventions as the payment action.
   */
  public static class ActionTicketsToInsertCard implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTicketsToInsertCard(@NonNull ShopEventModel event, @NonNull Cart cart,
        boolean willGo) {
      // Throws IllegalArgumentException on the first null it finds, checking event before cart.
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      arguments.put("event", event);
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      arguments.put("cart", cart);
      arguments.put("willGo", willGo);
    }

    @NonNull
    public ActionTicketsToInsertCard setEvent(@NonNull ShopEventModel event) {
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
      return this;
    }

    /**
     * A null cart throws before the map changes; otherwise the cart is replaced and this is
     * returned for chaining.
     */
    @NonNull
    public ActionTicketsToInsertCard setCart(@NonNull Cart cart) {
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
      return this;
    }

    @NonNull
    public ActionTicketsToInsertCard setWillGo(boolean willGo) {
      this.arguments.put("willGo", willGo);
      return this;
    }

    /**
     * Writes event and cart as Parcelable or Serializable, depending on what their classes
     * implement, and willGo with putBoolean. The constructor and setters never store a null event
     * or cart, so the null branches are never taken for this action.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("event")) {
        com.prinotro.base.model.ShopEventModel event = (com.prinotro.base.model.ShopEventModel) arguments.get("event");
        if (Parcelable.class.isAssignableFrom(com.prinotro.base.model.ShopEventModel.class) || event == null) {
          __result.putParcelable("event", (Parcelable) Parcelable.class.cast(event));
        } else if (Serializable.class.isAssignableFrom(com.prinotro.base.model.ShopEventModel.class)) {
          __result.putSerializable("event", (Serializable) Serializable.class.cast(event));
        } else {
          throw new UnsupportedOperationException(com.prinotro.base.model.ShopEventModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cart")) {
        Cart cart = (Cart) arguments.get("cart");
        if (Parcelable.class.isAssignableFrom(Cart.class) || cart == null) {
          __result.putParcelable("cart", (Parcelable) Parcelable.class.cast(cart));
        } else if (Serializable.class.isAssignableFrom(Cart.class)) {
          __result.putSerializable("cart", (Serializable) Serializable.class.cast(cart));
        } else {
          throw new UnsupportedOperationException(Cart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("willGo")) {
        boolean willGo = (boolean) arguments.get("willGo");
        __result.putBoolean("willGo", willGo);
      }
      return __result;
    }

    /**
     * Resource id of the card-entry action; equals compares it and hashCode mixes it in.
     */
    @Override
    public int getActionId() {
      return R.id.action_tickets_to_insert_card;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ShopEventModel getEvent() {
      return (ShopEventModel) arguments.get("event");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Cart getCart() {
      return (Cart) arguments.get("cart");
    }

    /**
     * Unboxes the Boolean stored under "willGo", which the constructor always puts.
     */
    @SuppressWarnings("unchecked")
    public boolean getWillGo() {
      return (boolean) arguments.get("willGo");
    }

    /**
     * Compares presence and value for event, cart and willGo, then the action id; event and cart
     * use their own equals.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTicketsToInsertCard that = (ActionTicketsToInsertCard) object;
      if (arguments.containsKey("event") != that.arguments.containsKey("event")) {
        return false;
      }
      if (getEvent() != null ? !getEvent().equals(that.getEvent()) : that.getEvent() != null) {
        return false;
      }
      if (arguments.containsKey("cart") != that.arguments.containsKey("cart")) {
        return false;
      }
      if (getCart() != null ? !getCart().equals(that.getCart()) : that.getCart() != null) {
        return false;
      }
      if (arguments.containsKey("willGo") != that.arguments.containsKey("willGo")) {
        return false;
      }
      if (getWillGo() != that.getWillGo()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Expands to 923521 + 29791·E + 961·C + 31·w + A in wrapping int arithmetic, where E and C are
     * the event and cart hashes, w is 1 or 0 and A is the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
      result = 31 * result + (getCart() != null ? getCart().hashCode() : 0);
      result = 31 * result + (getWillGo() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTicketsToInsertCard(actionId=" + getActionId() + "){"
          + "event=" + getEvent()
          + ", cart=" + getCart()
          + ", willGo=" + getWillGo()
          + "}";
    }
  }
}
