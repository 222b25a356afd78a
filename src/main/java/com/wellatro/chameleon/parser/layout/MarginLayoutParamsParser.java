/*
 * Builds plain ViewGroup.MarginLayoutParams: width and height come through a SizeSetter and
 * margins through the inherited setters. rebindLayoutParams reapplies only script-valued
 * attributes to the view's existing params, which must be MarginLayoutParams for the cast.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;
import android.view.ViewGroup;

import unnamed.SizeSetter;
import unnamed.ViewAttributes;

public class MarginLayoutParamsParser extends BaseLayoutParamsParser<ViewGroup.MarginLayoutParams> {

    /**
     * Declared on ViewGroup.LayoutParams rather than the generic type; MarginLayoutParams
     * arguments fit because they are a subclass.
     */
    public void setWidth(ViewGroup.LayoutParams layoutParams, String value, SizeSetter sizeSetter) {
        if (sizeSetter.accepts(value)) {
            layoutParams.width = sizeSetter.convert(value);
        }
    }

    public void setHeight(ViewGroup.LayoutParams layoutParams, String value, SizeSetter sizeSetter) {
        if (sizeSetter.accepts(value)) {
            layoutParams.height = sizeSetter.convert(value);
        }
    }


    @Override
    public void setLayoutParams(View view, ViewAttributes attributes) {
        // A view with no width or height attribute ends with a zero size, since nothing replaces
        // these initial values.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(0 , 0);
        processLayoutParams(layoutParams, attributes);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void rebindLayoutParams(View view, ViewAttributes attributes) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        bindScriptLayoutParams(layoutParams, attributes);
        view.setLayoutParams(layoutParams);
    }
}
