package com.garlavio.p2p.productdetail.store.bean;

/**
 * Named by a contract with no caller yet; nothing reads its members.
 */
public class StoreOrgInfo {}
