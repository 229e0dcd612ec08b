package com.dalladex.ningguang.event;

/**
 * Posted after the database file was restored, so holders of a repository create a new one.
 */
public class UpdateAppDataBase {
    public boolean restoreDatabase;

    public UpdateAppDataBase(boolean restoreDatabase) {
        this.restoreDatabase = restoreDatabase;
    }
}
