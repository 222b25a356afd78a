package unnamed;

public interface RequestInterceptor {
}
