/*
 * Builds, once per process, a fixed table from each view parser class to the property bindings it
 * supports. Each binding pairs a method name on a view class, such as setDirection, with a shorter
 * key such as direction, and adds the view class, String as the value type and a converter class.
 * The constructor fills the table, and getBindingsByClass returns the map itself, so every caller
 * shares it.
 */
package unnamed;

import android.view.View;

import com.wellatro.local.widget.LocalFileWebView;
import com.wellatro.nightmode_widget.NMGalleryView;
import com.wellatro.nightmode_widget.NMYdFlexboxLayout;
import com.wellatro.nightmode_widget.NMYdImageView;
import com.wellatro.nightmode_widget.NMYdNetworkImageView;
import com.wellatro.nightmode_widget.NMYdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import parser.NMBaseViewParser;
import parser.NMFlexboxLayoutViewParser;
import parser.NMGalleryViewParser;
import parser.NMGifViewParser;
import parser.NMImageViewParser;
import parser.NMLocalFileWebViewViewParser;
import parser.NMNetworkImageViewParser;
import parser.NMTextViewParser;

/**
 * to register the bindings corresponded to the view parser class
 */
public final class ViewAttributeRegistry {

    /**
     * Filled only in the constructor, with one list for each of eight parser classes.
     */
    private final Map<Class, List<PropertyBinding>> bindingsByClass = new HashMap<>();

    /**
     * Package-private, so the holder class below creates the shared instance.
     */
    ViewAttributeRegistry() {
        registerBindings();
    }
    /**
     * Returns the internal map, not a copy, so changes made by a caller are seen by all users.
     */
    public Map<Class, List<PropertyBinding>> getBindingsByClass() {
        return bindingsByClass;
    }

    /**
     * One put per parser class; registering the same class twice would replace its earlier list,
     * so a new parser needs its own distinct key.
     */
    private void registerBindings() {
        bindingsByClass.put(NMGalleryViewParser.class, galleryBindings());
        bindingsByClass.put(NMImageViewParser.class, imageBindings());
        bindingsByClass.put(NMTextViewParser.class, textBindings());
        bindingsByClass.put(NMFlexboxLayoutViewParser.class, flexboxBindings());
        bindingsByClass.put(NMLocalFileWebViewViewParser.class, webViewBindings());
        bindingsByClass.put(NMBaseViewParser.class, baseBindings());
        bindingsByClass.put(NMNetworkImageViewParser.class, networkImageBindings());
        bindingsByClass.put(NMGifViewParser.class, gifBindings());
    }


    private List<PropertyBinding> galleryBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        // Gallery bindings: direction and the three size keys use their own converters, while the
        // three id keys go through IntConverter.
        bindings.add(new PropertyBinding("setDirection", "direction", NMGalleryView.class, String.class, DirectionConverter.class));
        bindings.add(new PropertyBinding("setCellSize", "itemSize", NMGalleryView.class, String.class, SizeConverter.class));
        bindings.add(new PropertyBinding("setFooterSize", "footerSize", NMGalleryView.class, String.class, SizeConverter.class));
        bindings.add(new PropertyBinding("setHeaderSize", "headerSize", NMGalleryView.class, String.class, SizeConverter.class));
        bindings.add(new PropertyBinding("setCellId", "cellId", NMGalleryView.class, String.class, IntConverter.class));
        bindings.add(new PropertyBinding("setFooterId", "footerId", NMGalleryView.class, String.class, IntConverter.class));
        bindings.add(new PropertyBinding("setHeaderId", "headerId", NMGalleryView.class, String.class, IntConverter.class));
        return bindings;
    }

    private List<PropertyBinding> imageBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        // The key contentMode drives setScaleType; the network image list below repeats this pair
        // for its own view class.
        bindings.add(new PropertyBinding("setScaleType", "contentMode", NMYdImageView.class, String.class, ScaleTypeConverter.class));
        return bindings;
    }

    private List<PropertyBinding> textBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        // Text bindings convert fontSize, textColor, alignment, maxLines and fontStyle before
        // calling the matching setters.
        bindings.add(new PropertyBinding("setFontSize", "fontSize", NMYdTextView.class, String.class, FontSizeConverter.class));
        bindings.add(new PropertyBinding("setTextColor", "textColor", NMYdTextView.class, String.class, ColorConverter.class));
        bindings.add(new PropertyBinding("setAlignment", "alignment", NMYdTextView.class, String.class, AlignmentConverter.class));
        bindings.add(new PropertyBinding("setMaxLines", "maxLines", NMYdTextView.class, String.class, IntConverter.class));
        bindings.add(new PropertyBinding("setFontStyle", "fontStyle", NMYdTextView.class, String.class, FontStyleConverter.class));
        // The key lineBreakMode drives setEllipsize, so keys need not match method names.
        bindings.add(new PropertyBinding("setEllipsize", "lineBreakMode", NMYdTextView.class, String.class, EllipsizeConverter.class));
        return bindings;
    }

    private List<PropertyBinding> flexboxBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        // Flexbox bindings convert three layout keys into alignment, justification and direction
        // settings.
        bindings.add(new PropertyBinding("setAlignItems", "alignItems", NMYdFlexboxLayout.class, String.class, AlignItemsConverter.class));
        bindings.add(new PropertyBinding("setJustifyContent", "justifyContent", NMYdFlexboxLayout.class, String.class, JustifyContentConverter.class));
        bindings.add(new PropertyBinding("setFlexDirection", "flexDirection", NMYdFlexboxLayout.class, String.class, FlexDirectionConverter.class));
        return bindings;
    }

    private List<PropertyBinding> webViewBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        // path and zoom are applied to the local-file web view, the first through PathConverter.
        bindings.add(new PropertyBinding("setPath", "path", LocalFileWebView.class, String.class, PathConverter.class));
        bindings.add(new PropertyBinding("setZoom", "zoom", LocalFileWebView.class, String.class, IntConverter.class));
        return bindings;
    }

    private List<PropertyBinding> baseBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        // bg targets the generic View class and is registered under the base parser.
        bindings.add(new PropertyBinding("setBackground", "bg", View.class, String.class, DrawableConverter.class));
        return bindings;
    }

    private List<PropertyBinding> networkImageBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        bindings.add(new PropertyBinding("setScaleType", "contentMode", NMYdNetworkImageView.class, String.class, ScaleTypeConverter.class));
        // placeholder goes through its own converter before setPlaceHolder is called.
        bindings.add(new PropertyBinding("setPlaceHolder", "placeholder", NMYdNetworkImageView.class, String.class, PlaceholderConverter.class));
        return bindings;
    }

    private List<PropertyBinding> gifBindings() {
        List<PropertyBinding> bindings = new ArrayList<>();
        // loopCount for the GIF parser goes through IntConverter.
        bindings.add(new PropertyBinding("setLoopCount", "loopCount", NMYdNetworkImageView.class, String.class, IntConverter.class));
        return bindings;
    }

    /**
     * Holder idiom: the instance is created when SingletonHolder is first initialised, on the
     * first call here, and the JVM runs that initialisation once.
     */
    public static ViewAttributeRegistry getInstance() {
        return ViewAttributeRegistry.SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static ViewAttributeRegistry INSTANCE = new ViewAttributeRegistry();
    }
}
