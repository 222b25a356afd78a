package unnamed;

/** The request of a profile list page: the profile's data source holds what the page is for. */
public class ListParam extends CardRequest2 {
}
