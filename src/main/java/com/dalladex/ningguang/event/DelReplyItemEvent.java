/*
 * Event that carries a flag, a comment id and a list position; ReplyListPop posts it with true
 * after it inserts a new reply.
 */
package com.dalladex.ningguang.event;

public class DelReplyItemEvent {
    public int commentId;
    public int delPosition;
    public boolean isDelReply;

    public boolean isDelReply() {
        return isDelReply;
    }

    public void setDelReply(boolean delReply) {
        isDelReply = delReply;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getDelPosition() {
        return delPosition;
    }

    public void setDelPosition(int delPosition) {
        this.delPosition = delPosition;
    }

    /**
     * The arguments come in the order flag, comment id, position, which differs from the order the
     * fields are declared in.
     */
    public DelReplyItemEvent( boolean isDelReply,int commentId,int delPosition ) {
        this.isDelReply = isDelReply;
        this.delPosition = delPosition;
        this.commentId = commentId;
    }
}
