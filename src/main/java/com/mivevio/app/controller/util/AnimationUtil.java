/*
 * Loads the animation resource with the given id through AnimationUtils and starts it on the given
 * view right away; nothing is kept between calls.
 */
package com.mivevio.app.controller.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {

	public AnimationUtil() {
		super();
		
	}
	public static void animationShow(View layout,Context context,int id){
		Animation animation = AnimationUtils.loadAnimation(context,id);
		layout.startAnimation(animation);
	}

}
