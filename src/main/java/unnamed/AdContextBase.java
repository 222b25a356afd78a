package unnamed;

/** What a third-party ad request is made for (a screen, a feed slot). */
public abstract class AdContextBase {
}
