-- rows a job needs before any user acts

-- 014_specialDevice
INSERT INTO dlp_device_gloable_cron (warn_type, warn_day, warn_num, remark, cron) VALUES ('10', '10', '10', '默认规则', '0 0 12 * * *');

-- 001_sdhxgk
INSERT INTO bus_device_model (id, code, name, tree, state, update_time) VALUES ('model1', 'device', '设备树', '[]', 1, NOW());
