package com.wellatro.beehive;

/**
 * When a module is initialized: on the main thread or in the background, in every process or in
 * the main process only.
 */
public enum ModuleInitStrategy {
    SYNC_INIT,
    ASYNC_INIT,
    MAIN_PROCESS_ONLY_SYNC_INIT,
    MAIN_PROCESS_ONLY_ASYNC_INIT
}
