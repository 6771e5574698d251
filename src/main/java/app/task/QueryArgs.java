package app.task;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Pairs SQL and its bound arguments with the listener receiving them.
 */
public final class QueryArgs {

    public List<Object> args;

    public RoomDatabase.QueryCallback database;

    public String sql;
}
