/*
 * Declares a final subclass of AlertMessageData that adds no members.
 */
package app.auth.model;

import alert.AlertMessageData;

public final class AuthErrorBase extends AlertMessageData {}
