/*
 * Event that carries one isShow flag, set in the constructor.
 */
package com.dalladex.ningguang.event;

public class TopShowEvent {

    public boolean isShow;


    public TopShowEvent(boolean is) {
        isShow = is;
    }

    public boolean isShow() {
        return isShow;
    }

    public void isShow(boolean show) {

    }


}
