/*
 * Empty base type bounding the ad data TouTiaoCardConverter accepts.
 */
package unnamed;

public abstract class TouTiaoAdDataBase {}
