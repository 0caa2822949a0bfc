package com.garlavio.p2p.base;

/**
 * The status every server reply carries: code "0" on success, else a message.
 */
public class BaseRequestBean {
    /**
     * A String, so test with "0".equals(code), which also copes with null.
     */
    public String code;
    public String message;
}
