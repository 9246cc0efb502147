/*
 * Builds the navigation action from the payment screen to the confirmation screen, together with
 * its five arguments. The static factory passes every argument to a private constructor, which
 * stores them in one map. Setters can replace values afterwards, and getArguments turns the map
 * into the Bundle that the navigation component delivers alongside getActionId. Equality, hashing
 * and the string form all read through the same getters, so they reflect the latest setter calls.
 */
package com.prinotro.shop.payment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prinotro.shop.R;

import java.util.HashMap;

public class PaymentFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factory.
   */
  private PaymentFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentToConfirmation actionPaymentToConfirmation(int totalQuantity,
      @NonNull String eventName, @NonNull String eventCode, @NonNull String eventLink,
      boolean rSVP) {
    // The three String arguments are checked for null in the constructor, which throws
    // IllegalArgumentException before any object is returned.
    return new ActionPaymentToConfirmation(totalQuantity, eventName, eventCode, eventLink, rSVP);
  }

  @SuppressWarnings("unused")
  public static class ActionPaymentToConfirmation implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The constructor fills all five keys, so the typed
     * getters can unbox without checking for a missing key.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaymentToConfirmation(int totalQuantity, @NonNull String eventName,
        @NonNull String eventCode, @NonNull String eventLink, boolean rSVP) {
      // The int is autoboxed to Integer here and unboxed again by getTotalQuantity and
      // getArguments.
      this.arguments.put("totalQuantity", totalQuantity);
      if (eventName == null) {
        throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventName", eventName);
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventCode", eventCode);
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventLink", eventLink);
      // The key is "RSVP" in upper case while the parameter is rSVP, and getArguments writes the
      // Bundle under the same key, so the receiving side must read "RSVP".
      this.arguments.put("RSVP", rSVP);
    }

    /**
     * Returns this so calls can be chained, e.g.
     * actionPaymentToConfirmation(...).setTotalQuantity(3).setRSVP(true).
     */
    @NonNull
    public ActionPaymentToConfirmation setTotalQuantity(int totalQuantity) {
      this.arguments.put("totalQuantity", totalQuantity);
      return this;
    }

    @NonNull
    public ActionPaymentToConfirmation setEventName(@NonNull String eventName) {
      // Same null rule as the constructor, so a setter cannot leave a null string in the map.
      if (eventName == null) {
        throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventName", eventName);
      return this;
    }

    @NonNull
    public ActionPaymentToConfirmation setEventCode(@NonNull String eventCode) {
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventCode", eventCode);
      return this;
    }

    @NonNull
    public ActionPaymentToConfirmation setEventLink(@NonNull String eventLink) {
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventLink", eventLink);
      return this;
    }

    @NonNull
    public ActionPaymentToConfirmation setRSVP(boolean rSVP) {
      this.arguments.put("RSVP", rSVP);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Each entry is copied with the Bundle put method that matches its type, so the destination
      // must read totalQuantity with getInt, the three strings with getString and RSVP with
      // getBoolean.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("totalQuantity")) {
        int totalQuantity = (int) this.arguments.get("totalQuantity");
        __outBundle.putInt("totalQuantity", totalQuantity);
      }
      if (this.arguments.containsKey("eventName")) {
        String eventName = (String) this.arguments.get("eventName");
        __outBundle.putString("eventName", eventName);
      }
      if (this.arguments.containsKey("eventCode")) {
        String eventCode = (String) this.arguments.get("eventCode");
        __outBundle.putString("eventCode", eventCode);
      }
      if (this.arguments.containsKey("eventLink")) {
        String eventLink = (String) this.arguments.get("eventLink");
        __outBundle.putString("eventLink", eventLink);
      }
      if (this.arguments.containsKey("RSVP")) {
        boolean rSVP = (boolean) this.arguments.get("RSVP");
        __outBundle.putBoolean("RSVP", rSVP);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Resource id the navigation controller uses to select this action.
      return R.id.action_payment_to_confirmation;
    }

    public int getTotalQuantity() {
      return (int) this.arguments.get("totalQuantity");
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public String getEventName() {
      return (String) this.arguments.get("eventName");
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public String getEventCode() {
      return (String) this.arguments.get("eventCode");
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public String getEventLink() {
      return (String) this.arguments.get("eventLink");
    }

    public boolean getRSVP() {
      return (boolean) this.arguments.get("RSVP");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentToConfirmation that = (ActionPaymentToConfirmation) object;
      // For each key, the two objects must first agree on whether the key is present and then on
      // its value; strings are compared with equals, and the int and boolean by value.
      if (arguments.containsKey("totalQuantity") != that.arguments.containsKey("totalQuantity")) {
        return false;
      }
      if (getTotalQuantity() != that.getTotalQuantity()) {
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the usual 31-multiplier combination in the same field order as equals. For example, a
      // totalQuantity of 3 gives 31 * 1 + 3 = 34 before the strings are folded in, and RSVP adds 1
      // or 0.
      int result = 1;
      result = 31 * result + getTotalQuantity();
      result = 31 * result + (getEventName() != null ? getEventName().hashCode() : 0);
      result = 31 * result + (getEventCode() != null ? getEventCode().hashCode() : 0);
      result = 31 * result + (getEventLink() != null ? getEventLink().hashCode() : 0);
      result = 31 * result + (getRSVP() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every argument; the three strings are printed as given, without
      // quotes.
      return "ActionPaymentToConfirmation(actionId=" + getActionId() + "){"
          + "totalQuantity=" + getTotalQuantity()
          + ", eventName=" + getEventName()
          + ", eventCode=" + getEventCode()
          + ", eventLink=" + getEventLink()
          + ", RSVP=" + getRSVP()
          + "}";
    }
  }
}
