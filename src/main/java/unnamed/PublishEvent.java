package unnamed;

import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

/**
 * A video post the user asked to publish: the video with its title, place and topics, the music
 * it was made with (null without), and whether the user changed the topic.
 */
public class PublishEvent {
    public final PublishVideoInfo videoInfo;
    public final MusicIntentData musicIntentData;
    public final boolean talkEdited;

    public PublishEvent(PublishVideoInfo videoInfo, MusicIntentData musicIntentData, boolean talkEdited) {
        this.videoInfo = videoInfo;
        this.musicIntentData = musicIntentData;
        this.talkEdited = talkEdited;
    }
}
