package unnamed;

/**
 * Resolves the script expressions of template attributes; layout parsers hand it to
 * ViewModel.resolve.
 */
public class ScriptCompiler {
}
