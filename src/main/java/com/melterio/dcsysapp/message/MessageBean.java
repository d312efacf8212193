package com.melterio.dcsysapp.message;

/**
 * Reply of /user/myMessage; also the reply type of the calls whose answer is only awaited
 * (/basic/logout, /setting/settingAppUserLang, /setting/switchPushMessage).
 */
public class MessageBean {
}
