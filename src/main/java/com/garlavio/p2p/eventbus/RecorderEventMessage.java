/*
 * Carries a recorder action name and an extra map of string pairs. Both start null, and setExtra
 * keeps the given map itself, so later changes to that map show through.
 */
package com.garlavio.p2p.eventbus;

import java.util.Map;

/**
 * A page-view event for the in-app recorder.
 */
public class RecorderEventMessage {
    private String action;
    private Map<String, String> extra;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
