package unnamed;

/**
 * The HTTP engine of the network module (LocalModule's storage); the requests themselves go
 * through ApiTask and the Retrofit services.
 */
public class HttpEngine {
}
