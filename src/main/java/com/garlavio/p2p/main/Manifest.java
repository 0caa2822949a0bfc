/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.garlavio.p2p.main;

public final class Manifest {
  public final static class permission {
    public static final String JPUSH_MESSAGE = "com.valrovia.baby.permission.JPUSH_MESSAGE";
  }
}
