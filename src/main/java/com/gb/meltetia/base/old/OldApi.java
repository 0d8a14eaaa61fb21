/*
 * Relative endpoint paths for the older backend as string constants.
 */
package com.gb.meltetia.base.old;

public interface OldApi {
  /**
   * 获取广告位信息
   */
  String AD_INFO = "/webservice/bacservice.asmx/GetADInfo_NEW";
}
