/*
 * Supplies a ViewGroup for callers to place views into.
 */
package unnamed;

import android.view.ViewGroup;

public interface ContainerProvider {
    ViewGroup getContainer();
}
