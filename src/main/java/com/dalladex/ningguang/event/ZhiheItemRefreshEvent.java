/*
 * Event pairing a changed-item flag with an article id, both public and both set by the
 * constructor.
 */
package com.dalladex.ningguang.event;

public class ZhiheItemRefreshEvent {

    public ZhiheItemRefreshEvent(boolean isChangeItem, int zhiheArticleId) {
        this.isChangeItem = isChangeItem;
        this.zhiheArticleId = zhiheArticleId;
    }

    /**
     * A public field, so it can be read directly as well as through isChangeItem().
     */
    public boolean isChangeItem;

    public int zhiheArticleId;

    public boolean isChangeItem() {
        return isChangeItem;
    }

    public void setChangeItem(boolean changeItem) {
        isChangeItem = changeItem;
    }

    public int getZhiheArticleId() {
        return zhiheArticleId;
    }

    public void setZhiheArticleId(int zhiheArticleId) {
        this.zhiheArticleId = zhiheArticleId;
    }
}
