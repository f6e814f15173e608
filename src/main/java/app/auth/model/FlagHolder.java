/*
 * Carries one boolean; the label argument is accepted but not stored.
 */
package app.auth.model;

public class FlagHolder
{
    public final boolean enabled;

    public FlagHolder(String label, boolean enabled) {
        this.enabled = enabled;
    }
}
