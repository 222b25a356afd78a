package unnamed;

import com.wellatro.news.data.WellatroCategory;

/**
 * The screen that hosts the category lists: the lists tell it which category is selected and ask
 * it to open the second-level list of one.
 */
public interface CategoryHostActivity {
    void updateSelectedCategory(WellatroCategory category);

    void launchSecondCategoryList(WellatroCategory category);
}
