/*
 * Event as listed for a user: descriptive fields, venue, planner, sessions, custom ticket types,
 * and counts of tickets held and transferred.
 */
package com.prinotro.base.sync.response;

import java.util.ArrayList;

public class UserEvent {
    private long id;
    private String status;
    private String title;
    private String type;
    private String link;
    private String poster;
    private String description;
    /**
     * A real boolean here, unlike the string saleEnabled in Transaction.EventData.
     */
    private boolean saleEnabled;
    private Venue venue;
    private Planner planner;
    /**
     * A SessionList wrapper rather than a list, so callers reach the SessionDate entries through
     * getSessions().getData(), and either step may return null.
     */
    private SessionList sessions;
    private ArrayList<CustomTicket> customTickets;
    /**
     * Plain int counts, so they read as 0 when the payload omits them.
     */
    private int tickets;
    private int transfered;

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getPoster() {
        return poster;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSaleEnabled() {
        return saleEnabled;
    }

    public Venue getVenue() {
        return venue;
    }

    public Planner getPlanner() {
        return planner;
    }

    public SessionList getSessions() {
        return sessions;
    }

    public ArrayList<CustomTicket> getCustomTickets() {
        return customTickets;
    }

    public int getTickets() {
        return tickets;
    }

    public int getTransfered() {
        return transfered;
    }
}
