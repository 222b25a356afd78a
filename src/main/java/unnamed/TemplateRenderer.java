package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.chameleon.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * A template renderer which creates views from JSON templates and binds data to them.
 * <p>
 * Templates are parsed with {@link TemplateParser} and cached by their key.
 * <p>
 * Call {@link #createView(String)} to create a view from a template key,
 * and then call {@link #bindData(View, Object, Object)} to bind data to the view.
 * <p>
 * {@link #reset()} disposes a pending binding and clears the view engine.
 */
public class TemplateRenderer {
  /**
   * Only the most recent binding is held here; each bind overwrites it, so reset() disposes that
   * one alone.
   */
  private Disposable subscription;
  private ViewEngine viewEngine;
  private TemplateParser templateParser;
  ResourceLruCache templateCache;
  private ChameleonLock currentTemplate;
  /**
   * Passed to viewEngine.clear() by reset(). It becomes EMPTY after an error or an empty result,
   * so reset() never clears with data from an earlier, failed bind.
   */
  private TemplateData lastData;

  public TemplateRenderer(Context context) {
    templateParser = new TemplateParser();
    viewEngine = new ViewEngine(context, null);
    templateCache = ResourceLruCache.getInstance();
    currentTemplate = ChameleonLock.EMPTY;
    lastData = TemplateData.EMPTY;
    viewEngine.setStore(ObjectStore.getInstance());
  }

  /**
   * Create view from the template with the given key.
   *
   * @param template The template key; it is stored on the view as a tag for later binding.
   *
   * @return A view tree based on the template, or null if none could be created.
   */
  public View createView(String template) {
    ChameleonLock templateNode = loadTemplate(template, true);
    ViewHolder holder = viewEngine.createViewHolder(templateNode);

    // Compared by identity with the EMPTY sentinel. This is also what comes back when loadTemplate
    // finds no source for the key.
    if (holder == ViewHolder.EMPTY) {
      return null;
    } else {
      // bindDataInternal reads this tag back to find the template, so views not created here have
      // no key to bind with.
      holder.view.setTag(R.id.dynamicui_template_id, template);
      return holder.view;
    }
  }

  /**
   * Create view from the component with the given key.
   *
   * @param component The component key; it is stored on the view as a tag for later binding.
   *
   * @return A view tree based on the component, or null if none could be created.
   */
  public View createViewFallback(String component) {
    ChameleonLock templateNode = loadTemplate(component, false);
    ViewHolder holder = viewEngine.createViewHolder(templateNode);

    if (holder == ViewHolder.EMPTY) {
      return null;
    } else {
      holder.view.setTag(R.id.dynamicui_template_id, component);
      return holder.view;
    }
  }

  /**
   * Bind data on view, looking the view's key up as a component.
   *
   * @param view The view to be bound.
   * @param data The source data.
   * @param extra The extra data passed on to the view engine.
   */
  public void bindData(View view, Object data, Object extra) {
    bindDataInternal(view, data, false, extra);
  }

  /**
   * Bind data on view, looking the view's key up as a template.
   *
   * @param view The view to be bound.
   * @param data The data to bind.
   */
  public void bindDataWithDefault(View view, Object data) {
    bindDataInternal(view, data, true, null);
  }

  /**
   * Apply a JSON configuration to the view engine.
   *
   * @param config The configuration entries.
   */
  public void applyJson(JSONObject config) {
    viewEngine.applyJson(config);
  }

  private void bindDataInternal(View view, Object data, boolean useDefault, final Object extra) {
    // A null view or null data returns before any state changes: subscription and lastData keep
    // their previous values.
    if (view == null || data == null) {
      return;
    }

    String template = (String) view.getTag(R.id.dynamicui_template_id);
    // useDefault should match how the view was created: true for createView, false for
    // createViewFallback. The cache is keyed by the plain key, so a template and a component with
    // the same key share one entry, whichever was loaded first.
    ChameleonLock templateNode = loadTemplate(template, useDefault);

    final ViewHolder viewHolder = new ViewHolder(view);

    subscription = viewEngine.prepareData(templateNode, data)
        .subscribe(new Consumer<TemplateData>() {
          @Override
          public void accept(TemplateData templateData) throws Exception {
            onData(templateData);
          }

          public void onData(TemplateData templateData) throws Exception {
            // Recorded before the EMPTY check, so an empty result also replaces the previously
            // bound data.
            lastData = templateData;

            if (templateData == TemplateData.EMPTY) {
              return;
            }

            // A null extra selects the two-argument bindView overload.
            if (extra == null) {
              viewEngine.bindView(templateData, viewHolder);
            } else {
              viewEngine.bindView(templateData, viewHolder, extra);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            onError(throwable);
          }

          public void onError(Throwable throwable) throws Exception {
            lastData = TemplateData.EMPTY;
          }
        });
  }

  /**
   * Dispose a pending binding and clear the view engine with the last bound data.
   */
  public void reset() {
    // Dispose only a binding that is still pending. clear() below runs either way, with EMPTY if
    // nothing was bound.
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }

    viewEngine.clear(lastData);
  }

  // Returns the cached template for the key, or parses and caches the template
  // (useDefault) or component (!useDefault) source for it.
  private ChameleonLock loadTemplate(String key, boolean useDefault) {
    if (templateCache.get(key) != null) {
      currentTemplate = templateCache.get(key);
    } else {
      // The template source is always fetched. When useDefault is false it is then replaced by the
      // component source.
      String json = ChameleonResourceManager.getInstance().getTemplate(key);

      if (!useDefault) {
        json = ChameleonResourceManager.getInstance().getComponent(key);
      }

      // A null or empty source returns EMPTY without caching and without touching currentTemplate,
      // so the next call for this key looks it up again.
      if (TextUtils.isEmpty(json)) {
        return ChameleonLock.EMPTY;
      }

      currentTemplate = templateParser.parse(json);

      // Re-checks the cache just before storing, so an existing entry for the key is never
      // replaced.
      if (templateCache.get(key) == null) {
        templateCache.put(key, currentTemplate);
      }
    }

    return currentTemplate;
  }
}
