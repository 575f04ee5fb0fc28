package com.melvivo.app.models;

import java.io.Serializable;

/**
 * SitesData.pivot. No member is read, so Gson skips its JSON fields. It is Serializable because
 * SitesData is.
 */
public class PivotData implements Serializable {
}
