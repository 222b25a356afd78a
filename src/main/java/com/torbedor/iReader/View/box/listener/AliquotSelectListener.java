package com.torbedor.iReader.View.box.listener;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

/**
 * Told when a step button of a row of steps is tapped.
 */
public interface AliquotSelectListener {
    void onAliquotClick(View view, Aliquot item);
}
