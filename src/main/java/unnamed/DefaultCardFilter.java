package unnamed;

public class DefaultCardFilter<A,B> {
}
