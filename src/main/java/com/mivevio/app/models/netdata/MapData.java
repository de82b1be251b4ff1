package com.mivevio.app.models.netdata;

/**
 * 地图交互回调
 */
public class MapData {

}
