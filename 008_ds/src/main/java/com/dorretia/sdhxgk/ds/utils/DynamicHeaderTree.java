/*
 * Holds one node of a header tree as a serializable, mutable bean. It is built by copying every
 * field of a DynamicHeaderEntity and converting that entity's children recursively, so one
 * constructor call on a root turns a whole linked entity tree into a tree of these nodes. The
 * entity's children list must already be filled in, as DynamicHeaderUtil.recursionFn does before
 * the constructor is called. Equality, hashing and the string form all cover every field including
 * children, so each of them walks the full subtree below a node. The no-argument constructor and
 * the setters let a framework fill an instance field by field instead.
 */
package com.dorretia.sdhxgk.ds.utils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Swagger annotations here and on the fields only feed API documentation; they do not affect
 * the copy logic, equality or Java serialization.
 */
@ApiModel(value = "动态表头", description = "")
public class DynamicHeaderTree implements Serializable {

	/**
	 * A fixed serial version keeps previously serialized trees readable only while the field set
	 * stays compatible, so changing fields may call for a new value here.
	 */
	private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键", notes = "")
	private Long id;
	
    @ApiModelProperty(value = "表头编码", notes = "")
	private String headerCode;
	
	private String prop;
	
    @ApiModelProperty(value = "表头名称", notes = "")
	private String headerName;
	
    @ApiModelProperty(value = "表头级别", notes = "")
	private String headerLevel;
	
    @ApiModelProperty(value = "结果数据是否需要合并", notes = "")
	private boolean needMerge;
	
    @ApiModelProperty(value = "合并依据", notes = "")
	private String mergeBy;
	
    @ApiModelProperty(value = "上一级合并依据", notes = "")
	private String parentMergeBy;
	
    @ApiModelProperty(value = "是否隐藏", notes = "")
	private boolean needHidden;
	
    @ApiModelProperty(value = "排序", notes = "")
	private int sort;
	
    /**
     * Copied unchanged from the entity; DynamicHeaderUtil treats a node as top-level when this
     * value, including null, matches no id in its input list.
     */
    @ApiModelProperty(value = "父级ID", notes = "")
	private Long parentId;

    @ApiModelProperty(value = "是否需要行转列", notes = "")
	private boolean rowToColumn;

    @ApiModelProperty(value = "查询字段", notes = "")
	private String queryField;
	
    @ApiModelProperty(value = "是否需要计算", notes = "")
	private boolean needCalculate;
	
    @ApiModelProperty(value = "计算公式", notes = "")
	private String calculateFormula;

    @ApiModelProperty(value = "行转列判断条件", notes = "")
	private String caseWhen;

    /**
     * A plain int, so a missing value on the entity side cannot be told apart from 0 once copied.
     */
    @ApiModelProperty(value = "列索引", notes = "")
	private int columnIndex;
    
    /**
     * The copying constructor always assigns a freshly collected list here, empty for a leaf, but
     * setChildren can still store null, which equals, hashCode and toString all tolerate.
     */
    @ApiModelProperty(value = "子节点", notes = "")
	private List<DynamicHeaderTree> children;
    
    /**
     * Copies the scalar fields one to one, then maps each child entity through this same
     * constructor, so recursion stops at entities whose child list is empty. If any entity in the
     * tree returns a null child list, the stream call throws NullPointerException, so the whole
     * entity tree must be linked first.
     */
    public DynamicHeaderTree(DynamicHeaderEntity dynamicHeaderEntity) {
    	this.id = dynamicHeaderEntity.getId();
    	this.headerCode = dynamicHeaderEntity.getHeaderCode();
    	this.prop = dynamicHeaderEntity.getProp();
    	this.headerName = dynamicHeaderEntity.getHeaderName();
    	this.headerLevel = dynamicHeaderEntity.getHeaderLevel();
    	this.needMerge = dynamicHeaderEntity.isNeedMerge();
    	this.mergeBy = dynamicHeaderEntity.getMergeBy();
    	this.parentMergeBy = dynamicHeaderEntity.getParentMergeBy();
    	this.needHidden = dynamicHeaderEntity.isNeedHidden();
    	this.sort = dynamicHeaderEntity.getSort();
    	this.parentId = dynamicHeaderEntity.getParentId();
    	this.rowToColumn = dynamicHeaderEntity.isRowToColumn();
    	this.queryField = dynamicHeaderEntity.getQueryField();
    	this.needCalculate = dynamicHeaderEntity.isNeedCalculate();
    	this.calculateFormula = dynamicHeaderEntity.getCalculateFormula();
    	this.caseWhen = dynamicHeaderEntity.getCaseWhen();
    	this.columnIndex = dynamicHeaderEntity.getColumnIndex();
    	List<DynamicHeaderEntity> childrenDynamicHeaderEntities = dynamicHeaderEntity.getChildren();
    	// Collectors.toList builds a new list, so later changes to the entity's children list do
    	// not reach this node.
    	List<DynamicHeaderTree> childrenDynamicHeaderTrees = childrenDynamicHeaderEntities.stream().map(DynamicHeaderTree::new).collect(Collectors.toList());
    	this.children = childrenDynamicHeaderTrees;
    }
    
	public Long getId() {
		return id;
	}

	public String getHeaderCode() {
		return headerCode;
	}

	public String getProp() {
		return prop;
	}

	public String getHeaderName() {
		return headerName;
	}

	public String getHeaderLevel() {
		return headerLevel;
	}

	public boolean isNeedMerge() {
		return needMerge;
	}

	public String getMergeBy() {
		return mergeBy;
	}

	public String getParentMergeBy() {
		return parentMergeBy;
	}

	public boolean isNeedHidden() {
		return needHidden;
	}

	public int getSort() {
		return sort;
	}

	public Long getParentId() {
		return parentId;
	}

	public boolean isRowToColumn() {
		return rowToColumn;
	}

	public String getQueryField() {
		return queryField;
	}

	public boolean isNeedCalculate() {
		return needCalculate;
	}

	public String getCalculateFormula() {
		return calculateFormula;
	}

	public String getCaseWhen() {
		return caseWhen;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public List<DynamicHeaderTree> getChildren() {
		return children;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public void setHeaderCode(final String headerCode) {
		this.headerCode = headerCode;
	}

	public void setProp(final String prop) {
		this.prop = prop;
	}

	public void setHeaderName(final String headerName) {
		this.headerName = headerName;
	}

	public void setHeaderLevel(final String headerLevel) {
		this.headerLevel = headerLevel;
	}

	public void setNeedMerge(final boolean needMerge) {
		this.needMerge = needMerge;
	}

	public void setMergeBy(final String mergeBy) {
		this.mergeBy = mergeBy;
	}

	public void setParentMergeBy(final String parentMergeBy) {
		this.parentMergeBy = parentMergeBy;
	}

	public void setNeedHidden(final boolean needHidden) {
		this.needHidden = needHidden;
	}

	public void setSort(final int sort) {
		this.sort = sort;
	}

	public void setParentId(final Long parentId) {
		this.parentId = parentId;
	}

	public void setRowToColumn(final boolean rowToColumn) {
		this.rowToColumn = rowToColumn;
	}

	public void setQueryField(final String queryField) {
		this.queryField = queryField;
	}

	public void setNeedCalculate(final boolean needCalculate) {
		this.needCalculate = needCalculate;
	}

	public void setCalculateFormula(final String calculateFormula) {
		this.calculateFormula = calculateFormula;
	}

	public void setCaseWhen(final String caseWhen) {
		this.caseWhen = caseWhen;
	}

	public void setColumnIndex(final int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public void setChildren(final List<DynamicHeaderTree> children) {
		this.children = children;
	}

	/**
	 * Compares the fields in declaration order and returns false at the first difference; object
	 * fields are compared null-safely, so two nulls count as equal. Children are compared with
	 * List.equals, which calls this method on each pair in order, so two nodes are equal only when
	 * their whole subtrees match position by position.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof DynamicHeaderTree)) return false;
		final DynamicHeaderTree other = (DynamicHeaderTree)o;
		// Asking the other object's canEqual keeps the comparison symmetric when the other object
		// is a subclass that narrows canEqual to its own type.
		if (!other.canEqual((Object)this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$headerCode = this.getHeaderCode();
		final Object other$headerCode = other.getHeaderCode();
		if (this$headerCode == null ? other$headerCode != null : !this$headerCode.equals(other$headerCode)) return false;
		final Object this$prop = this.getProp();
		final Object other$prop = other.getProp();
		if (this$prop == null ? other$prop != null : !this$prop.equals(other$prop)) return false;
		final Object this$headerName = this.getHeaderName();
		final Object other$headerName = other.getHeaderName();
		if (this$headerName == null ? other$headerName != null : !this$headerName.equals(other$headerName)) return false;
		final Object this$headerLevel = this.getHeaderLevel();
		final Object other$headerLevel = other.getHeaderLevel();
		if (this$headerLevel == null ? other$headerLevel != null : !this$headerLevel.equals(other$headerLevel)) return false;
		if (this.isNeedMerge() != other.isNeedMerge()) return false;
		final Object this$mergeBy = this.getMergeBy();
		final Object other$mergeBy = other.getMergeBy();
		if (this$mergeBy == null ? other$mergeBy != null : !this$mergeBy.equals(other$mergeBy)) return false;
		final Object this$parentMergeBy = this.getParentMergeBy();
		final Object other$parentMergeBy = other.getParentMergeBy();
		if (this$parentMergeBy == null ? other$parentMergeBy != null : !this$parentMergeBy.equals(other$parentMergeBy)) return false;
		if (this.isNeedHidden() != other.isNeedHidden()) return false;
		if (this.getSort() != other.getSort()) return false;
		final Object this$parentId = this.getParentId();
		final Object other$parentId = other.getParentId();
		if (this$parentId == null ? other$parentId != null : !this$parentId.equals(other$parentId)) return false;
		if (this.isRowToColumn() != other.isRowToColumn()) return false;
		final Object this$queryField = this.getQueryField();
		final Object other$queryField = other.getQueryField();
		if (this$queryField == null ? other$queryField != null : !this$queryField.equals(other$queryField)) return false;
		if (this.isNeedCalculate() != other.isNeedCalculate()) return false;
		final Object this$calculateFormula = this.getCalculateFormula();
		final Object other$calculateFormula = other.getCalculateFormula();
		if (this$calculateFormula == null ? other$calculateFormula != null : !this$calculateFormula.equals(other$calculateFormula)) return false;
		final Object this$caseWhen = this.getCaseWhen();
		final Object other$caseWhen = other.getCaseWhen();
		if (this$caseWhen == null ? other$caseWhen != null : !this$caseWhen.equals(other$caseWhen)) return false;
		if (this.getColumnIndex() != other.getColumnIndex()) return false;
		final Object this$children = this.getChildren();
		final Object other$children = other.getChildren();
		// This last check recurses into the subtree, so comparing two large trees costs time
		// proportional to their size.
		if (this$children == null ? other$children != null : !this$children.equals(other$children)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof DynamicHeaderTree;
	}

	/**
	 * Mixes in the same fields that equals compares, so equal trees get equal hashes. Starting at
	 * 1, each step multiplies by 59 and adds the field's hash: 43 for a null object, 79 for true,
	 * 97 for false, or the int itself. For example, with id and headerCode both null, the first
	 * two steps give 1*59+43=102 and then 102*59+43=6061.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $headerCode = this.getHeaderCode();
		result = result * PRIME + ($headerCode == null ? 43 : $headerCode.hashCode());
		final Object $prop = this.getProp();
		result = result * PRIME + ($prop == null ? 43 : $prop.hashCode());
		final Object $headerName = this.getHeaderName();
		result = result * PRIME + ($headerName == null ? 43 : $headerName.hashCode());
		final Object $headerLevel = this.getHeaderLevel();
		result = result * PRIME + ($headerLevel == null ? 43 : $headerLevel.hashCode());
		result = result * PRIME + (this.isNeedMerge() ? 79 : 97);
		final Object $mergeBy = this.getMergeBy();
		result = result * PRIME + ($mergeBy == null ? 43 : $mergeBy.hashCode());
		final Object $parentMergeBy = this.getParentMergeBy();
		result = result * PRIME + ($parentMergeBy == null ? 43 : $parentMergeBy.hashCode());
		result = result * PRIME + (this.isNeedHidden() ? 79 : 97);
		// sort and columnIndex are added as raw ints; the running total may overflow and wrap,
		// which still gives a consistent hash.
		result = result * PRIME + this.getSort();
		final Object $parentId = this.getParentId();
		result = result * PRIME + ($parentId == null ? 43 : $parentId.hashCode());
		result = result * PRIME + (this.isRowToColumn() ? 79 : 97);
		final Object $queryField = this.getQueryField();
		result = result * PRIME + ($queryField == null ? 43 : $queryField.hashCode());
		result = result * PRIME + (this.isNeedCalculate() ? 79 : 97);
		final Object $calculateFormula = this.getCalculateFormula();
		result = result * PRIME + ($calculateFormula == null ? 43 : $calculateFormula.hashCode());
		final Object $caseWhen = this.getCaseWhen();
		result = result * PRIME + ($caseWhen == null ? 43 : $caseWhen.hashCode());
		result = result * PRIME + this.getColumnIndex();
		final Object $children = this.getChildren();
		// Because children feed into the hash, changing any descendant after the node is stored in
		// a hash set or used as a map key changes its hash, and the stored entry can then no
		// longer be found.
		result = result * PRIME + ($children == null ? 43 : $children.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Children are printed through List.toString, which calls this method on each child, so a
		// deep tree yields one long nested string.
		return "DynamicHeaderTree(id=" + this.getId() + ", headerCode=" + this.getHeaderCode() + ", prop=" + this.getProp() + ", headerName=" + this.getHeaderName() + ", headerLevel=" + this.getHeaderLevel() + ", needMerge=" + this.isNeedMerge() + ", mergeBy=" + this.getMergeBy() + ", parentMergeBy=" + this.getParentMergeBy() + ", needHidden=" + this.isNeedHidden() + ", sort=" + this.getSort() + ", parentId=" + this.getParentId() + ", rowToColumn=" + this.isRowToColumn() + ", queryField=" + this.getQueryField() + ", needCalculate=" + this.isNeedCalculate() + ", calculateFormula=" + this.getCalculateFormula() + ", caseWhen=" + this.getCaseWhen() + ", columnIndex=" + this.getColumnIndex() + ", children=" + this.getChildren() + ")";
	}

	/**
	 * Default constructor
	 */
	public DynamicHeaderTree() {}

}
