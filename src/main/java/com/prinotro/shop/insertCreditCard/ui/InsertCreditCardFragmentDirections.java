/*
 * Builds the navigation request that moves from card entry to card confirmation, carrying the
 * event, the cart, the entered card and the willGo flag. The static factory hands all four values
 * to the private constructor, which rejects a null event, cart or card and stores each value in
 * one map. Setters may replace values under the same checks. When the request is followed,
 * getActionId names the action and getArguments packs the map into a new Bundle, choosing
 * Parcelable or Serializable storage by each object's declared class.
 */
package com.prinotro.shop.insertCreditCard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prinotro.base.model.ShopEventModel;
import com.prinotro.shop.R;
import com.prinotro.shop.insertCreditCard.model.data.CreditCard;
import com.prinotro.shop.ticketList.model.data.Cart;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only a holder for the static factory; the private constructor keeps it from being instantiated.
 */
public class InsertCreditCardFragmentDirections {
  private InsertCreditCardFragmentDirections() {
  }

  @NonNull
  public static ActionInsertCardToConfirmCard actionInsertCardToConfirmCard(
      @NonNull ShopEventModel event, @NonNull Cart cart, @NonNull CreditCard card,
      boolean willGo) {
    return new ActionInsertCardToConfirmCard(event, cart, card, willGo);
  }

  @SuppressWarnings("unused")
  public static class ActionInsertCardToConfirmCard implements NavDirections {
    /**
     * Raw map from argument name, which is also the Bundle key, to boxed value; the constructor
     * fills all four keys, so the getters never meet a missing one.
     */
    private final HashMap arguments = new HashMap();

    private ActionInsertCardToConfirmCard(@NonNull ShopEventModel event, @NonNull Cart cart,
        @NonNull CreditCard card, boolean willGo) {
      // Checks run in parameter order and each value is stored as soon as it passes. A later
      // failure still discards the whole object because the constructor throws.
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
      if (card == null) {
        throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("card", card);
      // willGo is a primitive, so it needs no null check and is stored boxed.
      this.arguments.put("willGo", willGo);
    }

    /**
     * Each setter replaces one entry and returns this for chaining; setEvent, setCart and setCard
     * refuse null as the constructor does.
     */
    @NonNull
    public ActionInsertCardToConfirmCard setEvent(@NonNull ShopEventModel event) {
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
      return this;
    }

    @NonNull
    public ActionInsertCardToConfirmCard setCart(@NonNull Cart cart) {
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
      return this;
    }

    @NonNull
    public ActionInsertCardToConfirmCard setCard(@NonNull CreditCard card) {
      if (card == null) {
        throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("card", card);
      return this;
    }

    @NonNull
    public ActionInsertCardToConfirmCard setWillGo(boolean willGo) {
      this.arguments.put("willGo", willGo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("event")) {
        ShopEventModel event = (ShopEventModel) arguments.get("event");
        if (Parcelable.class.isAssignableFrom(ShopEventModel.class) || event == null) {
          __result.putParcelable("event", Parcelable.class.cast(event));
        } else if (Serializable.class.isAssignableFrom(ShopEventModel.class)) {
          __result.putSerializable("event", Serializable.class.cast(event));
        } else {
          throw new UnsupportedOperationException(ShopEventModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cart")) {
        Cart cart = (Cart) arguments.get("cart");
        if (Parcelable.class.isAssignableFrom(Cart.class) || cart == null) {
          __result.putParcelable("cart", Parcelable.class.cast(cart));
        } else if (Serializable.class.isAssignableFrom(Cart.class)) {
          __result.putSerializable("cart", Serializable.class.cast(cart));
        } else {
          throw new UnsupportedOperationException(Cart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("card")) {
        CreditCard card = (CreditCard) arguments.get("card");
        if (Parcelable.class.isAssignableFrom(CreditCard.class) || card == null) {
          __result.putParcelable("card", Parcelable.class.cast(card));
        } else if (Serializable.class.isAssignableFrom(CreditCard.class)) {
          __result.putSerializable("card", Serializable.class.cast(card));
        } else {
          throw new UnsupportedOperationException(CreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("willGo")) {
        boolean willGo = (boolean) arguments.get("willGo");
        __result.putBoolean("willGo", willGo);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id that names this navigation action; equals and hashCode include it.
      return R.id.action_insert_card_to_confirm_card;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShopEventModel getEvent() {
      return (ShopEventModel) arguments.get("event");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Cart getCart() {
      return (Cart) arguments.get("cart");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CreditCard getCard() {
      return (CreditCard) arguments.get("card");
    }

    @SuppressWarnings("unchecked")
    public boolean getWillGo() {
      return (boolean) arguments.get("willGo");
    }

    /**
     * Equal when each key's presence matches, the objects match by equals with null matching only
     * null, willGo matches by value, and the action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInsertCardToConfirmCard that = (ActionInsertCardToConfirmCard) object;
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
      if (arguments.containsKey("card") != that.arguments.containsKey("card")) {
        return false;
      }
      if (getCard() != null ? !getCard().equals(that.getCard()) : that.getCard() != null) {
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
     * Folds values as 31 * result + h, with null counting as 0 and willGo as 1 or 0. For example,
     * hashes of 2, 3 and 4 with willGo false give 33, then 1026, then 31810, then 986110, before
     * the action id is added.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
      result = 31 * result + (getCart() != null ? getCart().hashCode() : 0);
      result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
      result = 31 * result + (getWillGo() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id, then each argument through its getter in constructor order.
     */
    @Override
    public String toString() {
      return "ActionInsertCardToConfirmCard(actionId=" + getActionId() + "){"
          + "event=" + getEvent()
          + ", cart=" + getCart()
          + ", card=" + getCard()
          + ", willGo=" + getWillGo()
          + "}";
    }
  }
}
