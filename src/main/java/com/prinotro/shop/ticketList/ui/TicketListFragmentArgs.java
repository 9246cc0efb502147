/*
 * Holds the four arguments the ticket list screen receives in a map keyed by argument name: an
 * event model, a passport label string and two flags. It also converts them to and from a Bundle.
 * fromBundle rejects a bundle that lacks any of the keys or carries a null event or label. The
 * Builder applies the same non-null rules in its constructor and setters, then copies its map into
 * a new instance. The getters read map entries by key and cast them, so the keys used in
 * fromBundle, the Builder and toBundle must stay identical.
 */
package com.prinotro.shop.ticketList.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.prinotro.base.model.ShopEventModel;

import java.io.Serializable;
import java.util.HashMap;

public class TicketListFragmentArgs implements NavArgs {
  /**
   * The map is raw, and its values are a ShopEventModel, a String and boxed Booleans, so each
   * getter has to cast what it reads.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle calls this; it fills the map itself after checking each key.
   */
  private TicketListFragmentArgs() {
  }

  /**
   * putAll copies the mappings, so later puts on a Builder's map do not change an instance that
   * was already built.
   */
  private TicketListFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  public static TicketListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TicketListFragmentArgs __result = new TicketListFragmentArgs();
    // Setting the class loader lets the bundle unmarshal the app's ShopEventModel class when
    // bundle.get reads the "event" entry.
    bundle.setClassLoader(TicketListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("event")) {
      com.prinotro.base.model.ShopEventModel event;
      // Both isAssignableFrom checks test the fixed class, not the value, so every call takes the
      // same branch; the exception is thrown only if ShopEventModel implements neither interface.
      if (Parcelable.class.isAssignableFrom(com.prinotro.base.model.ShopEventModel.class) || Serializable.class.isAssignableFrom(com.prinotro.base.model.ShopEventModel.class)) {
        // bundle.get returns the stored object whether it was put as a Parcelable or as a
        // Serializable, so one cast covers both cases.
        event = (com.prinotro.base.model.ShopEventModel) bundle.get("event");
      } else {
        throw new UnsupportedOperationException(com.prinotro.base.model.ShopEventModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("event", event);
    } else {
      throw new IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("passportLabel")) {
      String passportLabel;
      passportLabel = bundle.getString("passportLabel");
      if (passportLabel == null) {
        throw new IllegalArgumentException("Argument \"passportLabel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("passportLabel", passportLabel);
    } else {
      throw new IllegalArgumentException("Required argument \"passportLabel\" is missing and does not have an android:defaultValue");
    }
    // The key is checked with containsKey first because getBoolean would quietly return false for
    // a missing key.
    if (bundle.containsKey("passportAtBottom")) {
      boolean passportAtBottom;
      passportAtBottom = bundle.getBoolean("passportAtBottom");
      __result.arguments.put("passportAtBottom", passportAtBottom);
    } else {
      throw new IllegalArgumentException("Required argument \"passportAtBottom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("willGo")) {
      boolean willGo;
      willGo = bundle.getBoolean("willGo");
      __result.arguments.put("willGo", willGo);
    } else {
      throw new IllegalArgumentException("Required argument \"willGo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ShopEventModel getEvent() {
    return (ShopEventModel) arguments.get("event");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPassportLabel() {
    return (String) arguments.get("passportLabel");
  }

  /**
   * Unboxing would throw NullPointerException if the key were absent; fromBundle and the Builder
   * constructor always set it.
   */
  @SuppressWarnings("unchecked")
  public boolean getPassportAtBottom() {
    return (boolean) arguments.get("passportAtBottom");
  }

  @SuppressWarnings("unchecked")
  public boolean getWillGo() {
    return (boolean) arguments.get("willGo");
  }

  /**
   * Writes only the keys present in the map. The Parcelable branch is also chosen when event is
   * null, so a null value would be stored with putParcelable. A Bundle produced here passes the
   * checks in fromBundle again.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
    if (arguments.containsKey("passportLabel")) {
      String passportLabel = (String) arguments.get("passportLabel");
      __result.putString("passportLabel", passportLabel);
    }
    if (arguments.containsKey("passportAtBottom")) {
      boolean passportAtBottom = (boolean) arguments.get("passportAtBottom");
      __result.putBoolean("passportAtBottom", passportAtBottom);
    }
    if (arguments.containsKey("willGo")) {
      boolean willGo = (boolean) arguments.get("willGo");
      __result.putBoolean("willGo", willGo);
    }
    return __result;
  }

  /**
   * Two instances match only if each argument has the same presence and an equal value; event and
   * label use their own equals, and two nulls count as equal.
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
    TicketListFragmentArgs that = (TicketListFragmentArgs) object;
    if (arguments.containsKey("event") != that.arguments.containsKey("event")) {
      return false;
    }
    if (getEvent() != null ? !getEvent().equals(that.getEvent()) : that.getEvent() != null) {
      return false;
    }
    if (arguments.containsKey("passportLabel") != that.arguments.containsKey("passportLabel")) {
      return false;
    }
    if (getPassportLabel() != null ? !getPassportLabel().equals(that.getPassportLabel()) : that.getPassportLabel() != null) {
      return false;
    }
    if (arguments.containsKey("passportAtBottom") != that.arguments.containsKey("passportAtBottom")) {
      return false;
    }
    if (getPassportAtBottom() != that.getPassportAtBottom()) {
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
   * Expands to 923521 + 29791·E + 961·L + 31·a + w in wrapping int arithmetic, where E and L are
   * the event and label hashes and a and w are 1 or 0 for the two flags. Arguments that are equal
   * therefore give equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
    result = 31 * result + (getPassportLabel() != null ? getPassportLabel().hashCode() : 0);
    result = 31 * result + (getPassportAtBottom() ? 1 : 0);
    result = 31 * result + (getWillGo() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TicketListFragmentArgs{"
        + "event=" + getEvent()
        + ", passportLabel=" + getPassportLabel()
        + ", passportAtBottom=" + getPassportAtBottom()
        + ", willGo=" + getWillGo()
        + "}";
  }

  /**
   * Collects the arguments in its own map. The four-argument constructor requires every value,
   * while the copy constructor starts from an existing instance so that single values can be
   * changed through the setters.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ShopEventModel event, @NonNull String passportLabel,
        boolean passportAtBottom, boolean willGo) {
      // @NonNull is not enforced at run time, so these checks throw before a null can reach the
      // map.
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      arguments.put("event", event);
      if (passportLabel == null) {
        throw new IllegalArgumentException("Argument \"passportLabel\" is marked as non-null but was passed a null value.");
      }
      arguments.put("passportLabel", passportLabel);
      arguments.put("passportAtBottom", passportAtBottom);
      arguments.put("willGo", willGo);
    }

    /**
     * Copies the mappings, so setters called on this Builder leave the original instance
     * unchanged.
     */
    public Builder(@NonNull TicketListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TicketListFragmentArgs build() {
      // The constructor copies this map, so the Builder can be changed and built again without
      // affecting results it already returned.
      TicketListFragmentArgs result = new TicketListFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces any value already stored under its key and returns this, so calls can
     * be chained.
     */
    @NonNull
    public Builder setEvent(@NonNull ShopEventModel event) {
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
      return this;
    }

    @NonNull
    public Builder setPassportLabel(@NonNull String passportLabel) {
      if (passportLabel == null) {
        throw new IllegalArgumentException("Argument \"passportLabel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passportLabel", passportLabel);
      return this;
    }

    @NonNull
    public Builder setPassportAtBottom(boolean passportAtBottom) {
      this.arguments.put("passportAtBottom", passportAtBottom);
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
    public String getPassportLabel() {
      return (String) arguments.get("passportLabel");
    }

    @SuppressWarnings("unchecked")
    public boolean getPassportAtBottom() {
      return (boolean) arguments.get("passportAtBottom");
    }

    @SuppressWarnings("unchecked")
    public boolean getWillGo() {
      return (boolean) arguments.get("willGo");
    }
  }
}
