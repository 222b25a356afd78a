package unnamed;

import com.wellatro.news.util.fetchnews.ThirdServiceBean;

import java.util.ArrayList;

/**
 * Keeps the third-party services the open-app log answer lists.
 */
public final class ThirdServiceManager {

    private static ArrayList<ThirdServiceBean> thirdServices = new ArrayList<>();

    private ThirdServiceManager() {
    }

    public static void setThirdServices(ArrayList<ThirdServiceBean> services) {
        thirdServices = services;
    }
}
