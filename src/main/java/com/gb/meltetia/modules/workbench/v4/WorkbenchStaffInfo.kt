package com.gb.meltetia.modules.workbench.v4

/**
 * Server record for one staff member. Every property is nullable and defaults to null, so any of
 * them may be absent and callers must handle null. Since every parameter has a default, Kotlin on
 * the JVM also generates a no-argument constructor. The numeric codes such as empStatus,
 * leaveType, settleObj and workType are kept as raw Int values; nothing here checks their range or
 * maps them to text. Where text is needed, the matching *Str property carries the description.
 * Prices are Double and are not rounded or checked here. This is a plain class, not a data class,
 * so two instances with equal values are still not equal and there is no copy().
 */
class WorkbenchStaffInfo(
    /**
     * 用户添加时间
     */
    val addTime: String? = null,
    /**
     * 用户添加时间备注，由后台逻辑处理出来。只有添加时间不为空时才返回此逻辑
     */
    val addTimeStr: String? = null,
    /**
     * 添加方式 0:自行添加 1:批量导入 2:实名认证添加
     */
    val addType: Int? = null,
    /**
     * 添加用户用户编码
     */
    val addUser: String? = null,
    /**
     * 谁添加的开发者用户名字，通过添加用户的userNo关联查询用户信息表获取userName
     */
    val addUserName: String? = null,
    /**
     * 添加的用户用户编码
     */
    val addUserNo: String? = null,
    /**
     * 用户年龄
     */
    val age: Int? = null,
    /**
     * 支付宝账号
     */
    val alipayNo: String? = null,
    /**
     * 银行卡号
     */
    val bankCard: String? = null,
    /**
     * 开户行账号，后续会和银行卡号一起最为工资发放的联系账号，与银行卡号添加时用户二选一
     */
    val bankName: String? = null,
    /**
     * 用户所属企业，其表中的主键
     */
    val companyId: String? = null,
    /**
     * 用户主键id
     */
    val employeeId: String? = null,
    /**
     * 开发者给到用户的价格
     */
    val employeePrice: Double? = null,
    /**
     * 开发者工资 普工和到结算 组长类 = 2* 到手价，其他类=1.5*到手
     */
    val employeeSamePrice: Double? = null,
    /**
     * 用户动态状态描述
     */
    val EmployeeStatusStr: String? = null,
    /**
     * 用户动态状态 0:待入职 1:待入驻 2:任务中 3:入住中:3:入住中 4:离职中 5:入驻失败 6:离职成功 7:已退工审批待确认
     */
    val empStatus: Int? = null,
    /**
     * 企业id，无企业用户传空字符串即可
     */
    val enterpriseId: String? = null,
    /**
     * 入驻开发者企业名称，通过userNo通过关联查询companyUser表间接获取
     */
    val enterpriseName: String? = null,
    /**
     * 入驻开发者用户名字，通过userNo通过关联查询用户信息表获取
     */
    val enterpriseUserName: String? = null,
    /**
     * 入驻开发者userNo，通过入驻表中的userNo
     */
    val enterpriseUserNo: String? = null,
    /**
     * 入职时间
     */
    val entryDate: String? = null,
    /**
     * 入职操作时间
     */
    val entryDateActionTime: String? = null,
    /**
     * 入职时间备注，由后台逻辑处理出来用户检测没有身份证可以使用入职时间查询。只有入职时间不为空时才返回此逻辑
     */
    val entryDateStr: String? = null,
    /**
     * 用户到发开发者的结算单价
     */
    val factoryPrice: Double? = null,
    /**
     * 入驻审批失败时间
     */
    val failActionTime: String? = null,
    /**
     * 入驻审批失败后的时间备注
     */
    val failActionTimeStr: String? = null,
    /**
     * 入驻审批失败操作人工号
     */
    val failActionUser: String? = null,
    /**
     * 入驻审批失败原因id
     */
    val failResaon: Int? = null,
    /**
     * 组Id,企业入驻用户传empgjh过来，平台管理端传空
     */
    val groupId: String? = null,
    val id: String? = null,
    /**
     * 用户身份证号，主表中的userNo
     */
    val idCard: String? = null,
    /**
     * 用户入驻id
     */
    val inductionId: String? = null,
    /**
     * 用户入驻明细id ,用于更新入驻用户修改入职日期或者离职信息，不传根据employeeId和inductionId自动判断
     */
    val inductionIdDetailId: String? = null,
    /**
     * 用户信息，是否有微信号，支付宝账号，其他联系人等信息列表。前端通过此参数根据不等于空动态显示对应信息
     */
    val informationStr: String? = null,
    /**
     * 用户解冻账户流水
     */
    val insureAcount: Double? = null,
    /**
     * 用户是否认证真实性状态2审核中3审核失败4审核通过
     */
    val isAuthentication: Int? = null,
            /**
             * 是否正在入离职中 0:未入职 1:入职中 2:离职中
             */
    val isResignation: Int? = null,
    /**
     * 离职审批时间
     */
    val leaveActionTime: String? = null,
    /**
     * 离职审批成功后时间描述
     */
    val leaveActionTimeStr: String? = null,
    /**
     * 离职审批操作人工号
     */
    val leaveActionUser: String? = null,
    /**
     * 离职原因
     */
    val leaveResaon: String? = null,
    /**
     * 离职时间
     */
    val leaveTime: String? = null,
    /**
     * 离职时间备注，由后台逻辑处理出来
     */
    val leaveTimeStr: String? = null,
    /**
     * 离职类别0 正常离职 1 开除 2 自行离职
     */
    val leaveType: Int? = null,
    /**
     * 离职类别备注，由后台逻辑处理出来
     */
    val leaveTypeStr: String? = null,
    /**
     * 手机号
     */
    val mobile: String? = null,
    /**
     * 户口所在
     */
    val nation: String? = null,
    /**
     * 民族
     */
    val native: String? = null,
    /**
     * 招工企业名称
     */
    val recruit: String? = null,
    /**
     * 招工企业所属父级权限id
     */
    val recruitId: String? = null,
    /**
     * 备注信息新增字段，可为空
     */
    val remarks: String? = null,
    /**
     * 工资发放时间 0:日结 1月结 3:周结  4:半月结
     */
    val settleObj: Int? = null,
    /**
     * 性别  男 女
     */
    val sex: String? = null,
    /**
     * 入驻来源 0:开发者添加制定门店入驻 1:企业入驻待入驻人员，2:
     */
    val source: Int? = null,
    /**
     * 用户入驻来源描述
     */
    val sourceStr: String? = null,
    /**
     * 用户入驻入驻门店
     */
    val stationedName: String? = null,
    /**
     * 入驻门店id
     */
    val stationeduserIds: String? = null,
    /**
     * 用户状态 0：启用，1禁用
     */
    val status: Int? = null,
    /**
     * 用户所属厂家，通过关联查询用户所属企业表示获取
     */
    val supplierId: String? = null,
    val supplierName: String? = null,
    /**
     * 用户支付给工厂的结算单价
     */
    val supplierPrice: Double? = null,
    /**
     * 用户信息类别：0 历史 1最新
     */
    val type: Int? = null,
    /**
     * 紧急联系人
     */
    val urgentContacts: String? = null,
    /**
     * 紧急联系电话
     */
    val urgentMobile: String? = null,
    /**
     * 用户名字
     */
    val userName: String? = null,
    /**
     * 微信号，主表中直接获取
     */
    val wechatName: String? = null,
    /**
     * 微信号码，主表中直接获取
     */
    val wechatNo: String? = null,
    /**
     * 详细用户类型，0经理9未知1普工2技术3司机4厨师5保洁
     */
    val workType: Int? = null
)
