package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Single callback taking a VineActivity; same shape as VineActivityConsumer.
 */
public interface VineActivityListener {

	void accept(VineActivity activity);
}
