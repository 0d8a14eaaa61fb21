// Stand-in for RxBus2's com.threshold.rxbus2.util.EventThread (library not served here): thread a subscriber runs on.
package com.threshold.rxbus2.util;

public enum EventThread { MAIN, CURRENT }
