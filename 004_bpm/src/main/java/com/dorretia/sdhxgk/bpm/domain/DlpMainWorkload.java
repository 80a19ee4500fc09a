package com.dorretia.sdhxgk.bpm.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 工作量统计
 */
@Data
@TableName("dlp_main_workload")
public class DlpMainWorkload {
}
