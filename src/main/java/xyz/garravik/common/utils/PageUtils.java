/*
 * Fixed page of results for a response: one page's rows with the total row count, page size and
 * current page, plus a page count derived in the constructor.
 */
package xyz.garravik.common.utils;

import java.io.Serializable;
import java.util.List;

/**
 * 分页工具类
 *
 */
public class PageUtils implements Serializable {
	private static final long serialVersionUID = 1L;
	//总记录数
	private final int totalCount;
	//每页记录数
	private final int pageSize;
	//总页数
	private final int totalPage;
	//当前页数
	private final int currPage;
	//列表数据
	private final List<?> list;

	public PageUtils(List<?> list, int totalCount, int pageSize, int currPage) {
		this.list = list;
		this.totalCount = totalCount;
		this.pageSize = pageSize;
		this.currPage = currPage;
		// Rounds up, so 25 rows at 10 per page give 3 pages and 0 rows give 0; with rows and a
		// pageSize of 0 the infinite quotient casts to Integer.MAX_VALUE.
		this.totalPage = (int) Math.ceil((double) totalCount / pageSize);
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getCurrPage() {
		return currPage;
	}

	public List<?> getList() {
		return list;
	}
}
