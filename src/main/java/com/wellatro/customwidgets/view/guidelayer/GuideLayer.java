package com.wellatro.customwidgets.view.guidelayer;

public class GuideLayer {
}
