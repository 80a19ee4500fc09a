/*
 * Turns a posted JSON object into an .xlsx download with several sheets. The first sheet, named
 * after the name parameter, has one column per top-level key, holding that value's text. Each
 * top-level value that is a list of maps then gets its own sheet, headed by the keys of its first
 * element, with one row per element. Each value that is a map gets a sheet with its keys as
 * headers and one row of its values. Sheet headers use EasyExcel's form: a list of columns, each
 * holding its own list of header cells.
 */
package com.dorretia.sdhxgk.base.info.controller;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.dorretia.sdhxgk.base.info.domain.ExcelParamDomain;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("base")
public class BaseControllerInExport<T> {

    @PostMapping("/export")
    public void exportJson(HttpServletResponse response, @RequestBody Map<String,Object> list, String name) {
        // The same name serves as the file name and as the first sheet's name.
        String fileName=name;
        String sheetName=name;

        HashMap<String, HashMap<String,Object>> hashMap=new HashMap<>();

        // Nested maps and lists also go into the first sheet, as their toString text, besides
        // getting their own sheets below.
        List<ExcelParamDomain> exportNormal = export(list);

        Map<String, List> centerMap=new HashMap<>();

        //过滤获取map和list后过滤出Map字段
        filterDate(list, hashMap, centerMap);

        //每个sheet的名字，表头，对应数据(map) 可遍历获得
        Map<String, List<List<String>>> mapTable = filterMap(hashMap);
        Map<String, List<List<Object>>> mapDatalist = createMapData(hashMap);

        //获取list中的字段
        HashMap<String, List<List<String>>> tableMap = filterList(centerMap);
        HashMap<String, List<List<Object>>> dataMap = filterListData(centerMap);

        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The name is percent-encoded for the RFC 5987 filename* form, so non-ASCII names
            // survive in the header.
            fileName = URLEncoder.encode(fileName,  "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=UTF-8''" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(creatHead(exportNormal)).build();
            writer.write(createsDate(exportNormal),build);
            // List sheets are written before map sheets; within each group the order follows
            // HashMap iteration, not the key order of the request.
            tableMap.forEach((k,v)->{
                WriteSheet buildCenter = EasyExcel.writerSheet(k).head(v).build();
                List<List<Object>> collect = dataMap.get(k);
                writer.write(collect,buildCenter);
            });
            mapTable.forEach((k,v)->{
                WriteSheet buildCenter = EasyExcel.writerSheet(k).head(v).build();
                List<List<Object>> lists = mapDatalist.get(k);
                writer.write(lists,buildCenter);
            });
            writer.finish();
            // 刷新流
            response.flushBuffer();
        } catch (Exception e) {
            // Errors are only printed and never rethrown, so a failure during the write leaves the
            // client with whatever was already sent.
            e.printStackTrace();
        }
    }

    /**
     * Each map sheet gets exactly one data row, its values taken in the same iteration order that
     * filterMap uses for the headers, so the columns line up.
     */
    private Map<String, List<List<Object>>> createMapData(HashMap<String, HashMap<String, Object>> hashMap) {
        Map<String, List<List<Object>>> listMap=new HashMap<>();
        hashMap.forEach((k,v)->{
            List<List<Object>> lists = new ArrayList<>();
            List<Object> tempList = new ArrayList<>();
            v.forEach((z,x)->{
                tempList.add(x);
            });
            lists.add(tempList);
            listMap.put(k,lists);
        });
        return listMap;
    }

    /**
     * 获取每个map对象的sheet名和表头
     * @param hashMap
     * @return
     */
    private Map<String, List<List<String>>> filterMap(HashMap<String, HashMap<String, Object>> hashMap) {
        // Each key of a map value becomes one header column with a single cell, e.g. {a:1,b:2}
        // under key "m" gives sheet m with columns a and b.
        Map<String, List<List<String>>> listMap=new HashMap<>();
        hashMap.forEach((k,v)->{
            List<List<String>> lists=new ArrayList<>();
            v.forEach((z,x)->{
                List<String> tempList=new ArrayList<>();
                tempList.add(z);
                lists.add(tempList);
            });
            lists.forEach(k2->{
            });
            listMap.put(k,lists);
        });
        System.out.println(listMap.toString());
        return listMap;
    }

    /**
     * 获取每个list中数据
     */
    private HashMap<String, List<List<Object>>> filterListData(Map<String, List> centerMap) {
        // A list with no elements adds no entry, so no sheet is written for it; every element must
        // be a Map or the cast throws.
        HashMap<String, List<List<Object>>> hashMap = new HashMap<>();
        centerMap.forEach((k,v)->{
            List<List<Object>> endList=new ArrayList<>();
            for (Object o : v) {
                Map map=(Map)o;
                List<Object> tableList=new ArrayList<>();
                // Values are taken in each element's own key order, so the elements should share
                // the first element's keys and order to match the headers.
                map.forEach((x,y)->{
                    tableList.add(y);
                });
                endList.add(tableList);
                hashMap.put(k,endList);
            }
        });
        return hashMap;
    }

    /**
     * 获取每个list中表头，以sheet名为key
     */
    private HashMap<String, List<List<String>>> filterList(Map<String, List> centerMap) {
        HashMap<String, List<List<String>>> hashMap = new HashMap<>();
        centerMap.forEach((k,v)->{
            List<List<String>> endList=new ArrayList<>();
            List<String> tableList=new ArrayList<>();
            for (Object o : v) {
                Map map=(Map)o;
                // Only the first element's keys are read, since the loop breaks after it, so keys
                // found only in later elements get no header.
                map.forEach((x,y)->tableList.add((String)x));
                tableList.forEach(z->{
                    List<String> temp=new ArrayList<>();
                    temp.add(z);
                    endList.add(temp);
                });
                hashMap.put(k,endList);
                break;
            }
        });
        return hashMap;
    }

    /**
     * Appends one name/text pair to exportHaveMap through checkMapValue for each entry of every
     * nested map.
     */
    private void filterMap(HashMap<String, HashMap<String, Object>> hashMap, List<ExcelParamDomain> exportHaveMap) {
        hashMap.forEach((k,v)->{
            v.forEach((x,y)->{
                checkMapValue(exportHaveMap, x, y);
            });
        });
    }

    /**
     * @desc: 数据
     * @return
     */
    private List<List<Object>> createsDate(List<ExcelParamDomain> exportHaveMap) {
        // Builds a single data row from the parameters' text values, in list order, matching the
        // columns of creatHead.
        List<List<Object>> lists=new ArrayList<>();
        List<Object> list = new ArrayList<>();
        exportHaveMap.forEach(k ->{
            String t = (String) k.getT();
            list.add(t);
        });
        lists.add(list);
        return lists;
    }

    /**
     * @desc: 表头
     * @return
     */
    private List<List<String>> creatHead(List<ExcelParamDomain> exportHaveMap) {
        // One header column per parameter, each holding just the parameter's name.
        List<List<String>> lists =  new ArrayList<>();
        exportHaveMap.forEach(k -> {
            List<String> list = new ArrayList<>();
            list.add( k.getName());
            lists.add(list);
        });
        return lists;
    }

    /**
     * 过滤出Map字段和List<Map>字段
     * @param list
     * @param hashMap
     * @param centerMap
     */
    private void filterDate(Map<String, Object> list, HashMap<String, HashMap<String, Object>> hashMap, Map<String, List> centerMap) {
        // Values that are neither maps nor lists appear only in the first sheet; a map value must
        // be a HashMap, which LinkedHashMap is, or the cast throws.
        list.forEach((k,v) -> {
            if(v instanceof  Map){
                Map map=(Map)v;
                hashMap.put(k, (HashMap<String, Object>) map);
            }else if(v instanceof  List){
                centerMap.put(k, (List) v);
            }
        });
    }

    /**
     * @desc: 将字段缓存至list中
     * @param exportHaveMap
     * @param stringList
     */
    private static void changeTableHead(List<ExcelParamDomain> exportHaveMap, List<String> stringList)
    {
        // Appends each parameter's text value to stringList in list order.
        exportHaveMap.forEach(k -> {
            String t = (String) k.getT();
            stringList.add(t);
        });
    }

    /**
     * @desc:  将 map 中的字段名和值转为导出参数加入列表
     * @param exportHaveMap
     * @param mapKeyName
     * @param value
     */
    private void checkMapValue(List<ExcelParamDomain> exportHaveMap, String mapKeyName, Object value){
        ExcelParamDomain<Object> tExcelParamDomain = new ExcelParamDomain<>();
        tExcelParamDomain.setName(mapKeyName);
        // Integers and other values both end up as their toString text; a null value makes
        // toString throw.
        if(value instanceof Integer) {
            String s = Integer.toString((Integer) value);
            tExcelParamDomain.setT(s);
            exportHaveMap.add(tExcelParamDomain);
            return;
        }
        tExcelParamDomain.setT(value.toString());
        exportHaveMap.add(tExcelParamDomain);
    }

    public List<ExcelParamDomain> export(Map<String,Object> map) {
        List<ExcelParamDomain> collect = new ArrayList<>();
        map.forEach((k,v) -> {
            ExcelParamDomain<Object> tExcelParamDomain = new ExcelParamDomain<>();
            tExcelParamDomain.setName(k);
            // hutool's isEmpty treats null, an empty string and an empty collection, map or array
            // as empty, and such values become the text "null".
            if(ObjectUtil.isEmpty(v)){
                tExcelParamDomain.setT("null");
                collect.add(tExcelParamDomain);
                return;
            }
            tExcelParamDomain.setT(v.toString());
            collect.add(tExcelParamDomain);
        });

        return collect;
    }
}
