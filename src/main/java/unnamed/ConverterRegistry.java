package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance of each attribute converter, made on first use.
 */
public final class ConverterRegistry {

    private static final ConverterRegistry instance = new ConverterRegistry();

    private final Map<Class<? extends TemplateSource>, TemplateSource> converters = new HashMap<>();

    private ConverterRegistry() {
    }

    public static ConverterRegistry getInstance() {
        return instance;
    }

    /**
     * @return the converter of the given class, or null when it cannot be made
     */
    public synchronized TemplateSource getConverter(Class<? extends TemplateSource> converterClass) {
        TemplateSource converter = converters.get(converterClass);
        if (converter == null && converterClass != null) {
            try {
                converter = converterClass.newInstance();
                converters.put(converterClass, converter);
            } catch (InstantiationException | IllegalAccessException e) {
                LogUtils.logThrowable(e);
            }
        }
        return converter;
    }
}
