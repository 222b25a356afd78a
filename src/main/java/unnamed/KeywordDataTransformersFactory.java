/*
 * Supplies the basic keyword transformer set, a filter and then a sort, from
 * KeywordTransformerProvider.basicKeywordTransformers. It has the same shape as the alternative
 * factory: it holds the transformer provider directly and reads KeywordData from its Provider on
 * every get(). The set it returns, however, never includes the transformers that depend on the
 * source type.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class KeywordDataTransformersFactory implements Factory<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>> {
  private final KeywordTransformerProvider transformerProvider;

  private final Provider<KeywordData> dataProvider;

  public KeywordDataTransformersFactory(
      KeywordTransformerProvider transformerProvider, Provider<KeywordData> dataProvider) {
    this.transformerProvider = transformerProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> get() {
    return provideInstance(transformerProvider, dataProvider);
  }

  public static Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> provideInstance(KeywordTransformerProvider transformerProvider, Provider<KeywordData> dataProvider) {
    // The keyword data is fetched here even though basicKeywordTransformers does not read it.
    return proxyProvideTransformers(transformerProvider, dataProvider.get());
  }

  public static KeywordDataTransformersFactory create(KeywordTransformerProvider transformerProvider, Provider<KeywordData> dataProvider) {
    return new KeywordDataTransformersFactory(transformerProvider, dataProvider);
  }

  public static Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> proxyProvideTransformers(KeywordTransformerProvider instance, KeywordData keywordData) {
    // If the set is null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.basicKeywordTransformers(keywordData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
