/*
 * Carries one audit action on a task: the task id, the resulting status as a string, the operation
 * and opinion texts and the acting user id. The no-argument constructor leaves all fields null for
 * code that fills them through setters, while the five-argument one sets everything at once.
 */
package xyz.garravik.dgs.filling.task.entity;

public class DgsFillingTaskAuditingEntity {
    private String taskInfoId;       //任务id
    private String status;           //状态
    private String operatorContent;  // 操作内容
    private String opinionContent;   // 意见内容
    private String userId;           // 用户ID

    public DgsFillingTaskAuditingEntity(){

    }

    /**
     * All five arguments are strings, so their order matters: taskInfoId, status, operatorContent,
     * opinionContent, userId; swapping two still compiles.
     */
    public DgsFillingTaskAuditingEntity(String taskInfoId, String status, String operatorContent, String opinionContent, String userId) {
        this.taskInfoId = taskInfoId;
        this.status = status;
        this.operatorContent = operatorContent;
        this.opinionContent = opinionContent;
        this.userId = userId;
    }

    public String getTaskInfoId() {
        return taskInfoId;
    }

    public void setTaskInfoId(String taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOperatorContent() {
        return operatorContent;
    }

    public void setOperatorContent(String operatorContent) {
        this.operatorContent = operatorContent;
    }

    public String getOpinionContent() {
        return opinionContent;
    }

    public void setOpinionContent(String opinionContent) {
        this.opinionContent = opinionContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
