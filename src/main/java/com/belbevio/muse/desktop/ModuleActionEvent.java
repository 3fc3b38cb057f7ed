package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.template.ModuleAction;

/**
 * Posted when a home template module or banner was clicked: its action and the name of the
 * module it came from, which the click report carries.
 */
public class ModuleActionEvent {
    private final ModuleAction action;
    private final String source;

    public ModuleActionEvent(ModuleAction action, String source) {
        this.action = action;
        this.source = source;
    }

    public ModuleAction getAction() {
        return action;
    }

    public String getSource() {
        return source;
    }
}
