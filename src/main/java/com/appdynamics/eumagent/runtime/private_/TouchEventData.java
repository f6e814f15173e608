/*
 * Pairs a touch MotionEvent with mutable element id and class strings that stay null until
 * assigned.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.MotionEvent;

public final class TouchEventData {
    
    public final MotionEvent event;
    
    public String elementId;

    public String elementClass;
    
    public TouchEventData(final MotionEvent event) {
        this.event = event;
    }
    
}
