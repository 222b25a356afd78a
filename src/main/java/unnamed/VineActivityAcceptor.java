package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Single callback taking a VineActivity; same shape as VineActivityComponent.
 */
public interface VineActivityAcceptor {

    void accept(VineActivity activity);
}
