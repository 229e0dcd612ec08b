package com.dalladex.ningguang.event;

/**
 * Posted after a backup was uploaded to the cloud drive and its time was stored.
 */
public class UpdateCloudTime {
    public boolean updated;

    public UpdateCloudTime(boolean updated) {
        this.updated = updated;
    }
}
