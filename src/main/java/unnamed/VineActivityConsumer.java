/*
 * A single-method callback that receives a VineActivity instance.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityConsumer {

	void accept(VineActivity activity);
}
