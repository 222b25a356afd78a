package unnamed;


public class DownloadTaskBuilder {
}
