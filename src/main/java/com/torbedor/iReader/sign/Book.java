package com.torbedor.iReader.sign;

import java.io.Serializable;

/**
 * The book a sign-in calendar day recommends, as the calendar's data carries it.
 */
public class Book implements Serializable {
}
