/*
 * Variant of the guest welcome screen whose validity check always passes.
 */
package unnamed;

public class AlwaysAllowWelcomeFragment extends GuestWelcomeFragment {
    @Override
    public boolean isValid() {
        return true;
    }
}
