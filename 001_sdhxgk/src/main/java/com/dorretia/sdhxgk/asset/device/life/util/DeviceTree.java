/*
 * Builds and flattens parent-child trees of device records by matching each node's parentId to
 * another node's id. recursionBuildDeviceTree and buildTree attach children under a given id, and
 * recursionDisassembleDevice turns a built tree back into a flat list. getDeviceCodeRec collects
 * every descendant id. buildDeviceTree and buildMenuTree treat nodes with an empty parentId as
 * roots and fill them through recursionFn and getChildList. Every builder mutates the passed nodes
 * in place via setChildren, and parent links must not form a cycle or the recursion never ends.
 */
package com.dorretia.sdhxgk.asset.device.life.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.dto.BusDeviceDto;
import com.dorretia.sdhxgk.asset.device.life.dto.BusDeviceImpDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class DeviceTree {

    /**
     * 查询的树转成json树结构递归方法
     *
     * @param nodes 树的所有节点
     * @param pid   树的祖先节点id或查询的树的某个节点id
     * @return
     */
    public List<BusDeviceDto> recursionBuildDeviceTree(List<BusDeviceDto> nodes, String pid) {
        // Each call scans the whole list. With A (parent "0") and B and C (parent A), pid "0"
        // yields [A] with children [B, C], and B and C get empty lists. A null pid throws, and
        // nodes with a null parentId never match.
        List<BusDeviceDto> tree = new ArrayList<>();
        nodes.forEach(obj -> {
            if (pid.equals(obj.getParentId())) {
                List<BusDeviceDto> children = recursionBuildDeviceTree(nodes, obj.getId());
                obj.setChildren(children);
                tree.add(obj);
            }
        });
        return tree;
    }


    /**
     * Appends each node before descending, so parents always precede their children in
     * preInsertDbObj, which the caller owns.
     */
    public void recursionDisassembleDevice(List<BusDeviceDto> busDeviceDtos, List<BusDeviceDto> preInsertDbObj) {
        busDeviceDtos.forEach(obj -> {
            List<BusDeviceDto> children = obj.getChildren();
            preInsertDbObj.add(obj);
            if (CollectionUtil.isNotEmpty(children)) {
                // Children are cleared only after being saved in the local variable, so the flat
                // list holds childless nodes while recursion still walks the saved list.
                obj.setChildren(null);
                recursionDisassembleDevice(children, preInsertDbObj);
            }
        });
    }

    /**
     * 树的递归
     *
     * @param obj
     * @param pid
     * @return
     */
    public List<BusDeviceCopy> buildTree(List<BusDeviceCopy> obj, String pid) {
        List<BusDeviceCopy> tree = new ArrayList<>();
        obj.forEach(
                busDevice -> {
                    if (pid.equals(busDevice.getParentId())) {
                        List<BusDeviceCopy> children = buildTree(obj, busDevice.getId());
                        busDevice.setChildren(children);
                        tree.add(busDevice);
                    }
                });
        return tree;
    }

    /**
     * @description: 封装装置编码(递归获取传入装置id的下级所有id信息)
     * @param pid 上级装置id
     * @param busDeviceDtos 所有的装置数据
     * @param deviceCodes 封装的公用容器
     */
    public List<String> getDeviceCodeRec(String pid, List<BusDeviceCopy> busDeviceDtos, List<String> deviceCodes) {
        // Adds ids depth-first and leaves out pid itself. For A with children B (child D) and C,
        // pid A gives [B, D, C] appended to deviceCodes, which is also returned.
        busDeviceDtos.forEach(obj -> {
            if (pid.equals(obj.getParentId())) {
                deviceCodes.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceDtos, deviceCodes);
            }
        });
        return deviceCodes;
    }


    public List<BusDeviceImpDto> buildDeviceTree(List<BusDeviceImpDto> busDevices) {
        List<BusDeviceImpDto> queryTree = new ArrayList<>();
        try {
            // Any exception from buildMenuTree is printed and an empty list is returned.
            queryTree = buildMenuTree(busDevices);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return queryTree;

    }


    /**
     * 构建前端所需要树结构
     *
     * @param busDevices
     * @return 树结构列表
     */
    public synchronized List<BusDeviceImpDto> buildMenuTree(List<BusDeviceImpDto> busDevices) {
        List<BusDeviceImpDto> returnList = new ArrayList<BusDeviceImpDto>();
        try {
            for (BusDeviceImpDto busDevice : busDevices) {
                // 如果是顶级节点, 遍历该父节点的所有子节点
                if (StringUtils.isEmpty(busDevice.getParentId())) {
                    recursionFn(busDevices, busDevice);
                    returnList.add(busDevice);
                }
            }
            // This runs when no root is found. The nodes are then returned as a flat list.
            if (returnList.isEmpty()) {
                returnList.addAll(busDevices);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * 递归列表
     */
    public synchronized void recursionFn(List<BusDeviceImpDto> list, BusDeviceImpDto t) {
        try {
            // 得到子节点列表
            List<BusDeviceImpDto> childList = getChildList(list, t);
            //设置子节点
            t.setChildren(childList);
            // If at least one child has its own children, recursion descends into every child. If
            // none do, the children's own child lists are left untouched.
            for (BusDeviceImpDto tChild : childList) {
                if (hasChild(list, tChild)) {
                    for (BusDeviceImpDto busDeviceVo : childList) {
                        recursionFn(list, busDeviceVo);
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 判断是否有子节点
     */
    public boolean hasChild(List<BusDeviceImpDto> list, BusDeviceImpDto t) {
        return getChildList(list, t).size() > 0 ? true : false;
    }

    /**
     * 集合追加元素
     */
    public synchronized List<BusDeviceImpDto> getChildList(List<BusDeviceImpDto> list, BusDeviceImpDto t) {
        List<BusDeviceImpDto> tlist = new ArrayList<>();
        try {
            Iterator<BusDeviceImpDto> it = list.iterator();
            while (it.hasNext()) {
                BusDeviceImpDto n = it.next();
                // A null id on t throws here, and the catch turns that into an empty child list.
                if (t.getId().equals(n.getParentId())) {
                    tlist.add(n);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tlist;
    }


}
