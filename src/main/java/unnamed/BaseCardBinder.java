/*
 * Default view holder creation for card binders, so subclasses supply only the mapping from card
 * to holder class. It instantiates the given class reflectively through a public constructor
 * taking a ViewGroup. When that fails it reports a broken_card analytics event and falls back to a
 * DummyViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.wellatro.terra.DummyViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 通过反射创建ViewHolder的默认实现，创建失败时使用DummyViewHolder
 */
public abstract class BaseCardBinder< Item > implements CardFactory4 < Item >{
    @Override
    public BindableViewHolder createViewHolder(ViewGroup parent, Class clazz) {
        BindableViewHolder viewHolder = null;
        Exception exception = null;
        try {
            // getConstructor finds only public constructors, so a holder whose ViewGroup
            // constructor is not public ends in the fallback.
            Constructor constructor = clazz.getConstructor(ViewGroup.class);
            viewHolder = (BindableViewHolder) constructor.newInstance(parent);
        } catch (NoSuchMethodException e) {
            exception = e;
        } catch (IllegalAccessException e) {
            exception = e;
        } catch (InstantiationException e) {
            exception = e;
        } catch (InvocationTargetException e) {
            exception = e;
        }

        // Covers the four caught reflection failures; other runtime exceptions, such as a
        // ClassCastException when the class is not a BindableViewHolder, propagate.
        if (viewHolder == null) {
            String viewHolderName = clazz.getSimpleName();
            Analytics.reportEvent((Context) null, "broken_card", "onCreateViewHolder", viewHolderName);
            viewHolder = new DummyViewHolder(parent);
        }
        return viewHolder;
    }
}
