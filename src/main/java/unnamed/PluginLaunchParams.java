package unnamed;

/**
 * What the host hands the TV plug-in when a web page opens it: the channel to show (id and
 * from id), how to start it, and where it was opened from (source, scenario) for the logs.
 */
public class PluginLaunchParams {
    public int launchMode;
    public String source;
    public String channelId;
    public String fromId;
    public int scenario;
}
