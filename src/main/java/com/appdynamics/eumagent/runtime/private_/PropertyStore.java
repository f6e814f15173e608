/*
 * Wraps one public, mutable HashMap of entries that callers read and write directly.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.util.HashMap;

public final class PropertyStore {

    public final HashMap entries = new HashMap();

}
