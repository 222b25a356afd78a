package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;

import java.util.List;

/**
 * The activity of the we-media tutorial: its pages hand it the user's choices.
 */
public interface ChannelPageHost {
    void onFinishChooseCategory(List<WellatroCategory> categories);

    void onFinishChooseWellatroHao(List<Channel> channels);

    void onResetCategory();

    void launchHomePage();

    void launchWellatroHao();
}
