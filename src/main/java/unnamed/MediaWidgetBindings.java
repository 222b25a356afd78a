/*
 * Maps six media widget parser classes to lists of PropertyBinding entries. Unlike the bindData
 * and setData entries in the other binding classes, each entry here carries a non-empty key string
 * such as "loopCount" or "path", paired with a setter method name and a converter class. The lists
 * are built in the constructor and stored in one HashMap. That map is shared through a lazily
 * created singleton, so every caller of getInstance sees the same map. Entries in each list keep
 * the order of the add calls.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.local.widget.GalleryView;
import com.wellatro.local.widget.GalleryViewParser;
import com.wellatro.local.widget.GifViewParser;
import com.wellatro.local.widget.LocalFileWebView;
import com.wellatro.local.widget.LottieViewParser;
import com.wellatro.local.widget.NetworkImageViewParser;
import com.wellatro.local.widget.TextWithImageViewParser;
import com.wellatro.local.widget.WebViewParser;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaWidgetBindings {
  /**
   * Holds one list per parser key; a second put for the same key would replace the first list
   * rather than merge with it.
   */
  private final Map<Class, List<PropertyBinding>> attributeBindings = new HashMap<>();

  MediaWidgetBindings() {
    registerBindings();
  }

  public Map<Class, List<PropertyBinding>> getBindings() {
    // Returns the live map rather than a copy, so edits made by one caller affect all later
    // readers.
    return attributeBindings;
  }

  private void registerBindings() {
    attributeBindings.put(LottieViewParser.class, lottieBindings());
    attributeBindings.put(GalleryViewParser.class, galleryBindings());
    attributeBindings.put(GifViewParser.class, gifBindings());
    attributeBindings.put(TextWithImageViewParser.class, textWithImageBindings());
    attributeBindings.put(NetworkImageViewParser.class, networkImageBindings());
    attributeBindings.put(WebViewParser.class, webViewBindings());
  }

  /**
   * Four LottieAnimationView entries: rawRes and url choose the animation source through different
   * setters, while progress and scale both pass through FloatSetter.
   */
  private List<PropertyBinding> lottieBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setAnimationRes", "rawRes", LottieAnimationView.class, String.class,
        RawResSetter.class));
    bindings.add(new PropertyBinding("setAnimationUrl", "url", LottieAnimationView.class, String.class,
        UrlSetter.class));
    bindings.add(new PropertyBinding("setInitialProgress", "progress", LottieAnimationView.class, String.class,
        FloatSetter.class));
    bindings.add(new PropertyBinding("setScale", "scale", LottieAnimationView.class, String.class,
        FloatSetter.class));
    return bindings;
  }

  /**
   * Seven GalleryView entries in three groups: direction first, then three sizes through
   * SizeConverter, then three ids through IntConverter. Each size and id trio covers cell, footer
   * and header.
   */
  private List<PropertyBinding> galleryBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setDirection", "direction", GalleryView.class, String.class, DirectionConverter.class));
    bindings.add(new PropertyBinding("setCellSize", "itemSize", GalleryView.class, String.class, SizeConverter.class));
    bindings.add(new PropertyBinding("setFooterSize", "footerSize", GalleryView.class, String.class, SizeConverter.class));
    bindings.add(new PropertyBinding("setHeaderSize", "headerSize", GalleryView.class, String.class, SizeConverter.class));
    bindings.add(new PropertyBinding("setCellId", "cellId", GalleryView.class, String.class, IntConverter.class));
    bindings.add(new PropertyBinding("setFooterId", "footerId", GalleryView.class, String.class, IntConverter.class));
    bindings.add(new PropertyBinding("setHeaderId", "headerId", GalleryView.class, String.class, IntConverter.class));
    return bindings;
  }

  private List<PropertyBinding> gifBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setLoopCount", "loopCount", YdNetworkImageView.class, String.class, IntConverter.class));
    return bindings;
  }

  /**
   * Eleven entries. The six numeric attributes (image and text height and width, textSize and
   * innerPadding) share FontSizeConverter, while image, scale type, text, color and position each
   * get their own converter.
   */
  private List<PropertyBinding> textWithImageBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setImageHeight", "imageHeight", TextWithImageView.class, String.class, FontSizeConverter.class));
    bindings.add(new PropertyBinding("setImageWidth", "imageWidth", TextWithImageView.class, String.class, FontSizeConverter.class));
    bindings.add(new PropertyBinding("setTextHeight", "textHeight", TextWithImageView.class, String.class, FontSizeConverter.class));
    bindings.add(new PropertyBinding("setTextWidth", "textWidth", TextWithImageView.class, String.class, FontSizeConverter.class));
    bindings.add(new PropertyBinding("setImage", "image", TextWithImageView.class, String.class, PlaceholderConverter.class));
    // The key here is imageContentMode, whereas networkImageBindings uses contentMode, though both
    // go through ScaleTypeConverter.
    bindings.add(new PropertyBinding("setImageScaleType", "imageContentMode", TextWithImageView.class, String.class, ScaleTypeConverter.class));
    bindings.add(new PropertyBinding("setText", "text", TextWithImageView.class, String.class, TextSetter.class));
    bindings.add(new PropertyBinding("setTextColor", "textColor", TextWithImageView.class, String.class, ColorConverter.class));
    bindings.add(new PropertyBinding("setTextSize", "textSize", TextWithImageView.class, String.class, FontSizeConverter.class));
    bindings.add(new PropertyBinding("setInnerPadding", "innerPadding", TextWithImageView.class, String.class, FontSizeConverter.class));
    bindings.add(new PropertyBinding("setPosition", "imagePosition", TextWithImageView.class, String.class, ImagePositionSetter.class));
    return bindings;
  }

  /**
   * Two entries. YdNetworkImageView is also the target of the loopCount entry registered under
   * GifViewParser.
   */
  private List<PropertyBinding> networkImageBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setScaleType", "contentMode", YdNetworkImageView.class, String.class, ScaleTypeConverter.class));
    // The placeholder goes through PlaceholderConverter, the same converter used for the image of
    // TextWithImageView.
    bindings.add(new PropertyBinding("setPlaceHolder", "placeholder", YdNetworkImageView.class, String.class, PlaceholderConverter.class));
    return bindings;
  }

  private List<PropertyBinding> webViewBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    // Path goes through PathConverter and zoom through IntConverter, and both target
    // LocalFileWebView.
    bindings.add(new PropertyBinding("setPath", "path", LocalFileWebView.class, String.class, PathConverter.class));
    bindings.add(new PropertyBinding("setZoom", "zoom", LocalFileWebView.class, String.class, IntConverter.class));
    return bindings;
  }

  public static MediaWidgetBindings getInstance() {
    return MediaWidgetHolder.INSTANCE;
  }

  /**
   * Class initialization runs once, on the first getInstance call, so getInstance always reaches
   * the same single instance.
   */
  static class MediaWidgetHolder {
    private static MediaWidgetBindings INSTANCE = new MediaWidgetBindings();
  }
}
