/*
 * Data collection record with its ID, display name and table code, as read by the collection
 * mapper and returned by the collection service. The bean only holds values through getters and
 * setters; none of its fields are checked or derived here.
 */
package xyz.garravik.dgs.dcm.collection.entity;

import java.io.Serializable;

/**
 * 数据集（数据采集模块不在本仓库，只保留本模块用到的字段）
 *
 */
public class DgsDcmCollectionEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	//主键
	private String id;
	//数据集名称
	private String collectionName;
	//数据表编码，数据表名为 DGS_T_ 加此编码
	private String tableCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCollectionName() {
		return collectionName;
	}

	public void setCollectionName(String collectionName) {
		this.collectionName = collectionName;
	}

	public String getTableCode() {
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}
}
