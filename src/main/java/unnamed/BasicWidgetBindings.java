/*
 * Builds a map from two parser classes to their PropertyBinding lists, and each list holds a
 * single bindData entry whose converter class differs by widget. The map is filled in the
 * constructor, and getInstance hands out one shared instance created lazily through a holder
 * class.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.chameleon.parser.view.ImageViewParser;
import com.wellatro.chameleon.parser.view.TextViewParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BasicWidgetBindings {
  /**
   * Keyed by parser class, and each key is put exactly once, so no list replaces another.
   */
  private final Map<Class, List<PropertyBinding>> attributeBindings = new HashMap<>();

  BasicWidgetBindings() {
    registerBindings();
  }

  public Map<Class, List<PropertyBinding>> getBindings() {
    // Returns the field itself rather than a copy, so a change made by any caller is seen by every
    // user of the singleton.
    return attributeBindings;
  }

  private void registerBindings() {
    attributeBindings.put(ImageViewParser.class, imageViewBindings());
    attributeBindings.put(TextViewParser.class, textViewBindings());
  }

  private List<PropertyBinding> imageViewBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("bindData", "", ImageView.class, String.class, PlaceholderConverter.class));
    return bindings;
  }

  private List<PropertyBinding> textViewBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("bindData", "", TextView.class, String.class, TextSetter.class));
    return bindings;
  }

  public static BasicWidgetBindings getInstance() {
    return BasicWidgetHolder.INSTANCE;
  }

  /**
   * The holder class is loaded on the first getInstance call, and JVM class initialization runs
   * the constructor only once.
   */
  static class BasicWidgetHolder {
    private static BasicWidgetBindings INSTANCE = new BasicWidgetBindings();
  }
}
