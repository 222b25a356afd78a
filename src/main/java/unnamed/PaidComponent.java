/*
 * Contract for injecting a PaidFragment, implemented by DaggerPaidComponent.
 */
package unnamed;

public interface PaidComponent {
  void inject(PaidFragment fragment);
}
