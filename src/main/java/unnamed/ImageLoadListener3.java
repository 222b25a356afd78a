package unnamed;

public class ImageLoadListener3 {
}
