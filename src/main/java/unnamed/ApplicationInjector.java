/*
 * Contract for injecting dependencies into the application; AppComponent implements it.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public interface ApplicationInjector {
    void inject(HipuApplication application);
}
