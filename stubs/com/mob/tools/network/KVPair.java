// Stand-in for MobTools' KVPair: a name with a value, as the MobAD SDK builds its request
// parameters.
package com.mob.tools.network;

public class KVPair<T> {
    public final String name;
    public final T value;

    public KVPair(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
