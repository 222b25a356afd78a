/*
 * Supplies the full keyword transformer set, built by
 * KeywordTransformerProvider.keywordTransformers for the current KeywordData. The transformer
 * provider is held directly, while the keyword data is read from its Provider on every get(). Each
 * call therefore builds a new four-transformer set for whatever data the provider returns at that
 * moment.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class KeywordDataTransformersAltFactory implements Factory<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>> {
  private final KeywordTransformerProvider transformerProvider;

  private final Provider<KeywordData> dataProvider;

  public KeywordDataTransformersAltFactory(
      KeywordTransformerProvider transformerProvider, Provider<KeywordData> dataProvider) {
    this.transformerProvider = transformerProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> get() {
    return provideInstance(transformerProvider, dataProvider);
  }

  public static Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> provideInstance(KeywordTransformerProvider transformerProvider, Provider<KeywordData> dataProvider) {
    // If the provider returns null KeywordData, keywordTransformers throws a NullPointerException
    // when it reads sourceType.
    return proxyProvideTransformers(transformerProvider, dataProvider.get());
  }

  public static KeywordDataTransformersAltFactory create(KeywordTransformerProvider transformerProvider, Provider<KeywordData> dataProvider) {
    return new KeywordDataTransformersAltFactory(transformerProvider, dataProvider);
  }

  public static Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> proxyProvideTransformers(KeywordTransformerProvider instance, KeywordData keywordData) {
    // If the set is null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.keywordTransformers(keywordData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
