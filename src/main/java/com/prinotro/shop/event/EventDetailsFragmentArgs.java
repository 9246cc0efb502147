/*
 * Holds the arguments of an event details screen (an event code, an event and a session) in a
 * key-to-value map and converts them to and from a Bundle. fromBundle copies only keys present in
 * the bundle, so getters return null for missing ones, and toBundle writes only keys present in
 * the map. The Builder fills its own map and build hands it to the private constructor, which
 * copies it. equals and hashCode cover all three values.
 */
package com.prinotro.shop.event;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.prinotro.database.events.entity.Event;
import com.prinotro.database.events.entity.EventSession;

import java.io.Serializable;
import java.util.HashMap;

public class EventDetailsFragmentArgs implements NavArgs {
    /**
     * Presence of a key matters as well as its value: toBundle and equals both check containsKey
     * before looking at values.
     */
    private final HashMap arguments = new HashMap();

    private EventDetailsFragmentArgs() {
    }

    private EventDetailsFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static EventDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EventDetailsFragmentArgs eventDetailsFragmentArgs = new EventDetailsFragmentArgs();
        // The class loader is set before any read so the stored event and session can be
        // unmarshalled into the app's own classes.
        bundle.setClassLoader(EventDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("eventCode")) {
            eventDetailsFragmentArgs.arguments.put("eventCode", bundle.getString("eventCode"));
        }
        if (bundle.containsKey("event")) {
            // This check depends only on the class, so the else branch throws only if the class
            // implements neither interface.
            if (Parcelable.class.isAssignableFrom(Event.class) || Serializable.class.isAssignableFrom(Event.class)) {
                // bundle.get returns whichever form was stored; the cast fails if the key holds
                // some other type.
                eventDetailsFragmentArgs.arguments.put("event", (Event) bundle.get("event"));
            } else {
                throw new UnsupportedOperationException(Event.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (bundle.containsKey("session")) {
            if (Parcelable.class.isAssignableFrom(EventSession.class) || Serializable.class.isAssignableFrom(EventSession.class)) {
                eventDetailsFragmentArgs.arguments.put("session", (EventSession) bundle.get("session"));
            } else {
                throw new UnsupportedOperationException(EventSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return eventDetailsFragmentArgs;
    }

    public String getEventCode() {
        return (String) arguments.get("eventCode");
    }

    public Event getEvent() {
        return (Event) arguments.get("event");
    }

    public EventSession getSession() {
        return (EventSession) arguments.get("session");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("eventCode")) {
            bundle.putString("eventCode", (String) arguments.get("eventCode"));
        }
        if (arguments.containsKey("event")) {
            Event event = (Event) arguments.get("event");
            // A null value takes the Parcelable branch whichever interface the class has, so the
            // key is still written, holding null.
            if (Parcelable.class.isAssignableFrom(Event.class) || event == null) {
                bundle.putParcelable("event", (Parcelable) Parcelable.class.cast(event));
            } else if (Serializable.class.isAssignableFrom(Event.class)) {
                bundle.putSerializable("event", (Serializable) Serializable.class.cast(event));
            } else {
                throw new UnsupportedOperationException(Event.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("session")) {
            EventSession eventSession = (EventSession) arguments.get("session");
            if (Parcelable.class.isAssignableFrom(EventSession.class) || eventSession == null) {
                bundle.putParcelable("session", (Parcelable) Parcelable.class.cast(eventSession));
            } else if (Serializable.class.isAssignableFrom(EventSession.class)) {
                bundle.putSerializable("session", (Serializable) Serializable.class.cast(eventSession));
            } else {
                throw new UnsupportedOperationException(EventSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        // Each argument is compared in two steps: both sides must agree on whether the key is
        // present, then on the value, where null equals only null.
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EventDetailsFragmentArgs eventDetailsFragmentArgs = (EventDetailsFragmentArgs) obj;
        if (arguments.containsKey("eventCode") != eventDetailsFragmentArgs.arguments.containsKey("eventCode")) {
            return false;
        }
        if (getEventCode() != null) {
            if (!getEventCode().equals(eventDetailsFragmentArgs.getEventCode())) {
                return false;
            }
        } else if (eventDetailsFragmentArgs.getEventCode() != null) {
            return false;
        }
        if (arguments.containsKey("event") != eventDetailsFragmentArgs.arguments.containsKey("event")) {
            return false;
        }
        if (getEvent() != null) {
            if (!getEvent().equals(eventDetailsFragmentArgs.getEvent())) {
                return false;
            }
        } else if (eventDetailsFragmentArgs.getEvent() != null) {
            return false;
        }
        if (arguments.containsKey("session") != eventDetailsFragmentArgs.arguments.containsKey("session")) {
            return false;
        }
        if (getSession() != null) {
            if (!getSession().equals(eventDetailsFragmentArgs.getSession())) {
                z = false;
            }
        } else if (eventDetailsFragmentArgs.getSession() != null) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // Worked example: with all three values null the result is ((0 + 31) * 31 + 0) * 31 + 0 =
        // 29791.
        return ((((getEventCode() != null ? getEventCode().hashCode() : 0) + 31) * 31) + (getEvent() != null ? getEvent().hashCode() : 0)) * 31 + (getSession() != null ? getSession().hashCode() : 0);
    }

    public String toString() {
        return "EventDetailsFragmentArgs{eventCode=" + getEventCode() + ", event=" + getEvent() + ", session=" + getSession() + "}";
    }

    /**
     * Mutable builder over its own map; the copying constructor starts from an existing args
     * object so single values can be changed before building again.
     */
    public static class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        public Builder(@NonNull EventDetailsFragmentArgs eventDetailsFragmentArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(eventDetailsFragmentArgs.arguments);
        }

        @NonNull
        public EventDetailsFragmentArgs build() {
            // The constructor copies this map, so later setter calls on the builder do not change
            // an object already built.
            return new EventDetailsFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setEventCode(@Nullable String str) {
            // Null is stored as a present key, which toBundle then writes and equals treats as
            // different from an absent key.
            this.arguments.put("eventCode", str);
            return this;
        }

        @NonNull
        public Builder setEvent(@Nullable Event event) {
            this.arguments.put("event", event);
            return this;
        }

        @NonNull
        public Builder setSession(@Nullable EventSession eventSession) {
            this.arguments.put("session", eventSession);
            return this;
        }

        @Nullable
        public String getEventCode() {
            return (String) this.arguments.get("eventCode");
        }

        @Nullable
        public Event getEvent() {
            return (Event) this.arguments.get("event");
        }

        @Nullable
        public EventSession getSession() {
            return (EventSession) this.arguments.get("session");
        }
    }
}
