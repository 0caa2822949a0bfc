package com.garlavio.p2p.eventbus;

/**
 * An app event: flag says which, the other fields carry its data.
 */
public class EventMessage {
    /**
     * Which of the other fields are set depends on flag.
     */
    public int flag;
    public String tag;
    public String moduleId;
    public Object obj;
}
