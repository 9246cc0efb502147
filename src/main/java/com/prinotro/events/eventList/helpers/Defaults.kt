/*
 * Session status text that marks a session as over; it is compared ignoring case.
 */
package com.prinotro.events.eventList.helpers

const val FINISHED_SESSION_STATUS = "finished"
