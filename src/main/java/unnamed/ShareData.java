package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * What one share carries to a social media; each social media has its own kind, built with that
 * kind's Builder.
 */
public abstract class ShareData {

    public final YdShareDataType type;

    protected ShareData(YdShareDataType type) {
        this.type = type;
    }
}
