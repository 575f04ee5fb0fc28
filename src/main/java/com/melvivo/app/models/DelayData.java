package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of DevicesData.delays. No member is read, so Gson skips the entry's JSON fields. It is
 * Serializable because DevicesData is.
 */
public class DelayData implements Serializable {
}
