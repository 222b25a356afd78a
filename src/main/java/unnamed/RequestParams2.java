package unnamed;

public class RequestParams2 {
}
