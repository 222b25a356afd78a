/*
 * Maps eight parser classes for layouts, layout params and basic views to lists of PropertyBinding
 * entries. Each entry names a setter method, a template attribute key, the target view or
 * LayoutParams class, String as the input type and a converter class. The lists are built once in
 * the constructor and kept in one HashMap, which all callers share through a lazily created
 * singleton. Attribute keys repeat across lists, as width and height do in three layout-params
 * lists, so only the parser class key tells them apart.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.wellatro.chameleon.parser.layout.BaseLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.ConstraintLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.FlexboxLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.MarginLayoutParamsParser;
import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.chameleon.parser.view.FlexboxLayoutParser;
import com.wellatro.chameleon.parser.view.ImageViewParser;
import com.wellatro.chameleon.parser.view.TextViewParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ViewAttributeBindings {
  /**
   * Eight keys, each put once; putting a key again would replace its list.
   */
  private final Map<Class, List<PropertyBinding>> attributeBindings = new HashMap<>();

  ViewAttributeBindings() {
    registerBindings();
  }

  public Map<Class, List<PropertyBinding>> getBindings() {
    // Returns the live map, so any change made by a caller reaches every other user of the
    // instance.
    return attributeBindings;
  }

  private void registerBindings() {
    attributeBindings.put(FlexboxLayoutParser.class, flexboxBindings());
    attributeBindings.put(FlexboxLayoutParamsParser.class, flexLayoutParamsBindings());
    attributeBindings.put(MarginLayoutParamsParser.class, marginLayoutParamsBindings());
    attributeBindings.put(ImageViewParser.class, imageViewBindings());
    // These entries target plain View rather than a subclass, unlike the image and text view
    // lists.
    attributeBindings.put(BaseViewParser.class, baseViewBindings());
    attributeBindings.put(TextViewParser.class, textViewBindings());
    attributeBindings.put(ConstraintLayoutParamsParser.class, constraintLayoutParamsBindings());
    attributeBindings.put(BaseLayoutParamsParser.class, baseLayoutParamsBindings());
  }

  /**
   * Three FlexboxLayout entries. The alignItems key here and alignSelf in the flex layout params
   * list share AlignItemsConverter.
   */
  private List<PropertyBinding> flexboxBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setAlignItems", "alignItems", FlexboxLayout.class, String.class,
        AlignItemsConverter.class));
    bindings.add(new PropertyBinding("setJustifyContent", "justifyContent", FlexboxLayout.class,
        String.class, JustifyContentConverter.class));
    bindings.add(new PropertyBinding("setFlexDirection", "flexDirection", FlexboxLayout.class,
        String.class, FlexDirectionConverter.class));
    return bindings;
  }

  /**
   * Nine entries: width and height through SizeSetter, grow and shrink through IntConverter, the
   * four min and max bounds through FontSizeConverter, and then alignSelf.
   */
  private List<PropertyBinding> flexLayoutParamsBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    // The same SizeSetter handles width and height in the margin and constraint layout params
    // lists.
    bindings.add(new PropertyBinding("setWidth", "width", FlexboxLayout.LayoutParams.class, String.class,
        SizeSetter.class));
    bindings.add(new PropertyBinding("setHeight", "height", FlexboxLayout.LayoutParams.class, String.class,
        SizeSetter.class));
    bindings.add(new PropertyBinding("setFlexGrow", "flexGrow", FlexboxLayout.LayoutParams.class, String.class,
        IntConverter.class));
    bindings.add(new PropertyBinding("setFlexShrink", "flexShrink", FlexboxLayout.LayoutParams.class, String.class,
        IntConverter.class));
    bindings.add(new PropertyBinding("setMaxWidth", "maxWidth", FlexboxLayout.LayoutParams.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setMinWidth", "minWidth", FlexboxLayout.LayoutParams.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setMaxHeight", "maxHeight", FlexboxLayout.LayoutParams.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setMinHeight", "minHeight", FlexboxLayout.LayoutParams.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setAlignSelf", "alignSelf", FlexboxLayout.LayoutParams.class, String.class,
        AlignItemsConverter.class));
    return bindings;
  }

  /**
   * Only width and height are set here, targeting ViewGroup.LayoutParams; the four margin entries
   * are registered under BaseLayoutParamsParser against ViewGroup.MarginLayoutParams.
   */
  private List<PropertyBinding> marginLayoutParamsBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setWidth", "width", ViewGroup.LayoutParams.class, String.class,
        SizeSetter.class));
    bindings.add(new PropertyBinding("setHeight", "height", ViewGroup.LayoutParams.class, String.class,
        SizeSetter.class));
    return bindings;
  }

  /**
   * The same contentMode key and ScaleTypeConverter are used for YdNetworkImageView in
   * MediaWidgetBindings.
   */
  private List<PropertyBinding> imageViewBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setScaleType", "contentMode", ImageView.class, String.class,
        ScaleTypeConverter.class));
    return bindings;
  }

  /**
   * Seven View entries: four paddings through FontSizeConverter, then bg through
   * DrawableConverter, id through IdSetter and visibility through IntConverter.
   */
  private List<PropertyBinding> baseViewBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setLeftPadding", "paddingLeft", View.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setRightPadding", "paddingRight", View.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setTopPadding", "paddingTop", View.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setBottomPadding", "paddingBottom", View.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setBackground", "bg", View.class, String.class,
        DrawableConverter.class));
    bindings.add(new PropertyBinding("setId", "id", View.class, String.class,
        IdSetter.class));
    bindings.add(new PropertyBinding("setVisibility", "visibility", View.class, String.class,
        IntConverter.class));

    return bindings;
  }

  /**
   * Six TextView entries, each with a different converter. maxLines shares IntConverter with the
   * flex and view lists, and lineBreakMode is the key for setEllipsize.
   */
  private List<PropertyBinding> textViewBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setFontSize", "fontSize", TextView.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setTextColor", "textColor", TextView.class, String.class,
        ColorConverter.class));
    bindings.add(new PropertyBinding("setAlignment", "alignment", TextView.class, String.class,
        AlignmentConverter.class));
    bindings.add(new PropertyBinding("setMaxLines", "maxLines", TextView.class, String.class,
        IntConverter.class));
    bindings.add(new PropertyBinding("setFontStyle", "fontStyle", TextView.class, String.class,
        FontStyleConverter.class));
    bindings.add(new PropertyBinding("setEllipsize", "lineBreakMode", TextView.class, String.class,
        EllipsizeConverter.class));
    return bindings;
  }

  /**
   * Width and height reuse SizeSetter as the other layout-params lists do, and the four edge
   * constraints each go through ConstraintSetter.
   */
  private List<PropertyBinding> constraintLayoutParamsBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setWidth", "width", ConstraintLayout.LayoutParams.class, String.class,
        SizeSetter.class));
    bindings.add(new PropertyBinding("setHeight", "height", ConstraintLayout.LayoutParams.class, String.class,
        SizeSetter.class));
    bindings.add(new PropertyBinding("setTopToTop", "topToTop", ConstraintLayout.LayoutParams.class, String.class,
        ConstraintSetter.class));
    bindings.add(new PropertyBinding("setBottomToBottom", "bottomToBottom", ConstraintLayout.LayoutParams.class,
        String.class, ConstraintSetter.class));
    bindings.add(new PropertyBinding("setLeftToLeft", "leftToLeft", ConstraintLayout.LayoutParams.class, String.class,
        ConstraintSetter.class));
    bindings.add(new PropertyBinding("setRightToRight", "rightToRight", ConstraintLayout.LayoutParams.class,
        String.class, ConstraintSetter.class));
    return bindings;
  }

  /**
   * Four margins, all through FontSizeConverter like the paddings in baseViewBindings. The keys
   * follow the pattern marginTop while the methods follow setTopMargin.
   */
  private List<PropertyBinding> baseLayoutParamsBindings() {
    List<PropertyBinding> bindings = new ArrayList<>();
    bindings.add(new PropertyBinding("setTopMargin", "marginTop", ViewGroup.MarginLayoutParams.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setBottomMargin", "marginBottom", ViewGroup.MarginLayoutParams.class,
        String.class, FontSizeConverter.class));
    bindings.add(new PropertyBinding("setLeftMargin", "marginLeft", ViewGroup.MarginLayoutParams.class, String.class,
        FontSizeConverter.class));
    bindings.add(new PropertyBinding("setRightMargin", "marginRight", ViewGroup.MarginLayoutParams.class,
        String.class, FontSizeConverter.class));
    return bindings;
  }

  public static ViewAttributeBindings getInstance() {
    return ViewAttributeHolder.INSTANCE;
  }

  /**
   * The instance, and with it the map, is built on the first getInstance call, and JVM class
   * initialization runs the constructor once.
   */
  static class ViewAttributeHolder {
    private static ViewAttributeBindings INSTANCE = new ViewAttributeBindings();
  }
}
