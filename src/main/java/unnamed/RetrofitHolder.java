package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Retrofit that the API services are created from (ServiceCache). It is built on first use
 * from the network module the app component made (LocalModule): its base URL, its request
 * interceptors, its response handlers and the names of the answers' code, reason and status
 * fields. A call returns an Observable that makes the request when subscribed to; a body is sent
 * as JSON (a JSONObject as it is, another object by Gson); the answer is read as a JSONObject, or
 * by Gson into the declared type, after the handlers have seen it.
 */
public final class RetrofitHolder {

    private static Retrofit retrofit;

    private RetrofitHolder() {
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            LocalModule module = LocalModule.instance;
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            for (RequestInterceptor interceptor : module.initializers) {
                client.addInterceptor(interceptor);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(module.moduleName)
                    .client(client.build())
                    .addConverterFactory(new AnswerConverterFactory(module))
                    .addCallAdapterFactory(new ObservableCallAdapterFactory())
                    .build();
        }
        return retrofit;
    }

    /**
     * A Retrofit like getRetrofit's, for a service on another host: the module's interceptors and
     * handlers, with the given base URL. Each call builds a new one.
     */
    public static Retrofit withBaseUrl(String baseUrl) {
        LocalModule module = LocalModule.instance;
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (RequestInterceptor interceptor : module.initializers) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(new AnswerConverterFactory(module))
                .addCallAdapterFactory(new ObservableCallAdapterFactory())
                .build();
    }

    /** Writes a body as JSON; reads an answer as JSON, lets the module's handlers check it, then gives it as the type. */
    private static final class AnswerConverterFactory extends Converter.Factory {
        private final LocalModule module;
        private final Gson gson = new Gson();

        AnswerConverterFactory(LocalModule module) {
            this.module = module;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            value instanceof JSONObject ? value.toString() : gson.toJson(value));
                }
            };
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    String text = body.string();
                    JSONObject answer;
                    try {
                        answer = new JSONObject(text);
                    } catch (JSONException e) {
                        throw new IOException("not a JSON answer", e);
                    }
                    for (ResponseHandler handler : module.receivers) {
                        handler.handle(answer, module.reporter);
                    }
                    return type == JSONObject.class ? answer : gson.fromJson(text, type);
                }
            };
        }
    }

    /** Makes Observable<T> calls: the request runs when the Observable is subscribed to. */
    private static final class ObservableCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Observable<Object> adapt(final Call<Object> call) {
                    return Observable.fromCallable(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            Response<Object> response = call.clone().execute();
                            if (!response.isSuccessful() || response.body() == null) {
                                throw new IOException("HTTP " + response.code() + " " + response.message());
                            }
                            return response.body();
                        }
                    });
                }
            };
        }
    }
}
