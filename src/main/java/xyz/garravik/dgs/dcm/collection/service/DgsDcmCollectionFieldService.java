/*
 * Spring service that passes a parameter map straight to the field mapper and returns the fields
 * of the collection named by collectionId. It adds no filtering, defaults or checks of its own, so
 * an empty or missing key reaches the mapper unchanged.
 */
package xyz.garravik.dgs.dcm.collection.service;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import xyz.garravik.dgs.dcm.collection.dao.DgsDcmCollectionFieldDao;
import xyz.garravik.dgs.dcm.collection.entity.DgsDcmCollectionFieldEntity;

/**
 * 数据集字段（数据采集模块不在本仓库，只保留本模块用到的方法）
 *
 */
@Service("dgsDcmCollectionFieldService")
public class DgsDcmCollectionFieldService {
	@Autowired
	private DgsDcmCollectionFieldDao dgsDcmCollectionFieldDao;

	/**
	 * collectionId 指定的数据集的全部字段
	 */
	public List<DgsDcmCollectionFieldEntity> queryAll(Map<String, Object> params) {
		return dgsDcmCollectionFieldDao.queryAll(params);
	}
}
