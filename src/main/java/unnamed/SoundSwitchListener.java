package unnamed;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Told when the audio player moves from one sound to another.
 */
public interface SoundSwitchListener {
    void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel);
}
