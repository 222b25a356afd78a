package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.wellatro.chameleon.parser.layout.BaseLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.ConstraintLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.FlexboxLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.MarginLayoutParamsParser;
import com.wellatro.chameleon.parser.view.BaseViewParser;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the view tree of a parsed template and binds data to it. Each node's view comes from the
 * view parser its type names; its attributes go to that parser's setters and to the layout params
 * parser of its parent's layout (flexbox, constraint, else margin params). Static values are
 * applied when the view is built, script values again on every bind.
 */
public class ViewEngine {

    private final Context context;

    /**
     * The layout the root views go into; null: they get margin layout params.
     */
    private final ViewGroup parent;

    private final PathCompiler pathCompiler = new PathCompiler();

    private final ScriptCompiler scriptCompiler = new ScriptCompiler();

    private final MarginLayoutParamsParser marginParser = new MarginLayoutParamsParser();

    private final FlexboxLayoutParamsParser flexboxParser = new FlexboxLayoutParamsParser();

    private final ConstraintLayoutParamsParser constraintParser = new ConstraintLayoutParamsParser();

    private ObjectStoreApi store;

    public ViewEngine(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        for (BaseLayoutParamsParser<?> parser : new BaseLayoutParamsParser<?>[]{marginParser, flexboxParser, constraintParser}) {
            parser.setPathCompiler(pathCompiler);
            parser.setScriptCompiler(scriptCompiler);
        }
    }

    /**
     * The store that receives the configuration entries and the extra objects of the bindings.
     */
    public void setStore(ObjectStoreApi store) {
        this.store = store;
    }

    /**
     * Puts each configuration entry in the store under its key.
     */
    public void applyJson(JSONObject config) {
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            store.put(config.opt(key), key);
        }
    }

    /**
     * @return the holder of the built view tree, or ViewHolder.EMPTY for the EMPTY template or a
     *     node whose parser cannot be made
     */
    public ViewHolder createViewHolder(ChameleonLock template) {
        if (template == ChameleonLock.EMPTY) {
            return ViewHolder.EMPTY;
        }
        View view = createView(template, parent, new ValueHolder());
        return view == null ? ViewHolder.EMPTY : new ViewHolder(view);
    }

    /**
     * Emits the template with the data to bind, or TemplateData.EMPTY for the EMPTY template.
     */
    public Observable<TemplateData> prepareData(final ChameleonLock template, Object data) {
        if (template == ChameleonLock.EMPTY) {
            return Observable.just(TemplateData.EMPTY);
        }
        final ValueHolder valueHolder = new ValueHolder();
        return valueHolder.setValue(data).map(new Function<Boolean, TemplateData>() {
            @Override
            public TemplateData apply(Boolean ignored) {
                return new TemplateData(template, valueHolder);
            }
        });
    }

    /**
     * Applies the script attributes of the template to the view tree with the data.
     */
    public void bindView(TemplateData templateData, ViewHolder viewHolder) {
        bindNode(templateData.template, viewHolder.view, templateData.data);
    }

    /**
     * Binds as above, with the extra object put in the store until clear is called with the same
     * data.
     */
    public void bindView(TemplateData templateData, ViewHolder viewHolder, Object extra) {
        store.put(extra, storeKey(templateData));
        bindView(templateData, viewHolder);
    }

    /**
     * Removes the extra object stored by the binding of this data.
     */
    public void clear(TemplateData templateData) {
        store.remove(storeKey(templateData));
    }

    private static String storeKey(TemplateData templateData) {
        return "extra_" + System.identityHashCode(templateData);
    }

    private View createView(ChameleonLock node, ViewGroup parentView, ValueHolder data) {
        BaseViewParser<?> viewParser = viewParser(node);
        if (viewParser == null) {
            return null;
        }
        View view = viewParser.createView(context);
        BaseLayoutParamsParser<?> layoutParser = layoutParser(parentView);
        layoutParser.setOriginalDataCompiler(data);
        layoutParser.setLayoutParams(view, node.attributes);
        applyAttributes(viewParser, view, node.attributes, data, false);
        if (view instanceof ViewGroup) {
            for (ChameleonLock child : node.children) {
                View childView = createView(child, (ViewGroup) view, data);
                if (childView == null) {
                    return null;
                }
                ((ViewGroup) view).addView(childView);
            }
        }
        return view;
    }

    private void bindNode(ChameleonLock node, View view, ValueHolder data) {
        BaseViewParser<?> viewParser = viewParser(node);
        if (viewParser == null) {
            return;
        }
        ViewGroup parentView = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : parent;
        BaseLayoutParamsParser<?> layoutParser = layoutParser(parentView);
        layoutParser.setOriginalDataCompiler(data);
        layoutParser.rebindLayoutParams(view, node.attributes);
        applyAttributes(viewParser, view, node.attributes, data, true);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < node.children.size() && i < group.getChildCount(); i++) {
                bindNode(node.children.get(i), group.getChildAt(i), data);
            }
        }
    }

    private BaseLayoutParamsParser<?> layoutParser(ViewGroup parentView) {
        if (parentView instanceof FlexboxLayout) {
            return flexboxParser;
        }
        if (parentView instanceof ConstraintLayout) {
            return constraintParser;
        }
        return marginParser;
    }

    private static BaseViewParser<?> viewParser(ChameleonLock node) {
        try {
            return (BaseViewParser<?>) Class.forName(node.type).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException e) {
            ChameleonLogger.exception(e);
            return null;
        }
    }

    private void applyAttributes(BaseViewParser<?> viewParser, View view, ViewAttributes attributes, ValueHolder data,
                                 boolean scriptsOnly) {
        Map<String, MethodBinding> bindings = BindingRegistry.getInstance().getBindings(viewParser.getClass());
        for (Map.Entry<String, ViewModel> entry : attributes.getAttributes().entrySet()) {
            MethodBinding binding = bindings.get(entry.getKey());
            if (binding == null || (scriptsOnly && !entry.getValue().isScript())) {
                continue;
            }
            try {
                binding.method.invoke(viewParser, view, entry.getValue().resolve(data, pathCompiler, scriptCompiler),
                        ConverterRegistry.getInstance().getConverter(binding.converterClass));
            } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                ChameleonLogger.exception(e);
            }
        }
    }
}
