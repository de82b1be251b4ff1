/*
 * Static birthday text shared between screens, read after the picker closes.
 */
package com.mivevio.app.view.profiles;

public class Create_Profiles_Activitys {
	public static String birthdayget = "";
}
