package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.ambulances. No member is read, so Gson skips the entry's JSON fields. It is
 * Serializable because SitesData is.
 */
public class AmbulancesData implements Serializable {
}
