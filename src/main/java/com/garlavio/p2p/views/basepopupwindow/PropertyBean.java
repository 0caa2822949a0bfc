package com.garlavio.p2p.views.basepopupwindow;

/**
 * Named by a contract with no caller yet; nothing reads its members.
 */
public class PropertyBean {}
