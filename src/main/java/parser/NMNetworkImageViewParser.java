package parser;

import android.content.Context;

import com.wellatro.nightmode_widget.NMYdNetworkImageView;

/**
 * Builds the night-mode network image view of a card template.
 */
public class NMNetworkImageViewParser extends NMBaseViewParser<NMYdNetworkImageView> {

    @Override
    public NMYdNetworkImageView createView(Context context) {
        return new NMYdNetworkImageView(context);
    }
}
