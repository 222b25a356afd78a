package unnamed;

/**
 * The module of a UGC page, taken by ApiService.loadShareInfo.
 */
public class UgcModule5 {
}
