/*
 * Builds the cover image list sent with a content card's click report as a JSON array string, or
 * an empty string when there are none. Images are collected only while image mode is on, and the
 * display type decides whether one cover or a fixed number of covers are taken.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CoverImageJsonHelper {
public static String getCoverImagesJson(ContentCard card) {
List<String> images = new ArrayList<>();
if (VipIconHelper.isImageModeEnabled()) {
// Single-cover display types take coverImage; 3, 43 and 47 need three covers and 48 needs two;
// other types send nothing.
switch (card.displayType) {
case 1:
case 2:
case 4:
case 5:
case 7:
case 20:
case 41:
case 80:
images = wrapImage(card.coverImage);
break;
case 3:
case 43:
case 47:
images = takeImages(card.coverImages, 3);
break;
case 48:
images = takeImages(card.coverImages, 2);
break;
default:
break;
}
}
if (images.isEmpty()) {
return "";
}
JSONArray jsonArray = new JSONArray();
for (String url : images) {
jsonArray.put(url);
}
return jsonArray.toString();
}
private static List<String> takeImages(List<String> coverImages, int limit) {
List<String> images = new ArrayList<>();
// All or nothing: with limit 3 and only 2 covers the result is empty, so the JSON becomes the
// empty string.
if (coverImages != null && coverImages.size() >= limit) {
for (int i = 0; i < limit; i++) {
images.add(coverImages.get(i));
}
}
return images;
}
private static List<String> wrapImage(String coverImage) {
List<String> images = new ArrayList<>();
if (!TextUtils.isEmpty(coverImage)) {
images.add(coverImage);
}
return images;
}
}
