/*
 * Declares the single injection entry point, which fills a CategoryFragment's fields.
 */
package unnamed;

public interface CategoryComponent {
    void inject(CategoryFragment target);
}
