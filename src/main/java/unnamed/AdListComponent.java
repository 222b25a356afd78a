/*
 * Declares the one injection call that fills an AdListFragment's fields.
 */
package unnamed;

public interface AdListComponent {

    void inject(AdListFragment fragment);
}
