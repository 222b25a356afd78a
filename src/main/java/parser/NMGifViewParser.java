package parser;

import android.content.Context;

import com.wellatro.nightmode_widget.NMYdNetworkImageView;

/**
 * Builds the night-mode GIF view of a card template: a network image view that plays the GIF.
 */
public class NMGifViewParser extends NMBaseViewParser<NMYdNetworkImageView> {

    @Override
    public NMYdNetworkImageView createView(Context context) {
        return new NMYdNetworkImageView(context);
    }
}
