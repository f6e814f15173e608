package com.valsaro.pr.eventcollector;

import androidx.room.RoomDatabase;

import com.valsaro.pr.eventcollector.models.EventDao;

/**
 * Room database "EventCollectionDb" (schema version 2) holding the events waiting to be sent;
 * {@link EventCollectorDatabase_Impl} is its implementation.
 */
public abstract class EventCollectorDatabase extends RoomDatabase {

    public abstract EventDao getEventDao();
}
