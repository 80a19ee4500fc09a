/*
 * Holds one row of the dlp_task_tickets table for MyBatis-Plus, with every instance field except
 * idx and otherPerson bound to a column. The class has no logic of its own: each field has a plain
 * getter and setter, any of them may be null, and nothing checks values or relations between
 * fields. Equality, hashing and the text form all read the same 43 instance fields through their
 * getters in the same order. That includes the two non-column fields, so two objects loaded from
 * the same row compare unequal once either of those differs. Because all three read mutable state,
 * an instance must not be changed while it is a key in a hash-based collection.
 */
package com.dorretia.sdhxgk.base.info.domain.other;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * MyBatis-Plus reads this annotation to pick the table for the generic insert, select, update and
 * delete calls made with this type. Renaming the table means changing only this string, while
 * renaming a field changes the column it is bound to.
 */
@TableName("dlp_task_tickets")
public class DlpTaskTickets {

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so callers do not have to fill
     * id before an insert. The Long wrapper lets id stay null until the row exists, and equals and
     * hashCode treat that null as a normal value.
     */
    @TableId(type = IdType.AUTO)
    private Long  id;//': '主键',
    private String orders;//': '工单id',
    private String topic;//': '主题',
    private String status;//': '状态',
    private String ordersType;//': '工单类型',
    /**
     * Both plan times are java.util.Date, which is mutable. The getters hand out the stored
     * object, so changing a returned Date changes this entity too.
     */
    private Date   taskStartTime;//': '计划开始时间',
    private Date   taskEndTime;//': '计划结束时间',
    private String deviceId;//': '设备id',
    private String deviceName;//': '设备名称',
    private String specModel;//': '型号',
    private String deviceType;//': '设备种类',
    private String location;//': '存放位置',
    private Integer useDeptId;//': '部门id',
    private String  useDept;//': '部门名',
    private String  proMenName;//': '工程师',
    private Long    proMen;//': '工程师ID',
    private Long    proGroupId;//': '工程组ID',
    private String  proGroup;//': '工程组',
    private String  workDesc;//': '故障描述',
    /**
     * BigDecimal keeps the amount exact, but its equals also compares scale, which affects the
     * equality check further down.
     */
    private BigDecimal price;//': '金额',
    private String  isChange;//': '是否换件',
    private String  useTopic;//': '借出标题',
    private String  storeCode;//': '仓库code',
    private String  storeName;//': '仓库名称',
    private Date    applytime;//': '申请时间',
    private String  useRemark;//': '备注',
    /**
     * The exist = false flag keeps idx out of every generated SQL statement, so it only carries a
     * list of Long values between callers in memory. Its value never comes back from a query, and
     * an entity read from the database holds null here until a caller sets it.
     */
    @TableField(exist = false)
    private List<Long> idx;
    /**
     * The exist = false flag keeps otherPerson out of every statement. It is separate from the
     * mapped otherPersonName field further down, and setting one does not touch the other.
     */
    @TableField(exist = false)
    private String otherPerson;
    /**
     * The flag keeps this constant out of the column mapping. It is static, so equals, hashCode
     * and toString never read it.
     */
    @TableField(exist = false)
    private  static final  long serialVersionUID = 1L;
    private String delStatus;//': '删除标记',
    private Date creatTime;//': '创建时间',
    private Date updateTime;//': '修改时间',
    /**
     * taskOrders and taskId carry the same inline note, but they are separate columns that are
     * stored and compared on their own. Nothing here keeps the two in step.
     */
    private String taskOrders;//'  发单时生成的工单id',
    private String taskId;//'  发单时生成的工单id',
    /**
     * totalTime is held as a String, so no arithmetic or ordering is done on it here. Whatever
     * text is stored is what equals and toString see.
     */
    private String totalTime;//': '总时间差',
    private String useOrders;//': '借出出库工单',
    private String dispatchers;//': '跟踪派工',
    private Long idb;// ': '外键',
    private String otherProMen;//': '外委厂商负责人',
    private String ordersPersonId;//': '入库签字人ID',
    private String ordersPersonName;//': '入库签字人',
    private String otherGroupId;//': '外委 运维id',
    private String otherGroupName;//': '外委 运维名称',
    private String otherPersonName;//': '外委 工程师 名称',

    /**
     * getId returns null for an instance that has not been inserted yet. Since equals compares id
     * like any other field, two unsaved copies with the same contents are equal, but a saved and
     * an unsaved copy are not.
     */
    public Long getId() {
        return id;
    }

    public String getOrders() {
        return orders;
    }

    public String getTopic() {
        return topic;
    }

    public String getStatus() {
        return status;
    }

    public String getOrdersType() {
        return ordersType;
    }

    /**
     * Returns the stored Date itself rather than a copy. Calling setTime on the result moves the
     * plan time of this entity and also changes its hashCode.
     */
    public Date getTaskStartTime() {
        return taskStartTime;
    }

    public Date getTaskEndTime() {
        return taskEndTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSpecModel() {
        return specModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLocation() {
        return location;
    }

    public Integer getUseDeptId() {
        return useDeptId;
    }

    public String getUseDept() {
        return useDept;
    }

    public String getProMenName() {
        return proMenName;
    }

    public Long getProMen() {
        return proMen;
    }

    public Long getProGroupId() {
        return proGroupId;
    }

    public String getProGroup() {
        return proGroup;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    /**
     * Returns the stored BigDecimal. BigDecimal is immutable, so sharing it cannot change this
     * entity, unlike the Date getters.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getIsChange() {
        return isChange;
    }

    public String getUseTopic() {
        return useTopic;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public Date getApplytime() {
        return applytime;
    }

    public String getUseRemark() {
        return useRemark;
    }

    /**
     * Returns the internal list itself, or null if none was set. Adding to or removing from the
     * returned list changes this entity's equals and hashCode results.
     */
    public List<Long> getIdx() {
        return idx;
    }

    public String getOtherPerson() {
        return otherPerson;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public Date getCreatTime() {
        return creatTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getTaskOrders() {
        return taskOrders;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getUseOrders() {
        return useOrders;
    }

    public String getDispatchers() {
        return dispatchers;
    }

    public Long getIdb() {
        return idb;
    }

    public String getOtherProMen() {
        return otherProMen;
    }

    public String getOrdersPersonId() {
        return ordersPersonId;
    }

    public String getOrdersPersonName() {
        return ordersPersonName;
    }

    public String getOtherGroupId() {
        return otherGroupId;
    }

    public String getOtherGroupName() {
        return otherGroupName;
    }

    public String getOtherPersonName() {
        return otherPersonName;
    }

    /**
     * Replaces the key with no check. Setting it on an object already held in a HashSet or HashMap
     * breaks later lookups, because its hash changes with id.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setOrders(final String orders) {
        this.orders = orders;
    }

    public void setTopic(final String topic) {
        this.topic = topic;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setOrdersType(final String ordersType) {
        this.ordersType = ordersType;
    }

    public void setTaskStartTime(final Date taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskEndTime(final Date taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSpecModel(final String specModel) {
        this.specModel = specModel;
    }

    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setUseDeptId(final Integer useDeptId) {
        this.useDeptId = useDeptId;
    }

    public void setUseDept(final String useDept) {
        this.useDept = useDept;
    }

    public void setProMenName(final String proMenName) {
        this.proMenName = proMenName;
    }

    public void setProMen(final Long proMen) {
        this.proMen = proMen;
    }

    public void setProGroupId(final Long proGroupId) {
        this.proGroupId = proGroupId;
    }

    public void setProGroup(final String proGroup) {
        this.proGroup = proGroup;
    }

    public void setWorkDesc(final String workDesc) {
        this.workDesc = workDesc;
    }

    /**
     * Stores the value exactly as given, scale included. For example, 10.0 and 10.00 end up as
     * different fields for equals, even though the amounts match numerically.
     */
    public void setPrice(final BigDecimal price) {
        this.price = price;
    }

    public void setIsChange(final String isChange) {
        this.isChange = isChange;
    }

    public void setUseTopic(final String useTopic) {
        this.useTopic = useTopic;
    }

    public void setStoreCode(final String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(final String storeName) {
        this.storeName = storeName;
    }

    public void setApplytime(final Date applytime) {
        this.applytime = applytime;
    }

    public void setUseRemark(final String useRemark) {
        this.useRemark = useRemark;
    }

    /**
     * Keeps the caller's list reference rather than copying it. Later changes the caller makes to
     * that list show up here and in equals, hashCode and toString.
     */
    public void setIdx(final List<Long> idx) {
        this.idx = idx;
    }

    public void setOtherPerson(final String otherPerson) {
        this.otherPerson = otherPerson;
    }

    public void setDelStatus(final String delStatus) {
        this.delStatus = delStatus;
    }

    public void setCreatTime(final Date creatTime) {
        this.creatTime = creatTime;
    }

    public void setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setTaskOrders(final String taskOrders) {
        this.taskOrders = taskOrders;
    }

    public void setTaskId(final String taskId) {
        this.taskId = taskId;
    }

    public void setTotalTime(final String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUseOrders(final String useOrders) {
        this.useOrders = useOrders;
    }

    public void setDispatchers(final String dispatchers) {
        this.dispatchers = dispatchers;
    }

    public void setIdb(final Long idb) {
        this.idb = idb;
    }

    public void setOtherProMen(final String otherProMen) {
        this.otherProMen = otherProMen;
    }

    public void setOrdersPersonId(final String ordersPersonId) {
        this.ordersPersonId = ordersPersonId;
    }

    public void setOrdersPersonName(final String ordersPersonName) {
        this.ordersPersonName = ordersPersonName;
    }

    public void setOtherGroupId(final String otherGroupId) {
        this.otherGroupId = otherGroupId;
    }

    public void setOtherGroupName(final String otherGroupName) {
        this.otherGroupName = otherGroupName;
    }

    public void setOtherPersonName(final String otherPersonName) {
        this.otherPersonName = otherPersonName;
    }

    /**
     * Two tickets are equal only if every one of the 43 instance fields matches, null matching
     * only null. This includes idx and otherPerson, which are not stored in the table. The fields
     * are checked in declaration order, and the method returns false at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        // Comparing an instance with itself returns true at once, without reading any field.
        if (o == this) return true;
        // Rejects null and any object that is neither a DlpTaskTickets nor a subclass, because
        // instanceof is false for null.
        if (!(o instanceof DlpTaskTickets)) return false;
        DlpTaskTickets other = (DlpTaskTickets)o;
        // Asking the other object whether it accepts this one keeps equality symmetric with
        // subclasses. If a subclass overrides canEqual to accept only its own type,
        // base.equals(sub) and sub.equals(base) both return false.
        if (!other.canEqual((Object)this)) return false;
        Object this$id = this.getId(), other$id = other.getId();
        // The same null-safe pattern repeats for every field: if this side is null, the other must
        // also be null, and otherwise the value's own equals decides. For example, ids 7 and 7L
        // compare equal, 7 and null do not, and null and null do.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$orders = this.getOrders(), other$orders = other.getOrders();
        if (this$orders == null ? other$orders != null : !this$orders.equals(other$orders)) return false;
        Object this$topic = this.getTopic(), other$topic = other.getTopic();
        if (this$topic == null ? other$topic != null : !this$topic.equals(other$topic)) return false;
        Object this$status = this.getStatus(), other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        Object this$ordersType = this.getOrdersType(), other$ordersType = other.getOrdersType();
        if (this$ordersType == null ? other$ordersType != null : !this$ordersType.equals(other$ordersType))
            return false;
        Object this$taskStartTime = this.getTaskStartTime(), other$taskStartTime = other.getTaskStartTime();
        // Date.equals compares the millisecond values. Two Date objects for the same instant are
        // therefore equal even when they are different objects.
        if (this$taskStartTime == null ? other$taskStartTime != null : !this$taskStartTime.equals(other$taskStartTime))
            return false;
        Object this$taskEndTime = this.getTaskEndTime(), other$taskEndTime = other.getTaskEndTime();
        if (this$taskEndTime == null ? other$taskEndTime != null : !this$taskEndTime.equals(other$taskEndTime))
            return false;
        Object this$deviceId = this.getDeviceId(), other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        Object this$deviceName = this.getDeviceName(), other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName))
            return false;
        Object this$specModel = this.getSpecModel(), other$specModel = other.getSpecModel();
        if (this$specModel == null ? other$specModel != null : !this$specModel.equals(other$specModel)) return false;
        Object this$deviceType = this.getDeviceType(), other$deviceType = other.getDeviceType();
        if (this$deviceType == null ? other$deviceType != null : !this$deviceType.equals(other$deviceType))
            return false;
        Object this$location = this.getLocation(), other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        Object this$useDeptId = this.getUseDeptId(), other$useDeptId = other.getUseDeptId();
        if (this$useDeptId == null ? other$useDeptId != null : !this$useDeptId.equals(other$useDeptId)) return false;
        Object this$useDept = this.getUseDept(), other$useDept = other.getUseDept();
        if (this$useDept == null ? other$useDept != null : !this$useDept.equals(other$useDept)) return false;
        Object this$proMenName = this.getProMenName(), other$proMenName = other.getProMenName();
        if (this$proMenName == null ? other$proMenName != null : !this$proMenName.equals(other$proMenName))
            return false;
        Object this$proMen = this.getProMen(), other$proMen = other.getProMen();
        if (this$proMen == null ? other$proMen != null : !this$proMen.equals(other$proMen)) return false;
        Object this$proGroupId = this.getProGroupId(), other$proGroupId = other.getProGroupId();
        if (this$proGroupId == null ? other$proGroupId != null : !this$proGroupId.equals(other$proGroupId))
            return false;
        Object this$proGroup = this.getProGroup(), other$proGroup = other.getProGroup();
        if (this$proGroup == null ? other$proGroup != null : !this$proGroup.equals(other$proGroup)) return false;
        Object this$workDesc = this.getWorkDesc(), other$workDesc = other.getWorkDesc();
        if (this$workDesc == null ? other$workDesc != null : !this$workDesc.equals(other$workDesc)) return false;
        // BigDecimal.equals compares scale as well as value. A price of 5.0 read from one source
        // and 5.00 from another makes the two tickets unequal here.
        Object this$price = this.getPrice(), other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        Object this$isChange = this.getIsChange(), other$isChange = other.getIsChange();
        if (this$isChange == null ? other$isChange != null : !this$isChange.equals(other$isChange)) return false;
        Object this$useTopic = this.getUseTopic(), other$useTopic = other.getUseTopic();
        if (this$useTopic == null ? other$useTopic != null : !this$useTopic.equals(other$useTopic)) return false;
        Object this$storeCode = this.getStoreCode(), other$storeCode = other.getStoreCode();
        if (this$storeCode == null ? other$storeCode != null : !this$storeCode.equals(other$storeCode)) return false;
        Object this$storeName = this.getStoreName(), other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        Object this$applytime = this.getApplytime(), other$applytime = other.getApplytime();
        if (this$applytime == null ? other$applytime != null : !this$applytime.equals(other$applytime)) return false;
        Object this$useRemark = this.getUseRemark(), other$useRemark = other.getUseRemark();
        if (this$useRemark == null ? other$useRemark != null : !this$useRemark.equals(other$useRemark)) return false;
        Object this$idx = this.getIdx(), other$idx = other.getIdx();
        // List.equals compares size and elements in order. So idx [1, 2] and [2, 1] make two
        // otherwise identical tickets unequal, and an empty list is not equal to null.
        if (this$idx == null ? other$idx != null : !this$idx.equals(other$idx)) return false;
        Object this$otherPerson = this.getOtherPerson(), other$otherPerson = other.getOtherPerson();
        if (this$otherPerson == null ? other$otherPerson != null : !this$otherPerson.equals(other$otherPerson))
            return false;
        Object this$delStatus = this.getDelStatus(), other$delStatus = other.getDelStatus();
        if (this$delStatus == null ? other$delStatus != null : !this$delStatus.equals(other$delStatus)) return false;
        Object this$creatTime = this.getCreatTime(), other$creatTime = other.getCreatTime();
        if (this$creatTime == null ? other$creatTime != null : !this$creatTime.equals(other$creatTime)) return false;
        Object this$updateTime = this.getUpdateTime(), other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        Object this$taskOrders = this.getTaskOrders(), other$taskOrders = other.getTaskOrders();
        if (this$taskOrders == null ? other$taskOrders != null : !this$taskOrders.equals(other$taskOrders))
            return false;
        Object this$taskId = this.getTaskId(), other$taskId = other.getTaskId();
        if (this$taskId == null ? other$taskId != null : !this$taskId.equals(other$taskId)) return false;
        Object this$totalTime = this.getTotalTime(), other$totalTime = other.getTotalTime();
        if (this$totalTime == null ? other$totalTime != null : !this$totalTime.equals(other$totalTime)) return false;
        Object this$useOrders = this.getUseOrders(), other$useOrders = other.getUseOrders();
        if (this$useOrders == null ? other$useOrders != null : !this$useOrders.equals(other$useOrders)) return false;
        Object this$dispatchers = this.getDispatchers(), other$dispatchers = other.getDispatchers();
        if (this$dispatchers == null ? other$dispatchers != null : !this$dispatchers.equals(other$dispatchers))
            return false;
        Object this$idb = this.getIdb(), other$idb = other.getIdb();
        if (this$idb == null ? other$idb != null : !this$idb.equals(other$idb)) return false;
        Object this$otherProMen = this.getOtherProMen(), other$otherProMen = other.getOtherProMen();
        if (this$otherProMen == null ? other$otherProMen != null : !this$otherProMen.equals(other$otherProMen))
            return false;
        Object this$ordersPersonId = this.getOrdersPersonId(), other$ordersPersonId = other.getOrdersPersonId();
        if (this$ordersPersonId == null ? other$ordersPersonId != null : !this$ordersPersonId.equals(other$ordersPersonId))
            return false;
        Object this$ordersPersonName = this.getOrdersPersonName(), other$ordersPersonName = other.getOrdersPersonName();
        if (this$ordersPersonName == null ? other$ordersPersonName != null : !this$ordersPersonName.equals(other$ordersPersonName))
            return false;
        Object this$otherGroupId = this.getOtherGroupId(), other$otherGroupId = other.getOtherGroupId();
        if (this$otherGroupId == null ? other$otherGroupId != null : !this$otherGroupId.equals(other$otherGroupId))
            return false;
        Object this$otherGroupName = this.getOtherGroupName(), other$otherGroupName = other.getOtherGroupName();
        if (this$otherGroupName == null ? other$otherGroupName != null : !this$otherGroupName.equals(other$otherGroupName))
            return false;
        Object this$otherPersonName = this.getOtherPersonName(), other$otherPersonName = other.getOtherPersonName();
        if (this$otherPersonName == null ? other$otherPersonName != null : !this$otherPersonName.equals(other$otherPersonName))
            return false;
        // The method reaches this point only after all 43 field checks have passed.
        return true;
    }

    /**
     * Called on the other object from equals. A subclass that adds state should override this
     * together with equals so that mixed comparisons stay symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DlpTaskTickets;
    }

    /**
     * The hash is built from the same 43 fields and in the same order as equals, so equal tickets
     * always get equal hashes. Changing any field, including the non-column idx and otherPerson,
     * changes the hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the next field's hash. A null
        // field adds the fixed value 43 instead.
        int PRIME = 59;
        // Starting from 1 rather than 0 means a leading field whose hash is 0 still changes the
        // result. The multiplications wrap silently on int overflow, which is expected and
        // harmless for a hash.
        int result = 1;
        Object $id = this.getId();
        // Worked example with id = 5: the running value is 1 * 59 + Long.hashCode(5), which is 59
        // + 5 = 64. If the next field, orders, is null, the value becomes 64 * 59 + 43 = 3819.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $orders = this.getOrders();
        result = result * PRIME + ($orders == null ? 43 : $orders.hashCode());
        Object $topic = this.getTopic();
        result = result * PRIME + ($topic == null ? 43 : $topic.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $ordersType = this.getOrdersType();
        result = result * PRIME + ($ordersType == null ? 43 : $ordersType.hashCode());
        Object $taskStartTime = this.getTaskStartTime();
        result = result * PRIME + ($taskStartTime == null ? 43 : $taskStartTime.hashCode());
        Object $taskEndTime = this.getTaskEndTime();
        result = result * PRIME + ($taskEndTime == null ? 43 : $taskEndTime.hashCode());
        Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        Object $deviceName = this.getDeviceName();
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        Object $specModel = this.getSpecModel();
        result = result * PRIME + ($specModel == null ? 43 : $specModel.hashCode());
        Object $deviceType = this.getDeviceType();
        result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
        Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        Object $useDeptId = this.getUseDeptId();
        result = result * PRIME + ($useDeptId == null ? 43 : $useDeptId.hashCode());
        Object $useDept = this.getUseDept();
        result = result * PRIME + ($useDept == null ? 43 : $useDept.hashCode());
        Object $proMenName = this.getProMenName();
        result = result * PRIME + ($proMenName == null ? 43 : $proMenName.hashCode());
        Object $proMen = this.getProMen();
        result = result * PRIME + ($proMen == null ? 43 : $proMen.hashCode());
        Object $proGroupId = this.getProGroupId();
        result = result * PRIME + ($proGroupId == null ? 43 : $proGroupId.hashCode());
        Object $proGroup = this.getProGroup();
        result = result * PRIME + ($proGroup == null ? 43 : $proGroup.hashCode());
        Object $workDesc = this.getWorkDesc();
        result = result * PRIME + ($workDesc == null ? 43 : $workDesc.hashCode());
        Object $price = this.getPrice();
        // BigDecimal.hashCode also depends on scale, matching its equals. A price of 1.0 and one
        // of 1.00 usually give different hashes.
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        Object $isChange = this.getIsChange();
        result = result * PRIME + ($isChange == null ? 43 : $isChange.hashCode());
        Object $useTopic = this.getUseTopic();
        result = result * PRIME + ($useTopic == null ? 43 : $useTopic.hashCode());
        Object $storeCode = this.getStoreCode();
        result = result * PRIME + ($storeCode == null ? 43 : $storeCode.hashCode());
        Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        Object $applytime = this.getApplytime();
        result = result * PRIME + ($applytime == null ? 43 : $applytime.hashCode());
        Object $useRemark = this.getUseRemark();
        result = result * PRIME + ($useRemark == null ? 43 : $useRemark.hashCode());
        Object $idx = this.getIdx();
        // List.hashCode is built from the elements in order. So the contents of idx, not just
        // whether it is present, feed into this ticket's hash.
        result = result * PRIME + ($idx == null ? 43 : $idx.hashCode());
        Object $otherPerson = this.getOtherPerson();
        result = result * PRIME + ($otherPerson == null ? 43 : $otherPerson.hashCode());
        Object $delStatus = this.getDelStatus();
        result = result * PRIME + ($delStatus == null ? 43 : $delStatus.hashCode());
        Object $creatTime = this.getCreatTime();
        result = result * PRIME + ($creatTime == null ? 43 : $creatTime.hashCode());
        Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        Object $taskOrders = this.getTaskOrders();
        result = result * PRIME + ($taskOrders == null ? 43 : $taskOrders.hashCode());
        Object $taskId = this.getTaskId();
        result = result * PRIME + ($taskId == null ? 43 : $taskId.hashCode());
        Object $totalTime = this.getTotalTime();
        result = result * PRIME + ($totalTime == null ? 43 : $totalTime.hashCode());
        Object $useOrders = this.getUseOrders();
        result = result * PRIME + ($useOrders == null ? 43 : $useOrders.hashCode());
        Object $dispatchers = this.getDispatchers();
        result = result * PRIME + ($dispatchers == null ? 43 : $dispatchers.hashCode());
        Object $idb = this.getIdb();
        result = result * PRIME + ($idb == null ? 43 : $idb.hashCode());
        Object $otherProMen = this.getOtherProMen();
        result = result * PRIME + ($otherProMen == null ? 43 : $otherProMen.hashCode());
        Object $ordersPersonId = this.getOrdersPersonId();
        result = result * PRIME + ($ordersPersonId == null ? 43 : $ordersPersonId.hashCode());
        Object $ordersPersonName = this.getOrdersPersonName();
        result = result * PRIME + ($ordersPersonName == null ? 43 : $ordersPersonName.hashCode());
        Object $otherGroupId = this.getOtherGroupId();
        result = result * PRIME + ($otherGroupId == null ? 43 : $otherGroupId.hashCode());
        Object $otherGroupName = this.getOtherGroupName();
        result = result * PRIME + ($otherGroupName == null ? 43 : $otherGroupName.hashCode());
        Object $otherPersonName = this.getOtherPersonName();
        result = result * PRIME + ($otherPersonName == null ? 43 : $otherPersonName.hashCode());
        // The result depends only on current field values. An entity put into a HashSet and then
        // changed through any setter can no longer be found by contains or remove.
        return result;
    }

    /**
     * Builds one line listing every instance field in declaration order, by calling each getter.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null. Dates appear in
        // Date.toString's default format, idx appears in List.toString form, and the price is
        // printed with its scale as stored.
        return "DlpTaskTickets(id=" + this.getId() + ", orders=" + this.getOrders() + ", topic=" + this.getTopic() + ", status=" + this.getStatus() + ", ordersType=" + this.getOrdersType() + ", taskStartTime=" + this.getTaskStartTime() + ", taskEndTime=" + this.getTaskEndTime() + ", deviceId=" + this.getDeviceId() + ", deviceName=" + this.getDeviceName() + ", specModel=" + this.getSpecModel() + ", deviceType=" + this.getDeviceType() + ", location=" + this.getLocation() + ", useDeptId=" + this.getUseDeptId() + ", useDept=" + this.getUseDept() + ", proMenName=" + this.getProMenName() + ", proMen=" + this.getProMen() + ", proGroupId=" + this.getProGroupId() + ", proGroup=" + this.getProGroup() + ", workDesc=" + this.getWorkDesc() + ", price=" + this.getPrice() + ", isChange=" + this.getIsChange() + ", useTopic=" + this.getUseTopic() + ", storeCode=" + this.getStoreCode() + ", storeName=" + this.getStoreName() + ", applytime=" + this.getApplytime() + ", useRemark=" + this.getUseRemark() + ", idx=" + this.getIdx() + ", otherPerson=" + this.getOtherPerson() + ", delStatus=" + this.getDelStatus() + ", creatTime=" + this.getCreatTime() + ", updateTime=" + this.getUpdateTime() + ", taskOrders=" + this.getTaskOrders() + ", taskId=" + this.getTaskId() + ", totalTime=" + this.getTotalTime() + ", useOrders=" + this.getUseOrders() + ", dispatchers=" + this.getDispatchers() + ", idb=" + this.getIdb() + ", otherProMen=" + this.getOtherProMen() + ", ordersPersonId=" + this.getOrdersPersonId() + ", ordersPersonName=" + this.getOrdersPersonName() + ", otherGroupId=" + this.getOtherGroupId() + ", otherGroupName=" + this.getOtherGroupName() + ", otherPersonName=" + this.getOtherPersonName() + ")";
    }
}
