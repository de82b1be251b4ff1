package com.mivevio.app.models.netdata;

/**
 * 工作圈回调
 */
public class MoreWorkData {

}
