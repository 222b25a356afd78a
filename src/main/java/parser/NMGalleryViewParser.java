package parser;

import android.content.Context;

import com.wellatro.nightmode_widget.NMGalleryView;

/**
 * Builds the night-mode gallery of a card template.
 */
public class NMGalleryViewParser extends NMBaseViewParser<NMGalleryView> {

    @Override
    public NMGalleryView createView(Context context) {
        return new NMGalleryView(context);
    }
}
