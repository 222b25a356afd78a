package com.torbedor.iReader.setting.ui;

/**
 * Holds the settings page an answer about the bookshelf's recommendations is for.
 */
class RecommendHolder {
    final FragmentSettingDefault fragment;

    RecommendHolder(FragmentSettingDefault fragment) {
        this.fragment = fragment;
    }
}
