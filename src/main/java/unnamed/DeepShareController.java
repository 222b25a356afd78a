package unnamed;

public class DeepShareController {
}
