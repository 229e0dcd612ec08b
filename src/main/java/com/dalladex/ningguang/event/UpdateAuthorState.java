package com.dalladex.ningguang.event;

/**
 * Posted when the cloud-drive authorization state changed.
 */
public class UpdateAuthorState {
    public boolean authorization;

    public UpdateAuthorState(boolean authorization) {
        this.authorization = authorization;
    }
}
