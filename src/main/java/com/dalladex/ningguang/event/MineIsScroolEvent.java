/*
 * Event that carries one flag under the name isScrool.
 */
package com.dalladex.ningguang.event;

public class MineIsScroolEvent {

    public boolean isScrool;


    public MineIsScroolEvent(boolean is) {
        isScrool = is;
    }

    public boolean isScrool() {
        return isScrool;
    }

    public void setScrool(boolean scrool) {
        isScrool = scrool;
    }

}
