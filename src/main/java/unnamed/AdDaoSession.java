/*
 * Builds one database session over the ad database. It takes the shared map of DAO configurations
 * and gives each of the eleven DAOs its own copy, with an identity scope of the requested type. It
 * builds the DAOs on those copies and registers each DAO under its entity class, so generic
 * session calls find the right table. The session and all its DAOs work on the one Database passed
 * in. clear() empties the eleven scopes together, and the getters return the DAOs built once in
 * the constructor.
 */
package unnamed;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.AdvertisementExposeDao;
import com.wellatro.ad.data.BlosoomConfig;
import com.wellatro.ad.data.BlosoomConfigDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.HybridAdLocalImageDao;
import com.wellatro.ad.data.PTRConfig;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.data.SplashScreenConfigDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations. Each copy holds this session's identity scope,
     * which is why clear() works on these fields and not on the DAOs.
     */
    private final DaoConfig cardDaoConfig;
    private final DaoConfig downloadFileDaoConfig;
    private final DaoConfig splashScreenDaoConfig;
    private final DaoConfig splashImageDaoConfig;
    private final DaoConfig hybridImageDaoConfig;
    private final DaoConfig floatingExposeDaoConfig;
    private final DaoConfig channelExposeDaoConfig;
    private final DaoConfig ptrDaoConfig;
    private final DaoConfig blossomDaoConfig;
    private final DaoConfig ptrImageDaoConfig;
    private final DaoConfig exposeDaoConfig;

    /**
     * DAOs built once in the constructor and kept for the session's lifetime. Each is bound to the
     * matching configuration above and to this session.
     */
    private final AdvertisementCardDao advertisementCardDao;
    private final AdDownloadFileDao adDownloadFileDao;
    private final SplashScreenConfigDao splashScreenConfigDao;
    private final SplashLocalImageDao splashLocalImageDao;
    private final HybridAdLocalImageDao hybridAdLocalImageDao;
    private final FloatingAdExposeRecordDao floatingAdExposeRecordDao;
    private final ChannelFloatingAdExposeRecordDao channelFloatingAdExposeRecordDao;
    private final PTRConfigDao ptrConfigDao;
    private final BlosoomConfigDao blossomConfigDao;
    private final PTRImageConfigDao ptrImageConfigDao;
    private final AdvertisementExposeDao advertisementExposeDao;

    /**
     * daoConfigMap must hold an entry for all eleven DAO classes. A missing entry makes get return
     * null, and the clone call then throws NullPointerException. The type decides caching:
     * IdentityScopeType.None creates no scope, and Session caches loaded entities by key inside
     * this session.
     */
    public AdDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Hands the database to the greenDAO base class, which runs the session's generic
        // operations on it.
        super(db);

        // Cloning leaves the shared map untouched, so two sessions built from the same map never
        // share an identity scope. initIdentityScope must follow the clone because the scope
        // belongs to the copy.
        cardDaoConfig = daoConfigMap.get(AdvertisementCardDao.class).clone();
        cardDaoConfig.initIdentityScope(type);

        downloadFileDaoConfig = daoConfigMap.get(AdDownloadFileDao.class).clone();
        downloadFileDaoConfig.initIdentityScope(type);

        splashScreenDaoConfig = daoConfigMap.get(SplashScreenConfigDao.class).clone();
        splashScreenDaoConfig.initIdentityScope(type);

        splashImageDaoConfig = daoConfigMap.get(SplashLocalImageDao.class).clone();
        splashImageDaoConfig.initIdentityScope(type);

        hybridImageDaoConfig = daoConfigMap.get(HybridAdLocalImageDao.class).clone();
        hybridImageDaoConfig.initIdentityScope(type);

        floatingExposeDaoConfig = daoConfigMap.get(FloatingAdExposeRecordDao.class).clone();
        floatingExposeDaoConfig.initIdentityScope(type);

        channelExposeDaoConfig = daoConfigMap.get(ChannelFloatingAdExposeRecordDao.class).clone();
        channelExposeDaoConfig.initIdentityScope(type);

        ptrDaoConfig = daoConfigMap.get(PTRConfigDao.class).clone();
        ptrDaoConfig.initIdentityScope(type);

        blossomDaoConfig = daoConfigMap.get(BlosoomConfigDao.class).clone();
        blossomDaoConfig.initIdentityScope(type);

        ptrImageDaoConfig = daoConfigMap.get(PTRImageConfigDao.class).clone();
        ptrImageDaoConfig.initIdentityScope(type);

        exposeDaoConfig = daoConfigMap.get(AdvertisementExposeDao.class).clone();
        exposeDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration has its scope, because a greenDAO DAO
        // reads its configuration's identity scope when it is constructed.
        advertisementCardDao = new AdvertisementCardDao(cardDaoConfig, this);
        adDownloadFileDao = new AdDownloadFileDao(downloadFileDaoConfig, this);
        splashScreenConfigDao = new SplashScreenConfigDao(splashScreenDaoConfig, this);
        splashLocalImageDao = new SplashLocalImageDao(splashImageDaoConfig, this);
        hybridAdLocalImageDao = new HybridAdLocalImageDao(hybridImageDaoConfig, this);
        floatingAdExposeRecordDao = new FloatingAdExposeRecordDao(floatingExposeDaoConfig, this);
        channelFloatingAdExposeRecordDao = new ChannelFloatingAdExposeRecordDao(channelExposeDaoConfig, this);
        ptrConfigDao = new PTRConfigDao(ptrDaoConfig, this);
        blossomConfigDao = new BlosoomConfigDao(blossomDaoConfig, this);
        ptrImageConfigDao = new PTRImageConfigDao(ptrImageDaoConfig, this);
        advertisementExposeDao = new AdvertisementExposeDao(exposeDaoConfig, this);

        // Registration maps each entity class to its DAO. Session-level insert, update or load on
        // an entity whose class is not registered here throws a DaoException.
        registerDao(AdvertisementCard.class, advertisementCardDao);
        registerDao(AdDownloadFile.class, adDownloadFileDao);
        registerDao(SplashScreenConfig.class, splashScreenConfigDao);
        registerDao(SplashLocalImage.class, splashLocalImageDao);
        registerDao(HybridAdLocalImage.class, hybridAdLocalImageDao);
        registerDao(FloatingAdExposeRecord.class, floatingAdExposeRecordDao);
        registerDao(ChannelFloatingAdExposeRecord.class, channelFloatingAdExposeRecordDao);
        registerDao(PTRConfig.class, ptrConfigDao);
        registerDao(BlosoomConfig.class, blossomConfigDao);
        registerDao(PTRImageConfig.class, ptrImageConfigDao);
        registerDao(AdvertisementExpose.class, advertisementExposeDao);
    }

    /**
     * Drops every cached entity in all eleven identity scopes, so later queries build fresh
     * objects from the database. When no scope was created (IdentityScopeType.None), each call
     * does nothing.
     */
    public void clear() {
        cardDaoConfig.clearIdentityScope();
        downloadFileDaoConfig.clearIdentityScope();
        splashScreenDaoConfig.clearIdentityScope();
        splashImageDaoConfig.clearIdentityScope();
        hybridImageDaoConfig.clearIdentityScope();
        floatingExposeDaoConfig.clearIdentityScope();
        channelExposeDaoConfig.clearIdentityScope();
        ptrDaoConfig.clearIdentityScope();
        blossomDaoConfig.clearIdentityScope();
        ptrImageDaoConfig.clearIdentityScope();
        exposeDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO made in the constructor; every call gets the same instance, as with the
     * getters below.
     */
    public AdvertisementCardDao getAdvertisementCardDao() {
        return advertisementCardDao;
    }

    public AdDownloadFileDao getAdDownloadFileDao() {
        return adDownloadFileDao;
    }

    public SplashScreenConfigDao getSplashScreenConfigDao() {
        return splashScreenConfigDao;
    }

    public SplashLocalImageDao getSplashLocalImageDao() {
        return splashLocalImageDao;
    }

    public HybridAdLocalImageDao getHybridAdLocalImageDao() {
        return hybridAdLocalImageDao;
    }

    public FloatingAdExposeRecordDao getFloatingAdExposeRecordDao() {
        return floatingAdExposeRecordDao;
    }

    public ChannelFloatingAdExposeRecordDao getChannelFloatingAdExposeRecordDao() {
        return channelFloatingAdExposeRecordDao;
    }

    public PTRConfigDao getPTRConfigDao() {
        return ptrConfigDao;
    }

    public BlosoomConfigDao getBlossomConfigDao() {
        return blossomConfigDao;
    }

    public PTRImageConfigDao getPTRImageConfigDao() {
        return ptrImageConfigDao;
    }

    public AdvertisementExposeDao getAdvertisementExposeDao() {
        return advertisementExposeDao;
    }
}
