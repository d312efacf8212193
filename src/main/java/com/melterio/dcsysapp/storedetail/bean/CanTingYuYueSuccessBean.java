package com.melterio.dcsysapp.storedetail.bean;

/**
 * The reply to taking or giving up a queue number; nothing in it is read.
 */
public class CanTingYuYueSuccessBean {
}
