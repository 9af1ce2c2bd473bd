package com.wa.sdk.track.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tracking event: its name and its values by name, in the order they were put.
 */
public class WAEvent {
    private final String eventName;
    private final Map<String, Object> eventValues = new LinkedHashMap<>();

    protected WAEvent(String eventName) {
        this.eventName = eventName;
    }

    protected void put(String name, Object value) {
        eventValues.put(name, value);
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getEventValues() {
        return eventValues;
    }
}
