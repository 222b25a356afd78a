package com.torbedor.iReader.sign;

import java.io.Serializable;

/**
 * What a sign-in calendar day shares, as the calendar's data carries it.
 */
public class ShareInfo implements Serializable {
}
