package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Builds an Intent for NewsActivity from the extras collected in the base builder.
 */
public class NewsIntentBuilder extends BaseBundleBuilder<NewsIntentBuilder> {

  private final Context context;
  private final Intent intent;

  public NewsIntentBuilder(Context context) {
    this.context = context;
    // A null context still yields a usable intent via the app context, but start() then does
    // nothing.
    intent = new Intent(context == null ? AppContext2.get() : context, NewsActivity.class);
  }

  public NewsIntentBuilder addFlags(int flags) {
    intent.addFlags(flags);
    return this;
  }

  public NewsIntentBuilder copyFromIntent(Intent src) {
    putAllExtras(src.getExtras());
    return this;
  }

  /**
   * Copies extras into the intent once. start() skips this when already built, so extras set after
   * build reach the intent only through getIntent.
   */
  public NewsIntentBuilder applyExtras() {
    intent.putExtras(extras);
    return (NewsIntentBuilder) super.build();
  }

  /**
   * Marks the page as opened over the home screen (a deep link while the home screen shows).
   */
  public NewsIntentBuilder setFromHome(boolean fromHome) {
    extras.putBoolean("from_home", fromHome);
    return this;
  }

  /**
   * The document's data as the deep link carried it (JSON), shown before the page loads its own.
   */
  public NewsIntentBuilder setDocJson(String docJson) {
    extras.putString("doc_json", docJson);
    return this;
  }

  public void start() {
    if (context == null) {
      return;
    }
    if (!built) {
      applyExtras();
    }
    context.startActivity(intent);
  }

  public Intent getIntent() {
    // Extras are copied again on each call, so setters called after build are included.
    intent.putExtras(extras);
    return intent;
  }

  @Override
  public NewsIntentBuilder build() {
    return applyExtras();
  }

  @Override
  public Bundle getExtras() {
    return super.getExtras();
  }
}
