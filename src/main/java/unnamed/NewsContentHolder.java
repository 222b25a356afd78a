package unnamed;


public class NewsContentHolder {
}
