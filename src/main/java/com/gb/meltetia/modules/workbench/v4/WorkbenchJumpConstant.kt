/*
 * Holds the workbench's jump targets as compile-time constants. Some are Int codes and others are
 * String keys, so code that routes a menu tap must compare against the right type. No two Int
 * constants share a value, and no two String constants share a value, so an exact match picks one
 * target.
 */
package com.gb.meltetia.modules.workbench.v4

object WorkbenchJumpConstant {

    const val JUMP_YGHMC = 1

    /** 入账安排 */
    const val JUMP_RZAP = 2

    /**雇佣单位**/
    const val JUMP_YGDW = "orgemployer"

    /**在职人员**/
    const val JUMP_ZZRY = "jobemployee"

    /**离职人员**/
    const val JUMP_LZRY = "Resignationlist"

    /**服务商**/
    const val JUMP_GYS = "supplier"

    const val JUMP_BBDD = 201

    /**雇佣电子合同*/
    const val JUMP_DZHT = 21

   /**雇佣电子工资条*/
    const val JUMP_DZGZT = 22

    const val JUMP_XZDF = 23

    const val JUMP_RJYGGL = 43

    const val JUMP_WDZP = "irecruited"
    /**预警招聘**/
    const val JUMP_YJZP = "ZP-ZWGL-YJZP"
    /**
     * At 10001, this value lies well above the other Int codes, which run from 1 to 201.
     */
    const val JUMP_YGJL = 10001

    /**人员录入**/
    const val JUMP_RYLR = "personnel"

    const val JUMP_YZSP = 6
    const val JUMP_YZFK = 7
    const val JUMP_YZTJ = 28
    const val JUMP_RSTJ = 27

    const val JUMP_XZYZ = 5

    /**
     * These keys differ only by case and hyphenated segments, so a plain string comparison needs
     * the exact spelling.
     */
    const val JUMP_GRDD = "YDB-GRGL-GRDD"
    const val JUMP_GRXQ = "YDB-GRGL-GRXQ"
    const val JUMP_FBGR = "APP-YDB-FBGR"
    const val JUMP_MRRWJS = 41
    const val JUMP_MRDGQR = 40
    const val JUMP_ZRDD = "YDB-ZRGL-ZRDD"
    const val JUMP_ZRXQ = "YDB-ZRGL-ZRXQ"
    const val JUMP_FBZR = "APP-YDB-FBZR"
    const val JUMP_ZPQY = "YDB-ZRGL-ZPQY"
    const val JUMP_CYYQSP = "inviteapprove"
    const val JUMP_CYYQ = "XTGL-JCPZ-CYYQ"
    const val JUMP_RKQJL = "dailyattendancerecord"
    const val JUMP_DKJL = "attendancerecord"
    const val JUMP_RJFK = 49
    const val JUMP_BKJL = "cardreplacementrecord"
    const val JUMP_GCKQ = "attendancegroupmanagement"
    const val JUMP_RJYGLR = "dailyemployeeinput"

    const val JUMP_ZWBM = "ZP-ZWGL-ZWBM"
    const val JUMP_ZWGL = "ZP-ZWGL-ZWLB"

    const val JUMP_FBZW = "ZP-ZWGL-FBZW"

    const val JUMP_RXGL = "appdailywage"
    const val JUMP_RWGL = 44
}
