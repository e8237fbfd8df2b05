/*
 * Links a filling task to a document collection id and records when the link was created, through
 * plain getters and setters with no checks.
 */
package xyz.garravik.dgs.filling.task.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据填报-任务信息扩展属性
 *
 */
public class DgsFillingTaskExpandEntity implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	//任务ID
	private String taskInfoId;
	//文档ID
	private String collectionId;
	//创建时间
	private Date createdTime;

	/**
	 * 设置：主键
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取：主键
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置：任务ID
	 */
	public void setTaskInfoId(String taskInfoId) {
		this.taskInfoId = taskInfoId;
	}
	/**
	 * 获取：任务ID
	 */
	public String getTaskInfoId() {
		return taskInfoId;
	}
	/**
	 * 设置：文档ID
	 */
	public void setCollectionId(String collectionId) {
		// Nothing ties the collection id to its task here; either field may be left null.
		this.collectionId = collectionId;
	}
	/**
	 * 获取：文档ID
	 */
	public String getCollectionId() {
		return collectionId;
	}
	/**
	 * 设置：创建时间
	 */
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}
	/**
	 * 获取：创建时间
	 */
	public Date getCreatedTime() {
		return createdTime;
	}
}
