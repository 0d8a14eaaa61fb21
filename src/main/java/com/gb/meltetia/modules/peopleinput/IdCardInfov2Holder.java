/*
 * An empty public class with no fields, constructors or methods of its own.
 */
package com.gb.meltetia.modules.peopleinput;

public class IdCardInfov2Holder  {
}
