/*
 * Maps four parser classes to one-entry PropertyBinding lists. The gallery and web view entries
 * name setData with DataSetter, while the gif and network image entries both target
 * YdNetworkImageView under bindData with different setter classes. The map is filled in the
 * constructor and shared through a lazily created singleton.
 */
package unnamed;

import com.wellatro.local.widget.GalleryView;
import com.wellatro.local.widget.GalleryViewParser;
import com.wellatro.local.widget.GifViewParser;
import com.wellatro.local.widget.LocalFileWebView;
import com.wellatro.local.widget.NetworkImageViewParser;
import com.wellatro.local.widget.WebViewParser;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExtraWidgetBindings {
  private final Map<Class, List<PropertyBinding>> attributeBindings = new HashMap<>();

  ExtraWidgetBindings() {
    registerBindings();
  }

  public Map<Class, List<PropertyBinding>> getBindings() {
    // Hands out the live map, so any change a caller makes reaches every other user of the
    // singleton.
    return attributeBindings;
  }

  private void registerBindings() {
    attributeBindings.put(GalleryViewParser.class, galleryBindings());
    // The gif and network image entries differ only in their setter class: NetworkImageSetter
    // here, and UrlSetter under NetworkImageViewParser.
    attributeBindings.put(GifViewParser.class, gifBindings());
    attributeBindings.put(NetworkImageViewParser.class, networkImageBindings());
    attributeBindings.put(WebViewParser.class, webViewBindings());
  }

  private List<PropertyBinding> galleryBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setData", "", GalleryView.class, String.class, DataSetter.class));
    return bindings;
  }

  private List<PropertyBinding> gifBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("bindData", "", YdNetworkImageView.class, String.class, NetworkImageSetter.class));
    return bindings;
  }

  private List<PropertyBinding> networkImageBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("bindData", "", YdNetworkImageView.class, String.class, UrlSetter.class));
    return bindings;
  }

  private List<PropertyBinding> webViewBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setData", "", LocalFileWebView.class, String.class, DataSetter.class));
    return bindings;
  }

  public static ExtraWidgetBindings getInstance() {
    return ExtraWidgetHolder.INSTANCE;
  }

  /**
   * Loaded only when getInstance first runs, which is when the map gets built.
   */
  static class ExtraWidgetHolder {
    private static ExtraWidgetBindings INSTANCE = new ExtraWidgetBindings();
  }
}
