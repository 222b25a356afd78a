/*
 * View helpers for ad display: decoding a Base64 image, checking whether a view is on screen,
 * building a translucent rounded background and recording where a view sits in its hierarchy. Each
 * method is static and keeps no state, and none of them calls another.
 */
package com.mob.adsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

@NBSInstrumented
public final class ViewUtils {
    public static Bitmap decodeBase64Bitmap(String base64Data) {
        // Null or empty input returns null without decoding; decoding goes through the NBS
        // instrumented BitmapFactory wrapper.
        if (!TextUtils.isEmpty(base64Data)) {
            byte[] decode = Base64.decode(base64Data, Base64.DEFAULT);
            if (decode != null && decode.length > 0) {
                return NBSBitmapFactoryInstrumentation.decodeByteArray(decode, 0, decode.length);
            }
        }
        return null;
    }

    public static boolean isViewVisible(View view) {
        // All four conditions must hold: the view is non-null, its own flag is VISIBLE, isShown is
        // true (the view and every ancestor are visible and attached), and its window is visible.
        if (view != null && view.getVisibility() == View.VISIBLE && view.isShown() && view.getWindowVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public static boolean isScreenOn(View view) {
        // Reports the screen's on state through PowerManager; the view only supplies a context.
        PowerManager powerManager = (PowerManager) view.getContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    public static boolean isVisibleInHierarchy(View view) {
        int visibility = 0;
        // Climbs parent by parent and stops, keeping that visibility, at the first view that is
        // not VISIBLE. Reaching a parent that is not a View, as at the root, ends with VISIBLE, so
        // the result is false only if some view on the path is INVISIBLE or GONE.
        while (view != null) {
            if (view.getVisibility() != View.VISIBLE) {
                visibility = view.getVisibility();
                break;
            } else if (view.getParent() != null && view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                visibility = 0;
                break;
            }
        }
        return visibility == View.VISIBLE;
    }

    public static ShapeDrawable createRoundRect(float radius) {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // every corner gets the same radius and there is no inner cut-out.
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(0xffffffff);
        // Alpha 0xcc is 204 of 255, so the white fill is about 80% opaque.
        drawable.getPaint().setAlpha(0xcc);
        return drawable;
    }

    /**
     * Merges details of a View (its context class name, id, class name and index in its parent,
     * plus the parent's id, class and own index) or of a Context (its class name only) into the
     * caller's map.
     */
    public static void collectViewInfo(Object object, HashMap<String, Object> map) {
        HashMap<String, Object> target = new HashMap<>();
        if (object != null) {
            // Entries gathered before a failure, such as a parent that is not a ViewGroup, are
            // still merged, because putAll runs after the catch.
            try {
                if (object instanceof View) {
                    View view = (View) object;
                    target.put("v_activity", view.getContext().getClass().getSimpleName());
                    target.put("v_id", view.getId());
                    target.put("v_type", view.getClass().getSimpleName());
                    if (view.getParent() != null) {
                        ViewGroup group = (ViewGroup) view.getParent();
                        target.put("v_index", group.indexOfChild(view));
                        target.put("pv_id", group.getId());
                        target.put("pv_type", group.getClass().getSimpleName());
                        if (group.getParent() != null) {
                            target.put("pv_index", ((ViewGroup) group.getParent()).indexOfChild(group));
                        }
                    }
                } else if (object instanceof Context) {
                    target.put("v_activity", object.getClass().getSimpleName());
                }
            } catch (Throwable t) {
                MobAdLogger.eNoPrint(t);
            }
        }
        map.putAll(target);
    }
}
