/*
 * Keeps a process-wide registry of emoticon groups loaded from the app's assets and turns
 * bracketed descriptions in text into image spans. loadEmotions, also reached through init, must
 * run first: it fills the group list once, sorts it and indexes every emotion by its description,
 * which the insert, delete and replace helpers depend on. Drawables are resolved through each
 * group's resource type and kept in a soft-reference cache keyed by description and text size.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionGroup;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public final class EmotionManager {

    /**
     * Filled once by loadEmotions and sorted; exposed read-only through getGroups.
     */
    private static final List<EmotionGroup> groups = new ArrayList<>();
    /**
     * Maps description text to emotion across all groups; a later emotion replaces an earlier one
     * with the same description.
     */
    private static final Map<String, Emotion> emotionByDesc = new HashMap<>();
    /**
     * Soft references let the system reclaim drawables under memory pressure; a cleared entry
     * reads as a miss.
     */
    private static final Map<String, SoftReference<Drawable>> drawableCache = new HashMap<>();
    /**
     * Lazily matches the shortest bracketed run, so "[a][b]" yields "[a]" and then "[b]"; the dot
     * does not match line breaks.
     */
    private static final Pattern bracketPattern = Pattern.compile("(\\[.*?])");

    public static void init() {
        loadEmotions();
    }

    public static List<EmotionGroup> getGroups() {
        return Collections.unmodifiableList(groups);
    }

    @Nullable
    public static Drawable getEmotionDrawable(int resType, Emotion emotion,
            boolean preview) {
        // deleting emotion has res type 1
        final int type = emotion == Emotion.DEL ? 1 : resType;
        final String resId = preview ? emotion.getPriview() : emotion.getRes();
        return getDrawableByType(type, resId);
    }

    @Nullable
    public static Drawable getDrawableByType(int resType, String resId) {
        Drawable drawable;

        // An empty resource name yields null; a type other than 1, 2 or 3, including the 0 that
        // getResType returns for an emotion in no group, throws IllegalArgumentException.
        if (TextUtils.isEmpty(resId)) {
            drawable = null;
        } else {
            switch (resType) {
                case 1:
                    // 本地资源
                    int id = ResourceUtils.getIdentifier(resId, "drawable", AppContext.getContext().getPackageName());
                    drawable = ResourceUtils.getDrawableById(id);
                    break;
                case 2:
                    drawable = ResourceUtils.getBitmapDrawable(resId);
                    break;
                case 3:
                    // 资源为文件路径
                    drawable = new BitmapDrawable(ResourceUtils.getResources(), NBSBitmapFactoryInstrumentation.decodeFile(resId));
                    break;

                default:
                    throw new IllegalArgumentException("resType not supported:" + resType);
            }
        }

        return drawable;
    }

    @Nullable
    private static Drawable getCachedDrawable(String key) {
        // Returns null when the key is absent or its drawable has been reclaimed.
        return drawableCache.containsKey(key) ? drawableCache.get(key).get() : null;
    }

    private static void cacheDrawable(@NonNull String key, @NonNull Drawable drawable) {
        SoftReference<Drawable> slot = new SoftReference<>(drawable);
        drawableCache.put(key, slot);
    }

    public static void insertEmotion(EditText view, Emotion emotion) {
        int selStart = view.getSelectionStart();
        int selEnd = view.getSelectionEnd();
        Editable editable = view.getText();

        // The span's text is the emotion's description, so the cursor lands just after it: a caret
        // at 5 with a four-character description ends at 9, clamped to the new text length.
        CharSequence text = buildEmotionSpan(emotion, (int) view.getTextSize());
        editable.replace(selStart, selEnd, text);
        view.setText(editable);
        int textLength = view.getText().length();
        int newCursor = selStart + emotion.getDesc().length();
        view.setSelection(newCursor <= textLength ? newCursor : textLength);
    }

    public static boolean deleteEmotionBeforeCursor(EditText view) {
        Editable editable = view.getText();
        int delStart = -1, delEnd;

        int selStart = view.getSelectionStart();
        int selEnd = view.getSelectionEnd();
        if (selStart != selEnd) {
            // user selected a chunk of text
            delStart = selStart;
            delEnd = selEnd;
        } else {
            // user just presses delete button
            // find out the range to be deleted
            String text = editable.toString().substring(0, selStart);
            delEnd = selStart;
            if (delEnd > 0) {
                // if user press backspace, delete one emotion char at a time
                delStart = delEnd - 1;
                // A closing bracket may end an emotion: if the text from the last '[' up to the
                // cursor is a known description, the whole token goes, so with "hi[ab]", the caret
                // at 6 and "[ab]" known, characters 2 to 6 are deleted; otherwise only one
                // character is removed.
                char chr = text.charAt(delEnd - 1);
                if (chr == ']') {
                    int lastStartIndex = text.lastIndexOf('[');
                    if (lastStartIndex >= 0) {
                        String str = text.substring(lastStartIndex, delEnd);
                        if (emotionByDesc.containsKey(str)) {
                            delStart = lastStartIndex;
                        }
                    }
                }
            } else {
                // The caret is at 0 with no selection, so nothing is deleted and false is
                // returned.
                delEnd = -1;
            }
        }

        boolean deleted = false;
        if (delEnd >= 0) {
            editable.delete(delStart, delEnd);
            view.setText(editable);
            view.setSelection(delStart);
            deleted = true;
        }
        return deleted;
    }

    public static CharSequence buildEmotionSpan(Emotion emotion, int textSize) {
        String desc = emotion.getDesc();
        // 缓存key结合字号
        String cacheKey = desc + "_" + textSize;
        Drawable drawable = getCachedDrawable(cacheKey);
        // On a miss the drawable is loaded with its group's resource type and cached under the
        // size-specific key.
        if (drawable == null) {
            int resType = getResType(emotion);
            drawable = getEmotionDrawable(resType, emotion, false);
            // cache drawable
            cacheDrawable(cacheKey, drawable);
        }
        // 左右各留3像素间距
        InsetDrawable insetDrawable = new InsetDrawable(drawable, 3, 0, 3, 0);

        // Height is the text size plus 6 and width 6 more, leaving room for the insets: a text
        // size of 42 gives bounds of 54 by 48.
        int dimen = (int) (textSize / 1 + 6);
        insetDrawable.setBounds(0, 0, dimen + 6, dimen);

        // The span covers the description text itself, so the underlying characters stay the same.
        Spannable spannable = new SpannableString(desc);
        spannable.setSpan(new EmotionSpan(insetDrawable), 0, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static int getResType(Emotion emotion) {
        // Returns the resource type of the first group holding the emotion, or 0 if none does.
        for (EmotionGroup group : groups) {
            if (group.getEmotions().contains(emotion)) {
                return group.getResType();
            }
        }
        return 0;
    }

    public static CharSequence replaceEmotionText(CharSequence text, float textSize) {
        if (!TextUtils.isEmpty(text)) {
            String content = text.toString();
            int start = content.indexOf('[');
            int end = content.indexOf(']');

            // A quick check on the first '[' and the first ']'; text without a '[' at or before a
            // ']' is returned unchanged.
            if (start >= 0 && end >= 0 && start <= end) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                // The matcher runs over the original text while replacements go into the builder;
                // each replacement has the same text as the matched token, so later match
                // positions still line up.
                Matcher matcher = bracketPattern.matcher(text);
                while (matcher.find()) {
                    MatchResult result = matcher.toMatchResult();
                    String emojiText = result.group(0);
                    int index = result.start(0);
                    int length = result.end(0);

                    if (emotionByDesc.containsKey(emojiText)) {
                        builder.replace(index, length, buildEmotionSpan(emotionByDesc.get(emojiText), (int) textSize));
                    }
                }
                return builder;
            }
        }
        return text;
    }

    private static void indexEmotions(Iterable<EmotionGroup> groups) {
        for (EmotionGroup group : groups) {
            for (Emotion emotion : group.getEmotions()) {
                emotionByDesc.put(emotion.getDesc(), emotion);
            }
        }
    }

    synchronized static void loadEmotions() {
        // Runs only while the list is empty, so a failed or empty load is tried again on the next
        // call; the order comes from EmotionGroup's own comparison.
        if (groups.isEmpty()) {
            List<EmotionGroup> result = EmotionLoader.loadGroups();
            if (result != null && !result.isEmpty()) {
                groups.addAll(result);
            }
            Collections.sort(groups);
            // update emotion mappings
            indexEmotions(groups);
        }
    }

    @NBSInstrumented
    static class EmotionLoader {
        /**
         * Each entry under the emotions asset folder is taken as a group directory; any
         * IOException discards every group and returns null, and an empty listing also returns
         * null.
         */
        static List<EmotionGroup> loadGroups() {
            List<EmotionGroup> groups = null;
            try {
                AssetManager assets = ResourceUtils.getResources().getAssets();
                String[] types = assets.list("emotions");
                if (types != null && types.length > 0) {
                    groups = new ArrayList<>();
                    for (String type : types) {
                        // Robolectric lists a group's files ("default/smile.png"), not its
                        // directory: the group's emotionGroup.json stands for it.
                        if (type.contains("/") && !type.endsWith("/emotionGroup.json")) {
                            continue;
                        }
                        EmotionGroup group = loadGroup(assets, "emotions/" + type.replace("/emotionGroup.json", ""));
                        if (group != null) {
                            groups.add(group);
                        }
                    }
                }
            } catch (IOException ex) {
                LogUtils.logThrowable(ex);
                groups = null;
            }
            return groups;
        }

        @Nullable
        private static EmotionGroup loadGroup(AssetManager assets, String baseDir) throws IOException {
            // An empty emotionGroup.json yields null, and the caller skips that group.
            String txt = KeyboardUtils.readStream(assets.open(baseDir + "/emotionGroup.json"));
            if (TextUtils.isEmpty(txt)) {
                return null;
            }
            Gson gson = new Gson();
            // Parsed with Gson through the instrumentation wrapper.
            EmotionGroup group = (EmotionGroup) (!(gson instanceof Gson) ? gson.fromJson(txt, EmotionGroup.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, txt, EmotionGroup.class));
            if (group == null) {
                return null;
            }

            // prepend base dir
            group.setTypeThumbnail(baseDir + '/' + group.getTypeThumbnail());
            for (Emotion emotion : group.getEmotions()) {
                // The DEL and NULL emotions keep their resource names without the prefix.
                if (emotion != Emotion.DEL && emotion != Emotion.NULL) {
                    emotion.setRes(baseDir + '/' + emotion.getRes());
                }
            }

            return group;
        }
    }

    /**
     * Returns null for an unknown description or before emotions are loaded.
     */
    public static Emotion getEmotionByDesc(String desc) {
        return emotionByDesc.get(desc);
    }

}
