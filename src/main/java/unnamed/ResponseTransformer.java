package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Turns a JSON list response into a page result: the list under {@code listKey} (inside the
 * object under {@code resultKey}, or the root when that key is empty) is parsed into items, and
 * the mapper builds the page from them, the page's "start" and the {@code hasMoreKey} flag (no
 * more pages when that key is empty). Items are read with their class's static
 * {@code fromJSON(JSONObject)} when it has one, else with Gson.
 * <p>
 * In a list pipeline it also serves as the step that drops null items from a page.
 */
public class ResponseTransformer<Result> implements Function<JSONObject, ObservableSource<Result>>, Consumer<Result> {

    private final String resultKey;
    private final String listKey;
    private final String hasMoreKey;
    private final ListMapper mapper;
    private final Class<?> itemClass;

    public ResponseTransformer() {
        this("", "", "", null);
    }

    public ResponseTransformer(String resultKey, String listKey, String hasMoreKey, ListMapper<?, ?> mapper) {
        this.resultKey = resultKey;
        this.listKey = listKey;
        this.hasMoreKey = hasMoreKey;
        this.mapper = mapper;
        this.itemClass = mapper != null ? itemClassOf(mapper) : null;
    }

    /** The item type argument the mapper was declared with. */
    private static Class<?> itemClassOf(ListMapper<?, ?> mapper) {
        for (Type type : mapper.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == ListMapper.class) {
                Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (item instanceof Class) {
                    return (Class<?>) item;
                }
            }
        }
        return JSONObject.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<Result> apply(JSONObject json) throws Exception {
        JSONObject container = TextUtils.isEmpty(resultKey) ? json : json.optJSONObject(resultKey);
        List<Object> items = new ArrayList<>();
        int start = 0;
        boolean hasMore = false;
        if (container != null) {
            JSONArray array = container.optJSONArray(listKey);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Object item = parseItem(array.optJSONObject(i));
                    if (item != null) {
                        items.add(item);
                    }
                }
            } else if (container.optJSONObject(listKey) != null) {
                // A single object under the list key is a list of one.
                Object item = parseItem(container.optJSONObject(listKey));
                if (item != null) {
                    items.add(item);
                }
            }
            start = container.optInt("start");
            hasMore = !TextUtils.isEmpty(hasMoreKey) && container.optBoolean(hasMoreKey);
        }
        return Observable.just((Result) mapper.map(items, start, hasMore));
    }

    private Object parseItem(JSONObject json) throws Exception {
        if (json == null || itemClass == JSONObject.class) {
            return json;
        }
        try {
            Method fromJson = itemClass.getMethod("fromJSON", JSONObject.class);
            if (Modifier.isStatic(fromJson.getModifiers())) {
                return fromJson.invoke(null, json);
            }
        } catch (NoSuchMethodException e) {
            // Read with Gson below.
        }
        return new Gson().fromJson(json.toString(), itemClass);
    }

    /** Drops null items from a page. */
    @Override
    public void accept(Result response) throws Exception {
        if (response instanceof PagedList) {
            List<?> items = ((PagedList<?>) response).getItems();
            if (items != null) {
                for (Iterator<?> it = items.iterator(); it.hasNext(); ) {
                    if (it.next() == null) {
                        it.remove();
                    }
                }
            }
        }
    }
}
