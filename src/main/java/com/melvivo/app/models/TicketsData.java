package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.tickets. No member is read, so Gson skips the entry's JSON fields. It is
 * Serializable because SitesData is.
 */
public class TicketsData implements Serializable {
}
