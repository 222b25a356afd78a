package parser;

import android.content.Context;

import com.wellatro.nightmode_widget.NMYdFlexboxLayout;

/**
 * Builds the flexbox layout of a card template.
 */
public class NMFlexboxLayoutViewParser extends NMBaseViewParser<NMYdFlexboxLayout> {

    @Override
    public NMYdFlexboxLayout createView(Context context) {
        return new NMYdFlexboxLayout(context);
    }
}
