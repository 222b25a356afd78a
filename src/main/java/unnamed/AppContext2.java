package unnamed;

/** The app context holder under the name some files use; everything is in AppContext. */
public class AppContext2 extends AppContext {
}
