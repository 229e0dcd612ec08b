/*
 * Event naming the comment whose reply count subscribers should fetch again.
 */
package com.dalladex.ningguang.event;

public class GetReplyNumEvent {
    public int commentId;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public GetReplyNumEvent( int commentId) {
        this.commentId = commentId;
    }
}
