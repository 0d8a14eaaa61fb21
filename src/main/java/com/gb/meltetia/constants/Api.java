/*
 * Holds the app's endpoint strings as constants. These are a few absolute hosts, a few full
 * external URLs, and many relative API paths, most of them starting with "api/". The values are
 * plain compile-time strings with no logic. Interface fields are implicitly public static final,
 * so Java inlines each value into every class that reads it, and changing a value here means
 * recompiling those classes too. Several names map to the same path, and some paths carry an {id}
 * template segment or a leading slash; the comments below point these out.
 */
package com.gb.meltetia.constants;

/**
 * Used purely as a constant holder with no methods, so any class reads the values by qualified
 * name.
 */
public interface Api {

    /**
     * Ends with a slash, so an image key can be appended directly to form a full address.
     * DOMAIN_IMAGE is defined as this constant, so editing this value changes both names at
     * compile time.
     */
    String BASE_IMAGE_URL = "https://image.service.example/";
    /**
     * 返回给前端的图片存储路径
     */
    String DOMAIN_IMAGE = BASE_IMAGE_URL;
    /**
     * A host separate from the image and API hosts, written without a trailing slash. No other
     * constant in this interface is built from it.
     */
    String BASE_SECRET_HOST = "https://base.service.example";
    /**
     * 返回给前端的基础固定的域名
     */
    String DOMAIN_NEW = "https://org.service.example";
    /**
     * 二维码图片地址
     */
    String QR_CODE_IMAGE_URL = DOMAIN_NEW + "/api/Sys/QRCode?icon=";
    /**
     * Another absolute host without a trailing slash. DOMAIN_NEW is extended into
     * QR_CODE_IMAGE_URL, whose value ends in "icon=" so a caller appends the icon value; no
     * constant here is built from this host.
     */
    String DOMAIN_NEW_ONE_KEY = "https://api.service.example";

    /**
     * 对接项目 我的需求
     */
    String MY_DEMAND_LIST = "api/Business/GetMyBusinessProjectList";
    /**
     * 获取城市数据
     */
    String COOPERATION_CITY_DATA = "api/Business/GetCityBusinessStatistics";

    /**
     * 创建项目
     */
    String POST_PROJECT_BASE_POST = "api/Business/PostProjectBase";
    /**
     * 修改项目
     */
    String POST_PROJECT_MEALS = "api/Business/PostProjectMeals";
    /**
     * 修改项目
     */
    String POST_PROJECT_JOB = "api/Business/PostProjectJob";
    /**
     * 发布项目
     */
    String POST_PROJECT_EMPLOYEE = "api/Business/PostProjectEmployee";

    /**
     * Shares the api/PfPay/ prefix with SEND_CODE_FOR_SALARY. It is a different controller from
     * api/Sms/, which SEND_SMS_CODE and VERIFY_SMS_CODE use, so the two send-and-check pairs are
     * not interchangeable.
     */
    String CHECK_CODE = "api/PfPay/CheckVCode";
    /**
     * 确认竣工接口
     */
    String CONFIRM_DELIVERY = "api/OrderPay/ConfirmDelivery";
    /**
     * Holds the same string as GET_ADVANCE_DETAILS. The two are independent constants, so editing
     * one leaves the other on the old path.
     */
    String ADVANCE_DETAILS = "api/HrByApp/GetHrisAdvanceSalaryDetailInfo";
    /**
     * Relative path under api/Partner/, the same controller as GET_ENTERPRISE_COUNT and
     * GET_ENTERPRISE_LIST further down.
     */
    String GET_ENTERPRISE_DETAIL = "api/Partner/GetEnterpriseDetail";
    /**
     * 消息列表
     */
    String GET_PARTNER_NOTICE_LISTV2 = "api/Message/GetSysNotice";

    /**
     * 随机字符串接口
     */
    String ACCOUNT_GET_RANDOM = "api/Account/GetRandom";

    /**
     * 工作台数据
     */
    String GetWorkbenchListCount = "api/HrByApp/GetWorkbenchListCount";
    /**
     * 创建企业
     */
    String OrgCerateEnteriste = "api/Account/OrgCerateEnteriste";
    /**
     * 增加个人
     */
    String AddEmployeePreEntryInfo = "api/HrByApp/AddEmployeePreEntryInfo";

    /**
     * 获取首页企业人员列表
     */
    String GET_WORKBENCH_STAFF_LIST = "api/HrByApp/GetEmployeeInfoLists";

    /**
     * 提交日薪发放
     */
    String SUBMIT_DAILY_WAGE_GRANT = "api/PaymentGeneral/SubimtDailyWageGrant";

    /**
     * 获取流水记录
     */
    String GET_CASH_FLOW_LIST = "api/Asset/GetAppCashFlowList";

    /**
     * 获取个人入职列表
     */
    String GET_QR_INPUT_LIST = "api/HrByApp/GetHrisEmployeePreEntryInfoList";

    /**
     * 设置用户身份
     */
    String SetUserIdentity = "api/Account/SetUserIdentity";
    /**
     * 单位认证
     */
    String UnitCertification = "api/Account/UnitCertification";

    /**
     * 获取单位认证信息
     */
    String GET_UNIT_AUTH_INFO = "api/Account/GetUnitCertificationInfo";

    /**
     * 首页一键新入职
     */
    String UPDATE_JOB_RZ = "api/HrByApp/BatchUpdateNewEntryInductionInfo";
    /**
     * 首页批量修改价格
     */
    String UPDATE_JOB_PRICE = "api/HrByApp/BatchUpdatePrice";

    /**
     * 批量删除员工
     */
    String UPDATE_JOB_DEL = "api/HrByApp/BatchDeleteEmployee";
    /**
     * 批量修改员工信息
     */
    String UPDATE_JOB_SOURCE = "api/HrByApp/BatchUpdateEmployeeInfo";
    /**
     * 首页一键调岗
     */
    String UPDATE_JOB_DC = "api/HrByApp/BatchUpdateTransferInductionInfo";
    /**
     * 今日录入人员
     */
    String GetTodayInputInfoList = "api/HrByApp/GetTodayInputInfoList";

    /**
     * 入离职报表
     */
    String STAFF_LEAVE_COUNT = "api/HrByApp/GetTurnoverStatistics";

    /**
     * 首页区域选择
     */
    String HUMAN_RESOURCE_CITY_CHOOSE = "api/HumanResource/GetCityStatistics";

    /**
     * 供应商的人力资源信息
     */
    String HUMAN_RESOURCE_SUPPLIER_INFO = "api/HumanResource/GetSupplierInfo";

    /**
     * 人力资源简介
     */
    String HUMAN_RESOURCE_DETAILS = "api/HumanResource/GetHumanResourceDetail";

    /**
     * 全职招聘发布提交
     */
    String ADD_HUMAN_RESOURCE_LIST = "api/HumanResource/AddHumanResource";
    /**
     * Image upload goes through api/File/, like UPLOAD_FILE and USER_PHOTO_ADD_MANY_V2.
     * DELETE_FACTORY_IMG deletes images through api/Wage/ instead, so upload and delete do not
     * share a prefix.
     */
    String ADD_FACTORY_IMG = "api/File/UploadImage";
    /**
     * 我的人力资源列表
     */
    String MY_HUMAN_RESOURCE_LIST = "api/HumanResource/GetMyHumanResourceList";

    /**
     * 人力资源列表-搜索
     */
    String HUMAN_RESOURCE_LIST = "api/HumanResource/GetHumanResourceList";

    /**
     * 人力需方-删除招聘信息
     */
    String HUMAN_RESOURCE_DELETE = "api/HumanResource/Delete";

    /**
     * 人力需方-下架招聘信息
     */
    String HUMAN_RESOURCE_DOWN = "api/HumanResource/Down";

    /**
     * 人力需方-修改招聘信息
     */
    String UPDATE_HUMAN_RESOURCE = "api/HumanResource/UpdateHumanResource";
    /**
     * 人力需方-上架招聘信息
     */
    String HUMAN_RESOURCE_UP = "api/HumanResource/Up";
    /**
     * 人力资源招聘申请生成订单
     */
    String HUMAN_RESOURCE_APPLY = "api/humanresource/PostResourcesApplyOrder";
    /**
     * 合作申请
     */
    String APPLY_COOPERATE = "api/Supplier/ApplyCooperate";
    /**
     * 合作申请列表
     */
    String GET_SIGN_UP_HISTORY_LIST = "api/Supplier/GetEnrollRecordList";
    /**
     * 人力需方-订单详情
     */
    String HUMAN_RESOURCE_JY_DETAILS = "api/humanresource/GetJdOrderHumanResourceInfo";
    /**
     * 人力需方-人力列表
     */
    String GET_HR_DETAILS_LIST = "api/humanresource/GetHumanResourceJdList";

    /**
     * 已开通人力计费标准查询
     */
    String GET_PRICE_MARK = "api/humanresource/GetGwyPriceMarkInfo";
    /**
     * 人力需方-复核资源订单
     */
    String ORDER_REVIEW = "api/humanresource/CheckResourceOrder";
    /**
     * ocr识别身份证信息
     */
    String ORC_IDCARD = "api/HrByApp/ORCIDCard";

    /**
     * 删除待入职信息
     */
    String DEL_PRE_EMPLOYEE = "api/HrByApp/DelEmployeePreEntryInfoById";

    /**
     * 获取权限存在的信息分类
     */
    String GET_AUTHORITy_EXIST_PERMISSION = "api/Permission/GetAuthorityExistInfos";

    /**
     * 获取员工下拉列表
     */
    String GetDropEmployeeList = "api/HrisSystemPc/GetDropEmployeeList ";

    /**
     * Batch save on api/HrByApp/, next to SAVE_PRE_RECORDED_DATA. SAVE_PRE_RECORDED_DAY_END_DATA
     * saves through the HrisDailyEmployeeInfo controller instead.
     */
    String SAVE_PRE_RECORDED_SC_DATA = "api/HrByApp/BatchSaveScanCodeEmployeedData";
    /**
     * GET_QUERY_DAILY_SALARY_STATISTICS is the companion action on the same api/HRISAttendanceApp/
     * controller.
     */
    String GET_QUERY_DAILY_SALARY = "api/HRISAttendanceApp/QueryDailySalaryList";
    /**
     * WORKBENCH_PENDING_DATA, the last constant in the file, reads EventStats from the same
     * api/Workbench/ controller.
     */
    String GET_WORKBENCH_STATISTICS_DATA = "api/Workbench/PageData";
    /**
     * The four menu constants from here on all sit under api/Permission/ but name different
     * actions, so none can stand in for another.
     */
    String WORKBENCH_MENU_LIST = "api/Permission/GetAppMenuList";
    String WORKBENCH_MENU_PERMISSION = "api/Permission/PersonnelMenuPermissionOnApp";
    String TOP_MENU = "api/Permission/AppTopMenu";
    /**
     * The _v2 suffix marks only a second constant. It points at GetMenuList, a different action
     * from WORKBENCH_MENU_PERMISSION, not a versioned form of the same path.
     */
    String WORKBENCH_MENU_PERMISSION_v2 = "api/Permission/GetMenuList";

    /**
     * Targets GetEmployeeInfoInductionListExt, a separate action from the GetHrisEmployeeInfoList
     * path held by STAFF_LIST.
     */
    String STAFF_LIST_LEAVE = "api/HrByApp/GetEmployeeInfoInductionListExt";
    /**
     * 获取供方列表
     */
    String GetHrisSupplierList = "/api/HrByApp/GetHrisSupplierList";
    /**
     * 删除供应商
     */
    String DEL_SUPPLIER = "api/HrByApp/DeleteSupplier";

    /**
     * 获取系统消息
     */
    String GET_PARTNER_NOTICE_LIST = "api/Message/GetSysNews";

    /*
     *  员工人数统计
     */
    String STAFF_NUM = "api/HrByApp/GetEmployeeInfoStatistics";
    /**
     * STAFF_NUM above and STAFF_DETAILS below are its neighbours on api/HrByApp/; each names its
     * own action.
     */
    String STAFF_LIST = "api/HrByApp/GetHrisEmployeeInfoList";
    /**
     * 获取员工详情
     */
    String STAFF_DETAILS = "api/HrByApp/GetEmployeeDetailInfo";

    /*
     *  批量保存预录入数据
     */
    String SAVE_PRE_RECORDED_DATA = "api/HrByApp/BatchSavePreRecordedData";

    /**
     * Deletes through api/HrisDailyEmployeeInfo/. DEL_PRE_EMPLOYEE deletes through api/HrByApp/
     * with a different action, so the two are separate routes.
     */
    String DEL_RJ_RECORD_LIST = "api/HrisDailyEmployeeInfo/DelDailyEmployeePreEntryInfoById";
    /**
     * 批量修改入职信息
     */
    String UPDATE_JOB = "api/HrByApp/BatchUpdateEntryInductionInfo";

    /**
     * 编辑供应商
     */
    String EDIT_SUPPLIER = "api/HrByApp/EditSupplier";
    /**
     * 创建供应商
     */
    String SUPPLIER_CREATE = "api/HrByApp/SaveSupplier";
    /**
     * 获取供应商数据
     */
    String GET_SUPPLIER_INFO = "api/HrByApp/GetSupplier";
    /**
     * 创建用工企业
     */
    String CREATE_EMPLOYER = "api/HrByApp/CreateWageEnterprise";
    /**
     * 生成入职二维码
     */
    String GET_PEOPLE_QR_URL = "api/HrByApp/GetPrePeopleQRCode";
    /**
     * 待入职管理
     */
    String GetHrisEmployeePreEntryInfoList = "api/HrByApp/GetHrisEmployeePreEntryInfoList";

    /**
     * 组织认证
     */
    String VERIFY_ORG_INFO = "api/Account/OrgCertification";

    /**轮播图
     */
    String BANNER_DATA = "api/Banner/List";

    /**
     * From here to the end of the interface, constants are ordered by name in character-code
     * order. Capitals come first, then underscore, then lower-case letters, which is why
     * camel-case names such as GetRoleList follow the GET_ names. A new entry in this block goes
     * where its name sorts.
     */
    String ABOUT_US = "api/Sys/About";
    String ACTIVIST_APPLY = "api/Business/SubscribeSafeguard";
    String ACTIVIST_CANCEL = "api/Business/CancelSafeguard";
    String ACTIVIST_HISTORY = "api/Business/GetSubscribeSafeguard";
    String ACTIVIST_INFO = "api/Business/GetSubscribeSafeguardFrist";
    String ADD_ADVANCE = "api/HrByApp/AddAdvanceSalary";
    String ADD_ATTENDANCE_IN_GROUP = "api/HRISAttendanceApp/AddEmployeeToGroup";
    String ADD_COOPERATION_FACTORY = "api/Wage/AddAccountWageEnterprise";
    String ADD_EMPLOYEE_2_PUNCH_SETTING = "api/Attendance/AddMember";
    /**
     * Same path as CREATE_FACTORY. CREATE_EMPLOYER calls CreateWageEnterprise through api/HrByApp/
     * instead, so the Wage and HrByApp variants reach different server routes.
     */
    String ADD_ENTERPRISE = "api/Wage/CreateWageEnterprise";
    String ADD_IDLE_USER = "api/IdleUser/AddIdleUser";
    String ADD_REPAIR_TIME = "api/HRISAttendanceApp/AddRepairTimes";
    String ADVANCE_LIST = "api/HrByApp/GetHrisAdvanceSalaryInfoList";
    String ADVANCE_LIST_LEAND = "api/HrByApp/GetHrisAdvanceLendingInfoList";
    String ADVANCE_MAX_AMOUNT = "api/HrByApp/GetMaxAmountConfig";
    String ADVANCE_MONTH_AMOUNT = "api/HrByApp/GetMonthApprovedAmount";
    String ADVANCE_SUBMIT = "api/PaymentGeneral/SubimtAdvance";
    /**
     * Identical string to SUBMIT_DAILY_WAGE_GRANT, so both names reach one server action.
     * REJECT_PAY_WAGES lives on api/HRISAttendanceApp/ rather than api/PaymentGeneral/.
     */
    String AGREE_PAY_WAGES = "api/PaymentGeneral/SubimtDailyWageGrant";
    String APPLY_ALI_PAY_SIGN_CONTACT = "api/AliPayISV/ApplyAlipaySignContract";
    String APPLY_FOR_EMPLOYMENT = "api/Job/HireApplicant";
    String APPLY_JOB_DETAILS = "api/Job/GetApplyDetail";
    String APPLY_JOB_LIST = "api/Job/GetJobApplicants";
    String APPLY_JOB_LIST_NEW = "api/Job/GetJobApplicantsByPendingNotice";
    String APPLY_JOB_NUM_INFO = "api/Job/GetJobApplicantNumInfo";
    String APPLY_OPEN_PAYROLL_AGENT = "api/BankDriectLinkPay/ApplyOpenPayrollAgent";
    String APPLY_QUOTA = "api/Asset/AddCreditApplication";
    String AREA_LIST = "api/Data/Boroughs";
    String ATTENDANCE_RECORD_LIST = "api/Attendance/GetAttendanceRecord";
    String AX_AUTO_BIND = "api/MiKangYun/AxbMoblieAutoBind";
    String BANK_LIST = "api/LianLian/GetBankCodes";
    String BILL_HISTORY = "api/LianLian/GetFundDetail";
    String BIND_BANK_CARD = "api/Bank/Bind";
    String BIND_THIRD = "api/Asset/BindThird";
    String CANCEL_ACCOUNT = "api/Account/Cancellation";
    String CANCEL_APPLY_COMPENSATION = "api/OrderPay/CanceApplyCompensation";
    String CANCEL_CARD_REPLACE_DETAILS = "api/HRISAttendanceApp/RevokeRepair";
    String CANCEL_MANAGEMENT_ORDER = "api/OrderPay/CanceOrder";
    String CANCEL_ORDER = "api/Business/SubscribeCancel";
    String CHANGE_PASSWORD = "api/Account/ChangePassword";
    String CHECK_ACCOUNT_STATUS = "api/Account/AuditResult";
    String CHECK_RESIGNATION = "api/Job/AuditStaffLeaveApply";
    String CHECK_STATION_STATUE = "api/WeStation/IsRegisterWeStation";
    String CHECK_UPGRADE = "api/Sys/VersionInfo";
    String CITY_LIST = "api/Data/Citys";
    String CLEAR_COLLECT = "api/Business/ClearCollect";
    String COLLECT = "api/Business/Collect";
    /**
     * One of four paths under the lower-case api/account/restMobile/ prefix, together with
     * RESET_PHONE_NEXT and both SEND_SET_UPDATE_PHONE_SMS_CODE constants. Their segments are kept
     * exactly as written, case included.
     */
    String CONFIG_CHANGE = "api/account/restMobile/confirmChange";
    String CONFIRM_LEAVE = "api/Supplier/EnrollResign";
    String CONFIRM_ONBOARDING = "api/Supplier/EnrollEntry";
    String CONFIRM_ORDER = "api/Business/SubscribeConfirm";
    String COOPERATION_LIST = "api/Business/GetAllBusinessProjectList";
    String COOPERATION_SEARCH_HOT = "api/Business/GetHotSearchRecord";
    String CREATE_FACTORY = "api/Wage/CreateWageEnterprise";
    String CREATE_STATION = "api/WeStation/SaveWeStation";
    /**
     * Calls GetProvinces on api/Data/. PROVINCE_LIST calls a different action on the same
     * controller, so the two constants are separate routes.
     */
    String DATA_GET_PROVINCES = "api/Data/GetProvinces";
    String DELAY_DOCKING = "api/Business/SubscribeDelay";
    String DELETE_COLLECT = "api/Business/DeleteCollect";
    String DELETE_EMPLOYEE_FROM_PUNCH_SETTING = "api/Attendance/DeleteMember";
    /**
     * Same path as DELETE_FACTORY on the next line. DEL_EMPLOYER deletes through api/HrByApp/ with
     * its own action.
     */
    String DELETE_ENTERPEISE = "api/Wage/DeleteWageEnterprise";
    String DELETE_FACTORY = "api/Wage/DeleteWageEnterprise";
    String DELETE_FACTORY_IMG = "api/Wage/DeleteImage";
    /**
     * Same path as REMOVE_ATTENDANCE_IN_GROUP. ADD_ATTENDANCE_IN_GROUP adds through the same
     * api/HRISAttendanceApp/ controller.
     */
    String DELETE_GROUP_ATTENDANCE = "api/HRISAttendanceApp/BatchRemoveAttendanceGroupEmployeeByIds";
    String DELETE_IDLE_USER = "api/IdleUser/DeleteIdleUser";
    String DELETE_ORDER = "api/OrderPay/OrderDelete";
    String DELETE_POSITION = "api/Job/PutDelJob";
    String DELETE_USER_PHOTO = "api/UserPhoto/Delete";
    String DEL_EMPLOYER = "api/HrByApp/DeleteWageEnterprise";
    String DIE_OUT = "api/Supplier/EnrollOut";
    String DISMISSAL_POSITION = "api/Job/PutOffJob";
    String EDIT_COMPANY_INFO = "api/Account/EditInfo";
    String EDIT_EMPLOYER = "api/HrByApp/EditWageEnterprise";
    String EMPLOYEES_ATTENDANCE_LIST = "api/Portal/GetEmployeesAttendance";
    String EMPLOYEE_DETAIL = "api/Portal/GetEmployeesDetail";
    String EMPLOYEE_LIST = "api/Portal/GetEmployees";
    String ENTERPRISE_USER_INFO = "api/account/GetUserByPersonalInfo";
    String FEEDBACK = "api/Sys/SubmitOpinions";
    String FIND_PAY_PASSWORD = "api/Salary/FindPayPwdApply";
    String FIND_PAY_PASSWORD_VERIFY = "api/Salary/FindPayPwdApplyVerify";
    String FORGOT_PASSWORD = "api/Account/FindPassword";
    String FUND_LIST = "api/Fund/GetAccountFundDetail";
    /**
     * Begins with a slash, as do the two GENERATE_ONE_KEY paths after it. Under standard
     * relative-URL resolution, a leading slash anchors the path at the host root, while the
     * slash-less paths resolve against the base URL's directory.
     */
    String GENERATE_MY_QRCODE = "/api/Partner/GetAppFriendQRCode";
    String GENERATE_ONE_KEY_LIST = "/api/Partner/GetAppOnekeyRecruitInviteList";
    String GENERATE_ONE_KEY_QRCODE = "/api/Partner/GetAppOnekeyRecruitQRCode";
    String GET_ADVANCE_DETAILS = "api/HrByApp/GetHrisAdvanceSalaryDetailInfo";
    String GET_AGENT_COUNT = "api/Partner/GetAgentCount";
    String GET_AGENT_DETAILS = "api/Partner/GetAgentDetail";
    String GET_AGENT_LIST = "api/Partner/GetAgentList";
    String GET_ALL_ENTERPRISE = "api/Wage/GetAllEnterprises";
    /**
     * A full https URL rather than a path. Under standard relative-URL rules an absolute reference
     * replaces any base, so it does not depend on the app's own hosts.
     */
    String GET_AMP_ADDRESS_LIST = "https://restapi.amap.com/v3/assistant/inputtips";
    String GET_APPLY_ORDER_HE_DETAILS = "api/OrderPay/GetApplyOrderHzDetail";
    String GET_APP_ORDER_LIST = "api/Order/GetIdleOrders";
    String GET_ATTENDANCE_GROUP_LIST = "api/HRISAttendanceApp/QueryAttendanceGroupList";
    String GET_AUTH_INFO = "api/Account/GetAuthenticationInfo";
    String GET_BANK_INFO = "api/Bank/BindInfo";
    String GET_CAUSE_PARTNER_LIST = "api/Partner/GetCausePartnerList";
    String GET_COOPERATION_FACTORY_LIST = "api/Wage/GetAppAccountWageEnterprises";
    String GET_DAY_END_PEOPLE_QR_URL = "api/HrisDailyEmployeeInfo/GetDailyPrePeopleQRCode";
    String GET_DAY_END_QR_INPUT_LIST = "api/HrisDailyEmployeeInfo/GetDailyEmployeePreEntryInfoList";
    String GET_DAY_GROUP = "api/HRISAttendanceApp/GetAttendanceGroupList";
    String GET_DAY_KQ = "api/HRISAttendanceApp/QueryDailyAttendanceReulstList";
    String GET_DYNAMIC_LIST_NUM = "api/IdleUser/GetDynamicIdleUserInfo";
    String GET_DYNAMIC_NUM = "api/Supplier/GetDynamicEnrollInfo";
    String GET_EMPLOYEE_BY_ENTERPRISE_LIST = "api/HrByApp/GetEmployeeByEnterpriseIdDropList";
    String GET_EMPLOYEE_LIST = "api/HrByApp/GetEmployeeList";
    String GET_EMPLOYEE_STATION_LIST = "api/HrByApp/GetStationedEnterprises";
    String GET_EMPLOYER = "api/HrByApp/GetWageEnterpriseList";
    String GET_EMPLOYER_EXIST_ATTENDANCE_DATA = "api/HRISAttendanceApp/GetWageEnterpriseListOnExistDataByDailyWage";
    String GET_EMPLOYER_EXIST_DATA = "api/HRISAttendanceApp/GetWageEnterpriseListOnExistData";
    String GET_EMPLOYER_EXIST_DATA_ATTEN = "api/HRISAttendanceApp/GetWageEnterpriseListOnExistDataByDailyAttendance";
    String GET_EMPLOYER_EXIST_DATA_PEOPLE = "api/HrByApp/GetWageEnterpriseListOnExistData";
    String GET_EMPLOYER_INFO = "api/HrByApp/GetWageEnterprise";
    /**
     * One of the entries that begin with a slash, like SUPPLIER_MANAGEMENT_LIST and
     * RelationReportOrderInfo; see GENERATE_MY_QRCODE for how that resolves.
     */
    String GET_EMPLOYER_TASK_LIST = "/api/HrisDailyEmployeeInfo/GetTaskManagerInfoList";
    String GET_ENROLL_RECORD_LIST = "api/Supplier/GetEnrollRecordByOrderId";
    String GET_ENTERPRISE_AUTH_INFO = "api/Account/UserInfo";
    String GET_ENTERPRISE_COUNT = "api/Partner/GetEnterpriseCount";
    String GET_ENTERPRISE_LIST = "api/Partner/GetEnterprisePartnerList";
    String GET_FACTORY_DETAIL = "api/Wage/GetWageEnterprise";
    String GET_FACTORY_LIST = "api/Wage/GetMyWageEnterprises";
    String GET_FDXQ_LIST = "api/Order/GetFdXqJdList";
    /**
     * Calls GetId on api/Data/. It is unrelated to the GET_ID_CARD entries that follow, which
     * share only the name prefix.
     */
    String GET_ID = "api/Data/GetId";
    String GET_IDLE_USER_DETAILS = "api/IdleUser/GetIdleUserDetail";
    /**
     * Absolute URL like GET_AMP_ADDRESS_LIST. The _MULTI constant on the next line differs only in
     * its last segment.
     */
    String GET_ID_CARD_INFO = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard";
    String GET_ID_CARD_INFO_MULTI = "https://aip.baidubce.com/rest/2.0/ocr/v1/multi_idcard";
    /**
     * A relative path on the app's own API that returns an access token, set apart from the two
     * absolute recognition URLs above.
     */
    String GET_ID_CARD_TOKEN = "api/Account/GetBaiduAccessToken";
    /**
     * Same path as GET_IDLE_USER_DETAILS, under api/IdleUser/ with GET_ID_USER_LIST on the next
     * line.
     */
    String GET_ID_USER_DETAILS = "api/IdleUser/GetIdleUserDetail";
    String GET_ID_USER_LIST = "api/IdleUser/GetIdleUserList";
    String GET_IN_GROUP = "api/HRISAttendanceApp/QueryAttendanceGroupEmployeeList";
    String GET_IW_NUM = "api/Supplier/GetDynamicInterviewInfo";
    String GET_JOB_TAGS = "api/Data/GetJobTags";
    String GET_MEMBER_INDEX_INFO = "api/Account/GetMemberIndexInfo";
    String GET_MY_COLLECT_LIST = "api/Business/GetMyCollectList";
    String GET_MY_FRIEND_DETAILS = "api/Portal/GetFriendDetail";
    String GET_MY_FRIEND_LIST = "api/Portal/GetFriends";
    String GET_MY_FRIEND_STATISTIC_DATA = "api/Portal/GetFriendStatistic";
    String GET_MY_PARTNER_COUNT = "api/Partner/GetCountByPartnerUserId";
    String GET_MY_PARTNER_DETAILS = "api/Partner/GetPartnerDetail";
    /**
     * Contains a literal {id} template segment. A request must replace it with the notice's
     * identifier, because the path is not usable as written.
     */
    String GET_NOTICE_DETAILS = "api/Partner/GetPartnerNotice/{id}";
    String GET_NOT_IN_GROUP = "api/HRISAttendanceApp/QueryEmployeeListByGroupList";
    String GET_OPEN_PAY_STATUE = "api/PaymentGeneral/GetOpenPaymentChannelStatus";
    String GET_ORDER = "api/Order/GetOrders";
    String GET_ORDER_CONFIG = "api/Order/GetOrderPostInfo";
    String GET_ORDER_DETAILS = "api/Order/GetOrderDetail";
    String GET_ORDER_DETAILS_PHOTO = "api/OrderPay/GetOrderOrdersPhotoInfo";
    String GET_ORDER_STATUS_NUM = "api/OrderPay/GetOrderPayStatusInfo";
    String GET_OTHER_USER_SIG = "api/Account/GetUserSigByUserId";
    String GET_PARTNER_LEVEL = "api/Partner/GetPartnerLevel";
    String GET_PEOPLE_QR_BIT = "api/HrByApp/ToPrePeopleQRCode";
    String GET_POST_JOB_PARAMS = "api/Job/GetJobPost";
    String GET_PROJECT_CONFIG = "api/Business/GetProjectPostInfo";
    String GET_PROJECT_DETAIL = "api/Business/GetBusinessProjectDetail";
    String GET_PROJECT_DETAIL_ALL = "api/Business/GetProjectBase";
    String GET_PROJECT_DETAIL_BASE = "api/Business/GetBusinessBaseInfo";
    String GET_PUNCH_RECORD_LIST = "api/HRISAttendanceApp/QueryAttendanceRecordList";
    String GET_QUERY_DAILY_SALARY_STATISTICS = "api/HRISAttendanceApp/QueryDailySalaryStatistics";
    String GET_RESIDENTS = "api/WeStation/GetWeStationInfo";
    /**
     * Like GET_NOTICE_DETAILS, it ends in an {id} segment to fill per request.
     * GET_RESIGNATION_LIST on the next line has no placeholder.
     */
    String GET_RESIGNATION_DETAIL = "api/Job/GetStaffLeaveApplyDetail/{id}";
    String GET_RESIGNATION_LIST = "api/Job/GetStaffLeaveApplies";
    String GET_RESIGNATION_QR_URL = "api/Job/GetEnterpriseLeaveUrl";
    String GET_SERVICE_NO = "api/Account/GetIMServiceUserNo";
    String GET_SHAREHOLDERS_LIST = "api/Partner/GetShareholderPartnerList";
    /**
     * Same path as GET_SHAREHOLDERS_LIST. The names differ only in one letter's case, so both
     * compile as separate constants with one value.
     */
    String GET_SHAREHOLDERl_LIST = "api/Partner/GetShareholderPartnerList";
    String GET_SIGN_UP_MANAGEMENT_DETAILS = "api/Supplier/GetEnrollRecordInfo";
    String GET_SIGN_UP_MANAGEMENT_LIST = "api/Supplier/GetEnrollManagerList";
    String GET_SIGN_UP_MANAGEMENT_TURN_RIGHT = "api/Supplier/EnrollPromotion";
    /**
     * Same path as GET_RESIDENTS, so both names reach the same api/WeStation/ action.
     */
    String GET_STATION_INFO = "api/WeStation/GetWeStationInfo";
    String GET_SUBSCRIBE_LIST = "api/Business/GetBusinessSubscribeList";
    String GET_TODAY_INPUT_COUNT = "api/HrByApp/GetWageEnterpriseInputCount";
    String GET_TOKEN = "api/Account/GetToken";
    String GET_USER_BASE_INFO = "api/Account/GetUserBaseInfo";
    String GET_USER_BASE_UNIT = "api/Account/GetUserBaseUnit";
    String GET_USER_IM_USER_INFO = "api/Account/PortraitSet";
    String GET_USER_PHOTO = "api/UserPhoto/List";
    String GET_USER_SIG = "api/Account/GetUserSig";
    String GET_USER_STATE_STATISIC = "api/Partner/GetUserStateStatistic";
    String GET_USER_STATUS = "api/Account/GetUserStatus";
    String GET_WAIT_CARD_INFO = "api/HRISAttendanceApp/GetEmployeeAttendanceRepairInfo";
    String GET_WAIT_CARD_TIME_INFO = "api/HRISAttendanceApp/GetPendingRepairTimes";
    String GetEmployeeInfoCount = "api/HrByApp/GetEmployeeInfoCount";
    String GetInviteUserList = "api/Permission/GetInviteUserList";
    String GetRoleList = "api/Permission/GetRoleList";
    String GetUserIdentityList = "api/Account/GetUserIdentityList";
    String HOME_MANAGER = "api/HrByApp/GetResidentFactoryManageList";
    String HOME_SETTLEMENT_MESSAGE = "api/Account/GetSettlementTransactionList";
    String HUMAN_RESOURCE_COOPERATE = "api/Supplier/AddCooperate";
    String INDUSTRY_LIST = "api/Data/Industrys";
    String IS_SHARE_WECHAT = "/api/NewGiftPack/UpdateNewGiftPackStatus";
    String IS_SHOW_EDIT_EMPLOYER = "api/HrByApp/WageEnterpriseUpdatePermissionVerify";
    /**
     * Starts with a slash, unlike InviteUserApproved on the next line, although both use
     * api/Permission/.
     */
    String InviteImg = "/api/Permission/inviteImg";
    String InviteUserApproved = "api/Permission/InviteUserApproved";
    String JOB_DETAILS = "api/Job/GetJob";
    String JOB_LIST = "api/Job/GetJobs";
    String JOB_SEEKER_INFO = "api/Job/GetJobApplicantResume";
    String JOB_TYPE = "api/Data/GetJobTypes";
    String LEAVE_JOB = "api/HrByApp/BatchUpdateLeaveInductionInfo";
    String LIANLIAN_ACCOUNT_INFO = "api/Salary/GetOpenInfo";
    String LIANLIAN_RANDOM = "api/Salary/GetRandom";
    String LIANLIAN_WALLET_INFO = "api/LianLian/GetLianLianSetting";
    String LOGIN = "api/Account/Login";
    String LOGIN_SMS = "api/Account/LoginByMobile";
    String LOGOUT = "api/Account/LoginOut";
    String MIKANG_NUMBER = "api/MiKangYun/PrivateNumber";
    String MODIFY_FACTORY = "api/Wage/EditWageEnterprise";
    String MY_BUTT_ORDER_LIST = "api/Business/GetMyDockingSubscribeList";
    String MY_CREDIT = "api/Asset/GetAppUserCredit";
    String MY_ENTERPRISE = "api/Wage/GetWageEnterprises";
    String MY_ORDER_LIST = "api/Business/GetMySubscribeList";
    String MY_RECRUITMENT_LIST = "api/HrByApp/QueryRecruittatisticsList";
    String MY_WALLET_V2 = "api/Asset/GetAppUserAsset";
    String NEW_GIF_PACK_OPEN = "api/NewGiftPack/GetNewGiftPackOpen";
    String NOTIFICATION_INTERVIEW = "api/Job/InviteInterview";
    String NOT_SUITABLE = "api/Job/RejectApplicant";
    String NO_PASS_ADVANCE = "api/HrByApp/UnDoBatchApproved";
    String NO_PASS_LEAN = "api/HrisSystemPc/BatchLendRefuse";
    String OFFER_BROWSE_CHECK = "api/Order/OfferBrowseCheck";
    String OPEN_STATION = "api/WeStation/RegisterWeStation";
    String ORDER_APPLY_COMPENSATION = "api/OrderPay/ApplyCompensation";
    String ORDER_AUDIT = "api/Order/OrderAudit";
    String ORDER_DELETE = "api/Order/OrderDelete";
    String ORDER_DETAILS = "api/Business/GetSubscribe";
    String ORDER_ENROLL = "api/Order/OrderEnroll";
    String ORDER_MANAGEMENT = "api/OrderPay/GetAppPayOrderList";
    String ORDER_MANAGEMENT_DETAILS = "api/OrderPay/GetPayOrderDetail";
    String ORDER_OFF = "api/Order/OrderOff";
    String ORDER_ON = "api/Order/OrderOn";
    String ORDER_REVIEW_FD = "api/OrderPay/CheckFdXqOrder";
    String ORDER_SUBMIT = "api/Order/OrderSubmit";
    String PALCE_MENT_IDLE_USER = "api/IdleUser/PlacementIdleUser";
    /**
     * Same path as GET_PARTNER_LEVEL.
     */
    String PARTNER_LEVEL_LIST = "api/Partner/GetPartnerLevel";
    String PARTNER_LIST = "api/Data/Partners";
    String PASS_ADVANCE = "api/HrByApp/BatchApproved";
    String PAY_ORDER = "api/OrderPay/PayOrder";
    String PAY_ORDER_INFO = "api/OrderPay/GetPayingInfo";
    String PERFECT_COMPANY_INFO = "api/Account/Perfect";
    String PERSONAL_USER_INFO = "api/account/GetPersonalByPersonalInfo";
    String PLACED_NUM = "api/IdleUser/GetIdleUserPlacementInfo";
    String PLACE_ORDER = "api/Order/PostOrderApply";
    String POST_JOB = "api/Job/PostJob";
    /**
     * Same path as GET_POST_JOB_PARAMS, so the two names reach one action.
     */
    String POST_JOB_NATIVE_PARAMS = "api/Job/GetJobPost";
    String POST_ORDER = "api/Order/PostOrderBase";
    String POST_ORDER_CLAIM = "api/Order/PostOrderRquirements";
    String POST_ORDER_DETAILS = "api/Order/GetFdOrderXqInfo";
    String POST_ORDER_POLICIES = "api/Order/PostOrderPolicies";
    String POST_ORDER_REMARK = "api/Order/PostOrderRemark";
    String PRIVILEGE_EXCHANGE_LIST = "api/b/privilege/ExchangeRecord";
    String PROJECT_DELETE = "api/Business/ProjectDelete";
    String PROJECT_END = "api/Business/ProjectEnd";
    String PROJECT_SUBMIT = "api/Business/ProjectSubmit";
    String PROJECT_SUBSCRIBE = "api/Business/ProjectSubscribe";
    /**
     * Same path as GET_ENTERPRISE_LIST.
     */
    String PROTAL_GET_ENTERPRISES = "api/Partner/GetEnterprisePartnerList";
    String PROVINCE_LIST = "api/Data/Provices";
    String PUNCH_EMPLOYEE_LIST = "api/Attendance/Members";
    String PUNCH_EMPLOYEE_UNADD_PUNCH_LIST = "api/Attendance/Staffs";
    String PUNCH_SETTING_ADD_OR_EDIT = "api/Attendance/EditSetting";
    String PUNCH_SETTING_DETAIL = "api/Attendance/SettingDetail";
    String PUNCH_SETTING_LIST = "api/Attendance/SettingList";
    String QINIU_TOKEN = "api/Qiniu/GetToken";
    String QUERY_REPAIR_LIST = "api/HRISAttendance/QueryRepairList";
    String REGISTER = "api/Account/Register";
    String REGISTER_CONFIG_PARAMS = "api/Account/GetRegisterType";
    String REJECT_PAY_WAGES = "api/HRISAttendanceApp/RejectPayWages";
    String REMIND_THE_OTHER_PARTY_TO_CONFIRM = "api/Business/SubscribeMsg";
    String REMOVE_ATTENDANCE_IN_GROUP = "api/HRISAttendanceApp/BatchRemoveAttendanceGroupEmployeeByIds";
    String RESET_PHONE_NEXT = "api/account/restMobile/next";
    String RESIGN_LIST = "api/HRISResignation/QueryResignationList";
    /**
     * Leading slash, like GENERATE_MY_QRCODE; the other HrByApp paths here are slash-less.
     */
    String RelationReportOrderInfo = "/api/HrByApp/RelationReportOrderInfo";
    String SAVE_PERSONAL = "api/account/SaveMessByUser";
    String SAVE_PERSONAL_UNIT = "api/account/SaveMessByPersonal";
    String SAVE_PRE_RECORDED_DAY_END_DATA = "api/HrisDailyEmployeeInfo/BatchSaveDailyEmployeedData";
    String SEND_CODE_FOR_FORGOT_PASSWORD = "api/Account/FindPassword_SendCode";
    String SEND_CODE_FOR_SALARY = "api/PfPay/SendCode";
    String SEND_LOGIN_SMS_CODE = "api/Account/LoginSendCode";
    String SEND_REGISTER_SMS_CODE = "api/Account/SendCode";
    String SEND_SET_PWD_SMS_CODE = "api/Sms/SendCode";
    String SEND_SET_UPDATE_PHONE_SMS_CODE = "api/account/restMobile/sendCodeToNowMobile";
    String SEND_SET_UPDATE_PHONE_SMS_CODE_SECOND = "api/account/restMobile/sendCodeToNewMobile";
    /**
     * Same path as SEND_SET_PWD_SMS_CODE. VERIFY_SMS_CODE is the ValidCode action on the same
     * api/Sms/ controller.
     */
    String SEND_SMS_CODE = "api/Sms/SendCode";
    String SET_PWD = "api/Account/ChangeLogn";
    String SET_TRANSACTION_PASSWORD = "api/Account/ChangePayPwd";
    String SHELF_POSITION = "api/Job/PutOnJob";
    String SIGN_UP_PASS = "api/Supplier/EnrollPass";
    String SMS_CODE_WITHDRAW = "api/Asset/GetWithdrawSmsCode";
    String SUPPLIER_DETAILS = "api/Supplier/GetSupplierInfo";
    String SUPPLIER_DETAILS_MODIFY = "api/Supplier/EditSupplier";
    String SUPPLIER_INFO = "api/Supplier/GetSupplierInfoByEnterpriseUserIdAndUserId";
    String SUPPLIER_INFO_COMPANY = "api/Supplier/GetSupplierInfoByEnterpriseUserId";
    String SUPPLIER_LIST_BY_ID = "api/Supplier/GetSupplierListByEnterpriseUserId";
    /**
     * Begins with a slash and uses GetSupplierList on api/HrByApp/. GetHrisSupplierList is also
     * slash-prefixed, while DEL_SUPPLIER and EDIT_SUPPLIER are not.
     */
    String SUPPLIER_MANAGEMENT_LIST = "/api/HrByApp/GetSupplierList";
    String SUPPLIER_MANAGEMENT_UPDATE_STATUS = "api/Supplier/UpdateSupplireStatus";
    String SUPPLIER_ORDER_HOT_SEARCH = "api/Order/GetTopSearches";
    String SUPPLIER_ORDER_LIST = "api/Order/GetSupplierOrders";
    String SaveEmployeePreEntryInfo = "api/HrByApp/SaveEmployeePreEntryInfo";
    String UNBIND_BANK_CARD = "api/Bank/Unbind";
    String UNBIND_THIRD = "api/Asset/UnBindThird";
    String UPDATE_IDLE_USER = "api/IdleUser/UpdateIdleUser";
    String UPDATE_JOB_SOURCE_NEW = "api/HrisSystemPc/BatchUpdateEmployeeSourceInfo ";
    String UPDATE_TRANCERT = "api/OrderPay/UpdateTranCert";
    String UPDATE_USER_BASE_INFO = "api/Account/SaveUserBaseOrg";
    String UPDATE_USER_BASE_UNIT = "api/Account/SaveUserBaseUnit";
    String UPLOAD_CERTIFICATE = "api/Business/SubscribeDueConfirm";
    String UPLOAD_FILE = "api/File/Upload";
    /**
     * USERINFO_ENTERPRISE, USERINFO_UNIT and USER_INFO repeat the values of GET_USER_BASE_INFO,
     * GET_USER_BASE_UNIT and GET_ENTERPRISE_AUTH_INFO respectively. Each pair is two constants
     * with one value.
     */
    String USERINFO_ENTERPRISE = "api/Account/GetUserBaseInfo";
    String USERINFO_UNIT = "api/Account/GetUserBaseUnit";
    String USER_INFO = "api/Account/UserInfo";
    String USER_PHOTO_ADD = "api/UserPhoto/Add";
    String USER_PHOTO_ADD_MANY = "api/UserPhoto/BatchAddUpload";
    String USER_PHOTO_ADD_MANY_V2 = "api/File/BatchAddUpload";
    String USER_PRIVILEGE = "api/b/privilege/Use";
    String VERIFY_SMS_CODE = "api/Sms/ValidCode";
    /**
     * Same path as UnitCertification. VERIFY_ORG_INFO uses OrgCertification on the same
     * api/Account/ controller.
     */
    String VERIFY_UNIT_INFO = "api/Account/UnitCertification";
    String VOID_PASS_ADVANCE = "api/HrByApp/UnDoBatchNullify";
    String WALLET_INFO = "api/Fund/GetAccountFund";
    String WELFARE_DATA = "api/Data/GetBenefits";
    String WELFARE_GW = "api/Data/GetWorkGw";
    String WELFARE_OTHER = "api/Data/GetJobWorkOtherDesc";
    /**
     * Withdraw submission is spread over three controllers: this one, WITHDRAW_OLD on api/Fund/,
     * and WITHDRAW_V2 on api/Asset/. The info and history constants split the same way, for
     * example WITHDRAW_INFO on Fund and WITHDRAW_INFO_V2 on Asset.
     */
    String WITHDRAW = "api/LianLian/Withdraw";
    String WITHDRAW_HISTORY = "api/LianLian/GetWithdrawList";
    String WITHDRAW_HISTORY_LIST = "api/Fund/GetWithdrawDetail";
    String WITHDRAW_INFO = "api/Fund/GetWithdrawInfo";
    String WITHDRAW_INFO_V2 = "api/Asset/GetWithdrawInfo";
    /**
     * Fund-side submission. WITHDRAW_INFO and WITHDRAW_HISTORY_LIST are the other paths on
     * api/Fund/.
     */
    String WITHDRAW_OLD = "api/Fund/PostWithdraw";
    /**
     * Asset-side submission, paired with WITHDRAW_INFO_V2 and SMS_CODE_WITHDRAW on api/Asset/.
     */
    String WITHDRAW_V2 = "api/Asset/ApplicationUserWithdraw";
    /**
     * Last constant in the name-ordered block; a name sorting after it goes below this line.
     */
    String WORKBENCH_PENDING_DATA = "api/Workbench/EventStats";
}
