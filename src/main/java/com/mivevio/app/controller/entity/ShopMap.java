/*
 * Holds one shop's map and listing data: city, id, coordinates, place, name, type, distance,
 * description and thumbnail id, all read and written through plain accessors.
 */
package com.mivevio.app.controller.entity;

import java.io.Serializable;

public class ShopMap implements Serializable{
	/**
	 * The fixed serialVersionUID keeps earlier serialized instances loadable while it stays
	 * unchanged; changing it makes them fail to load.
	 */
	private static final long serialVersionUID = -2621853245836660725L;
	/**城市的名字*/
	private String St_city;
	/**店铺ID*/
	private int ShopId;
	/**经度*/
	private String Shop_x;
	/**纬度*/
	private String Shop_y;
	/**服务地点*/
	private String Shopplaces;
	/**店铺名称*/
	private String ShopName;
	/**店铺类型*/
	private int ShopTypeId;
	/**与当前的位置的距离*/
	private int Distance;
	/**服务简短描述*/
	private String ShopDesc;
	/**店铺的缩略图*/
	private int ImgId;
	public String getSt_city() {
		return St_city;
	}
	public void setSt_city(String st_city) {
		St_city = st_city;
	}
	public String getShopplaces() {
		return Shopplaces;
	}
	public void setShopplaces(String shopplaces) {
		Shopplaces = shopplaces;
	}
	public int getShopId() {
		return ShopId;
	}
	public void setShopId(int shopId) {
		ShopId = shopId;
	}
	/**
	 * Coordinates are kept as Strings, so callers must parse them before any arithmetic.
	 */
	public String getShop_x() {
		return Shop_x;
	}
	public void setShop_x(String shop_x) {
		Shop_x = shop_x;
	}
	public String getShop_y() {
		return Shop_y;
	}
	public void setShop_y(String shop_y) {
		Shop_y = shop_y;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	public int getImgId() {
		return ImgId;
	}
	public void setImgId(int imgId) {
		ImgId = imgId;
	}
	public int getShopTypeId() {
		return ShopTypeId;
	}
	public void setShopTypeId(int shopTypeId) {
		ShopTypeId = shopTypeId;
	}
	/**
	 * Distance, ShopId, ShopTypeId and ImgId are primitive ints, so each reads 0 until it is set.
	 */
	public int getDistance() {
		return Distance;
	}
	public void setDistance(int distance) {
		Distance = distance;
	}
	public String getShopDesc() {
		return ShopDesc;
	}
	public void setShopDesc(String shopDesc) {
		ShopDesc = shopDesc;
	}
}
