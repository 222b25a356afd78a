/*
 * Maps advertisement cards to their feed view-holder classes and builds those holders by
 * reflection. A card's template number picks the class in getViewHolderClass, and any unlisted
 * number gets DummyViewHolder; getViewHolderClasses lists the same 45 template classes.
 * createViewHolder then calls the chosen class's constructor that takes a ViewGroup. If that
 * fails, it either rethrows the failure or, when the official-build check is false, reports it and
 * returns a DummyViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.AdCardViewHolder10;
import com.wellatro.ad.ui.feed.AdCardViewHolder11;
import com.wellatro.ad.ui.feed.AdCardViewHolder112;
import com.wellatro.ad.ui.feed.AdCardViewHolder13;
import com.wellatro.ad.ui.feed.AdCardViewHolder15;
import com.wellatro.ad.ui.feed.AdCardViewHolder19;
import com.wellatro.ad.ui.feed.AdCardViewHolder20;
import com.wellatro.ad.ui.feed.AdCardViewHolder203;
import com.wellatro.ad.ui.feed.AdCardViewHolder207;
import com.wellatro.ad.ui.feed.AdCardViewHolder21;
import com.wellatro.ad.ui.feed.AdCardViewHolder220;
import com.wellatro.ad.ui.feed.AdCardViewHolder221;
import com.wellatro.ad.ui.feed.AdCardViewHolder23;
import com.wellatro.ad.ui.feed.AdCardViewHolder241;
import com.wellatro.ad.ui.feed.AdCardViewHolder25;
import com.wellatro.ad.ui.feed.AdCardViewHolder26;
import com.wellatro.ad.ui.feed.AdCardViewHolder29;
import com.wellatro.ad.ui.feed.AdCardViewHolder3;
import com.wellatro.ad.ui.feed.AdCardViewHolder30;
import com.wellatro.ad.ui.feed.AdCardViewHolder31;
import com.wellatro.ad.ui.feed.AdCardViewHolder33;
import com.wellatro.ad.ui.feed.AdCardViewHolder37;
import com.wellatro.ad.ui.feed.AdCardViewHolder39;
import com.wellatro.ad.ui.feed.AdCardViewHolder4;
import com.wellatro.ad.ui.feed.AdCardViewHolder40;
import com.wellatro.ad.ui.feed.AdCardViewHolder41;
import com.wellatro.ad.ui.feed.AdCardViewHolder43;
import com.wellatro.ad.ui.feed.AdCardViewHolder44;
import com.wellatro.ad.ui.feed.AdCardViewHolder45;
import com.wellatro.ad.ui.feed.AdCardViewHolder46;
import com.wellatro.ad.ui.feed.AdCardViewHolder49;
import com.wellatro.ad.ui.feed.AdCardViewHolder5;
import com.wellatro.ad.ui.feed.AdCardViewHolder53;
import com.wellatro.ad.ui.feed.AdCardViewHolder56;
import com.wellatro.ad.ui.feed.AdCardViewHolder59;
import com.wellatro.ad.ui.feed.AdCardViewHolder63;
import com.wellatro.ad.ui.feed.AdCardViewHolder7;
import com.wellatro.ad.ui.feed.AdCardViewHolder70;
import com.wellatro.ad.ui.feed.AdCardViewHolder73;
import com.wellatro.ad.ui.feed.AdCardViewHolder74;
import com.wellatro.ad.ui.feed.AdCardViewHolder75;
import com.wellatro.ad.ui.feed.AdCardViewHolder8;
import com.wellatro.ad.ui.feed.AdCardViewHolder80;
import com.wellatro.ad.ui.feed.AdCardViewHolder88;
import com.wellatro.ad.ui.feed.AdCardViewHolder9;
import com.wellatro.terra.DummyViewHolder;

import java.lang.reflect.InvocationTargetException;

public class AdCardViewHolderFactory implements CardFactory4<AdvertisementCard> {
    @Override
    public Class<?> getCardClass() {
        return AdvertisementCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        // Matches the switch in getViewHolderClass case for case, in ascending template order;
        // DummyViewHolder, the default, is not in this array.
        return new Class<?>[]{AdCardViewHolder3.class, AdCardViewHolder4.class, AdCardViewHolder5.class,
                AdCardViewHolder7.class, AdCardViewHolder8.class, AdCardViewHolder9.class,
                AdCardViewHolder10.class, AdCardViewHolder11.class, AdCardViewHolder13.class,
                AdCardViewHolder15.class, AdCardViewHolder19.class, AdCardViewHolder20.class,
                AdCardViewHolder21.class, AdCardViewHolder23.class,AdCardViewHolder25.class,
                AdCardViewHolder26.class, AdCardViewHolder29.class, AdCardViewHolder30.class,
                AdCardViewHolder31.class, AdCardViewHolder33.class,AdCardViewHolder37.class,
                AdCardViewHolder39.class,AdCardViewHolder40.class, AdCardViewHolder41.class,
                AdCardViewHolder43.class,AdCardViewHolder44.class,AdCardViewHolder45.class,
                AdCardViewHolder46.class,AdCardViewHolder49.class,AdCardViewHolder53.class,
                AdCardViewHolder56.class,AdCardViewHolder59.class,AdCardViewHolder63.class,
                AdCardViewHolder70.class,AdCardViewHolder73.class,AdCardViewHolder74.class,
                AdCardViewHolder75.class,AdCardViewHolder80.class,AdCardViewHolder88.class,
                AdCardViewHolder112.class,AdCardViewHolder203.class,AdCardViewHolder207.class,
                AdCardViewHolder220.class,AdCardViewHolder221.class,AdCardViewHolder241.class,
        };
    }

    /**
     * Only getTemplate is read, so a null card throws NullPointerException here.
     */
    @Override
    public Class<?> getViewHolderClass(AdvertisementCard card) {
        Class<?> clz;
        // Template numbers are sparse, so a gap such as 12 or 100 falls to the default; each
        // listed number maps to the holder class that carries the same number, e.g. 80 to
        // AdCardViewHolder80.
        switch (card.getTemplate()) {
            case 3:
                clz = AdCardViewHolder3.class;
                break;
            case 4:
                clz = AdCardViewHolder4.class;
                break;
            case 5:
                clz = AdCardViewHolder5.class;
                break;
            case 7:
                clz = AdCardViewHolder7.class;
                break;
            case 8:
                clz = AdCardViewHolder8.class;
                break;
            case 9:
                clz = AdCardViewHolder9.class;
                break;
            case 10:
                clz = AdCardViewHolder10.class;
                break;
            case 11:
                clz = AdCardViewHolder11.class;
                break;
            case 13:
                clz = AdCardViewHolder13.class;
                break;
            case 15:
                clz = AdCardViewHolder15.class;
                break;
            case 19:
                clz = AdCardViewHolder19.class;
                break;
            case 20:
                clz = AdCardViewHolder20.class;
                break;
            case 21:
                clz = AdCardViewHolder21.class;
                break;
            case 23:
                clz = AdCardViewHolder23.class;
                break;
            case 25:
                clz = AdCardViewHolder25.class;
                break;
            case 26:
                clz = AdCardViewHolder26.class;
                break;
            case 29:
                clz = AdCardViewHolder29.class;
                break;
            case 30:
                clz = AdCardViewHolder30.class;
                break;
            case 31:
                clz = AdCardViewHolder31.class;
                break;
            case 33:
                clz = AdCardViewHolder33.class;
                break;
            case 37:
                clz = AdCardViewHolder37.class;
                break;
            case 39:
                clz = AdCardViewHolder39.class;
                break;
            case 40:
                clz = AdCardViewHolder40.class;
                break;
            case 41:
                clz = AdCardViewHolder41.class;
                break;
            case 43:
                clz = AdCardViewHolder43.class;
                break;
            case 44:
                clz = AdCardViewHolder44.class;
                break;
            case 45:
                clz = AdCardViewHolder45.class;
                break;
            case 46:
                clz = AdCardViewHolder46.class;
                break;
            case 49:
                clz = AdCardViewHolder49.class;
                break;
            case 53:
                clz = AdCardViewHolder53.class;
                break;
            case 56:
                clz = AdCardViewHolder56.class;
                break;
            case 59:
                clz = AdCardViewHolder59.class;
                break;
            case 63:
                clz = AdCardViewHolder63.class;
                break;
            case 70:
                clz = AdCardViewHolder70.class;
                break;
            case 73:
                clz = AdCardViewHolder73.class;
                break;
            case 74:
                clz = AdCardViewHolder74.class;
                break;
            case 75:
                clz = AdCardViewHolder75.class;
                break;
            case 80:
                clz = AdCardViewHolder80.class;
                break;
            case 88:
                clz = AdCardViewHolder88.class;
                break;
            case 112:
                clz = AdCardViewHolder112.class;
                break;
            case 203:
                clz = AdCardViewHolder203.class;
                break;
            case 207:
                clz = AdCardViewHolder207.class;
                break;
            case 220:
                clz = AdCardViewHolder220.class;
                break;
            case 221:
                clz = AdCardViewHolder221.class;
                break;
            case 241:
                clz = AdCardViewHolder241.class;
                break;
            // An unknown template gets the placeholder holder class instead of a null class.
            default:
                clz = DummyViewHolder.class;
                break;
        }
        return clz;
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup viewGroup, Class viewHolderClass) {
        // viewHolder stays null unless the constructor call succeeds; throwable records which of
        // the four reflective failures happened, so the handling below runs once for all of them.
        BindableViewHolder viewHolder = null;
        Throwable throwable = null;
        try {
            // Requires a public constructor that takes exactly a ViewGroup; a class with only a
            // no-arg or Context constructor raises NoSuchMethodException. An exception thrown
            // inside the constructor arrives wrapped in InvocationTargetException. A
            // ClassCastException from the cast, or any other unchecked exception, is not caught
            // and propagates.
            viewHolder = (BindableViewHolder) viewHolderClass.getConstructor(ViewGroup.class).newInstance(viewGroup);
        } catch (NoSuchMethodException e) {
            throwable = e;
        } catch (IllegalAccessException e) {
            throwable = e;
        } catch (InstantiationException e) {
            throwable = e;
        } catch (InvocationTargetException e) {
            throwable = e;
        }
        // With a failure and the official-build flag set, the error is rethrown; with the flag
        // clear, the same failure is reported and replaced by a placeholder below.
        if (throwable != null && CommonBusinessModule.getInstance().isOfficialBuild()) {
            IllegalArgumentException iae;
            // Unwraps the reflection wrapper so the thrown exception carries the constructor's own
            // error as its cause, and copies that error's stack trace so the trace points into the
            // failing constructor rather than into this method.
            if (throwable instanceof InvocationTargetException) {
                iae = new IllegalArgumentException(((InvocationTargetException) throwable).getTargetException());
                iae.setStackTrace(((InvocationTargetException) throwable).getTargetException()
                        .getStackTrace());
            } else {
                iae = new IllegalArgumentException(throwable);
                iae.setStackTrace(throwable.getStackTrace());
            }
            throw iae;
        } else {
            // viewHolder is null here only after a caught failure; the event is sent with a null
            // Context and tagged with the class's simple name, such as AdCardViewHolder80, before
            // the placeholder is returned.
            if (viewHolder == null) {
                Analytics.reportEvent((Context) null, "broken_card", "onCreateViewHolder",
                        viewHolderClass.getSimpleName());
                viewHolder = new DummyViewHolder(viewGroup);
            }
            return viewHolder;
        }
    }
}
