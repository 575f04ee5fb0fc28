package com.melvivo.app.models;

/**
 * The "data" object of the accept-invite and reject-invite replies. No member is read.
 */
public class InviteResponse {
}
