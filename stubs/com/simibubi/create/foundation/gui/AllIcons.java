// Stand-in for Create's AllIcons: the icons the mod names; it draws nothing.
package com.simibubi.create.foundation.gui;

public enum AllIcons {
    I_CONFIRM, I_DISABLE
}
