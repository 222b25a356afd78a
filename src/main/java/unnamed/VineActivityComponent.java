package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Injects the vine screen of the hot event and channel entries; returned by {@link ApiService#vineActivityComponent}. Same shape as VineActivityConsumer.
 */
public interface VineActivityComponent {

	void accept(VineActivity activity);
}
