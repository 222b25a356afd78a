/*
 * Builds FlexboxLayout.LayoutParams for a view: width and height from a SizeSetter, flex grow and
 * shrink from an IntConverter, min and max sizes from a FontSizeConverter, and align-self from an
 * AlignItemsConverter, each applied only when its converter accepts the value. setLayoutParams
 * applies all bound attributes to fresh 0 by 0 params, and rebindLayoutParams reapplies
 * script-valued ones to the view's current params.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import unnamed.AlignItemsConverter;
import unnamed.FontSizeConverter;
import unnamed.IntConverter;
import unnamed.SizeSetter;
import unnamed.ViewAttributes;

public class FlexboxLayoutParamsParser extends BaseLayoutParamsParser<FlexboxLayout.LayoutParams> {

    public void setWidth(FlexboxLayout.LayoutParams layoutParams, String value, SizeSetter sizeSetter) {
        if (sizeSetter.accepts(value)) {
            // Width is stored as converted, with no special handling of -1 or -2 unlike the
            // constraint parser.
            layoutParams.width = sizeSetter.convert(value);
        }
    }

    public void setHeight(FlexboxLayout.LayoutParams layoutParams, String value, SizeSetter sizeSetter) {
        if (sizeSetter.accepts(value)) {
            layoutParams.height = sizeSetter.convert(value);
        }
    }

    public void setFlexGrow(FlexboxLayout.LayoutParams layoutParams, String value, IntConverter numberConverter){
        if (numberConverter.accepts(value)) {
            // A converter result of 3 is passed as 3.0f.
            layoutParams.setFlexGrow((float) numberConverter.convert(value).intValue());
        }
    }

    public void setFlexShrink(FlexboxLayout.LayoutParams layoutParams, String value, IntConverter numberConverter) {
        if (numberConverter.accepts(value)) {
            // Same path as flex grow: intValue() drops any fractional part before widening, so a
            // converted 2 becomes 2.0f.
            layoutParams.setFlexShrink((float) numberConverter.convert(value).intValue());
        }
    }

    public void setMaxWidth(FlexboxLayout.LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter) {
        if (fontSizeConverter.accepts(value)) {
            // The converted number is passed through intValue() to the Flexbox limit; a rejected
            // value leaves any earlier limit in place.
            layoutParams.setMaxWidth(fontSizeConverter.convert(value).intValue());
        }
    }

    public void setMinWidth(FlexboxLayout.LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter) {
        if (fontSizeConverter.accepts(value)) {
            layoutParams.setMinWidth(fontSizeConverter.convert(value).intValue());
        }
    }

    public void setMaxHeight(FlexboxLayout.LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter) {
        if (fontSizeConverter.accepts(value)) {
            layoutParams.setMaxHeight(fontSizeConverter.convert(value).intValue());
        }
    }

    public void setMinHeight(FlexboxLayout.LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter) {
        if (fontSizeConverter.accepts(value)) {
            layoutParams.setMinHeight(fontSizeConverter.convert(value).intValue());
        }
    }

    public void setAlignSelf(FlexboxLayout.LayoutParams layoutParams, String value, AlignItemsConverter alignItemsConverter) {
        if (alignItemsConverter.accepts(value)) {
            // The converter's int goes to setAlignSelf unchanged; nothing here checks its range.
            layoutParams.setAlignSelf(alignItemsConverter.convert(value).intValue());
        }
    }

    @Override
    public void setLayoutParams(View view, ViewAttributes attributes) {
        // Starts at 0 by 0, so a view with no width or height attribute keeps a zero size.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(0, 0);
        processLayoutParams(layoutParams, attributes);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void rebindLayoutParams(View view, ViewAttributes attributes) {
        // The cast requires the view to already hold Flexbox params, such as those made by
        // setLayoutParams.
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) view.getLayoutParams();
        bindScriptLayoutParams(layoutParams, attributes);
        view.setLayoutParams(layoutParams);
    }
}
