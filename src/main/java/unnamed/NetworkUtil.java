package unnamed;

/** The network checks under the name some files use; everything is in NetTypeUtil. */
public class NetworkUtil extends NetTypeUtil {
}
