/*
 * Declares an empty public class with no fields or methods.
 */
package com.gb.meltetia.activity.mine.basicInfo;

public class BasicInformation_$$ExternalSynthetic0 {}
