/*
 * Read-only ticket record that ties a ticket to its event, guest type and ticket type by numeric
 * id, with a display name, type and description.
 */
package com.prinotro.base.sync.response;

public class Ticket {
    private int eventId;
    /**
     * Held as a long, wider than the other ids, which are int.
     */
    private long id;
    private int guestTypeId;
    private int ticketTypeId;
    private String name;
    private String type;
    private String description;

    public int getEventId() {
        return eventId;
    }

    public long getId() {
        return id;
    }

    public int getGuestTypeId() {
        return guestTypeId;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
