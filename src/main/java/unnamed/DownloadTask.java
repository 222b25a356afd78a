/*
 * Has no fields or methods; download listeners receive it as the ended task.
 */
package unnamed;

public class DownloadTask {
}
