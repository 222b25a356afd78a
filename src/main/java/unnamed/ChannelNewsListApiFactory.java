/*
 * Factory whose get always builds a new ChannelNewsListApi; getInstance returns the one shared
 * factory object.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelNewsListApiFactory implements Factory {
  private static final ChannelNewsListApiFactory INSTANCE = new ChannelNewsListApiFactory();

  @Override
  public Object get() {
    return createApi();
  }

  public ChannelNewsListApi createApi() {
    return provideApi();
  }

  public static ChannelNewsListApi provideApi() {
    return new ChannelNewsListApi();
  }

  public static ChannelNewsListApiFactory getInstance() {
    return INSTANCE;
  }
}
