package com.garlavio.p2p;

/**
 * Named by a contract with no caller yet; nothing reads its members.
 */
public class OrderDetailBean {}
