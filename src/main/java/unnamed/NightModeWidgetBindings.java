/*
 * Maps six night-mode parser classes to single bindData or setData PropertyBinding entries, mostly
 * aimed at NM-prefixed widget classes, though the web view entry still targets LocalFileWebView.
 * The map is filled once in the constructor and exposed as the live map by getBindings. It is
 * shared through a lazily created singleton.
 */
package unnamed;

import com.wellatro.local.widget.LocalFileWebView;
import com.wellatro.nightmode_widget.NMGalleryView;
import com.wellatro.nightmode_widget.NMYdImageView;
import com.wellatro.nightmode_widget.NMYdNetworkImageView;
import com.wellatro.nightmode_widget.NMYdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import parser.NMGalleryViewParser;
import parser.NMGifViewParser;
import parser.NMImageViewParser;
import parser.NMLocalFileWebViewViewParser;
import parser.NMNetworkImageViewParser;
import parser.NMTextViewParser;

public final class NightModeWidgetBindings {
  private final Map<Class, List<PropertyBinding>> attributeBindings = new HashMap<>();

  NightModeWidgetBindings() {
    registerBindings();
  }

  public Map<Class, List<PropertyBinding>> getBindings() {
    // Returns the field itself, so callers share the same map and can change it.
    return attributeBindings;
  }

  private void registerBindings() {
    attributeBindings.put(NMGalleryViewParser.class, nightGalleryBindings());
    attributeBindings.put(NMImageViewParser.class, nightImageBindings());
    attributeBindings.put(NMTextViewParser.class, nightTextBindings());
    attributeBindings.put(NMLocalFileWebViewViewParser.class, nightLocalFileWebBindings());
    attributeBindings.put(NMNetworkImageViewParser.class, nightNetworkImageBindings());
    // The network image and gif keys share the target NMYdNetworkImageView and differ only in
    // setter class: UrlSetter versus NightGifSetter.
    attributeBindings.put(NMGifViewParser.class, nightGifBindings());
  }

  private List<PropertyBinding> nightGalleryBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    // Uses the same method name and setter as the gallery entry in ExtraWidgetBindings; only the
    // target widget class changes to NMGalleryView.
    bindings.add(new PropertyBinding("setData", "", NMGalleryView.class, String.class, DataSetter.class));
    return bindings;
  }

  private List<PropertyBinding> nightImageBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    // Parallels nightTextBindings: both use bindData, with PlaceholderConverter for the image view
    // and TextSetter for the text view.
    bindings.add(new PropertyBinding("bindData", "", NMYdImageView.class, String.class, PlaceholderConverter.class));
    return bindings;
  }

  private List<PropertyBinding> nightTextBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("bindData", "", NMYdTextView.class, String.class, TextSetter.class));
    return bindings;
  }

  private List<PropertyBinding> nightLocalFileWebBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    // Identical to the web view entry in ExtraWidgetBindings, including the target
    // LocalFileWebView.
    bindings.add(new PropertyBinding("setData", "", LocalFileWebView.class, String.class, DataSetter.class));
    return bindings;
  }

  private List<PropertyBinding> nightNetworkImageBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("bindData", "", NMYdNetworkImageView.class, String.class, UrlSetter.class));
    return bindings;
  }

  private List<PropertyBinding> nightGifBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("bindData", "", NMYdNetworkImageView.class, String.class, NightGifSetter.class));
    return bindings;
  }

  public static NightModeWidgetBindings getInstance() {
    return NightModeHolder.INSTANCE;
  }

  /**
   * Built on the first getInstance call through JVM class initialization.
   */
  static class NightModeHolder {
    private static NightModeWidgetBindings INSTANCE = new NightModeWidgetBindings();
  }
}
