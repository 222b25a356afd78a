/*
 * Contract for a group's top bar: reset it, bind a group, and accept info bar and
 * background-change listeners.
 */
package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;

public interface GroupTopBarView {
    void reset();

    void setInfoBarListener(TopInfoBar.InfoBarListener listener);

    void setGroup(Group group);

    void setGroupTopbarBgChangeListener(TopbarBackgroundListener gtoOne);
}
