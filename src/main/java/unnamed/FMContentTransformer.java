package unnamed;

/**
 * The error handling of a keyword list: a failed load shows the default refresh and content tips
 * of BaseErrorHandler (the keyword lists of source type 4 use FMContentFailureHandler instead).
 */
public class FMContentTransformer extends BaseErrorHandler<FMContentPageResult> {
}
