package com.torbedor.iReader.View.box;

/**
 * One step button of a row of steps: its id and the value a press adds (negative to go down).
 */
public class Aliquot {
    public int mAliquotId;
    public int mAliquotValue;
}
