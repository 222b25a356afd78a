package unnamed;

/**
 * A template with the data bound to it, made by ViewEngine.prepareData. EMPTY: nothing to bind.
 */
public class TemplateData {

    public static final TemplateData EMPTY = new TemplateData(ChameleonLock.EMPTY, new ValueHolder());

    public final ChameleonLock template;

    public final ValueHolder data;

    public TemplateData(ChameleonLock template, ValueHolder data) {
        this.template = template;
        this.data = data;
    }
}
