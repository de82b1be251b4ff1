package com.mivevio.app.models.netdata;

/**
 * 消息回调
 */
public class PersonalConnData {

}
