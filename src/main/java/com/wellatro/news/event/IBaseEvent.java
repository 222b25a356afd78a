package com.wellatro.news.event;

/** Marker type of the app's EventBus events; subscribers that take it receive them all. */
public interface IBaseEvent {
}
