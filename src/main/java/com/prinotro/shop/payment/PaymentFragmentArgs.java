/*
 * Carries a payment screen's navigation arguments in one untyped HashMap keyed by argument name.
 * fromBundle reads all nine keys from a Bundle, throwing when a key is missing or a non-null
 * argument is null. toBundle writes them back under the same names. Builder assembles the same map
 * from values or from an existing instance, and build passes it to the private constructor. Every
 * path that creates an instance fills all nine keys, so the getters never unbox a missing entry.
 * equals, hashCode and toString go through the getters.
 */
package com.prinotro.shop.payment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.prinotro.shop.insertCreditCard.model.data.CreditCard;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentFragmentArgs implements NavArgs {
  /**
   * Values are boxed Integer, Float and Boolean for the primitive arguments, or the objects
   * themselves; passkey and card may map to null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which fromBundle then fills.
   */
  private PaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaymentFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later Builder setters do not
    // change an instance already built; the value objects themselves are shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentFragmentArgs __result = new PaymentFragmentArgs();
    // Setting the app class loader lets the Bundle unmarshal app classes such as TicketsData and
    // CreditCard stored as Parcelable or Serializable.
    bundle.setClassLoader(PaymentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tickets")) {
      // This tests the class, not the value, so the result is the same on every call; if
      // TicketsData implemented neither interface, every bundle holding tickets would throw.
      if (Parcelable.class.isAssignableFrom(TicketsData.class) || Serializable.class.isAssignableFrom(TicketsData.class)) {
        // A value of another type under this key throws ClassCastException from the cast.
        TicketsData tickets = (TicketsData) bundle.get("tickets");
        if (tickets == null) {
          throw new IllegalArgumentException("Argument \"tickets\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("tickets", tickets);
      } else {
        throw new UnsupportedOperationException(TicketsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"tickets\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("totalQuantity")) {
      // Presence is checked first because getInt returns 0 for a missing key, which could not be
      // told apart from a real zero.
      int totalQuantity = bundle.getInt("totalQuantity");
      __result.arguments.put("totalQuantity", totalQuantity);
    } else {
      throw new IllegalArgumentException("Required argument \"totalQuantity\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("totalPrice")) {
      // As with totalQuantity, a missing float would come back as 0.0, so only the containsKey
      // check makes the argument required.
      float totalPrice = bundle.getFloat("totalPrice");
      __result.arguments.put("totalPrice", totalPrice);
    } else {
      throw new IllegalArgumentException("Required argument \"totalPrice\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("eventName")) {
      String eventName = bundle.getString("eventName");
      if (eventName == null) {
        throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventName", eventName);
    } else {
      throw new IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("eventCode")) {
      String eventCode = bundle.getString("eventCode");
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventCode", eventCode);
    } else {
      throw new IllegalArgumentException("Required argument \"eventCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("passkey")) {
      // Unlike the other strings, passkey may be null, but the key itself must still be present.
      String passkey = bundle.getString("passkey");
      __result.arguments.put("passkey", passkey);
    } else {
      throw new IllegalArgumentException("Required argument \"passkey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("eventLink")) {
      String eventLink = bundle.getString("eventLink");
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventLink", eventLink);
    } else {
      throw new IllegalArgumentException("Required argument \"eventLink\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("RSVP")) {
      // getBoolean would return false for a missing key, so presence is checked before reading.
      boolean RSVP = bundle.getBoolean("RSVP");
      __result.arguments.put("RSVP", RSVP);
    } else {
      throw new IllegalArgumentException("Required argument \"RSVP\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("card")) {
      if (Parcelable.class.isAssignableFrom(CreditCard.class) || Serializable.class.isAssignableFrom(CreditCard.class)) {
        // Unlike tickets, card is not null-checked, so a key mapped to null gives a null card.
        CreditCard card = (CreditCard) bundle.get("card");
        __result.arguments.put("card", card);
      } else {
        throw new UnsupportedOperationException(CreditCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue");
    }
    // When it gets here, the map holds all nine keys.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TicketsData getTickets() {
    // The getters cast with no checks; the casts hold because only fromBundle and Builder put
    // values, each under its matching type.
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

  @SuppressWarnings("unchecked")
  public CreditCard getCard() {
    return (CreditCard) arguments.get("card");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tickets")) {
      TicketsData tickets = (TicketsData) arguments.get("tickets");
      // Parcelable.class.cast(null) returns null without throwing, so a null value is stored
      // through putParcelable whatever the class implements.
      if (Parcelable.class.isAssignableFrom(TicketsData.class) || tickets == null) {
        __result.putParcelable("tickets", Parcelable.class.cast(tickets));
      } else if (Serializable.class.isAssignableFrom(TicketsData.class)) {
        __result.putSerializable("tickets", Serializable.class.cast(tickets));
      } else {
        throw new UnsupportedOperationException(TicketsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("totalQuantity")) {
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
      // A null card takes the putParcelable branch and is stored as null, which fromBundle
      // accepts, so a missing card survives a round trip.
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
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaymentFragmentArgs that = (PaymentFragmentArgs) object;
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
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
    // floatToIntBits used in hashCode.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields in the same order as equals, multiplying by 31 each step. Nulls add 0
    // and RSVP adds 1 or 0, so equal instances always get equal hashes.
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
    return result;
  }

  @Override
  public String toString() {
    // Builds the text from each value's toString; null values print as "null".
    return "PaymentFragmentArgs{"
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

  /**
   * The Builder keeps its own map, and build copies it, so one Builder can keep changing and build
   * several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PaymentFragmentArgs original) {
      // Starts from every argument of the given instance, so setters only need to change what
      // differs.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TicketsData tickets, int totalQuantity, float totalPrice,
        @NonNull String eventName, @NonNull String eventCode, String passkey,
        @NonNull String eventLink, boolean RSVP, CreditCard card) {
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
      this.arguments.put("passkey", passkey);
      if (eventLink == null) {
        throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventLink", eventLink);
      this.arguments.put("RSVP", RSVP);
      this.arguments.put("card", card);
    }

    @NonNull
    public PaymentFragmentArgs build() {
      PaymentFragmentArgs result = new PaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public Builder setTickets(@NonNull TicketsData tickets) {
        if (tickets == null) {
          throw new IllegalArgumentException("Argument \"tickets\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("tickets", tickets);
      return this;
    }

    @NonNull
    public Builder setTotalQuantity(int totalQuantity) {
      this.arguments.put("totalQuantity", totalQuantity);
      return this;
    }

    @NonNull
    public Builder setTotalPrice(float totalPrice) {
      this.arguments.put("totalPrice", totalPrice);
      return this;
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public Builder setEventName(@NonNull String eventName) {
        if (eventName == null) {
          throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("eventName", eventName);
      return this;
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public Builder setEventCode(@NonNull String eventCode) {
        if (eventCode == null) {
          throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("eventCode", eventCode);
      return this;
    }

    @NonNull
    public Builder setPasskey(String passkey) {
      // No null check here, because passkey is a nullable argument.
      this.arguments.put("passkey", passkey);
      return this;
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public Builder setEventLink(@NonNull String eventLink) {
        if (eventLink == null) {
          throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("eventLink", eventLink);
      return this;
    }

    @NonNull
    public Builder setRSVP(boolean RSVP) {
      this.arguments.put("RSVP", RSVP);
      return this;
    }

    @NonNull
    public Builder setCard(CreditCard card) {
      // Card is nullable, so null is stored as is.
      this.arguments.put("card", card);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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

    @SuppressWarnings("unchecked")
    public CreditCard getCard() {
      return (CreditCard) arguments.get("card");
    }
  }
}
