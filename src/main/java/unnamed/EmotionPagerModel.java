/*
 * Builds a flat page index over the emotion groups, recording where each group's pages start
 * within one continuous pager.
 */
package unnamed;

import com.wellatro.news.ui.comment.emotion.EmotionGroup;

import java.util.ArrayList;
import java.util.List;

public class EmotionPagerModel {

    private final List<GroupPage> pages = new ArrayList<>();

    public EmotionPagerModel() {
        buildPages();
    }

    // build page index
    private void buildPages() {
        EmotionManager.loadEmotions();
        int sum = 0;
        for (EmotionGroup group : EmotionManager.getGroups()) {
            GroupPage page = new GroupPage();
            page.group = group;
            // startIndex is the sum of the earlier groups' page counts: groups with 2 and 3 pages
            // start at 0 and 2.
            page.startIndex = sum;
            pages.add(page);

            sum += group.getPageCount();
        }

        if (!pages.isEmpty()) {
            // Only the first entry is flagged; the others keep false.
            pages.get(0).isFirstOfGroup = true;
        }
    }

    public List<GroupPage> getPages() {
        return pages;
    }

    public static class GroupPage {

        public EmotionGroup group;
        public int startIndex;
        public boolean isFirstOfGroup;

        GroupPage() {
        }

    }

}
