/*
 * Collects the numeric and text codes shared across the reporting code: rule statuses, cycle
 * types, start and stop limits, completion modes, task and review statuses, operation types,
 * report kinds and map keys. Rule and task statuses are long while the rest are Strings, so a
 * value read as text must be converted before it is compared with a long code.
 */
package xyz.garravik.dgs.filling.common.util;

/**
 * dgs中的常量定义类
 *
 */
public class FillingConstant {

    /**
     * 报送规则定义信息表,信息状态 0-草稿，1-启用,2-禁用
     */
    public static final long RULE_STATUS_DRAFT = 0;

    public static final long RULE_STATUS_RELEASE = 1;

    public static final long RULE_STATUS_DEACTIVATE = 2;

    /**
     * 周期性 1-天，2-周，3-月，4-季度，5-年，6-指定日期
     */
    public static final String RULE_CYCLETYPE_DAY = "1";

    public static final String RULE_CYCLETYPE_WEEK = "2";

    public static final String RULE_CYCLETYPE_MONTH = "3";

    public static final String RULE_CYCLETYPE_QUARTER = "4";

    public static final String RULE_CYCLETYPE_YEAR = "5";

    public static final String RULE_CYCLETYPE_DATE = "6";

    /**
     * 起止日期是否有限制 1-不限制，2-有限制
     */
    public static final String RULE_STARTSTOPDATE_UNLIMITED = "1";

    public static final String RULE_STARTSTOPDATE_RESTRICT = "2";

    /**
     * 完成方式 1-提交完成，2-提交审核
     */
    public static final String RULE_COMPLETIONMODE_TJWC = "1";

    public static final String RULE_COMPLETIONMODE_TJSH = "2";

    /**
     * 代办任务--状态 0-待执行,1-已提交,2-待审核,3-已审核,4-已退回
     */
    public static final long AGENT_STATUS_WAIT = 0;
    /**
     * AGENT_STATUS_WAIT through AGENT_STATUS_RETURN run from 0 to 4 in steps of one, the same
     * numbers that DgsFillingTaskInfoBo's String batchReportingStatus uses.
     */
    public static final long AGENT_STATUS_SUBMITTED = 1;
    public static final long AGENT_STATUS_AUDIT = 2;
    public static final long AGENT_STATUS_AUDITED = 3;
    public static final long AGENT_STATUS_RETURN = 4;

    /**
     * 任务审核退回 1-同意，2-退回
     */
    public static final String REVIEW_STATUS_PASS = "1";
    public static final String REVIEW_STATUS_RETURN = "2";

    /**
     * 监听记录表-- 操作类型 0-提交完成,1-提交任务,2-同意任务,3-退回任务,4-撤回提报,5-审核驳回
     */
    public static final String OPERATOR_TYPE_TJWC = "0";
    public static final String OPERATOR_TYPE_TJRW = "1";
    public static final String OPERATOR_TYPE_TGRW = "2";
    public static final String OPERATOR_TYPE_THRW = "3";
    public static final String OPERATOR_TYPE_CHTB = "4";
    public static final String OPERATOR_TYPE_SHBH = "5";


    /**
     * 生成季报和月报的标识
     */
    public static final String QUARTERLY_REPORT = "1";
    public static final String MONTHLY_REPORT = "2";


    /**
     * 上传的RSA文件内容存入map中的key
     */
    public static final String RSA_CONFIG = "RSA_CONFIG";


    /**
     * 后台RSA存入map中的key
     */
    public static final String RSA_PUBLIC_KEY = "RSA_PUBLIC_KEY";
    /**
     * RSA_PUBLIC_KEY and RSA_PRIVATE_KEY are map keys equal to their own names and distinct from
     * RSA_CONFIG, so the two key entries and the uploaded-file entry can share one map.
     */
    public static final String RSA_PRIVATE_KEY = "RSA_PRIVATE_KEY";

}
