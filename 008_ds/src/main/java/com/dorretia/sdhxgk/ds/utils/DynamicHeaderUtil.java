/*
 * Turns a flat list of header entities into a tree and converts the roots into DynamicHeaderTree
 * nodes. getDynamicHeaderTree drops hidden entries first. buildHeaderTree then picks the roots,
 * and recursionFn fills each node's children top-down, using getChildList as its only parent-child
 * test. The entities in the input list are changed in place by setChildren.
 */
package com.dorretia.sdhxgk.ds.utils;

import com.dorretia.mmbdf.framework.cores.utils.StringUtils;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class DynamicHeaderUtil{

	public static final String CAPACITY_DATA = "capacity_data";

	public static final String ENTERPRISE_PRODUCTION_DATA = "enterprise_production_data";

	private static DynamicHeaderUtil dynamicHeaderUtil;

	/**
	 * 获取动态表头树
	 * @param list
	 * @return
	 */
	public static List<DynamicHeaderTree> getDynamicHeaderTree(List<DynamicHeaderEntity> list){
		return buildDynamicHeaderTree(list);
	}

	private static List<DynamicHeaderTree> buildDynamicHeaderTree(List<DynamicHeaderEntity> headerEntities) {

		/** 过滤隐藏列 */
		headerEntities = headerEntities.stream().filter(item -> !item.isNeedHidden()).collect(Collectors.toList());
		// Hidden entries are already gone at this point, so their visible children become roots.
		// With A (id 1), hidden B (id 2, parent 1) and C (id 3, parent 2), C's parent 2 is no
		// longer listed, so A and C both come back as top-level nodes.
		List<DynamicHeaderEntity> headerTrees = buildHeaderTree(headerEntities);
		return headerTrees.stream().map(DynamicHeaderTree::new).collect(Collectors.toList());
	}

	/**
	 * 构建表头树
	 * @param headerEntities
	 */
	public static List<DynamicHeaderEntity> buildHeaderTree(List<DynamicHeaderEntity> headerEntities) {
		List<DynamicHeaderEntity> returnList = new ArrayList<>();
		List<Long> tempIdList = new ArrayList<>();
		for (DynamicHeaderEntity header : headerEntities) {
			tempIdList.add(header.getId());
		}
		for (DynamicHeaderEntity header : headerEntities) {
			// 如果是顶级节点, 遍历该父节点的所有子节点
			if (!tempIdList.contains(header.getParentId())) {
				recursionFn(headerEntities, header);
				returnList.add(header);
			}
		}
		// When every entry's parentId matches some listed id, no root is found and the flat input
		// list is returned as it is, without recursionFn setting any children on it.
		if (returnList.isEmpty()) {
			returnList = headerEntities;
		}
		return returnList;
	}

	private static void recursionFn(List<DynamicHeaderEntity> list, DynamicHeaderEntity t) {
		// 得到子节点列表
		List<DynamicHeaderEntity> childList = getChildList(list, t);
		t.setChildren(childList);
		// getChildList scans the whole list once per node, and hasChild scans it again, so
		// building the tree costs time quadratic in the list size.
		for (DynamicHeaderEntity tChild : childList) {
			if (hasChild(list, tChild)) {
				recursionFn(list, tChild);
			}else {
				tChild.setChildren(new ArrayList<>());
			}
		}
	}

	private static List<DynamicHeaderEntity> getChildList(List<DynamicHeaderEntity> list, DynamicHeaderEntity t) {
		List<DynamicHeaderEntity> tlist = new ArrayList<>();
		Iterator<DynamicHeaderEntity> it = list.iterator();
		while (it.hasNext()) {
			DynamicHeaderEntity de = it.next();
			// Entries with a null parentId are never matched as children, so they can only appear
			// as roots.
			if (StringUtils.isNotNull(de.getParentId()) && StringUtil.eq(de.getParentId(), t.getId())) {
				tlist.add(de);
			}
		}
		return tlist;
	}

	/**
	 * 判断是否有子节点
	 */
	private static boolean hasChild(List<DynamicHeaderEntity> list, DynamicHeaderEntity t) {
		return getChildList(list, t).size() > 0;
	}

}
