package unnamed;

/**
 * Page ids for the reports of pages shown inside other pages.
 */
public class PageEnumHelper {

    /**
     * The id of the page the fragment shows: its own page id.
     */
    public static int getPageEnumIdIncludeFragment(PageEnumProvider fragment) {
        return fragment.getPageEnumId();
    }
}
