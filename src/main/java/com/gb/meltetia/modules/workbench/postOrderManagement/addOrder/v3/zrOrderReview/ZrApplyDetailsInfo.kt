/*
 * Declares an empty class with no members.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview

class ZrApplyDetailsInfo
