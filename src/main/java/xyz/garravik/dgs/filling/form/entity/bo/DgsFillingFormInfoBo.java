/*
 * Carries the same filling fields as DgsFillingFormInfoEntity plus period type and batch date.
 * Through DgsRsaUserInfo it also inherits the submitting user's organization code, company type,
 * name and telephone, together with their NotBlank rules.
 */
package xyz.garravik.dgs.filling.form.entity.bo;

/**
 * 表单填报信息表 模型实体类
 *
 */
public class DgsFillingFormInfoBo extends DgsRsaUserInfo  {
	/**
	 * The parent declares no serialVersionUID, so only this subclass pins one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private String id;
	
	 /**
	 * 任务id
	 */
	private String taskInfoId;
	
	 /**
	 * 填报状态
	 */
	private Long status;

	/**
	 * 填报内容
	 */
	private String formData;

	/**
	 * 提报人用户id
	 */
	private String fillingUserId;

	/**
	 * 期别类型
	 */
	private String periodType;

	/**
	 * 期次
	 */
	private String batchDate;

	/**
	 * 设置主键
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取主键
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置任务id
	 */
	public void setTaskInfoId(String taskInfoId) {
		this.taskInfoId = taskInfoId;
	}
	/**
	 * 获取任务id
	 */
	public String getTaskInfoId() {
		return taskInfoId;
	}
	/**
	 * 设置填报状态
	 */
	public void setStatus(Long status) {
		this.status = status;
	}
	/**
	 * 获取填报状态
	 */
	public Long getStatus() {
		return status;
	}
	/**
	 * 设置填报内容
	 */
	public void setFormData(String formData) {
		this.formData = formData;
	}
	/**
	 * 获取填报内容
	 */
	public String getFormData() {
		return formData;
	}
	/**
	 * 设置提报人用户id
	 */
	public void setFillingUserId(String fillingUserId) {
		this.fillingUserId = fillingUserId;
	}
	/**
	 * 获取提报人用户id
	 */
	public String getFillingUserId() {
		return fillingUserId;
	}

	/**
	 * Period type and batch date exist only on this type, not on the entity.
	 */
	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public String getBatchDate() {
		return batchDate;
	}

	public void setBatchDate(String batchDate) {
		this.batchDate = batchDate;
	}
}
