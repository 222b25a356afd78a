package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.widget.TextView;

/** Tinted drawables and colours given as strings ("#RRGGBB") by the server. */
public class DrawableTintUtil {

    /** A copy of the drawable tinted with the colour (other users of the drawable keep theirs). */
    public static Drawable tint(Drawable drawable, ColorStateList tint) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }

    public static Drawable tint(Drawable drawable, int color) {
        return tint(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tint(int drawableRes, int color) {
        return tint(ContextCompat.getDrawable(AppContext.get(), drawableRes), color);
    }

    public static Drawable tint(int drawableRes, ColorStateList tint) {
        return tint(ContextCompat.getDrawable(AppContext.get(), drawableRes), tint);
    }

    /**
     * The colour the string names; when it names none (empty, "null", unreadable), the fallback:
     * the colour of the fallback if it is a colour resource, else the fallback as a colour.
     */
    public static int parseColor(String color, int fallback) {
        if (!TextUtils.isEmpty(color) && !"null".equalsIgnoreCase(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        Context context = AppContext.get();
        try {
            return ContextCompat.getColor(context, fallback);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }

    /** The colour the string names, else the colour of the resource. */
    public static int getColorOrDefault(String color, int defaultColorRes) {
        return parseColor(color, defaultColorRes);
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /** Tints the text view's compound drawables with the colour. */
    public static void tintCompoundDrawables(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = tint(drawables[i], color);
            }
        }
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
