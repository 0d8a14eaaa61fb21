package com.gb.meltetia.upgrade;

/**
 * 无版本更新事件
 */
public class OnNotifyNewestVersionEvent {
}
