/*
 * Holds the chosen category text in one static field, empty until a choice is made.
 */
package com.mivevio.app.controller.util.menu;

/**
 * 更多筛选里选中的类别
 */
public class menu_CategoryList {
	public static String menu_postion = "";
}
