package unnamed;

public class AudioContextProvider {
}
