// Stand-in for the ByteDance (Pangle) ad SDK's FilterWord: a reason a user may give for
// disliking an ad, with its second-level reasons. The stand-in SDK loads no ad, so it hands out
// none.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class FilterWord {
    private String name;
    private List<FilterWord> options;

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }
}
