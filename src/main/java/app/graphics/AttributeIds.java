/*
 * Keeps a shared, publicly reachable array of two attribute resource ids.
 */
package app.graphics;

public abstract class AttributeIds {

    // Attribute resource ids
    public final static int[] attributeIds = {
        2130969791      ,
        2130969793
    };
}
