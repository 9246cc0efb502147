/*
 * Holds the four navigation arguments of the card confirmation screen (event, cart, card and a
 * willGo flag) and converts them to and from a Bundle. fromBundle requires every key, rejects null
 * objects and stores all values in one raw map. toBundle writes each object with putParcelable or
 * putSerializable, chosen by its declared class. The Builder either copies an existing instance or
 * takes all four values at once, and build() copies its map into a new instance. equals, hashCode
 * and toString all read through the same getters.
 */
package com.prinotro.shop.insertCreditCard.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.prinotro.base.model.ShopEventModel;
import com.prinotro.shop.insertCreditCard.model.data.CreditCard;
import com.prinotro.shop.ticketList.model.data.Cart;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmCreditCardFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; willGo is stored boxed as a Boolean and unboxed by its getter.
     */
    private final HashMap arguments = new HashMap();

    private ConfirmCreditCardFragmentArgs() {
    }

    private ConfirmCreditCardFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ConfirmCreditCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ConfirmCreditCardFragmentArgs result = new ConfirmCreditCardFragmentArgs();
        // Lets the Bundle find the app's model classes when it unparcels the event, cart and card.
        bundle.setClassLoader(ConfirmCreditCardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("event")) {
            ShopEventModel event;
            // The test is on the declared class, not the stored value, so it gives the same answer
            // on every call; the throwing branch runs only if the type is neither Parcelable nor
            // Serializable.
            if (Parcelable.class.isAssignableFrom(ShopEventModel.class) || Serializable.class.isAssignableFrom(ShopEventModel.class)) {
                // bundle.get returns whatever was stored under the key, so a value of another type
                // fails at this cast with ClassCastException.
                event = (ShopEventModel) bundle.get("event");
            } else {
                throw new UnsupportedOperationException(ShopEventModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that holds null is rejected here with a different message from a missing key;
            // both cases throw IllegalArgumentException.
            if (event == null) {
                throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("event", event);
        } else {
            throw new IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue");
        }
        // Cart and then card follow the same steps, in this order, so the first missing or null
        // argument decides which message the caller sees.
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
            result.arguments.put("cart", cart);
        } else {
            throw new IllegalArgumentException("Required argument \"cart\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("card")) {
            CreditCard card;
            if (Parcelable.class.isAssignableFrom(CreditCard.class) || Serializable.class.isAssignableFrom(CreditCard.class)) {
                card = (CreditCard) bundle.get("card");
            } else {
                throw new UnsupportedOperationException(CreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (card == null) {
                throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("card", card);
        } else {
            throw new IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("willGo")) {
            boolean willGo;
            // Only presence is checked; getBoolean yields false if the stored value is not a
            // boolean.
            willGo = bundle.getBoolean("willGo");
            result.arguments.put("willGo", willGo);
        } else {
            throw new IllegalArgumentException("Required argument \"willGo\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ShopEventModel getEvent() {
        // Never null in practice, because fromBundle and every Builder setter reject a null event
        // before storing it.
        return (ShopEventModel) arguments.get("event");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Cart getCart() {
        return (Cart) arguments.get("cart");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CreditCard getCard() {
        return (CreditCard) arguments.get("card");
    }

    @SuppressWarnings("unchecked")
    public boolean getWillGo() {
        // Unboxes the stored Boolean; fromBundle and the four-argument Builder always set it, and
        // the copy constructor inherits it.
        return (boolean) arguments.get("willGo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        if (arguments.containsKey("event")) {
            ShopEventModel event = (ShopEventModel) arguments.get("event");
            // A null value goes through putParcelable, since Class.cast accepts null; otherwise
            // the declared type picks putParcelable or putSerializable.
            if (Parcelable.class.isAssignableFrom(ShopEventModel.class) || event == null) {
                result.putParcelable("event", (Parcelable) Parcelable.class.cast(event));
            } else if (Serializable.class.isAssignableFrom(ShopEventModel.class)) {
                result.putSerializable("event", (Serializable) Serializable.class.cast(event));
            } else {
                throw new UnsupportedOperationException(ShopEventModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cart")) {
            Cart cart = (Cart) arguments.get("cart");
            if (Parcelable.class.isAssignableFrom(Cart.class) || cart == null) {
                result.putParcelable("cart", (Parcelable) Parcelable.class.cast(cart));
            } else if (Serializable.class.isAssignableFrom(Cart.class)) {
                result.putSerializable("cart", (Serializable) Serializable.class.cast(cart));
            } else {
                throw new UnsupportedOperationException(Cart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("card")) {
            CreditCard card = (CreditCard) arguments.get("card");
            if (Parcelable.class.isAssignableFrom(CreditCard.class) || card == null) {
                result.putParcelable("card", (Parcelable) Parcelable.class.cast(card));
            } else if (Serializable.class.isAssignableFrom(CreditCard.class)) {
                result.putSerializable("card", (Serializable) Serializable.class.cast(card));
            } else {
                throw new UnsupportedOperationException(CreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Written as a plain boolean, which is how fromBundle reads it back with getBoolean.
        if (arguments.containsKey("willGo")) {
            boolean willGo = (boolean) arguments.get("willGo");
            result.putBoolean("willGo", willGo);
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ConfirmCreditCardFragmentArgs that = (ConfirmCreditCardFragmentArgs) object;
        // For each argument, presence is compared first and value second, so a missing key never
        // matches a stored null.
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
        // Compared with != because getWillGo returns an unboxed primitive.
        if (getWillGo() != that.getWillGo()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Fields are folded in a fixed order. Example: with event, cart and card hashes all 0 and
        // willGo true, 1 becomes 31, 961, 29791, and then 31 * 29791 + 1 = 923522.
        result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
        result = 31 * result + (getCart() != null ? getCart().hashCode() : 0);
        result = 31 * result + (getCard() != null ? getCard().hashCode() : 0);
        result = 31 * result + (getWillGo() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConfirmCreditCardFragmentArgs{"
                + "event=" + getEvent()
                + ", cart=" + getCart()
                + ", card=" + getCard()
                + ", willGo=" + getWillGo()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's map entries, so the new Builder shares the event, cart and card
         * objects but not the map itself.
         */
        public Builder(@NonNull ConfirmCreditCardFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each null check runs before its put, so the first null argument throws and no Builder is
         * returned.
         */
        public Builder(@NonNull ShopEventModel event, @NonNull Cart cart,
                       @NonNull CreditCard card, boolean willGo) {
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
            // No null check is needed here because a primitive boolean cannot be null.
            this.arguments.put("willGo", willGo);
        }

        @NonNull
        public ConfirmCreditCardFragmentArgs build() {
            // build copies the map, so setters called later on this Builder leave instances
            // already built unchanged.
            ConfirmCreditCardFragmentArgs result = new ConfirmCreditCardFragmentArgs(arguments);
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
        public Builder setCard(@NonNull CreditCard card) {
            if (card == null) {
                throw new IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("card", card);
            return this;
        }

        @NonNull
        public Builder setWillGo(boolean willGo) {
            this.arguments.put("willGo", willGo);
            return this;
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

        @SuppressWarnings("unchecked")
        @NonNull
        public CreditCard getCard() {
            return (CreditCard) arguments.get("card");
        }

        @SuppressWarnings("unchecked")
        public boolean getWillGo() {
            // Both constructors guarantee the key is present, so this unboxing always finds a
            // value.
            return (boolean) arguments.get("willGo");
        }
    }
}
