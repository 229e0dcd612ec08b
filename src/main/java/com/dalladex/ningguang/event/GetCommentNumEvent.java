package com.dalladex.ningguang.event;

/**
 * Posted after a comment was added or deleted, naming the article whose comment count changed.
 */
public class GetCommentNumEvent {
    public int articleId;

    public GetCommentNumEvent(int articleId) {
        this.articleId = articleId;
    }
}
