package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of one widget type for a template; the subclass's setters apply the
 * template's attributes to it.
 */
public abstract class BaseViewParser<V extends View> {

    public abstract V createView(Context context);
}
