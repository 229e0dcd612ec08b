package com.dalladex.ningguang.event;

/**
 * Posted when the home diary order was changed, so the main list reloads in the new order.
 */
public class ChangeDiaryOrder {
    public boolean chanDiaryOrder;

    public ChangeDiaryOrder(boolean chanDiaryOrder) {
        this.chanDiaryOrder = chanDiaryOrder;
    }
}
