/*
 * Builds ConstraintLayout.LayoutParams for a view, with setters for width, height and the four
 * parent-side constraints that the base class invokes reflectively. setLayoutParams starts from
 * fresh 0 by 0 params and applies every bound attribute; rebindLayoutParams casts the view's
 * current params and reapplies only script-valued attributes. Sizes -1 and -2 get special
 * treatment: -1 becomes size 0 pinned to the parent, and -2 also turns on the matching constrained
 * flag.
 */
package com.wellatro.chameleon.parser.layout;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import unnamed.ConstraintSetter;
import unnamed.SizeSetter;
import unnamed.ViewAttributes;

public class ConstraintLayoutParamsParser extends BaseLayoutParamsParser<ConstraintLayout.LayoutParams>{

    public void setWidth(ConstraintLayout.LayoutParams layoutParams, String value, SizeSetter sizeSetter) {
        if (sizeSetter.accepts(value)) {
            int width = sizeSetter.convert(value);
            // -1 is MATCH_PARENT. It becomes width 0 (match constraint), pinned to the parent (id
            // 0) on each side that has no constraint yet. A leftToLeft or rightToRight attribute
            // applied later can overwrite these.
            if (width == -1) {
                layoutParams.width = 0;
                if (layoutParams.leftToLeft == ConstraintLayout.LayoutParams.UNSET) {
                    layoutParams.leftToLeft = 0;
                }
                if (layoutParams.rightToRight == ConstraintLayout.LayoutParams.UNSET) {
                    layoutParams.rightToRight = 0;
                }
            } else {
                // -2 is WRAP_CONTENT; constrainedWidth keeps wrap-content sizing while still
                // enforcing constraints. Any other converted value, for example 120, is stored as
                // the width unchanged.
                if (width == -2) {
                    layoutParams.constrainedWidth = true;
                }
                layoutParams.width = width;
            }
        }
    }

    public void setHeight(ConstraintLayout.LayoutParams layoutParams, String value, SizeSetter sizeSetter) {
        if (sizeSetter.accepts(value)) {
            int height = sizeSetter.convert(value);
            // Unlike setWidth, a -1 height overwrites topToTop and bottomToBottom whatever they
            // held, so an earlier setTopToTop or setBottomToBottom is lost while a later one
            // survives.
            if (height == -1) {
                layoutParams.height = 0;
                layoutParams.topToTop = 0;
                layoutParams.bottomToBottom = 0;
            } else {
                if (height == -2) {
                    layoutParams.constrainedHeight = true;
                }
                layoutParams.height = height;
            }
        }
    }

    public void setTopToTop(ConstraintLayout.LayoutParams layoutParams, String value, ConstraintSetter constraintSetter) {
        if (constraintSetter.accepts(value)) {
            // The converted int is stored directly as the target id; ConstraintLayout's parent id
            // is 0.
            layoutParams.topToTop = constraintSetter.convert(value);
        }
    }

    public void setBottomToBottom(ConstraintLayout.LayoutParams layoutParams, String value, ConstraintSetter constraintSetter) {
        if (constraintSetter.accepts(value)) {
            layoutParams.bottomToBottom = constraintSetter.convert(value);
        }
    }

    public void setLeftToLeft(ConstraintLayout.LayoutParams layoutParams, String value, ConstraintSetter constraintSetter) {
        if (constraintSetter.accepts(value)) {
            layoutParams.leftToLeft = constraintSetter.convert(value);
        }
    }

    public void setRightToRight(ConstraintLayout.LayoutParams layoutParams, String value, ConstraintSetter constraintSetter) {
        if (constraintSetter.accepts(value)) {
            layoutParams.rightToRight = constraintSetter.convert(value);
        }
    }

    @Override
    public void setLayoutParams(View view, ViewAttributes attributes) {
        // Fresh params start with all constraints UNSET, which setWidth's -1 path checks, and with
        // width and height 0, which ConstraintLayout treats as match-constraint unless a size
        // attribute is bound.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        processLayoutParams(layoutParams, attributes);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void rebindLayoutParams(View view, ViewAttributes attributes) {
        // Casts the view's existing params, so a view holding params of another type throws
        // ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        bindScriptLayoutParams(layoutParams, attributes);
        // Setting the params again makes the view request a new layout with the changed values.
        view.setLayoutParams(layoutParams);
    }
}
