/*
 * Holds a keyword's display text and its value, both empty until set.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

class KeywordInfo {
    var text = "" //显示文案
    var value = "" //值
}
