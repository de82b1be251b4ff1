package com.mivevio.app.models;

/**
 * 主视图实体表
 */
public class modelsshows {

}
