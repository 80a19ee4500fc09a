/*
 * One stop record per device and time in dlp_device_stop_num; countStop is a String, so the codes
 * "1" and "2" compare as text, not as numbers.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备停机记录(dlp_device_stop_num): countStop "1" 停机, "2" 故障
 */
@Data
@TableName("dlp_device_stop_num")
public class DeviceStopNum implements Serializable {
    private String id;
    private String deviceCode;
    private String countStop;
    private Date createTime;
    private static final long serialVersionUID = 1L;
}
