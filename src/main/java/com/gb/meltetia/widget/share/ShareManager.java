/*
 * Declares an empty public class with no fields or methods.
 */
package com.gb.meltetia.widget.share;

public class ShareManager {
}
