package unnamed;

public class RankListInfo {
}
