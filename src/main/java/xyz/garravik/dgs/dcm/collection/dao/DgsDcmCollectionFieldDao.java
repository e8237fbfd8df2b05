package xyz.garravik.dgs.dcm.collection.dao;

import java.util.List;
import java.util.Map;

import xyz.garravik.dgs.dcm.collection.entity.DgsDcmCollectionFieldEntity;

/**
 * 数据集字段（数据采集模块不在本仓库，只保留本模块用到的查询）
 *
 */
public interface DgsDcmCollectionFieldDao {

	/**
	 * 查询 collectionId 指定的数据集的字段
	 */
	List<DgsDcmCollectionFieldEntity> queryAll(Map<String, Object> map);
}
