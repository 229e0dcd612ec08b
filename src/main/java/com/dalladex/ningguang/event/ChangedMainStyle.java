package com.dalladex.ningguang.event;

import com.dalladex.ningguang.settings.tools.MainStyle;

/**
 * Posted when a new main style was picked, carrying that style.
 */
public class ChangedMainStyle {
    public MainStyle selectedMainStyle;

    public ChangedMainStyle(MainStyle selectedMainStyle) {
        this.selectedMainStyle = selectedMainStyle;
    }
}
