package unnamed;

/**
 * One attribute value of a template view. A plain value is used as written; a script value holds
 * a data path, looked up in the bound data each time it is resolved.
 */
public class ViewModel {

    private final String value;

    private final boolean script;

    public ViewModel(String value, boolean script) {
        this.value = value;
        this.script = script;
    }

    public boolean isScript() {
        return script;
    }

    /**
     * @return the value as written, or for a script the text of the bound data at its path (null
     *     when the data holds nothing there)
     */
    public String resolve(ValueHolder originalData, PathCompiler pathCompiler, ScriptCompiler scriptCompiler) {
        if (!script) {
            return value;
        }
        Object result = pathCompiler.resolve(originalData.getValue(this), value);
        return result == null ? null : String.valueOf(result);
    }
}
