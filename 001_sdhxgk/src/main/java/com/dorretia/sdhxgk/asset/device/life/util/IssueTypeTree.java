/*
 * Links IssueType records into a tree by matching each record's parentId to another record's id,
 * setting children in place.
 */
package com.dorretia.sdhxgk.asset.device.life.util;

import com.dorretia.sdhxgk.asset.device.life.domain.IssueType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class IssueTypeTree {
    /**
     * 树的递归
     */
    public List<IssueType> buildTree(List<IssueType> obj, String pid) {
        List<IssueType> tree = new ArrayList<>();
        obj.forEach(
                bus -> {
                    // Checking for null and then calling parentId.equals(pid) means a null pid
                    // matches nothing instead of throwing.
                    if (bus.getParentId()!=null&&
                            bus.getParentId().equals(pid)) {
                        List<IssueType> children = buildTree(obj, bus.getId());
                        bus.setChildren(children);
                        tree.add(bus);
                    }
                });
        return tree;
    }
}
