package unnamed;

/**
 * Resolves the data-path expressions of template attributes; layout parsers hand it to
 * ViewModel.resolve.
 */
public class PathCompiler {
}
