/*
 * Keeps three route tables that init fills: activity class names, service class names, and
 * builders for routes that need their own intent. A Postcard collects a path and extras until a
 * navigate call hands it to the shared instance's open. open picks the starting context, looks the
 * path up in all three tables, builds the intent, and then starts a service, starts for a result,
 * or does a plain start. Until init runs the tables are empty, so every path is only logged as
 * having no route.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.VideoPlayActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens a screen or starts a service by its route path, with the extras given:
 * {@code Router.getInstance().build("/m/adwebview").with("url", url).navigate(context)}.
 * init registers the routes: "/m/adwebview" the ad web page, "/m/article" the article page,
 * "/m/globalservice" the app's service, and the routes whose screen takes other extras than the
 * route's: "/m/channel" the channel page of "key_channel", "/m/vr" the panorama page of the
 * splash ad "card", "/m/advideo" the video of "ad_card". A path no route names opens nothing and
 * is logged.
 */
public class Router {

    private static final String TAG = "Router";
    /**
     * The single instance that every Postcard's navigate calls open on.
     */
    private static final Router INSTANCE = new Router();

    /**
     * Maps a route path to an activity class name. The class is resolved by name with
     * setClassName, so it is not referenced here.
     */
    private final Map<String, String> activities = new HashMap<>();
    private final Map<String, String> services = new HashMap<>();
    /**
     * Routes whose intent is built from the extras instead of copying them. open checks this table
     * before the name tables.
     */
    private final Map<String, RouteIntent> intents = new HashMap<>();
    /**
     * Application context from init, used when navigate is called without a context.
     */
    private Context context;
    private boolean debug;

    public static Router getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the routes. With debug every navigation is logged.
     */
    public void init(Context context, boolean debug) {
        // Keeps the application context, not the one passed in, so the singleton holds no
        // activity.
        this.context = context.getApplicationContext();
        this.debug = debug;
        // A second init puts the same entries again, so the tables stay the same; only the context
        // and debug change.
        activities.put("/m/adwebview", "com.wellatro.news.ui.content.YdWebViewActivity");
        activities.put("/m/article", "com.wellatro.news.ui.newsmain.NewsActivity");
        services.put("/m/globalservice", "com.wellatro.news.HipuService");
        intents.put("/m/channel", new RouteIntent() {
            @Override
            public Intent build(Context context, Bundle extras) {
                // The channel page gets a single ChannelData extra. Any other extras given to this
                // route are not forwarded.
                ChannelData data = ChannelData.newBuilder()
                        .setChannel((Channel) extras.getSerializable("key_channel"))
                        .setAppId(CommonBusinessModule.getInstance().appId)
                        .setChannelId(CommonBusinessModule.getInstance().channelId)
                        .setSourceType(1)
                        .build();
                return new Intent(context, SingleNormalChannelPageActivity.class).putExtra("channel_data", data);
            }
        });
        intents.put("/m/vr", new RouteIntent() {
            @Override
            public Intent build(Context context, Bundle extras) {
                SplashScreenConfig card = (SplashScreenConfig) extras.getSerializable("card");
                // All of the postcard's extras are forwarded, plus the splash config under
                // "ad_card" and its panorama URL under "url".
                return new Intent(context, YdWebViewActivity.class).putExtras(extras)
                        .putExtra("ad_card", card).putExtra("url", card.getPanoramaUrl());
            }
        });
        intents.put("/m/advideo", new RouteIntent() {
            @Override
            public Intent build(Context context, Bundle extras) {
                AdvertisementCard card = (AdvertisementCard) extras.getSerializable("ad_card");
                // Only the ad's video URL is passed on; the card and the other extras are not.
                return new Intent(context, VideoPlayActivity.class).putExtra("url", card.videoUrl);
            }
        });
    }

    /** The intent of a route whose screen takes other extras. */
    private interface RouteIntent {
        Intent build(Context context, Bundle extras);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Same as build.
     */
    public Postcard route(String path) {
        return build(path);
    }

    private void open(Postcard postcard, Context from, int requestCode) {
        // Context order: the caller's, then the one from init, then AppContext's.
        Context base = from != null ? from : (context != null ? context : AppContext.get());
        String activity = activities.get(postcard.path);
        String service = services.get(postcard.path);
        RouteIntent routeIntent = intents.get(postcard.path);
        // A path missing from all three tables is only logged. Nothing is started and no error
        // reaches the caller.
        if (activity == null && service == null && routeIntent == null) {
            Log.w(TAG, "no route for " + postcard.path);
            return;
        }
        if (debug) {
            Log.d(TAG, "navigate " + postcard.path + " " + postcard.extras);
        }
        Intent intent;
        // A builder route wins over the name tables. init uses a distinct path for each route, so
        // only one table matches any path.
        if (routeIntent != null) {
            intent = routeIntent.build(base, postcard.extras);
        } else {
            intent = new Intent();
            // At least one of activity and service is set here, because the no-route check already
            // returned. The activity name is tried first.
            intent.setClassName(base, activity != null ? activity : service);
            intent.putExtras(postcard.extras);
        }
        // A service route always goes to startService, even when a request code is given.
        if (service != null) {
            base.startService(intent);
        } else if (base instanceof Activity && requestCode >= 0) {
            ((Activity) base).startActivityForResult(intent, requestCode);
        } else {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. A request
            // code given with a non-activity context ends up here and is ignored.
            if (!(base instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            base.startActivity(intent);
        }
    }

    /** A route path with its extras. */
    public static final class Postcard {
        private final String path;
        /**
         * Extras build up across with calls. Navigating the same postcard again sends them again.
         */
        private final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        /** Adds an extra; a boolean, number, text, Serializable or Parcelable value. */
        public Postcard with(String key, Object value) {
            // A null value is stored as a null string, so the key exists but holds no value.
            if (value == null) {
                extras.putString(key, null);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                // A value that is neither Parcelable nor Serializable is dropped with a warning,
                // not thrown.
                Log.w(TAG, "extra " + key + " of type " + value.getClass().getName() + " is not kept");
            }
            return this;
        }

        /**
         * Alias of with.
         */
        public Postcard withParam(String key, Object value) {
            return with(key, value);
        }

        /**
         * Alias of with.
         */
        public Postcard withObject(String key, Object value) {
            return with(key, value);
        }

        /**
         * Autoboxed to Boolean, so with stores it with putBoolean.
         */
        public Postcard withBoolean(String key, boolean value) {
            return with(key, value);
        }

        /**
         * Autoboxed to Long, so with stores it with putLong.
         */
        public Postcard withLong(String key, long value) {
            return with(key, value);
        }

        public Postcard withString(String key, String value) {
            return with(key, value);
        }

        /** Opens the route from the application, as a new task. */
        public void navigate() {
            // -1 means no request code. With no context, open falls back to the init context,
            // which is not an activity.
            INSTANCE.open(this, null, -1);
        }

        public void navigate(Context context) {
            INSTANCE.open(this, context, -1);
        }

        /** Opens the route for a result. */
        public void navigate(Activity activity, int requestCode) {
            // startActivityForResult is used only for a non-negative request code on a non-service
            // route.
            INSTANCE.open(this, activity, requestCode);
        }

        /**
         * Alias of navigate(Context).
         */
        public void open(Context context) {
            navigate(context);
        }
    }
}
