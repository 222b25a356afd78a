package unnamed;

public class ActivityResultDispatcher {
}
