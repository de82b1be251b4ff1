/*
 * Draws a bitmap as a disc inside two rings: an outer ring in outsideColor and an inner ring in
 * insideColor, each borderThickness wide. The image is then scaled to cover the remaining circle
 * and centred. Ring width and colours come from XML attributes, defaulting to 0, white and light
 * gray. Non-bitmap drawables or a zero-sized view fall back to normal ImageView drawing. A static
 * helper configures the shared image loader once, with memory and disk caching.
 */
package com.mivevio.app.models.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivevio.app.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 圆形头像，带内外两圈边框
 */
public class RoundImageView extends ImageView {
	private int borderThickness;
	private int insideColor = Color.WHITE;
	private int outsideColor = Color.LTGRAY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, insideColor);
		outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, outsideColor);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int size = Math.min(getWidth(), getHeight());
		// Only a BitmapDrawable supplies the bitmap the shader needs, and a zero size leaves
		// nothing to draw.
		if (!(drawable instanceof BitmapDrawable) || size == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		float radius = size / 2f;
		// The paint is reused across frames, so the previous frame's shader is cleared before the
		// solid rings are drawn.
		paint.setShader(null);
		paint.setColor(outsideColor);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		paint.setColor(insideColor);
		// The inner ring's circle covers the outer one except for a borderThickness band of
		// outsideColor. The image circle then covers everything except another borderThickness
		// band.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderThickness, paint);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// For example, a 100-pixel view with 4-pixel borders gives radius 50, the inner ring from
		// 46, and an image radius of 50 - 8 = 42.
		float inner = radius - 2 * borderThickness;
		Matrix matrix = new Matrix();
		// Scaling the shorter bitmap side to the 84-pixel diameter makes the image cover the disc,
		// and the longer side is clipped by the circle. A 200x300 bitmap gets scale 84/200 = 0.42.
		float scale = 2 * inner / Math.min(bitmap.getWidth(), bitmap.getHeight());
		matrix.setScale(scale, scale);
		// After scaling, the bitmap's centre is moved to the view's centre.
		matrix.postTranslate(getWidth() / 2f - bitmap.getWidth() * scale / 2, getHeight() / 2f - bitmap.getHeight() * scale / 2);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, inner, paint);
		paint.setShader(null);
	}

	/**
	 * 初始化图片加载器，缓存放在 dirName 目录
	 */
	public static ImageLoader initImageLoader(Context context, ImageLoader imageLoader, String dirName) {
		ImageLoader loader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton that can be initialized only once. Later calls
		// skip configuration, ignore dirName and return the loader already set up.
		if (!loader.isInited()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
			// The disk cache lives in a subdirectory of the app cache directory, with no size
			// limit.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.diskCache(new UnlimitedDiskCache(new File(context.getCacheDir(), dirName)))
					.defaultDisplayImageOptions(options).build();
			loader.init(config);
		}
		return loader;
	}
}
