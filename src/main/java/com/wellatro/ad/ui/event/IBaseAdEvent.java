package com.wellatro.ad.ui.event;

/**
 * Base type of the ad events on the EventBus; subscribers take it and test for the concrete event.
 */
public interface IBaseAdEvent {
}
