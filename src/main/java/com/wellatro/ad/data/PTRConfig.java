package com.wellatro.ad.data;

/**
 * A pull-to-refresh ad of a channel, as stored in the ad database.
 */
public class PTRConfig {
    /** The row's id in the ad database. */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
