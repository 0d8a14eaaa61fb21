package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise

/**
 * 本类功能描述：归属企业界面刷新事件
 */
class OnHandFactoryListRefreshEvent
