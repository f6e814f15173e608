/*
 * Holds a single JsonElement in an immutable public field.
 */
package app.auth.model;

public final class GsonHolder {
    public final com.google.gson.JsonElement gson;

    public GsonHolder(com.google.gson.JsonElement gson) {
        this.gson = gson;
    }
}
