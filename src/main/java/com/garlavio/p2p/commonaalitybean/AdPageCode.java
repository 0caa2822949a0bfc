/*
 * Holds the page code for the app home page as a string constant.
 */
package com.garlavio.p2p.commonaalitybean;

public class AdPageCode {
    public static final String APP_HOME = "APP_HOME";
}
