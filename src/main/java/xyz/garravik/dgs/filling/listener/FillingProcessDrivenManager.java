/*
 * Mutable parameter holder passed to every FillingProcessListener hook, carrying the task, rule,
 * form, agent, audit record, expand and auditing entities of one filling step. Instances come only
 * from the build overloads, each setting the task and rule plus the entities that step needs;
 * every other field stays null until a fluent setter fills it. FillingEventNotification reads the
 * task and rule from it to choose a listener, then hands the same instance to that listener, so a
 * hook's changes through the setters are visible to the caller once notice returns.
 */
package xyz.garravik.dgs.filling.listener;

import xyz.garravik.dgs.filling.audit.entity.DgsFillingAuditRecordEntity;
import xyz.garravik.dgs.filling.form.entity.DgsFillingFormInfoEntity;
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAgentEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAuditingEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskExpandEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;

/**
 * 填报 过程 驱动 参数 管理类
 * <p>
 * 常用参数集
 * 根据实际业务需求按需注入
 * 默认为空满足常规业务
 */
public class FillingProcessDrivenManager {
    /**
     * 填报任务信息 Bean
     */
    private DgsFillingTaskInfoEntity taskInfoEntity;

    /**
     * 填报任务代填信息 Bean
     */
    private DgsFillingTaskAgentEntity agentEntity;
    /**
     * 填报规则信息 Bean
     */
    private DgsFillingRuleInfoEntity ruleInfoEntity;
    /**
     * 填报审核记录信息 Bean
     */
    private DgsFillingAuditRecordEntity auditRecordEntity;
    /**
     * 填报表单信息 Bean
     */
    private DgsFillingFormInfoEntity formInfoEntity;
    /**
     * 任务扩展表信息 Bean
     */
    private DgsFillingTaskExpandEntity expandEntity;
    /**
     * 填报任务审批表
     */
    private DgsFillingTaskAuditingEntity dgsFillingTaskAuditingEntity;

    /**
     * Private so that every instance starts from a build overload with at least the task and rule
     * slots assigned.
     */
    private FillingProcessDrivenManager() {
    }

    /**
     * 创建填报 过程 驱动 参数 管理类
     *
     * @return FillingProcessDrivenManager
     */
    public static FillingProcessDrivenManager build(DgsFillingTaskInfoEntity taskInfoEntity,
                                                    DgsFillingRuleInfoEntity ruleInfoEntity) {

        // Minimal form: task and rule only, enough for FillingEventNotification to pick a listener
        // and build its error message.
        return new FillingProcessDrivenManager()
                .setTaskInfoEntity(taskInfoEntity)
                .setRuleInfoEntity(ruleInfoEntity);
    }

    /**
     * 创建填报 过程 驱动 参数 管理类
     *
     * @return FillingProcessDrivenManager
     */
    public static FillingProcessDrivenManager build(DgsFillingTaskInfoEntity taskInfoEntity,
                                                    DgsFillingRuleInfoEntity ruleInfoEntity,
                                                    DgsFillingFormInfoEntity formInfoEntity) {

        // Adds the form entity for steps that work on a filled form; agent, audit record, expand
        // and auditing fields stay null.
        return new FillingProcessDrivenManager()
                .setTaskInfoEntity(taskInfoEntity)
                .setRuleInfoEntity(ruleInfoEntity)
                .setFormInfoEntity(formInfoEntity);
    }

    /**
     * 创建填报 过程 驱动 参数 管理类
     *
     * @return FillingProcessDrivenManager
     */
    public static FillingProcessDrivenManager build(DgsFillingTaskInfoEntity taskInfoEntity,
                                                    DgsFillingRuleInfoEntity ruleInfoEntity,
                                                    DgsFillingFormInfoEntity formInfoEntity,
                                                    DgsFillingTaskAgentEntity agentEntity) {

        // Adds the agent entity on top of task, rule and form, for steps filled in on someone
        // else's behalf.
        return new FillingProcessDrivenManager()
                .setTaskInfoEntity(taskInfoEntity)
                .setRuleInfoEntity(ruleInfoEntity)
                .setFormInfoEntity(formInfoEntity)
                .setAgentEntity(agentEntity);
    }

    /**
     * 创建填报 过程 驱动 参数 管理类
     *
     * @return FillingProcessDrivenManager
     */
    public static FillingProcessDrivenManager build(DgsFillingTaskInfoEntity taskInfoEntity,
                                                    DgsFillingRuleInfoEntity ruleInfoEntity,
                                                    DgsFillingTaskAuditingEntity dgsFillingTaskAuditingEntity) {

        // Pairs task and rule with the auditing entity but leaves the form null, so hooks built
        // this way must not expect form data.
        return new FillingProcessDrivenManager()
                .setTaskInfoEntity(taskInfoEntity)
                .setRuleInfoEntity(ruleInfoEntity)
                .setDgsFillingTaskAuditingEntity(dgsFillingTaskAuditingEntity);
    }

    /**
     * Null when the builder was given no task; FillingEventNotification then reports an empty task
     * code.
     */
    public DgsFillingTaskInfoEntity getTaskInfoEntity() {
        return taskInfoEntity;
    }

    /**
     * Returns this so the build overloads and callers can chain setters; the passed entity is
     * stored as is, not copied.
     */
    public FillingProcessDrivenManager setTaskInfoEntity(DgsFillingTaskInfoEntity taskInfoEntity) {
        this.taskInfoEntity = taskInfoEntity;
        return this;
    }

    public DgsFillingTaskAgentEntity getAgentEntity() {
        return agentEntity;
    }

    /**
     * Not set by the three-argument builders, so hooks must handle null here unless this setter
     * ran.
     */
    public FillingProcessDrivenManager setAgentEntity(DgsFillingTaskAgentEntity agentEntity) {
        this.agentEntity = agentEntity;
        return this;
    }

    /**
     * FillingEventNotification parses this entity's filling config to choose the listener bean, so
     * it must be set before notice or valueTaking.
     */
    public DgsFillingRuleInfoEntity getRuleInfoEntity() {
        return ruleInfoEntity;
    }

    public FillingProcessDrivenManager setRuleInfoEntity(DgsFillingRuleInfoEntity ruleInfoEntity) {
        this.ruleInfoEntity = ruleInfoEntity;
        return this;
    }

    public DgsFillingAuditRecordEntity getAuditRecordEntity() {
        return auditRecordEntity;
    }

    /**
     * No build overload sets the audit record; this setter is the only way to fill it.
     */
    public FillingProcessDrivenManager setAuditRecordEntity(DgsFillingAuditRecordEntity auditRecordEntity) {
        this.auditRecordEntity = auditRecordEntity;
        return this;
    }

    public DgsFillingFormInfoEntity getFormInfoEntity() {
        return formInfoEntity;
    }

    public FillingProcessDrivenManager setFormInfoEntity(DgsFillingFormInfoEntity formInfoEntity) {
        this.formInfoEntity = formInfoEntity;
        return this;
    }

    public DgsFillingTaskExpandEntity getExpandEntity() {
        return expandEntity;
    }

    /**
     * No build overload sets the expand entity; this setter is the only way to fill it.
     */
    public FillingProcessDrivenManager setExpandEntity(DgsFillingTaskExpandEntity expandEntity) {
        this.expandEntity = expandEntity;
        return this;
    }

    public DgsFillingTaskAuditingEntity getDgsFillingTaskAuditingEntity() {
        return dgsFillingTaskAuditingEntity;
    }

    /**
     * Also set by the task-rule-auditing build overload; like the other setters it returns this
     * for chaining.
     */
    public FillingProcessDrivenManager setDgsFillingTaskAuditingEntity(DgsFillingTaskAuditingEntity dgsFillingTaskAuditingEntity) {
        this.dgsFillingTaskAuditingEntity = dgsFillingTaskAuditingEntity;
        return this;
    }
}
