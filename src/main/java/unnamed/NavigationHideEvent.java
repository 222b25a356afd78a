/*
 * Navigation event whose class alone signals hiding; it adds no fields.
 */
package unnamed;

public class NavigationHideEvent extends BaseNavigationEvent {
}
