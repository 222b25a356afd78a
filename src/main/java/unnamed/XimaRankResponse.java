package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.List;

/**
 * The albums of a leaderboard, in rank order. A leaderboard is one page.
 */
public class XimaRankResponse extends CardListResult2<AlbumBean> {

    public XimaRankResponse(List<AlbumBean> albums) {
        super(albums, false);
    }
}
