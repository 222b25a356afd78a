package unnamed;

import android.content.Intent;

/**
 * One push channel: its name, service class, and open, close, click and update driven by intents.
 */
public interface PushServiceHandler {
    String name();

    Class getServiceClass();

    void open(Intent pushData);

    void close(Intent pushData);

    void click(Intent pushData);

    void update(Intent pushData);
}
