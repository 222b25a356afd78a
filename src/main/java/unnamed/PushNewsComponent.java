/*
 * Injection entry point for PushNewsFragment; DaggerPushNewsComponent implements it.
 */
package unnamed;

public interface PushNewsComponent {
  void inject(PushNewsFragment fragment);
}
