// Stand-in for Alibaba ANetwork's RemoteNetwork, one network channel its service hands out.
package anetwork.channel.aidl;

public interface RemoteNetwork {
}
