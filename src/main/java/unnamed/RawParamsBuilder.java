package unnamed;

import org.json.JSONObject;

/**
 * The "tv" action: the parameters, handed on whole as the TV channel's display settings.
 */
public class RawParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public RawParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public MiguTvAction.MiguTvData createParams() {
        MiguTvAction.MiguTvData data = new MiguTvAction.MiguTvData();
        // The TV channel reads its display settings from the parameters as they came.
        data.config = json;
        return data;
    }
}
