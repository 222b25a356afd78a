/*
 * Static wrappers that resolve resources through AppContext2's context, or through a passed
 * Context in the two overloads that take one. The asset helpers turn failures into null: openAsset
 * swallows any Throwable, and getBitmapDrawable decodes the opened stream and then closes it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Closeable;
import java.io.InputStream;

@NBSInstrumented
public final class ResourceUtils
{
	public static int getDimenPixelSize(@DimenRes int resId)
	{
		// The dimension is converted to whole pixels, whereas getDimen returns the raw float.
		return getResources().getDimensionPixelSize(resId);
	}
	
	public static float getDimen(@DimenRes int resId)
	{
		return getResources().getDimension(resId);
	}
	
	public static Drawable getDrawableById(int resId)
	{
		return getResources().getDrawable(resId);
	}
	
	public static Drawable getDrawable(Context context, int resId)
	{
		return context.getResources().getDrawable(resId);
	}
	
	public static int getColorById(@ColorRes int resId)
	{
		return getResources().getColor(resId);
	}
	
	public static int getColor(Context context, int resId)
	{
		return context.getResources().getColor(resId);
	}
	
	public static ColorStateList getColorStateListById(int resId)
	{
		return getResources().getColorStateList(resId);
	}
	
	public static Drawable getColorDrawable(@ColorRes int resId)
	{
		// Wraps the resolved color int in a solid ColorDrawable.
		return new ColorDrawable(getColorById(resId));
	}
	
	public static Resources getResources()
	{
		return AppContext2.getContext().getResources();
	}
	
	public static int getIdentifier(String name, String defType, String defPackage)
	{
		return getResources().getIdentifier(name, defType, defPackage);
	}
	
	@Nullable
	public static Drawable getBitmapDrawable(String fileName)
	{
		InputStream inputStream = openAsset(fileName);
		Drawable drawable;
		// A missing asset yields null, and no decode is attempted.
		if (inputStream == null) {
			drawable = null;
		} else {
			// The bitmap is fully decoded before the stream is closed.
			drawable = new BitmapDrawable(getResources(), NBSBitmapFactoryInstrumentation.decodeStream(inputStream));
			KeyboardUtils.closeQuietly((Closeable) inputStream);
		}
		return drawable;
	}
	
	@Nullable
	public static InputStream openAsset(String fileName)
	{
		InputStream inputStream = null;
		try
		{
			// Any failure, such as a missing file, is swallowed and reported as null.
			inputStream = getResources().getAssets().open(fileName);
		}
		catch (Throwable ignored) {}
		return inputStream;
	}
	
	public static DisplayMetrics getDisplayMetrics()
	{
		return getResources().getDisplayMetrics();
	}
	
	public static String getFormattedString(int resId, Object... formatArgs)
	{
		// formatArgs fill the string's format specifiers, as String.format does.
		return getResources().getString(resId, formatArgs);
	}
	
	public static String getStringById(int resId)
	{
		return getResources().getString(resId);
	}
}
