/*
 * Applies a view's declared attributes to margin-based layout params by reflection. For each
 * attribute name, BindingRegistry supplies a MethodBinding registered for the concrete parser
 * class; its method is invoked on this object with the layout params, the attribute's value
 * resolved to a string, and a converter fetched from ConverterRegistry by the binding's converter
 * class. processLayoutParams applies every attribute that has a binding, while
 * bindScriptLayoutParams reapplies only script-valued ones. getValue passes the three compilers to
 * ViewModel.resolve as currently set, so their setters belong before either pass.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import unnamed.BindingRegistry;
import unnamed.ConverterRegistry;
import unnamed.FontSizeConverter;
import unnamed.LayoutParser;
import unnamed.MethodBinding;
import unnamed.PathCompiler;
import unnamed.ScriptCompiler;
import unnamed.ValueHolder;
import unnamed.ViewAttributes;
import unnamed.ViewModel;

public abstract class BaseLayoutParamsParser<LayoutParams extends ViewGroup.MarginLayoutParams> implements LayoutParser<LayoutParams> {
    protected ScriptCompiler scriptCompiler;

    protected PathCompiler pathCompiler;

    protected ValueHolder originalDataCompiler;

    public void setScriptCompiler(ScriptCompiler scriptCompiler) {
        this.scriptCompiler = scriptCompiler;
    }

    public void setPathCompiler(PathCompiler pathCompiler) {
        this.pathCompiler = pathCompiler;
    }

    public void setOriginalDataCompiler(ValueHolder originalDataCompiler) {
        this.originalDataCompiler = originalDataCompiler;
    }

    /**
     * Each setter here takes (params, string, converter), the argument list the reflective call
     * supplies; a value the converter rejects leaves the margin unchanged.
     */
    public void setTopMargin(LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter){
        if (fontSizeConverter.accepts(value)) {
            layoutParams.topMargin = fontSizeConverter.convert(value);
        }
    }

    public void setBottomMargin(LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter) {
        if (fontSizeConverter.accepts(value)) {
            layoutParams.bottomMargin = fontSizeConverter.convert(value);
        }
    }

    public void setLeftMargin(LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter) {
        if (fontSizeConverter.accepts(value)) {
            layoutParams.leftMargin = fontSizeConverter.convert(value);
        }
    }

    public void setRightMargin(LayoutParams layoutParams, String value, FontSizeConverter fontSizeConverter) {
        if (fontSizeConverter.accepts(value)) {
            layoutParams.rightMargin = fontSizeConverter.convert(value);
        }
    }

    public void processLayoutParams(LayoutParams layoutParams, ViewAttributes viewAttributes) {
        Map<String, ViewModel> viewModelHashMap = viewAttributes.getAttributes();
        // getClass() is the runtime subclass, so lookups are keyed by the concrete parser rather
        // than this base class.
        Map<String, MethodBinding> registry = BindingRegistry.getInstance().getBindings(getClass());
        // Attributes without a binding are skipped; order follows the map's iteration, so when two
        // attributes touch the same field, such as width and leftToLeft in the constraint parser,
        // the later one wins.
        for (Map.Entry<String, ViewModel> entry : viewModelHashMap.entrySet()) {
            MethodBinding methodBinding = registry.get(entry.getKey());
            if (methodBinding != null) {
                try {
                    // Invokes the bound method on this parser, resolving the value and fetching
                    // the converter fresh for each attribute.
                    methodBinding.method.invoke(this, layoutParams, getValue(entry.getValue()), ConverterRegistry.getInstance().getConverter(methodBinding.converterClass));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void bindScriptLayoutParams(LayoutParams layoutParams, ViewAttributes viewAttributes) {
        Map<String, ViewModel> viewModelHashMap = viewAttributes.getAttributes();
        Map<String, MethodBinding> registry = BindingRegistry.getInstance().getBindings(getClass());
        for (Map.Entry<String, ViewModel> entry : viewModelHashMap.entrySet()) {
            // Only non-null script values are reapplied; static values keep what the first pass
            // set, which is why rebinding works on the view's existing params.
            if (entry.getValue() != null && entry.getValue().isScript()) {
                MethodBinding methodBinding = registry.get(entry.getKey());
                if (methodBinding != null) {
                    try {
                        methodBinding.method.invoke(this, layoutParams, getValue(entry.getValue()), ConverterRegistry.getInstance().getConverter(methodBinding.converterClass));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Resolves the attribute through whichever original-data, path and script compilers are set on
     * this parser.
     */
    protected String getValue(ViewModel viewModel) {
        return viewModel.resolve(originalDataCompiler, pathCompiler, scriptCompiler);
    }
}
