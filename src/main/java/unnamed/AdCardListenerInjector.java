/*
 * Sets an AdActionHandler2 as the action listener of an AdCardPresenter.
 */
package unnamed;

public final class AdCardListenerInjector {

  public static void injectActionListener(AdCardPresenter instance, AdActionHandler2 actionListener) {
    instance.setActionListener(actionListener);
  }
}
