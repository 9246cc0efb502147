/*
 * Reads and writes the three arguments the card entry screen receives: an event, a cart and the
 * willGo flag. fromBundle rebuilds an instance from a navigation Bundle and throws
 * IllegalArgumentException when a key is missing or an object value is null. toBundle reverses
 * this, choosing Parcelable or Serializable storage by declared class. Values live in one map
 * keyed by the Bundle keys. The nested Builder fills such a map, either fresh or copied from an
 * instance, and build passes it to the private map constructor to make a new instance.
 */
package com.prinotro.shop.insertCreditCard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.prinotro.base.model.ShopEventModel;
import com.prinotro.shop.ticketList.model.data.Cart;

import java.io.Serializable;
import java.util.HashMap;

public class InsertCreditCardFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. fromBundle and both Builder constructors fill all
   * three keys, so the unboxing in getWillGo never meets null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map before returning the instance.
   */
  @SuppressWarnings("unused")
  private InsertCreditCardFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later Builder setters don't change an
   * instance that was already built.
   */
  private InsertCreditCardFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  /**
   * Checks event, then cart, then willGo, and stops at the first problem, so a Bundle missing both
   * event and cart reports only event.
   */
  @NonNull
  public static InsertCreditCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InsertCreditCardFragmentArgs __result = new InsertCreditCardFragmentArgs();
    // Sets the class loader before any value is read so the Bundle can rebuild the app's own
    // classes when it is unpacked.
    bundle.setClassLoader(InsertCreditCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("event")) {
      ShopEventModel event;
      // Either storage form is read back with the generic get and a cast; a class that is neither
      // Parcelable nor Serializable throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ShopEventModel.class) || Serializable.class.isAssignableFrom(ShopEventModel.class)) {
        event = (ShopEventModel) bundle.get("event");
      } else {
        throw new UnsupportedOperationException(ShopEventModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected separately from a missing key.
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("event", event);
    } else {
      throw new IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cart")) {
      Cart cart;
      if (Parcelable.class.isAssignableFrom(Cart.class) || Serializable.class.isAssignableFrom(Cart.class)) {
        cart = (Cart) bundle.get("cart");
      } else {
        throw new UnsupportedOperationException(Cart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cart", cart);
    } else {
      throw new IllegalArgumentException("Required argument \"cart\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("willGo")) {
      // getBoolean is reached only after containsKey passes, so its false default for a missing
      // key never applies.
      boolean willGo = bundle.getBoolean("willGo");
      __result.arguments.put("willGo", willGo);
    } else {
      throw new IllegalArgumentException("Required argument \"willGo\" is missing and does not have an android:defaultValue");
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  public boolean getWillGo() {
    return (boolean) arguments.get("willGo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
    if (arguments.containsKey("willGo")) {
      boolean willGo = (boolean) arguments.get("willGo");
      __result.putBoolean("willGo", willGo);
    }
    return __result;
  }

  /**
   * Presence must match key by key; objects are compared with equals, null matches only null, and
   * willGo is compared by value.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    InsertCreditCardFragmentArgs that = (InsertCreditCardFragmentArgs) object;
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
    return true;
  }

  /**
   * For example, with an event hash of 2, a cart hash of 3 and willGo true: 31 * 1 + 2 = 33, then
   * 31 * 33 + 3 = 1026, then 31 * 1026 + 1 = 31807. int overflow wraps.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
    result = 31 * result + (getCart() != null ? getCart().hashCode() : 0);
    result = 31 * result + (getWillGo() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InsertCreditCardFragmentArgs{"
        + "event=" + getEvent()
        + ", cart=" + getCart()
        + ", willGo=" + getWillGo()
        + "}";
  }

  /**
   * Keeps its own map, so setters change values only until build copies them; the builder can
   * still be used after build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InsertCreditCardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Applies the same null rules as fromBundle, throwing IllegalArgumentException for a null
     * event or cart.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull ShopEventModel event, @NonNull Cart cart, boolean willGo) {
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
      this.arguments.put("willGo", willGo);
    }

    @NonNull
    public InsertCreditCardFragmentArgs build() {
      InsertCreditCardFragmentArgs result = new InsertCreditCardFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEvent(@NonNull ShopEventModel event) {
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
      return this;
    }

    @NonNull
    public Builder setCart(@NonNull Cart cart) {
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
      return this;
    }

    @NonNull
    public Builder setWillGo(boolean willGo) {
      this.arguments.put("willGo", willGo);
      return this;
    }

    /**
     * Returns the builder's current values, including any changes made by setters since
     * construction.
     */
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

    @SuppressWarnings("unchecked")
    public boolean getWillGo() {
      return (boolean) arguments.get("willGo");
    }
  }
}
