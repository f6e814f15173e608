package com.valsaro.pr.eventcollector.models;

import java.util.List;

/**
 * Access to the stored events (table EventReference); {@link EventDao_Impl} runs each call on the
 * calling thread. hasEnvelope is 0 for events posted as objects and 1 for events posted as JSON
 * strings; filter holds the event's type.
 */
public interface EventDao {

    long insertEvent(EventReference event);

    void deleteEvent(EventReference event);

    void updateEvent(EventReference event);

    void nukeTable();

    EventReference findEventById(long id);

    EventReference[] loadEvents(String filter, long amount);

    EventReference[] loadJSONEvents(String filter, long amount);

    EventReference[] loadEventsByFilterPriorityTime(String filter, long insertTime, long amount);

    EventReference[] loadRemovalCandidatesEvents(String filter, long insertTime, long amount);

    EventReference[] loadEventsOldestEventsToLimit(String filter, long amount);

    EventReference[] loadEventsOlderThan(long insertTime, long amount);

    EventReference[] loadEventsStringEventOlderThan(long insertTime, long amount);

    EventReference findEventUsingFilter(String filter);

    List<EventReference> selectAllEvents();

    int countOfAllEvents();

    int nonObservabilityEvents();

    int agedNonObservabilityEvents(long daysAgo);

    int countObservabilityEvents();

    int countForegroundEvents();

    int countEventsOfType(String filter);

    int countEventsOfTypeWithEnvelope(String filter);

    int countEventsOfTypeNoEnvelope(String filter);

    void deleteEvents(List<EventReference> eventsToDelete);
}
