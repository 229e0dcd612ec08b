/*
 * Event that carries one flag saying whether a comment was sent.
 */
package com.dalladex.ningguang.event;

public class CommentEditEvent {

    private boolean isSendComment;

    public boolean isSendComment() {
        return isSendComment;
    }

    public void setSendComment(boolean sendComment) {
        isSendComment = sendComment;
    }

    public CommentEditEvent(boolean isSendComment) {
        this.isSendComment = isSendComment;
    }
}
