package unnamed;

/**
 * Injects the vertical profile feed page; returned by {@link ApiService#verticalProfileFeedComponent}.
 */
public interface VerticalProfileFeedComponent {

    void inject(VerticalProfileFeedFragment fragment);

}
