package parser;

import android.content.Context;

import com.wellatro.nightmode_widget.NMYdImageView;

/**
 * Builds the night-mode image view of a card template.
 */
public class NMImageViewParser extends NMBaseViewParser<NMYdImageView> {

    @Override
    public NMYdImageView createView(Context context) {
        return new NMYdImageView(context);
    }
}
