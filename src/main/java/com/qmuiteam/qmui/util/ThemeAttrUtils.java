/*
 * Reads theme attribute values from a Context. Drawables go through obtainStyledAttributes and
 * getDrawableFromArray. Dimensions, floats and ints resolve the attribute on the current theme
 * with references followed, then read the resolved TypedValue.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ThemeAttrUtils {
    public static Drawable getThemeDrawable(Context context, int attr) {

        // The TypedArray must be recycled after reading, so the drawable is fetched into result
        // before recycle() is called.
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        Drawable result = getDrawableFromArray(context, ta, 0);
        ta.recycle();
        return result;
    }

    public static int getThemeDimensionPixelSize(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute第3个参数设置为true即可更深层次解析typedValue
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                QMUIDisplayHelper.getDisplayMetrics(context));
    }

    public static float getThemeFloat(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute第3个参数设置为true即可更深层次解析typedValue
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.getFloat();
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray array, int index) {
        TypedValue tv = array.peekValue(index);
        // Returns null when the slot is empty, still points at an unresolved theme attribute, or
        // has no resource id, as with an inline color value.
        if(tv == null || tv.type == TypedValue.TYPE_ATTRIBUTE || tv.resourceId == 0) {
            return null;
        }
        return QMUIDrawableHelper.getVectorDrawable(context, tv.resourceId);
    }

    public static int getThemeInt(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);

        // If the attribute is missing, resolveAttribute leaves value untouched, so this returns
        // the TypedValue default of 0.
        return value.data;
    }
}
