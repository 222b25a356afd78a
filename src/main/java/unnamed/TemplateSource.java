package unnamed;

/**
 * Loads templates by key. hasTemplate reports a key without loading it.
 */
public interface TemplateSource<Output> {
  Output loadTemplate(String key);
  boolean hasTemplate(String key);
}
