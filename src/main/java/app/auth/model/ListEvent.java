package app.auth.model;

import com.valsaro.commonssdk.Event;

import java.util.List;

/**
 * items can be null, so readers must check before use.
 */
public class ListEvent extends Event {
    public final List items;

    public ListEvent(List list, int mask) {
        // Bit 2 of the mask means the list was left out.
        items = (mask & 2) != 0 ? null : list;
    }
}
