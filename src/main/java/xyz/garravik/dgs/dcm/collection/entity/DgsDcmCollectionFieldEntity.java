/*
 * One field of a data collection: its ID, the owning collection's ID, the column code in the
 * collection's table and a display name. The field service loads these rows per collection. The
 * bean has no logic beyond getters and setters, and every value may be null until set.
 */
package xyz.garravik.dgs.dcm.collection.entity;

import java.io.Serializable;

/**
 * 数据集字段（数据采集模块不在本仓库，只保留本模块用到的字段）
 *
 */
public class DgsDcmCollectionFieldEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	//主键
	private String id;
	//数据集ID
	private String collectionId;
	//字段编码，即数据表的列名
	private String fieldCode;
	//字段名称
	private String fieldName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}
