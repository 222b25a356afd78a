package unnamed;

public class WeiXinShareData {
}
