/*
 * Holds the string codes shared by the inspection and point-check module: code prefixes; task,
 * approval, plan and execution statuses; type flags; project input types and result values; and
 * running states. The values are plain strings, so callers compare them with equals. The same
 * digit means different things in different groups, so a code should only be matched against
 * constants from its own group.
 */
package com.dorretia.sdhxgk.point.inspect.constants;

public class Constants {
    /**
     * Prefixes come in pairs, one for inspection and one for point checking, for projects, plans
     * and tasks; the route prefix has no separate point-check counterpart here.
     */
    public static final String INSPECT_POINT_ROUTE_PREFIX = "XDLX";
    public static final String INSPECT_PROJECT_PREFIX = "XJXM";
    public static final String INSPECT_PLAN_PREFIX = "XJJH";
    public static final String INSPECT_TASK_PREFIX = "XJRW";

    public static final String POINT_PROJECT_PREFIX = "DJXM";
    public static final String POINT_PLAN_PREFIX = "DJJH";
    public static final String POINT_TASK_PREFIX = "DJRW";
    public static final String ORGANIZATION_HXGK = "HXGK";

    public static final String TASK_STATUS_NO = "0";
    public static final String TASK_STATUS_YES = "1";

    public static final String APPROVAL_SUBMIT = "0";
    public static final String APPROVAL_AUDIT = "1";
    public static final String APPROVAL_ING = "2";
    public static final String APPROVAL_PASS = "3";
    /**
     * Unlike the single-digit approval codes 0 to 6, this one has two characters, so a check on
     * code length or on a single character would not match it.
     */
    public static final String APPROVAL_PASS_END = "11";
    public static final String APPROVAL_WITHDRAW = "4";
    public static final String APPROVAL_REFUSE = "5";
    public static final String APPROVAL_WAIT_EXECUTE = "6";

    public static final String TASK_EXECUTE_SIGN = "0";  // 任务执行签名
    public static final String TASK_DETAILS_SIGN = "1";  // 任务详情签名

    public static final String TASK_PICTURE = "0";        //  图片
    public static final String TASK_FILE = "1";           //需要上传文件

    /**
     * These two flags and the three below overlap in value but not in meaning: here "1" means
     * change this task, while UPDATE_TASK_STATUS_ONE, also "1", means change other tasks.
     */
    public static final String UPDATE_TASK_STATUS_NO = "0";        // 巡检计划异常修改任务状态 修改其他任务
    public static final String UPDATE_TASK_STATUS_YES = "1";       // 巡检计划异常修改任务状态 修改本任务

    //计划类型
    public static final String PLAN_TYPE_INSPECT = "0";
    public static final String PLAN_TYPE_POINT = "1";

    //任务类型
    public static final String TASK_TYPE_INSPECT = "0";
    public static final String TASK_TYPE_POINT = "1";

    //计划执行状态: 0.待执行,1.进行中,2.已结束
    public static final String PLAN_EXECUTE_STATUS_UN = "0";
    public static final String PLAN_EXECUTE_STATUS_ING = "1";
    public static final String PLAN_EXECUTE_STATUS_PASS = "2";

    //任务状态修改的标识
    public static final String UPDATE_TASK_STATUS_ZERO = "0"; // 决策
    public static final String UPDATE_TASK_STATUS_ONE = "1";  // 根据计划执行状态,工区经理所选择 修改其他任务
    public static final String UPDATE_TASK_STATUS_TWO = "2";  // 根据计划执行状态,工区经理所选择 修改本任务

    //类型标识
    public static final String PLAN = "plan";
    public static final String TASK = "task";
    public static final String ROUTE = "route";
    /**
     * PLAN_INSPECT to TASK_POINT fold the plan-or-task and inspect-or-point choices into one code
     * from 0 to 3. PLAN_TYPE_* and TASK_TYPE_* use only 0 and 1 for inspect and point.
     */
    public static final String PLAN_INSPECT = "0";
    public static final String PLAN_POINT = "1";
    public static final String TASK_INSPECT = "2";
    public static final String TASK_POINT = "3";
    public static final String INSPECT_ROUTE = "0";
    public static final String POINT_ROUTE = "1";

    //巡点检项目输入类型：1. 数值; 2. 长文本、3. 单选, 4. 多选；
    public static final String INSPECT_TYPE_NUMBER = "1";
    public static final String INSPECT_TYPE_LONG_TEXT = "2";
    public static final String INSPECT_TYPE_ONE = "3";
    public static final String INSPECT_TYPE_MORE = "4";
    public static final String INSPECT_TYPE_NUMBER_CH = "数值";
    public static final String INSPECT_TYPE_LONG_TEXT_CH = "长文本";
    public static final String INSPECT_TYPE_ONE_CH = "单选";
    public static final String INSPECT_TYPE_MORE_CH = "多选";

    //巡检项目判断结果是否正常  1-正常   0-异常
    public static final String PROJECT_TYPE_NORMAL = "1";
    public static final String PROJECT_TYPE_ABNORMAL = "0";

    //运行状态 3-故障 4-正常
    public static final String NORMAL_RUNNING_STATE = "4";
    public static final String FAIL_RUNNING_STATE = "3";

    //执行记录中人员类型
    public static final String TASK_PERSON_TYPE_IS_ADMIN = "0";
    public static final String TASK_PERSON_TYPE_IS_NOT_ADMIN = "1";

    //执行记录中人员角色，参与人员
    public static final String TASK_PERSON_JOIN_PERSON = "1";

    //管理员角色编码
    public static final String ADMIN = "admin";
}
