package unnamed;

/**
 * Base of the data sources that serve one list to a refresh presenter (ListDataSource).
 */
public abstract class BaseDataSource {
}
