package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * What an image loader offers: requests bound to a view or a context, and control of its memory
 * and of the loads running for a context.
 */
public interface ImageLoaderApi {
    ImageLoadRequest load(ImageView img);

    ImageLoadRequest load(Context ctx);

    void clearMemory();

    void pause(Context ctx);

    void resume(Context ctx);
}
