package unnamed;

public class SdkConfig2 {
}
