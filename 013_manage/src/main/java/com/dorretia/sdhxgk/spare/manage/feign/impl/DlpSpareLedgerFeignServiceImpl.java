/*
 * Pulls material records from the remote service through OpenFeignHx and writes them as spare-part
 * ledger entries. realLogic first requests one small page to learn the total count. It then
 * requests every record in a single page of that size and hands the result to supportOwnerTwice.
 * supportOwnerTwice maps each record to a DlpSpareLedger using CodeEnum and saves them all in one
 * batch. sendLife separately polls the remote endpoint up to three times, tracking progress in the
 * shared flag and count fields, which it resets on exit.
 */
package com.dorretia.sdhxgk.spare.manage.feign.impl;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.feign.OpenFeignHx;
import com.dorretia.sdhxgk.spare.manage.feign.domain.All;
import com.dorretia.sdhxgk.spare.manage.feign.domain.CodeEnum;
import com.dorretia.sdhxgk.spare.manage.feign.domain.MaterialDomain;
import com.dorretia.sdhxgk.spare.manage.feign.domain.RequestDomain;
import com.dorretia.sdhxgk.spare.manage.feign.domain.ResponseDomain;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareLedgerService;
import com.dorretia.sdhxgk.spare.manage.utils.CodeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 从远程服务同步数据，一键生成物料台账
 */
@RestController
public class DlpSpareLedgerFeignServiceImpl {

    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(DlpSpareLedgerFeignServiceImpl.class);

    @Autowired
    OpenFeignHx openFeignHx;

    @Resource
    private DlpSpareLedgerService dlpSpareLedgerService;

    /**
     * 调用的状态
     */
    AtomicBoolean flag = new AtomicBoolean(false);

    /**
     * 调用接口总次数
     */
    AtomicInteger count = new AtomicInteger();

    /**
     * 保活接口，持续保持调用，尽可能保证有结果能够出来
     *
     * @return
     */
    @Deprecated
    @RequestMapping(value = "sendLife", method = RequestMethod.GET)
    public AjaxResult sendLife() {
        // The loop ends when a call reports success or on the third failed call. Trace: two
        // failures raise count to 1 and then 2. A third failure makes count 3, compareAndSet swaps
        // it to 1, and the thrown exception leaves the loop. A success on the first call sets flag
        // and exits with count 1.
        try {
            // 是否调用成功
            while (!flag.get()) {
                // 当前为查询所有对象
                final All all = openFeignHx.getAll((RequestDomain) null);
                // A null response throws here and is caught below, the same way as the deliberate
                // exception.
                if (all.getSuccess()) {
                    flag.compareAndSet(false, true);
                }
                // 调用次数统计
                count.incrementAndGet();

                // 调用3次还是没有结果,则抛出异常
                if (count.compareAndSet(3, 1)) {
                    throw new RuntimeException("当前接口存在问题");
                }
            }
        } catch (Exception e) {
            // 异常不处理
        } finally {
            // flag and count are fields of this controller bean, so requests it serves share them
            // and concurrent calls see each other's values. Resetting them here lets the next call
            // start from zero.
            flag.set(false);
            count.set(0);
        }
        // Success is returned whether or not any remote call succeeded.
        return AjaxResult.success();
    }

    /**
     * 获取最终的请求结果
     * 1. 查询全部，获取全部条数
     * 2. 根据总条数进行查询
     * 3. 持久化数据
     *
     * @return
     */
    @RequestMapping(value = "sync/entry", method = RequestMethod.GET, name = "获取最终的请求结果")
    public AjaxResult realLogic() {
        All all = new All();
        Boolean aBoolean = new Boolean(false);
        log.info("生命周期 开始");
        // Page size 10, page 1: this call is made only to read the total record count.
        final RequestDomain requestDomain = new RequestDomain(10, 1);
        log.info("requestDomain的参数::-》{}", requestDomain);
        all = openFeignHx.getAll(requestDomain);
        log.info("获取全部条数前:{}", all);
        // If getData returns null this throws, and the handler fails before anything is saved.
        final Integer total = all.getData().getTotal();
        // 根据总条数查询
        final RequestDomain end = new RequestDomain(total, 1);
        final All responseDomain = openFeignHx.getAll(end);
        log.info("获取全部条数后:{}", responseDomain);
        // 支持拥有者
        aBoolean = supportOwnerTwice(responseDomain.getData());
        log.info("aBoolean 结果");
        return AjaxResult.success(aBoolean);
    }

    /**
     * 支持拥有者
     *
     * @param responseDomain
     * @return
     */
    @Deprecated
    public Boolean supportOwner(final ResponseDomain responseDomain) {
        // Unlike supportOwnerTwice, this path skips neither null items nor null ids. It saves each
        // record with its own saveOrUpdate call, so records before a failing one stay saved.
        final List<MaterialDomain> list = responseDomain.getList();
        log.info("处理的数据{}", responseDomain);
        list.forEach(k -> {
            final DlpSpareLedger dlpSpareLedger = new DlpSpareLedger();

            dlpSpareLedger.setId(k.getId());
            // 维护每一个唯一 code 目前只有分类code可以重复。
            final String maxCode = dlpSpareLedgerService.getMaxCode();
            CodeUtil.createUniqueCode("WLTZ", maxCode);
            log.info("key信息为 is -》{}", k);
            // 获取前缀
            final CodeEnum codeEnum = CodeEnum.ENUM_MAP.get(k.getInvCode().substring(0, 2));
            String prefix = codeEnum.getPrefix();
            // 前缀为空时使用默认前缀
            if (null == codeEnum.getPrefix()) {
                prefix = "WLTZ";
            }
            dlpSpareLedger.setId(k.getId())
                    // 分类code映射
                    .setTypeCode(codeEnum.getCode())
                    // 分类name映射
                    .setTypeName(codeEnum.getType())
                    // 名称映射
                    .setName(k.getInvcName())
                    // prefix: 前缀，比如WLTZ
                    .setPrefix(prefix)
                    // 创建人
                    .setCreateUser("admin")
                    // 修改时间
                    .setUpdateTime(new Date())
                    // 创建时间
                    .setCreateTime(new Date())
                    // k的code映射
                    .setCode(k.getInvCode())
                    // 规格型号
                    .setSpecification(k.getModel())
                    // 单位 计量单位
                    .setUnit(k.getComName())
                    // 库存上限
                    .setInventoryUpper(0L)
                    // 库存下限
                    .setInventoryLower(0L)
                    // 总库存
                    .setTotalInventory(0L)
                    // 库存金额
                    .setInventoryAmount(new BigDecimal(0))
                    // 备件单价为 0 元
                    .setSparePrice(new BigDecimal(0));
            log.info("dlpSpareLedger信息为-》{}", dlpSpareLedger);
            dlpSpareLedgerService.saveOrUpdate(dlpSpareLedger);
        });

        return true;
    }

    /**
     * 支持拥有者
     *
     * @param responseDomain
     * @return
     */
    public Boolean supportOwnerTwice(final ResponseDomain responseDomain) {
        final List<MaterialDomain> endList = responseDomain.getList();
        // 针对空数据进行筛选
        final List<MaterialDomain> list = endList.stream().filter(Objects::nonNull).filter(k -> null != k.getId()).collect(Collectors.toList());
        final List<DlpSpareLedger> dlpSpareLedgerList = new ArrayList<>();
        log.info("处理的数据{}", responseDomain);
        list.forEach(k -> {
            final DlpSpareLedger dlpSpareLedger = new DlpSpareLedger();

            dlpSpareLedger.setId(k.getId());
            log.info("key信息为 is -》{}", k);
            // 获取前缀
            final CodeEnum codeEnum = CodeEnum.ENUM_MAP.get(k.getInvCode().substring(0, 2));
            String prefix = codeEnum.getPrefix();
            // 前缀为空时使用默认前缀
            if (null == codeEnum.getPrefix()) {
                prefix = "WLTZ";
            }
            // One Date per record keeps its create and update times identical.
            final Date date = new Date();
            // Inventory limits, total, amount and price all start at zero, and the creator is
            // fixed to admin.
            dlpSpareLedger.setId(k.getId())
                    // 分类code映射
                    .setTypeCode(codeEnum.getCode())
                    // 分类name映射
                    .setTypeName(codeEnum.getType())
                    // 名称映射
                    .setName(k.getInvcName())
                    // prefix: 前缀，比如WLTZ
                    .setPrefix(prefix)
                    // 创建人
                    .setCreateUser("admin")
                    // 修改时间
                    .setUpdateTime(date)
                    // 创建时间
                    .setCreateTime(date)
                    // k的code映射
                    .setCode(k.getInvCode())
                    // 规格型号
                    .setSpecification(k.getModel())
                    // 单位 计量单位
                    .setUnit(k.getComName())
                    // 库存上限
                    .setInventoryUpper(0L)
                    // 库存下限
                    .setInventoryLower(0L)
                    // 总库存
                    .setTotalInventory(0L)
                    // 库存金额
                    .setInventoryAmount(new BigDecimal(0))
                    // 备件单价为 0 元
                    .setSparePrice(new BigDecimal(0));
            log.info("dlpSpareLedger信息为-》{}", dlpSpareLedger);
            dlpSpareLedgerList.add(dlpSpareLedger);
        });

        // All mapped records are written in one batch call, only after the whole list has been
        // mapped.
        dlpSpareLedgerService.saveOrUpdateBatch(dlpSpareLedgerList);

        return true;
    }

}
