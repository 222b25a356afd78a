/*
 * Picks a group's background color. The default is skin_primary_red, four fromId values get the
 * skin's primary color, and any other group gets its parsed bgColor.
 */
package unnamed;

import android.graphics.Color;

import com.wellatro.ad.R;
import com.wellatro.news.data.Group;

public class GroupColorResolver {

    public static int resolveBackgroundColor(Group group) {
        int color = ResourceUtils.getColorById(R.color.skin_primary_red);
        // An empty bgColor returns red even for the fromIds below, since this check comes first.
        if (group == null || StringUtils.isEmpty(group.bgColor)) {
            return color;
        }

        // The constants are the receivers of equalsIgnoreCase, so a null fromId compares false
        // instead of throwing.
        boolean shouldUseDefaultPrimaryColor = Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId)
                || Group.FROMID_FAKE.equalsIgnoreCase(group.fromId)
                || "g181".equalsIgnoreCase(group.fromId)
                || Group.FROMID_SHORTVIDEO.equalsIgnoreCase(group.fromId);
        if (shouldUseDefaultPrimaryColor) {
            color = SkinResources.getInstance().getPrimaryColor();
        } else {
            try {
                // Color.parseColor throws IllegalArgumentException on an unrecognised format such
                // as "#12", which leaves the red default in place.
                color = Color.parseColor(group.bgColor);
            } catch (IllegalArgumentException ignore) {
            }
        }

        return color;
    }
}
