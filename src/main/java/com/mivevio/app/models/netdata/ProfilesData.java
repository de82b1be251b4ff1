package com.mivevio.app.models.netdata;

/**
 * 个人资料回调
 */
public class ProfilesData {

}
