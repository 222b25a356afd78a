package parser;

import android.content.Context;

import com.wellatro.nightmode_widget.NMYdTextView;

/**
 * Builds the night-mode text view of a card template.
 */
public class NMTextViewParser extends NMBaseViewParser<NMYdTextView> {

    @Override
    public NMYdTextView createView(Context context) {
        return new NMYdTextView(context);
    }
}
