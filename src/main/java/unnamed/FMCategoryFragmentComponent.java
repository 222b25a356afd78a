/*
 * Declares one method that injects an FMCategoryFragment's members.
 */
package unnamed;

public interface FMCategoryFragmentComponent {

    void inject(FMCategoryFragment fragment);
}
