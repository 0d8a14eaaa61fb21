package com.gb.meltetia.modules.workbench.postOrderManagement

/**
 * Status and entry codes share values: DRAFT, ADD_OLD and RELEASED are all 0. Meaning depends on
 * which field is being compared.
 */
object PostOrderManagerConst {

    /**
     * 全部
     */
    const val ALL = -1

    /**
     * 发布中
     */
    const val ANNOUNCING = 4

    /**
     * 已关闭
     */
    const val CLOSED = 5

    /**
     * 草稿
     */
    const val DRAFT = 0

    /**
     * 不通过
     */
    const val NO_PASS = 2

    /**
     * 已结算
     */
    const val SETTLEMENT = 7

    /**
     * 已代结算
     */
    const val Y_SETTLEMENT = 8

    /**
     * 添加入口 原来
     */
    const val ADD_OLD = 0

    /**
     * 添加入口 自定义发布
     */
    const val ADD_CUSTOM = 1

    /**
     * 添加入口 默认模版中
     */
    const val ADD_DEFAULT = 2
    /**
     * 新 默认模版中
     */
    const val ADD_NEW_DEFAULT = 3

    /**
     * 已发布
     */
    const val RELEASED = 0
}
