/*
 * Builds the parameter map for a paged mapper query. It copies the request parameters, then fixes
 * page (default 1) and limit (default 10) and adds the row offset.
 */
package xyz.garravik.common.utils;

import cn.hutool.core.map.MapUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 查询参数：请求参数加上分页参数 page、limit、offset
 *
 */
public class Query extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	//当前页码
	private final int page;
	//每页条数
	private final int limit;

	public Query(Map<String, Object> params) {
		this.putAll(params);
		this.page = MapUtil.getInt(params, "page", 1);
		this.limit = MapUtil.getInt(params, "limit", 10);
		// Written after putAll, so the normalized ints replace the raw request values.
		this.put("page", page);
		this.put("limit", limit);
		// Offset of the page's first row: page 3 with limit 10 gives 20.
		this.put("offset", (page - 1) * limit);
	}

	public int getPage() {
		return page;
	}

	public int getLimit() {
		return limit;
	}
}
