package com.garlavio.p2p.pay.payMode.payOnline;

/**
 * Named by a contract with no caller yet; nothing reads its members.
 */
public class PrePayInfoBean {}
