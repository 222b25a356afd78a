package unnamed;

/**
 * 这里只用来传递泛型。
 *
 * @param <Response> <? extends CardListResult2>
 */
public class CardTransformer<Response extends CardListResult2>
        extends BaseErrorHandler<Response> {

}
